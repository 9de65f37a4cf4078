/*
 * Fills red, green and blue rows from a sprite's pixels, turning each 8-bit channel into a value
 * from 0 to 4080 and scaling the sprite to the requested size by nearest sampling with integer
 * division. The sprite id comes from opcode 0 in each decode hook. The pixels load lazily through
 * loadArchive on the first dirty row and stay cached in pixelData until releaseBuffers,
 * clearPrimary or clearPrimaryAlt drop them. Two static helpers are also here: one paints a
 * bordered rectangle into Rasterizer.rows, and the other turns a packed tile coordinate from the
 * script stack into camera focus values.
 */
package unnamed;

public class ModelRenderer extends BaseLayer {
	
	/**
	 * When the value derived from ARCHIVE_FLAG is negative, sprites load by id alone through
	 * loadSpriteById; otherwise it is passed to loadSprite alongside the id.
	 */
	public static int ARCHIVE_FLAG = 480423561;
	
	int spriteId;
	
	int height;
	
	int width;
	
	// Sprite pixels, loaded on first use
	int[] pixelData;
	
	public ModelRenderer() {
		super(0, false);
		this.spriteId = -1486443303;
	}
	
	/**
	 * getScaleIndex, getWidth, getHeight and getPriority return the same value as this method: the
	 * sprite id, not a measured size.
	 */
	@Override
	int getDepth() {
		return this.spriteId * 1691937943;
	}
	
	@Override
	void readNodeEntry(int opcode, Buffer buffer, int check) {
		try {
			// Only opcode 0 sets the sprite id. pixelData is not cleared here, so pixels already
			// loaded for an earlier id stay in use until releaseBuffers runs.
			if (0 == opcode) {
				this.spriteId = buffer.readUByte((byte) -22) * 1486443303;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aha.z(" + ')');
		}
	}
	
	/**
	 * Returns true once pixels are available and false only when the sprite id is negative. A
	 * successful load is cached, so repeated calls do not reload until releaseBuffers runs.
	 */
	boolean loadArchive(int check) {
		try {
			if (this.pixelData != null) {
				return true;
			} else if (this.spriteId * 1691937943 >= 0) {
				if (check == -1872160209) {
					throw new IllegalStateException();
				}
				
				GlyphData request;
				
				if (925816903 * ARCHIVE_FLAG >= 0) {
					if (check == -1872160209) {
						while (true) {
							
						}
					}
					
					request = SpriteDecoder.loadSprite(TextureSource.sharedArchive, ARCHIVE_FLAG * 925816903, this.spriteId * 1691937943);
				} else {
					request = SpriteDecoder.loadSpriteById(TextureSource.sharedArchive, this.spriteId * 1691937943);
				}
				
				GlyphData request2 = request;
				request2.prepare();
				// Width and height are stored alongside the pixels; the row getters use them to
				// find rows and columns in this flat array.
				this.pixelData = request2.getPixels(false);
				this.width = request2.getWidth() * -262775227;
				this.height = request2.getHeight() * -1296931327;
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aha.bg(" + ')');
		}
	}
	
	@Override
	int[][] getChildRows(int row, byte check) {
		try {
			int[][] tables = this.altBuffer.getRows(row, (byte) -108);
			
			// Nothing is written unless altBuffer is dirty and loadArchive succeeds; with a
			// negative sprite id the rows come back as the buffer held them.
			if (this.altBuffer.dirty) {
				if (check <= 103) {
					throw new IllegalStateException();
				}
				
				if (this.loadArchive(483955714)) {
					if (check <= 103) {
						throw new IllegalStateException();
					}
					
					int[] red = tables[0];
					int[] green = tables[1];
					int[] blue = tables[2];
					int spriteWidth = this.width * -386857843;
					int sourceRow;
					
					if (Geometry.sourceSize * -307356953 != -168715775 * this.height) {
						if (check <= 103) {
							while (true) {
								
							}
						}
						
						// Rows are mapped by scaling, sourceRow = spriteHeight * row / sourceSize,
						// truncated. For example, a sprite 128 high with a source size of 256 maps
						// row 100 to row 50. When the sizes match, the row is used directly.
						sourceRow = this.height * -168715775 * row / (-307356953 * Geometry.sourceSize);
					} else {
						sourceRow = row;
					}
					
					// pixelData is row-major, so a row starts at spriteWidth times its index; row
					// 50 of a 128-wide sprite starts at 6400.
					int offset = spriteWidth * sourceRow;
					
					// With matching widths, pixels are copied in order from offset, skipping the
					// per-column division.
					if (this.width * -386857843 == Geometry.targetSize * -1068605701) {
						if (check <= 103) {
							throw new IllegalStateException();
						}
						
						for (int x = 0; x < Geometry.targetSize * -1068605701; x++) {
							if (check <= 103) {
								while (true) {
									
								}
							}
							
							int pixel = this.pixelData[offset++];
							// Each mask and shift moves an 8-bit channel into the 0 to 4080 range,
							// that is, the byte times 16. For example, pixel 0x80FF00 gives red
							// 2048, green 4080 and blue 0.
							blue[x] = (pixel & 0xff) << 4;
							green[x] = (pixel & 0xff00) >> 4;
							red[x] = (pixel & 0xff0000) >> 12;
						}
					} else {
						for (int x = 0; x < Geometry.targetSize * -1068605701; x++) {
							// Columns use the same truncating scale. A sprite 64 wide drawn into a
							// target 128 wide maps x 5 to column 2, so each sprite pixel covers
							// two output columns.
							int sourceX = x * (-386857843 * this.width) / (-1068605701 * Geometry.targetSize);
							int pixel = this.pixelData[sourceX + offset];
							blue[x] = (pixel & 0xff) << 4;
							green[x] = (pixel & 0xff00) >> 4;
							red[x] = (pixel & 0xff0000) >> 12;
						}
					}
				}
			}
			
			return tables;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aha.a(" + ')');
		}
	}
	
	@Override
	int getScaleIndex(int check) {
		try {
			return this.spriteId * 1691937943;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aha.t(" + ')');
		}
	}
	
	@Override
	void releaseBuffers(int check) {
		try {
			super.releaseBuffers(-1420003568);
			// Dropping the pixels after the base buffers are released makes the next loadArchive
			// reload the sprite, picking up any sprite id changed since.
			this.pixelData = null;
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aha.e(" + ')');
		}
	}
	
	/**
	 * Same load and cache as loadArchive, without the extra argument; loadArchiveCopy below is the
	 * same again.
	 */
	boolean loadArchiveAlt() {
		if (this.pixelData != null) {
			return true;
		} else if (this.spriteId * 1691937943 >= 0) {
			GlyphData request = 925816903 * ARCHIVE_FLAG >= 0
					? SpriteDecoder.loadSprite(TextureSource.sharedArchive, ARCHIVE_FLAG * 925816903, this.spriteId * 1691937943)
					: SpriteDecoder.loadSpriteById(TextureSource.sharedArchive, this.spriteId * 1691937943);
			request.prepare();
			this.pixelData = request.getPixels(false);
			this.width = request.getWidth() * -262775227;
			this.height = request.getHeight() * -1296931327;
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	void onLink(int opcode, Buffer buffer) {
		if (0 == opcode) {
			this.spriteId = buffer.readUByte((byte) 52) * 1486443303;
		}
	}
	
	@Override
	void onDetach(int opcode, Buffer buffer) {
		if (0 == opcode) {
			this.spriteId = buffer.readUByte((byte) -85) * 1486443303;
		}
	}
	
	@Override
	void onAttach(int opcode, Buffer buffer) {
		if (0 == opcode) {
			this.spriteId = buffer.readUByte((byte) -107) * 1486443303;
		}
	}
	
	@Override
	void onSetup(int opcode, Buffer buffer) {
		if (0 == opcode) {
			this.spriteId = buffer.readUByte((byte) -85) * 1486443303;
		}
	}
	
	@Override
	int getWidth() {
		return this.spriteId * 1691937943;
	}
	
	@Override
	int[][] getGroupRows(int row) {
		int[][] tables = this.altBuffer.getRows(row, (byte) -110);
		
		// The && stops loadArchive from running unless the buffer is dirty, so a clean row never
		// triggers a sprite load.
		if (this.altBuffer.dirty && this.loadArchive(1355113342)) {
			int[] red = tables[0];
			int[] green = tables[1];
			int[] blue = tables[2];
			// Same row mapping as getChildRows, folded into one expression that yields the start
			// offset of the chosen sprite row.
			int offset = this.width * -386857843
					* (Geometry.sourceSize * -307356953 != -168715775 * this.height ? this.height * -168715775 * row / (-307356953 * Geometry.sourceSize) : row);
			
			if (this.width * -386857843 == Geometry.targetSize * -1068605701) {
				for (int x = 0; x < Geometry.targetSize * -1068605701; x++) {
					int pixel = this.pixelData[offset++];
					blue[x] = (pixel & 0xff) << 4;
					green[x] = (pixel & 0xff00) >> 4;
					red[x] = (pixel & 0xff0000) >> 12;
				}
			} else {
				for (int x = 0; x < Geometry.targetSize * -1068605701; x++) {
					int sourceX = x * (-386857843 * this.width) / (-1068605701 * Geometry.targetSize);
					int pixel = this.pixelData[sourceX + offset];
					blue[x] = (pixel & 0xff) << 4;
					green[x] = (pixel & 0xff00) >> 4;
					red[x] = (pixel & 0xff0000) >> 12;
				}
			}
		}
		
		return tables;
	}
	
	@Override
	void clearPrimary() {
		// Like releaseBuffers, and like clearPrimaryAlt below, this releases the base buffers and
		// then forces the sprite to reload on next use.
		super.releaseBuffers(-2139441488);
		this.pixelData = null;
	}
	
	boolean loadArchiveCopy() {
		if (this.pixelData != null) {
			return true;
		} else if (this.spriteId * 1691937943 >= 0) {
			GlyphData request = 925816903 * ARCHIVE_FLAG >= 0
					? SpriteDecoder.loadSprite(TextureSource.sharedArchive, ARCHIVE_FLAG * 925816903, this.spriteId * 1691937943)
					: SpriteDecoder.loadSpriteById(TextureSource.sharedArchive, this.spriteId * 1691937943);
			request.prepare();
			this.pixelData = request.getPixels(false);
			this.width = request.getWidth() * -262775227;
			this.height = request.getHeight() * -1296931327;
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	void clearPrimaryAlt() {
		super.releaseBuffers(-1214589238);
		this.pixelData = null;
	}
	
	@Override
	int getHeight() {
		return this.spriteId * 1691937943;
	}
	
	@Override
	void onUpdate(int opcode, Buffer buffer) {
		if (0 == opcode) {
			this.spriteId = buffer.readUByte((byte) -90) * 1486443303;
		}
	}
	
	@Override
	int[][] getGroupBlocks(int row) {
		int[][] tables = this.altBuffer.getRows(row, (byte) -17);
		
		if (this.altBuffer.dirty && this.loadArchive(-1492798495)) {
			int[] red = tables[0];
			int[] green = tables[1];
			int[] blue = tables[2];
			int offset = this.width * -386857843
					* (Geometry.sourceSize * -307356953 != -168715775 * this.height ? this.height * -168715775 * row / (-307356953 * Geometry.sourceSize) : row);
			
			if (this.width * -386857843 == Geometry.targetSize * -1068605701) {
				for (int x = 0; x < Geometry.targetSize * -1068605701; x++) {
					int pixel = this.pixelData[offset++];
					blue[x] = (pixel & 0xff) << 4;
					green[x] = (pixel & 0xff00) >> 4;
					red[x] = (pixel & 0xff0000) >> 12;
				}
			} else {
				for (int x = 0; x < Geometry.targetSize * -1068605701; x++) {
					int sourceX = x * (-386857843 * this.width) / (-1068605701 * Geometry.targetSize);
					int pixel = this.pixelData[sourceX + offset];
					blue[x] = (pixel & 0xff) << 4;
					green[x] = (pixel & 0xff00) >> 4;
					red[x] = (pixel & 0xff0000) >> 12;
				}
			}
		}
		
		return tables;
	}
	
	@Override
	int getPriority() {
		return this.spriteId * 1691937943;
	}
	
	// Fills a rectangle with a border of the given thickness
	static void drawTiledRegion(int x1, int x2, int y1, int y2, int fillColor, int borderColor, int thickness, int check) {
		try {
			// Each edge and inner edge goes through EntryQueue.clamp. Vertical ones use bounds
			// from Rasterizer.regionWidth and regionHeight, and horizontal ones use
			// Rasterizer.originX and originY.
			int top = EntryQueue.clamp(y1, Rasterizer.regionWidth * -1173741243, 2083002123 * Rasterizer.regionHeight, -2104019714);
			int bottom = EntryQueue.clamp(y2, Rasterizer.regionWidth * -1173741243, Rasterizer.regionHeight * 2083002123, -1625064224);
			int left = EntryQueue.clamp(x1, 334973857 * Rasterizer.originX, -1314184171 * Rasterizer.originY, -202905165);
			int right = EntryQueue.clamp(x2, 334973857 * Rasterizer.originX, -1314184171 * Rasterizer.originY, -335581108);
			int innerTop = EntryQueue.clamp(thickness + y1, Rasterizer.regionWidth * -1173741243, 2083002123 * Rasterizer.regionHeight, -1061499495);
			int innerBottom = EntryQueue.clamp(y2 - thickness, Rasterizer.regionWidth * -1173741243, 2083002123 * Rasterizer.regionHeight, -778158163);
			
			// Rows from top up to innerTop are solid border. For example, with y1 10, y2 20 and
			// thickness 2 inside the bounds, rows 10 and 11 are border here, rows 20 and 19 are
			// border in the next loop, and rows 12 to 18 get side borders around the fill.
			for (int row = top; row < innerTop; row++) {
				if (check == 1569757686) {
					while (true) {
						
					}
				}
				
				ArrayFiller.fill(Rasterizer.rows[row], left, right, borderColor, (byte) -83);
			}
			
			for (int row = bottom; row > innerBottom; row--) {
				if (check == 1569757686) {
					return;
				}
				
				ArrayFiller.fill(Rasterizer.rows[row], left, right, borderColor, (byte) -68);
			}
			
			int innerLeft = EntryQueue.clamp(thickness + x1, Rasterizer.originX * 334973857, -1314184171 * Rasterizer.originY, -570980110);
			int innerRight = EntryQueue.clamp(x2 - thickness, Rasterizer.originX * 334973857, Rasterizer.originY * -1314184171, -2018122904);
			
			// When thickness reaches past the middle, innerTop exceeds innerBottom and this loop
			// runs zero times, leaving only the border rows drawn above.
			for (int row = innerTop; row <= innerBottom; row++) {
				if (check == 1569757686) {
					while (true) {
						
					}
				}
				
				int[] pixels = Rasterizer.rows[row];
				ArrayFiller.fill(pixels, left, innerLeft, borderColor, (byte) -104);
				ArrayFiller.fill(pixels, innerLeft, innerRight, fillColor, (byte) -119);
				ArrayFiller.fill(pixels, innerRight, right, borderColor, (byte) -109);
			}
			
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aha.i(" + ')');
		}
	}
	
	// Pops a packed tile coordinate (x << 14 | y) and converts it to scene units
	static final void setCameraFocus(ScriptState state, int check) {
		try {
			int coord = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			
			// A coordinate of -1 skips the conversion and sets both focus values to fixed
			// constants.
			if (coord != -1) {
				if (check == -1815825674) {
					while (true) {
						
					}
				}
				
				int tileX = coord >> 14 & 0x3fff;
				int tileY = coord & 0x3fff;
				Coord base = client.world.getBase(1105212865);
				// Tile coordinates are made relative to the world base and then clamped: a
				// negative result becomes 0, and one at or beyond the world size becomes the size.
				int localX = tileX - -631072051 * base.x;
				
				if (localX < 0) {
					if (check == -1815825674) {
						return;
					}
					
					localX = 0;
				} else if (localX >= client.world.getSizeX((byte) 24)) {
					localX = client.world.getSizeX((byte) 24);
				}
				
				int localY = tileY - -202071359 * base.y;
				
				if (localY < 0) {
					localY = 0;
				} else if (localY >= client.world.getSizeY((byte) 30)) {
					localY = client.world.getSizeY((byte) -1);
				}
				
				// Each focus value derives from local * 512 + 256, the middle of the tile. For
				// example, tile 3210 with base 3200 gives local 10 and 5376.
				CameraMotion.focusSceneX = 1755642073 * ((localX << 9) + 256);
				CameraMotion.focusSceneY = -2027504333 * (256 + (localY << 9));
			} else {
				CameraMotion.focusSceneX = -1755642073;
				CameraMotion.focusSceneY = 2027504333;
			}
			
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aha.ahp(" + ')');
		}
	}
}
