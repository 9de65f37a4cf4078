package unnamed;

/**
 * Holds the archive of id 5, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 5 of the login packet.
 */
public class ArchiveRef5 {

	/**
	 * Null until ArchiveId.register stores the opened archive 5 here.
	 */
	public static Archive archive5;
}
