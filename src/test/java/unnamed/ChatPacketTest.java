package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The chat op (kind 645) queues the chat packet: its kind, a one-byte length, the name, the text.
 * The two-string ops (InputState.handleCommand, kind 702) frame their longer bodies by a two-byte
 * length.
 */
class ChatPacketTest {

	@Test
	void aTypedLineIsQueuedAsTheChatPacketWithItsOneByteLength() {
		client.gameConnection = new Connection();
		client.gameConnection.cipher = new IsaacRandom(new int[4]);
		byte[] lengths = new byte[256];
		Arrays.fill(lengths, (byte) 8);
		NetUtils.setCodec(new HuffmanCodec(lengths));
		ScriptState state = new ScriptState();
		state.stringStack[0] = "";
		state.stringStack[1] = "hi";
		state.objectStackPointer = 2 * 1086428985;
		PixelMode.yi.action.accept(state);
		CachedNode packet = (CachedNode) client.gameConnection.queue.first(0);
		byte[] bytes = Arrays.copyOf(packet.data.data, packet.state * 868008111 * 1993162403);
		// kind 25, length 4: the empty name's end, the text's length 2, its two bytes
		assertEquals(25 + new IsaacRandom(new int[4]).nextBuffered((byte) 1) & 0xff, bytes[0] & 0xff);
		assertEquals(4, bytes[1]);
		assertEquals(bytes.length - 2, bytes[1]);
		// the packet table frames it by the same one-byte length
		assertEquals(-1, ObjectTypeTable.type25.size * -1700004251);
		assertEquals(2, bytes[3]);
	}

	@Test
	void twoLongStringsAreQueuedWithATwoByteLength() {
		client.gameConnection = new Connection();
		client.gameConnection.cipher = new IsaacRandom(new int[4]);
		char[] text = new char[200];
		Arrays.fill(text, 'a');
		InputState.handleCommand(7, new String(text), new String(text), -1414081179);
		CachedNode packet = (CachedNode) client.gameConnection.queue.first(0);
		byte[] bytes = Arrays.copyOf(packet.data.data, packet.state * 868008111 * 1993162403);
		// kind, two-byte length 403: the id, two strings of 200 and their ends; framed as -2
		assertEquals(-2, packet.type.size * -1700004251);
		assertEquals(403, (bytes[1] & 0xff) << 8 | bytes[2] & 0xff);
		assertEquals(403, bytes.length - 3);
	}

	@Test
	void theTwoStringOpFramesItsBodyByTheTwoByteLengthItsKindDeclares() {
		client.gameConnection = new Connection();
		client.gameConnection.cipher = new IsaacRandom(new int[4]);
		ScriptState state = new ScriptState();
		state.stringStack[0] = "ab";
		state.stringStack[1] = "c";
		state.objectStackPointer = 2 * 1086428985;
		PixelMode.acc.action.accept(state);
		CachedNode packet = (CachedNode) client.gameConnection.queue.first(0);
		byte[] bytes = Arrays.copyOf(packet.data.data, packet.state * 868008111 * 1993162403);
		// kind 8 (framed as -2), length 5: "c" and "ab" with their ends
		assertEquals(-2, packet.type.size * -1700004251);
		assertEquals(5, (bytes[1] & 0xff) << 8 | bytes[2] & 0xff);
		assertEquals(5, bytes.length - 3);
	}
}
