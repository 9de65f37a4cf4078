package unnamed;

/**
 * Holds the archive of id 19, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 19 of the login packet.
 */
public class ArchiveRef19 {

	/**
	 * Null until ArchiveId.register stores the opened archive 19 here.
	 */
	public static Archive archive19;
}
