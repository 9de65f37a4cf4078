package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The login block is XTEA-enciphered with the session keys before it is sent, and map groups
 * arrive enciphered from byte 5 on (after the compression header) with the region's keys.
 */
class XteaBlockTest {

	static final int[] KEYS = { 0x00010203, 0x04050607, 0x08090a0b, 0x0c0d0e0f };

	@Test
	void loginBlockMatchesThePublishedCipher() {
		Buffer out = new Buffer(16);
		out.writeByte(7, (byte) 0);
		// The block starts at 1, after the byte 7, which stays plain.
		int start = out.position * 1993162403;
		out.writeInt(0x41424344, 0);
		out.writeInt(0x45464748, 0);
		// Nine bytes follow the start. One 8-byte block is enciphered, and the byte 99 at position
		// 9 is left as it is.
		out.writeByte(99, (byte) 0);
		// As LoginHandler calls it: from the block start to the cursor; the odd last byte stays.
		out.encryptXtea(KEYS, start, out.position * 1993162403, -1763593443);
		assertEquals(10, out.position * 1993162403);
		// Back to the block start.
		out.position = 1982358795;
		// The enciphered pair for KEYS and the two words written above. Any change to the cipher's
		// rounds or word order changes it.
		assertEquals(0x497df3d0, out.readInt(0));
		assertEquals(0x72612cb5, out.readInt(0));
		assertEquals(99, out.readUnsignedByte(0));
		assertEquals(7, out.data[0]);
	}

	@Test
	void aMapGroupDeciphersFromItsHeaderOn() {
		// 5 header bytes, then (32 - 5) / 8 = 3 full blocks with 3 bytes left over.
		byte[] plain = new byte[5 + 24 + 3];
		for (int i = 0; i < plain.length; i++)
			plain[i] = (byte) (i * 37 + 11);
		// The key words mix signs and extreme values.
		int[] keys = { -1, 123456789, 0, 0x7fffffff };
		Buffer group = new Buffer(plain.clone());
		group.encryptXtea(keys, 5, plain.length, 0);
		assertArrayEquals(Arrays.copyOf(plain, 5), Arrays.copyOf(group.data, 5));
		for (int block = 0; block < 3; block++)
			assertFalse(Arrays.equals(plain, 5 + block * 8, 13 + block * 8, group.data, 5 + block * 8, 13 + block * 8));
		// As Archive calls it, over the whole array; the 3 bytes past the last block are plain.
		group.decrypt(keys, 5, group.data.length, -634246381);
		assertArrayEquals(plain, group.data);
		// Deciphering leaves the cursor where it was.
		assertEquals(0, group.position);
	}
}
