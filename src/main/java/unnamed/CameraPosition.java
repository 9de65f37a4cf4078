package unnamed;

/**
 * The camera's z position in scene units (512 per tile), read as cameraZ * 1478762925 and written
 * with -1042552283. Its x and y stand in CameraState.total and MapData.pendingCount.
 */
public class CameraPosition {

	public static int cameraZ;

	/**
	 * Sets cameraZ to the value a script op pops (judgement: the op's one target in this class).
	 * The guard is not read.
	 */
	static void applyScriptValue(int value, int guard) {
		// Encoded on write; reading with 1478762925 gives value back.
		cameraZ = value * -1042552283;
	}
}
