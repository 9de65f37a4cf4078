package unnamed;

/**
 * A keyed cache of limited capacity: once it is full, the least recently used entry makes room
 * for a new one.
 */
public class ExpiringCache {

	/**
	 * Metrics of the second font TextSoundWidget loads, used for medium labels.
	 */
	static SpriteFactory fallbackStore;

	final HashTable table;

	/**
	 * How the entries are held; kept with the cache as it was built.
	 */
	final ScriptOps9 referenceType;

	ExpiringCache(int capacity, ScriptOps9 referenceType) {
		this.table = new HashTable(capacity);
		this.referenceType = referenceType;
	}

	/**
	 * The guard arguments of these methods are not read; each call goes straight to the table.
	 */
	public Object get(long key, int guard) {
		return this.table.getByKey(key);
	}

	public void put(long key, Object value, byte guard) {
		// HashTable.put takes the value first and the key second, the reverse of this method.
		this.table.put(value, key);
	}

	public void remove(long key, int guard) {
		this.table.removeKey(key);
	}

	public void clear(byte guard) {
		this.table.clearTable(1148925631);
	}
}
