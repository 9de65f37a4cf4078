/*
 * Pools PoolNode records, each holding a slot id, span, count, timestamp and extra value in scaled
 * form that the getters unscale. The static pool array is a stack of free nodes counted by
 * ModeType.sequence. The acquire methods pop a node, or create one when the stack is empty, and
 * overwrite all five fields. The release methods push a node while fewer than maxSize - 1 are
 * stored and otherwise drop it. resizePool must run before anything can be stored. popFrame is a
 * separate script op that enters a new call frame.
 */
package unnamed;

public final class PoolNode extends CursorHit {
    /**
     * Each field is written multiplied by one constant in the acquire methods and read multiplied
     * by another in the getters, so new code must keep to those paths.
     */
    int slotId;

    int count;
    long timestamp;
    int span;
    static PoolNode[] pool = new PoolNode[0];
    /** Pool capacity set by resizePool; at most maxSize - 1 free nodes are kept. */
    static int maxSize;
    int extra;

    @Override
    public int getSlotId(int guard) {
        try {
            return slotId * -1562954751;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ajz.h(").append(')').toString());
        }
    }

    static PoolNode acquireNode(int slotId, int span, int count, long timestamp, int extra) {
        PoolNode node;
        // Acquire and release all lock the pool array, so the free count and its slots change
        // together.
        synchronized(pool) {
            // An empty stack means a new node. Otherwise sequence is updated first and the node at
            // the slot it then names is reused.
            if(ModeType.sequence * -982218713 == 0) {
                node = new PoolNode();
            } else {
                node = pool[(ModeType.sequence -= -2145097833) * -982218713];
            }

            // All five fields are overwritten, so nothing from a reused node's earlier use
            // survives.
            node.slotId = 2142817281 * slotId;
            node.span = -1652331855 * span;
            node.count = -1014825861 * count;
            node.timestamp = -3243790236675389311L * timestamp;
            node.extra = -893155195 * extra;
            return node;
        }
    }

    @Override
    public long getTimestamp() {
        return timestamp * 6261885375154943873L;
    }

    @Override
    public int getCount(int guard) {
        try {
            return count * 782860979;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ajz.r(").append(')').toString());
        }
    }

    @Override
    public long getTimestampAt(int guard) {
        try {
            return timestamp * 6261885375154943873L;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ajz.v(").append(')').toString());
        }
    }

    @Override
    public int getExtra(int guard) {
        try {
            return extra * 1114320973;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ajz.o(").append(')').toString());
        }
    }

    @Override
    public void release(int guard) {
        try {
            synchronized(pool) {
                // Releasing into a full pool, or before resizePool has set a capacity (maxSize
                // starts at 0), stores nothing and the node is dropped.
                if(ModeType.sequence * -982218713 < maxSize * -875217603 - 1) {
                    if(guard >= 16711935) {
                        while(true) {
                            ;
                        }
                    }

                    // sequence is updated first and the node is stored one slot below the value it
                    // then gives, which is the slot the next acquire reads.
                    pool[(ModeType.sequence -= 2145097833) * -982218713 - 1] = this;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ajz.s(").append(')').toString());
        }
    }

    /**
     * Replaces the array and resets the free count to zero, so earlier pooled nodes are discarded.
     * With size 4, at most 3 nodes are kept.
     */
    static void resizePool(int size) {
        maxSize = 815628821 * size;
        pool = new PoolNode[size];
        ModeType.sequence = 0;
    }

    @Override
    public void recycle() {
        synchronized(pool) {
            if (ModeType.sequence * -982218713 < maxSize * -875217603 - 1) {
                pool[(ModeType.sequence -= 2145097833) * -982218713 - 1] = this;
            }
        }
    }

    @Override
    public int getCount() {
        return count * 782860979;
    }

    /**
     * Same steps as acquireNode, with the result returned after the lock is left.
     */
    static PoolNode acquireNodeAlt(int slotId, int span, int count, long timestamp, int extra) {
        PoolNode result;
        synchronized(pool) {
            PoolNode node;
            if(ModeType.sequence * -982218713 == 0) {
                node = new PoolNode();
            } else {
                node = pool[(ModeType.sequence -= -2145097833) * -982218713];
            }

            node.slotId = 2142817281 * slotId;
            node.span = -1652331855 * span;
            node.count = -1014825861 * count;
            node.timestamp = -3243790236675389311L * timestamp;
            node.extra = -893155195 * extra;
            result = node;
        }

        return result;
    }

    static PoolNode acquireNodeOther(int slotId, int span, int count, long timestamp, int extra) {
        PoolNode v;
        synchronized(pool) {
            PoolNode node;
            if(ModeType.sequence * -982218713 == 0) {
                node = new PoolNode();
            } else {
                node = pool[(ModeType.sequence -= -2145097833) * -982218713];
            }

            node.slotId = 2142817281 * slotId;
            node.span = -1652331855 * span;
            node.count = -1014825861 * count;
            node.timestamp = timestamp * -3243790236675389311L;
            node.extra = -893155195 * extra;
            v = node;
        }

        return v;
    }

    @Override
    public int getSlot() {
        return slotId * -1562954751;
    }

    /**
     * getSlot, getIdentity and getSlotId all return the same unscaled slotId.
     */
    @Override
    public int getIdentity() {
        return -1562954751 * this.slotId;
    }

    @Override
    public int getSpan() {
        return span * 1731370577;
    }

    @Override
    public void returnToPool() {
        synchronized(pool) {
            if (ModeType.sequence * -982218713 < maxSize * -875217603 - 1) {
                pool[(ModeType.sequence -= 2145097833) * -982218713 - 1] = this;
            }
        }
    }

    @Override
    public int getSpanAlt() {
        return span * 1731370577;
    }

    PoolNode() {
    }

    @Override
    public int getCountAlt() {
        return count * 782860979;
    }

    @Override
    public int getSpanCopy() {
        return span * 1731370577;
    }

    @Override
    public int getExtraAlt() {
        return 1114320973 * extra;
    }

    @Override
    public void returnToPoolAlt() {
        synchronized(pool) {
            if (ModeType.sequence * -982218713 < maxSize * -875217603 - 1) {
                pool[(ModeType.sequence -= 2145097833) * -982218713 - 1] = this;
            }
        }
    }

    static PoolNode acquireNodeFromPool(int slotId, int span, int count, long timestamp, int extra) {
        PoolNode node;
        synchronized(pool) {
            if(ModeType.sequence * -982218713 == 0) {
                node = new PoolNode();
            } else {
                node = pool[(ModeType.sequence -= -2145097833) * -982218713];
            }

            node.slotId = 2142817281 * slotId;
            node.span = -1652331855 * span;
            node.count = -1014825861 * count;
            node.timestamp = -3243790236675389311L * timestamp;
            node.extra = -893155195 * extra;
            return node;
        }
    }

    @Override
    public int getSpanAt(int guard) {
        try {
            return span * 1731370577;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ajz.e(").append(')').toString());
        }
    }

    /**
     * Enters a script call. It loads the callee's ValueTableReader from widthTable at hashSeed and
     * throws if it is missing. It copies the arguments off the top of the int, object and long
     * stacks into new local arrays, pops them, saves the caller's state on frames, and installs
     * the callee's tables and locals.
     */
    static final void popFrame(ScriptState stream, byte guard) {
        try {
            ValueTableReader key = ModelLoader.loadModel(stream.widthTable[105907685 * stream.hashSeed]);
            if(key == null) {
                if(guard <= 1) {
                    while(true) {
                        ;
                    }
                }

                throw new RuntimeException();
            } else {
                // Locals are sized by flags, kind and depth, while the argument counts are
                // ordinal, stride and total; each size must be at least its count or the copy
                // throws.
                int[] intFrame = new int[key.flags * -1160412619];
                Object[] objFrame = new Object[key.kind * 178265943];
                long[] longFrame = new long[key.depth * -1877937181];

                int i;
                for(i = 0; i < key.ordinal * 1523257701; ++i) {
                    if(guard <= 1) {
                        while(true) {
                            ;
                        }
                    }

                    // Arguments keep their order: with the int stack top at 10 and ordinal 3,
                    // intStack[7], [8] and [9] become intFrame[0], [1] and [2].
                    intFrame[i] = stream.intStack[i + (-1511128099 * stream.intStackPointer - 1523257701 * key.ordinal)];
                }

                for(i = 0; i < key.stride * 942337701; ++i) {
                    if(guard <= 1) {
                        throw new IllegalStateException();
                    }

                    objFrame[i] = stream.stringStack[i + (745023241 * stream.objectStackPointer - 942337701 * key.stride)];
                }

                for(i = 0; i < key.total * -1715625721; ++i) {
                    if(guard <= 1) {
                        return;
                    }

                    longFrame[i] = stream.timestamps[-1113264881 * stream.longStackPointer - -1715625721 * key.total + i];
                }

                // Pointers drop only after all three copies, because each copy indexes from the
                // old top.
                stream.intStackPointer -= key.ordinal * 1532268329;
                stream.objectStackPointer -= key.stride * -21531203;
                stream.longStackPointer -= 1256258697 * key.total;
                ArrayDefs old = new ArrayDefs();
                old.frame = stream.soundSystem;
                old.seed = stream.hashSeed * -574373405;
                old.intLocals = stream.pixelBuffer;
                old.objLocals = stream.objectStack;
                old.longLocals = stream.longStack;
                // A full frames array raises an exception rather than growing, and by then the
                // argument stacks have already been popped.
                if(stream.subDepth * 719297645 >= stream.frames.length) {
                    if(guard <= 1) {
                        throw new IllegalStateException();
                    }

                    throw new RuntimeException();
                } else {
                    stream.frames[(stream.subDepth -= 518730395) * 719297645 - 1] = old;
                    stream.soundSystem = key;
                    stream.requests = stream.soundSystem.types;
                    stream.widthTable = stream.soundSystem.intValues;
                    // hashSeed is reset to a fixed value, and requests and widthTable now come
                    // from the callee's table.
                    stream.hashSeed = -1982312429;
                    stream.pixelBuffer = intFrame;
                    stream.objectStack = objFrame;
                    stream.longStack = longFrame;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ajz.av(").append(')').toString());
        }
    }
}
