/*
 * Draws characters from a 256-glyph bitmap font with OpenGL. The constructor packs every glyph
 * into one square atlas laid out as a 16 by 16 grid and records one display list per character
 * code that draws that glyph's textured quad. Each draw method binds the atlas through the shared
 * GlStateManager, sets the colour, translates to the pen position and calls the character's list.
 * Two of them also bind a mask sprite on texture unit 1 with generated coordinates, so the glyph
 * is combined with that mask.
 */
package unnamed;

import jaggl.OpenGL;

public class BitmapFont extends LayerBase {
	
	final GlStateManager glState;
	
	/**
	 * Atlas of all 256 glyphs: glyph i sits in column i % 16 and row i / 16, each cell cellSize
	 * pixels square.
	 */
	final TextureImage glyphTexture;
	
	/**
	 * Holds 256 lists, list i drawing glyph i's quad at its offsets; every draw method renders
	 * through callList(ch), so ch is expected below 256.
	 */
	final DisplayList glyphMap;
	
	/**
	 * Set only by the constructor: true for the alpha-only atlas, and then every draw takes the
	 * same path as forceBlend.
	 */
	final boolean blended;
	
	@Override
	void drawGlyph(char ch, int x, int y, int color, boolean forceBlend, GlyphStyle style, int maskX, int maskY) {
		// style must be a PackedMaskSprite; any other GlyphStyle fails this cast before any GL
		// state changes.
		PackedMaskSprite sprite = (PackedMaskSprite) style;
		this.glState.resetTextureState();
		this.glState.bindTexture(this.glyphTexture);
		// A coloured atlas drawn without forceBlend uses one combine setting; an alpha atlas or a
		// forced blend uses another plus a source change, which the end of the method undoes under
		// the same condition.
		if (!this.blended && !forceBlend) {
			this.glState.setCombine(7681, 7681);
		} else {
			this.glState.setCombine(7681, 8448);
			this.glState.setSource(0, 34168, 768);
		}
		// Unit 1 carries the mask, bound to the sprite's backing texture with the same combine and
		// source as the blended branch.
		this.glState.selectUnit(1);
		this.glState.bindTexture(sprite.backing);
		this.glState.setCombine(7681, 8448);
		this.glState.setSource(0, 34168, 768);
		OpenGL.glTexGeni(8192, 9472, 9216);
		OpenGL.glTexGeni(8193, 9472, 9216);
		// Converts mask pixels to texture units: with backing.scaleX 1.0 and width2 256, scaleX is
		// 1/256.
		float scaleX = sprite.backing.scaleX / sprite.backing.width2;
		float scaleY = sprite.backing.scaleY / sprite.backing.height2;
		// The plane gives coordinate = scaleX * (position - maskX): with maskX 100 and scale
		// 1/256, position 100 maps to 0 and 164 to 0.25, so the mask's origin sits at (maskX,
		// maskY).
		OpenGL.glTexGenfv(8192, 9474,
				new float[]{scaleX, 0.0F, 0.0F, (float) (-maskX) * scaleX},
				0);
		OpenGL.glTexGenfv(8193, 9474,
				new float[]{0.0F, scaleY, 0.0F, (float) (-maskY) * scaleY},
				0);
		OpenGL.glEnable(3168);
		OpenGL.glEnable(3169);
		// color is packed ARGB: 0x80FF0000 gives red 255, green 0, blue 0, alpha 0x80; each cast
		// keeps only the low byte of its shift.
		OpenGL.glColor4ub((byte) (color >> 16), (byte) (color >> 8), (byte) color,
				(byte) (color >> 24));
		OpenGL.glTranslatef((float) x, (float) y, 0.0F);
		this.glyphMap.callList(ch);
		// Sets the matrix to identity rather than undoing the translate, so any matrix in place
		// before the draw is not kept.
		OpenGL.glLoadIdentity();
		OpenGL.glDisable(3168);
		OpenGL.glDisable(3169);
		// Restores unit 1's source and combine and unbinds the mask before returning to unit 0.
		this.glState.setSource(0, 5890, 768);
		this.glState.setCombine(8448, 8448);
		this.glState.bindTexture((TextureImage) null);
		this.glState.selectUnit(0);
		if (this.blended || forceBlend) {
			this.glState.setSource(0, 5890, 768);
		}
		
	}
	
	/**
	 * Same steps as drawGlyph, but without the mask unit.
	 */
	@Override
	void UA(char ch, int x, int y, int color, boolean forceBlend) {
		this.glState.resetTextureState();
		this.glState.bindTexture(this.glyphTexture);
		if (!this.blended && !forceBlend) {
			this.glState.setCombine(7681, 7681);
		} else {
			this.glState.setCombine(7681, 8448);
			this.glState.setSource(0, 34168, 768);
		}
		
		OpenGL.glColor4ub((byte) (color >> 16), (byte) (color >> 8), (byte) color,
				(byte) (color >> 24));
		OpenGL.glTranslatef((float) x, (float) y, 0.0F);
		this.glyphMap.callList(ch);
		OpenGL.glLoadIdentity();
		if (this.blended || forceBlend) {
			this.glState.setSource(0, 5890, 768);
		}
		
	}
	
	/**
	 * The body is identical to drawGlyph, so keep the two in step.
	 */
	@Override
	void drawGlyphStyled(char ch, int x, int y, int color, boolean forceBlend,
	                       GlyphStyle style, int maskX, int maskY) {
		PackedMaskSprite sprite = (PackedMaskSprite) style;
		this.glState.resetTextureState();
		this.glState.bindTexture(this.glyphTexture);
		if (!this.blended && !forceBlend) {
			this.glState.setCombine(7681, 7681);
		} else {
			this.glState.setCombine(7681, 8448);
			this.glState.setSource(0, 34168, 768);
		}
		this.glState.selectUnit(1);
		this.glState.bindTexture(sprite.backing);
		this.glState.setCombine(7681, 8448);
		this.glState.setSource(0, 34168, 768);
		OpenGL.glTexGeni(8192, 9472, 9216);
		OpenGL.glTexGeni(8193, 9472, 9216);
		float scaleX = sprite.backing.scaleX / sprite.backing.width2;
		float scaleY = sprite.backing.scaleY / sprite.backing.height2;
		OpenGL.glTexGenfv(8192, 9474,
				new float[]{scaleX, 0.0F, 0.0F, (float) (-maskX) * scaleX},
				0);
		OpenGL.glTexGenfv(8193, 9474,
				new float[]{0.0F, scaleY, 0.0F, (float) (-maskY) * scaleY},
				0);
		OpenGL.glEnable(3168);
		OpenGL.glEnable(3169);
		OpenGL.glColor4ub((byte) (color >> 16), (byte) (color >> 8), (byte) color,
				(byte) (color >> 24));
		OpenGL.glTranslatef((float) x, (float) y, 0.0F);
		this.glyphMap.callList(ch);
		OpenGL.glLoadIdentity();
		OpenGL.glDisable(3168);
		OpenGL.glDisable(3169);
		this.glState.setSource(0, 5890, 768);
		this.glState.setCombine(8448, 8448);
		this.glState.bindTexture((TextureImage) null);
		this.glState.selectUnit(0);
		if (this.blended || forceBlend) {
			this.glState.setSource(0, 5890, 768);
		}
		
	}
	
	/**
	 * The body is identical to UA, so keep the two in step.
	 */
	@Override
	void c(char ch, int x, int y, int color,
			boolean forceBlend) {
		this.glState.resetTextureState();
		this.glState.bindTexture(this.glyphTexture);
		if (!this.blended && !forceBlend) {
			this.glState.setCombine(7681, 7681);
		} else {
			this.glState.setCombine(7681, 8448);
			this.glState.setSource(0, 34168, 768);
		}
		
		OpenGL.glColor4ub((byte) (color >> 16), (byte) (color >> 8), (byte) color,
				(byte) (color >> 24));
		OpenGL.glTranslatef((float) x, (float) y, 0.0F);
		this.glyphMap.callList(ch);
		OpenGL.glLoadIdentity();
		if (this.blended || forceBlend) {
			this.glState.setSource(0, 5890, 768);
		}
		
	}
	
	/**
	 * glyphs must hold at least 256 non-null entries, each with width * height bytes in pixels
	 * (and in alpha when present); alphaOnly picks a one-channel atlas.
	 */
	BitmapFont(GlStateManager glState, SpriteFactory factory, GlyphData[] glyphs,
			boolean alphaOnly) {
		super(glState, factory);
		this.glState = glState;
		// cellSize ends as the largest width or height of any glyph, so each glyph fits a square
		// cell: a largest glyph of 12 by 9 gives 12.
		int cellSize = 0;
		
		for (int i = 0; i < 256; ++i) {
			GlyphData glyph = glyphs[i];
			if (glyph.height > cellSize) {
				cellSize = glyph.height;
			}
			
			if (glyph.width > cellSize) {
				cellSize = glyph.width;
			}
		}
		
		// Sixteen cells per side: a cellSize of 12 gives a 192 by 192 atlas.
		int textureSize = cellSize * 16;
		if (alphaOnly) {
			byte[] pixels = new byte[textureSize * textureSize];
			
			for (int i = 0; i < 256; ++i) {
				GlyphData glyph = glyphs[i];
				int height = glyph.height;
				int width = glyph.width;
				// Glyph 65 with cellSize 12 lands at cellX 12, cellY 48, so offset = 12 + 48 * 192
				// = 9228.
				int cellX = i % 16 * cellSize;
				int cellY = i / 16 * cellSize;
				int offset = cellX + cellY * textureSize;
				int source = 0;
				int column;
				int row;
				if (glyph.alpha == null) {
					byte[] indices = glyph.pixels;
					
					for (row = 0; row < height; ++row) {
						for (column = 0; column < width; ++column) {
							// Any non-zero index becomes a fully opaque texel (-1, all bits set)
							// and index 0 stays transparent.
							if (indices[source++] == 0) {
								pixels[offset++] = 0;
							} else {
								pixels[offset++] = -1;
							}
						}
						
						// Skips the rest of the atlas row, landing on the same cell's next row.
						offset += textureSize - width;
					}
				} else {
					byte[] alpha = glyph.alpha;
					
					for (row = 0; row < height; ++row) {
						for (column = 0; column < width; ++column) {
							pixels[offset++] = alpha[source++];
						}
						
						offset += textureSize - width;
					}
				}
			}
			
			this.glyphTexture = TextureImage.createTextureFromBytes(this.glState,
					PixelFormat.ALPHA, ModeType.TYPE_4, textureSize, textureSize, false,
					pixels, PixelFormat.ALPHA);
			this.blended = true;
		} else {
			int[] pixels = new int[textureSize * textureSize];
			
			for (int i = 0; i < 256; ++i) {
				GlyphData glyph = glyphs[i];
				int[] palette = glyph.palette;
				byte[] alpha = glyph.alpha;
				byte[] indices = glyph.pixels;
				int height = glyph.height;
				int width = glyph.width;
				int cellX = i % 16 * cellSize;
				int cellY = i / 16 * cellSize;
				int offset = cellX + cellY * textureSize;
				int source = 0;
				int row;
				int column;
				byte index;
				if (alpha != null) {
					for (row = 0; row < height; ++row) {
						for (column = 0; column < width; ++column) {
							// The alpha byte becomes the top byte and the palette colour fills the
							// rest; & 255 reads the index as 0 to 255.
							pixels[offset++] = alpha[source] << 24
									| palette[indices[source] & 255];
							++source;
						}
						
						offset += textureSize - width;
					}
				} else {
					for (row = 0; row < height; ++row) {
						for (column = 0; column < width; ++column) {
							// Index 0 leaves the texel at its initial 0, fully transparent; other
							// indices get their palette colour with the top byte forced to 0xFF.
							if ((index = indices[source++]) != 0) {
								pixels[offset++] = -16777216 | palette[index & 255];
							} else {
								++offset;
							}
						}
						
						offset += textureSize - width;
					}
				}
			}
			
			this.glyphTexture = TextureImage.createTextureFromPixels(this.glState,
					textureSize, textureSize, false, pixels, 0, 0);
			this.blended = false;
		}
		
		// Without smoothing, samples near a cell edge take nothing from the neighbouring glyph.
		this.glyphTexture.setSmoothing(false);
		this.glyphMap = new DisplayList(this.glState, 256);
		float scaleX = this.glyphTexture.scaleX / this.glyphTexture.width2;
		float scaleY = this.glyphTexture.scaleY / this.glyphTexture.height2;
		
		for (int i = 0; i < 256; ++i) {
			GlyphData glyph = glyphs[i];
			int height = glyph.height;
			int width = glyph.width;
			int offsetY = glyph.offsetY;
			int offsetX = glyph.offsetX;
			float cellX = (float) (i % 16) * (float) cellSize;
			float cellY = (float) (i / 16) * (float) cellSize;
			float left = cellX * scaleX;
			float top = cellY * scaleY;
			// Only the glyph's width by height is mapped, so spare cell space around smaller
			// glyphs is never drawn.
			float right = (cellX + (float) width) * scaleX;
			float bottom = (cellY + (float) height) * scaleY;
			this.glyphMap.beginList(i);
			OpenGL.glBegin(7);
			// v is flipped as scaleY minus the value, so the cell's top pairs with the vertex at
			// offsetY.
			OpenGL.glTexCoord2f(left, this.glyphTexture.scaleY - top);
			OpenGL.glVertex2i(offsetX, offsetY);
			OpenGL.glTexCoord2f(left, this.glyphTexture.scaleY - bottom);
			OpenGL.glVertex2i(offsetX, offsetY + height);
			OpenGL.glTexCoord2f(right, this.glyphTexture.scaleY - bottom);
			OpenGL.glVertex2i(offsetX + width, offsetY + height);
			OpenGL.glTexCoord2f(right, this.glyphTexture.scaleY - top);
			OpenGL.glVertex2i(offsetX + width, offsetY);
			OpenGL.glEnd();
			this.glyphMap.endList();
		}
		
	}
}
