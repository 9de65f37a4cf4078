/*
 * Plain field holder with no behaviour: a flag, a width and a height, parallel short arrays for
 * pixels, palette, offsets, sizes, frame ids and times, and two int tables.
 */
package unnamed;

public class SoundTable {
	SoundTable() {
		try {
			return;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("av.<init>(").append(')').toString());
		}
	}

	byte flagByte;

	short widthShort;

	short heightShort;

	short[] pixelData;

	short[] palette;

	short[] xOffsets;

	short[] yOffsets;

	short[] widths;

	short[] heights;

	short[] frameIds;

	short[] frameTimes;

	short[] alphas;

	int[] colorTable;

	int[] indexTable;
}
