/*
 * Holds one placed scenery loc: its definition is looked up through locLoader by the stored id and
 * turned into a render model plus a separate world entity for the loc's ground layers. The
 * constructor builds both through loadModel, keeps the model in model and parks the entity in
 * pendingEntity. attach and writeTo later add that entity to the world, while detach, release and
 * fillFrom remove it; each of them takes pendingEntity once and clears it, and animated locs
 * rebuild a fresh entity when none is parked. Hit tests reuse or rebuild the model through
 * getOrLoadModel, the getNode variants place it from the local matrix into slots[0], and getTile
 * and its direction variants share one lazily built cachedModel.
 */
package unnamed;

/**
 * Scenery loc entity whose many interface getters mostly collapse onto a few values: the decoded
 * id, the two byte sizes, the animated flag and the model's max depth.
 */
public class SceneLocation3 extends TileEntity implements ChannelBuffer {
    /**
     * Set by the constructor's loadModel call and replaced by its createLayerC copy for recolored
     * definitions. It stays null when loading returns no pair, which makes the getNode variants
     * return null and the depth getters return 0.
     */
    RenderBase2 model;
    CacheManager locLoader;
    /**
     * Built on the first call to getTile, getSouthTile, getNorthTile or getWestTile, then returned
     * by all four; nothing here resets it.
     */
    CircularHitBox cachedModel;
    /**
     * Assigned only in the constructor; decides whether the entity-moving methods rebuild an
     * entity through loadModel with flag 262144 when pendingEntity is empty.
     */
    boolean animated;
    /**
     * Kept in encoded form; every reader multiplies it by -1283209371 before use, as getIndex and
     * loadModel do.
     */
    final int locId;
    /**
     * Narrowed to byte, so a size above 127 wraps: 200 is stored as -56, and the int getters
     * return -56.
     */
    final byte sizeX2;
    final byte sizeY2;
    /**
     * Switches loadModel to the flipped layer table and also forces animated and castsShadow to
     * false.
     */
    final boolean flipped;
    /**
     * Passed to ScriptOps3.acquireBuffer by every getNode variant.
     */
    boolean castsShadow;
    /**
     * Entity from the constructor's model build that hasn't yet been added to or removed from the
     * world; attach, detach, release, writeTo and fillFrom each take it and set it to null.
     */
    Tile pendingEntity;

    /**
     * Hands the placement to TileEntity, then builds the model right away so the getters see it;
     * any RuntimeException is rethrown wrapped with the method tag.
     */
    public SceneLocation3(Actor2 actor, RenderContext renderer, CacheManager locLoader, MapTile inputState, int x, int y, int level, int startX, int startY, boolean flipped, int offsetX, int offsetY, int sizeXValue, int sizeYValue) {
        super(actor, level, startX, startY, x, y, offsetX, offsetY);
        try {
            this.locLoader = locLoader;
            this.locId = inputState.id * 822247071;
            this.flipped = flipped;
            this.sizeY2 = (byte) sizeYValue;
            this.sizeX2 = (byte) sizeXValue;
            // True only when the definition's interactType term is nonzero and the loc isn't
            // flipped.
            this.castsShadow = 0 != inputState.interactType * 1072021085 && !flipped;
            // Needs an initialized renderer, an animated definition, an unflipped loc and a
            // nonzero animatedScenery setting. If any of these fails, the entity parked here is
            // the only one the entity-moving methods can ever use.
            this.animated = renderer.isInitialized() && inputState.hasAnimation && !this.flipped && ClientState3.sharedState.animatedScenery.getValue((byte) -58) != 0;
            // Flag 2048 is always requested; recolored definitions add 524288, and the same flags
            // are reused for createLayerC.
            int flags = 2048;
            if (inputState.recolored) {
                flags |= 524288;
            }
            // A null pair leaves model and pendingEntity null; construction still finishes and
            // allocates slots.
            Pair pair = loadModel(renderer, flags, this.animated, -1497508820);
            if (pair != null) {
                model = (RenderBase2) pair.first;
                pendingEntity = (Tile) pair.second;
                if (inputState.recolored) {
                    model = model.createLayerC((byte) 0, flags, false);
                    if (inputState.recolored) {
                        BoxSize boxSize = client.world.getBoxSize(-428376271);
                        // Sets the copy's rect from the world's current box size, so a recolored
                        // loc reads client.world during construction.
                        model.setRect(boxSize.height * -226047087, boxSize.width * -230651743, boxSize.padding * 682934175, boxSize.gap * 858856415);
                    }
                }
            }
            // Called with a count of 1; the getNode variants only ever read slots[0].
            allocSlots(1, 1731162690);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("wv.<init>(").append(')').toString());
        }
    }

    @Override
    public void fillFrom(RenderContext renderer, int dummy) {
        // Takes this loc's entity off the world at its placement. The stored entity is used once and
        // cleared; only animated locs rebuild one later, using flag 262144 and the cache. Callers
        // must pass dummy below 941227701, because a larger value either never returns or returns
        // before anything is added.
        try {
            Tile entity;
            if (pendingEntity == null) {
                if (dummy >= 941227701) {
                    for (;;) {
                        /* empty */
                    }
                }
                if (animated) {
                    if (dummy >= 941227701) {
                        return;
                    }
                    Pair pair = loadModel(renderer, 262144, true, -1988350100);
                    entity = (Tile) (null != pair ? pair.second : null);
                } else {
                    entity = pendingEntity;
                    pendingEntity = null;
                }
            } else {
                entity = pendingEntity;
                pendingEntity = null;
            }
            // Placement is read only after the entity is chosen; a null entity (no pair, or an
            // already consumed non-animated loc) leaves only the cleared pendingEntity as an
            // effect.
            Location location = getPlacement().location;
            if (entity != null)
                World2.removeTile(entity, mode, (int) location.x, (int) location.z, null, -306877591);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("wv.s(").append(')').toString());
        }
    }

    @Override
    boolean isSet(int dummy) {
        try {
            if (model != null) {
                if (dummy == 1766383803)
                    for (;;) {
                        /* empty */
                    }
                // True when the model isn't active; a missing model also counts as true.
                return !model.isActive();
            }
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("wv.aw(").append(')').toString());
        }
    }

    @Override
    public boolean isFlagged(int dummy) {
        try {
            // Returns the same flag as isEmpty.
            return animated;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("wv.v(").append(')').toString());
        }
    }

    @Override
    public void setMode(byte dummy) {
        try {
            // Restarts the model through begin, like clear, but skips it when dummy is 1; with no
            // model nothing happens.
            if (null != model) {
                if (dummy == 1)
                    return;
                model.begin();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("wv.o(").append(')').toString());
        }
    }

    /**
     * Same steps as getNode, getNodeWest, getNodeNorth and getNodeSouth; only the second argument
     * to acquireBuffer differs.
     */
    @Override
    CollisionCheck getNodeEast(RenderContext renderer) {
        if (null == model)
            return null;
        Vector3 buffer = renderer.getPipeline();
        buffer.fromMatrix(getLocal());
        // Shifts by the TileEntity sizeX and sizeY fields, not by this class's byte sizes.
        buffer.translate(sizeX, 0.0F, sizeY);
        // Acquired before the model is placed and handed back to the caller.
        CollisionCheck collisionCheck = ScriptOps3.acquireBuffer(castsShadow, 1481065174);
        // Writes the positioned model into slots[0], the slot reserved at construction.
        model.setViewport(buffer, slots[0], 0);
        return collisionCheck;
    }

    /**
     * Fetches the definition by decoded id on every call instead of keeping it. An unflipped loc
     * at mode 1 uses layers[1] and layers[2]; at mode 3 layer2 is null. A flipped loc always pairs
     * flippedLayers[mode] with layers[0].
     */
    Pair loadModel(RenderContext renderer, int flags, boolean withCache, int dummy) {
        try {
            MapTile inputState = locLoader.getOrLoad(-1283209371 * locId, (byte) -3);
            TileLayerBase layer1;
            TileLayerBase layer2;
            if (flipped) {
                if (dummy >= -1288778251)
                    for (;;) {
                        /* empty */
                    }
                layer1 = World2.flippedLayers[mode];
                layer2 = World2.layers[0];
            } else {
                layer1 = World2.layers[mode];
                if (mode < 3) {
                    if (dummy >= -1288778251)
                        throw new IllegalStateException();
                    layer2 = World2.layers[1 + mode];
                } else
                    layer2 = null;
            }
            Location location = getPlacement().location;
            // Truncated placement x, y and z give the position. Callers cast the pair's first to
            // the model and its second to the world entity.
            return inputState.createModel(renderer, flags, sizeX2, sizeY2, layer1, layer2, (int) location.x, (int) location.y, (int) location.z, withCache, null, -485193551);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("wv.bu(").append(')').toString());
        }
    }

    @Override
    public CircularHitBox getTile(RenderContext renderer, int dummy) {
        try {
            Location location = getPlacement().location;
            // Later calls return this same object even if the placement has moved since.
            if (cachedModel == null) {
                if (dummy >= -673601548)
                    throw new IllegalStateException();
                // Builds the hit box from a model fetched with flags 0.
                cachedModel = SlotType.createOfRecord((int) location.x, (int) location.y, (int) location.z, getOrLoadModel(renderer, 0, (byte) -54), 1821588695);
            }
            return cachedModel;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("wv.bn(").append(')').toString());
        }
    }

    /**
     * No per-tile cleanup happens here; model and cachedModel stay as they are.
     */
    @Override
    void clearTile(RenderContext renderer) {
        /* empty */
    }

    /**
     * Has no effect beyond the wrapper.
     */
    @Override
    void prepare(RenderContext renderer, byte dummy) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("wv.bj(").append(')').toString());
        }
    }

    /**
     * Same body as release: a parked entity is removed and cleared; otherwise an animated loc
     * builds a new one with flag 262144 and removes that.
     */
    @Override
    public void detach(RenderContext renderer) {
        Tile entity;
        // When pendingEntity is null and the loc isn't animated, the else branch takes null, and
        // nothing is removed.
        if (pendingEntity == null && animated) {
            Pair pair = loadModel(renderer, 262144, true, -1625804612);
            entity = (Tile) (null != pair ? pair.second : null);
        } else {
            entity = pendingEntity;
            pendingEntity = null;
        }
        Location location = getPlacement().location;
        if (entity != null)
            World2.removeTile(entity, mode, (int) location.x, (int) location.z, null, -306877591);
    }

    @Override
    boolean canMerge(int dummy) {
        try {
            if (model != null) {
                if (dummy >= 226724806)
                    for (;;) {
                        /* empty */
                    }
                // Gives the same result as isOpen and isLocked: true only when a model exists and
                // reports open.
                return model.isOpen();
            }
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("wv.bh(").append(')').toString());
        }
    }

    /**
     * Returns sizeX2, as getCount, getOffset, getMark and getSize also do.
     */
    @Override
    public int findByte(byte dummy) {
        try {
            return sizeX2;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("wv.e(").append(')').toString());
        }
    }

    /**
     * Returns sizeY2, as getLimit also does.
     */
    @Override
    public int getSlot(int dummy) {
        try {
            return sizeY2;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("wv.r(").append(')').toString());
        }
    }

    /**
     * getLevel, getDepth, getMaxHeight, getSize2 and computeHeight all return the model's max
     * depth, or 0 without a model.
     */
    @Override
    public int getLevel() {
        return model != null ? model.getMaxDepth() : 0;
    }

    /**
     * Returns locId multiplied by -1283209371, the same value getIndex, getHead, getCapacity and
     * getTail give.
     */
    @Override
    public int getValue(int dummy) {
        try {
            return locId * -1283209371;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("wv.h(").append(')').toString());
        }
    }

    /**
     * Mirror of fillFrom, except that it adds the entity to the world. Callers must pass
     * dummy == 1, or it throws before any removal happens.
     */
    @Override
    public void writeTo(RenderContext renderer, byte dummy) {
        // A parked entity is taken and cleared without any dummy check. The check runs only on the
        // path where pendingEntity is empty, and again before adding.
        try {
            Tile entity;
            if (pendingEntity == null) {
                if (dummy != 1)
                    throw new IllegalStateException();
                if (animated) {
                    Pair pair = loadModel(renderer, 262144, true, -2102581965);
                    Object object = null != pair ? pair.second : null;
                    entity = (Tile) object;
                } else {
                    entity = this.pendingEntity;
                    this.pendingEntity = null;
                }
            } else {
                entity = this.pendingEntity;
                this.pendingEntity = null;
            }
            Location location = getPlacement().location;
            if (entity != null) {
                if (dummy != 1)
                    throw new IllegalStateException();
                // Adds at the placement's x and z on the current mode level; y isn't used.
                World2.addTile(entity, mode, (int) location.x, (int) location.z, null, 16711935);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("wv.a(").append(')').toString());
        }
    }

    @Override
    boolean checkBounds(RenderContext renderer, int x, int y) {
        // Flag 131072 is the hit-test flag; getOrLoadModel reuses model or builds an uncached one,
        // and no model gives false.
        RenderBase2 renderBase = getOrLoadModel(renderer, 131072, (byte) -16);
        if (null != renderBase)
            return renderBase.testEntity(x, y, getColor(), false, 0);
        return false;
    }

    /**
     * Same decoded id as getValue.
     */
    @Override
    public int getIndex() {
        return locId * -1283209371;
    }

    @Override
    public int getHead() {
        return -1283209371 * locId;
    }

    @Override
    public int getCapacity() {
        return -1283209371 * locId;
    }

    @Override
    public int getTail() {
        return -1283209371 * locId;
    }

    @Override
    public int getCount() {
        return sizeX2;
    }

    @Override
    public int getOffset() {
        return sizeX2;
    }

    /**
     * Same test as checkBounds and checkPlacement, with an extra dummy check before testEntity.
     */
    @Override
    boolean tryPlace(RenderContext renderer, int x, int y, int dummy) {
        try {
            RenderBase2 renderBase = getOrLoadModel(renderer, 131072, (byte) -53);
            if (null != renderBase) {
                if (dummy <= -741106092)
                    throw new IllegalStateException();
                return renderBase.testEntity(x, y, getColor(), false, 0);
            }
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("wv.bz(").append(')').toString());
        }
    }

    @Override
    public int getLimit() {
        return sizeY2;
    }

    /**
     * Calls begin whenever a model exists, unlike setMode, which skips it for dummy 1.
     */
    @Override
    public void clear() {
        if (null != model)
            model.begin();
    }

    /**
     * Same max-depth result as getLevel, guarded by a dummy check.
     */
    @Override
    public int computeHeight(int dummy) {
        try {
            if (model != null) {
                if (dummy == -1281340363)
                    for (;;) {
                        /* empty */
                    }
                return model.getMaxDepth();
            }
            return 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("wv.bg(").append(')').toString());
        }
    }

    /**
     * Chooses the entity exactly as detach does but adds it with World2.addTile. On a non-animated
     * loc only the first call adds anything, because pendingEntity is cleared.
     */
    @Override
    public void attach(RenderContext renderer) {
        Tile entity;
        if (pendingEntity == null && animated) {
            Pair pair = loadModel(renderer, 262144, true, -1489888774);
            entity = (Tile) (null != pair ? pair.second : null);
        } else {
            entity = pendingEntity;
            pendingEntity = null;
        }
        Location location = getPlacement().location;
        if (entity != null)
            World2.addTile(entity, mode, (int) location.x, (int) location.z, null, 16711935);
    }

    @Override
    public int getMark() {
        return sizeX2;
    }

    /**
     * Same body as detach; removes the chosen entity at the placement's x and z.
     */
    @Override
    public void release(RenderContext renderer) {
        Tile entity;
        if (pendingEntity == null && animated) {
            Pair pair = loadModel(renderer, 262144, true, -1827895807);
            entity = (Tile) (null != pair ? pair.second : null);
        } else {
            entity = pendingEntity;
            pendingEntity = null;
        }
        Location location = getPlacement().location;
        if (entity != null)
            World2.removeTile(entity, mode, (int) location.x, (int) location.z, null, -306877591);
    }

    @Override
    public int getDepth() {
        return model != null ? model.getMaxDepth() : 0;
    }

    /**
     * Same result as isFull and isSet: true with no model or an inactive one.
     */
    @Override
    boolean isEmpty2() {
        if (model != null)
            return model.isActive() != true;
        return true;
    }

    @Override
    boolean isOpen() {
        if (model != null)
            return model.isOpen();
        return false;
    }

    @Override
    boolean isLocked() {
        if (model != null)
            return model.isOpen();
        return false;
    }

    /**
     * Same layer selection and createModel call as loadModel, without the dummy checks.
     */
    Pair buildLocModel(RenderContext renderer, int flags, boolean withCache) {
        MapTile inputState = locLoader.getOrLoad(-1283209371 * locId, (byte) -77);
        TileLayerBase layer1;
        TileLayerBase layer2;
        if (flipped) {
            layer1 = World2.flippedLayers[mode];
            layer2 = World2.layers[0];
        } else {
            layer1 = World2.layers[mode];
            if (mode < 3)
                layer2 = World2.layers[1 + mode];
            else
                layer2 = null;
        }
        Location location = getPlacement().location;
        return inputState.createModel(renderer, flags, sizeX2, sizeY2, layer1, layer2, (int) location.x, (int) location.y, (int) location.z, withCache, null, -350767319);
    }

    @Override
    public int getMaxHeight() {
        return model != null ? model.getMaxDepth() : 0;
    }

    @Override
    public int getSize2() {
        return model != null ? model.getMaxDepth() : 0;
    }

    /**
     * Returns animated, the same as isFlagged.
     */
    @Override
    public boolean isEmpty() {
        return animated;
    }

    /**
     * Shares cachedModel with getTile, getNorthTile and getWestTile, so whichever runs first
     * decides its contents.
     */
    @Override
    public CircularHitBox getSouthTile(RenderContext renderer) {
        Location location = getPlacement().location;
        if (cachedModel == null)
            cachedModel = SlotType.createOfRecord((int) location.x, (int) location.y, (int) location.z, getOrLoadModel(renderer, 0, (byte) -39), 861936448);
        return cachedModel;
    }

    @Override
    public CircularHitBox getNorthTile(RenderContext renderer) {
        Location location = getPlacement().location;
        if (cachedModel == null)
            cachedModel = SlotType.createOfRecord((int) location.x, (int) location.y, (int) location.z, getOrLoadModel(renderer, 0, (byte) -20), 1617159566);
        return cachedModel;
    }

    @Override
    public CircularHitBox getWestTile(RenderContext renderer) {
        Location location = getPlacement().location;
        if (cachedModel == null)
            cachedModel = SlotType.createOfRecord((int) location.x, (int) location.y, (int) location.z, getOrLoadModel(renderer, 0, (byte) -77), 1291210400);
        return cachedModel;
    }

    /**
     * Same steps as getNodeEast.
     */
    @Override
    CollisionCheck getNodeWest(RenderContext renderer) {
        if (null == model)
            return null;
        Vector3 buffer = renderer.getPipeline();
        buffer.fromMatrix(getLocal());
        buffer.translate(sizeX, 0.0F, sizeY);
        CollisionCheck collisionCheck = ScriptOps3.acquireBuffer(castsShadow, 307510098);
        model.setViewport(buffer, slots[0], 0);
        return collisionCheck;
    }

    /**
     * Same steps as getNodeEast.
     */
    @Override
    CollisionCheck getNodeNorth(RenderContext renderer) {
        if (null == model)
            return null;
        Vector3 buffer = renderer.getPipeline();
        buffer.fromMatrix(getLocal());
        buffer.translate(sizeX, 0.0F, sizeY);
        CollisionCheck collisionCheck = ScriptOps3.acquireBuffer(castsShadow, 527633433);
        model.setViewport(buffer, slots[0], 0);
        return collisionCheck;
    }

    /**
     * Same steps as getNodeEast.
     */
    @Override
    CollisionCheck getNodeSouth(RenderContext renderer) {
        if (null == model)
            return null;
        Vector3 buffer = renderer.getPipeline();
        buffer.fromMatrix(getLocal());
        buffer.translate(sizeX, 0.0F, sizeY);
        CollisionCheck collisionCheck = ScriptOps3.acquireBuffer(castsShadow, 2092610662);
        model.setViewport(buffer, slots[0], 0);
        return collisionCheck;
    }

    @Override
    boolean isFull() {
        if (model != null)
            return model.isActive() != true;
        return true;
    }

    @Override
    void updateTile(RenderContext renderer) {
        /* empty */
    }

    /**
     * Same hit test as checkBounds.
     */
    @Override
    boolean checkPlacement(RenderContext renderer, int x, int y) {
        RenderBase2 renderBase = getOrLoadModel(renderer, 131072, (byte) -23);
        if (null != renderBase)
            return renderBase.testEntity(x, y, getColor(), false, 0);
        return false;
    }

    @Override
    public int getSize() {
        return sizeX2;
    }

    /**
     * With no model it returns null; otherwise it fills slots[0] as getNodeEast does.
     */
    @Override
    CollisionCheck getNode(RenderContext renderer, byte dummy) {
        try {
            if (null == model) {
                if (dummy == 1)
                    throw new IllegalStateException();
                return null;
            }
            Vector3 buffer = renderer.getPipeline();
            buffer.fromMatrix(getLocal());
            buffer.translate(sizeX, 0.0F, sizeY);
            CollisionCheck collisionCheck = ScriptOps3.acquireBuffer(castsShadow, 593490143);
            model.setViewport(buffer, slots[0], 0);
            return collisionCheck;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("wv.ba(").append(')').toString());
        }
    }

    /**
     * Reuses model only when renderer.getWidth for the model's mode and the requested flags is 0.
     * Otherwise it builds a new uncached model, drops its entity and doesn't store it.
     */
    RenderBase2 findModel(RenderContext renderer, int flags) {
        if (null != model && renderer.getWidth(model.getMode(), flags) == 0)
            return model;
        Pair pair = loadModel(renderer, flags, false, -2086130227);
        if (pair != null)
            return (RenderBase2) pair.first;
        return null;
    }

    /**
     * Same reuse rule as findModel. Hit tests pass 131072 and tile lookups pass 0, so each call
     * may rebuild when the stored model doesn't satisfy the flags.
     */
    RenderBase2 getOrLoadModel(RenderContext renderer, int flags, byte dummy) {
        try {
            if (null != model) {
                if (dummy >= 0)
                    for (;;) {
                        /* empty */
                    }
                if (renderer.getWidth(model.getMode(), flags) == 0) {
                    if (dummy >= 0)
                        throw new IllegalStateException();
                    return model;
                }
            }
            Pair pair = loadModel(renderer, flags, false, -1903563768);
            if (pair != null) {
                if (dummy >= 0)
                    throw new IllegalStateException();
                return (RenderBase2) pair.first;
            }
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("wv.bb(").append(')').toString());
        }
    }

    /**
     * Copy of buildLocModel; only the last argument to createModel differs.
     */
    Pair buildLocModelFlat(RenderContext renderer, int flags, boolean withCache) {
        MapTile inputState = locLoader.getOrLoad(-1283209371 * locId, (byte) -122);
        TileLayerBase layer1;
        TileLayerBase layer2;
        if (flipped) {
            layer1 = World2.flippedLayers[mode];
            layer2 = World2.layers[0];
        } else {
            layer1 = World2.layers[mode];
            if (mode < 3)
                layer2 = World2.layers[1 + mode];
            else
                layer2 = null;
        }
        Location location = getPlacement().location;
        return inputState.createModel(renderer, flags, sizeX2, sizeY2, layer1, layer2, (int) location.x, (int) location.y, (int) location.z, withCache, null, 1680787676);
    }

    // Pushes the rasterizer count onto the script's int stack, or 0 when the flag is off.
    static final void pushSbCount(ScriptState state, int dummy) {
        try {
            // DebugFlags.enabled chooses between the array length and 0; the stack pointer is
            // adjusted before the write in both branches.
            if (DebugFlags.enabled) {
                ClippedRasterizer[] rasterizers = ArrayDefs.getAll(-385932409);
                // Updates the pointer field in place, then writes to the slot just below the
                // adjusted position.
                state.intStack[((state.intStackPointer -= 1190957963) * -1511128099) - 1] = rasterizers.length;
            } else
                state.intStack[((state.intStackPointer -= 1190957963) * -1511128099) - 1] = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("wv.afa(").append(')').toString());
        }
    }
}
