/*
 * Builds alpha-only glyph mask textures from run-length rows. Each static builder fills a
 * width*height byte array row by row, writing lengths[i] opaque bytes from column starts[i], and
 * hands it to the constructor. The constructor uploads the bytes as an ALPHA8 texture in backing
 * and calls applyWrapModes(false, false) on it.
 */
package unnamed;

public class GlMask extends GlyphStyle {

	final TextureImage backing;

	static GlMask createPacked(GlStateManager context, int width, int height, int[] starts, int[] lengths) {
		// Java zero-fills the array, so every byte outside the runs keeps alpha 0; a run past the
		// row end spills into the next row, and one past the array end throws.
		byte[] bs = new byte[width * height];
		for (int i = 0; i < height; ++i) {
			// Example: width 8, row 2, starts[2] = 3 gives index 19, the fourth byte of the third
			// row.
			int index = (starts[i] + i * width);
			for (int j = 0; j < lengths[i]; j++)
				bs[index++] = (byte) -1;
		}
		return new GlMask(context, width, height, bs);
	}

	GlMask(GlStateManager context, int width, int height, byte[] pixels) {
		backing = TextureImage.createTextureFromBytes(context, PixelFormat.ALPHA8, ModeType.TYPE_4, width, height,
				false, pixels, PixelFormat.ALPHA8);
		backing.applyWrapModes(false, false);
	}

	/**
	 * Gives the same bytes as createPacked; only the order of terms in the index sum differs.
	 */
	static GlMask createPackedCopy(GlStateManager context, int width, int height, int[] starts, int[] lengths) {
		byte[] bs = new byte[width * height];
		for (int i = 0; i < height; ++i) {
			int index = (width * i + starts[i]);
			for (int j = 0; j < lengths[i]; j++)
				bs[index++] = (byte) -1;
		}
		return new GlMask(context, width, height, bs);
	}

	/**
	 * Another builder with output identical to createPacked.
	 */
	static GlMask createPackedFrom(GlStateManager context, int width, int height, int[] starts, int[] lengths) {
		byte[] bs = new byte[width * height];
		for (int i = 0; i < height; ++i) {
			int index = (starts[i] + i * width);
			for (int j = 0; j < lengths[i]; j++)
				bs[index++] = (byte) -1;
		}
		return new GlMask(context, width, height, bs);
	}
}
