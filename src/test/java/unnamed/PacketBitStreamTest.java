package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The connection's packet buffer: opcodes are keyed with the session's ISAAC streams, and the
 * update packets switch to bit access (most significant bit first) between byte-aligned parts.
 */
class PacketBitStreamTest {

	static final int[] KEYS = { 11, 22, 33, 44 };

	@Test
	void anOpcodePeekedAtTheEndOfAKeyBlockUsesTheNextBlock() {
		IsaacRandom server = new IsaacRandom(KEYS);
		BitReader in = new BitReader(16);
		// Both sides get the same seed, so the reader undoes the writer's keying.
		in.bindSourceChecked(new IsaacRandom(KEYS), 813952592);
		// Each stream uses all 256 words of its first block, so the next opcode is keyed from the
		// second block.
		for (int i = 0; i < 256; i++) {
			server.nextBuffered((byte) 1);
			in.source.nextBuffered((byte) 1);
		}
		// Both key blocks are used up: the login path's writer keys the next opcode, a large one.
		BitReader out = new BitReader(16);
		out.bindSourceChecked(server, 783776955);
		// An opcode above 127 takes two bytes, the first with the high bit set: 300 gives 129 and
		// then 44.
		out.writeEncryptedOpcode((300 >> 8) + 128, -646289067);
		out.writeEncryptedOpcode(300 & 255, -646289067);
		System.arraycopy(out.data, 0, in.data, 0, 2);
		in.position = 0;
		// The high bit of the first byte tells the reader a second byte follows; together they
		// make 300.
		assertTrue(in.hasContinuationChecked(-209892342));
		assertEquals(300, in.readCheckedInt(1794955226));
	}

	/** Appends value as count bits, most significant first. */
	static int put(byte[] data, int bit, int value, int count) {
		for (int i = count - 1; i >= 0; i--, bit++)
			if ((value >> i & 1) != 0)
				data[bit >> 3] |= (byte) (0x80 >> (bit & 7));
		return bit;
	}

	@Test
	void wideFieldsReadAcrossBytesFromTheByteCursor() {
		BitReader buffer = new BitReader(10);
		buffer.data[0] = 42;
		// A flag, a packed 30-bit position and an 18-bit slot, as the player update reads them.
		int bit = put(buffer.data, 8, 1, 1);
		bit = put(buffer.data, bit, 0x2abcdef1, 30);
		bit = put(buffer.data, bit, 0x3ffff, 18);
		bit = put(buffer.data, bit, 5, 7);

		// The stored form of position 1; the byte cursor sets where bit access starts.
		buffer.position = 1982358795; // one byte read
		buffer.markByteAligned(1999716093);
		assertEquals(1, buffer.readBits(1, -1762236915));
		assertEquals(0x2abcdef1, buffer.readBits(30, -1952552768));
		assertEquals(0x3ffff, buffer.readBits(18, -2059634101));
		// 8 + 49 bits used of a 9-byte body.
		assertEquals(72 - 57, buffer.bitsLeft(9, 2144724544));
		// Seven bits end exactly on the byte boundary.
		assertEquals(5, buffer.readBits(7, -881334003));
		// 57 + 7 = 64 bits, leaving the 8 of the last byte.
		assertEquals(8, buffer.bitsLeft(9, 2144724544));
		buffer.alignToByte((byte) 122);
		assertEquals(8, buffer.position * 1993162403);
		buffer.readBits(3, -881334003);
		// A partial byte is dropped: byte reads resume after it.
		buffer.alignToByte((byte) 36);
		assertEquals(9, buffer.position * 1993162403);
		// Bit writes never touched byte 0.
		assertEquals(42, buffer.data[0]);
	}
}
