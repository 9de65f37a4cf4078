/*
 * Turns each GlyphData into a byte mask plus offset and size values, then passes them to the
 * native method n together with the owner and viewport. Both drawing overrides forward their
 * arguments unchanged to the native P. The four release methods and finalize call
 * NativeBridge.release only while nativeid is non-zero.
 */
package unnamed;

/**
 * Glyph renderer whose drawing is done by native code.
 */
public class NativeGlyphRenderer extends LayerBase implements RenderCallbacks {

    /**
     * Non-zero means a native handle exists; every release method and finalize check it before
     * calling NativeBridge.release.
     */
    long nativeid;

    @Override
    native void UA(char glyph, int fontIndex, int offsetX, int offsetY, boolean flag);

    @Override
    void drawGlyph(char glyph, int x, int y, int color, boolean alpha, GlyphStyle clipRect, int flags, int defaultColor) {
        // drawGlyph and drawGlyphStyled pass the same eight arguments to P, so both draw the same
        // way here.
        this.P(glyph, x, y, color, alpha, clipRect, flags, defaultColor);
    }

    @Override
    native void c(char glyph, int fontIndex, int offsetX, int offsetY, boolean flag);

    @Override
    void drawGlyphStyled(char glyph, int x, int y, int color, boolean alpha, GlyphStyle clipRect, int flags, int defaultColor) {
        this.P(glyph, x, y, color, alpha, clipRect, flags, defaultColor);
    }

    NativeGlyphRenderer(World owner, Viewport viewport, SpriteFactory sprites, GlyphData[] skins, RasterCanvas[] canvases) {
        super(owner, sprites);
        // These five arrays run in parallel, indexed by position in skins, and each has
        // skins.length entries.
        byte[][] flat = new byte[skins.length][];
        int[] ox = new int[skins.length];
        int[] oy = new int[skins.length];
        int[] w = new int[skins.length];
        int[] h = new int[skins.length];
        for (int i = 0; i < skins.length; i++) {
            GlyphData glyph = skins[i];
            // An existing alpha array is stored by reference, not copied, so later changes to
            // glyph.alpha show in flat.
            if (glyph.alpha != null) {
                flat[i] = glyph.alpha;
            } else {
                // Without alpha, every non-zero pixel index becomes fully opaque
                byte[] src = glyph.pixels;
                flat[i] = new byte[src.length];
                for (int r = 0; r < src.length; r++) {
                    // For example, pixels {0, 3, 0, 7} become {0, -1, 0, -1}, where -1 is the byte
                    // 0xFF.
                    flat[i][r] = src[r] == 0 ? (byte) 0 : (byte) -1;
                }
            }
            ox[i] = glyph.offsetX;
            oy[i] = glyph.offsetY;
            w[i] = glyph.width;
            h[i] = glyph.height;
        }
        // This is called only after every array is filled; a null entry in skins throws at the
        // glyph.alpha read above.
        this.n(owner, viewport, flat, ox, oy, w, h);
    }

    native void ba(World renderer, Viewport viewport, byte[][] masks, int[] offsetsX, int[] offsetsY, int[] widths, int[] heights);

    native void n(World renderer, Viewport viewport, byte[][] masks, int[] offsetsX, int[] offsetsY, int[] widths, int[] heights);

    @Override
    public native void ma(boolean value);

    @Override
    public native void y(boolean value);

    void disposeState() {
        if (this.nativeid != 0L) {
            NativeBridge.release(this, -1860598443);
        }

    }

    void releaseHandle() {
        if (this.nativeid != 0L) {
            NativeBridge.release(this, -1727602878);
        }

    }

    void releaseTextures() {
        if (this.nativeid != 0L) {
            NativeBridge.release(this, -1138999986);
        }

    }

    native void bn(World renderer, Viewport viewport, byte[][] masks, int[] offsetsX, int[] offsetsY, int[] widths, int[] heights);

    void freeBuffers() {
        if (this.nativeid != 0L) {
            NativeBridge.release(this, -1851916207);
        }

    }

    native void P(char glyph, int x, int y, int color, boolean alpha, GlyphStyle clipRect, int flags, int defaultColor);

    native void bd(World renderer, Viewport viewport, byte[][] masks, int[] offsetsX, int[] offsetsY, int[] widths, int[] heights);

    /**
     * If the object is collected while its handle is still set, the native side is released here.
     */
    @Override protected void finalize() {
        if (this.nativeid != 0L) {
            NativeBridge.release(this, -1755907663);
        }

    }

}
