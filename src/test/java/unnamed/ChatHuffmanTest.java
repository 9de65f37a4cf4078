package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Chat text goes out and comes in as a length (the cp1252 byte count) followed by the bytes packed
 * with the prefix code whose bit lengths the "huffman" cache file holds.
 */
class ChatHuffmanTest {

	static Buffer written(byte[] lengths, String text) {
		// The codec built from these bit lengths is the one the writer uses.
		TaskRunner.setEventHandler(new HuffmanCodec(lengths), (byte) -50);
		Buffer buffer = new Buffer(100);
		int size = ScriptOps2.writeStringBytes(buffer, text, 0);
		// The returned size is the byte count actually written.
		assertEquals(size, buffer.position * 1993162403);
		buffer.position = 0;
		return buffer;
	}

	@Test
	void codesAreGivenInSymbolOrderAndPackedFromTheTopBit() {
		byte[] lengths = new byte[256];
		lengths['a'] = 1;
		lengths['b'] = 2;
		lengths['c'] = 2;
		// a = 0, b = 10, c = 11: "abca" is 0 10 11 0, one byte 0101 1000.
		Buffer buffer = written(lengths, "abca");
		assertArrayEquals(new byte[] { 4, 0x58, 0 }, Arrays.copyOf(buffer.data, 3));
		assertEquals("abca", NetUtils.readString(buffer));
		// One length byte and one packed byte.
		assertEquals(2, buffer.position * 1993162403);
	}

	@Test
	void aFullTableRoundTripsCp1252TextAndCompressesCommonLetters() {
		byte[] lengths = new byte[256];
		Arrays.fill(lengths, (byte) 10);
		lengths[' '] = 2;
		lengths['e'] = 2;
		lengths['a'] = 3;
		String text = "ee a\u20ac\u00e9 tea? e e";
		Buffer buffer = written(lengths, text);
		// Nine 2-bit, two 3-bit and four 10-bit codes: 64 bits after the length byte.
		int size = 1 + 8;
		assertEquals(text, NetUtils.readString(buffer));
		assertEquals(size, buffer.position * 1993162403);
		// The euro sign is one cp1252 byte, so the length prefix counts 15 bytes.
		assertEquals(15, buffer.data[0]);
	}

	@Test
	void aSymbolWithoutCodeCannotBeSentAndBadInputReadsAsFallback() {
		byte[] lengths = new byte[256];
		lengths['a'] = 1;
		lengths['b'] = 1;
		// 'c' has length 0 and so no code: writing it throws.
		assertThrows(RuntimeException.class, () -> written(lengths, "abc"));
		// A length that runs past the data: the reader hands back its fallback text.
		Buffer buffer = new Buffer(new byte[] { 0x7f, 0 });
		// 0x7f claims 127 bytes while one follows, so the read fails and yields the fallback.
		assertEquals("Cabbage", NetUtils.readString(buffer));
	}
}
