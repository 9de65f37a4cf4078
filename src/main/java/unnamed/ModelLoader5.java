/*
 * Loads decoded ConfigReader entries by id from an Archive through a shared HashTable cache, and
 * turns them into ScaleTable objects. Every loadModel variant follows the same path: look up the
 * id under the cache lock, and on a miss read raw bytes under the archive lock. It then decodes
 * them into a new ConfigReader and stores the result in the cache under the id. The build methods
 * load an entry through loadModelChecked and resolve each referenced value through a
 * ResourceStore. The cache and archive locks are taken separately and never nested, and every load
 * call reads Settings2.current, so that must be set first. Two static script operations work on a
 * ScriptState int stack.
 */
package unnamed;

/**
 * Loads decoded {@code ConfigReader} entries by id from an {@code Archive}
 * and keeps them in a hash table cache.
 *
 * <p>Also builds {@code ScaleTable} objects from a cached entry and the
 * definitions it references.
 */
public class ModelLoader5 {
    static int lastIndex;
    /** Archive the entries are read from. */
    final Archive archive;
    /** Cache of decoded entries keyed by id. */
    final HashTable cache;
    static int counter;

    /**
     * Returns the cached entry if there is one; otherwise it reads and decodes the entry and
     * caches it. The lookup and the insert use separate critical sections, so two threads that
     * both miss on one id can each read and decode it.
     */
    ConfigReader loadModel(int id) {
        ConfigReader cached;
        synchronized (this.cache) {
            cached = (ConfigReader) this.cache.getByKey(id);
        }
        if (null != cached) {
            return cached;
        } else {
            byte[] data;
            // Archive reads are serialised on the archive object, so one read never overlaps
            // another, while cache lookups by other threads can still go ahead.
            synchronized (this.archive) {
                data = this.archive.readFileRaw(Settings2.current.id * 422155037, id, (short) 9620);
            }
            ConfigReader locationType = new ConfigReader();
            // A missing file gives an empty, undecoded ConfigReader. That object is still cached,
            // so later calls for the same id return it without touching the archive again.
            if (null != data) {
                locationType.decodeAll(new Buffer(data), 2100257077);
            }
            // The return is inside the block, but the lock is released as the method exits, so
            // callers get the same object that was stored.
            synchronized (this.cache) {
                this.cache.put(locationType, id);
                return locationType;
            }
        }
    }

    /**
     * Same cache-then-archive path as loadModel. Any RuntimeException is passed to
     * ExceptionWrapper with a method tag, and what it returns is thrown. The build methods use
     * this variant.
     */
    ConfigReader loadModelChecked(int id, int flag) {
        try {
            ConfigReader cached;
            synchronized (this.cache) {
                cached = (ConfigReader) this.cache.getByKey(id);
            }
            if (null != cached) {
                return cached;
            } else {
                byte[] data;
                synchronized (this.archive) {
                    data = this.archive.readFileRaw(Settings2.current.id * 422155037, id, (short) 8941);
                }
                ConfigReader locationType = new ConfigReader();
                if (null != data) {
                    if (flag == 923403322) {
                        throw new IllegalStateException();
                    }
                    locationType.decodeAll(new Buffer(data), 2114718050);
                }
                synchronized (this.cache) {
                    this.cache.put(locationType, id);
                    return locationType;
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "nt.h(" + ')');
        }
    }

    /**
     * Trims the cache entry for the given id.
     */
    public void removeEntry(int id, int unused) {
        // Trimming takes the cache lock, so it cannot interleave with a load method's lookup or
        // insert.
        try {
            synchronized (this.cache) {
                this.cache.trimExpired(id, 1868552536);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "nt.o(" + ')');
        }
    }

    /**
     * Clears the entire cache table.
     */
    public void clearEntries(int id) {
        try {
            synchronized (this.cache) {
                // Takes the cache lock, so a load that is running finishes its insert either
                // before or after the clear, not during it. Entries inserted after the clear
                // remain.
                this.cache.clearTable(1148925631);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "nt.r(" + ')');
        }
    }

    /**
     * Same path as loadModel; only the constants passed to the archive read and decode differ.
     */
    ConfigReader loadModelS(int id) {
        ConfigReader cached;
        synchronized (this.cache) {
            cached = (ConfigReader) this.cache.getByKey(id);
        }
        if (null != cached) {
            return cached;
        } else {
            byte[] data;
            synchronized (this.archive) {
                data = this.archive.readFileRaw(Settings2.current.id * 422155037, id, (short) 18800);
            }
            ConfigReader locationType = new ConfigReader();
            if (null != data) {
                locationType.decodeAll(new Buffer(data), 2122644349);
            }
            synchronized (this.cache) {
                this.cache.put(locationType, id);
                return locationType;
            }
        }
    }

    /**
     * Flushes inactive entries from the cache.
     */
    public void removeAllEntries(int id) {
        try {
            synchronized (this.cache) {
                this.cache.flushInactive(1095005445);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "nt.v(" + ')');
        }
    }

    /**
     * The cached entry is returned from inside the lock; on a miss the lock is released before the
     * slower archive read.
     */
    ConfigReader loadModelA(int id) {
        synchronized (this.cache) {
            ConfigReader cached = (ConfigReader) this.cache.getByKey(id);
            if (null != cached) {
                return cached;
            }
        }

        byte[] data;
        synchronized (this.archive) {
            data = this.archive.readFileRaw(Settings2.current.id * 422155037, id, (short) -20755);
        }

        ConfigReader locationType = new ConfigReader();
        if (null != data) {
            locationType.decodeAll(new Buffer(data), 2122216012);
        }

        // The insert is locked by itself, and the return comes after the lock is released; the
        // result is the same as returning inside it.
        synchronized (this.cache) {
            this.cache.put(locationType, id);
        }

        return locationType;
    }

    /**
     * Clears the cache table.
     */
    public void clearCache() {
        synchronized (this.cache) {
            this.cache.clearTable(1148925631);
        }
    }

    /**
     * Same lookup, read, decode and cache steps as loadModelA, with different constants passed to
     * the read and decode.
     */
    ConfigReader loadModelN(int id) {
        synchronized (this.cache) {
            ConfigReader cached = (ConfigReader) this.cache.getByKey(id);
            if (null != cached) {
                return cached;
            }
        }

        byte[] data;
        synchronized (this.archive) {
            data = this.archive.readFileRaw(Settings2.current.id * 422155037, id, (short) -5691);
        }

        ConfigReader locationType = new ConfigReader();
        if (null != data) {
            locationType.decodeAll(new Buffer(data), 1835036940);
        }

        synchronized (this.cache) {
            this.cache.put(locationType, id);
        }

        return locationType;
    }

    /**
     * Builds a {@code ScaleTable} for the given id, resolving each
     * referenced definition from the resource store.
     */
    public ScaleTable buildLocInfo(int locId, int x, int y, int z, ResourceStore resourceStore) {
        DefinitionEntry[] entries = null;
        // The cached entry may be shared with other callers, so its values array is only read
        // here, never changed.
        ConfigReader config = this.loadModelChecked(locId, 1642666016);
        // When the entry has no values, entries stays null and the ScaleTable is built with a null
        // array.
        if (config.values != null) {
            entries = new DefinitionEntry[config.values.length];
            for (int index = 0; index < entries.length; index++) {
                // One resource lookup for each value, in order. For example, three values give
                // three getResource calls, and entries[0..2] line up with values[0..2].
                DefinitionData definition = resourceStore.getResource(config.values[index], -1546864438);
                // Each stored definition field is multiplied by its own constant before it is
                // passed on; hidden is the only field copied unchanged.
                entries[index] = new DefinitionEntry(
                        461954695 * definition.flags, definition.count * 1023835913, 1339212999 * definition.offsetX, -1497353839 * definition.offsetY,
                        -1160826589 * definition.offsetZ, 946953997 * definition.id, -1962909005 * definition.seed, definition.hidden, 1782550303 * definition.spanX,
                        425053207 * definition.spanY, -2092771247 * definition.spanZ
                );
            }
        }
        // The caller's x, y and z go through unchanged, while width, height and depth are
        // multiplied by constants in the same way as the definition fields.
        return new ScaleTable(
                config.width * -286994645, entries, -1652747073 * config.height, x, y, z, config.model, -1420168255 * config.depth
        );
    }

    /**
     * Another copy of the shared load path, differing only in the constants passed to the archive
     * and decoder.
     */
    ConfigReader loadModelZ(int id) {
        synchronized (this.cache) {
            ConfigReader cached = (ConfigReader) this.cache.getByKey(id);
            if (null != cached) {
                return cached;
            }
        }

        byte[] data;
        synchronized (this.archive) {
            data = this.archive.readFileRaw(Settings2.current.id * 422155037, id, (short) -857);
        }

        ConfigReader locationType = new ConfigReader();
        if (null != data) {
            locationType.decodeAll(new Buffer(data), 2079726983);
        }

        synchronized (this.cache) {
            this.cache.put(locationType, id);
        }

        return locationType;
    }

    /**
     * Same load path as loadModelZ; a missing file again caches an empty ConfigReader.
     */
    ConfigReader loadModelT(int id) {
        synchronized (this.cache) {
            ConfigReader cached = (ConfigReader) this.cache.getByKey(id);
            if (null != cached) {
                return cached;
            }
        }

        byte[] data;
        synchronized (this.archive) {
            data = this.archive.readFileRaw(Settings2.current.id * 422155037, id, (short) -21537);
        }

        ConfigReader locationType = new ConfigReader();
        if (null != data) {
            locationType.decodeAll(new Buffer(data), 2122743408);
        }

        synchronized (this.cache) {
            this.cache.put(locationType, id);
        }

        return locationType;
    }

    /**
     * Trims the cache entry for the given id.
     */
    public void evictItem(int id) {
        synchronized (this.cache) {
            // Locked on the cache like every other change to it.
            this.cache.trimExpired(id, -716608335);
        }
    }

    /**
     * Builds a {@code ScaleTable} for the given id.
     */
    public ScaleTable buildLocInfoCopy(int locId, int x, int y, int z, ResourceStore resourceStore) {
        DefinitionEntry[] entries = null;
        // Builds the same ScaleTable as buildLocInfo, from the same cache-backed load.
        ConfigReader config = this.loadModelChecked(locId, -1480438039);
        if (config.values != null) {
            entries = new DefinitionEntry[config.values.length];
            for (int index = 0; index < entries.length; index++) {
                DefinitionData definition = resourceStore.getResource(config.values[index], -1546864438);
                entries[index] = new DefinitionEntry(
                        461954695 * definition.flags, definition.count * 1023835913, 1339212999 * definition.offsetX, -1497353839 * definition.offsetY,
                        -1160826589 * definition.offsetZ, 946953997 * definition.id, -1962909005 * definition.seed, definition.hidden, 1782550303 * definition.spanX,
                        425053207 * definition.spanY, -2092771247 * definition.spanZ
                );
            }
        }
        return new ScaleTable(
                config.width * -286994645, entries, -1652747073 * config.height, x, y, z, config.model, -1420168255 * config.depth
        );
    }

    public ScaleTable buildLocInfoChecked(int locId, int x, int y, int z, ResourceStore resourceStore, int flag) {
        try {
            DefinitionEntry[] entries = null;
            // The loaded entry supplies the values, width, height, depth and model used below.
            ConfigReader config = this.loadModelChecked(locId, 137214256);
            if (config.values != null) {
                if (flag >= -652622041) {
                    throw new IllegalStateException();
                }
                entries = new DefinitionEntry[config.values.length];
                for (int index = 0; index < entries.length; index++) {
                    if (flag >= -652622041) {
                        while (true) {
                        }
                    }
                    DefinitionData definition = resourceStore.getResource(config.values[index], -1546864438);
                    entries[index] = new DefinitionEntry(
                            461954695 * definition.flags, definition.count * 1023835913, 1339212999 * definition.offsetX, -1497353839 * definition.offsetY,
                            -1160826589 * definition.offsetZ, 946953997 * definition.id, -1962909005 * definition.seed, definition.hidden,
                            1782550303 * definition.spanX, 425053207 * definition.spanY, -2092771247 * definition.spanZ
                    );
                }
            }
            return new ScaleTable(
                    config.width * -286994645, entries, -1652747073 * config.height, x, y, z, config.model, -1420168255 * config.depth
            );
        } catch (RuntimeException ex) {
            // Any RuntimeException from loading, resolving or building is passed through
            // ExceptionWrapper with this method's tag.
            throw ExceptionWrapper.wrapException(ex, "nt.e(" + ')');
        }
    }

    /**
     * Clears the cache table.
     */
    public void clearAll() {
        synchronized (this.cache) {
            this.cache.clearTable(1148925631);
        }
    }

    /**
     * Clears the cache table.
     */
    public void resetCache() {
        synchronized (this.cache) {
            this.cache.clearTable(1148925631);
        }
    }

    /**
     * Clears the cache table.
     */
    public void flushCache() {
        synchronized (this.cache) {
            this.cache.clearTable(1148925631);
        }
    }

    /**
     * Trims the cache entry for the given id.
     */
    public void evictNode(int id) {
        synchronized (this.cache) {
            this.cache.trimExpired(id, -229137216);
        }
    }

    public ModelLoader5(LoadMode loadMode, ClientConfig config, Archive archive) {
        try {
            // The cache must exist before any load or eviction method runs, because they all
            // synchronise on it.
            this.cache = new HashTable(16);
            this.archive = archive;
            // The archive is queried here with the current settings id, so a null archive or
            // missing settings fails at construction. The result is not kept.
            this.archive.getFileCount(422155037 * Settings2.current.id, -810495405);
        } catch (RuntimeException ex) {
            // A construction failure goes through ExceptionWrapper like the other tagged methods,
            // so callers see the wrapped exception.
            throw ExceptionWrapper.wrapException(ex, "nt.<init>(" + ')');
        }
    }

    /**
     * Trims the cache entry for the given id.
     */
    public void evictEntry(int id) {
        synchronized (this.cache) {
            this.cache.trimExpired(id, -663994603);
        }
    }

    /**
     * Flushes inactive entries from the cache.
     */
    public void removeAllNodes() {
        synchronized (this.cache) {
            // Takes the cache lock like the trim and clear methods, so it never runs during a
            // load's lookup or insert.
            this.cache.flushInactive(1095005445);
        }
    }

    /**
     * Script operation that takes two ints from the stack and leaves their sum.
     */
    static final void executeAdd(ScriptState state, int unused) {
        try {
            // The pointer is moved back before either operand is read, so the two reads below
            // index from the lowered position.
            state.intStackPointer -= 1913051370;
            int left = state.intStack[-1511128099 * state.intStackPointer];
            // The right operand sits in the slot just after the left one.
            int right = state.intStack[1 + state.intStackPointer * -1511128099];
            // The pointer is adjusted again and the sum is written below that position. Java int
            // addition wraps, so 2147483647 + 1 stores -2147483648.
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = left + right;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "nt.zi(" + ')');
        }
    }

    /**
     * Script operation that pops one int and hands a looked-up entry, a script table row, and the
     * state to TileGroup.initEntity.
     */
    static final void executeCall(ScriptState state, byte unused) {
        try {
            state.intStackPointer -= -1190957963;
            // The popped value serves as both a key and a packed index.
            int value = state.intStack[-1511128099 * state.intStackPointer];
            // The high 16 bits of value pick the scriptTable row; for example, 0x00030005 >> 16 =
            // 3. A negative value gives a negative index, and the resulting exception is wrapped
            // below.
            TileGroup.initEntity(
                    Codec.getEntry(value, -1672292683), Tables2.scriptTable[value >> 16], state, -2093178553
            );
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "nt.hj(" + ')');
        }
    }
}
