/*
 * Draws bitmap glyphs into the int pixel array held by a shared RenderState, trimming each glyph
 * to the state's clip rectangle. The constructor copies each glyph's mask array reference and
 * offsets out of GlyphData and takes the palette from the first glyph. The entry points UA, c,
 * drawGlyph and drawGlyphStyled move the glyph by its offsets and work out source and destination
 * positions and per-row skips. They clip those against the four clip edges and then pass them to a
 * row loop. The row loop either writes one colour wherever a mask byte is nonzero or looks nonzero
 * mask bytes up in the palette, and when a GlyphStyle is given, per-row span arrays further limit
 * which pixels are written. The static walkToDestination is separate: it resets world flags and
 * bounds, then picks a collision-map cell from camera and focus positions and issues a walk to it.
 */
package unnamed;

public class FontRenderer extends LayerBase {
	/**
	 * Per-glyph pixel width, indexed directly by the char value, so every drawn char must be below
	 * the array length.
	 */
	int[] widths;

	/**
	 * Lookup table for non-masked drawing; a nonzero mask byte, read as 0..255, selects the colour
	 * written.
	 */
	int[] palette;

	/**
	 * One row-major mask per glyph, width times height bytes; zero bytes are transparent in every
	 * row loop here.
	 */
	byte[] masks[];

	/**
	 * Horizontal offset added to the caller's x before clipping, per glyph.
	 */
	int[] offsetX;

	/**
	 * Vertical offset added to the caller's y before clipping, per glyph.
	 */
	int[] offsetY;

	/**
	 * Per-glyph pixel height, indexed like widths.
	 */
	int[] heights;

	/**
	 * The glyphs array must be non-empty, because the palette is read from element zero; with an
	 * empty array the loop does nothing and that read throws.
	 */
	FontRenderer(RenderState state, SpriteFactory renderer, GlyphData[] glyphs, int[] widths, int[] heights) {
		super(state, renderer);
		this.state = state;
		this.state = state;
		this.widths = widths;
		this.heights = heights;
		masks = new byte[glyphs.length][];
		offsetY = new int[glyphs.length];
		offsetX = new int[glyphs.length];
		for (int i = 0; i < glyphs.length; i++) {
			// Stores the glyph's own array reference, so later changes to that GlyphData's pixels
			// show up in drawing.
			masks[i] = glyphs[i].pixels;
			offsetY[i] = glyphs[i].offsetY;
			offsetX[i] = glyphs[i].offsetX;
		}

		palette = glyphs[0].palette;
	}

	RenderState state;

	/**
	 * Draws one glyph limited by a span style; with a null style it falls back to UA, which skips
	 * the span limit. It returns silently when the state has no pixel array.
	 */
	@Override
	void drawGlyph(char glyph, int x, int y, int color, boolean masked, GlyphStyle style, int spanShift, int spanBase) {
		if (null == state.pixels)
			return;
		if (style == null) {
			UA(glyph, x, y, color, masked);
			return;
		}
		x += offsetX[glyph];
		y += offsetY[glyph];
		int w = widths[glyph];
		int h = heights[glyph];
		// Row-major start index: the row step taken from state.stride times y, plus x.
		int dstPos = state.stride * -519342729 * y + x;
		// After a row of w pixels, adding dstSkip lands on the same column of the next row; for
		// example, a row step of 640 and w of 8 give 632.
		int dstSkip = state.stride * -519342729 - w;
		int srcPos = 0;
		int srcSkip = 0;
		// Top clip: drops d whole rows, moving the source on by d rows of w bytes. For y = -3 and
		// a clip top of 0, d is 3, h shrinks by 3 and srcPos starts at 3 * w.
		if (y < state.clipMinY * -1453769983) {
			int d = state.clipMinY * -1453769983 - y;
			h -= d;
			y = state.clipMinY * -1453769983;
			srcPos += d * w;
			dstPos += d * (state.stride * -519342729);
		}
		// Bottom clip only shortens h; the start positions stay where they are.
		if (y + h > 1156485393 * state.clipMaxY)
			h -= y + h - 1156485393 * state.clipMaxY;
		// Left clip: starts each row d columns later and adds d to both skips, so each row still
		// advances by the full glyph width. For w 10, x -4 and a clip left of 0, w becomes 6 and
		// the source moves 6 + 4 = 10 per row.
		if (x < state.clipMinX * 1394454361) {
			int d = state.clipMinX * 1394454361 - x;
			w -= d;
			x = state.clipMinX * 1394454361;
			srcPos += d;
			dstPos += d;
			srcSkip += d;
			dstSkip += d;
		}
		// Right clip: the d pixels past the right edge are skipped at the end of each row through
		// the skips.
		if (x + w > state.clipMaxX * -2011950039) {
			int d = w + x - state.clipMaxX * -2011950039;
			w -= d;
			srcSkip += d;
			dstSkip += d;
		}
		// A glyph wholly outside the clip leaves w or h at zero or below, so nothing is drawn.
		if (w > 0 && h > 0) {
			// Both routines also get the clipped x and y and the unclipped glyph width
			// widths[glyph], which they use to skip whole source rows above the first span row.
			if (masked)
				drawMaskedRowsLit(masks[glyph], state.pixels, color, srcPos, dstPos, w, h, dstSkip, srcSkip, x, y, widths[glyph], style, spanShift, spanBase);
			else
				drawPaletteRowsTextured(masks[glyph], state.pixels, palette, color, srcPos, dstPos, w, h, dstSkip, srcSkip, x, y, widths[glyph], style, spanShift, spanBase);
		}
	}

	/**
	 * Copies a clipped rectangle of mask bytes through the palette, leaving pixels under zero
	 * bytes unchanged; the inner loop is unrolled four pixels at a time.
	 */
	void drawPaletteRowsFlat(byte[] mask, int[] pixels, int[] palette, int srcPos, int dstPos, int w, int h, int dstSkip, int srcSkip) {
		// Both counters are negated so the loops count up to zero; w = 10 gives two groups of four
		// and a tail of two.
		int wLoop = -(w >> 2);
		int wTail = -(w & 0x3);
		int paletteIndex = 0;
		for (int y = -h; y < 0; y++) {
			for (int x = wLoop; x < 0; x++) {
				int s;
				// Masking with 0xFF turns negative bytes into palette indices 128..255.
				if ((s = mask[srcPos++]) != 0)
					pixels[dstPos++] = palette[s & 0xFF];
				else
					dstPos++;
				if ((s = mask[srcPos++]) != 0)
					pixels[dstPos++] = palette[s & 0xFF];
				else
					dstPos++;
				if ((s = mask[srcPos++]) != 0)
					pixels[dstPos++] = palette[s & 0xFF];
				else
					dstPos++;
				if ((s = mask[srcPos++]) != 0)
					pixels[dstPos++] = palette[s & 0xFF];
				else
					dstPos++;
			}
			for (int _x = wTail; _x < 0; _x++) {
				if ((paletteIndex = mask[srcPos++]) != 0)
					pixels[dstPos++] = palette[paletteIndex & 0xFF];
				else
					dstPos++;
			}
			// Moves both positions from the end of the drawn part to the start of the next row's
			// drawn part.
			dstPos += dstSkip;
			srcPos += srcSkip;
		}
	}

	/**
	 * Palette drawing limited to one horizontal span per row. spanData.xs gives each span's start
	 * and spanData.ys its length, indexed by row minus spanBase; the style must be an ArrayMask or
	 * the cast throws ClassCastException.
	 */
	void drawPaletteRowsTextured(byte[] mask, int[] pixels, int[] palette, int color, int srcPos, int dstPos, int w, int h, int dstSkip, int srcSkip, int x, int y,
			int colorWord, GlyphStyle style,
			int spanShift, int spanBase) {
		ArrayMask spanData = (ArrayMask) style;
		int[] offsets = spanData.xs;
		int[] widths = spanData.ys;
		// Visible glyph start measured from the clip's left edge, which is the same origin the
		// span starts use once spanShift is added.
		int wLoop = x - state.clipMinX * 1394454361;
		int yStart = y;
		// Rows above spanBase have no span, so they are skipped: the destination moves that many
		// row steps and the source that many full glyph rows of colorWord bytes.
		if (spanBase > y) {
			yStart = spanBase;
			dstPos += state.stride * -519342729 * (spanBase - y);
			srcPos += colorWord * (spanBase - y);
		}
		// Stops at whichever ends first, the glyph or the span table; with spanBase 10, five span
		// rows, y 12 and h 6, the end is min(18, 15), so rows 12 to 14 are drawn.
		int _y = y + h < offsets.length + spanBase ? y + h : offsets.length + spanBase;
		int _x = 0;
		for (int row = yStart; row < _y; row++) {
			int dx = offsets[row - spanBase] + spanShift;
			int rowLen = widths[row - spanBase];
			int rowOffset = w;
			// When the glyph starts right of the span, _x is how far into the span it begins; a
			// span that ends before that point leaves the row blank. Otherwise the span starts _x
			// pixels into the glyph and the positions jump there.
			if (wLoop > dx) {
				_x = wLoop - dx;
				if (_x >= rowLen) {
					srcPos += w + srcSkip;
					dstPos += w + dstSkip;
					continue;
				}
				rowLen -= _x;
			} else {
				_x = dx - wLoop;
				if (_x >= w) {
					srcPos += srcSkip + w;
					dstPos += dstSkip + w;
					continue;
				}
				srcPos += _x;
				rowOffset -= _x;
				dstPos += _x;
			}
			// Draws the shorter of the span and the remaining glyph row, and keeps in _x the glyph
			// pixels after the span. For w 10, wLoop 0, dx 3 and a span length of 4, the row is 3
			// skipped, 4 drawn and 3 trailing, which is 10 in total.
			_x = 0;
			if (rowOffset < rowLen)
				rowLen = rowOffset;
			else
				_x = rowOffset - rowLen;
			for (int j = -rowLen; j < 0; j++) {
				byte s;
				if ((s = mask[srcPos++]) != 0)
					pixels[dstPos++] = palette[s & 0xFF];
				else
					dstPos++;
			}
			// Moving past the trailing pixels and then the skip keeps the next row aligned.
			srcPos += _x + srcSkip;
			dstPos += _x + dstSkip;
		}
	}

	/**
	 * Follows the same span walk and palette write as drawPaletteRowsTextured, step for step.
	 */
	void drawPaletteRowsClipped(byte[] mask, int[] pixels, int[] palette, int color, int srcPos, int dstPos, int w, int h, int dstSkip, int srcSkip, int x,
			int y, int colorWord,
			GlyphStyle style,
			int spanShift, int spanBase) {
		ArrayMask spanData = (ArrayMask) style;
		int[] offsets = spanData.xs;
		int[] widths = spanData.ys;
		int wLoop = x - state.clipMinX * 1394454361;
		int yStart = y;
		if (spanBase > y) {
			yStart = spanBase;
			dstPos += state.stride * -519342729 * (spanBase - y);
			srcPos += colorWord * (spanBase - y);
		}
		int _y = y + h < offsets.length + spanBase ? y + h : offsets.length + spanBase;
		int _x = 0;
		for (int row = yStart; row < _y; row++) {
			int dx = offsets[row - spanBase] + spanShift;
			int rowLen = widths[row - spanBase];
			int rowOffset = w;
			if (wLoop > dx) {
				_x = wLoop - dx;
				if (_x >= rowLen) {
					srcPos += w + srcSkip;
					dstPos += w + dstSkip;
					continue;
				}
				rowLen -= _x;
			} else {
				_x = dx - wLoop;
				if (_x >= w) {
					srcPos += srcSkip + w;
					dstPos += dstSkip + w;
					continue;
				}
				srcPos += _x;
				rowOffset -= _x;
				dstPos += _x;
			}
			_x = 0;
			if (rowOffset < rowLen)
				rowLen = rowOffset;
			else
				_x = rowOffset - rowLen;
			for (int j = -rowLen; j < 0; j++) {
				byte s;
				if ((s = mask[srcPos++]) != 0)
					pixels[dstPos++] = palette[s & 0xFF];
				else
					dstPos++;
			}
			srcPos += _x + srcSkip;
			dstPos += _x + dstSkip;
		}
	}

	/**
	 * Unstyled palette copy used by UA and c, with the same unrolled loop as drawPaletteRowsFlat.
	 */
	void drawPaletteRows(byte[] mask, int[] pixels, int[] palette, int srcPos, int dstPos, int w, int h, int dstSkip, int srcSkip) {
		int wLoop = -(w >> 2);
		int wTail = -(w & 0x3);
		int paletteIndex = 0;
		for (int y = -h; y < 0; y++) {
			for (int x = wLoop; x < 0; x++) {
				int s;
				if ((s = mask[srcPos++]) != 0)
					pixels[dstPos++] = palette[s & 0xFF];
				else
					dstPos++;
				if ((s = mask[srcPos++]) != 0)
					pixels[dstPos++] = palette[s & 0xFF];
				else
					dstPos++;
				if ((s = mask[srcPos++]) != 0)
					pixels[dstPos++] = palette[s & 0xFF];
				else
					dstPos++;
				if ((s = mask[srcPos++]) != 0)
					pixels[dstPos++] = palette[s & 0xFF];
				else
					dstPos++;
			}
			for (int _x = wTail; _x < 0; _x++) {
				if ((paletteIndex = mask[srcPos++]) != 0)
					pixels[dstPos++] = palette[paletteIndex & 0xFF];
				else
					dstPos++;
			}
			dstPos += dstSkip;
			srcPos += srcSkip;
		}
	}

	/**
	 * Draws one glyph with only rectangle clipping, computed the same way as in drawGlyph. Masked
	 * glyphs go to fillMaskedRows and the others to drawPaletteRows.
	 */
	@Override
	void UA(char glyph, int x, int y, int color, boolean masked) {
		if (null == state.pixels)
			return;
		x += offsetX[glyph];
		y += offsetY[glyph];
		int w = widths[glyph];
		int h = heights[glyph];
		int dstPos = state.stride * -519342729 * y + x;
		int dstSkip = state.stride * -519342729 - w;
		int srcPos = 0;
		int srcSkip = 0;
		if (y < state.clipMinY * -1453769983) {
			int d = state.clipMinY * -1453769983 - y;
			h -= d;
			y = state.clipMinY * -1453769983;
			srcPos += d * w;
			dstPos += d * (state.stride * -519342729);
		}
		if (y + h > 1156485393 * state.clipMaxY)
			h -= y + h - 1156485393 * state.clipMaxY;
		if (x < state.clipMinX * 1394454361) {
			int d = state.clipMinX * 1394454361 - x;
			w -= d;
			x = state.clipMinX * 1394454361;
			srcPos += d;
			dstPos += d;
			srcSkip += d;
			dstSkip += d;
		}
		if (x + w > state.clipMaxX * -2011950039) {
			int d = w + x - state.clipMaxX * -2011950039;
			w -= d;
			srcSkip += d;
			dstSkip += d;
		}
		if (w > 0 && h > 0) {
			if (masked)
				fillMaskedRows(masks[glyph], state.pixels, color, srcPos, dstPos, w, h, dstSkip, srcSkip);
			else
				drawPaletteRows(masks[glyph], state.pixels, palette, srcPos, dstPos, w, h, dstSkip, srcSkip);
		}
	}

	/**
	 * Same clipping and dispatch as UA. The added and subtracted w leave dstSkip at
	 * stride - w.
	 */
	@Override
	void c(char glyph, int x, int y, int color, boolean masked) {
		if (null == state.pixels)
			return;
		x += offsetX[glyph];
		y += offsetY[glyph];
		int w = widths[glyph];
		int h = heights[glyph];
		int dstPos = state.stride * -519342729 * y + x;
		int dstSkip = state.stride * -519342729 - w - w + w;
		int srcPos = 0;
		int srcSkip = 0;
		if (y < state.clipMinY * -1453769983) {
			int d = state.clipMinY * -1453769983 - y;
			h -= d;
			y = state.clipMinY * -1453769983;
			srcPos += d * w;
			dstPos += d * (state.stride * -519342729);
		}
		if (y + h > 1156485393 * state.clipMaxY)
			h -= y + h - 1156485393 * state.clipMaxY;
		if (x < state.clipMinX * 1394454361) {
			int d = state.clipMinX * 1394454361 - x;
			w -= d;
			x = state.clipMinX * 1394454361;
			srcPos += d;
			dstPos += d;
			srcSkip += d;
			dstSkip += d;
		}
		if (x + w > state.clipMaxX * -2011950039) {
			int d = w + x - state.clipMaxX * -2011950039;
			w -= d;
			srcSkip += d;
			dstSkip += d;
		}
		// Nothing is drawn when clipping leaves no width or height.
		if (w > 0 && h > 0) {
			if (masked)
				fillMaskedRows(masks[glyph], state.pixels, color, srcPos, dstPos, w, h, dstSkip, srcSkip);
			else
				drawPaletteRows(masks[glyph], state.pixels, palette, srcPos, dstPos, w, h, dstSkip, srcSkip);
		}
	}

	/**
	 * Writes the one colour wherever the mask byte is nonzero and leaves other pixels unchanged;
	 * it is unrolled by four like the palette loops.
	 */
	void fillMaskedRows(byte[] mask, int[] pixels, int color, int srcPos, int dstPos, int w, int h, int dstSkip, int srcSkip) {
		int wLoop = -(w >> 2);
		int wTail = -(w & 0x3);
		for (int y = -h; y < 0; y++) {
			for (int x = wLoop; x < 0; x++) {
				if (mask[srcPos++] != 0)
					pixels[dstPos++] = color;
				else
					dstPos++;
				if (mask[srcPos++] != 0)
					pixels[dstPos++] = color;
				else
					dstPos++;
				if (mask[srcPos++] != 0)
					pixels[dstPos++] = color;
				else
					dstPos++;
				if (mask[srcPos++] != 0)
					pixels[dstPos++] = color;
				else
					dstPos++;
			}
			for (int _x = wTail; _x < 0; _x++) {
				if (mask[srcPos++] != 0)
					pixels[dstPos++] = color;
				else
					dstPos++;
			}
			dstPos += dstSkip;
			srcPos += srcSkip;
		}
	}

	/**
	 * Has the same body as fillMaskedRows.
	 */
	void fillMaskedRowsAlt(byte[] mask, int[] pixels, int color, int srcPos, int dstPos, int w, int h, int dstSkip, int srcSkip) {
		int wLoop = -(w >> 2);
		int wTail = -(w & 0x3);
		for (int y = -h; y < 0; y++) {
			for (int x = wLoop; x < 0; x++) {
				if (mask[srcPos++] != 0)
					pixels[dstPos++] = color;
				else
					dstPos++;
				if (mask[srcPos++] != 0)
					pixels[dstPos++] = color;
				else
					dstPos++;
				if (mask[srcPos++] != 0)
					pixels[dstPos++] = color;
				else
					dstPos++;
				if (mask[srcPos++] != 0)
					pixels[dstPos++] = color;
				else
					dstPos++;
			}
			for (int _x = wTail; _x < 0; _x++) {
				if (mask[srcPos++] != 0)
					pixels[dstPos++] = color;
				else
					dstPos++;
			}
			dstPos += dstSkip;
			srcPos += srcSkip;
		}
	}

	/**
	 * Has the same body as fillMaskedRows.
	 */
	void fillMaskedRowsSkip(byte[] mask, int[] pixels, int color, int srcPos, int dstPos, int w, int h, int dstSkip, int srcSkip) {
		int wLoop = -(w >> 2);
		int wTail = -(w & 0x3);
		for (int y = -h; y < 0; y++) {
			for (int x = wLoop; x < 0; x++) {
				if (mask[srcPos++] != 0)
					pixels[dstPos++] = color;
				else
					dstPos++;
				if (mask[srcPos++] != 0)
					pixels[dstPos++] = color;
				else
					dstPos++;
				if (mask[srcPos++] != 0)
					pixels[dstPos++] = color;
				else
					dstPos++;
				if (mask[srcPos++] != 0)
					pixels[dstPos++] = color;
				else
					dstPos++;
			}
			for (int _x = wTail; _x < 0; _x++) {
				if (mask[srcPos++] != 0)
					pixels[dstPos++] = color;
				else
					dstPos++;
			}
			dstPos += dstSkip;
			srcPos += srcSkip;
		}
	}

	/**
	 * Has the same body as drawPaletteRows.
	 */
	void drawPaletteRowsAlt(byte[] mask, int[] pixels, int[] palette, int srcPos, int dstPos, int w, int h, int dstSkip, int srcSkip) {
		int wLoop = -(w >> 2);
		int wTail = -(w & 0x3);
		int paletteIndex = 0;
		for (int y = -h; y < 0; y++) {
			for (int x = wLoop; x < 0; x++) {
				int s;
				if ((s = mask[srcPos++]) != 0)
					pixels[dstPos++] = palette[s & 0xFF];
				else
					dstPos++;
				if ((s = mask[srcPos++]) != 0)
					pixels[dstPos++] = palette[s & 0xFF];
				else
					dstPos++;
				if ((s = mask[srcPos++]) != 0)
					pixels[dstPos++] = palette[s & 0xFF];
				else
					dstPos++;
				if ((s = mask[srcPos++]) != 0)
					pixels[dstPos++] = palette[s & 0xFF];
				else
					dstPos++;
			}
			for (int _x = wTail; _x < 0; _x++) {
				if ((paletteIndex = mask[srcPos++]) != 0)
					pixels[dstPos++] = palette[paletteIndex & 0xFF];
				else
					dstPos++;
			}
			dstPos += dstSkip;
			srcPos += srcSkip;
		}
	}

	/**
	 * Has the same body as drawPaletteRows.
	 */
	void drawPaletteRowsAlt2(byte[] mask, int[] pixels, int[] palette, int srcPos, int dstPos, int w, int h, int dstSkip, int srcSkip) {
		int wLoop = -(w >> 2);
		int wTail = -(w & 0x3);
		int paletteIndex = 0;
		for (int y = -h; y < 0; y++) {
			for (int x = wLoop; x < 0; x++) {
				int s;
				if ((s = mask[srcPos++]) != 0)
					pixels[dstPos++] = palette[s & 0xFF];
				else
					dstPos++;
				if ((s = mask[srcPos++]) != 0)
					pixels[dstPos++] = palette[s & 0xFF];
				else
					dstPos++;
				if ((s = mask[srcPos++]) != 0)
					pixels[dstPos++] = palette[s & 0xFF];
				else
					dstPos++;
				if ((s = mask[srcPos++]) != 0)
					pixels[dstPos++] = palette[s & 0xFF];
				else
					dstPos++;
			}
			for (int _x = wTail; _x < 0; _x++) {
				if ((paletteIndex = mask[srcPos++]) != 0)
					pixels[dstPos++] = palette[paletteIndex & 0xFF];
				else
					dstPos++;
			}
			dstPos += dstSkip;
			srcPos += srcSkip;
		}
	}

	/**
	 * Uses the same null check, fallback, clipping and dispatch as drawGlyph.
	 */
	@Override
	void drawGlyphStyled(char glyph, int x, int y, int color, boolean masked, GlyphStyle style, int spanShift, int spanBase) {
		if (null == state.pixels)
			return;
		if (style == null) {
			UA(glyph, x, y, color, masked);
			return;
		}
		x += offsetX[glyph];
		y += offsetY[glyph];
		int w = widths[glyph];
		int h = heights[glyph];
		int dstPos = state.stride * -519342729 * y + x;
		int dstSkip = state.stride * -519342729 - w;
		int srcPos = 0;
		int srcSkip = 0;
		if (y < state.clipMinY * -1453769983) {
			int d = state.clipMinY * -1453769983 - y;
			h -= d;
			y = state.clipMinY * -1453769983;
			srcPos += d * w;
			dstPos += d * (state.stride * -519342729);
		}
		if (y + h > 1156485393 * state.clipMaxY)
			h -= y + h - 1156485393 * state.clipMaxY;
		if (x < state.clipMinX * 1394454361) {
			int d = state.clipMinX * 1394454361 - x;
			w -= d;
			x = state.clipMinX * 1394454361;
			srcPos += d;
			dstPos += d;
			srcSkip += d;
			dstSkip += d;
		}
		if (x + w > state.clipMaxX * -2011950039) {
			int d = w + x - state.clipMaxX * -2011950039;
			w -= d;
			srcSkip += d;
			dstSkip += d;
		}
		if (w > 0 && h > 0) {
			if (masked)
				drawMaskedRowsLit(masks[glyph], state.pixels, color, srcPos, dstPos, w, h, dstSkip, srcSkip, x, y, widths[glyph], style, spanShift, spanBase);
			else
				drawPaletteRowsTextured(masks[glyph], state.pixels, palette, color, srcPos, dstPos, w, h, dstSkip, srcSkip, x, y, widths[glyph], style, spanShift, spanBase);
		}
	}

	/**
	 * Writes a solid colour through the span walk of drawMaskedRowsLit, identical up to the
	 * row-end source advance.
	 */
	void drawMaskedRowsLitA(byte[] mask, int[] pixels, int color, int srcPos, int dstPos, int w, int h, int dstSkip, int srcSkip, int x, int y, int colorWord,
			GlyphStyle style,
			int spanShift, int spanBase) {
		ArrayMask spanData = (ArrayMask) style;
		int[] offsets = spanData.xs;
		int[] widths = spanData.ys;
		int wLoop = x - state.clipMinX * 1394454361;
		int yStart = y;
		if (spanBase > y) {
			yStart = spanBase;
			dstPos += state.stride * -519342729 * (spanBase - y);
			srcPos += colorWord * (spanBase - y);
		}
		int _y = y + h < offsets.length + spanBase ? y + h : offsets.length + spanBase;
		int _x = 0;
		for (int row = yStart; row < _y; row++) {
			int dx = offsets[row - spanBase] + spanShift;
			int rowLen = widths[row - spanBase];
			int rowOffset = w;
			if (wLoop > dx) {
				_x = wLoop - dx;
				if (_x >= rowLen) {
					srcPos += w + srcSkip;
					dstPos += w + dstSkip;
					continue;
				}
				rowLen -= _x;
			} else {
				_x = dx - wLoop;
				if (_x >= w) {
					srcPos += srcSkip + w;
					dstPos += dstSkip + w;
					continue;
				}
				srcPos += _x;
				rowOffset -= _x;
				dstPos += _x;
			}
			_x = 0;
			if (rowOffset < rowLen)
				rowLen = rowOffset;
			else
				_x = rowOffset - rowLen;
			for (int j = -rowLen; j < 0; j++) {
				if (mask[srcPos++] != 0)
					pixels[dstPos++] = color;
				else
					dstPos++;
			}
			srcPos += srcPos + _x;
			dstPos += dstSkip + _x;
		}
	}

	/**
	 * Solid-colour span drawing called by drawGlyph and drawGlyphStyled. It uses the same row
	 * skipping, span trimming and trailing count as drawPaletteRowsTextured, but writes color in
	 * place of palette entries.
	 */
	void drawMaskedRowsLit(byte[] mask, int[] pixels, int color, int srcPos, int dstPos, int w, int h, int dstSkip, int srcSkip, int x, int y, int colorWord,
			GlyphStyle style,
			int spanShift, int spanBase) {
		ArrayMask spanData = (ArrayMask) style;
		int[] offsets = spanData.xs;
		int[] widths = spanData.ys;
		int wLoop = x - state.clipMinX * 1394454361;
		int yStart = y;
		if (spanBase > y) {
			yStart = spanBase;
			dstPos += state.stride * -519342729 * (spanBase - y);
			srcPos += colorWord * (spanBase - y);
		}
		int _y = y + h < offsets.length + spanBase ? y + h : offsets.length + spanBase;
		int _x = 0;
		for (int row = yStart; row < _y; row++) {
			int dx = offsets[row - spanBase] + spanShift;
			int rowLen = widths[row - spanBase];
			int rowOffset = w;
			if (wLoop > dx) {
				_x = wLoop - dx;
				if (_x >= rowLen) {
					srcPos += w + srcSkip;
					dstPos += w + dstSkip;
					continue;
				}
				rowLen -= _x;
			} else {
				_x = dx - wLoop;
				if (_x >= w) {
					srcPos += srcSkip + w;
					dstPos += dstSkip + w;
					continue;
				}
				srcPos += _x;
				rowOffset -= _x;
				dstPos += _x;
			}
			_x = 0;
			if (rowOffset < rowLen)
				rowLen = rowOffset;
			else
				_x = rowOffset - rowLen;
			// Only nonzero mask bytes inside the trimmed span change the destination.
			for (int j = -rowLen; j < 0; j++) {
				if (mask[srcPos++] != 0)
					pixels[dstPos++] = color;
				else
					dstPos++;
			}
			// Trailing glyph pixels plus the skips return both positions to the next row's start
			// column.
			srcPos += srcSkip + _x;
			dstPos += dstSkip + _x;
		}
	}

	/**
	 * Uses the same body as drawMaskedRowsLitA.
	 */
	void drawMaskedRowsLitB(byte[] mask, int[] pixels, int color, int srcPos, int dstPos, int w, int h, int dstSkip, int srcSkip, int x, int y, int colorWord,
			GlyphStyle style,
			int spanShift, int spanBase) {
		ArrayMask spanData = (ArrayMask) style;
		int[] offsets = spanData.xs;
		int[] widths = spanData.ys;
		int wLoop = x - state.clipMinX * 1394454361; // x - clipMinX
		int yStart = y;
		if (spanBase > y) {
			yStart = spanBase;
			dstPos += state.stride * -519342729 * (spanBase - y);
			srcPos += colorWord * (spanBase - y);
		}
		int _y = y + h < offsets.length + spanBase ? y + h : offsets.length + spanBase;
		int _x = 0;
		for (int row = yStart; row < _y; row++) {
			int dx = offsets[row - spanBase] + spanShift;
			int rowLen = widths[row - spanBase];
			int rowOffset = w;
			if (wLoop > dx) {
				_x = wLoop - dx;
				if (_x >= rowLen) {
					srcPos += w + srcSkip;
					dstPos += w + dstSkip;
					continue;
				}
				rowLen -= _x;
			} else {
				_x = dx - wLoop;
				if (_x >= w) {
					srcPos += srcSkip + w;
					dstPos += dstSkip + w;
					continue;
				}
				srcPos += _x;
				rowOffset -= _x;
				dstPos += _x;
			}
			_x = 0;
			if (rowOffset < rowLen)
				rowLen = rowOffset;
			else
				_x = rowOffset - rowLen;
			for (int j = -rowLen; j < 0; j++) {
				if (mask[srcPos++] != 0)
					pixels[dstPos++] = color;
				else
					dstPos++;
			}
			srcPos += srcPos + _x;
			dstPos += dstSkip + _x;
		}
	}

	/**
	 * Uses the same body as drawMaskedRowsLitA.
	 */
	void drawMaskedRowsGlow(byte[] mask, int[] pixels, int color, int srcPos, int dstPos, int w, int h, int dstSkip, int srcSkip, int x, int y, int colorWord,
			GlyphStyle style,
			int spanShift, int spanBase) {
		ArrayMask spanData = (ArrayMask) style;
		int[] offsets = spanData.xs;
		int[] widths = spanData.ys;
		int wLoop = x - state.clipMinX * 1394454361; // x - clipMinX
		int yStart = y;
		if (spanBase > y) {
			yStart = spanBase;
			dstPos += state.stride * -519342729 * (spanBase - y);
			srcPos += colorWord * (spanBase - y);
		}
		int _y = y + h < offsets.length + spanBase ? y + h : offsets.length + spanBase;
		int _x = 0;
		for (int row = yStart; row < _y; row++) {
			int dx = offsets[row - spanBase] + spanShift;
			int rowLen = widths[row - spanBase];
			int rowOffset = w;
			if (wLoop > dx) {
				_x = wLoop - dx;
				if (_x >= rowLen) {
					srcPos += w + srcSkip;
					dstPos += w + dstSkip;
					continue;
				}
				rowLen -= _x;
			} else {
				_x = dx - wLoop;
				if (_x >= w) {
					srcPos += srcSkip + w;
					dstPos += dstSkip + w;
					continue;
				}
				srcPos += _x;
				rowOffset -= _x;
				dstPos += _x;
			}
			_x = 0;
			if (rowOffset < rowLen)
				rowLen = rowOffset;
			else
				_x = rowOffset - rowLen;
			for (int j = -rowLen; j < 0; j++) {
				if (mask[srcPos++] != 0)
					pixels[dstPos++] = color;
				else
					dstPos++;
			}
			srcPos += srcPos + _x;
			dstPos += dstSkip + _x;
		}
	}

	/**
	 * Uses the same body as drawMaskedRowsLitA.
	 */
	void drawMaskedRowsClipped(byte[] mask, int[] pixels, int color, int srcPos, int dstPos, int w, int h, int dstSkip, int srcSkip, int x, int y, int colorWord,
			GlyphStyle style,
			int spanShift, int spanBase) {
		ArrayMask spanData = (ArrayMask) style;
		int[] offsets = spanData.xs;
		int[] widths = spanData.ys;
		int wLoop = x - state.clipMinX * 1394454361;
		int yStart = y;
		if (spanBase > y) {
			yStart = spanBase;
			dstPos += state.stride * -519342729 * (spanBase - y);
			srcPos += colorWord * (spanBase - y);
		}
		int _y = y + h < offsets.length + spanBase ? y + h : offsets.length + spanBase;
		int _x = 0;
		for (int row = yStart; row < _y; row++) {
			int dx = offsets[row - spanBase] + spanShift;
			int rowLen = widths[row - spanBase];
			int rowOffset = w;
			if (wLoop > dx) {
				_x = wLoop - dx;
				if (_x >= rowLen) {
					srcPos += w + srcSkip;
					dstPos += w + dstSkip;
					continue;
				}
				rowLen -= _x;
			} else {
				_x = dx - wLoop;
				if (_x >= w) {
					srcPos += srcSkip + w;
					dstPos += dstSkip + w;
					continue;
				}
				srcPos += _x;
				rowOffset -= _x;
				dstPos += _x;
			}
			_x = 0;
			if (rowOffset < rowLen)
				rowLen = rowOffset;
			else
				_x = rowOffset - rowLen;
			for (int j = -rowLen; j < 0; j++) {
				if (mask[srcPos++] != 0)
					pixels[dstPos++] = color;
				else
					dstPos++;
			}
			srcPos += srcPos + _x;
			dstPos += dstSkip + _x;
		}
	}

	/**
	 * Any RuntimeException is rewrapped with a label through ExceptionWrapper. Every check of
	 * token against -920106650 returns, throws or spins forever; with any other token those checks
	 * pass through. The work is done only when the state holder reports mode 2.
	 */
	static final void walkToDestination(int token) {
		try {
			if (ClientState3.sharedState.stateHolder.getMode(-1974604905) != 2) {
				if (token == -920106650)
					throw new IllegalStateException();
				return;
			}
			// Fills one column of the flag grid, index sx, on all four levels and at every depth
			// index with the same computed byte.
			byte[][][] flags = client.world.getFlags(960148944);
			byte flag = (byte) (client.basePlane * 1493138989 - 0x4 & 0xFF);
			int sx = 1493138989 * client.basePlane % client.world.getSize((byte) 24);
			for (int i = 0; i < 4; i++) {
				if (token == -920106650)
					return;
				for (int j = 0; j < client.world.getDepth((byte) 1); j++)
					flags[i][sx][j] = flag;
			}
			// When this frame expression equals 3, the routine stops before the bounds are reset
			// or a walk is issued.
			if (986405007 * WorldState.matchedFrames == 3) {
				if (token == -920106650)
					for (;;)
						;
				return;
			}
			// Resets the first two entries of each bound array to fixed extremes.
			for (int i = 0; i < 2; i++) {
				if (token == -920106650)
					return;
				client.boundMinX[i] = -1000000;
				client.boundMinY[i] = 1000000;
				client.boundMaxX[i] = 0;
				client.boundMaxY[i] = 1000000;
				client.boundMaxZ[i] = 0;
			}
			// Defaults the target to the local player's position, truncated to int.
			Location pos = ClientHolder.localPlayer.getTransform().position;
			int targetX = (int) pos.x;
			int targetY = (int) pos.y;
			CollisionMap map = client.world.getCollisionMap((byte) 83);
			Actor2 clientLc = client.world.getActor(779689707);
			// When no focus is set (focus x is -1), this branch may walk to the camera's own cell
			// if its scene-object value minus the pending count is under 3200 and the cell's 0x4
			// flag is set. It then returns whether or not it walked.
			if (-961766707 * DisplayMode.timeStamp != 4)
				if (token == -920106650)
					throw new IllegalStateException();
				else if (1757939561 * CameraMotion.focusSceneX == -1) {
					// Shifting right by 9 divides by 512 to get a collision-map cell; for example,
					// 2600 >> 9 is 5.
					if (SceneObjectTask.getSceneObject(1835232607 * CameraState.total, CameraPosition.cameraZ * 1478762925, WorldState.matchedFrames * 986405007,
							-712472333)
							- (SceneGrid.pendingCount * -405071673) < 3200)
						if (0 != (map.flags[986405007 * WorldState.matchedFrames][(1835232607 * CameraState.total) >> 9][(CameraPosition.cameraZ
								* 1478762925) >> 9] & 0x4))
							if (token == -920106650)
								for (;;)
									;
							else
								WalkActions.walk(clientLc, 1, (1835232607 * CameraState.total) >> 9,
										(CameraPosition.cameraZ * 1478762925) >> 9, false, 1823455790);
					return;
				}
			// Reached here with focus set, so the focus coordinates replace the player position as
			// the target.
			if (4 != DisplayMode.timeStamp * -961766707) {
				if (token == -920106650)
					throw new IllegalStateException();
				targetX = 1757939561 * CameraMotion.focusSceneX;
				targetY = 107185659 * CameraMotion.focusSceneY;
			}
			// A target cell with the 0x4 bit set is walked to directly in mode 0; otherwise a line
			// from the camera cell to the target cell is searched, but only while the pitch value
			// is under 2560.
			if (0 != (map.flags[986405007 * WorldState.matchedFrames][targetX >> 9][targetY >> 9] & 0x4)) {
				if (token == -920106650)
					for (;;)
						;
				else
					WalkActions.walk(clientLc, 0, targetX >> 9, targetY >> 9, false, -797121479);
			} else if (-1181966569 * Camera.pitch < 2560) {
				int sx0 = (1835232607 * CameraState.total) >> 9;
				int sy0 = (1478762925 * CameraPosition.cameraZ) >> 9;
				int sx1 = targetX >> 9;
				int sy1 = targetY >> 9;
				int dx;
				// dx and dy are absolute cell distances, so they are never negative.
				if (sx1 > sx0)
					dx = sx1 - sx0;
				else
					dx = (sx0 - sx1);
				int dy;
				if (sy1 > sy0)
					if (token == -920106650)
						return;
					else
						dy = (sy1 - sy0);
				else
					dy = sy0 - sy1;
				if (0 == dx && token == -920106650)
					for (;;)
						;
				// A zero-length line does nothing here and falls through to the error report
				// below.
				if (0 == dx && 0 == dy) {
					;
				} else if (dx > -client.world.getSize((byte) 24) && dx < client.world.getSize((byte) 24))
					if (token == -920106650)
						return;
					else if (dy > -client
							.world.getDepth((byte) -40))
						if (token == -920106650)
							throw new IllegalStateException();
						else if (dy < client
								.world.getDepth((byte) 4))
							if (dx > dy) {
								if (token == -920106650)
									return;
								// The major axis is x, and dx is positive here. The slope is held
								// in 16.16 fixed point with the accumulator starting at one half.
								// For dx 4 and dy 1, th is 16384, so tl reaches 65536 on the
								// second x step and y moves once there.
								int th = 65536 * dy / dx;
								int tl = 32768;
								while (!(sx1 == sx0)) {
									if (token == -920106650)
										for (;;)
											;
									if (sx0 < sx1) {
										if (token == -920106650)
											return;
										sx0++;
									} else if (sx0 > sx1) {
										if (token == -920106650)
											return;
										sx0--;
									}
									// The first cell on the line with the 0x4 bit set becomes the
									// walk target, and the search ends.
									if (0 != (map.flags[986405007 * WorldState.matchedFrames][sx0][sy0] & 0x4)) {
										if (token == -920106650)
											for (;;)
												;
										WalkActions.walk(clientLc, 1, sx0, sy0, false, 1577674567);
										return;
									}
									tl += th;
									if (tl >= 65536) {
										if (token == -920106650)
											for (;;)
												;
										tl -= 65536;
										if (sy0 < sy1) {
											if (token == -920106650)
												for (;;)
													;
											sy0++;
										} else if (sy0 > sy1)
											sy0--;
										if ((map.flags[986405007 * WorldState.matchedFrames][sx0][sy0] & 0x4) != 0) {
											if (token == -920106650)
												return;
											WalkActions.walk(clientLc, 1, sx0, sy0, false, 1779696006);
											return;
										}
									}
								}
								// Reaching the target column with no flagged cell ends the routine
								// without walking.
								return;
							} else {
								// The major axis is y. dy is positive because the both-zero case
								// was taken earlier; the stepping mirrors the x-major branch.
								int th = 65536 * dx / dy;
								int tl = 32768;
								while (!(sy1 == sy0)) {
									if (token == -920106650)
										throw new IllegalStateException();
									if (sy0 < sy1) {
										if (token == -920106650)
											return;
										sy0++;
									} else if (sy0 > sy1) {
										if (token == -920106650)
											throw new IllegalStateException();
										sy0--;
									}
									if ((map.flags[986405007 * WorldState.matchedFrames][sx0][sy0] & 0x4) != 0) {
										WalkActions.walk(clientLc, 1, sx0, sy0, false, -368829275);
										return;
									}
									tl += th;
									if (tl >= 65536) {
										if (token == -920106650)
											for (;;)
												;
										tl -= 65536;
										if (sx0 < sx1) {
											if (token == -920106650)
												for (;;)
													;
											sx0++;
										} else if (sx0 > sx1) {
											if (token == -920106650)
												throw new IllegalStateException();
											sx0--;
										}
										if (0 != (map.flags[986405007 * WorldState.matchedFrames][sx0][sy0] & 0x4)) {
											WalkActions.walk(clientLc, 1, sx0, sy0, false, 1892595071);
											return;
										}
									}
								}
								return;
							}
						else if (token == -920106650)
							throw new IllegalStateException();
				// Reached when the line is zero-length or the distance checks fail. It reports the
				// start and end cells and the world position together with a new RuntimeException,
				// and it does not throw.
				Coord targetPos = client.world.getPosition(1105212865);
				Logger.reportError(sx0 + MarkupText.SEPARATOR + sy0 + " " + sx1 + MarkupText.SEPARATOR + sy1 + " "
						+ -631072051 * targetPos.x + MarkupText.SEPARATOR + targetPos.y * -202071359, new RuntimeException(),
								(byte) -7);
			}
		} catch (RuntimeException ex) {
			// Any RuntimeException from this routine is rethrown in the form ExceptionWrapper.wrap
			// returns, tagged with this label.
			throw ExceptionWrapper.wrap(ex, "xc.ip(" + ')');
		}
	}
}
