package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

import org.junit.jupiter.api.Test;

/**
 * Cache data is checked against the server's index: a CRC-32 per group and a Whirlpool digest of
 * each index (from byte 5 of the fetched buffer). Inventory models are keyed by a CRC-64.
 */
class CacheChecksumTest {

	static byte[] hex(String digits) {
		// The leading "1" keeps leading zero digits, and the copy drops the byte it adds.
		byte[] bytes = new BigInteger("1" + digits, 16).toByteArray();
		return java.util.Arrays.copyOfRange(bytes, 1, bytes.length);
	}

	@Test
	void groupChecksumIsTheStandardCrc32() {
		byte[] data = "123456789 and more".getBytes(StandardCharsets.US_ASCII);
		// Only the first nine bytes, "123456789", count, and they give the standard CRC-32 check
		// value.
		assertEquals(0xcbf43926, ModelData.hashBytes(data, 9, 0));
		CRC32 crc = new CRC32();
		crc.update(data);
		assertEquals((int) crc.getValue(), ModelData.hashBytes(data, data.length, 0));
		// A length of zero gives 0.
		assertEquals(0, ModelData.hashBytes(data, 0, 0));
	}

	@Test
	void indexDigestIsWhirlpool() {
		assertArrayEquals(hex("19fa61d75522a4669b44e39c1d2e1726c530232130d407f89afee0964997f7a7"
				+ "3e83be698b288febcf88e3e03c4f0757ea8964e59b63d93708b138cc42a66eb3"),
				TooltipRenderer.computeDigest(new byte[0], 0, 0, 0));
		// The index packet carries 5 header bytes before the digested part.
		byte[] packet = "#####abc".getBytes(StandardCharsets.US_ASCII);
		// The digest starts at offset 5 and covers only "abc".
		assertArrayEquals(hex("4e2448a4c6f486bb16b6562c73b4020bf3043e3a731bce721ae1b303d97e6d4c"
				+ "7181eebdb6c57e277d0e34957114cbd6c797fc9d95d8b582d225292076d4eef5"),
				TooltipRenderer.computeDigest(packet, 5, 3, 0));
	}

	@Test
	void inputsPastHalfABlockPadIntoASecondBlock() {
		// 43 bytes leave no room for the 256-bit length in the first block.
		byte[] text = "The quick brown fox jumps over the lazy dog".getBytes(StandardCharsets.US_ASCII);
		assertArrayEquals(hex("b97de512e91e3828b40d2b0fdce9ceb3c4a71f9bea8d88e75c4fa854df36725f"
				+ "d2b52eb6544edcacd6f8beddfea403cb55ae31f03ad62a5ef54e42ee82c3fb35"),
				TooltipRenderer.computeDigest(text, 0, text.length, 0));
	}

	/** Reflected CRC-64 (ECMA-182 polynomial) from all ones, no final inversion, bit by bit. */
	static long crc64(long crc, int b) {
		crc ^= b & 0xff;
		for (int i = 0; i < 8; i++)
			crc = (crc & 1) != 0 ? crc >>> 1 ^ 0xc96c5795d7870f42L : crc >>> 1;
		return crc;
	}

	@Test
	void inventoryModelKeyIsCrc64OfIdsColoursAndFlag() {
		int[] items = { 4151, -1 };
		int[] colours = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
		// The key starts with the 16-bit value 0x1234, high byte first, from all ones.
		long expected = crc64(crc64(-1L, 0x12), 0x34);
		// Each item id adds four bytes, high byte first, so -1 adds four 0xff.
		for (int item : items)
			for (int shift = 24; shift >= 0; shift -= 8)
				expected = crc64(expected, item >> shift);
		// Each colour adds only its low byte.
		for (int colour : colours)
			expected = crc64(expected, colour);
		// The flag adds 1 when true.
		expected = crc64(expected, 1);
		assertEquals(expected, new InventoryContainer().crc64(items, 0x1234, colours, true, (byte) 14));
	}
}
