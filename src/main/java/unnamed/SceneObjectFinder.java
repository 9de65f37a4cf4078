/*
 * Combines a 0..2 slot store with a static search over one scene tile. The store defaults to 1.
 * When the world's load mode is LoadMode.MODE_SECOND, the clamp methods first write the raw
 * constant -462802938 straight into the field, without the setter factor, and only then apply the
 * 0..2 check. findLargestObjectAt walks the entries linked on one tile and picks the actor whose
 * footprint reaches farthest from that tile.
 */
package unnamed;

public class SceneObjectFinder extends AbstractSlotStore {
	public static final int STATE_OFF = 0;
	public static final int STATE_ON = 1;
	static final int STATE_LOCKED = 2;
	public static int[] sceneIndexes;

	@Override
	int count() {
		return 1;
	}

	public int getValueAt(int guard) {
		try {
			return 2085114539 * value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aeg.k(" + ')');
		}
	}

	public int getValueNow() {
		return 2085114539 * value;
	}

	@Override
	int computeIndex(int guard) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aeg.h(" + ')');
		}
	}

	@Override
	int getState(int index, int guard) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aeg.e(" + ')');
		}
	}

	@Override
	void releaseSlot(int newValue, byte guard) {
		try {
			value = newValue * -231401469;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aeg.o(" + ')');
		}
	}

	public void clampState() {
		if (super.worldState.getLoadMode((byte) 1) == LoadMode.MODE_SECOND) {
			value = -462802938;
		}
		if (value * 2085114539 < 0 || value * 2085114539 > 2)
			value = computeIndex(729256465) * -231401469;
	}

	@Override
	void updateSlot(int newValue) {
		value = newValue * -231401469;
	}

	@Override
	void applySlot(int newValue) {
		value = newValue * -231401469;
	}

	public SceneObjectFinder(WorldState2 store) {
		super(store);
	}

	public SceneObjectFinder(int backupSlot, WorldState2 store) {
		super(backupSlot, store);
	}

	@Override
	int lookup(int index) {
		return 1;
	}

	@Override
	void setupSlot(int newValue) {
		value = newValue * -231401469;
	}

	public void rebalanceState() {
		if (super.worldState.getLoadMode((byte) 1) == LoadMode.MODE_SECOND) {
			value = -462802938;
		}
		if (value * 2085114539 < 0 || value * 2085114539 > 2)
			value = computeIndex(729256465) * -231401469;
	}

	public void clampStateOrReset(int guard) {
		try {
			if (super.worldState.getLoadMode((byte) 1) == LoadMode.MODE_SECOND) {
				if (guard == -16777216) {
					while (true) {}
				}
				value = -462802938;
			}
			if (value * 2085114539 >= 0) {
				if (guard == -16777216) {
					return;
				}
				if (value * 2085114539 <= 2) {
					return;
				}
				if (guard == -16777216) {
					return;
				}
			}
			value = computeIndex(729256465) * -231401469;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aeg.t(" + ')');
		}
	}

	public int getValueCopy() {
		return 2085114539 * value;
	}

	public int getValueRaw() {
		return 2085114539 * value;
	}

	/**
	 * Returns the actor on the given tile whose footprint covers the largest area
	 * from that tile onwards, or null if none.
	 */
	static Actor findLargestObjectAt(int level, int tileX, int tileY, short guard) {
		try {
			// Tiles are indexed by level, then x, then y. A position with no tile object yields
			// null for guard values below 255.
			SpriteSlot tile = client.world.getScene(866510003).tiles[level][tileX][tileY];
			if (null == tile) {
				if (guard < 255) {
					return null;
				} else {
					throw new IllegalStateException();
				}
			} else {
				Actor object = null;
				int area = -1;
				PooledNode current = tile.owner;
				// The list can hold payloads of several types. Only Actor payloads are measured,
				// and every other entry is stepped over through nextFree.
				while (null != current) {
					if (guard >= 255) {
						throw new IllegalStateException();
					}
					AreaBlock payload = current.payload;
					if (!(payload instanceof Actor)) {
						current = current.nextFree;
						continue;
					}
					Actor actor = (Actor) payload;
					// Padding grows by 256 for each depth step: depth 1 gives 252 and depth 2
					// gives 508.
					int padding = 252 + 256 * (-1 + actor.getDepth((byte) -102));
					Location poolCapacity = actor.getTransform().translation;
					// The shift binds more loosely than the subtraction, so this computes (x -
					// padding) >> 9, a floor division by 512. For example, x = 1280 with padding
					// 508 gives x0 = 772 >> 9 = 1 and x1 = 1788 >> 9 = 3.
					int x0 = (int) (poolCapacity.x) - padding >> 9;
					int y0 = (int) (poolCapacity.z) - padding >> 9;
					int x1 = (int) (poolCapacity.x) + padding >> 9;
					int y1 = padding + (int) (poolCapacity.z) >> 9;

					if (x0 > tileX || guard >= 255 || y0 > tileY)
						current = current.nextFree;
					else if (x1 < tileX || y1 < tileY)
						current = current.nextFree;
					else {
						// Only the part of the box from the query tile to its far corner is
						// counted: with x1 = y1 = 3 at tile (2, 2) the area is 2 * 2 = 4. Each
						// factor is at least 1 here, so any covering actor beats the starting -1,
						// and a tie keeps the earlier actor.
						int localArea = (1 + x1 - tileX) * (1 + (y1) - tileY);
						if (localArea > area) {
							object = actor;
							area = localArea;
						}
						current = current.nextFree;
					}
				}
				return object;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aeg.ir(" + ')');
		}
	}
}
