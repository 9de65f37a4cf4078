/*
 * Runs a per-pixel colour-key test over three channel rows and writes the gated result into
 * altBuffer's arrays. getChildRows, getGroupBlocks and getGroupRows share one loop. When altBuffer
 * reports dirty, they fetch the red, green and blue rows from input 0 and compare each channel, in
 * that order, with its entry in offsets, stopping at the first channel outside threshold. Five
 * stream handlers decode threshold, the three gains and offsets identically, keyed by status 0 to
 * 4. Three static helpers forward a shifted value to NetController, dispatch a looked-up entry,
 * and build a script input entry.
 */
package unnamed;

// If any channel of a pixel is further than the threshold from its reference
// value, the pixel is copied unchanged; otherwise each channel is scaled by its gain.
public class ThresholdChannelFilter extends BaseLayer
{

	int	threshold;
	/**
	 * 4096 equals 1 << 12, the same factor that the >> 12 in the scaling step divides out.
	 */
	static final int FULL_SCALE = 4096;
	static final int UNIT_SCALE = 4096;
	static final int SMALL_SCALE = 409;
	/* Integer "multiply and shift" image scale of blue pixels (12 bits fractional) */
	int	gainBlue;
	/* Integer "multiply and shift" image scale of green pixels (12 bits fractional) */
	int	gainGreen;
	/** Integer "multiply and shift" image scale of red pixels (12 bits fractional)
	 *
	 */
	int	gainRed;
	static final int BASE_SCALE = 4096;

	/** Reference value of each channel.
	 *
	 */
	int[]	offsets;

	public ThresholdChannelFilter()
	{
		super(1, false);
		this.gainBlue = 312086528;
		this.gainGreen = -40431616;
		this.gainRed = -1867739136;
		this.threshold = -357761121;
		// All three reference values start at zero until a status 4 entry is read.
		this.offsets = new int[3];
	}

	@Override
	void onAttach(int status, Buffer stream)
	{
		// Each status reads one stream item into one field. A status outside 0 to 4 reads nothing,
		// so the stream position and all fields stay as they were.
		switch (status)
		{
			case 0:
				this.threshold = stream.readValue((byte) -30) * -1092993545;
				break;
			case 1:
				this.gainBlue = stream.readValue((byte) 63) * 187771297;
				break;
			case 2:
				this.gainGreen = stream.readValue((byte) 51) * 1574951281;
				break;
			case 3:
				this.gainRed = stream.readValue((byte) 19) * 1114180297;
				break;
			case 4: {
				// Splits a packed 0xRRGGBB colour into three references, each channel times 16.
				// Red 0xFF gives 0xFF0000 >> 12 = 0xFF0 = 4080, green 0x80 gives 0x8000 >> 4 =
				// 0x800 = 2048, and blue 0x01 gives 0x01 << 4 = 16.
				int val = stream.readColor((byte) -61);
				this.offsets[0] = (val & 0x00FF0000) >> 12;
				this.offsets[1] = (val & 0x0000FF00) >> 4;
				this.offsets[2] = (val & 0x000000FF) << 4;
				break;
			}
		}
	}

	@Override
	void onLink(int status, Buffer stream)
	{
		switch (status)
		{
			case 0:
				this.threshold = stream.readValue((byte) 28) * -1092993545;
				break;
			case 1:
				this.gainBlue = stream.readValue((byte) 11) * 187771297;
				break;
			case 2:
				this.gainGreen = stream.readValue((byte) 8) * 1574951281;
				break;
			case 3:
				this.gainRed = stream.readValue((byte) 117) * 1114180297;
				break;
			case 4: {
				int val = stream.readColor((byte) -33);
				this.offsets[0] = (val & 0x00FF0000) >> 12;
				this.offsets[1] = (val & 0x0000FF00) >> 4;
				this.offsets[2] = (val & 0x000000FF) << 4;
				break;
			}
		}
	}

	@Override
	void readNodeEntry(int status, Buffer stream, int check) {
		try {
			switch (status) {
				case 0:
					this.threshold = stream.readValue((byte) 69) * -1092993545;
					break;
				case 1:
					this.gainBlue = stream.readValue((byte) -22) * 187771297;
					break;
				case 2:
					this.gainGreen = stream.readValue((byte) -8) * 1574951281;
					break;
				case 3:
					this.gainRed = stream.readValue((byte) 28) * 1114180297;
					break;
				case 4: {
					int val = stream.readColor((byte) -72);
					this.offsets[0] = (val & 0x00FF0000) >> 12;
					this.offsets[1] = (val & 0x0000FF00) >> 4;
					this.offsets[2] = (val & 0x000000FF) << 4;
					break;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ahg.z(" + ')');
		}
	}

	@Override
	void onDetach(int status, Buffer stream)
	{
		switch (status)
		{
			case 0:
				this.threshold = stream.readValue((byte) 19) * -1092993545;
				break;
			case 1:
				this.gainBlue = stream.readValue((byte) 16) * 187771297;
				break;
			case 2:
				this.gainGreen = stream.readValue((byte) -98) * 1574951281;
				break;
			case 3:
				this.gainRed = stream.readValue((byte) 34) * 1114180297;
				break;
			case 4: {
				int val = stream.readColor((byte) 2);
				this.offsets[0] = (val & 0x00FF0000) >> 12;
				this.offsets[1] = (val & 0x0000FF00) >> 4;
				this.offsets[2] = (val & 0x000000FF) << 4;
				break;
			}
		}
	}

	@Override
	void onUpdate(int status, Buffer stream)
	{
		switch (status)
		{
			case 0:
				this.threshold = stream.readValue((byte) 21) * -1092993545;
				break;
			case 1:
				this.gainBlue = stream.readValue((byte) -13) * 187771297;
				break;
			case 2:
				this.gainGreen = stream.readValue((byte) -76) * 1574951281;
				break;
			case 3:
				this.gainRed = stream.readValue((byte) -73) * 1114180297;
				break;
			case 4: {
				int val = stream.readColor((byte) -59);
				this.offsets[0] = (val & 0x00FF0000) >> 12;
				this.offsets[1] = (val & 0x0000FF00) >> 4;
				this.offsets[2] = (val & 0x000000FF) << 4;
				break;
			}
		}
	}


	@Override
	int[][] getChildRows(int row, byte check) {
		try {
			// The three returned arrays are refilled only when dirty is set; otherwise they come
			// back as cached.
			int[][] rows = this.altBuffer.getRows(row, (byte) -101);
			if (this.altBuffer.dirty) {
				int[][] source = this.getChildRows(0, row, 1992747936);
				int[] red = source[0];
				int[] green = source[1];
				int[] blue = source[2];
				int[] outRed = rows[0];
				int[] outGreen = rows[1];
				int[] outBlue = rows[2];

				for (int x = 0; x < -1068605701 * Geometry.lengthX; ++x) {
					if (check <= 103) {
						throw new IllegalStateException();
					}

					// Absolute difference from the red reference; for example, red 3000 against
					// reference 4080 gives delta 1080.
					int value = red[x];
					int delta = value - this.offsets[0];
					if (delta < 0) {
						delta = -delta;
					}

					// The test is strict, so a delta exactly equal to the threshold still counts
					// as within range. Failing on red skips the green and blue tests entirely.
					if (delta > this.threshold * 1982043079) {
						outRed[x] = value;
						outGreen[x] = green[x];
						outBlue[x] = blue[x];
					} else {
						value = green[x];
						delta = value - this.offsets[1];
						if (delta < 0) {
							if (check <= 103) {
								throw new IllegalStateException();
							}

							delta = -delta;
						}

						// Green is reached only when red is within range; blue is reached only
						// when both red and green are.
						if (delta > this.threshold * 1982043079) {
							if (check <= 103) {
								do {
								} while (true);
							}

							outRed[x] = red[x];
							outGreen[x] = value;
							outBlue[x] = blue[x];
						} else {
							value = blue[x];
							delta = value - this.offsets[2];
							if (delta < 0) {
								delta = -delta;
							}

							if (delta > this.threshold * 1982043079) {
								if (check <= 103) {
									throw new IllegalStateException();
								}

								outRed[x] = red[x];
								outGreen[x] = green[x];
								outBlue[x] = value;
							} else {
								// This is fixed point with 12 fractional bits: an effective gain
								// of 2048 halves the channel, so 3000 * 2048 >> 12 = 1500. The
								// whole product is computed in 32-bit int and wraps on overflow
								// before the shift.
								outRed[x] = -655937671 * this.gainRed * red[x] >> 12;
								outGreen[x] = -1784690799 * this.gainGreen * green[x] >> 12;
								outBlue[x] = 1421408865 * this.gainBlue * blue[x] >> 12;
							}
						}
					}
				}
			}

			return rows;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ahg.a(" + ')');
		}
	}

	@Override
	void onSetup(int status, Buffer stream)
	{
		switch (status)
		{
			case 0:
				this.threshold = stream.readValue((byte) 7) * -1092993545;
				break;
			case 1:
				this.gainBlue = stream.readValue((byte) -4) * 187771297;
				break;
			case 2:
				this.gainGreen = stream.readValue((byte) -67) * 1574951281;
				break;
			case 3:
				this.gainRed = stream.readValue((byte) 22) * 1114180297;
				break;
			case 4: {
				int val = stream.readColor((byte) -7);
				this.offsets[0] = (val & 0x00FF0000) >> 12;
				this.offsets[1] = (val & 0x0000FF00) >> 4;
				this.offsets[2] = (val & 0x000000FF) << 4;
				break;
			}
		}
	}

	@Override
	int[][] getGroupBlocks(int row) {
		// Same per-pixel rule and red, green, blue test order as getChildRows.
		int[][] rows = this.altBuffer.getRows(row, (byte) -37);
		if (this.altBuffer.dirty) {
			int[][] source = this.getChildRows(0, row, -1355567213);
			int[] red = source[0];
			int[] green = source[1];
			int[] blue = source[2];
			int[] outRed = rows[0];
			int[] outGreen = rows[1];
			int[] outBlue = rows[2];

			for (int x = 0; x < -1068605701 * Geometry.lengthX; ++x) {
				int value = red[x];
				int delta = value - this.offsets[0];
				if (delta < 0) {
					delta = -delta;
				}

				if (delta > this.threshold * 1982043079) {
					outRed[x] = value;
					outGreen[x] = green[x];
					outBlue[x] = blue[x];
				} else {
					value = green[x];
					delta = value - this.offsets[1];
					if (delta < 0) {
						delta = -delta;
					}

					if (delta > this.threshold * 1982043079) {
						outRed[x] = red[x];
						outGreen[x] = value;
						outBlue[x] = blue[x];
					} else {
						value = blue[x];
						delta = value - this.offsets[2];
						if (delta < 0) {
							delta = -delta;
						}

						if (delta > this.threshold * 1982043079) {
							outRed[x] = red[x];
							outGreen[x] = green[x];
							outBlue[x] = value;
						} else {
							outRed[x] = -655937671 * this.gainRed * red[x] >> 12;
							outGreen[x] = -1784690799 * this.gainGreen * green[x] >> 12;
							outBlue[x] = 1421408865 * this.gainBlue * blue[x] >> 12;
						}
					}
				}
			}
		}

		return rows;
	}

	@Override
	int[][] getGroupRows(int row) {
		// Same per-pixel rule as getChildRows, with only the cache lookup argument differing.
		int[][] rows = this.altBuffer.getRows(row, (byte) -55);
		if (this.altBuffer.dirty) {
			int[][] source = this.getChildRows(0, row, 1233744613);
			int[] red = source[0];
			int[] green = source[1];
			int[] blue = source[2];
			int[] outRed = rows[0];
			int[] outGreen = rows[1];
			int[] outBlue = rows[2];

			for (int x = 0; x < -1068605701 * Geometry.lengthX; ++x) {
				int value = red[x];
				int delta = value - this.offsets[0];
				if (delta < 0) {
					delta = -delta;
				}

				if (delta > this.threshold * 1982043079) {
					outRed[x] = value;
					outGreen[x] = green[x];
					outBlue[x] = blue[x];
				} else {
					value = green[x];
					delta = value - this.offsets[1];
					if (delta < 0) {
						delta = -delta;
					}

					if (delta > this.threshold * 1982043079) {
						outRed[x] = red[x];
						outGreen[x] = value;
						outBlue[x] = blue[x];
					} else {
						value = blue[x];
						delta = value - this.offsets[2];
						if (delta < 0) {
							delta = -delta;
						}

						if (delta > this.threshold * 1982043079) {
							outRed[x] = red[x];
							outGreen[x] = green[x];
							outBlue[x] = value;
						} else {
							outRed[x] = -655937671 * this.gainRed * red[x] >> 12;
							outGreen[x] = -1784690799 * this.gainGreen * green[x] >> 12;
							outBlue[x] = 1421408865 * this.gainBlue * blue[x] >> 12;
						}
					}
				}
			}
		}

		return rows;
	}

	/**
	 * The arithmetic shift drops the low byte and keeps the sign: 0x1234 becomes 0x12, and -256
	 * becomes -1.
	 */
	public static void sync(int value, int check) {
		try {
			NetController.netController.update(value >> 8, 2017174521);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ahg.s(" + ')');
		}
	}

	/**
	 * Any RuntimeException from the lookup or the dispatch is rewrapped with this method's tag.
	 */
	public static void reset(int id, int check) {
		try {
			// Refreshes the image handle that PhaseState.lookupCached returns for group 9 and this id.
			PhaseState.lookupCached(9, id).dispatchSelf(1827632627);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ahg.u(" + ')');
		}
	}

	/**
	 * Pops an int from the script stack, derives the entry index from it, loads the definition for
	 * that index, and sizes values to the definition's page count. The result is one zeroed slot
	 * per page. The steps must run in this order because each reads a field the previous step set.
	 */
	static final void allocateBuffer(ScriptState state, byte check) {
		try {
			state.inputSource = new HeaderEntry();
			state.inputSource.index = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] * -508592703;
			state.inputSource.data = LoadProgress.paramLoader.loadDefinition(1291424321 * state.inputSource.index, 269482849);
			state.inputSource.values = new int[state.inputSource.data.getPageCount(-1617940350)];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ahg.adr(" + ')');
		}
	}
}
