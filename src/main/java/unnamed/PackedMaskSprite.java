package unnamed;

/**
 * A glyph mask style of the OpenGL backend: the mask is kept in a texture of its own, which the
 * bitmap font binds to the second texture unit to multiply its glyphs with.
 */
public class PackedMaskSprite extends GlyphStyle {
    /** The texture that holds the mask pixels. */
    final TextureImage backing;

    /**
     * The backing texture is final, so a different mask needs a new style object.
     */
    PackedMaskSprite(TextureImage backing) {
        this.backing = backing;
    }
}
