package unnamed;

/**
 * Holds the archive of id 25. LoginHandler sends its checksum in slot 25 of the login packet.
 */
public class ArchiveRef25 {

	public static Archive archive25;

	/**
	 * The archive of id 28, kept here beside archive 25.
	 */
	public static Archive archive28;
}
