package unnamed;

/**
 * File cache implementation for model group loading and caching.
 * Wraps the data archive with an in-memory hash table cache.
 */
public class FileCache2 implements FileSource {

    /**
     * Second archive passed to the constructor.
     */
    final Archive indexStore;

    /**
     * Archive for file data.
     */
    final Archive dataStore;

    /**
     * Cache of loaded model groups by file ID.
     */
    final HashTable cache;

    static Archive sharedStore;

    static int instanceCount;

    /**
     * The start-up builds this cache over one archive only; the second archive is never read, so
     * it is left unset.
     */
    public FileCache2(LoadMode canvas, ClientConfig renderContext, Archive dataArchive) {
        this(canvas, renderContext, dataArchive, null);
    }

    /**
     * Initialize the file cache with its archives.
     *
     * @param canvas unused here
     * @param renderContext unused here
     * @param dataArchive the archive containing file data
     * @param indexArchive a second archive, kept but not read here
     */
    public FileCache2(LoadMode canvas, ClientConfig renderContext,
                      Archive dataArchive, Archive indexArchive) {
        try {
            // Entries are keyed by file id and hold ModelGroup values.
            this.cache = new HashTable(64);
            this.dataStore = dataArchive;
            this.indexStore = indexArchive;

            // Result is not used
            this.dataStore.getFileCount(
                Encoding.registry2.id * 422155037,
                -327326148);
        } catch (RuntimeException e1) {
            throw ExceptionWrapper.wrap(e1, new StringBuilder().append("fs.<init>(").append(')').toString());
        }
    }

    /**
     * Load a model group by file ID.
     * Checks cache first; if not present, loads from data archive.
     *
     * @param fileId the file ID to load
     * @return the loaded or cached model group
     */
    public ModelGroup load(int fileId) {
        ModelGroup group;

        // Only one lock is held at a time: cache for the lookup and the insert, dataStore for the
        // archive read. Two callers that miss on the same id can both read, build a group and call
        // put.
        synchronized (cache) {
            group = (ModelGroup) cache.getByKey(fileId);
            if (group != null) {
                return group;
            }
        }

        byte[] data;
        synchronized (dataStore) {
            data = dataStore.readFileRaw(
                Encoding.registry2.id * 422155037,
                fileId,
                (short) 1793);
        }

        group = new ModelGroup();
        // Set before readLoop, so the group refers back to this cache while it parses.
        group.cacheRef = this;

        // A null read still yields an empty group, and that group is cached, so later calls for
        // the same id return it without reading again.
        if (data != null) {
            group.readLoop(new Buffer(data), (byte) -58);
        }

        synchronized (cache) {
            cache.put(group, fileId);
        }

        return group;
    }

    /**
     * Obtain a model group by file ID.
     * Same as load but with different internal flags.
     *
     * @param fileId the file ID to obtain
     * @return the loaded or cached model group
     */
    public ModelGroup obtain(int fileId) {
        // Same steps as load. Only the flag values passed on differ.
        ModelGroup group;

        synchronized (cache) {
            group = (ModelGroup) cache.getByKey(fileId);
            if (group != null) {
                return group;
            }
        }

        byte[] data;
        synchronized (dataStore) {
            data = dataStore.readFileRaw(
                Encoding.registry2.id * 422155037,
                fileId,
                (short) 17522);
        }

        group = new ModelGroup();
        group.cacheRef = this;

        if (data != null) {
            group.readLoop(new Buffer(data), (byte) -22);
        }

        synchronized (cache) {
            cache.put(group, fileId);
        }

        return group;
    }

    /**
     * Fetch a model group (same as load with different internal flags).
     *
     * @param fileId the file ID to fetch
     * @param mode a mode parameter
     * @return the loaded or cached model group
     */
    public ModelGroup fetch(int fileId, int mode) {
        // mode is not read. Any runtime failure comes out wrapped by ErrorReporter.
        try {
            ModelGroup group;

            synchronized (cache) {
                group = (ModelGroup) cache.getByKey(fileId);
                if (group != null) {
                    return group;
                }
            }

            byte[] data;
            synchronized (dataStore) {
                data = dataStore.readFileRaw(
                    Encoding.registry2.id * 422155037,
                    fileId,
                    (short) -25427);
            }

            group = new ModelGroup();
            group.cacheRef = this;

            if (data != null) {
                group.readLoop(new Buffer(data), (byte) -18);
            }

            synchronized (cache) {
                cache.put(group, fileId);
            }

            return group;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fs.h(").append(')').toString());
        }
    }

    /**
     * Get a model group, loading and caching it if not already cached.
     *
     * @param fileId the file ID to peek
     * @return the loaded or cached model group
     */
    public ModelGroup peek(int fileId) {
        // Same steps as load, so a miss reads and caches the group.
        ModelGroup group;

        synchronized (cache) {
            group = (ModelGroup) cache.getByKey(fileId);
            if (group != null) {
                return group;
            }
        }

        byte[] data;
        synchronized (dataStore) {
            data = dataStore.readFileRaw(
                Encoding.registry2.id * 422155037,
                fileId,
                (short) -20876);
        }

        group = new ModelGroup();
        group.cacheRef = this;

        if (data != null) {
            group.readLoop(new Buffer(data), (byte) -91);
        }

        synchronized (cache) {
            cache.put(group, fileId);
        }

        return group;
    }

    /**
     * Calls trimExpired on the cache with the given value.
     *
     * @param fileId the value passed to trimExpired
     */
    public void remove(int fileId) {
        synchronized (cache) {
            cache.trimExpired(fileId, 213953726);
        }
    }

    /**
     * Calls trimExpired on the cache with the given value.
     *
     * @param fileId the value passed to trimExpired
     */
    public void evict(int fileId) {
        synchronized (cache) {
            cache.trimExpired(fileId, -777387941);
        }
    }

    /**
     * Calls trimExpired on the cache with the given value.
     *
     * @param fileId the value passed to trimExpired
     * @param mode a mode parameter
     */
    public void evictEntry(int fileId, int mode) {
        try {
            synchronized (cache) {
                cache.trimExpired(fileId, 1247804442);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fs.r(").append(')').toString());
        }
    }

    /**
     * Clear the entire cache; the argument is not used.
     *
     * @param fileId unused
     */
    public void clearEntry(int fileId) {
        try {
            synchronized (cache) {
                // The whole table is cleared whatever fileId is.
                cache.clearTable(1148925631);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fs.e(").append(')').toString());
        }
    }

    /**
     * Clear the entire cache.
     */
    public void clearCache() {
        synchronized (cache) {
            cache.clearTable(1148925631);
        }
    }

    /**
     * Calls flushInactive on the cache.
     *
     * @param flushMode unused
     */
    public void flush(byte flushMode) {
        try {
            synchronized (cache) {
                cache.flushInactive(1095005445);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fs.o(").append(')').toString());
        }
    }

    /**
     * Checks the requirement set with RecordReader.passesFilter.
     *
     * @param requirement the requirement set to check
     * @param flags unused
     * @return the result of the filter
     */
    static boolean isValid(RequirementCheck requirement, int flags) {
        try {
            // The second argument to passesFilter is always null here.
            return RecordReader.passesFilter(requirement, null, -1960498492);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fs.o(").append(')').toString());
        }
    }

    public void clear(int guard) {
        this.clearCache();
    }

    /**
     * Ages the cached entries with maxAge, as evictEntry.
     */
    public void reset(int maxAge, int guard) {
        this.evictEntry(maxAge, guard);
    }

    /**
     * Length of the login reply payload being read, stored as length * 1965230739.
     */
    static int payloadSize;
}
