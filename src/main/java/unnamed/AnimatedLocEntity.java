/*
 * Places a scenery object whose model comes from a config entry in ShapeRenderer.sceneState, and
 * animates it when that entry names a sequence. The constructor creates a SequencePlayer for such
 * entries, and stepAnimation or updateAnimation advance it. While the player has not finished,
 * createFrame passes it to buildModel so the model is built posed. Each getNode variant builds a
 * frame, binds it to the entity transform and a WorldLayer, draws it, and then records the frame's
 * readiness and maximum depth, which the state and height getters report. Link, move, reset, flush
 * and setLevel calls throw IllegalStateException.
 */
package unnamed;

public class AnimatedLocEntity extends AreaBlock {

	/**
	 * Set only when the config entry has a sequence id other than -1. Every animation method
	 * treats null as "nothing to play".
	 */
	SequencePlayer animator;
	/**
	 * Kept scaled by -2041526687. Every lookup reads it through a multiply by -27107935 before
	 * passing it to lookupEntry or createFrame.
	 */
	int locId;
	/**
	 * Scaled maximum depth of the last frame drawn by a getNode variant. It starts at 0, so every
	 * height getter returns 0 until the first such render.
	 */
	int frameCount;
	/**
	 * Starts true and is overwritten with frame.isReady() on each getNode render. isOpen, isLocked
	 * and canMerge report it.
	 */
	boolean ready;
	/**
	 * Layer that holds the frame's tiles and shades. updateModelsLocal replaces it only when it is
	 * absent or finished; releaseResources and releaseModel release it.
	 */
	WorldLayer model;
	/**
	 * When this field read through 1929307725 is non-zero, the getNode variants add 5 to the build
	 * flags and pose the frame with setFrame.
	 */
	int sequence;

	public AnimatedLocEntity(Actor2 source, int locId, int variant, int startX, int startY, int startZ, int spanX, int spanY, int spanZ, int u, int v, int w, int sequence, boolean forcePose) {
		super(source, startX, startY, startZ, spanX, spanY, spanZ, u, v, w, false, (byte) 0);
		try {
			this.sequence = 0;
			this.frameCount = 0;
			this.ready = true;
			this.locId = locId * -2041526687;
			this.sequence = sequence * 289194629;
			// The entry's sequenceId decides whether an animator is created at all.
			RequestSender cfg = ShapeRenderer.sceneState.lookupEntry(this.locId * -27107935, -2088227062);
			int animId = cfg.sequenceId * -1748861597;
			if (-1 != animId) {
				this.animator = new WidgetScriptHandler(this, false);
				// Looping entries start in mode 0 and the others in mode 2. forcePose overrides
				// both with mode 1, so a looping entry with forcePose true plays in mode 1.
				int mode = cfg.looping ? 0 : 2;
				if (forcePose) {
					mode = 1;
				}

				this.animator.playSequenceAt(animId, variant, mode, false, (byte) -47);
			}

			// Requests one slot. The getNode variants pass slots[0] to setViewport.
			this.allocSlots(1, 1590701893);
		} catch (RuntimeException e) {
			// Any RuntimeException is rethrown through ExceptionWrapper.wrap with a tag for this
			// member; the other methods follow the same pattern with their own tags.
			throw ExceptionWrapper.wrap(e, "alj.<init>()");
		}
	}

	/**
	 * These fixed answers do not depend on state: the entity is never active, dirty, blocked, set,
	 * empty or full, and it fails every bounds and placement check.
	 */
	@Override
	final boolean isActive() {
		return false;
	}

	@Override
	boolean checkBounds(RenderContext client, int tileX, int tileY) {
		return false;
	}

	@Override
	boolean isOpen() {
		return this.ready;
	}

	@Override
	final boolean isDirty() {
		return false;
	}

	@Override
	final void linkNeighbor(RenderContext client, SceneBase zone, int tileX, int tileY, int actorType, boolean flag) {
		// Linking to neighbouring tiles is unsupported here, and so are linkPrevious, resetState,
		// flush, setLevel and applyMove; each call throws.
		throw new IllegalStateException();
	}

	public void releaseResources() {
		if (null != this.model) {
			this.model.release();
		}

	}

	@Override
	final void resetState() {
		throw new IllegalStateException();
	}

	@Override
	void clearTile(RenderContext client) {
		// Builds a frame with flags 0 and only binds its tiles and shades to the WorldLayer.
		// Nothing is drawn, and ready and frameCount stay unchanged. updateTile and prepare do the
		// same.
		RenderBase2 frame = this.createFrame(client, 0, -27107935 * this.locId, -623153401);
		if (null != frame) {
			this.updateModelsLocal(client, frame, this.getColor(), 707206994);
		}
	}

	/**
	 * Advances the animator by dt only while it is still running, so calls after it finishes do
	 * nothing. updateAnimation is identical.
	 */
	public final void stepAnimation(int dt) {
		if (null != this.animator && !this.animator.hasFinished(-16711936)) {
			this.animator.advanceMovement(dt, 1679937536);
		}

	}

	@Override
	final void linkPrevious(RenderContext client, SceneBase zone, int tileX, int tileY, int actorType, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	public int getSize2() {
		// Like the other height getters and computeHeight, returns the depth recorded by the last
		// getNode render.
		return this.frameCount * 558122211;
	}

	@Override
	public int getMaxHeight() {
		return this.frameCount * 558122211;
	}

	@Override
	public int getDepth() {
		return 558122211 * this.frameCount;
	}

	@Override
	public int getLevel() {
		return this.frameCount * 558122211;
	}

	@Override
	public int computeHeight(int guard) {
		try {
			return this.frameCount * 558122211;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alj.bg()");
		}
	}

	@Override
	final void flush() {
		throw new IllegalStateException();
	}

	@Override
	final boolean isBlocked(int guard) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alj.bf()");
		}
	}

	@Override
	final void setLevel(int guard) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alj.bs()");
		}
	}

	@Override
	void updateTile(RenderContext client) {
		RenderBase2 frame = this.createFrame(client, 0, this.locId * -27107935, -367327824);
		if (null != frame) {
			this.updateModelsLocal(client, frame, this.getColor(), 353831011);
		}

	}

	@Override
	boolean isSet(int guard) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alj.aw()");
		}
	}

	@Override
	boolean isLocked() {
		return this.ready;
	}

	@Override
	final void applyMove(RenderContext client, SceneBase zone, int tileX, int tileY, int actorType, boolean flag, int guard) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alj.bi()");
		}
	}

	@Override
	boolean isEmpty2() {
		return false;
	}

	@Override
	boolean checkPlacement(RenderContext client, int tileX, int tileY) {
		return false;
	}

	@Override
	boolean tryPlace(RenderContext client, int tileX, int tileY, int guard) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alj.bz()");
		}
	}

	/**
	 * True when there is no animator or it has finished. isAnimationFinished instead returns false
	 * when there is no animator, so the two differ for entries without a sequence.
	 */
	public final boolean isAnimationIdle() {
		return this.animator == null || this.animator.hasFinished(-16711936);
	}

	public final boolean isAnimationStopped(int guard) {
		try {
			if (this.animator != null) {
				if (guard == -1383331510) {
					throw new IllegalStateException();
				}

				if (!this.animator.hasFinished(-16711936)) {
					return false;
				}
			}

			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alj.r()");
		}
	}

	/**
	 * False without an animator, so an entry with no sequence never reports finished here.
	 */
	public final boolean isAnimationFinished() {
		return null != this.animator && this.animator.hasFinished(-1755225810);
	}

	public final void updateAnimation(int dt) {
		if (null != this.animator && !this.animator.hasFinished(-16711936)) {
			this.animator.advanceMovement(dt, 1679937536);
		}

	}

	@Override
	boolean canMerge(int guard) {
		try {
			return this.ready;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alj.bh()");
		}
	}

	public final void playAnimation(int animationId, int intensity) {
		try {
			if (null != this.animator && !this.animator.hasFinished(-16711936)) {
				if (intensity >= -773035433) {
					throw new IllegalStateException();
				}

				// animationId is used as the step amount, the same advanceMovement call that
				// stepAnimation makes with dt.
				this.animator.advanceMovement(animationId, 1679937536);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alj.h()");
		}

	}

	@Override
	boolean isFull() {
		return false;
	}

	public final boolean hasAnimationEnded(int guard) {
		try {
			// The result is true only when an animator exists and reports finished.
			if (null != this.animator) {
				if (guard != 1025858210) {
					throw new IllegalStateException();
				}

				if (this.animator.hasFinished(-1402594829)) {
					if (guard != 1025858210) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alj.e()");
		}
	}

	@Override
	CollisionCheck getNodeEast(RenderContext client) {
		// Flags are 0x800, or 0x800 | 5 = 0x805 when sequence is non-zero. The frame is built
		// posed only while the animator runs.
		RenderBase2 frame = this.createFrame(client, 0x800 | (0 != 1929307725 * this.sequence ? 5 : 0), -27107935 * this.locId, -1723708661);
		if (null == frame) {
			return null;
		} else {
			if (0 != 1929307725 * this.sequence) {
				// The pose is fixed before the transform is attached and the frame is drawn.
				frame.setFrame(-147691520 * this.sequence);
			}

			Vector3 transform = this.getColor();
			this.updateModelsLocal(client, frame, transform, 1451576819);
			CollisionCheck check = ScriptOps3.acquireBuffer(false, 1122201885);
			// Draws with the entity transform and the slot requested in the constructor.
			frame.setViewport(transform, this.slots[0], 0);
			if (null != this.model) {
				// Reads the layer only after updateModelsLocal has had the chance to create or
				// replace it.
				client.setMaterial(this.model.getScene());
			}

			this.ready = frame.isReady();
			// Stored scaled. The height getters read it back through 558122211.
			this.frameCount = frame.getMaxDepth() * -980737845;
			// flush() comes last because the frame is still read for readiness and extent above.
			frame.flush();
			// The check from ScriptOps3.acquireBuffer is returned as obtained. A null result means
			// createFrame built no frame and nothing was drawn.
			return check;
		}
	}

	@Override
	CollisionCheck getNodeSouth(RenderContext client) {
		// Same steps as getNodeEast: build, pose, attach, draw, record ready and depth, flush.
		RenderBase2 frame = this.createFrame(client, 0x800 | (0 != 1929307725 * this.sequence ? 5 : 0), -27107935 * this.locId, -1807034881);
		if (null == frame) {
			return null;
		} else {
			if (0 != 1929307725 * this.sequence) {
				frame.setFrame(-147691520 * this.sequence);
			}

			Vector3 transform = this.getColor();
			this.updateModelsLocal(client, frame, transform, 1880635616);
			CollisionCheck check = ScriptOps3.acquireBuffer(false, -2085747469);
			frame.setViewport(transform, this.slots[0], 0);
			if (null != this.model) {
				client.setMaterial(this.model.getScene());
			}

			this.ready = frame.isReady();
			this.frameCount = frame.getMaxDepth() * -980737845;
			frame.flush();
			return check;
		}
	}

	@Override
	CollisionCheck getNodeNorth(RenderContext client) {
		// Same steps as getNodeEast.
		RenderBase2 frame = this.createFrame(client, 0x800 | (0 != 1929307725 * this.sequence ? 5 : 0), -27107935 * this.locId, -7151622);
		if (null == frame) {
			return null;
		} else {
			if (0 != 1929307725 * this.sequence) {
				frame.setFrame(-147691520 * this.sequence);
			}

			Vector3 transform = this.getColor();
			this.updateModelsLocal(client, frame, transform, -309648175);
			CollisionCheck check = ScriptOps3.acquireBuffer(false, 1523523539);
			frame.setViewport(transform, this.slots[0], 0);
			if (null != this.model) {
				client.setMaterial(this.model.getScene());
			}

			this.ready = frame.isReady();
			this.frameCount = frame.getMaxDepth() * -980737845;
			frame.flush();
			return check;
		}
	}

	@Override
	CollisionCheck getNodeWest(RenderContext client) {
		// Same steps as getNodeEast.
		RenderBase2 frame = this.createFrame(client, 0x800 | (0 != 1929307725 * this.sequence ? 5 : 0), -27107935 * this.locId, -207370350);
		if (null == frame) {
			return null;
		} else {
			if (0 != 1929307725 * this.sequence) {
				frame.setFrame(-147691520 * this.sequence);
			}

			Vector3 transform = this.getColor();
			this.updateModelsLocal(client, frame, transform, -223643576);
			CollisionCheck check = ScriptOps3.acquireBuffer(false, -1350431284);
			frame.setViewport(transform, this.slots[0], 0);
			if (null != this.model) {
				client.setMaterial(this.model.getScene());
			}

			this.ready = frame.isReady();
			this.frameCount = frame.getMaxDepth() * -980737845;
			frame.flush();
			return check;
		}
	}

	/**
	 * Passes the animator to buildModel only while it has not finished; otherwise it passes null
	 * and the model is built unanimated.
	 */
	RenderBase2 buildFrame(RenderContext client, int flags, int id) {
		RequestSender cfg = ShapeRenderer.sceneState.lookupEntry(id, -2072278077);
		TileLayerBase ground = this.world.heightMaps[this.plane];
		// The upper ground is the height map one above mode, and null when mode is 3. For example,
		// mode 1 uses heightMaps[2].
		TileLayerBase upperGround = this.mode < 3 ? this.world.heightMaps[this.mode + 1] : null;
		// The position is truncated to int for buildModel.
		Location loc = this.getMatrix().position;
		return null != this.animator && !this.animator.hasFinished(-16711936) ? cfg.buildModel(client, flags, true, ground, upperGround, (int) loc.x, (int) loc.y, (int) loc.z, this.animator, (byte) 2, -398880731)
				: cfg.buildModel(client, flags, true, ground, upperGround, (int) loc.x, (int) loc.y, (int) loc.z, null, (byte) 2, -899002520);
	}

	/**
	 * Gives the same model as buildFrame. clearTile, updateTile, prepare and every getNode variant
	 * build through this method.
	 */
	RenderBase2 createFrame(RenderContext client, int flags, int id, int guard) {
		try {
			RequestSender cfg = ShapeRenderer.sceneState.lookupEntry(id, -2081410445);
			TileLayerBase ground = this.world.heightMaps[this.plane];
			TileLayerBase upperGround;
			if (this.mode < 3) {
				if (guard == -279597810) {
					while (true) {
					}
				}

				upperGround = this.world.heightMaps[this.mode + 1];
			} else {
				upperGround = null;
			}

			Location loc = this.getMatrix().position;
			if (this.animator != null) {
				if (guard == -279597810) {
					throw new IllegalStateException();
				}

				if (!this.animator.hasFinished(-16711936)) {
					if (guard == -279597810) {
						throw new IllegalStateException();
					}

					return cfg.buildModel(client, flags, true, ground, upperGround, (int) loc.x, (int) loc.y, (int) loc.z, this.animator, (byte) 2, -483616808);
				}
			}

			return cfg.buildModel(client, flags, true, ground, upperGround, (int) loc.x, (int) loc.y, (int) loc.z, null, (byte) 2, -665496733);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alj.o()");
		}
	}

	@Override
	void prepare(RenderContext client, byte guard) {
		try {
			RenderBase2 frame = this.createFrame(client, 0, this.locId * -27107935, -355985667);
			if (null != frame) {
				this.updateModelsLocal(client, frame, this.getColor(), 1697910138);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alj.bj()");
		}

	}

	/**
	 * Same selection and arguments as buildFrame.
	 */
	RenderBase2 buildAltFrame(RenderContext client, int flags, int id) {
		RequestSender cfg = ShapeRenderer.sceneState.lookupEntry(id, -2146244571);
		TileLayerBase ground = this.world.heightMaps[this.plane];
		TileLayerBase upperGround = this.mode < 3 ? this.world.heightMaps[this.mode + 1] : null;
		Location loc = this.getMatrix().position;
		return null != this.animator && !this.animator.hasFinished(-16711936)
				? cfg.buildModel(client, flags, true, ground, upperGround, (int) loc.x, (int) loc.y, (int) loc.z, this.animator, (byte) 2, -1174678618)
				: cfg.buildModel(client, flags, true, ground, upperGround, (int) loc.x, (int) loc.y, (int) loc.z, null, (byte) 2, -1082586896);
	}

	@Override
	CollisionCheck getNode(RenderContext client, byte guard) {
		try {
			RenderBase2 frame = this.createFrame(client, 0x800 | (0 != 1929307725 * this.sequence ? 5 : 0), -27107935 * this.locId, -1214688793);
			if (null == frame) {
				return null;
			} else {
				if (0 != 1929307725 * this.sequence) {
					if (guard == 1) {
						throw new IllegalStateException();
					}

					frame.setFrame(-147691520 * this.sequence);
				}

				Vector3 transform = this.getColor();
				this.updateModelsLocal(client, frame, transform, 437027764);
				CollisionCheck check = ScriptOps3.acquireBuffer(false, 394494783);
				frame.setViewport(transform, this.slots[0], 0);
				if (null != this.model) {
					if (guard == 1) {
						throw new IllegalStateException();
					}

					client.setMaterial(this.model.getScene());
				}

				this.ready = frame.isReady();
				this.frameCount = frame.getMaxDepth() * -980737845;
				frame.flush();
				return check;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alj.ba()");
		}
	}

	/**
	 * Binds the transform to the frame first, then reads its tiles and shades. A fresh layer for
	 * the current tick is obtained only when the current one is absent or finished and at least
	 * one array is non-null.
	 */
	void updateModels(RenderContext context, RenderBase2 model, Vector3 offset) {
		model.attachEntity(offset);
		TileSource[] tiles = model.getTiles();
		RegionNode[] worldEntities = model.getShades();
		if ((null == this.model || this.model.finished) && (tiles != null || worldEntities != null)) {
			this.model = WorldLayer.obtain(-1428707635 * client.tickCounter, true);
		}

		if (this.model != null) {
			this.model.refreshLayers(context, -1428707635 * client.tickCounter, tiles, worldEntities, false);
			// The layer is placed on the entity's plane with its x and z bounds.
			this.model.setOffset(this.plane, this.minX, this.maxX, this.minZ, this.maxZ);
		}

	}

	/**
	 * Same steps and rules as updateModels.
	 */
	void attachModels(RenderContext context, RenderBase2 model, Vector3 offset) {
		model.attachEntity(offset);
		TileSource[] tiles = model.getTiles();
		RegionNode[] worldEntities = model.getShades();
		if ((null == this.model || this.model.finished) && (tiles != null || worldEntities != null)) {
			this.model = WorldLayer.obtain(-1428707635 * client.tickCounter, true);
		}

		if (this.model != null) {
			this.model.refreshLayers(context, -1428707635 * client.tickCounter, tiles, worldEntities, false);
			this.model.setOffset(this.plane, this.minX, this.maxX, this.minZ, this.maxZ);
		}

	}

	/**
	 * Same rule as updateModels in labelled-block form: an existing unfinished layer exits the
	 * block and is kept. With no usable layer and both arrays null, this.model stays unchanged and
	 * nothing is refreshed.
	 */
	void updateModelsLocal(RenderContext context, RenderBase2 model, Vector3 offset, int guard) {
		try {
			model.attachEntity(offset);
			TileSource[] tiles = model.getTiles();
			RegionNode[] worldEntities = model.getShades();
			refresh: {
				if (null != this.model) {
					if (guard <= -439835235) {
						throw new IllegalStateException();
					}

					if (!this.model.finished) {
						break refresh;
					}
				}

				if (tiles == null) {
					if (guard <= -439835235) {
						while (true) {
						}
					}

					if (worldEntities != null) {
						this.model = WorldLayer.obtain(-1428707635 * client.tickCounter, true);
					}
				} else {
					this.model = WorldLayer.obtain(-1428707635 * client.tickCounter, true);
				}
			}

			if (this.model != null) {
				// An existing layer is refreshed even when both arrays are null.
				this.model.refreshLayers(context, -1428707635 * client.tickCounter, tiles, worldEntities, false);
				this.model.setOffset(this.plane, this.minX, this.maxX, this.minZ, this.maxZ);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alj.v()");
		}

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
			throw ExceptionWrapper.wrap(e, "alj.bn()");
		}
	}

	@Override
	public CircularHitBox getWestTile(RenderContext client) {
		return null;
	}

	public void releaseModel(byte guard) {
		try {
			if (null != this.model) {
				if (guard <= 2) {
					while (true) {
					}
				}

				// The field still points at the released layer afterwards.
				this.model.release();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alj.a()");
		}

	}
}
