package unnamed;

/**
 * The servers the client logs in to. gameServer and lobbyServer are the endpoints the login
 * connects to; they, and defaultWorld, are set from the client's settings (client.host and
 * client.world) when the class is first used, with the ports EntryTable.setHost derives from the
 * world. currentWorld is the world the login reply names, or null before one has arrived.
 */
public class Servers {
	public static Endpoint gameServer;

	public static Endpoint lobbyServer;

	public static Endpoint defaultWorld;

	/**
	 * Not set here; null until a login reply names a world.
	 */
	public static Endpoint currentWorld;

	static {
		// The host must be set first, since the endpoints take the ports it derives from the
		// world.
		EntryTable.setHost(client.SERVER_HOST, client.SERVER_WORLD);
		gameServer = client.createEndpoint();
		lobbyServer = client.createEndpoint();
		defaultWorld = client.createEndpoint();
	}
}
