package unnamed;

/**
 * Holds the archive of id 26, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 26 of the login packet.
 */
public class ArchiveRef26 {

	/**
	 * Null until ArchiveId.register stores the opened archive 26 here.
	 */
	public static Archive archive26;
}
