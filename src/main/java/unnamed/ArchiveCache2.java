/*
 * Caches Flags2 entries, keyed by id, that are decoded from files of one archive group selected by
 * Encoding.settings.id. Each of the four lookup methods follows the same path: check the HashTable
 * under its lock; on a miss, read the raw bytes under the archive's lock; decode them into a new
 * Flags2; then store and return it. Because the two locks are taken separately, two threads
 * missing the same id may both read and decode it. The two static methods are script helpers that
 * do not touch the cache.
 */
package unnamed;

public class ArchiveCache2 {
    final Archive archive;

    /**
     * Set once in the constructor from the group's file count.
     */
    public int version;

    final HashTable cache;

    /**
     * Uses the same miss path as getEntry; the marker argument only gates the cache-hit return.
     */
    public Flags2 loadGroup(int id, int marker) {
        try {
            Flags2 data;
            synchronized (cache) {
                data = (Flags2) cache.getByKey(id);
            }
            if (null != data) {
                if (marker <= 1034237756) {
                    throw new IllegalStateException();
                } else {
                    return data;
                }
            } else {
                byte[] raw;

                synchronized (archive) {
                    raw = archive.readFileRaw(422155037 * Encoding.settings.id, id, (short) -23142);
                }

                Flags2 entry = new Flags2();
                // A missing file still yields a default Flags2, and that default is cached, so
                // later lookups for the id hit without reading the archive again.
                if (null != raw) {
                    entry.readAllOps(new Buffer(raw), 16711680);
                }
                synchronized (cache) {
                    cache.put(entry, id);
                }
                return entry;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "uk.h(" + ')');
        }
    }

    public ArchiveCache2(LoadMode mode, ClientConfig config, Archive archive) {
        try {
            this.cache = new HashTable(64);
            this.archive = archive;
            // Reads the file count for the same group id that every lookup reads files from.
            this.version = this.archive.getFileCount(Encoding.settings.id * 422155037, -87302493) * -1421356445;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "uk.<init>(" + ')');
        }
    }

    /**
     * getEntry, getEntryOrLoad and getEntryCached are identical apart from the argument passed to
     * readFileRaw, so a change to the caching path must be made in all of them.
     */
    public Flags2 getEntry(int id) {
        Flags2 data;
        synchronized (cache) {
            data = (Flags2) cache.getByKey(id);
        }
        if (null != data) {
            return data;
        } else {
            byte[] raw;

            synchronized (archive) {
                raw = archive.readFileRaw(422155037 * Encoding.settings.id, id, (short) -9036);
            }

            Flags2 entry = new Flags2();
            if (null != raw) {
                entry.readAllOps(new Buffer(raw), 16711680);
            }
            synchronized (cache) {
                cache.put(entry, id);
            }
            return entry;
        }
    }

    public Flags2 getEntryOrLoad(int id) {
        Flags2 data;
        synchronized (cache) {
            data = (Flags2) cache.getByKey(id);
        }
        if (null != data) {
            return data;
        } else {
            byte[] raw;

            synchronized (archive) {
                raw = archive.readFileRaw(422155037 * Encoding.settings.id, id, (short) 18951);
            }

            Flags2 entry = new Flags2();
            if (null != raw) {
                entry.readAllOps(new Buffer(raw), 16711680);
            }
            synchronized (cache) {
                cache.put(entry, id);
            }
            return entry;
        }
    }

    public Flags2 getEntryCached(int id) {
        Flags2 data;
        synchronized (cache) {
            data = (Flags2) cache.getByKey(id);
        }
        if (null != data) {
            return data;
        } else {
            byte[] raw;

            synchronized (archive) {
                raw = archive.readFileRaw(422155037 * Encoding.settings.id, id, (short) 10669);
            }

            Flags2 entry = new Flags2();
            if (null != raw) {
                entry.readAllOps(new Buffer(raw), 16711680);
            }
            synchronized (cache) {
                cache.put(entry, id);
            }
            return entry;
        }
    }

    /**
     * Writes three ints in turn to the int stack: lastTimeNanos divided by 60000, the same value
     * less the adjustment and timeOffset terms divided by 60000, and 1 or 0 for
     * ResourceStore.active.
     */
    static final void pushPlayTime(ScriptState state, byte marker) {
        try {
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = (int) (PlatformUtils.lastTimeNanos * 5930296887856841377L / 60000L);
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = (int) ((PlatformUtils.lastTimeNanos * 5930296887856841377L - ModeType2.currentTimeAdjusted((byte) 71) - ArrayFiller.timeOffset * 6200767197580826413L) / 60000L);
            int[] stack = state.intStack;
            int index = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
            int value;
            if (ResourceStore.active) {
                if (marker >= 27) {
                    throw new IllegalStateException();
                }
                value = 1;
            } else {
                value = 0;
            }
            stack[index] = value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "uk.anw(" + ')');
        }
    }

    /**
     * Looks up the entry with type 9 and this id and resets its state before storing the two
     * values; the last argument is not read.
     */
    static void setWidgetSize(int id, int primary, int extra, int unused) {
        try {
            TaskEntry task = PhaseState.lookupCached(9, id);
            task.resetState(915356785);
            task.primaryValue = 1460852287 * primary;
            task.extraValue = extra * -1683607487;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "uk.az(" + ')');
        }
    }

}
