package unnamed;

/**
 * Up to 512 tiles of the current scene that hold a ground decoration or item pile
 * (ScriptOps6.scanTiles fills them in tile order, slot by slot).
 */
public class TileMarks {

	static final int CAPACITY = 512;

	static final int[] tileX = new int[CAPACITY];
	static final int[] tileY = new int[CAPACITY];

	/** Number of slots filled by the last scan. */
	static int count;

	/**
	 * Puts tile x, y into slot when the scene holds a ground decoration there, on the current
	 * plane when currentPlane is set (else on plane 0). True when the tile was added.
	 */
	static boolean tryAdd(Actor2 scene, int slot, int x, int y, boolean currentPlane, int guard) {
		if (scene == null || slot < 0 || slot >= CAPACITY) {
			return false;
		}
		// The plane is client.basePlane times this constant; it is range-checked below before the
		// scene is indexed with it.
		int plane = currentPlane ? client.basePlane * 1493138989 : 0;
		if (plane < 0 || plane >= scene.tiles.length || scene.findRegion(plane, x, y, guard) == null) {
			return false;
		}
		tileX[slot] = x;
		tileY[slot] = y;
		// count follows the last slot written, so filling a lower slot after a higher one shrinks
		// it.
		count = slot + 1;
		return true;
	}
}
