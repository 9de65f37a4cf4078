package unnamed;

/**
 * Shared objects built while the client loads: the render cache, the model loader of the active
 * scene, the menu fallback font, the name icons used when text is measured, and the registry of
 * large containers.
 */
public class Version {

	public static ModelLoader5 clientCache;

	/** Draws the menu when its style component has no font of its own. */
	public static LayerBase fallbackFont;

	/** Icons that text may embed; measured with the text. */
	public static RasterCanvas[] iconSet;

	/** Not read: the loaders hand Clock.setSprites the name-icon sprites in ClientHolder2.hitMarkers. */
	public static RasterCanvas[] defaultScreen;

	/**
	 * The registry of large containers shares the LayerBase type with fallbackFont, so only the
	 * field tells the two apart.
	 */
	public static LayerBase largeRegistry;
}
