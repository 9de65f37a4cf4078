package unnamed;

/**
 * The value the server announces at login and updates with the system update value packet;
 * scripts read it back. Read as systemUpdateValue * 1294346733.
 */
public class ServerState {
	/**
	 * Stored encoded; decode with 1294346733 when reading it.
	 */
	static int systemUpdateValue;
}
