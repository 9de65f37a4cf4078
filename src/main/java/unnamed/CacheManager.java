/*
 * Caches map tiles decoded from an archive, alongside three more hash tables and a small slot
 * array, all owned by one manager instance. getOrLoad is the main path: it checks the primary
 * table, and on a miss reads the raw file whose group and file come from the id, decodes a new
 * MapTile, adjusts it by the enabled flag and stores it back in the primary table. Each table is
 * locked on its own object, one at a time, so no method here holds two table locks together. The
 * enabled flag is applied to tiles when they load, so each method that changes it clears every
 * table, while the timer methods clear only the three secondary tables. The static processMovement
 * picks an actor's animation sequence, and resetStatics ages static definition caches; neither
 * touches instance state.
 */
package unnamed;

public class CacheManager {

    /**
     * Source of raw tile bytes for getOrLoad, which locks this object around each read.
     */
    final Archive archive;
    final Archive backupArchive;
    /**
     * Decides whether restricted tiles keep their names; getOrLoad reads it only while building a
     * tile, so a change reaches already cached tiles only because the setters clear the caches.
     */
    boolean enabled;
    final LoadMode type;
    /**
     * Handed to the label lookup that fills the last default name when the load mode is STANDARD.
     */
    final ClientConfig config;
    /**
     * Capacity of the primary table built by the constructor; the resize methods can later swap in
     * a table of any size.
     */
    public static final int DEFAULT_SIZE = 256;
    /**
     * Keyed by tile id and filled by getOrLoad; it is not final because the resize methods replace
     * it with a fresh table, dropping every cached tile.
     */
    HashTable primaryCache;
    /**
     * Cleared together with smallCache and tinyCache whenever the timer is set, and trimmed or
     * flushed together with the primary table.
     */
    final HashTable midCache;
    final HashTable smallCache;
    final HashTable tinyCache;
    /**
     * Holds the argument multiplied by a fixed constant, not the raw value passed in.
     */
    int timer;
    /**
     * Default name list copied into each new tile: six entries, all null except that STANDARD mode
     * fills index 5.
     */
    final String[] names;
    /**
     * Four-element array that the full reset methods replace with a new empty one.
     */
    Model2[] slots;
    /**
     * Replaced with an empty Pair by the full reset methods.
     */
    Pair queue;

    /**
     * Runs trimExpired on all four tables with the same seed, locking each table only for its own
     * call, so other threads can use the primary table while the smaller ones are trimmed.
     */
    public void releaseEntry(int seed) {
        synchronized (primaryCache) {
            primaryCache.trimExpired(seed, -652051062);
        }
        synchronized (midCache) {
            midCache.trimExpired(seed, 679697743);
        }
        synchronized (smallCache) {
            smallCache.trimExpired(seed, 1924472728);
        }
        synchronized (tinyCache) {
            tinyCache.trimExpired(seed, -217560971);
        }
    }

    /**
     * Makes the same four-table trimExpired pass as releaseEntry, with its own second argument for
     * each table.
     */
    public void evictEntry(int seed) {
        synchronized (primaryCache) {
            primaryCache.trimExpired(seed, -465089628);
        }
        synchronized (midCache) {
            midCache.trimExpired(seed, 1094500982);
        }
        synchronized (smallCache) {
            smallCache.trimExpired(seed, -27121051);
        }
        synchronized (tinyCache) {
            tinyCache.trimExpired(seed, 24128384);
        }
    }

    /**
     * Changes the enabled flag and drops every cached tile so that later loads apply the new flag.
     * An unchanged flag returns early only when check is 4617; any other check value raises
     * IllegalStateException, which is wrapped below.
     */
    public void setActive(boolean flag, short check) {
        try {
            if (flag == this.enabled) {
                if (check != 4617)
                    throw new IllegalStateException();
                return;
            }
            this.enabled = flag;
            resetCaches((byte) 103);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sl.e(" + ')');
        }
    }

    /**
     * Sets the timer and clears the three secondary tables, leaving tiles in the primary table
     * cached. With time 0 the stored timer is also 0, since multiplying by the constant keeps zero
     * at zero.
     */
    public void setTimerAndReset(int time, int salt) {
        try {
            timer = time * -1706311965;
            synchronized (midCache) {
                midCache.clearTable(1148925631);
            }
            synchronized (smallCache) {
                smallCache.clearTable(1148925631);
            }
            synchronized (tinyCache) {
                tinyCache.clearTable(1148925631);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sl.r(" + ')');
        }
    }

    /**
     * Replaces the primary table with an empty one of size sz instead of clearing it, so every
     * cached tile is lost and the next getOrLoad for any id reads the archive again.
     */
    public void resizePrimaryCache(int sz, byte key) {
        try {
            primaryCache = new HashTable(sz);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sl.o(" + ')');
        }
    }

    /**
     * Full reset: clears all four tables, then swaps in a fresh slot array and an empty queue.
     * setActive, setFlag and setLocked run it whenever the enabled flag actually changes.
     */
    public void resetCaches(byte seed) {
        try {
            synchronized (primaryCache) {
                primaryCache.clearTable(1148925631);
            }
            synchronized (midCache) {
                midCache.clearTable(1148925631);
            }
            synchronized (smallCache) {
                smallCache.clearTable(1148925631);
            }
            synchronized (tinyCache) {
                tinyCache.clearTable(1148925631);
            }
            // Slots and queue are replaced rather than emptied in place, so anything still holding
            // the old array or Pair keeps the old contents.
            slots = new Model2[4];
            queue = new Pair(null, null);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sl.v(" + ')');
        }
    }

    /**
     * Trims all four tables with mask as the shared first argument; setValue forwards here
     * unchanged.
     */
    public void updateEntry(int mask, int base) {
        try {
            synchronized (primaryCache) {
                primaryCache.trimExpired(mask, 1602783008);
            }
            synchronized (midCache) {
                midCache.trimExpired(mask, -259689928);
            }
            synchronized (smallCache) {
                smallCache.trimExpired(mask, 352147954);
            }
            synchronized (tinyCache) {
                tinyCache.trimExpired(mask, 354435928);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sl.a(" + ')');
        }
    }

    /**
     * Calls flushInactive on every table in turn with the same argument, the same work that purge
     * and compact do.
     */
    public void clearEntries(int factor) {
        try {
            synchronized (primaryCache) {
                primaryCache.flushInactive(1095005445);
            }
            synchronized (midCache) {
                midCache.flushInactive(1095005445);
            }
            synchronized (smallCache) {
                smallCache.flushInactive(1095005445);
            }
            synchronized (tinyCache) {
                tinyCache.flushInactive(1095005445);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sl.s(" + ')');
        }
    }

    /**
     * Works like setActive without the check argument: it does nothing when the flag is unchanged,
     * and otherwise runs a full cache reset.
     */
    public void setFlag(boolean state) {
        if (state == this.enabled) return;
        this.enabled = state;
        resetCaches((byte) 54);
    }

    /**
     * Updates the same enabled flag exactly as setFlag does, resetting all caches only on a real
     * change.
     */
    public void setLocked(boolean state) {
        if (state == this.enabled) return;
        this.enabled = state;
        resetCaches((byte) 117);
    }

    /**
     * Sets the scaled timer and clears the mid, small and tiny tables while leaving the primary
     * tile cache intact.
     */
    public void updateTimer(int timer) {
        this.timer = timer * -1706311965;
        synchronized (midCache) {
            midCache.clearTable(1148925631);
        }
        synchronized (smallCache) {
            smallCache.clearTable(1148925631);
        }
        synchronized (tinyCache) {
            tinyCache.clearTable(1148925631);
        }
    }

    /**
     * Builds the four tables with capacities 256, 500, 30 and 50, then stores the arguments. When
     * an archive is given it also queries the last group's file count, and the default names
     * depend on the load mode.
     */
    public CacheManager(LoadMode type, ClientConfig config, boolean enabled, Archive primary, Archive backup) {
        try {
            primaryCache = new HashTable(DEFAULT_SIZE);
            midCache = new HashTable(500);
            smallCache = new HashTable(30);
            tinyCache = new HashTable(50);
            slots = new Model2[4];
            queue = new Pair(null, null);
            this.type = type;
            this.config = config;
            this.enabled = enabled;
            archive = primary;
            backupArchive = backup;
            if (archive != null) {
                // Index of the last group: a group count of 10 gives 9.
                int i = archive.getGroupCount(-1621525645) - 1;
                Encoding.index.scaleFactor((byte) 4);
                archive.getFileCount(i, -1805810524);
            }
            // Only STANDARD mode gets a default name, at index 5; tiles of every other mode start
            // with six null names.
            if (LoadMode.STANDARD == this.type)
                names = new String[] { null, null, null, null, null, TextHelper.labels.resolve(this.config, -2057871645) };
            else names = new String[] { null, null, null, null, null, null };
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sl.<init>(" + ')');
        }
    }

    /**
     * Makes the same timer update and three-table clear as updateTimer.
     */
    public void clearTimer(int separator) {
        timer = separator * -1706311965;
        synchronized (midCache) {
            midCache.clearTable(1148925631);
        }
        synchronized (smallCache) {
            smallCache.clearTable(1148925631);
        }
        synchronized (tinyCache) {
            tinyCache.clearTable(1148925631);
        }
    }

    /**
     * Always passes -1 as the pad to getOrLoad, whatever pad the caller supplies.
     */
    public MapTile getDefinition(int id, byte pad) {
        return this.getOrLoad(id, (byte) -1);
    }

    /** getOrLoad under the names the scene and script code call it by. */
    public MapTile get(int id, byte pad) {
        return this.getOrLoad(id, pad);
    }

    /**
     * Forwards pad unchanged to getOrLoad.
     */
    public MapTile getLoc(int id, byte pad) {
        return this.getOrLoad(id, pad);
    }

    /**
     * Forwards pad unchanged to getOrLoad.
     */
    public MapTile getTile(int id, byte pad) {
        return this.getOrLoad(id, pad);
    }

    /**
     * The age trim of updateEntry, sent with the same age as the other holders when the tab
     * settings are reset.
     */
    public void setValue(int age, int guard) {
        this.updateEntry(age, guard);
    }

    /**
     * Returns the cached tile for id, or builds, caches and returns a new one. A missing file
     * still yields a tile built only from defaults and postDecode, and that tile is cached too, so
     * later calls for the same id do not read the archive again until the primary table is cleared
     * or replaced.
     */
    public MapTile getOrLoad(int id, byte pad) {
        try {
            MapTile mapTile;
            // The lookup holds the table lock only briefly; it is released before the archive read
            // so other threads can use the cache meanwhile.
            synchronized (primaryCache) {
                mapTile = (MapTile) primaryCache.getByKey(id);
            }
            if (null != mapTile) {
                if (pad >= 0) {
                    for (; ; ) ;
                }
                return mapTile;
            }
            byte[] data;
            // The archive has its own lock, and both the group and file numbers are derived from
            // the id through the shared index.
            synchronized (archive) {
                data = archive.readFileRaw(
                        Encoding.index.groupOf(id, (short) 32101),
                        Encoding.index.fileOf(id, -2038893347),
                        (short) -23246
                );
            }
            mapTile = new MapTile();
            // The id is stored multiplied by a fixed constant, not as given.
            mapTile.id = id * -917819533;
            mapTile.manager = this;
            // Each tile gets its own copy of the default names, so replacing or nulling one tile's
            // names leaves other tiles and the manager's array alone.
            mapTile.names = names.clone();
            if (null != data) {
                if (pad >= 0) {
                    for (; ; ) ;
                }
                // Decoding runs only when the archive returned bytes; postDecode below runs either
                // way.
                mapTile.decode(new Buffer(data), -1747696260);
            }
            mapTile.postDecode(1425882015);
            // Disabled tiles are forced to state 0 and made inactive after decoding, overriding
            // whatever the data set.
            if (mapTile.disabled) {
                if (pad >= 0) {
                    for (; ; ) ;
                }
                mapTile.state = 0;
                mapTile.active = false;
            }
            // With the flag off, restricted tiles lose both name lists. This happens before
            // caching, which is why a flag change must clear the caches to reach tiles already
            // loaded.
            if (!enabled && mapTile.restricted) {
                mapTile.names = null;
                mapTile.extraNames = null;
            }
            synchronized (primaryCache) {
                // The tile is stored under its plain id, matching the getByKey lookup above.
                primaryCache.put(mapTile, id);
            }
            return mapTile;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sl.h(" + ')');
        }
    }

    /**
     * Makes the same timer update and three-table clear as updateTimer.
     */
    public void advanceTimer(int offset) {
        timer = offset * -1706311965;
        synchronized (midCache) {
            midCache.clearTable(1148925631);
        }
        synchronized (smallCache) {
            smallCache.clearTable(1148925631);
        }
        synchronized (tinyCache) {
            tinyCache.clearTable(1148925631);
        }
    }

    /**
     * Makes the same timer update and three-table clear as updateTimer.
     */
    public void startTimer(int start) {
        timer = start * -1706311965;
        synchronized (midCache) {
            midCache.clearTable(1148925631);
        }
        synchronized (smallCache) {
            smallCache.clearTable(1148925631);
        }
        synchronized (tinyCache) {
            tinyCache.clearTable(1148925631);
        }
    }

    /**
     * Replaces the primary table unlocked, like resizePrimaryCache, discarding all cached tiles.
     */
    public void initPrimaryCache(int sz) {
        primaryCache = new HashTable(sz);
    }

    /**
     * Makes the same timer update and three-table clear as updateTimer.
     */
    public void stopTimer(int end) {
        timer = end * -1706311965;
        synchronized (midCache) {
            midCache.clearTable(1148925631);
        }
        synchronized (smallCache) {
            smallCache.clearTable(1148925631);
        }
        synchronized (tinyCache) {
            tinyCache.clearTable(1148925631);
        }
    }

    /**
     * Replaces the primary table with a new one of size sz, discarding all cached tiles.
     */
    public void createPrimaryCache(int sz) {
        primaryCache = new HashTable(sz);
    }

    /**
     * Makes the same timer update and three-table clear as updateTimer.
     */
    public void delayTimer(int delay) {
        timer = delay * -1706311965;
        synchronized (midCache) {
            midCache.clearTable(1148925631);
        }
        synchronized (smallCache) {
            smallCache.clearTable(1148925631);
        }
        synchronized (tinyCache) {
            tinyCache.clearTable(1148925631);
        }
    }

    /**
     * Makes the same four-table trimExpired pass as releaseEntry, with its own second argument for
     * each table.
     */
    public void applyEntry(int code) {
        synchronized (primaryCache) {
            primaryCache.trimExpired(code, 286164043);
        }
        synchronized (midCache) {
            midCache.trimExpired(code, -456814125);
        }
        synchronized (smallCache) {
            smallCache.trimExpired(code, 682659984);
        }
        synchronized (tinyCache) {
            tinyCache.trimExpired(code, 2032462942);
        }
    }

    /**
     * Replaces the primary table with a new one of size sz, discarding all cached tiles.
     */
    public void allocatePrimaryCache(int sz) {
        primaryCache = new HashTable(sz);
    }

    /**
     * Does the same full reset as resetCaches, including new slots and queue, but without wrapping
     * exceptions.
     */
    public void flushCaches() {
        synchronized (primaryCache) {
            primaryCache.clearTable(1148925631);
        }
        synchronized (midCache) {
            midCache.clearTable(1148925631);
        }
        synchronized (smallCache) {
            smallCache.clearTable(1148925631);
        }
        synchronized (tinyCache) {
            tinyCache.clearTable(1148925631);
        }
        slots = new Model2[4];
        queue = new Pair(null, null);
    }

    /**
     * Calls flushInactive on each of the four tables, locking one at a time.
     */
    public void purge() {
        synchronized (primaryCache) {
            primaryCache.flushInactive(1095005445);
        }
        synchronized (midCache) {
            midCache.flushInactive(1095005445);
        }
        synchronized (smallCache) {
            smallCache.flushInactive(1095005445);
        }
        synchronized (tinyCache) {
            tinyCache.flushInactive(1095005445);
        }
    }

    /**
     * Does the same flushInactive pass as purge and clearEntries.
     */
    public void compact() {
        synchronized (primaryCache) {
            primaryCache.flushInactive(1095005445);
        }
        synchronized (midCache) {
            midCache.flushInactive(1095005445);
        }
        synchronized (smallCache) {
            smallCache.flushInactive(1095005445);
        }
        synchronized (tinyCache) {
            tinyCache.flushInactive(1095005445);
        }
    }

    // Picks the actor's animation from its step mode, heading and turn direction.
    static void processMovement(Actor mob, int steps, int angle, int speed, int salt) {
        // Three cases are checked in order: standing (steps equal to NEG_ONE), moving along a
        // heading while lastTint is not -1, and turning in place. Each falls back to a default
        // sequence, and since an animation field of -1 means none is configured, every choice
        // checks for -1 first.
        try {
            Definition attrs = mob.getDefinition(1029549599);
            SoundController audio = mob.soundController;
            // Yaw difference wrapped into 0..16383. For example, if the two products come to 100
            // and 16000, then (100 - 16000) & 16383 = 484.
            int diff = 1746687919 * mob.targetYaw - mob.movement.value * 1190525663 & 16383;
            // Standing case: with zero difference and a path timeout of at most 25, the idle
            // sequence is kept if it is already running and started otherwise.
            if (steps == StepIndex.NEG_ONE.value) {
                if (salt != -1129165870) {
                    for (; ; ) ;
                }
                if (diff == 0) {
                    if (salt != -1129165870) {
                        return;
                    }
                    if (-1973920865 * mob.pathTimeout <= 25) {
                        if (audio.usingDefault) {
                            if (salt != -1129165870)
                                throw new IllegalStateException();
                            // Keeps the running sequence when it already matches this definition's
                            // model, so the idle animation is not restarted on every call.
                            if (attrs.matchesModelId(audio.getSequenceId(-1082517432), (byte) 1))
                                return;
                            if (salt != -1129165870) return;
                        }
                        // usingDefault records whether a sequence is now playing, letting the next
                        // call compare against it instead of restarting.
                        audio.playSequenceFrom(attrs.pickModelId(1521229900), false, true, (byte) 1);
                        audio.usingDefault = audio.hasSequence((byte) 8);
                        return;
                    }
                }
                // Negative speed selects widthOffset and positive speed selects rotationX; a value
                // of -1 falls through to the idle choice below.
                if (speed < 0) {
                    if (salt != -1129165870) {
                        for (; ; ) ;
                    }
                    if (-100854141 * attrs.widthOffset != -1) {
                        audio.playSequenceFrom(attrs.widthOffset * -100854141, false, true, (byte) 1);
                        audio.usingDefault = false;
                        return;
                    }
                }
                if (speed > 0) {
                    if (salt != -1129165870) return;
                    if (-1 != attrs.rotationX * -1211579) {
                        if (salt != -1129165870) {
                            for (; ; ) ;
                        }
                        audio.playSequenceFrom(-1211579 * attrs.rotationX, false, true, (byte) 1);
                        audio.usingDefault = false;
                        return;
                    }
                }
                // Idle fallback, again left running when the current sequence already matches.
                if (audio.usingDefault) {
                    if (salt != -1129165870) return;
                    if (attrs.matchesModelId(audio.getSequenceId(-578027815), (byte) 1))
                        return;
                    if (salt != -1129165870)
                        throw new IllegalStateException();
                }
                audio.playSequenceFrom(attrs.pickModelId(1547697208), false, true, (byte) 1);
                audio.usingDefault = mob.soundController.hasSequence((byte) 8);
            } else {
                moving: {
                    // Directional moving applies only while lastTint is set, and a difference
                    // strictly between 2048 and 10240 skips it for the turning choice below.
                    if (mob.lastTint * -1316417739 != -1) {
                        if (salt != -1129165870) {
                            for (; ; ) ;
                        }
                        if (diff < 10240) {
                            if (salt != -1129165870) {
                                for (; ; ) ;
                            }
                            if (diff > 2048) {
                                break moving;
                            }
                            if (salt != -1129165870) {
                                for (; ; ) ;
                            }
                        }
                        // Heading of the step relative to the current orientation.
                        int heading = client.movementAngles[angle] - 1190525663 * mob.movement.value & 16383;
                        // Heading bands, each 4096 wide: (2048, 6144], (6144, 10240) and [10240,
                        // 14336). Anything at or below 2048, or at 14336 and above, takes the
                        // mode's base sequence. For example, a heading of 8000 with steps TWO
                        // picks offsetY if it is set, otherwise offsetX.
                        chosen: {
                            // Mode TWO uses offsetX as its base and is skipped entirely when
                            // offsetX is -1, leaving the generic choice below to decide.
                            if (steps == StepIndex.TWO.value) {
                                if (salt != -1129165870)
                                    throw new IllegalStateException();
                                if (attrs.offsetX * -721962823 != -1) {
                                    if (salt != -1129165870)
                                        throw new IllegalStateException();
                                    if (heading > 2048 && heading <= 6144) {
                                        if (salt != -1129165870) return;
                                        if (-1 != 995701531 * attrs.colorLevel) {
                                            if (salt != -1129165870) {
                                                for (; ; ) ;
                                            }
                                            audio.playSequenceFrom(995701531 * attrs.colorLevel, false, true, (byte) 1);
                                            break chosen;
                                        }
                                    }
                                    if (heading >= 10240) {
                                        if (salt != -1129165870) return;
                                        if (heading < 14336) {
                                            if (salt != -1129165870) return;
                                            if (-1 != attrs.offsetZ * 1593196873) {
                                                if (salt != -1129165870) {
                                                    for (; ; ) ;
                                                }
                                                audio.playSequenceFrom(1593196873 * attrs.offsetZ, false, true, (byte) 1);
                                                break chosen;
                                            }
                                        }
                                    }
                                    if (heading > 6144) {
                                        if (salt != -1129165870)
                                            throw new IllegalStateException();
                                        if (heading < 10240) {
                                            if (salt != -1129165870)
                                                throw new IllegalStateException();
                                            if (attrs.offsetY * 981185989 != -1) {
                                                audio.playSequenceFrom(981185989 * attrs.offsetY, false, true, (byte) 1);
                                                break chosen;
                                            }
                                        }
                                    }
                                    audio.playSequenceFrom(-721962823 * attrs.offsetX, false, true, (byte) 1);
                                    break chosen;
                                }
                            }
                            // Mode ZERO mirrors mode TWO, with shadowLevel as the base and scaleX,
                            // scaleZ and scaleY for the three bands.
                            if (steps == StepIndex.ZERO.value) {
                                if (salt != -1129165870)
                                    throw new IllegalStateException();
                                if (980532487 * attrs.shadowLevel != -1) {
                                    if (salt != -1129165870) {
                                        for (; ; ) ;
                                    }
                                    if (heading > 2048 && heading <= 6144) {
                                        if (salt != -1129165870) return;
                                        if (-1 != attrs.scaleX * 16342619) {
                                            if (salt != -1129165870)
                                                throw new IllegalStateException();
                                            audio.playSequenceFrom(16342619 * attrs.scaleX, false, true, (byte) 1);
                                            break chosen;
                                        }
                                    }
                                    if (heading >= 10240 && heading < 14336) {
                                        if (salt != -1129165870) return;
                                        if (-1 != attrs.scaleZ * -218937745) {
                                            if (salt != -1129165870) {
                                                for (; ; ) ;
                                            }
                                            audio.playSequenceFrom(-218937745 * attrs.scaleZ, false, true, (byte) 1);
                                            break chosen;
                                        }
                                    }
                                    if (heading > 6144) {
                                        if (salt != -1129165870) return;
                                        if (heading < 10240 && 1964164513 * attrs.scaleY != -1) {
                                            if (salt != -1129165870) return;
                                            audio.playSequenceFrom(1964164513 * attrs.scaleY, false, true, (byte) 1);
                                            break chosen;
                                        }
                                    }
                                    audio.playSequenceFrom(attrs.shadowLevel * 980532487, false, true, (byte) 1);
                                    break chosen;
                                }
                            }
                            // Generic choice for any other step mode, or for a mode whose base is
                            // -1: rotationZ, cullFlag or rotationY by band, with sizeX as the
                            // final fallback.
                            if (heading > 2048 && heading <= 6144) {
                                if (salt != -1129165870) return;
                                if (981945165 * attrs.rotationZ != -1) {
                                    if (salt != -1129165870) return;
                                    audio.playSequenceFrom(981945165 * attrs.rotationZ, false, true, (byte) 1);
                                    break chosen;
                                }
                            }
                            if (heading >= 10240) {
                                if (salt != -1129165870) {
                                    for (; ; ) ;
                                }
                                if (heading < 14336) {
                                    if (salt != -1129165870)
                                        throw new IllegalStateException();
                                    if (attrs.cullFlag * 331769093 != -1) {
                                        audio.playSequenceFrom(attrs.cullFlag * 331769093, false, true, (byte) 1);
                                        break chosen;
                                    }
                                }
                            }
                            if (heading > 6144 && heading < 10240) {
                                if (salt != -1129165870)
                                    throw new IllegalStateException();
                                if (-1 != -2096947593 * attrs.rotationY) {
                                    if (salt != -1129165870)
                                        throw new IllegalStateException();
                                    audio.playSequenceFrom(-2096947593 * attrs.rotationY, false, true, (byte) 1);
                                } else {
                                    audio.playSequenceFrom(2001227947 * attrs.sizeX, false, true, (byte) 1);
                                }
                            } else {
                                audio.playSequenceFrom(2001227947 * attrs.sizeX, false, true, (byte) 1);
                            }
                        }
                        // Any directional choice clears usingDefault, so a later standing call
                        // restarts the idle sequence instead of keeping this one.
                        audio.usingDefault = false;
                        return;
                    }
                }
                // With zero yaw difference and a path timeout of at most 25, the mode's base
                // sequence plays, or sizeX when the mode has none.
                if (diff == 0) {
                    if (salt != -1129165870) {
                        for (; ; ) ;
                    }
                    if (mob.pathTimeout * -1973920865 <= 25) {
                        if (StepIndex.TWO.value == steps) {
                            if (salt != -1129165870) {
                                return;
                            }
                            if (-1 != attrs.offsetX * -721962823) {
                                if (salt != -1129165870)
                                    throw new IllegalStateException();
                                audio.playSequenceFrom(attrs.offsetX * -721962823, false, true, (byte) 1);
                                audio.usingDefault = false;
                                return;
                            }
                        }
                        if (StepIndex.ZERO.value == steps && -1 != 980532487 * attrs.shadowLevel) {
                            if (salt != -1129165870) {
                                for (; ; ) ;
                            }
                            audio.playSequenceFrom(980532487 * attrs.shadowLevel, false, true, (byte) 1);
                        } else {
                            audio.playSequenceFrom(2001227947 * attrs.sizeX, false, true, (byte) 1);
                        }
                        audio.usingDefault = false;
                        return;
                    }
                    if (salt != -1129165870)
                        throw new IllegalStateException();
                }
                // Turning in place: the sign of speed picks a turn sequence per mode (lightZ or
                // brightness for TWO, lightX or lightY for ZERO, ambientLight or contrast
                // otherwise), falling back to the mode's base and then to sizeX. Zero speed always
                // takes a fallback.
                turning: {
                    if (steps == StepIndex.TWO.value) {
                        if (salt != -1129165870) return;
                        if (-1 != -721962823 * attrs.offsetX) {
                            if (salt != -1129165870) return;
                            if (speed < 0) {
                                if (salt != -1129165870) return;
                                if (attrs.lightZ * -1258462727 != -1) {
                                    if (salt != -1129165870) {
                                        for (; ; ) ;
                                    }
                                    audio.playSequenceFrom(attrs.lightZ * -1258462727, false, true, (byte) 1);
                                    break turning;
                                }
                            }
                            if (speed > 0) {
                                if (salt != -1129165870)
                                    throw new IllegalStateException();
                                if (attrs.brightness * 1848526183 != -1) {
                                    if (salt != -1129165870)
                                        throw new IllegalStateException();
                                    audio.playSequenceFrom(attrs.brightness * 1848526183, false, true, (byte) 1);
                                    break turning;
                                }
                            }
                            audio.playSequenceFrom(attrs.offsetX * -721962823, false, true, (byte) 1);
                            break turning;
                        }
                    }
                    if (steps == StepIndex.ZERO.value) {
                        if (salt != -1129165870) return;
                        if (attrs.shadowLevel * 980532487 != -1) {
                            if (salt != -1129165870) return;
                            if (speed < 0) {
                                if (salt != -1129165870) return;
                                if (-1 != attrs.lightX * -822737095) {
                                    audio.playSequenceFrom(-822737095 * attrs.lightX, false, true, (byte) 1);
                                    break turning;
                                }
                            }
                            if (speed > 0) {
                                if (salt != -1129165870) {
                                    for (; ; ) ;
                                }
                                if (attrs.lightY * 269685817 != -1) {
                                    audio.playSequenceFrom(269685817 * attrs.lightY, false, true, (byte) 1);
                                    break turning;
                                }
                            }
                            audio.playSequenceFrom(980532487 * attrs.shadowLevel, false, true, (byte) 1);
                            break turning;
                        }
                    }
                    if (speed < 0) {
                        if (salt != -1129165870) return;
                        if (-1 != attrs.ambientLight * 1236213787) {
                            if (salt != -1129165870) return;
                            audio.playSequenceFrom(1236213787 * attrs.ambientLight, false, true, (byte) 1);
                            break turning;
                        }
                    }
                    if (speed > 0 && -1 != attrs.contrast * 1662488319) {
                        if (salt != -1129165870) return;
                        audio.playSequenceFrom(1662488319 * attrs.contrast, false, true, (byte) 1);
                    } else {
                        audio.playSequenceFrom(2001227947 * attrs.sizeX, false, true, (byte) 1);
                    }
                }
                // usingDefault is cleared after any turning choice, as in the moving case.
                audio.usingDefault = false;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sl.hh(" + ')');
        }
    }

    /**
     * Trims the four static ObjectDefinition caches with one shared seed; unlike the instance
     * methods, it takes no locks around them.
     */
    public static void resetStatics(int seed, int salt) {
        try {
            ObjectDefinition.defCache.trimExpired(seed, 12382683);
            ObjectDefinition.modelCache.trimExpired(seed, 1305178856);
            ObjectDefinition.groupCache.trimExpired(seed, -240392034);
            ObjectDefinition.lookupCacheX.trimExpired(seed, 1323832169);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sl.y(" + ')');
        }
    }
}
