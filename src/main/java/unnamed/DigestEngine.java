package unnamed;

/**
 * The 512-bit Whirlpool digest that the cache checks its indexes and groups with (64-byte digests
 * in the master index and in ArchiveIndex). Use: reset, update with the input and its length in
 * bits, then digest, which writes the 64 bytes.
 */
public class DigestEngine {

	static final int ROUNDS = 10;

	/** The eight circulant tables: table t is table 0 rotated right by 8 * t bits. */
	static final long[][] C = new long[8][256];

	/**
	 * Index 0 is unused because rounds count from 1.
	 */
	static final long[] RC = new long[ROUNDS + 1];

	static {
		int[] e = {0x1, 0xB, 0x9, 0xC, 0xD, 0x6, 0xF, 0x3, 0xE, 0x8, 0x7, 0x4, 0xA, 0x2, 0x5, 0x0};
		int[] r = {0x7, 0xC, 0xB, 0xD, 0xE, 0x4, 0x9, 0xF, 0x6, 0x3, 0x8, 0xA, 0x2, 0x5, 0x1, 0x0};
		int[] eInverse = new int[16];
		for (int i = 0; i < 16; i++) {
			eInverse[e[i]] = i;
		}
		int[] sbox = new int[256];
		for (int x = 0; x < 256; x++) {
			int high = e[x >> 4];
			int low = eInverse[x & 15];
			int mix = r[high ^ low];
			sbox[x] = e[high ^ mix] << 4 | eInverse[low ^ mix];
		}
		for (int x = 0; x < 256; x++) {
			long v1 = sbox[x];
			long v2 = v1 << 1;
			// Multiplies by x in GF(2^8), reducing by 0x11D. v2, v4 and v8 are the S-box value
			// times 2, 4 and 8.
			if (v2 >= 256) {
				v2 ^= 0x11D;
			}
			long v4 = v2 << 1;
			if (v4 >= 256) {
				v4 ^= 0x11D;
			}
			// v5 is 5·s and v9 is 9·s, so row 0 holds s times 1, 1, 4, 1, 8, 5, 2, 9 from the top
			// byte down.
			long v5 = v4 ^ v1;
			long v8 = v4 << 1;
			if (v8 >= 256) {
				v8 ^= 0x11D;
			}
			long v9 = v8 ^ v1;
			C[0][x] = v1 << 56 | v1 << 48 | v4 << 40 | v1 << 32 | v8 << 24 | v5 << 16 | v2 << 8 | v9;
			for (int t = 1; t < 8; t++) {
				C[t][x] = C[t - 1][x] >>> 8 | C[t - 1][x] << 56;
			}
		}
		for (int round = 1; round <= ROUNDS; round++) {
			// Round r builds its constant from S-box entries 8(r−1) to 8r−1, with byte t taken
			// from table t. Round 1 uses entries 0 to 7.
			int i = 8 * (round - 1);
			RC[round] = C[0][i] & 0xFF00000000000000L ^ C[1][i + 1] & 0x00FF000000000000L
					^ C[2][i + 2] & 0x0000FF0000000000L ^ C[3][i + 3] & 0x000000FF00000000L
					^ C[4][i + 4] & 0x00000000FF000000L ^ C[5][i + 5] & 0x0000000000FF0000L
					^ C[6][i + 6] & 0x000000000000FF00L ^ C[7][i + 7] & 0x00000000000000FFL;
		}
	}

	/** The number of bits hashed so far, as the 256-bit big-endian counter the padding ends with. */
	final byte[] bitLength = new byte[32];

	/** The block being filled and how many of its bytes are filled. */
	final byte[] block = new byte[64];
	int blockBytes;

	final long[] hash = new long[8];
	final long[] key = new long[8];
	final long[] state = new long[8];
	final long[] words = new long[8];
	final long[] scratch = new long[8];

	/** Starts a new digest. */
	void reset(int guard) {
		// The work arrays are not cleared because processBlock overwrites them before it reads
		// them.
		java.util.Arrays.fill(bitLength, (byte) 0);
		java.util.Arrays.fill(block, (byte) 0);
		blockBytes = 0;
		java.util.Arrays.fill(hash, 0L);
	}

	/**
	 * Hashes the first bits / 8 bytes of source. The callers hash whole bytes, so bits is a
	 * multiple of 8.
	 */
	void update(byte[] source, long bits) {
		long carry = bits;
		// Adds bits to the 256-bit counter from the low byte up, carrying. It stops once both the
		// addend and the carry are spent.
		for (int i = 31, value = 0; i >= 0 && (carry != 0 || value != 0); i--) {
			value += (bitLength[i] & 0xFF) + (int) (carry & 0xFF);
			bitLength[i] = (byte) value;
			value >>>= 8;
			carry >>>= 8;
		}
		// Bits below a whole byte would be counted above but not hashed, so bits must stay a
		// multiple of 8. source needs at least bits / 8 bytes.
		int length = (int) (bits >>> 3);
		for (int i = 0; i < length; i++) {
			block[blockBytes++] = source[i];
			if (blockBytes == 64) {
				processBlock();
				blockBytes = 0;
			}
		}
	}

	/** Pads the input, finishes the digest and writes its 64 bytes to out at offset. */
	void digest(byte[] out, int offset, int guard) {
		// Padding is a 1 bit, then zeros up to byte 32, then the 32-byte length counter. Call
		// reset before starting another digest.
		block[blockBytes++] = (byte) 0x80;
		// If no 32 bytes are left for the length, this block is finished and the counter goes in a
		// fresh one. With 40 bytes filled, the pad makes 41, so the counter moves to a new block.
		if (blockBytes > 32) {
			while (blockBytes < 64) {
				block[blockBytes++] = 0;
			}
			processBlock();
			blockBytes = 0;
		}
		while (blockBytes < 32) {
			block[blockBytes++] = 0;
		}
		System.arraycopy(bitLength, 0, block, 32, 32);
		processBlock();
		// Big-endian output: word i goes to out[offset + 8i], high byte first, so out needs 64
		// bytes from offset.
		for (int i = 0; i < 8; i++) {
			long h = hash[i];
			for (int b = 0; b < 8; b++) {
				out[offset + 8 * i + b] = (byte) (h >>> 56 - 8 * b);
			}
		}
	}

	/** Runs the block cipher over the filled block and folds it into the hash. */
	void processBlock() {
		for (int i = 0; i < 8; i++) {
			long w = 0L;
			for (int b = 0; b < 8; b++) {
				w = w << 8 | block[8 * i + b] & 0xFFL;
			}
			words[i] = w;
			key[i] = hash[i];
			state[i] = w ^ key[i];
		}
		for (int round = 1; round <= ROUNDS; round++) {
			for (int i = 0; i < 8; i++) {
				long l = 0L;
				for (int t = 0; t < 8; t++) {
					// Output word i takes byte t of word (i − t) mod 8 through table t.
					l ^= C[t][(int) (key[i - t & 7] >>> 56 - 8 * t) & 0xFF];
				}
				scratch[i] = l;
			}
			// Only the key schedule takes the round constant.
			scratch[0] ^= RC[round];
			System.arraycopy(scratch, 0, key, 0, 8);
			for (int i = 0; i < 8; i++) {
				long l = key[i];
				for (int t = 0; t < 8; t++) {
					l ^= C[t][(int) (state[i - t & 7] >>> 56 - 8 * t) & 0xFF];
				}
				scratch[i] = l;
			}
			System.arraycopy(scratch, 0, state, 0, 8);
		}
		for (int i = 0; i < 8; i++) {
			// The result is XORed with both the chaining value and the block, so the result is not
			// just the cipher output.
			hash[i] ^= state[i] ^ words[i];
		}
	}
}
