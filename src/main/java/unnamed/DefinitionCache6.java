/*
 * Loads ObjectDefinition6 records by id from archive, decodes them and keeps them in primaryCache.
 * secondaryCache holds the RasterCanvas images those definitions build from extraArchive, and each
 * definition gets this cache as owner so it can reach both. The evict, clear and flush methods
 * lock the two tables one after the other, never together, and forward to HashTable trimExpired,
 * clearTable or flushInactive. The reset methods swap in new empty tables without taking a lock. A
 * mask-table picker and an int-stack push sit alongside as static helpers.
 */
package unnamed;

public class DefinitionCache6 {

    /**
     * Definitions keyed by int id; every lookup and insertion in this class holds this table's
     * lock.
     */
    HashTable primaryCache;
    /**
     * Images keyed by the long that ObjectDefinition6 packs; its methods read and write this table
     * without taking these locks.
     */
    HashTable secondaryCache;

    public static final int PRIMARY_CAPACITY = 64;
    public static final int SECONDARY_CAPACITY = 64;

    /**
     * extraArchive supplies the sprite files that ObjectDefinition6 turns into images, and archive
     * supplies the definition bytes for getDefinition and loadDefinition.
     */
    final Archive extraArchive;
    final Archive archive;

    public static int instanceCount;


    /**
     * evict, discard and removeEntry all pass id to trimExpired on both tables, primary first.
     */
    public void evict(int id) {
        synchronized (primaryCache) {
            primaryCache.trimExpired(id, -32878701);
        }
        synchronized (secondaryCache) {
            secondaryCache.trimExpired(id, -83984197);
        }
    }

    public void discard(int id) {
        synchronized (primaryCache) {
            primaryCache.trimExpired(id, 176640843);
        }
        synchronized (secondaryCache) {
            secondaryCache.trimExpired(id, 2070713123);
        }
    }

    /**
     * Replaces both tables with new empty ones of the given capacities, dropping every cached
     * definition and image; initCaches and reinitCaches do the same.
     */
    public void resetCaches(int primaryCapacity, int secondaryCapacity, int spare) {
        try {
            primaryCache = new HashTable(primaryCapacity);
            secondaryCache = new HashTable(secondaryCapacity);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ux.e(" + ')');
        }
    }

    /**
     * Empties both tables outright, as clearCaches, clearAllCaches and flushCaches do.
     */
    public void clearCachesFor(int id) {
        try {
            synchronized (primaryCache) {
                primaryCache.clearTable(1148925631);
            }
            synchronized (secondaryCache) {
                secondaryCache.clearTable(1148925631);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ux.r(" + ')');
        }
    }

    public void removeEntry(int id, int spare) {
        try {
            synchronized (primaryCache) {
                primaryCache.trimExpired(id, 1327885564);
            }
            synchronized (secondaryCache) {
                secondaryCache.trimExpired(id, 777797148);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ux.o(" + ')');
        }
    }

    /**
     * Calls flushInactive on both tables, as flushAllCaches does.
     */
    public void flushEntry(int id) {
        try {
            synchronized (primaryCache) {
                primaryCache.flushInactive(1095005445);
            }
            synchronized (secondaryCache) {
                secondaryCache.flushInactive(1095005445);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ux.v(" + ')');
        }
    }

    /**
     * On a primary miss, reads the raw file for id from the definition index group of archive,
     * under the archive's lock, and decodes it into a new definition owned by this cache. A
     * missing file still yields a default definition that is cached like a decoded one, so later
     * calls return it without reading again. The lookup and the insertion use separate locked
     * blocks, so two threads that miss at once each build their own copy.
     */
    public ObjectDefinition6 getDefinition(int id) {
        ObjectDefinition6 cached;
        synchronized (primaryCache) {
            cached = (ObjectDefinition6) primaryCache.getByKey(id);
        }
        if (null != cached)
            return cached;
        byte[] bytes;
        synchronized (archive) {
            bytes = archive.readFileRaw(Settings2.definitionIndex.id * 422155037, id, (short) 13334);
        }
        ObjectDefinition6 created = new ObjectDefinition6();
        created.owner = this;
        if (bytes != null)
            created.decodeBody(new Buffer(bytes), (short) 18434);
        synchronized (primaryCache) {
            primaryCache.put(created, id);
        }
        return created;
    }

    public void initCaches(int primaryCapacity, int secondaryCapacity) {
        primaryCache = new HashTable(primaryCapacity);
        secondaryCache = new HashTable(secondaryCapacity);
    }

    public void reinitCaches(int primaryCapacity, int secondaryCapacity) {
        primaryCache = new HashTable(primaryCapacity);
        secondaryCache = new HashTable(secondaryCapacity);
    }

    public void clearCaches() {
        synchronized (primaryCache) {
            primaryCache.clearTable(1148925631);
        }
        synchronized (secondaryCache) {
            secondaryCache.clearTable(1148925631);
        }
    }

    public void clearAllCaches() {
        synchronized (primaryCache) {
            primaryCache.clearTable(1148925631);
        }
        synchronized (secondaryCache) {
            secondaryCache.clearTable(1148925631);
        }
    }

    public void flushCaches() {
        synchronized (primaryCache) {
            primaryCache.clearTable(1148925631);
        }
        synchronized (secondaryCache) {
            secondaryCache.clearTable(1148925631);
        }
    }

    public void flushAllCaches() {
        synchronized (primaryCache) {
            primaryCache.flushInactive(1095005445);
        }
        synchronized (secondaryCache) {
            secondaryCache.flushInactive(1095005445);
        }
    }

    /**
     * loadDefinition under the name the map-scene drawing code calls it by.
     */
    public ObjectDefinition6 getDefinition(int id, short flag) {
        return loadDefinition(id, flag);
    }

    /**
     * Same lookup as getDefinition(int), except that flag must be -32768: any other value throws
     * on a cache hit or when file bytes are found.
     */
    public ObjectDefinition6 loadDefinition(int id, short flag) {
        try {
            ObjectDefinition6 cached;
            synchronized (primaryCache) {
                cached = (ObjectDefinition6) primaryCache.getByKey(id);
            }
            if (null != cached) {
                if (flag != -32768)
                    throw new IllegalStateException();
                return cached;
            }
            byte[] bytes;
            synchronized (archive) {
                bytes = archive.readFileRaw(Settings2.definitionIndex.id * 422155037, id, (short) -1195);
            }
            ObjectDefinition6 created = new ObjectDefinition6();
            created.owner = this;
            if (bytes != null) {
                if (flag != -32768)
                    throw new IllegalStateException();
                created.decodeBody(new Buffer(bytes), (short) 14671);
            }
            synchronized (primaryCache) {
                primaryCache.put(created, id);
            }
            return created;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ux.h(" + ')');
        }
    }

    public DefinitionCache6(LoadMode canvas3D, ClientConfig collatorRules, Archive archive, Archive extraArchive) {
        try {
            primaryCache = new HashTable(PRIMARY_CAPACITY);
            secondaryCache = new HashTable(SECONDARY_CAPACITY);
            this.archive = archive;
            this.extraArchive = extraArchive;
            this.archive.getFileCount(Settings2.definitionIndex.id * 422155037, -1905503134);
            Math.random();
            Math.random();
            Math.random();
            Math.random();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ux.<init>(" + ')');
        }
    }

    /**
     * CODE_1 and CODE_3 select altBitMasks and any other code selects bitMasks. Masking
     * with 3 keeps any slot, negative ones included, in 0..3: slot 6 gives index 2 and slot -1
     * gives index 3.
     */
    static int pickTable(int code, int slot, int guard) {
        try {
            if (code != Viewport2.CODE_1.code * -705657309) {
                if (code != Viewport2.CODE_3.code * -705657309)
                    return LocEntity.bitMasks[slot & 3];
                if (guard == -1761325429) {
                    while (true) {}
                }
            }
            return LocEntity.altBitMasks[slot & 3];
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ux.bb(" + ')');
        }
    }

    /**
     * Pushes the result of ObjectValueResolver.getBuildRevision onto the int stack with the same
     * pointer step as ClientUtil.pushGameTime.
     */
    static final void pushDefaultValue(ScriptState state, short flag) {
        try {
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ObjectValueResolver.getBuildRevision((byte) -71);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ux.akv(" + ')');
        }
    }

    /**
     * Ages both caches with maxAge, as removeEntry.
     */
    public void setMode(int maxAge, int spare) {
        this.removeEntry(maxAge, spare);
    }

    /**
     * The archives GameLoader opens for ArchiveId.DATA and ArchiveId.FALLBACK_DATA.
     */
    public static Archive dataArchive;

    public static Archive fallback;
}
