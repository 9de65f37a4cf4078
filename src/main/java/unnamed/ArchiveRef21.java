package unnamed;

/**
 * Holds the archive of id 21, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 21 of the login packet.
 */
public class ArchiveRef21 {

	/**
	 * Null until ArchiveId.register stores the opened archive 21 here.
	 */
	public static Archive archive21;
}
