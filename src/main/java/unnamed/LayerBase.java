package unnamed;

import java.util.Random;

/**
 * A font of one toolkit: lays text out with the font's metrics (advance widths, kerning, line
 * wrapping from SpriteFactory) and hands every glyph to the toolkit-specific glyph methods of the
 * subclass (software masks, a GL atlas or native code).
 *
 * Characters are drawn by their CP1252 byte. Text may carry tags: col=RRGGBB and /col change the
 * colour, shad=RRGGBB, shad and /shad change the shadow, lt and gt stand for the angle brackets;
 * any other tag takes no space and draws nothing. A shadow colour of -1 draws no shadow; the
 * shadow is the same glyph one pixel right and down, drawn first.
 */
public abstract class LayerBase {
	/** The toolkit the glyphs are drawn with. */
	RenderContext toolkit;
	/** Advance widths, kerning and line wrapping of the font. */
	SpriteFactory metrics;

	/** Colour and shadow of the text being drawn, changed by tags while drawing. */
	int textColor;
	int shadowColor;

	/** Lines filled by the wrapping draws. */
	String[] wrapLines = new String[100];

	LayerBase(RenderContext toolkit, SpriteFactory metrics) {
		this.toolkit = toolkit;
		this.metrics = metrics;
	}

	/**
	 * Turns the camera to pitch, yaw and roll at once (16384 to a full turn), the fields the
	 * look-at update (ShapeEntry.updateCameraTarget) writes once it has computed the angles.
	 */
	static void set(int pitch, int yaw, int roll, int guard) {
		// Each angle is stored encoded. Roll goes to PathGrid.spareCounter, not to a Camera field.
		Camera.pitch = pitch * 1027639463;
		Camera.yaw = yaw * -1084196913;
		PathGrid.spareCounter = roll * -1671381889;
	}

	/** Same as set: the name the cutscene view task calls it by. */
	static void applyLayer(int pitch, int yaw, int roll, int guard) {
		set(pitch, yaw, roll, guard);
	}

	/** Draws one glyph in one colour (masked) or through its own palette. */
	abstract void UA(char glyph, int x, int y, int color, boolean masked);

	/** Same as UA: the second plain glyph form of the toolkits. */
	abstract void c(char glyph, int x, int y, int color, boolean masked);

	/** Draws one glyph only where style's mask, placed at maskX, maskY, lets it through. */
	abstract void drawGlyph(char glyph, int x, int y, int color, boolean masked, GlyphStyle style, int maskX, int maskY);

	/** Same as drawGlyph: the second masked glyph form of the toolkits. */
	abstract void drawGlyphStyled(char glyph, int x, int y, int color, boolean masked, GlyphStyle style, int maskX, int maskY);

	/** Text left-aligned at x, on the baseline y. */
	public void drawText(String text, int x, int y, int color, int shadow, int check) {
		// A null text draws nothing and leaves the colours as they were.
		if (text != null) {
			// Colours set here last for this call only, because drawLine puts them back at the end
			// of the line.
			this.setColors(color, shadow);
			this.drawLine(text, x, y, null, null, null, 0, 0);
		}
	}

	public void drawText(String text, int x, int y, int color, int shadow, byte check) {
		this.drawText(text, x, y, color, shadow, (int) check);
	}

	/** Text left-aligned at x; the caller sets the clip that cuts it. */
	public void drawTextClipped(String text, int x, int y, int color, int shadow, int check) {
		this.drawText(text, x, y, color, shadow, check);
	}

	/** Text centred on x. */
	public void drawTextCentered(String text, int x, int y, int color, int shadow, byte check) {
		if (text != null) {
			this.setColors(color, shadow);
			// Integer halving rounds down. A 25-pixel text centred on x 100 starts at 88.
			this.drawLine(text, x - this.metrics.measureWidth(text, 0) / 2, y, null, null, null, 0, 0);
		}
	}

	public void drawCentered(String text, int x, int y, int color, int shadow, byte check) {
		this.drawTextCentered(text, x, y, color, shadow, check);
	}

	/** Text right-aligned: it ends at x. */
	public void drawTextRight(String text, int x, int y, int color, int shadow, int check) {
		if (text != null) {
			this.setColors(color, shadow);
			// Starts a full width left of x, so the last advance ends at x.
			this.drawLine(text, x - this.metrics.measureWidth(text, 0), y, null, null, null, 0, 0);
		}
	}

	/**
	 * Text centred on x whose glyphs rise and fall on a wave that moves with cycle: glyph i is
	 * lifted by 5 * sin(i / 2 + cycle / 5) pixels.
	 */
	public void drawTextCentred(String text, int x, int y, int color, int shadow, int cycle, int check) {
		if (text == null) {
			return;
		}
		this.setColors(color, shadow);
		int length = text.length();
		int[] yOffsets = new int[length];
		for (int i = 0; i < length; i++) {
			// The cast truncates toward zero, which keeps offsets within -5..5. At cycle 0, glyph
			// 1 gets (int)(sin 0.5 * 5) = 2.
			yOffsets[i] = (int) (Math.sin((double) i / 2.0 + (double) cycle / 5.0) * 5.0);
		}
		// The offsets only move glyphs. Centring uses the unmoved width.
		this.drawLine(text, x - this.metrics.measureWidth(text, 0) / 2, y, null, yOffsets, null, 0, 0);
	}

	/**
	 * Text centred on x whose glyphs move on a wave in both directions with cycle: glyph i is moved
	 * by 5 * sin(i / 5 + cycle / 5) across and 5 * sin(i / 3 + cycle / 5) up.
	 */
	public void drawTextRight(String text, int x, int y, int color, int shadow, int cycle, short check) {
		if (text == null) {
			return;
		}
		this.setColors(color, shadow);
		int length = text.length();
		int[] xOffsets = new int[length];
		int[] yOffsets = new int[length];
		for (int i = 0; i < length; i++) {
			xOffsets[i] = (int) (Math.sin((double) i / 5.0 + (double) cycle / 5.0) * 5.0);
			yOffsets[i] = (int) (Math.sin((double) i / 3.0 + (double) cycle / 5.0) * 5.0);
		}
		// This overload centres on x, unlike the six-argument drawTextRight.
		this.drawLine(text, x - this.metrics.measureWidth(text, 0) / 2, y, xOffsets, yOffsets, null, 0, 0);
	}

	/**
	 * Text centred on x whose glyphs shake up and down with cycle; the shake dies down as shade
	 * grows: glyph i is lifted by sin(i / 1.5 + cycle) * (7 - shade / 8), never below 0.
	 */
	public void drawTextBar(String text, int x, int y, int color, int shadow, int cycle, int shade, int check) {
		if (text == null) {
			return;
		}
		this.setColors(color, shadow);
		// Shade 0 gives amplitude 7 and shade 56 gives 0. Above 56 the amplitude stays at 0, so
		// the wave never flips sign.
		double amplitude = 7.0 - (double) shade / 8.0;
		if (amplitude < 0.0) {
			amplitude = 0.0;
		}
		int length = text.length();
		int[] yOffsets = new int[length];
		for (int i = 0; i < length; i++) {
			// The cycle is not scaled here, so each step of cycle moves the phase a full radian.
			yOffsets[i] = (int) (Math.sin((double) i / 1.5 + (double) cycle) * amplitude);
		}
		this.drawLine(text, x - this.metrics.measureWidth(text, 0) / 2, y, null, yOffsets, null, 0, 0);
	}

	/**
	 * Wraps text to width and draws the lines inside the box x, y, width, height. halign 0, 1, 2
	 * puts each line at the left, centre or right; valign 0, 1, 2 puts the block at the top,
	 * middle or bottom. lineHeight 0 takes the font's own line spacing. style, when given, masks
	 * the glyphs from maskX, maskY. Returns the number of lines.
	 */
	public int drawWrapped(String text, int x, int y, int width, int height, int color, int shadow, int halign, int valign,
			int lineHeight, RasterCanvas[] images, int[] imageSlots, GlyphStyle style, int maskX, int maskY, int check) {
		// Runs with no line limit, no jitter and no bounds.
		return this.drawBox(text, x, y, width, height, color, shadow, halign, valign, lineHeight, 0, images, style, maskX, maskY, null, 0, null);
	}

	/**
	 * The box layout of drawWrapped, the other draws of it taking part of the options: at most
	 * maxLines lines when maxLines is above 0; each glyph moved across and up by up to jitter
	 * pixels drawn from random when jitter is above 0; bounds, when given, receives the box the
	 * lines cover (left, top, width, height). Returns the number of lines drawn.
	 */
	int drawBox(String text, int x, int y, int width, int height, int color, int shadow, int halign, int valign, int lineHeight,
			int maxLines, RasterCanvas[] images, GlyphStyle style, int maskX, int maskY, Random random, int jitter, int[] bounds) {
		if (text == null) {
			return 0;
		}
		this.setColors(color, shadow);
		// 0 takes the font's decoded line spacing.
		if (lineHeight == 0) {
			lineHeight = this.metrics.lineSpacing * 473282401;
		}
		int[] widths = width < 1 ? null : new int[] { width };
		// The lines go to the instance's shared wrapLines array. Each call overwrites the lines of
		// the one before.
		int lines = this.metrics.wrapText(text, widths, this.wrapLines, images, 0);
		// Lines past maxLines are dropped. The vertical placement below counts only the lines
		// kept.
		if (maxLines > 0 && lines > maxLines) {
			lines = maxLines;
		}
		int ascent = this.metrics.baseOffset * 510623935;
		int descent = this.metrics.extraHeight * 797956435;
		int top;
		if (valign == 1) {
			// Places the first baseline so the block is centred. With y 0, height 50, ascent 10,
			// descent 2 and two lines of 12: 0 + 10 + (50 - 10 - 2 - 12) / 2 = 23.
			top = y + ascent + (height - ascent - descent - (lines - 1) * lineHeight) / 2;
		} else if (valign == 2) {
			// The last baseline sits descent above the bottom of the box.
			top = y + height - descent - (lines - 1) * lineHeight;
		} else {
			top = y + ascent;
		}
		// The extremes are replaced by the first line. With no lines they stay as they are, and
		// bounds is not written.
		int minLeft = Integer.MAX_VALUE;
		int maxRight = Integer.MIN_VALUE;
		for (int line = 0; line < lines; line++) {
			String part = this.wrapLines[line];
			int lineWidth = this.metrics.measureStringWidth(part, images, -1289619803);
			int left;
			if (halign == 1) {
				// An odd amount of spare space puts the line one pixel left. A line wider than the
				// box gets negative space and starts left of x, as with halign 2.
				left = x + (width - lineWidth) / 2;
			} else if (halign == 2) {
				left = x + width - lineWidth;
			} else {
				left = x;
			}
			minLeft = Math.min(minLeft, left);
			maxRight = Math.max(maxRight, left + lineWidth);
			// Across offsets are drawn from random before up offsets. Swapping the two calls
			// changes which values each direction gets.
			this.drawLine(part, left, top + line * lineHeight, jitterOffsets(random, jitter, part.length()),
					jitterOffsets(random, jitter, part.length()), style, maskX, maskY);
		}
		// Written only when a line was drawn; otherwise the caller's values stay.
		if (bounds != null && lines > 0) {
			bounds[0] = minLeft;
			// The box starts one ascent above the first baseline.
			bounds[1] = top - ascent;
			bounds[2] = maxRight - minLeft;
			// Two lines of 12 with ascent 10 and descent 2 give a height of 24.
			bounds[3] = ascent + (lines - 1) * lineHeight + descent;
		}
		return lines;
	}

	/**
	 * A component's text in its box (the font's line spacing), with glyph jitter from random and
	 * the covered box written to bounds.
	 */
	public int drawLabel(String text, int x, int y, int width, int height, int color, int shadow, int halign, int valign,
			Random random, int jitter, int[] bounds, RasterCanvas[] images, int[] imageSlots, int check) {
		// Uses the font's line spacing and draws every line.
		return this.drawBox(text, x, y, width, height, color, shadow, halign, valign, 0, 0, images, null, 0, 0, random, jitter, bounds);
	}

	/** The menu's text in its box: the same layout as drawLabel. */
	public int drawMenuText(String text, int x, int y, int width, int height, int color, int shadow, int halign, int valign,
			Random random, int jitter, int[] bounds, RasterCanvas[] images, int[] imageSlots, int check) {
		return this.drawLabel(text, x, y, width, height, color, shadow, halign, valign, random, jitter, bounds, images, imageSlots, check);
	}

	/**
	 * A component's text in its box with its own line height and at most maxLines lines, masked
	 * by style from maskX, maskY when style is given.
	 */
	public int drawLabelStyled(String text, int x, int y, int width, int height, int color, int shadow, int halign, int valign,
			int lineHeight, int maxLines, RasterCanvas[] images, int[] imageSlots, GlyphStyle style, int maskX, int maskY, int check) {
		return this.drawBox(text, x, y, width, height, color, shadow, halign, valign, lineHeight, maxLines, images, style, maskX, maskY, null, 0, null);
	}

	/** One line left-aligned at x on the baseline y, with glyph jitter from random. */
	public void drawString(String text, int x, int y, int color, int shadow, Random random, int jitter, RasterCanvas[] images,
			int[] imageSlots, byte check) {
		if (text == null) {
			return;
		}
		this.setColors(color, shadow);
		// Across offsets come from random first, then up offsets.
		this.drawLine(text, x, y, jitterOffsets(random, jitter, text.length()), jitterOffsets(random, jitter, text.length()), null, 0, 0);
	}

	/** Offsets of -jitter to jitter pixels from random for count glyphs; null without jitter. */
	static int[] jitterOffsets(Random random, int jitter, int count) {
		// No random, or jitter 0 or below, leaves every glyph unmoved.
		if (random == null || jitter <= 0) {
			return null;
		}
		int[] offsets = new int[count];
		for (int i = 0; i < count; i++) {
			// nextInt gives 0..2 * jitter, and subtracting jitter centres the range. Jitter 2
			// gives -2..2.
			offsets[i] = random.nextInt(2 * jitter + 1) - jitter;
		}
		return offsets;
	}

	public int drawText(String text, int x, int y, int width, int height, int color, int shadow, int halign, int valign,
			int lineHeight, RasterCanvas[] images, int[] imageSlots, GlyphStyle style, int maskX, int maskY, int check) {
		return this.drawWrapped(text, x, y, width, height, color, shadow, halign, valign, lineHeight, images, imageSlots, style, maskX, maskY, check);
	}

	/** The colours the next line starts with. */
	void setColors(int color, int shadow) {
		this.textColor = color;
		this.shadowColor = shadow;
	}

	/**
	 * Draws one line from x on the baseline y, reading tags as it goes. xOffsets and yOffsets,
	 * when given, move glyph i (counted over drawn glyphs) across and up. The glyph drawers take
	 * the top of the glyph's cell, the font's ascent above the baseline.
	 */
	void drawLine(String text, int x, int y, int[] xOffsets, int[] yOffsets, GlyphStyle style, int maskX, int maskY) {
		// Goes from the baseline to the cell top. Baseline 20 with ascent 12 draws from 8.
		y -= this.metrics.baseOffset * 510623935;
		// Tags change the fields while the line draws. These copies are what /col, /shad and the
		// end of the line go back to.
		int baseColor = this.textColor;
		int baseShadow = this.shadowColor;
		int prev = -1;
		int glyphIndex = 0;
		int tagStart = -1;
		int length = text.length();
		for (int i = 0; i < length; i++) {
			char ch = text.charAt(i);
			int code;
			// Inside a tag every character up to '>' is skipped. A '<' with no closing '>' hides
			// the rest of the line.
			if (tagStart != -1) {
				if (ch != '>') {
					continue;
				}
				// The tag text has no brackets. An unknown tag reaches the continue below and
				// draws nothing.
				String tag = text.substring(tagStart + 1, i);
				tagStart = -1;
				if (tag.equals("lt")) {
					// lt and gt become real glyphs: they are kerned, advance x and count as glyph
					// indexes.
					code = Cp1252Codec.charToCp1252Byte('<') & 0xFF;
				} else if (tag.equals("gt")) {
					code = Cp1252Codec.charToCp1252Byte('>') & 0xFF;
				} else {
					if (tag.startsWith("col=")) {
						this.textColor = this.parseColor(tag.substring(4), this.textColor);
					} else if (tag.equals("/col")) {
						this.textColor = baseColor;
					} else if (tag.startsWith("shad=")) {
						this.shadowColor = this.parseColor(tag.substring(5), this.shadowColor);
					} else if (tag.equals("shad")) {
						// Keeps only the text colour's alpha byte, leaving RGB black. A text
						// colour of 0x80ff0000 gives 0x80000000. A zero-alpha text gives 0, which
						// is not -1, so a shadow is still drawn.
						this.shadowColor = this.textColor & 0xff000000;
					} else if (tag.equals("/shad")) {
						this.shadowColor = baseShadow;
					}
					continue;
				}
			} else if (ch == '<') {
				tagStart = i;
				continue;
			} else {
				// The & 0xFF keeps the code in 0..255, whatever the sign of the byte.
				code = Cp1252Codec.charToCp1252Byte(ch) & 0xFF;
			}
			// Tags do not reset prev, so kerning still applies across a colour tag.
			if (prev != -1) {
				x += this.metrics.getKerning(prev, (char) code, (short) 1000);
			}
			// Glyphs are counted as drawn, not by string position. Arrays sized from text.length()
			// are longer when tags are present. Glyphs past a shorter array stay unmoved.
			int dx = xOffsets != null && glyphIndex < xOffsets.length ? xOffsets[glyphIndex] : 0;
			int dy = yOffsets != null && glyphIndex < yOffsets.length ? yOffsets[glyphIndex] : 0;
			char glyph = (char) code;
			// A space (32) draws nothing but still advances, and counts as a glyph.
			if (code != 32) {
				// The shadow goes first so the glyph covers it.
				if (this.shadowColor != -1) {
					// dy is subtracted because screen y grows downward, so a positive offset lifts
					// the glyph.
					this.drawOne(glyph, x + dx + 1, y - dy + 1, this.shadowColor, style, maskX, maskY);
				}
				this.drawOne(glyph, x + dx, y - dy, this.textColor, style, maskX, maskY);
			}
			x += this.metrics.getCharWidth(code, 0);
			prev = code;
			glyphIndex++;
		}
		// Tag changes end with the line, so each wrapped line starts from the call's colours.
		this.textColor = baseColor;
		this.shadowColor = baseShadow;
	}

	void drawOne(char glyph, int x, int y, int color, GlyphStyle style, int maskX, int maskY) {
		if (style == null) {
			this.UA(glyph, x, y, color, true);
		} else {
			this.drawGlyph(glyph, x, y, color, true, style, maskX, maskY);
		}
	}

	/** A hex colour from a tag; the alpha of current is kept. An unreadable value keeps current. */
	int parseColor(String hex, int current) {
		try {
			// Keeps only the low 24 bits, under current's alpha. col=ff0000 on 0xff123456 gives
			// 0xffff0000. parseInt accepts a sign, so "-1" gives 0xffffff. Text that does not
			// parse, or that overflows an int, keeps current.
			return current & 0xff000000 | Integer.parseInt(hex, 16) & 0xffffff;
		} catch (NumberFormatException e) {
			return current;
		}
	}
}
