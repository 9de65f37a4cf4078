package unnamed;

/**
 * The loaded world: its scene, the base tile of the scene, its size in tiles, the tile settings
 * and collision of every level, the loc definitions, the build mode and the recolour box of the
 * current build. The scene is null until a map has been built into it, and callers test for
 * that. Many callers reach the same member under different names; each name below hands back
 * the same state.
 */
public class GameWorld {

	/** Number of levels in a scene. */
	static final int LEVELS = 4;

	/** The scene graph the map is built into; null until a map has been built. */
	Actor2 scene;

	/** World tile of the scene's (0, 0) corner. */
	Coord base;

	/** Scene size in tiles, along x and along y. */
	int width;
	int length;

	/** Per-level tile settings (bridge, roof and no-move bits), indexed [level][x][y]. */
	CollisionMap tileSettings;

	/** Movement collision of each level. */
	CollisionMap2[] collisionMaps;

	/** Loc definitions of the world. */
	CacheManager locTypes;

	/** How the current map was built: FlagPair.primaryOnly for a plain region build. */
	FlagPair mode;

	/** Recolour box of the current build. */
	BoxSize bounds;

	/**
	 * The environment (sky, lighting and fog) of the scene's 8x8-tile blocks, blended as the local
	 * player moves between them.
	 */
	SceneGrid environment;

	/**
	 * The builder of the current map region, which adds and removes single locs after the build;
	 * null while no region has been built.
	 */
	SceneBuilder region;

	/**
	 * The map elements (minimap and world-map markers) placed in the area of the current build:
	 * each key packs level << 28 | x << 14 | y in world tiles, its value is the element's id.
	 * Null while no map has been built.
	 */
	IntPairList mapElements;

	/**
	 * Distances of the near and far clip planes the scene is drawn between, in scene units; the
	 * projections built for it (ScreenMode3.benchmarkRender, SceneObjectSpawn.renderRect) take
	 * them, EntityRenderer's component models pushing the far one back by their zoom. They start
	 * at the depth range the renderers start with (BufferBank.NEAR/FAR).
	 */
	int nearPlane = (int) BufferBank.NEAR;
	int farPlane = (int) BufferBank.FAR;

	/**
	 * locTypes may be null at this point. add sets it later, and clear and flush need it set.
	 * scene, region, mapElements and environment stay null until a build.
	 */
	GameWorld(CacheManager locTypes, int width, int length) {
		this.locTypes = locTypes;
		this.width = width;
		this.length = length;
		this.base = new Coord(0, 0, 0);
		this.mode = FlagPair.neither;
		this.bounds = new BoxSize();
		// The settings are sized [LEVELS][width][length], matching every collision map made below.
		this.tileSettings = new CollisionMap(LEVELS, width, length);
		this.collisionMaps = new CollisionMap2[LEVELS];
		for (int level = 0; level < LEVELS; level++)
			this.collisionMaps[level] = CollisionMap2.create(width, length);
	}

	// The scene graph.

	public Actor2 getScene(int guard) {
		// Every getter in these groups ignores guard and returns the field itself; scene may be
		// null.
		return this.scene;
	}

	public Actor2 getActor(int guard) {
		return this.scene;
	}

	public Actor2 getTerrain(int guard) {
		return this.scene;
	}

	public Actor2 getLocationStore(int guard) {
		return this.scene;
	}

	public Actor2 getLocationScene(int guard) {
		return this.scene;
	}

	public Actor2 getLocationLayer(int guard) {
		return this.scene;
	}

	public Actor2 getRenderScene(int guard) {
		return this.scene;
	}

	public Actor2 getCurrent(int guard) {
		return this.scene;
	}

	public Actor2 current(int guard) {
		return this.scene;
	}

	public Actor2 getRoot(int guard) {
		return this.scene;
	}

	public Actor2 findScene(int guard) {
		return this.scene;
	}

	public Actor2 getPlane(int guard) {
		return this.scene;
	}

	public Actor2 getLayer(int guard) {
		return this.scene;
	}

	public Actor2 getRenderContext(int guard) {
		return this.scene;
	}

	public Actor2 getTimestamp(int guard) {
		return this.scene;
	}

	public Actor2 loadTable(int guard) {
		return this.scene;
	}

	/** The scene a new actor is made in (TypedValue's player update). */
	public Actor2 lookup(int guard) {
		return this.scene;
	}

	// The base tile.

	public Coord getBase(int guard) {
		// selectState and swapMap replace this object, so a reference held across a build goes
		// stale.
		return this.base;
	}

	public Coord getBaseCoord(int guard) {
		return this.base;
	}

	public Coord getBaseCoordinates(int guard) {
		return this.base;
	}

	public Coord getCoordinates(int guard) {
		return this.base;
	}

	public Coord getOrigin(int guard) {
		return this.base;
	}

	public Coord getCoord(int guard) {
		return this.base;
	}

	public Coord getPosition(int guard) {
		return this.base;
	}

	public Coord getLevelAt(int guard) {
		return this.base;
	}

	public Coord tileAt(int guard) {
		return this.base;
	}

	public Coord resolve(int guard) {
		return this.base;
	}

	// Size in tiles along x.

	public int getWidth(byte guard) {
		return this.width;
	}

	public int getSizeX(byte guard) {
		return this.width;
	}

	public int getSize(byte guard) {
		return this.width;
	}

	public int getWidthLimit(byte guard) {
		return this.width;
	}

	// Size in tiles along y.

	public int getHeight(byte guard) {
		return this.length;
	}

	public int getLength(byte guard) {
		return this.length;
	}

	public int getSizeY(byte guard) {
		return this.length;
	}

	public int getSizeZ(byte guard) {
		return this.length;
	}

	public int getDepth(byte guard) {
		return this.length;
	}

	public int getHeightLimit(byte guard) {
		return this.length;
	}

	// Tile settings.

	public CollisionMap getCollisionMap(byte guard) {
		return this.tileSettings;
	}

	public CollisionMap getTileFlags(byte guard) {
		return this.tileSettings;
	}

	public CollisionMap getMapFlags(byte guard) {
		return this.tileSettings;
	}

	public CollisionMap getTileSettings(byte guard) {
		return this.tileSettings;
	}

	public CollisionMap getCollision(byte guard) {
		return this.tileSettings;
	}

	/** The raw settings bytes, indexed [level][x][y]. */
	public byte[][][] getTileSettings(int guard) {
		return this.tileSettings.flags;
	}

	public byte[][][] getFlags(int guard) {
		return this.tileSettings.flags;
	}

	// Movement collision.

	public CollisionMap2 getCollisionFlags(int level, int guard) {
		// level must be 0 to 3, or the array access throws.
		return this.collisionMaps[level];
	}

	/** The collision of the given level, which the path finder routes through. */
	public CollisionMap2 getPlaneIndex(int level, int guard) {
		return this.collisionMaps[level];
	}

	public CollisionMap2 getFlagMap(int level, int guard) {
		return this.collisionMaps[level];
	}

	/** The local player's level for the route from its tile to a clicked one (SceneEntity). */
	public CollisionMap2 getTile(int level, int guard) {
		return this.collisionMaps[level];
	}

	// Loc definitions.

	public CacheManager getLocCache(int guard) {
		return this.locTypes;
	}

	public CacheManager getCacheManager(int guard) {
		return this.locTypes;
	}

	public CacheManager getTileCache(int guard) {
		return this.locTypes;
	}

	public CacheManager getTileTypes(int guard) {
		return this.locTypes;
	}

	public CacheManager getMap(int guard) {
		return this.locTypes;
	}

	public CacheManager getGrid(int guard) {
		return this.locTypes;
	}

	/** The loc definitions whose members-only filter the login sets. */
	public CacheManager getFilter(int guard) {
		return this.locTypes;
	}

	// Build mode and recolour box.

	public FlagPair getMode(int guard) {
		return this.mode;
	}

	public FlagPair getFlagPair(int guard) {
		return this.mode;
	}

	public BoxSize getBounds(int guard) {
		return this.bounds;
	}

	public BoxSize getBoxSize(int guard) {
		return this.bounds;
	}

	// The environment grid.

	public SceneGrid getEnvironment(int guard) {
		return this.environment;
	}

	/**
	 * Builds the environment grid again over the renderer just made (its chunks and sky models
	 * belong to one renderer), one cell per 8x8 tiles; a blend in progress carries on from the
	 * old grid.
	 */
	public void resetAll(byte guard) {
		SceneGrid previous = this.environment;
		// Cells cover 8x8 tiles, and the shift drops any remainder: a width of 100 gives 12 cells,
		// leaving the last 4 tiles uncovered.
		this.environment = new SceneGrid(ByteIntSetting.modelCache, this.width >> 3, this.length >> 3);
		// The first call has no old grid, so it starts fresh.
		if (previous != null)
			this.environment.copyFrom(previous, 0);
	}

	// Clip planes.

	public int getClipX(byte guard) {
		return this.nearPlane;
	}

	public int getViewWidth(byte guard) {
		return this.nearPlane;
	}

	public int getOriginX(byte guard) {
		return this.nearPlane;
	}

	public int getClipY(byte guard) {
		return this.farPlane;
	}

	public int getViewHeight(byte guard) {
		return this.farPlane;
	}

	public int getOriginY(byte guard) {
		return this.farPlane;
	}

	// The region builder.

	public SceneBuilder getRegion(int guard) {
		return this.region;
	}

	/**
	 * The height offsets of one level's tiles that the map data (opcode 129) set for the current
	 * build, in units of 32 (the particle code lifts what stands on a tile by it); null while no
	 * region is built or the map set none on that level.
	 */
	public byte[][] getHeightOffsets(int level, int guard) {
		// Either builder or offsets may be absent; level must be 0 to 3.
		if (this.region == null || this.region.sizeY == null)
			return null;
		return this.region.sizeY[level];
	}

	public IntPairList getPairList(int guard) {
		return this.mapElements;
	}

	/** Movement collision of one level, which loc changes update. */
	public CollisionMap2 getHeights(int level, int guard) {
		return this.collisionMaps[level];
	}

	// Loc definitions handed over at start-up.

	/**
	 * Takes the loc definition loader that the start-up builds once its archives are open; the
	 * world is made before that (client.createWorld) without one. get(16711935) and the other
	 * loc-cache getters hand it back.
	 */
	public void add(CacheManager locTypes, int guard) {
		this.locTypes = locTypes;
	}

	public CacheManager get(int guard) {
		return this.locTypes;
	}

	// Dropping cached definitions.

	/**
	 * Empties the loc definition caches; every loc definition loads again on its next use.
	 */
	public void clear(byte guard) {
		// This throws if no loc definitions have been handed over yet.
		this.locTypes.resetCaches((byte) 0);
	}

	public void clear(int guard) {
		this.clear((byte) 0);
	}

	/**
	 * Flushes the shared loc definitions: entries no longer in use leave the caches, the rest
	 * stay.
	 */
	public void flush(int guard) {
		this.locTypes.clearEntries(0);
	}

	/**
	 * Drops the map built for the last region (its scene graph, region builder and map elements)
	 * when the client leaves the game; the next build request makes them anew.
	 */
	public void clearScene(int guard) {
		// Loc definitions, tile settings and collision are kept; only the built map is dropped.
		this.scene = null;
		this.region = null;
		this.mapElements = null;
	}

	// Building the map of a request (the request worker's world).

	/** Half width, in tiles, of the visibility window of a scene built here (judgement). */
	static final int VIEW_RADIUS = 25;

	/**
	 * The map archive the region files are read from (slot 5, judgement): in each region's group
	 * file 0 is the terrain and file 1 the loc list, the loc list under the region's map keys.
	 */
	static final int TERRAIN_FILE = 0;
	static final int LOCS_FILE = 1;

	/** The request being built; null once its map is built. */
	ClientState3 pending;

	/**
	 * Groups of the 64x64-tile regions the request covers (regionX << 8 | regionY), their keys,
	 * and the terrain and loc files fetched for them so far.
	 */
	int[] regionGroups;
	int[][] regionKeys;
	byte[][] terrainFiles;
	byte[][] locFiles;
	boolean[] fetched;

	/**
	 * Takes a map build request: reads from its data the chunk the map is centred on and the map
	 * keys of the regions it covers (chunk x, chunk y, key count, then four ints a region, as the
	 * region rebuild packet lists keys: judgement), and lists the regions whose files isReady
	 * fetches before it builds. A request without data builds the current area again.
	 */
	public void selectState(ClientState3 request, int guard) {
		// The build mode is taken even when the request carries no data.
		this.mode = request.flags;
		BitReader data = request.source;
		if (data != null) {
			// The read order must match the packet: chunk x, chunk y, key count, then four ints
			// per region.
			int chunkX = data.readUnsignedShort(0);
			int chunkY = data.readUnsignedShort(0);
			int keyCount = data.readUnsignedShort(0);
			int[][] keys = new int[keyCount][4];
			for (int index = 0; index < keyCount; index++) {
				for (int part = 0; part < 4; part++)
					keys[index][part] = data.readInt(0);
			}
			// This replaces the shared key table. A request without data reuses whatever keys were
			// read last.
			RegionKeys.keys = keys;
			// This centres the area on the chunk. For example, chunk x 400 with a width of 104
			// gives (400 - 6) << 3 = 3152.
			this.base = new Coord(0, (chunkX - (this.width >> 4)) << 3, (chunkY - (this.length >> 4)) << 3);
		}
		// base.x and base.y are always read through these multipliers in this class.
		int baseX = this.base.x * -631072051;
		int baseY = this.base.y * -202071359;
		int firstX = baseX >> 6;
		int firstY = baseY >> 6;
		// With base x 3152 and width 104, regions run from 3152 >> 6 = 49 to 3255 >> 6 = 50. Two
		// columns by two rows gives 4 regions.
		int lastX = (baseX + this.width - 1) >> 6;
		int lastY = (baseY + this.length - 1) >> 6;
		int count = (lastX - firstX + 1) * (lastY - firstY + 1);
		this.regionGroups = new int[count];
		this.regionKeys = new int[count][];
		this.terrainFiles = new byte[count][];
		this.locFiles = new byte[count][];
		this.fetched = new boolean[count];
		int index = 0;
		for (int regionX = firstX; regionX <= lastX; regionX++) {
			for (int regionY = firstY; regionY <= lastY; regionY++) {
				// regionY must fit in 8 bits or it spills into regionX. For example, 49 and 50
				// give 12594.
				this.regionGroups[index] = regionX << 8 | regionY;
				// Keys are matched by position, so the packet must list regions x-major like this
				// loop. Regions beyond the key list get null keys.
				if (RegionKeys.keys != null && index < RegionKeys.keys.length)
					this.regionKeys[index] = RegionKeys.keys[index];
				index++;
			}
		}
		// pending is set last, once every array is sized, so isReady never sees half-built lists.
		this.pending = request;
	}

	/**
	 * Fetches the files the selected request still lacks and, once every region's files are in
	 * (a region the archive doesn't hold counts as empty), builds the map; true once the map of
	 * the last selected request is built.
	 */
	public boolean isReady(byte guard) {
		if (this.pending == null)
			return true;
		Archive maps = ArchiveRef5.archive5;
		// An archive that is not yet loaded returns false, and the next call tries again.
		if (maps == null || !maps.ensureLoaded(16711935))
			return false;
		boolean all = true;
		for (int index = 0; index < this.regionGroups.length; index++) {
			if (this.fetched[index])
				continue;
			int group = this.regionGroups[index];
			// A file is asked for only while it is missing; a null result is retried on a later
			// call.
			if (maps.isValidSlot(group, TERRAIN_FILE) && this.terrainFiles[index] == null)
				this.terrainFiles[index] = maps.getFile(group, TERRAIN_FILE);
			if (maps.isValidSlot(group, LOCS_FILE) && this.locFiles[index] == null)
				this.locFiles[index] = maps.readFile(group, LOCS_FILE, this.regionKeys[index], 553486361);
			// A slot the archive does not hold counts as fetched, so that region builds as empty.
			this.fetched[index] = (this.terrainFiles[index] != null || !maps.isValidSlot(group, TERRAIN_FILE))
					&& (this.locFiles[index] != null || !maps.isValidSlot(group, LOCS_FILE));
			// There is no early exit, so every missing region is requested in the same call.
			all &= this.fetched[index];
		}
		if (!all)
			return false;
		// The map is built before pending clears and swapped after, so the game world only ever
		// receives a finished map.
		this.build();
		this.pending = null;
		// No swap happens when this is the game world itself.
		if (client.world != null && client.world != this)
			this.swapMap(client.world);
		return true;
	}

	/**
	 * Exchanges the built map (scene, region builder, base tile, tile settings, collision, build
	 * mode and map elements) with the game's world, so the map built here on the worker's world
	 * is the one the game draws, and the worker builds the next request over the old one; each
	 * world keeps its own loc definitions (judgement).
	 */
	void swapMap(GameWorld other) {
		// width, length, environment and loc definitions are not swapped. Both worlds must be the
		// same size for the swapped arrays to fit.
		Actor2 scene = other.scene;
		other.scene = this.scene;
		this.scene = scene;
		SceneBuilder region = other.region;
		other.region = this.region;
		this.region = region;
		// After this, base holds the game's old base and other.base the new one. A player at local
		// x 52 with bases 3152 to 3200 moves to 4.
		Coord base = other.base;
		other.base = this.base;
		this.base = base;
		// The local player keeps its tile as the base moves: placed again relative to the new base
		// (SlotContext.teleportTo), as the login placed it relative to the old one.
		if (other == client.world && ClientHolder.localPlayer != null && base != null && other.base != null)
			ClientHolder.localPlayer.teleportTo(ClientHolder.localPlayer.historyX[0] + (base.x * -631072051 - other.base.x * -631072051),
					ClientHolder.localPlayer.historyY[0] + (base.y * -202071359 - other.base.y * -202071359));
		CollisionMap tileSettings = other.tileSettings;
		other.tileSettings = this.tileSettings;
		this.tileSettings = tileSettings;
		CollisionMap2[] collisionMaps = other.collisionMaps;
		other.collisionMaps = this.collisionMaps;
		this.collisionMaps = collisionMaps;
		FlagPair mode = other.mode;
		other.mode = this.mode;
		this.mode = mode;
		IntPairList mapElements = other.mapElements;
		other.mapElements = this.mapElements;
		this.mapElements = mapElements;
	}

	/**
	 * Builds the fetched regions into a new scene: the terrain of every region at its place in the
	 * area, then each level's ground (the renderer's createMap over the builder's heights and
	 * colours, tiles of 512 units) in the scene, then the locs, then the bridges and roof
	 * occluders; the collision and tile settings start empty for the new map.
	 */
	void build() {
		RenderContext renderer = ByteIntSetting.modelCache;
		// Each build starts with empty settings and collision, which the loc reads below fill.
		this.tileSettings = new CollisionMap(LEVELS, this.width, this.length);
		for (int level = 0; level < LEVELS; level++)
			this.collisionMaps[level] = CollisionMap2.create(this.width, this.length);
		TileLayerBase[] grounds = new TileLayerBase[LEVELS];
		// The grounds array is filled later by the ground loop; the scene holds this same array.
		Actor2 built = new Actor2(this, LEVELS, this.width, this.length, VIEW_RADIUS, grounds);
		SceneBuilder builder = new SceneBuilder(built, this.locTypes, this.width, this.length, LEVELS, false,
				this.tileSettings, this.environment);
		int baseX = this.base.x * -631072051;
		int baseY = this.base.y * -202071359;
		for (int index = 0; index < this.regionGroups.length; index++) {
			// A region with no terrain is skipped, and its tiles stay marked as not yet loaded.
			if (this.terrainFiles[index] == null)
				continue;
			int group = this.regionGroups[index];
			// This is the offset in scene tiles. Group 12594 with base x 3152 gives 3136 - 3152 =
			// -16, and the clamp below keeps x within 0..width-1.
			int regionX = ((group >> 8) << 6) - baseX;
			int regionY = ((group & 0xff) << 6) - baseY;
			Buffer terrain = new Buffer(this.terrainFiles[index]);
			builder.loadTerrainTiles(terrain, regionX, regionY);
			builder.loadLandscapeRegionPlain(renderer, terrain, regionX, regionY, 0);
			// The region's terrain is in, so its tiles are no longer marked as not yet loaded.
			for (int level = 0; level < LEVELS; level++)
				for (int x = Math.max(0, regionX); x < Math.min(this.width, regionX + 64); x++)
					for (int y = Math.max(0, regionY); y < Math.min(this.length, regionY + 64); y++)
						this.collisionMaps[level].releaseOccupied(x, y);
		}
		for (int level = 0; level < LEVELS; level++) {
			// This runs only after every region's terrain is in, so each level's heights and
			// colours are complete.
			HeightMap ground = renderer.createMap(this.width, this.length, builder.worldKey[level],
					builder.tileColours[level], 512, 0, 0);
			// Any other result type leaves that level's ground null.
			if (ground instanceof TileLayerBase)
				grounds[level] = built.layers[level] = (TileLayerBase) ground;
		}
		// Locs are placed after the grounds exist.
		for (int index = 0; index < this.regionGroups.length; index++) {
			if (this.locFiles[index] == null)
				continue;
			int group = this.regionGroups[index];
			builder.readLocations(renderer, this.locFiles[index], ((group >> 8) << 6) - baseX,
					((group & 0xff) << 6) - baseY, this.collisionMaps, (short) 0);
		}
		// Bridges are marked last, once every loc is placed.
		builder.markBridgeTiles(renderer, false, -500000000);
		// The scene and builder are published only when complete.
		this.scene = built;
		this.region = builder;
		// Only the file buffers are dropped; the group and key lists stay until the next
		// selectState.
		this.terrainFiles = null;
		this.locFiles = null;
	}

	// Build requests.

	/**
	 * Hands a map build request (a rebuild packet's data, or none to rebuild from the current
	 * state) to the shared loader, whose worker runs the requests one at a time in order.
	 */
	public void queue(ClientState3 request, int guard) {
		RenderBase.sharedLoader.enqueue(request, guard);
	}

	public void setState(ClientState3 request, int guard) {
		this.queue(request, guard);
	}

	/**
	 * Refreshes the scene map after a setting it depends on has changed: asks for a rebuild of
	 * the current map in the mode it was built in, with no new data.
	 */
	public void refresh(int guard) {
		// With no data, selectState keeps the current base and the last key table.
		this.queue(new ClientState3(this.mode, null), guard);
	}

	/**
	 * After the renderer is replaced (SpriteDrawer), the scene built over the old one is built
	 * again over the new one: a rebuild of the current map (judgement: the scene's ground and
	 * models belong to the renderer they were made with).
	 */
	public void flushAll(byte guard) {
		// Nothing is queued while no map has been built.
		if (this.scene != null)
			this.refresh(0);
	}

	/**
	 * Puts tile flags in place for a new mode (Tables2): the given bytes, or with none the current
	 * map is built again, which reads its own flags from the map files (judgement).
	 */
	public void loadScene(byte[][][] flags, byte guard) {
		// The given array replaces the current one and must be sized [LEVELS][width][length].
		if (flags != null)
			this.tileSettings.flags = flags;
		else if (this.scene != null)
			this.refresh(0);
	}

	/** The same refresh under the name the settings handlers and the log-out call it by. */
	public void reset(int guard) {
		this.refresh(guard);
	}
}
