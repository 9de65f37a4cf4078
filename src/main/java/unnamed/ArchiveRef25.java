package unnamed;

/**
 * Holds the archive of id 25, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 25 of the login packet.
 */
public class ArchiveRef25 {

	/**
	 * Null until ArchiveId.register stores the opened archive 25 here.
	 */
	public static Archive archive25;

	/**
	 * The archive of id 28, kept here beside archive 25; also set by ArchiveId.register.
	 */
	public static Archive archive28;
}
