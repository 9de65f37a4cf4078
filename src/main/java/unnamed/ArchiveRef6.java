package unnamed;

/**
 * Holds the archive of id 6. LoginHandler sends its checksum in slot 6 of the login packet.
 */
public class ArchiveRef6 {

	public static Archive archive6;
}
