package unnamed;

/**
 * Scene entity whose model is loaded lazily from a ModelSource on its first render. Render methods
 * draw it lifted by any ground object in its tile and always return null instead of a collision
 * check.
 */
public class StaticLocEntity extends SceneEntity {

	ModelSource loader;
	RenderBase2 model;

	StaticLocEntity(Actor2 source, ModelSource loader, int startX, int startY, int startZ, int spanX, int spanY) {
		// Positions shift right by 9 to get tile indices, i.e. 512 units per tile (for example,
		// 1536 >> 9 = 3). startZ and spanY each fill two of the tile-bound slots.
		super(source, startX, startY, startZ, spanX, spanY, startZ >> 9, startZ >> 9, spanY >> 9, spanY >> 9, false, (byte) 0);
		try {
			this.loader = loader;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alo.<init>()");
		}
	}

	@Override
	boolean isStatic() {
		return false;
	}

	@Override
	boolean isMoving() {
		// Counts as pending or moving while the model is unloaded or not yet disposed; it becomes
		// false only after disposal.
		return this.model != null ? !this.model.isDisposed() : true;
	}

	@Override
	boolean isPending() {
		return this.model != null ? !this.model.isDisposed() : true;
	}

	@Override
	boolean canMove(RenderContext client, int tileX, int tileY) {
		return false;
	}

	@Override
	boolean canAttack(int guard) {
		try {
			if (this.model != null) {
				if (guard == 1766383803) {
					throw new IllegalStateException();
				}

				if (!this.model.isDisposed()) {
					if (guard == 1766383803) {
						while (true) {
						}
					}

					return true;
				}

				return false;
			}

			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alo.aw()");
		}
	}

	@Override
	boolean isVisible() {
		// Not visible until a model has loaded and reports ready.
		return this.model != null ? this.model.isReady() : false;
	}

	@Override
	boolean canPlace(RenderContext client, int tileX, int tileY) {
		return false;
	}

	@Override
	boolean isBlocking() {
		return false;
	}

	@Override
	void onCollide(RenderContext client, Scene zone, int tileX, int tileY, int actorType, boolean flag) {
	}

	@Override
	void onSpawn() {
	}

	@Override
	void onUpdate(RenderContext client) {
	}

	@Override
	public int getSizeY() {
		// All size getters return 0 until the model is loaded.
		return null != this.model ? this.model.getMaxDepth() : 0;
	}

	@Override
	void onHit(RenderContext client, Scene zone, int tileX, int tileY, int actorType, boolean flag) {
	}

	@Override
	void onDeath() {
	}

	@Override
	public int getWidth() {
		return null != this.model ? this.model.getMaxDepth() : 0;
	}

	@Override
	public int getDepth() {
		return null != this.model ? this.model.getMaxDepth() : 0;
	}

	@Override
	public int getSizeX() {
		return null != this.model ? this.model.getMaxDepth() : 0;
	}

	@Override
	boolean isAlive() {
		return this.model != null ? this.model.isReady() : false;
	}

	@Override
	void onTick(RenderContext client) {
	}

	@Override
	void interact(RenderContext client, Scene zone, int tileX, int tileY, int actorType, boolean flag, int guard) {
		try {
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alo.bi()");
		}
	}

	@Override
	boolean isHidden(int guard) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alo.bf()");
		}
	}

	@Override
	boolean canInteract(RenderContext client, int tileX, int tileY, int guard) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alo.bz()");
		}
	}

	@Override
	boolean isReady(int guard) {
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
	CollisionCheck renderSimple(RenderContext client) {
		// The load is retried on every render until the loader returns a model; a null result
		// skips drawing for that pass.
		if (null == this.model) {
			this.model = this.loader.load(client, -2052497751);
		}

		if (null != this.model) {
			// The entity transform is copied into a transform from the client, so the
			// ground-height translate below never alters the entity's own transform.
			Vector3 transform = client.allocateTransform();
			Vector3 entityTransform = this.getColor();
			transform.copyFrom(entityTransform);
			Matrix matrix = this.getMatrix();
			// The slot is looked up by plane and tile; a ground object in it raises the model by
			// its height (a negative y translate).
			SpriteSlot slot = this.world.slots[this.plane][(int) matrix.position.x >> 9][(int) matrix.position.z >> 9];
			if (null != slot && null != slot.lookup) {
				GroundObject groundObject = (GroundObject) slot.lookup;
				transform.translate(0.0F, -groundObject.height, 0.0F);
			}

			this.model.setViewport(transform, null, 0);
		}

		return null;
	}

	@Override
	void renderFrame(RenderContext client, byte guard) {
		try {
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alo.bj()");
		}
	}

	@Override
	public int getFrameCount(int guard) {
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

	@Override
	CollisionCheck prepareRender(RenderContext client, byte guard) {
		try {
			if (null == this.model) {
				if (guard == 1) {
					throw new IllegalStateException();
				}

				this.model = this.loader.load(client, -2052497751);
			}

			if (null != this.model) {
				Vector3 transform = client.allocateTransform();
				Vector3 entityTransform = this.getColor();
				transform.copyFrom(entityTransform);
				Matrix matrix = this.getMatrix();
				SpriteSlot slot = this.world.slots[this.plane][(int) matrix.position.x >> 9][(int) matrix.position.z >> 9];
				if (null != slot) {
					if (guard == 1) {
						throw new IllegalStateException();
					}

					if (null != slot.lookup) {
						GroundObject groundObject = (GroundObject) slot.lookup;
						transform.translate(0.0F, -groundObject.height, 0.0F);
					}
				}

				this.model.setViewport(transform, null, 0);
			}

			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alo.ba()");
		}
	}

	@Override
	CollisionCheck renderItem(RenderContext client) {
		if (null == this.model) {
			this.model = this.loader.load(client, -2052497751);
		}

		if (null != this.model) {
			Vector3 transform = client.allocateTransform();
			Vector3 entityTransform = this.getColor();
			transform.copyFrom(entityTransform);
			Matrix matrix = this.getMatrix();
			SpriteSlot slot = this.world.slots[this.plane][(int) matrix.position.x >> 9][(int) matrix.position.z >> 9];
			if (null != slot && null != slot.lookup) {
				GroundObject groundObject = (GroundObject) slot.lookup;
				transform.translate(0.0F, -groundObject.height, 0.0F);
			}

			this.model.setViewport(transform, null, 0);
		}

		return null;
	}

	@Override
	CollisionCheck renderSprite(RenderContext client) {
		if (null == this.model) {
			this.model = this.loader.load(client, -2052497751);
		}

		if (null != this.model) {
			Vector3 transform = client.allocateTransform();
			Vector3 entityTransform = this.getColor();
			transform.copyFrom(entityTransform);
			Matrix matrix = this.getMatrix();
			SpriteSlot slot = this.world.slots[this.plane][(int) matrix.position.x >> 9][(int) matrix.position.z >> 9];
			if (null != slot && null != slot.lookup) {
				GroundObject groundObject = (GroundObject) slot.lookup;
				transform.translate(0.0F, -groundObject.height, 0.0F);
			}

			this.model.setViewport(transform, null, 0);
		}

		return null;
	}

	@Override
	CollisionCheck renderWithOffset(RenderContext client) {
		if (null == this.model) {
			this.model = this.loader.load(client, -2052497751);
		}

		if (null != this.model) {
			Vector3 transform = client.allocateTransform();
			Vector3 entityTransform = this.getColor();
			transform.copyFrom(entityTransform);
			Matrix matrix = this.getMatrix();
			SpriteSlot slot = this.world.slots[this.plane][(int) matrix.position.x >> 9][(int) matrix.position.z >> 9];
			if (null != slot && null != slot.lookup) {
				GroundObject groundObject = (GroundObject) slot.lookup;
				transform.translate(0.0F, -groundObject.height, 0.0F);
			}

			this.model.setViewport(transform, null, 0);
		}

		return null;
	}

	@Override
	public Outline getMask(RenderContext client) {
		return null;
	}

	@Override
	public Outline getShadow(RenderContext client) {
		return null;
	}

	@Override
	public Outline getOverlay(RenderContext client, int guard) {
		try {
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alo.bn()");
		}
	}

	@Override
	void onAction(int guard) {
		try {
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alo.bs()");
		}
	}

	@Override
	public Outline getLight(RenderContext client) {
		return null;
	}
}
