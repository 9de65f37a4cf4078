/*
 * Keeps a grid of per-tile scene environment states and eases a current state toward the state of
 * the tile under the local player or the camera. It then feeds that state to the renderer as
 * brightness, lighting, fog and an environment object. A select call (applyTile and its twins)
 * copies the chosen tile into targetTile, snapshots currentTile into backupTile and starts a
 * countdown. tickInterpolation blends backup toward target each frame until the countdown ends,
 * then copies target in whole. updateFromPlayer and refreshView run select, tick and draw in that
 * order for one frame, while two hash caches reuse built environment objects and loc models and
 * static script handlers work on a ScriptState's stacks.
 */
package unnamed;

public class SceneGrid {
    /**
     * Cache of loc models filled by getLocModel and loadLocAlt, keyed by packed id and
     * coordinates; emptied by clearCaches.
     */
    final HashTable locCache;
    public static int sceneCount;
    static int clickKey = 1564756302;
    /**
     * Length of the running transition, set from the same speed value as timer when a new target
     * is chosen; the interpolation fraction divides by it.
     */
    int travelDistance;
    public static int[][] colorTable;
    /**
     * Static, so shared by every SceneGrid; the constructor sets it back to null.
     */
    static ScaleTable lastLoc;

    /** The environment drawn for the sky and given to tiles that carry none of their own. */
    static ScriptOps4 defaultSky;

    static final int baseY = -60;
    final SceneObjectState emptyTile;
    /**
     * Countdown of the running transition: set from the speed in a select call, reduced by elapsed
     * time in tickInterpolation, and reset to its constructor value when the transition completes.
     */
    int timer;
    /**
     * Light direction for tile drawing, starting at (originX, baseY, originZ) = (-50, -60, -50)
     * and replaced by a tile's offset in unsetTile and removeTile.
     */
    final Location offsetVec;
    /**
     * Time of the last select or tick, so each tick subtracts only the time passed since then.
     */
    long lastTimeStamp;
    /**
     * State the transition is heading toward, copied from the selected tile.
     */
    final SceneObjectState targetTile;
    /**
     * Cache of environment objects built by renderer.createFont, keyed by the xor hash of six
     * parameters.
     */
    final HashTable chunkCache;
    /**
     * Snapshot of currentTile taken when a transition starts; it is the starting point the blend
     * moves away from.
     */
    final SceneObjectState backupTile;
    /**
     * Per-tile states indexed [x][z], sized in the constructor; null slots are read as emptyTile.
     */
    final SceneObjectState[][] tiles;
    final RenderContext renderer;
    /**
     * State actually drawn; it holds the blend between backupTile and targetTile, or the target
     * once the transition ends.
     */
    final SceneObjectState currentTile;
    static int pendingCount;

    static int viewLevel = (-2004886328);

    static final float renderScale = 1.1523438f;
    /**
     * When set, the next select call uses speed 0, so the new target takes effect on the next tick
     * with no blend.
     */
    boolean resetPending;
    static int lightKey = (-2038501427);
    static final float ambientFactor = 0.69921875f;
    static final int originX = -50;
    static final float contrastFactor = 1.2F;
    static final int originZ = -50;
    static final int zeroOffset = 0;

    /**
     * Same steps as tickInterpolation: reduce the countdown by elapsed time, then blend or finish.
     */
    void interpolateTile() {
        if(timer * 972772619 >= 0) {
            long now = ModeType2.currentTimeAdjusted((byte)47);
            // Subtracts the time since the last tick, so the countdown measures real elapsed time
            // rather than frame count.
            timer -= (now - 1L * -7343146630972050705L * lastTimeStamp) * -1512124765L;
            if(972772619 * timer > 0) {
                // Fraction is (distance - remaining) / distance; with distance 200 and 50 left it
                // is 150 / 200 = 0.75 of the way from backupTile to targetTile.
                currentTile.interpolateChecked(renderer, backupTile, targetTile, (-297628645 * travelDistance - timer * 972772619) / (float) (-297628645 * travelDistance), 1969807761);
            } else {
                // Countdown used up: the target is copied in whole so rounding in the blend leaves
                // no residue, and the model is finalized.
                currentTile.copyFrom(targetTile, (short)3029);
                if (currentTile.model != null) {
                    currentTile.model.finish((byte)10);
                }
                // Puts timer back to its constructor value so later ticks skip this block until a
                // new select starts a transition.
                timer = 1512124765;
            }

            // Stored after either branch so the next tick measures from now.
            lastTimeStamp = 1L * -469456833674904561L * now;
        }
    }

    /**
     * Identical to tickInterpolation apart from the literal arguments.
     */
    void interpolateTileB() {
        if(timer * 972772619 >= 0) {
            long now = ModeType2.currentTimeAdjusted((byte)93);
            timer -= (now - 1L * -7343146630972050705L * lastTimeStamp) * -1512124765L;
            if(972772619 * timer > 0) {
                currentTile.interpolateChecked(renderer, backupTile, targetTile, (-297628645 * travelDistance - timer * 972772619) / (float) (-297628645 * travelDistance), 1764636115);
            } else {
                currentTile.copyFrom(targetTile, (short)6228);
                if (currentTile.model != null) {
                    currentTile.model.finish((byte)10);
                }
                timer = 1512124765;
            }

            lastTimeStamp = 1L * -469456833674904561L * now;
        }
    }

    /**
     * Identical to tickInterpolation apart from the literal arguments.
     */
    void interpolateTileD() {
        if(timer * 972772619 >= 0) {
            long now = ModeType2.currentTimeAdjusted((byte)122);
            timer -= (now - 1L * -7343146630972050705L * lastTimeStamp) * -1512124765L;
            if(972772619 * timer > 0) {
                currentTile.interpolateChecked(renderer, backupTile, targetTile, (-297628645 * travelDistance - timer * 972772619) / (float) (-297628645 * travelDistance), 1981978885);
            } else {
                currentTile.copyFrom(targetTile, (short)7673);
                if (currentTile.model != null) {
                    currentTile.model.finish((byte)10);
                }
                timer = 1512124765;
            }

            lastTimeStamp = 1L * -469456833674904561L * now;
        }
    }

    /**
     * Makes the next select snap to its tile instead of blending.
     */
    public void markDirty() {
        resetPending = true;
    }

    /**
     * Identical to tickInterpolation apart from the literal arguments.
     */
    void interpolateTileC() {
        if(timer * 972772619 >= 0) {
            long now = ModeType2.currentTimeAdjusted((byte)35);
            timer -= (now - 1L * -7343146630972050705L * lastTimeStamp) * -1512124765L;
            if(972772619 * timer > 0) {
                currentTile.interpolateChecked(renderer, backupTile, targetTile, (-297628645 * travelDistance - timer * 972772619) / (float) (-297628645 * travelDistance), 2140201888);
            } else {
                currentTile.copyFrom(targetTile, (short)16665);
                if (currentTile.model != null) {
                    currentTile.model.finish((byte)10);
                }
                timer = 1512124765;
            }

            lastTimeStamp = 1L * -469456833674904561L * now;
        }
    }

    /**
     * Stores the slot by reference, so later changes to that object show up when the tile is
     * selected again; an index outside the grid throws.
     */
    public void assignTile(int tileX, int tileZ, SceneObjectState slot) {
        tiles[tileX][tileZ] = slot;
    }

    /**
     * Same store as assignTile, with failures wrapped by ExceptionWrapper.
     */
    public void setTile(int tileX, int tileZ, SceneObjectState slot, int guard) {
        try {
            tiles[tileX][tileZ] = slot;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pb.s(" + ')');
        }
    }

    /**
     * Same steps as drawTile without the exception wrapping.
     */
    void drawTileA() {
        renderer.IA((0.7F + ClientState3.sharedState.spriteBank.getValue((short)-5363) * 0.1F + client.lightLevel.getValue(1768284845)) * this.currentTile.scaleX);
        renderer.setLighting((-827283085) * currentTile.typeId, currentTile.scaleY, currentTile.scaleZ, (int)offsetVec.x << 2, (int)offsetVec.y << 2, (int)offsetVec.z << 2);
        renderer.setFont(currentTile.material);
    }

    /**
     * Pushes the current tile's look to the renderer: brightness, then lighting with offsetVec as
     * the light vector, then the tile's environment object.
     */
    void drawTile(byte i) {
        try {
            // Brightness is (0.7 + spriteBank value × 0.1 + lightLevel) × scaleX; with spriteBank
            // 2, lightLevel 0.1 and scaleX 1 this is (0.7 + 0.2 + 0.1) × 1 = 1.0.
            renderer.IA((0.7F + ClientState3.sharedState.spriteBank.getValue((short) -24197) * 0.1F + client.lightLevel.getValue(-941309540)) * this.currentTile.scaleX);
            // Each offset component is shifted left by 2, i.e. multiplied by 4; the default (-50,
            // -60, -50) becomes (-200, -240, -200), the same vector the sky methods pass directly.
            renderer.setLighting((-827283085) * currentTile.typeId, currentTile.scaleY, currentTile.scaleZ, (int)offsetVec.x << 2, (int)offsetVec.y << 2, (int)offsetVec.z << 2);
            renderer.setFont(currentTile.material);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pb.b(" + ')');
        }
    }

    public void drawMinimapDot() {
        // The shift applies to the whole sum because + binds tighter than <<; with a frame value
        // of 0 the depth is 256 << 2 = 1024.
        int xMod = (256 + (-582759389) * currentTile.frame << 2) + zeroOffset;
        // The computed depth is used only when the fog setting is 1; otherwise -1 is passed.
        renderer.applyFog(currentTile.colour * 781707631, ClientState3.sharedState.fogSetting.getValue(2134715656) == 1 ? xMod : -1, 0);
    }

    /**
     * Same fog step as drawMinimapDot, with the depth picked in separate branches.
     */
    public void drawMinimapMarker(byte b) {
        try {
            int xMod = (256 + (-582759389) * currentTile.frame << 2) + zeroOffset;
            RenderContext context = this.renderer;
            int tint = currentTile.colour * 781707631;
            int fogDepth;
            if (ClientState3.sharedState.fogSetting.getValue(201415770) == 1) {
                if (b == 4) {
                    return;
                }
                fogDepth = xMod;
            } else {
                fogDepth = -1;
            }
            context.applyFog(tint, fogDepth, 0);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pb.q(" + ')');
        }
    }

    /**
     * Initialization order matters here: renderer and chunkCache must be set before fetchChunk
     * runs, because the default environment is built through them.
     */
    public SceneGrid(RenderContext renderer, int xTileCount, int zTileCount) {
        try {
            travelDistance = 0;
            timer = 1512124765;
            lastTimeStamp = 0L;
            resetPending = false;
            offsetVec = new Location(originX, baseY, originZ);
            chunkCache = new HashTable(8);
            locCache = new HashTable(8);
            this.renderer = renderer;
            // Slots start null and read as emptyTile until assigned or filled by resetTiles.
            tiles = new SceneObjectState[xTileCount][zTileCount];
            // defaultSky is static, so when sceneIndexes is null it keeps whatever an earlier grid
            // set.
            if(SceneObjectFinder.sceneIndexes != null)
                defaultSky = fetchChunk(SceneObjectFinder.sceneIndexes[0], SceneObjectFinder.sceneIndexes[1], SceneObjectFinder.sceneIndexes[2], SceneObjectFinder.sceneIndexes[3], SceneObjectFinder.sceneIndexes[4], SceneObjectFinder.sceneIndexes[5], 16777215);
            lastLoc = null;
            emptyTile = new SceneObjectState();
            currentTile = new SceneObjectState();
            backupTile = new SceneObjectState();
            targetTile = new SceneObjectState();
            // Marks a reset so the first selection takes its tile at once instead of blending from
            // the blank current state.
            flagReset((byte) (-21));
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pb.<init>(" + ')');
        }
    }

    /**
     * Same sequence as updateFromPlayer apart from the literal arguments.
     */
    public void updateFromPlayerAlt(GameWorld packet) {
        int tileX;
        int tileZ;
        if (!ClientUtils3.isValidFlag(-922924271 * client.gameState, (byte) -36) && !Oscillator.isSpecialKind(client.gameState * (-922924271), 302849961)) {
            tileX = -1;
            tileZ = -1;
            if (null != ClientHolder.localPlayer) {
                // Player history coordinates are shifted right by 3 to get tile indices; 100 >> 3
                // = 12.
                tileX = ClientHolder.localPlayer.historyX[0] >> 3;
                tileZ = ClientHolder.localPlayer.historyY[0] >> 3;
            }
            if (tileX >= 0 && tileX < (packet.getSizeX((byte) 24) >> 3) && tileZ >= 0 && tileZ < (packet.getSizeZ((byte) 52) >> 3)) {
                applyTile(tileX, tileZ, clickKey * (-1149338155), (byte) 74);
            } else
                applyTile(packet.getSizeX((byte) 24) >> 4, packet.getSizeZ((byte) 63) >> 4, 0, (byte) 20);
        } else {
            // Camera coordinates are scaled and divided by 4096 (>> 12) to get the tile index.
            tileX = 1835232607 * CameraState.total >> 12;
            tileZ = 1478762925 * CameraPosition.cameraZ >> 12;
            applyTile(tileX, tileZ, clickKey * (-1149338155), (byte) 81);
        }

        // Tick runs after selection so a snap or newly started transition shows up in this frame's
        // draw calls.
        tickInterpolation(-329369405);
        drawTile((byte) 1);
        drawOverlay((byte)8);
        drawMinimapMarker((byte) 54);
    }

    public SceneObjectState getActiveTile() {
        return currentTile;
    }

    /**
     * Copies the three states and the timing fields, so this grid continues the other grid's
     * transition from the same point.
     */
    public void copyState(SceneGrid oldSG) {
        currentTile.copyFrom(oldSG.currentTile, (short)17445);
        backupTile.copyFrom(oldSG.backupTile, (short)8687);
        targetTile.copyFrom(oldSG.targetTile, (short)27899);
        lastTimeStamp = oldSG.lastTimeStamp * 1L;
        travelDistance = oldSG.travelDistance * 1;
        timer = oldSG.timer * 1;
    }

    /**
     * Same effect as markDirty, with failures wrapped.
     */
    public void flagReset(byte b) {
        try {
            resetPending = true;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pb.k(" + ')');
        }
    }

    /**
     * Passes the current tile's unit vector to renderer.translate.
     */
    void drawOverlay(byte i) {
        try {
            renderer.translate(currentTile.unitX, currentTile.unitY, currentTile.unitZ, (byte) 75);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pb.f(" + ')');
        }
    }

    /**
     * Same lookup-or-create as fetchChunk.
     */
    ScriptOps4 getChunk(int first, int second, int third, int fourth, int fifth, int sixth) {
        // Key is the xor of each parameter times its own constant; parameter sets whose products
        // xor to the same value share one cache entry.
        long l = first * 67481L ^ second * 97549L ^ third * 475427L ^ 986053L * fourth ^ 32147369L * fifth ^ 76724863L * sixth;
        ScriptOps4 chunk = (ScriptOps4) chunkCache.getByKey(l);
        if(null != chunk) return chunk;
        chunk = renderer.createFont(first, second, third, fourth, fifth, sixth);
        chunkCache.put(chunk, l);
        return chunk;
    }

    /**
     * Same lookup-or-create as fetchChunk.
     */
    ScriptOps4 findChunk(int first, int second, int third, int fourth, int fifth, int sixth) {
        long l = first * 67481L ^ second * 97549L ^ third * 475427L ^ 986053L * fourth ^ 32147369L * fifth ^ 76724863L * sixth;
        ScriptOps4 chunk = (ScriptOps4) chunkCache.getByKey(l);
        if (null != chunk) {
            return chunk;
        }
        chunk = renderer.createFont(first, second, third, fourth, fifth, sixth);
        chunkCache.put(chunk, l);
        return chunk;
    }

    /**
     * Same selection steps as selectTile.
     */
    void selectTileB(int idx, int ang, int spd) {
        SceneObjectState slot = tiles[idx][ang];
        if (null == slot) {
            slot = emptyTile;
        }

        if (resetPending) {
            resetPending = false;
            spd = 0;
        }

        // The transition restarts only when the tile's state differs from the current target, so
        // per-frame calls on the same tile leave a running blend alone.
        if (!targetTile.isSameAs(slot, -850348726)) {
            targetTile.copyFrom(slot, (short) 5808);
            lastTimeStamp = ModeType2.currentTimeAdjusted((byte) 119) * -469456833674904561L;
            timer = spd * -1512124765;
            travelDistance = 1 * (timer * -204600879);
            if (travelDistance * (-297628645) != 0) {
                backupTile.copyFrom(currentTile, (short) 19448);
                if (currentTile.model != null) {
                    if (currentTile.model.isShared(219545050)) {
                        currentTile.model = backupTile.model = currentTile.model.duplicate(368194338);
                    }

                    if (null != currentTile.model && targetTile.model != currentTile.model) {
                        currentTile.model.blendInto(targetTile.model, (byte) 102);
                    }
                }
            }
        }
    }

    /**
     * Same selection steps as selectTile.
     */
    void selectTileC(int x, int z, int speed) {
        SceneObjectState target = tiles[x][z];
        if (null == target) {
            target = emptyTile;
        }

        if (resetPending) {
            resetPending = false;
            speed = 0;
        }

        if (!targetTile.isSameAs(target, -462438134)) {
            targetTile.copyFrom(target, (short)28375);
            lastTimeStamp = ModeType2.currentTimeAdjusted((byte) 100) * -469456833674904561L;
            timer = speed * -1512124765;
            travelDistance = 1 * (timer * -204600879);
            if (travelDistance * (-297628645) != 0) {
                backupTile.copyFrom(currentTile, (short)23576);
                if (currentTile.model != null) {
                    if (currentTile.model.isShared(-893444432)) {
                        currentTile.model = backupTile.model = currentTile.model.duplicate(-1614294658);
                    }

                    if (null != currentTile.model && targetTile.model != currentTile.model) {
                        currentTile.model.blendInto(targetTile.model, (byte)58);
                    }
                }
            }
        }
    }

    /**
     * Empties both caches; later lookups rebuild entries through renderer.createFont or the client
     * cache.
     */
    public void clearCaches(int i) {
        try {
            chunkCache.clearTable(1148925631);
            locCache.clearTable(1148925631);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pb.o(" + ')');
        }
    }

    /**
     * Same as unsetTile, with failures wrapped.
     */
    public void removeTile(int tileX, int tileZ, int guard) {
        try {
            SceneObjectState slot = tiles[tileX][tileZ];
            if (slot != null) {
                if(guard == -112187054)
                    throw new IllegalStateException();

                offsetVec.set(slot.offset);
            }
            drawTile((byte)1);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pb.w(" + ')');
        }
    }

    /**
     * Chooses a new target tile and starts a transition lasting speed units of time; it does not
     * change currentTile, which tickInterpolation moves later.
     */
    void selectTile(int tilex, int tilez, int speed) {
        SceneObjectState target = tiles[tilex][tilez];
        // An empty slot selects the blank state, so moving onto an unset tile fades toward
        // emptyTile.
        if (null == target)
            target = emptyTile;

        if (resetPending) {
            resetPending = false;
            // Speed 0 leaves timer and travelDistance at 0, so no backup is taken and the next
            // tick copies the target straight in.
            speed = 0;
        }

        if (!targetTile.isSameAs(target, -1479955851)) {

            targetTile.copyFrom(target, (short)9304);

            // Starts the clock for the new transition so the first tick measures from this moment.
            lastTimeStamp = -469456833674904561L * ModeType2.currentTimeAdjusted((byte)10) ;
            timer = -1512124765 * (speed);
            travelDistance = (-204600879) * timer;

            if ((-297628645 * travelDistance) != 0) {
                // Snapshot of where the blend starts; tickInterpolation interpolates from
                // backupTile, not from currentTile.
                backupTile.copyFrom(currentTile, (short)16921);
                if (currentTile.model != null) {

                    // A shared model is duplicated and the copy given to both current and backup,
                    // so blendInto changes only this grid's copy.
                    if (currentTile.model.isShared(666275640)) {
                        currentTile.model = backupTile.model = currentTile.model.duplicate(-1839273980);
                    }

                    // Blending is skipped when both tiles already use the same model object.
                    if (null != currentTile.model && targetTile.model != currentTile.model) {
                        currentTile.model.blendInto(targetTile.model, (byte)17);
                    }
                }
            }
        }
    }

    /**
     * Fills every slot with emptyTile like resetTiles, wrapped in exception handling.
     */
    public void fillTiles(byte b) {
        try {
            for(int x = 0; x < tiles.length; x++) {
                if (b == 0) {
                    return;
                }
                for(int z = 0; z < tiles[x].length; z++) {
                    if (b == 0) {
                        while (true) {}
                    }
                    tiles[x][z] = emptyTile;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pb.n(" + ')');
        }
    }

    /**
     * After this every slot holds emptyTile itself, so no slot is null until reassigned.
     */
    public void resetTiles() {
        for(int x = 0; x < tiles.length; x++) {
            for(int z = 0; z < tiles[x].length; z++)
                tiles[x][z] = emptyTile;
        }
    }

    /**
     * Selection used by the update methods: same steps as selectTile, wrapped in exception
     * handling.
     */
    void applyTile(int tilex, int tilez, int speed, byte b) {
        try {
            SceneObjectState dest = tiles[tilex][tilez];
            if (null == dest) {
                if(b <= 0)
                    throw new IllegalStateException();

                dest = emptyTile;
            }

            if (resetPending) {
                resetPending = false;
                speed = 0;
            }

            if (!targetTile.isSameAs(dest, -2044820027)) {
                if(b <= 0)
                    throw new IllegalStateException();

                targetTile.copyFrom(dest, (short)8282);
                lastTimeStamp = -469456833674904561L * ModeType2.currentTimeAdjusted((byte)62);
                timer = -1512124765 * speed;
                travelDistance = 1 * (timer * -204600879);

                if (-297628645 * travelDistance != 0) {
                    if(b <= 0)
                        throw new IllegalStateException();

                    backupTile.copyFrom(currentTile, (short)23764);
                    if (currentTile.model != null) {
                        if(b <= 0)
                            throw new IllegalStateException();

                        if (currentTile.model.isShared(1096481086)) {
                            if(b <= 0)
                                return;

                            currentTile.model = backupTile.model = currentTile.model.duplicate(-1801872006);
                        }

                        if (null != currentTile.model) {
                            if(b <= 0) {
                                while (true) {}
                            }

                            if (targetTile.model != currentTile.model) {
                                if(b <= 0) {
                                    while (true) {}
                                }

                                currentTile.model.blendInto(targetTile.model, (byte)108);
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pb.z(" + ')');
        }
    }

    /**
     * Picks the scene tile under the local player, or under the camera in the game states that
     * ClientUtils3.isValidFlag or Oscillator.isSpecialKind accept, then advances the transition
     * and draws it.
     */
    public void updateFromPlayer(GameWorld packet) {
        int tileX;
        int tileZ;

        if (!ClientUtils3.isValidFlag(-922924271 * client.gameState, (byte) 39) && !Oscillator.isSpecialKind(client.gameState * (-922924271), 1552823632)) {
            tileX = -1;
            tileZ = -1;

            if (null != ClientHolder.localPlayer) {
                tileX = ClientHolder.localPlayer.historyX[0] >> 3;
                tileZ = ClientHolder.localPlayer.historyY[0] >> 3;
            }

            // A player outside the grid, or no player (both indices left at -1), falls through to
            // the centre tile.
            if (tileX >= 0 && tileX < (packet.getSizeX((byte)24) >> 3) && tileZ >= 0 && tileZ < (packet.getSizeZ((byte)-75) >> 3)) {
                applyTile(tileX, tileZ, clickKey * (-1149338155), (byte)1);
            } else
                applyTile(packet.getSizeX((byte)24) >> 4, packet.getSizeZ((byte)-89) >> 4, 0, (byte)52);
        } else {
            tileX = 1835232607 * CameraState.total >> 12;
            tileZ = 1478762925 * CameraPosition.cameraZ >> 12;
            applyTile(tileX, tileZ, clickKey * (-1149338155), (byte)80);
        }

        // Order is select, tick, then draw, so the draw calls use the state advanced this frame.
        tickInterpolation(-329369405);
        drawTile((byte)1);
        // drawOverlay passes the tile's unit vector to the renderer, then drawMinimapMarker
        // applies fog.
        drawOverlay((byte) 8);
        drawMinimapMarker((byte)-55);
    }

    void drawTileB() {
        renderer.IA((0.7F + ClientState3.sharedState.spriteBank.getValue((short) -8795) * 0.1F + client.lightLevel.getValue(517086724)) * this.currentTile.scaleX);
        renderer.setLighting((-827283085) * currentTile.typeId, currentTile.scaleY, currentTile.scaleZ, (int)offsetVec.x << 2, (int)offsetVec.y << 2, (int)offsetVec.z << 2);
        renderer.setFont(currentTile.material);
    }

    /**
     * Same steps as renderSky.
     */
    public void renderSkyLate() {
        renderer.IA((0.7F + ClientState3.sharedState.spriteBank.getValue((short) -25652) * 0.1F + client.lightLevel.getValue(1296592625)) * renderScale);
        renderer.setLighting(541092603 * lightKey, ambientFactor, contrastFactor, -200.0F, -240.0F, -200.0F);
        renderer.applyFog(713764317 * SceneGrid.viewLevel, -1, zeroOffset);
        renderer.setFont(defaultSky);
    }

    /**
     * Reads the secondary layer's frame when the state says so, otherwise the primary one, and
     * hands its entry and store to SceneLoader3.forwardByteArgs.
     */
    static final void executeScript(ScriptState state, int depth) {
        try {
            ScriptFrame frame;
            if (state.useSecondaryLayer) {
                if (depth >= -1154724408) {
                    while (true) {}
                }
                frame = state.secondaryLayer;
            } else
                frame = state.primaryLayer;

            SceneLoader3.forwardByteArgs(frame.entry, frame.store, state, (byte) 91);
        } catch (RuntimeException runexc) {
            throw ExceptionWrapper.wrap(runexc, "pb.kr(" + ')');
        }
    }

    /**
     * Same tile choice as updateFromPlayer: player tile when in range, otherwise the centre tile
     * at speed 0, or the camera tile in the game states isValidFlag or isSpecialKind accept.
     */
    public void refreshView(GameWorld packet, int i) {
        try {
            int tileX;
            int tileZ;
            if (!ClientUtils3.isValidFlag((-922924271) * client.gameState, (byte) (-32))) {
                if (i <= -1008204241) {
                    while (true) {}
                }
                if (!Oscillator.isSpecialKind(client.gameState * -922924271, -906827764)) {
                    tileX = -1;
                    tileZ = -1;
                    if (null != ClientHolder.localPlayer) {
                        tileX = ClientHolder.localPlayer.historyX[0] >> 3;
                        tileZ = ClientHolder.localPlayer.historyY[0] >> 3;
                    }
                    // The in-range test is split over nested ifs; each failed check takes the same
                    // centre-tile fallback at speed 0.
                    if (tileX >= 0 && tileX < (packet.getSizeX((byte) 24) >> 3)) {
                        if (i <= -1008204241) {
                            throw new IllegalStateException();
                        }
                        if (tileZ >= 0) {
                            if (i <= -1008204241) {
                                while (true) {}
                            }
                            if (tileZ < (packet.getSizeZ((byte) -31) >> 3)) {
                                applyTile(tileX, tileZ, clickKey * (-1149338155), (byte) 14);
                            } else {
                                if (i <= -1008204241) {
                                    return;
                                }
                                applyTile(packet.getSizeX((byte) 24) >> 4, packet.getSizeZ((byte) -46) >> 4, 0, (byte) 27);
                            }
                        } else
                            applyTile(packet.getSizeX((byte) 24) >> 4, packet.getSizeZ((byte) -46) >> 4, 0, (byte) 27);
                    } else
                        applyTile(packet.getSizeX((byte) 24) >> 4, packet.getSizeZ((byte) -46) >> 4, 0, (byte) 27);
                } else {
                    if (i <= -1008204241) {
                        return;
                    }
                    tileX = 1835232607 * CameraState.total >> 12;
                    tileZ = 1478762925 * CameraPosition.cameraZ >> 12;
                    applyTile(tileX, tileZ, clickKey * (-1149338155), (byte) 126);
                }
            } else {
                tileX = 1835232607 * CameraState.total >> 12;
                tileZ = 1478762925 * CameraPosition.cameraZ >> 12;
                applyTile(tileX, tileZ, clickKey * (-1149338155), (byte) 126);
            }
            // Tick and draw run after every branch, including the camera branches, as in
            // updateFromPlayer.
            tickInterpolation(-329369405);
            drawTile((byte) 1);
            drawOverlay((byte) 8);
            drawMinimapMarker((byte) 9);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pb.h(" + ')');
        }
    }

    /**
     * Same renderer.translate call as drawOverlay, without exception wrapping.
     */
    void drawFog() {
        renderer.translate(currentTile.unitX, currentTile.unitY, currentTile.unitZ, (byte) 127);
    }

    /**
     * Same steps as drawTile without the exception wrapping.
     */
    void drawTileC() {
        renderer.IA((0.7F + ClientState3.sharedState.spriteBank.getValue((short) -23544) * 0.1F + client.lightLevel.getValue(1467501044)) * this.currentTile.scaleX);
        renderer.setLighting((-827283085) * currentTile.typeId, currentTile.scaleY, currentTile.scaleZ, (int)offsetVec.x << 2, (int)offsetVec.y << 2, (int)offsetVec.z << 2);
        renderer.setFont(currentTile.material);
    }

    /**
     * Same copy as copyState, with failures wrapped.
     */
    public void copyFrom(SceneGrid state, int dummy) {
        try {
            currentTile.copyFrom(state.currentTile, (short)2734);
            backupTile.copyFrom(state.backupTile, (short)32022);
            targetTile.copyFrom(state.targetTile, (short)7332);
            lastTimeStamp = state.lastTimeStamp * 1L;
            travelDistance = state.travelDistance * 1;
            timer = 1 * state.timer;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pb.r(" + ')');
        }
    }

    /**
     * Draws with the fixed sky settings instead of a tile's values: brightness scaled by
     * renderScale, a fixed light vector of (-200, -240, -200), fog from viewLevel with depth -1,
     * and defaultSky.
     */
    public void renderSky() {
        renderer.IA((0.7F + ClientState3.sharedState.spriteBank.getValue((short) -29357) * 0.1F
                + client.lightLevel.getValue(-569133261)) * renderScale);
        renderer.setLighting(541092603 * lightKey, ambientFactor, contrastFactor, -200.0F, -240.0F, -200.0F);
        renderer.applyFog(713764317 * viewLevel, -1, zeroOffset);
        renderer.setFont(defaultSky);
    }

    /**
     * Same lookup-or-create as fetchChunk.
     */
    ScriptOps4 makeChunk(int first, int second, int third, int fourth, int fifth, int sixth) {
        long l = first * 67481L ^ second * 97549L ^ third * 475427L ^ 986053L * fourth ^ 32147369L * fifth ^ 76724863L * sixth;
        ScriptOps4 chunk = (ScriptOps4) chunkCache.getByKey(l);
        if(null != chunk) return chunk;
        chunk = renderer.createFont(first, second, third, fourth, fifth, sixth);
        chunkCache.put(chunk, l);
        return chunk;
    }

    /**
     * Same lookup-or-create as fetchChunk.
     */
    ScriptOps4 buildChunk(int first, int second, int third, int fourth, int fifth, int sixth) {
        long l = first * 67481L ^ second * 97549L ^ third * 475427L ^ 986053L * fourth ^ 32147369L * fifth ^ 76724863L * sixth;
        ScriptOps4 chunk = (ScriptOps4) chunkCache.getByKey(l);
        if(null != chunk) return chunk;
        chunk = renderer.createFont(first, second, third, fourth, fifth, sixth);
        chunkCache.put(chunk, l);
        return chunk;
    }

    /**
     * Returns the cached loc model for this id and position, building it through the client cache
     * on a miss.
     */
    ScaleTable getLocModel(int id, int x, int y, int z, int guard) {
        try {
            // Packs the low 16 bits of x, y, z and id at bits 48, 32, 16 and 0; x 1, y 2, z 3, id
            // 5 gives 0x0001000200030005, and values over 65535 wrap into the same key.
            long l = ((long) x & 65535L) << 48 | ((long) y & 65535L) << 32 | ((long) z & 65535L) << 16 | (long) id & 65535L;
            ScaleTable locraw = (ScaleTable) locCache.getByKey(l);
            if (locraw == null) {
                locraw = Version.clientCache.buildLocInfoChecked(id, x, y, z, Tile.defaultFrame, -706322562);
                locCache.put(locraw, l);
            }
            return locraw;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pb.a(" + ')');
        }
    }

    /**
     * Same cache lookup and build as getLocModel, without exception wrapping.
     */
    ScaleTable loadLocAlt(int id, int x, int y, int z) {
        long l = ((long) x & 65535L) << 48 | ((long) y & 65535L) << 32 | ((long) z & 65535L) << 16 | (long) id & 65535L;
        ScaleTable locraw = (ScaleTable) locCache.getByKey(l);
        if (locraw == null) {
            locraw = Version.clientCache.buildLocInfoChecked(id, x, y, z, Tile.defaultFrame, -1667598596);
            locCache.put(locraw, l);
        }
        return locraw;
    }

    /**
     * Returns the live currentTile object, not a copy; changes made through it affect the next
     * draw.
     */
    public SceneObjectState getCurrentTileChecked(short s) {
        try {
            return currentTile;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pb.e(" + ')');
        }
    }

    /**
     * Advances the running transition by the time since lastTimeStamp, blending currentTile or
     * finishing it; nothing happens unless a select has started a transition.
     */
    void tickInterpolation(int consentProof) {
        try {
            if (timer * 972772619 >= 0) {
                if(consentProof != -329369405)
                    return;

                long now = ModeType2.currentTimeAdjusted((byte)77);
                timer -= (now - 1L * -7343146630972050705L * lastTimeStamp) * -1512124765L;
                if(972772619 * timer > 0) {
                    if(consentProof != -329369405)
                        return;

                    // Fraction grows from 0 at the start to near 1 as timer runs down; see the
                    // worked example in interpolateTile.
                    currentTile.interpolateChecked(renderer, backupTile, targetTile, (-297628645 * travelDistance - timer * 972772619) / (float) (-297628645 * travelDistance), 1721241558);
                } else {
                    // Copying target ends the transition exactly on the target values.
                    currentTile.copyFrom(targetTile, (short)2995);
                    if (currentTile.model != null) {
                        if(consentProof != -329369405)
                            return;

                        currentTile.model.finish((byte)10);
                    }
                    timer = 1512124765;
                }

                lastTimeStamp = 1L * -469456833674904561L * now;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pb.t(" + ')');
        }
    }

    /**
     * Despite the name, returns the live currentTile object, as getActiveTile does.
     */
    public SceneObjectState getCurrentTileCopy() {
        return currentTile;
    }

    /**
     * Same as unsetTile.
     */
    public void unsetTileB(int tileX, int tileZ) {
        SceneObjectState current = tiles[tileX][tileZ];
        if (current != null) {
            offsetVec.set(current.offset);
        }

        drawTile((byte) 1);
    }

    /**
     * Pops a clan member index and pushes the member's name (as ObjectDefinition3 and FlaggedNode
     * do); without a channel or with the index past the member count, an empty string is pushed,
     * so the string stack always grows by one.
     */
    static final void pushClanMemberName(ScriptState state, int depth) {
        try {
            // Pops the member index by moving the int stack pointer down one slot before reading.
            int index = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            if (client.loginMessage != null) {
                if (depth <= -1633256205) {
                    return;
                }
                if (index < ClanMemberCount.value * (-1572113741)) {
                    state.stringStack[745023241 * (state.objectStackPointer += 1086428985) - 1] = ClanMembers.entries[index].name;
                    return;
                }
            }
            // Reached with no channel or with an index at or past the member count; a negative
            // index is not caught by the count check and would fail on the array read.
            state.stringStack[745023241 * (state.objectStackPointer += 1086428985) - 1] = "";
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pb.wz(" + ')');
        }
    }

    /**
     * Returns the live currentTile object.
     */
    public SceneObjectState getCurrentTileRef() {
        return currentTile;
    }

    /**
     * Returns the live currentTile object.
     */
    public SceneObjectState getCurrentTileView() {
        return currentTile;
    }

    /**
     * Uses the tile's offset as the light vector, then pushes lighting at once; with an empty slot
     * the previous offset stays.
     */
    public void unsetTile(int tileX, int tileZ) {
        SceneObjectState current = tiles[tileX][tileZ];
        if (current != null) {
            offsetVec.set(current.offset);
        }

        drawTile((byte) 1);
    }

    /**
     * Replaces the top int on the stack with the count resolved from the shared pool, leaving the
     * stack pointer unchanged.
     */
    static void pushStatValue(ScriptState state, int depth) {
        try {
            state.intStack[(state.intStackPointer * (-1511128099)) - 1] = NoiseGenerator.sharedPool.resolve(state.intStack[(state.intStackPointer * (-1511128099)) - 1], 1071553145).count * 115284225;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pb.o(" + ')');
        }
    }

    // Returns the cached chunk for these parameters, creating it on a miss.
    ScriptOps4 fetchChunk(int first, int second, int third, int fourth, int fifth, int sixth, int guard) {
        try {
            // Same xor hash as the other chunk lookups, so all of them share entries in
            // chunkCache.
            long l = first * 67481L ^ second * 97549L ^ third * 475427L ^ 986053L * fourth ^ 32147369L * fifth ^ 76724863L * sixth;
            ScriptOps4 chunk = (ScriptOps4) chunkCache.getByKey(l);
            if (null != chunk) {
                if (guard != 16777215)
                    throw new IllegalStateException();
                return chunk;
            }
            // Built only on a miss and stored under the hash, so later calls with the same
            // parameters get this same object.
            chunk = renderer.createFont(first, second, third, fourth, fifth, sixth);
            chunkCache.put(chunk, l);
            return chunk;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pb.v(" + ')');
        }
    }

    /**
     * Triggers a refresh through MiscUtil.refreshPlayers; the script state is not read.
     */
    static void refreshScript(ScriptState state, int depth) {
        try {
            MiscUtil.refreshPlayers(730716461);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pb.ahz(" + ')');
        }
    }

    /**
     * Maps a loc type and orientation to a single-bit mask: shape is the low 6 bits and mir the
     * next 2 bits.
     */
    static final int getShapeMask(int type, int rotation) {
        try {
            int shape = type & 63;
            int mir = type >> 6 & 3;
            // Shape 18 gives 1, 2, 4 or 8 by mir: type 18 | (2 << 6) = 146 gives 4.
            if(18 == shape) {
                if(0 == mir) {
                    if(rotation >= 936630337) {
                        while (true) {}
                    }

                    return 1;
                }

                if (1 == mir) {
                    if(rotation >= 936630337)
                        throw new IllegalStateException();

                    return 2;
                }

                if (2 == mir) {
                    if (rotation >= 936630337) {
                        throw new IllegalStateException();
                    }

                    return 4;
                }

                if (3 == mir) {
                    if (rotation >= 936630337) {
                        throw new IllegalStateException();
                    }

                    return 8;
                }
            } else {
                // Shapes 19 and 21 share the upper bits 16, 32, 64 and 128: type 19 | (3 << 6) =
                // 211 gives 128; any other shape gives 0.
                if (19 != shape) {
                    if (21 != shape) {
                        return 0;
                    }
                    if (rotation >= 936630337) {
                        throw new IllegalStateException();
                    }
                }

                if (0 == mir) {
                    if(rotation >= 936630337)
                        throw new IllegalStateException();

                    return 16;
                }

                if (1 == mir) {
                    return 32;
                }

                if (2 == mir) {
                    return 64;
                }

                if (3 == mir) {
                    if(rotation >= 936630337)
                        throw new IllegalStateException();

                    return 128;
                }
            }

            return 0;
        } catch (RuntimeException runtime) {
            throw ExceptionWrapper.wrap(runtime, "pb.is(" + ')');
        }
    }

    /**
     * Same sky settings as renderSky, with failures wrapped.
     */
    public void renderSkyFull(byte b) {
        try {
            renderer.IA((0.7F + ClientState3.sharedState.spriteBank.getValue((short) -24519) * 0.1F + client.lightLevel.getValue(489113795)) * renderScale);
            renderer.setLighting(541092603 * lightKey, ambientFactor, contrastFactor, -200.0F, -240.0F, -200.0F);
            renderer.applyFog(713764317 * SceneGrid.viewLevel, -1, zeroOffset);
            renderer.setFont(defaultSky);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pb.u(" + ')');
        }
    }
}
