package unnamed;

/**
 * A decoded sprite frame that comes as whole 0xAARRGGBB pixels rather than palette indices: the
 * extended sprite formats of SpriteDecoder (raw colours with an optional alpha plane, or an image
 * file read by ImageIO). Its frame box is the image itself, so all offsets start at 0.
 */
public class PixelSprite extends GlyphData {
	/** The pixels, width * height in row-major order. */
	int[] argb;

	PixelSprite(int width, int height, int[] argb) {
		this.width = width;
		this.height = height;
		this.argb = argb;
	}

	/** A copy of the pixels. The flag is a check argument. */
	@Override
	public int[] getPixels(boolean flag) {
		// Cloned so a caller's edits do not change the sprite.
		return this.argb.clone();
	}

	@Override
	void remap(int[] from, int newWidth, int newHeight) {
		int[] moved = new int[from.length];
		for (int i = 0; i < from.length; i++) {
			// A negative source index leaves the pixel 0, fully transparent; from must have
			// newWidth * newHeight entries.
			if (from[i] >= 0) {
				moved[i] = this.argb[from[i]];
			}
		}
		this.argb = moved;
		this.width = newWidth;
		this.height = newHeight;
	}

	/** Adds red, green and blue to every pixel's channels, each held to 0..255. */
	@Override
	public void writeRange(int red, int green, int blue) {
		for (int i = 0; i < this.argb.length; i++) {
			this.argb[i] = shift(this.argb[i], red, green, blue);
		}
	}
}
