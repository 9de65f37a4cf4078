package unnamed;

/**
 * Holds the archive of id 31, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 31 of the login packet.
 */
public class ArchiveRef31 {

	/**
	 * Null until ArchiveId.register stores the opened archive 31 here.
	 */
	public static Archive archive31;
}
