package unnamed;

/**
 * Keeps up to capacity nodes by key and drops the least recently used one when a new node needs
 * room. A read moves the node to the recent end.
 */
public class ModelCache {

	/**
	 * Camera value saved when the world was entered, stored as value * 1370472987.
	 */
	static int tokenBase;

	final int capacity;

	int remaining;

	final NodeHashTable table;

	/**
	 * Nodes from the least recently used (the first polled) to the most recently used.
	 */
	final Dispatcher queue = new Dispatcher();

	/** Lookups made through getEntry, and how many of them found their node. */
	int lookups;

	int hits;

	public ModelCache(int capacity) {
		this.capacity = capacity;
		this.remaining = capacity;
		// The table gets the smallest power of two whose double reaches the capacity.
		int size;
		// For example, capacity 100 gives 64 (since 128 >= 100), and a capacity of 1 or less gives
		// 1.
		for (size = 1; size + size < capacity; size += size) {
		}
		this.table = new NodeHashTable(size);
		CacheSlots.register(this);
	}

	public ModelEntry getEntry(long key) {
		ModelEntry node = (ModelEntry) this.table.get(key);
		++this.lookups;
		if (null != node) {
			++this.hits;
			// A hit moves to the recent end, so it is evicted last.
			this.queue.addLast(node, -1490476746);
		}
		return node;
	}

	public ModelEntry get(long key) {
		return this.getEntry(key);
	}

	public void putEntry(ModelEntry node, long key) {
		// When full, the least recently used node is evicted first. A key already present is not
		// detected, so the new node takes its own slot.
		if (this.remaining == 0) {
			ModelEntry oldest = this.queue.pollFirst((short) 0);
			oldest.unlink();
		} else {
			--this.remaining;
		}
		this.table.putNode(node, key);
		this.queue.addLast(node, -1490476746);
	}

	/**
	 * Drops every node, so the whole capacity is free again.
	 */
	public void reinitialize(int guard) {
		for (ModelEntry node = this.queue.pollFirst((short) 0); null != node; node = this.queue.pollFirst((short) 0)) {
			node.unlink();
		}
		// The lookup and hit counters are kept across a reset.
		this.remaining = this.capacity;
	}

	public int countEntries(int guard) {
		return this.lookups;
	}

	public int countHits(int guard) {
		return this.hits;
	}

	public int countMisses(byte guard) {
		return this.lookups - this.hits;
	}
}
