package unnamed;

/**
 * Holds the archive of id 6, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 6 of the login packet.
 */
public class ArchiveRef6 {

	/**
	 * Null until ArchiveId.register stores the opened archive 6 here.
	 */
	public static Archive archive6;
}
