package unnamed;

/**
 * Shared client state: the music mixers, the archive group ids of the fonts and sprite sets, and
 * the fonts and sprites loaded from them. Group ids are stored encoded; each is read with the key
 * its callers use.
 */
public class ClientHolder2 {

	/**
	 * The mixer that plays the current music track: the one handed to RenderBuffer.initRenderer,
	 * which the sound service fades, plays and stops and a track load replaces.
	 */
	public static MixerState serviceHub;

	/**
	 * Group ids are stored encoded; each id is the value times its caller's key, never the raw
	 * field.
	 */
	public static int b12Group;
	public static int p11Group;
	public static int p12Group;
	public static int floorShadowsGroup;
	public static int headIconsPrayerGroup;
	public static int hintMapEdgeGroup;
	public static int mapFlagGroup;

	public static RasterCanvas cachedHolder;
	public static RasterCanvas leftEdge;
	public static RasterCanvas mapSprite;
	public static RasterCanvas minimapSprite;

	public static RasterCanvas[] glyphs;
	public static RasterCanvas[] defaultOptions;
	public static RasterCanvas[] layoutMode;
	public static RasterCanvas[] hitMarkers;
	public static RasterCanvas[] sidebarSprites;
	/**
	 * The click-marker frames drawn at the cursor after a click: frames 0 to 3 for flag mode 1 and
	 * 4 to 7 for flag mode 2, loaded by SceneSetup.loadModels.
	 */
	public static RasterCanvas[] crossSprites;

	public static NodeCache clientHandle;

	public static ResourceCache3 depth;

	/** Fonts. */
	public static LayerBase holder;
	public static LayerBase loadingFont;
	public static LayerBase primaryFont;
	public static LayerBase textRenderer;
	public static LayerBase tertiaryLayer;
	public static LayerBase tertiary;

	/** Font metrics. */
	public static SpriteFactory primary;
	public static SpriteFactory secondary;
	public static SpriteFactory quaternary;

	/**
	 * Stops what the music mixer plays when the client logs out, as ConfigData.switchInterface
	 * releases it before a new track (judgement). The guard is not read.
	 */
	static void reset(int guard) {
		// There is no mixer before the first track, so logging out then has nothing to stop.
		if (serviceHub != null) {
			serviceHub.release((byte) 53);
		}
	}
}
