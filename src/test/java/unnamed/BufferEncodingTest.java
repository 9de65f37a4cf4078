package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The encodings packets and cache files are read and written with: 0-terminated cp1252 strings,
 * one-or-two-byte smarts, two-or-four-byte ints, big- and little-endian values.
 */
class BufferEncodingTest {

	static Buffer of(int... bytes) {
		// One spare zero byte past the given ones.
		byte[] data = new byte[bytes.length + 1];
		for (int i = 0; i < bytes.length; i++)
			data[i] = (byte) bytes[i];
		return new Buffer(data);
	}

	@Test
	void everyCodePageByteSurvivesAStringRoundTrip() {
		// Bytes 1 to 255 only: a 0 would end the string.
		byte[] page = new byte[255];
		for (int i = 0; i < page.length; i++)
			page[i] = (byte) (i + 1);
		String text = Cp1252Codec.decodeCp1252(page, 0, page.length);
		Buffer buffer = new Buffer(600);
		buffer.writeString(text, (byte) 0);
		// A character outside cp1252 goes out as '?'.
		buffer.writeString("\u4e2d", (byte) 0);
		byte[] expected = page.clone();
		// The five bytes the code page leaves unassigned read as '?', and so go out as '?'.
		for (int unassigned : new int[] { 0x81, 0x8d, 0x8f, 0x90, 0x9d })
			expected[unassigned - 1] = '?';
		assertArrayEquals(expected, Arrays.copyOf(buffer.data, 255));
		// The terminator after the 255 bytes.
		assertEquals(0, buffer.data[255]);
		buffer.position = 0;
		assertEquals(text, buffer.readString(0));
		assertEquals("?", buffer.readString(0));
		// The spare zero after "?" reads as an empty string.
		assertEquals("", buffer.readString(0));
		// 255 + 1, then 1 + 1, then 1: position 259.
		assertEquals(259, buffer.position * 1993162403);
	}

	@Test
	void smartsSwitchToTwoBytesAt128() {
		Buffer buffer = new Buffer(16);
		for (int value : new int[] { 0, 127, 128, 32767 })
			buffer.writeVarLength(value, 0);
		// Two-byte form: the top bit set, then the value, so 128 is 0x8080 and 32767 is 0xffff.
		assertArrayEquals(new byte[] { 0, 127, (byte) 0x80, (byte) 0x80, (byte) 0xff, (byte) 0xff },
				Arrays.copyOf(buffer.data, 6));
		// 32768 does not fit in the fifteen bits the two-byte form leaves.
		assertThrows(IllegalArgumentException.class, () -> buffer.writeVarLength(32768, 0));
		buffer.position = 0;
		for (int value : new int[] { 0, 127, 128, 32767 })
			assertEquals(value, buffer.readSmart(0));
		// Signed smarts are centred: -64..63 in one byte, -16384..16383 in two.
		Buffer signed = of(0, 0x7f, 0x80, 0, 0xff, 0xff);
		// 0 - 64 = -64, 0x7f - 64 = 63, 0x8000 - 0x8000 - 16384 = -16384, 0xffff - 0x8000 - 16384
		// = 16383.
		assertEquals(-64, signed.readShortSmart(0));
		assertEquals(63, signed.readShortSmart(0));
		assertEquals(-16384, signed.readShortSmart(0));
		assertEquals(16383, signed.readShortSmart(0));
		// Large ids are a run of 32767 smarts and a final one.
		assertEquals(2 * 32767 + 5, of(0xff, 0xff, 0xff, 0xff, 5).readIdDelta(0));
	}

	@Test
	void wideIntsTakeFourBytesWhenTheTopBitIsSet() {
		Buffer buffer = of(0x7f, 0xff, 0x80, 0x01, 0x00, 0x02, 0xff, 0xff, 0xff, 0xff);
		// Top bit clear: a two-byte short. Top bit set: four bytes with that bit dropped, so
		// 0x80010002 gives 0x10002 and 0xffffffff gives 0x7fffffff.
		assertEquals(32767, buffer.readVarInt(0));
		assertEquals(0x10002, buffer.readVarInt(0));
		assertEquals(Integer.MAX_VALUE, buffer.readVarInt(0));
	}

	static final long NAME = DefinitionCache.hashName("Zezima 2", -361126624);

	@Test
	void byteOrdersAndSignsOfFixedWidthValues() {
		Buffer buffer = new Buffer(32);
		buffer.writeIntLE(0x01020304, 0);
		buffer.writeShort(-2, 0);
		buffer.writeLong(NAME);
		buffer.writeInt(0x80000001, 0);
		// The little-endian int writes 4, 3, 2, 1; the short -2 goes out big-endian as ff fe.
		assertArrayEquals(new byte[] { 4, 3, 2, 1, -1, -2 }, Arrays.copyOf(buffer.data, 6));
		buffer.position = 0;
		assertEquals(0x01020304, buffer.readIntAlt(0));
		assertEquals(-2, buffer.readShort(0));
		// The clan-channel packet reads the owner's name as a base-37 long.
		assertEquals("zezima_2", Base37Codec.decodeName(buffer.readLong(0)));
		assertEquals(0x80000001, buffer.readInt(0));
		// Back to byte 6, where the long begins.
		buffer.position = 6 * 1982358795;
		// A medium is three bytes, so it reads the long's top 24 bits.
		assertEquals(NAME >>> 40, buffer.readMedium(0));
	}
}
