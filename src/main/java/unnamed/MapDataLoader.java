package unnamed;

/**
 * Steps of the world map load. After each step the whole screen is redrawn on the next frame, so
 * the loading display shows the new stage (the map's loadState is its percentage).
 */
public class MapDataLoader {

	/** Marks the whole screen for redrawing, like a layout reset does. */
	public static void reportProgress(byte guard) {
		// Only sets the flag; the redraw happens on the next frame.
		client.redrawAll = true;
	}

	/** Reads the area's static elements group of the map archive. */
	static StaticElements loadStaticElements(Archive archive, String group, Object decoder, byte guard) {
		// decoder and guard are not read.
		return StaticElements.load(archive, group);
	}
}
