package unnamed;

/**
 * Holds the archive of id 8. LoginHandler sends its checksum in slot 8 of the login packet.
 */
public class ArchiveRef8 {

	public static Archive archive8;
}
