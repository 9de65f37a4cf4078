package unnamed;

/**
 * Vertical line spans on the 2D raster target (BaseCanvas). All three entry points fill the rows
 * from the smaller y up to but not including the larger one, with no clipping: callers clip first.
 */
public class VerticalLines {
	/**
	 * Height of the world map area in view, in map units (the drawn height over the zoom, doubled
	 * like MapRenderer.viewportWidth); read as viewportHeight * 587406731.
	 */
	static int viewportHeight;

	/**
	 * The three methods are interchangeable. Each hands x, y0, y1 and color to
	 * LineRasterizer.fillColumn, which does not clip.
	 */
	static final void drawVertical(int x, int y0, int y1, int color, byte guard) {
		LineRasterizer.fillColumn(x, y0, y1, color);
	}

	static final void drawSegment(int x, int y0, int y1, int color, byte guard) {
		LineRasterizer.fillColumn(x, y0, y1, color);
	}

	static final void drawSpan(int x, int y0, int y1, int color, byte guard) {
		LineRasterizer.fillColumn(x, y0, y1, color);
	}
}
