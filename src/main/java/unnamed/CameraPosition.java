package unnamed;

/**
 * The camera's z position in scene units (512 per tile), read as cameraZ * 1478762925 and written
 * with -1042552283. Its x and y stand in CameraState.total and MapData.pendingCount.
 */
public class CameraPosition {

	public static int cameraZ;
}
