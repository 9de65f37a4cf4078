package unnamed;

/**
 * Holds the archive of id 10, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 10 of the login packet.
 */
public class ArchiveRef10 {

	/**
	 * Null until ArchiveId.register stores the opened archive 10 here.
	 */
	public static Archive archive10;
}
