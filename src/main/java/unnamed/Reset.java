package unnamed;

/**
 * The session step of the logout reset (LoginHandler.clearClientSession and its twin in
 * CollisionCheck): a reconnect allowed by the old session's RECONNECT_ENABLE is withdrawn, so a
 * new session starts as RECONNECT_DISABLE leaves it (judgement: the only per-session server
 * permission that nothing else resets).
 */
public class Reset {
	static void run(int guard) {
		// Passing false withdraws any pending reconnect; the guard goes on unchanged.
		ReconnectState.setPending(false, guard);
	}
}
