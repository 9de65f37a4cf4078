package unnamed;

/**
 * Holds the archive of id 17, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 17 of the login packet.
 */
public class ArchiveRef17 {

	/**
	 * Null until ArchiveId.register stores the opened archive 17 here.
	 */
	public static Archive archive17;
}
