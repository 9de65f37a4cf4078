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
			// Transparent texels stay 0, the array's default value.
			if (index != 0) {
				int a = this.alpha != null ? this.alpha[i] & 0xff : 0xff;
				argb[i] = a << 24 | this.palette[index];
			}
		}
		return argb;
	}

	/** Width of the frame's whole box: the left offset, the image and the right offset. */
	public int getCursor() {
		return this.offsetX + this.width + this.offsetRight;
	}

	/** Height of the frame's whole box: the top offset, the image and the bottom offset. */
	public int getIndex() {
		return this.offsetY + this.height + this.offsetBottom;
	}

	/**
	 * Rebuilds the image as newWidth by newHeight texels, texel i taking the old texel from[i]
	 * (-1 leaves it transparent). PixelSprite carries its own pixel plane through here as well.
	 */
	void remap(int[] from, int newWidth, int newHeight) {
		byte[] indices = new byte[from.length];
		// The alpha plane stays null when the image had none.
		byte[] alphas = this.alpha != null ? new byte[from.length] : null;
		for (int i = 0; i < from.length; i++) {
			// -1 leaves index 0 and alpha 0, which getPixels treats as transparent.
			if (from[i] >= 0) {
				indices[i] = this.pixels[from[i]];
				if (alphas != null) {
					alphas[i] = this.alpha[from[i]];
				}
			}
		}
		this.pixels = indices;
		this.alpha = alphas;
		this.width = newWidth;
		this.height = newHeight;
	}

	/**
	 * Pads the image out to the frame's whole box, so that the offsets become 0 and the pixels
	 * and size read afterwards cover the frame.
	 */
	public void prepare() {
		// With no offsets the box already equals the image, and the arrays are left as they are.
		if (this.offsetX == 0 && this.offsetY == 0 && this.offsetRight == 0 && this.offsetBottom == 0) {
			return;
		}
		int newWidth = this.getCursor();
		int newHeight = this.getIndex();
		int[] from = new int[newWidth * newHeight];
		for (int y = 0; y < newHeight; y++) {
			for (int x = 0; x < newWidth; x++) {
				int oldX = x - this.offsetX;
				int oldY = y - this.offsetY;
				boolean inside = oldX >= 0 && oldX < this.width && oldY >= 0 && oldY < this.height;
				// For example, with offsetX 2, offsetY 1 and width 3, new texel (4, 2) reads old
				// (2, 1), index 5.
				from[x + y * newWidth] = inside ? oldX + oldY * this.width : -1;
			}
		}
		this.remap(from, newWidth, newHeight);
		this.offsetX = 0;
		this.offsetY = 0;
		this.offsetRight = 0;
		this.offsetBottom = 0;
	}

	/** Pads the image out to the frame's whole box, as prepare. */
	public void flush() {
		this.prepare();
	}

	/** Mirrors the frame left to right. */
	public void rewind() {
		int[] from = new int[this.width * this.height];
		for (int y = 0; y < this.height; y++) {
			for (int x = 0; x < this.width; x++) {
				// Column x reads column width - 1 - x. The left and right offsets then swap so the
				// box keeps its place.
				from[x + y * this.width] = this.width - 1 - x + y * this.width;
			}
		}
		this.remap(from, this.width, this.height);
		int left = this.offsetX;
		this.offsetX = this.offsetRight;
		this.offsetRight = left;
	}

	/** Mirrors the frame top to bottom. */
	public void markStart() {
		int[] from = new int[this.width * this.height];
		for (int y = 0; y < this.height; y++) {
			for (int x = 0; x < this.width; x++) {
				from[x + y * this.width] = x + (this.height - 1 - y) * this.width;
			}
		}
		this.remap(from, this.width, this.height);
		int top = this.offsetY;
		this.offsetY = this.offsetBottom;
		this.offsetBottom = top;
	}

	/**
	 * Turns the frame a quarter turn clockwise: the left side becomes the top, so a left border
	 * piece turns into the top one.
	 */
	public void markEnd() {
		int newWidth = this.height;
		int newHeight = this.width;
		int[] from = new int[newWidth * newHeight];
		for (int y = 0; y < newHeight; y++) {
			for (int x = 0; x < newWidth; x++) {
				// New (x, y) shows old (y, height - 1 - x).
				from[x + y * newWidth] = y + (this.height - 1 - x) * this.width;
			}
		}
		this.remap(from, newWidth, newHeight);
		// The box offsets turn with the image: left becomes top, top becomes right, right becomes
		// bottom and bottom becomes left.
		int left = this.offsetX;
		this.offsetX = this.offsetBottom;
		this.offsetBottom = this.offsetRight;
		this.offsetRight = this.offsetY;
		this.offsetY = left;
	}

	/**
	 * Adds red, green and blue to every colour of the palette, each channel held to 0..255. The
	 * palette is copied first, so the other frames of the file keep theirs.
	 */
	public void writeRange(int red, int green, int blue) {
		int[] shifted = this.palette.clone();
		// Starts at 1: index 0 is transparent and keeps its entry.
		for (int i = 1; i < shifted.length; i++) {
			shifted[i] = shift(shifted[i], red, green, blue);
		}
		this.palette = shifted;
	}

	/** color with red, green and blue added to its channels, each held to 0..255; alpha is kept. */
	static int shift(int color, int red, int green, int blue) {
		// For example, a channel of 0xF0 with 32 added gives 272, held to 255.
		int r = Math.max(0, Math.min(255, (color >> 16 & 0xff) + red));
		int g = Math.max(0, Math.min(255, (color >> 8 & 0xff) + green));
		int b = Math.max(0, Math.min(255, (color & 0xff) + blue));
		return color & 0xff000000 | r << 16 | g << 8 | b;
	}

	/**
	 * Grows the image by amount transparent texels on every side, so that an outline or a shadow
	 * drawn afterwards has room outside the original edge. The offsets give up the same room,
	 * down to 0.
	 */
	public void padBorder(int amount) {
		int newWidth = this.width + amount * 2;
		int newHeight = this.height + amount * 2;
		int[] from = new int[newWidth * newHeight];
		for (int y = 0; y < newHeight; y++) {
			for (int x = 0; x < newWidth; x++) {
				int oldX = x - amount;
				int oldY = y - amount;
				boolean inside = oldX >= 0 && oldX < this.width && oldY >= 0 && oldY < this.height;
				from[x + y * newWidth] = inside ? oldX + oldY * this.width : -1;
			}
		}
		this.remap(from, newWidth, newHeight);
		// Offsets never go below 0. An offset of 1 with amount 3 gives 0, so the whole box may
		// grow.
		this.offsetX = Math.max(0, this.offsetX - amount);
		this.offsetY = Math.max(0, this.offsetY - amount);
		this.offsetRight = Math.max(0, this.offsetRight - amount);
		this.offsetBottom = Math.max(0, this.offsetBottom - amount);
	}

	/**
	 * Draws a one-texel outline of colour (0xRRGGBB) around the image: every transparent texel
	 * next to an opaque one, left, right, above or below, takes the colour, fully opaque. Texels
	 * outlined in this pass do not spread the outline further.
	 */
	public void drawOutline(int colour) {
		// This may grow the palette before any texel is written.
		byte index = this.paletteIndex(colour);
		// Neighbour tests read this.pixels while writes go to the copy. The alpha plane is written
		// in place because it is never tested.
		byte[] outlined = this.pixels.clone();
		for (int y = 0; y < this.height; y++) {
			for (int x = 0; x < this.width; x++) {
				int i = x + y * this.width;
				if (this.pixels[i] != 0) {
					continue;
				}
				if (x > 0 && this.pixels[i - 1] != 0 || x < this.width - 1 && this.pixels[i + 1] != 0
						|| y > 0 && this.pixels[i - this.width] != 0 || y < this.height - 1 && this.pixels[i + this.width] != 0) {
					outlined[i] = index;
					if (this.alpha != null) {
						this.alpha[i] = (byte) 0xff;
					}
				}
			}
		}
		this.pixels = outlined;
	}

	/**
	 * Draws a drop shadow of colour (0xAARRGGBB): every transparent texel whose neighbour up and
	 * to the left is opaque in the image as it was takes the colour.
	 */
	public void drawShadow(int colour) {
		byte index = this.paletteIndex(colour & 0xffffff);
		int shadowAlpha = colour >>> 24;
		// A plane is made only for a shadow that is not opaque. All other texels get 0xFF, so they
		// look as before.
		if (this.alpha == null && shadowAlpha != 0xff) {
			this.alpha = new byte[this.pixels.length];
			java.util.Arrays.fill(this.alpha, (byte) 0xff);
		}
		byte[] shadowed = this.pixels.clone();
		// Both loops start at 1 so i - width - 1 stays inside the image; row 0 and column 0 never
		// take the shadow.
		for (int y = 1; y < this.height; y++) {
			for (int x = 1; x < this.width; x++) {
				int i = x + y * this.width;
				if (this.pixels[i] == 0 && this.pixels[i - this.width - 1] != 0) {
					shadowed[i] = index;
					if (this.alpha != null) {
						this.alpha[i] = (byte) shadowAlpha;
					}
				}
			}
		}
		this.pixels = shadowed;
	}

	/**
	 * The palette index of colour (0xRRGGBB), added to a copy of the palette when it has none (so
	 * the other frames of the file keep theirs); a full palette gives its nearest colour.
	 */
	byte paletteIndex(int colour) {
		// Starts at 1, so the transparent index 0 is never matched.
		for (int i = 1; i < this.palette.length; i++) {
			if ((this.palette[i] & 0xffffff) == colour) {
				return (byte) i;
			}
		}
		// Below 256 entries the new index still fits a byte: 255 entries give index 255.
		if (this.palette.length < 256) {
			// max(2, ...) keeps slot 0 for transparency: an empty palette grows to two entries,
			// with the colour at 1.
			int[] grown = java.util.Arrays.copyOf(this.palette, Math.max(2, this.palette.length + 1));
			grown[grown.length - 1] = colour;
			this.palette = grown;
			return (byte) (grown.length - 1);
		}
		// Squared RGB distance decides, and the first of equal distances wins. Index 0 is never
		// chosen.
		int best = 1;
		int bestDistance = Integer.MAX_VALUE;
		for (int i = 1; i < this.palette.length; i++) {
			int dr = (this.palette[i] >> 16 & 0xff) - (colour >> 16 & 0xff);
			int dg = (this.palette[i] >> 8 & 0xff) - (colour >> 8 & 0xff);
			int db = (this.palette[i] & 0xff) - (colour & 0xff);
			int distance = dr * dr + dg * dg + db * db;
			if (distance < bestDistance) {
				bestDistance = distance;
				best = i;
			}
		}
		return (byte) best;
	}
}
