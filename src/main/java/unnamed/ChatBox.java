package unnamed;

/**
 * The chat box under the name the packet handlers use: a message goes to the front of the
 * message ring, which BufferPool.pushEntry keeps.
 */
public class ChatBox {

	/**
	 * Adds one message: its type, flags, the name with any crown, the display name with any crown,
	 * the plain name, the text, the channel name (null outside a channel) and the quick chat phrase
	 * id (-1 for typed text).
	 */
	static void addMessage(int type, int flags, String name, String displayName, String plainName, String message, String channel, int phraseId, int guard) {
		// Only forwards. The Strings must keep pushEntry's order, since a swap of two of them
		// still compiles.
		BufferPool.pushEntry(type, flags, name, displayName, plainName, message, channel, phraseId, guard);
	}
}
