package unnamed;

/**
 * Holds the archive of id 23. LoginHandler sends its checksum in slot 23 of the login packet.
 */
public class ArchiveRef23 {

	public static Archive archive23;
}
