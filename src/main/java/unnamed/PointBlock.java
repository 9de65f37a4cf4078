/*
 * Represents a scene object placed at a single point. Every query is answered from the one tile
 * under its position, which is found by shifting the location's x and z right by the grid's scaled
 * tile shift. The occlusion checks first look up a node on that tile. If the node's payload is
 * stackable, the occluder is asked at the sum of the payload's height and this object's height,
 * and otherwise it is asked at the plain point. The visibility checks index visibleTiles directly.
 * The sprite queries delegate to collectLinks. The movement, linking, flush, level and reset
 * operations always throw IllegalStateException.
 */
package unnamed;

public abstract class PointBlock extends SceneBase {

	@Override
	final void applyMove(RenderContext renderer, SceneBase other, int offsetX, int offsetY, int offsetZ, boolean blend, int guard) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aki.bi(" + ')');
		}
	}

	@Override
	final boolean isActive() {
		// A point block always reports itself as inactive.
		return false;
	}

	@Override
	boolean canStep(RenderContext renderer, int guard) {
		try {
			Location location = getTransform().position;
			// The tile coordinates come from the transform's position at call time, so a moved
			// object is tested on its new tile.
			PooledNode node = grid.nodeAt(plane, (int) location.x >> -777602581 * grid.tileShift, (int) location.z >> -777602581 * grid.tileShift, -1335368677);
			// resting on a stackable area block: test at the combined height
			if (null != node && node.payload.stackable) {
				return grid.occluder.testPointAtHeight(plane, (int) location.x >> -777602581 * grid.tileShift,
						(int) location.z >> -777602581 * grid.tileShift, node.payload.computeHeight(778474606) + this.computeHeight(1347847008));
			}
			return grid.occluder.testPoint(plane, (int) location.x >> grid.tileShift * -777602581, (int) location.z >> grid.tileShift * -777602581);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aki.dr(" + ')');
		}
	}

	@Override
	boolean hasFlag(byte guard) {
		try {
			Location location = getTransform().position;
			// Unlike AreaBlock, there is no range check here. A position outside the visible
			// window throws ArrayIndexOutOfBoundsException, which is wrapped by the handler below.
			return grid.visibleTiles[((int) location.x >> grid.tileShift * -777602581) - grid.baseX * 1620581143 + grid.visibleRadius * 1148925631][1148925631 * grid.visibleRadius
					+ (((int) location.z >> -777602581 * grid.tileShift) - grid.baseZ * 1341864893)];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aki.di(" + ')');
		}
	}

	@Override
	final boolean isBlocked(int guard) {
		try {
			// This always returns false, so a point block never reports itself as blocked.
			return false;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aki.bf(" + ')');
		}
	}

	@Override
	boolean isReachable(RenderContext renderer) {
		Location location = getTransform().position;
		// Same height-aware test as canStep: a stackable area block under the point adds its
		// own height.
		PooledNode node = grid.nodeAt(plane, (int) location.x >> -777602581 * grid.tileShift, (int) location.z >> -777602581 * grid.tileShift, -1442313389);
		if (null != node && node.payload.stackable) {
			return grid.occluder.testPointAtHeight(plane, (int) location.x >> -777602581 * grid.tileShift,
					(int) location.z >> -777602581 * grid.tileShift, node.payload.computeHeight(-129073973) + this.computeHeight(684325061));
		}
		return grid.occluder.testPoint(plane, (int) location.x >> grid.tileShift * -777602581, (int) location.z >> grid.tileShift * -777602581);
	}

	@Override
	final void resetState() {
		// This always throws; callers must not reset a point block's state.
		throw new IllegalStateException();
	}

	@Override
	final boolean isDirty() {
		// This always returns false, so a point block is never treated as needing an update.
		return false;
	}

	PointBlock(Actor2 owner, int x, int y, int z, int plane, int mode) {
		super(owner);
		try {
			// The plane and mode are narrowed to bytes, so values outside -128..127 wrap.
			this.plane = (byte) plane;
			this.mode = (byte) mode;
			this.setLocation(new Location(x, y, z));
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aki.<init>(" + ')');
		}
	}

	@Override
	final void linkNeighbor(RenderContext renderer, SceneBase other, int offsetX, int offsetY, int offsetZ, boolean blend) {
		// This always throws; point blocks cannot be linked to a neighbour.
		throw new IllegalStateException();
	}

	@Override
	final void linkPrevious(RenderContext renderer, SceneBase other, int offsetX, int offsetY, int offsetZ, boolean blend) {
		// This always throws; point blocks cannot be linked to a previous object.
		throw new IllegalStateException();
	}

	@Override
	int countSegments(Sprite[] sprites) {
		Location location = getTransform().position;
		// All four sprite queries read the one tile under the location through collectLinks.
		return this.collectLinks((int) location.x >> grid.tileShift * -777602581, (int) location.z >> grid.tileShift * -777602581, sprites, (byte) 52);
	}

	@Override
	final void flush() {
		// This always throws; flushing is not supported for point blocks.
		throw new IllegalStateException();
	}

	@Override
	final void setLevel(int guard) {
		try {
			// This always throws, and the exception is wrapped like the other failing operations.
			throw new IllegalStateException();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aki.bs(" + ')');
		}
	}

	@Override
	int countPaths(Sprite[] sprites, int guard) {
		try {
			Location location = getTransform().position;
			// Each sprite query passes its own byte argument to collectLinks but reads the same
			// tile.
			return this.collectLinks((int) location.x >> grid.tileShift * -777602581, (int) location.z >> grid.tileShift * -777602581, sprites, (byte) 106);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aki.dm(" + ')');
		}
	}

	@Override
	int countExits(Sprite[] sprites) {
		Location location = getTransform().position;
		return this.collectLinks((int) location.x >> grid.tileShift * -777602581, (int) location.z >> grid.tileShift * -777602581, sprites, (byte) 114);
	}

	@Override
	int countLinks(Sprite[] sprites) {
		Location location = getTransform().position;
		return this.collectLinks((int) location.x >> grid.tileShift * -777602581, (int) location.z >> grid.tileShift * -777602581, sprites, (byte) 39);
	}

	@Override
	boolean canEnter(RenderContext renderer) {
		Location location = getTransform().position;
		// Same height-aware occluder test as canStep.
		PooledNode node = grid.nodeAt(plane, (int) location.x >> -777602581 * grid.tileShift, (int) location.z >> -777602581 * grid.tileShift, -1925155854);
		if (null != node && node.payload.stackable) {
			return grid.occluder.testPointAtHeight(plane, (int) location.x >> -777602581 * grid.tileShift,
					(int) location.z >> -777602581 * grid.tileShift, node.payload.computeHeight(1303302607) + this.computeHeight(967535704));
		}
		return grid.occluder.testPoint(plane, (int) location.x >> grid.tileShift * -777602581, (int) location.z >> grid.tileShift * -777602581);
	}

	@Override
	boolean isVisible() {
		Location location = getTransform().position;
		// This is the same unchecked window lookup as hasFlag, so an out-of-window position throws
		// unwrapped here.
		return grid.visibleTiles[((int) location.x >> grid.tileShift * -777602581) - grid.baseX * 1620581143 + grid.visibleRadius * 1148925631][1148925631 * grid.visibleRadius
				+ (((int) location.z >> -777602581 * grid.tileShift) - grid.baseZ * 1341864893)];
	}

	@Override
	boolean hasChildren() {
		Location location = getTransform().position;
		// This is identical to isVisible, including the lack of a bounds check.
		return grid.visibleTiles[((int) location.x >> grid.tileShift * -777602581) - grid.baseX * 1620581143 + grid.visibleRadius * 1148925631][1148925631 * grid.visibleRadius
				+ (((int) location.z >> -777602581 * grid.tileShift) - grid.baseZ * 1341864893)];
	}
}
