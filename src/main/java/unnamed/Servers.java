package unnamed;

/**
 * The servers the client logs in to. gameServer and lobbyServer are the endpoints the login
 * connects to; they, and defaultWorld, are set from the client's settings when it starts.
 * currentWorld is the world the login reply names, or null before one has arrived.
 */
public class Servers {
	public static Endpoint gameServer;

	public static Endpoint lobbyServer;

	public static Endpoint defaultWorld;

	public static Endpoint currentWorld;
}
