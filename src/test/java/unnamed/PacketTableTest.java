package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Incoming packets are framed by looking their opcode up in the packet table: the entry gives the
 * body size, or -1 / -2 for a one- or two-byte length prefix.
 */
class PacketTableTest {

	@Test
	void everyOpcodeFindsItsOwnPacketAndAFramableSize() {
		// The table is indexed by opcode.
		ServerPacket[] table = ServerPackets.all(0);
		for (int opcode = 0; opcode < table.length; opcode++) {
			ServerPacket packet = table[opcode];
			// The keys OutgoingMessage reads them with: the id for error reports, and the size
			// through the frame's packetSize field.
			assertEquals(opcode, packet.id * -1102717523, "opcode " + opcode);
			int packetSize = 1378204329 * packet.size;
			// A size below -2 has no framing.
			assertTrue(packetSize * -295493541 >= -2, "size of opcode " + opcode);
		}
		// KEEP_ALIVE has an empty body, and NPC_STATS_UPDATE has a one-byte length prefix.
		assertEquals(0, ServerPacket.KEEP_ALIVE.size * 1378204329 * -295493541);
		assertEquals(-1, ServerPacket.NPC_STATS_UPDATE.size * 1378204329 * -295493541);
	}
}
