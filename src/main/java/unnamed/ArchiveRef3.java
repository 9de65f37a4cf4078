package unnamed;

/**
 * Holds the archive of id 3, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 3 of the login packet.
 */
public class ArchiveRef3 {

	/**
	 * Null until ArchiveId.register stores the opened archive 3 here.
	 */
	public static Archive archive3;
}
