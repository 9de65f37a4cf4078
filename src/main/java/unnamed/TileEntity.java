/*
 * Models a scene entity fixed to one tile, placed at a world Location on a plane with a mode and a
 * footprint size. Every tile query turns world x and z into tile indices by right-shifting by the
 * grid's tile shift. Link counting goes through collectLinks, and the enter and reach checks go to
 * grid.occluder with the entity's mode and computed height. Visibility comes from
 * grid.visibleTiles indexed relative to the grid base. Each move or relink operation throws
 * IllegalStateException because the entity never changes tile. The static adjustStack compares and
 * updates values on a ScriptState.
 */
package unnamed;

public abstract class TileEntity extends SceneBase {
	
	/**
	 * Footprint sizes are narrowed to short in the constructor, so values outside the short range
	 * wrap.
	 */
	protected short sizeY;
	protected short sizeX;

	/** The loc id of the wall or decoration (its ChannelBuffer getValue), as the tile interaction code reads it. */
	public abstract int getValue(int guard);

	@Override
	final boolean isBlocked(int unused) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("akx.bf(").append(')').toString());
		}
	}

	@Override
	int countPaths(Sprite[] sprites, int end) {
		try {
			// World coordinates become tile indices by an arithmetic right shift. If the shift
			// works out to 9, x = 1536 gives tile 3 and x = -1 gives tile -1, because the shift
			// rounds toward negative infinity.
			Location location = getPosition().location;
			return collectLinks(
					(int) location.x >> -777602581 * grid.tileShift,
					(int) location.z >> -777602581 * grid.tileShift, sprites, (byte) 107);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("akx.dm(").append(')').toString());
		}
	}

	@Override
	boolean canStep(RenderContext ctx, int unused) {
		try {
			Location location = getPosition().location;
			// Asks the occluder whether this tile passes at the entity's computed height for its
			// mode; canEnter and isReachable make the same query.
			return grid.occluder.testPointAtHeight(mode, (int) location.x >> -777602581 * grid.tileShift,
					(int) location.z >> -777602581 * grid.tileShift,
					computeHeight(1700122542));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("akx.dr(").append(')').toString());
		}
	}

	TileEntity(Actor2 actor, int x, int y, int z, int plane,
			int mode, int sizeX, int sizeY) {
		super(actor);
		try {
			// Plane and mode are cast to byte, so only their low 8 bits are kept.
			this.plane = (byte) plane;
			this.mode = (byte) mode;
			this.sizeX = (short) sizeX;
			this.sizeY = (short) sizeY;
			// The position is stored as a new Location, which every tile method later reads back
			// through getPosition().
			setLocation(new Location(x, y, z));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("akx.<init>(").append(')').toString());
		}
	}

	@Override
	int countLinks(Sprite[] sprites) {
		Location location = getPosition().location;
		return collectLinks((int) location.x >> -777602581 * grid.tileShift,
				(int) location.z >> -777602581 * grid.tileShift, sprites, (byte) 89);
	}

	@Override
	final void applyMove(RenderContext ctx, SceneBase other, int x, int y,
			int z, boolean flag, int unused) {
		try {
			// IllegalStateException is a RuntimeException, so this throw is caught at once by the
			// handler below and rethrown wrapped with the method tag.
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("akx.bi(").append(')').toString());
		}
	}

	@Override
	final void setLevel(int sceneLevel) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("akx.bs(").append(')').toString());
		}
	}

	@Override
	final boolean isActive() {
		return false;
	}

	@Override
	final boolean isDirty() {
		return false;
	}

	@Override
	final void linkPrevious(RenderContext ctx, SceneBase other, int x,
			int y, int z, boolean flag) {
		// Unlike applyMove and setLevel, this throw escapes unwrapped.
		throw new IllegalStateException();
	}

	/**
	 * Looks up the flag of this entity's tile, relative to the area's base position.
	 */
	@Override
	boolean hasFlag(byte unused) {
		try {
			Location location = getPosition().location;
			// The column is the tile index minus the grid base plus visibleRadius, so the base
			// tile maps to index visibleRadius. With an effective base x of 100 and radius 25,
			// tile x 103 gives column 28. A tile outside the window throws an index exception,
			// which is wrapped here.
			return grid.visibleTiles[((int) location.x >> -777602581 * grid.tileShift)
					- 1620581143 * grid.baseX + grid.visibleRadius * 1148925631][((int) location.z >> grid.tileShift
					* -777602581)
					- 1341864893 * grid.baseZ
					+ grid.visibleRadius * 1148925631];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("akx.di(").append(')').toString());
		}
	}

	@Override
	final void flush() {
		throw new IllegalStateException();
	}

	@Override
	int countExits(Sprite[] sprites) {
		Location location = getPosition().location;
		return collectLinks((int) location.x >> -777602581 * grid.tileShift,
				(int) location.z >> -777602581 * grid.tileShift, sprites, (byte) 55);
	}

	@Override
	final void linkNeighbor(RenderContext ctx, SceneBase other, int x,
			int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	boolean canEnter(RenderContext ctx) {
		Location location = getPosition().location;
		return grid.occluder.testPointAtHeight(mode,
				(int) location.x >> -777602581 * grid.tileShift,
				(int) location.z >> -777602581 * grid.tileShift, computeHeight(1820128380));
	}

	@Override
	int countSegments(Sprite[] sprites) {
		Location location = getPosition().location;
		return collectLinks(
				(int) location.x >> -777602581 * grid.tileShift,
				(int) location.z >> -777602581 * grid.tileShift, sprites, (byte) 63);
	}

	@Override
	boolean isReachable(RenderContext ctx) {
		Location location = getPosition().location;
		return grid.occluder.testPointAtHeight(mode, (int) location.x >> -777602581 * grid.tileShift,
				(int) location.z >> -777602581 * grid.tileShift, computeHeight(1667953768));
	}

	@Override
	final void resetState() {
		throw new IllegalStateException();
	}

	@Override
	boolean hasChildren() {
		Location location = getPosition().location;
		// Same lookup as hasFlag, but an out-of-window tile throws without the wrapper.
		return grid.visibleTiles[((int) location.x >> -777602581 * grid.tileShift)
				- 1620581143 * grid.baseX + grid.visibleRadius * 1148925631][((int) location.z >> grid.tileShift
				* -777602581)
				- 1341864893 * grid.baseZ
				+ grid.visibleRadius * 1148925631];
	}

	@Override
	boolean isVisible() {
		Location location = getPosition().location;
		// Same lookup again, also unwrapped.
		return grid.visibleTiles[((int) location.x >> -777602581 * grid.tileShift)
				- 1620581143 * grid.baseX + grid.visibleRadius * 1148925631][((int) location.z >> grid.tileShift
				* -777602581)
				- 1341864893 * grid.baseZ
				+ grid.visibleRadius * 1148925631];
	}

	/**
	 * Pops two ints; if they are equal, offsets hashSeed by its entry in widthTable.
	 */
	static final void adjustStack(ScriptState state, int unused) {
		try {
			// Moves the int stack pointer down. The two values compared are the one at the new
			// pointer and the one in the slot above it.
			state.intStackPointer -= 1913051370;
			if (state.intStack[1 + -1511128099 * state.intStackPointer] == state.intStack[state.intStackPointer
					* -1511128099]) {
				if (-974305368 != unused) {
					for (;;) {
					}
				}
				// On equality, hashSeed grows by the widthTable entry found at its current value,
				// so any later call indexes from the updated seed.
				state.hashSeed += 1982312429 * state.widthTable[105907685
						* state.hashSeed];
			}
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("akx.d(").append(')').toString());
		}
	}

	static String[] strings;

}
