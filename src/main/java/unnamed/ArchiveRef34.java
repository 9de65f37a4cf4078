package unnamed;

/**
 * Holds the archive of id 34. LoginHandler sends its checksum in slot 34 of the login packet.
 */
public class ArchiveRef34 {

	public static Archive archive34;
}
