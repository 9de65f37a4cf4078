package unnamed;

/**
 * One section of a map region (InputRegion): the world rectangle (worldMinX..worldMaxX,
 * worldMinY..worldMaxY) on one level is shown at the map rectangle (left..right, top..bottom).
 * The touch calls map a world point to the map, the event calls map a map point back to the
 * world; both write level, x and y into result[0..2]. Bounds are inclusive.
 *
 * The class also holds the loader's status text and the cache of indexed value tables.
 */
public class Frame2 extends AudioSource {
	/**
	 * Loading status line shown while the game loads.
	 */
	static String statusText;

	/**
	 * The indexed value tables (IndexedValues2), loaded by id and cached.
	 */
	static DefinitionCache5 frameCache;

	int level;
	int worldMinX;
	int worldMinY;
	int worldMaxX;
	int worldMaxY;
	int left;
	int top;
	int right;
	int bottom;

	/**
	 * The arguments are in record order: level, the world rectangle, then the map rectangle.
	 */
	Frame2(int level, int worldMinX, int worldMinY, int worldMaxX, int worldMaxY, int left, int top, int right, int bottom) {
		this.level = level;
		this.worldMinX = worldMinX;
		this.worldMinY = worldMinY;
		this.worldMaxX = worldMaxX;
		this.worldMaxY = worldMaxY;
		// The map rectangle is stored multiplied by constants. Every reader multiplies by its own
		// constant to get the map value back, as applyTouch does.
		this.left = left * 668580777;
		this.top = top * 1647560351;
		this.right = right * 1025615465;
		this.bottom = bottom * -938270257;
	}

	/**
	 * True when the world point lies in this section's world rectangle.
	 */
	boolean containsPoint(int x, int y, byte guard) {
		// The guard argument is unused, and all four bounds are inclusive.
		return x >= worldMinX && x <= worldMaxX && y >= worldMinY && y <= worldMaxY;
	}

	/**
	 * Like containsPoint, and the point must be on this section's level.
	 */
	boolean acceptsDrag(int level, int x, int y, int guard) {
		return this.level == level && containsPoint(x, y, (byte) 0);
	}

	/**
	 * Maps a world point to the map rectangle.
	 */
	void applyTouch(int x, int y, int[] result, int guard) {
		int mapLeft = left * -1888544615;
		int mapRight = right * -518632999;
		int mapTop = top * -887499425;
		int mapBottom = bottom * 362825007;
		result[0] = level;
		// worldMaxX must be at least worldMinX so the divisor is at least 1. For example, mapping
		// world 0..63 onto map 0..127 sends x=10 to 10*128/64 = 20.
		result[1] = mapLeft + (x - worldMinX) * (mapRight - mapLeft + 1) / (worldMaxX - worldMinX + 1);
		result[2] = mapTop + (y - worldMinY) * (mapBottom - mapTop + 1) / (worldMaxY - worldMinY + 1);
	}

	/**
	 * True when the map point lies in this section's map rectangle.
	 */
	boolean acceptsEvent(int x, int y, byte guard) {
		// This must use the same constants as applyTouch, or events and touches would disagree on
		// the rectangle.
		return x >= left * -1888544615 && x <= right * -518632999 && y >= top * -887499425 && y <= bottom * 362825007;
	}

	/**
	 * Maps a map point back to the world rectangle.
	 */
	void applyEvent(int x, int y, int[] result, int guard) {
		int mapLeft = left * -1888544615;
		int mapRight = right * -518632999;
		int mapTop = top * -887499425;
		int mapBottom = bottom * 362825007;
		result[0] = level;
		// Integer division truncates, so with world 0..63 on map 0..127 both map 20 and map 21
		// give world 10.
		result[1] = worldMinX + (x - mapLeft) * (worldMaxX - worldMinX + 1) / (mapRight - mapLeft + 1);
		result[2] = worldMinY + (y - mapTop) * (worldMaxY - worldMinY + 1) / (mapBottom - mapTop + 1);
	}
}
