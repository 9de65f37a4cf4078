package unnamed;

/**
 * Holds the archive of id 14, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 14 of the login packet.
 */
public class ArchiveRef14 {

	/**
	 * Null until ArchiveId.register stores the opened archive 14 here.
	 */
	public static Archive archive14;
}
