package unnamed;

/**
 * The 2D raster target of BaseCanvas under the names some drawing code uses. Here originY is the
 * right clip edge and regionWidth and regionHeight the top and bottom edges (same keys as
 * clipRight, clipTop and clipBottom); BaseCanvas.syncClip and setTarget keep them current.
 * Other members reached through this name (clipState, isInBounds, prefixIndices) are not raster
 * state and are not here.
 */
public class Rasterizer extends BaseCanvas {
	public static int[][] pixelRows;
	public static int[][] rowIndices;
	/**
	 * Read these by role, not by name: right, top and bottom clip edges. They must change together
	 * with clipRight, clipTop and clipBottom.
	 */
	public static int originY;
	public static int regionWidth;
	public static int regionHeight;
}
