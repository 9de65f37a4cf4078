package unnamed;

/**
 * Holds the archive of id 29, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 29 of the login packet.
 */
public class ArchiveRef29 {

	/**
	 * Null until ArchiveId.register stores the opened archive 29 here.
	 */
	public static Archive archive29;

	static int counter;
}
