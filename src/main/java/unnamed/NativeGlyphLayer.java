/*
 * Hands a set of glyph bitmaps to native code and routes glyph drawing there. The constructor
 * flattens each GlyphData into parallel arrays of pixels, offsets and sizes. It passes them to
 * native EA together with the first glyph's palette, the level and the viewport. Both draw
 * overrides forward their arguments unchanged to native GA. Every release method and finalize call
 * NativeBridge.release with this object and a method-specific int, but only while nativeid is
 * nonzero.
 */
package unnamed;

/**
 * Glyph layer whose glyph drawing is backed by native code.
 */
public class NativeGlyphLayer extends LayerBase implements RenderCallbacks
{

    /**
     * Native handle; every release path tests it against zero and skips the release call when it
     * is zero.
     */
    long nativeid;

    /**
     * Of these native entry points, the Java code in this class calls only EA, from the
     * constructor, and GA, from both draw overrides.
     */
    native void EA(World level, Viewport viewport, byte[][] data, int[] palette, int[] offx, int[] offy, int[] metx, int[] mety);

    native void n(World level, Viewport viewport, byte[][] data, int[] palette, int[] offx, int[] offy, int[] metx, int[] mety);

    native void bz(char c, int x, int y, int width, boolean largeFont, GlyphStyle style, int subx, int suby);

    @Override
    public native void ma(boolean performed);

    @Override
    public native void y(boolean visible);

    native void bd(char c, int x, int y, int width, boolean largeFont, GlyphStyle style, int subx, int suby);

    native void ba(char c, int x, int y, int width, boolean largeFont, GlyphStyle style, int subx, int suby);

    native void bj(char c, int x, int y, int width, boolean largeFont, GlyphStyle style, int subx, int suby);

    @Override
    native void UA(char c, int x, int y, int width, boolean largeFont);

    @Override
    native void c(char c, int x, int y, int width, boolean largeFont);

    native void bn(char c, int x, int y, int width, boolean largeFont, GlyphStyle style, int subx, int suby);

    native void GA(char c, int x, int y, int width, boolean largeFont, GlyphStyle style, int subx, int suby);

    native void bu(char c, int x, int y, int width, boolean largeFont, GlyphStyle style, int subx, int suby);

    @Override
    void drawGlyph(char c, int x, int y, int width, boolean largeFont, GlyphStyle style, int subx, int suby)
    {
        this.GA(c, x, y, width, largeFont, style, subx, suby);
    }

    /**
     * Styled and unstyled drawing take the same path: both pass all eight arguments straight to
     * GA, so style, subx and suby reach native code in either case.
     */
    @Override
    void drawGlyphStyled(char c, int x, int y, int width, boolean largeFont, GlyphStyle style, int subx, int suby)
    {
        this.GA(c, x, y, width, largeFont, style, subx, suby);
    }

    /**
     * Same pattern as the other release methods here; only the int handed to NativeBridge.release
     * differs.
     */
    void releaseNativeAtlas()
    {
        if (nativeid != 0L)
            NativeBridge.release(this, -1182213896);

    }

    NativeGlyphLayer(World level, Viewport viewport, SpriteFactory beePool, GlyphData[] glyphs, RasterCanvas[] canvases)
    {
        super(level, beePool);
        // Parallel arrays indexed by glyph: entry i of each holds glyph i's pixels, offsets and
        // sizes, so native code can pair them by index. For three glyphs every array has length
        // three.
        byte[][] bitmask = new byte[glyphs.length][];
        int[] offx = new int[glyphs.length];
        int[] offy = new int[glyphs.length];
        int[] metx = new int[glyphs.length];
        int[] mety = new int[glyphs.length];

        for (int i = 0; i < glyphs.length; ++i)
        {
            bitmask[i] = glyphs[i].pixels;
            offx[i] = glyphs[i].offsetX;
            offy[i] = glyphs[i].offsetY;
            metx[i] = glyphs[i].width;
            mety[i] = glyphs[i].height;
        }

        // Only glyphs[0].palette is passed, so all glyphs share that one palette. An empty glyphs
        // array makes this read throw ArrayIndexOutOfBoundsException.
        this.EA(level, viewport, bitmask, glyphs[0].palette, offx, offy, metx, mety);
    }

    void releaseNativeFont()
    {
        if (nativeid != 0L)
            NativeBridge.release(this, -1720086138);

    }

    void releaseNativeTexture()
    {
        if (nativeid != 0L)
            NativeBridge.release(this, -2088375832);

    }

    void releaseNativeGlyphs()
    {
        if (nativeid != 0L)
            NativeBridge.release(this, -1200036924);

    }

    /**
     * Last release path, run at garbage collection, with the same zero guard as the explicit
     * release methods.
     */
    @Override
    protected void finalize()
    {
        if (nativeid != 0L)
            NativeBridge.release(this, -1959640330);

    }

}
