package unnamed;

/**
 * Holds the archive of id 0. LoginHandler sends its checksum in slot 0 of the login packet.
 */
public class ArchiveRef0 {

	public static Archive archive0;
}
