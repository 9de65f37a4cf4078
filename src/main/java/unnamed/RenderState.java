package unnamed;

import java.awt.Canvas;

/**
 * The pure-Java software renderer: the RenderContext that RenderContext.createByMode builds for
 * mode 0, and the one the client falls back to when the native bindings report no hardware
 * context. It draws into the int pixel buffer of the current RasterSurface (one int per pixel,
 * 0xRRGGBB, stride ints per row), which the surface hands over through attachBuffers.
 *
 * The clip rectangle is held with exclusive right and bottom edges, as FontRenderer reads it:
 * clipMinX * 1394454361, clipMaxX * -2011950039, clipMinY * -1453769983, clipMaxY * 1156485393;
 * the row length is stride * -519342729.
 *
 * Still abstract: only the 2D raster operations below are written so far. The other backend
 * methods that RenderContext declares (3D pipeline, textures, fonts, state queries) are not yet
 * here, so ScriptDispatcher.createRenderer cannot instantiate it until they are.
 */
public abstract class RenderState extends RenderContext {
	/** The pixel buffer of the attached surface, or null while none is attached. */
	int[] pixels;
	/** The depth buffer of the attached surface, one float per pixel. */
	float[] depths;
	/** Row length in pixels, stored as stride * -519342729. */
	int stride;
	/** Height of the attached buffer in rows, plain. */
	int bufferHeight;
	int clipMinX;
	int clipMaxX;
	int clipMinY;
	int clipMaxY;

	RenderState(Canvas canvas, TileSampler host, int width, int height) {
		super(host);
		// The canvas gets its surface here; its buffers reach this renderer once the surface is
		// made current and calls attachBuffers.
		this.attachCanvas(canvas, width, height, (byte) 0);
		this.activateCanvas(canvas, 1524643927);
	}

	@Override
	EntityRenderer createContext(Canvas canvas, int width, int height) {
		return RasterSurface.create(this, canvas, width, height);
	}

	/**
	 * Makes the surface's buffers the drawing target and opens the clip to the whole of it.
	 */
	void attachBuffers(int width, int height, int[] pixels, float[] depths) {
		this.pixels = pixels;
		this.depths = depths;
		this.stride = width * -1068764089;
		this.bufferHeight = height;
		this.resetClip();
	}

	/** Sets the clip to left..right-1, top..bottom-1, narrowed to the buffer. */
	@Override
	public void setClip(int left, int top, int right, int bottom) {
		int width = this.stride * -519342729;
		if (left < 0) {
			left = 0;
		}
		if (top < 0) {
			top = 0;
		}
		if (right > width) {
			right = width;
		}
		if (bottom > this.bufferHeight) {
			bottom = this.bufferHeight;
		}
		this.clipMinX = left * -904812311;
		this.clipMaxX = right * 1832568857;
		this.clipMinY = top * 658490625;
		this.clipMaxY = bottom * -1437433871;
	}

	/** Sets the clip outright, as setClip; the interface drawing restores its bounds with it. */
	@Override
	public void clipRect(int left, int top, int right, int bottom) {
		this.setClip(left, top, right, bottom);
	}

	@Override
	public void resetClip() {
		this.setClip(0, 0, this.stride * -519342729, this.bufferHeight);
	}

	/** Narrows the clip to its overlap with left..right-1, top..bottom-1. */
	@Override
	public void resetRect(int left, int top, int right, int bottom) {
		int minX = this.clipMinX * 1394454361;
		int maxX = this.clipMaxX * -2011950039;
		int minY = this.clipMinY * -1453769983;
		int maxY = this.clipMaxY * 1156485393;
		this.setClip(Math.max(left, minX), Math.max(top, minY), Math.min(right, maxX), Math.min(bottom, maxY));
	}

	/** Writes left, top, right and bottom (exclusive) of the clip into clip[0..3]. */
	@Override
	public void getClip(int[] clip) {
		clip[0] = this.clipMinX * 1394454361;
		clip[1] = this.clipMinY * -1453769983;
		clip[2] = this.clipMaxX * -2011950039;
		clip[3] = this.clipMaxY * 1156485393;
	}

	/**
	 * Puts color at pixels[index] by mode: 1 blends by the alpha in the top byte of color, 2 adds
	 * the channels with saturation, any other value writes the color.
	 */
	private void plot(int index, int color, int mode) {
		if (mode == 1) {
			int alpha = color >>> 24;
			int inverse = 255 - alpha;
			int dst = this.pixels[index];
			this.pixels[index] = ((color & 0xff00ff) * alpha + (dst & 0xff00ff) * inverse & 0xff00ff00)
				+ ((color & 0xff00) * alpha + (dst & 0xff00) * inverse & 0xff0000) >>> 8;
		} else if (mode == 2) {
			int dst = this.pixels[index];
			int sum = (color & 0xfefeff) + (dst & 0xfefeff);
			int carry = (sum & 0x1010100) - ((sum & 0x1010100) >>> 8);
			this.pixels[index] = sum - carry | carry;
		} else {
			this.pixels[index] = color;
		}
	}

	@Override
	public void drawHorizontalLine(int x, int y, int length, int color, int mode) {
		if (this.pixels == null || y < this.clipMinY * -1453769983 || y >= this.clipMaxY * 1156485393) {
			return;
		}
		int end = Math.min(x + length, this.clipMaxX * -2011950039);
		if (x < this.clipMinX * 1394454361) {
			x = this.clipMinX * 1394454361;
		}
		int index = this.stride * -519342729 * y + x;
		for (; x < end; x++) {
			this.plot(index++, color, mode);
		}
	}

	@Override
	public void drawVerticalLine(int x, int y, int length, int color, int mode) {
		if (this.pixels == null || x < this.clipMinX * 1394454361 || x >= this.clipMaxX * -2011950039) {
			return;
		}
		int end = Math.min(y + length, this.clipMaxY * 1156485393);
		if (y < this.clipMinY * -1453769983) {
			y = this.clipMinY * -1453769983;
		}
		int width = this.stride * -519342729;
		for (int index = width * y + x; y < end; y++) {
			this.plot(index, color, mode);
			index += width;
		}
	}

	/**
	 * A row of pixels, as drawHorizontalLine: RenderContext.drawRectShort passes (x, y, length,
	 * color, 1) in the last four places.
	 */
	@Override
	public void drawSpanFast(int x, int y, int length, int color, int mode) {
		this.drawHorizontalLine(x, y, length, color, mode);
	}

	@Override
	public void fillRect(int x, int y, int width, int height, int color, int mode) {
		for (int row = 0; row < height; row++) {
			this.drawHorizontalLine(x, y + row, width, color, mode);
		}
	}

	@Override
	public void fillQuad(int x, int y, int width, int height, int color, int mode) {
		this.fillRect(x, y, width, height, color, mode);
	}

	@Override
	public void blendRect(int x, int y, int width, int height, int color, int mode) {
		this.fillRect(x, y, width, height, color, mode);
	}

	/** The one-pixel outline of the rectangle. */
	@Override
	public void drawRect(int x, int y, int width, int height, int color, int mode) {
		if (width <= 0 || height <= 0) {
			return;
		}
		this.drawHorizontalLine(x, y, width, color, mode);
		if (height > 1) {
			this.drawHorizontalLine(x, y + height - 1, width, color, mode);
		}
		this.drawVerticalLine(x, y + 1, height - 2, color, mode);
		if (width > 1) {
			this.drawVerticalLine(x + width - 1, y + 1, height - 2, color, mode);
		}
	}

	@Override
	public void setPixel(int x, int y, int color) {
		this.drawHorizontalLine(x, y, 1, color, 0);
	}

	/**
	 * A copy of the width by height block at (x, y); pixels outside the buffer read as 0.
	 */
	@Override
	public int[] getPixels(int x, int y, int width, int height) {
		int[] block = new int[width * height];
		int bufferWidth = this.stride * -519342729;
		if (this.pixels == null) {
			return block;
		}
		for (int row = 0; row < height; row++) {
			int sy = y + row;
			if (sy < 0 || sy >= this.bufferHeight) {
				continue;
			}
			for (int col = 0; col < width; col++) {
				int sx = x + col;
				if (sx >= 0 && sx < bufferWidth) {
					block[row * width + col] = this.pixels[sy * bufferWidth + sx];
				}
			}
		}
		return block;
	}

	/** A shape record in ShapeDescriptor's layout (Codec.MULTIPLY); ShapeDescriptor reads it. */
	static ShapeDescriptor decode(Buffer reader, byte guard) {
		return ShapeDescriptor.decodeEntry(reader);
	}

	/** The same record as decode, read first by NewsFeed.decodeRecord. */
	static ShapeDescriptor readDescriptor(Buffer reader, byte guard) {
		return ShapeDescriptor.decodeEntry(reader);
	}

	/**
	 * Fills the ellipse centred on (cx, cy) with radii rx and ry into the BaseCanvas rows, row by
	 * row, each span cut to the inclusive clip minX..maxX, minY..maxY. CircleRasterizer.fillEllipse
	 * takes this path when the ellipse crosses the clip; Geometry.drawEllipse is the unclipped one.
	 */
	static void fillEllipseSlow(int cx, int cy, int rx, int ry, int color, int guard) {
		int left = BaseCanvas.minX * 334973857;
		int right = BaseCanvas.maxX * -1314184171;
		int top = Math.max(cy - ry, BaseCanvas.minY * -1173741243);
		int bottom = Math.min(cy + ry, BaseCanvas.maxY * 2083002123);
		long rySq = (long) ry * ry;
		for (int y = top; y <= bottom; y++) {
			int dy = y - cy;
			// Half-width of the span on this row: rx * sqrt(1 - dy² / ry²).
			int half = ry == 0 ? rx : (int) (rx * Math.sqrt((double) (rySq - (long) dy * dy) / rySq));
			int from = Math.max(cx - half, left);
			int to = Math.min(cx + half, right + 1);
			if (from < to) {
				ArrayFiller.fillRow(CircleRasterizer.rows[y], from, to, color, (byte) -82);
			}
		}
	}
}
