package unnamed;

/**
 * Holds the archive of id 12, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 12 of the login packet.
 */
public class ArchiveRef12 {

	/**
	 * Null until ArchiveId.register stores the opened archive 12 here.
	 */
	public static Archive archive12;
}
