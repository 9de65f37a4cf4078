package unnamed;

/**
 * The pure-Java sprite of the software renderer (RenderState). It keeps its image as 0xAARRGGBB
 * pixels, width by height, row by row, and its place in the logical frame: offsetX and offsetY to
 * the image's left and top, trimRight and trimBottom to its right and bottom (as GlyphData gives
 * them). It draws into the renderer's current pixel buffer, inside the renderer's clip.
 *
 * A sprite made without alpha treats pixel 0 as transparent and every other pixel as opaque; a
 * sprite with alpha takes each pixel's top byte. The draw calls take (flags, color, mode): with
 * flags bit 0 clear the image is tinted by color's low 24 bits and faded by its top byte; mode 0
 * writes the pixels, 1 blends them by alpha and 2 adds them.
 */
public class SoftwareSprite extends RasterCanvas {
	/**
	 * Shared with the renderer: every draw reads its current buffer, stride and clip at call time.
	 */
	final RenderState renderer;
	int[] pixels;
	int width;
	int height;
	boolean hasAlpha;
	int offsetX;
	int offsetY;
	int trimRight;
	int trimBottom;

	/** A blank (fully transparent) sprite. */
	SoftwareSprite(RenderState renderer, int width, int height, boolean alpha) {
		this.renderer = renderer;
		this.width = width;
		this.height = height;
		this.hasAlpha = alpha;
		// A negative size throws NegativeArraySizeException. A zero size gives an empty image, and
		// every draw then puts nothing.
		this.pixels = new int[width * height];
	}

	/** A sprite holding a copy of width by height pixels read from source at offset, scanWidth per row. */
	SoftwareSprite(RenderState renderer, int[] source, int offset, int scanWidth, int width, int height, boolean alpha) {
		this(renderer, width, height, alpha);
		for (int row = 0; row < height; row++) {
			// Rows start scanWidth apart in source, so scanWidth may be larger than width to cut
			// out a sub-rectangle. A source too short makes arraycopy throw.
			System.arraycopy(source, offset + row * scanWidth, this.pixels, row * width, width);
		}
	}

	/** A sprite holding the width by height pixels of the renderer's buffer at (x, y). */
	SoftwareSprite(RenderState renderer, int x, int y, int width, int height, boolean alpha) {
		this(renderer, width, height, alpha);
		// Parts outside the renderer's buffer stay 0, which is transparent with or without alpha.
		this.copyRegion(0, 0, width, height, x, y);
	}

	/**
	 * Copies w by h pixels of the renderer's buffer at (srcX, srcY) into this image at (dstX,
	 * dstY). Copied pixels are opaque; parts outside either buffer are left as they are.
	 */
	@Override
	public void copyRegion(int dstX, int dstY, int w, int h, int srcX, int srcY) {
		int[] target = this.renderer.pixels;
		// With no buffer bound, nothing is copied.
		if (target == null) {
			return;
		}
		// The buffer's row width. Source columns at or past it are skipped, not wrapped to the
		// next row.
		int stride = this.renderer.stride * -519342729;
		int rows = this.renderer.bufferHeight;
		for (int row = 0; row < h; row++) {
			int sy = srcY + row;
			int dy = dstY + row;
			// Whole rows outside either buffer are skipped, so a region that only partly overlaps
			// still copies its overlap.
			if (sy < 0 || sy >= rows || dy < 0 || dy >= this.height) {
				continue;
			}
			for (int col = 0; col < w; col++) {
				int sx = srcX + col;
				int dx = dstX + col;
				if (sx < 0 || sx >= stride || dx < 0 || dx >= this.width) {
					continue;
				}
				// The top byte is forced to 0xff. Without it a copied black pixel would be stored
				// as 0, which a sprite without alpha treats as transparent.
				this.pixels[dx + dy * this.width] = 0xff000000 | target[sx + sy * stride];
			}
		}
	}

	/** The alpha of an image pixel, by the rule of the class comment. */
	private int alphaOf(int argb) {
		if (this.hasAlpha) {
			return argb >>> 24;
		}
		// Only an exact 0 is transparent. Any other value, even 0x00000001, is fully opaque.
		return argb == 0 ? 0 : 255;
	}

	/**
	 * The image pixel (u, v) as 0xAARRGGBB after the tint of flags and color, alpha by the rule of
	 * the class comment.
	 */
	private int sample(int u, int v, int flags, int color) {
		int argb = this.pixels[u + v * this.width];
		int alpha = this.alphaOf(argb);
		// A fully transparent pixel returns 0, so put skips it whatever the tint.
		if (alpha == 0) {
			return 0;
		}
		if ((flags & 1) == 0) {
			// Multiplying by (c + 1) and shifting by 8 keeps c = 255 as no change: 200 * 256 >> 8
			// = 200. With c = 127 it halves: 200 * 128 >> 8 = 100. The top byte of color fades
			// alpha the same way.
			int red = (argb >> 16 & 0xff) * ((color >> 16 & 0xff) + 1) >> 8;
			int green = (argb >> 8 & 0xff) * ((color >> 8 & 0xff) + 1) >> 8;
			int blue = (argb & 0xff) * ((color & 0xff) + 1) >> 8;
			alpha = alpha * ((color >>> 24) + 1) >> 8;
			return alpha << 24 | red << 16 | green << 8 | blue;
		}
		// With flags bit 0 set, the stored colour is used as is. Only the alpha follows the class
		// rule.
		return alpha << 24 | argb & 0xffffff;
	}

	/** Puts a sampled pixel into the renderer's buffer at index by mode. */
	private void put(int[] target, int index, int argb, int mode) {
		int alpha = argb >>> 24;
		// Alpha 0, including alpha faded to 0 by the tint, writes nothing in every mode.
		if (alpha == 0) {
			return;
		}
		int rgb = argb & 0xffffff;
		// Mode 0, or a fully opaque pixel in blend mode, overwrites. Mode 2 still adds at full
		// alpha. The written pixel's top byte is always 0.
		if (mode == 0 || alpha == 255 && mode != 2) {
			target[index] = rgb;
		} else if (mode == 2) {
			int dst = target[index];
			// Each channel adds the scaled source and saturates: dst 200 plus 100 at alpha 255
			// gives 200 + 99, clamped to 255.
			int red = Math.min(255, (dst >> 16 & 0xff) + ((rgb >> 16 & 0xff) * alpha >> 8));
			int green = Math.min(255, (dst >> 8 & 0xff) + ((rgb >> 8 & 0xff) * alpha >> 8));
			int blue = Math.min(255, (dst & 0xff) + ((rgb & 0xff) * alpha >> 8));
			target[index] = red << 16 | green << 8 | blue;
		} else {
			int inverse = 255 - alpha;
			int dst = target[index];
			// Red and blue are blended in one multiply. Each field stays below 255 * 255 < 65536,
			// so neither carries into the other. Red 255 over 0 at alpha 128: 255 * 128 = 32640,
			// >>> 8 = 127.
			target[index] = ((rgb & 0xff00ff) * alpha + (dst & 0xff00ff) * inverse & 0xff00ff00)
				+ ((rgb & 0xff00) * alpha + (dst & 0xff00) * inverse & 0xff0000) >>> 8;
		}
	}

	private int clipMinX() {
		// The clip's min bounds are inclusive and its max bounds exclusive: the draw loops run
		// while below them.
		return this.renderer.clipMinX * 1394454361;
	}

	private int clipMaxX() {
		return this.renderer.clipMaxX * -2011950039;
	}

	private int clipMinY() {
		return this.renderer.clipMinY * -1453769983;
	}

	private int clipMaxY() {
		return this.renderer.clipMaxY * 1156485393;
	}

	private int fullWidth() {
		// Logical width. For example, offsetX 2, width 10 and trimRight 4 give 16.
		return this.offsetX + this.width + this.trimRight;
	}

	private int fullHeight() {
		return this.offsetY + this.height + this.trimBottom;
	}

	/**
	 * Draws the logical frame stretched to w by h at (x, y), only where the mask placed at (maskX,
	 * maskY) is set (a null mask covers all).
	 */
	private void blit(int x, int y, int w, int h, int flags, int color, int mode, GlyphStyle mask, int maskX, int maskY) {
		int[] target = this.renderer.pixels;
		int fw = this.fullWidth();
		int fh = this.fullHeight();
		// This also keeps w, h, fw and fh off zero in the divisions below.
		if (target == null || w <= 0 || h <= 0 || fw <= 0 || fh <= 0 || this.width <= 0 || this.height <= 0) {
			return;
		}
		int stride = this.renderer.stride * -519342729;
		// Only the image's part of the stretched frame is scanned. With fw 16, offsetX 2, width 10
		// and w 32, that is x + 4 up to x + 24.
		int left = Math.max(this.clipMinX(), x + this.offsetX * w / fw);
		int right = Math.min(this.clipMaxX(), x + (this.offsetX + this.width) * w / fw);
		int top = Math.max(this.clipMinY(), y + this.offsetY * h / fh);
		int bottom = Math.min(this.clipMaxY(), y + (this.offsetY + this.height) * h / fh);
		for (int py = top; py < bottom; py++) {
			// Nearest-neighbour back-mapping with integer division. At px = x + 4: u = 4 * 16 / 32
			// - 2 = 0. Rounding at the edges can fall outside the image, hence the checks.
			int v = (py - y) * fh / h - this.offsetY;
			if (v < 0 || v >= this.height) {
				continue;
			}
			for (int px = left; px < right; px++) {
				int u = (px - x) * fw / w - this.offsetX;
				if (u < 0 || u >= this.width) {
					continue;
				}
				if (mask != null && !RenderState.inMask(mask, maskX, maskY, px, py)) {
					continue;
				}
				this.put(target, px + py * stride, this.sample(u, v, flags, color), mode);
			}
		}
		// Set even when the clip left nothing to draw.
		this.renderer.dirty = true;
	}

	/** Repeats the logical frame over the w by h rectangle at (x, y). */
	private void tile(int x, int y, int w, int h, int flags, int color, int mode) {
		int[] target = this.renderer.pixels;
		int fw = this.fullWidth();
		int fh = this.fullHeight();
		if (target == null || fw <= 0 || fh <= 0) {
			return;
		}
		int stride = this.renderer.stride * -519342729;
		// Clipping to x and y first keeps px - x and py - y non-negative, so % gives a position
		// inside a period.
		int left = Math.max(this.clipMinX(), x);
		int right = Math.min(this.clipMaxX(), x + w);
		int top = Math.max(this.clipMinY(), y);
		int bottom = Math.min(this.clipMaxY(), y + h);
		for (int py = top; py < bottom; py++) {
			// Every fh rows the frame repeats, with the image offsetY rows into it. Rows in the
			// margins are left untouched.
			int v = (py - y) % fh - this.offsetY;
			if (v < 0 || v >= this.height) {
				continue;
			}
			for (int px = left; px < right; px++) {
				int u = (px - x) % fw - this.offsetX;
				if (u < 0 || u >= this.width) {
					continue;
				}
				this.put(target, px + py * stride, this.sample(u, v, flags, color), mode);
			}
		}
		this.renderer.dirty = true;
	}

	/**
	 * Draws the logical frame mapped onto the parallelogram whose top-left, top-right and
	 * bottom-left corners are (x1, y1), (x2, y2) and (x3, y3) (RasterCanvas's rotations give the
	 * corners of getWidth by getHeight), only where the mask is set (null covers all).
	 */
	private void map(float x1, float y1, float x2, float y2, float x3, float y3, int flags, int color, int mode, GlyphStyle mask, int maskX, int maskY) {
		int[] target = this.renderer.pixels;
		if (target == null || this.width <= 0 || this.height <= 0) {
			return;
		}
		float ax = x2 - x1;
		float ay = y2 - y1;
		float bx = x3 - x1;
		float by = y3 - y1;
		float det = ax * by - ay * bx;
		// Collinear corners span no area: nothing is drawn, and the divisions below never see
		// zero.
		if (det == 0.0F) {
			return;
		}
		// The fourth corner, opposite (x1, y1), is needed for the bounding box of a rotated frame.
		float x4 = x2 + bx;
		float y4 = y2 + by;
		int stride = this.renderer.stride * -519342729;
		int left = Math.max(this.clipMinX(), (int) Math.floor(Math.min(Math.min(x1, x2), Math.min(x3, x4))));
		int right = Math.min(this.clipMaxX(), (int) Math.ceil(Math.max(Math.max(x1, x2), Math.max(x3, x4))));
		int top = Math.max(this.clipMinY(), (int) Math.floor(Math.min(Math.min(y1, y2), Math.min(y3, y4))));
		int bottom = Math.min(this.clipMaxY(), (int) Math.ceil(Math.max(Math.max(y1, y2), Math.max(y3, y4))));
		for (int py = top; py < bottom; py++) {
			// Each pixel is tested at its centre.
			float dy = py + 0.5F - y1;
			for (int px = left; px < right; px++) {
				float dx = px + 0.5F - x1;
				// (dx, dy) = s * a + t * b, with s and t in 0..1 across the image.
				float s = (dx * by - dy * bx) / det;
				float t = (ax * dy - ay * dx) / det;
				// The ranges are half-open: a pixel exactly on the far edge s = 1 or t = 1 is left
				// to a neighbouring quad, whose s or t there is 0.
				if (s < 0.0F || s >= 1.0F || t < 0.0F || t >= 1.0F) {
					continue;
				}
				if (mask != null && !RenderState.inMask(mask, maskX, maskY, px, py)) {
					continue;
				}
				// s and t span the whole logical frame. Points falling in the offset margins are
				// skipped below.
				int u = (int) (s * this.fullWidth()) - this.offsetX;
				int v = (int) (t * this.fullHeight()) - this.offsetY;
				if (u < 0 || u >= this.width || v < 0 || v >= this.height) {
					continue;
				}
				this.put(target, px + py * stride, this.sample(u, v, flags, color), mode);
			}
		}
		this.renderer.dirty = true;
	}

	/** Sets the frame offsets: left, top, right and bottom of the image in its logical frame. */
	void placeFrame(int left, int top, int right, int bottom) {
		this.offsetX = left;
		this.offsetY = top;
		this.trimRight = right;
		this.trimBottom = bottom;
	}

	/** Writes left, top, right and bottom offsets into out[0..3]. */
	private void readFrame(int[] out) {
		out[0] = this.offsetX;
		out[1] = this.offsetY;
		out[2] = this.trimRight;
		out[3] = this.trimBottom;
	}

	/** Height of the image itself, offsets left out. */
	@Override
	public int getImageHeight() {
		return this.height;
	}

	/** Sets the frame offsets, as setOffsets. */
	@Override
	public void drawRect(int left, int top, int right, int bottom) {
		this.placeFrame(left, top, right, bottom);
	}

	/** Writes the frame offsets into the array, left, top, right, bottom. */
	@Override
	public void fillPixels(int[] out) {
		this.readFrame(out);
	}

	/**
	 * Width of the image itself, offsets left out: callers draw at x minus the left offset
	 * (fillPixels) to put the pixels at x, and advance x by this.
	 */
	@Override
	public int getImageWidth() {
		return this.width;
	}

	/** Width of the logical frame, offsets included: the box that drawImage places at (x, y). */
	@Override
	public int getWidth() {
		return this.fullWidth();
	}

	@Override
	public void drawTransformedImage(int x, int y, int w, int h, int flags, int color, int mode) {
		this.blit(x, y, w, h, flags, color, mode, null, 0, 0);
	}

	/** Sets the frame offsets, as setOffsets. */
	@Override
	public void drawFilledRect(int left, int top, int right, int bottom) {
		this.placeFrame(left, top, right, bottom);
	}

	/** Draws the image at (x, y) tinted and faded by color. */
	@Override
	public void drawPixel(int x, int y, int color) {
		this.blit(x, y, this.fullWidth(), this.fullHeight(), 0, color, 1, null, 0, 0);
	}

	@Override
	public int getClipWidth() {
		return this.width;
	}

	@Override
	public int getClipHeight() {
		return this.height;
	}

	@Override
	void drawSpriteRaw(int x, int y, int w, int h, int flags, int color, int mode, int tint) {
		this.tile(x, y, w, h, flags, color, mode);
	}

	/** Draws the image unscaled at (x, y) where the mask placed at (maskX, maskY) is set. */
	@Override
	public void drawModel(int x, int y, GlyphStyle mask, int maskX, int maskY) {
		// Flags 1 leaves the colours as stored, and mode 1 blends them by alpha.
		this.blit(x, y, this.fullWidth(), this.fullHeight(), 1, 0, 1, mask, maskX, maskY);
	}

	/** Draws the image at (x, y) tinted and faded by color. */
	@Override
	public void drawLine(int x, int y, int color) {
		this.blit(x, y, this.fullWidth(), this.fullHeight(), 0, color, 1, null, 0, 0);
	}

	@Override
	public void drawAlphaQuad(int x, int y, int w, int h, int flags, int color, int mode) {
		this.blit(x, y, w, h, flags, color, mode, null, 0, 0);
	}

	@Override
	void drawGouraud(int x, int y, int w, int h, int flags, int color, int mode, int tint) {
		this.tile(x, y, w, h, flags, color, mode);
	}

	@Override
	void drawTexturedTriangleRaw(float x1, float y1, float x2, float y2, float x3, float y3, int flags, int color, int mode, int tint) {
		this.map(x1, y1, x2, y2, x3, y3, flags, color, mode, null, 0, 0);
	}

	@Override
	void drawTexturedPolygonRaw(float x1, float y1, float x2, float y2, float x3, float y3, int flags, GlyphStyle mask, int maskX, int maskY) {
		this.map(x1, y1, x2, y2, x3, y3, flags, 0, 1, mask, maskX, maskY);
	}

	/** Copies w by h pixels of the renderer's buffer at (srcX, srcY) into the image at (x, y). */
	@Override
	public void drawFilledEllipse(int x, int y, int w, int h, int srcX, int srcY) {
		this.copyRegion(x, y, w, h, srcX, srcY);
	}

	/** Copies w by h pixels of the renderer's buffer at (srcX, srcY) into the image at (x, y). */
	@Override
	public void drawCircle(int x, int y, int w, int h, int srcX, int srcY) {
		this.copyRegion(x, y, w, h, srcX, srcY);
	}

	/** Draws the image at (x, y) tinted and faded by color. */
	@Override
	public void drawHorizontal(int x, int y, int color) {
		this.blit(x, y, this.fullWidth(), this.fullHeight(), 0, color, 1, null, 0, 0);
	}

	/** Logical width, offsets included. */
	@Override
	public int getViewportWidth() {
		return this.fullWidth();
	}

	/** Draws the image at (x, y) tinted and faded by color. */
	@Override
	public void drawVertical(int x, int y, int color) {
		this.blit(x, y, this.fullWidth(), this.fullHeight(), 0, color, 1, null, 0, 0);
	}

	/** The image's pixels as a render target's colour image (SoftwareTarget draws into them). */
	@Override
	public Steppable getTexture() {
		return new Span(this.width, this.height, this.pixels);
	}

	/** Draws the image unscaled at (x, y), as drawImage. */
	@Override
	public void drawGradientRect(int x, int y, int flags, int color, int mode) {
		this.drawImage(x, y, flags, color, mode);
	}

	/** Draws the image unscaled at (x, y), as drawImage. */
	@Override
	public void drawCheckerboard(int x, int y, int flags, int color, int mode) {
		this.drawImage(x, y, flags, color, mode);
	}

	/** The image's pixels as a render target's colour image, as getTexture. */
	@Override
	public Steppable getPixelBuffer() {
		return this.getTexture();
	}

	@Override
	public void drawModelAlt(int x, int y, GlyphStyle mask, int maskX, int maskY) {
		this.blit(x, y, this.fullWidth(), this.fullHeight(), 1, 0, 1, mask, maskX, maskY);
	}

	/** Left offset of the image in its frame. */
	@Override
	public int getClipX() {
		return this.offsetX;
	}

	@Override
	public void drawBox(int x, int y, int w, int h, int flags, int color, int mode) {
		this.blit(x, y, w, h, flags, color, mode, null, 0, 0);
	}

	/** Width of the image itself, as getImageWidth. */
	@Override
	public int getViewportX() {
		return this.width;
	}

	/** Height of the image itself, as getImageHeight. */
	@Override
	public int getViewportY() {
		return this.height;
	}

	/** Top offset of the image in its frame. */
	@Override
	public int getClipY() {
		return this.offsetY;
	}

	/** Logical height, offsets included. */
	@Override
	public int getViewportHeight() {
		return this.fullHeight();
	}

	/** Sets the frame offsets, as setOffsets. */
	@Override
	public void drawRoundRect(int left, int top, int right, int bottom) {
		this.placeFrame(left, top, right, bottom);
	}

	/** Height of the logical frame, as getHeight. */
	@Override
	public int getTextureCount() {
		return this.fullHeight();
	}

	/** The image's pixels as a render target's colour image, as getTexture. */
	@Override
	public Steppable getSpriteBuffer() {
		return this.getTexture();
	}

	/** Draws the image unscaled with its frame's top left corner at (x, y). */
	@Override
	public void drawImage(int x, int y, int flags, int color, int mode) {
		this.blit(x, y, this.fullWidth(), this.fullHeight(), flags, color, mode, null, 0, 0);
	}

	@Override
	public void drawImageTransformed(int x, int y, int w, int h, int flags, int color, int mode) {
		this.blit(x, y, w, h, flags, color, mode, null, 0, 0);
	}

	@Override
	void drawShearedTriangle(float x1, float y1, float x2, float y2, float x3, float y3, int flags, int color, int mode, int tint) {
		this.map(x1, y1, x2, y2, x3, y3, flags, color, mode, null, 0, 0);
	}

	@Override
	void drawShearedQuad(float x1, float y1, float x2, float y2, float x3, float y3, int flags, int color, int mode, int tint) {
		this.map(x1, y1, x2, y2, x3, y3, flags, color, mode, null, 0, 0);
	}

	@Override
	void drawShearedPolygon(float x1, float y1, float x2, float y2, float x3, float y3, int flags, int color, int mode, int tint) {
		this.map(x1, y1, x2, y2, x3, y3, flags, color, mode, null, 0, 0);
	}

	@Override
	void drawShearedTexturedPolygon(float x1, float y1, float x2, float y2, float x3, float y3, int flags, GlyphStyle mask, int maskX, int maskY) {
		this.map(x1, y1, x2, y2, x3, y3, flags, 0, 1, mask, maskX, maskY);
	}

	/** Writes the frame offsets into the array, left, top, right, bottom. */
	@Override
	public void copyPixels(int[] out) {
		this.readFrame(out);
	}

	/** Copies w by h pixels of the renderer's buffer at (srcX, srcY) into the image at (x, y). */
	@Override
	public void drawGradientQuad(int x, int y, int w, int h, int srcX, int srcY) {
		this.copyRegion(x, y, w, h, srcX, srcY);
	}

	@Override
	public void drawModelTextured(int x, int y, GlyphStyle mask, int maskX, int maskY) {
		this.blit(x, y, this.fullWidth(), this.fullHeight(), 1, 0, 1, mask, maskX, maskY);
	}

	/** Height of the logical frame, offsets included. */
	@Override
	public int getHeight() {
		return this.fullHeight();
	}
}
