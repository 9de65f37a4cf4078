package unnamed;

/**
 * A display mode the screen offers: width and height in pixels, colour depth in bits and refresh
 * rate. The native display list gives them as groups of four ints (SceneRenderer.decodeSprites).
 * Fields are stored encoded; read width * 1800097823, height * 1129882145,
 * bitDepth * -787772375 and refreshRate * -2020545473.
 *
 * The class also holds the hint map marker sprites and the check for ground item menu actions.
 */
public class ClippedRasterizer {

	/** The hint map marker sprites, drawn on the minimap at the hinted spot; null until loaded. */
	static RasterCanvas[] markerSprites;

	/**
	 * The fields are encoded and can be read back only through the keys given in the class
	 * comment.
	 */
	int width;
	int height;
	int bitDepth;
	int refreshRate;

	/**
	 * True for the menu actions on a ground item: using the selected item on it (17), its five
	 * options (18 to 22) and examine (1004).
	 */
	static boolean isSpriteCode(int action, byte guard) {
		// 17 and 1004 stand alone; 18 to 22 inclusive are the five options, so 23 and 1003 give
		// false.
		if (action == 17 || action == 1004) {
			return true;
		}
		return action >= 18 && action <= 22;
	}
}
