/*
 * Builds rows of a pattern in which every value is either 0 or 4096. The three row methods share
 * one body. For row pos, each takes the row array from primaryBuffer, and only when
 * primaryBuffer.miss is set does it fill every column from Geometry's ratio tables using period,
 * phase and threshold. The pid-keyed hooks (onLink, onSetup, onUpdate and the rest) set those
 * three fields from a Buffer and all decode them the same way, so the pattern follows whichever
 * hook ran last.
 */
package unnamed;

public class PatternEffect extends BaseLayer {
	/**
	 * Scales the vertical ratio ratiosY into the cell index py and the in-cell offset cy, the same
	 * way period scales the horizontal ratio.
	 */
	int phase;
    static int sharedCounter;
	/**
	 * Scales the horizontal ratio into the cell index px and the in-cell offset cx. Every write
	 * multiplies by 145181587 and every read by 1193839259, and new code touching the field must
	 * use the same pair.
	 */
	int period;
	public static Group soundBank;

	@Override
	int[] getAltRow(int pos) {
		// When miss is false, the array from primaryBuffer is returned untouched, so a row is
		// computed only on a miss.
		int[] out = primaryBuffer.getRow(pos, -1659942297);
		if (primaryBuffer.miss) {
			// Example with a horizontal scale of 4 and fx = 1500: px = 6000 >> 12 = 1 and cx = 4 *
			// (1500 % 1024) = 1904. px counts whole cells, and cx is the position inside the cell
			// stretched back to the 0..4096 range. The scale must lie in 1..4096, or 4096 / scale
			// is 0 and the modulo throws ArithmeticException.
			for (int x = 0; x < Geometry.lengthX * -1068605701; x++) {
				int fx = Geometry.ratiosX[x];
				int fy = Geometry.ratiosY[pos];
				int px = (fx * (period * 1193839259)) >> 12;
				int py = (fy * (1921718943 * phase)) >> 12;
				int cx = (period * 1193839259) * (fx % (4096 / (period * 1193839259)));
				int cy = (1921718943 * phase) * (fy % (4096 / (1921718943 * phase)));
				// Inside the band cy < threshold, a column can be lit only when its diagonal index
				// (px - py) mod 4 is 1, and then only once cx has reached threshold.
				if (cy < (threshold * 1153663409)) {
					// The two loops bring px - py into 0..3 even when it is negative, which %
					// alone would not do; for example, -3 becomes 1.
					int rx = 0 + px - py;
					while (rx < 0) {
						rx += 4;
					}
					while (rx > -1 + 4) {
						rx -= 4;
					}
					if (rx == 1) {
						if (cx >= (threshold * 1153663409)) {
							out[x] = 4096;
							continue;
						}
						out[x] = 0;
						continue;
					}
					out[x] = 0;
					continue;
				}
				// Outside the band, a column is lit when cx reaches threshold, and otherwise only
				// when the diagonal index is 0.
				if (cx >= (threshold * 1153663409)) {
					out[x] = 4096;
				} else {
					int ry = 0 + px - py;
					while (ry < 0) {
						ry += 4;
					}
					while (ry > -1 + 4) {
						ry -= 4;
					}
					if (ry > 0) {
						out[x] = 0;
					} else {
						out[x] = 4096;
					}
				}
			}
		}
		return out;
	}

	public PatternEffect() {
		super(0, true);
		// Starting values for the three parameters, which the pid hooks overwrite.
		period = 145181587;
		phase = 1302954335;
		threshold = 1505186956;
	}

	@Override
	void onLink(int pid, Buffer in) {
		// pid 0 reads a short into period, pid 1 a short into phase and pid 2 a byte into
		// threshold. Any other pid reads nothing, so the Buffer position does not move.
		switch (pid) {
		case 0:
			period = (145181587) * in.readShort((short) 27451);
			break;
		case 1:
			phase = (1302954335) * in.readShort((short) 3150);
			break;
		case 2:
			threshold = (302131025) * in.readByte((byte) 93);
			break;
		}
	}

	/**
	 * Cut-off compared against both in-cell offsets, cx and cy, and filled from a single byte.
	 */
	int threshold;

	@Override
	int[] getPixelRow(int pos, byte b) {
		try {
			// Same computation as getAltRow, but callers must pass b == 4, or the call throws
			// IllegalStateException or does not return. RuntimeExceptions are rethrown through
			// ExceptionWrapper with a fixed label.
			int[] out = primaryBuffer.getRow(pos, -1780747477);
			if (primaryBuffer.miss) {
				if (b != 4) {
					while (true) {
						
					}
				}
				for (int x = 0; x < Geometry.lengthX * -1068605701; x++) {
					if (b != 4)
						throw new IllegalStateException();
					int fx = Geometry.ratiosX[x];
					int fy = Geometry.ratiosY[pos];
					int px = (fx * (period * 1193839259)) >> 12;
					int py = (fy * (1921718943 * phase)) >> 12;
					int cx = (period * 1193839259) * (fx % (4096 / (period * 1193839259)));
					int cy = (1921718943 * phase) * (fy % (4096 / (1921718943 * phase)));
					if (cy < (threshold * 1153663409)) {
						if (b != 4)
							throw new IllegalStateException();
						int rx = 0 + px - py;
						while (rx < 0) {
							if (b != 4)
								throw new IllegalStateException();
							rx += 4;
						}
						while (rx > -1 + 4) {
							rx -= 4;
						}
						if (rx == 1) {
							if (cx >= (threshold * 1153663409)) {
								out[x] = 4096;
								continue;
							}
							out[x] = 0;
							continue;
						}
						if (b != 4)
							throw new IllegalStateException();
						out[x] = 0;
						continue;
					}
					if (cx >= (threshold * 1153663409)) {
						out[x] = 4096;
					} else {
						if (b != 4)
							throw new IllegalStateException();
						int ry = 0 + px - py;
						while (ry < 0) {
							if (b != 4)
								throw new IllegalStateException();
							ry += 4;
						}
						while (ry > -1 + 4) {
							ry -= 4;
						}
						if (ry > 0) {
							if (b != 4)
								throw new IllegalStateException();
							out[x] = 0;
						} else {
							out[x] = 4096;
						}
					}
				}
			}
			return out;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ait.v("
					+ ')');
		}
	}

	@Override
	int[] getColumnData(int pos) {
		// Same row computation as getAltRow; only the second argument passed to getRow differs.
		int[] out = primaryBuffer.getRow(pos, -1918491143);
		if (primaryBuffer.miss) {
			for (int x = 0; x < Geometry.lengthX * -1068605701; x++) {
				int fx = Geometry.ratiosX[x];
				int fy = Geometry.ratiosY[pos];
				int px = (fx * (period * 1193839259)) >> 12;
				int py = (fy * (1921718943 * phase)) >> 12;
				int cx = (period * 1193839259) * (fx % (4096 / (period * 1193839259)));
				int cy = (1921718943 * phase) * (fy % (4096 / (1921718943 * phase)));
				if (cy < (threshold * 1153663409)) {
					int rx = 0 + px - py;
					while (rx < 0) {
						rx += 4;
					}
					while (rx > -1 + 4) {
						rx -= 4;
					}
					if (rx == 1) {
						if (cx >= (threshold * 1153663409)) {
							out[x] = 4096;
							continue;
						}
						out[x] = 0;
						continue;
					}
					out[x] = 0;
					continue;
				}
				if (cx >= (threshold * 1153663409)) {
					out[x] = 4096;
				} else {
					int ry = 0 + px - py;
					while (ry < 0) {
						ry += 4;
					}
					while (ry > -1 + 4) {
						ry -= 4;
					}
					if (ry > 0) {
						out[x] = 0;
					} else {
						out[x] = 4096;
					}
				}
			}
		}
		return out;
	}

	static final int MODE_B = 1;
	static final int LIMIT = 204;
	static final int MODE_A = 1;
	static final int STEP = 4;

	@Override
	void onDetach(int pid, Buffer in) {
		// Same parameter decoding as onLink.
		switch (pid) {
		case 0:
			period = (145181587) * in.readShort((short) 30647);
			break;
		case 1:
			phase = (1302954335) * in.readShort((short) 2766);
			break;
		case 2:
			threshold = (302131025) * in.readByte((byte) -83);
			break;
		}
	}

	@Override
	void readNodeEntry(int pid, Buffer in, int vol) {
		try {
			// Same decoding as onLink, with any RuntimeException rethrown through
			// ExceptionWrapper.
			switch (pid) {
			case 0:
				period = (145181587) * in.readShort((short) 27746);
				break;
			case 1:
				phase = (1302954335) * in.readShort((short) 4325);
				break;
			case 2:
				threshold = (302131025) * in.readByte((byte) -42);
				break;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ait.z("
					+ ')');
		}
	}

	@Override
	void onAttach(int pid, Buffer in) {
		// Same parameter decoding as onLink.
		switch (pid) {
		case 0:
			period = (145181587) * in.readShort((short) 25153);
			break;
		case 1:
			phase = (1302954335) * in.readShort((short) 27245);
			break;
		case 2:
			threshold = (302131025) * in.readByte((byte) -41);
			break;
		}
	}

	@Override
	void onSetup(int pid, Buffer in) {
		// Same parameter decoding as onLink.
		switch (pid) {
		case 0:
			period = (145181587) * in.readShort((short) 27270);
			break;
		case 1:
			phase = (1302954335) * in.readShort((short) 21885);
			break;
		case 2:
			threshold = (302131025) * in.readByte((byte) -27);
			break;
		}
	}

	@Override
	void onUpdate(int pid, Buffer in) {
		// Same parameter decoding as onLink.
		switch (pid) {
		case 0:
			period = (145181587) * in.readShort((short) 2964);
			break;
		case 1:
			phase = (1302954335) * in.readShort((short) 15291);
			break;
		case 2:
			threshold = (302131025) * in.readByte((byte) -67);
			break;
		}
	}

}
