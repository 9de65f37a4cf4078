package unnamed;

/**
 * Where the 3D scene component was drawn in the last frame (EntityRenderer.drawEntities, right
 * after EnumState.renderFrame): its clip slot in client.clipRects, its clip box and its origin.
 */
public class ScenePainter {

	/** The client.clipRects slot of the scene component, -1 before the first scene frame. */
	static int slot = -1;
	static int left;
	static int top;
	static int right;
	static int bottom;
	static int originX;
	static int originY;

	/**
	 * Records the placement of the scene just drawn; the slot's rectangle is marked for redraw
	 * when the scene moved to another slot.
	 */
	static void drawScene(int drawIndex, int boundLeft, int boundTop, int boundRight, int boundBottom, int x, int y, int guard) {
		// Only a slot inside flaggedSlots is flagged, so the first frame (slot -1) and a scene
		// that keeps its slot flag nothing.
		if (slot != drawIndex && slot >= 0 && slot < client.flaggedSlots.length) {
			client.flaggedSlots[slot] = true;
		}
		// Set after the check, so the flag above goes to the slot the scene left.
		slot = drawIndex;
		left = boundLeft;
		top = boundTop;
		right = boundRight;
		bottom = boundBottom;
		originX = x;
		originY = y;
	}
}
