/*
 * Declares an abstract image that a subclass draws, leaving the primitive draws, pixel transfer
 * and size queries abstract and building many final helpers on top of them. The helpers add no
 * drawing logic of their own; they only fix arguments. Unscaled draws pass 1, 0, 1 to drawImage or
 * drawTransformedImage, quad draws add a final 1 to drawSpriteRaw, and triangle and polygon
 * helpers add a 1 to their raw forms. Rotated draws turn an angle and a fixed-point scale into
 * three screen corners of the image, then hand those to drawTexturedTriangle or
 * drawTexturedPolygon, so the subclass receives plain coordinates rather than an angle.
 */
package unnamed;

public abstract class RasterCanvas implements ImageBounds {
	
	public abstract int getImageHeight();

	public abstract void drawRect(int int1, int int2, int int3, int int4);

	/**
	 * Places the image in its logical frame: left and top offsets, right and bottom trims (as
	 * GlyphData gives them). The subclasses take the four values through drawRect, drawFilledRect
	 * and drawRoundRect, which all reach one setter (the native canvas sends all three to U).
	 */
	public final void setOffsets(int left, int top, int right, int bottom) {
		drawRect(left, top, right, bottom);
	}

	public abstract void fillPixels(int[] ints);

	public abstract int getImageWidth();

	@Override
	abstract public int getWidth();

	/**
	 * The constructor is package-private, so only classes in package unnamed can extend this
	 * image.
	 */
	RasterCanvas() {
	}

	/**
	 * drawSprite and drawScaled both reach this with scaleX 1, scaleY 0 and flags 1; any other
	 * values come straight from callers.
	 */
	public abstract void drawTransformedImage(int x, int y, int w, int h, int scaleX, int scaleY, int flags);

	public abstract void drawFilledRect(int x, int y, int w, int h);

	public final void drawSprite(int x, int y, int w, int h) {
		drawTransformedImage(x, y, w, h, 1, 0, 1);
	}

	public abstract void drawPixel(int x, int y, int color);

	/**
	 * Same call as drawImageAt, setOrigin and drawImageCorner: all pass 1, 0, 1.
	 */
	public final void drawDot(int x, int y) {
		drawImage(x, y, 1, 0, 1);
	}

	@Override
	public abstract int getClipWidth();

	/**
	 * The rotation centre is half of getWidth and getHeight as a float, so an odd width of 7 gives
	 * an origin of 3.5 rather than 3.
	 */
	public final void drawRotatedSprite(float x, float y, int angle, int scale, GlyphStyle style, int opacity, int tint) {
		drawRotatedTexturedSprite(x, y, getWidth() / 2F, getHeight() / 2F, angle, scale, style, opacity, tint);
	}

	/**
	 * The trailing 1 fills the tint argument of drawSpriteRaw; the other fixed values match those
	 * drawSprite passes.
	 */
	public final void drawQuad(int x, int y, int w, int h) {
		drawSpriteRaw(x, y, w, h, 1, 0, 1, 1);
	}

	/**
	 * Passes the caller's scaleX, scaleY and flags through and fixes only the tint at 1;
	 * drawQuadTinted, drawQuadAlpha and drawQuadMasked make exactly this call.
	 */
	public final void drawTinted(int x, int y, int w, int h, int scaleX, int scaleY, int flags) {
		drawSpriteRaw(x, y, w, h, scaleX, scaleY, flags, 1);
	}

	abstract void drawSpriteRaw(int x, int y, int w, int h, int scaleX, int scaleY, int flags, int tint);

	public abstract void drawModel(int x, int y, GlyphStyle style, int scale, int flags);

	public abstract void drawLine(int int1, int int2, int int3);

	/**
	 * Rotates about the image centre and fixes c1, c2 and c3 at 1, 0 and 1, the same values the
	 * unrotated draws use.
	 */
	public final void drawRotated(float x, float y, int angle, int scale) {
		drawRotatedTexture(x, y, getWidth() / 2F, getHeight() / 2F, angle, scale, 1, 0, 1);
	}

	public abstract void drawAlphaQuad(int x, int y, int w, int h, int a, int b, int c);

	// angle is in 1/65536 turns; scale is fixed-point with 4096 meaning 1.0
	final void drawRotatedTexture(float x, float y, float originX, float originY, int scale, int angle, int c1, int c2, int c3) {
		// With a zero scale all three corners would fall on (x, y), so returning early skips a
		// draw that would cover nothing.
		if (scale == 0) {
			return;
		}
		// Masking with 65535 keeps a single turn, so 65536 acts as 0 and -1 becomes 65535. The
		// product with the constant is the radian angle that Math.sin and Math.cos take.
		double angleRad = (9.587379924285257e-05 * (angle & 65535));
		// Folding the scale into sin and cos here means each corner offset below needs only one
		// divide by 4096 to return to pixels.
		float sin = (float) Math.sin(angleRad) * scale;
		float cos = (float) Math.cos(angleRad) * scale;
		// The corners are the top-left, top-right and bottom-left of the image. Each offset (dx,
		// dy) from the origin maps to x plus (dx*cos + dy*sin)/4096 and y plus (-dx*sin +
		// dy*cos)/4096. For example, with scale 4096, angle 0, a 10 by 6 image and origin (5, 3)
		// placed at (100, 50), the corners land at (95, 47), (105, 47) and (95, 53).
		drawTexturedTriangle(x + (-originX * cos + (-originY * sin)) / 4096F, y + (-(-originX) * sin
				+ (-originY * cos)) / 4096F,
				x + ((getWidth() - originX) * cos + (-originY * sin)) / 4096F, y
						+ (-(getWidth() - originX) * sin + (-originY * cos)) / 4096F,
				x + (-originX * cos + ((getHeight() - originY) * sin)) / 4096F, y
						+ (-(-originX) * sin + ((getHeight() - originY) * cos)) / 4096F,
				c1, c2, c3);
	}

	abstract void drawGouraud(int x, int y, int w, int h, int c1, int c2, int c3, int c4);

	/**
	 * Rotates about the image centre, with c1, c2 and c3 chosen by the caller.
	 */
	public final void drawRotatedSpriteRaw(float x, float y, int scale, int angle, int c1, int c2, int c3) {
		drawRotatedTexture(x, y, getWidth() / 2F, getHeight() / 2F, scale, angle, c1, c2, c3);
	}

	/**
	 * Appends 1 as the last argument of drawTexturedTriangleRaw; drawTexturedTriangleAlt makes the
	 * same call.
	 */
	public final void drawTexturedTriangle(float x1, float y1, float x2, float y2, float x3, float y3, int c1, int c2, int c3) {
		drawTexturedTriangleRaw(x1, y1, x2, y2, x3, y3, c1, c2, c3, 1);
	}

	abstract void drawTexturedTriangleRaw(float x1, float y1, float x2, float y2, float x3, float y3, int c1, int c2, int c3, int c4);

	/**
	 * Inserts 1 before the style, so the raw call's c1 is 1 and the caller's c1 and c2 become its
	 * c2 and c3. drawTexturedPolygonAlt and drawPolygonA, drawPolygonB and drawPolygonC make the
	 * identical call.
	 */
	final void drawTexturedPolygon(float x1, float y1, float x2, float y2, float x3, float y3, GlyphStyle style, int c1, int c2) {
		drawTexturedPolygonRaw(x1, y1, x2, y2, x3, y3, 1, style, c1, c2);
	}

	abstract void drawTexturedPolygonRaw(float x1, float y1, float x2, float y2, float x3, float y3, int c1, GlyphStyle style, int c2, int c3);

	/** Copies w by h pixels of the current target at (srcX, srcY) into this image at (x, y). */
	public abstract void copyRegion(int x, int y, int w, int h, int srcX, int srcY);

	public abstract void drawFilledEllipse(int int1, int int2, int int3, int int4, int int5, int int6);

	public abstract void drawCircle(int int1, int int2, int int3, int int4, int int5, int int6);

	public abstract void drawHorizontal(int int1, int int2, int int3);

	@Override
	public abstract int getViewportWidth();

	public abstract void drawVertical(int int1, int int2, int int3);

	final void drawTexturedPolygonAlt(float x1, float y1, float x2, float y2, float x3, float y3, GlyphStyle style, int c1, int c2) {
		drawTexturedPolygonRaw(x1, y1, x2, y2, x3, y3, 1, style, c1, c2);
	}

	/** The image as a colour attachment for a render target, or null where it cannot be one. */
	public abstract Steppable getTexture();

	public abstract void drawGradientRect(int x, int y, int w, int h, int c);

	public abstract void drawCheckerboard(int x, int y, int w, int h, int c);

	public abstract Steppable getPixelBuffer();

	public abstract void drawModelAlt(int x, int y, GlyphStyle style, int scale, int flags);

	/**
	 * This is the same centred call as drawRotatedSprite, drawRotatedSpriteCentered and
	 * drawRotatedSpriteBordered.
	 */
	public final void drawRotated(float x, float y, int angle, int scale, GlyphStyle style, int opacity,
			int tint) {
		drawRotatedTexturedSprite(x, y, getWidth() / 2F, getHeight() / 2F, angle, scale, style, opacity, tint);
	}

	@Override
	abstract public int getClipX();

	public abstract void drawBox(int x, int y, int w, int h, int c1, int c2, int c3);

	public abstract int getViewportX();

	public abstract int getViewportY();

	@Override
	abstract public int getClipY();

	/**
	 * Uses the same corner maths as drawRotatedTexture, but sends the three corners to
	 * drawTexturedPolygon and carries style, opacity and tint along with them.
	 */
	public final void drawRotatedTexturedSprite(float x, float y, float originX, float originY, int scale, int angle, GlyphStyle style,
			int opacity, int tint) {
		if (scale == 0) {
			return;
		}
		double angleRad = (9.587379924285257e-05 * (angle & 65535));
		float sin = (float) Math.sin(angleRad) * scale;
		float cos = (float) Math.cos(angleRad) * scale;
		// The vertex order is top-left, top-right, bottom-left, as in drawRotatedTexture, so both
		// paths place the corners identically for the same position, origin, scale and angle.
		drawTexturedPolygon(x + (-originX * cos + (-originY * sin)) / 4096F, y + (-(-originX) * sin + (-originY * cos)) / 4096F,
				x + ((getWidth() - originX) * cos + (-originY * sin)) / 4096F,
				y + (-(getWidth() - originX) * sin + (-originY * cos)) / 4096F,
				x + (-originX * cos + ((getHeight() - originY) * sin)) / 4096F,
				y + (-(-originX) * sin + ((getHeight() - originY) * cos)) / 4096F, style, opacity, tint);
	}

	@Override
	abstract public int getViewportHeight();

	/**
	 * Computes the same corners and makes the same drawTexturedTriangle call as
	 * drawRotatedTexture.
	 */
	final void drawRotatedTriangle(float x, float y, float originX, float originY, int scale, int angle, int c1, int c2, int c3) {
		if (scale == 0) {
			return;
		}
		double angleRad = (9.587379924285257e-05 * (angle & 65535));
		float sin = (float) Math.sin(angleRad) * scale;
		float cos = (float) Math.cos(angleRad) * scale;
		drawTexturedTriangle(x + (-originX * cos + (-originY * sin)) / 4096F, y + (-(-originX) * sin
				+ (-originY * cos)) / 4096F,
				x + ((getWidth() - originX) * cos + (-originY * sin)) / 4096F, y
						+ (-(getWidth() - originX) * sin + (-originY * cos)) / 4096F,
				x + (-originX * cos + ((getHeight() - originY) * sin)) / 4096F, y
						+ (-(-originX) * sin + ((getHeight() - originY) * cos)) / 4096F,
				c1, c2, c3);
	}

	public abstract void drawRoundRect(int int1, int int2, int int3, int int4);

	public abstract int getTextureCount();

	public abstract Steppable getSpriteBuffer();

	/**
	 * drawImageAt, setOrigin, drawImageCorner, drawDot, drawAt and moveTo all reach this method
	 * with 1, 0, 1 as the last three arguments.
	 */
	public abstract void drawImage(int x, int y, int c1, int c2, int c3);

	public abstract void drawImageTransformed(int x, int y, int w, int h, int scaleX, int scaleY, int flags);

	abstract void drawShearedTriangle(float x1, float y1, float x2, float y2, float x3, float y3, int c1, int c2, int c3, int c4);

	abstract void drawShearedQuad(float x1, float y1, float x2, float y2, float x3, float y3, int c1, int c2, int c3, int c4);

	abstract void drawShearedPolygon(float x1, float y1, float x2, float y2, float x3, float y3, int c1, int c2, int c3, int c4);

	abstract void drawShearedTexturedPolygon(float x1, float y1, float x2, float y2, float x3, float y3, int c1, GlyphStyle style, int c2, int c3);

	public abstract void copyPixels(int[] ints);

	public final void drawImageAt(int x, int y) {
		drawImage(x, y, 1, 0, 1);
	}

	/** Draws the image unscaled at (x, y), as drawImageAt. */
	public final void setOrigin(int x, int y) {
		drawImage(x, y, 1, 0, 1);
	}

	public final void drawImageCorner(int x, int y) {
		drawImage(x, y, 1, 0, 1);
	}

	public final void drawQuadTinted(int x, int y, int w, int h, int scaleX, int scaleY, int flags) {
		drawSpriteRaw(x, y, w, h, scaleX, scaleY, flags, 1);
	}

	public final void drawQuadAlpha(int x, int y, int w, int h, int scaleX, int scaleY, int flags) {
		drawSpriteRaw(x, y, w, h, scaleX, scaleY, flags, 1);
	}

	public final void drawQuadMasked(int x, int y, int w, int h, int scaleX, int scaleY, int flags) {
		drawSpriteRaw(x, y, w, h, scaleX, scaleY, flags, 1);
	}

	/**
	 * drawRotatedImageCentered and drawRotatedImageShadow make exactly this call, so all three
	 * draw alike.
	 */
	public final void drawRotatedImage(float x, float y, int angle, int scale, int c1, int c2, int c3) {
		drawRotatedTexture(x, y, getWidth() / 2F, getHeight() / 2F, angle, scale, c1, c2, c3);
	}

	public final void drawRotatedImageCentered(float x, float y, int angle, int scale, int c1, int c2, int c3) {
		drawRotatedTexture(x, y, getWidth() / 2F, getHeight() / 2F, angle, scale, c1, c2, c3);
	}

	public final void drawRotatedImageShadow(float x, float y, int angle, int scale, int c1, int c2, int c3) {
		drawRotatedTexture(x, y, getWidth() / 2F, getHeight() / 2F, angle, scale, c1, c2, c3);
	}

	public abstract void drawGradientQuad(int x, int y, int w, int h, int c1, int c2);

	public final void drawRotatedSpriteCentered(float x, float y, int angle, int scale, GlyphStyle style,
			int opacity, int tint) {
		drawRotatedTexturedSprite(x, y, getWidth() / 2F, getHeight() / 2F, angle, scale, style, opacity, tint);
	}

	public abstract void drawModelTextured(int x, int y, GlyphStyle style, int scale, int flags);

	public final void drawRotatedSpriteBordered(float x, float y, int angle, int scale, GlyphStyle style,
			int opacity, int tint) {
		drawRotatedTexturedSprite(x, y, getWidth() / 2F, getHeight() / 2F, angle, scale, style, opacity, tint);
	}

	/**
	 * Performs the same computation as drawRotatedTexturedSprite, with the origin given by the
	 * caller.
	 */
	public final void render(float x, float y, float originX, float originY, int scale, int angle, GlyphStyle style,
			int opacity, int tint) {
		if (scale == 0) {
			return;
		}
		double angleRad = (9.587379924285257e-05 * (angle & 65535));
		float sin = (float) Math.sin(angleRad) * scale;
		float cos = (float) Math.cos(angleRad) * scale;
		drawTexturedPolygon(x + (-originX * cos + (-originY * sin)) / 4096F,
				y + (-(-originX) * sin + (-originY * cos)) / 4096F,
				x + ((getWidth() - originX) * cos + (-originY * sin)) / 4096F,
				y + (-(getWidth() - originX) * sin + (-originY * cos)) / 4096F,
				x + (-originX * cos + ((getHeight() - originY) * sin)) / 4096F,
				y + (-(-originX) * sin + ((getHeight() - originY) * cos)) / 4096F, style, opacity, tint);
	}

	public final void drawTexturedTriangleAlt(float x1, float y1, float x2, float y2, float x3, float y3, int c1, int c2, int c3) {
		drawTexturedTriangleRaw(x1, y1, x2, y2, x3, y3, c1, c2, c3, 1);
	}

	final void drawPolygonA(float x1, float y1, float x2, float y2, float x3, float y3, GlyphStyle style, int c1, int c2) {
		drawTexturedPolygonRaw(x1, y1, x2, y2, x3, y3, 1, style, c1, c2);
	}

	final void drawPolygonB(float x1, float y1, float x2, float y2, float x3, float y3, GlyphStyle style, int c1, int c2) {
		drawTexturedPolygonRaw(x1, y1, x2, y2, x3, y3, 1, style, c1, c2);
	}

	final void drawPolygonC(float x1, float y1, float x2, float y2, float x3, float y3, GlyphStyle style, int c1, int c2) {
		drawTexturedPolygonRaw(x1, y1, x2, y2, x3, y3, 1, style, c1, c2);
	}

	/**
	 * getWidth and getHeight are read afresh on each rotated draw to find the centre and the far
	 * corners, so a change in size shows on the next call.
	 */
	abstract public int getHeight();

	/** Draws the image unscaled with its top left corner at (x, y), as drawImageAt. */
	public final void drawAt(int x, int y) {
		drawImage(x, y, 1, 0, 1);
	}

	/** Same unscaled draw as drawAt. */
	public final void moveTo(int x, int y) {
		drawImage(x, y, 1, 0, 1);
	}

	/** Repeats the image over the rectangle, as drawQuad. */
	public final void fillRectangle(int x, int y, int w, int h) {
		drawSpriteRaw(x, y, w, h, 1, 0, 1, 1);
	}

	/** Stretches the image over the rectangle, as drawSprite. */
	public final void drawScaled(int x, int y, int w, int h) {
		drawTransformedImage(x, y, w, h, 1, 0, 1);
	}

	/** Rotates about the image centre placed at (x, y); scale 4096 is 1.0. */
	public final void drawAt(int x, int y, int scale, int angle) {
		drawRotated(x, y, scale, angle);
	}

	/** Rotates about (originX, originY) placed at (x, y), through the mask at (maskX, maskY). */
	public final void drawTransformed(float x, float y, int originX, int originY, int scale, int angle, GlyphStyle mask, int maskX, int maskY) {
		// The int origin values widen to float here, so this entry cannot give a half-pixel
		// origin; render and drawRotatedTexturedSprite accept float origins.
		drawRotatedTexturedSprite(x, y, originX, originY, scale, angle, mask, maskX, maskY);
	}
}
