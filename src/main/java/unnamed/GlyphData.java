package unnamed;

/**
 * One decoded paletted sprite frame, as SpriteDecoder reads it: width * height palette indices
 * in row-major order (index 0 is transparent), an optional alpha plane of the same size (null
 * when every texel is opaque), the palette shared by all frames of the file, and the frame's
 * place in the file's common box: offsetX and offsetY to its left and top, offsetRight and
 * offsetBottom to its right and bottom.
 */
public class GlyphData {
	int offsetX;
	int offsetY;
	int offsetRight;
	int offsetBottom;
	int width;
	int height;
	int[] palette;
	byte[] pixels;
	byte[] alpha;

	GlyphData() {
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	public int getOffsetX() {
		return this.offsetX;
	}

	public int getOffsetY() {
		return this.offsetY;
	}

	public int getTrimRight() {
		return this.offsetRight;
	}

	public int getTrimBottom() {
		return this.offsetBottom;
	}

	/**
	 * The frame as 0xAARRGGBB pixels. Index 0 is transparent; other texels take their palette
	 * colour with the alpha plane's value, or 0xFF without one. The flag is a check argument.
	 */
	public int[] getPixels(boolean flag) {
		int count = this.width * this.height;
		int[] argb = new int[count];
		for (int i = 0; i < count; i++) {
			int index = this.pixels[i] & 0xff;
			if (index != 0) {
				int a = this.alpha != null ? this.alpha[i] & 0xff : 0xff;
				argb[i] = a << 24 | this.palette[index];
			}
		}
		return argb;
	}
}
