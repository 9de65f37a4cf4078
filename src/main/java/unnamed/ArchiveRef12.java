package unnamed;

/**
 * Holds the archive of id 12. LoginHandler sends its checksum in slot 12 of the login packet.
 */
public class ArchiveRef12 {

	public static Archive archive12;
}
