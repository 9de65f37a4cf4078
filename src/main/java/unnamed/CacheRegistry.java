package unnamed;

/**
 * The open archive sources, indexed by archive id. The table is created on the first archive
 * opened, sized for every archive id.
 */
public class CacheRegistry {

	/**
	 * A null slot means that archive is not open.
	 */
	static CacheGroup[] cacheGroups;
}
