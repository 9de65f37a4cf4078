package unnamed;

/**
 * The 2D raster target under the name the shape fillers use: rows, clipLeft, clipRight, clipTop
 * and clipBottom are BaseCanvas's, read with the same keys. scale holds the metrics of the p11
 * font, loaded with it by TextSoundWidget.loadMediaAssets.
 */
public class DefaultMetrics extends BaseCanvas {
	/**
	 * Stays null until TextSoundWidget.loadMediaAssets sets it.
	 */
	public static SpriteFactory scale;
}
