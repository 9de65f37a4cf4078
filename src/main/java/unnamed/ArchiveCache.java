/*
 * Caches PropertyReader objects decoded from archive files, keyed by file id, in a 64-bucket
 * HashTable. A lookup first checks the table under the cache lock. On a miss it reads the raw
 * bytes under the archive's own lock, decodes them into a new PropertyReader, and stores the
 * result under the cache lock again. The two locks are taken one after the other and never nested.
 * The remaining instance methods only clear, flush or trim the table, each while holding the cache
 * lock.
 */
package unnamed;

public class ArchiveCache implements FileSource {
    /**
     * Also the lock object for every table access in this class, so any new code touching the
     * table must synchronize on it too.
     */
    HashTable cache = new HashTable(64);

    /**
     * Also serves as the lock for raw reads, so archive reads made through this class run one at a
     * time.
     */
    final Archive store;

    /**
     * Taken from the archive for the active encoding's id when the cache is built; this class does
     * not change it afterwards.
     */
    public int fileCount;

    public void clear(byte b) {
        try {
            synchronized (cache) {
                cache.flushInactive(1095005445);
            }
        } catch (RuntimeException e) {
            // Runtime failures are handed to ExceptionWrapper with a short method tag, and
            // whatever it returns is thrown in their place.
            throw ExceptionWrapper.wrapException(e, "iw.o(" + ')');
        }
    }

    public void evictAll(int i) {
        try {
            synchronized (cache) {
                cache.clearTable(1148925631);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iw.e(" + ')');
        }
    }

    public void invalidate(int i, int flags) {
        try {
            synchronized (cache) {
                cache.trimExpired(i, 1638968580);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iw.r(" + ')');
        }
    }

    public ArchiveCache(LoadMode loadMode, ClientConfig config, Archive store) {
        try {
            this.store = store;
            // A null archive is accepted here and leaves fileCount at zero, but lookups need a
            // non-null archive because they lock on it.
            if (null != this.store) {
                this.fileCount = 1690111623 * this.store.getFileCount(422155037 * Encoding.active.id, -25306083);
            } else {
                this.fileCount = 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iw.<init>(" + ')');
        }
    }

    /**
     * A cache hit returns the same instance that earlier callers received; only a miss reaches the
     * archive.
     */
    public PropertyReader getFile(int fileId, byte flags) {
        try {
            synchronized (cache) {
                PropertyReader cached = (PropertyReader)cache.getByKey(fileId);
                if (null != cached) {
                    return cached;
                }
            }
            // The cache lock is released before the archive read, so two threads missing on the
            // same id may both read and decode it.
            byte[] bytes;
            synchronized (store) {
                bytes = store.readFileRaw(422155037 * Encoding.active.id, fileId, (short)5728);
            }
            PropertyReader result = new PropertyReader();
            // A missing file (null bytes) still yields an empty PropertyReader, and that empty
            // reader is cached, so later lookups for the id skip the archive.
            if (null != bytes) {
                result.readAllFields(new Buffer(bytes), (byte)-127);
            }
            synchronized (cache) {
                cache.put(result, fileId);
            }
            return result;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iw.h(" + ')');
        }
    }

    /**
     * Follows getFile's path without the exception wrapping; readFile does the same, and they
     * differ only in the constants passed to readFileRaw and readAllFields.
     */
    public PropertyReader fetchFile(int fileId) {
        synchronized (cache) {
            PropertyReader cached = (PropertyReader)cache.getByKey(fileId);
            if (null != cached) {
                return cached;
            }
        }
        byte[] bytes;
        synchronized (store) {
            bytes = store.readFileRaw(422155037 * Encoding.active.id, fileId, (short)-1454);
        }
        PropertyReader result = new PropertyReader();
        if (null != bytes) {
            result.readAllFields(new Buffer(bytes), (byte)-41);
        }
        synchronized (cache) {
            cache.put(result, fileId);
        }
        return result;
    }

    public PropertyReader readFile(int fileId) {
        synchronized (cache) {
            PropertyReader cached = (PropertyReader)cache.getByKey(fileId);
            if (null != cached) {
                return cached;
            }
        }
        byte[] bytes;
        synchronized (store) {
            bytes = store.readFileRaw(422155037 * Encoding.active.id, fileId, (short)-13985);
        }
        PropertyReader result = new PropertyReader();
        if (null != bytes) {
            result.readAllFields(new Buffer(bytes), (byte)-34);
        }
        synchronized (cache) {
            cache.put(result, fileId);
        }
        return result;
    }

    /**
     * flush and compact both call clearTable, as evictAll does; reset and purge make the same
     * flushInactive call as clear.
     */
    public void flush() {
        synchronized (cache) {
            cache.clearTable(1148925631);
        }
    }

    public void compact() {
        synchronized (cache) {
            cache.clearTable(1148925631);
        }
    }

    /**
     * evict, touch, releaseEntry, discard and drop each pass their argument to trimExpired, as
     * invalidate does, differing only in the second argument.
     */
    public void evict(int i) {
        synchronized (cache) {
            cache.trimExpired(i, -640328405);
        }
    }

    public void reset() {
        synchronized (cache) {
            cache.flushInactive(1095005445);
        }
    }

    public void touch(int i) {
        synchronized (cache) {
            cache.trimExpired(i, -341294224);
        }
    }

    public void releaseEntry(int i) {
        synchronized (cache) {
            cache.trimExpired(i, -550166829);
        }
    }

    public void discard(int i) {
        synchronized (cache) {
            cache.trimExpired(i, 392029137);
        }
    }

    public void purge() {
        synchronized (cache) {
            cache.flushInactive(1095005445);
        }
    }

    public void drop(int i) {
        synchronized (cache) {
            cache.trimExpired(i, 178933184);
        }
    }

    static final void pushStatValue(ScriptState state, byte flags) {
        try {
            // Writes a value derived from LoginHandler.worldTypeB into the script's int stack at
            // the slot given by the adjusted intStackPointer.
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = -1047078207 * LoginHandler.worldTypeB;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iw.ahj(" + ')');
        }
    }

    public static void setTrack(int trackId, int value) {
        try {
            // Forwards trackId to SceneLoader.initArrays, wrapping runtime failures like the other
            // methods.
            SceneLoader.initArrays(trackId, 1180629617);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iw.e(" + ')');
        }
    }

    /**
     * Group id of "headicons_pk" in the display archive, stored as id * 427020999.
     */
    static int headIconsPkGroup;
}
