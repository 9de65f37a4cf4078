package unnamed;

/**
 * Holds the archive of id 7, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 7 of the login packet.
 */
public class ArchiveRef7 {

	/**
	 * Null until ArchiveId.register stores the opened archive 7 here.
	 */
	public static Archive archive7;

	/**
	 * Option byte from the lobby login reply, stored as value * -473023547.
	 */
	static int lobbyOption;
}
