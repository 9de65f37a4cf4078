package unnamed;

/**
 * The world map's zoom table: for each zoom step (half the integer zoom) the size in pixels of one
 * map unit. Steps below 1 draw one pixel per unit; the table covers the steps of zooms up to 32.
 */
public class ZoomTables {
	static final int[] UNIT_SIZES = new int[17];

	static {
		for (int step = 0; step < UNIT_SIZES.length; step++) {
			// Step 0 gets 1 like step 1, so a zoom below 2 still draws each unit as one pixel.
			// Step 16 (zoom 32) gets 16.
			UNIT_SIZES[step] = step < 1 ? 1 : step;
		}
	}

	/** The unit size of a zoom step; steps past the table are clamped to its ends. */
	static int scaleFor(int step, int guard) {
		// A negative step reads entry 0, and a step of 17 or more reads entry 16, so no zoom
		// indexes past the table.
		if (step < 0) {
			step = 0;
		} else if (step >= UNIT_SIZES.length) {
			step = UNIT_SIZES.length - 1;
		}
		return UNIT_SIZES[step];
	}
}
