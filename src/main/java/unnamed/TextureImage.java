package unnamed;

/**
 * A 2D image texture as the fixed-function OpenGL paths draw it: a GL_TEXTURE_2D (3553) when
 * the size is a power of two or the context takes any size, else a GL_TEXTURE_RECTANGLE
 * (34037), whose texture coordinates count pixels. width2 and height2 are the image size, and
 * scaleX and scaleY the texture coordinates of its far edges (1.0 for a 2D texture, the size in
 * pixels for a rectangle), so scaleX / width2 is the coordinate step of one pixel.
 */
public class TextureImage extends TextureImage2 {
	final int width2;
	final int height2;
	final float scaleX;
	final float scaleY;

	TextureImage(GlStateManager context, int target, PixelFormat format, ModeType type, int width, int height, boolean mipmaps, byte[] pixels, PixelFormat pixelFormat) {
		super(context, target, format, type, width, height, mipmaps, pixels, pixelFormat, false);
		this.width2 = width;
		this.height2 = height;
		// A rectangle texture addresses by pixel, so its far edge is the size. For example, a
		// 300-pixel-wide image gives scaleX 300 and one pixel is a step of 1.0; as a 2D texture,
		// scaleX is 1.0 and one pixel is 1/300.
		this.scaleX = target == 34037 ? (float) width : 1.0F;
		this.scaleY = target == 34037 ? (float) height : 1.0F;
	}

	TextureImage(GlStateManager context, int target, int width, int height, boolean mipmaps, int[] pixels, int rowLength, int offset) {
		super(context, target, width, height, mipmaps, pixels, rowLength, offset, false);
		this.width2 = width;
		this.height2 = height;
		this.scaleX = target == 34037 ? (float) width : 1.0F;
		this.scaleY = target == 34037 ? (float) height : 1.0F;
	}

	/** GL_TEXTURE_2D for power-of-two sizes or when the context takes any size. */
	static int chooseTarget(GlStateManager context, int width, int height) {
		// x & (x - 1) clears the lowest set bit, so it is 0 only for a power of two or for 0. For
		// example, 256 & 255 = 0, but 300 & 299 = 296, so 300 needs a rectangle unless any size is
		// taken.
		if (context.supportsNpotTextures() || ((width & width - 1) == 0 && (height & height - 1) == 0)) {
			return 3553;
		}
		return 34037;
	}

	static TextureImage createTextureFromBytes(GlStateManager context, PixelFormat format, ModeType type, int width, int height, boolean mipmaps, byte[] pixels, PixelFormat pixelFormat) {
		return new TextureImage(context, chooseTarget(context, width, height), format, type, width, height, mipmaps, pixels, pixelFormat);
	}

	static TextureImage createTextureFromPixels(GlStateManager context, int width, int height, boolean mipmaps, int[] pixels, int rowLength, int offset) {
		return new TextureImage(context, chooseTarget(context, width, height), width, height, mipmaps, pixels, rowLength, offset);
	}

	/** Linear filtering when true, nearest when false. */
	void setSmoothing(boolean smooth) {
		this.setFiltered(smooth);
	}
}
