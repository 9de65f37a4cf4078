/*
 * Each getNode variant loads the model through loader.loadData if it is still missing. It then
 * copies the entity transform into the client's pipeline vector, subtracts the level of a
 * TileRegion found in the entity's tile from y, and draws without a slot. Before a model exists,
 * the state getters report not open and not locked, and the size getters return 0. Once the model
 * is loaded they follow its isReady, isActive and getMaxDepth. Link, move, reset, flush, setLevel
 * and tile calls do nothing.
 */
package unnamed;

/**
 * Scene entity whose model is loaded lazily from a PathGrid on its first render. Render methods
 * draw it lifted by any ground object in its tile and always return null instead of a collision
 * check.
 */
public class StaticLocEntity extends AreaBlock {

	/**
	 * Asked again on each render while it returns null; a null result just skips drawing for that
	 * call.
	 */
	PathGrid loader;
	/**
	 * Null until loadData returns a model; once set, it is never replaced.
	 */
	RenderBase2 model;

	StaticLocEntity(Actor2 source, PathGrid loader, int startX, int startY, int startZ, int spanX, int spanY) {
		// The last four extents come from shifting by 9. For example, startZ 1024 and spanY 1536
		// give 2, 2, 3, 3.
		super(source, startX, startY, startZ, spanX, spanY, startZ >> 9, startZ >> 9, spanY >> 9, spanY >> 9, false, (byte) 0);
		try {
			this.loader = loader;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alo.<init>()");
		}
	}

	@Override
	boolean isActive() {
		return false;
	}

	@Override
	boolean isFull() {
		// True while there is no model or the model is not active, as SceneLocation3 reports it.
		return this.model != null ? !this.model.isActive() : true;
	}

	/**
	 * Same test as isFull.
	 */
	@Override
	boolean isEmpty2() {
		return this.model != null ? !this.model.isActive() : true;
	}

	@Override
	boolean checkPlacement(RenderContext client, int tileX, int tileY) {
		return false;
	}

	@Override
	boolean isSet(int guard) {
		try {
			if (this.model != null) {
				if (guard == 1766383803) {
					throw new IllegalStateException();
				}

				if (!this.model.isActive()) {
					if (guard == 1766383803) {
						while (true) {
						}
					}

					return true;
				}

				return false;
			}

			// No model yet counts as set.
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alo.aw()");
		}
	}

	/**
	 * False before the model loads, and afterwards follows model.isReady(), as isLocked does.
	 */
	@Override
	boolean isOpen() {
		return this.model != null ? this.model.isReady() : false;
	}

	@Override
	boolean checkBounds(RenderContext client, int tileX, int tileY) {
		return false;
	}

	@Override
	boolean isDirty() {
		return false;
	}

	/**
	 * Neighbour and previous links need no work for this entity, so both calls are empty.
	 */
	@Override
	void linkNeighbor(RenderContext client, SceneBase zone, int tileX, int tileY, int actorType, boolean flag) {
	}

	@Override
	void resetState() {
	}

	@Override
	void clearTile(RenderContext client) {
	}

	/**
	 * getSize2, getDepth and getLevel return the same value: the model's maximum depth, or 0
	 * before loading.
	 */
	@Override
	public int getMaxHeight() {
		return null != this.model ? this.model.getMaxDepth() : 0;
	}

	@Override
	void linkPrevious(RenderContext client, SceneBase zone, int tileX, int tileY, int actorType, boolean flag) {
	}

	@Override
	void flush() {
	}

	@Override
	public int getSize2() {
		return null != this.model ? this.model.getMaxDepth() : 0;
	}

	@Override
	public int getDepth() {
		return null != this.model ? this.model.getMaxDepth() : 0;
	}

	@Override
	public int getLevel() {
		return null != this.model ? this.model.getMaxDepth() : 0;
	}

	@Override
	boolean isLocked() {
		return this.model != null ? this.model.isReady() : false;
	}

	@Override
	void updateTile(RenderContext client) {
	}

	@Override
	void applyMove(RenderContext client, SceneBase zone, int tileX, int tileY, int actorType, boolean flag, int guard) {
		try {
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alo.bi()");
		}
	}

	@Override
	boolean isBlocked(int guard) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alo.bf()");
		}
	}

	@Override
	boolean tryPlace(RenderContext client, int tileX, int tileY, int guard) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alo.bz()");
		}
	}

	@Override
	boolean canMerge(int guard) {
		try {
			if (null != this.model) {
				if (guard >= 226724806) {
					while (true) {
					}
				}

				return this.model.isReady();
			}

			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alo.bh()");
		}
	}

	@Override
	CollisionCheck getNodeNorth(RenderContext client) {
		if (null == this.model) {
			// Loading is retried on each render while it yields null.
			this.model = this.loader.loadData(client, -2052497751);
		}

		if (null != this.model) {
			// The client's pipeline vector serves as scratch space: the entity transform is copied
			// into it and only the copy is translated.
			Vector3 transform = client.getPipelineB();
			Vector3 entityTransform = this.getColor();
			transform.copyFrom(entityTransform);
			Matrix matrix = this.getMatrix();
			// Tile indices come from the position shifted by 9. For example, x 1600 gives column 3
			// (1600 >> 9) and z 600 gives row 1.
			SpriteSlot slot = this.world.tiles[this.plane][(int) matrix.position.x >> 9][(int) matrix.position.z >> 9];
			if (null != slot && null != slot.lookup) {
				TileRegion groundObject = (TileRegion) slot.lookup;
				// Only y changes, by the negated level of the ground object. A tile with no slot
				// or lookup leaves the transform as copied.
				transform.translate(0.0F, -groundObject.level, 0.0F);
			}

			// No slot is passed when drawing.
			this.model.setViewport(transform, null, 0);
		}

		// Always null: this entity supplies no collision check even after drawing.
		return null;
	}

	@Override
	void prepare(RenderContext client, byte guard) {
		try {
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alo.bj()");
		}
	}

	@Override
	public int computeHeight(int guard) {
		try {
			if (null != this.model) {
				if (guard == -1281340363) {
					throw new IllegalStateException();
				}

				return this.model.getMaxDepth();
			}

			return 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alo.bg()");
		}
	}

	/**
	 * Same load, offset and draw steps as getNodeNorth.
	 */
	@Override
	CollisionCheck getNode(RenderContext client, byte guard) {
		try {
			if (null == this.model) {
				if (guard == 1) {
					throw new IllegalStateException();
				}

				this.model = this.loader.loadData(client, -2052497751);
			}

			if (null != this.model) {
				Vector3 transform = client.getPipelineB();
				Vector3 entityTransform = this.getColor();
				transform.copyFrom(entityTransform);
				Matrix matrix = this.getMatrix();
				SpriteSlot slot = this.world.tiles[this.plane][(int) matrix.position.x >> 9][(int) matrix.position.z >> 9];
				if (null != slot) {
					if (guard == 1) {
						throw new IllegalStateException();
					}

					if (null != slot.lookup) {
						TileRegion groundObject = (TileRegion) slot.lookup;
						transform.translate(0.0F, -groundObject.level, 0.0F);
					}
				}

				this.model.setViewport(transform, null, 0);
			}

			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alo.ba()");
		}
	}

	/**
	 * Same steps as getNodeNorth.
	 */
	@Override
	CollisionCheck getNodeSouth(RenderContext client) {
		if (null == this.model) {
			this.model = this.loader.loadData(client, -2052497751);
		}

		if (null != this.model) {
			Vector3 transform = client.getPipelineB();
			Vector3 entityTransform = this.getColor();
			transform.copyFrom(entityTransform);
			Matrix matrix = this.getMatrix();
			SpriteSlot slot = this.world.tiles[this.plane][(int) matrix.position.x >> 9][(int) matrix.position.z >> 9];
			if (null != slot && null != slot.lookup) {
				TileRegion groundObject = (TileRegion) slot.lookup;
				transform.translate(0.0F, -groundObject.level, 0.0F);
			}

			this.model.setViewport(transform, null, 0);
		}

		return null;
	}

	/**
	 * Same steps as getNodeNorth.
	 */
	@Override
	CollisionCheck getNodeEast(RenderContext client) {
		if (null == this.model) {
			this.model = this.loader.loadData(client, -2052497751);
		}

		if (null != this.model) {
			Vector3 transform = client.getPipelineB();
			Vector3 entityTransform = this.getColor();
			transform.copyFrom(entityTransform);
			Matrix matrix = this.getMatrix();
			SpriteSlot slot = this.world.tiles[this.plane][(int) matrix.position.x >> 9][(int) matrix.position.z >> 9];
			if (null != slot && null != slot.lookup) {
				TileRegion groundObject = (TileRegion) slot.lookup;
				transform.translate(0.0F, -groundObject.level, 0.0F);
			}

			this.model.setViewport(transform, null, 0);
		}

		return null;
	}

	/**
	 * Same steps as getNodeNorth.
	 */
	@Override
	CollisionCheck getNodeWest(RenderContext client) {
		if (null == this.model) {
			this.model = this.loader.loadData(client, -2052497751);
		}

		if (null != this.model) {
			Vector3 transform = client.getPipelineB();
			Vector3 entityTransform = this.getColor();
			transform.copyFrom(entityTransform);
			Matrix matrix = this.getMatrix();
			SpriteSlot slot = this.world.tiles[this.plane][(int) matrix.position.x >> 9][(int) matrix.position.z >> 9];
			if (null != slot && null != slot.lookup) {
				TileRegion groundObject = (TileRegion) slot.lookup;
				transform.translate(0.0F, -groundObject.level, 0.0F);
			}

			this.model.setViewport(transform, null, 0);
		}

		return null;
	}

	/**
	 * No hit box is produced for any direction.
	 */
	@Override
	public CircularHitBox getSouthTile(RenderContext client) {
		return null;
	}

	@Override
	public CircularHitBox getNorthTile(RenderContext client) {
		return null;
	}

	@Override
	public CircularHitBox getTile(RenderContext client, int guard) {
		try {
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alo.bn()");
		}
	}

	@Override
	void setLevel(int guard) {
		try {
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alo.bs()");
		}
	}

	@Override
	public CircularHitBox getWestTile(RenderContext client) {
		return null;
	}
}
