package unnamed;

/**
 * A checked failure carrying a message, such as a shader parameter or technique that could not be
 * found. The class also keeps the table of packet types read at start-up.
 */
public class ClientException extends Exception {

	/** Packet types read from the index tables, by index. */
	public static ScriptOps3[] packetTypes;

	public ClientException(String message) {
		super(message);
	}
}
