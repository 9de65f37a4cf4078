package unnamed;

/**
 * Holds the archive of id 27. LoginHandler sends its checksum in slot 27 of the login packet.
 */
public class ArchiveRef27 {

	public static Archive archive27;
}
