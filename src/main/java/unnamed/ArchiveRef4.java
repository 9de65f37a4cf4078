package unnamed;

/**
 * Holds the archive of id 4, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 4 of the login packet.
 */
public class ArchiveRef4 {

	/**
	 * Null until ArchiveId.register stores the opened archive 4 here.
	 */
	public static Archive archive4;
}
