package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * A world's endpoint: on a failed connect LoginHandler toggles it through its ways in (base port,
 * default port, base port secure, then round again); a world switch is skipped when the game
 * server is the same endpoint as the default world; Endpoint.sendPlayerMessage frames a message.
 */
class EndpointSwitchTest {

	static Endpoint world(int id, String host) {
		Endpoint endpoint = new Endpoint();
		endpoint.worldId = id * 1632273;
		endpoint.hostName = host;
		return endpoint;
	}

	@Test
	void failedConnectsCycleThroughPortsAndSecureMode() {
		Endpoint endpoint = world(1, "w1.example");
		// Each row is useBase and secure after that many toggles. Three toggles bring it back to
		// the start.
		boolean[][] expected = { { true, false }, { false, false }, { true, true }, { true, false } };
		for (int step = 0; step < expected.length; step++) {
			assertArrayEquals(expected[step], new boolean[] { endpoint.useBase, endpoint.secure }, "after " + step + " toggles");
			endpoint.toggleState(-305626074);
		}
	}

	@Test
	void sameEndpointNeedsWorldIdAndHost() {
		Endpoint game = world(7, "w7.example");
		assertTrue(game.sameEndpoint(world(7, "w7.example"), -838631222));
		assertFalse(game.sameEndpoint(world(7, "w8.example"), -838631222));
		assertFalse(game.sameEndpoint(world(8, "w7.example"), -838631222));
		// A null endpoint never matches.
		assertFalse(game.sameEndpoint(null, -838631222));
	}

	@Test
	void playerMessageIsQueuedWithItsLengthByte() {
		int[] keys = { 1, 2, 3, 4 };
		Connection connection = new Connection();
		connection.pingMonitor.running = false;
		connection.cipher = new IsaacRandom(keys);
		client.gameConnection = connection;
		Endpoint.sendPlayerMessage("hi", 42, (byte) 0);

		CachedNode node = (CachedNode) connection.queue.head.next;
		byte[] sent = Arrays.copyOf(node.data.data, 9);
		// The opcode is 76 plus the next value of an ISAAC stream seeded with the same keys, as
		// the connection's cipher adds.
		byte opcode = (byte) (76 + new IsaacRandom(keys).nextBuffered((byte) 1));
		// The opcode, a length byte, the text with its 0 terminator, then 42 as a big-endian int.
		assertArrayEquals(new byte[] { opcode, 4, 'h', 'i', 0, 0, 0, 0, 42 }, sent);
		assertEquals(0, node.data.position, "queued packets are rewound for the flush");
	}
}
