/*
 * Mirrors its single input from input 0 left to right, top to bottom, or both, for single-channel
 * rows and for three-channel row sets. Each getter first takes its output array from a cache:
 * primaryBuffer for single rows and altBuffer for channel sets. It refills that array only when
 * miss or dirty is set. On refill it maps the row through flipY, fetches the child row, then
 * copies the columns straight or reversed according to flipX. The flags flipX, flipY and packed
 * are loaded from a stream by the lifecycle handlers, keyed by status 0, 1 and 2. Two static
 * helpers print the top script string and check a player-update read.
 */
package unnamed;

public class FlipChannelFilter extends BaseLayer
{

	/* Whether rows are read in reverse order. */
	boolean flipY;
	static final boolean FLAG_ONE = true;
	static final boolean FLAG_TWO = false;
	/* Whether each row is mirrored. */
	boolean flipX;
	static final boolean FLAG_THREE = true;

	@Override
	int[] getPixelRow(int row, byte check) {
		try {
			int[] values = this.primaryBuffer.getRow(row, -2034459497);
			if (this.primaryBuffer.miss) {
				if (check != 4) {
					throw new IllegalStateException();
				}

				int sourceRow;
				if (this.flipY) {
					if (check != 4) {
						throw new IllegalStateException();
					}

					// With flipY the row is counted from the far edge. If the product here were 7,
					// row 0 would read source row 7 and row 2 would read row 5. A row past the
					// product gives a negative index.
					sourceRow = 1444811097 * Geometry.maxIndex2 - row;
				} else {
					sourceRow = row;
				}

				int[] source = this.getChildRow(0, sourceRow, (short) -23227);
				if (this.flipX) {
					if (check != 4) {
						throw new IllegalStateException();
					}

					for (int x = 0; x < -1068605701 * Geometry.lengthX; ++x) {
						if (check != 4) {
							do {
							} while (true);
						}

						// Column x reads the mirrored column. With the maxIndex product at 7, x =
						// 0 reads 7 and x = 7 reads 0, so the product must stay below the length
						// of source.
						values[x] = source[1706042929 * Geometry.maxIndex - x];
					}
				} else {
					// Without flipX the child row is copied into the cached array rather than
					// returned directly, so the result lives in this layer's buffer.
					System.arraycopy(source, 0, values, 0, -1068605701 * Geometry.lengthX);
				}
			}

			return values;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ahi.v(" + ')');
		}
	}

	@Override
	int[][] getGroupRows(int row) {
		// altBuffer hands back three arrays, one per channel, for this row; they are recomputed
		// only while dirty is set.
		int[][] rows = this.altBuffer.getRows(row, (byte) -99);
		if (this.altBuffer.dirty) {
			// Same row mapping as getPixelRow, written inline.
			int[][] source = this.getChildRows(0, this.flipY ? 1444811097 * Geometry.maxIndex2 - row : row, -869507206);
			int[] red = source[0];
			int[] green = source[1];
			int[] blue = source[2];
			int[] outRed = rows[0];
			int[] outGreen = rows[1];
			int[] outBlue = rows[2];
			if (this.flipX) {
				// All three channels use the same column mapping, so each output pixel keeps the
				// channels of one source pixel together.
				for (int x = 0; x < -1068605701 * Geometry.lengthX; ++x) {
					outRed[x] = red[1706042929 * Geometry.maxIndex - x];
					outGreen[x] = green[1706042929 * Geometry.maxIndex - x];
					outBlue[x] = blue[1706042929 * Geometry.maxIndex - x];
				}
			} else {
				for (int x = 0; x < -1068605701 * Geometry.lengthX; ++x) {
					outRed[x] = red[x];
					outGreen[x] = green[x];
					outBlue[x] = blue[x];
				}
			}
		}

		return rows;
	}

	@Override
	int[][] getChildRows(int row, byte check) {
		try {
			// Same steps as getGroupRows: cache lookup, row mapping through flipY, then a straight
			// or reversed copy of all three channels.
			int[][] rows = this.altBuffer.getRows(row, (byte) -1);
			if (this.altBuffer.dirty) {
				int sourceRow;
				if (this.flipY) {
					if (check <= 103) {
						do {
						} while (true);
					}

					sourceRow = 1444811097 * Geometry.maxIndex2 - row;
				} else {
					sourceRow = row;
				}

				int[][] source = this.getChildRows(0, sourceRow, 623437153);
				int[] red = source[0];
				int[] green = source[1];
				int[] blue = source[2];
				int[] outRed = rows[0];
				int[] outGreen = rows[1];
				int[] outBlue = rows[2];
				if (this.flipX) {
					if (check <= 103) {
						do {
						} while (true);
					}

					for (int x = 0; x < -1068605701 * Geometry.lengthX; ++x) {
						if (check <= 103) {
							do {
							} while (true);
						}

						outRed[x] = red[1706042929 * Geometry.maxIndex - x];
						outGreen[x] = green[1706042929 * Geometry.maxIndex - x];
						outBlue[x] = blue[1706042929 * Geometry.maxIndex - x];
					}
				} else {
					for (int x = 0; x < -1068605701 * Geometry.lengthX; ++x) {
						if (check <= 103) {
							do {
							} while (true);
						}

						outRed[x] = red[x];
						outGreen[x] = green[x];
						outBlue[x] = blue[x];
					}
				}
			}

			return rows;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ahi.a(" + ')');
		}
	}

	public FlipChannelFilter()
	{
		super(1, false);
		this.flipX = true;
		this.flipY = true;
	}

	@Override
	void readNodeEntry(int status, Buffer stream, int check) {
		try {
			// Statuses 0, 1 and 2 each read one byte, and only a byte equal to 1 sets the flag, so
			// 0, 2 or 255 all clear it. Any other status reads nothing and changes nothing.
			switch (status) {
				case 0:
					this.flipX = stream.readByte((short) 13493) == 1;
					break;
				case 1:
					boolean flipRows;
					if (stream.readByte((short) 10662) == 1) {
						if (check == 2079652754) {
							return;
						}

						flipRows = true;
					} else {
						flipRows = false;
					}

					this.flipY = flipRows;
					break;
				case 2:
					boolean packedValue;
					if (stream.readByte((short) 16150) == 1) {
						if (check == 2079652754) {
							do {
							} while (true);
						}

						packedValue = true;
					} else {
						packedValue = false;
					}

					this.packed = packedValue;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ahi.z(" + ')');
		}
	}

	@Override
	int[] getColumnData(int column) {
		// The argument is mapped and fetched as a row index, exactly as in getAltRow, so both
		// return the same data for the same number.
		int[] values = this.primaryBuffer.getRow(column, -1725190973);
		if (this.primaryBuffer.miss) {
			int[] source = this.getChildRow(0, this.flipY ? 1444811097 * Geometry.maxIndex2 - column : column, (short) -12602);
			if (this.flipX) {
				for (int x = 0; x < -1068605701 * Geometry.lengthX; ++x) {
					values[x] = source[1706042929 * Geometry.maxIndex - x];
				}
			} else {
				System.arraycopy(source, 0, values, 0, -1068605701 * Geometry.lengthX);
			}
		}

		return values;
	}

	@Override
	void onAttach(int status, Buffer stream)
	{
		// onAttach, onLink, onDetach, onUpdate and onSetup decode identically: one byte per
		// status, with 1 meaning true and anything else false.
		switch (status)
		{
			case 0:
				this.flipX = (stream.readByte((short) 24357) == 1);
				break;
			case 1:
				this.flipY = (stream.readByte((short) 8314) == 1);
				break;
			case 2:
				this.packed = (stream.readByte((short) 6099) == 1);
				break;
		}
	}

	@Override
	void onLink(int status, Buffer stream)
	{
		switch (status)
		{
			case 0:
				this.flipX = (stream.readByte((short) 3628) == 1);
				break;
			case 1:
				this.flipY = (stream.readByte((short) 22338) == 1);
				break;
			case 2:
				this.packed = (stream.readByte((short) 26853) == 1);
				break;
		}
	}

	@Override
	void onDetach(int status, Buffer stream)
	{
		switch (status)
		{
			case 0:
				this.flipX = (stream.readByte((short) 21426) == 1);
				break;
			case 1:
				this.flipY = (stream.readByte((short) 10678) == 1);
				break;
			case 2:
				this.packed = (stream.readByte((short) 32283) == 1);
				break;
		}
	}

	@Override
	int[] getAltRow(int row) {
		int[] values = this.primaryBuffer.getRow(row, -1722893754);
		if (this.primaryBuffer.miss) {
			int[] source = this.getChildRow(0, this.flipY ? 1444811097 * Geometry.maxIndex2 - row : row, (short) -15971);
			if (this.flipX) {
				for (int x = 0; x < -1068605701 * Geometry.lengthX; ++x) {
					values[x] = source[1706042929 * Geometry.maxIndex - x];
				}
			} else {
				System.arraycopy(source, 0, values, 0, -1068605701 * Geometry.lengthX);
			}
		}

		return values;
	}

	@Override
	void onUpdate(int status, Buffer stream)
	{
		switch (status)
		{
			case 0:
				this.flipX = stream.readByte((short) 7110) == 1;
				break;
			case 1:
				this.flipY = stream.readByte((short) 12398) == 1;
				break;
			case 2:
				this.packed = stream.readByte((short) 27504) == 1;
				break;
		}
	}

	@Override
	void onSetup(int status, Buffer stream)
	{
		switch (status)
		{
			case 0:
				this.flipX = stream.readByte((short) 29406) == 1;
				break;
			case 1:
				this.flipY = stream.readByte((short) 29711) == 1;
				break;
			case 2:
				this.packed = stream.readByte((short) 14967) == 1;
				break;
		}
	}

	@Override
	int[][] getGroupBlocks(int row) {
		// Same refill as getGroupRows, keyed on altBuffer's dirty flag.
		int[][] rows = this.altBuffer.getRows(row, (byte) -111);
		if (this.altBuffer.dirty) {
			int[][] source = this.getChildRows(0, this.flipY ? 1444811097 * Geometry.maxIndex2 - row : row, 1191346922);
			int[] red = source[0];
			int[] green = source[1];
			int[] blue = source[2];
			int[] outRed = rows[0];
			int[] outGreen = rows[1];
			int[] outBlue = rows[2];
			if (this.flipX) {
				for (int x = 0; x < -1068605701 * Geometry.lengthX; ++x) {
					outRed[x] = red[1706042929 * Geometry.maxIndex - x];
					outGreen[x] = green[1706042929 * Geometry.maxIndex - x];
					outBlue[x] = blue[1706042929 * Geometry.maxIndex - x];
				}
			} else {
				for (int x = 0; x < -1068605701 * Geometry.lengthX; ++x) {
					outRed[x] = red[x];
					outGreen[x] = green[x];
					outBlue[x] = blue[x];
				}
			}
		}

		return rows;
	}

	/**
	 * Moves objectStackPointer down before indexing, so the printed string is popped off the
	 * stack.
	 */
	static final void printTop(ScriptState state, int check)
	{
		try
		{
			System.out.println(state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241]);
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "ahi.agi(" + ')');
		}
	}

	/**
	 * Resets PlayerSync.pendingCount, then lets SafeTaskRunner.rebuildPlayerList and
	 * RecordDef.updatePlayerFlags read from reader in that order. Afterwards the derived reader
	 * position must equal expected; otherwise a RuntimeException carrying both numbers is raised
	 * and then rewrapped by the catch. The comparison covers everything both calls consumed, so
	 * reading anything else from reader between them would make it fail.
	 */
	static final void checkVersion(BitReader reader, int expected, int check)
	{
		try
		{
			PlayerSync.pendingCount = 0;
			SafeTaskRunner.rebuildPlayerList(reader, -1672450191);
			RecordDef.updatePlayerFlags(reader, -1531179252);
			if (expected != reader.position * 1993162403)
			{
				if (check >= -2013008061)
				{
					do
					{
					} while (true);
				}

				throw new RuntimeException(1993162403 * reader.position + " " + expected);
			}
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "ahi.e(" + ')');
		}
	}
}
