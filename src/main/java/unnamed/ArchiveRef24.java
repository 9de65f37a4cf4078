package unnamed;

/**
 * Holds the archive of id 24, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 24 of the login packet.
 */
public class ArchiveRef24 {

	/**
	 * Null until ArchiveId.register stores the opened archive 24 here.
	 */
	public static Archive archive24;
}
