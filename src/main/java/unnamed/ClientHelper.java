/*
 * Keeps a shared cache of generated disc models and runs the client's per-tick update, with a few
 * script-stack helpers between them. buildTintedSprite turns four colour values and a detail level
 * into a key for spriteCache. On a miss it builds a flat three-ring disc model and stores it, then
 * returns a layer of it set up from a source model's extents. The seed setters and reset methods
 * clear that same cache, and every cache access holds the cache's lock. runGameTick reads packets,
 * sends heartbeats, pings and keep-alives, and advances camera and minimap jitter. It also drains
 * three request queues and flushes the connection, passing a closed, idle or failing connection to
 * SafeTaskRunner.handleSessionCheck.
 */
package unnamed;

import java.io.IOException;

public class ClientHelper {

    // cache of generated disc models, keyed by colours and detail level
    static HashTable spriteCache = new HashTable(32);

    static SocketStream loginState;

    /**
     * Stores the seed in Pointer.instanceCount, in the form buildTintedSprite reads back when it
     * creates render buffers. It then empties the cache, so no model built under the previous seed
     * is handed out again.
     */
    static void setFrameSeed(int seed) {
        Pointer.instanceCount = seed * -179645231;
        // Taken on the cache object itself, the same monitor every other reader and writer of
        // spriteCache uses, so a clear cannot interleave with a lookup or insert.
        synchronized (spriteCache) {
            spriteCache.clearTable(1148925631);
        }
    }

    // builds (or reuses) a flat three-ring disc model shaded between two colours,
    // then fits a copy of it under the bounds of the source model
    public static RenderBase2 buildTintedSprite(RenderContext renderer, int offsetX, int offsetY,
            int rotation, int shift, int level, RenderBase2 source, int colorA, int colorB,
            int colorC, int colorD, SequencePlayer player) {
        // A null source yields null before the cache is touched or any model is built, so callers
        // must accept a null result.
        if (null == source) {
            return null;
        }

        // The base flag set is 2055 (0x807), which has no 0x200 bit, so clearing 0x200 only
        // removes a bit contributed by the player's slot flags.
        int flags = 2055;
        if (null != player) {
            flags = (flags | player.getSlotFlags(-260645000)) & ~0x200;
        }

        // The key packs colorB at bit 48, colorA at bit 32, colorD at bit 24, colorC at bit 16 and
        // level in the low bits; for example colours 1, 2, 3, 4 and level 2 give
        // (2<<48)+(1<<32)+(4<<24)+(3<<16)+2. The flags are not part of the key, so one entry
        // serves every flag set; the check below rebuilds it when the stored mode does not fit the
        // requested flags.
        long key = ((long) colorA << 32) + ((colorC << 16) + level + (colorD << 24))
                + ((long) colorB << 48);
        RenderBase2 cached;
        synchronized (spriteCache) {
            cached = (RenderBase2) spriteCache.getByKey(key);
        }

        // A model is built when nothing is cached or when renderer.getWidth reports a nonzero
        // result for the cached model's mode against the wanted flags; otherwise the cached entry
        // is reused as is.
        if (null == cached || renderer.getWidth(cached.getMode(), flags) != 0) {
            if (cached != null) {
                // When replacing an existing entry, flags become renderer.getHeight of the
                // requested flags and the old model's mode, and that value is what the new buffer
                // is created with.
                flags = renderer.getHeight(flags, cached.getMode());
            }

            // Detail level picks the number of segments per ring: levels 1 to 4 give 9, 12, 15 and
            // 18, and any other value, including 0 or a negative level, gives 21.
            int steps;
            if (1 == level) {
                steps = 9;
            } else if (level == 2) {
                steps = 12;
            } else if (3 == level) {
                steps = 15;
            } else if (4 == level) {
                steps = 18;
            } else {
                steps = 21;
            }

            int rings = 3;
            int[] scales = new int[] { 64, 96, 128 };
            // Sizes follow the layout built below: one centre vertex plus one per ring segment,
            // and one triangle per segment on the inner ring plus two on each outer ring. With 9
            // segments that is 28 vertices and 9*3*2-9 = 45 faces.
            Model2 model = new Model2(1 + steps * rings, steps * rings * 2 - steps, 0);
            // The centre vertex sits at the origin and is shared by every inner-ring triangle.
            int baseVertex = model.addVertex(0, 0, 0);
            int[][] ringVertices = new int[rings][steps];

            for (int r = 0; r < rings; r++) {
                int sx = scales[r];
                int sy = scales[r];

                for (int s = 0; s < steps; s++) {
                    // (s << 14) / steps stays below 16384 for s < steps, so the trig tables are
                    // indexed over 16384 entries; with 12 segments, s = 3 gives index 4096, a
                    // quarter of that range.
                    int angle = (s << 14) / steps;
                    // Each product is shifted down 14 bits, so the ring radius comes out as the
                    // scale (64, 96 or 128) times the table value in 14-bit fixed point.
                    int vx = sx * TrigTable.SIN[angle] >> 14;
                    int vz = TrigTable.COS[angle] * sy >> 14;
                    // Every vertex has y = 0, so the disc lies flat in the x-z plane.
                    ringVertices[r][s] = model.addVertex(vx, 0, vz);
                }
            }

            for (int r = 0; r < rings; r++) {
                // The blend weights for the three rings are 42, 128 and 213 out of 256 (inverse
                // 214, 128, 43), so the inner ring leans towards colorA/colorC, the middle ring is
                // an even mix and the outer ring leans towards colorB/colorD.
                int weight = (128 + r * 256) / rings;
                int inverse = 256 - weight;

                // Shade mixes colorC and colorD by the ring weight; for example colorC = 0 and
                // colorD = 200 on the outer ring give 213*200 >> 8 = 166.
                byte shade = (byte) (weight * colorD + inverse * colorC >> 8);
                // The tint mixes colorA and colorB one bit field at a time (masks 0xfc00, 0x380
                // and 0x7f), masking each weighted field at its place eight bits up so no field
                // carries into its neighbour before the final shift. For example low fields of 0
                // and 127 on the middle ring give 127*128 = 0x3F80, masked to 0x3F00, shifted to
                // 63.
                short tint = (short) ((weight * (colorB & 0xfc00) + inverse * (colorA & 0xfc00) & 0xfc0000)
                        + (inverse * (colorA & 0x380) + weight * (colorB & 0x380) & 0x38000)
                        + ((colorB & 0x7f) * weight + (colorA & 0x7f) * inverse & 0x7f00) >> 8);

                for (int s = 0; s < steps; s++) {
                    // The inner ring is a fan around the centre vertex; (1 + s) % steps wraps the
                    // last segment back to the first vertex so the disc closes.
                    if (0 == r) {
                        model.appendFace(baseVertex, ringVertices[0][(1 + s) % steps],
                                ringVertices[0][s], (byte) 1, (byte) -1, tint, shade, (short) -1);
                    } else {
                        // Each outer segment is a quad between ring r-1 and ring r, split into two
                        // triangles that share the edge from the inner vertex s to the outer
                        // vertex s+1.
                        model.appendFace(ringVertices[r - 1][s],
                                ringVertices[r - 1][(1 + s) % steps],
                                ringVertices[r][(1 + s) % steps], (byte) 1, (byte) -1, tint, shade,
                                (short) -1);
                        model.appendFace(ringVertices[r - 1][s], ringVertices[r][(s + 1) % steps],
                                ringVertices[r][s], (byte) 1, (byte) -1, tint, shade, (short) -1);
                    }
                }
            }

            // The model is turned into a render buffer using the current flags and the seed last
            // stored by setFrameSeed or setWorldSeed.
            cached = renderer.createBufferAlt(model, flags,
                    -1975909327 * Pointer.instanceCount, 64, 768);
            // The lock is released between the lookup and this insert, so two callers missing on
            // the same key can both build a model before either stores it.
            synchronized (spriteCache) {
                spriteCache.put(cached, key);
            }
        }

        // These four source extents are the only information taken from the source model.
        int width = source.getWidth();
        int height = source.getFrame();
        int depth = source.getY();
        int zed = source.getZ();

        RenderBase2 result;
        // Both branches set up the new layer identically; only the player branch then lets the
        // SequencePlayer render onto it.
        if (null != player) {
            result = cached.createLayerC((byte) 3, flags, true);
            // Half the span between each pair of extents is passed to setColor, and the layer is
            // then moved to the midpoint. For example getWidth = -50 and getFrame = 150 give (150
            // - -50) >> 1 = 100 for setColor and (-50 + 150) >> 1 = 50 for the x translation.
            result.setColor(height - width >> 1, 128, zed - depth >> 1);
            result.translate(width + height >> 1, 0, zed + depth >> 1);
            player.renderSimple(result, 215566013);
        } else {
            result = cached.createLayerC((byte) 3, flags, true);
            result.setColor(height - width >> 1, 128, zed - depth >> 1);
            result.translate(width + height >> 1, 0, depth + zed >> 1);
        }

        // The optional transforms run in a fixed order: rotateX, then setHeight, then a y
        // translation. A zero argument skips its step, and all of them act on the returned layer,
        // not on the cached entry.
        if (0 != offsetY) {
            result.rotateX(offsetY);
        }
        if (0 != rotation) {
            result.setHeight(rotation);
        }
        if (shift != 0) {
            result.translate(0, shift, 0);
        }

        return result;
    }

    /**
     * Always throws an Error; the handler only catches RuntimeException, so the Error escapes and
     * construction never completes.
     */
    ClientHelper() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    new StringBuilder().append("p.<init>(").append(')').toString());
        }
    }

    /**
     * Same effect as setFrameSeed: stores the seed for later buffer creation, then empties the
     * cache so earlier models built with the old seed are dropped.
     */
    static void setWorldSeed(int seed) {
        Pointer.instanceCount = seed * -179645231;
        synchronized (spriteCache) {
            spriteCache.clearTable(1148925631);
        }
    }

    /**
     * This and the three reset methods below all clear the same single cache, whatever their names
     * suggest.
     */
    static void resetSpriteCache() {
        synchronized (spriteCache) {
            spriteCache.clearTable(1148925631);
        }
    }

    static void resetTextureCache() {
        synchronized (spriteCache) {
            spriteCache.clearTable(1148925631);
        }
    }

    static void resetModelCache() {
        synchronized (spriteCache) {
            spriteCache.clearTable(1148925631);
        }
    }

    static void resetLocCache() {
        synchronized (spriteCache) {
            spriteCache.clearTable(1148925631);
        }
    }

    /**
     * Passes limit to the table's trimExpired while holding the cache lock.
     */
    static void evictSprite(int limit) {
        synchronized (spriteCache) {
            spriteCache.trimExpired(limit, -72387396);
        }
    }

    /**
     * Calls the table's flushInactive while holding the cache lock.
     */
    static void clearTextures() {
        synchronized (spriteCache) {
            spriteCache.flushInactive(1095005445);
        }
    }

    /**
     * Chooses the secondary frame when useSecondaryLayer is set and the primary frame otherwise,
     * then hands that frame's entry and store to ItemCount.applyItemState.
     */
    static final void processQueuedDraw(ScriptState scriptState, byte guard) {
        try {
            ScriptFrame frame;
            if (scriptState.useSecondaryLayer) {
                if (guard == 5) {
                    while (true) {

                    }
                }

                frame = scriptState.secondaryLayer;
            } else {
                frame = scriptState.primaryLayer;
            }

            ScriptFrame current = frame;
            ItemCount.applyItemState(current.entry, current.store, true, 2, scriptState, (byte) -55);
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown through ExceptionWrapper.wrapException with a tag
            // naming this method, and every method below does the same with its own tag.
            throw ExceptionWrapper.wrapException(e,
                    new StringBuilder().append("p.hx(").append(')').toString());
        }
    }

    // applies scripted widget input to the current frame
    static final void applyScriptInput(ScriptState scriptState, byte flag) {
        try {
            ScriptFrame frame;
            // Using the secondary frame requires a positive flag; otherwise an
            // IllegalStateException is thrown and wrapped by the handler below.
            if (scriptState.useSecondaryLayer) {
                if (flag <= 0) {
                    throw new IllegalStateException();
                }

                frame = scriptState.secondaryLayer;
            } else {
                frame = scriptState.primaryLayer;
            }

            ScriptFrame current = frame;
            BoxBlurFilter.popAssignDisplayTarget(current.entry, current.store, scriptState, (byte) -59);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    new StringBuilder().append("p.ia(").append(')').toString());
        }
    }

    static final void pushScriptField(ScriptState scriptState, byte guard) {
        try {
            // Reads an id from the int stack and writes that definition's scriptValue back in its
            // place. The two adjustments to intStackPointer cancel, so the stack size is unchanged.
            ObjectDefinition definition = Codec.getEntry(
                    scriptState.intStack[(scriptState.intStackPointer -= -1190957963) * -1511128099], -1415099634);
            scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = definition.modelRotationY * -47503791;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    new StringBuilder().append("p.se(").append(')').toString());
        }
    }

    static final void pushScriptVarbit(ScriptState scriptState, byte guard) {
        try {
            // Pops the top value and writes its replacement into the same slot. The value goes
            // through SoundEnvelope.packEnvelope, and only the low 16 bits are used to index
            // Palette.hueTable, so a packed result of 0x12345 reads entry 0x2345.
            int value = scriptState.intStack[(scriptState.intStackPointer -= -1190957963) * -1511128099];
            scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = Palette.hueTable[SoundEnvelope
                    .packEnvelope(value, -1847095751) & '\uffff'];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    new StringBuilder().append("p.zt(").append(')').toString());
        }
    }

    static void updateLobbyState(RenderContext renderer, int guard) {
        try {
            // Nothing happens while the player's plane already matches the plane recorded by the
            // last successful build.
            if (ClientHolder.localPlayer.plane == SceneRenderer.currentPlane * -1203054559) {
                return;
            }

            // With no scene loaded there is nothing to draw a minimap from, so the call returns
            // and the next call tries again.
            if (client.world.getScene(-1103502648) == null) {
                if (guard != -840901131) {
                    return;
                }

                return;
            }

            // The time value is read and discarded before buildMiniMap runs.
            ModeType2.currentTimeAdjusted((byte) 68);
            if (SceneRenderer.buildMiniMap(renderer, ClientHolder.localPlayer.plane)) {
                if (guard != -840901131) {
                    throw new IllegalStateException();
                }

                // currentPlane is recorded only after buildMiniMap succeeds, so a failed load is
                // retried on the next call.
                SceneRenderer.currentPlane = -2070238239 * ClientHolder.localPlayer.plane;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    new StringBuilder().append("p.o(").append(')').toString());
        }
    }

    static final void flushPendingEvents(byte guard) {
        try {
            // Primary-list locations are processed with false and secondary-list locations with
            // true, all primary ones before any secondary one.
            for (SceneLocation location = (SceneLocation) SceneLocation.primaryList
                    .first((byte) 1); null != location; location = (SceneLocation) SceneLocation.primaryList
                    .next((byte) -14)) {
                FileUtil.processWidget(location, false, -259239480);
            }

            for (SceneLocation location = (SceneLocation) SceneLocation.secondaryList
                    .first((byte) 1); location != null; location = (SceneLocation) SceneLocation.secondaryList
                            .next((byte) 16)) {
                if (guard == 2) {
                    while (true) {

                    }
                }

                FileUtil.processWidget(location, true, -259239480);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    new StringBuilder().append("p.v(").append(')').toString());
        }
    }

    // main per-tick client update
    static final void runGameTick(int guard) {
        try {
            int i;
            SceneLocation2 loc;

            // Each tick lowers cameraOffsetX by one step while it is above 1, and stores the
            // current tick in hookCountFv.
            if (client.cameraOffsetX * -315981847 > 1) {
                if (guard == 1282381273) {
                    return;
                }

                client.cameraOffsetX -= -297777063;
                client.hookCountFv = client.currentTick * -527857137;
            }

            // A closed connection ends the tick at once: the flag is cleared and the session check
            // takes over, so no packets are read or sent this tick.
            if (client.gameConnection.closed) {
                if (guard == 1282381273) {
                    while (true) {

                    }
                }

                client.gameConnection.closed = false;
                SafeTaskRunner.handleSessionCheck(1128282173);
                return;
            }

            // The texture queue is flushed only while Settings3.isOpen is false.
            if (!Settings3.isOpen) {
                if (guard == 1282381273) {
                    return;
                }

                TextureResolver.flushQueue(1124315233);
            }

            // At most 100 incoming reads are handled per tick; the loop stops early as soon as
            // readAndReport returns false, leaving later data for the next tick.
            for (i = 0; i < 100; i++) {
                if (guard == 1282381273) {
                    return;
                }

                if (!SpriteFactory.readAndReport(client.gameConnection, (byte) -4)) {
                    if (guard == 1282381273) {
                        return;
                    }
                    break;
                }
            }

            // Everything after the packet reads runs only while gameState equals 16.
            if (16 != -922924271 * client.gameState) {
                if (guard == 1282381273) {
                    return;
                }

                return;
            }

            // One packet is queued per pass, and the loop ends only when PacketSender2.isConnected
            // returns false.
            while (PacketSender2.isConnected(988150289)) {
                if (guard == 1282381273) {
                    while (true) {

                    }
                }

                CachedNode heartbeat = PacketFactory.create(ObjectTypeTable.type11, client.gameConnection.cipher,
                        1600992818);
                heartbeat.data.writeByte(0, (byte) 1);
                // The position is taken after the leading byte, so the size written back counts
                // only the bytes ShapeRenderer.writeReflectionTable added.
                int before = 1993162403 * heartbeat.data.position;
                ShapeRenderer.writeReflectionTable(heartbeat.data, -131388548);
                heartbeat.data.writeSizeByte(heartbeat.data.position * 1993162403 - before, (byte) 0);
                client.gameConnection.queuePacket(heartbeat, 1362660164);
            }

            // A pending ping is reported once its tag is no longer -1: the tag is sent as a short,
            // the ping is cleared and the next one is scheduled 30000 ms later. A ping still at -1
            // stays pending and is checked again next tick.
            if (null != Span.pending) {
                if (401709705 * Span.pending.tag != -1) {
                    if (guard == 1282381273) {
                        return;
                    }

                    CachedNode resultUpdate = PacketFactory.create(ObjectTypeTable.resultPacket,
                            client.gameConnection.cipher, 828761824);
                    resultUpdate.data.writeShort(Span.pending.tag * 401709705, (byte) 87);
                    client.gameConnection.queuePacket(resultUpdate, 1239434314);
                    Span.pending = null;
                    SceneGraph.nextRequestTime = (ModeType2.currentTimeAdjusted((byte) 98) + 30000L)
                            * 7023523556641713935L;
                }
            } else if (ModeType2.currentTimeAdjusted((byte) 48) >= SceneGraph.nextRequestTime
                    * 3256217988237582319L) {
                // A new ping to the active entry's host starts only when none is pending and the
                // scheduled time has passed.
                Span.pending = client.pendingTask.requestPing(EntryTable.activeEntry.hostName, 1879562668);
            }

            SceneObjectState.sendUpdates((byte) 1);
            // The first queued message is looked at without being removed; the requirements check
            // below uses it, and the poll near the end of the tick removes it.
            CursorHit hit = (CursorHit) client.messageQueue.first((byte) 1);

            if (client.world.getScene(766905119) != null) {
                if (guard == 1282381273) {
                    return;
                }

                // With a scene loaded, a timeStamp of 1 steers the camera and 5 updates it; other
                // values do neither.
                if (-961766707 * DisplayMode.timeStamp == 1) {
                    if (guard == 1282381273) {
                        while (true) {

                        }
                    }

                    SceneObjectSpawn.steerCamera(-2066282945);
                } else if (5 == -961766707 * DisplayMode.timeStamp) {
                    SceneObjectState.updateCamera(-2090547955);
                }
            }

            // The lock flag holds velocity for one tick and is then cleared; without it
            // cameraVelocityY halves every tick, for example 8, 4, 2.
            if (client.cameraPanWestLocked) {
                if (guard == 1282381273) {
                    throw new IllegalStateException();
                }

                client.cameraPanWestLocked = false;
            } else {
                client.cameraVelocityY /= 2.0F;
            }

            // Same rule for rotation: a set flag keeps cameraVelocityX for this tick only,
            // otherwise it is halved.
            if (client.cameraRotateLocked) {
                if (guard == 1282381273) {
                    throw new IllegalStateException();
                }

                client.cameraRotateLocked = false;
            } else {
                client.cameraVelocityX /= 2.0F;
            }

            // checkSessionState can change gameState, so the state is checked again before the
            // world is touched.
            TypeDefinition.checkSessionState(-679202430);
            if (16 != -922924271 * client.gameState) {
                if (guard == 1282381273) {
                    while (true) {

                    }
                }

                return;
            }

            client.world.getEnvironment(1074205118).refreshView(client.world, -781971627);
            flushPendingEvents((byte) 46);
            TileOverlayType.tick(-1381376411);
            // idleTicks only grows while frameCounter is above 10. Once it passes 2250 the session
            // check runs and the tick ends.
            if (client.frameCounter * 254804787 > 10) {
                client.gameConnection.idleTicks += 213429949;
            }

            if (-1784267627 * client.gameConnection.idleTicks > 2250) {
                if (guard == 1282381273) {
                    return;
                }

                SafeTaskRunner.handleSessionCheck(399421739);
                return;
            }

            // Mode 0 refreshes players and clients. Otherwise a met requirement set resets game
            // state, and only when neither applies are the mode 2, 1 and 3 steps tried.
            if (1249333793 * client.gameMode == 0) {
                if (guard == 1282381273) {
                    return;
                }

                MiscUtil.refreshPlayers(-114857816);
                RenderContext.refreshClients((byte) 46);
            } else if (null != ResourceCache4.dataFile.entries && ResourceCache4.dataFile.entries.allRequirementsMetWith(hit, client.evList, 618163011 * client.evCount,
                    ArrayMask.cache, -464572269)) {
                if (guard == 1282381273) {
                    while (true) {

                    }
                }

                ResourceCache3.resetGameState(false, -1673871167);
            } else {
                // Mode 2 moves on only after the definitions for the current map level have
                // loaded; the checks that follow are separate ifs, so a mode just set here is
                // examined again in the same tick.
                if (client.gameMode * 1249333793 == 2 && LocationDefinition
                        .loadDefinitions(1291372761 * client.currentMapLevel, (short) 4481)) {
                    if (guard == 1282381273) {
                        throw new IllegalStateException();
                    }

                    client.world.setState(new ClientState3(FlagPair.primaryOnly, null), -83676707);
                    client.gameMode = -1839681055;
                }

                if (1249333793 * client.gameMode == 1) {
                    if (guard == 1282381273) {
                        throw new IllegalStateException();
                    }

                    // Starting mode 1 is skipped while gameState equals 4. On start, the current
                    // tick is saved in cameraZoom as the start time and areaIndex is rewound to 0.
                    if (4 != client.gameState * -922924271) {
                        ArchiveManager.controller.start(-263169128);
                        client.gameMode = -1224075869;
                        client.cameraZoom = client.tickCounter * 1027565947;
                        client.areaIndex = 0;
                        MonotonicClock.syncDisplayState(1328194633);
                    }
                }

                if (3 == 1249333793 * client.gameMode) {
                    if (guard == 1282381273) {
                        return;
                    }

                    // elapsed is the number of ticks since the start time saved when mode 1 began.
                    int elapsed = client.tickCounter * -1428707635 - 2059668055 * client.cameraZoom;
                    loop0: {
                        // Area tasks run in order from areaIndex while their key is no later than
                        // elapsed, and areaIndex persists across ticks so each task runs once.
                        // With keys 0, 50 and 120 and elapsed 60, the first two run and areaIndex
                        // stops at 2.
                        if (-371346993 * client.areaIndex < ArchiveManager.areas.length) {
                            do {
                                ScriptTask task = ArchiveManager.areas[-371346993 * client.areaIndex];
                                if (270848889 * task.key > elapsed) {
                                    if (guard == 1282381273) {
                                        return;
                                    }
                                    break loop0;
                                }

                                task.onTick(-601201527);
                                // If a task's onTick leaves mode 3, the loop exits before
                                // areaIndex advances, so areaIndex still points at that task.
                                if (3 != client.gameMode * 1249333793) {
                                    break loop0;
                                }

                                if (guard == 1282381273) {
                                    return;
                                }
                            } while ((client.areaIndex += 1398519087) * -371346993 < ArchiveManager.areas.length);

                            if (guard == 1282381273) {
                                return;
                            }
                        }
                    }

                    // Only models whose initialized flag is set have their regions refreshed; the
                    // check repeats because a task above may have changed the mode.
                    if (client.gameMode * 1249333793 == 3) {
                        for (i = 0; i < ArchiveManager.models.length; i++) {
                            if (guard == 1282381273) {
                                while (true) {

                                }
                            }

                            loc = ArchiveManager.models[i];
                            if (!loc.initialized) {
                                if (guard == 1282381273) {
                                    while (true) {

                                    }
                                }
                            } else {
                                FileStream.refreshRegions(loc.getCurrentSprite(818960414), true,
                                        (byte) -46);
                            }
                        }
                    }
                }
            }

            RecordReader2.flushCaches(1386833417);
            CacheNode.flushListeners((byte) 12);
            EffectManager.updateSpotEffects();
            client.animationCounter += 1948639119;
            // While flagMode is nonzero, flagAnimTick advances each tick and flagMode is reset to
            // 0 once the tick count reaches 400.
            if (423405825 * client.flagMode != 0) {
                if (guard == 1282381273) {
                    return;
                }

                client.flagAnimTick += 333548628;
                if (-766040783 * client.flagAnimTick >= 400) {
                    if (guard == 1282381273) {
                        throw new IllegalStateException();
                    }

                    client.flagMode = 0;
                }
            }

            // A minimap view is kept for up to 15 ticks, then marked as seen and cleared.
            if (null != SceneRenderer.minimapView) {
                if (guard == 1282381273) {
                    while (true) {

                    }
                }

                client.minimapTimer += 1865810003;
                if (client.minimapTimer * -479706149 >= 15) {
                    if (guard == 1282381273) {
                        while (true) {

                        }
                    }

                    ClientState.markEntitySeen(SceneRenderer.minimapView, 16342619);
                    SceneRenderer.minimapView = null;
                }
            }

            // Drag state, menu state and the camera target are reset every tick, so they hold only
            // what is set again later in the same tick.
            client.dragReceiver = null;
            client.dragEnabled = false;
            client.dragStarted = false;
            MenuState.currentState = null;
            SceneRenderer2.setCameraTarget(null, -1, -1, -1383489211);
            if (!client.chatOpen) {
                client.fallbackLevel = 196906711;
            }

            GlyphStyle.refreshLoadRegion(-625584209);
            client.currentTick += 1534394769;
            if (client.dragActive) {
                if (guard == 1282381273) {
                    return;
                }

                // send packed plane/x/y position
                CachedNode positionUpdate = PacketFactory.create(ObjectTypeTable.positionPacket,
                        client.gameConnection.cipher, -191569914);
                // The three counters are placed at bits 28, 14 and 0; values 1, 2 and 3 give
                // 268435456 + 32768 + 3 = 268468227. Fields overlap if the second or third value
                // reaches 16384.
                positionUpdate.data.writeInt(
                        -2063518619 * DelegatingTask.counter << 28
                                | HashedKey.counter * -1425874949
                                        << 14
                                | AnimationSlot.cursor * 601831829,
                        -1812218654);
                client.gameConnection.queuePacket(positionUpdate, 860552704);
                client.dragActive = false;
            }

            Request request;
            // A request whose primary has a non-negative idKey is submitted only if its parent
            // definition exists, has children, the index is in range and children[idKey] is that
            // same object; otherwise it is dropped, since poll has already removed it. Requests
            // with a negative idKey are always submitted.
            while ((request = (Request) client.cameraState.poll(330792429)) != null) {
                if (request.primary.idKey * -1252490165 >= 0) {
                    if (guard == 1282381273) {
                        return;
                    }

                    ObjectDefinition parent = Codec.getEntry(1613005089 * request.primary.parentId, -1908761622);
                    if (parent == null) {
                        continue;
                    }

                    if (guard == 1282381273) {
                        return;
                    }

                    if (null == parent.children) {
                        continue;
                    }

                    if (guard == 1282381273) {
                        return;
                    }

                    if (request.primary.idKey * -1252490165 >= parent.children.length) {
                        continue;
                    }

                    if (parent.children[request.primary.idKey * -1252490165] != request.primary) {
                        if (guard == 1282381273) {
                            return;
                        }

                        continue;
                    }
                }

                SocketConnection.submitRequest(request, (byte) -95);
            }

            if (guard == 1282381273) {
                throw new IllegalStateException();
            }

            // The second queue is drained with the same parent and child-slot checks as the first.
            while ((request = (Request) client.entityEventQueueB.poll(330792429)) != null) {
                if (request.primary.idKey * -1252490165 >= 0) {
                    ObjectDefinition parent = Codec.getEntry(1613005089 * request.primary.parentId, -1802014265);
                    if (parent == null) {
                        continue;
                    }

                    if (guard == 1282381273) {
                        return;
                    }

                    if (null == parent.children) {
                        continue;
                    }

                    if (guard == 1282381273) {
                        return;
                    }

                    if (-1252490165 * request.primary.idKey >= parent.children.length) {
                        continue;
                    }

                    if (request.primary != parent.children[request.primary.idKey * -1252490165]) {
                        if (guard == 1282381273) {
                            throw new IllegalStateException();
                        }

                        continue;
                    }
                }

                SocketConnection.submitRequest(request, (byte) -50);
            }

            if (guard == 1282381273) {
                throw new IllegalStateException();
            }

            // The third queue uses the same checks, reading the primary definition once into a
            // local.
            while ((request = (Request) client.entityEventQueue.poll(330792429)) != null) {
                ObjectDefinition definition = request.primary;
                if (-1252490165 * definition.idKey >= 0) {
                    if (guard == 1282381273) {
                        while (true) {

                        }
                    }

                    ObjectDefinition parent = Codec.getEntry(1613005089 * definition.parentId, -1543104455);
                    if (parent == null) {
                        continue;
                    }

                    if (guard == 1282381273) {
                        throw new IllegalStateException();
                    }

                    if (parent.children == null) {
                        continue;
                    }

                    if (guard == 1282381273) {
                        return;
                    }

                    if (definition.idKey * -1252490165 >= parent.children.length) {
                        continue;
                    }

                    if (guard == 1282381273) {
                        throw new IllegalStateException();
                    }

                    if (definition != parent.children[definition.idKey * -1252490165]) {
                        if (guard == 1282381273) {
                            return;
                        }

                        continue;
                    }
                }

                SocketConnection.submitRequest(request, (byte) -59);
            }

            if (guard == 1282381273) {
                return;
            } else {
                // With no menu state set since the per-tick reset, dragMode returns to 0.
                if (null == MenuState.currentState) {
                    if (guard == 1282381273) {
                        throw new IllegalStateException();
                    }

                    client.dragMode = 0;
                }

                if (client.draggedComponent != null) {
                    if (guard == 1282381273) {
                        return;
                    }

                    TooltipRenderer.processDrag(1356339189);
                }

                SceneMenu.addOptions(ByteIntSetting.modelCache);
                EntryTable.processInteraction(-2144355709);
                // The tick's press, read by the interface pass and the menu, is done with.
                client.messageQueue.poll((byte) 1);
                // The plane change needs a pending player count, keys 82 and 81 both held, and a
                // nonzero accumulated value.
                if (client.pendingPlayerCount * 2106034481 > 0) {
                    if (guard == 1282381273) {
                        throw new IllegalStateException();
                    }

                    if (ArrayMask.cache.hasFlag(82, 2128807741)
                            && ArrayMask.cache.hasFlag(81, 1343958110)) {
                        if (guard == 1282381273) {
                            throw new IllegalStateException();
                        }

                        if (0 != client.accumulatedValue * -550824715) {
                            if (guard == 1282381273) {
                                throw new IllegalStateException();
                            }

                            // The target plane is clamped to 0..3; plane 1 with an accumulated
                            // value of 3 gives -2, which becomes 0.
                            int plane = ClientHolder.localPlayer.plane - client.accumulatedValue * -550824715;
                            if (plane < 0) {
                                if (guard == 1282381273) {
                                    throw new IllegalStateException();
                                }

                                plane = 0;
                            } else if (plane > 3) {
                                if (guard == 1282381273) {
                                    return;
                                }

                                plane = 3;
                            }

                            Coord base = client.world.getBase(1105212865);
                            // The teleport target is the world base plus the player's most recent
                            // history position, so the player changes plane in place.
                            MovementSync.debugTeleport(plane, base.x * -631072051 + ClientHolder.localPlayer.historyX[0],
                                    ClientHolder.localPlayer.historyY[0] + -202071359 * base.y, (byte) -105);
                        }
                    }
                }

                for (i = 0; i < 5; i++) {
                    if (guard == 1282381273) {
                        while (true) {

                        }
                    }

                    // Each of the five jitter phases advances by one every tick.
                    client.jitterPhase[i]++;
                }

                if (client.cleanupPending) {
                    if (guard == 1282381273) {
                        while (true) {

                        }
                    }

                    // The packet is sent only while cleanup is pending and the last save is more
                    // than 60000 ms old.
                    if (404273387861526747L * client.lastSaveTime <
                            ModeType2.currentTimeAdjusted((byte) 125) - 60000L) {
                        if (guard == 1282381273) {
                            throw new IllegalStateException();
                        }

                        WidgetType.sendClientPacket(1745865766);
                    }
                }

                for (ChatNode friend = (ChatNode) client.friendList
                        .head(-11947909); null != friend; friend = (ChatNode) client.friendList
                                .advance(1235176877)) {
                    if (guard == 1282381273) {
                        throw new IllegalStateException();
                    }

                    // Friend entries whose last change is more than 5 seconds old are announced
                    // and then unlinked. A positive status prints the online suffix and zero the
                    // offline suffix; a negative status prints nothing but the entry is still
                    // removed.
                    if (friend.lastChange * 699053553 < ModeType2.currentTimeAdjusted((byte) 18) / 1000L
                            - 5L) {
                        if (guard == 1282381273) {
                            while (true) {

                            }
                        }

                        if (friend.status > 0) {
                            if (guard == 1282381273) {
                                return;
                            }

                            SpriteFactory.sendMessage(5, 0, "", "", "",
                                    friend.name + TextHelper.onlineSuffix.get(ClientUtils.renderer, -2069818960),
                                    (short) -7932);
                        }

                        if (0 == friend.status) {
                            if (guard == 1282381273) {
                                return;
                            }

                            SpriteFactory.sendMessage(5, 0, "", "", "",
                                    friend.name + TextHelper.offlineSuffix.get(ClientUtils.renderer, -2024711305),
                                    (short) -1367);
                        }

                        friend.unlinkChecked(-885011308);
                    }
                }

                client.cameraJitterTimer -= 758139231;
                // When the timer passes 508 it is reset and a random value from 0 to 7 is drawn,
                // with each of its three bits deciding whether one camera offset moves a step this
                // time.
                if (574729569 * client.cameraJitterTimer > 508) {
                    client.cameraJitterTimer = 0;
                    i = (int) (Math.random() * 8.0);
                    if ((i & 1) == 1) {
                        if (guard == 1282381273) {
                            while (true) {

                            }
                        }

                        client.cameraOffsetX2 += -811167299 * client.cameraOffsetXStep;
                    }

                    if (2 == (i & 2)) {
                        if (guard == 1282381273) {
                            throw new IllegalStateException();
                        }

                        client.cameraOffsetY += 944349557 * client.cameraOffsetYStep;
                    }

                    if (4 == (i & 4)) {
                        if (guard == 1282381273) {
                            while (true) {

                            }
                        }

                        client.cameraOffset2 += client.cameraOffset2Step * 265898133;
                    }
                }

                // Each offset bounces between bounds, with its step set to one of two opposite
                // constants once it leaves the range: x outside -52..57, y outside -60..59 and the
                // third offset outside -44..42.
                if (-209753535 * client.cameraOffsetX2 < -52) {
                    if (guard == 1282381273) {
                        return;
                    }

                    client.cameraOffsetXStep = -1569270614;
                }

                if (-209753535 * client.cameraOffsetX2 > 57) {
                    if (guard == 1282381273) {
                        throw new IllegalStateException();
                    }

                    client.cameraOffsetXStep = 1569270614;
                }

                if (-1986113147 * client.cameraOffsetY < -60) {
                    if (guard == 1282381273) {
                        throw new IllegalStateException();
                    }

                    client.cameraOffsetYStep = 1009526514;
                }

                if (-1986113147 * client.cameraOffsetY > 59) {
                    if (guard == 1282381273) {
                        throw new IllegalStateException();
                    }

                    client.cameraOffsetYStep = -1009526514;
                }

                if (1737645003 * client.cameraOffset2 < -44) {
                    if (guard == 1282381273) {
                        throw new IllegalStateException();
                    }

                    client.cameraOffset2Step = 476420759;
                }

                if (client.cameraOffset2 * 1737645003 > 42) {
                    if (guard == 1282381273) {
                        return;
                    }

                    client.cameraOffset2Step = -476420759;
                }

                client.minimapJitterTimer += 930839005;
                // The minimap jitter works the same way with a 504 threshold, but only two bits
                // are used, one for pitch and one for zoom.
                if (client.minimapJitterTimer * 922527349 > 504) {
                    client.minimapJitterTimer = 0;
                    i = (int) (Math.random() * 8.0);
                    if (1 == (i & 1)) {
                        client.cameraPitch2 += -210728799 * client.cameraPitch2Step;
                    }

                    if (2 == (i & 2)) {
                        client.minimapZoom += client.pendingCountStep * 435676777;
                    }
                }

                // Pitch reverses outside -63..65 and zoom outside -21..11, again by switching the
                // step between opposite constants.
                if (client.cameraPitch2 * -1817909251 < -63) {
                    if (guard == 1282381273) {
                        throw new IllegalStateException();
                    }

                    client.cameraPitch2Step = -974796694;
                }

                if (-1817909251 * client.cameraPitch2 > 65) {
                    if (guard == 1282381273) {
                        return;
                    }

                    client.cameraPitch2Step = 974796694;
                }

                if (747653393 * client.minimapZoom < -21) {
                    if (guard == 1282381273) {
                        while (true) {

                        }
                    }

                    client.pendingCountStep = 514585673;
                }

                if (client.minimapZoom * 747653393 > 11) {
                    if (guard == 1282381273) {
                        while (true) {

                        }
                    }

                    client.pendingCountStep = -514585673;
                }

                client.gameConnection.flushCount += 743513249;
                // Once flushCount exceeds 50, a keep-alive packet is queued.
                if (2116274017 * client.gameConnection.flushCount > 50) {
                    if (guard == 1282381273) {
                        while (true) {

                        }
                    }

                    CachedNode keepAlive = PacketFactory.create(ObjectTypeTable.type86,
                            client.gameConnection.cipher, 413241926);
                    client.gameConnection.queuePacket(keepAlive, 1375888008);
                }

                // A requested settings sync is sent once and the request flag cleared.
                if (client.syncRequested) {
                    SlotType.sendSettingsPacket(1735105456);
                    client.syncRequested = false;
                }

                // Queued packets go out at the end of the tick; an IOException, which the outer
                // RuntimeException handler would not catch, is handed to the session check instead
                // of being thrown.
                try {
                    client.gameConnection.flush(-1816977127);
                } catch (IOException e) {
                    SafeTaskRunner.handleSessionCheck(-81406332);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    new StringBuilder().append("p.gi(").append(')').toString());
        }
    }

}
