/*
 * Declares a tile sampler: tile lookups by coordinate or index, size, depth and solidity queries,
 * cache reset, and a family of sampling methods. The sampling methods take an id, scale, width,
 * height and flag and return int or float arrays.
 */
package unnamed;

public interface TileSampler {
    SpriteEntry getTileAt(int x, int y);

    void reset();

    SpriteEntry getTileByIndex(int index);

    int getSize();

    boolean isSolid(int index);

    int getDepth(byte guard);

    void invalidateCache(int guard);

    boolean isInside(int x, int y);

    boolean isBlockedAt(int index);

    /**
     * sampleVertices, sampleInterp and sampleCorner return floats and the rest return ints. Only
     * sampleVertices, sampleOverlay and rasterizeRow take an extra guard argument.
     */
    float[] sampleVertices(int id, float scale, int width, int height, boolean flag, byte guard);

    int[] sampleBase(int id, float scale, int width, int height, boolean flag);

    int[] sampleTop(int id, float scale, int width, int height, boolean flag);

    int[] sampleFront(int id, float scale, int width, int height, boolean flag);

    int[] sampleUnder(int id, float scale, int width, int height, boolean flag);

    int[] sampleOverlay(int id, float scale, int width, int height, boolean flag, int guard);

    int[] sampleQuad(int id, float scale, int width, int height, boolean flag);

    float[] sampleInterp(int id, float scale, int width, int height, boolean flag);

    float[] sampleCorner(int id, float scale, int width, int height, boolean flag);

    int[] rasterizeRow(int id, float scale, int width, int height, boolean flag, int guard);

    int[] sampleKernel(int id, float scale, int width, int height, boolean flag);
}
