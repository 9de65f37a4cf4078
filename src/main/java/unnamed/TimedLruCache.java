package unnamed;

/**
 * A bounded cache in which every entry costs a weight against capacity. Strong entries left unused
 * past a threshold are demoted to nodes with hasNext set. A demoted node still counts against
 * remaining until it is dropped.
 */
public class TimedLruCache
{

    // Headed doubly-linked list referencing cache objects
    // Most recently accessed at one end, and least recently accessed at the
    // other end
    Dispatcher entries;
    /**
     * The remaining capacity; the amount of size available in the cache
     */
    int remaining;
    // Hash table; holds cache object for key-based lookup
    EntryStore table;
    /**
     * The capacity of the cache
     */
    int capacity;

    /**
     * Ages each entry; entries older than the given threshold are replaced by a
     * soft node, and entries whose soft value was cleared are removed
     *
     * @param threshold The threshold
     */
    public final void evictStale(int threshold)
    {
        AbstractBufferSource first;
        for (first = (AbstractBufferSource) entries.popHead(1898064349);
             first != null;
             first = (AbstractBufferSource) entries.takeNext(-1111704763))
        {
            // Entries with hasNext set are only checked for a cleared value. All other entries are
            // aged and compared against threshold.
            if (first.hasNext())
            {
                if (first.peekValue() == null)
                {
                    first.detach(-885011308);
                    first.unlink(357746073);
                    // Dropping the node is the only point where its weight comes back to
                    // remaining.
                    remaining += first.limit;
                }
            }
            else if ((first.lastAccess += 7555739857556233691L) * 3543997361948218963L > threshold)
            {
                // The replacement keeps the old node's key, hash and weight. remaining is left
                // unchanged, so the weight stays charged while the demoted node exists.
                SoftObjectNode soft = new SoftObjectNode(first.owner, first.peekValue(), first.limit);
                table.putNode(soft, first.key * -535558226296878409L);
                LoadTask.insertNode(soft, first, 1565660367);
                first.detach(-885011308);
                first.unlink(1228176382);
            }
        }
    }

    /**
     * Gets the capacity
     *
     * @return The capacity
     */
    public final int getCapacity()
    {
        return capacity;
    }

    /**
     * Gets a value by its identifiable key
     *
     * @param key The key
     * @return The value, or null if not found
     */
    public final Object get(Identifiable key)
    {
        long longKey = key.getKey();
        // Walks every node whose long key matches. isSameAs then rejects nodes that only share the
        // long key.
        for (AbstractBufferSource node = (AbstractBufferSource) table.findByKey(longKey);
             node != null;
             node = (AbstractBufferSource) table.nextMatch((byte) -7))
        {
            if (node.owner.isSameAs(key))
            {
                Object value = node.peekValue();
                if (value != null)
                {
                    // A hit on a node with hasNext set is promoted. A new strong node with the
                    // same weight takes its place, so remaining does not change.
                    if (node.hasNext())
                    {
                        AbstractBufferSource copy = new ValueNode(key, value, node.limit);
                        table.putNode(copy, node.key * -535558226296878409L);
                        entries.addNode(copy, -1490476746);
                        copy.lastAccess = 0L;
                        node.detach(-885011308);
                        node.unlink(732554170);
                    }
                    else
                    {
                        // Re-adding moves the node to the recent end of entries, and its age
                        // restarts at zero.
                        entries.addNode(node, -1490476746);
                        node.lastAccess = 0L;
                    }
                    return value;
                }
                // A matching node whose value is gone is dropped and its weight returned. The walk
                // then continues, and the method returns null if nothing else matches.
                node.detach(-885011308);
                node.unlink(1018157886);
                this.remaining += node.limit;
            }
        }
        return null;
    }

    /**
     * Removes a node if it's not null
     *
     * @param node The node
     */
    final void unlinkNode(AbstractBufferSource node)
    {
        if (node != null)
        {
            node.detach(-885011308);
            node.unlink(1564748563);
            this.remaining += node.limit;
        }
    }

    /**
     * Adds a node with the default limit of 1
     *
     * @param value The value to add
     * @param key   The key for the value to add
     */
    public final void put(Object value, Identifiable key)
    {
        this.putInternal(value, key, 1);
    }

    /**
     * Creates a new TimedLruCache
     *
     * @param capacity The capacity
     */
    public TimedLruCache(int capacity)
    {
        this.entries = new Dispatcher();
        this.capacity = capacity;
        this.remaining = capacity;
        int size;
        // Picks the smallest power of two whose double reaches capacity. For example, capacity 100
        // gives 64, capacity 128 also gives 64, and a capacity of 1 or less gives 1.
        for (size = 1; size + size < capacity; size += size)
        {
        }
        this.table = new EntryStore(size);
    }

    /**
     * Ages each entry; entries older than the given threshold are replaced by a
     * soft node, and entries whose soft value was cleared are removed
     *
     * @param threshold The threshold
     */
    public final void evictExpiredBefore(int threshold)
    {
        AbstractBufferSource first;
        for (first = (AbstractBufferSource) entries.popHead(1898064349);
             first != null;
             first = (AbstractBufferSource) entries.takeNext(-1111704763))
        {
            if (first.hasNext())
            {
                if (first.peekValue() == null)
                {
                    first.detach(-885011308);
                    first.unlink(334964215);
                    this.remaining += first.limit;
                }
            }
            else if ((first.lastAccess += 7555739857556233691L) * 3543997361948218963L > threshold)
            {
                SoftObjectNode soft = new SoftObjectNode(first.owner, first.peekValue(), first.limit);
                table.putNode(soft, first.key * -535558226296878409L);
                LoadTask.insertNode(soft, first, 1270214227);
                first.detach(-885011308);
                first.unlink(1501949854);
            }
        }
    }

    /**
     * Clears the cache of all nodes and sets the remaining capacity to the full capacity
     *
     */
    public final void clearAll()
    {
        entries.clear(344040734);
        table.clearNodes(-1100109140);
        // With every node gone, the full capacity is free again.
        remaining = capacity;
    }

    /**
     * Removes every entry for which hasNext is set, returning its limit to the
     * remaining capacity
     */
    public final void markAllStale()
    {
        AbstractBufferSource head;
        for (head = (AbstractBufferSource) entries.popHead(1898064349);
             head != null;
             head = (AbstractBufferSource) entries.takeNext(-1111704763))
        {
            if (head.hasNext())
            {
                head.detach(-885011308);
                head.unlink(861228064);
                this.remaining += head.limit;
            }
        }
    }

    /**
     * Gets the remaining capacity
     *
     * @return The remaining capacity
     */
    public final int getFreeSlots()
    {
        return remaining;
    }

    /**
     * Removes every entry for which hasNext is set, returning its limit to the
     * remaining capacity
     */
    public final void markAllDirty()
    {
        AbstractBufferSource head;
        for (head = (AbstractBufferSource) entries.popHead(1898064349);
             head != null;
             head = (AbstractBufferSource) entries.takeNext(-1111704763))
        {
            if (head.hasNext())
            {
                head.detach(-885011308);
                head.unlink(2027764706);
                this.remaining += head.limit;
            }
        }
    }

    /**
     * Unlinks a node for the given key
     *
     * @param key The key
     */
    final void unlinkKey(Identifiable key)
    {
        long longKey = key.getKey();
        for (AbstractBufferSource node = (AbstractBufferSource) table.findByKey(longKey);
             node != null;
             node = (AbstractBufferSource) table.nextMatch((byte) -96))
        {
            if (node.owner.isSameAs(key))
            {
                // unlinkNode credits the weight back. Stopping at the first match relies on put
                // keeping at most one entry per key.
                unlinkNode(node);
                break;
            }
        }
    }

    /**
     * Removes a node if not null
     *
     * @param node The node
     */
    final void unlinkIfPresent(AbstractBufferSource node)
    {
        if (node != null)
        {
            node.detach(-885011308);
            node.unlink(1187001202);
            this.remaining += node.limit;
        }
    }

    /**
     * Gets the remaining capacity
     *
     * @return The remaining capacity
     */
    public final int getRemaining()
    {
        return remaining;
    }

    /**
     * Adds a node to the cache
     *
     * @param value The object to store in the cache
     * @param key   The object as a key reference
     */
    public final void insert(Object value, Identifiable key)
    {
        this.putInternal(value, key, 1);
    }

    /**
     * Places a value under the given key with the given weight, evicting the
     * oldest entries until it fits
     *
     * @param value  The value
     * @param key    The key
     * @param weight The calculated weight
     */
    final void putWithWeight(Object value, Identifiable key, int weight)
    {
        // A weight above the whole capacity could never fit, even after evicting everything, so it
        // is rejected before the cache changes.
        if (weight > this.capacity)
        {
            throw new IllegalStateException();
        }

        // Any old entry under this key is removed first, so its weight is credited before the new
        // weight is charged.
        unlinkKey(key);
        this.remaining -= weight;

        // Evicts from the front of entries until the new weight fits. For example, with remaining
        // 2 a weight of 5 makes remaining -3, and entries are removed until it is 0 or more.
        while (this.remaining < 0)
        {
            this.unlinkNode((AbstractBufferSource) this.entries.pollFirst((short) -16908));
        }

        AbstractBufferSource node = new ValueNode(key, value, weight);
        this.table.putNode(node, key.getKey());
        this.entries.addNode(node, -1490476746);
        node.lastAccess = 0L;
    }

    /**
     * Ages each entry; entries older than the given threshold are replaced by a
     * soft node, and entries whose soft value was cleared are removed
     *
     * @param threshold The threshold
     */
    public final void evictAged(int threshold)
    {
        AbstractBufferSource first;
        for (first = (AbstractBufferSource) entries.popHead(1898064349);
             first != null;
             first = (AbstractBufferSource) entries.takeNext(-1111704763))
        {
            if (first.hasNext())
            {
                if (first.peekValue() == null)
                {
                    first.detach(-885011308);
                    first.unlink(902076039);
                    this.remaining += first.limit;
                }
            }
            else if ((first.lastAccess += 7555739857556233691L) * 3543997361948218963L > threshold)
            {
                SoftObjectNode soft = new SoftObjectNode(first.owner, first.peekValue(), first.limit);
                table.putNode(soft, first.key * -535558226296878409L);
                LoadTask.insertNode(soft, first, 823009521);
                first.detach(-885011308);
                first.unlink(1604443024);
            }
        }
    }

    /**
     * Gets the maximum size of the cache
     *
     * @return The maximum size
     */
    public final int getMaxSize()
    {
        return capacity;
    }

    /**
     * Gets the capacity
     *
     * @return The capacity
     */
    public final int getLimit()
    {
        return capacity;
    }

    /**
     * Removes an entry for the given identifiable key
     *
     * @param key The key
     */
    final void removeKey(Identifiable key)
    {
        long longKey = key.getKey();
        for (AbstractBufferSource node = (AbstractBufferSource) table.findByKey(longKey);
             node != null;
             node = (AbstractBufferSource) table.nextMatch((byte) -18))
        {
            if (node.owner.isSameAs(key))
            {
                unlinkNode(node);
                break;
            }
        }
    }

    /**
     * Adds a value with a limit of 1 via {@link #putInternal(Object, Identifiable, int)}
     *
     * @param value The value
     * @param key   The identifiable key
     */
    public final void add(Object value, Identifiable key)
    {
        this.putInternal(value, key, 1);
    }

    /**
     * Gets the capacity
     *
     * @return The capacity
     */
    public final int getTotalCapacity()
    {
        return capacity;
    }

    /**
     * Gets the capacity
     *
     * @return The capacity
     */
    public final int getBufferSize()
    {
        return capacity;
    }

    /**
     * Gets the remaining capacity
     *
     * @return The remaining capacity
     */
    public final int getAvailable()
    {
        return remaining;
    }

    /**
     * Gets the remaining capacity
     *
     * @return The remaining capacity
     */
    public final int getSpare()
    {
        return remaining;
    }

    /**
     * Gets the total capacity
     *
     * @return The total capacity
     */
    public final int getSlotCount()
    {
        return capacity;
    }

    /**
     * Gets the remaining capacity
     *
     * @return The remaining capacity
     */
    public final int getUnused()
    {
        return remaining;
    }

    /**
     * Places a value under the given key with the given limit, evicting the
     * oldest entries until it fits; used by the public put methods
     *
     * @param value   The value to insert
     * @param key     The key to put
     * @param limit   The limit to place
     */
    final void putInternal(Object value, Identifiable key, int limit)
    {
        // Rejected before any state changes, so a failed put leaves the cache as it was.
        if (limit > this.capacity)
        {
            throw new IllegalStateException();
        }

        // Removing the old entry first also keeps table and entries at one node per key.
        unlinkKey(key);
        this.remaining -= limit;

        // Eviction runs after the charge, so remaining may be negative only inside this loop.
        while (this.remaining < 0)
        {
            this.unlinkNode((AbstractBufferSource) this.entries.pollFirst((short) -29114));
        }

        AbstractBufferSource node = new ValueNode(key, value, limit);
        this.table.putNode(node, key.getKey());
        this.entries.addNode(node, -1490476746);
        // New entries start at age zero and sit at the recent end.
        node.lastAccess = 0L;
    }

    /**
     * Removes every entry for which hasNext is set, returning its limit to the
     * remaining capacity
     */
    public final void markAllPending()
    {
        AbstractBufferSource head;
        for (head = (AbstractBufferSource) entries.popHead(1898064349);
             head != null;
             head = (AbstractBufferSource) entries.takeNext(-1111704763))
        {
            if (head.hasNext())
            {
                head.detach(-885011308);
                head.unlink(1117397509);
                this.remaining += head.limit;
            }
        }
    }

}
