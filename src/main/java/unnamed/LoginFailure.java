package unnamed;

/**
 * Holds the archive of id 1, whose checksum the login packet carries in slot 1.
 */
public class LoginFailure {
	public static Archive archive1;
}
