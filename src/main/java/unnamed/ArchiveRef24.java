package unnamed;

/**
 * Holds the archive of id 24. LoginHandler sends its checksum in slot 24 of the login packet.
 */
public class ArchiveRef24 {

	public static Archive archive24;
}
