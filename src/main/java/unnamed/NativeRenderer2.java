/*
 * Wraps a native glyph renderer. The constructor unpacks each GlyphData's pixels, size and offsets
 * into parallel arrays and hands them, with the world and viewport, to the native n. Both Java
 * drawing entry points forward to the native MA. The release methods and finalize call
 * NativeBridge.release only while nativeid is nonzero.
 */
package unnamed;

public class NativeRenderer2 extends LayerBase implements RenderCallbacks {
    /**
     * Zero means no native state is held. finalize and each release method check this before
     * calling NativeBridge.release.
     */
    long nativeid;

    NativeRenderer2(World world, Viewport viewport, SpriteFactory spriteFactory, GlyphData[] glyphs, RasterCanvas[] canvases) {
        super(world, spriteFactory);
        // These are parallel arrays: entry i of each one describes glyphs[i].
        byte[][] pixels = new byte[glyphs.length][];
        int[] widths = new int[glyphs.length];
        int[] heights = new int[glyphs.length];
        int[] offsetsX = new int[glyphs.length];
        int[] offsetsY = new int[glyphs.length];

        for (int index = 0; index < glyphs.length; ++index) {
            pixels[index] = glyphs[index].pixels;
            widths[index] = glyphs[index].width;
            heights[index] = glyphs[index].height;
            offsetsX[index] = glyphs[index].offsetX;
            offsetsY[index] = glyphs[index].offsetY;
        }

        this.n(world, viewport, pixels, widths, heights, offsetsX, offsetsY);
    }

    native void n(World world, Viewport viewport, byte[][] pixels, int[] widths, int[] heights, int[] offsetsX, int[] offsetsY);

    @Override
    protected void finalize() {
        if (this.nativeid != 0L) {
            NativeBridge.release(this, -2045142294);
        }

    }

    @Override
    public native void ma(boolean enabled);

    @Override
    void drawGlyph(char character, int x, int y, int color, boolean shadow, GlyphStyle style, int originX, int originY) {
        // drawGlyph and drawGlyphStyled both pass every argument unchanged to the native MA, so
        // they draw alike.
        this.MA(character, x, y, color, shadow, style, originX, originY);
    }

    @Override
    void drawGlyphStyled(char character, int x, int y, int color, boolean shadow, GlyphStyle style, int originX, int originY) {
        this.MA(character, x, y, color, shadow, style, originX, originY);
    }

    native void MA(char character, int x, int y, int color, boolean shadow, GlyphStyle style, int originX, int originY);

    @Override
    native void UA(char character, int x, int y, int color, boolean shadow);

    /**
     * disposeNative, freeNative, releaseNative and destroyNative differ only in the constant
     * passed to NativeBridge.release.
     */
    void disposeNative() {
        if (this.nativeid != 0L) {
            NativeBridge.release(this, -1133488575);
        }

    }

    void freeNative() {
        if (this.nativeid != 0L) {
            NativeBridge.release(this, -1470573858);
        }

    }

    void releaseNative() {
        if (this.nativeid != 0L) {
            NativeBridge.release(this, -1836019738);
        }

    }

    void destroyNative() {
        if (this.nativeid != 0L) {
            NativeBridge.release(this, -1969312573);
        }

    }

    native void bn(World world, Viewport viewport, byte[][] pixels, int[] widths, int[] heights, int[] offsetsX, int[] offsetsY);

    @Override
    public native void y(boolean enabled);

    @Override
    native void c(char character, int x, int y, int color, boolean shadow);

    native void bd(char character, int x, int y, int color, boolean shadow, GlyphStyle style, int originX, int originY);
}
