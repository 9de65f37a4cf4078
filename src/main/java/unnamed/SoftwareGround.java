package unnamed;

/**
 * The ground of one plane for the pure-Java renderer (RenderState.createMap and its twins): the
 * height grid is HeightMap's, one height per tile corner [x][z]; colors holds one packed HSL
 * colour per tile corner (judgement: the same colour form as the models' faces, through Palette's
 * table). Each tile draws as two triangles between its corners, shaded between their colours; a
 * tile given its own triangles by a tile submitter (submitScaledFrame and its twins: corner
 * positions in the ground's units, indices per triangle, HSL colours per triangle or per corner)
 * draws those instead. LA (and z) darken a tile corner, as walls that cast a shadow do. The tile
 * edits (forwardTileEditA-D) draw a rectangle of tiles seen from above into the 2D view, for the
 * map image.
 */
class SoftwareGround extends TileLayerBase {

	final RenderState renderer;
	final int[][] colors;
	final int tileSize;
	/** Darkening of each tile corner, out of 256, [x][z]. */
	final int[][] shades;
	/**
	 * The triangles a submitter gave a tile, [x][z]: vertex x, y, z, the corner indices a, b, c
	 * of each triangle, and the HSL colour of each triangle's corners a, b, c.
	 */
	final int[][][][] tileFaces;

	SoftwareGround(RenderState renderer, int width, int length, int[][] heights, int[][] colors, int tileSize) {
		super(width, length, tileSize, heights);
		this.renderer = renderer;
		this.colors = colors;
		this.tileSize = tileSize;
		// One more corner than tiles each way: 104 tiles give 105 corners.
		this.shades = new int[width + 1][length + 1];
		// A null entry makes the tile draw its two triangles between its corners.
		this.tileFaces = new int[width][length][][];
	}

	/** The RGB colour of corner x, z, darkened by its shade. */
	int cornerColor(int x, int z) {
		// With no colour grid every corner takes palette entry 0.
		int hsl = this.colors == null ? 0 : this.colors[x][z];
		// Only the low 16 bits pick the palette entry; shade 0 keeps full colour, 50 scales it by
		// 206/256.
		return RenderState.scale(Palette.rgbTable[hsl & 0xffff], (256 - this.shades[x][z]) / 256.0F);
	}

	/** Draws tile x, z: its submitted triangles, or the two between its corners. */
	void drawTile(int x, int z) {
		int[][] faces = this.tileFaces[x][z];
		if (faces != null) {
			// Lists 3 to 5 hold each triangle's corner indices, so their length is the triangle
			// count.
			for (int face = 0; face < faces[3].length; face++) {
				int a = faces[3][face];
				int b = faces[4][face];
				int c = faces[5][face];
				this.renderer.drawFace(null, faces[0][a], faces[1][a], faces[2][a], faces[0][b], faces[1][b], faces[2][b],
					faces[0][c], faces[1][c], faces[2][c], Palette.rgbTable[faces[6][face] & 0xffff],
					Palette.rgbTable[faces[7][face] & 0xffff], Palette.rgbTable[faces[8][face] & 0xffff], 255, 64, 768);
			}
			return;
		}
		// Both triangles share the diagonal from corner x, z to x + 1, z + 1.
		int[][] h = this.grid;
		int size = this.tileSize;
		// Positions are the tile index times tileSize: tile 3 with size 512 spans 1536 to 2048.
		int x0 = x * size, x1 = x0 + size, z0 = z * size, z1 = z0 + size;
		int c00 = this.cornerColor(x, z), c10 = this.cornerColor(x + 1, z);
		int c11 = this.cornerColor(x + 1, z + 1), c01 = this.cornerColor(x, z + 1);
		this.renderer.drawFace(null, x0, h[x][z], z0, x1, h[x + 1][z], z0, x1, h[x + 1][z + 1], z1, c00, c10, c11, 255, 64, 768);
		this.renderer.drawFace(null, x0, h[x][z], z0, x1, h[x + 1][z + 1], z1, x0, h[x][z + 1], z1, c00, c11, c01, 255, 64, 768);
	}

	/**
	 * Draws the tiles of the window of radius range around tile x, y that visible marks (indexed
	 * from x - range, y - range); tiles off the ground are skipped.
	 */
	void drawWindow(int x, int y, int range, boolean[][] visible) {
		// Built on first use, so drawing works before anything else builds the palette.
		if (Palette.rgbTable == null) {
			Palette.buildRgbTables();
		}
		for (int dx = 0; dx < visible.length; dx++) {
			for (int dy = 0; dy < visible[dx].length; dy++) {
				int tileX = x - range + dx;
				int tileY = y - range + dy;
				// visible may reach past the ground's edges; those tiles are skipped, not indexed.
				if (visible[dx][dy] && tileX >= 0 && tileY >= 0 && tileX < this.tileFaces.length && tileY < this.tileFaces[tileX].length) {
					this.drawTile(tileX, tileY);
				}
			}
		}
	}

	@Override
	public void applyVisibilityMaskA(int x, int y, int range, boolean[][] visible, boolean flag, int plane) {
		this.drawWindow(x, y, range, visible);
	}

	@Override
	public void applyVisibilityMaskB(int x, int y, int range, boolean[][] visible, boolean flag, int plane) {
		this.drawWindow(x, y, range, visible);
	}

	@Override
	public void applyVisibilityMaskC(int x, int y, int range, boolean[][] visible, boolean flag, int plane) {
		this.drawWindow(x, y, range, visible);
	}

	@Override
	public void applyVisibilityMaskD(int x, int y, int range, boolean[][] visible, boolean flag, int plane) {
		this.drawWindow(x, y, range, visible);
	}

	/**
	 * Draws the tiles minX to maxX - 1 by minY to maxY - 1 that visible marks (indexed from minX,
	 * minY) into the 2D view, seen from above, as the map image's builds (SceneRenderer,
	 * ViewportHelper) ask for them and place their locs: scale / 256 pixels a tile (judgement: the
	 * callers' 1024 gives their 4-pixel tiles), tile minX at originX and the rows flipped, tile
	 * maxY - 1 at originY; a tile in its two triangles or the ones a submitter gave it, in its
	 * corners' colours, opaque as the image's other pixels, drawn over what is there (no depth
	 * test).
	 */
	void drawRectangle(int originX, int originY, int scale, int minX, int minY, int maxX, int maxY, boolean[][] visible) {
		if (Palette.rgbTable == null) {
			Palette.buildRgbTables();
		}
		boolean depthTest = this.renderer.depthTest;
		// Depth test off so the map image draws over what is there; the caller's setting returns
		// at the end.
		this.renderer.depthTest = false;
		int size = this.tileSize;
		// Starts at 0 for a negative minX and stops at the ground's edge.
		for (int tileX = Math.max(minX, 0); tileX < maxX && tileX < this.tileFaces.length; tileX++) {
			for (int tileY = Math.max(minY, 0); tileY < maxY && tileY < this.tileFaces[tileX].length; tileY++) {
				// Tiles beyond the size of visible count as not visible.
				if (tileX - minX >= visible.length || tileY - minY >= visible[tileX - minX].length || !visible[tileX - minX][tileY - minY]) {
					continue;
				}
				int[][] faces = this.tileFaces[tileX][tileY];
				if (faces == null) {
					int x0 = tileX * size, x1 = x0 + size, z0 = tileY * size, z1 = z0 + size;
					// The two corner triangles in the submitter's layout; y stays null because
					// this view reads only x and z.
					faces = new int[][] {{x0, x1, x1, x0}, null, {z0, z0, z1, z1}, {0, 0}, {1, 2}, {2, 3},
						{this.cornerColor(tileX, tileY), this.cornerColor(tileX, tileY)},
						{this.cornerColor(tileX + 1, tileY), this.cornerColor(tileX + 1, tileY + 1)},
						{this.cornerColor(tileX + 1, tileY + 1), this.cornerColor(tileX, tileY + 1)}};
				}
				else {
					// Copies the outer array and the colour lists, so converting to RGB leaves the
					// stored triangles in HSL.
					faces = faces.clone();
					for (int list = 6; list < 9; list++) {
						faces[list] = faces[list].clone();
						for (int face = 0; face < faces[list].length; face++) {
							faces[list][face] = Palette.rgbTable[faces[list][face] & 0xffff];
						}
					}
				}
				int[] screenX = new int[faces[0].length];
				int[] screenY = new int[faces[0].length];
				for (int vertex = 0; vertex < screenX.length; vertex++) {
					// Taken in long because coordinate times scale can pass int range; scale 1024
					// maps a tile to 4 pixels for any tileSize.
					screenX[vertex] = originX + (int) ((long) (faces[0][vertex] - minX * size) * scale / (256L * size));
					// Rows flip so z grows upward: the top edge of tile maxY - 1 lands at originY.
					screenY[vertex] = originY + (int) ((long) (maxY * size - faces[2][vertex]) * scale / (256L * size));
				}
				for (int face = 0; face < faces[3].length; face++) {
					int a = faces[3][face], b = faces[4][face], c = faces[5][face];
					// Alpha is forced full so the tiles come out opaque.
					this.renderer.drawTriangle(screenX[a], screenY[a], 1.0F, screenX[b], screenY[b], 1.0F, screenX[c], screenY[c], 1.0F,
						0xff000000 | faces[6][face], 0xff000000 | faces[7][face], 0xff000000 | faces[8][face], 0);
				}
			}
		}
		this.renderer.depthTest = depthTest;
	}

	@Override
	public void forwardTileEditA(int originX, int originY, int scale, int minX, int minY, int maxX, int maxY, boolean[][] visible) {
		this.drawRectangle(originX, originY, scale, minX, minY, maxX, maxY, visible);
	}

	@Override
	public void forwardTileEditB(int originX, int originY, int scale, int minX, int minY, int maxX, int maxY, boolean[][] visible) {
		this.drawRectangle(originX, originY, scale, minX, minY, maxX, maxY, visible);
	}

	@Override
	public void forwardTileEditC(int originX, int originY, int scale, int minX, int minY, int maxX, int maxY, boolean[][] visible) {
		this.drawRectangle(originX, originY, scale, minX, minY, maxX, maxY, visible);
	}

	@Override
	public void forwardTileEditD(int originX, int originY, int scale, int minX, int minY, int maxX, int maxY, boolean[][] visible) {
		this.drawRectangle(originX, originY, scale, minX, minY, maxX, maxY, visible);
	}

	/** Gives tile x, z its own triangles, coloured per corner. */
	void submit(int x, int z, int[] vertexX, int[] vertexY, int[] vertexZ, int[] a, int[] b, int[] c, int[] colorA, int[] colorB, int[] colorC) {
		// Out-of-range tiles are ignored; the caller's arrays are kept as given, so later changes
		// to them show up here.
		if (x >= 0 && z >= 0 && x < this.tileFaces.length && z < this.tileFaces[x].length) {
			this.tileFaces[x][z] = new int[][] {vertexX, vertexY, vertexZ, a, b, c, colorA, colorB, colorC};
		}
	}

	@Override
	public void submitScaledFrame(int tileX, int tileY, int[] vertexX, int[] vertexY, int[] vertexZ, int[] triangleA, int[] triangleB, int[] triangleC, int[] colors, int[] textures, Position at, boolean flag) {
		// One colour list serves all three corners, so each triangle draws flat in its colour.
		this.submit(tileX, tileY, vertexX, vertexY, vertexZ, triangleA, triangleB, triangleC, colors, colors, colors);
	}

	@Override
	public void submitScaledRegion(int tileX, int tileY, int[] vertexX, int[] vertexY, int[] vertexZ, int[] triangleA, int[] triangleB, int[] triangleC, int[] colors, int[] textures, Position at, boolean flag) {
		// Textures are not kept; the tile draws untextured.
		this.submitScaledFrame(tileX, tileY, vertexX, vertexY, vertexZ, triangleA, triangleB, triangleC, colors, textures, at, flag);
	}

	@Override
	public void expandTriangleBatch(int tileX, int tileY, int[] vertexX, int[] vertexY, int[] vertexZ, int[] triangleA, int[] triangleB, int[] triangleC, int[] colorA, int[] colorB, int[] colorC, int[] textures, int[] scales, Position at, boolean flag) {
		// Textures and scales are dropped; only positions, indices and colours are kept.
		this.submit(tileX, tileY, vertexX, vertexY, vertexZ, triangleA, triangleB, triangleC, colorA, colorB, colorC);
	}

	@Override
	public void expandTriangleBatchAlt(int tileX, int tileY, int[] vertexX, int[] vertexY, int[] vertexZ, int[] triangleA, int[] triangleB, int[] triangleC, int[] colorA, int[] colorB, int[] colorC, int[] textures, int[] scales, Position at, boolean flag) {
		this.expandTriangleBatch(tileX, tileY, vertexX, vertexY, vertexZ, triangleA, triangleB, triangleC, colorA, colorB, colorC, textures, scales, at, flag);
	}

	/** Darkens corner x, y by value out of 256 (SceneBuilder passes 50 for a wall's shadow). */
	@Override
	public void LA(int x, int y, int value) {
		if (x >= 0 && y >= 0 && x < this.shades.length && y < this.shades[x].length) {
			// Shades add up and stop at 255: two walls at 50 give 100, and a corner never scales
			// below 1/256.
			this.shades[x][y] = Math.min(255, this.shades[x][y] + value);
		}
	}

	@Override
	public void z(int x, int y, int value) {
		this.LA(x, y, value);
	}

	/** Lifts every corner's shade. */
	@Override
	public void q() {
		for (int[] column : this.shades) {
			// Back to 0, so every corner draws at full colour.
			java.util.Arrays.fill(column, 0);
		}
	}

	/** Drops every tile's own triangles, so each draws between its corners again. */
	@Override
	public void SA() {
		for (int[][][] column : this.tileFaces) {
			java.util.Arrays.fill(column, null);
		}
	}

	/*
	 * The lights queued on a ground (enqueueSprite, addSpriteWithIds) and the model tiles laid on
	 * it (NA, x, l, ah; taken off by UA, m, ak; asked for by w, ap, af): javap -c -p shows no call
	 * of enqueueSprite, addSpriteWithIds, w, ap or af on a ground, and Actor2.addTile and
	 * removeTile go on to NA and UA only with a tile, which the pure-Java models never give
	 * (pushTransform hands back the tile it gets, and its callers start from null). So this
	 * ground keeps none of them and draws none; w and its twins answer the tile handed to them.
	 */
	@Override
	public void enqueueSprite(Sprite light, int[] values) {
	}

	@Override
	public void addSpriteWithIds(Sprite light, int[] values) {
	}

	@Override
	public void NA(Tile tile, int x, int y, int z, int size, boolean flag) {
	}

	@Override
	public void UA(Tile tile, int x, int y, int z, int size, boolean flag) {
	}

	@Override
	public void x(Tile tile, int x, int y, int z, int size, boolean flag) {
	}

	@Override
	public void l(Tile tile, int x, int y, int z, int size, boolean flag) {
	}

	@Override
	public void ah(Tile tile, int x, int y, int z, int size, boolean flag) {
	}

	@Override
	public void m(Tile tile, int x, int y, int z, int size, boolean flag) {
	}

	@Override
	public void ak(Tile tile, int x, int y, int z, int size, boolean flag) {
	}

	@Override
	public Tile w(int x, int y, Tile reuse) {
		// This ground holds no tiles, so it hands back the one it was given.
		return reuse;
	}

	@Override
	public Tile ap(int x, int y, Tile reuse) {
		return reuse;
	}

	@Override
	public Tile af(int x, int y, Tile reuse) {
		return reuse;
	}

	/** Every tile may overlap, be placed and be passed, as NativeVisibilityLayer answers. */
	@Override
	public boolean allowOverlap(Tile tile, int x, int y, int z, int size, boolean flag) {
		return true;
	}

	@Override
	public boolean canPlaceAt(Tile tile, int x, int y, int z, int size, boolean flag) {
		return true;
	}

	@Override
	public boolean canPassThrough(Tile tile, int x, int y, int z, int size, boolean flag) {
		return true;
	}
}
