/*
 * Places one map location on a tile: the constructor resolves its MapTile definition, builds a
 * model against the ground layers of its level, and keeps both the model (cachedModel) and a
 * companion Tile (node) from the resulting Pair. buildModel and its three variants without a guard
 * choose the ground layers, read the world translation and delegate to MapTile.createModel.
 * attach, writeTo, detach, release and fillFrom hand the node to World2.addTile or
 * World2.removeTile, clearing the field as they take it, and build a shadow tile instead when
 * interactive is set and no node is held. Most other overrides report model state (depth, open,
 * active) or stored flags, and the hit box and collision getters reuse cachedModel.
 */
package unnamed;

public class MediaResource extends TileRegion implements ChannelBuffer {
	/**
	 * Tile half of the build Pair; attach, writeTo, detach, release and fillFrom take it and set
	 * the field to null, so a later call must rebuild a tile or has nothing to pass.
	 */
	Tile node;
	/**
	 * Model built in the constructor, possibly replaced by createLayerC; null when buildModel
	 * returned null, in which case most getters fall back to 0, false, true or null.
	 */
	RenderBase2 cachedModel;
	/**
	 * Selects World2.altGrounds for this level with grounds[0] above it, and forces hasShadow and
	 * interactive to false.
	 */
	final boolean isSpecial;
	/**
	 * Holds type.id * -270387757; getters and buildModel read it as footprint * -1503309959, the
	 * value given to getDefinition.
	 */
	final int footprint;
	CacheManager locTypes;
	/**
	 * Narrowed with a byte cast, so a constructor argument of 200 is stored, and returned by
	 * getSlot and getLimit, as -56.
	 */
	final byte plane2;
	/**
	 * Hit box created on the first getTile or direction-getter call from the translation at that
	 * moment; later calls return it without recomputing.
	 */
	CircularHitBox renderable;
	/**
	 * Forwarded to ScriptOps3.acquireBuffer by every collision getter.
	 */
	boolean hasShadow;
	/**
	 * Set by the constructor, where it adds bit 65536 to the model flags; setLevel, flush and
	 * resetState clear it along with that bit on the model.
	 */
	boolean needsRebuild;
	/**
	 * When true and no node is held, the tile methods build one with shadow enabled and flags
	 * 262144.
	 */
	boolean interactive;
	public static Archive sharedPool;
	static int instanceCount;

	/**
	 * Returns the same scaled viewport code that buildModel passes to createModel; findByte,
	 * getCount, getSize and getOffset return it too.
	 */
	@Override
	public int getMark() {
		return Viewport2.instance.code * -705657309;
	}

	/**
	 * Yields the cached model's maximum depth, or 0 without a model; a guard of -1281340363 throws
	 * only when a model exists. RuntimeExceptions here and in the other wrapped methods are
	 * rethrown through ExceptionWrapper.wrapException with a short tag.
	 */
	@Override
	public int computeHeight(int guard) {
		try {
			int depth;
			if (cachedModel != null) {
				if (guard == -1281340363) {
					throw new IllegalStateException();
				}

				depth = cachedModel.getMaxDepth();
			} else {
				depth = 0;
			}

			return depth;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wd.bg(" + ')');
		}
	}

	/**
	 * Hit test against a model fetched with flags 131072 and transformed by getColor(); guards at
	 * or below -741106092 throw once a model is found, and with no model the result is false.
	 */
	@Override
	boolean tryPlace(RenderContext context, int x, int y, int guard) {
		try {
			RenderBase2 model = this.getModel(context, 131072, -431170674);
			if (model != null) {
				if (guard <= -741106092) {
					throw new IllegalStateException();
				} else {
					return model.testEntity(x, y, this.getColor(), false, 0);
				}
			} else {
				return false;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wd.bz(" + ')');
		}
	}

	/**
	 * Same test as tryPlace without a guard; checkPlacement repeats it.
	 */
	@Override
	boolean checkBounds(RenderContext context, int x, int y) {
		RenderBase2 model = this.getModel(context, 131072, -431170674);
		if (model != null) {
			return model.testEntity(x, y, this.getColor(), false, 0);
		} else {
			return false;
		}
	}

	// Reuses the cached model when its mode already covers the requested flags.
	RenderBase2 getModel(RenderContext context, int flags, int guard) {
		// A getWidth result of 0 is the reuse case; any other value rebuilds through buildModel
		// with shadow off, and that model is returned without being stored, so the next such call
		// rebuilds again. Guards other than -431170674 throw when a model is available; every
		// caller here passes -431170674.
		try {
			if (this.cachedModel != null) {
				if (guard != -431170674) {
					throw new IllegalStateException();
				}

				if (context.getWidth(this.cachedModel.getMode(), flags) == 0) {
					if (guard != -431170674) {
						throw new IllegalStateException();
					}

					return this.cachedModel;
				}
			}

			Pair result = this.buildModel(context, flags, false, 16711935);
			if (result != null) {
				if (guard != -431170674) {
					throw new IllegalStateException();
				}

				return (RenderBase2) result.first;
			} else {
				return null;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wd.bb(" + ')');
		}
	}

	/**
	 * Ground choice: special locations read altGrounds[mode] with grounds[0] above; others read
	 * grounds[mode] with grounds[mode + 1] above, or null at level 3 or higher, so mode 2 uses
	 * grounds[2] and grounds[3]. Every call in this class passes guard 16711935.
	 */
	Pair buildModel(RenderContext context, int flags, boolean shadow, int guard) {
		try {
			MapTile type = this.locTypes.getDefinition(footprint * -1503309959, (byte) -8);
			TileLayerBase ground;
			TileLayerBase groundAbove;
			if (this.isSpecial) {
				if (guard != 16711935) {
					while (true) {
						;
					}
				}

				ground = World2.altGrounds[this.mode];
				groundAbove = World2.grounds[0];
			} else {
				ground = World2.grounds[this.mode];
				if (this.mode < 3) {
					if (guard != 16711935) {
						throw new IllegalStateException();
					}

					groundAbove = World2.grounds[this.mode + 1];
				} else {
					groundAbove = null;
				}
			}

			// The translation is truncated to ints for the x, y and z given to createModel.
			Location position = this.getTransform().translation;
			return type.createModel(context, flags, -705657309 * Viewport2.instance.code, this.plane2, ground, groundAbove, (int) position.x, (int) position.y, (int) position.z, shadow, null, -1824801445);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wd.bu(" + ')');
		}
	}

	/**
	 * Maximum depth of the cached model, 0 when there is none; getLevel, getDepth and getMaxHeight
	 * return the same.
	 */
	@Override
	public int getSize2() {
		return cachedModel != null ? cachedModel.getMaxDepth() : 0;
	}

	// Lazily creates the hit box from the model at the current position.
	@Override
	public CircularHitBox getTile(RenderContext context, int guard) {
		// Built from getModel with flags 0, so a cached model that passes context.getWidth is
		// reused; the west, south and north getters share this field, so whichever runs first
		// fixes the box.
		try {
			Location position = this.getTransform().translation;
			if (this.renderable == null) {
				this.renderable = SlotType.createOfRecord((int) position.x, (int) position.y, (int) position.z, this.getModel(context, 0, -431170674), 1045762931);
			}

			return this.renderable;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wd.bn(" + ')');
		}
	}

	/**
	 * Identity fields are stored before building because buildModel reads locTypes, footprint,
	 * isSpecial and plane2; allocSlots runs last, and the collision getters read slots[0] from it.
	 */
	public MediaResource(Actor2 owner, RenderContext context, CacheManager locTypes, MapTile type, int shape, int rotation, int level, int tileX, int tileZ, boolean isSpecial, int plane2, boolean needsRebuild) {
		super(owner, level, tileX, tileZ, shape, rotation, type.heightOffset * -1449115963);
		try {
			this.locTypes = locTypes;
			this.footprint = type.id * -270387757;
			this.isSpecial = isSpecial;
			this.plane2 = (byte) plane2;
			this.hasShadow = type.interactType * 1072021085 != 0 && !this.isSpecial;
			this.needsRebuild = needsRebuild;
			this.interactive = context.supportsEffects() && type.dynamicShadow && !this.isSpecial && ClientState3.sharedState.detailOption.getValue((byte) -1) != 0;
			// Flag example: needsRebuild together with recolored gives 2048 | 65536 | 524288 =
			// 591872; with neither set only 2048 is passed.
			int flags = 2048;
			if (this.needsRebuild) {
				flags |= 65536;
			}

			if (type.recolored) {
				flags |= 524288;
			}

			Pair result = this.buildModel(context, flags, this.interactive, 16711935);
			if (result != null) {
				this.cachedModel = (RenderBase2) result.first;
				// The second part of the Pair is kept as node until a tile method hands it to
				// World2.
				this.node = (Tile) result.second;
				if (this.needsRebuild || type.recolored) {
					// createLayerC receives the same flags; for recolored types the rectangle is
					// then set from the world box height, width, padding and gap.
					this.cachedModel = this.cachedModel.createLayerC((byte) 0, flags, false);
					if (type.recolored) {
						BoxSize box = client.world.getBoxSize(-428376271);
						this.cachedModel.setRect(box.height * -226047087, box.width * -230651743, box.padding * 682934175, box.gap * 858856415);
					}
				}
			}

			this.allocSlots(1, 2080542226);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wd.<init>(" + ')');
		}
	}

	/**
	 * Location id read back from footprint, also returned by getCapacity, getTail, getValue and
	 * getHead.
	 */
	@Override
	public int getIndex() {
		return this.footprint * -1503309959;
	}

	@Override
	public CircularHitBox getWestTile(RenderContext context) {
		Location position = this.getTransform().translation;
		if (this.renderable == null) {
			this.renderable = SlotType.createOfRecord((int) position.x, (int) position.y, (int) position.z, this.getModel(context, 0, -431170674), 1665351514);
		}

		return this.renderable;
	}

	/**
	 * Returns null without a model, and a guard of 1 throws on that path. Otherwise it acquires a
	 * CollisionCheck keyed by hasShadow, applies getColor() and slots[0] to the model via
	 * setViewport, and returns the check; getNodeNorth, getNodeWest, getNodeEast and getNodeSouth
	 * do the same without a guard.
	 */
	@Override
	CollisionCheck getNode(RenderContext context, byte guard) {
		try {
			if (cachedModel == null) {
				if (guard == 1) {
					throw new IllegalStateException();
				}

				return null;
			} else {
				Vector3 transform = this.getColor();
				CollisionCheck pool = ScriptOps3.acquireBuffer(hasShadow, -1911583784);
				cachedModel.setViewport(transform, slots[0], 0);
				return pool;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wd.ba(" + ')');
		}
	}

	/**
	 * Mask -65537 clears only bit 65536, so mode 67584 becomes 2048, removing the bit the
	 * constructor adds for needsRebuild; flush and resetState do the same. Guards other than
	 * -1000344034 throw after needsRebuild has already been cleared.
	 */
	@Override
	void setLevel(int guard) {
		try {
			this.needsRebuild = false;
			if (this.cachedModel != null) {
				if (guard != -1000344034) {
					throw new IllegalStateException();
				}

				this.cachedModel.setBrightness(this.cachedModel.getMode() & -65537);
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wd.bs(" + ')');
		}
	}

	@Override
	public CircularHitBox getSouthTile(RenderContext context) {
		Location position = this.getTransform().translation;
		if (this.renderable == null) {
			this.renderable = SlotType.createOfRecord((int) position.x, (int) position.y, (int) position.z, this.getModel(context, 0, -431170674), 1997132257);
		}

		return this.renderable;
	}

	@Override
	public int findByte(byte guard) {
		try {
			return Viewport2.instance.code * -705657309;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wd.e(" + ')');
		}
	}

	/**
	 * plane2 is sign-extended from its byte on return.
	 */
	@Override
	public int getSlot(int guard) {
		try {
			return this.plane2;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wd.r(" + ')');
		}
	}

	/**
	 * Calls begin() on the model unless the guard is 1; clear does the same with no guard.
	 */
	@Override
	public void setMode(byte guard) {
		try {
			if (cachedModel != null) {
				if (guard == 1) {
					return;
				}

				cachedModel.begin();
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wd.o(" + ')');
		}
	}

	/**
	 * Reports interactive, as isEmpty does.
	 */
	@Override
	public boolean isFlagged(int guard) {
		try {
			return interactive;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wd.v(" + ')');
		}
	}

	/**
	 * Copies from the other location's model only when the other object is a MediaResource and
	 * both sides have models; other types are ignored. linkPrevious is identical, and applyMove
	 * adds a guard that returns early on 1746687919.
	 */
	@Override
	void linkNeighbor(RenderContext context, SceneBase other, int x, int y, int z, boolean flag) {
		if (other instanceof MediaResource) {
			MediaResource otherResource = (MediaResource) other;
			if (null != cachedModel && null != otherResource.cachedModel) {
				cachedModel.copyFromAlt(otherResource.cachedModel, x, y, z, flag);
			}
		}

	}

	/**
	 * Picks the tile to remove: the held node, which is cleared; or, with no node and interactive
	 * set, a fresh shadow tile built with flags 262144; otherwise nothing. Guards of 941227701 or
	 * more throw only on the no-node path.
	 */
	@Override
	public void fillFrom(RenderContext context, int guard) {
		try {
			Object unused = null;
			Tile tile;
			if (null == node) {
				if (guard >= 941227701) {
					throw new IllegalStateException();
				}

				if (interactive) {
					if (guard >= 941227701) {
						throw new IllegalStateException();
					}

					Pair result = this.buildModel(context, 262144, true, 16711935);
					Object second;
					if (result != null) {
						if (guard >= 941227701) {
							throw new IllegalStateException();
						}

						second = result.second;
					} else {
						second = null;
					}

					tile = (Tile) second;
				} else {
					tile = node;
					node = null;
				}
			} else {
				tile = node;
				node = null;
			}

			// World2.removeTile receives the current level (mode) and the x and z of the
			// translation.
			Location position = this.getTransform().translation;
			if (tile != null) {
				World2.removeTile(tile, this.mode, (int) position.x, (int) position.z, null, -306877591);
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wd.s(" + ')');
		}
	}

	@Override
	void applyMove(RenderContext context, SceneBase other, int x, int y, int z, boolean flag, int guard) {
		try {
			if (other instanceof MediaResource) {
				if (guard == 1746687919) {
					return;
				}

				MediaResource otherResource = (MediaResource) other;
				if (null != cachedModel) {
					if (guard == 1746687919) {
						throw new IllegalStateException();
					}

					if (null != otherResource.cachedModel) {
						if (guard == 1746687919) {
							throw new IllegalStateException();
						}

						cachedModel.copyFromAlt(otherResource.cachedModel, x, y, z, flag);
					}
				}
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wd.bi(" + ')');
		}
	}

	/**
	 * True only when a model exists and reports open; isOpen and canMerge use the same test.
	 */
	@Override
	boolean isLocked() {
		if (cachedModel != null) {
			return cachedModel.isOpen();
		} else {
			return false;
		}
	}

	@Override
	public int getCapacity() {
		return this.footprint * -1503309959;
	}

	@Override
	public int getTail() {
		return this.footprint * -1503309959;
	}

	@Override
	public int getCount() {
		return Viewport2.instance.code * -705657309;
	}

	@Override
	public int getSize() {
		return Viewport2.instance.code * -705657309;
	}

	@Override
	public int getOffset() {
		return Viewport2.instance.code * -705657309;
	}

	/**
	 * True when there is no model or the model is not active; isFull and isSet give the same
	 * answer.
	 */
	@Override
	boolean isEmpty2() {
		if (null != cachedModel) {
			return !cachedModel.isActive();
		} else {
			return true;
		}
	}

	@Override
	public int getLimit() {
		return this.plane2;
	}

	@Override
	public void clear() {
		if (cachedModel != null) {
			cachedModel.begin();
		}

	}

	@Override
	public boolean isEmpty() {
		return interactive;
	}

	/**
	 * Adds the held node to World2, clearing the field, or builds a shadow tile when none is held
	 * and interactive is set; with neither, nothing is added. detach and release make the same
	 * choice but remove the tile.
	 */
	@Override
	public void attach(RenderContext context) {
		Object unused = null;
		Tile tile;
		if (this.node == null && this.interactive) {
			Pair result = this.buildModel(context, 262144, true, 16711935);
			tile = (Tile) (null != result ? result.second : null);
		} else {
			tile = node;
			node = null;
		}

		Location position = this.getTransform().translation;
		if (null != tile) {
			World2.addTile(tile, this.mode, (int) position.x, (int) position.z, null, 16711935);
		}

	}

	@Override
	public void detach(RenderContext context) {
		Object unused = null;
		Tile tile;
		if (null == node && interactive) {
			Pair result = this.buildModel(context, 262144, true, 16711935);
			tile = (Tile) (result != null ? result.second : null);
		} else {
			tile = node;
			node = null;
		}

		Location position = this.getTransform().translation;
		if (tile != null) {
			World2.removeTile(tile, this.mode, (int) position.x, (int) position.z, null, -306877591);
		}

	}

	@Override
	public void release(RenderContext context) {
		Object unused = null;
		Tile tile;
		if (null == node && interactive) {
			Pair result = this.buildModel(context, 262144, true, 16711935);
			tile = (Tile) (result != null ? result.second : null);
		} else {
			tile = node;
			node = null;
		}

		Location position = this.getTransform().translation;
		if (tile != null) {
			World2.removeTile(tile, this.mode, (int) position.x, (int) position.z, null, -306877591);
		}

	}

	@Override
	boolean isFull() {
		if (null != cachedModel) {
			return !cachedModel.isActive();
		} else {
			return true;
		}
	}

	@Override
	public int getValue(int guard) {
		try {
			return this.footprint * -1503309959;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wd.h(" + ')');
		}
	}

	@Override
	boolean isOpen() {
		if (cachedModel != null) {
			return cachedModel.isOpen();
		} else {
			return false;
		}
	}

	/**
	 * Returns needsRebuild, which isBlocked and isActive also report.
	 */
	@Override
	boolean isDirty() {
		return needsRebuild;
	}

	@Override
	public int getLevel() {
		return null != cachedModel ? cachedModel.getMaxDepth() : 0;
	}

	@Override
	public int getHead() {
		return this.footprint * -1503309959;
	}

	@Override
	boolean isBlocked(int guard) {
		try {
			return needsRebuild;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wd.bf(" + ')');
		}
	}

	@Override
	public int getDepth() {
		return null != cachedModel ? cachedModel.getMaxDepth() : 0;
	}

	@Override
	public int getMaxHeight() {
		return null != cachedModel ? cachedModel.getMaxDepth() : 0;
	}

	@Override
	public CircularHitBox getNorthTile(RenderContext context) {
		Location position = this.getTransform().translation;
		if (this.renderable == null) {
			this.renderable = SlotType.createOfRecord((int) position.x, (int) position.y, (int) position.z, this.getModel(context, 0, -431170674), 1114743121);
		}

		return this.renderable;
	}

	/**
	 * Same tile choice as attach, followed by World2.addTile. Guard 1 is expected: on the no-node
	 * path other values throw, and once a tile is found other values return without adding it,
	 * after node has already been cleared.
	 */
	@Override
	public void writeTo(RenderContext context, byte guard) {
		try {
			Object unused = null;
			Tile tile;
			if (this.node == null) {
				if (guard != 1) {
					throw new IllegalStateException();
				}

				if (this.interactive) {
					if (guard != 1) {
						throw new IllegalStateException();
					}

					Pair result = this.buildModel(context, 262144, true, 16711935);
					tile = (Tile) (null != result ? result.second : null);
				} else {
					tile = this.node;
					this.node = null;
				}
			} else {
				tile = this.node;
				this.node = null;
			}

			Location position = this.getTransform().translation;
			if (null != tile) {
				if (guard != 1) {
					return;
				}

				World2.addTile(tile, this.mode, (int) position.x, (int) position.z, null, 16711935);
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wd.a(" + ')');
		}
	}

	/**
	 * Guards of 226724806 or more throw when a model exists.
	 */
	@Override
	boolean canMerge(int guard) {
		try {
			if (cachedModel != null) {
				if (guard >= 226724806) {
					throw new IllegalStateException();
				}

				return cachedModel.isOpen();
			} else {
				return false;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wd.bh(" + ')');
		}
	}

	@Override
	CollisionCheck getNodeNorth(RenderContext context) {
		if (cachedModel == null) {
			return null;
		} else {
			Vector3 transform = this.getColor();
			CollisionCheck pool = ScriptOps3.acquireBuffer(hasShadow, -148592989);
			cachedModel.setViewport(transform, slots[0], 0);
			return pool;
		}
	}

	@Override
	CollisionCheck getNodeWest(RenderContext context) {
		if (cachedModel == null) {
			return null;
		} else {
			Vector3 transform = this.getColor();
			CollisionCheck pool = ScriptOps3.acquireBuffer(hasShadow, 1437233285);
			cachedModel.setViewport(transform, slots[0], 0);
			return pool;
		}
	}

	@Override
	CollisionCheck getNodeEast(RenderContext context) {
		if (cachedModel == null) {
			return null;
		} else {
			Vector3 transform = this.getColor();
			CollisionCheck pool = ScriptOps3.acquireBuffer(hasShadow, 1508861783);
			cachedModel.setViewport(transform, slots[0], 0);
			return pool;
		}
	}

	/**
	 * updateTile and clearTile do nothing for this class.
	 */
	@Override
	void updateTile(RenderContext context) {
	}

	@Override
	void clearTile(RenderContext context) {
	}

	@Override
	boolean checkPlacement(RenderContext context, int x, int y) {
		RenderBase2 model = this.getModel(context, 131072, -431170674);
		if (model != null) {
			return model.testEntity(x, y, this.getColor(), false, 0);
		} else {
			return false;
		}
	}

	@Override
	void prepare(RenderContext context, byte guard) {
		try {
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wd.bj(" + ')');
		}
	}

	@Override
	boolean isActive() {
		return needsRebuild;
	}

	/**
	 * A guard of 1766383803 throws when a model exists.
	 */
	@Override
	boolean isSet(int guard) {
		try {
			if (cachedModel != null) {
				if (guard == 1766383803) {
					throw new IllegalStateException();
				}

				return !cachedModel.isActive();
			} else {
				return true;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wd.aw(" + ')');
		}
	}

	@Override
	void linkPrevious(RenderContext context, SceneBase other, int x, int y, int z, boolean flag) {
		if (other instanceof MediaResource) {
			MediaResource otherResource = (MediaResource) other;
			if (null != cachedModel && null != otherResource.cachedModel) {
				cachedModel.copyFromAlt(otherResource.cachedModel, x, y, z, flag);
			}
		}

	}

	@Override
	CollisionCheck getNodeSouth(RenderContext context) {
		if (cachedModel == null) {
			return null;
		} else {
			Vector3 transform = this.getColor();
			CollisionCheck pool = ScriptOps3.acquireBuffer(hasShadow, -460248394);
			cachedModel.setViewport(transform, slots[0], 0);
			return pool;
		}
	}

	@Override
	void flush() {
		needsRebuild = false;
		if (cachedModel != null) {
			cachedModel.setBrightness(cachedModel.getMode() & -65537);
		}

	}

	@Override
	void resetState() {
		needsRebuild = false;
		if (cachedModel != null) {
			cachedModel.setBrightness(cachedModel.getMode() & -65537);
		}

	}

	/**
	 * Repeats buildModel's ground selection without a guard; this method, buildMinimapModel and
	 * buildTransparentModel differ only in the byte given to getDefinition and the last
	 * createModel argument.
	 */
	Pair buildRenderableModel(RenderContext context, int flags, boolean shadow) {
		MapTile type = this.locTypes.getDefinition(footprint * -1503309959, (byte) -51);
		TileLayerBase ground;
		TileLayerBase groundAbove;
		if (this.isSpecial) {
			ground = World2.altGrounds[this.mode];
			groundAbove = World2.grounds[0];
		} else {
			ground = World2.grounds[this.mode];
			if (this.mode < 3) {
				groundAbove = World2.grounds[this.mode + 1];
			} else {
				groundAbove = null;
			}
		}

		Location position = this.getTransform().translation;
		return type.createModel(context, flags, Viewport2.instance.code * -705657309, this.plane2, ground, groundAbove, (int) position.x, (int) position.y, (int) position.z, shadow, null, -209915040);
	}

	Pair buildMinimapModel(RenderContext context, int flags, boolean shadow) {
		MapTile type = this.locTypes.getDefinition(footprint * -1503309959, (byte) -44);
		TileLayerBase ground;
		TileLayerBase groundAbove;
		if (this.isSpecial) {
			ground = World2.altGrounds[this.mode];
			groundAbove = World2.grounds[0];
		} else {
			ground = World2.grounds[this.mode];
			if (this.mode < 3) {
				groundAbove = World2.grounds[this.mode + 1];
			} else {
				groundAbove = null;
			}
		}

		Location position = this.getTransform().translation;
		return type.createModel(context, flags, Viewport2.instance.code * -705657309, this.plane2, ground, groundAbove, (int) position.x, (int) position.y, (int) position.z, shadow, null, 898946025);
	}

	Pair buildTransparentModel(RenderContext context, int flags, boolean shadow) {
		MapTile type = this.locTypes.getDefinition(footprint * -1503309959, (byte) -43);
		TileLayerBase ground;
		TileLayerBase groundAbove;
		if (this.isSpecial) {
			ground = World2.altGrounds[this.mode];
			groundAbove = World2.grounds[0];
		} else {
			ground = World2.grounds[this.mode];
			if (this.mode < 3) {
				groundAbove = World2.grounds[this.mode + 1];
			} else {
				groundAbove = null;
			}
		}

		Location position = this.getTransform().translation;
		return type.createModel(context, flags, Viewport2.instance.code * -705657309, this.plane2, ground, groundAbove, (int) position.x, (int) position.y, (int) position.z, shadow, null, -1852589664);
	}

	/**
	 * Reads a base ShapeEntry, then six values in stream order; the order of these reads decides
	 * which buffer value lands in which LocationDefinition argument, so reordering them shifts the
	 * data. Base fields are multiplied by constants before they reach the constructor.
	 */
	public static ShapeEntry readLocDefinition(Buffer buffer, int guard) {
		try {
			ShapeEntry base = EntryReaderB.read(buffer, -737543529);
			int first = buffer.readValue((byte) 18);
			int second = buffer.readValue((byte) -20);
			int third = buffer.readValue((byte) 49);
			int fourth = buffer.readValue((byte) 38);
			int fifth = buffer.readValue((byte) -26);
			int sixth = buffer.readValue((byte) -1);
			LocationDefinition definition = new LocationDefinition(base.shape, base.type, base.offsetX * -312883395, base.offsetY * 305074279, base.width * -849671971, 1060407313 * base.height, -1807130799 * base.rotation, 1768665055 * base.flags, base.extraData * 1930821205, first, second, third, fourth, fifth, sixth);
			return definition;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wd.n(" + ')');
		}
	}

	/**
	 * Replaces ClientState2.pendingRequest with a request labelled by the menu text for the
	 * current language and built from the scaled fallback level plus fixed arguments.
	 */
	static void initDefaults(byte guard) {
		try {
			ClientState2.pendingRequest = new PacketRequest(LocalizedText.menuText.forLocale(StringConstants.language, -1925985178), "", client.fallbackLevel * 114932505, 1006, -1, 0L, 0, 0, true, false, 0L, true);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wd.a(" + ')');
		}
	}
}
