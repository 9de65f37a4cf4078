/*
 * Keeps one TaskEntry per kind and id in cacheTable and schedules these entries on two Dispatcher
 * queues. dispatchSelf and its copies set a due time of now plus defaultDelay and append the entry
 * to sharedPool. resetState marks an entry pending and, if the entry has no due time, appends it
 * to localPool at once. The pollReadyEntry methods drain localPool first, then take sharedPool
 * heads whose due time has passed, returning only those still marked pending. The static queueKind
 * methods fetch an entry through PhaseState.lookupCached and dispatch it, while the setKind
 * methods fetch one, mark it pending and store scaled values or a label.
 */
package unnamed;

public class TaskEntry extends ModelEntry {
    static final int KIND_12;
    /**
     * Holds the second setter argument times -1683607487, never the raw argument, so any reader
     * has to undo that scale.
     */
    int extraValue;
    static final int KIND_17;
    static final int KIND_13;
    static final int KIND_1 = 1;
    static final int KIND_2 = 2;
    static final int KIND_5 = 5;
    /**
     * Third value, stored as the argument times 305226021; only the setters for kinds 4, 8 and 10
     * write it.
     */
    int auxValue;
    /**
     * Queue of entries waiting for a due time; dispatchSelf, advanceSeed and advanceSeedB are the
     * only methods that append here, and each sets the time first, which lets the poll methods
     * stop at the first head not yet due.
     */
    static Dispatcher sharedPool;
    static final int KIND_6 = 6;
    static final int KIND_7 = 7;
    static final int KIND_8 = 8;
    static final int KIND_9 = 9;
    static final int KIND_10 = 10;
    static final int KIND_11 = 11;
    static final int KIND_18;
    static final int KIND_15;
    static final int KIND_4 = 4;
    /**
     * First value, stored as the argument times 1460852287; the flag setters therefore store 0 for
     * false and 1460852287 itself for true.
     */
    int primaryValue;
    /**
     * Plain string written by setKind2Label and setKind3Label, stored without any scaling.
     */
    String label;
    static final int KIND_14;
    static final int KIND_16;
    static final int KIND_19;
    static final int KIND_20;
    static final int KIND_21;
    static final int KIND_22;
    /**
     * Queue of entries handed out on the next poll with no time check; resetState, advanceSeedC
     * and advanceSeedD append here, and only when the entry carries no due time.
     */
    static Dispatcher localPool;
    static final int KIND_3 = 3;
    /**
     * One entry per combined kind and id key, so repeated calls to findOrCreateByKey with the same
     * pair return the same object.
     */
    static EntryStore cacheTable;
    /**
     * Equals Long.MAX_VALUE, the mask that keeps the low 63 time bits of the decoded key2.
     */
    static final long maxTime = 0x7fffffffffffffffL;
    /**
     * Only the top bit set, equal to Long.MIN_VALUE; in the decoded key2 it is the pending flag,
     * sitting above the time bits that maxTime keeps.
     */
    static final long minTime = 0x8000000000000000L;
    /**
     * The delay that dispatchSelf, advanceSeed and advanceSeedB add to the current time.
     */
    static final long defaultDelay = 500L;
    static {
        // KIND_12 to KIND_22 get their values here instead of at the declaration, and each still
        // equals the number in its name.
        KIND_12 = 12;
        KIND_17 = 17;
        KIND_13 = 13;
        sharedPool = new Dispatcher();
        localPool = new Dispatcher();
        cacheTable = new EntryStore(16);
        KIND_18 = 18;
        KIND_15 = 15;
        KIND_14 = 14;
        KIND_16 = 16;
        KIND_19 = 19;
        KIND_20 = 20;
        KIND_21 = 21;
        KIND_22 = 22;
    }
    /**
     * Every queueKind method follows this shape: fetch the entry for the kind and id, then
     * re-dispatch it so it becomes due defaultDelay after now.
     */
    public static void queueKind21A(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_21, arg);
        entry.dispatchSelf(1827632627);
    }
    /**
     * Decoded due time without the pending flag; a result of 0 is the case that resetState treats
     * as having no due time.
     */
    long readSeedLow63() {
        return key2 * 3543997361948218963L & maxTime;
    }
    /**
     * Marks the entry pending but keeps its due time. An entry with no time goes onto localPool at
     * once. An entry already waiting in sharedPool only carries the flag until its time comes, and
     * then a poll returns it.
     */
    void resetState(int arg) {
        try {
            // the top bit of the decoded key marks the entry as pending
            key2 = 7555739857556233691L * (3543997361948218963L * key2
                    | minTime);
            // Example: a decoded key2 of 0 becomes minTime alone, its time reads 0 and the entry
            // is queued on localPool; a decoded 10500 becomes minTime | 10500 and nothing is
            // queued here.
            if (readSeedLow63B(859317007) == 0L) {
                if (arg <= -1155815655) {
                    for (;;) {
                    }
                }
                localPool.addLast(this, -1490476746);
            }
        } catch (RuntimeException ex) {
            // Rethrows through ExceptionWrapper with a tag string, the pattern that every try
            // block in this class follows.
            throw ExceptionWrapper.wrapException(ex,
                    new StringBuilder().append("aik.bn(").append(')')
                            .toString());
        }
    }
    /**
     * Setters share one order: fetch the entry, mark it pending through resetState, then store the
     * values scaled by their field constants.
     */
    static void setKind4Values(int arg, int primary, int extra, int aux) {
        TaskEntry entry = PhaseState.lookupCached(KIND_4, arg);
        entry.resetState(-863028877);
        // Every setter uses the same constant for a given field: 1460852287 for primaryValue,
        // -1683607487 for extraValue and 305226021 for auxValue.
        entry.primaryValue = primary * 1460852287;
        entry.extraValue = extra * -1683607487;
        entry.auxValue = aux * 305226021;
    }
    long readHashLow56(int arg) {
        try {
            // The mask is 2^56 - 1, so the kind byte is dropped and only the id remains; kind 3
            // with id 42 gives 42.
            return -535558226296878409L * key & 72057594037927935L;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex,
                    new StringBuilder().append("aik.ba(").append(')')
                            .toString());
        }
    }
    public static void queueKind10(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_10, arg);
        entry.dispatchSelf(1827632627);
    }
    static void setKind6Primary(int arg, int primary) {
        TaskEntry entry = PhaseState.lookupCached(KIND_6, arg);
        entry.resetState(1942624241);
        entry.primaryValue = primary * 1460852287;
    }
    /**
     * Returns the entry for this kind and id, creating and filing one if findByKey finds none.
     */
    static TaskEntry findOrCreateByKey(int arg, long key) {
        // The lookup value is the kind shifted into the top byte ORed with the id, the same
        // packing the constructor does, so kind 3 with id 42 looks up 0x030000000000002A.
        TaskEntry entry = (TaskEntry) cacheTable
                .findByKey((long) arg << 56 | key);
        if (null == entry) {
            entry = new TaskEntry(arg, key);
            // Filed under the decoded key, which equals the lookup value above, so a later
            // findByKey with the same kind and id finds this entry.
            cacheTable.insertNode(entry,
                    entry.key * -535558226296878409L);
        }
        return entry;
    }
    /**
     * Returns the next entry to run, or null. localPool entries come first with no time check;
     * after that, sharedPool heads are taken in order. Example: an entry due at 10500 is withheld
     * at adjusted time 10499 and taken at 10500, because only a strictly later due time holds it
     * back.
     */
    static TaskEntry pollReadyEntry() {
        TaskEntry entry = (TaskEntry) localPool.popHead(1898064349);
        if (null != entry) {
            entry.unlinkChecked(-885011308);
            entry.unlink(1462388536);
            return entry;
        }
        // delayed entries are only taken once their time has passed
        while (true) {
            entry = (TaskEntry) sharedPool.popHead(1898064349);
            if (null == entry) {
                return null;
            }
            // Stops at the first head not yet due instead of looking further, which relies on
            // sharedPool being in due-time order; each append uses now plus the same defaultDelay,
            // so the order holds while currentTimeAdjusted does not go backwards.
            if (entry.readSeedLow63B(-1317965719) > ModeType2
                    .currentTimeAdjusted((byte) 88)) {
                return null;
            }
            entry.unlinkChecked(-885011308);
            entry.unlink(1974055464);
            // A due entry whose pending flag is clear is unlinked and not returned, and the loop
            // moves on to the next head.
            if ((3543997361948218963L * entry.key2 & minTime) != 0L) {
                return entry;
            }
        }
    }
    /**
     * Stores 0 for false and 1460852287 for true, through the same primaryValue scale as the other
     * setters.
     */
    static void setKind21Flag(int arg, boolean flag) {
        TaskEntry entry = PhaseState.lookupCached(KIND_21, arg);
        entry.resetState(-241520476);
        entry.primaryValue = (flag ? 1 : 0) * 1460852287;
    }
    /**
     * Same steps and results as pollReadyEntry, over the same two pools; only the guard values
     * passed differ.
     */
    static TaskEntry pollReadyEntryB() {
        TaskEntry entry = (TaskEntry) localPool.popHead(1898064349);
        if (null != entry) {
            entry.unlinkChecked(-885011308);
            entry.unlink(1778790967);
            return entry;
        }
        while (true) {
            entry = (TaskEntry) sharedPool.popHead(1898064349);
            if (null == entry) {
                return null;
            }
            if (entry.readSeedLow63B(-715652920) > ModeType2
                    .currentTimeAdjusted((byte) 48)) {
                return null;
            }
            entry.unlinkChecked(-885011308);
            entry.unlink(1391876560);
            if ((3543997361948218963L * entry.key2 & minTime) != 0L) {
                return entry;
            }
        }
    }
    public static void queueKind1A(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_1, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind1B(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_1, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind2A(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_2, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind2B(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_2, arg);
        entry.dispatchSelf(1827632627);
    }
    /**
     * Kind 15 always uses id 0, so this method, queueKind15B, queueKind15C and the three setKind15
     * methods all share one entry.
     */
    static void queueKind15() {
        TaskEntry entry = PhaseState.lookupCached(KIND_15, 0L);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind3A(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_3, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind16(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_16, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind3B(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_3, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind22(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_22, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind4(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_4, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind5(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_5, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind6A(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_6, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind6B(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_6, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind7A(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_7, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind7B(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_7, arg);
        entry.dispatchSelf(1827632627);
    }
    /**
     * Packs kind i into the top byte above id l and stores the result times -7400973869415681273L;
     * readers multiply by -535558226296878409L. Example: i 3 and l 42 pack to 0x030000000000002A.
     * Bits of l at or above bit 56 would merge with the kind.
     */
    TaskEntry(int i, long l) {
        try {
            this.key = -7400973869415681273L
                    * (l | (long) i << 56);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex,
                    new StringBuilder().append("aik.<init>(").append(')')
                            .toString());
        }
    }
    public static void queueKind8A(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_8, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind8B(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_8, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind8C(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_8, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind9A(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_9, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind9B(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_9, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind9C(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_9, arg);
        entry.dispatchSelf(1827632627);
    }
    static void setKind3Label(int arg, String string) {
        TaskEntry entry = PhaseState.lookupCached(KIND_3, arg);
        entry.resetState(23127892);
        entry.label = string;
    }
    static void setKind11Values(int arg, int value1, int value2) {
        TaskEntry entry = PhaseState.lookupCached(KIND_11, arg);
        entry.resetState(624373467);
        entry.primaryValue = value1 * 1460852287;
        entry.extraValue = value2 * -1683607487;
    }
    /**
     * Same steps as findOrCreateByKey on the same cacheTable, so either method finds what the
     * other filed.
     */
    static TaskEntry findOrCreateByKeyB(int arg, long key) {
        TaskEntry entry = (TaskEntry) cacheTable
                .findByKey((long) arg << 56 | key);
        if (null == entry) {
            entry = new TaskEntry(arg, key);
            cacheTable.insertNode(entry,
                    entry.key * -535558226296878409L);
        }
        return entry;
    }
    public static void queueKind12A(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_12, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind12B(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_12, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind12C(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_12, arg);
        entry.dispatchSelf(1827632627);
    }
    /**
     * Unsigned shift of the decoded key by 56, so the result is the packed kind in 0 to 255; for
     * the example key it gives 3.
     */
    int readIndexByte(int arg) {
        try {
            return (int) (-535558226296878409L
                    * key >>> 56 & 255L);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex,
                    new StringBuilder().append("aik.bd(").append(')')
                            .toString());
        }
    }
    public static void queueKind14A(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_14, arg);
        entry.dispatchSelf(1827632627);
    }
    /**
     * Same decoding as readSeedLow63 but inside the wrapper; resetState, advanceSeedC,
     * advanceSeedD and the three poll methods call this copy.
     */
    long readSeedLow63B(int arg) {
        try {
            return key2 * 3543997361948218963L & maxTime;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex,
                    new StringBuilder().append("aik.bj(").append(')')
                            .toString());
        }
    }
    public static void queueKind16B(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_16, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind20A(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_20, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind20B(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_20, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind12D(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_12, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind14B(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_14, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind17A(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_17, arg);
        entry.dispatchSelf(1827632627);
    }
    /**
     * Kinds 18 and 19 build a 64-bit id from two ints, with high in the upper 32 bits: high 2 and
     * arg 5 give 0x0000000200000005. arg is sign-extended before the OR, so a negative arg sets
     * every upper bit whatever high is.
     */
    public static void queueKind19A(int arg, int high) {
        TaskEntry entry = PhaseState.lookupCached(KIND_19, (long) high << 32 | arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind17B(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_17, arg);
        entry.dispatchSelf(1827632627);
    }
    static void setKind6Secondary(int arg, int primary) {
        TaskEntry entry = PhaseState.lookupCached(KIND_6, arg);
        entry.resetState(1126234154);
        entry.primaryValue = primary * 1460852287;
    }
    static void queueKind15B() {
        TaskEntry entry = PhaseState.lookupCached(KIND_15, 0L);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind21B(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_21, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind18A(int arg, int high) {
        TaskEntry entry = PhaseState.lookupCached(KIND_18, (long) high << 32 | arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind18B(int arg, int high) {
        TaskEntry entry = PhaseState.lookupCached(KIND_18, (long) high << 32 | arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind19B(int arg, int high) {
        TaskEntry entry = PhaseState.lookupCached(KIND_19, (long) high << 32 | arg);
        entry.dispatchSelf(1827632627);
    }
    static void setKind14Primary(int arg, int primary) {
        TaskEntry entry = PhaseState.lookupCached(KIND_14, arg);
        entry.resetState(1366615129);
        entry.primaryValue = primary * 1460852287;
    }
    /**
     * Here arg is a value, not an id: it goes to primaryValue, and the entry is the single shared
     * id-0 entry of kind 15.
     */
    static void setKind15Values(int arg, int extra) {
        TaskEntry entry = PhaseState.lookupCached(KIND_15, 0L);
        entry.resetState(-405701891);
        entry.primaryValue = arg * 1460852287;
        entry.extraValue = -1683607487 * extra;
    }

    /**
     * A third copy of the pollReadyEntry steps over the same localPool and sharedPool.
     */
    static TaskEntry pollReadyEntryC() {
        TaskEntry entry = (TaskEntry) localPool.popHead(1898064349);
        if (null != entry) {
            entry.unlinkChecked(-885011308);
            entry.unlink(430786299);
            return entry;
        }
        while (true) {
            entry = (TaskEntry) sharedPool.popHead(1898064349);
            if (null == entry) {
                return null;
            }
            if (entry.readSeedLow63B(-914496310) > ModeType2
                    .currentTimeAdjusted((byte) 13)) {
                return null;
            }
            entry.unlinkChecked(-885011308);
            entry.unlink(373190144);
            if ((3543997361948218963L * entry.key2 & minTime) != 0L) {
                return entry;
            }
        }
    }
    static void setKind22Flag(int arg, boolean flag) {
        TaskEntry entry = PhaseState.lookupCached(KIND_22, arg);
        entry.resetState(1190861956);
        entry.primaryValue = (flag ? 1 : 0) * 1460852287;
    }
    public static void queueKind22B(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_22, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind17C(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_17, arg);
        entry.dispatchSelf(1827632627);
    }
    static void setKind5Primary(int arg, int primary) {
        TaskEntry entry = PhaseState.lookupCached(KIND_5, arg);
        entry.resetState(1153656669);
        entry.primaryValue = primary * 1460852287;
    }
    static void setKind21FlagB(int arg, boolean flag) {
        TaskEntry entry = PhaseState.lookupCached(KIND_21, arg);
        entry.resetState(1808325921);
        entry.primaryValue = (flag ? 1 : 0) * 1460852287;
    }
    static void setKind4ValuesB(int arg, int value1, int value2,
            int value3) {
        TaskEntry entry = PhaseState.lookupCached(KIND_4, arg);
        entry.resetState(681639887);
        entry.primaryValue = value1 * 1460852287;
        entry.extraValue = value2 * -1683607487;
        entry.auxValue = value3 * 305226021;
    }
    static void setKind6Tertiary(int value1, int value2) {
        // The same KIND_6 entry that queueKind6A and queueKind6B schedule.
        TaskEntry entry1 = PhaseState.lookupCached(KIND_6, value1);
        entry1.resetState(1307073270);
        entry1.primaryValue = value2 * 1460852287;
    }
    static void setKind6Quaternary(int value1, int value2) {
        TaskEntry entry1 = PhaseState.lookupCached(KIND_6, value1);
        entry1.resetState(27366918);
        entry1.primaryValue = value2 * 1460852287;
    }
    static void setKind7Primary(int value1, int value2) {
        TaskEntry entry1 = PhaseState.lookupCached(KIND_7, value1);
        entry1.resetState(1922752769);
        entry1.primaryValue = value2 * 1460852287;
    }
    static void setKind7Secondary(int value1, int value2) {
        TaskEntry entry1 = PhaseState.lookupCached(KIND_7, value1);
        entry1.resetState(848320121);
        entry1.primaryValue = value2 * 1460852287;
    }
    static void setKind8Values(int value1, int index, int value2,
            int value3) {
        TaskEntry entry1 = PhaseState.lookupCached(KIND_8, value1);
        entry1.resetState(1788693453);
        entry1.primaryValue = index * 1460852287;
        entry1.extraValue = value2 * -1683607487;
        entry1.auxValue = value3 * 305226021;
    }
    static void setKind9Values(int value1, int value2,
            int index) {
        TaskEntry entry1 = PhaseState.lookupCached(KIND_9, value1);
        entry1.resetState(677501363);
        entry1.primaryValue = value2 * 1460852287;
        entry1.extraValue = index * -1683607487;
    }
    static void setKind10Values(int value1, int value2, int index,
            int value3) {
        TaskEntry entry1 = PhaseState.lookupCached(KIND_10, value1);
        entry1.resetState(2052435588);
        entry1.primaryValue = value2 * 1460852287;
        entry1.extraValue = index * -1683607487;
        entry1.auxValue = value3 * 305226021;
    }
    /** dispatchSelf under the name the varp release calls it by. */
    void release(int arg) {
        dispatchSelf(arg);
    }

    /**
     * Sets the due time to now plus defaultDelay, keeps the current pending flag and appends the
     * entry to sharedPool. Example: at adjusted time 10000 with the flag set, the decoded key2
     * becomes minTime | 10500, so a poll at 10500 or later returns the entry; with the flag clear,
     * that poll unlinks it instead.
     */
    void dispatchSelf(int arg) {
        try {
            // The old flag is read first because the assignment below replaces all of key2.
            boolean bool = (3543997361948218963L * key2
                    & Long.MIN_VALUE) != 0L;
            key2 = 7555739857556233691L * ((defaultDelay
                    + ModeType2.currentTimeAdjusted((byte) 35))
                    | (bool ? minTime : 0L));
            // Appending at the tail keeps sharedPool in call order, which, given the fixed delay,
            // is also due-time order.
            sharedPool.addLast(this, -1490476746);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex,
                    new StringBuilder().append("aik.bg(").append(')')
                            .toString());
        }
    }
    static void setKind11ValuesB(int arg, int value1, int value2) {
        TaskEntry entry = PhaseState.lookupCached(KIND_11, arg);
        entry.resetState(-992202125);
        entry.primaryValue = value1 * 1460852287;
        entry.extraValue = value2 * -1683607487;
    }
    static void setKind12Primary(int value1, int value2) {
        TaskEntry entry1 = PhaseState.lookupCached(KIND_12, value1);
        entry1.resetState(-191765336);
        entry1.primaryValue = value2 * 1460852287;
    }
    static void setKind12Secondary(int value1, int value2) {
        TaskEntry entry1 = PhaseState.lookupCached(KIND_12, value1);
        entry1.resetState(-247963486);
        entry1.primaryValue = value2 * 1460852287;
    }
    static void setKind13Primary(int value1, int value2) {
        TaskEntry entry1 = PhaseState.lookupCached(KIND_13, value1);
        entry1.resetState(81031750);
        entry1.primaryValue = value2 * 1460852287;
    }
    static void queueKind15C() {
        TaskEntry entry1 = PhaseState.lookupCached(KIND_15, 0L);
        entry1.dispatchSelf(1827632627);
    }
    static void setKind13Secondary(int value1, int index) {
        TaskEntry entry1 = PhaseState.lookupCached(KIND_13, value1);
        entry1.resetState(1579240758);
        entry1.primaryValue = index * 1460852287;
    }
    static void setKind14Secondary(int value1,
            int index) {
        TaskEntry entry1 = PhaseState.lookupCached(KIND_14, value1);
        entry1.resetState(1844540460);
        entry1.primaryValue = index * 1460852287;
    }
    static void setKind2Label(int value1, String string) {
        TaskEntry entry1 = PhaseState.lookupCached(KIND_2, value1);
        entry1.resetState(48853399);
        entry1.label = string;
    }
    /**
     * Another copy of readSeedLow63 without the wrapper.
     */
    long readSeedLow63C() {
        return key2 * 3543997361948218963L & maxTime;
    }
    static void setKind16Primary(int value1, int index) {
        TaskEntry entry1 = PhaseState.lookupCached(KIND_16, value1);
        entry1.resetState(243517354);
        entry1.primaryValue = index * 1460852287;
    }
    static void setKind16Secondary(int value1, int index) {
        TaskEntry entry1 = PhaseState.lookupCached(KIND_16, value1);
        entry1.resetState(-474587897);
        entry1.primaryValue = index * 1460852287;
    }
    static void setKind13Tertiary(int value, int index) {
        TaskEntry entry1 = PhaseState.lookupCached(KIND_13, value);
        entry1.resetState(660441016);
        entry1.primaryValue = index * 1460852287;
    }
    /**
     * Same steps as dispatchSelf without the exception wrapper; advanceSeedB is a further copy.
     */
    void advanceSeed() {
        boolean bool = (3543997361948218963L * key2
                & Long.MIN_VALUE) != 0L;
        key2 = ((defaultDelay + ModeType2.currentTimeAdjusted((byte) 57))
                | (bool ? minTime : 0L))
                * 7555739857556233691L;
        sharedPool.addLast(this, -1490476746);
    }
    static void setKind15Primary(int value1, int index) {
        TaskEntry entry1 = PhaseState.lookupCached(KIND_15, 0L);
        entry1.resetState(743757342);
        entry1.primaryValue = value1 * 1460852287;
        entry1.extraValue = -1683607487 * index;
    }
    long readSeedLow63D() {
        return key2 * 3543997361948218963L & maxTime;
    }
    static void setKind15Secondary(int value1, int index) {
        TaskEntry entry1 = PhaseState.lookupCached(KIND_15, 0L);
        entry1.resetState(1217404473);
        entry1.primaryValue = value1 * 1460852287;
        entry1.extraValue = -1683607487 * index;
    }
    static void setKind18Values(int value1, int index, int value2,
            int value3) {
        TaskEntry entry1 = PhaseState.lookupCached(KIND_18,
                (long) index << 32 | value1);
        entry1.resetState(1368342053);
        entry1.primaryValue = value2 * 1460852287;
        entry1.extraValue = value3 * -1683607487;
    }
    static void setKind16Tertiary(int value, int index) {
        TaskEntry entry1 = PhaseState.lookupCached(KIND_16, value);
        entry1.resetState(1246992061);
        entry1.primaryValue = index * 1460852287;
    }
    /**
     * Passes lookupCached the same id as queueKind19A for equal arg and high, before marking the
     * entry pending and storing both scaled values.
     */
    static void setKind19Values(int arg, int high, int primary,
            int extra) {
        TaskEntry entry = PhaseState.lookupCached(KIND_19, (long) high << 32 | arg);
        entry.resetState(-943194686);
        entry.primaryValue = primary * 1460852287;
        entry.extraValue = extra * -1683607487;
    }
    static void setKind19ValuesB(int arg, int high, int primary,
            int extra) {
        TaskEntry entry = PhaseState.lookupCached(KIND_19, (long) high << 32 | arg);
        entry.resetState(-150080428);
        entry.primaryValue = primary * 1460852287;
        entry.extraValue = extra * -1683607487;
    }
    void advanceSeedB() {
        boolean bool = (3543997361948218963L * key2
                & Long.MIN_VALUE) != 0L;
        key2 = 7555739857556233691L * ((defaultDelay
                + ModeType2.currentTimeAdjusted((byte) 74))
                | (bool ? minTime : 0L));
        sharedPool.addLast(this, -1490476746);
    }
    /**
     * Same steps as resetState without its argument check or wrapper: set the pending flag, then
     * queue on localPool only if no due time is set; advanceSeedD repeats this.
     */
    void advanceSeedC() {
        key2 = 7555739857556233691L * (3543997361948218963L * key2
                | minTime);
        if (readSeedLow63B(-415758622) == 0L) {
            localPool.addLast(this, -1490476746);
        }
    }
    void advanceSeedD() {
        key2 = 7555739857556233691L * (3543997361948218963L * key2
                | minTime);
        if (readSeedLow63B(683938017) == 0L) {
            localPool.addLast(this, -1490476746);
        }
    }
    /**
     * Same kind-byte extraction as readIndexByte without the wrapper; readIndexByteC is another
     * copy.
     */
    int readIndexByteB() {
        return (int) (key * -535558226296878409L >>> 56
                & 255L);
    }
    int readIndexByteC() {
        return (int) (-535558226296878409L * key >>> 56
                & 255L);
    }
    public static void queueKind7C(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_7, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind22C(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_22, arg);
        entry.dispatchSelf(1827632627);
    }
    public static void queueKind11(int arg) {
        TaskEntry entry = PhaseState.lookupCached(KIND_11, arg);
        entry.dispatchSelf(1827632627);
    }

    /**
     * Script handler that takes an id from state's int stack and writes one result back: 3 while
     * ByteIntSetting.modelCache is not ready, otherwise the value that sessionFlags.getValue gives
     * for that id.
     */
    static final void runScriptOpcode(ScriptState state, short guard) {
        try {
            // The pointer is moved by one scaled step before the id is read and by the opposite
            // step before the write, and the write lands one slot below the resulting index;
            // changing either constant changes which slots are used.
            int id = state.intStack[((state.intStackPointer -= -1190957963)
                    * -1511128099)];
            // Checked before sessionFlags is read, so no lookup happens while the cache is not
            // ready; in both branches the stored pointer ends equal to its value on entry.
            if (!ByteIntSetting.modelCache.isReady())
                state.intStack[((state.intStackPointer -= 1190957963)
                        * -1511128099) - 1] = 3;
            else
                state.intStack[((state.intStackPointer -= 1190957963) * -1511128099
                        - 1)]
                        = (ClientState3.sharedState.sessionFlags.getValue(id,
                                226714220));
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aik.apj(").append(')').toString());
        }
    }
}
