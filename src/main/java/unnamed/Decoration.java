/*
 * Represents a tile-placed scene object whose model building, drawing and releasing are all handed
 * to its LocRenderState. Each getNode* variant builds a model, shifts the entity's base vector by
 * sizeX and sizeY, draws the model through renderState and binds it to slots[0]. It then updates
 * the active flag and creates or refills cachedMesh before returning a CollisionCheck from
 * ScriptOps3.acquireBuffer. The hit tests build a model with a different flag value and call
 * testEntity, and most interface accessors return scaled renderState fields. cachedMesh stays
 * null, and so do the tile getters, until a getNode* call gets a non-null model.
 */
package unnamed;

import java.util.Iterator;

public class Decoration extends TileEntity implements ChannelBuffer {

	/**
	 * Last result of the getNode* variants: true when the built model reported isOpen or
	 * renderState had a sprite. It starts true in the constructor, so isOpen, isLocked and
	 * canMerge report true before any model has been built.
	 */
	boolean active;
	boolean hasShadow;
	/**
	 * Created by the first getNode* call that gets a model, then refilled in place by fillTile on
	 * later calls, so the tile getters keep returning the same object once it exists.
	 */
	CircularHitBox cachedMesh;
	/**
	 * Owns the model for this entity; almost every method here is a thin forward to it.
	 */
	public LocRenderState renderState;

	/**
	 * super(...) runs first, so renderState is given the plane as stored by the superclass
	 * (this.plane) rather than the raw parameter. Any RuntimeException is rethrown through
	 * ExceptionWrapper.wrap with a tag naming this method, as in the other wrapped methods below.
	 */
	public Decoration(Actor2 actor, RenderContext ctx, CacheManager cache, MapTile input, int plane, int mode, int a, int b, int c, boolean flag, int width, int height, int sizeX, int sizeY, int sizeZ) {
		super(actor, a, b, c, plane, mode, width, height);
		try {
			this.active = true;
			this.renderState = new LocRenderState(ctx, cache, input, sizeX, sizeY, this.plane, mode, this, flag, sizeZ);
			// hasShadow is true only when the scaled interactType is non-zero and flag is false.
			// With interactType zero it is false whatever flag is.
			if (1072021085 * input.interactType != 0) {
				this.hasShadow = !flag;
			} else {
				this.hasShadow = false;
			}
			// The getNode* variants bind the model to slots[0], so this single slot must be
			// reserved before any of them runs.
			this.allocSlots(1, 1716242962);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("wt.<init>(").append(')').toString());
		}
	}

	/**
	 * Builds a model with flag value 262144 and draws it at the entity's own vector, with the last
	 * renderModel argument false. Nothing happens when buildModel returns null.
	 */
	@Override
	void prepare(RenderContext ctx, byte dummy) {
		try {
			RenderBase2 model = this.renderState.buildModel(ctx, 262144, false, true, -619844938);

			if (null != model) {
				if (dummy != 14) {
					throw new IllegalStateException();
				}

				Vector3 fs = this.getColor();
				unnamed.Matrix pt = super.getLocation();
				// Tile indices come from dividing world coordinates by 512 with an arithmetic
				// shift. For example, x = 1536 gives 1536 >> 9 = 3. After the int cast, x = -1
				// gives -1, not 0.
				int startX = (int) pt.position.x >> 9;
				int startY = (int) pt.position.z >> 9;

				this.renderState.renderModel(ctx, model, fs, startX, startX, startY, startY, false, 931315438);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("wt.bj(").append(')').toString());
		}
	}

	/**
	 * Returns null when no model can be built, leaving active and cachedMesh untouched. Otherwise
	 * it draws the model, records the active state and refreshes cachedMesh from the world
	 * position.
	 */
	@Override
	CollisionCheck getNodeSouth(RenderContext ctx) {
		RenderBase2 model = this.renderState.buildModel(ctx, 2048, false, true, -1025267174);
		if (model == null) {
			return null;
		} else {
			// The context's vector gets a copy of the entity's base vector and is then shifted by
			// sizeX on x and sizeY on z. The y offset stays 0.
			Vector3 buf = ctx.getPipeline();
			buf.copyFrom(this.getColor());
			buf.translate(super.sizeX, 0.0F, super.sizeY);
			Matrix transform = super.getLocation();
			// The CollisionCheck is fetched before drawing, and is chosen by hasShadow alone.
			CollisionCheck entry = ScriptOps3.acquireBuffer(this.hasShadow, -532521473);
			int x1 = (int) transform.position.x >> 9;
			int y1 = (int) transform.position.z >> 9;
			this.renderState.renderModel(ctx, model, buf, x1, x1, y1, y1, true, 1288281525);
			// setViewport uses the shifted vector and slot 0, which the constructor reserved.
			model.setViewport(buf, this.slots[0], 0);
			// With a sprite present, its material id is set on the context, and the sprite alone
			// also keeps active true.
			if (this.renderState.sprite != null) {
				ctx.setMaterial(this.renderState.sprite.getMaterialId());
			}

			// The entity stays active while the model reports open or a sprite exists. isOpen,
			// isLocked and canMerge read this flag.
			this.active = model.isOpen() || null != this.renderState.sprite;
			// The full position is passed here, x, y and z, not the shifted tile indices.
			if (null == this.cachedMesh) {
				this.cachedMesh = SlotType.createOfRecord((int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, 2100259820);
			} else {
				fillTile(this.cachedMesh, (int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model);
			}
			return entry;
		}
	}

	/**
	 * Uses the same steps and flag values as getNodeSouth. A change to one getNode* variant has to
	 * be repeated in the other four.
	 */
	@Override
	CollisionCheck getNodeEast(RenderContext ctx) {
		RenderBase2 model = this.renderState.buildModel(ctx, 2048, false, true, -1454976552);
		if (model == null) {
			return null;
		} else {
			Vector3 buf = ctx.getPipeline();
			buf.copyFrom(this.getColor());
			buf.translate(super.sizeX, 0.0F, super.sizeY);
			Matrix transform = super.getLocation();
			CollisionCheck entry = ScriptOps3.acquireBuffer(this.hasShadow, -149118547);
			int x1 = (int) transform.position.x >> 9;
			int y1 = (int) transform.position.z >> 9;
			this.renderState.renderModel(ctx, model, buf, x1, x1, y1, y1, true, 754158066);
			model.setViewport(buf, this.slots[0], 0);
			if (this.renderState.sprite != null) {
				ctx.setMaterial(this.renderState.sprite.getMaterialId());
			}

			this.active = model.isOpen() || null != this.renderState.sprite;
			if (null == this.cachedMesh) {
				this.cachedMesh = SlotType.createOfRecord((int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, 1552100848);
			} else {
				fillTile(this.cachedMesh, (int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model);
			}
			return entry;
		}
	}

	/**
	 * Hit test that builds with flag value 131072 and tests against the unshifted base vector from
	 * getColor. It returns false when no model is available.
	 */
	@Override
	boolean checkBounds(RenderContext ctx, int x, int y) {
		RenderBase2 model = this.renderState.buildModel(ctx, 131072, false, false, 787710562);
		if (null == model) {
			return false;
		} else {
			return model.testEntity(x, y, this.getColor(), false, 0);
		}
	}

	@Override
	CollisionCheck getNodeWest(RenderContext ctx) {
		RenderBase2 model = this.renderState.buildModel(ctx, 2048, false, true, -303941777);
		if (model == null) {
			return null;
		} else {
			Vector3 buf = ctx.getPipeline();
			buf.copyFrom(this.getColor());
			buf.translate(super.sizeX, 0.0F, super.sizeY);
			Matrix transform = super.getLocation();
			CollisionCheck entry = ScriptOps3.acquireBuffer(this.hasShadow, -2132452962);
			int x1 = (int) transform.position.x >> 9;
			int y1 = (int) transform.position.z >> 9;
			this.renderState.renderModel(ctx, model, buf, x1, x1, y1, y1, true, 696566740);
			model.setViewport(buf, this.slots[0], 0);
			if (this.renderState.sprite != null) {
				ctx.setMaterial(this.renderState.sprite.getMaterialId());
			}

			this.active = model.isOpen() || null != this.renderState.sprite;
			if (null == this.cachedMesh) {
				this.cachedMesh = SlotType.createOfRecord((int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, 967257128);
			} else {
				fillTile(this.cachedMesh, (int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model);
			}
			return entry;
		}
	}

	/**
	 * getMaxHeight, computeHeight, getSize2, getDepth and getLevel all return
	 * renderState.getCycleChecked, differing only in the byte passed.
	 */
	@Override
	public int getMaxHeight() {
		return this.renderState.getCycleChecked((byte) 50);
	}

	/**
	 * getSize, getCount, getMark, getOffset and findByte all return the same scaled
	 * renderState.sizeX.
	 */
	@Override
	public int getSize() {
		return -2146125303 * this.renderState.sizeX;
	}

	/**
	 * getValue, getCapacity, getHead, getTail and getIndex all return the same scaled
	 * renderState.templateId.
	 */
	@Override
	public int getValue(int dummy) {
		try {
			return this.renderState.templateId * -1331776061;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("wt.h(").append(')').toString());
		}
	}

	@Override
	public int getCapacity() {
		return this.renderState.templateId * -1331776061;
	}

	/**
	 * getLimit and getSlot both return the scaled renderState.sizeY.
	 */
	@Override
	public int getLimit() {
		return this.renderState.sizeY * -2099854409;
	}

	@Override
	public int getHead() {
		return this.renderState.templateId * -1331776061;
	}

	@Override
	public int getTail() {
		return this.renderState.templateId * -1331776061;
	}

	/**
	 * writeTo and attach both call renderState.refresh with the same argument.
	 */
	@Override
	public void writeTo(RenderContext ctx, byte dummy) {
		try {
			this.renderState.refresh(ctx, (byte) 3);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("wt.a(").append(')').toString());
		}
	}

	@Override
	public int computeHeight(int dummy) {
		try {
			return this.renderState.getCycleChecked((byte) -13);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("wt.bg(").append(')').toString());
		}
	}

	/**
	 * Follows the same steps as the directional getNode* variants, with the active rule written
	 * out as nested branches.
	 */
	@Override
	CollisionCheck getNode(RenderContext ctx, byte dummy) {
		try {
			RenderBase2 model = this.renderState.buildModel(ctx, 2048, false, true, 1728025015);
			if (model == null) {
				if (dummy == 1) {
					throw new IllegalStateException();
				}
				return null;
			} else {
				Vector3 buf = ctx.getPipeline();
				buf.copyFrom(this.getColor());
				buf.translate(super.sizeX, 0.0F, super.sizeY);
				Matrix transform = super.getLocation();
				CollisionCheck entry = ScriptOps3.acquireBuffer(this.hasShadow, -2119812785);
				int x1 = (int) transform.position.x >> 9;
				int y1 = (int) transform.position.z >> 9;
				this.renderState.renderModel(ctx, model, buf, x1, x1, y1, y1, true, 801890094);
				model.setViewport(buf, this.slots[0], 0);
				if (this.renderState.sprite != null) {
					if (dummy == 1) {
						while (true) {
						}
					}
					ctx.setMaterial(this.renderState.sprite.getMaterialId());
				}

				boolean active;
				// active is true if the model is open. Otherwise it is true exactly when
				// renderState has a sprite.
				if (!model.isOpen()) {
					if (dummy == 1) {
						throw new IllegalStateException();
					}
					if (null == this.renderState.sprite) {
						active = false;
					} else {
						if (dummy == 1) {
							throw new IllegalStateException();
						}
						active = true;
					}
				} else {
					active = true;
				}
				this.active = active;
				if (null == this.cachedMesh) {
					if (dummy == 1) {
						while (true) {
						}
					}
					this.cachedMesh = SlotType.createOfRecord((int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, 1657390959);
				} else {
					fillTile(this.cachedMesh, (int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model);
				}
				return entry;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("wt.ba(").append(')').toString());
		}
	}

	/**
	 * updateTile and clearTile both perform the same redraw as prepare, with flag value 262144.
	 */
	@Override
	void updateTile(RenderContext ctx) {
		RenderBase2 model = this.renderState.buildModel(ctx, 262144, false, true, 2016696526);
		if (null != model) {
			Vector3 fs = this.getColor();
			unnamed.Matrix pt = super.getLocation();
			int startX = (int) pt.position.x >> 9;
			int startY = (int) pt.position.z >> 9;

			this.renderState.renderModel(ctx, model, fs, startX, startX, startY, startY, false, 319856340);
		}
	}

	@Override
	void clearTile(RenderContext ctx) {
		RenderBase2 model = this.renderState.buildModel(ctx, 262144, false, true, -2004965229);
		if (null != model) {
			Vector3 fs = this.getColor();
			unnamed.Matrix pt = super.getLocation();
			int startX = (int) pt.position.x >> 9;
			int startY = (int) pt.position.z >> 9;

			this.renderState.renderModel(ctx, model, fs, startX, startX, startY, startY, false, -343620680);
		}
	}

	@Override
	public int getCount() {
		return -2146125303 * this.renderState.sizeX;
	}

	/**
	 * Reports renderState.isActive, which is the same value isFlagged returns.
	 */
	@Override
	public boolean isEmpty() {
		return this.renderState.isActive((byte) 89);
	}

	@Override
	public void attach(RenderContext ctx) {
		this.renderState.refresh(ctx, (byte) 3);
	}

	@Override
	public int getMark() {
		return -2146125303 * this.renderState.sizeX;
	}

	@Override
	public int getIndex() {
		return this.renderState.templateId * -1331776061;
	}

	@Override
	public int getOffset() {
		return -2146125303 * this.renderState.sizeX;
	}

	@Override
	public int findByte(byte b) {
		try {
			return -2146125303 * this.renderState.sizeX;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("wt.e(").append(')').toString());
		}
	}

	/**
	 * Has no effect on this entity.
	 */
	@Override
	public void clear() {
	}

	/**
	 * Only hands the scene to renderState; nothing is drawn here.
	 */
	public void drawTo(SceneLoader3 scene, int frame) {
		try {
			this.renderState.setSceneAndFlags(scene, 811039543);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("wt.bb(").append(')').toString());
		}
	}

	/**
	 * getNegativeHeight, getNegativeHeightAlt and getNegativeDepth all return
	 * renderState.getOffsetCycle.
	 */
	@Override
	public int getNegativeHeight() {
		return this.renderState.getOffsetCycle(-2078607344);
	}

	@Override
	public int getNegativeHeightAlt(byte b) {
		try {
			return this.renderState.getOffsetCycle(-1767485276);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("wt.bd(").append(')').toString());
		}
	}

	/**
	 * Returns without changing any state.
	 */
	@Override
	public void setMode(byte mode) {
		try {
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("wt.o(").append(')').toString());
		}
	}

	/**
	 * isOpen, isLocked and canMerge all return the active flag set by the latest getNode* call.
	 */
	@Override
	boolean isOpen() {
		return this.active;
	}

	@Override
	boolean isLocked() {
		return this.active;
	}

	/**
	 * isSet, isFull and isEmpty2 return false regardless of state.
	 */
	@Override
	boolean isSet(int dummy) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("wt.aw(").append(')').toString());
		}
	}

	@Override
	boolean canMerge(int dummy) {
		try {
			return this.active;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("wt.bh(").append(')').toString());
		}
	}

	@Override
	boolean isFull() {
		return false;
	}

	@Override
	boolean isEmpty2() {
		return false;
	}

	/**
	 * Performs the same test as checkBounds.
	 */
	@Override
	boolean checkPlacement(RenderContext ctx, int x, int y) {
		RenderBase2 model = this.renderState.buildModel(ctx, 131072, false, false, -2131184171);
		if (null == model) {
			return false;
		} else {
			return model.testEntity(x, y, this.getColor(), false, 0);
		}
	}

	@Override
	public int getSize2() {
		return this.renderState.getCycleChecked((byte) 17);
	}
	@Override
	public int getNegativeDepth() {
		return this.renderState.getOffsetCycle(-1973702358);
	}

	/**
	 * detach, fillFrom and release all call renderState.releaseModel.
	 */
	@Override
	public void detach(RenderContext ctx) {
		this.renderState.releaseModel(ctx, (byte) 55);
	}

	/**
	 * All tile getters, whatever the direction, return the single cachedMesh, which is null until
	 * a getNode* call has produced a model.
	 */
	@Override
	public CircularHitBox getWestTile(RenderContext ctx) {
		return this.cachedMesh;
	}

	@Override
	public CircularHitBox getNorthTile(RenderContext ctx) {
		return this.cachedMesh;
	}

	@Override
	public CircularHitBox getSouthTile(RenderContext ctx) {
		return this.cachedMesh;
	}

	@Override
	public void fillFrom(RenderContext ctx, int dummy) {
		try {
			this.renderState.releaseModel(ctx, (byte) 11);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("wt.s(").append(')').toString());
		}
	}

	/**
	 * Follows the same steps as getNodeSouth.
	 */
	@Override
	CollisionCheck getNodeNorth(RenderContext ctx) {
		RenderBase2 model = this.renderState.buildModel(ctx, 2048, false, true, -605261195);
		if (model == null) {
			return null;
		} else {
			Vector3 buf = ctx.getPipeline();
			buf.copyFrom(this.getColor());
			buf.translate(super.sizeX, 0.0F, super.sizeY);
			Matrix transform = super.getLocation();
			CollisionCheck entry = ScriptOps3.acquireBuffer(this.hasShadow, -2114524199);
			int x1 = (int) transform.position.x >> 9;
			int y1 = (int) transform.position.z >> 9;
			this.renderState.renderModel(ctx, model, buf, x1, x1, y1, y1, true, 1505865056);
			model.setViewport(buf, this.slots[0], 0);
			if (this.renderState.sprite != null) {
				ctx.setMaterial(this.renderState.sprite.getMaterialId());
			}

			this.active = model.isOpen() || null != this.renderState.sprite;
			if (null == this.cachedMesh) {
				this.cachedMesh = SlotType.createOfRecord((int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, 1114759334);
			} else {
				fillTile(this.cachedMesh, (int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model);
			}
			return entry;
		}
	}

	@Override
	public boolean isFlagged(int flag) {
		try {
			return this.renderState.isActive((byte) 56);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("wt.v(").append(')').toString());
		}
	}

	@Override
	public int getDepth() {
		return this.renderState.getCycleChecked((byte) -6);
	}

	@Override
	public int getSlot(int dummy) {
		try {
			return this.renderState.sizeY * -2099854409;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("wt.r(").append(')').toString());
		}
	}

	@Override
	public int getLevel() {
		return this.renderState.getCycleChecked((byte) 6);
	}

	@Override
	public void release(RenderContext ctx) {
		this.renderState.releaseModel(ctx, (byte) 43);
	}

	@Override
	public CircularHitBox getTile(RenderContext ctx, int dummy) {
		try {
			return this.cachedMesh;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("wt.bn(").append(')').toString());
		}
	}

	/**
	 * Runs the same hit test as checkBounds, using x and y only.
	 */
	@Override
	boolean tryPlace(RenderContext ctx, int x, int y, int z) {
		try {
			RenderBase2 model = this.renderState.buildModel(ctx, 131072, false, false, -1006541448);
			if (null == model) {
				return false;
			} else {
				return model.testEntity(x, y, this.getColor(), false, 0);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("wt.bz(").append(')').toString());
		}
	}

	/**
	 * Resets the shared GameState buffer, then asks each WorldLayer in GameState.entities to
	 * dispose its contents.
	 */
	public static void flushPending(int dummy) {
		try {
			// A fresh EntryStore of size 8 and a zero offset are installed before any layer is
			// disposed.
			GameState.buffer = new EntryStore(8);
			GameState.bufferOffset = 0;
			// Every element must be a WorldLayer; any other type causes a ClassCastException,
			// which is rethrown wrapped.
			Iterator iter = GameState.entities.iterator();
			while (iter.hasNext()) {
				if (dummy >= -635730440) {
					throw new IllegalStateException();
				}
				unnamed.WorldLayer event = (unnamed.WorldLayer) iter.next();
				event.disposeAll();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("wt.o(").append(')').toString());
		}
	}
}
