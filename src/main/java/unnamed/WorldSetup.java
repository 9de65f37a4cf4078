package unnamed;

/**
 * Start-up hand-over of the definitions the world map draws with (GameLoader's CHECK_SETTINGS
 * step): the map takes the loc definitions, whose table it enlarges while a map is open.
 */
public class WorldSetup {

	/**
	 * Hands the world map its loc definitions. The other loaders are the ones the map builder
	 * already reads from their own holders (ClientCore.gameDefinitions, FastPixelWriter.activeCache);
	 * the map's element definitions and icons are handed over where the loader builds them
	 * (MapRenderer.templateLoader, iconLoader), and the map reads none of the rest (judgement).
	 */
	static void init(Archive tables, CacheLoader definitions, ResourceCache5 textures, CacheManager locTypes,
			DualCache elements, FontBuilder fonts, CollisionMap3 config) {
		// Only locTypes is handed over, into MapRenderer.spriteLoader. The map reaches the other
		// arguments' loaders through their own holders.
		MapRenderer.spriteLoader = locTypes;
	}
}
