package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Archive groups of compression type 1 hold a bzip2 stream after their 9 header bytes
 * (type, compressed length, decompressed length).
 */
class ArchiveDecompressionTest {

	/** 100 'a' then "banana bandana", compressed by the system bzip2 -9 (with its "BZh9" header). */
	static final byte[] STREAM = { 66, 90, 104, 57, 49, 65, 89, 38, 83, 89, -123, -2, -69, -48, 0, 0, 3, 17, 0,
			64, 0, 116, 1, 32, 0, 33, 41, -93, 106, 12, 3, 70, 4, 20, 90, -121, -117, -71, 34, -100, 40, 72, 66, -1, 93,
			-24, 0 };
	static final byte[] TEXT = ("a".repeat(100) + "banana bandana").getBytes(StandardCharsets.US_ASCII);

	/**
	 * Only the type byte of the 9-byte header is set; the decompressor gets the compressed length
	 * and payload offset directly, so both length fields stay zero.
	 */
	static byte[] group(byte[] stream, int from) {
		byte[] group = new byte[9 + stream.length - from];
		group[0] = 1;
		System.arraycopy(stream, from, group, 9, stream.length - from);
		return group;
	}

	@Test
	void decompressesAGroupPayloadAfterItsHeader() {
		byte[] group = group(STREAM, 0);
		byte[] out = new byte[TEXT.length];
		assertEquals(TEXT.length, Bzip2Decompressor.decompress(out, out.length, group, STREAM.length, 9));
		assertArrayEquals(TEXT, out);
	}

	@Test
	void aStreamWithoutFileHeaderDecodesAndStopsAtTheOutputSize() {
		// From the first block header on, and the output ends inside the long run of 'a'.
		byte[] group = group(STREAM, 4);
		byte[] out = new byte[TEXT.length];
		assertEquals(50, Bzip2Decompressor.decompress(out, 50, group, STREAM.length - 4, 9));
		assertArrayEquals(Arrays.copyOf(TEXT, 50), Arrays.copyOf(out, 50));
		// Nothing is written past the requested output size, so the next byte keeps its initial
		// zero.
		assertEquals(0, out[50]);
	}

	@Test
	void aDamagedBlockHeaderIsRejected() {
		byte[] group = group(STREAM, 0);
		// Stream byte 4, the first block-header byte after "BZh9", sits at 9 + 4 in the group.
		group[9 + 4] ^= 1;
		assertThrows(RuntimeException.class, () -> Bzip2Decompressor.decompress(new byte[TEXT.length], TEXT.length, group, STREAM.length, 9));
	}
}
