package unnamed;

/**
 * The ground height layer of one plane, as the renderers and models see it: the height grid and
 * its sampling come from HeightMap, and a renderer's layer (NativeVisibilityLayer) supplies the
 * tile drawing and visibility methods.
 */
public abstract class TileLayerBase extends HeightMap {

   TileLayerBase(int sizeX, int sizeY, int size, int[][] heights) {
      // All arguments go unchanged to HeightMap; this layer adds no fields of its own.
      super(sizeX, sizeY, size, heights);
   }
}
