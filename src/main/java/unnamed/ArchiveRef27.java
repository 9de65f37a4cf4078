package unnamed;

/**
 * Holds the archive of id 27, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 27 of the login packet.
 */
public class ArchiveRef27 {

	/**
	 * Null until ArchiveId.register stores the opened archive 27 here.
	 */
	public static Archive archive27;
}
