package unnamed;

/**
 * Whether the server allows a reconnect after it ends the session. RECONNECT_ENABLE and
 * RECONNECT_DISABLE set it, and LOGOUT_RECONNECT passes it to Client.logout as the flag that
 * chooses the reconnect state over the logged-out page.
 */
public class ReconnectState {
	/** True after RECONNECT_ENABLE, false after RECONNECT_DISABLE. */
	static boolean pending;

	static void setPending(boolean allowed, int check) {
		// Stays as set until the next RECONNECT_ENABLE or RECONNECT_DISABLE.
		pending = allowed;
	}
}
