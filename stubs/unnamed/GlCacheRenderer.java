// Stand-in for the GL renderer's sprite (an image kept as a texture): the GL path can't start without a native GL context.
package unnamed;

import jaggl.OpenGL;

/**
 * A sprite of the hardware toolkit. It keeps its image as the software sprite does (the texture's
 * pixels) and records the toolkit that made it; with no GL context there is no texture object, so
 * it has no software renderer to draw into either. The white and black renderers of Loader3 wrap
 * the toolkit's 1x1 white and black textures.
 */
final class GlCacheRenderer extends SoftwareSprite {

	final Loader3 toolkit;
	/** Whether the texture is sampled with linear filtering. */
	final boolean filtered;
	/** The toolkit texture this sprite wraps, or null for a sprite with its own image. */
	final MapTile2 texture;

	/** A blank sprite of the given size. */
	GlCacheRenderer(Loader3 toolkit, int width, int height, boolean hasAlpha, boolean filtered) {
		super(null, width, height, hasAlpha);
		this.toolkit = toolkit;
		this.filtered = filtered;
		this.texture = null;
	}

	/** A sprite holding width by height pixels of source at offset, scanline per row. */
	GlCacheRenderer(Loader3 toolkit, int width, int height, int[] source, int offset, int scanline) {
		super(null, source, offset, scanline, width, height, true);
		this.toolkit = toolkit;
		this.filtered = false;
		this.texture = null;
	}

	/**
	 * A sprite drawing with one of the toolkit's one-texel textures (the white and the black one),
	 * stretched over whatever it is drawn on.
	 */
	GlCacheRenderer(Loader3 toolkit, MapTile2 texture) {
		super(null, 1, 1, false);
		this.toolkit = toolkit;
		this.filtered = false;
		this.texture = texture;
	}

	/**
	 * Copies w by h pixels of the current GL target at (srcX, srcY) into the texture at
	 * (dstX, dstY) with glCopyTexSubImage2D (GL_TEXTURE_2D).
	 */
	@Override
	public void copyRegion(int dstX, int dstY, int w, int h, int srcX, int srcY) {
		OpenGL.glCopyTexSubImage2D(3553, 0, dstX, dstY, srcX, srcY, w, h);
	}
}
