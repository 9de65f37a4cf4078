package unnamed;

public abstract class Scene extends SceneNode {
	public LineHitbox[] slots;
	Scene parent2;
	public Actor2 grid;
	/**
	 * The same owner as grid. The tile entities read it under these names (its visibility window
	 * as Collision, its grounds and layers as World2, its tiles and height maps as world); all of
	 * them always hold one object.
	 */
	final Actor2 Collision;
	final Actor2 World2;
	final Actor2 world;
	public byte mode;
	int extraIndex;
	public byte plane;
	/**
	 * Where the element's hit checks stand in an EntryQueue, higher first. Stored encoded: read as
	 * priority * -606541187, written as value * 688348885.
	 */
	int priority;

	public abstract int getMaxHeight();

	abstract boolean tryPlace(RenderContext renderer, int x, int y, int z);

	int getZeroOffset(int check) {
		return 0;
	}

	abstract boolean isBlocked(int check);

	public abstract int getSize2();

	abstract boolean canMerge(int check);

	abstract void applyMove(RenderContext renderer, SceneBase other, int x, int y, int z, boolean flag,
							int check);

	/**
	 * When random is at or below 1058587614, this returns before filling any slot, leaving the
	 * whole new array null.
	 */
	void allocSlots(int nodeCount, int random) {
		this.slots = new LineHitbox[nodeCount];

		for (int i = 0; i < slots.length; i++) {
			if (random <= 1058587614) {
				return;
			}

			this.slots[i] = new LineHitbox();
		}

	}

	abstract CollisionCheck getNode(RenderContext renderer, byte check);

	/**
	 * Replaces any existing slots with nodeCount fresh hitboxes. A count of 0 gives an empty
	 * array.
	 */
	void allocSlotsDefault(int nodeCount) {
		this.slots = new LineHitbox[nodeCount];

		for (int i = 0; i < slots.length; i++) {

			this.slots[i] = new LineHitbox();
		}

	}

	public abstract CircularHitBox getTile(RenderContext renderer, int level);

	abstract int countPaths(Sprite[] entities, int check);

	abstract boolean canStep(RenderContext renderer, int check);

	/**
	 * Always the negation of computeHeight.
	 */
	public int getNegativeHeight() {
		return -this.computeHeight(1015942883);
	}

	public abstract int computeHeight(int check);

	/**
	 * The cell packs up to four 16-bit link numbers, lowest bits first. A 0 ends the list, and
	 * numbers are 1-based into the grid's oscillators. For example, packed 0x00050002 yields
	 * nodes 1 and 4, then stops. arr needs room for 4.
	 */
	int collectLinks(int x, int y, Sprite[] arr, byte b) {
		long packedLinks = this.grid.tileEntries[this.plane][x][y];
		int size = 0;

		for (long shift = 0L; shift <= 48L; shift += 16L) {
			int link = (int) ((packedLinks >> (int) (shift) & 65535L));
			if (link <= 0) {
				break;
			}

			Oscillator node = this.grid.oscillators[link - 1];
			arr[size++] = node.sprite;
		}

		// Clears the unused tail so stale entries from an earlier call are not read.
		for (int j = size; j < 4; j++) {
			if (b <= 0) {
				while (true) {}
			}

			arr[j] = null;
		}

		// Between 0 and 4.
		return size;
	}

	public int getNegativeHeightAlt(byte check) {
		return -this.computeHeight(1724853943);
	}

	abstract boolean isReachable(RenderContext renderer);

	abstract boolean isFull();

	abstract boolean isEmpty2();

	abstract int countLinks(Sprite[] entities);

	public abstract int getDepth();

	public abstract int getLevel();

	abstract boolean hasFlag(byte flag);

	abstract int countSegments(Sprite[] entities);

	void allocSlotsAlt(int nodeCount) {
		this.slots = new LineHitbox[nodeCount];

		for (int i = 0; i < slots.length; i++) {
			this.slots[i] = new LineHitbox();
		}

	}

	public abstract CircularHitBox getSouthTile(RenderContext renderer);

	public abstract CircularHitBox getNorthTile(RenderContext renderer);

	public abstract CircularHitBox getWestTile(RenderContext renderer);

	abstract void setLevel(int level);

	abstract void linkNeighbor(RenderContext renderer, SceneBase other, int x, int y,
							   int z, boolean flag);

	public int getNegativeDepth() {
		return -this.computeHeight(995441026);
	}

	abstract CollisionCheck getNodeNorth(RenderContext renderer);

	abstract CollisionCheck getNodeSouth(RenderContext renderer);

	abstract CollisionCheck getNodeEast(RenderContext renderer);

	abstract boolean isLocked();

	abstract void clearTile(RenderContext renderer);

	abstract boolean isActive();

	/**
	 * Where the element stands in the scene: its world transform (rotation, then translation),
	 * rebuilt from the local transform and the parents' when it has changed. Callers only read it.
	 */
	public Matrix getTransform() {
		return getWorldTransform();
	}

	/** getTile under the name the tile entries use for their hit tests. */
	public CircularHitBox getBounds(RenderContext renderer, int level) {
		return getTile(renderer, level);
	}

	/** getTransform under the name the tile regions use. */
	public Matrix getActor() {
		return getTransform();
	}

	/** getTransform under the name the tile entities use. */
	public Matrix getPosition() {
		return getTransform();
	}

	/** getTransform under the name the placed locations use. */
	public Matrix getPlacement() {
		return getTransform();
	}

	/** getTransform under the name the static loc entities use. */
	public Matrix getMatrix() {
		return getTransform();
	}

	/** getTransform under the name the decorations use. */
	public Matrix getLocation() {
		return getTransform();
	}

	/** getTransform under the name the sound code uses for the listener and source positions. */
	public Matrix getCamera() {
		return getTransform();
	}

	/** Moves the element to this position: its local translation, with the cached transforms marked stale. */
	void setLocation(Location location) {
		Location translation = getLocal().translation;
		translation.x = location.x;
		translation.y = location.y;
		translation.z = location.z;
		markAllDirty();
		if (firstChild != null) {
			firstChild.markDirty();
		}
	}

	/** Turns the element to this orientation: its local rotation, with the cached transforms marked stale. */
	void setRotation(Quaternion rotation) {
		getLocal().rotation.setFrom(rotation);
		markAllDirty();
		if (firstChild != null) {
			firstChild.markDirty();
		}
	}

	/** isActive with the check argument of the callers. */
	boolean isActive(int guard) {
		return isActive();
	}

	abstract boolean checkBounds(RenderContext renderer, int x, int y);

	Scene(Actor2 grid) {
		this.grid = grid;
		this.Collision = grid;
		this.World2 = grid;
		this.world = grid;
	}

	abstract boolean isDirty();

	abstract void linkPrevious(RenderContext renderer, SceneBase other, int x, int y,
							   int z, boolean flag);

	int getBaseOffset() {
		return 0;
	}

	abstract boolean isSet(int check);

	abstract void resetState();

	int getBaseIndex() {
		return 0;
	}

	abstract boolean checkPlacement(RenderContext renderer, int x, int y);

	abstract int countExits(Sprite[] entities);

	/**
	 * A null renderable gives null instead of a model.
	 */
	static CircularHitBox createTile(int x, int y, int z, RenderBase2 renderable) {
		return renderable != null
				? new CircularHitBox(x, y, z, renderable.getCount2(), renderable.getWidth(),
				renderable.getFrame(), renderable.getMaxDepth(),
				renderable.getX(), renderable.getY(), renderable.getZ())
				: null;
	}

	abstract void updateTile(RenderContext renderer);

	abstract boolean hasChildren();

	abstract boolean canEnter(RenderContext renderer);

	abstract CollisionCheck getNodeWest(RenderContext renderer);

	abstract boolean isVisible();

	/**
	 * Same unpacking as collectLinks: 16-bit 1-based links, lowest first, stopping at 0, tail
	 * nulled. outArr must hold at least 4 entries.
	 */
	int collectNeighbors(int x, int y, Sprite[] outArr) {
		long packedLinks = this.grid.tileEntries[this.plane][x][y];
		int size = 0;

		for (long shift = 0L; shift <= 48L; shift += 16L) {
			int link = (int) ((packedLinks >> (int) (shift) & 65535L));
			if (link <= 0) {
				break;
			}

			Oscillator node = this.grid.oscillators[link - 1];
			outArr[size++] = node.sprite;
		}

		for (int j = size; j < 4; j++) {
			outArr[j] = null;
		}

		return size;
	}

	abstract boolean isOpen();

	abstract void flush();

	/**
	 * With a null renderable, dest keeps its previous bounds.
	 */
	static void fillTile(CircularHitBox dest, int x, int y, int z, RenderBase2 renderable) {
		if (null != renderable) {
			dest.initBounds(x, y, z, renderable.getCount2(), renderable.getWidth(),
					renderable.getFrame(), renderable.getMaxDepth(), renderable.getX(),
					renderable.getY(), renderable.getZ());
		}
	}

	static CircularHitBox createTileCopy(int x, int y, int z, RenderBase2 renderable) {
		return renderable != null
				? new CircularHitBox(x, y, z, renderable.getCount2(), renderable.getWidth(), renderable.getFrame(),
				renderable.getMaxDepth(), renderable.getX(), renderable.getY(), renderable.getZ())
				: null;
	}

	void allocSlotsLast(int nodeCount) {
		this.slots = new LineHitbox[nodeCount];

		for (int i = 0; i < slots.length; i++) {
			this.slots[i] = new LineHitbox();
		}

	}

	abstract void prepare(RenderContext renderer, byte check);

	/**
	 * Target and type are set on the frame only for the dispatch. Resetting them afterwards keeps
	 * the frame from holding the target. If dispatch throws, neither is reset.
	 */
	public static void sendState(CacheMeta def, int constId, int extra, Actor target, int type, int vidRef) {
		ScriptState state = RegionFactory.acquireFrame(-947816869);
		state.canvas = target;
		state.lastResult = -1085207865 * type;
		CommandDispatcher.dispatch(def, constId, extra, state, (short) -319);
		state.canvas = null;
		state.lastResult = 1085207865;
	}
}
