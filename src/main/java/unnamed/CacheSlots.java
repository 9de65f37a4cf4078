package unnamed;

/**
 * The caches the debug overlay reports on: every ModelCache takes the first free slot when it is
 * built and counts its lookups, hits and misses. The overlay sums the slots into one hit rate.
 * (Which caches the overlay covered is not shown by the kept code: the LRU node caches, judgement.)
 */
public class CacheSlots {

	public static final ModelCache[] entries = new ModelCache[32];

	/**
	 * Keeps the cache in the first empty slot; once every slot is taken, further caches are not
	 * counted.
	 */
	static void register(ModelCache cache) {
		// Locked on the array, so two caches built at once cannot take the same slot or overwrite
		// each other.
		synchronized (entries) {
			for (int index = 0; index < entries.length; index++) {
				if (entries[index] == null) {
					entries[index] = cache;
					return;
				}
			}
		}
	}
}
