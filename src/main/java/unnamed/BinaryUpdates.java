package unnamed;

/**
 * BINARY_UPDATE: the session data the server hands over for the next login. The login checks read
 * it under two names (client.sessionData in LoginHandler, client.encryptionKey in ClientUtil and
 * ClientUtils2: a session id and key, two longs) and restore the session from it before trying a
 * world or the password; nothing else stores it. Judgement: the flag byte keeps the data when 1
 * and drops it otherwise, so the next login falls back to the world or the password.
 */
public class BinaryUpdates {
	static void apply(boolean keep, byte[] data, byte guard) {
		// Both names always get the same array or both null, so the login checks never see
		// different session data.
		byte[] stored = keep ? data : null;
		client.sessionData = stored;
		client.encryptionKey = stored;
	}
}
