package unnamed;

/**
 * One entry of the texture metadata table. ModelLoader3 decodes the table column by column, so
 * every field below is filled for all entries before the next one is read; an absent entry stays
 * null in the table. The texture caches read the entry when they build a texture from it.
 */
public class SpriteEntry {
    // Columns in the order ModelLoader3 decodes them.
    boolean inverted;
    /**
     * Keep these fields in decode order. A new column has to be read in ModelLoader3 for every
     * entry at the same point in that order.
     */
    boolean visible;
    boolean repeat;
    byte brightness;
    byte blendWeight;
    byte sprite_id;
    byte sprite_v_r;
    /**
     * tint_r is the only short column; the others are bytes or flags.
     */
    short tint_r;
    byte speed;
    byte speed_y;
    boolean sprite_m;
    /** Passed to the texture rasterisers as their blend flag. */
    boolean blended;
    byte clip_x;
    boolean u_clip;
    boolean cache_clip;
    boolean depth_clip;
    /** Stored as the read flag times -1182300409. */
    int render;
    /** Stored as the read index times -1953489035. */
    int frame_index;
    /** Stored as the read flag times 758669429 and read as format * -1036357667; 2 means no pixels are built. */
    int format;

    // Fields that the texture caches read under their own names.
    /** When set, the texture is 64 pixels square instead of the context's default size. */
    boolean isLarge;
    boolean useSmallSize;
    /** When set and the context supports it, the texture is built from float data. */
    boolean hasTransparency;
    boolean floatData;
    /** Checked with DisplayPresets.checkModeAllowed before pixels are built. */
    int mode;
    int channels;
    /** Non-zero when the texture is built with mipmaps. */
    int mipmapped;
    /** Whether the texture repeats along S and T. */
    boolean wrapS;
    boolean wrapT;
    /**
     * offsetX and offsetY are flags, not distances.
     */
    boolean offsetX;
    boolean offsetY;

    // Read by ObjectDefinition3 when an override is resolved through the entry.
    boolean loaded;
    /**
     * Kept beside loaded, which ObjectDefinition3 reads with it.
     */
    int value;
}
