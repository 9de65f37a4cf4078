package unnamed;

/**
 * The target of the pure-Java 2D raster: one int array per pixel row and an inclusive clip
 * rectangle. The drawing classes read the same rectangle under several names (clipLeft, minX,
 * clipMinX and originX for the left edge, and so on), so every write goes through setClip or
 * syncClip, which keeps all of them equal. Edges are stored with the keys the readers use:
 * left * 334973857, right * -1314184171, top * -1173741243, bottom * 2083002123. Rasterizer
 * holds a few more names for the same rows and edges.
 */
public class BaseCanvas {
	/** The rows of the current target, under the names the drawing code uses. */
	public static int[][] rows;
	public static int[][] pixels;

	public static int clipLeft;
	public static int clipRight;
	public static int clipTop;
	public static int clipBottom;
	public static int minX;
	public static int maxX;
	public static int minY;
	public static int maxY;
	public static int clipMinX;
	public static int clipMaxX;
	public static int clipMinY;
	public static int clipMaxY;
	/** Written directly by SettingsDecoder.setConfig; syncClip copies them to the other names. */
	public static int originX;
	public static int extentX;
	public static int originY;
	public static int extentY;

	/**
	 * The param id that the target of the selected component's action is checked against, -1 for
	 * none; read as selectedId * 1646668235 (stored with 2094052323).
	 */
	static int selectedId = -2094052323;

	/** Width and height of the current target in pixels, plain. */
	static int targetWidth;
	static int targetHeight;

	/**
	 * Makes targetRows the drawing target and opens the clip to the whole of it. Every row must be
	 * at least as long as the first.
	 */
	public static void setTarget(int[][] targetRows) {
		rows = targetRows;
		// All four names refer to one array, so a write through any of them is seen through the
		// others.
		pixels = targetRows;
		Rasterizer.pixelRows = targetRows;
		Rasterizer.rowIndices = targetRows;
		targetHeight = targetRows.length;
		// An empty row set gives width and height 0, so resetClip sets right and bottom to -1,
		// which leaves an empty clip.
		targetWidth = targetRows.length > 0 ? targetRows[0].length : 0;
		resetClip();
	}

	/** Opens the clip to the whole target. */
	public static void resetClip() {
		setClip(0, 0, targetWidth - 1, targetHeight - 1);
	}

	/**
	 * Sets the inclusive clip rectangle, narrowed to the target, and stores it under every name.
	 */
	public static void setClip(int left, int top, int right, int bottom) {
		// Edges are only narrowed, never swapped, so a left beyond right stays and the clip is
		// empty.
		if (left < 0) {
			left = 0;
		}
		if (top < 0) {
			top = 0;
		}
		if (right > targetWidth - 1) {
			right = targetWidth - 1;
		}
		if (bottom > targetHeight - 1) {
			bottom = targetHeight - 1;
		}
		originX = left * -500344735;
		extentX = right * -1705145539;
		originY = top * -22853235;
		extentY = bottom * -403669853;
		syncClip();
	}

	/**
	 * Copies the rectangle held in originX, extentX, originY and extentY to the other names.
	 */
	public static void syncClip() {
		// Chained assignment gives every name the same stored value, not a value keyed anew.
		clipLeft = minX = clipMinX = originX;
		clipRight = maxX = clipMaxX = extentX;
		clipTop = minY = clipMinY = originY;
		clipBottom = maxY = clipMaxY = extentY;
		// Rasterizer takes these under its own names: the right edge as originY, the top as
		// regionWidth and the bottom as regionHeight.
		Rasterizer.originY = extentX;
		Rasterizer.regionWidth = originY;
		Rasterizer.regionHeight = extentY;
	}

}
