/*
 * A layer whose pixels come from a sprite rasterized through Fonts.fontSet and resampled into the
 * base layer's RGB row buffers. The entry callbacks read spriteId from a Buffer when the entry
 * index is 0. The allocation overrides then rasterize that sprite into a square pixel array once
 * the base buffers exist. The row accessors fetch rows from altBuffer and, when that buffer is
 * dirty and pixels exist, overwrite them with a scaled sprite row; the release overrides drop
 * pixels so that rows keep the base data. Integer fields are written through one constant
 * multiplier and read back through another.
 */
package unnamed;

public class ViewportY extends BaseLayer {

    /**
     * cachedSize and dataStride both hold the sprite edge length, 64 or 128, each stored through
     * its own multiplier. cachedSize drives vertical scaling, and dataStride is the row stride and
     * the horizontal source width.
     */
    int cachedSize;
    /**
     * Row-major sprite pixels with 8-bit channels at bits 16, 8 and 0. The array is null until
     * rasterized and is set to null again by a release.
     */
    int[] pixels;
    int dataStride;
    /**
     * Sprite index. A negative value skips rasterizing and leaves pixels as it was.
     */
    int spriteId;
    public static int lastSpriteId;

    @Override
    void resetBuffers(int width, int height) {
        // Base buffers are allocated first. The sprite is rasterized only when spriteId is
        // non-negative and a font set is loaded; otherwise pixels keeps its prior value.
        super.allocateBuffers(width, height, 1787511408);

        if ((-2113600411 * this.spriteId) >= 0) {
            if (Fonts.fontSet != null) {
                // Low-detail sprites are sampled at 64x64, others at 128x128
                int size =
                    (Fonts.fontSet.getTileByIndex(this.spriteId * -2113600411).useSmallSize) ? 64 : 128;

                this.pixels =
                    Fonts.fontSet.rasterizeRow(this.spriteId * -2113600411, 1.0F, size, size, false,
                        935731526);
                // cachedSize and dataStride are set together with pixels, so the scaling in the
                // row accessors matches the current raster.
                this.cachedSize = size * 887827673;
                this.dataStride = size * -460948827;
            }
        }
    }

    @Override
    void readNodeEntry(int index, Buffer buf, int flag) {
        try {
            if (0 == index) {
                if (flag == 2079652754) {
                    return;
                }

                // Only entry index 0 carries the sprite id; other indices leave spriteId
                // unchanged.
                this.spriteId = buf.readInt((byte) -96) * 1406405997;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aho.z(" + ')');
        }
    }

    public ViewportY() {
        super(0, false);

        try {
            // The initial value is -1 times the same multiplier that buffer reads apply to
            // spriteId.
            this.spriteId = -1406405997;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aho.<init>(" + ')');
        }
    }

    @Override
    void clearPrimary() {
        // Clearing pixels makes the row accessors return the base rows unmodified until the
        // buffers are allocated again.
        super.releaseBuffers(-1605907693);

        this.pixels = null;
    }

    @Override
    void releaseBuffers(int check) {
        try {
            super.releaseBuffers(-2009614810);
            this.pixels = null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aho.e(" + ')');
        }
    }

    @Override
    int getIndexOffset() {
        // getIndexOffset, getLayerIndex, getSlotIndex and getStatusCode all report the sprite id
        // through the same read multiplier.
        return this.spriteId * -2113600411;
    }

    @Override
    void onLink(int index, Buffer buf) {
        if (0 == index) {
            // Follows the same index-0 rule as readNodeEntry; onDetach, onAttach, onSetup and
            // onUpdate repeat it.
            this.spriteId = buf.readInt((byte) 3) * 1406405997;
        }
    }

    @Override
    void onDetach(int index, Buffer buf) {
        if (0 == index) {
            this.spriteId = buf.readInt((byte) 32) * 1406405997;
        }
    }

    @Override
    void onAttach(int index, Buffer buf) {
        if (0 == index) {
            this.spriteId = buf.readInt((byte) 45) * 1406405997;
        }
    }

    @Override
    void onSetup(int index, Buffer buf) {
        if (0 == index) {
            this.spriteId = buf.readInt((byte) 31) * 1406405997;
        }
    }

    @Override
    void onUpdate(int index, Buffer buf) {
        if (0 == index) {
            this.spriteId = buf.readInt((byte) 3) * 1406405997;
        }
    }

    @Override
    int[][] getGroupRows(int y) {
        // The base rows are fetched first and are returned in every case. They are overwritten
        // only when altBuffer reports dirty and a raster exists.
        int[][] basePixels = this.altBuffer.getRows(y, (byte) -46);

        if (this.altBuffer.dirty && this.pixels != null) {
            // Scale the source row when the target height differs from the sprite size
            int scaledY =
                ((Geometry.secondLength * -307356953 != -1864723607 * this.cachedSize) ? -1864723607
                    * this.cachedSize * y
                    / (-307356953 * Geometry.secondLength)
                    : y)
                    * (768400685 * this.dataStride);

            int[] red = basePixels[0];
            int[] green = basePixels[1];
            int[] blue = basePixels[2];

            // When the output width equals the raster width, pixels are copied one to one from the
            // start offset.
            if (-1068605701 * Geometry.lengthX == 768400685 * this.dataStride) {
                for (int x = 0; x < -1068605701 * Geometry.lengthX; x++) {
                    int pixel = this.pixels[scaledY++];

                    // Each 8-bit channel becomes a value 16 times larger, in the range 0 to 4080.
                    // For example, pixel 0x80FF10 yields red 2048, green 4080 and blue 256.
                    blue[x] = ((pixel & 0xFF) << 4);
                    green[x] = ((pixel & 0xFF00) >> 4);
                    red[x] = ((pixel & 0xFF0000) >> 12);
                }

            } else {
                for (int x = 0; x < Geometry.lengthX * -1068605701; x++) {
                    // Otherwise this is nearest-neighbour sampling: column x reads source column
                    // x*stride/lengthX. For example, stride 128 and lengthX 256 send x 3 to column
                    // 1. The multiply comes before the divide, so no fraction is lost early.
                    int pixel =
                        this.pixels[scaledY + x * (768400685 * this.dataStride)
                            / (-1068605701 * Geometry.lengthX)];

                    blue[x] = ((pixel & 0xFF) << 4);
                    green[x] = ((pixel & 0xFF00) >> 4);
                    red[x] = ((pixel & 0xFF0000) >> 12);
                }
            }
        }

        return basePixels;
    }

    @Override
    int[][] getGroupBlocks(int x) {
        // Applies the same sampling as getGroupRows, with the argument selecting the source row
        // and lengthX giving the number of entries written.
        int[][] basePixels = this.altBuffer.getRows(x, (byte) -41);

        if (this.altBuffer.dirty && this.pixels != null) {
            int scaledX =
                ((Geometry.secondLength * -307356953 != -1864723607 * this.cachedSize) ? -1864723607
                    * this.cachedSize * x
                    / (-307356953 * Geometry.secondLength)
                    : x)
                    * (768400685 * this.dataStride);

            int[] red = basePixels[0];
            int[] green = basePixels[1];
            int[] blue = basePixels[2];

            if (-1068605701 * Geometry.lengthX == 768400685 * this.dataStride) {
                for (int row = 0; row < -1068605701 * Geometry.lengthX; row++) {
                    int pixel = this.pixels[scaledX++];

                    blue[row] = ((pixel & 0xFF) << 4);
                    green[row] = ((pixel & 0xFF00) >> 4);
                    red[row] = ((pixel & 0xFF0000) >> 12);
                }

            } else {
                for (int row = 0; row < Geometry.lengthX * -1068605701; row++) {
                    int pixel =
                        this.pixels[scaledX + row * (768400685 * this.dataStride)
                            / (-1068605701 * Geometry.lengthX)];

                    blue[row] = ((pixel & 0xFF) << 4);
                    green[row] = ((pixel & 0xFF00) >> 4);
                    red[row] = ((pixel & 0xFF0000) >> 12);
                }
            }
        }

        return basePixels;
    }

    @Override
    int getLayerIndex() {
        return this.spriteId * -2113600411;
    }

    @Override
    int getSlotIndex() {
        return this.spriteId * -2113600411;
    }

    @Override
    void allocateBuffers(int width, int height, int check) {
        try {
            super.allocateBuffers(width, height, 1379802303);

            // Rasterizes in the same way as resetBuffers, reinitBuffers and initBuffers, with
            // runtime failures rethrown through ExceptionWrapper.
            if ((-2113600411 * this.spriteId) >= 0) {
                if (check <= 1148390426) {
                    throw new IllegalStateException();
                }

                if (Fonts.fontSet != null) {
                    if (check <= 1148390426) {
                        return;
                    }

                    int size =
                        (Fonts.fontSet.getTileByIndex(this.spriteId * -2113600411).useSmallSize) ? 64 : 128;

                    this.pixels =
                        Fonts.fontSet.rasterizeRow(this.spriteId * -2113600411, 1.0F, size, size, false,
                            915228522);
                    this.cachedSize = size * 887827673;
                    this.dataStride = size * -460948827;
                }
            }

        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "aho.h(" + ')');
        }
    }

    @Override
    void clearPrimaryAlt() {


        // As in clearPrimary, the base buffers are released first and pixels is cleared
        // afterwards.
        super.releaseBuffers(-1343197211);

        this.pixels = null;
    }

    @Override
    void reinitBuffers(int width, int height) {


        super.allocateBuffers(width, height, 2074809390);

        if ((-2113600411 * this.spriteId) >= 0) {
            if (Fonts.fontSet != null) {
                int size =
                    (Fonts.fontSet.getTileByIndex(this.spriteId * -2113600411).useSmallSize) ? 64 : 128;

                this.pixels =
                    Fonts.fontSet.rasterizeRow(this.spriteId * -2113600411, 1.0F, size, size, false,
                        246177431);
                this.cachedSize = size * 887827673;
                this.dataStride = size * -460948827;
            }
        }
    }

    @Override
    void initBuffers(int width, int height) {


        super.allocateBuffers(width, height, 1936785867);

        if ((-2113600411 * this.spriteId) >= 0) {
            if (Fonts.fontSet != null) {
                int size =
                    (Fonts.fontSet.getTileByIndex(this.spriteId * -2113600411).useSmallSize) ? 64 : 128;

                this.pixels =
                    Fonts.fontSet.rasterizeRow(this.spriteId * -2113600411, 1.0F, size, size, false,
                        1189250632);
                this.cachedSize = size * 887827673;
                this.dataStride = size * -460948827;
            }
        }
    }

    @Override
    int getStatusCode(int check) {
        try {
            return this.spriteId * -2113600411;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "aho.k(" + ')');
        }
    }

    @Override
    int[][] getChildRows(int y, byte check) {
        try {
            // Applies the same scaling and channel conversion as getGroupRows, but y is reused to
            // hold the running source offset.
            int[][] basePixels = this.altBuffer.getRows(y, (byte) -23);

            if (this.altBuffer.dirty && this.pixels != null) {
                if (Geometry.secondLength * -307356953 != -1864723607 * this.cachedSize && check <= 103) {
                    throw new IllegalStateException();
                }

                y = ((Geometry.secondLength * -307356953 != -1864723607 * this.cachedSize) ? -1864723607
                    * this.cachedSize * y
                    / (-307356953 * Geometry.secondLength)
                    : y)
                    * (768400685 * this.dataStride);

                int[] red = basePixels[0];
                int[] green = basePixels[1];
                int[] blue = basePixels[2];

                if (-1068605701 * Geometry.lengthX == 768400685 * this.dataStride) {
                    for (int x = 0; x < -1068605701 * Geometry.lengthX; x++) {
                        if (check <= 103) {
                            while (true) {
                            }
                        }

                        // y advances by one per column here, since it now indexes the raster
                        // rather than the output row.
                        int pixel = this.pixels[y++];

                        blue[x] = ((pixel & 0xFF) << 4);
                        green[x] = ((pixel & 0xFF00) >> 4);
                        red[x] = ((pixel & 0xFF0000) >> 12);
                    }

                } else {
                    for (int x = 0; x < Geometry.lengthX * -1068605701; x++) {
                        if (check <= 103) {
                            throw new IllegalStateException();
                        }

                        int pixel =
                            this.pixels[y + x * (768400685 * this.dataStride)
                                / (-1068605701 * Geometry.lengthX)];

                        blue[x] = ((pixel & 0xFF) << 4);
                        green[x] = ((pixel & 0xFF00) >> 4);
                        red[x] = ((pixel & 0xFF0000) >> 12);
                    }
                }
            }

            return basePixels;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aho.a(" + ')');
        }
    }

    public static void flushSprite(int spriteId, int layer) {
        try {
            // Looks up the cached entry keyed by 7 and spriteId and dispatches it.
            PhaseState.lookupCached(7, spriteId).dispatchSelf(1827632627);
        } catch (RuntimeException cause) {
            throw ExceptionWrapper.wrapException(cause, "aho.t(" + ')');
        }
    }
}
