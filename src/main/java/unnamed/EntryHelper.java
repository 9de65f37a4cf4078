package unnamed;

/**
 * One of the six per-session entries of client.helpers (also named client.tabs). The logout
 * replaces each with a fresh one; no kept code reads them, so an entry carries no state yet
 * (judgement).
 */
public class EntryHelper {

	/**
	 * Sets the 3D viewport (client.viewX, viewY, viewWidth, viewHeight) to the given rectangle, as
	 * the scene draw and the viewport script op read it right after. The rectangle is taken as
	 * given (judgement: nothing shows a scaling rule or what the flag changes).
	 */
	static void updateBounds(int x, int y, int width, int height, boolean sceneDraw, byte guard) {
		client.viewX = x * -697500977;
		client.viewY = y * 1585292699;
		client.viewWidth = width * 1061767547;
		client.viewHeight = height * -795091167;
		// The scene's zoom (client.shadowOffset, the projection's scale over two) follows the
		// view's height within the zoom range as the camera's distance does
		// (AudioMixer2.applyCameraOffset: heights 334 to 434 span the range).
		int step = Math.max(0, Math.min(100, height - 334));
		// Example: a height of 384 gives step 50, halfway between primaryScale and secondaryScale.
		// Heights up to 334 give primaryScale, and heights from 434 give secondaryScale.
		client.shadowOffset = ((client.secondaryScale - client.primaryScale) * step / 100 + client.primaryScale) * -1608477599;
	}
}
