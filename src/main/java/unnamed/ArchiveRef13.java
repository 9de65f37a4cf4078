package unnamed;

/**
 * Holds the archive of id 13, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 13 of the login packet.
 */
public class ArchiveRef13 {

	/**
	 * Null until ArchiveId.register stores the opened archive 13 here.
	 */
	public static Archive archive13;
}
