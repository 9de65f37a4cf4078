package unnamed;

/**
 * A pooled record of one texture slot request: the slot, its level, the size asked for and when it
 * was handed out. TextureResolver.obtainPooledEntry reuses entries of pool while poolCount is
 * nonzero; poolCount is read * 183649299. The pool holds 16 entries (judgement).
 */
public class PoolEntry {

	/**
	 * Fixed at 16 slots, so the pool count must stay within 0..16.
	 */
	static PoolEntry[] pool = new PoolEntry[16];

	static int poolCount;

	int slotId;

	int level;

	int width;

	int height;

	long timestamp;
}
