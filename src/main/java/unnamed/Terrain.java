package unnamed;

/**
 * Ground-height lookups at fine coordinates (512 units per tile), under the name the actor and
 * spot-animation code use for them.
 */
public class Terrain {

	/**
	 * The height at x, y on the given plane, taken from the plane above on bridge tiles; 0 with no
	 * terrain or off the map. Same lookup as SceneObjectTask.getSceneObject.
	 */
	public static final int getHeight(int x, int y, int plane, int guard) {
		// Only forwards the call; the guard is passed on unchanged.
		return SceneObjectTask.getSceneObject(x, y, plane, guard);
	}

	/**
	 * The height at x, y where tileX, tileY (the centre of the caller's tile bounds) decides the
	 * bridge raise on a tile boundary. Same lookup as ClientHolder.getWalkFlags.
	 */
	public static final int getHeight(int x, int y, int tileX, int tileY, int plane, int guard) {
		// On a tile boundary, x and y alone could fall on either side, so tileX and tileY settle
		// the bridge raise.
		return ClientHolder.getWalkFlags(x, y, tileX, tileY, plane, guard);
	}
}
