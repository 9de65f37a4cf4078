package unnamed;

/** Fetches the data of the world map area once its group in the map archive is ready. */
public class MapLoader {

	/** Keeps the area's "ground" file for MapRenderer.prepareGround, which decodes it. */
	static void onDataReady(int guard) {
		// currentArea must be set first; its name picks the group.
		MapRenderer.groundData = MapRenderer.mapArchive.getFileByNameAlt(MapRenderer.currentArea.name, "ground");
	}
}
