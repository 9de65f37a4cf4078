package unnamed;

/**
 * Holds the archive of id 9, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 9 of the login packet.
 */
public class ArchiveRef9 {

	/**
	 * Null until ArchiveId.register stores the opened archive 9 here.
	 */
	public static Archive archive9;
}
