package unnamed;

/**
 * Holds the archive of id 11, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 11 of the login packet.
 */
public class ArchiveRef11 {

	/**
	 * Null until ArchiveId.register stores the opened archive 11 here.
	 */
	public static Archive archive11;
}
