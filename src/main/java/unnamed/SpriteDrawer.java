/*
 * Static helpers for a client: a write-once AccessChecker holder, an update of the pending item
 * and selection that may send a packet or configure playback at a scaled volume, a connect routine
 * that builds ByteIntSetting.modelCache with a fallback retry and then resets world and login
 * state, a name lookup that sends a mode-chosen packet to a matching player, and a script op that
 * pushes a table string. The methods share state only through other classes' static fields. Each
 * method rethrows any RuntimeException wrapped by ExceptionWrapper.wrap with a label for that
 * method.
 */
package unnamed;

public class SpriteDrawer {
    /**
     * Write-once: setHandler refuses a second non-null value, and both getters throw until one is
     * stored.
     */
    static AccessChecker handler;
    static CacheIndex hitpointsCache;
    SpriteDrawer() throws Throwable {
        // Construction always fails, because an Error is not a RuntimeException, so the catch
        // below does not wrap it and it propagates.
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vz.<init>(" + ')');
        }
    }

    public static void setHandler(AccessChecker handler) {
        // Once a non-null handler is stored, any later call throws IllegalStateException, so the
        // handler cannot be replaced.
        if(SpriteDrawer.handler != null){
            throw new IllegalStateException("");
        }
        SpriteDrawer.handler = handler;
    }

    public static AccessChecker getHandler() {
        // Throws until setHandler has stored a non-null handler; requireHandler below behaves the
        // same way.
        if (null == handler) {
            throw new IllegalStateException("");
        }
        return handler;
    }
    public static AccessChecker requireHandler() {
        if(null == handler){
            throw new IllegalStateException("");
        }
        return handler;
    }

    /**
     * Makes trackId the pending item. A finished selection whose group matches is handed over and
     * the method returns early; otherwise the scaled level is computed, playback may be configured
     * for trackId, and on every remaining path the pending image is dropped if the item changed,
     * pendingItemId is set to trackId and cameraTarget is cleared.
     */
    public static void handleWorldChange(int trackId, int volume, int delay, byte index) {
        try {
            // The handover applies only while a selection exists and reports finished; otherwise
            // the volume path always runs.
            if (Selection.current != null && Selection.current.isFinished((byte)8)) {
                if(index == 3){
                    throw new IllegalStateException();
                }
                // A track matching the prepared Selection.current is handed over at the volume:
                // pendingItemId is set to it, the selection and pending image are cleared, and a
                // packet carrying -1 is sent, then it returns without the volume handling below.
                if (trackId == Selection.current.groupId * -604834817) {
                    UiController.select(Selection.current, volume, (byte)13);
                    EffectManager.pendingItemId = trackId * 916415815;
                    Selection.current = null;
                    EffectManager.pendingImage = null;
                    Packet packet = PacketFactory.create(ConnectionInfo.TYPE_BZ, client.gameConnection.cipher, 696587694);
                    packet.body.writeInt(-1, -2036742871);
                    client.gameConnection.send(packet, 688040488);
                    return;
                }
            }

            // The volume is scaled by a value from the client buffer and shifted right by 8, so
            // a value of 256 keeps the volume unchanged and 128 halves it; a result of 0 skips the
            // configure call below.
            int level = volume * ClientState3.sharedState.slotFour.getLevel((byte)126) >> 8;
            // Each break of this labelled block skips the configure step and goes straight to the
            // pending-item update below.
            handled: {
                // A trackId of -1 with no click pending clears the selection and goes straight to
                // the pending-item update.
                if (trackId == -1) {
                    if(index == 3){
                        while(true){

                        }
                    }
                    // When a click is awaited, a trackId of -1 falls through both branches here
                    // and only the pending-item update runs.
                    if(!EffectManager.awaitingClick){
                        if(index == 3){
                            throw new IllegalStateException();
                        }
                        ClientState.cancelLoad();
                        break handled;
                    }
                }

                if (-1 != trackId) {
                    if(index == 3){
                        while(true){

                        }
                    }
                    // Asking again for the item that is already pending configures nothing while a
                    // load is busy; once the load is idle it is configured again.
                    if (trackId == -1296124809 * EffectManager.pendingItemId) {
                        if(index == 3){
                            while(true){

                            }
                        }
                        if (ClientState.isLoadBusy()) {
                            break handled;
                        }
                    }

                    // Nothing is configured when a click is awaited or the level is zero, for
                    // example volume 1 with a buffer value of 200 gives 200 >> 8 = 0.
                    if (0 != level && !EffectManager.awaitingClick) {
                        ModeType2.configureClient(delay, Archives.current, trackId, 0, level, false, new SoundGroup(), -394432275);
                        FastPixelWriter.reset(130557269);
                    }
                }
            }

            // The pending image is dropped only when the item actually changes; repeating the
            // current trackId keeps it.
            if (-1296124809 * EffectManager.pendingItemId != trackId) {
                if(index == 3){
                    return;
                }
                EffectManager.pendingImage = null;
            }
            EffectManager.pendingItemId = 916415815 * trackId;
            EffectManager.cameraTarget = null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vz.g(" + ')');
        }
    }

    /**
     * Builds ByteIntSetting.modelCache for the given mode, showing loadingText meanwhile if it is
     * non-null. A nonzero mode uses a temporary mode-0 context for the text and, if creation
     * fails, retries with the mode stored in the state; mode 0 builds modelCache directly.
     * Afterwards the mode is written back to the state, the context and world are reset, a load
     * task is started if the context is ready, and the client is marked login-complete.
     */
    public static void connectToWorld(int mode, String loadingText, boolean applyFirst, int guard) {
        try {
            setup: {
                if (mode != 0) {

                    // The temporary context exists only to show loadingText while the requested
                    // mode starts; it is released on each exit from this branch, and a failing
                    // release is ignored.
                    RenderContext context = null;
                    if (loadingText != null) {
                        if(guard >= 1983869125){
                            return;
                        }
                        context = RenderContext.create(0, PlayerSync.gameCanvas, Fonts.fontSet, FileCache.spriteLoader, 0);
                        context.configure(1, 0);
                        SpriteFactory factory = LocKey.loadArchiveEntry(DualCache.sharedLoader, 2006586223 * ClientHolder2.p12Group, 0, 1150907918);
                        LayerBase layer = context.createProgram(factory, SpriteDecoder.loadSprites(ColourStateTask.sharedFlags, ClientHolder2.p12Group * 2006586223, 0), true);
                        ScriptUtils.setViewportSize(-1511128099);
                        TooltipRenderer.drawTooltip(loadingText, true, context, layer, factory);
                    }

                    retried: {
                        try {
                            try {
                                ByteIntSetting.modelCache = RenderContext.create(mode, PlayerSync.gameCanvas, Fonts.fontSet, FileCache.spriteLoader, ClientState3.sharedState.secondaryCache.getValue(-508302491) * 2);
                                // The loading text is drawn again on the temporary context, not on
                                // modelCache, once the new context exists.
                                if (loadingText != null) {
                                    if(guard >= 1983869125){
                                        return;
                                    }
                                    context.configure(1, 0);
                                    SpriteFactory factory = LocKey.loadArchiveEntry(DualCache.sharedLoader, ClientHolder2.p12Group * 2006586223, 0, 1150907918);
                                    LayerBase layer = context.createProgram(factory, SpriteDecoder.loadSprites(ColourStateTask.sharedFlags, ClientHolder2.p12Group * 2006586223, 0), true);
                                    ScriptUtils.setViewportSize(-1511128099);
                                    TooltipRenderer.drawTooltip(loadingText, true, context, layer, factory);
                                }

                                // The layer is chosen only for a ready context; an unready one
                                // keeps whatever layer it was created with.
                                if (ByteIntSetting.modelCache.isReady()) {
                                    boolean useLargeBuffer = true;
                                    if(guard >= 1983869125){
                                        while(true){

                                        }
                                    }
                                    // If reading the memory size throws, useLargeBuffer stays true
                                    // and the larger layer is used; otherwise only a value above
                                    // 256 selects it.
                                    try {
                                        useLargeBuffer = ScriptOps.sharedInstance.memorySize * -107972767 > 256;
                                    } catch (Throwable ignored) {
                                    }
                                    ClientUtil assets;
                                    if (useLargeBuffer) {
                                        if(guard >= 1983869125){
                                            return;
                                        }
                                        assets = ByteIntSetting.modelCache.getLayer(146800640);
                                    } else {
                                        assets = ByteIntSetting.modelCache.getLayer(104857600);
                                    }

                                    ByteIntSetting.modelCache.setLayer(assets);
                                }
                            } catch (Throwable e) {
                                // Fall back to the stored state's mode and retry
                                int status = ClientState3.sharedState.indexBankAlt.getValue(2055173490);
                                // A stored status of 2 additionally marks login as blocked before
                                // the retry.
                                if (2 == status) {
                                    client.loginBlocked = true;
                                }
                                // Writing 0 before recursing bounds the retry: if the retried mode
                                // fails too, the next read gives 0 and the nested call takes the
                                // mode-0 path, which has no retry.
                                ClientState3.sharedState.writeTo(ClientState3.sharedState.indexBankAlt, 0, 1749328289);
                                connectToWorld(status, loadingText, applyFirst, 513056142);
                                break retried;
                            }
                        } catch (Throwable e) {
                            // A failure inside the fallback still releases the temporary context
                            // before the original error is rethrown.
                            if (null != context) {
                                try {
                                    context.release((byte)-110);
                                } catch (Throwable releaseError) {
                                }
                            }
                            throw e;
                        }
                        if (null != context) {
                            if(guard >= 1983869125){
                                while(true){

                                }
                            }
                            try {
                                context.release((byte)-12);
                            } catch (Throwable ignored) {
                            }
                        }
                        // Success leaves the branch and continues to the state updates that the
                        // mode-0 path shares.
                        break setup;
                    }
                    // Reached only after the retry, which has already run the whole setup in the
                    // nested call, so this call releases the context and returns without repeating
                    // the steps below.
                    if (null != context) {
                        try {
                            context.release((byte)-104);
                        } catch (Throwable ignored) {
                        }
                    }

                    return;
                }

                if(guard >= 1983869125){
                    throw new IllegalStateException();
                }

                // With mode 0 the context is built directly as modelCache with no fallback, and
                // loadingText is drawn on it.
                ByteIntSetting.modelCache = RenderContext.create(0, PlayerSync.gameCanvas, Fonts.fontSet, FileCache.spriteLoader, ClientState3.sharedState.secondaryCache.getValue(-1240904375) * 2);
                if (loadingText != null) {
                    if(guard >= 1983869125){
                        while(true){

                        }
                    }
                    ByteIntSetting.modelCache.configure(1, 0);
                    SpriteFactory factory = LocKey.loadArchiveEntry(DualCache.sharedLoader, 2006586223 * ClientHolder2.p12Group, 0, 1150907918);
                    LayerBase layer = ByteIntSetting.modelCache.createProgram(factory, SpriteDecoder.loadSprites(ColourStateTask.sharedFlags, 2006586223 * ClientHolder2.p12Group, 0), true);
                    ScriptUtils.setViewportSize(-1511128099);
                    TooltipRenderer.drawTooltip(loadingText, true, ByteIntSetting.modelCache, layer, factory);
                }
            }

            // The applied flag always equals !applyFirst, and only the order changes: true applies
            // false before the mode is written, false writes the mode and then applies true.
            if (applyFirst) {
                if(guard >= 1983869125){
                    return;
                }
                boolean enabled;
                if (!applyFirst) {
                    if(guard >= 1983869125){
                        throw new IllegalStateException();
                    }
                    enabled = true;
                } else {
                    enabled = false;
                }
                ClientState3.sharedState.applyState(ClientState3.sharedState.indexBankAlt, enabled, (short)4096);
            }

            ClientState3.sharedState.writeTo(ClientState3.sharedState.indexBankAlt, mode, 552145461);
            if (!applyFirst) {
                if(guard >= 1983869125){
                    return;
                }

                boolean enabled;
                if (!applyFirst) {
                    if(guard >= 1983869125){
                        throw new IllegalStateException();
                    }
                    enabled = true;
                } else {
                    enabled = false;
                }
                ClientState3.sharedState.applyState(ClientState3.sharedState.indexBankAlt, enabled, (short)4096);
            }

            // These steps run on both mode paths, and they need modelCache to be set, which every
            // path reaching here has done.
            ResolverHolder.reset(-309761657);
            ByteIntSetting.modelCache.setBufferMode(10000);
            ByteIntSetting.modelCache.setFlags(32);
            client.world.resetAll((byte)27);
            ByteIntSetting.modelCache.setFog(false);
            // The load task starts only for a ready context, with singleMode true when the stored
            // mode value is 1.
            if (ByteIntSetting.modelCache.isReady()) {
                if(guard >= 1983869125){
                    while(true){

                    }
                }
                boolean singleMode;
                if (ClientState3.sharedState.mode.getValue(1659342563) == 1) {
                    if(guard >= 1983869125){
                        throw new IllegalStateException();
                    }
                    singleMode = true;
                } else {
                    singleMode = false;
                }
                LoadTask.start(singleMode, 2082932361);
            }

            // The world is flushed and its environment flagged, then the client is marked
            // login-complete and not login-ready, and the cached image is cleared.
            client.world.flushAll((byte)65);
            client.world.getEnvironment(1074205118).flagReset((byte)-34);
            client.loginReady = false;
            client.loginComplete = true;
            ImageCache.image = null;
            ByteIntSetting.modelCache.setScale(0.0F, 1.0F);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vz.fp(" + ')');
        }
    }

    /**
     * Scans the active indices in order for the first player other than localPlayer whose name
     * equals targetName ignoring case, and sends it a packet of the type chosen by mode, holding a
     * zero byte and the player's index as a short. Only modes 1, 4, 5, 6, 7 and 9 pick a type.
     * When no player matches, report code 4 is raised with a message text followed by the name.
     */
    public static void sendToPlayerByName(int mode, String targetName, short code) {
        try {
            int count = PlayerSync.activeCount * -613118529;
            int[] order = PlayerSync.activeIndices;
            boolean found = false;
            for (int i = 0; i < count; ++i) {
                if(code == 510){
                    throw new IllegalStateException();
                }
                // Entries are looked up in client.npcs by active index, and null slots are
                // skipped.
                SlotContext player = client.npcs[order[i]];
                if(null != player){
                    if(code == 510){
                        return;
                    }
                    if(ClientHolder.localPlayer != player){
                        if(code == 510){
                            throw new IllegalStateException();
                        }
                        // Null names never match, and the loop stops at the first match, so with
                        // duplicate names only the earliest player in the order is reached.
                        if (null != player.name && player.name.equalsIgnoreCase(targetName)) {

                            ObjectTypeTable type = null;
                            if (mode == 1) {
                                if(code == 510){
                                    throw new IllegalStateException();
                                }
                                type = ConnectionInfo.TYPE_AF;
                            } else if (mode == 4) {
                                type = ConnectionInfo.TYPE_AN;
                            } else if (5 == mode) {
                                type = ConnectionInfo.TYPE_CD;
                            } else if (mode == 6) {
                                if(code == 510){
                                    while(true){

                                    }
                                }
                                type = ConnectionInfo.TYPE_AA;
                            } else if (mode == 7) {
                                if(code == 510){
                                    throw new IllegalStateException();
                                }
                                type = ConnectionInfo.TYPE_BH;
                            } else if (mode == 9) {
                                if(code == 510){
                                    return;
                                }
                                type = ConnectionInfo.TYPE_BL;
                            }

                            if (type != null) {
                                if(code == 510){
                                    throw new IllegalStateException();
                                }
                                Packet packet = PacketFactory.create(type, client.gameConnection.cipher, -501664727);
                                packet.body.writeByte(0, (byte)70);
                                packet.body.writeShort(order[i], (byte)-77);
                                client.gameConnection.send(packet, 1037650037);
                            }

                            // found is set even when the mode chose no packet type, so the
                            // not-found report appears only when no player matched the name.
                            found = true;
                            break;
                        }
                    }
                }
            }

            if (!found) {
                ModelGroup.reportError(4, Walker.messages.get(ClientUtils.renderer, -2043890058) + targetName, -1848373599);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vz.kv(" + ')');
        }
    }

    /**
     * Script op that pops two ints and pushes one string: the text of the chosen entry in
     * Tables2.scriptTable, or an empty string when the table slot or the entry text is null.
     */
    static final void pushCacheString(ScriptState state, int guard) {
        try {
            // The int stack pointer moves back past two values, which are then read from the new
            // top: first the table index, then the entry index above it.
            state.intStackPointer -= 1913051370;
            int componentId = state.intStack[-1511128099 * state.intStackPointer];
            int entryIndex = state.intStack[state.intStackPointer * -1511128099 + 1];
            if (null == Tables2.scriptTable[componentId]) {
                if(guard == 34820){
                    while(true){

                    }
                }
                // A missing table slot pushes an empty string instead of failing, so the string
                // stack always grows by exactly one.
                state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = "";
            } else {
                // An entryIndex outside entries throws here, and the catch below rewraps it with
                // this method's label.
                String text = Tables2.scriptTable[componentId].entries[entryIndex].text;
                if (text == null) {
                    state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = "";
                } else {
                    state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = text;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vz.amk(" + ')');
        }
    }
}
