/*
 * Creates textures on demand from a TileSampler and caches them in a HashTable keyed only by
 * texture id. Each load first checks the cache, then asks the sampler whether the id exists and
 * fetches its SpriteEntry. It then picks a size, builds float or int pixels depending on the entry
 * and on the GlStateManager, wraps them in a TextureImage2 with the entry's wrap modes, and stores
 * the result. The get* methods pass size -1 to let the entry choose. The clear* methods either
 * call trimExpired(5) or clearTable on the same table.
 */
package unnamed;

public class TextureCache {

    final GlStateManager context;
    final TileSampler source;
    final HashTable textures;

    TextureCache(GlStateManager context, TileSampler source) {
        // One table is shared by every load and clear variant, so a texture loaded through one
        // variant is returned by the others.
        this.textures = new HashTable(256);
        this.context = context;
        this.source = source;
    }

    /**
     * Passing -1 lets the entry and context choose the size.
     */
    TextureImage2 getTexture(int id) {
        return this.loadTexture(id, -1);
    }

    void clearTextures() {
        // Calls trimExpired with 5, unlike the variants that call clearTable.
        this.textures.trimExpired(5, -783970359);
    }

    TextureImage2 loadTexture(int id, int size) {
        // The lookup ignores size. For example, after loadTexture(7, 128), a later loadTexture(7,
        // 256) returns the cached 128-pixel texture.
        Object cached = this.textures.getByKey(id);
        if (cached != null) {
            return (TextureImage2) cached;
        } else if (!this.source.isInside(id, 1208148992)) {
            return null;
        } else {
            SpriteEntry entry = this.source.getTileAt(id, -972044824);
            if (size == -1) {
                // An entry flagged useSmallSize always gets 64; any other entry gets the context's
                // textureSizeHint.
                size = entry.useSmallSize ? 64 : this.context.textureSizeHint;
            }

            TextureImage2 texture;
            // The float path needs both the entry flag and context support; without support, a
            // float entry falls back to int pixels.
            if (entry.floatData && this.context.supportsFloatTextures()) {
                float[] floatPixels = this.source.sampleVertices(id, 0.7F, size, size, false, (byte) 8);
                texture = new TextureImage2(this.context, 3553, PixelFormat.RGBA, ModeType.TYPE_5, size, size, entry.mipmapped != 0, floatPixels, PixelFormat.RGBA);
            } else {
                int[] pixels;
                // An entry whose decoded format is 2 always uses sampleOverlay. Other formats use
                // rasterizeRow only when checkModeAllowed accepts the entry's channels.
                if (entry.format * -1036357667 != 2 && DisplayPresets.checkModeAllowed(entry.channels, (short) 18080)) {
                    pixels = this.source.rasterizeRow(id, 0.7F, size, size, true, 2085362543);
                } else {
                    pixels = this.source.sampleOverlay(id, 0.7F, size, size, false, -2075046770);
                }

                texture = new TextureImage2(this.context, 3553, size, size, entry.mipmapped != 0, pixels, 0, 0, false);
            }

            // Wrap modes are applied before caching, so cached textures keep them.
            texture.applyWrapModes(entry.wrapS, entry.wrapT);
            // put takes the texture first and the id key second.
            this.textures.put(texture, id);
            return texture;
        }
    }

    /**
     * getTextureAlt, getTextureAlt2 and getTextureAlt3 each return the same result as getTexture.
     */
    TextureImage2 getTextureAlt(int id) {
        return this.loadTexture(id, -1);
    }

    void clearTexturesAlt() {
        // Calls clearTable, unlike clearTextures and its trimExpired variants.
        this.textures.clearTable(1148925631);
    }

    TextureImage2 getTextureAlt2(int id) {
        return this.loadTexture(id, -1);
    }

    TextureImage2 getTextureAlt3(int id) {
        return this.loadTexture(id, -1);
    }

    /**
     * Repeats loadTexture step for step on the same table, so a change to one load path needs the
     * same change in loadTextureAlt2 as well.
     */
    TextureImage2 loadTextureAlt(int id, int size) {
        Object cached = this.textures.getByKey(id);
        if (cached != null) {
            return (TextureImage2) cached;
        } else if (!this.source.isInside(id, 1966918769)) {
            return null;
        } else {
            SpriteEntry entry = this.source.getTileAt(id, -237339796);
            if (size == -1) {
                size = entry.useSmallSize ? 64 : this.context.textureSizeHint;
            }

            TextureImage2 texture;
            if (entry.floatData && this.context.supportsFloatTextures()) {
                float[] floatPixels = this.source.sampleVertices(id, 0.7F, size, size, false, (byte) 8);
                texture = new TextureImage2(this.context, 3553, PixelFormat.RGBA, ModeType.TYPE_5, size, size, entry.mipmapped != 0, floatPixels, PixelFormat.RGBA);
            } else {
                int[] pixels;
                if (entry.format * -1036357667 != 2 && DisplayPresets.checkModeAllowed(entry.channels, (short) 20899)) {
                    pixels = this.source.rasterizeRow(id, 0.7F, size, size, true, 666881909);
                } else {
                    pixels = this.source.sampleOverlay(id, 0.7F, size, size, false, -1647470952);
                }

                texture = new TextureImage2(this.context, 3553, size, size, entry.mipmapped != 0, pixels, 0, 0, false);
            }

            texture.applyWrapModes(entry.wrapS, entry.wrapT);
            this.textures.put(texture, id);
            return texture;
        }
    }

    void clearTexturesAlt2() {
        this.textures.clearTable(1148925631);
    }

    void clearTexturesAlt3() {
        this.textures.trimExpired(5, 2047700601);
    }

    void clearTexturesAlt4() {
        this.textures.trimExpired(5, -504025247);
    }

    TextureImage2 loadTextureAlt2(int id, int size) {
        Object cached = this.textures.getByKey(id);
        if (cached != null) {
            return (TextureImage2) cached;
        } else if (!this.source.isInside(id, 1959886170)) {
            return null;
        } else {
            SpriteEntry entry = this.source.getTileAt(id, -1807971005);
            if (size == -1) {
                size = entry.useSmallSize ? 64 : this.context.textureSizeHint;
            }

            TextureImage2 texture;
            if (entry.floatData && this.context.supportsFloatTextures()) {
                float[] floatPixels = this.source.sampleVertices(id, 0.7F, size, size, false, (byte) 8);
                texture = new TextureImage2(this.context, 3553, PixelFormat.RGBA, ModeType.TYPE_5, size, size, entry.mipmapped != 0, floatPixels, PixelFormat.RGBA);
            } else {
                int[] pixels;
                if (entry.format * -1036357667 != 2 && DisplayPresets.checkModeAllowed(entry.channels, (short) 24300)) {
                    pixels = this.source.rasterizeRow(id, 0.7F, size, size, true, 860493584);
                } else {
                    pixels = this.source.sampleOverlay(id, 0.7F, size, size, false, -1788554378);
                }

                texture = new TextureImage2(this.context, 3553, size, size, entry.mipmapped != 0, pixels, 0, 0, false);
            }

            texture.applyWrapModes(entry.wrapS, entry.wrapT);
            this.textures.put(texture, id);
            return texture;
        }
    }

    void clearTexturesAlt5() {
        this.textures.clearTable(1148925631);
    }

    void clearTexturesAlt6() {
        this.textures.clearTable(1148925631);
    }

    void clearTexturesAlt7() {
        this.textures.clearTable(1148925631);
    }
}
