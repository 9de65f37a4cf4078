package unnamed;

/**
 * Holds the archive of id 8, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 8 of the login packet.
 */
public class ArchiveRef8 {

	/**
	 * Null until ArchiveId.register stores the opened archive 8 here.
	 */
	public static Archive archive8;
}
