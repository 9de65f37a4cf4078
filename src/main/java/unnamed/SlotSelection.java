package unnamed;

/**
 * The hint arrow sprites drawn on the minimap rim, loaded from the hint map edge group by
 * SceneSetup.loadModels and cleared with the other minimap sprites.
 */
public class SlotSelection {
	/**
	 * Null until SceneSetup.loadModels fills it, and again once it is cleared.
	 */
	static RasterCanvas[] spriteCache;
}
