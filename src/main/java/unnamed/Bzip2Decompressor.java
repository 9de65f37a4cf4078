/*
 * Decodes a bzip2 stream into a caller's array, one block per loop pass. decompress drives the
 * work and readBits supplies the bits, most significant first. readBlock turns one block's Huffman
 * and move-to-front symbols into byte counts and links in a shared tt array. inverseBwt then walks
 * those links from origPtr, undoes the byte-run coding and appends to out. All reads share src,
 * srcPos and the bit buffer, so the calls must stay in stream order.
 */
package unnamed;

/**
 * Decodes a bzip2 stream (archive compression type 1). The stream may start with the "BZh" file
 * header or directly with the first block header; blocks are read until the end-of-stream marker,
 * the end of the input or a full output array.
 */
public class Bzip2Decompressor {
	static final int MAX_BLOCK = 900000;

	byte[] src;
	int srcPos;
	int srcEnd;
	int bitBuf;
	int bitCount;

	int readBits(int n) {
		while (bitCount < n) {
			// Past srcEnd zero bytes are fed in while srcPos still advances, so the loop in
			// decompress ends even on truncated input.
			int b = srcPos < srcEnd ? src[srcPos] & 0xff : 0;
			srcPos++;
			bitBuf = bitBuf << 8 | b;
			bitCount += 8;
		}
		bitCount -= n;
		return bitBuf >>> bitCount & (1 << n) - 1;
	}

	/**
	 * Decompresses srcLen bytes of src starting at offset into out, writing at most outLen bytes.
	 * Returns the number of bytes written.
	 */
	public static int decompress(byte[] out, int outLen, byte[] src, int srcLen, int offset) {
		Bzip2Decompressor d = new Bzip2Decompressor();
		d.src = src;
		d.srcPos = offset;
		d.srcEnd = Math.min(src.length, offset + srcLen);
		// Skips the three header letters and the block-size digit after them.
		if (srcLen >= 4 && src[offset] == 'B' && src[offset + 1] == 'Z' && src[offset + 2] == 'h')
			d.srcPos += 4;
		// Sized for the largest block, so one array serves every block.
		int[] tt = new int[MAX_BLOCK];
		int written = 0;
		while (written < outLen && d.srcPos < d.srcEnd) {
			// The 48-bit marker is read as two 24-bit halves, since readBits returns at most an
			// int.
			long magic = (long) d.readBits(24) << 24 | d.readBits(24);
			if (magic == 0x177245385090L)
				break;
			if (magic != 0x314159265359L)
				throw new RuntimeException();
			// The 32-bit block CRC is read as two 16-bit halves and not checked.
			d.readBits(16);
			d.readBits(16); // block crc
			// A set randomised bit is not supported and throws.
			if (d.readBits(1) != 0)
				throw new RuntimeException();
			int origPtr = d.readBits(24);
			int blockLen = d.readBlock(tt);
			if (origPtr < 0 || origPtr >= blockLen)
				throw new RuntimeException();
			written = d.inverseBwt(tt, blockLen, origPtr, out, written, outLen);
		}
		return written;
	}

	/** Reads the Huffman-coded, move-to-front, run-length symbols of one block into tt. */
	int readBlock(int[] tt) {
		boolean[] inUse = new boolean[256];
		int ranges = readBits(16);
		for (int i = 0; i < 16; i++)
			if ((ranges & 0x8000 >>> i) != 0) {
				int bits = readBits(16);
				for (int j = 0; j < 16; j++)
					if ((bits & 0x8000 >>> j) != 0)
						inUse[i * 16 + j] = true;
			}
		byte[] seqToUnseq = new byte[256];
		int nInUse = 0;
		for (int i = 0; i < 256; i++)
			if (inUse[i])
				seqToUnseq[nInUse++] = (byte) i;
		if (nInUse == 0)
			throw new RuntimeException();
		// Symbols 0 and 1 code run lengths and nInUse + 1 ends the block, so there are nInUse - 1
		// byte symbols between them.
		int alphaSize = nInUse + 2;
		int nGroups = readBits(3);
		if (nGroups < 2 || nGroups > 6)
			throw new RuntimeException();
		int nSelectors = readBits(15);
		if (nSelectors < 1)
			throw new RuntimeException();
		byte[] mtfGroups = new byte[nGroups];
		for (int i = 0; i < nGroups; i++)
			mtfGroups[i] = (byte) i;
		byte[] selectors = new byte[nSelectors];
		for (int i = 0; i < nSelectors; i++) {
			int j = 0;
			// Each selector is a unary index into the move-to-front list of groups.
			while (readBits(1) == 1) {
				j++;
				if (j >= nGroups)
					throw new RuntimeException();
			}
			byte v = mtfGroups[j];
			for (; j > 0; j--)
				mtfGroups[j] = mtfGroups[j - 1];
			mtfGroups[0] = v;
			selectors[i] = v;
		}
		int[][] limit = new int[nGroups][];
		int[][] base = new int[nGroups][];
		int[][] perm = new int[nGroups][];
		int[] minLens = new int[nGroups];
		for (int t = 0; t < nGroups; t++) {
			int[] len = new int[alphaSize];
			// Code lengths are delta-coded: bits 1,0 add one, 1,1 subtract one, and 0 ends the
			// symbol.
			int curr = readBits(5);
			for (int i = 0; i < alphaSize; i++) {
				while (true) {
					if (curr < 1 || curr > 20)
						throw new RuntimeException();
					if (readBits(1) == 0)
						break;
					curr += readBits(1) == 0 ? 1 : -1;
				}
				len[i] = curr;
			}
			int minLen = 32, maxLen = 0;
			for (int i = 0; i < alphaSize; i++) {
				if (len[i] > maxLen)
					maxLen = len[i];
				if (len[i] < minLen)
					minLen = len[i];
			}
			minLens[t] = minLen;
			int[] p = new int[alphaSize];
			int pp = 0;
			for (int l = minLen; l <= maxLen; l++)
				for (int i = 0; i < alphaSize; i++)
					if (len[i] == l)
						p[pp++] = i;
			// Builds canonical decoding tables. For lengths [1,2,2], lim[1]=0 and lim[2]=3. So bit
			// 0 gives perm[0], and 10 or 11 give perm[1] or perm[2] through base[2]=1.
			int[] b = new int[23];
			for (int i = 0; i < alphaSize; i++)
				b[len[i] + 1]++;
			for (int i = 1; i < 23; i++)
				b[i] += b[i - 1];
			int[] lim = new int[23];
			int vec = 0;
			for (int l = minLen; l <= maxLen; l++) {
				vec += b[l + 1] - b[l];
				lim[l] = vec - 1;
				vec <<= 1;
			}
			for (int l = minLen + 1; l <= maxLen; l++)
				b[l] = (lim[l - 1] + 1 << 1) - b[l];
			limit[t] = lim;
			base[t] = b;
			perm[t] = p;
		}
		int[] unzftab = new int[256];
		byte[] mtf = new byte[256];
		for (int i = 0; i < 256; i++)
			mtf[i] = (byte) i;
		int eob = nInUse + 1;
		int count = 0;
		int groupNo = -1, groupPos = 0;
		int runLength = 0, runBit = 1;
		while (true) {
			if (groupPos == 0) {
				groupNo++;
				if (groupNo >= nSelectors)
					throw new RuntimeException();
				// Each selector chooses the table for the next 50 symbols.
				groupPos = 50;
			}
			groupPos--;
			int t = selectors[groupNo];
			int n = minLens[t];
			int v = readBits(n);
			while (n > 20 || v > limit[t][n]) {
				n++;
				if (n > 20)
					throw new RuntimeException();
				v = v << 1 | readBits(1);
			}
			int idx = v - base[t][n];
			if (idx < 0 || idx >= alphaSize)
				throw new RuntimeException();
			int sym = perm[t][idx];
			if (sym <= 1) {
				// Runs are written in bijective base 2. For example, symbol 1 followed by symbol 0
				// gives 2 + 2 = 4 copies of the byte at the front of the list.
				runLength += (sym + 1) * runBit;
				runBit <<= 1;
				continue;
			}
			if (runLength > 0) {
				int b = seqToUnseq[mtf[0] & 0xff] & 0xff;
				if (count + runLength > tt.length)
					throw new RuntimeException();
				unzftab[b] += runLength;
				while (runLength-- > 0)
					tt[count++] = b;
				runLength = 0;
				runBit = 1;
			}
			if (sym == eob)
				break;
			// Symbol s moves list entry s - 1 to the front.
			int pos = sym - 1;
			byte m = mtf[pos];
			System.arraycopy(mtf, 0, mtf, 1, pos);
			mtf[0] = m;
			if (count >= tt.length)
				throw new RuntimeException();
			int b = seqToUnseq[m & 0xff] & 0xff;
			unzftab[b]++;
			tt[count++] = b;
		}
		// cftab[b] is the first row of byte b in sorted order. Each entry keeps its byte in the
		// low 8 bits and gets the index of its next entry in the upper bits.
		int[] cftab = new int[256];
		for (int i = 1; i < 256; i++)
			cftab[i] = cftab[i - 1] + unzftab[i - 1];
		for (int i = 0; i < count; i++) {
			int b = tt[i] & 0xff;
			tt[cftab[b]++] |= i << 8;
		}
		return count;
	}

	/** Undoes the block sort and the initial run-length coding, appending to out. */
	int inverseBwt(int[] tt, int blockLen, int origPtr, byte[] out, int written, int outLen) {
		int pos = tt[origPtr] >>> 8;
		int last = -1;
		int run = 0;
		for (int i = 0; i < blockLen; i++) {
			int entry = tt[pos];
			int b = entry & 0xff;
			pos = entry >>> 8;
			// After four equal bytes the next value is a repeat count. For example, a a a a 3
			// gives seven a's, and last is reset so the run starts fresh.
			if (run == 4) {
				for (int k = 0; k < b && written < outLen; k++)
					out[written++] = (byte) last;
				run = 0;
				last = -1;
				continue;
			}
			if (b == last)
				run++;
			else {
				run = 1;
				last = b;
			}
			// Bytes beyond outLen are dropped, but the walk still finishes the block.
			if (written < outLen)
				out[written++] = (byte) b;
		}
		return written;
	}
}
