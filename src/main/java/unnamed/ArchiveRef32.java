package unnamed;

/**
 * Holds the archive of id 32, set by ArchiveId.register when the archive is opened. GameLoader
 * opens only one of the two state archives (ids 32 and 33), so this one may stay unset.
 */
public class ArchiveRef32 {

	public static Archive archive32;

	/**
	 * The checksum LoginHandler sends in slot 32: the archive's checksum, or 0 when the archive
	 * was not opened.
	 */
	static int checksum(byte guard) {
		// The null test lets slot 32 carry 0 when GameLoader opened archive 33 instead.
		return null == archive32 ? 0 : archive32.getChecksum(1239057917);
	}
}
