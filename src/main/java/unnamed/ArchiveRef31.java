package unnamed;

/**
 * Holds the archive of id 31. LoginHandler sends its checksum in slot 31 of the login packet.
 */
public class ArchiveRef31 {

	public static Archive archive31;
}
