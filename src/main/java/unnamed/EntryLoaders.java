package unnamed;

/**
 * The loader of the timed-bar types (LocSlots) that actors show above their heads: created with
 * the other config loaders at start-up, read by Actor when it adds or refreshes a timed entry.
 */
public class EntryLoaders {
	/**
	 * Null until the config loaders are created at start-up.
	 */
	static ResourceCache2 npcEntries;
}
