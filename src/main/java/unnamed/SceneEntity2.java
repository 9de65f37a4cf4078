/*
 * Wraps a LocRenderState as a scene object that TileMover code can move and ChannelBuffer callers
 * can query. Most getters and lifecycle methods forward to the model's templateId, sizeX, sizeY,
 * cycle methods, refresh or releaseModel. The getNode methods build a model at the entity's
 * transform and render it at the entity's tile. They then set the viewport from slots[0], update
 * the dirty flag, and create or refill cachedModel, which the tile getters return. Several
 * inherited movement and linking operations throw IllegalStateException, and static helpers pick
 * rotation masks, write a definition value to a script stack and return byte arrays to size-keyed
 * pools.
 */
package unnamed;

public class SceneEntity2 extends TileMover implements ChannelBuffer
{
	
	/**
	 * Set in the constructor when the tile's scaled interactType is non-zero and the constructor
	 * flag var10 is false; each getNode variant passes it to ScriptOps3.acquireBuffer.
	 */
	boolean hasTrackedSprite;
	/**
	 * Created by the first getNode call that gets a built model, then refilled in place through
	 * fillTile, so the tile getters return null until such a call succeeds.
	 */
	CircularHitBox cachedModel;
	public LocRenderState model;
	/**
	 * Bits 0 to 3 and bits 4 to 7, indexed by the low two bits of a rotation, so rotation 5
	 * selects index 1, giving 2 or 32.
	 */
	static final int[] LOW_MASKS = new int[]{1, 2, 4, 8};
	static final int[] HIGH_MASKS = new int[]{16, 32, 64, 128};
	/**
	 * Starts true in the constructor, and is recomputed by every getNode variant that builds a
	 * model; isLocked, isOpen and canMerge report it.
	 */
	boolean dirty;

	final boolean isFull() {
		return false;
	}

	boolean isSet(int var1) {
		try {
			return false;
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "wc.aw(" + ')');
		}
	}

	/**
	 * Returns the model's templateId times a fixed multiplier; getCapacity, getTail, getValue and
	 * getHead return the same value.
	 */
	public int getIndex() {
		return -1331776061 * this.model.templateId;
	}

	/**
	 * Frees the model through releaseModel; fillFrom and release make the same call with a
	 * different byte argument.
	 */
	public void detach(RenderContext var1) {
		this.model.releaseModel(var1, (byte) 28);
	}

	public boolean isFlagged(int var1) {
		try {
			return this.model.isActive((byte) 100);
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "wc.v(" + ')');
		}
	}

	/**
	 * Ignores its argument and forwards to getOffsetCycle, like getNegativeDepth and
	 * getNegativeHeight.
	 */
	public int getNegativeHeightAlt(byte var1) {
		try {
			return this.model.getOffsetCycle(-1646754567);
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "wc.bd(" + ')');
		}
	}

	/**
	 * Ignores var2 and hands the loader to the model; sendPacketA, sendPacketB and sendPacketC
	 * make the same call.
	 */
	public void sendUpdate(SceneLoader3 var1, int var2) {
		try {
			this.model.setSceneAndFlags(var1, 81733440);
		} catch (RuntimeException var4) {
			throw ExceptionWrapper.wrapException(var4, "wc.bu(" + ')');
		}
	}

	CollisionCheck getNode(RenderContext var1, byte var2) {
		try {
            // A null model means nothing to draw, so the method returns null and leaves dirty and
            // cachedModel as they were.
            RenderBase2 var3 = this.model.buildModel(var1, 2048, false, true, -1145272023);
            if (null == var3) {
				if (var2 == 1) {
					while (true) {
					}
				}
				return null;
			} else {
				Vector3 var4 = this.getColor();
				Matrix var5 = this.getTransform();
				// The buffer is acquired before rendering and is what the method returns.
				CollisionCheck var6 = ScriptOps3.acquireBuffer(this.hasTrackedSprite, 2023198688);
                // tile coordinates of the position
                int var7 = (int) var5.position.x >> 9;
				// The arithmetic shift floors, so a z of 1536 gives tile 3, and -1 gives tile -1
				// rather than 0.
				int var8 = (int) var5.position.z >> 9;
				// Each tile coordinate is passed twice, once for each end of the x and z
				// arguments.
				this.model.renderModel(var1, var3, var4, var7, var7, var8, var8, true, 1617446931);
				// slots[0] exists because the constructor allocates one slot with allocSlots.
				var3.setViewport(var4, this.slots[0], 0);
				if (null != this.model.sprite) {
					if (var2 == 1) {
						throw new IllegalStateException();
					}
					var1.setMaterial(this.model.sprite.getMaterial());
				}

				// An open model makes the entity dirty; otherwise it is dirty only when the model
				// has a sprite, matching the one-line rule in the directional variants.
				if (var3.isOpen()) {
					this.dirty = true;
				} else {
					if (var2 == 1) {
						while (true) {
						}
					}
					this.dirty = null != this.model.sprite;
				}
				// Reusing the existing hit box keeps the reference held by earlier getTile callers
				// current instead of replacing it.
				if (this.cachedModel == null) {
					if (var2 == 1) {
						throw new IllegalStateException();
					}
					this.cachedModel = SlotType.createOfRecord((int) var5.position.x, (int) var5.position.y, (int) var5.position.z, var3, 1922318509);
				} else {
					fillTile(this.cachedModel, (int) var5.position.x, (int) var5.position.y, (int) var5.position.z, var3);
				}

				return var6;
			}
		} catch (RuntimeException var10) {
			throw ExceptionWrapper.wrapException(var10, "wc.ba(" + ')');
		}
	}

	/**
	 * Returns sizeX times a fixed multiplier; getMark, getOffset, getSize and findByte return the
	 * same value.
	 */
	public int getCount() {
		return this.model.sizeX * -2146125303;
	}

	/**
	 * Builds the model with the 131072 request and both flags off, then tests point (var2, var3)
	 * against it; a failed build counts as no hit.
	 */
	boolean tryPlace(RenderContext var1, int var2, int var3, int var4) {
		try {
			RenderBase2 var5 = this.model.buildModel(var1, 131072, false, false, 1015280402);
			if (var5 == null) {
				if (var4 <= -741106092) {
					while (true) {
					}
				}
				return false;
			}
			return var5.testEntity(var2, var3, this.getColor(), false, 0);
		} catch (RuntimeException var6) {
			throw ExceptionWrapper.wrapException(var6, "wc.bz(" + ')');
		}
	}

	final boolean isBlocked(int var1) {
		try {
			return false;
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "wc.bf(" + ')');
		}
	}

	/**
	 * The IllegalStateException is caught by the surrounding handler and rethrown wrapped by
	 * ExceptionWrapper, as in setLevel.
	 */
	final void applyMove(RenderContext var1, SceneBase var2, int var3, int var4, int var5, boolean var6, int var7) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException var9) {
			throw ExceptionWrapper.wrapException(var9, "wc.bi(" + ')');
		}
	}

	final void setLevel(int var1) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "wc.bs(" + ')');
		}
	}

    /**
     * Same build, render, viewport, dirty and cache steps as getNode, without the byte argument;
     * getNodeNorth, getNodeSouth and getNodeEast differ only in the constants they pass.
     */
    CollisionCheck getNodeWest(RenderContext var1) {
        RenderBase2 var3 = this.model.buildModel(var1, 2048, false, true, -122746447);
        if (null == var3) {
            return null;
        } else {
            Vector3 var4 = this.getColor();
            Matrix var5 = this.getTransform();
            CollisionCheck var6 = ScriptOps3.acquireBuffer(this.hasTrackedSprite, 1495782617);
            int var7 = (int) var5.position.x >> 9;
            int var8 = (int) var5.position.z >> 9;
            this.model.renderModel(var1, var3, var4, var7, var7, var8, var8, true, 1213933579);
            var3.setViewport(var4, this.slots[0], 0);
            if (null != this.model.sprite) {
                var1.setMaterial(this.model.sprite.getMaterial());
            }

            // True when the model is open or a sprite exists, e.g. a closed model without a sprite
            // clears the flag.
            this.dirty = var3.isOpen() || null != this.model.sprite;
            if (this.cachedModel == null) {
                this.cachedModel = SlotType.createOfRecord((int) var5.position.x, (int) var5.position.y, (int) var5.position.z, var3, 1732508171);
            } else {
                fillTile(this.cachedModel, (int) var5.position.x, (int) var5.position.y, (int) var5.position.z, var3);
            }

            return var6;
        }
    }

	public int findByte(byte var1) {
		try {
			return this.model.sizeX * -2146125303;
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "wc.e(" + ')');
		}
	}

	/**
	 * Same hit test as tryPlace without its extra argument; checkPlacement repeats it as well.
	 */
	boolean checkBounds(RenderContext var1, int var2, int var3) {
		RenderBase2 var4 = this.model.buildModel(var1, 131072, false, false, 1532499840);
		if (var4 == null) {
			return false;
		}

		return var4.testEntity(var2, var3, this.getColor(), false, 0);
	}

	/**
	 * Returns the shared hit box whatever the arguments; it stays null until a getNode variant has
	 * built one.
	 */
	public CircularHitBox getTile(RenderContext var1, int var2) {
		try {
			return this.cachedModel;
		} catch (RuntimeException var4) {
			throw ExceptionWrapper.wrapException(var4, "wc.bn(" + ')');
		}
	}

	public void clear() {
	}

	/**
	 * Ignores var2 and refreshes the model for the context, the same call attach makes.
	 */
	public void writeTo(RenderContext var1, byte var2) {
		try {
			this.model.refresh(var1, (byte) 3);
		} catch (RuntimeException var4) {
			throw ExceptionWrapper.wrapException(var4, "wc.a(" + ')');
		}
	}

	public void fillFrom(RenderContext var1, int var2) {
		try {
			this.model.releaseModel(var1, (byte) 65);
		} catch (RuntimeException var4) {
			throw ExceptionWrapper.wrapException(var4, "wc.s(" + ')');
		}
	}

	/**
	 * Returns the model's isActive result, the same query isFlagged makes.
	 */
	public boolean isEmpty() {
		return this.model.isActive((byte) 89);
	}

	/**
	 * Throws directly, without the ExceptionWrapper wrapping that applyMove and setLevel add.
	 */
	final void resetState() {
		throw new IllegalStateException();
	}

	public int getCapacity() {
		return -1331776061 * this.model.templateId;
	}

	public int getTail() {
		return -1331776061 * this.model.templateId;
	}

	/**
	 * Ignores its argument and forwards to getCycleChecked; getSize2, getLevel, getMaxHeight and
	 * getDepth make the same call.
	 */
	public int computeHeight(int var1) {
		try {
			return this.model.getCycleChecked((byte) -21);
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "wc.bg(" + ')');
		}
	}

	public int getMark() {
		return this.model.sizeX * -2146125303;
	}

	public int getOffset() {
		return this.model.sizeX * -2146125303;
	}

	public int getSize() {
		return this.model.sizeX * -2146125303;
	}

	/**
	 * Returns sizeY times a fixed multiplier; getSlot returns the same value.
	 */
	public int getLimit() {
		return this.model.sizeY * -2099854409;
	}

	public int getValue(int var1) {
		try {
			return -1331776061 * this.model.templateId;
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "wc.h(" + ')');
		}
	}

	public void sendPacketA(SceneLoader3 var1) {
		this.model.setSceneAndFlags(var1, 2118184879);
	}

	public void attach(RenderContext var1) {
		this.model.refresh(var1, (byte) 3);
	}

	// Picks one of the four high masks for the two special codes, otherwise a low mask
	static int pickMask(int var0, int var1) {
		// Both codes are scaled before comparison; with var1 = 6 the index is 6 & 3 = 2, giving 64
		// for a special code and 4 otherwise.
		if (-705657309 * Viewport2.CODE_1.code == var0 || Viewport2.CODE_3.code * -705657309 == var0) {
			return HIGH_MASKS[var1 & 3];
		}

		return LOW_MASKS[var1 & 3];
	}

	public void release(RenderContext var1) {
		this.model.releaseModel(var1, (byte) 32);
	}

	boolean isActive() {
		return false;
	}

	boolean isDirty() {
		return false;
	}

	public int getSize2() {
		return this.model.getCycleChecked((byte) -28);
	}

	/**
	 * Reports the flag last set by a getNode variant, or the constructor's initial true.
	 */
	boolean isLocked() {
		return this.dirty;
	}

	public int getLevel() {
		return this.model.getCycleChecked((byte) -74);
	}

	public void sendPacketB(SceneLoader3 var1) {
		this.model.setSceneAndFlags(var1, -208124403);
	}

	public int getMaxHeight() {
		return this.model.getCycleChecked((byte) -21);
	}

	public int getDepth() {
		return this.model.getCycleChecked((byte) 28);
	}

	/**
	 * Every directional tile getter returns the same cached hit box, so direction has no effect on
	 * the result.
	 */
	public CircularHitBox getSouthTile(RenderContext var1) {
		return this.cachedModel;
	}

	public CircularHitBox getNorthTile(RenderContext var1) {
		return this.cachedModel;
	}

	public CircularHitBox getWestTile(RenderContext var1) {
		return this.cachedModel;
	}

	public int getNegativeDepth() {
		return this.model.getOffsetCycle(-2054239949);
	}

	/**
	 * The body is empty, so the handler never runs and the call has no effect.
	 */
	public void setMode(byte var1) {
		try {
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "wc.o(" + ')');
		}
	}

	boolean canMerge(int var1) {
		try {
			return this.dirty;
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "wc.bh(" + ')');
		}
	}

	CollisionCheck getNodeNorth(RenderContext var1) {
		RenderBase2 var3 = this.model.buildModel(var1, 2048, false, true, 1755318190);
		if (null == var3) {
			return null;
		} else {
			Vector3 var4 = this.getColor();
			Matrix var5 = this.getTransform();
			CollisionCheck var6 = ScriptOps3.acquireBuffer(this.hasTrackedSprite, 1075409975);
			int var7 = (int) var5.position.x >> 9;
			int var8 = (int) var5.position.z >> 9;
			this.model.renderModel(var1, var3, var4, var7, var7, var8, var8, true, 1875790565);
			var3.setViewport(var4, this.slots[0], 0);
			if (null != this.model.sprite) {
				var1.setMaterial(this.model.sprite.getMaterial());
			}

			this.dirty = var3.isOpen() || null != this.model.sprite;
			if (this.cachedModel == null) {
				this.cachedModel = SlotType.createOfRecord((int) var5.position.x, (int) var5.position.y, (int) var5.position.z, var3, 1335919527);
			} else {
				fillTile(this.cachedModel, (int) var5.position.x, (int) var5.position.y, (int) var5.position.z, var3);
			}

			return var6;
		}
	}

	CollisionCheck getNodeSouth(RenderContext var1) {
		RenderBase2 var3 = this.model.buildModel(var1, 2048, false, true, -1463799213);
		if (null == var3) {
			return null;
		} else {
			Vector3 var4 = this.getColor();
			Matrix var5 = this.getTransform();
			CollisionCheck var6 = ScriptOps3.acquireBuffer(this.hasTrackedSprite, 640860758);
			int var7 = (int) var5.position.x >> 9;
			int var8 = (int) var5.position.z >> 9;
			this.model.renderModel(var1, var3, var4, var7, var7, var8, var8, true, 914812700);
			var3.setViewport(var4, this.slots[0], 0);
			if (null != this.model.sprite) {
				var1.setMaterial(this.model.sprite.getMaterial());
			}

			this.dirty = var3.isOpen() || null != this.model.sprite;
			if (this.cachedModel == null) {
				this.cachedModel = SlotType.createOfRecord((int) var5.position.x, (int) var5.position.y, (int) var5.position.z, var3, 1136752975);
			} else {
				fillTile(this.cachedModel, (int) var5.position.x, (int) var5.position.y, (int) var5.position.z, var3);
			}

			return var6;
		}
	}

	CollisionCheck getNodeEast(RenderContext var1) {
		RenderBase2 var3 = this.model.buildModel(var1, 2048, false, true, 1648857991);
		if (null == var3) {
			return null;
		} else {
			Vector3 var4 = this.getColor();
			Matrix var5 = this.getTransform();
			CollisionCheck var6 = ScriptOps3.acquireBuffer(this.hasTrackedSprite, -981809870);
			int var7 = (int) var5.position.x >> 9;
			int var8 = (int) var5.position.z >> 9;
			this.model.renderModel(var1, var3, var4, var7, var7, var8, var8, true, -76241188);
			var3.setViewport(var4, this.slots[0], 0);
			if (null != this.model.sprite) {
				var1.setMaterial(this.model.sprite.getMaterial());
			}

			this.dirty = var3.isOpen() || null != this.model.sprite;
			if (this.cachedModel == null) {
				this.cachedModel = SlotType.createOfRecord((int) var5.position.x, (int) var5.position.y, (int) var5.position.z, var3, 1482697538);
			} else {
				fillTile(this.cachedModel, (int) var5.position.x, (int) var5.position.y, (int) var5.position.z, var3);
			}

			return var6;
		}
	}

	/**
	 * Builds with the 262144 request and both flags on, then renders at the entity's tile with the
	 * final flag false; it acquires no buffer and leaves the viewport, dirty and cachedModel
	 * untouched.
	 */
	void clearTile(RenderContext var1) {
		RenderBase2 var2 = this.model.buildModel(var1, 262144, true, true, -1757347471);
		if (var2 != null) {
			Vector3 var3 = this.getColor();
			Matrix var4 = this.getTransform();
			int var5 = (int) var4.position.x >> 9;
			int var6 = (int) var4.position.z >> 9;
			this.model.renderModel(var1, var2, var3, var5, var5, var6, var6, false, 493263339);
		}

	}

	/**
	 * Same steps as clearTile.
	 */
	void updateTile(RenderContext var1) {
		RenderBase2 var2 = this.model.buildModel(var1, 262144, true, true, -1754425058);
		if (var2 != null) {
			Vector3 var3 = this.getColor();
			Matrix var4 = this.getTransform();
			int var5 = (int) var4.position.x >> 9;
			int var6 = (int) var4.position.z >> 9;
			this.model.renderModel(var1, var2, var3, var5, var5, var6, var6, false, -3988670);
		}

	}

	boolean checkPlacement(RenderContext var1, int var2, int var3) {
		RenderBase2 var4 = this.model.buildModel(var1, 131072, false, false, 1691127247);
		if (var4 == null) {
			return false;
		} else {
			return var4.testEntity(var2, var3, this.getColor(), false, 0);
		}
	}

	/**
	 * Follows clearTile's steps, but when a model is built it requires var2 to be 14 and otherwise
	 * throws a wrapped IllegalStateException before rendering.
	 */
	void prepare(RenderContext var1, byte var2) {
		try {
			RenderBase2 var3 = this.model.buildModel(var1, 262144, true, true, -1574941210);
			if (var3 != null) {
				if (var2 != 14) {
					throw new IllegalStateException();
				}

				Vector3 var4 = this.getColor();
				Matrix var5 = this.getTransform();
				int var6 = (int) var5.position.x >> 9;
				int var7 = (int) var5.position.z >> 9;
				this.model.renderModel(var1, var3, var4, var6, var6, var7, var7, false, 1791213848);
			}

		} catch (RuntimeException var8) {
			throw ExceptionWrapper.wrapException(var8, "wc.bj(" + ')');
		}
	}

	final boolean isEmpty2() {
		return false;
	}

	/**
	 * These three operations throw IllegalStateException directly for this entity type.
	 */
	final void flush() {
		throw new IllegalStateException();
	}

	final void linkNeighbor(RenderContext var1, SceneBase var2, int var3, int var4, int var5, boolean var6) {
		throw new IllegalStateException();
	}

	final void linkPrevious(RenderContext var1, SceneBase var2, int var3, int var4, int var5, boolean var6) {
		throw new IllegalStateException();
	}

	/**
	 * TileMover receives the actor, the coordinates and a table chosen by
	 * ResourceCache.selectTable from var11 and var12.
	 */
	public SceneEntity2(Actor2 var1, RenderContext var2, CacheManager var3, MapTile var4, int var5, int var6, int var7, int var8, int var9, boolean var10, int var11, int var12, int var13) {
		super(var1, var7, var8, var9, var5, var6, ResourceCache.selectTable(var11, var12, -676917291));

		try {
			this.dirty = true;
			// This runs after the super call because it reads this.plane from the parent, and the
			// model also keeps a reference to this entity.
			this.model = new LocRenderState(var2, var3, var4, var11, var12, this.plane, var6, this, var10, var13);

			// Example: an interactType that scales to 1 with var10 false enables the flag; var10
			// true disables it whatever the type.
			this.hasTrackedSprite = 1072021085 * var4.interactType != 0 && !var10;
			// One slot is enough because the getNode variants read only slots[0].
			this.allocSlots(1, 1189401532);

		} catch (RuntimeException var15) {
			throw ExceptionWrapper.wrapException(var15, "wc.<init>(" + ')');
		}
	}

	public int getHead() {
		return -1331776061 * this.model.templateId;
	}

	boolean isOpen() {
		return this.dirty;
	}

	/**
	 * Same selection as pickMask: for example, var1 = 3 gives 128 for the special codes and 8
	 * otherwise.
	 */
	static int pickMaskAlt(int var0, int var1) {
		if (-705657309 * Viewport2.CODE_1.code == var0 || Viewport2.CODE_3.code * -705657309 == var0) {
			return HIGH_MASKS[var1 & 3];
		}

		return LOW_MASKS[var1 & 3];
	}

	public void sendPacketC(SceneLoader3 var1) {
		this.model.setSceneAndFlags(var1, -1981651153);
	}

	public int getSlot(int var1) {
		try {
			return this.model.sizeY * -2099854409;
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "wc.r(" + ')');
		}
	}

	public int getNegativeHeight() {
		return this.model.getOffsetCycle(-2080885481);
	}

	/**
	 * Chooses the secondary frame when useSecondaryLayer is set, else the primary, and reads that
	 * frame's definition.
	 */
	static final void pushValue(ScriptState var0, byte var1) {
		try {
			ScriptFrame var2 = null;
			if (var0.useSecondaryLayer) {
				if (var1 != 8) {
					while (true) {
					}
				}

				var2 = var0.secondaryLayer;
			} else {
				var2 = var0.primaryLayer;
			}

			ObjectDefinition var3 = var2.entry;
			// The stack pointer is adjusted first and the scaled modelRotationY lands one below
			// its new scaled value; a null entry raises a RuntimeException, which is wrapped like
			// any other.
			var0.intStack[(var0.intStackPointer -= 1190957963) * -1511128099 - 1] = -47503791 * var3.modelRotationY;
		} catch (RuntimeException var4) {
			throw ExceptionWrapper.wrapException(var4, "wc.px(" + ')');
		}
	}

	// Returns the array to the pool for its size if that pool still has room
	public static synchronized void recycleBuffer(byte[] var0, int var1) {
		// Exact-length pools for 100, 5000 and 30000 bytes are tried in that order, capped at
		// 1000, 250 and 50 entries. An array matching none, or whose pool is full, falls through
		// to the sized pools or is dropped.
		try {
			if (100 == var0.length) {
				if (var1 == 1792491477) {
					throw new IllegalStateException();
				}

				// With the 100-byte pool full, a 100-byte array fails the 5000 and 30000 length
				// checks and reaches the sized-pool scan.
				if (-179607095 * BufferPool.count100 < 1000) {
					if (var1 == 1792491477) {
						while (true) {
						}
					}

					// The counter is advanced and the array goes into the slot one below the new
					// scaled count.
					BufferPool.pool100[(BufferPool.count100 += 1107492985) * -179607095 - 1] = var0;
					return;
				}
			}

			if (var0.length == 5000 && -670408047 * BufferPool.count5000 < 250) {
				BufferPool.pool5000[(BufferPool.count5000 -= 775577999) * -670408047 - 1] = var0;
				return;
			}

			if (30000 == var0.length) {
				if (var1 == 1792491477) {
					return;
				}

				if (BufferPool.count30000 * 1362709813 < 50) {
					BufferPool.pool30000[(BufferPool.count30000 += 1516133661) * 1362709813 - 1] = var0;
					return;
				}
			}

			if (BufferPool.sizedBuffers != null) {
				if (var1 == 1792491477) {
					while (true) {
					}
				}

				// Each index pairs a length in IntMath.scratch with a fill count in
				// WorldEntryTask.timers and a pool in sizedBuffers; only the first matching length
				// with room is used.
				for (int var2 = 0; var2 < IntMath.scratch.length; ++var2) {
					if (var1 == 1792491477) {
						throw new IllegalStateException();
					}

					if (var0.length == IntMath.scratch[var2] && WorldEntryTask.timers[var2] < BufferPool.sizedBuffers[var2].length) {
						if (var1 == 1792491477) {
							return;
						}

						// The post-increment stores at the current fill count and then advances
						// it, so a count equal to the pool length stops further stores.
						BufferPool.sizedBuffers[var2][WorldEntryTask.timers[var2]++] = var0;
						return;
					}
				}

			}
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "wc.e(" + ')');
		}
	}
}
