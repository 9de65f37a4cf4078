package unnamed;

/** A count the login response gives after the lobby option; read as value * 1913423477. */
public class LobbyCounters {
	/**
	 * Stored encoded; read it only with the key above.
	 */
	static int value;
}
