package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.Socket;

import org.junit.jupiter.api.Test;

/**
 * OutgoingMessage.processTask reads one server packet a call from the game connection: the
 * cipher-keyed opcode, the body of the size the packet table gives, then the packet's handler.
 * The bytes come from a socket that is never connected and only hands out prepared bytes.
 */
class IncomingPacketTest {

	/**
	 * Both sides' ciphers use these keys, so the keyed opcodes decode.
	 */
	static final int[] KEYS = { 7, 8, 9, 10 };

	static final class Prepared extends Socket {
		final InputStream in;

		Prepared(InputStream in) {
			this.in = in;
		}

		@Override
		public InputStream getInputStream() {
			return in;
		}

		@Override
		public OutputStream getOutputStream() {
			// Anything the client writes is discarded.
			return new ByteArrayOutputStream();
		}

		// A socket that is never connected has no options to set.
		@Override
		public void setSoTimeout(int timeout) {}

		@Override
		public void setTcpNoDelay(boolean on) {}
	}

	/** A connection whose inbound stream holds the given packets, opcodes keyed as the server does. */
	static Connection receiving(int[]... packets) throws Exception {
		IsaacRandom server = new IsaacRandom(KEYS);
		ByteArrayOutputStream wire = new ByteArrayOutputStream();
		for (int[] packet : packets) {
			int opcode = packet[0];
			// Opcodes of 128 and over take two keyed bytes, each using the next cipher value: 300
			// becomes 129 + k1, then 44 + k2.
			if (opcode >= 128) {
				wire.write((opcode >> 8) + 128 + server.nextBuffered((byte) 1));
			}
			wire.write(opcode + server.nextBuffered((byte) 1));
			for (int i = 1; i < packet.length; i++) {
				wire.write(packet[i]);
			}
		}
		Connection connection = connect(new ByteArrayInputStream(wire.toByteArray()));
		// It waits up to a second until the connection reports every byte available, so
		// processTask does not find a partial stream.
		arrived(connection, wire.size());
		return connection;
	}

	static Connection connect(InputStream in) throws IOException {
		Connection connection = new Connection();
		// The ping monitor is stopped so it adds nothing to the connection.
		connection.pingMonitor.running = false;
		connection.output = SocketStream.wrapSocket(new Prepared(in), 5000);
		connection.inBuffer.bindSourceChecked(new IsaacRandom(KEYS), 813952592);
		return connection;
	}

	static void arrived(Connection connection, int count) throws Exception {
		for (long end = System.currentTimeMillis() + 1000; !connection.output.available(count, (short) 1)
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(1);
		}
	}

	@Test
	void packetsAreFramedAndHandledOneACall() throws Exception {
		RecordBase.slotTable = new Object[400];
		// STATUS_BYTE_UPDATE (9, one byte), VARC_BYTE (53: short id, signed byte), KEEP_ALIVE (1).
		Connection connection = receiving(new int[] { 9, 200 }, new int[] { 53, 1, 44, 0xfe }, new int[] { 1 });
		assertTrue(OutgoingMessage.processTask(connection, 0));
		assertEquals(200, client.statusByte * 1181894711);
		assertTrue(OutgoingMessage.processTask(connection, 0));
		assertEquals(-2, RecordBase.slotTable[300]);
		// A keep-alive ends the reading for this cycle.
		assertFalse(OutgoingMessage.processTask(connection, 0));
		assertEquals(ServerPacket.KEEP_ALIVE, connection.lastPacket);
		assertEquals(ServerPacket.VARC_BYTE, connection.secondLastPacket);
		// The prepared bytes end as a stream the server closed: the next read reports it.
		assertThrows(IOException.class, () -> OutgoingMessage.processTask(connection, 0));
	}

	@Test
	void aBodyStillOnItsWayIsAwaitedWithTheOpcodeKept() throws Exception {
		RecordBase.slotTable = new Object[400];
		PipedOutputStream server = new PipedOutputStream();
		Connection connection = connect(new PipedInputStream(server));
		server.write(53 + new IsaacRandom(KEYS).nextBuffered((byte) 1));
		// VARC_BYTE has a three-byte body, and only the first byte is sent here.
		server.write(1);
		server.flush();
		arrived(connection, 2);
		assertFalse(OutgoingMessage.processTask(connection, 0), "two of the three body bytes are missing");
		assertEquals(ServerPacket.VARC_BYTE, connection.currentPacket);
		server.write(new byte[] { 44, 5 });
		server.flush();
		arrived(connection, 3);
		assertTrue(OutgoingMessage.processTask(connection, 0));
		assertEquals(5, RecordBase.slotTable[300]);
		server.close();
	}

	@Test
	void aBinaryUpdateHandsTheSessionDataToTheNextLogin() throws Exception {
		// BINARY_UPDATE (73, two-byte length): the keep flag, then the session id and key reversed.
		Connection connection = receiving(new int[] { 73, 0, 5, 1, 4, 3, 2, 1 }, new int[] { 73, 0, 1, 0 });
		assertTrue(OutgoingMessage.processTask(connection, 0));
		assertArrayEquals(new byte[] { 1, 2, 3, 4 }, client.sessionData);
		assertArrayEquals(new byte[] { 1, 2, 3, 4 }, client.encryptionKey);
		// A flag of 0 drops it, so the next login falls back to the world or the password.
		assertTrue(OutgoingMessage.processTask(connection, 0));
		assertNull(client.sessionData);
	}

	@Test
	void anOpcodeOutsideThePacketTableDropsTheStream() throws Exception {
		int past = ServerPackets.all(0).length;
		// The opcode is beyond the table, and at 128 or more it is sent in the two-byte form.
		Connection connection = receiving(new int[] { past + 1000 });
		IOException error = assertThrows(IOException.class, () -> OutgoingMessage.processTask(connection, 0));
		assertEquals((past + 1000) + " 2", error.getMessage());
	}
}
