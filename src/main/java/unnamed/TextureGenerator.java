/*
 * Builds a procedural texture by stacking rows of random blocks. On a buffer miss, a row getter
 * walks across the width placing blocks of random width and height, each resting on the tallest
 * block under it from the previous row, and hands each block to fillSmoothRun to draw with faded
 * edges. The previous row's blocks are kept as start, end and top triples in one array while the
 * current row's go into another, and the two arrays are swapped at each row end, with a new random
 * horizontal offset per row. The field readers set config fields by index, and the refresh reads
 * them; the refresh also sets extent, which fillSmoothRun reads. Every random draw comes from one
 * Random seeded from seed, so unchanged settings give the same texture.
 */
package unnamed;

import java.util.Random;

/**
 * Procedural texture that fills the buffer with rows of randomly sized
 * blocks whose edges fade in.
 */
public class TextureGenerator extends BaseLayer {

	/**
	 * Scales extent as 4096ths of one eighth of the width: with a width of 256 and an effective
	 * value of 2048, extent becomes (2048 * 32) >> 12 = 16.
	 */
	int spreadScale;
	/**
	 * Smallest block width as 4096ths of the texture width; its scaled result is also the divisor
	 * for the row capacity, so it must not come out as 0.
	 */
	int minStepX;
	/**
	 * Largest block height as 4096ths of Geometry.secondLength; a scaled result of 1 or less makes
	 * a refresh draw nothing.
	 */
	int maxStepY;
	/**
	 * In fillSmoothRun, the 4096ths of extent used as the bound for a random cut to the fade
	 * distance.
	 */
	int octaveCount;
	/**
	 * Times 4 it gives 4096, the full strength that fillSmoothRun writes.
	 */
	static final int LIMIT_1024 = 1024;
	static final int HALF_STEP = 409;
	static final int UNIT = 1024;
	static final int UNIT_B = 1024;
	/**
	 * Nonzero makes fade corners take the smaller of the row and column fades instead of their
	 * fixed-point product.
	 */
	int mirrorFlag;
	/**
	 * Bound for a random amount taken off full strength for each block; 0 keeps every block at
	 * 4096.
	 */
	int jitter;
	static final int BASE_ZERO_A = 0;
	static final int BASE_ZERO_B = 0;
	/**
	 * Smallest block height as 4096ths of Geometry.secondLength.
	 */
	int minStepY;
	/**
	 * Seeds the single Random of each refresh, so a refresh with unchanged settings repeats the
	 * same layout.
	 */
	int seed;
	static final int UNIT_C = 1024;
	static final int THIRD_STEP = 819;
	static final int SCALE_2048 = 2048;
	/**
	 * This is set on each refresh in the row getters (getAltRow and its copies) and read by fillSmoothRun. It is 0
	 * until the first refresh.
	 */
	int extent;
	static final int BASE_ZERO_C = 0;
	/**
	 * Largest block width as 4096ths of the texture width.
	 */
	int maxStepX;

	/**
	 * Reads one config field of this generator, selected by index.
	 */
	@Override
	void onLink(int n, Buffer buf) {
		// Indexes 0 and 6 read one unsigned byte and the others an unsigned short; each value is
		// stored times a per-field factor, and every use multiplies by its own factor. An index
		// outside 0 to 8 reads nothing and changes no field.
		switch (n) {
			case 0:
				seed = buf.readUnsignedByte((short) 27782) * -275921677;
				break;
			case 1:
				minStepX = buf.readUnsignedShort((byte) 16) * 1947116521;
				break;
			case 2:
				maxStepX = buf.readUnsignedShort((byte) -19) * -1101626115;
				break;
			case 3:
				minStepY = buf.readUnsignedShort((byte) -30) * -468513357;
				break;
			case 4:
				maxStepY = buf.readUnsignedShort((byte) 3) * -1957569515;
				break;
			case 5:
				spreadScale = buf.readUnsignedShort((byte) 7) * 1210213939;
				break;
			case 6:
				mirrorFlag = buf.readUnsignedByte((short) 14727) * 50423929;
				break;
			case 7:
				octaveCount = buf.readUnsignedShort((byte) -20) * -798716247;
				break;
			case 8:
				jitter = buf.readUnsignedShort((byte) -9) * 1923652745;
				break;
		}
	}

	public TextureGenerator() {
		// The field defaults below apply until a field reader (onLink and its copies) overwrites them.
		super(0, true);
		try {
			seed = 0;
			minStepX = 982492160;
			maxStepX = -1272453120;
			minStepY = 1651565307;
			maxStepY = -1226631377;
			spreadScale = -1986475008;
			mirrorFlag = 0;
			octaveCount = -1841650688;
			jitter = -1569577984;
		} catch (RuntimeException e) {
			// Rethrows through ExceptionWrapper.wrap, tagged with a fixed label for this
			// constructor.
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahn.<init>(").append(')').toString());
		}
	}

	/**
	 * Fills a {@code width} x {@code h} block starting at column {@code x},
	 * row {@code y}, wrapping horizontally. When the fade distance is positive,
	 * the block fades in over {@code min(width / 2, fade)} columns from the
	 * left and right edges and {@code min(h / 2, fade)} rows from the top and
	 * bottom edges; {@code mirrorFlag} selects taking the minimum of both fades
	 * instead of their product.
	 */
	final void fillSmoothRun(Random rand, int[][] dst, int x, int y, int width, int h, short mirror) {
		try {
			// 4096 is full strength in the 12-bit fixed point used throughout, where products are
			// shifted right by 12.
			int o = 4096;
			if (jitter * -846095943 > 0) {
				if (mirror == 380) {
					throw new IllegalStateException();
				}
				// With jitter, strength drops by a random draw bounded by jitter; for example,
				// 4096 minus a draw of 300 gives 3796.
				o = LIMIT_1024 * 4 - RandomUtil.nextBoundedInt(rand, jitter * -846095943, (byte) 29);
			}
			// m is octaveCount's share of extent in 4096ths; for example, extent 16 with a share
			// of 2048 gives m = 8, so the fade distance n becomes 16 minus a random draw bounded
			// by 8.
			int m = (octaveCount * 46658969 * (extent * -789137229)) >> 12;
			int n = -789137229 * extent;
			if (m > 0) {
				if (mirror == 380) {
					return;
				}
				n -= RandomUtil.nextBoundedInt(rand, m, (byte) 31);
			}
			// Only one width is subtracted, so a start column must be below twice the width to
			// land in range.
			if (x >= Geometry.lengthX * -1068605701) {
				if (mirror == 380) {
					while (true) {
					}
				}
				x -= -1068605701 * Geometry.lengthX;
			}
			// No fade: the whole block gets strength o, and a block running past the right edge is
			// split into a part up to the edge and a part from column 0.
			if (n <= 0) {
				int p;
				if (x + width > Geometry.lengthX * -1068605701) {
					if (mirror == 380) {
						throw new IllegalStateException();
					}
					// p is the columns left before the edge; for example, width 256, x 240 and a
					// block width of 40 give 16 columns at the end and 24 from column 0.
					p = -1068605701 * Geometry.lengthX - x;
					for (int q = 0; q < h; q++) {
						int[] row = dst[y + q];
						ArrayUtil.fill(row, x, p, o);
						ArrayUtil.fill(row, 0, width - p, o);
					}
				} else {
					for (int q = 0; q < h; q++) {
						if (mirror == 380) {
							throw new IllegalStateException();
						}
						ArrayUtil.fill(dst[y + q], x, width, o);
					}
				}
				return;
			}
			if (mirror == 380) {
				return;
			}
			// A block with no rows or no columns draws nothing.
			if (h <= 0) {
				return;
			}
			if (width <= 0) {
				return;
			}
			// Capping each fade at half the block keeps opposite fades from overlapping; with
			// width 1 or h 1 that fade is 0, so its loops and divisions are skipped.
			int fadeH = width / 2;
			int fadeV = h / 2;
			if (fadeH >= n) {
				fadeH = n;
			} else if (mirror == 380) {
				throw new IllegalStateException();
			}
			int fadeVh = fadeV < n ? fadeV : n;
			// rightX is where the unfaded middle begins and mid is its length; for example, x 10,
			// width 20 and fadeH 5 give a middle from 15 spanning 10 columns, with 5 fade columns
			// on each side.
			int rightX = x + fadeH;
			int mid = width - 2 * fadeH;
			for (int row = 0; row < h; row++) {
				if (mirror == 380) {
					return;
				}
				int[] px = dst[y + row];
				int fillScale;
				// Top fade rows: strength rises linearly from 0 at the first row; for example, o
				// 4096, fadeVh 4 and row 1 give fillScale 1024.
				if (row < fadeVh) {
					if (mirror == 380) {
						throw new IllegalStateException();
					}
					fillScale = o * row / fadeVh;
					// Corner cells combine the row and column fades. For example, colFade 2048
					// with fillScale 1024 gives 1024 in this minimum branch, against (2048 * 1024)
					// >> 12 = 512 in the product branch.
					if (0 != mirrorFlag * 1346404809) {
						for (int col = 0; col < fadeH; col++) {
							int colFade = o * col / fadeH;
							// Edge columns wrap by AND with the Geometry.maxIndex value, while the
							// middle fill below wraps by splitting at the width.
							int leftIdx = x + col & Geometry.maxIndex * 1706042929;
							int rightIdx = x + width - col - 1 & 1706042929 * Geometry.maxIndex;
							int v = colFade < fillScale ? colFade : fillScale;
							// Both edges are written at the same distance col from their side, so
							// the column fade is symmetric.
							px[rightIdx] = v;
							px[leftIdx] = v;
						}
					} else {
						if (mirror == 380) {
							return;
						}
						for (int col = 0; col < fadeH; col++) {
							if (mirror == 380) {
								throw new IllegalStateException();
							}
							int colFade = o * col / fadeH;
							px[x + col & Geometry.maxIndex * 1706042929] = px[x + width - col - 1 & 1706042929 * Geometry.maxIndex] = colFade
									* fillScale >> 12;
						}
					}
					// The middle run wraps like the flat case: from rightX up to the width, then
					// the rest from column 0.
					if (rightX + mid > Geometry.lengthX * -1068605701) {
						if (mirror == 380) {
							while (true) {
							}
						}
						int wrap = Geometry.lengthX * -1068605701 - rightX;
						ArrayUtil.fill(px, rightX, wrap, fillScale);
						ArrayUtil.fill(px, 0, mid - wrap, fillScale);
					} else {
						ArrayUtil.fill(px, rightX, mid, fillScale);
					}
				} else {
					// p counts rows up from the bottom, so the bottom fade mirrors the top one,
					// and the last row, where p is 0, gets strength 0.
					int p = h - row - 1;
					if (p < fadeVh) {
						if (mirror == 380) {
							throw new IllegalStateException();
						}
						int scale = p * o / fadeVh;
						if (0 == 1346404809 * mirrorFlag) {
							if (mirror == 380) {
								throw new IllegalStateException();
							}
							for (int col = 0; col < fadeH; col++) {
								if (mirror == 380) {
									while (true) {
									}
								}
								int colFade = o * col / fadeH;
								px[col + x & Geometry.maxIndex * 1706042929] = px[x + width - col - 1 & Geometry.maxIndex * 1706042929] = colFade
										* scale >> 12;
							}
						} else {
							for (int col = 0; col < fadeH; col++) {
								if (mirror == 380) {
									throw new IllegalStateException();
								}
								int colFade = o * col / fadeH;
								px[col + x & 1706042929 * Geometry.maxIndex] = px[x + width - col - 1 & 1706042929 * Geometry.maxIndex] = colFade < scale
										? colFade
										: scale;
							}
						}
						if (mid + rightX > Geometry.lengthX * -1068605701) {
							if (mirror == 380) {
								throw new IllegalStateException();
							}
							int wrap = Geometry.lengthX * -1068605701 - rightX;
							ArrayUtil.fill(px, rightX, wrap, scale);
							ArrayUtil.fill(px, 0, mid - wrap, scale);
						} else {
							ArrayUtil.fill(px, rightX, mid, scale);
						}
					} else {
						// Rows between the two fades get only the column fade, with the middle at
						// full strength o.
						for (int col = 0; col < fadeH; col++) {
							px[col + x & 1706042929 * Geometry.maxIndex] = px[x + width - col - 1 & 1706042929 * Geometry.maxIndex] = col
									* o / fadeH;
						}
						if (mid + rightX > -1068605701 * Geometry.lengthX) {
							int wrap = -1068605701 * Geometry.lengthX - rightX;
							ArrayUtil.fill(px, rightX, wrap, o);
							ArrayUtil.fill(px, 0, mid - wrap, o);
						} else {
							ArrayUtil.fill(px, rightX, mid, o);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			// Rethrows any RuntimeException through ExceptionWrapper.wrap with a fixed tag for
			// this method.
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahn.bg(").append(')').toString());
		}
	}

	@Override
	void onPrepare(int i) {
		try {
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahn.w(").append(')').toString());
		}
	}

	@Override
	void readNodeEntry(int n, Buffer buf, int p) {
		// Uses the same index-to-field mapping and byte or short widths as onLink, but wraps any
		// RuntimeException before rethrowing it.
		try {
			switch (n) {
				case 0:
					seed = buf.readUnsignedByte((short) 32403) * -275921677;
					break;
				case 1:
					minStepX = buf.readUnsignedShort((byte) 62) * 1947116521;
					break;
				case 2:
					maxStepX = buf.readUnsignedShort((byte) 98) * -1101626115;
					break;
				case 3:
					minStepY = buf.readUnsignedShort((byte) -48) * -468513357;
					break;
				case 4:
					maxStepY = buf.readUnsignedShort((byte) -6) * -1957569515;
					break;
				case 5:
					spreadScale = buf.readUnsignedShort((byte) -18) * 1210213939;
					break;
				case 6:
					mirrorFlag = buf.readUnsignedByte((short) 7074) * 50423929;
					break;
				case 7:
					octaveCount = buf.readUnsignedShort((byte) 23) * -798716247;
					break;
				case 8:
					jitter = buf.readUnsignedShort((byte) 26) * 1923652745;
					break;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahn.z(").append(')').toString());
		}
	}

	@Override
	void onStart() {
	}

	/**
	 * Returns the pixels of row {@code y}. When the buffer needs refreshing,
	 * first lays out rows of randomly sized blocks stacked on top of the
	 * previous row, until a whole row is clipped at the top edge, rasterizing
	 * each block via {@link #fillSmoothRun}.
	 */
	@Override
	int[] getAltRow(int y) {
		// After the fetch, primaryBuffer.miss decides whether the whole texture is regenerated; on
		// a hit, the fetched row is returned as is.
		int[] cached = this.primaryBuffer.getRow(y, -2010223147);
		if (this.primaryBuffer.miss) {
			int[][] pixels = this.primaryBuffer.getRows(-888335369);
			// offA is this row's random horizontal offset, offB is the previous row's and offC is
			// their difference; carry is the x where the next block starts; rowFull stays 1 while
			// every block of the row so far was clipped at the top.
			int offA = 0, offB = 0, offC = 0, carry = 0;
			int rowFull = 1;
			// walkLen counts the blocks in the previous row's list and cnt those in the current
			// one; cnt2 indexes the previous-row block under the current block's start; walkLen2
			// is 1 only for the first row, which rests on height 0.
			int walkLen = 0;
			int walkLen2 = 1;
			int cnt = 0, cnt2 = 0;
			// Block width and height ranges as 4096ths of the texture size; for example, a width
			// of 256 and a minimum of 512 give 32.
			int minStepW = (minStepX * 1418880089 * (Geometry.lengthX * -1068605701)) >> 12;
			int maxStepW = (maxStepX * -613369771 * (-1068605701 * Geometry.lengthX)) >> 12;
			int minStepH = (minStepY * -471963269 * (-307356953 * Geometry.secondLength)) >> 12;
			int maxStepH = (1724191549 * maxStepY * (-307356953 * Geometry.secondLength)) >> 12;
			// With a maximum height of 1 or less, no block is drawn, extent keeps its old value
			// and the row comes back without drawing.
			if (maxStepH <= 1) {
				return pixels[y];
			}
			// extent is set before any block is drawn, because every fillSmoothRun call below
			// reads it.
			extent = 474134139
					* ((spreadScale * -1314978565 * (-1068605701 * Geometry.lengthX / 8)) >> 12);
			// A row whose blocks are each at least minStepW wide, the last one possibly cut
			// shorter, holds at most width / minStepW + 1 of them; for example, 256 / 32 + 1 = 9.
			// A minStepW of 0 makes this division throw ArithmeticException.
			int arrCap = -1068605701 * Geometry.lengthX / minStepW + 1;
			int[][] stepsA = new int[arrCap][3];
			int[][] stepsB = new int[arrCap][3];
			// A fresh Random from seed makes every refresh repeat the same sequence of draws for
			// the same settings.
			Random rand = new Random(32830523 * seed);
			while (true) {
				int w = minStepW + RandomUtil.nextBoundedInt(rand, maxStepW - minStepW, (byte) 51);
				int h = minStepH + RandomUtil.nextBoundedInt(rand, maxStepH - minStepH, (byte) 102);
				int rEnd = carry + w;
				// The last block of a row is cut so the row ends exactly at the width; for
				// example, carry 240 and w 40 with width 256 give w 16.
				if (rEnd > Geometry.lengthX * -1068605701) {
					int rem2 = -1068605701 * Geometry.lengthX;
					w = -1068605701 * Geometry.lengthX - carry;
					rEnd = rem2;
				}
				int max;
				int pos;
				int m;
				int[] waterEntry;
				int thisE;
				// The first row sits on height 0, and later rows look up the previous row's blocks
				// under this one.
				if (walkLen2 != 0) {
					max = 0;
				} else {
					int probe = cnt2;
					waterEntry = stepsA[cnt2];
					pos = 0;
					// shifted is this block's right end in the previous row's frame, wrapped into
					// 0 to width; for example, rEnd 100 and offC -150 with width 256 give 206.
					int shifted = rEnd + offC;
					if (shifted < 0) {
						shifted += Geometry.lengthX * -1068605701;
					}
					if (shifted > -1068605701 * Geometry.lengthX) {
						shifted -= -1068605701 * Geometry.lengthX;
					}
					// Walks the previous row's list in a circle from cnt2 to the block containing
					// shifted, counting in pos the blocks passed. The entries run from 0 to the
					// width with no gaps, since each starts at the previous one's end.
					while (true) {
						if (shifted >= stepsA[probe][0] && shifted <= stepsA[probe][1]) {
							break;
						}
						probe++;
						if (probe >= walkLen) {
							probe = 0;
						}
						pos++;
					}
					// The base height starts at the top of the block under the left end.
					max = waterEntry[2];
					// When this block spans several previous-row blocks, it rests on the tallest
					// one, and each lower one gets a filler from its top up to that height over
					// the overlap, so no gap is left under the new block.
					if (cnt2 != probe) {
						// thisE is this block's left end in the previous row's frame, wrapped the
						// same way as shifted.
						thisE = offC + carry;
						if (thisE < 0) {
							thisE += Geometry.lengthX * -1068605701;
						}
						if (thisE > -1068605701 * Geometry.lengthX) {
							thisE -= -1068605701 * Geometry.lengthX;
						}
						for (m = 1; m <= pos; m++) {
							max = max < stepsA[(cnt2 + m) % walkLen][2] ? stepsA[(cnt2 + m) % walkLen][2]
									: max;
						}
						for (m = 0; m <= pos; m++) {
							int[] entry = stepsA[(cnt2 + m) % walkLen];
							int otherMax = entry[2];
							if (otherMax != max) {
								int a1 = entry[0];
								int a2 = entry[1];
								int start;
								int end;
								// The overlap of [thisE, shifted] with a previous-row block is a
								// direct intersection when the span does not wrap; otherwise it is
								// the part from thisE to the width or from 0 to shifted, chosen by
								// whether that block starts at 0.
								if (thisE < shifted) {
									start = Math.max(thisE, a1);
									end = Math.min(shifted, a2);
								} else if (a1 != 0) {
									start = Math.max(thisE, a1);
									end = -1068605701 * Geometry.lengthX;
								} else {
									start = 0;
									end = Math.min(shifted, a2);
								}
								// Fillers lie in the previous row's frame, so they are drawn at
								// start + offB, from height otherMax with height max - otherMax.
								fillSmoothRun(rand, pixels, start + offB, otherMax, end - start,
										max - otherMax, (short) 4359);
							}
						}
					}
					// The next block starts where this one ends, so its search starts at the block
					// found here.
					cnt2 = probe;
				}
				int h2 = max;
				// A block that would pass the top edge is cut to end there, for example
				// secondLength 128, h2 120 and h 20 give h 8; any block that fits clears rowFull.
				if (h2 + h > Geometry.secondLength * -307356953) {
					h = -307356953 * Geometry.secondLength - h2;
				} else {
					rowFull = 0;
				}
				// At the row's end the last block is drawn; if every block of this row was clipped
				// at the top, the texture is complete and the fetched row is returned.
				if (-1068605701 * Geometry.lengthX == rEnd) {
					fillSmoothRun(rand, pixels, carry + offA, h2, w, h, (short) -17015);
					if (rowFull != 0) {
						return cached;
					}
					rowFull = 1;
					// Records the last block, then swaps the lists so this row becomes the
					// previous row and the old array is reused for the next row.
					int[] entry = stepsB[cnt++];
					entry[0] = carry;
					entry[1] = rEnd;
					entry[2] = h + h2;
					int[][] swap = stepsA;
					stepsA = stepsB;
					stepsB = swap;
					walkLen = cnt;
					cnt = 0;
					offB = offA;
					// Blocks are drawn at their column plus offA, so a new random offset shifts
					// the new row's joints relative to the previous row.
					offA = RandomUtil.nextBoundedInt(rand, -1068605701 * Geometry.lengthX,
							(byte) 46);
					offC = offA - offB;
					carry = 0;
					int shifted = offC;
					if (shifted < 0) {
						shifted += -1068605701 * Geometry.lengthX;
					}
					if (shifted > Geometry.lengthX * -1068605701) {
						shifted -= -1068605701 * Geometry.lengthX;
					}
					// Finds the previous-row block under the new row's column 0.
					for (cnt2 = 0; shifted < stepsA[cnt2][0] || shifted > stepsA[cnt2][1];) {
						if (++cnt2 >= walkLen) {
							cnt2 = 0;
						}
					}
					// From here on, each block rests on the previous row.
					walkLen2 = 0;
				} else {
					// A mid-row block is recorded with top h + h2 for the next row's lookup, then
					// drawn, and carry moves to its right end.
					int[] entry = stepsB[cnt++];
					entry[0] = carry;
					entry[1] = rEnd;
					entry[2] = h + h2;
					fillSmoothRun(rand, pixels, carry + offA, h2, w, h, (short) -17834);
					carry = rEnd;
				}
			}
		}
		// Reached only on a buffer hit, since the refresh loop ends only by returning.
		return cached;
	}

	@Override
	void onReset() {
	}

	@Override
	void onStop() {
	}

	@Override
	int[] getPixelRow(int y, byte z) {
		try {
			int[] cached = this.primaryBuffer.getRow(y, -1990618587);
			if (this.primaryBuffer.miss) {
				int[][] pixels = this.primaryBuffer.getRows(448939026);
				int offA = 0, offB = 0, offC = 0, carry = 0;
				int rowFull = 1;
				int walkLen = 0;
				int walkLen2 = 1;
				int cnt = 0, cnt2 = 0;
				int minStepW = (minStepX * 1418880089 * (Geometry.lengthX * -1068605701)) >> 12;
				int maxStepW = (maxStepX * -613369771 * (-1068605701 * Geometry.lengthX)) >> 12;
				int minStepH = (minStepY * -471963269 * (-307356953 * Geometry.secondLength)) >> 12;
				int maxStepH = (1724191549 * maxStepY * (-307356953 * Geometry.secondLength)) >> 12;
				if (maxStepH <= 1) {
					if (z != 4) {
						while (true) {
						}
					}
					return pixels[y];
				}
				extent = 474134139
						* ((spreadScale * -1314978565 * (-1068605701 * Geometry.lengthX / 8)) >> 12);
				// The same row capacity as in getAltRow; a scaled minimum width of 0 throws here
				// and is then wrapped.
				int arrCap = -1068605701 * Geometry.lengthX / minStepW + 1;
				int[][] stepsA = new int[arrCap][3];
				int[][] stepsB = new int[arrCap][3];
				Random rand = new Random(32830523 * seed);
				while (true) {
					int w = minStepW + RandomUtil.nextBoundedInt(rand, maxStepW - minStepW, (byte) 101);
					int h = minStepH + RandomUtil.nextBoundedInt(rand, maxStepH - minStepH, (byte) 71);
					int rEnd = carry + w;
					if (rEnd > Geometry.lengthX * -1068605701) {
						if (z != 4) {
							throw new IllegalStateException();
						}
						int rem2 = -1068605701 * Geometry.lengthX;
						w = -1068605701 * Geometry.lengthX - carry;
						rEnd = rem2;
					}
					int max;
					int pos;
					int m;
					int[] waterEntry;
					int thisE;
					if (walkLen2 != 0) {
						max = 0;
					} else {
						if (z != 4) {
							while (true) {
							}
						}
						int probe = cnt2;
						waterEntry = stepsA[cnt2];
						pos = 0;
						int shifted = rEnd + offC;
						if (shifted < 0) {
							if (z != 4) {
								throw new IllegalStateException();
							}
							shifted += Geometry.lengthX * -1068605701;
						}
						if (shifted > -1068605701 * Geometry.lengthX) {
							shifted -= -1068605701 * Geometry.lengthX;
						}
						while (true) {
							if (shifted >= stepsA[probe][0]) {
								if (z != 4) {
									throw new IllegalStateException();
								}
								if (shifted <= stepsA[probe][1]) {
									break;
								}
							}
							probe++;
							if (probe >= walkLen) {
								if (z != 4) {
									throw new IllegalStateException();
								}
								probe = 0;
							}
							pos++;
						}
						if (z != 4) {
							throw new IllegalStateException();
						}
						max = waterEntry[2];
						if (cnt2 != probe) {
							if (z != 4) {
								throw new IllegalStateException();
							}
							thisE = offC + carry;
							if (thisE < 0) {
								thisE += Geometry.lengthX * -1068605701;
							}
							if (thisE > -1068605701 * Geometry.lengthX) {
								if (z != 4) {
									throw new IllegalStateException();
								}
								thisE -= -1068605701 * Geometry.lengthX;
							}
							for (m = 1; m <= pos; m++) {
								if (z != 4) {
									while (true) {
									}
								}
								max = max < stepsA[(cnt2 + m) % walkLen][2] ? stepsA[(cnt2 + m) % walkLen][2]
										: max;
							}
							for (m = 0; m <= pos; m++) {
								if (z != 4) {
									throw new IllegalStateException();
								}
								int[] entry = stepsA[(cnt2 + m) % walkLen];
								int otherMax = entry[2];
								if (otherMax != max) {
									if (z != 4) {
										throw new IllegalStateException();
									}
									int start;
									int end;
									int a1 = entry[0];
									int a2 = entry[1];
									if (thisE < shifted) {
										if (z != 4) {
											throw new IllegalStateException();
										}
										start = Math.max(thisE, a1);
										end = Math.min(shifted, a2);
									} else if (a1 != 0) {
										start = Math.max(thisE, a1);
										end = -1068605701 * Geometry.lengthX;
									} else {
										if (z != 4) {
											throw new IllegalStateException();
										}
										start = 0;
										end = Math.min(shifted, a2);
									}
									// Fillers for lower previous-row blocks, drawn in the previous
									// row's frame as in getAltRow.
									fillSmoothRun(rand, pixels, start + offB, otherMax, end - start,
											max - otherMax, (short) 4828);
								}
							}
						}
						cnt2 = probe;
					}
					int h2 = max;
					if (h2 + h > Geometry.secondLength * -307356953) {
						if (z != 4) {
							while (true) {
							}
						}
						h = -307356953 * Geometry.secondLength - h2;
					} else {
						rowFull = 0;
					}
					if (-1068605701 * Geometry.lengthX == rEnd) {
						if (z != 4) {
							throw new IllegalStateException();
						}
						fillSmoothRun(rand, pixels, carry + offA, h2, w, h, (short) -5615);
						if (rowFull != 0) {
							if (z != 4) {
								while (true) {
								}
							}
							return cached;
						}
						rowFull = 1;
						int[] entry = stepsB[cnt++];
						entry[0] = carry;
						entry[1] = rEnd;
						entry[2] = h + h2;
						int[][] swap = stepsA;
						stepsA = stepsB;
						stepsB = swap;
						walkLen = cnt;
						cnt = 0;
						offB = offA;
						offA = RandomUtil.nextBoundedInt(rand, -1068605701 * Geometry.lengthX,
								(byte) 63);
						offC = offA - offB;
						carry = 0;
						int shifted = offC;
						if (shifted < 0) {
							if (z != 4) {
								while (true) {
								}
							}
							shifted += -1068605701 * Geometry.lengthX;
						}
						if (shifted > Geometry.lengthX * -1068605701) {
							shifted -= -1068605701 * Geometry.lengthX;
						}
						cnt2 = 0;
						while (true) {
							if (shifted >= stepsA[cnt2][0]) {
								if (z != 4) {
									throw new IllegalStateException();
								}
								if (shifted <= stepsA[cnt2][1]) {
									if (z != 4) {
										while (true) {
										}
									}
									break;
								}
							}
							if (++cnt2 >= walkLen) {
								if (z != 4) {
									throw new IllegalStateException();
								}
								cnt2 = 0;
							}
						}
						walkLen2 = 0;
					} else {
						int[] entry = stepsB[cnt++];
						entry[0] = carry;
						entry[1] = rEnd;
						entry[2] = h + h2;
						fillSmoothRun(rand, pixels, carry + offA, h2, w, h, (short) 10340);
						carry = rEnd;
					}
				}
			}
			return cached;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahn.v(").append(')').toString());
		}
	}

	@Override
	void onDetach(int n, Buffer buf) {
		switch (n) {
			case 0:
				seed = buf.readUnsignedByte((short) 9224) * -275921677;
				break;
			case 1:
				minStepX = buf.readUnsignedShort((byte) 72) * 1947116521;
				break;
			case 2:
				maxStepX = buf.readUnsignedShort((byte) -97) * -1101626115;
				break;
			case 3:
				minStepY = buf.readUnsignedShort((byte) -35) * -468513357;
				break;
			case 4:
				maxStepY = buf.readUnsignedShort((byte) 75) * -1957569515;
				break;
			case 5:
				spreadScale = buf.readUnsignedShort((byte) 69) * 1210213939;
				break;
			case 6:
				mirrorFlag = buf.readUnsignedByte((short) 11870) * 50423929;
				break;
			case 7:
				octaveCount = buf.readUnsignedShort((byte) -30) * -798716247;
				break;
			case 8:
				jitter = buf.readUnsignedShort((byte) 52) * 1923652745;
				break;
		}
	}

	@Override
	void onAttach(int n, Buffer buf) {
		switch (n) {
			case 0:
				seed = buf.readUnsignedByte((short) 24719) * -275921677;
				break;
			case 1:
				minStepX = buf.readUnsignedShort((byte) -20) * 1947116521;
				break;
			case 2:
				maxStepX = buf.readUnsignedShort((byte) 21) * -1101626115;
				break;
			case 3:
				minStepY = buf.readUnsignedShort((byte) 61) * -468513357;
				break;
			case 4:
				maxStepY = buf.readUnsignedShort((byte) 12) * -1957569515;
				break;
			case 5:
				spreadScale = buf.readUnsignedShort((byte) 27) * 1210213939;
				break;
			case 6:
				mirrorFlag = buf.readUnsignedByte((short) 22442) * 50423929;
				break;
			case 7:
				octaveCount = buf.readUnsignedShort((byte) -44) * -798716247;
				break;
			case 8:
				jitter = buf.readUnsignedShort((byte) -42) * 1923652745;
				break;
		}
	}

	@Override
	int[] getColumnData(int y) {
		int[] cached = this.primaryBuffer.getRow(y, -1991320426);
		if (this.primaryBuffer.miss) {
			int[][] pixels = this.primaryBuffer.getRows(-1672520375);
			int offA = 0, offB = 0, offC = 0, carry = 0;
			int rowFull = 1;
			int walkLen = 0;
			int walkLen2 = 1;
			int cnt = 0, cnt2 = 0;
			int minStepW = (minStepX * 1418880089 * (Geometry.lengthX * -1068605701)) >> 12;
			int maxStepW = (maxStepX * -613369771 * (-1068605701 * Geometry.lengthX)) >> 12;
			int minStepH = (minStepY * -471963269 * (-307356953 * Geometry.secondLength)) >> 12;
			int maxStepH = (1724191549 * maxStepY * (-307356953 * Geometry.secondLength)) >> 12;
			if (maxStepH <= 1) {
				return pixels[y];
			}
			extent = 474134139
					* ((spreadScale * -1314978565 * (-1068605701 * Geometry.lengthX / 8)) >> 12);
			// The same capacity bound as getAltRow, so a scaled minimum width of 0 throws
			// ArithmeticException unwrapped.
			int arrCap = -1068605701 * Geometry.lengthX / minStepW + 1;
			int[][] stepsA = new int[arrCap][3];
			int[][] stepsB = new int[arrCap][3];
			Random rand = new Random(32830523 * seed);
			while (true) {
				int w = minStepW + RandomUtil.nextBoundedInt(rand, maxStepW - minStepW, (byte) 84);
				int h = minStepH + RandomUtil.nextBoundedInt(rand, maxStepH - minStepH, (byte) 126);
				int rEnd = carry + w;
				if (rEnd > Geometry.lengthX * -1068605701) {
					int rem2 = -1068605701 * Geometry.lengthX;
					w = -1068605701 * Geometry.lengthX - carry;
					rEnd = rem2;
				}
				int max;
				int pos;
				int m;
				int[] waterEntry;
				int thisE;
				if (walkLen2 != 0) {
					max = 0;
				} else {
					int probe = cnt2;
					waterEntry = stepsA[cnt2];
					pos = 0;
					int shifted = rEnd + offC;
					if (shifted < 0) {
						shifted += Geometry.lengthX * -1068605701;
					}
					if (shifted > -1068605701 * Geometry.lengthX) {
						shifted -= -1068605701 * Geometry.lengthX;
					}
					while (true) {
						if (shifted >= stepsA[probe][0] && shifted <= stepsA[probe][1]) {
							break;
						}
						probe++;
						if (probe >= walkLen) {
							probe = 0;
						}
						pos++;
					}
					max = waterEntry[2];
					if (cnt2 != probe) {
						thisE = offC + carry;
						if (thisE < 0) {
							thisE += Geometry.lengthX * -1068605701;
						}
						if (thisE > -1068605701 * Geometry.lengthX) {
							thisE -= -1068605701 * Geometry.lengthX;
						}
						for (m = 1; m <= pos; m++) {
							max = max < stepsA[(cnt2 + m) % walkLen][2] ? stepsA[(cnt2 + m) % walkLen][2]
									: max;
						}
						for (m = 0; m <= pos; m++) {
							int[] entry = stepsA[(cnt2 + m) % walkLen];
							int otherMax = entry[2];
							if (otherMax != max) {
								int a1 = entry[0];
								int a2 = entry[1];
								int start;
								int end;
								if (thisE < shifted) {
									start = Math.max(thisE, a1);
									end = Math.min(shifted, a2);
								} else if (a1 != 0) {
									start = Math.max(thisE, a1);
									end = -1068605701 * Geometry.lengthX;
								} else {
									start = 0;
									end = Math.min(shifted, a2);
								}
								fillSmoothRun(rand, pixels, start + offB, otherMax, end - start,
										max - otherMax, (short) 14719);
							}
						}
					}
					cnt2 = probe;
				}
				int h2 = max;
				if (h2 + h > Geometry.secondLength * -307356953) {
					h = -307356953 * Geometry.secondLength - h2;
				} else {
					rowFull = 0;
				}
				if (-1068605701 * Geometry.lengthX == rEnd) {
					fillSmoothRun(rand, pixels, carry + offA, h2, w, h, (short) -13026);
					if (rowFull != 0) {
						return cached;
					}
					rowFull = 1;
					int[] entry = stepsB[cnt++];
					entry[0] = carry;
					entry[1] = rEnd;
					entry[2] = h + h2;
					int[][] swap = stepsA;
					stepsA = stepsB;
					stepsB = swap;
					walkLen = cnt;
					cnt = 0;
					offB = offA;
					offA = RandomUtil.nextBoundedInt(rand, -1068605701 * Geometry.lengthX,
							(byte) 53);
					offC = offA - offB;
					carry = 0;
					int shifted = offC;
					if (shifted < 0) {
						shifted += -1068605701 * Geometry.lengthX;
					}
					if (shifted > Geometry.lengthX * -1068605701) {
						shifted -= -1068605701 * Geometry.lengthX;
					}
					for (cnt2 = 0; shifted < stepsA[cnt2][0] || shifted > stepsA[cnt2][1];) {
						if (++cnt2 >= walkLen) {
							cnt2 = 0;
						}
					}
					walkLen2 = 0;
				} else {
					int[] entry = stepsB[cnt++];
					entry[0] = carry;
					entry[1] = rEnd;
					entry[2] = h + h2;
					fillSmoothRun(rand, pixels, carry + offA, h2, w, h, (short) -23170);
					carry = rEnd;
				}
			}
		}
		return cached;
	}

	@Override
	void onSetup(int n, Buffer buf) {
		switch (n) {
			case 0:
				seed = buf.readUnsignedByte((short) 8328) * -275921677;
				break;
			case 1:
				minStepX = buf.readUnsignedShort((byte) 55) * 1947116521;
				break;
			case 2:
				maxStepX = buf.readUnsignedShort((byte) -54) * -1101626115;
				break;
			case 3:
				minStepY = buf.readUnsignedShort((byte) -58) * -468513357;
				break;
			case 4:
				maxStepY = buf.readUnsignedShort((byte) 20) * -1957569515;
				break;
			case 5:
				spreadScale = buf.readUnsignedShort((byte) 39) * 1210213939;
				break;
			case 6:
				mirrorFlag = buf.readUnsignedByte((short) 6581) * 50423929;
				break;
			case 7:
				octaveCount = buf.readUnsignedShort((byte) -60) * -798716247;
				break;
			case 8:
				jitter = buf.readUnsignedShort((byte) -51) * 1923652745;
				break;
		}
	}

	@Override
	void onUpdate(int n, Buffer buf) {
		switch (n) {
			case 0:
				seed = buf.readUnsignedByte((short) 13432) * -275921677;
				break;
			case 1:
				minStepX = buf.readUnsignedShort((byte) -44) * 1947116521;
				break;
			case 2:
				maxStepX = buf.readUnsignedShort((byte) -42) * -1101626115;
				break;
			case 3:
				minStepY = buf.readUnsignedShort((byte) -35) * -468513357;
				break;
			case 4:
				maxStepY = buf.readUnsignedShort((byte) -6) * -1957569515;
				break;
			case 5:
				spreadScale = buf.readUnsignedShort((byte) -27) * 1210213939;
				break;
			case 6:
				mirrorFlag = buf.readUnsignedByte((short) 8769) * 50423929;
				break;
			case 7:
				octaveCount = buf.readUnsignedShort((byte) 19) * -798716247;
				break;
			case 8:
				jitter = buf.readUnsignedShort((byte) -36) * 1923652745;
				break;
		}
	}

	/**
	 * Pushes the definition value of the active layer's entry onto the int
	 * stack.
	 */
	static final void pushValue(ScriptState ctx, int mode) {
		try {
			ScriptFrame sf;
			// useSecondaryLayer picks which frame's entry is read.
			if (ctx.useSecondaryLayer) {
				if (mode != 1690053322) {
					throw new IllegalStateException();
				}
				sf = ctx.secondaryLayer;
			} else {
				sf = ctx.primaryLayer;
			}
			ObjectDefinition def = sf.entry;
			// The stack pointer is adjusted inside the index expression, so it changes before the
			// write, and fontId, after its multiplier, lands one below the adjusted pointer.
			ctx.intStack[(ctx.intStackPointer -= 1190957963) * -1511128099 - 1] = def.fontId * -330785295;
		} catch (RuntimeException e) {
			// Rethrows any RuntimeException through ExceptionWrapper.wrap with a fixed tag for
			// this method.
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahn.qh(").append(')').toString());
		}
	}
}
