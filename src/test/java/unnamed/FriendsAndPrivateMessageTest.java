package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The friends, ignore and private-message jobs through the script ops (kinds 858, 859, 515, 607,
 * 645) and the server packets' readers: each op queues its packet with the one-byte size the
 * packet table (-1) frames it by, covering the whole body, as the stand-in server reads it.
 */
class FriendsAndPrivateMessageTest {

	@BeforeEach
	void loggedInAsAlice() throws Exception {
		client.gameConnection = new Connection();
		// The seed must match the fresh cipher queuedBody builds, or the keyed opcode it checks
		// will not line up.
		client.gameConnection.cipher = new IsaacRandom(new int[4]);
		ClientHolder.localPlayer = GameLoginTest.blank(SlotContext.class);
		ClientHolder.localPlayer.name = "Alice";
		ClientHolder.localPlayer.displayName = "Alice";
		// The lists start empty, because the tests assert absolute counts.
		client.friendCount = 0;
		client.entryCount = 0;
		byte[] lengths = new byte[256];
		// With every code length 8, each character codes to one byte, so the expected bodies can
		// spell the text out byte for byte.
		Arrays.fill(lengths, (byte) 8);
		NetUtils.setCodec(new HuffmanCodec(lengths));
	}

	static void run(PixelMode kind, String... strings) {
		ScriptState state = new ScriptState();
		for (int index = 0; index < strings.length; index++)
			state.stringStack[index] = strings[index];
		// This marks all the given strings as pushed, so the op finds its arguments on the string
		// stack.
		state.objectStackPointer = strings.length * 1086428985;
		kind.action.accept(state);
	}

	/** The body of the one packet queued, after checking its opcode and that its size byte covers it. */
	static byte[] queuedBody(ObjectTypeTable type) {
		// Only the first queued packet is read, so a test must queue exactly one before calling
		// this.
		CachedNode packet = (CachedNode) client.gameConnection.queue.first(0);
		byte[] bytes = Arrays.copyOf(packet.data.data, packet.state * 868008111 * 1993162403);
		int opcode = type.id * 1241327493;
		// The cipher has advanced only once, so this holds for the first packet sent on the
		// connection.
		assertEquals(opcode + new IsaacRandom(new int[4]).nextBuffered((byte) 1) & 0xff, bytes[0] & 0xff);
		// A table size of -1 means a variable size framed by one size byte.
		assertEquals(-1, type.size * -1700004251);
		// The size byte counts the body only: the total minus the opcode and size bytes.
		assertEquals(bytes.length - 2, bytes[1] & 0xff);
		return Arrays.copyOfRange(bytes, 2, bytes.length);
	}

	/** A server packet as IncomingPacketTest.receiving takes it: the opcode, a size of sizeBytes bytes, the parts. */
	static int[] serverPacket(int opcode, int sizeBytes, Object... parts) {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (Object part : parts) {
			if (part instanceof String) {
				// getBytes uses the platform charset, so the parts should stay ASCII.
				byte[] text = ((String) part).getBytes();
				body.write(text, 0, text.length);
				body.write(0);
			} else {
				// Each int is written as one byte (its low 8 bits).
				for (int value : (int[]) part)
					body.write(value);
			}
		}
		// With sizeBytes 2 the size is big-endian, so a 300-byte body gives 1 and 44. With 1, only
		// the low byte is kept.
		int[] packet = new int[1 + sizeBytes + body.size()];
		packet[0] = opcode;
		if (sizeBytes == 2)
			packet[1] = body.size() >> 8;
		packet[sizeBytes] = body.size() & 0xff;
		byte[] bytes = body.toByteArray();
		for (int index = 0; index < bytes.length; index++)
			packet[1 + sizeBytes + index] = bytes[index] & 0xff;
		return packet;
	}

	static byte[] bytes(String text) {
		return text.getBytes();
	}

	@Test
	void friendAddSendsTheNameAndTheListAddsItOnline() throws Exception {
		run(PixelMode.ek, "Bob");
		// the name in the lists' form, then as typed
		assertArrayEquals(bytes("bob\0Bob\0"), queuedBody(ObjectTypeTable.type68));
		// The list the server answers with: Bob on world 24 (name, flags, properties).
		Connection connection = IncomingPacketTest.receiving(serverPacket(86, 2, new int[] { 0 }, "Bob", "",
				new int[] { 0, 24, 0, 0 }, "World", new int[] { 0, 0, 0, 0, 0 }));
		assertTrue(OutgoingMessage.processTask(connection, 0));
		assertEquals(1, client.friendCount * -1737936795);
		assertEquals("Bob", client.friends[0].title);
		assertEquals(24, client.friends[0].width * -383329847);
	}

	@Test
	void friendRemoveFindsTheCurrentNameTheListStored() throws Exception {
		Connection connection = IncomingPacketTest.receiving(
				serverPacket(86, 2, new int[] { 0 }, "Bob", "", new int[] { 0, 0, 0, 0 }));
		assertTrue(OutgoingMessage.processTask(connection, 0));
		assertEquals(1, client.friendCount * -1737936795);
		run(PixelMode.nw, "Bob");
		assertEquals(0, client.friendCount * -1737936795);
		// The name sent is the one the list stored ("Bob"), not the lowercased form the add sends.
		assertArrayEquals(bytes("Bob\0"), queuedBody(ObjectTypeTable.type62));
	}

	@Test
	void ignoreAddSendsTheNameAndItsFlag() {
		run(PixelMode.o, "Carol");
		assertArrayEquals(bytes("Carol\0\0"), queuedBody(ObjectTypeTable.type44));
	}

	@Test
	void ignoreRemoveDropsTheListedNameAndSendsIt() throws Exception {
		Connection connection = IncomingPacketTest.receiving(serverPacket(141, 2, new int[] { 0 }, "Carol", ""));
		assertTrue(OutgoingMessage.processTask(connection, 0));
		assertEquals(1, client.entryCount * -927640519);
		run(PixelMode.ct, "Carol");
		assertEquals(0, client.entryCount * -927640519);
		assertArrayEquals(bytes("Carol\0"), queuedBody(ConnectionInfo.type79));
	}

	@Test
	void aPrivateMessageGoesOutAndTheIncomingOneAndTheEchoReachTheMessageRing() throws Exception {
		run(PixelMode.yi, "Bob", "hi");
		assertArrayEquals(new byte[] { 'B', 'o', 'b', 0, 2, 'h', 'i' }, queuedBody(ObjectTypeTable.type25));
		// PRIVATE_MESSAGE (68): no display name, the sender, message id, rank 0, the text; then
		// PRIVATE_MESSAGE_ECHO (100): no display name, the addressee, rank 0, the text.
		Connection connection = IncomingPacketTest.receiving(
				serverPacket(68, 1, new int[] { 0 }, "Bob", new int[] { 0, 1, 0, 0, 7, 0, 2, 'y', 'o' }),
				serverPacket(100, 1, new int[] { 0 }, "Bob", new int[] { 0, 2, 'h', 'i' }));
		assertTrue(OutgoingMessage.processTask(connection, 0));
		// The newest message takes slot 0 and pushes the earlier one to slot 1, as the echo shows
		// below.
		assertEquals("yo", MessageRing.slots[0].extra);
		assertEquals("Bob", MessageRing.slots[0].prefix);
		assertTrue(OutgoingMessage.processTask(connection, 0));
		assertEquals("hi", MessageRing.slots[0].extra);
		assertEquals("yo", MessageRing.slots[1].extra);
	}
}
