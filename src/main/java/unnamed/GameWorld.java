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

	GameWorld(CacheManager locTypes, int width, int length) {
		this.locTypes = locTypes;
		this.width = width;
		this.length = length;
		this.base = new Coord(0, 0, 0);
		this.mode = FlagPair.neither;
		this.bounds = new BoxSize();
		this.tileSettings = new CollisionMap(LEVELS, width, length);
		this.collisionMaps = new CollisionMap2[LEVELS];
		for (int level = 0; level < LEVELS; level++)
			this.collisionMaps[level] = CollisionMap2.create(width, length);
	}

	// The scene graph.

	public Actor2 getScene(int guard) {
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
		this.environment = new SceneGrid(ByteIntSetting.modelCache, this.width >> 3, this.length >> 3);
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
		this.scene = null;
		this.region = null;
		this.mapElements = null;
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
		this.queue(new ClientState3(this.mode, null), guard);
	}

	/** The same refresh under the name the settings handlers and the log-out call it by. */
	public void reset(int guard) {
		this.refresh(guard);
	}
}
