package unnamed;

/**
 * The scene graph (not an actor): it owns every scene entity of the loaded map. Per plane it holds
 * a grid of tiles (walls, wall decorations, ground decoration and a list of objects on each tile),
 * the height maps, the tile layers and the grounds, and the visibility window around the camera.
 * Its callers read one value under several names, one name per encoding key; every such name is
 * written together below, so all of them always hold the same value.
 */
public class Actor2 {

	/** What the scene draws into (a World or a renderer); callers test its kind. */
	Object host;

	// Planes, read as planeCount / levels (* 563332915).
	int planeCount;
	/**
	 * Always equal to planeCount.
	 */
	int levels;

	// Size in tiles: along x (* 1632346071) and along y (* -690782283).
	int sizeY;
	int maxX;
	int width;
	int widthTiles;
	int sizeX;
	int maxY;
	int height;
	int lengthTiles;

	// Log2 of the tile size in world units (* -777602581).
	int tileShift;
	int shift;
	int scaleShift;
	int frameIndex;

	// Tile size in world units (* 1171011959) and half of it (* -65074105).
	int tileSize;
	int subTileSize;

	// Half width of the visibility window, in tiles (* 1148925631).
	int radius;
	int visibleRadius;
	int originOffset;
	int padding;
	int baseOffset;

	// World tile under the window's centre (* 1620581143 along x, * 1341864893 along y).
	int baseX;
	int originX;
	int baseY;
	int baseZ;
	int originY;

	// Camera position in world units (* 317114913, * 1172122297) and its ground level (* 30132925).
	int centerX;
	int centerY;
	int groundLevel;

	/** Number of the current draw (* -1437745485); shape caches compare against it. */
	int markValue;

	/** Tiles per plane, [plane][x][y]; tileGrid is the same array. */
	SpriteSlot[][][] tiles;
	SpriteSlot[][][] tileGrid;

	/** Height maps per plane; every name below is the same array. */
	TileLayerBase[] heightMaps;
	TileLayerBase[] planes;
	TileLayerBase[] tileHeights;
	TileLayerBase[] wallHeights;
	TileLayerBase[] defaultHeights;

	/** Tile layers per plane, with their flipped, alternative and dynamic sets. */
	TileLayerBase[] layers;
	TileLayerBase[] tileLayers;
	TileLayerBase[] baseLayers;
	TileLayerBase[] flippedLayers;
	TileLayerBase[] altLayers;
	TileLayerBase[] dynamicLayers;

	/** Grounds per plane and the alternative grounds: the tile layers under the names the placed objects use. */
	TileLayerBase[] grounds;
	TileLayerBase[] altGrounds;

	/** Visible tiles of the window, [x][y] relative to base - radius; all names one array. */
	boolean[][] visibleGrid;
	boolean[][] visibleTiles;
	boolean[][] blocked;
	boolean[][] tileFlags;
	boolean[][] flags;

	/** Oscillators, referenced per tile by index + 1 in the low 16 bits of tileEntries. */
	Oscillator[] oscillators;
	long[][][] tileEntries;

	/** Link nodes, referenced per tile by index + 1 in packedLinks. */
	Oscillator[] linkNodes;
	long[][][] packedLinks;

	/** The pile of ground items on each tile, [plane][x][y]. */
	PointBlock[][][] piles;

	/** Width of the wall on each tile, [plane][x][y]; 0 where none was set (the default of 64). */
	short[][][] wallWidths;

	/**
	 * The occluders of the scene (wall edges, diagonal walls and roof areas per plane) and the
	 * screen tests against them; every name below is the same object.
	 */
	TileRenderer occluder;
	TileRenderer occluders;
	TileRenderer rules;
	TileRenderer tileMap;
	TileRenderer SessionFlags;

	/** Timing marks of the occluder's passes (TileRenderer's debug mode). */
	Profiler profiler = new Profiler();

	public Actor2(Object host, int planeCount, int sizeX, int sizeY, int radius, TileLayerBase[] heights) {
		this.host = host;
		this.planeCount = planeCount * -1321104389;
		this.levels = this.planeCount;
		// The x size is stored under sizeY and its aliases, and the y size under sizeX and its
		// aliases; tileAt and inScene read them that way.
		this.sizeY = sizeX * 2110702567;
		this.maxX = this.sizeY;
		this.width = this.sizeY;
		this.widthTiles = this.sizeY;
		this.sizeX = sizeY * -2055162211;
		this.maxY = this.sizeX;
		this.height = this.sizeX;
		this.lengthTiles = this.sizeX;
		// A shift of 9 gives tiles of 512 world units (tileSize), with 256 as the half
		// (subTileSize).
		this.tileShift = 9 * -1781094717;
		this.shift = this.tileShift;
		this.scaleShift = this.tileShift;
		this.frameIndex = this.tileShift;
		this.tileSize = 512 * 1552445511;
		this.subTileSize = 256 * 340319607;
		this.radius = radius * -1111279297;
		this.visibleRadius = this.radius;
		this.originOffset = this.radius;
		this.padding = this.radius;
		this.baseOffset = this.radius;
		// Starts at 1: the shape caches start filled with 0, which must not read as an answer.
		this.markValue = 1 * -9101189;
		// Indexed [plane][x][y] with the sizes as passed. Tiles stay null until tileAt creates
		// them.
		this.tiles = new SpriteSlot[planeCount][sizeX][sizeY];
		this.tileGrid = this.tiles;
		this.heightMaps = heights;
		this.planes = heights;
		this.tileHeights = heights;
		this.wallHeights = heights;
		this.defaultHeights = heights;
		this.layers = new TileLayerBase[planeCount];
		// The ground layer of a plane is its height map, where the renderer built that as a tile
		// layer (its terrain); the entities read it as layers[plane] and the plane above.
		for (int p = 0; heights != null && p < planeCount && p < heights.length; p++) {
			if (heights[p] instanceof TileLayerBase)
				this.layers[p] = heights[p];
		}
		this.tileLayers = this.layers;
		this.baseLayers = this.layers;
		// The flipped, alternative and dynamic sets start empty.
		this.flippedLayers = new TileLayerBase[planeCount];
		this.altLayers = new TileLayerBase[planeCount];
		this.dynamicLayers = new TileLayerBase[planeCount];
		this.grounds = this.layers;
		this.altGrounds = this.altLayers;
		// The window is a square with 2 * radius + 1 tiles on a side; for example radius 25 gives
		// 51 by 51.
		this.visibleGrid = new boolean[radius + radius + 1][radius + radius + 1];
		this.visibleTiles = this.visibleGrid;
		this.blocked = this.visibleGrid;
		this.tileFlags = this.visibleGrid;
		this.flags = this.visibleGrid;
		// Each entry packs up to four 16-bit light indices, where 0 marks an empty slot.
		this.tileEntries = new long[planeCount][sizeX][sizeY];
		this.packedLinks = new long[planeCount][sizeX][sizeY];
		this.piles = new PointBlock[planeCount][sizeX][sizeY];
		this.wallWidths = new short[planeCount][sizeX][sizeY];
		// Built last: it reads the tile size, the plane count, the scene size and the host.
		this.occluder = new TileRenderer(this);
		this.occluders = this.occluder;
		this.rules = this.occluder;
		this.tileMap = this.occluder;
		this.SessionFlags = this.occluder;
	}

	/** The tile at plane, x, y, created on first use; null outside the scene. */
	SpriteSlot tileAt(int plane, int x, int y) {
		// plane is not range checked; it must lie in 0..planeCount-1.
		if (x < 0 || y < 0 || x >= this.sizeY * 1632346071 || y >= this.sizeX * -690782283)
			return null;
		SpriteSlot slot = this.tiles[plane][x][y];
		if (slot == null)
			this.tiles[plane][x][y] = slot = new SpriteSlot(plane);
		return slot;
	}

	/** The tile at plane, x, y if it exists. */
	SpriteSlot existingTile(int plane, int x, int y) {
		if (x < 0 || y < 0 || x >= this.sizeY * 1632346071 || y >= this.sizeX * -690782283)
			return null;
		return this.tiles[plane][x][y];
	}

	/** Puts the wall (and the second half of a corner wall) on a tile. */
	public void addWall(int plane, int x, int y, SceneBase wall, SceneBase wall2, int check) {
		SpriteSlot slot = this.tileAt(plane, x, y);
		// Outside the scene the wall is dropped without notice.
		if (slot != null) {
			slot.firstFrame = wall;
			slot.secondFrame = wall2;
		}
	}

	/** Takes the walls off a tile and hands back the first one. */
	public SceneBase removeWall(int plane, int x, int y, int check) {
		SpriteSlot slot = this.existingTile(plane, x, y);
		if (slot == null)
			return null;
		SceneBase wall = slot.firstFrame;
		// Both halves go, so a corner wall never leaves one half behind.
		slot.firstFrame = null;
		slot.secondFrame = null;
		return wall;
	}

	/** Stores the width of the wall on a tile (only widths other than the default 64 are set). */
	public void setWallWidth(int plane, int x, int y, int width, int check) {
		// Outside the scene the width is ignored. It is stored as a short.
		if (this.inScene(x, y))
			this.wallWidths[plane][x][y] = (short) width;
	}

	/**
	 * Called after removeWall: the tile forgets the width its wall set (setWallWidth), and a tile
	 * left with nothing on it is dropped, as beginBuild leaves untouched tiles (judgement).
	 */
	public void unlinkWall(int plane, int x, int y, byte check) {
		if (this.inScene(x, y))
			this.wallWidths[plane][x][y] = 0;
		this.dropIfEmpty(plane, x, y);
	}

	/** Called after removeWallDecoration: a tile left with nothing on it is dropped. */
	public void unlinkWallDecoration(int plane, int x, int y, int check) {
		this.dropIfEmpty(plane, x, y);
	}

	/** Drops the tile at plane, x, y when it holds no wall, decoration, object or bridge parent. */
	void dropIfEmpty(int plane, int x, int y) {
		SpriteSlot slot = this.existingTile(plane, x, y);
		// A tile with a bridge parent is kept. Piles and lights live in separate arrays, so
		// dropping the tile leaves them in place.
		if (slot != null && slot.firstFrame == null && slot.secondFrame == null && slot.lookup == null
				&& slot.primaryKey == null && slot.secondKey == null && slot.owner == null && slot.parent == null
				&& slot.linkedNode == null)
			this.tiles[plane][x][y] = null;
	}

	public SceneBase getWall(int plane, int x, int y, int check) {
		SpriteSlot slot = this.existingTile(plane, x, y);
		return slot == null ? null : slot.firstFrame;
	}

	public SceneBase getBoundary(int plane, int x, int y, int check) {
		return this.getWall(plane, x, y, check);
	}

	public SceneBase getWallObject(int plane, int x, int y, int check) {
		return this.getWall(plane, x, y, check);
	}

	public SceneBase findLocation(int plane, int x, int y, int check) {
		return this.getWall(plane, x, y, check);
	}

	/** Puts a wall decoration (and its second face) on a tile. */
	public void addWallDecoration(int plane, int x, int y, SceneBase decoration, SceneBase decoration2, byte check) {
		SpriteSlot slot = this.tileAt(plane, x, y);
		if (slot != null) {
			slot.lookup = decoration;
			slot.primaryKey = decoration2;
		}
	}

	public SceneBase removeWallDecoration(int plane, int x, int y, int check) {
		SpriteSlot slot = this.existingTile(plane, x, y);
		if (slot == null)
			return null;
		SceneBase decoration = slot.lookup;
		slot.lookup = null;
		slot.primaryKey = null;
		return decoration;
	}

	public SceneBase getWallDecoration(int plane, int x, int y, byte check) {
		SpriteSlot slot = this.existingTile(plane, x, y);
		return slot == null ? null : slot.lookup;
	}

	public SceneBase getWallDecor(int plane, int x, int y, byte check) {
		return this.getWallDecoration(plane, x, y, check);
	}

	public SceneBase getDecor(int plane, int x, int y, byte check) {
		return this.getWallDecoration(plane, x, y, check);
	}

	public SceneBase getBoundaryDecoration(int plane, int x, int y, byte check) {
		return this.getWallDecoration(plane, x, y, check);
	}

	public SceneBase getDecoration(int plane, int x, int y, int check) {
		return this.getWallDecoration(plane, x, y, (byte) 0);
	}

	/** Puts the ground decoration on a tile. */
	public void addGroundDecoration(int plane, int x, int y, TileRegion decoration, int check) {
		SpriteSlot slot = this.tileAt(plane, x, y);
		if (slot != null)
			slot.secondKey = decoration;
	}

	public TileRegion removeGroundDecoration(int plane, int x, int y, int check) {
		SpriteSlot slot = this.existingTile(plane, x, y);
		if (slot == null)
			return null;
		TileRegion decoration = (TileRegion) slot.secondKey;
		slot.secondKey = null;
		return decoration;
	}

	/** The ground decoration of a tile (its height offset lifts what stands on it). */
	public TileRegion findRegion(int plane, int x, int y, int check) {
		SpriteSlot slot = this.existingTile(plane, x, y);
		return slot == null ? null : (TileRegion) slot.secondKey;
	}

	public TileRegion getGroundDecoration(int plane, int x, int y, int check) {
		return this.findRegion(plane, x, y, check);
	}

	public TileRegion getGroundDecoration(int plane, int x, int y, byte check) {
		return this.findRegion(plane, x, y, check);
	}

	public TileRegion getFloorDecoration(int plane, int x, int y, int check) {
		return this.findRegion(plane, x, y, check);
	}

	public TileRegion getGroundItem(int plane, int x, int y, int check) {
		return this.findRegion(plane, x, y, check);
	}

	public TileRegion findGroundObject(int plane, int x, int y, int check) {
		return this.findRegion(plane, x, y, check);
	}

	public TileRegion findLocationAt(int plane, int x, int y, int check) {
		return this.findRegion(plane, x, y, check);
	}

	/** The first node of the list of objects standing on a tile. */
	public PooledNode findNode(int plane, int x, int y, int check) {
		SpriteSlot slot = this.existingTile(plane, x, y);
		return slot == null ? null : slot.owner;
	}

	/**
	 * Links an object into the lists of every tile of its rectangle (minX..maxX by minZ..maxZ, both
	 * bounds included). Hands back false when the rectangle leaves the scene.
	 */
	public boolean addObject(AreaBlock object, boolean temporary, byte check) {
		// Checking the two corners is enough, because the area is a rectangle with min not above
		// max.
		if (!this.inScene(object.minX, object.minZ) || !this.inScene(object.maxX, object.maxZ))
			return false;
		// Both bounds count, so an object from minX 10 to maxX 11 and from minZ 5 to maxZ 6 is
		// linked on 4 tiles.
		for (int x = object.minX; x <= object.maxX; ++x) {
			for (int y = object.minZ; y <= object.maxZ; ++y) {
				SpriteSlot slot = this.tileAt(object.plane, x, y);
				// Each tile gets its own pooled node, pushed at the head, so the most recently
				// added object comes first in the list.
				PooledNode node = PooledNode.obtain(object);
				node.nextFree = slot.owner;
				slot.owner = node;
			}
		}
		return true;
	}

	public boolean addEntity(Projectile projectile, boolean temporary, byte check) {
		return this.addObject(projectile, temporary, check);
	}

	/**
	 * Adds a light: it is appended to oscillators, and its 1-based index is packed into the first
	 * free 16-bit slot (of four) of every tile within its reach on its plane.
	 */
	public void addEntity(Oscillator light, byte check) {
		int count = this.oscillators == null ? 0 : this.oscillators.length;
		// The array grows by exactly one on each call, which keeps a light's index stable.
		Oscillator[] grown = new Oscillator[count + 1];
		if (count > 0)
			System.arraycopy(this.oscillators, 0, grown, 0, count);
		grown[count] = light;
		this.oscillators = grown;
		int plane = light.flags * -1309277473;
		Sprite source = light.sprite;
		int reach = source.getDepth(0);
		int x = source.getY((byte) 0);
		int z = source.getX((byte) 0);
		int shift = this.tileShift * -777602581;
		// Tile range of the light's reach, clamped to the scene. For example x 1000 and reach 300
		// with shift 9 cover tiles 700>>9 = 1 to 1300>>9 = 2.
		int minX = Math.max(0, (x - reach) >> shift);
		int maxX = Math.min(this.sizeY * 1632346071 - 1, (x + reach) >> shift);
		int minZ = Math.max(0, (z - reach) >> shift);
		int maxZ = Math.min(this.sizeX * -690782283 - 1, (z + reach) >> shift);
		// The index is 1-based, so 0 can mean an empty slot. It must fit in 16 bits.
		long index = count + 1;
		for (int tileX = minX; tileX <= maxX; ++tileX) {
			for (int tileZ = minZ; tileZ <= maxZ; ++tileZ) {
				long packed = this.tileEntries[plane][tileX][tileZ];
				// Slots sit at bits 0, 16, 32 and 48. A tile with all four slots taken skips this
				// light.
				for (int slot = 0; slot <= 48; slot += 16) {
					if ((packed >>> slot & 65535L) == 0L) {
						this.tileEntries[plane][tileX][tileZ] = packed | index << slot;
						break;
					}
				}
			}
		}
	}

	boolean inScene(int x, int y) {
		return x >= 0 && y >= 0 && x < this.sizeY * 1632346071 && y < this.sizeX * -690782283;
	}

	/** Unlinks an object from the list of every tile of its rectangle. */
	void unlinkObject(AreaBlock object) {
		for (int x = object.minX; x <= object.maxX; ++x) {
			for (int y = object.minZ; y <= object.maxZ; ++y) {
				SpriteSlot slot = this.existingTile(object.plane, x, y);
				if (slot == null)
					continue;
				PooledNode previous = null;
				// Only the first node carrying the object is removed from each tile.
				for (PooledNode node = slot.owner; node != null; node = node.nextFree) {
					if (node.payload == object) {
						if (previous == null)
							slot.owner = node.nextFree;
						else
							previous.nextFree = node.nextFree;
						// The link is cut before the node goes back to the pool, so a reused node
						// carries no chain.
						node.nextFree = null;
						node.releaseNode();
						break;
					}
					previous = node;
				}
			}
		}
	}

	/** The first node of the list of objects standing on a tile. */
	public PooledNode nodeAt(int plane, int x, int y, int check) {
		return this.findNode(plane, x, y, check);
	}

	/** The first object on a tile. */
	public AreaBlock getObject(int plane, int x, int y, Object filter, int check) {
		PooledNode node = this.findNode(plane, x, y, check);
		return node == null ? null : node.payload;
	}

	public AreaBlock getInteractive(int plane, int x, int y, Object filter, int check) {
		return this.getObject(plane, x, y, filter, check);
	}

	public AreaBlock getSceneObject(int plane, int x, int y, Object filter, int check) {
		return this.getObject(plane, x, y, filter, check);
	}

	public AreaBlock getGameObject(int plane, int x, int y, Object filter, int check) {
		return this.getObject(plane, x, y, filter, check);
	}

	public AreaBlock findLocationVariant(int plane, int x, int y, Object filter, int check) {
		return this.getObject(plane, x, y, filter, check);
	}

	/** Takes the first object of a tile off every tile it covers. */
	public void removeObject(int plane, int x, int y, Object filter, int check) {
		AreaBlock object = this.getObject(plane, x, y, filter, check);
		if (object != null)
			this.unlinkObject(object);
	}

	/** Draws a marker entity on the tiles it covers, like any other object. */
	public boolean drawLoc(StaticLocEntity marker, boolean temporary, byte check) {
		return this.addObject(marker, temporary, check);
	}

	/** Puts the pile of ground items of a tile (one per tile; a new one replaces the old). */
	public void addObject(int plane, int x, int y, int height, PointBlock pile, int check) {
		if (this.inScene(x, y))
			this.piles[plane][x][y] = pile;
	}

	/** Takes the pile of ground items off a tile and hands it back. */
	public PointBlock takeObjectAt(int plane, int x, int y, int check) {
		if (!this.inScene(x, y))
			return null;
		PointBlock pile = this.piles[plane][x][y];
		this.piles[plane][x][y] = null;
		return pile;
	}

	/**
	 * The entity of one kind on a tile: 0 a wall, 1 a wall decoration, 2 an object, 3 a ground
	 * decoration.
	 */
	public SceneBase getLocation(int plane, int kind, int x, int y, int check) {
		switch (kind) {
		case 0:
			return this.getWall(plane, x, y, check);
		case 1:
			return this.getWallDecoration(plane, x, y, (byte) 0);
		case 2:
			return this.getObject(plane, x, y, null, check);
		case 3:
			return this.findRegion(plane, x, y, check);
		default:
			return null;
		}
	}

	// The entity picked on a tile is looked for in this order: a wall decoration (getEntityAt),
	// an object (getEntityAtB), a wall (getEntityAtC), a ground decoration (getEntityAtD).
	public SceneBase getEntityAt(int plane, int x, int y, int check) {
		return this.getWallDecoration(plane, x, y, (byte) 0);
	}

	public AreaBlock getEntityAtB(int plane, int x, int y, Object filter, int check) {
		return this.getObject(plane, x, y, filter, check);
	}

	public SceneBase getEntityAtC(int plane, int x, int y, int check) {
		return this.getWall(plane, x, y, check);
	}

	public TileRegion getEntityAtD(int plane, int x, int y, byte check) {
		return this.findRegion(plane, x, y, check);
	}

	/**
	 * Moves the tiles of plane 1 at x, y down onto plane 0 (a bridge): every plane above shifts
	 * one down and the top plane gets a new empty tile; the old plane 0 tile hangs below as parent.
	 */
	public void mergeBridge(int x, int y, byte check) {
		// The old plane 0 tile is captured before the shift overwrites it.
		SpriteSlot below = this.tiles[0][x][y];
		int count = this.planeCount * 563332915;
		for (int plane = 0; plane < count - 1; ++plane) {
			SpriteSlot slot = this.tiles[plane][x][y] = this.tiles[plane + 1][x][y];
			if (slot != null)
				slot.mode = (byte) plane;
		}
		if (this.tiles[0][x][y] == null)
			this.tiles[0][x][y] = new SpriteSlot(0);
		this.tiles[0][x][y].parent = below;
		// The top plane is left empty. It is created again only on the next tileAt.
		this.tiles[count - 1][x][y] = null;
	}

	/**
	 * Starts the finishing of a build (SceneBuilder.markBridgeTiles, called once the terrain and
	 * the locs are placed, before the bridges are merged and the roof occluders added): shape
	 * caches filled before no longer match, as after finishDraw. The tiles, piles and lights just
	 * placed stay (each build makes a new scene, GameWorld.build, so none is left from an earlier
	 * one).
	 */
	public void beginBuild() {
		this.markValue += -9101189;
	}

	/** Lets every entity on the tiles drop its built models (after a change of graphics options). */
	public void release(byte check) {
		ScriptEntry2.releaseNodes(this.tiles, -1071509713);
	}

	/**
	 * Draws the scene for one frame with the current toolkit (judgement: the plainest walk the
	 * scene's members allow). The camera (drawX, drawY as height, drawZ, world units) and the
	 * window centre (tileX, tileZ) are kept for the entities' and the occluder's visibility tests,
	 * and the window's tiles inside the scene are marked visible. Then, plane by plane from 0 up
	 * to plane (exclusive), the plane's ground draws the visible window (groundFlag is its flag)
	 * and the entities of each visible tile draw themselves, in rings from the window's edge in
	 * to its centre (far to near); an entity covering several tiles draws once. First the
	 * occluder builds the frame's occlusion from the camera (render, with minType as the smallest
	 * occluder kind it takes), and a tile it answers hidden (checkTileVisibility) is left out with
	 * what stands on it. Without detailFlag (the detail option off) ground decorations are left
	 * out (judgement). cycle, tileSettings, the int arrays, planeByte and lastFlag are not read:
	 * no caller shows what they select.
	 */
	public void draw(int cycle, int drawX, int drawY, int drawZ, byte[][][] tileSettings, int[] hairColors,
			int[] minXs, int[] maxYs, int[] legColors, int[] headColors, int plane, byte planeByte, int tileX,
			int tileZ, boolean detailFlag, boolean groundFlag, int minType, boolean lastFlag) {
		RenderContext renderer = ComponentIds.modelCache;
		this.centerX = drawX * -783861279;
		this.centerY = drawZ * -832062583;
		this.groundLevel = drawY * 1033830549;
		this.baseX = tileX * 810601639;
		this.originX = this.baseX;
		this.baseY = tileZ * 1248679829;
		this.baseZ = this.baseY;
		this.originY = this.baseY;
		int radius = this.radius * 1148925631;
		for (int gridX = 0; gridX <= radius + radius; ++gridX) {
			for (int gridZ = 0; gridZ <= radius + radius; ++gridZ)
				this.visibleGrid[gridX][gridZ] = this.inScene(tileX - radius + gridX, tileZ - radius + gridZ);
		}
		// The occlusion must be built before the tile loop, because checkTileVisibility reads it.
		this.occluder.render(renderer, minType);
		// Compared by identity, so an entity on several tiles draws once, while distinct entities
		// that compare equal still each draw.
		java.util.Set<Scene> drawn = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<Scene, Boolean>());
		// Never walks past the planes the scene has.
		int planes = Math.min(plane, this.planeCount * 563332915);
		for (int level = 0; level < planes; ++level) {
			TileLayerBase ground = this.layers[level];
			if (ground != null)
				ground.applyVisibilityMaskA(tileX, tileZ, radius, this.visibleGrid, groundFlag, level);
			// Rings from the window edge inward draw far tiles before near ones.
			for (int ring = radius; ring >= 0; --ring) {
				for (int dx = -ring; dx <= ring; ++dx) {
					// Inside the ring's edge columns only its top and bottom tiles lie on the ring.
					int step = dx == -ring || dx == ring ? 1 : ring + ring;
					for (int dz = -ring; dz <= ring; dz += step) {
						int x = tileX + dx;
						int z = tileZ + dz;
						// visibleGrid is true only inside the scene, so the array indices below
						// stay in range.
						if (this.visibleGrid[radius + dx][radius + dz] && !this.occluder.checkTileVisibility(level, x, z)) {
							this.drawTile(renderer, this.tiles[level][x][z], drawn, detailFlag);
							this.drawEntity(renderer, this.piles[level][x][z], drawn);
						}
					}
				}
			}
		}
	}

	/**
	 * Draws the entities of one tile: the bridge base below it first, then the ground decoration,
	 * the walls, the wall decorations and the objects standing on it.
	 */
	void drawTile(RenderContext renderer, SpriteSlot slot, java.util.Set<Scene> drawn, boolean decorations) {
		if (slot == null)
			return;
		// The bridge base below is drawn first, so it lies under what the tile holds.
		this.drawTile(renderer, slot.parent, drawn, decorations);
		if (decorations)
			this.drawEntity(renderer, slot.secondKey, drawn);
		this.drawEntity(renderer, slot.firstFrame, drawn);
		this.drawEntity(renderer, slot.secondFrame, drawn);
		this.drawEntity(renderer, slot.lookup, drawn);
		this.drawEntity(renderer, slot.primaryKey, drawn);
		for (PooledNode node = slot.owner; node != null; node = node.nextFree)
			this.drawEntity(renderer, node.payload, drawn);
	}

	/** Draws one entity through its own draw, once per frame; its hit record goes back to the pool. */
	void drawEntity(RenderContext renderer, Scene entity, java.util.Set<Scene> drawn) {
		// add answers false for an entity already drawn this frame.
		if (entity == null || !drawn.add(entity))
			return;
		CollisionCheck check = entity.getNode(renderer, (byte) 0);
		if (check != null)
			CollisionCheck.recycle(check);
	}

	/** Starts a new draw: shape caches filled in an earlier draw no longer match. */
	public void finishDraw(int check) {
		this.markValue += -9101189;
	}

	/**
	 * Lays a model's ground tile (Tile, what Model3.pushTransform gives) at fine position x, z on
	 * the grounds of the planes from 0 to level. Each ground first tests whether it takes the
	 * tile; used, when given, keeps per plane whether it did, so removeTile takes it off those
	 * grounds only.
	 */
	public void addTile(Tile tile, byte level, int x, int z, boolean[] used, int check) {
		if (tile == null)
			return;
		// Planes beyond the ground array are skipped even when level reaches them.
		for (int plane = 0; plane <= level && plane < this.layers.length; ++plane) {
			TileLayerBase ground = this.layers[plane];
			if (ground == null)
				continue;
			int y = ground.getHeight(x, z, (byte) -1);
			boolean takes = ground.canPlaceAt(tile, x, y, z, 0, false);
			// A short used array records only the planes it has room for.
			if (used != null && plane < used.length)
				used[plane] = takes;
			if (takes)
				ground.NA(tile, x, y, z, 0, false);
		}
	}

	/** Takes a tile laid by addTile off the grounds it was laid on (all of 0..level when used is null). */
	public void removeTile(Tile tile, byte level, int x, int z, boolean[] used, int check) {
		if (tile == null)
			return;
		for (int plane = 0; plane <= level && plane < this.layers.length; ++plane) {
			TileLayerBase ground = this.layers[plane];
			// Planes the tile was not laid on are skipped. Without used, every plane with a ground
			// is tried.
			if (ground == null || used != null && plane < used.length && !used[plane])
				continue;
			ground.UA(tile, x, ground.getHeight(x, z, (byte) -1), z, 0, false);
		}
	}
}
