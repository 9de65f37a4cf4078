/*
 * Produces one-channel rows where each entry is the integer mean of the red, green and blue rows
 * from input 0. Each of the three row getters first takes its array from primaryBuffer and fills
 * it only when miss is set, so a cached row comes back untouched. A static script handler pops an
 * int, turns it into milliseconds through FlagPair.daysToMillis, and pushes the whole minutes.
 */
package unnamed;

public class AverageChannelFilter extends BaseLayer
{
	@Override
	int[] getColumnData(int column) {
		int[] values = this.primaryBuffer.getRow(column, -1903777846);
		if (this.primaryBuffer.miss) {
			int[][] source = this.getChildRows(0, column, -917587162);
			int[] red = source[0];
			int[] green = source[1];
			int[] blue = source[2];

			for (int x = 0; x < -1068605701 * Geometry.lengthX; ++x) {
				// Integer division truncates: 4096, 2048 and 1024 sum to 7168, which gives 2389.
				values[x] = (green[x] + red[x] + blue[x]) / 3;
			}
		}

		return values;
	}

	@Override
	int[] getAltRow(int row) {
		int[] values = this.primaryBuffer.getRow(row, -1903299385);
		if (this.primaryBuffer.miss) {
			int[][] source = this.getChildRows(0, row, -1278626860);
			int[] red = source[0];
			int[] green = source[1];
			int[] blue = source[2];

			for (int x = 0; x < -1068605701 * Geometry.lengthX; ++x) {
				values[x] = (green[x] + red[x] + blue[x]) / 3;
			}
		}

		return values;
	}

	public AverageChannelFilter()
	{
		super(1, true);
	}

	@Override
	int[] getPixelRow(int row, byte check) {
		try {
			int[] values = this.primaryBuffer.getRow(row, -2092202397);
			if (this.primaryBuffer.miss) {
				if (check != 4) {
					throw new IllegalStateException();
				}

				int[][] source = this.getChildRows(0, row, -1688092823);
				int[] red = source[0];
				int[] green = source[1];
				int[] blue = source[2];

				for (int x = 0; x < -1068605701 * Geometry.lengthX; ++x) {
					if (check != 4) {
						do {
						} while (true);
					}

					values[x] = (green[x] + red[x] + blue[x]) / 3;
				}
			}

			return values;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ahh.v(" + ')');
		}
	}

	static final void pushMinutes(ScriptState state, byte check) {
		try {
			long millis = FlagPair.daysToMillis(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], 16711935);
			// Pushes the minute count onto the int stack; long division truncates, so 150000 ms
			// gives 2.
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = (int) (millis / 60000L);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ahh.all(" + ')');
		}
	}
}
