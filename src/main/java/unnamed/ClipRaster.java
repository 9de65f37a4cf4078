package unnamed;

/**
 * The 2D raster target read under this name (rows and the clip edges); see BaseCanvas.
 */
public class ClipRaster extends BaseCanvas {
}
