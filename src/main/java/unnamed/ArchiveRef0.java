package unnamed;

/**
 * Holds the archive of id 0, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 0 of the login packet.
 */
public class ArchiveRef0 {

	/**
	 * Null until ArchiveId.register stores the opened archive 0 here.
	 */
	public static Archive archive0;
}
