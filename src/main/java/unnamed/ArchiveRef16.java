package unnamed;

/**
 * Holds the archive of id 16, set by ArchiveId.register when the archive is opened.
 * LoginHandler sends its checksum in slot 16 of the login packet.
 */
public class ArchiveRef16 {

	/**
	 * Null until ArchiveId.register stores the opened archive 16 here.
	 */
	public static Archive archive16;

	/**
	 * The archive of id 20, kept here beside archive 16; also set by ArchiveId.register.
	 */
	public static Archive archive20;
}
