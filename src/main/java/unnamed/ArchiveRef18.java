package unnamed;

/**
 * Holds the archive of id 18, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 18 of the login packet.
 */
public class ArchiveRef18 {

	/**
	 * Null until ArchiveId.register stores the opened archive 18 here.
	 */
	public static Archive archive18;
}
