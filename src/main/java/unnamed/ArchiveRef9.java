package unnamed;

/**
 * Holds the archive of id 9. LoginHandler sends its checksum in slot 9 of the login packet.
 */
public class ArchiveRef9 {

	public static Archive archive9;
}
