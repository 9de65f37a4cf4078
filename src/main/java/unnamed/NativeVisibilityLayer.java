/*
 * Keeps a tile grid and a list of sprites on the Java side and hands the rendering work to native
 * methods. The constructor passes the inherited grid to native G. Sprites added through
 * enqueueSprite or addSpriteWithIds are appended to sprites and registered natively with A. The
 * four visibility-mask methods later send every queued sprite's scale to native t, then invalidate
 * each visible tile in a square window through the level's tile renderer. Tile edits go to that
 * same renderer. Triangle data is either forwarded directly to native ya or first expanded per
 * corner.
 */
package unnamed;

/**
 * Tile layer whose rendering is backed by native code.
 */
public class NativeVisibilityLayer extends TileLayerBase implements RenderCallbacks
{

    /**
     * Native handle; every release path checks it for zero and skips NativeBridge.release when it
     * is zero.
     */
    long nativeid;
    /**
     * Set in the constructor before G runs. The tile-edit and visibility methods reach the tile
     * renderer through it, so it must be non-null before they are called.
     */
    World level;
    /**
     * Sprites in the order they were enqueued; the visibility-mask methods read one scale per node
     * in this order to fill the array sent to t.
     */
    NodeList sprites = new NodeList();

    /**
     * Among these native declarations, the Java code here calls G from the constructor, t from the
     * visibility-mask methods, A from the two sprite-adding methods and ya from the triangle
     * submissions.
     */
    native void ar(World level, Viewport viewport, int scrollx, int scrolly, int[][] heights, int[][] vis, int regionx, int regiony, int depth);

    native void G(World level, Viewport viewport, int scrollx, int scrolly, int[][] heights, int[][] vis, int regionx, int regiony, int depth);

    native void t(float[] v);

    @Override
    public native void y(boolean visible);

    @Override
    public native void ma(boolean performed);

    @Override
    public native void LA(int regionx, int regiony, int depth);

    @Override
    public native void z(int regionx, int regiony, int depth);

    @Override
    public native void m(Tile tile, int dx, int dy, int w, int h, boolean center);

    @Override
    public native void UA(Tile tile, int dx, int dy, int w, int h, boolean center);

    @Override
    public native void ak(Tile tile, int dx, int dy, int w, int h, boolean center);

    @Override
    public native void SA();

    @Override
    public native void x(Tile tile, int dx, int dy, int w, int h, boolean center);

    @Override
    public native void q();

    @Override
    public native void l(Tile tile, int dx, int dy, int w, int h, boolean center);

    @Override
    public native void NA(Tile tile, int dx, int dy, int w, int h, boolean center);

    native void az(float[] v);

    @Override
    public native void ah(Tile tile, int dx, int dy, int w, int h, boolean center);

    @Override
    public native Tile ap(int scrollx, int scrolly, Tile previous);

    @Override
    public native Tile w(int scrollx, int scrolly, Tile previous);

    @Override
    public native Tile af(int scrollx, int scrolly, Tile previous);

    native void ad(float[] a);

    native void ay(World level, Viewport viewport, int scrollx, int scrolly, int[][] heights, int[][] vis, int regionx, int regiony, int depth);

    /**
     * All three placement queries answer true for any tile and rectangle, so this layer never
     * refuses an overlap, a placement or a pass-through.
     */
    @Override
    public boolean allowOverlap(Tile tile, int dx, int dy, int w, int h, boolean center)
    {
        return true;
    }

    @Override
    public boolean canPlaceAt(Tile tile, int dx, int dy, int w, int h, boolean center)
    {
        return true;
    }

    @Override
    public boolean canPassThrough(Tile tile, int dx, int dy, int w, int h, boolean center)
    {
        return true;
    }

    /**
     * Works in two passes: first the scale of every queued sprite goes to native t as one float
     * array, then each tile flagged in visible is invalidated. The window spans 2*range cells per
     * axis, starting at x-range and y-range. With x=10, y=5, range=2 it covers tx 8..11 and ty
     * 3..6, so visible must be at least 2*range in both dimensions. A range of zero or less skips
     * the second pass. allow_overlap and plane are not read.
     */
    @Override
    public void applyVisibilityMaskA(int x, int y, int range, boolean[][] visible, boolean allow_overlap, int plane)
    {
        int spritecount = 0;
        // Sized to the list's element count, then filled in traversal order, one slot per sprite.
        float[] sprdepths = new float[sprites.countElements(2107841108)];
        Sprite s = (Sprite) sprites.nextNode((byte) 1);

        while (s != null)
        {
            sprdepths[spritecount++] = s.getScale(2003206134);
            s = (Sprite) sprites.takeNext((byte) 22);
        }

        // Scales are sent before the invalidation loop starts; an empty sprite list still sends a
        // zero-length array.
        t(sprdepths);

        for (int dx = 0; dx < range + range; ++dx)
        {
            for (int dy = 0; dy < range + range; ++dy)
                if (visible[dx][dy])
                {
                    int tx = x - range + dx;
                    int ty = y - range + dy;
                    // Grid-bounds check: tx is compared against a value derived from the inherited
                    // height field and ty against one derived from width. Cells outside the grid,
                    // including negative ones near the edge, are skipped rather than invalidated.
                    if (tx >= 0 && tx < height * -1962021659 && ty >= 0 && ty < width * -676917291)
                        level.getTileRenderer().invalidateTile(this, tx, ty);
                }
        }

    }

    /**
     * Same two passes as applyVisibilityMaskA; only the int and byte arguments to the list and
     * sprite calls differ.
     */
    @Override
    public void applyVisibilityMaskB(int x, int y, int range, boolean[][] visible, boolean allow_overlap, int plane)
    {
        int spritecount = 0;
        float[] sprdepths = new float[sprites.countElements(970963222)];
        Sprite s = (Sprite) sprites.nextNode((byte) 1);

        while (s != null)
        {
            sprdepths[spritecount++] = s.getScale(326033704);
            s = (Sprite) sprites.takeNext((byte) -60);
        }

        t(sprdepths);

        for (int dx = 0; dx < range + range; ++dx)
        {
            for (int dy = 0; dy < range + range; ++dy)
                if (visible[dx][dy])
                {
                    int tx = x - range + dx;
                    int ty = y - range + dy;
                    if (tx >= 0 && tx < height * -1962021659 && ty >= 0 && ty < width * -676917291)
                        level.getTileRenderer().invalidateTile(this, tx, ty);
                }
        }

    }

    /**
     * Same two passes as applyVisibilityMaskA.
     */
    @Override
    public void applyVisibilityMaskC(int x, int y, int range, boolean[][] visible, boolean allow_overlap, int plane)
    {
        int spritecount = 0;
        float[] sprdepths = new float[sprites.countElements(-293866976)];
        Sprite s = (Sprite) sprites.nextNode((byte) 1);

        while (s != null)
        {
            sprdepths[spritecount++] = s.getScale(1527665101);
            s = (Sprite) sprites.takeNext((byte) -23);
        }

        t(sprdepths);

        for (int dx = 0; dx < range + range; ++dx)
        {
            for (int dy = 0; dy < range + range; ++dy)
                if (visible[dx][dy])
                {
                    int tx = x - range + dx;
                    int ty = y - range + dy;
                    if (tx >= 0 && tx < height * -1962021659 && ty >= 0 && ty < width * -676917291)
                        level.getTileRenderer().invalidateTile(this, tx, ty);
                }
        }

    }

    /**
     * Same two passes as applyVisibilityMaskA.
     */
    @Override
    public void applyVisibilityMaskD(int x, int y, int range, boolean[][] visible, boolean allow_overlap, int plane)
    {
        int spritecount = 0;
        float[] sprdepths = new float[sprites.countElements(-1978505042)];
        Sprite s = (Sprite) sprites.nextNode((byte) 1);

        while (s != null)
        {
            sprdepths[spritecount++] = s.getScale(-797025257);
            s = (Sprite) sprites.takeNext((byte) -39);
        }

        t(sprdepths);

        for (int dx = 0; dx < range + range; ++dx)
        {
            for (int dy = 0; dy < range + range; ++dy)
                if (visible[dx][dy])
                {
                    int tx = x - range + dx;
                    int ty = y - range + dy;
                    if (tx >= 0 && tx < height * -1962021659 && ty >= 0 && ty < width * -676917291)
                        level.getTileRenderer().invalidateTile(this, tx, ty);
                }
        }

    }

    /**
     * Passes the edit and this layer straight to the level's tile renderer; forwardTileEditB to D
     * do the same.
     */
    @Override
    public void forwardTileEditA(int entityid, int t_type, int t_id, int dx, int dy, int px, int py, boolean[][] visible)
    {
        level.getTileRenderer().applyTileEdit(this, entityid, t_type, t_id, dx, dy, px, py, visible);
    }

    @Override
    public void forwardTileEditB(int entityid, int t_type, int t_id, int dx, int dy, int px, int py, boolean[][] visible)
    {
        level.getTileRenderer().applyTileEdit(this, entityid, t_type, t_id, dx, dy, px, py, visible);
    }

    @Override
    public void forwardTileEditC(int entityid, int t_type, int t_id, int dx, int dy, int px, int py, boolean[][] visible)
    {
        level.getTileRenderer().applyTileEdit(this, entityid, t_type, t_id, dx, dy, px, py, visible);
    }

    @Override
    public void forwardTileEditD(int entityid, int t_type, int t_id, int dx, int dy, int px, int py, boolean[][] visible)
    {
        level.getTileRenderer().applyTileEdit(this, entityid, t_type, t_id, dx, dy, px, py, visible);
    }

    native void A(int owner, int regionx, int regiony, int rx, int ry, int depth, int[] slots);

    native void ai(int regionx, int regiony, int dx, int dy, int w, int h, int[] slots);

    native void ac(World level, Viewport viewport, int scrollx, int scrolly, int[][] heights, int[][] vis, int regionx, int regiony, int depth);

    native void ag(float[] v);

    native void ao(World level, Viewport viewport, int scrollx, int scrolly, int[][] heights, int[][] vis, int regionx, int regiony, int depth);

    native void at(int rx, int ry, int[] vertices, int[] heights, int[] faces, int[] garbage1, int[] garbage2, int[] garbage3, int[] garbage4, int[] garbage5, int x, int y, int z, boolean centered);

    /**
     * Appends s to sprites, so its scale is included in later visibility passes. It then registers
     * s natively with A, using s.hashCode() as the owner value alongside its coordinates, depth
     * and layer. slots goes to A unchanged.
     */
    @Override
    public void enqueueSprite(Sprite s, int[] slots)
    {
        sprites.linkLast(s, 2095446167);
        A(s.hashCode(), s.getX((byte) 7), s.getYValue(), s.getZ((byte) 46), s.getDepth(-991846195), s.getLayer(1306225430), slots);
    }

    /**
     * Same steps as enqueueSprite.
     */
    @Override
    public void addSpriteWithIds(Sprite s, int[] slots)
    {
        sprites.linkLast(s, 1966471607);
        A(s.hashCode(), s.getX((byte) 7), s.getYValue(), s.getZ((byte) 65), s.getDepth(-991846195), s.getLayer(-1677991440), slots);
    }

    native void au(int rx, int ry, int[] vertices, int[] heights, int[] faces, int[] garbage1, int[] garbage2, int[] garbage3, int[] garbage4, int[] garbage5, int x, int y, int z, boolean centered);

    /**
     * Both scaled submissions pass their arrays to ya unchanged. They turn the Position into the
     * three ints ya takes by multiplying its regionId, planeKey and rowKey fields by fixed
     * constants.
     */
    @Override
    public final void submitScaledFrame(int rx, int ry, int[] vertices, int[] heights, int[] faces, int[] garbage1, int[] garbage2, int[] garbage3, int[] garbage4, int[] garbage5, Position at, boolean centered)
    {
        ya(rx, ry, vertices, heights, faces, garbage1, garbage2, garbage3, garbage4, garbage5, at.regionId * 104022883, at.planeKey * -1699682949, at.rowKey * 827363645, centered);
    }

    @Override
    public final void submitScaledRegion(int rx, int ry, int[] vertices, int[] heights, int[] faces, int[] garbage1, int[] garbage2, int[] garbage3, int[] garbage4, int[] garbage5, Position at, boolean centered)
    {
        ya(rx, ry, vertices, heights, faces, garbage1, garbage2, garbage3, garbage4, garbage5, at.regionId * 104022883, at.planeKey * -1699682949, at.rowKey * 827363645, centered);
    }

    native void ya(int rx, int ry, int[] vertices, int[] heights, int[] faces, int[] garbage1, int[] garbage2, int[] garbage3, int[] garbage4, int[] garbage5, int x, int y, int z, boolean centered);

    native void ae(int rx, int ry, int[] vertices, int[] heights, int[] faces, int[] garbage1, int[] garbage2, int[] garbage3, int[] garbage4, int[] garbage5, int x, int y, int z, boolean centered);

    /**
     * Turns indexed triangles into flat per-corner arrays. For face j the corner indices are
     * garbage2[j], garbage3[j] and garbage4[j]. vertices, faces and, when given, heights and
     * garbage1 are read at those indices, while garbage5, garbage7, garbage8 and, when given,
     * garbage6 are repeated three times. With garbage2={0,1}, garbage3={1,2} and garbage4={2,3},
     * hVArray becomes vertices[0],[1],[2],[1],[2],[3]. The face count comes from garbage5.length,
     * so the other per-face arrays must be at least that long.
     */
    @Override
    public void expandTriangleBatch(int rx, int ry, int[] vertices, int[] heights, int[] faces, int[] garbage1, int[] garbage2, int[] garbage3, int[] garbage4, int[] garbage5, int[] garbage6, int[] garbage7, int[] garbage8, Position at, boolean centered)
    {
        // hasInts turns true at the first garbage5 entry that is not -1. If every entry is -1 and
        // garbage6 is null, nothing is sent to ya and the expanded arrays are discarded.
        boolean hasInts = false;
        if (garbage5 != null)
        {
            int[] marks = garbage5;
            int markCount = garbage5.length;

            for (int k = 0; k < markCount; ++k)
            {
                int face = marks[k];
                if (face != -1)
                {
                    hasInts = true;
                    break;
                }
            }
        }

        // Expand per-face data into per-corner arrays, three entries per face
        int len = garbage5.length;
        int[] hVArray = new int[len * 3];
        int[] faceArray1 = new int[len * 3];
        int[] faceArray2 = new int[len * 3];
        int[] faceArray3 = new int[len * 3];
        int[] faceArray4 = new int[len * 3];
        // Each of these outputs is allocated only when its source array is non-null; otherwise ya
        // receives null in that position.
        int[] faceArray5 = garbage6 != null ? new int[len * 3] : null;
        int[] faceArray6 = heights != null ? new int[len * 3] : null;
        int[] faceArray7 = garbage1 != null ? new int[len * 3] : null;
        int index = 0;
        for (int j = 0; j < len; ++j)
        {
            int srcIndex0 = garbage2[j];
            int srcIndex1 = garbage3[j];
            int srcIndex2 = garbage4[j];
            hVArray[index] = vertices[srcIndex0];
            faceArray1[index] = faces[srcIndex0];
            faceArray2[index] = garbage5[j];
            faceArray3[index] = garbage7[j];
            faceArray4[index] = garbage8[j];
            if (garbage6 != null)
                faceArray5[index] = garbage6[j];

            if (heights != null)
                faceArray6[index] = heights[srcIndex0];

            if (garbage1 != null)
                faceArray7[index] = garbage1[srcIndex0];

            ++index;
            hVArray[index] = vertices[srcIndex1];
            faceArray1[index] = faces[srcIndex1];
            faceArray2[index] = garbage5[j];
            faceArray3[index] = garbage7[j];
            faceArray4[index] = garbage8[j];
            if (garbage6 != null)
                faceArray5[index] = garbage6[j];

            if (heights != null)
                faceArray6[index] = heights[srcIndex1];

            if (garbage1 != null)
                faceArray7[index] = garbage1[srcIndex1];

            ++index;
            hVArray[index] = vertices[srcIndex2];
            faceArray1[index] = faces[srcIndex2];
            faceArray2[index] = garbage5[j];
            faceArray3[index] = garbage7[j];
            faceArray4[index] = garbage8[j];
            if (garbage6 != null)
                faceArray5[index] = garbage6[j];

            if (heights != null)
                faceArray6[index] = heights[srcIndex2];

            if (garbage1 != null)
                faceArray7[index] = garbage1[srcIndex2];

            ++index;
        }
        // The expanded arrays go into ya in a different order than the parameters arrived: hVArray
        // as vertices, then the expanded heights, faces and garbage1, then the repeated garbage5,
        // garbage6, garbage7 and garbage8 values.
        if (hasInts || faceArray5 != null)
            ya(rx, ry, hVArray, faceArray6, faceArray1, faceArray7, faceArray2, faceArray5, faceArray3, faceArray4, at.regionId * 104022883, at.planeKey * -1699682949, at.rowKey * 827363645, centered);

    }

    /**
     * Same expansion and submission rule as expandTriangleBatch.
     */
    @Override
    public void expandTriangleBatchAlt(int rx, int ry, int[] vertices, int[] heights, int[] faces, int[] garbage1, int[] garbage2, int[] garbage3, int[] garbage4, int[] garbage5, int[] garbage6, int[] garbage7, int[] garbage8, Position at, boolean centered)
    {
        boolean hasInts = false;
        if (garbage5 != null)
        {
            int[] marks = garbage5;
            int m = garbage5.length;

            for (int l = 0; l < m; ++l)
            {
                int mark = marks[l];
                if (mark != -1)
                {
                    hasInts = true;
                    break;
                }
            }
        }

        // Expand per-face data into per-corner arrays, three entries per face
        int n = garbage5.length;
        int[] hVArray = new int[n * 3];
        int[] faceArray1 = new int[n * 3];
        int[] faceArray2 = new int[n * 3];
        int[] faceArray3 = new int[n * 3];
        int[] faceArray4 = new int[n * 3];
        int[] faceArray5 = garbage6 != null ? new int[n * 3] : null;
        int[] faceArray6 = heights != null ? new int[n * 3] : null;
        int[] faceArray7 = garbage1 != null ? new int[n * 3] : null;
        int index = 0;

        for (int o = 0; o < n; ++o)
        {
            int srcIndex0 = garbage2[o];
            int srcIndex1 = garbage3[o];
            int srcIndex2 = garbage4[o];
            hVArray[index] = vertices[srcIndex0];
            faceArray1[index] = faces[srcIndex0];
            faceArray2[index] = garbage5[o];
            faceArray3[index] = garbage7[o];
            faceArray4[index] = garbage8[o];
            if (garbage6 != null)
                faceArray5[index] = garbage6[o];

            if (heights != null)
                faceArray6[index] = heights[srcIndex0];

            if (garbage1 != null)
                faceArray7[index] = garbage1[srcIndex0];

            ++index;
            hVArray[index] = vertices[srcIndex1];
            faceArray1[index] = faces[srcIndex1];
            faceArray2[index] = garbage5[o];
            faceArray3[index] = garbage7[o];
            faceArray4[index] = garbage8[o];
            if (garbage6 != null)
                faceArray5[index] = garbage6[o];

            if (heights != null)
                faceArray6[index] = heights[srcIndex1];

            if (garbage1 != null)
                faceArray7[index] = garbage1[srcIndex1];

            ++index;
            hVArray[index] = vertices[srcIndex2];
            faceArray1[index] = faces[srcIndex2];
            faceArray2[index] = garbage5[o];
            faceArray3[index] = garbage7[o];
            faceArray4[index] = garbage8[o];
            if (garbage6 != null)
                faceArray5[index] = garbage6[o];

            if (heights != null)
                faceArray6[index] = heights[srcIndex2];

            if (garbage1 != null)
                faceArray7[index] = garbage1[srcIndex2];

            ++index;
        }

        if (hasInts || faceArray5 != null)
            ya(rx, ry, hVArray, faceArray6, faceArray1, faceArray7, faceArray2, faceArray5, faceArray3, faceArray4, at.regionId * 104022883, at.planeKey * -1699682949, at.rowKey * 827363645, centered);

    }

    /**
     * Every release method follows one pattern: skip when nativeid is zero, otherwise call
     * NativeBridge.release with this layer and a method-specific int.
     */
    void releaseNativeBuffers()
    {
        if (nativeid != 0L)
            NativeBridge.release(this, -1802179501);

    }

    void releaseNativeState()
    {
        if (nativeid != 0L)
            NativeBridge.release(this, -1095901058);

    }

    void releaseNativeCache()
    {
        if (nativeid != 0L)
            NativeBridge.release(this, -2069868157);

    }

    /**
     * The super constructor stores the heights, and the native setup reads them back through
     * grid. level is assigned before G because G receives the field.
     */
    NativeVisibilityLayer(World level, Viewport viewport, int scrollx, int scrolly, int[][] heights, int[][] vis, int regionx, int regiony, int depth)
    {
        // Only scrollx, scrolly, regionx and heights go to the super constructor; vis, regiony and
        // depth reach only the native side.
        super(scrollx, scrolly, regionx, heights);
        this.level = level;
        this.G(this.level, viewport, scrollx, scrolly, this.grid, vis, regionx, regiony, depth);
    }

    void releaseNativeHandle()
    {
        if (nativeid != 0L)
            NativeBridge.release(this, -1578259396);

    }

    /**
     * Release at garbage collection, under the same zero guard as the explicit release methods.
     */
    @Override
    protected void finalize()
    {
        if (nativeid != 0L)
            NativeBridge.release(this, -1131208018);

    }

}
