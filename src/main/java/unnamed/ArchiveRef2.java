package unnamed;

/**
 * Holds the archive of id 2, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 2 of the login packet.
 */
public class ArchiveRef2 {

	/**
	 * Null until ArchiveId.register stores the opened archive 2 here.
	 */
	public static Archive archive2;

	/**
	 * Set to its reset value, stored as value * inverse(key), when the login state is cleared.
	 */
	static int resetMarker;
}
