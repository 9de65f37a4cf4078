/*
 * Keeps AudioSource nodes in an array of buckets, each a circular doubly linked list closed by a
 * sentinel, and finds them by a long key masked down to a bucket index. The insert methods splice
 * a node in right after its bucket's sentinel. The keyed lookups walk back from the sentinel and
 * leave the key in lastKey and the next node in cursor, so nextMatch and nextMatchAny can return
 * further nodes with that key. A separate walk over every node uses iterIndex and reserveCursor;
 * firstNode or headNode starts it, and nextNode, nextFast or advanceNode continue it.
 */
package unnamed;

import java.util.Iterator;

/**
 * Hash-bucket style intrusive linked-list store with cyclic iteration support.
 */
public final class EntryStore implements Iterable {

    // capacity and iterIndex are held multiplied by fixed constants
    int capacity;
    /**
     * Each slot holds a sentinel that is never returned. An empty bucket is a sentinel whose prev
     * and next both point to itself, which is the stop test for every walk below.
     */
    AudioSource[] buckets;
    /**
     * Set by each keyed lookup and read back by nextMatch and nextMatchAny to know which key and
     * bucket to continue with.
     */
    long lastKey;
    /**
     * The next node the keyed search will test, moving by prev. It is null once the bucket's
     * sentinel is reached.
     */
    AudioSource cursor;
    /**
     * The next node of the current bucket in the whole-store walk. It equals that bucket's
     * sentinel once the bucket is used up.
     */
    AudioSource reserveCursor;
    /**
     * Read back, this is one more than the index of the bucket the walk is in. It is 0 before the
     * walk starts.
     */
    int iterIndex;

    /**
     * Archive opened by NoiseTerrain's loading steps and handed to the config table.
     */
    static Archive entryCache;

    /**
     * The capacity argument is the bucket count. It sizes the array and, read back from the field,
     * bounds the loops and forms the mask. Keys reach every bucket only if that count is a power
     * of two, since the index is key AND (count - 1).
     */
    public EntryStore(int capacity) {
        try {
            this.iterIndex = 0;
            this.capacity = capacity * 2061095327;
            this.buckets = new AudioSource[capacity];
            for (int i = 0; i < capacity; i++) {
                // Linking the sentinel to itself makes the bucket empty; without it the first
                // insert would follow a null next.
                AudioSource sentinel = new AudioSource();
                this.buckets[i] = sentinel;
                sentinel.prev = sentinel;
                sentinel.next = sentinel;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("to.<init>(").append(')').toString());
        }
    }

    @Override
    public Iterator iterator() {
        try {
            return new NodeIterator3(this);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("to.iterator(").append(')').toString());
        }
    }

    /**
     * The node becomes sentinel.next, the head of its bucket. Each bucket therefore runs from the
     * newest node at sentinel.next to the oldest at sentinel.prev.
     */
    public void insertNode(AudioSource node, long key) {
        try {
            // A non-null next marks a node as already linked. It goes through unlinkChecked before
            // its links are overwritten here.
            if (null != node.next) {
                node.unlinkChecked(-885011308);
            }
            // Multiplication and subtraction bind before the AND, so the index is key & (count -
            // 1). With 8 buckets, key 13 gives 13 & 7 = 5, and key 21 also lands in bucket 5.
            AudioSource sentinel = this.buckets[(int) (key & -2061170081 * this.capacity - 1)];
            node.next = sentinel.next;
            node.prev = sentinel;
            // These two writes must follow the two above. They use the new node.next and node.prev
            // to point the old head and the sentinel back at the node.
            node.next.prev = node;
            node.prev.next = node;
            // The key is stored scaled. The lookups multiply cursor.key by their own constant
            // before comparing it to the plain key.
            node.key = key * -7400973869415681273L;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("to.o(").append(')').toString());
        }
    }

    /**
     * The same splice as insertNode, without the exception wrapping.
     */
    public void appendNode(AudioSource node, long key) {
        if (null != node.next) {
            node.unlinkChecked(-885011308);
        }
        AudioSource sentinel = this.buckets[(int) (key & -2061170081 * this.capacity - 1)];
        node.next = sentinel.next;
        node.prev = sentinel;
        node.next.prev = node;
        node.prev.next = node;
        node.key = key * -7400973869415681273L;
    }

    public void linkNode(AudioSource node, long key) {
        if (null != node.next) {
            node.unlinkChecked(-885011308);
        }
        AudioSource sentinel = this.buckets[(int) (key & -2061170081 * this.capacity - 1)];
        node.next = sentinel.next;
        node.prev = sentinel;
        node.next.prev = node;
        node.prev.next = node;
        node.key = key * -7400973869415681273L;
    }

    /**
     * The same search as findByKey, without the exception wrapping; the found node stays linked.
     */
    public AudioSource extractByKey(long key) {
        this.lastKey = key * -3400069621144611339L;
        AudioSource sentinel = this.buckets[(int) (key & -2061170081 * this.capacity - 1)];
        for (this.cursor = sentinel.prev; this.cursor != sentinel;
             this.cursor = this.cursor.prev) {
            if (-535558226296878409L * this.cursor.key == key) {
                AudioSource found = this.cursor;
                this.cursor = this.cursor.prev;
                return found;
            }
        }
        this.cursor = null;
        return null;
    }

    public AudioSource takeByKey(long key) {
        this.lastKey = key * -3400069621144611339L;
        AudioSource sentinel = this.buckets[(int) (key & -2061170081 * this.capacity - 1)];
        for (this.cursor = sentinel.prev; this.cursor != sentinel;
             this.cursor = this.cursor.prev) {
            if (-535558226296878409L * this.cursor.key == key) {
                AudioSource found = this.cursor;
                this.cursor = this.cursor.prev;
                return found;
            }
        }
        this.cursor = null;
        return null;
    }

    public AudioSource pollByKey(long key) {
        this.lastKey = key * -3400069621144611339L;
        AudioSource sentinel = this.buckets[(int) (key & -2061170081 * this.capacity - 1)];
        for (this.cursor = sentinel.prev; this.cursor != sentinel;
             this.cursor = this.cursor.prev) {
            if (-535558226296878409L * this.cursor.key == key) {
                AudioSource found = this.cursor;
                this.cursor = this.cursor.prev;
                return found;
            }
        }
        this.cursor = null;
        return null;
    }

    /**
     * Continues the last keyed lookup from cursor. Say a bucket holds keys 5, 13 and 5, oldest
     * first, and findByKey(5) returned the first 5. The next call skips 13 and returns the other
     * 5. A third call reaches the sentinel, sets cursor to null and returns null.
     */
    public AudioSource nextMatch(byte channel) {
        try {
            if (null == this.cursor) {
                if (channel >= 8) {
                    throw new IllegalStateException();
                }
                return null;
            }
            // The bucket is worked out again from lastKey, so it is the same bucket the lookup
            // searched.
            AudioSource sentinel = this.buckets[(int) (this.lastKey * -8375909161288192419L
                    & -2061170081 * this.capacity - 1)];
            while (sentinel != this.cursor) {
                if (channel >= 8) {
                    while (true) {}
                }
                if (-535558226296878409L * this.cursor.key == this.lastKey * -8375909161288192419L) {
                    if (channel >= 8) {
                        while (true) {}
                    }
                    AudioSource found = this.cursor;
                    this.cursor = this.cursor.prev;
                    return found;
                }
                this.cursor = this.cursor.prev;
            }
            this.cursor = null;
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("to.e(").append(')').toString());
        }
    }

    /**
     * Walks from sentinel.prev towards the head, so with duplicate keys the oldest inserted node
     * is found first. On a hit, cursor moves to the found node's prev so nextMatch can go on. On a
     * miss, cursor becomes null and later nextMatch calls return null at once.
     */
    public AudioSource findByKey(long key) {
        try {
            this.lastKey = key * -3400069621144611339L;
            AudioSource sentinel = this.buckets[(int) (key & -2061170081 * this.capacity - 1)];
            for (this.cursor = sentinel.prev; this.cursor != sentinel;
                 this.cursor = this.cursor.prev) {
                if (-535558226296878409L * this.cursor.key == key) {
                    AudioSource found = this.cursor;
                    this.cursor = this.cursor.prev;
                    return found;
                }
            }
            this.cursor = null;
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("to.h(").append(')').toString());
        }
    }

    /**
     * The same continuation as nextMatch, without the channel argument. It also returns null at
     * once when cursor is null.
     */
    public AudioSource nextMatchAny() {
        if (null == this.cursor) {
            return null;
        }
        AudioSource sentinel = this.buckets[(int) (this.lastKey * -8375909161288192419L
                & -2061170081 * this.capacity - 1)];
        while (sentinel != this.cursor) {
            if (-535558226296878409L * this.cursor.key == this.lastKey * -8375909161288192419L) {
                AudioSource found = this.cursor;
                this.cursor = this.cursor.prev;
                return found;
            }
            this.cursor = this.cursor.prev;
        }
        this.cursor = null;
        return null;
    }

    /**
     * Setting iterIndex to 0 restarts the walk at bucket 0, even if an earlier walk stopped part
     * way. The ordinal is not used.
     */
    public AudioSource firstNode(byte ordinal) {
        try {
            this.iterIndex = 0;
            return this.nextNode(541265967);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("to.a(").append(')').toString());
        }
    }

    /**
     * Returns nodes bucket by bucket, each bucket from oldest to newest, and null after the last
     * bucket. While iterIndex is above 0, it first drains reserveCursor in the current bucket.
     * After that it moves on to the next bucket that is not empty.
     */
    public AudioSource nextNode(int id) {
        try {
            if (-1242712621 * this.iterIndex > 0) {
                if (id != 541265967) {
                    throw new IllegalStateException();
                }
                // If reserveCursor has reached the current bucket's sentinel, that bucket is done,
                // so control falls through to the next bucket.
                if (this.buckets[this.iterIndex * -1242712621 - 1] != this.reserveCursor) {
                    AudioSource found = this.reserveCursor;
                    this.reserveCursor = this.reserveCursor.prev;
                    return found;
                }
            }

            while (-1242712621 * this.iterIndex < this.capacity * -2061170081) {
                if (id != 541265967) {
                    while (true) {}
                }
                // iterIndex is advanced before the read, so the value read back minus 1 names the
                // bucket just entered. The loop stops once that value reaches the bucket count.
                AudioSource sentinel = this.buckets[(this.iterIndex -= 158504357) * -1242712621 - 1];
                AudioSource tail = sentinel.prev;
                if (this.buckets[this.iterIndex * -1242712621 - 1] != tail) {
                    if (id != 541265967) {
                        throw new IllegalStateException();
                    }
                    // Saving tail.prev lets the next call go on in this bucket without searching
                    // it again.
                    this.reserveCursor = tail.prev;
                    return tail;
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("to.s(").append(')').toString());
        }
    }

    /**
     * The same walk step as nextNode, without the id check or exception wrapping.
     */
    public AudioSource nextFast() {
        if (-1242712621 * this.iterIndex > 0
                && this.buckets[this.iterIndex * -1242712621 - 1] != this.reserveCursor) {
            AudioSource found = this.reserveCursor;
            this.reserveCursor = this.reserveCursor.prev;
            return found;
        }
        while (-1242712621 * this.iterIndex < this.capacity * -2061170081) {
            AudioSource sentinel = this.buckets[(this.iterIndex -= 158504357) * -1242712621 - 1];
            AudioSource tail = sentinel.prev;
            if (this.buckets[this.iterIndex * -1242712621 - 1] != tail) {
                this.reserveCursor = tail.prev;
                return tail;
            }
        }
        return null;
    }

    public AudioSource headNode() {
        this.iterIndex = 0;
        return this.nextNode(541265967);
    }

    public Iterator newIterator() {
        return new NodeIterator3(this);
    }

    /**
     * Counts by walking every bucket, so the cost grows with both the bucket count and the number
     * of nodes. An empty store returns 0.
     */
    public int size() {
        int count = 0;
        for (int i = 0; i < this.capacity * -2061170081; i++) {
            AudioSource sentinel = this.buckets[i];
            for (AudioSource s = sentinel.prev; s != sentinel; s = s.prev) {
                count++;
            }
        }
        return count;
    }

    public int countEntries(int check) {
        try {
            int count = 0;
            for (int i = 0; i < this.capacity * -2061170081; i++) {
                AudioSource sentinel = this.buckets[i];
                for (AudioSource s = sentinel.prev; s != sentinel; s = s.prev) {
                    if (check == 646353764) {
                        throw new IllegalStateException();
                    }
                    count++;
                }
            }
            return count;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("to.r(").append(')').toString());
        }
    }

    /**
     * Empties each bucket by unlinking sentinel.prev until the sentinel points to itself again, so
     * the loop ends only if unlinkChecked detaches the node it is called on. Both cursors are
     * cleared afterwards, so neither a keyed search nor a walk goes on into a detached node.
     */
    public void clearAll() {
        for (int i = 0; i < this.capacity * -2061170081; i++) {
            AudioSource sentinel = this.buckets[i];
            while (true) {
                AudioSource candidate = sentinel.prev;
                if (sentinel == candidate) {
                    break;
                }
                candidate.unlinkChecked(-885011308);
            }
        }
        this.cursor = null;
        this.reserveCursor = null;
    }

    public void clearBuckets() {
        for (int i = 0; i < this.capacity * -2061170081; i++) {
            AudioSource sentinel = this.buckets[i];
            while (true) {
                AudioSource candidate = sentinel.prev;
                if (sentinel == candidate) {
                    break;
                }
                candidate.unlinkChecked(-885011308);
            }
        }
        this.cursor = null;
        this.reserveCursor = null;
    }

    /**
     * The same emptying as clearAll, wrapped for ExceptionWrapper.
     */
    public void clearNodes(int version) {
        try {
            for (int i = 0; i < this.capacity * -2061170081; i++) {
                if (version >= 749710016) {
                    while (true) {}
                }
                AudioSource sentinel = this.buckets[i];
                while (true) {
                    AudioSource candidate = sentinel.prev;
                    if (sentinel == candidate) {
                        if (version >= 749710016) {
                            while (true) {}
                        }
                        break;
                    }
                    candidate.unlinkChecked(-885011308);
                }
            }
            this.cursor = null;
            this.reserveCursor = null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("to.v(").append(')').toString());
        }
    }

    public void resetAll() {
        for (int i = 0; i < this.capacity * -2061170081; i++) {
            AudioSource sentinel = this.buckets[i];
            while (true) {
                AudioSource candidate = sentinel.prev;
                if (sentinel == candidate) {
                    break;
                }
                candidate.unlinkChecked(-885011308);
            }
        }
        this.cursor = null;
        this.reserveCursor = null;
    }

    /**
     * The keyed lookup of findByKey under the names the callers use; the node stays in the
     * store.
     */
    public AudioSource get(long key) {
        return this.findByKey(key);
    }

    public AudioSource lookup(long key) {
        return this.findByKey(key);
    }

    public AudioSource getNode(long key) {
        return this.findByKey(key);
    }

    public AudioSource find(long key) {
        return this.findByKey(key);
    }

    public AudioSource getEntry(long key) {
        return this.findByKey(key);
    }

    public AudioSource getByKey(long key) {
        return this.findByKey(key);
    }

    /**
     * Links node under key, as insertNode does.
     */
    public void put(AudioSource node, long key) {
        this.insertNode(node, key);
    }

    public void addEntry(AudioSource node, long key) {
        this.insertNode(node, key);
    }

    public void putNode(AudioSource node, long key) {
        this.insertNode(node, key);
    }

    /**
     * Starts the walk over every node, as firstNode does; next continues it.
     */
    public AudioSource first(byte ordinal) {
        return this.firstNode(ordinal);
    }

    public AudioSource getHead(byte ordinal) {
        return this.firstNode(ordinal);
    }

    public AudioSource peekFirst(byte ordinal) {
        return this.firstNode(ordinal);
    }

    public AudioSource getNext(int guard) {
        return this.nextFast();
    }

    public AudioSource peekNext(int guard) {
        return this.nextFast();
    }

    public AudioSource next(int guard) {
        return this.nextFast();
    }

    public AudioSource next(byte guard) {
        return this.nextFast();
    }

    /**
     * Unlinks every node, as clearAll does.
     */
    public void clear(int guard) {
        this.clearAll();
    }

    public void reset(int guard) {
        this.clearAll();
    }

    /** The container table is emptied this way when the sound table is set up. */
    public void refresh(int guard) {
        this.clearAll();
    }

    public void reset(byte guard) {
        this.clearAll();
    }

    public void trim(int guard) {
        this.clearAll();
    }

    /**
     * Delegates to countEntries and passes check through.
     */
    public int size(int check) {
        return this.countEntries(check);
    }

    /**
     * Finds or creates the InventoryContainer for id, then writes value and count into one slot of
     * its two parallel arrays. It grows both arrays when slot is past their end.
     */
    static void putIntArrays(int id, int slot, int value, int count, boolean negative, int check) {
        try {
            // The OR is done on ints before widening to long, so the sign bit carries into the
            // key. Id 93 with negative set gives 0x8000005D, which becomes the long -2147483555.
            long key = id | (negative ? Integer.MIN_VALUE : 0);
            // findByKey leaves the node linked, so an existing container stays in the store and
            // only a new one is inserted.
            InventoryContainer container = (InventoryContainer) InventoryContainer.containers.findByKey(key);
            if (container == null) {
                container = new InventoryContainer();
                InventoryContainer.containers.insertNode(container, key);
            }

            // Growth sizes both arrays to exactly slot + 1. With 2 entries and slot 4, entries 0
            // and 1 are copied, 2 and 3 get item -1 with count 0, and 4 takes the new values.
            if (container.itemIds.length <= slot) {
                if (check <= 279803221) {
                    throw new IllegalStateException();
                }
                int[] newItemIds = new int[slot + 1];
                int[] newCounts = new int[slot + 1];
                int i;
                for (i = 0; i < container.itemIds.length; i++) {
                    if (check <= 279803221) {
                        throw new IllegalStateException();
                    }
                    newItemIds[i] = container.itemIds[i];
                    newCounts[i] = container.counts[i];
                }
                for (i = container.itemIds.length; i < slot; i++) {
                    if (check <= 279803221) {
                        return;
                    }
                    newItemIds[i] = 0xFFFFFFFF;
                    newCounts[i] = 0;
                }
                container.itemIds = newItemIds;
                container.counts = newCounts;
            }

            // Any item already in the slot is overwritten; counts are not added together.
            container.itemIds[slot] = value;
            container.counts[slot] = count;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("to.s(").append(')').toString());
        }
    }

    /**
     * Picks a level from 1 to 4 by thresholds on distance, and each level runs its own defaults
     * routine first. For example, 6000 is above 5032 but not above 12078, so
     * DisplayMode2.applyDefaults runs and 3 is returned. Exactly 2011 gives level 1.
     */
    static int levelFor(int distance, int check) {
        try {
            int level;
            if (distance > 12078) {
                Tile.initVarpDefaults(1375078883);
                level = 4;
            } else if (distance > 5032) {
                if (check == 334973857) {
                    while (true) {}
                }
                DisplayMode2.applyDefaults(-1835332967);
                level = 3;
            } else if (distance > 2011) {
                if (check == 334973857) {
                    throw new IllegalStateException();
                }
                TileLayerBase.registerDefaults(932610783);
                level = 2;
            } else {
                ShapeEntry.resetSettings(true, -2079873490);
                level = 1;
            }

            // Unless indexBankAlt holds 2, indexBank is set to 2 and panel 2
            // is opened. Otherwise indexBankAlt is applied again.
            if (ClientState3.sharedState.indexBankAlt.getValue(2052115054) != 2) {
                if (check == 334973857) {
                    throw new IllegalStateException();
                }
                ClientState3.sharedState.writeTo(ClientState3.sharedState.indexBank, 2, 2075604704);
                MapRenderer.openPanel(2, false, (byte) -32);
            } else {
                ClientState3.sharedState.applyState(ClientState3.sharedState.indexBankAlt, true, (short) 4096);
            }

            // The message is sent on every path that reaches here, after the level and index state
            // have been set.
            Timer.sendMessage(-2143153399);
            return level;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("to.v(").append(')').toString());
        }
    }

    /**
     * The same walk step as nextFast.
     */
    public AudioSource advanceNode() {
        if (-1242712621 * this.iterIndex > 0
                && this.buckets[this.iterIndex * -1242712621 - 1] != this.reserveCursor) {
            AudioSource found = this.reserveCursor;
            this.reserveCursor = this.reserveCursor.prev;
            return found;
        }
        while (-1242712621 * this.iterIndex < this.capacity * -2061170081) {
            AudioSource sentinel = this.buckets[(this.iterIndex -= 158504357) * -1242712621 - 1];
            AudioSource tail = sentinel.prev;
            if (this.buckets[this.iterIndex * -1242712621 - 1] != tail) {
                this.reserveCursor = tail.prev;
                return tail;
            }
        }
        return null;
    }
}
