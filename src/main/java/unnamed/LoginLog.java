package unnamed;

/**
 * The refusals of the login handshake: the non-zero reply byte the server sent instead of
 * accepting the connection, kept before the status is shown and the connection closed.
 */
public class LoginLog {

	/** The last refusal code, or 0 when none came yet. */
	static int lastResponse;

	/** How many handshakes were refused this session. */
	static int refusals;

	static void record(int response, int guard) {
		lastResponse = response;
		// Counts every call, repeated codes included; nothing here resets it.
		refusals++;
	}
}
