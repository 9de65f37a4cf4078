/*
 * Keeps decoded EntityDefinition3 entries keyed by group. Each getter first looks the group up in
 * memCache. On a miss it reads the bytes from the data archive while holding that archive's lock,
 * decodes them and puts the result back into memCache. Eviction, clearing and flushing always act
 * on memCache first and then smallCache, with each table locked in its own block so no method here
 * holds both locks at once. The static helpers are a script operation that tests a string against
 * a value table, a routine that draws and drains the event queue (directly or through a lazily
 * built offscreen context), and a fixed list of Type constants.
 */
package unnamed;

import java.awt.Canvas;

/**
 * Caches entries decoded from an [Archive].
 */
public class FileCache {
    /**
     * Shared sprite archive passed to RenderContext.create in drawEntities.
     */
    public static Archive spriteLoader;

    /** The small font built on Sprites.offscreen for the counts drawn on deferred item sprites. */
    static LayerBase offscreenFont;

    /**
     * Primary table, created with 64 by the constructor; every getter reads and writes it only
     * inside a block synchronized on it.
     */
    final HashTable memCache;
    /**
     * Created with 2 by the constructor; every eviction, clear and flush here touches it right
     * after memCache, under its own lock.
     */
    final HashTable smallCache;

    /**
     * Source of raw entry bytes; getFile calls on it are serialized by locking on the archive
     * itself, and the constructor prefetches it.
     */
    final Archive archive;
    final Archive indexArchive;

    /**
     * Returns the entry for [group], decoding it from [archive] and caching it on a miss.
     */
    public EntityDefinition3 getFileLarge(int group) {
        EntityDefinition3 file;
        // The lock is held only for the lookup, so the slow archive read below runs without
        // blocking other readers of the table.
        synchronized (this.memCache) {
            file = (EntityDefinition3) this.memCache.getByKey(group);
        }

        if (null != file) {
            return file;
        }

        byte[] loaded;
        synchronized (this.archive) {
            // The first argument is derived from the current Settings2 id, the same expression the
            // constructor prefetched with.
            loaded = this.archive.getFile(Settings2.current.id * 422155037, group, (short) -17947);
        }

        // A missing or empty load still yields a cached, unread EntityDefinition3, so later calls return
        // that empty entry instead of retrying the load.
        file = new EntityDefinition3();
        // Gives the new entry a link back to the cache that owns it; this is set before decode
        // runs.
        file.cacheStore = this;
        if (null != loaded) {
            file.decode(new Buffer(loaded), (byte) -1);
        }

        synchronized (this.memCache) {
            // The entry is stored under the bare group key, so the next call for this group
            // returns this same object without touching the archive.
            this.memCache.put(file, group);
        }

        return file;
    }

    /**
     * Removes the entry for [group] from [memCache] and [smallCache].
     */
    public void evictFromBoth(int group) {
        synchronized (this.memCache) {
            // Drops the group's entry from memCache, so the next getter call for that group
            // reloads and decodes it from the archive.
            this.memCache.trimExpired(group, 337564213);
        }
        synchronized (this.smallCache) {
            this.smallCache.trimExpired(group, 1625795986);
        }
    }

    /**
     * Returns the entry for [group], decoding it from [archive] and caching it on a miss.
     */
    public EntityDefinition3 getFileSmall(int group) {
        // Same read-through path as getFileLarge; only the short passed to getFile differs.
        // Because all getters share memCache and key only by group, the first getter to load a
        // group decides the object that all of them return.
        EntityDefinition3 file;
        synchronized (this.memCache) {
            file = (EntityDefinition3) this.memCache.getByKey(group);
        }

        if (null != file) {
            return file;
        }

        byte[] loaded;
        synchronized (this.archive) {
            loaded = this.archive.getFile((((422155037 * Settings2.current.id))), group, (short) -2146);
        }

        file = new EntityDefinition3();
        file.cacheStore = this;
        if (null != loaded) {
            file.decode(new Buffer(loaded), (byte) -1);
        }

        synchronized (this.memCache) {
            this.memCache.put(file, group);
        }

        return file;
    }

    /**
     * Evict [group] from [memCache] and [smallCache].
     */
    public void evictEntry(int group, byte signature) {
        try {
            synchronized (this.memCache) {
                // Same removal as evictFromBoth, with any RuntimeException rewrapped under a
                // method tag; signature is not read.
                this.memCache.trimExpired(group, 330366611);
            }

            synchronized (this.smallCache) {
                this.smallCache.trimExpired(group, 871164488);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ut.r(" + ')');
        }
    }

    /**
     * Clears [memCache] and [smallCache].
     */
    public void clearCaches(int check) {
        try {
            synchronized (this.memCache) {
                // Empties memCache completely, so every group is reloaded from the archive on its
                // next request.
                this.memCache.clearTable(1148925631);
            }

            synchronized (this.smallCache) {
                this.smallCache.clearTable(1148925631);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ut.e(" + ')');
        }
    }

    /**
     * Returns the entry for [group], decoding it from [archive] and caching it on a miss.
     */
    public EntityDefinition3 getFileNamed(int group) {
        // Identical read-through logic to the other getters, differing only in the short given to
        // getFile.
        EntityDefinition3 file;
        synchronized (this.memCache) {
            file = (EntityDefinition3) this.memCache.getByKey(group);
        }

        if (null != file) {
            return file;
        }

        byte[] loaded;
        synchronized (this.archive) {
            loaded = this.archive.getFile((((422155037 * Settings2.current.id))), group, (short) 6828);
        }

        file = new EntityDefinition3();
        file.cacheStore = this;
        if (null != loaded) {
            file.decode(new Buffer(loaded), (byte) -1);
        }

        synchronized (this.memCache) {
            this.memCache.put(file, group);
        }

        return file;
    }

    /**
     * Returns the entry for [group], decoding it from [archive] and caching it on a miss.
     */
    public EntityDefinition3 getFileAlt(int group) {
        // Identical read-through logic to the other getters, differing only in the short given to
        // getFile.
        EntityDefinition3 file;
        synchronized (this.memCache) {
            file = (EntityDefinition3) this.memCache.getByKey(group);
        }

        if (null != file) {
            return file;
        }

        byte[] loaded;
        synchronized (this.archive) {
            loaded = this.archive.getFile(Settings2.current.id * 422155037, group, (short) -21280);
        }

        file = new EntityDefinition3();
        file.cacheStore = this;
        if (null != loaded) {
            file.decode(new Buffer(loaded), (byte) -1);
        }

        synchronized (this.memCache) {
            this.memCache.put(file, group);
        }

        return file;
    }

    /**
     * Flushes [memCache] and [smallCache].
     */
    public void flushBoth() {
        synchronized (this.memCache) {
            // Both tables get the same flushInactive call; unlike clearTable this is not
            // documented here as removing every entry.
            this.memCache.flushInactive(1095005445);
        }
        synchronized (this.smallCache) {
            this.smallCache.flushInactive(1095005445);
        }
    }

    /**
     * Returns the entry for [group], decoding it from [archive] and caching it on a miss.
     */
    public EntityDefinition3 getOrLoad(int group, byte check) {
        try {
            EntityDefinition3 file;
            synchronized (this.memCache) {
                file = (EntityDefinition3) this.memCache.getByKey(group);
            }

            if (null != file) {
                // Callers pass check below 1; a value of 1 or more throws here on a hit, or later
                // when a non-null load is found.
                if (check >= 1) {
                    throw new IllegalStateException();
                }

                return file;
            }

            byte[] loaded;
            synchronized (this.archive) {
                loaded = this.archive.getFile(Settings2.current.id * 422155037, group, (short) 10814);
            }

            file = new EntityDefinition3();
            file.cacheStore = this;
            if (null != loaded) {
                if (check >= 1) {
                    throw new IllegalStateException();
                }

                file.decode(new Buffer(loaded), (byte) -1);
            }

            synchronized (this.memCache) {
                this.memCache.put(file, group);
            }

            return file;
        } catch (RuntimeException ex) {
            // Any RuntimeException, including the IllegalStateException above, leaves wrapped by
            // ExceptionWrapper with a method tag.
            throw ExceptionWrapper.wrap(ex, "ut.h(" + ')');
        }
    }

    /**
     * Clears [memCache] and [smallCache].
     */
    public void resetCaches() {
        // Same two clears as clearCaches, without the exception wrapping.
        synchronized (this.memCache) {
            this.memCache.clearTable(1148925631);
        }
        synchronized (this.smallCache) {
            this.smallCache.clearTable(1148925631);
        }
    }

    /**
     * Clears [memCache] and [smallCache].
     */
    public void clearAllCaches() {
        synchronized (this.memCache) {
            this.memCache.clearTable(1148925631);
        }
        synchronized (this.smallCache) {
            this.smallCache.clearTable(1148925631);
        }
    }

    /**
     * Remove the entry from [memCache] and [smallCache].
     */
    public void removeEntry(int group) {
        synchronized (this.memCache) {
            this.memCache.trimExpired(group, 4967568);
        }
        synchronized (this.smallCache) {
            this.smallCache.trimExpired(group, 785274637);
        }
    }

    /**
     * Builds both tables before assigning the archives, then starts a prefetch, so the first
     * getter call may find its data already under way.
     */
    public FileCache(LoadMode mode, ClientConfig config, Archive data, Archive index) {
        try {
            this.memCache = new HashTable(64);
            this.smallCache = new HashTable(2);

            this.archive = data;
            this.indexArchive = index;

            // The prefetch uses the same Settings2-derived id that the getters later pass to
            // getFile.
            this.archive.prefetch(Settings2.current.id * 422155037, -562437958);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ut.<init>(" + ')');
        }
    }

    /**
     * Remove the cache entry with the given [id].
     */
    public void dropEntry(int id) {
        synchronized (this.memCache) {
            this.memCache.trimExpired(id, 1041922778);
        }
        synchronized (this.smallCache) {
            this.smallCache.trimExpired(id, 629610937);
        }
    }

    /**
     * Removes the entry for [group] from [memCache] and [smallCache].
     */
    public void discardEntry(int group) {
        synchronized (this.memCache) {
            this.memCache.trimExpired(group, -690188962);
        }
        synchronized (this.smallCache) {
            this.smallCache.trimExpired(group, -651739786);
        }
    }

    /**
     * Flushes [memCache] and [smallCache].
     */
    public void clearEntries(int id) {
        try {
            synchronized (this.memCache) {
                // Same flush as flushBoth, wrapped for exceptions; id is not read.
                this.memCache.flushInactive(1095005445);
            }

            synchronized (this.smallCache) {
                this.smallCache.flushInactive(1095005445);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ut.o(" + ')');
        }
    }

    /**
     * Pops a value-table id and a string, then pushes 1 or 0 for whether the table holds the string.
     */
    static final void execStringMatch(ScriptState state, byte check) {
        try {
            // Pops the table id from the int stack and the string from the object stack by moving
            // each pointer before indexing.
            int scriptId = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            String text = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
            // An id of -1 names no table and never reaches the lookup.
            if (scriptId == -1) {
                if (check >= 0) {
                    while (true) {
                        ;
                    }
                }

                throw new RuntimeException();
            } else {
                // Loads the IndexedValues2 definition for the id through Frame2.frameCache.
                IndexedValues2 script = Frame2.frameCache.loadDefinition(scriptId, 846613292);
                // Only a table whose escapeChar is 's' is searched; for any other table no result
                // is pushed when check is 0 or more.
                if (script.escapeChar != 's') {
                    if (check >= 0) {
                        return;
                    }

                    throw new RuntimeException();
                } else {
                    int[] stack = state.intStack;
                    // The int pointer is stepped back the other way from the earlier pop, and the
                    // slot just below it receives the result.
                    int index = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
                    int result;
                    if (script.containsValue(text, 1801052144)) {
                        if (check >= 0) {
                            return;
                        }

                        result = 1;
                    } else {
                        result = 0;
                    }

                    stack[index] = result;
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ut.vy(" + ')');
        }
    }

    /**
     * Draws every queued Loader with ClientUtil.renderer and unlinks each one after drawing it.
     * The indexBankAlt value chooses between drawing straight onto context and drawing through the
     * shared offscreen context.
     */
    static void drawEntities(RenderContext context, int check) {
        try {
            // An empty queue returns before any offscreen setup, so the offscreen context is only
            // built when there is something to draw.
            if (GameUtils.eventQueue.size() == 0) {
                if (check >= 1993162403) {
                    throw new IllegalStateException();
                }
                return;
            }

            // A value of 0 selects direct drawing, with context as both targets and
            // PingMonitor.nativeBase as the layer.
            if (ClientState3.sharedState.indexBankAlt.getValue(2136031799) == 0) {
                if (check >= 1993162403) {
                    while (true) {
                        ;
                    }
                }
                for (Loader entry = (Loader) GameUtils.eventQueue.first((byte) 1); entry != null; entry = (Loader) GameUtils.eventQueue.next(
                    (byte) -21)) {
                    if (check >= 1993162403) {
                        return;
                    }

                    ObjectLoader drawer = ClientUtil.renderer;
                    int x = -2000199407 * entry.x;
                    int y = 37079719 * entry.y;
                    int width = entry.width * -1103410791;
                    int height = -286697299 * entry.height;
                    int style = 973353407 * entry.style;
                    LayerBase layer = PingMonitor.nativeBase;
                    ModelLocation texture;
                    // Highlighted entries are drawn with the local player's appearance; the others
                    // pass null.
                    if (entry.highlighted) {
                        if (check >= 1993162403) {
                            while (true) {
                                ;
                            }
                        }

                        texture = ClientHolder.localPlayer.appearance;
                    } else {
                        texture = null;
                    }

                    drawer.buildModelUncached(context, context, x, y, width, height, false, false, style, layer, texture, 1108392281);
                    // Unlinking after drawing removes the entry from the queue, so a later call
                    // does not draw it again.
                    entry.unlinkChecked(-885011308);
                }

                // Only the direct branch sets redrawAll.
                client.redrawAll = true;
            } else {
                // The 36x32 offscreen context and its font are built together on the first
                // non-direct call and then reused through the static fields.
                if (Sprites.offscreen == null) {
                    Canvas canvas = new Canvas();
                    canvas.setSize(36, 32);
                    Sprites.offscreen = RenderContext.create(
                        0, canvas, Fonts.fontSet, spriteLoader, 0);
                    offscreenFont = Sprites.offscreen
                        .createProgram(LocKey.loadArchiveEntry(DualCache.sharedLoader, ClientHolder2.p11Group * -625727479, 0, 1150907918),
                            SpriteDecoder.loadSprites(
                                ColourStateTask.sharedFlags, -625727479 * ClientHolder2.p11Group, 0),
                            true);
                }

                for (Loader entry = (Loader) GameUtils.eventQueue.first((byte) 1);
                     null != entry; entry = (Loader) GameUtils.eventQueue.next((byte) 35)) {
                    if (check >= 1993162403) {
                        throw new IllegalStateException();
                    }

                    ObjectLoader drawer = ClientUtil.renderer;
                    // Unlike the direct branch, the offscreen context is the first target here and
                    // context only the second.
                    RenderContext offscreen = Sprites.offscreen;
                    int x = entry.x * -2000199407;
                    int y = 37079719 * entry.y;
                    int width = entry.width * -1103410791;
                    int height = entry.height * -286697299;
                    int style = 973353407 * entry.style;
                    LayerBase layer = offscreenFont;
                    ModelLocation texture;
                    if (entry.highlighted) {
                        if (check >= 1993162403) {
                            throw new IllegalStateException();
                        }

                        texture = ClientHolder.localPlayer.appearance;
                    } else {
                        texture = null;
                    }

                    drawer.buildModelUncached(
                        offscreen, context, x, y, width, height, false, false, style, layer, texture, 1108392281);
                    entry.unlinkChecked(-885011308);
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ut.e(" + ')');
        }
    }

    /**
     * Builds a fresh array on every call, holding fourteen constants in FIRST to FOURTEENTH order,
     * so a caller may change it without affecting others.
     */
    static Type[] getTypes(byte check) {
        try {
            return new Type[]{Type.FIRST, Type.SECOND, Type.THIRD, Type.FOURTH, Type.FIFTH, Type.SIXTH, Type.SEVENTH, Type.EIGHTH, Type.NINTH, Type.TENTH, Type.ELEVENTH, Type.TWELFTH, Type.THIRTEENTH, Type.FOURTEENTH};
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ut.h(" + ')');
        }
    }

    /**
     * The archive NoiseTerrain's loading steps open for ConfigKeys.FILES.
     */
    public static Archive fileArchive;
}
