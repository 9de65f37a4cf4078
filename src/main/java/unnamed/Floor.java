package unnamed;

/**
 * A floor of type 1 of the Vorbis format, read from the setup bits: a piecewise-linear spectral
 * envelope given by points on a grid of x positions. decode reads one packet's point values;
 * synthesize draws the envelope through them and multiplies the spectrum by it.
 */
public class Floor {

	/**
	 * The amplitude for each value of the drawn envelope, 0 to 255: a dB scale from about -140 dB
	 * to 0 dB.
	 */
	static final float[] INVERSE_DB = new float[256];

	static {
		for (int i = 0; i < 256; i++)
			INVERSE_DB[i] = (float) Math.pow(1.0649863E-7, (255 - i) / 255.0);
	}

	static final int[] RANGES = { 256, 128, 86, 64 };

	int[] partitionClasses;
	int[] classDimensions;
	int[] classSubclasses;
	int[] classMasterBooks;
	int[][] subclassBooks;
	int multiplier;
	int[] xList;
	int[] values;
	boolean[] used;

	Floor() {
		// the floor type, always 1 here
		VorbisStream.readBits(16);
		// Five bits allow up to 31 partitions, each naming a class of 0 to 15.
		int partitions = VorbisStream.readBits(5);
		partitionClasses = new int[partitions];
		int maxClass = -1;
		for (int i = 0; i < partitions; i++) {
			partitionClasses[i] = VorbisStream.readBits(4);
			if (partitionClasses[i] > maxClass)
				maxClass = partitionClasses[i];
		}
		// Classes are sized by the highest index used, so every class up to it is read, referenced
		// or not.
		classDimensions = new int[maxClass + 1];
		classSubclasses = new int[maxClass + 1];
		classMasterBooks = new int[maxClass + 1];
		subclassBooks = new int[maxClass + 1][];
		for (int c = 0; c <= maxClass; c++) {
			classDimensions[c] = VorbisStream.readBits(3) + 1;
			classSubclasses[c] = VorbisStream.readBits(2);
			// Without subclasses no master book is read; classMasterBooks stays 0 and decode does
			// not use it.
			if (classSubclasses[c] != 0)
				classMasterBooks[c] = VorbisStream.readBits(8);
			subclassBooks[c] = new int[1 << classSubclasses[c]];
			for (int j = 0; j < subclassBooks[c].length; j++)
				subclassBooks[c][j] = VorbisStream.readBits(8) - 1;
		}
		// multiplier 1 to 4 selects the y range from RANGES: 256, 128, 86 or 64.
		multiplier = VorbisStream.readBits(2) + 1;
		int rangeBits = VorbisStream.readBits(4);
		int count = 2;
		for (int i = 0; i < partitions; i++)
			count += classDimensions[partitionClasses[i]];
		xList = new int[count];
		xList[0] = 0;
		// The end points sit at x 0 and 2^rangeBits, before the partitions' points. Example:
		// rangeBits 7 puts the second at 128.
		xList[1] = 1 << rangeBits;
		int n = 2;
		for (int i = 0; i < partitions; i++) {
			for (int j = 0; j < classDimensions[partitionClasses[i]]; j++)
				xList[n++] = VorbisStream.readBits(rangeBits);
		}
		values = new int[count];
		used = new boolean[count];
	}

	/**
	 * Example: bitsFor(255) is 8 and bitsFor(85) is 7, the widths decode reads for ranges 256 and
	 * 86.
	 */
	static int bitsFor(int value) {
		int bits = 0;
		while (value > 0) {
			bits++;
			value >>>= 1;
		}
		return bits;
	}

	/**
	 * Reads the point values of one packet. False means the floor is unused in this packet, so the
	 * channel is silent.
	 */
	boolean decode() {
		if (VorbisStream.readBit() == 0)
			return false;
		int range = RANGES[multiplier - 1];
		int bits = bitsFor(range - 1);
		values[0] = VorbisStream.readBits(bits);
		values[1] = VorbisStream.readBits(bits);
		int offset = 2;
		for (int i = 0; i < partitionClasses.length; i++) {
			int c = partitionClasses[i];
			int subBits = classSubclasses[c];
			// choice packs one subclass per dimension, subBits each, lowest first. Example:
			// subBits 2 and choice 13 give subclass 1, then 3.
			int subMask = (1 << subBits) - 1;
			int choice = 0;
			if (subBits > 0)
				choice = VorbisStream.codebooks[classMasterBooks[c]].readEntry();
			for (int j = 0; j < classDimensions[c]; j++) {
				int book = subclassBooks[c][choice & subMask];
				choice >>>= subBits;
				values[offset++] = book >= 0 ? VorbisStream.codebooks[book].readEntry() : 0;
			}
		}
		return true;
	}

	/**
	 * The y of the line from (x0, y0) to (x1, y1) at x.
	 */
	static int predict(int x0, int y0, int x1, int y1, int x) {
		int dy = y1 - y0;
		int adx = x1 - x0;
		// Integer division truncates, so the prediction rounds toward y0.
		int err = Math.abs(dy) * (x - x0);
		int off = err / adx;
		return dy < 0 ? y0 - off : y0 + off;
	}

	/**
	 * Draws the line from (x0, y0) to (x1, y1), multiplying out[x] by the amplitude for each x
	 * below n.
	 */
	static void line(int x0, int y0, int x1, int y1, float[] out, int n) {
		int dy = y1 - y0;
		int adx = x1 - x0;
		int ady = Math.abs(dy);
		// The whole step per x is base, and the remainder ady builds up in err. Example: dy 7 over
		// adx 3 gives base 2, sy 3 and remainder 1.
		int base = dy / adx;
		int sy = dy < 0 ? base - 1 : base + 1;
		ady -= Math.abs(base) * adx;
		int x = x0;
		int y = y0;
		int err = 0;
		if (x < n)
			out[x] *= INVERSE_DB[y & 0xff];
		// Stops before x1, whose sample the next segment or the tail loop draws.
		for (x++; x < x1 && x < n; x++) {
			err += ady;
			if (err >= adx) {
				err -= adx;
				y += sy;
			} else {
				y += base;
			}
			out[x] *= INVERSE_DB[y & 0xff];
		}
	}

	/**
	 * Works out the final point values from the packet's values and multiplies the first n
	 * entries of out by the envelope through them.
	 */
	void synthesize(float[] out, int n) {
		int count = xList.length;
		int range = RANGES[multiplier - 1];
		used[0] = true;
		used[1] = true;
		int[] finalY = new int[count];
		finalY[0] = values[0];
		finalY[1] = values[1];
		for (int i = 2; i < count; i++) {
			int low = 0;
			int high = 1;
			int lowX = -1;
			int highX = Integer.MAX_VALUE;
			// the nearest points already placed, on either side of this one
			for (int j = 0; j < i; j++) {
				if (xList[j] < xList[i] && xList[j] > lowX) {
					low = j;
					lowX = xList[j];
				}
				if (xList[j] > xList[i] && xList[j] < highX) {
					high = j;
					highX = xList[j];
				}
			}
			int predicted = predict(xList[low], finalY[low], xList[high], finalY[high], xList[i]);
			int value = values[i];
			int highRoom = range - predicted;
			int lowRoom = predicted;
			// room is twice the nearer edge's distance. Example: range 256, predicted 10: value 25
			// gives 25, value 3 gives 8 and value 4 gives 12.
			int room = (highRoom < lowRoom ? highRoom : lowRoom) << 1;
			if (value != 0) {
				used[low] = true;
				used[high] = true;
				used[i] = true;
				if (value >= room) {
					if (highRoom > lowRoom)
						finalY[i] = value - lowRoom + predicted;
					else
						finalY[i] = predicted - value + highRoom - 1;
				} else if ((value & 1) != 0) {
					finalY[i] = predicted - (value + 1 >> 1);
				} else {
					finalY[i] = predicted + (value >> 1);
				}
			} else {
				// A zero value leaves the point unused, so the envelope is drawn straight past it.
				used[i] = false;
				finalY[i] = predicted;
			}
		}
		// the points in x order
		Integer[] order = new Integer[count];
		for (int i = 0; i < count; i++)
			order[i] = i;
		// xList is in bitstream order, and the lines must be drawn left to right.
		java.util.Arrays.sort(order, (a, b) -> xList[a] - xList[b]);
		int lx = 0;
		int ly = finalY[order[0]] * multiplier;
		for (int k = 1; k < count; k++) {
			int i = order[k];
			if (!used[i])
				continue;
			int hx = xList[i];
			int hy = finalY[i] * multiplier;
			if (lx < hx)
				line(lx, ly, hx, hy, out, n);
			lx = hx;
			ly = hy;
		}
		// Past the last used point the envelope holds that value up to n.
		for (int x = lx; x < n; x++)
			out[x] *= INVERSE_DB[ly & 0xff];
	}
}
