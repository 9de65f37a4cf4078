package unnamed;

/**
 * Holds the archive of id 33, set by ArchiveId.register when the archive is opened. GameLoader
 * opens only one of the two state archives (ids 32 and 33), so this one may stay unset.
 */
public class ArchiveRef33 {

	public static Archive archive33;

	/**
	 * The checksum LoginHandler sends in slot 33: the archive's checksum, or 0 when the archive
	 * was not opened.
	 */
	static int checksum(byte guard) {
		// The null test lets slot 33 carry 0 when GameLoader opened archive 32 instead.
		return null == archive33 ? 0 : archive33.getChecksum(1239057917);
	}
}
