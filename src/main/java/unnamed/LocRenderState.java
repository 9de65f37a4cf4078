/*
 * Keeps the render state of one placed location: it resolves the location's definition, switching
 * to a variant when transformIds is set, drives its animation through a LocAnimator, builds or
 * reuses its model, and keeps a Tile registered in the world actor's layers. buildModel and its
 * copies loadModelFast and loadModelSlow first advance the animation through updateProvider, then
 * either rebuild an animated model on each call or reuse a static model held in cachedModel.
 * refreshFrame and its setFrame copies choose what the animator plays, and each animation start
 * clears cachedModel so the next build makes a fresh model. modelRef, usedSlots and needsRebuild
 * track what is registered with the actor, so the old Tile is removed before a new one is added.
 * Two static helpers, one reading an array element for a script stack and one reading a
 * variable-width bit field, do not touch this state.
 */
package unnamed;

public class LocRenderState {

    // Integer fields hold encoded values: every write and read multiplies them by a constant.
    Tile modelRef;
    Scene locProvider;
    boolean forceReload;
    /**
     * Four-entry flag array handed to the actor's addTile and removeTile. The animated build
     * allocates it once and reuses it across rebuilds, while the static build sets it to null and
     * registers with null.
     */
    boolean[] usedSlots;
    /**
     * Encoded id of the base definition. Every use looks the definition up again through
     * locSource, so a change in which variant resolves shows up on the next call.
     */
    int templateId;
    /**
     * Encoded shape value sent first to both model builders. A decoded 11 is sent as 10 and also
     * shifts the value sent for sizeY.
     */
    int sizeX;
    /**
     * Animator built in the constructor over locProvider. Its isRunning result decides between the
     * animated build and the cached static build.
     */
    LocAnimator renderQueue;
    boolean useAltModel;
    /**
     * Static model kept from the last non-animated build. It is reused only while its mode covers
     * the requested flags and the definition id has not changed; any animation start, scene change
     * or animated build clears it.
     */
    RenderBase2 cachedModel;
    CacheManager locSource;
    int sizeY;
    /**
     * Written from the resolved definition's id at each exit of the build methods and compared
     * with it on entry. A mismatch restarts the animation, drops cachedModel and allows a random
     * start frame.
     */
    int lastSeq;
    /**
     * Holds a value derived from the max depth of the last built model, or zero after a build that
     * produced nothing. The getCycle family of methods reads it back.
     */
    int cycle;
    /**
     * Tick counter at the last animation advance or start. The difference from the current tick is
     * how far the animator is advanced.
     */
    int lastUpdateTick;
    /**
     * Fixed in the constructor. When false, the build methods never add or remove Tiles, and every
     * is* accessor returns it.
     */
    boolean ready;
    byte level;
    /**
     * Set after a Tile is added, and cleared after the Tile is removed or an animation starts.
     * While true it blocks the ready path, so a registered Tile is not added a second time.
     */
    boolean needsRebuild;
    /**
     * Index into actor.layers for the primary height layer. Slots 0 to 2 also use the next layer
     * up as the second layer.
     */
    byte slot;
    /**
     * Effect layer that drawModel and renderModel create on demand and create again once it
     * reports finished.
     */
    WorldLayer sprite;
    /**
     * Passed to both model builders. Each setter that replaces it also clears cachedModel, so a
     * model built under the old value is not reused.
     */
    SceneLoader3 sceneState;

    /**
     * Unregisters the current Tile from the world actor at the provider's present x and z, then
     * forgets both the Tile and its slot flags. With no Tile registered it does nothing.
     */
    void releaseModel(final RenderContext ctx, final byte guard) {
        try {
            if (this.modelRef != null) {
                final Location loc = this.locProvider.getTransform().loc;
                // removeTile gets the same usedSlots array that addTile filled, so the fields may
                // only be cleared after this call.
                client.world.getActor(-1100297217).removeTile(this.modelRef, this.slot, (int)loc.x, (int)loc.z, this.usedSlots, -306877591);
                this.usedSlots = null;
                this.modelRef = null;
            }
        }
        catch (RuntimeException ex) {
            // Runtime failures are rethrown through ExceptionWrapper with a short method tag;
            // every try block in this class follows this pattern.
            throw ExceptionWrapper.wrap(ex, "cq.w(" + ')');
        }
    }

    /**
     * Returns the model to draw for the current definition. It returns null when the definition
     * resolves to null, or when requireReady is set and the Tile path is blocked. The steps run in
     * order: resolve the variant, restart the animation on an id change, advance the animation,
     * settle ready, unregister the old Tile, pick the height layers, then build an animated model
     * or reuse or build a static one, registering its Tile when ready.
     */
    final RenderBase2 buildModel(final RenderContext ctx, int flags, final boolean requireReady, boolean ready, final int guard) {
        try {
            // The definition is fetched on each call rather than stored, so the variant chosen
            // below follows current state.
            MapTile tile = this.locSource.getDefinition(this.templateId * -1331776061, (byte)(-58));
            if (tile.transformIds != null) {
                if (guard == 1284270359) {
                    throw new IllegalStateException();
                }
                // A definition with transformIds is replaced by one of its variants, drawn from a
                // source that depends on whether game mode is 3. The result may be null.
                tile = tile.resolveVariant((3 == client.gameMode * 1249333793) ? ArchiveManager.nullSource : EntityDefinition2.defaultConfig, 272964935);
            }
            if (null == tile) {
                if (guard == 1284270359) {
                    throw new IllegalStateException();
                }
                // A null variant means there is nothing to show. Any registered Tile is released,
                // and lastSeq returns to the value the constructor gives it.
                this.releaseModel(ctx, (byte)6);
                this.lastSeq = 1399579733;
                return null;
            }
            if (!this.forceReload) {
                if (guard == 1284270359) {
                    while (true) {}
                }
                // A different id from the last build means the variant switched.
                // refreshFrame(true, ...) restarts the animation unless the new definition's
                // sequence is already running, and the cache and rebuild flag are dropped. This is
                // skipped while forceReload protects an explicitly set animation.
                if (this.lastSeq * 1451624195 != 1053199803 * tile.id) {
                    this.refreshFrame(true, -1, 0, (byte)(-61));
                    this.needsRebuild = false;
                    this.cachedModel = null;
                }
            }
            // The animation advances before the build, so the model uses the current frame. This
            // call may also restart the animation and clear needsRebuild.
            this.updateProvider(this.locProvider, (byte)(-83));
            if (ready) {
                if (guard == 1284270359) {
                    while (true) {}
                }
                // The ready path survives only if the instance allows it, no Tile from an earlier
                // build is still pending, and the detail level is nonzero.
                ready &= (this.ready & !this.needsRebuild & ClientState3.sharedState.detail.getLevel((byte)(-12)) != 0x0);
            }
            if (requireReady) {
                if (guard == 1284270359) {
                    throw new IllegalStateException();
                }
                // With requireReady the caller wants the Tile registration or nothing. lastSeq is
                // still written, so the same id change is not handled twice.
                if (!ready) {
                    this.lastSeq = 1940874473 * tile.id;
                    return null;
                }
            }
            final Location loc = this.locProvider.getTransform().loc;
            final Actor2 actor = client.world.getActor(-1194273027);
            if (ready) {
                if (guard == 1284270359) {
                    throw new IllegalStateException();
                }
                // The previous Tile is removed here, before any new Tile is added below, using the
                // current modelRef and usedSlots.
                actor.removeTile(this.modelRef, this.slot, (int)loc.x, (int)loc.z, this.usedSlots, -306877591);
                this.needsRebuild = false;
            }
            final TileLayerBase tileLayerBase = actor.layers[this.slot];
            // The second layer is the ground base layer when useAltModel is set, the layer above
            // for slots 0 to 2, and none for slot 3.
            TileLayerBase tileLayerBase2;
            if (this.useAltModel) {
                if (guard == 1284270359) {
                    throw new IllegalStateException();
                }
                tileLayerBase2 = actor.baseLayers[0];
            }
            else if (this.slot < 3) {
                if (guard == 1284270359) {
                    throw new IllegalStateException();
                }
                tileLayerBase2 = actor.layers[this.slot + 1];
            }
            else {
                tileLayerBase2 = null;
            }
            RenderBase2 model = null;
            if (this.renderQueue.isRunning((byte)8)) {
                if (guard == 1284270359) {
                    throw new IllegalStateException();
                }
                if (ready) {
                    // When registering, the animated build adds bit 0x40000 to the requested
                    // flags. This is the same value as the 262144 that the refresh methods pass.
                    flags |= 0x40000;
                }
                // Shape arguments: a decoded sizeX of 11 is sent as 10 together with sizeY plus 4,
                // and any other pair is sent unchanged. For example, sizeX 11 with sizeY 2 sends
                // 10 and 6, while sizeX 3 with sizeY 2 sends 3 and 2. Ground height comes from the
                // primary layer at loc x and z.
                model = tile.getAnimatedModel(ctx, flags, (11 != this.sizeX * -2146125303) ? (this.sizeX * -2146125303) : 10, (11 == this.sizeX * -2146125303) ? (-2099854409 * this.sizeY + 4) : (this.sizeY * -2099854409), tileLayerBase, tileLayerBase2, (int)loc.x, tileLayerBase.getHeight((int)loc.x, (int)loc.z, (byte) -1), (int)loc.z, this.renderQueue, this.sceneState, 523309810);
                if (null != model) {
                    if (ready) {
                        if (this.usedSlots == null) {
                            this.usedSlots = new boolean[4];
                        }
                        // pushTransform receives the old Tile and returns the one to register. The
                        // slot array allocated above persists across animated rebuilds.
                        this.modelRef = model.pushTransform(this.modelRef);
                        actor.addTile(this.modelRef, this.slot, (int)loc.x, (int)loc.z, this.usedSlots, 16711935);
                        this.needsRebuild = true;
                    }
                    // cycle and flush apply whether or not a Tile was registered this call.
                    this.cycle = 689639247 * model.getMaxDepth();
                    model.flush();
                }
                else {
                    // A failed animated build leaves nothing registered and zeroes cycle.
                    this.usedSlots = null;
                    this.modelRef = null;
                    this.cycle = 0;
                }
                // Animated models are never cached, so a static model from before the animation
                // started cannot be returned once it stops.
                this.cachedModel = null;
            }
            else {
                if (this.cachedModel != null && guard == 1284270359) {
                    while (true) {}
                }
                // Cache hit: the kept model's mode must contain every requested flag bit and the
                // id must be unchanged. For example, mode 0x3 serves flags 0x1 but not flags 0x5.
                if (this.cachedModel != null && (this.cachedModel.getMode() & flags) == flags && tile.id * 1053199803 == this.lastSeq * 1451624195) {
                    model = this.cachedModel;
                    this.lastSeq = 1940874473 * tile.id;
                    return model;
                }
                if (null != this.cachedModel) {
                    // On a miss, the old model's mode bits join the request, so the rebuilt model
                    // still covers what earlier callers asked for.
                    flags |= this.cachedModel.getMode();
                }
                if (guard == 1284270359) {
                    throw new IllegalStateException();
                }
                // createModel returns a Pair holding the model and, for a ready build, the Tile to
                // register. The shape and height arguments follow the same rule as the animated
                // call.
                final Pair entry = tile.createModel(ctx, flags, (11 != this.sizeX * -2146125303) ? (-2146125303 * this.sizeX) : 10, (11 == -2146125303 * this.sizeX) ? (4 + this.sizeY * -2099854409) : (-2099854409 * this.sizeY), tileLayerBase, tileLayerBase2, (int)loc.x, tileLayerBase.getHeight((int)loc.x, (int)loc.z, (byte) -57), (int)loc.z, ready, this.sceneState, -1200323661);
                if (null != entry) {
                    model = (this.cachedModel = (RenderBase2)entry.first);
                    if (ready) {
                        this.modelRef = (Tile)entry.second;
                        // The static Tile is registered without a slot array, so usedSlots is
                        // nulled to match what removeTile will later receive.
                        this.usedSlots = null;
                        actor.addTile(this.modelRef, this.slot, (int)loc.x, (int)loc.z, null, 16711935);
                        this.needsRebuild = true;
                    }
                    this.cycle = 689639247 * model.getMaxDepth();
                    model.flush();
                }
                else {
                    // A failed build clears the cache as well, so the next call tries createModel
                    // again instead of reusing a stale model.
                    this.usedSlots = null;
                    this.modelRef = null;
                    this.cachedModel = null;
                    this.cycle = 0;
                }
            }
            // lastSeq is written on each non-null exit, so the next call can detect a variant
            // change.
            this.lastSeq = 1940874473 * tile.id;
            return model;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "cq.v(" + ')');
        }
    }

    /**
     * Reads back the value stored in cycle; it is zero after a build that produced no model.
     */
    int getCycleUnused() {
        return -2026068049 * this.cycle;
    }

    /**
     * Replaces sceneState and drops cachedModel, because the kept model was built under the
     * previous scene value.
     */
    void setSceneAndFlags(final SceneLoader3 sceneState, final int guard) {
        try {
            this.sceneState = sceneState;
            this.cachedModel = null;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "cq.r(" + ')');
        }
    }

    /**
     * Runs the same steps as buildModel, without the guard argument, and updates the same cache,
     * Tile and lastSeq fields. On a cache hit it falls through to the lastSeq write instead of
     * returning early, which has the same effect.
     */
    final RenderBase2 loadModelFast(final RenderContext ctx, int flags, final boolean requireReady, boolean ready) {
        MapTile tile;
        tile = this.locSource.getDefinition(this.templateId * -1331776061, (byte)(-72));
        if (tile.transformIds != null) {
            tile = tile.resolveVariant((3 == client.gameMode * 1249333793) ? ArchiveManager.nullSource : EntityDefinition2.defaultConfig, 140940324);
        }
        if (null == tile) {
            this.releaseModel(ctx, (byte)19);
            this.lastSeq = 1399579733;
            return null;
        }
        // The id check and the forceReload check are merged: an animation set through setAnimation
        // or forceReloadAt keeps running across a variant change.
        if (!this.forceReload && this.lastSeq * 1451624195 != 1053199803 * tile.id) {
            this.refreshFrame(true, -1, 0, (byte)27);
            this.needsRebuild = false;
            this.cachedModel = null;
        }
        this.updateProvider(this.locProvider, (byte)(-54));
        if (ready) {
            // The ready path needs the instance flag, no pending Tile and a nonzero detail level,
            // the same as in buildModel.
            ready &= (this.ready & !this.needsRebuild & ClientState3.sharedState.detail.getLevel((byte)(-67)) != 0x0);
        }
        if (requireReady && !ready) {
            this.lastSeq = tile.id * 1940874473;
            return null;
        }
        final Location loc = this.locProvider.getTransform().loc;
        final Actor2 actor = client.world.getActor(-760284577);
        if (ready) {
            // The old Tile is removed before the new one is added, so the actor never holds two
            // Tiles for this location.
            actor.removeTile(this.modelRef, this.slot, (int)loc.x, (int)loc.z, this.usedSlots, -306877591);
            this.needsRebuild = false;
        }
        final TileLayerBase tileLayerBase = actor.layers[this.slot];
        TileLayerBase tileLayerBase2;
        if (this.useAltModel) {
            // With useAltModel the ground base layer serves as the second height layer, whatever
            // the slot.
            tileLayerBase2 = actor.baseLayers[0];
        }
        else if (this.slot < 3) {
            tileLayerBase2 = actor.layers[this.slot + 1];
        }
        else {
            tileLayerBase2 = null;
        }
        RenderBase2 model = null;
        if (this.renderQueue.isRunning((byte)8)) {
            if (ready) {
                flags |= 0x40000;
            }
            // Same shape rule as buildModel: for example, sizeX 11 with sizeY 0 sends 10 and 4.
            model = tile.getAnimatedModel(ctx, flags, (11 != this.sizeX * -2146125303) ? (this.sizeX * -2146125303) : 10, (11 == this.sizeX * -2146125303) ? (-2099854409 * this.sizeY + 4) : (this.sizeY * -2099854409), tileLayerBase, tileLayerBase2, (int)loc.x, tileLayerBase.getHeight((int)loc.x, (int)loc.z, (byte)31), (int)loc.z, this.renderQueue, this.sceneState, -2092685437);
            if (null != model) {
                if (ready) {
                    if (this.usedSlots == null) {
                        this.usedSlots = new boolean[4];
                    }
                    this.modelRef = model.pushTransform(this.modelRef);
                    actor.addTile(this.modelRef, this.slot, (int)loc.x, (int)loc.z, this.usedSlots, 16711935);
                    this.needsRebuild = true;
                }
                this.cycle = 689639247 * model.getMaxDepth();
                model.flush();
            }
            else {
                this.usedSlots = null;
                this.modelRef = null;
                this.cycle = 0;
            }
            this.cachedModel = null;
        }
        else if (this.cachedModel != null && (this.cachedModel.getMode() & flags) == flags && tile.id * 1053199803 == this.lastSeq * 1451624195) {
            model = this.cachedModel;
        }
        else {
            if (null != this.cachedModel) {
                // Old mode bits are merged into the request so the replacement stays at least as
                // capable as the model it replaces.
                flags |= this.cachedModel.getMode();
            }
            Pair entry;
            entry = tile.createModel(ctx, flags, (11 != this.sizeX * -2146125303) ? (-2146125303 * this.sizeX) : 10, (11 == -2146125303 * this.sizeX) ? (4 + this.sizeY * -2099854409) : (-2099854409 * this.sizeY), tileLayerBase, tileLayerBase2, (int)loc.x, tileLayerBase.getHeight((int)loc.x, (int)loc.z, (byte)15), (int)loc.z, ready, this.sceneState, 270753125);
            if (null != entry) {
                model = (this.cachedModel = (RenderBase2)entry.first);
                if (ready) {
                    this.modelRef = (Tile)entry.second;
                    this.usedSlots = null;
                    actor.addTile(this.modelRef, this.slot, (int)loc.x, (int)loc.z, null, 16711935);
                    this.needsRebuild = true;
                }
                this.cycle = 689639247 * model.getMaxDepth();
                model.flush();
            }
            else {
                this.usedSlots = null;
                this.modelRef = null;
                this.cachedModel = null;
                this.cycle = 0;
            }
        }
        this.lastSeq = tile.id * 1940874473;
        return model;
    }

    /**
     * Has the same steps as loadModelFast and buildModel, so a change to the build rules must be
     * made in all three to keep them in line.
     */
    final RenderBase2 loadModelSlow(final RenderContext ctx, int flags, final boolean requireReady, boolean ready) {
        MapTile tile;
        tile = this.locSource.getDefinition(this.templateId * -1331776061, (byte)(-46));
        if (tile.transformIds != null) {
            tile = tile.resolveVariant((3 == client.gameMode * 1249333793) ? ArchiveManager.nullSource : EntityDefinition2.defaultConfig, -435886178);
        }
        if (null == tile) {
            this.releaseModel(ctx, (byte)106);
            this.lastSeq = 1399579733;
            return null;
        }
        // A variant change restarts the animation through refreshFrame and drops the cache unless
        // forceReload is set.
        if (!this.forceReload && this.lastSeq * 1451624195 != 1053199803 * tile.id) {
            this.refreshFrame(true, -1, 0, (byte)(-86));
            this.needsRebuild = false;
            this.cachedModel = null;
        }
        this.updateProvider(this.locProvider, (byte)3);
        if (ready) {
            ready &= (this.ready & !this.needsRebuild & ClientState3.sharedState.detail.getLevel((byte)(-40)) != 0x0);
        }
        if (requireReady && !ready) {
            this.lastSeq = tile.id * 1940874473;
            return null;
        }
        final Location loc = this.locProvider.getTransform().loc;
        final Actor2 actor = client.world.getActor(702628288);
        if (ready) {
            // removeTile runs with the current modelRef and usedSlots before any new registration
            // below.
            actor.removeTile(this.modelRef, this.slot, (int)loc.x, (int)loc.z, this.usedSlots, -306877591);
            this.needsRebuild = false;
        }
        final TileLayerBase tileLayerBase = actor.layers[this.slot];
        TileLayerBase tileLayerBase2;
        if (this.useAltModel) {
            tileLayerBase2 = actor.baseLayers[0];
        }
        else if (this.slot < 3) {
            tileLayerBase2 = actor.layers[this.slot + 1];
        }
        else {
            tileLayerBase2 = null;
        }
        RenderBase2 model = null;
        if (this.renderQueue.isRunning((byte)8)) {
            if (ready) {
                // Bit 0x40000 is added only for ready builds of animated models.
                flags |= 0x40000;
            }
            model = tile.getAnimatedModel(ctx, flags, (11 != this.sizeX * -2146125303) ? (this.sizeX * -2146125303) : 10, (11 == this.sizeX * -2146125303) ? (-2099854409 * this.sizeY + 4) : (this.sizeY * -2099854409), tileLayerBase, tileLayerBase2, (int)loc.x, tileLayerBase.getHeight((int)loc.x, (int)loc.z, (byte) -53), (int)loc.z, this.renderQueue, this.sceneState, 565227137);
            if (null != model) {
                if (ready) {
                    if (this.usedSlots == null) {
                        this.usedSlots = new boolean[4];
                    }
                    this.modelRef = model.pushTransform(this.modelRef);
                    actor.addTile(this.modelRef, this.slot, (int)loc.x, (int)loc.z, this.usedSlots, 16711935);
                    this.needsRebuild = true;
                }
                this.cycle = 689639247 * model.getMaxDepth();
                model.flush();
            }
            else {
                this.usedSlots = null;
                this.modelRef = null;
                this.cycle = 0;
            }
            this.cachedModel = null;
        }
        else if (this.cachedModel != null && (this.cachedModel.getMode() & flags) == flags && tile.id * 1053199803 == this.lastSeq * 1451624195) {
            model = this.cachedModel;
        }
        else {
            if (null != this.cachedModel) {
                flags |= this.cachedModel.getMode();
            }
            Pair entry;
            entry = tile.createModel(ctx, flags, (11 != this.sizeX * -2146125303) ? (-2146125303 * this.sizeX) : 10, (11 == -2146125303 * this.sizeX) ? (4 + this.sizeY * -2099854409) : (-2099854409 * this.sizeY), tileLayerBase, tileLayerBase2, (int)loc.x, tileLayerBase.getHeight((int)loc.x, (int)loc.z, (byte) 4), (int)loc.z, ready, this.sceneState, -1363472322);
            if (null != entry) {
                model = (this.cachedModel = (RenderBase2)entry.first);
                if (ready) {
                    this.modelRef = (Tile)entry.second;
                    this.usedSlots = null;
                    // The static Tile registers with a null slot array, matching the nulled
                    // usedSlots kept for the later removeTile.
                    actor.addTile(this.modelRef, this.slot, (int)loc.x, (int)loc.z, null, 16711935);
                    this.needsRebuild = true;
                }
                this.cycle = 689639247 * model.getMaxDepth();
                model.flush();
            }
            else {
                this.usedSlots = null;
                this.modelRef = null;
                this.cachedModel = null;
                this.cycle = 0;
            }
        }
        this.lastSeq = tile.id * 1940874473;
        return model;
    }

    /**
     * Returns the stored cycle value with its sign flipped, via getCycleChecked; a stored value
     * that reads 40 gives -40.
     */
    int getNegatedCycle() {
        return -1 * getCycleChecked((byte)14);
    }

    /**
     * Reports the constructor's ready flag.
     */
    boolean isActive(final byte guard) {
        try {
            return this.ready;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "cq.s(" + ')');
        }
    }

    /**
     * Builds with flags 262144 and with requireReady and ready both set, so it only goes on to
     * rebuild and register when the ready path is open; the model is discarded.
     */
    void refresh(final RenderContext ctx, final byte guard) {
        try {
            this.buildModel(ctx, 262144, true, true, 1238538009);
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "cq.n(" + ')');
        }
    }

    /**
     * Replaces sceneState and drops cachedModel so the next static build uses the new value.
     */
    void setSceneState(final SceneLoader3 sceneState) {
        this.sceneState = sceneState;
        this.cachedModel = null;
    }

    /**
     * Advances a running animation by the ticks elapsed since lastUpdateTick. When nothing runs,
     * it asks refreshFrame to start the definition's default animation.
     */
    void updateProvider(final Scene scene, final byte guard) {
        try {
            if (this.renderQueue.isRunning((byte)8)) {
                // advance receives the elapsed tick count; for example, tick 120 with
                // lastUpdateTick 115 advances by 5. A true result triggers the checks below.
                if (this.renderQueue.advance(-1428707635 * client.tickCounter - 603475373 * this.lastUpdateTick, 1679937536)) {
                    if (guard >= 16) {
                        throw new IllegalStateException();
                    }
                    // At detail level 2, needsRebuild is cleared so the next ready build may
                    // register a new Tile.
                    if (ClientState3.sharedState.detail.getLevel((byte)(-94)) == 2) {
                        if (guard >= 16) {
                            return;
                        }
                        this.needsRebuild = false;
                    }
                    // A finished sequence is reset, forceReload is cleared, and refreshFrame with
                    // id -1 lets the definition's default animation take over.
                    if (this.renderQueue.isFinished(-16711936)) {
                        if (guard >= 16) {
                            throw new IllegalStateException();
                        }
                        this.renderQueue.reset(-1, (byte)75);
                        this.forceReload = false;
                        this.refreshFrame(false, -1, 0, (byte)(-18));
                    }
                }
            }
            else {
                this.refreshFrame(false, -1, 0, (byte)(-57));
            }
            // lastUpdateTick is updated on every path, so the next advance counts only ticks from
            // here.
            this.lastUpdateTick = 1053401505 * client.tickCounter;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "cq.z(" + ')');
        }
    }

    /**
     * Starts an animation on the animator. An explicit animationId is started with the frameMode
     * given. An id of -1 picks from the definition, preferring the resolved variant's animation
     * and falling back to the base definition's. With nothing to play, the animator is cleared.
     */
    void refreshFrame(final boolean skipIfPlaying, int animationId, int frameMode, final byte guard) {
        try {
            boolean randomStart = false;
            if (-1 == animationId) {
                if (guard == 12) {
                    throw new IllegalStateException();
                }
                MapTile tile;
                // baseTile keeps the unresolved definition as a fallback source. It is set to null
                // when no substitution happened, so the fallback never repeats the first check.
                MapTile baseTile = tile = this.locSource.getDefinition(this.templateId * -1331776061, (byte)(-87));
                if (null != baseTile.transformIds) {
                    if (guard == 12) {
                        return;
                    }
                    tile = baseTile.resolveVariant((3 == client.gameMode * 1249333793) ? ArchiveManager.nullSource : EntityDefinition2.defaultConfig, -1863257779);
                }
                // A null variant returns without touching the animator.
                if (null == tile) {
                    return;
                }
                if (tile == baseTile) {
                    if (guard == 12) {
                        while (true) {}
                    }
                    baseTile = null;
                }
                if (tile.hasAnimation((byte)0)) {
                    if (guard == 12) {
                        while (true) {}
                    }
                    if (skipIfPlaying) {
                        if (guard == 12) {
                            while (true) {}
                        }
                        // With skipIfPlaying, a running sequence that already matches the
                        // definition is left alone rather than restarted.
                        if (this.renderQueue.isRunning((byte)8) && tile.matchesSequence(this.renderQueue.getSequence(-241204218), 1664265809)) {
                            return;
                        }
                    }
                    // The definition's randomStartFrame is used only when its id differs from
                    // lastSeq; otherwise the start is not randomised.
                    if (this.lastSeq * 1451624195 != 1053199803 * tile.id) {
                        if (guard == 12) {
                            while (true) {}
                        }
                        randomStart = tile.randomStartFrame;
                    }
                    animationId = tile.getAnimationId(-514355004);
                    // Looping definitions get frameMode 0 and others get 1. The explicit calls
                    // through setAnimation and forceReloadAt pass 1.
                    if (tile.isLooping(1982541215)) {
                        if (guard == 12) {
                            throw new IllegalStateException();
                        }
                        frameMode = 0;
                    }
                    else {
                        frameMode = 1;
                    }
                }
                else if (null != baseTile && baseTile.hasAnimation((byte)0)) {
                    if (guard == 12) {
                        throw new IllegalStateException();
                    }
                    if (skipIfPlaying) {
                        if (guard == 12) {
                            return;
                        }
                        if (this.renderQueue.isRunning((byte)8)) {
                            if (guard == 12) {
                                while (true) {}
                            }
                            if (baseTile.matchesSequence(this.renderQueue.getSequence(-61844024), -294230265)) {
                                if (guard == 12) {
                                    throw new IllegalStateException();
                                }
                                return;
                            }
                        }
                    }
                    // The id test uses the resolved variant, while the random-start flag comes
                    // from the base definition.
                    if (this.lastSeq * 1451624195 != 1053199803 * tile.id) {
                        randomStart = baseTile.randomStartFrame;
                    }
                    animationId = baseTile.getAnimationId(2044431748);
                    if (baseTile.isLooping(1733485029)) {
                        if (guard == 12) {
                            return;
                        }
                        frameMode = 0;
                    }
                    else {
                        frameMode = 1;
                    }
                }
            }
            // animationId is still -1 here only when neither definition offers an animation.
            if (-1 == animationId) {
                if (guard == 12) {
                    return;
                }
                this.renderQueue.clear(-1, false, -2126811225);
            }
            else {
                // Each start records the tick, clears needsRebuild and drops cachedModel, so the
                // next build reflects the new sequence.
                this.renderQueue.start(animationId, 0, frameMode, randomStart, (byte)(-94));
                this.lastUpdateTick = 1053401505 * client.tickCounter;
                this.needsRebuild = false;
                this.cachedModel = null;
            }
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "cq.t(" + ')');
        }
    }

    /**
     * Plays the given animation with frameMode 1 and sets forceReload, which stops builds from
     * restarting the animation on a variant change until updateProvider sees it finish. Passing -1
     * still selects the definition's default animation, with forceReload set.
     */
    public void forceReloadAt(final int animationId) {
        this.forceReload = true;
        this.refreshFrame(false, animationId, 1, (byte)(-1));
    }

    /**
     * Same removal as releaseModel, without the exception wrapping.
     */
    void releaseIfHeld(final RenderContext ctx) {
        if (this.modelRef != null) {
            final Location loc = this.locProvider.getTransform().loc;
            client.world.getActor(1151333232).removeTile(this.modelRef, this.slot, (int)loc.x, (int)loc.z, this.usedSlots, -306877591);
            this.usedSlots = null;
            this.modelRef = null;
        }
    }

    /**
     * Same removal as releaseModel: the Tile and slot flags are cleared only after removeTile has
     * received them.
     */
    void releaseOnHide(final RenderContext ctx) {
        if (this.modelRef != null) {
            final Location loc = this.locProvider.getTransform().loc;
            client.world.getActor(-928323590).removeTile(this.modelRef, this.slot, (int)loc.x, (int)loc.z, this.usedSlots, -306877591);
            this.usedSlots = null;
            this.modelRef = null;
        }
    }

    /**
     * Same as setSceneState: the cached model is dropped along with the old scene value.
     */
    void setSceneLayer(final SceneLoader3 sceneState) {
        this.sceneState = sceneState;
        this.cachedModel = null;
    }

    /**
     * Same as setSceneState.
     */
    void setSceneBuffer(final SceneLoader3 sceneState) {
        this.sceneState = sceneState;
        this.cachedModel = null;
    }

    /**
     * Same as setSceneState.
     */
    void setSceneTarget(final SceneLoader3 sceneState) {
        this.sceneState = sceneState;
        this.cachedModel = null;
    }

    /**
     * Same as setSceneState.
     */
    void setSceneHolder(final SceneLoader3 sceneState) {
        this.sceneState = sceneState;
        this.cachedModel = null;
    }

    /**
     * Returns the negated cycle value, the same result as getNegatedCycle.
     */
    int getOffsetCycle(final int guard) {
        try {
            return -1 * getCycleChecked((byte) -52);
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "cq.o(" + ')');
        }
    }

    /**
     * Returns the negated cycle value through getCycleChecked.
     */
    int getInverseCycle() {
        return -1 * getCycleChecked((byte) -23);
    }

    /**
     * Makes the same selection as refreshFrame, without the guard argument; passing -1 picks the
     * variant's animation first, then the base definition's.
     */
    void setFrame(final boolean skipIfPlaying, int animationId, int frameMode) {
        boolean randomStart = false;
        if (-1 == animationId) {
            MapTile tile;
            MapTile baseTile = tile = this.locSource.getDefinition(this.templateId * -1331776061, (byte) -80);
            if (null != baseTile.transformIds) {
                tile = baseTile.resolveVariant((3 == client.gameMode * 1249333793) ? ArchiveManager.nullSource : EntityDefinition2.defaultConfig, -402683846);
            }
            if (null == tile) {
                return;
            }
            if (tile == baseTile) {
                baseTile = null;
            }
            if (tile.hasAnimation((byte)0)) {
                // A matching running sequence is kept when skipIfPlaying is set.
                if (skipIfPlaying && this.renderQueue.isRunning((byte)8) && tile.matchesSequence(this.renderQueue.getSequence(-1636088558), 2058211579)) {
                    return;
                }
                if (this.lastSeq * 1451624195 != 1053199803 * tile.id) {
                    randomStart = tile.randomStartFrame;
                }
                animationId = tile.getAnimationId(-563852592);
                // Looping gives frameMode 0 and a one-shot gives 1.
                if (tile.isLooping(1358171049)) {
                    frameMode = 0;
                }
                else {
                    frameMode = 1;
                }
            }
            else if (null != baseTile && baseTile.hasAnimation((byte)0)) {
                if (skipIfPlaying && this.renderQueue.isRunning((byte)8) && baseTile.matchesSequence(this.renderQueue.getSequence(-132291082), 1518113179)) {
                    return;
                }
                if (this.lastSeq * 1451624195 != 1053199803 * tile.id) {
                    randomStart = baseTile.randomStartFrame;
                }
                animationId = baseTile.getAnimationId(-477744019);
                if (baseTile.isLooping(1274066013)) {
                    frameMode = 0;
                }
                else {
                    frameMode = 1;
                }
            }
        }
        // With no animation found, the animator is cleared; any start resets the tick,
        // needsRebuild and the cache.
        if (-1 == animationId) {
            this.renderQueue.clear(-1, false, -354626444);
        }
        else {
            this.renderQueue.start(animationId, 0, frameMode, randomStart, (byte) -122);
            this.lastUpdateTick = 1053401505 * client.tickCounter;
            this.needsRebuild = false;
            this.cachedModel = null;
        }
    }

    /**
     * Same as refresh: a ready-only build with flags 262144 whose model is discarded.
     */
    void refreshNow(final RenderContext ctx) {
        this.buildModel(ctx, 262144, true, true, 146524070);
    }

    /**
     * Reads back the stored cycle value.
     */
    int getCycle() {
        return -2026068049 * this.cycle;
    }

    /**
     * Attaches and updates the effect layer for a drawn model. The layer is created when absent or
     * finished and the model has sources or regions to feed it, then it is placed at x, y, z with
     * the given orientation on this location's level.
     */
    void drawModel(final RenderContext renderContext, final RenderBase2 model, final Vector3 origin, final int x, final int y, final int z, final int orientation, final boolean update) {
        final TileSource[] sources = model.getTiles();
        final RegionNode[] regions = model.getShades();
        // A finished layer is replaced only when the model supplies sources or regions; otherwise
        // the finished layer stays and is still advanced below.
        if ((null == this.sprite || this.sprite.finished) && (null != sources || null != regions)) {
            MapTile tile = this.locSource.getDefinition(this.templateId * -1331776061, (byte) -84);
            if (null != tile.transformIds) {
                tile = tile.resolveVariant((3 == client.gameMode * 1249333793) ? ArchiveManager.nullSource : EntityDefinition2.defaultConfig, -1338315015);
            }
            // The definition lookup only decides whether to create the layer; a null variant skips
            // creation.
            if (null != tile) {
                this.sprite = WorldLayer.create(client.tickCounter * -1428707635, true);
            }
        }
        if (null != this.sprite) {
            model.attachEntity(origin);
            // With update set, the layer gets the model's sources and regions; otherwise it only
            // moves to the current tick.
            if (update) {
                this.sprite.update(renderContext, client.tickCounter * -1428707635, sources, regions, false);
            }
            else {
                this.sprite.advance(client.tickCounter * -1428707635);
            }
            this.sprite.setOffset(this.level, x, y, z, orientation);
        }
    }

    void releaseOnDestroy(final RenderContext ctx) {
        if (this.modelRef != null) {
            final Location loc = this.locProvider.getTransform().loc;
            client.world.getActor(1349472060).removeTile(this.modelRef, this.slot, (int)loc.x, (int)loc.z, this.usedSlots, -306877591);
            this.usedSlots = null;
            this.modelRef = null;
        }
    }

    boolean isReady() {
        return this.ready;
    }

    boolean isComplete() {
        return this.ready;
    }

    /**
     * Stores the encoded sizes and definition id, derives ready from high detail, the definition's
     * shareable flag and the absence of useAltModel, creates the animator, then starts either the
     * given animation or, for -1, the definition's default.
     */
    LocRenderState(final RenderContext ctx, final CacheManager locSource, final MapTile mapTile, final int sizeX, final int sizeY, final int level, final int slot, final Scene locProvider, final boolean useAltModel, final int animationId) {
        try {
            this.useAltModel = false;
            // lastSeq starts at the same value the build methods restore when the variant resolves
            // to null.
            this.lastSeq = 1399579733;
            this.cycle = 0;
            this.forceReload = false;
            this.needsRebuild = false;
            this.locSource = locSource;
            this.templateId = mapTile.id * -1851510615;
            this.sizeX = sizeX * -1778191303;
            this.sizeY = sizeY * -832534009;
            this.locProvider = locProvider;
            // An explicit animation sets forceReload, so builds do not replace it with the
            // definition's default until it finishes.
            this.forceReload = (animationId != -1);
            this.level = (byte)level;
            this.slot = (byte)slot;
            this.useAltModel = useAltModel;
            this.ready = (ctx.isHighDetail() && mapTile.shareable && !this.useAltModel);
            this.renderQueue = new LocAnimator(locProvider, false);
            // refreshFrame runs last because it reads locSource, templateId and renderQueue, which
            // are set above.
            this.refreshFrame(false, animationId, 1, (byte) -31);
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "cq.<init>(" + ')');
        }
    }

    /**
     * Reports the constructor's ready flag.
     */
    boolean isInitialized() {
        return this.ready;
    }

    /**
     * Same ready-only build as refresh.
     */
    void refreshOnTick(final RenderContext ctx) {
        this.buildModel(ctx, 262144, true, true, 1107257716);
    }

    /**
     * Same ready-only build as refresh.
     */
    void refreshOnFrame(final RenderContext ctx) {
        this.buildModel(ctx, 262144, true, true, 797084571);
    }

    /**
     * Reports the constructor's ready flag.
     */
    boolean isPrepared() {
        return this.ready;
    }

    /**
     * Reads back the stored cycle value inside the wrapping try block; the guard argument does not
     * change the result.
     */
    int getCycleChecked(final byte guard) {
        try {
            return -2026068049 * this.cycle;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "cq.e(" + ')');
        }
    }

    /**
     * Plays the given animation with frameMode 1 and sets forceReload, the same as forceReloadAt.
     */
    public void setAnimation(final int animationId, final int guard) {
        try {
            this.forceReload = true;
            this.refreshFrame(false, animationId, 1, (byte)3);
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "cq.h(" + ')');
        }
    }

    /**
     * Reports the constructor's ready flag.
     */
    boolean isAvailable() {
        return this.ready;
    }

    /**
     * Same removal as releaseModel.
     */
    void releaseOnRemove(final RenderContext ctx) {
        if (this.modelRef != null) {
            final Location loc = this.locProvider.getTransform().loc;
            client.world.getActor(132361482).removeTile(this.modelRef, this.slot, (int)loc.x, (int)loc.z, this.usedSlots, -306877591);
            this.usedSlots = null;
            this.modelRef = null;
        }
    }

    /**
     * Follows the same steps as updateProvider, without the guard argument: it advances by elapsed
     * ticks, resets a finished sequence to the default, and always stamps lastUpdateTick.
     */
    void syncWithScene(final Scene scene) {
        if (this.renderQueue.isRunning((byte)8)) {
            if (this.renderQueue.advance(-1428707635 * client.tickCounter - 603475373 * this.lastUpdateTick, 1679937536)) {
                if (ClientState3.sharedState.detail.getLevel((byte)(-54)) == 2) {
                    this.needsRebuild = false;
                }
                if (this.renderQueue.isFinished(-16711936)) {
                    this.renderQueue.reset(-1, (byte)1);
                    this.forceReload = false;
                    this.refreshFrame(false, -1, 0, (byte)32);
                }
            }
        }
        else {
            this.refreshFrame(false, -1, 0, (byte)22);
        }
        this.lastUpdateTick = 1053401505 * client.tickCounter;
    }

    /**
     * Makes the same animation choice as refreshFrame, without the guard argument.
     */
    void setFrameFast(final boolean skipIfPlaying, int animationId, int frameMode) {
        boolean randomStart = false;
        if (-1 == animationId) {
            MapTile tile;
            MapTile baseTile = tile = this.locSource.getDefinition(this.templateId * -1331776061, (byte) -91);
            if (null != baseTile.transformIds) {
                tile = baseTile.resolveVariant((3 == client.gameMode * 1249333793) ? ArchiveManager.nullSource : EntityDefinition2.defaultConfig, -1052902015);
            }
            if (null == tile) {
                return;
            }
            if (tile == baseTile) {
                baseTile = null;
            }
            if (tile.hasAnimation((byte)0)) {
                if (skipIfPlaying && this.renderQueue.isRunning((byte)8) && tile.matchesSequence(this.renderQueue.getSequence(-1400342257), -306237485)) {
                    return;
                }
                if (this.lastSeq * 1451624195 != 1053199803 * tile.id) {
                    randomStart = tile.randomStartFrame;
                }
                animationId = tile.getAnimationId(145571533);
                if (tile.isLooping(1895243511)) {
                    frameMode = 0;
                }
                else {
                    frameMode = 1;
                }
            }
            else if (null != baseTile && baseTile.hasAnimation((byte)0)) {
                if (skipIfPlaying && this.renderQueue.isRunning((byte)8) && baseTile.matchesSequence(this.renderQueue.getSequence(-635212305), 729057661)) {
                    return;
                }
                if (this.lastSeq * 1451624195 != 1053199803 * tile.id) {
                    randomStart = baseTile.randomStartFrame;
                }
                animationId = baseTile.getAnimationId(-886147904);
                if (baseTile.isLooping(1674053220)) {
                    frameMode = 0;
                }
                else {
                    frameMode = 1;
                }
            }
        }
        if (-1 == animationId) {
            this.renderQueue.clear(-1, false, -1353094657);
        }
        else {
            this.renderQueue.start(animationId, 0, frameMode, randomStart, (byte) -105);
            this.lastUpdateTick = 1053401505 * client.tickCounter;
            this.needsRebuild = false;
            this.cachedModel = null;
        }
    }

    /**
     * Makes the same animation choice as refreshFrame, without the guard argument.
     */
    void setFrameSlow(final boolean skipIfPlaying, int animationId, int frameMode) {
        boolean randomStart = false;
        if (-1 == animationId) {
            MapTile tile;
            MapTile baseTile = tile = this.locSource.getDefinition(this.templateId * -1331776061, (byte) -23);
            if (null != baseTile.transformIds) {
                tile = baseTile.resolveVariant((3 == client.gameMode * 1249333793) ? ArchiveManager.nullSource : EntityDefinition2.defaultConfig, -2108865121);
            }
            if (null == tile) {
                return;
            }
            if (tile == baseTile) {
                baseTile = null;
            }
            if (tile.hasAnimation((byte)0)) {
                if (skipIfPlaying && this.renderQueue.isRunning((byte)8) && tile.matchesSequence(this.renderQueue.getSequence(-1743815348), -97193563)) {
                    return;
                }
                if (this.lastSeq * 1451624195 != 1053199803 * tile.id) {
                    randomStart = tile.randomStartFrame;
                }
                animationId = tile.getAnimationId(949514606);
                if (tile.isLooping(2127058059)) {
                    frameMode = 0;
                }
                else {
                    frameMode = 1;
                }
            }
            else if (null != baseTile && baseTile.hasAnimation((byte)0)) {
                if (skipIfPlaying && this.renderQueue.isRunning((byte)8) && baseTile.matchesSequence(this.renderQueue.getSequence(-1862323435), -732960272)) {
                    return;
                }
                if (this.lastSeq * 1451624195 != 1053199803 * tile.id) {
                    randomStart = baseTile.randomStartFrame;
                }
                animationId = baseTile.getAnimationId(-432752462);
                if (baseTile.isLooping(1757260911)) {
                    frameMode = 0;
                }
                else {
                    frameMode = 1;
                }
            }
        }
        if (-1 == animationId) {
            this.renderQueue.clear(-1, false, 85049184);
        }
        else {
            this.renderQueue.start(animationId, 0, frameMode, randomStart, (byte) -81);
            this.lastUpdateTick = 1053401505 * client.tickCounter;
            this.needsRebuild = false;
            this.cachedModel = null;
        }
    }

    /**
     * Makes the same animation choice as refreshFrame, without the guard argument.
     */
    void setFrameLoop(final boolean skipIfPlaying, int animationId, int frameMode) {
        boolean randomStart = false;
        if (-1 == animationId) {
            MapTile tile;
            MapTile baseTile = tile = this.locSource.getDefinition(this.templateId * -1331776061, (byte) -67);
            if (null != baseTile.transformIds) {
                tile = baseTile.resolveVariant((3 == client.gameMode * 1249333793) ? ArchiveManager.nullSource : EntityDefinition2.defaultConfig, -848291756);
            }
            if (null == tile) {
                return;
            }
            if (tile == baseTile) {
                baseTile = null;
            }
            if (tile.hasAnimation((byte)0)) {
                if (skipIfPlaying && this.renderQueue.isRunning((byte)8) && tile.matchesSequence(this.renderQueue.getSequence(-1591270114), 1989752810)) {
                    return;
                }
                if (this.lastSeq * 1451624195 != 1053199803 * tile.id) {
                    randomStart = tile.randomStartFrame;
                }
                animationId = tile.getAnimationId(538760496);
                if (tile.isLooping(1555921828)) {
                    frameMode = 0;
                }
                else {
                    frameMode = 1;
                }
            }
            else if (null != baseTile && baseTile.hasAnimation((byte)0)) {
                if (skipIfPlaying && this.renderQueue.isRunning((byte)8) && baseTile.matchesSequence(this.renderQueue.getSequence(-1068518922), -814285319)) {
                    return;
                }
                if (this.lastSeq * 1451624195 != 1053199803 * tile.id) {
                    randomStart = baseTile.randomStartFrame;
                }
                animationId = baseTile.getAnimationId(-81777853);
                if (baseTile.isLooping(1441319915)) {
                    frameMode = 0;
                }
                else {
                    frameMode = 1;
                }
            }
        }
        if (-1 == animationId) {
            this.renderQueue.clear(-1, false, -1723641671);
        }
        else {
            this.renderQueue.start(animationId, 0, frameMode, randomStart, (byte) -104);
            this.lastUpdateTick = 1053401505 * client.tickCounter;
            this.needsRebuild = false;
            this.cachedModel = null;
        }
    }

    /**
     * Handles the effect layer the same way as drawModel, inside the wrapping try block.
     */
    void renderModel(final RenderContext renderContext, final RenderBase2 model, final Vector3 origin, final int x, final int y, final int z, final int orientation, final boolean update, final int guard) {
        try {
            final TileSource[] sources = model.getTiles();
            final RegionNode[] regions = model.getShades();
            if (null != this.sprite && guard <= -488317750) {
                throw new IllegalStateException();
            }
            if (null == sources && guard <= -488317750) {
                while (true) {}
            }
            if ((null == this.sprite || this.sprite.finished) && (null != sources || null != regions)) {
                MapTile tile = this.locSource.getDefinition(this.templateId * -1331776061, (byte) -82);
                if (null != tile.transformIds) {
                    tile = tile.resolveVariant((3 == client.gameMode * 1249333793) ? ArchiveManager.nullSource : EntityDefinition2.defaultConfig, -2087609664);
                }
                if (null != tile) {
                    if (guard <= -488317750) {
                        while (true) {}
                    }
                    this.sprite = WorldLayer.create(client.tickCounter * -1428707635, true);
                }
            }
            if (null != this.sprite) {
                if (guard <= -488317750) {
                    throw new IllegalStateException();
                }
                model.attachEntity(origin);
                if (update) {
                    this.sprite.update(renderContext, client.tickCounter * -1428707635, sources, regions, false);
                }
                else {
                    this.sprite.advance(client.tickCounter * -1428707635);
                }
                this.sprite.setOffset(this.level, x, y, z, orientation);
            }
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "cq.a(" + ')');
        }
    }

    /**
     * Needs at least two ints on the script stack; the lookup goes through
     * NoiseGenerator.sharedPool, and failures are rethrown with this method's tag.
     */
    static void pushArrayElement(final ScriptState state, final int guard) {
        try {
            // Replaces the top two stack entries (entry id, index) with that entry's value at
            // the index, so the stack shrinks by one; an index outside the values array throws.
            state.intStack[state.intStackPointer * -1511128099 - 2] = NoiseGenerator.sharedPool.get(state.intStack[-1511128099 * state.intStackPointer - 2], 277706126).values[state.intStack[-1511128099 * state.intStackPointer - 1]];
            state.intStackPointer -= -1190957963;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "cq.n(" + ')');
        }
    }

    // A 2-bit prefix selects a value of 0, 5, 8 or 11 bits.
    static int readVarInt(final BitReader reader, final int guard) {
        try {
            // Resulting ranges: code 0 gives 0 and reads nothing more, 1 gives 0 to 31, 2 gives 0
            // to 255, and 3 gives 0 to 2047. For example, prefix 2 followed by 8 bits holding 10
            // yields 10, using 10 bits in all.
            final int sizeCode = reader.readBits(2, -1169338234);
            int value;
            if (0 == sizeCode) {
                if (guard <= 95608728) {
                    throw new IllegalStateException();
                }
                value = 0;
            }
            else if (1 == sizeCode) {
                if (guard <= 95608728) {
                    throw new IllegalStateException();
                }
                value = reader.readBits(5, -1855101390);
            }
            else if (2 == sizeCode) {
                if (guard <= 95608728) {
                    throw new IllegalStateException();
                }
                value = reader.readBits(8, -2051617081);
            }
            else {
                // A 2-bit read can only reach this branch with code 3.
                value = reader.readBits(11, -1635449364);
            }
            return value;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "cq.o(" + ')');
        }
    }
}
