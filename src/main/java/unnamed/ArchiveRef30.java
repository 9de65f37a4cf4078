package unnamed;

/**
 * Holds the archive of id 30, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 30 of the login packet.
 */
public class ArchiveRef30 {

	/**
	 * Null until ArchiveId.register stores the opened archive 30 here.
	 */
	public static Archive archive30;
}
