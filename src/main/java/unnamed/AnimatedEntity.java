/*
 * Represents a ground-decoration location as a scene entity. Rendering, size, identity and cycle
 * queries all go to one LocRenderState, which the constructor builds and gives this object as its
 * owner. Models come from renderState.buildModel in three request kinds: the 262144 request draws
 * (prepare, clearTile, updateTile), the 131072 request hit-tests (tryPlace, checkBounds,
 * checkPlacement), and the 2048 request feeds the getNode family, which also refreshes cachedModel
 * and dirty. Move, level, link, flush and reset calls throw. Two static helpers load a cache
 * archive by id and format an integer.
 */
package unnamed;

public class AnimatedEntity extends TileRegion implements ChannelBuffer{

    /**
     * Hit box for the last 2048 model. It is created on the first getNode call that gets a model
     * and refilled in place after that. Every tile getter returns it, so they all return null
     * until then.
     */
    CircularHitBox cachedModel;
    /**
     * Set once in the constructor and passed to ScriptOps3.acquireBuffer each time a getNode
     * method acquires its node.
     */
    boolean interactive;
    public LocRenderState renderState;
    /**
     * Starts true, so canMerge, isOpen and isLocked report true until a getNode call with a
     * non-null model overwrites it.
     */
    boolean dirty;

    public AnimatedEntity(Actor2 context, RenderContext buildContext, CacheManager manager, MapTile locType, int x, int y, int templateId, int sizeX, int sizeY, boolean flag, int level, int sizeZ) {
        // The superclass receives the height offset taken from locType, next to the template id,
        // sizes and position.
        super(context, templateId, sizeX, sizeY, x, y, -1449115963 * locType.heightOffset);
        dirty = true;
        // The render state is built for the GROUND_DECOR shape and keeps a reference to this
        // entity. It gets the same flag that decides interactive below.
        renderState = new LocRenderState(buildContext, manager, locType, -705657309 * LocShape.GROUND_DECOR.code, level, x, y, this, flag, sizeZ);
        // Interactive only when locType's interact type is nonzero and flag is false. A true flag
        // turns it off whatever the type.
        interactive = locType.interactType * 1072021085 != 0 && !flag;
        // Must run before any getNode call, since those pass slots[0] to setViewport.
        allocSlots(1, 2123726911);
    }

    @Override
    final boolean isDirty() {
        // Returns a constant false and never reads the dirty field.
        return false;
    }

    @Override
    final boolean isBlocked(int i) {
        try {
            return false;
        } catch (RuntimeException ex) {
            // Any RuntimeException is rethrown through ExceptionWrapper with a short tag. The same
            // wrapping recurs through most methods here.
            throw ExceptionWrapper.wrapException(ex, "wm.bf(" + ')');
        }
    }

    @Override
    void prepare(RenderContext buildContext, byte b) {
        try {
            // A null model means there is nothing to draw, and the method then does nothing.
            RenderBase2 collisionCheck = renderState.buildModel(buildContext, 262144, true, true, 1433939745);
            if (null != collisionCheck) {
                // an unexpected guard value never returns
                if (b != 14) {
                    while (true) {}
                }
                Location bp = getTransform().origin;
                // The cast binds before the shift. An origin x of 1536.7 becomes 1536, and 1536 >>
                // 9 = 3. An x of -10 gives -1, because >> keeps the sign. Each tile coordinate is
                // passed as both the min and the max of its axis.
                int a = (int) bp.x >> 9;
                int b2 = (int) bp.z >> 9;
                renderState.renderModel(buildContext, collisionCheck, getColor(), a, a, b2, b2, false, -122232957);
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.bj(" + ')');
        }
    }

    @Override
    final void applyMove(RenderContext renderer, SceneBase scene, int x, int y, int i2, boolean byte1, int rep) {
        try {
            // This entity cannot be moved: every call throws IllegalStateException, which is then
            // wrapped.
            throw new IllegalStateException();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.bi(" + ')');
        }
    }

    @Override
    final void setLevel(int i) {
        try {
            // Changing the level is unsupported. Every call throws, wrapped like the other
            // failures.
            throw new IllegalStateException();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.bs(" + ')');
        }
    }

    @Override
    boolean isSet(int i) {
        try {
            return false;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.aw(" + ')');
        }
    }

    @Override
    boolean canMerge(int i) {
        try {
            // Reports the dirty field. It is true before the first getNode call and afterwards
            // tracks the last model's open state or the presence of a sprite.
            return dirty;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.bh(" + ')');
        }
    }

    /**
     * getSize2, computeHeight, getDepth, getMaxHeight and getLevel all return the same renderState
     * cycle value.
     */
    @Override
    public int getSize2() {
        return renderState.getCycleChecked((byte) 19);
    }

    @Override
    public int computeHeight(int i) {
        try {
            return renderState.getCycleChecked((byte) -55);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.bg(" + ')');
        }
    }

    @Override
    public int getValue(int i) {
        try {
            // getValue, getTail, getIndex, getHead and getCapacity all return the render state's
            // template id, decoded the same way.
            return renderState.templateId * -1331776061;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.h(" + ')');
        }
    }

    @Override
    public int getLimit() {
        // getLimit and getSlot both return the render state's sizeY, and their arguments are
        // ignored.
        return -2099854409 * renderState.sizeY;
    }

    @Override
    public void fillFrom(RenderContext renderer, int source) {
        try {
            // The source argument is ignored. This releases the model just as detach and release
            // do.
            renderState.releaseModel( renderer, (byte) 32);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.s(" + ')');
        }
    }

    @Override
    public int getSize() {
        return renderState.sizeX * -2146125303;
    }

    @Override
    final void flush() {
        // flush, resetState, linkNeighbor and linkPrevious throw unconditionally, so callers must
        // not send these to this entity.
        throw new IllegalStateException();
    }

    @Override
    public int getTail() {
        return renderState.templateId * -1331776061;
    }

    @Override
    public int getIndex() {
        return renderState.templateId * -1331776061;
    }

    @Override
    public int getNegativeDepth() {
        // getNegativeDepth, getNegativeHeightAlt and getNegativeHeight all return the render
        // state's offset cycle.
        return renderState.getOffsetCycle(-2112585595);
    }

    @Override
    public int getOffset() {
        return renderState.sizeX * -2146125303;
    }

    @Override
    boolean tryPlace(RenderContext buildContext, int x, int y, int b) {
        try {
            RenderBase2 collisionCheck = renderState.buildModel(buildContext, 131072, false, false,-873611588);
            // A missing model means no hit. Otherwise the point (x, y) is tested against the model
            // at the current colour. checkBounds and checkPlacement repeat this exactly.
            return null == collisionCheck ? false : collisionCheck.testEntity(x, y, this.getColor(), false, 0);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.bz(" + ')');
        }
    }

    @Override
    boolean checkBounds(RenderContext buildContext, int x, int y) {
        RenderBase2 collisionCheck = renderState.buildModel(buildContext, 131072, false, false, -472938134);
        return null == collisionCheck ? false : collisionCheck.testEntity(x, y, this.getColor(), false, 0);
    }

    @Override
    public int getHead() {
        return renderState.templateId * -1331776061;
    }

    @Override
    public int getNegativeHeightAlt(byte value) {
        try {
            return renderState.getOffsetCycle(-1724583971);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.bd(" + ')');
        }
    }

    @Override
    CollisionCheck getNode(RenderContext context, byte value) {
        try {
            // The 2048 request with false and true flags. The same request is used by getNodeWest,
            // getNodeEast, getNodeSouth and getNodeNorth.
            RenderBase2 model = renderState.buildModel(context, 2048, false, true, 1390990714);
            if (model == null) {
                // With no model, a value of 1 throws. Any other value yields null and leaves dirty
                // and cachedModel untouched.
                if( value == 1) {
                    throw new IllegalStateException();
                }

                return null;
            } else {
                Vector3 vec = this.getColor();
                Matrix mat = this.getTransform();
                // The node is acquired before any rendering and is the value returned. Its kind
                // depends only on interactive.
                CollisionCheck node = ScriptOps3.acquireBuffer(this.interactive, -735085737);
                int x = (int) mat.origin.x >> 9;
                int y = (int) mat.origin.z >> 9;
                // The model is drawn with true as the final flag, while prepare, clearTile and
                // updateTile pass false. The tile is derived from the origin as in prepare.
                this.renderState.renderModel(context, model, vec, x, x, y, y, true, -223155114);
                // slots[0] comes from the constructor's allocSlots call.
                model.setViewport(vec, this.slots[0], 0);
                // The material is set only when the render state has a sprite, and the setting
                // stays on the shared context.
                if (null != renderState.sprite) {
                    context.setMaterial(this.renderState.sprite.getScene());
                }

                boolean preHint;
                if (!model.isOpen()) {
                    // an unexpected guard value never returns
                    if(value == 1) {
                        while (true) {}
                    }

                    // This gives dirty the same value as the other getNode methods: true when the
                    // model is open or a sprite exists.
                    preHint = null != this.renderState.sprite;
                } else {
                    preHint = true;
                }

                // This one field drives canMerge, isOpen and isLocked.
                this.dirty = preHint;
                // The first call builds the hit box from the origin, truncated to ints. Later
                // calls refill that same object with fillTile, so every holder of it sees the
                // update. A value of 1 throws if none exists yet.
                if (null == this.cachedModel) {
                    if(value == 1) {
                        throw new IllegalStateException();
                    }

                    this.cachedModel = SlotType.createOfRecord((int) mat.origin.x, (int) mat.origin.y, (int) mat.origin.z, model, 1405616064);
                } else {
                    fillTile(this.cachedModel, (int) mat.origin.x, (int) mat.origin.y, (int) mat.origin.z, model);
                }

                return node;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.ba(" + ')');
        }
    }

    @Override
    public int getSlot(int i) {
        try {
            // Same as getLimit: the index argument is not used.
            return -2099854409 * renderState.sizeY;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.r(" + ')');
        }
    }

    @Override
    public int getDepth() {
        return renderState.getCycleChecked((byte) -17);
    }

    /**
     * findByte, getSize, getOffset, getMark and getCount all return the same size value.
     */
    @Override
    public int findByte(byte value) {
        try {
            return renderState.sizeX * -2146125303;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.e(" + ')');
        }
    }

    @Override
    final boolean isActive() {
        return false;
    }

    @Override
    public int getMaxHeight() {
        return renderState.getCycleChecked((byte) 42);
    }

    @Override
    public CircularHitBox getNorthTile(RenderContext buildContext) {
        // Null until a getNode method has built a model. getTile, getSouthTile and getWestTile
        // return the same object.
        return this.cachedModel;
    }

    @Override
    final void linkNeighbor(RenderContext renderer, SceneBase scene, int i2, int i3, int z, boolean byte1) {
        throw new IllegalStateException();
    }

    @Override
    public int getMark() {
        return renderState.sizeX * -2146125303;
    }

    @Override
    public void writeTo(RenderContext buildContext, byte value) {
        try {
            // The byte argument is ignored. writeTo and attach both call refresh with the same
            // value.
            renderState.refresh(buildContext, (byte) 3);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.a(" + ')');
        }
    }

    @Override
    public boolean isFlagged(int power) {
        try {
            // isFlagged and isEmpty both return the render state's isActive result, so they always
            // agree.
            return renderState.isActive((byte) 106);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.v(" + ')');
        }
    }

    @Override
    final void resetState() {
        throw new IllegalStateException();
    }

    /**
     * setMode and clear are deliberate no-ops for this entity.
     */
    @Override
    public void setMode(byte value) {
    }

    @Override
    public void clear() {
    }

    @Override
    public int getCapacity() {
        return renderState.templateId * -1331776061;
    }

    @Override
    public int getCount() {
        return renderState.sizeX * -2146125303;
    }

    @Override
    CollisionCheck getNodeWest(RenderContext context) {
        // Same sequence as getNode without the value guards: a null model yields null, and
        // otherwise the node, viewport, material, dirty and cachedModel are handled identically.
        // The East, South and North versions are copies of this one.
        RenderBase2 model = renderState.buildModel(context, 2048, false, true, -1759343780);
        if( model == null )
            return null;
        Vector3 vec = this.getColor();
        Matrix mat = this.getTransform();
        CollisionCheck node = ScriptOps3.acquireBuffer(this.interactive, 1911393556);
        int x = (int)mat.origin.x >> 9;
        int y = (int)mat.origin.z >> 9;
        this.renderState.renderModel(context, model, vec, x, x, y, y, true, 1192383894);
        model.setViewport(vec, this.slots[0], 0);
        if( null != this.renderState.sprite )
            context.setMaterial(this.renderState.sprite.getScene());

        this.dirty = model.isOpen() || null != this.renderState.sprite;
        if( null == this.cachedModel )
            this.cachedModel = SlotType.createOfRecord((int)mat.origin.x, (int)mat.origin.y, (int)mat.origin.z, model,1359176799);
        else
            fillTile(this.cachedModel, (int)mat.origin.x, (int)mat.origin.y, (int)mat.origin.z, model);

        return node;
    }

    @Override
    void clearTile(RenderContext context) {
        // Performs exactly the draw that prepare and updateTile do, without prepare's guard
        // argument.
        RenderBase2 model = this.renderState.buildModel(context, 262144, true, true, 1234902291);
        if( null != model ) {
            Location cam = this.getTransform().origin;
            int minX = (int)cam.x >> 9;
            int minY = (int)cam.z >> 9;
            this.renderState.renderModel(context, model, this.getColor(), minX, minX, minY, minY, false, 173045284);
        }
    }

    @Override
    boolean isFull() {
        return false;
    }

    @Override
    public int getNegativeHeight() {
        return renderState.getOffsetCycle(-1801429924);
    }

    @Override
    public int getLevel() {
        return renderState.getCycleChecked((byte) 11);
    }

    @Override
    boolean isEmpty2() {
        return false;
    }

    @Override
    public CircularHitBox getTile(RenderContext buildContext, int i) {
        try {
            // Returns the shared cachedModel, and the index is ignored.
            return this.cachedModel;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.bn(" + ')');
        }
    }

    @Override
    boolean isOpen() {
        // isOpen and isLocked read the same flag as canMerge.
        return this.dirty;
    }

    @Override
    boolean isLocked() {
        return this.dirty;
    }

    @Override
    public CircularHitBox getSouthTile(RenderContext context) {
        return this.cachedModel;
    }

    @Override
    public CircularHitBox getWestTile(RenderContext context) {
        return this.cachedModel;
    }

    @Override
    void updateTile(RenderContext context) {
        RenderBase2 model = renderState.buildModel(context, 262144, true, true, 1333014678);
        if( null != model ) {
            Location cam = this.getTransform().origin;
            int minX = (int)cam.x >> 9;
            int minY = (int)cam.z >> 9;
            renderState.renderModel(context, model, this.getColor(), minX, minX, minY, minY, false, 1379727690);
        }
    }

    @Override
    public void attach(RenderContext renderer) {
        this.renderState.refresh(renderer, (byte) 3);
    }

    @Override
    public void detach(RenderContext renderer) {
        this.renderState.releaseModel(renderer, (byte) 91);
    }

    @Override
    public void release(RenderContext renderer) {
        this.renderState.releaseModel(renderer, (byte) 38);
    }

    @Override
    public boolean isEmpty() {

        return renderState.isActive((byte) 67);
    }

    @Override
    final void linkPrevious(RenderContext renderer, SceneBase scene, int i2, int i3, int z, boolean byte1) {
        throw new IllegalStateException();
    }

    @Override
    CollisionCheck getNodeEast( RenderContext context ) {
        RenderBase2 model = renderState.buildModel(context, 2048, false, true, 514569391);
        if( model == null )
            return null;
        Vector3 vec = this.getColor();
        Matrix mat = this.getTransform();
        CollisionCheck node = ScriptOps3.acquireBuffer(this.interactive, 603927582);
        int x = (int)mat.origin.x >> 9;
        int y = (int)mat.origin.z >> 9;
        this.renderState.renderModel(context, model, vec, x, x, y, y, true, 777815981);
        model.setViewport(vec, this.slots[0], 0);
        if( null != this.renderState.sprite )
            context.setMaterial(this.renderState.sprite.getScene());

        this.dirty = model.isOpen() || null != this.renderState.sprite;
        if( null == this.cachedModel )
            this.cachedModel = SlotType.createOfRecord((int)mat.origin.x, (int)mat.origin.y, (int)mat.origin.z, model,1198136293);
        else
            fillTile(this.cachedModel, (int)mat.origin.x, (int)mat.origin.y, (int)mat.origin.z, model);

        return node;
    }

    @Override
    CollisionCheck getNodeSouth( RenderContext context ) {
        RenderBase2 model = renderState.buildModel(context, 2048, false, true, 1838220817);
        if( model == null )
            return null;
        Vector3 vec = this.getColor();
        Matrix mat = this.getTransform();
        CollisionCheck node = ScriptOps3.acquireBuffer(this.interactive, 1263911358);
        int x = (int)mat.origin.x >> 9;
        int y = (int)mat.origin.z >> 9;
        this.renderState.renderModel(context, model, vec, x, x, y, y, true, 616359851);
        model.setViewport(vec, this.slots[0], 0);
        if( null != this.renderState.sprite )
            context.setMaterial(this.renderState.sprite.getScene());

        this.dirty = model.isOpen() || null != this.renderState.sprite;
        if( null == this.cachedModel )
            this.cachedModel = SlotType.createOfRecord((int)mat.origin.x, (int)mat.origin.y, (int)mat.origin.z, model,1610643934);
        else
            fillTile(this.cachedModel, (int)mat.origin.x, (int)mat.origin.y, (int)mat.origin.z, model);

        return node;
    }

    @Override
    CollisionCheck getNodeNorth( RenderContext context ) {
        RenderBase2 model = renderState.buildModel(context, 2048, false, true, -186192090);
        if( model == null )
            return null;
        Vector3 vec = this.getColor();
        Matrix mat = this.getTransform();
        CollisionCheck node = ScriptOps3.acquireBuffer(this.interactive, 418682810);
        int x = (int)mat.origin.x >> 9;
        int y = (int)mat.origin.z >> 9;
        this.renderState.renderModel(context, model, vec, x, x, y, y, true, 949707841);
        model.setViewport(vec, this.slots[0], 0);
        if( null != this.renderState.sprite )
            context.setMaterial(this.renderState.sprite.getScene());

        this.dirty = model.isOpen() || null != this.renderState.sprite;
        if( null == this.cachedModel )
            this.cachedModel = SlotType.createOfRecord((int)mat.origin.x, (int)mat.origin.y, (int)mat.origin.z, model,1496173521);
        else
            fillTile(this.cachedModel, (int)mat.origin.x, (int)mat.origin.y, (int)mat.origin.z, model);

        return node;
    }

    @Override
    boolean checkPlacement(RenderContext buildContext, int x, int y) {
        RenderBase2 collisionCheck = this.renderState.buildModel(buildContext, 131072, false, false, 1057497013);
        return null == collisionCheck ? false : collisionCheck.testEntity(x, y, this.getColor(), false, 0);
    }

    public void processMessage(SceneLoader3 message, int i) {
        try {
            // processMessage and handleInput both forward the message to setSceneAndFlags, and the
            // int argument is ignored.
            this.renderState.setSceneAndFlags(message, -836551364);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.bb(" + ')');
        }
    }

    public void handleInput(SceneLoader3 message) {
        this.renderState.setSceneAndFlags(message, 394261885);
    }

    public static Archive loadModelEntry(MenuState menuState, boolean smoothed, int layer, boolean isWorldMap, int rep) {
        try {
            // The group array is allocated once, on the first call, with the size from
            // ArrayCache.computeMaxAt. An id at or beyond that length raises
            // ArrayIndexOutOfBoundsException, which is wrapped.
            if (null == CacheRegistry.cacheGroups) {
                if( rep != -2047075069) {
                    throw new IllegalStateException();
                }

                CacheRegistry.cacheGroups = new CacheGroup[ArrayCache.computeMaxAt(-1224997315)];
            }

            SectorFile serverRequester = null;
            // The archive id comes from the menu state and indexes both the group array and
            // ModeType2.cacheTabs.
            int id = menuState.getOrdinalWithArg(65280);
            // A sector requester exists only when client.cacheRequester is set. Otherwise null is
            // passed to getGroup.
            if (null != client.cacheRequester) {
                if(rep != -2047075069) {
                    throw new IllegalStateException();
                }

                serverRequester = new SectorFile(id, client.cacheRequester, ModeType2.cacheTabs[id], 1500000);
            }

            // Each call replaces whatever group was stored at this id, and the new group is
            // initialised before it is wrapped.
            CacheRegistry.cacheGroups[id] = ShapeDrawer.fontCache.getGroup(id, serverRequester, SceneLoader2.activeNode, -669878936);
            CacheRegistry.cacheGroups[id].initialize(336523555);
            // The new archive is built over the group with the smoothed and layer arguments and
            // registered under the same id. The method returns whatever register returns.
            return ArchiveId.register(id, new Archive(CacheRegistry.cacheGroups[id], smoothed, layer));
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.fw(" + ')');
        }
    }

    public static String toSignedString(int value, boolean showSign, int rep) {
        try {
            // With showSign false, Integer.toString is used, so 42 gives "42". With showSign true,
            // a non-negative value goes to PixelMode.toRadixString in base 10 with the sign flag.
            // A negative value falls through to Integer.toString, so -7 gives "-7". A rep of
            // -16158699 throws whenever showSign is true.
            if (showSign) {
                if(rep == -16158699) {
                    throw new IllegalStateException();
                }

                if (value >= 0) {
                    return PixelMode.toRadixString(value, 10, showSign, 923489195);
                }

                if(rep == -16158699) {
                    throw new IllegalStateException();
                }
            }

            return Integer.toString(value);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "wm.n(" + ')');
        }
    }

}
