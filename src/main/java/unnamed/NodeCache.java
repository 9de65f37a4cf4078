/*
 * Hands out int[][] row sets, each three rows of width ints, for integer keys while holding only a
 * fixed number of sets. After each lookup, dirty tells whether the returned set still has to be
 * filled for that key. How a key finds its set depends on the two counts. With as many arrays as
 * slots, each key owns data[key]. With several arrays, a NodeRing orders NearestFinder nodes that
 * tie a key to a set, and sets are reused once all are taken. With one array, only the last key is
 * remembered. The class also carries static script stack operations and a chat packet sender.
 */
package unnamed;

public class NodeCache {

    /**
     * Marker stored in nodes in the direct mode, where only its being non-null matters, so one
     * shared instance serves every slot.
     */
    static final NearestFinder EMPTY_NODE = new NearestFinder(0, 0);
    /**
     * Number of keys, read as 1929548075 * slotCount; nodes has one entry per key, so valid keys
     * run from zero to that count minus one.
     */
    int slotCount;
    /**
     * Number of row sets, read as arrayCount * 229007039; data is sized by it, and comparing it
     * with the slot count picks the lookup mode.
     */
    int arrayCount;
    /**
     * data[i][0], data[i][1] and data[i][2] are the three rows of set i, each width ints long.
     */
    int[][][] data;
    /**
     * Per key: null until the key has been served, then the node that names its set, or EMPTY_NODE
     * in the direct mode.
     */
    NearestFinder[] nodes;
    /**
     * Next set not yet given to any key in the shared mode, read as nextFree * 135537141; once it
     * reaches the array count, new keys must evict an older one.
     */
    int nextFree;
    /**
     * Nodes of the shared mode, put at the front on every lookup; evictions take their victim from
     * it.
     */
    NodeRing backing;
    /**
     * Key served last in the single-array mode, read as 544724037 * lastKey.
     */
    int lastKey;
    /**
     * Set by each lookup: true when the returned rows may hold another key's data or none, so the
     * caller must fill them before use.
     */
    public boolean dirty;
    static String sharedText;


    /**
     * All sets are allocated here up front, so memory is arrays times 3 times width ints however
     * few keys are used.
     */
    NodeCache(int arrays, int slots, int width) {
        try {
            nextFree = 0;
            lastKey = -1218453133;
            backing = new NodeRing();
            dirty = false;
            slotCount = slots * -2065848957;
            arrayCount = arrays * 1564217663;
            data = new int[arrayCount * 229007039][3][width];
            nodes = new NearestFinder[this.slotCount * 1929548075];
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ks.<init>()");
        }
    }

    /**
     * Releases everything: afterwards data, nodes and backing are null, so any lookup fails with a
     * NullPointerException and the cache must not be used again.
     */
    final void clear() {
        for (int index = 0; arrayCount * 229007039 > index; index++) {
            data[index][0] = null;
            data[index][1] = null;
            data[index][2] = null;
            data[index] = (int[][]) null;
        }

        nodes = null;
        data = null;
        backing.clearAll((byte) 0);
        backing = null;
    }

    /**
     * Same release as clear, but any RuntimeException is rethrown wrapped with the ks.h() context;
     * with flags at or below -155589186 it returns before touching the first set.
     */
    final void dispose(int flags) {
        try {
            for (int index = 0; arrayCount * 229007039 > index; index++) {
                if (flags <= -155589186) {
                    return;
                }
                data[index][0] = null;
                data[index][1] = null;
                data[index][2] = null;
                data[index] = (int[][]) null;
            }

            nodes = null;
            data = null;
            backing.clearAll((byte) 0);
            backing = null;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ks.h()");
        }
    }

    /**
     * Valid only in the direct mode; otherwise it throws. It marks every key as served, so later
     * lookups report dirty false, and returns all sets so the caller can fill them at once.
     */
    public final int[][][] resetAll() {
        if (1929548075 * slotCount != arrayCount * 229007039) {
            throw new RuntimeException();
        } else {
            for (int index = 0; index < arrayCount * 229007039; index++) {
                nodes[index] = EMPTY_NODE;
            }
            return data;
        }
    }

    /**
     * Checked form of resetAll: a guard other than -1419288985 raises IllegalStateException,
     * which, like the mode error, is rethrown wrapped with ks.r().
     */
    public final int[][][] resetChecked(int guard) {
        try {
            if (1929548075 * slotCount != arrayCount * 229007039) {
                if (guard != -1419288985) {
                    throw new IllegalStateException();
                } else {
                    throw new RuntimeException();
                }
            } else {
                for (int index = 0; arrayCount * 229007039 > index; index++) {
                    if (guard != -1419288985) {
                        throw new IllegalStateException();
                    }
                    nodes[index] = EMPTY_NODE;
                }
                return data;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ks.r()");
        }
    }

    /**
     * Same reset as resetAll.
     */
    public final int[][][] reset() {
        if (1929548075 * slotCount != arrayCount * 229007039) {
            throw new RuntimeException();
        } else {
            for (int index = 0; index < 229007039 * arrayCount; index++) {
                nodes[index] = EMPTY_NODE;
            }
            return data;
        }
    }

    /**
     * The row lookup of getOrCreate under the names the callers use; dirty tells whether the rows
     * still have to be filled.
     */
    public final int[][] getRows(int index, byte flag) {
        return this.getOrCreate(index);
    }

    public final int[][] fetchRows(int index, byte flag) {
        return this.getOrCreate(index);
    }

    public final int[][] getRgbRows(int index, byte flag) {
        return this.getOrCreate(index);
    }

    /**
     * Example in the direct mode: the first request for key 5 finds nodes[5] null, sets dirty true
     * and returns data[5]; a second request finds the marker and sets dirty false.
     */
    public final int[][] getOrCreate(int index) {
        int[][] single;
        NearestFinder node;
        if (1929548075 * slotCount == arrayCount * 229007039) {
            dirty = nodes[index] == null;
            nodes[index] = EMPTY_NODE;
            single = data[index];
        } else if (arrayCount * 229007039 != 1) {
            // Shared mode: a key that already holds a node keeps its set. Otherwise it takes a
            // fresh set while any remain, or else the set of a node taken from the ring.
            node = nodes[index];
            if (node == null) {
                dirty = true;
                if (nextFree * 135537141 >= arrayCount * 229007039) {
                    // Cache full: take a node from the ring and reuse its data slot
                    NearestFinder evicted = (NearestFinder) backing.previousAndAdvance(1715372514);
                    // The new node reuses the evicted node's set, posY. The evicted key's entry is
                    // cleared, so that key reports dirty again on its next request.
                    node = new NearestFinder(index, -1463380463 * evicted.posY);
                    nodes[1367218881 * evicted.posX] = null;
                    evicted.unlinkChecked(-885011308);
                } else {
                    // Fresh set: its index is the current nextFree, which then advances so the
                    // next new key gets another set.
                    node = new NearestFinder(index, 135537141 * nextFree);
                    nextFree += 379896413;
                }
                nodes[index] = node;
            } else {
                dirty = false;
            }
            // The node is re-added at the front of the ring on a hit as well as a miss.
            backing.addFirst(node, 547067408);
            single = data[-1463380463 * node.posY];
        } else {
            // Single set: every key shares data[0], so dirty is true whenever the key differs from
            // the one before; for requests 7, 7, 9, the second 7 gives false and the 9 gives true.
            dirty = index != 544724037 * lastKey;
            lastKey = 1218453133 * index;
            single = data[0];
        }
        return single;
    }

    /**
     * Same lookup as getOrCreate, with flag checks added and any RuntimeException rethrown wrapped
     * with ks.e().
     */
    public final int[][] getEntry(int index, byte flag) {
        try {
            int[][] single;
            NearestFinder node;
            if (1929548075 * slotCount == arrayCount * 229007039) {
                boolean missing;
                if (nodes[index] == null) {
                    if (flag >= 0) {
                        while (true) {}
                    }
                    missing = true;
                } else {
                    missing = false;
                }
                dirty = missing;
                nodes[index] = EMPTY_NODE;
                single = data[index];
            } else if (arrayCount * 229007039 != 1) {
                if (flag >= 0) {
                    throw new IllegalStateException();
                }
                if (flag >= 0) {
                    while (true) {}
                }
                node = nodes[index];
                if (node == null) {
                    dirty = true;
                    if (nextFree * 135537141 >= arrayCount * 229007039) {
                        if (flag >= 0) {
                            throw new IllegalStateException();
                        }
                        // Cache full: take a node from the ring and reuse its data slot
                        NearestFinder evicted = (NearestFinder) backing.previousAndAdvance(1588672394);
                        node = new NearestFinder(index, -1463380463 * evicted.posY);
                        nodes[1367218881 * evicted.posX] = null;
                        evicted.unlinkChecked(-885011308);
                    } else {
                        node = new NearestFinder(index, 135537141 * nextFree);
                        nextFree += 379896413;
                    }
                    nodes[index] = node;
                } else {
                    dirty = false;
                }
                backing.addFirst(node, 547067408);
                single = data[-1463380463 * node.posY];
            } else {
                if (flag >= 0) {
                    throw new IllegalStateException();
                }
                boolean changed;
                if (index != 544724037 * lastKey) {
                    if (flag >= 0) {
                        while (true) {}
                    }
                    changed = true;
                } else {
                    changed = false;
                }
                dirty = changed;
                lastKey = 1218453133 * index;
                single = data[0];
            }
            return single;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ks.e()");
        }
    }

    /**
     * Same lookup as getOrCreate.
     */
    public final int[][] getCached(int index) {
        int[][] single;
        NearestFinder node;
        if (1929548075 * slotCount == arrayCount * 229007039) {
            dirty = nodes[index] == null;
            nodes[index] = EMPTY_NODE;
            single = data[index];
        } else if (arrayCount * 229007039 != 1) {
            node = nodes[index];
            if (node == null) {
                dirty = true;
                if (nextFree * 135537141 >= arrayCount * 229007039) {
                    // Cache full: take a node from the ring and reuse its data slot
                    NearestFinder evicted = (NearestFinder) backing.previousAndAdvance(1973763663);
                    node = new NearestFinder(index, -1463380463 * evicted.posY);
                    nodes[1367218881 * evicted.posX] = null;
                    evicted.unlinkChecked(-885011308);
                } else {
                    node = new NearestFinder(index, 135537141 * nextFree);
                    nextFree += 379896413;
                }
                nodes[index] = node;
            } else {
                dirty = false;
            }
            backing.addFirst(node, 547067408);
            single = data[-1463380463 * node.posY];
        } else {
            dirty = index != 544724037 * lastKey;
            lastKey = 1218453133 * index;
            single = data[0];
        }
        return single;
    }

    /**
     * Same lookup as getOrCreate.
     */
    public final int[][] getRecord(int index) {
        int[][] single;
        NearestFinder node;
        if (1929548075 * slotCount == arrayCount * 229007039) {
            dirty = nodes[index] == null;
            nodes[index] = EMPTY_NODE;
            single = data[index];
        } else if (arrayCount * 229007039 != 1) {
            node = nodes[index];
            if (node == null) {
                dirty = true;
                if (nextFree * 135537141 >= arrayCount * 229007039) {
                    // Cache full: take a node from the ring and reuse its data slot
                    NearestFinder evicted = (NearestFinder) backing.previousAndAdvance(2136923831);
                    node = new NearestFinder(index, -1463380463 * evicted.posY);
                    nodes[1367218881 * evicted.posX] = null;
                    evicted.unlinkChecked(-885011308);
                } else {
                    node = new NearestFinder(index, 135537141 * nextFree);
                    nextFree += 379896413;
                }
                nodes[index] = node;
            } else {
                dirty = false;
            }
            backing.addFirst(node, 547067408);
            single = data[-1463380463 * node.posY];
        } else {
            dirty = index != 544724037 * lastKey;
            lastKey = 1218453133 * index;
            single = data[0];
        }
        return single;
    }

    /**
     * Script op: moves the int stack pointer up one and writes ScriptInvoker.steps, read through
     * its multiplier, into the new top slot.
     */
    static final void pushConstant(ScriptState state, byte unused) {
        try {
            int[] registers = state.intStack;
            int stackPointer = (state.intStackPointer -= 1190957963) * -1511128099;
            registers[stackPointer - 1] = 68638545 * ScriptInvoker.steps;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ks.amx()");
        }
    }

    /**
     * Does nothing while there is no clan channel (no member list).
     */
    public static final void sendChatMessage(String message, int guard) {
        try {
            if (null != ClanMembers.entries) {
                // The packet is built against the chosen writer's cipher and handed to that same
                // writer once filled.
                PacketSender writer = MiscHelper.pickActiveView(1782039094);
                CachedNode packet = PacketFactory.createPacket(ObjectTypeTable.type53, writer.cipher, 868749543);
                // The packet has a variable size: its length byte counts the text and its zero.
                packet.data.writeByte(ScriptRunner.encodedLength(message, -1997446270), (byte) -114);
                packet.data.writeString(message, (byte) 61);
                writer.insertPacket(packet, 823548787);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ks.me()");
        }
    }

    /**
     * Script op: pops an index and pushes one string. It pushes that friend's name when
     * dialogueCycle reads 2 and the index is below the friend count, and the empty string
     * otherwise.
     */
    static final void pushLookupString(ScriptState state, int guard) {
        try {
            int intStackPointer = (state.intStackPointer -= -1190957963) * -1511128099;
            int count = state.intStack[intStackPointer];

            if (-796565943 * client.dialogueCycle == 2) {
                if (guard <= 438962474) {
                    throw new IllegalStateException();
                }
                if (count < -1737936795 * client.friendCount) {
                    if (guard <= 438962474) {
                        while (true) {}
                    }
                    state.stringStack[745023241 * (state.objectStackPointer += 1086428985) - 1] = client.friendEntries[count].name;
                    return;
                }
            }
            state.stringStack[745023241 * (state.objectStackPointer += 1086428985) - 1] = "";
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ks.wr()");
        }
    }

    /**
     * Linear search over all load modes for the first whose id, read as 852994259 * mode.id,
     * equals id; null when none matches. With modes of ids 0, 1 and 2 and an id of 2, the loop
     * returns the third mode.
     */
    public static LoadMode findById(int id, int guard) {
        try {
            LoadMode[] modes = LoadMode.getLoadModes(-599176998);
            for (int index = 0; index < modes.length; index++) {
                LoadMode mode = modes[index];
                if (852994259 * mode.id == id) {
                    if (guard != 1579743816) {
                        return mode;
                    }
                    throw new IllegalStateException();
                }
            }
            return null;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ks.e()");
        }
    }

    /**
     * Script op: pushes 1 when the key bank value reads 1, else 0.
     */
    static final void pushFlag(ScriptState state, byte guard) {
        try {
            int[] registers = state.intStack;
            int stackPointer = (state.intStackPointer -= 1190957963) * -1511128099;

            int val;
            if (ClientState3.sharedState.keyBank.getValue(-103228896) == 1) {
                if (guard == 0) {
                    return;
                }
                val = 1;
            } else {
                val = 0;
            }

            registers[stackPointer - 1] = val;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ks.akr()");
        }
    }
}
