package unnamed;

/**
 * Holds the archive of id 14. LoginHandler sends its checksum in slot 14 of the login packet.
 */
public class ArchiveRef14 {

	public static Archive archive14;
}
