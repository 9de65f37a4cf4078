/*
 * Static helpers: a quicksort over long keys that carries a parallel int array, a string sort that
 * delegates to ArrayUtils, and handlers that take a ScriptState or work on shared client queues
 * and caches. Each method catches any RuntimeException and rethrows it through
 * ExceptionWrapper.wrapException with a short tag naming the method.
 */
package unnamed;

public class GameUtils2 {
    public static final int MODE_READ = 1;
    public static final int MODE_NONE = 0;
    public static final int MODE_FLUSH = 5;
    public static final int MODE_WRITE = 2;
    public static final int MODE_CLOSE = 6;
    public static RecordCache sharedBuffer;
    public static Archive fileStore;

    /**
     * The constructor always throws. Error isn't a RuntimeException, so the catch never applies
     * and the Error leaves unwrapped.
     */
    GameUtils2() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ln.<init>(" + ')');
        }
    }

    /**
     * Sorts the whole strings array, from index 0 to the last, passing values to ArrayUtils
     * alongside it.
     */
    public static void sortStrings(String[] strings, short[] values, int guard) {
        try {
            ArrayUtils.sortStringsWithShorts(strings, values, 0, strings.length - 1, 1506835116);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ln.h(" + ')');
        }
    }

    /**
     * Quicksort of keys[low..high] inclusive that applies every swap to values too, so values[i]
     * stays paired with keys[i]. The middle element is the pivot; it is parked at high during a
     * Lomuto partition and then swapped into place at store.
     */
    static void sortLongsWithIndex(long[] keys, int[] values, int low, int high, int guard) {
        try {
            if(low < high) {
                if(guard != 65280) {
                    throw new IllegalStateException();
                } else {
                    int middle = (low + high) / 2;
                    int store = low;
                    long pivot = keys[middle];
                    keys[middle] = keys[high];
                    keys[high] = pivot;
                    int pivotValue = values[middle];
                    values[middle] = values[high];
                    values[high] = pivotValue;
                    int flag;
                    // pivot+1 would overflow to Long.MIN_VALUE when pivot is Long.MAX_VALUE,
                    // making the test false for every key, so the tie mask is 0 in that case.
                    if(Long.MAX_VALUE == pivot) {
                        if(guard != 65280) {
                            throw new IllegalStateException();
                        }

                        flag = 0;
                    } else {
                        flag = 1;
                    }

                    // alternates ties between both sides of the pivot
                    int tieMask = flag;

                    for(int i = low; i < high; ++i) {
                        // With mask 1, a key equal to the pivot counts as smaller only at odd
                        // indices: with pivot 5, a 5 at an even i stays right and a 5 at an odd i
                        // goes left.
                        if(keys[i] < pivot + (long)(i & tieMask)) {
                            if(guard != 65280) {
                                while(true) {
                                    ;
                                }
                            }

                            long swapKey = keys[i];
                            keys[i] = keys[store];
                            keys[store] = swapKey;
                            int swapValue = values[i];
                            values[i] = values[store];
                            values[store++] = swapValue;
                        }
                    }

                    keys[high] = keys[store];
                    keys[store] = pivot;
                    values[high] = values[store];
                    values[store] = pivotValue;
                    // The recursive calls pass 65280, the value the guard check accepts.
                    sortLongsWithIndex(keys, values, low, store - 1, 65280);
                    sortLongsWithIndex(keys, values, store + 1, high, 65280);
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ln.s(" + ')');
        }
    }

    /**
     * Picks secondaryLayer or primaryLayer according to useSecondaryLayer, then runs
     * MarkupText.execStringOp on that frame's entry and store.
     */
    static final void processLinkedState(ScriptState state, int guard) {
        try {
            ScriptFrame layer;
            if(state.useSecondaryLayer) {
                if(guard >= -1190957963) {
                    while(true) {
                        ;
                    }
                }

                layer = state.secondaryLayer;
            } else {
                layer = state.primaryLayer;
            }

            ScriptFrame frame = layer;
            MarkupText.execStringOp(frame.entry, frame.store, state, 561311046);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ln.od(" + ')');
        }
    }

    /**
     * Ignores state and only calls ScriptOpcode.checkLoginState.
     */
    static final void resetEngine(ScriptState state, int guard) {
        try {
            ScriptOpcode.checkLoginState(1256965391);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ln.ahb(" + ')');
        }
    }

    /**
     * Walks ClientState2.pendingQueue from first to next. Only requests whose scaled type passes
     * Cache2.isSpecialOpcode go to StreamUtil.processRequest; the others are skipped.
     */
    static void processQueue(int guard) {
        try {
            for(PacketRequest request = (PacketRequest)ClientState2.pendingQueue.first((byte)1); null != request; request = (PacketRequest)ClientState2.pendingQueue.next((byte)7)) {
                if(guard <= 834837800) {
                    return;
                }

                if(Cache2.isSpecialOpcode(request.type * 798691253, (byte)-17)) {
                    if(guard <= 834837800) {
                        return;
                    }

                    StreamUtil.processRequest(request, (byte)-2);
                }
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ln.x(" + ')');
        }
    }

    /**
     * Fetches the entry for 5 and id through PhaseState.lookupCached and resets it, then stores
     * the scaled value in primaryValue after the reset.
     */
    static void createSoundEffect(int id, int value, byte guard) {
        try {
            TaskEntry entry = PhaseState.lookupCached(5, id);
            entry.resetState(226664152);
            entry.primaryValue = value * 1460852287;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ln.au(" + ')');
        }
    }
}
