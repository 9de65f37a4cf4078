package unnamed;

/** A count the login response gives after the unread messages; read as value * -2043547845. */
public class LobbyRecovery {
	/**
	 * Stored encoded; the raw field is not the count.
	 */
	static int value;
}
