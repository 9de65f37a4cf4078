package unnamed;

/**
 * Moving the game connection to another world: the world hop the server orders (ServerPacket
 * WORLD_HOP) and the return to the default world after a login reply named another one. The
 * login connects to Servers.gameServer, so a switch replaces that endpoint.
 */
public class WorldSwitcher {

	/** The world the client was on when a hop began, kept to come back to. */
	static Endpoint targetWorld;

	/** Whether the hop keeps the client's state (the flag byte of the hop packet). */
	static boolean keepState;

	/**
	 * Points the game server at the world with this id on this host. The ports follow the world
	 * id as for the world a login reply names, except in live mode.
	 */
	static void connect(int worldId, String host, int guard) {
		Endpoint world = new Endpoint();
		// The id is kept in the field's stored form, and the ports below are derived from that
		// stored value, not from worldId itself.
		world.worldId = worldId * 1632273;
		world.hostName = host;
		// In live mode the new endpoint keeps whatever ports the Endpoint constructor leaves it.
		if (ByteCodec.sharedHandle != Keyboard.modeLive) {
			world.portDefault = -2112801344 + world.worldId * -1896230313;
			world.portBase = 1542551931 * world.worldId - 718889360;
		}
		// Only the game server is replaced. currentWorld, lobbyServer and defaultWorld keep their
		// own objects, so switchWorld can still go back.
		Servers.gameServer = world;
	}

	/**
	 * Points the game server back at the default world. A copy is made, so the port changes of
	 * later connection attempts leave the default world as it was.
	 */
	static void switchWorld(int guard) {
		Endpoint home = Servers.defaultWorld;
		Endpoint world = new Endpoint();
		world.hostName = home.hostName;
		world.worldId = home.worldId;
		world.portBase = home.portBase;
		world.portDefault = home.portDefault;
		Servers.gameServer = world;
	}
}
