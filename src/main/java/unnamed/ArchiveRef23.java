package unnamed;

/**
 * Holds the archive of id 23, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 23 of the login packet.
 */
public class ArchiveRef23 {

	/**
	 * Null until ArchiveId.register stores the opened archive 23 here.
	 */
	public static Archive archive23;
}
