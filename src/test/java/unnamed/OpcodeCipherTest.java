package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * After login the outgoing opcodes are keyed with ISAAC seeded by the XTEA keys: a packet's first
 * byte is its id plus the next cipher word (CachedNode.fromSource), whose buffer is sized from the
 * packet type's body size.
 */
class OpcodeCipherTest {

	static final int[] KEYS = { 31337, -4, 99999999, 0x12345678 };

	/** Bob Jenkins' ISAAC as published, giving its result words last first, as the client reads them. */
	static final class Isaac {
		final int[] mem = new int[256], rsl = new int[256];
		int a, b, c, count;

		Isaac(int[] seed) {
			// The seed fills the first four result words; the rest stay 0.
			System.arraycopy(seed, 0, rsl, 0, seed.length);
			int[] h = new int[8];
			java.util.Arrays.fill(h, 0x9e3779b9);
			// ISAAC's start: the golden-ratio constant in all eight words, mixed four times.
			for (int i = 0; i < 4; i++) mix(h);
			// The first pass folds the seed into mem, the second folds mem again so every word
			// depends on the whole seed.
			for (int pass = 0; pass < 2; pass++) {
				int[] src = pass == 0 ? rsl : mem;
				for (int i = 0; i < 256; i += 8) {
					for (int j = 0; j < 8; j++) h[j] += src[i + j];
					mix(h);
					System.arraycopy(h, 0, mem, i, 8);
				}
			}
			// The first block is made now, so next() can serve words at once.
			run();
		}

		static void mix(int[] h) {
			h[0] ^= h[1] << 11; h[3] += h[0]; h[1] += h[2];
			h[1] ^= h[2] >>> 2; h[4] += h[1]; h[2] += h[3];
			h[2] ^= h[3] << 8; h[5] += h[2]; h[3] += h[4];
			h[3] ^= h[4] >>> 16; h[6] += h[3]; h[4] += h[5];
			h[4] ^= h[5] << 10; h[7] += h[4]; h[5] += h[6];
			h[5] ^= h[6] >>> 4; h[0] += h[5]; h[6] += h[7];
			h[6] ^= h[7] << 8; h[1] += h[6]; h[7] += h[0];
			h[7] ^= h[0] >>> 9; h[2] += h[7]; h[0] += h[1];
		}

		void run() {
			// c counts the blocks made, and b moves on by it each time.
			b += ++c;
			for (int i = 0; i < 256; i++) {
				int x = mem[i];
				switch (i & 3) {
					case 0: a ^= a << 13; break;
					case 1: a ^= a >>> 6; break;
					case 2: a ^= a << 2; break;
					default: a ^= a >>> 16;
				}
				a += mem[(i + 128) & 255];
				int y = mem[i] = mem[(x >> 2) & 255] + a + b;
				rsl[i] = b = mem[(y >> 10) & 255] + x;
			}
			count = 256;
		}

		int next() {
			if (count == 0) run();
			// Words are served from index 255 down; at 0 a new block is made.
			return rsl[--count];
		}
	}

	@Test
	void outgoingOpcodesCarryTheIsaacStreamAcrossBlocks() {
		IsaacRandom cipher = new IsaacRandom(KEYS);
		Isaac reference = new Isaac(KEYS);
		// 300 packets run past the first 256-word block.
		for (int n = 0; n < 300; n++) {
			CachedNode packet = CachedNode.fromSource(ObjectTypeTable.type11, cipher);
			// Only the low 8 bits of id + word are sent.
			assertEquals((byte) (11 + reference.next()), packet.data.data[0], "packet " + n);
			// Only the opcode byte is written; the body starts at 1.
			assertEquals(1, packet.data.position * 1993162403);
		}
	}

	@Test
	void bufferSizeFollowsTheBodySize() {
		IsaacRandom cipher = new IsaacRandom(KEYS);
		assertEquals(260, CachedNode.fromSource(ObjectTypeTable.type2, cipher).data.data.length, "byte-prefixed");
		assertEquals(10000, CachedNode.fromSource(ObjectTypeTable.type1, cipher).data.data.length, "short-prefixed");
		assertEquals(20, CachedNode.fromSource(ObjectTypeTable.type0, cipher).data.data.length, "6-byte body");
	}
}
