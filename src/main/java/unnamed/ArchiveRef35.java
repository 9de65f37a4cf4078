package unnamed;

/**
 * Holds the archive of id 35, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 35 of the login packet.
 */
public class ArchiveRef35 {

	/**
	 * Null until ArchiveId.register stores the opened archive 35 here.
	 */
	public static Archive archive35;
}
