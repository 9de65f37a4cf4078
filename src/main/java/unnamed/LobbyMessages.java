package unnamed;

/** The unread message count the login response gives; read as unread * -1317949317. */
public class LobbyMessages {
	/**
	 * Encoded 0 is 0, so a zero test needs no key.
	 */
	static int unread;
}
