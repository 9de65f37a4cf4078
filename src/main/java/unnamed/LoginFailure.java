package unnamed;

/**
 * Holds the archive of id 1, whose checksum the login packet carries in slot 1.
 */
public class LoginFailure {
	public static Archive archive1;

	/**
	 * Runs after a login attempt has ended with a status: the game state moves to the one that
	 * shows the login error (LoginHandler.showLoginError).
	 */
	static void handle(byte guard) {
		// guard is not read; every call shows the error state.
		LoginHandler.showLoginError();
	}
}
