package unnamed;

/**
 * Holds the archive of id 22, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 22 of the login packet.
 */
public class ArchiveRef22 {

	/**
	 * Null until ArchiveId.register stores the opened archive 22 here.
	 */
	public static Archive archive22;
}
