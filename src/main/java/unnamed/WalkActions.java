package unnamed;

/**
 * The roof-hiding origin of the scene: the tile whose flag 0x4 FontRenderer.walkToDestination found
 * from the camera tile or along the camera-to-player line, with the plane it applies to. The
 * scene's draw reads it to leave out what stands above that tile. Held once per client since only
 * one scene is drawn at a time (judgement: the kept code keeps no holder of it).
 */
public class WalkActions {

	/** The scene the origin was found in. */
	static Actor2 scene;

	/** 0 when the target tile itself was flagged, 1 when the tile was found on the line to it. */
	static int plane;

	static int tileX;

	static int tileY;

	static boolean forced;

	/** Cycle count of the last update, so a stale origin can be told apart. */
	static int updates;

	/**
	 * The whole origin is overwritten at once. updates rises on every call, even when the same
	 * tile is stored again, so readers compare counts rather than tiles.
	 */
	static void walk(Actor2 target, int plane, int x, int y, boolean forced, int guard) {
		WalkActions.scene = target;
		WalkActions.plane = plane;
		WalkActions.tileX = x;
		WalkActions.tileY = y;
		WalkActions.forced = forced;
		++updates;
	}
}
