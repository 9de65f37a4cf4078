package unnamed;

/**
 * The world-map areas covering one world point (x, y in tiles), for the script op that asks
 * whether the point lies in a given area (Opcodes.checkWidgetVisible). MapRenderer.findArea gives
 * only the first such area; this lists every one whose sections pass InputRegion.hitTest. The
 * areas themselves stay linked in MapRenderer.sources, so the list holds a copy of each carrying
 * its id, name, label, size and flags (the op reads only the id).
 */
public class ItemRegistry {
	static NodeList getList(int x, int y) {
		NodeList list = new NodeList();
		// Areas that are not loaded give an empty list, the same as a point in no area.
		if (!MapRenderer.loadAreas()) {
			return list;
		}
		for (InputRegion area = (InputRegion) MapRenderer.sources.firstNode((byte) 0); area != null; area = (InputRegion) MapRenderer.sources.nextFast()) {
			if (area.hitTest(x, y)) {
				// Each stored field is decoded before it reaches the constructor. The area linked
				// in sources is left as it was.
				list.linkLast(new InputRegion(area.id * -1563137555, area.name, area.label, area.width * -268561515, area.height * -191065539, area.visible, area.flags * -1529867033, -1), 1962977412);
			}
		}
		return list;
	}
}
