package unnamed;

/**
 * Holds the archive of id 34, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 34 of the login packet.
 */
public class ArchiveRef34 {

	/**
	 * Null until ArchiveId.register stores the opened archive 34 here.
	 */
	public static Archive archive34;
}
