package unnamed;

/**
 * The loc definition loader as the second start-up path builds it, over the listener archive. It
 * is a CacheManager like the one the world holds, and is handed to the world the same way.
 */
public class ListenerSet extends CacheManager {

	/**
	 * Every argument goes to CacheManager unchanged; this class adds no state.
	 */
	public ListenerSet(LoadMode scope, ClientConfig config, boolean enabled, Archive mainArchive, Archive archive) {
		super(scope, config, enabled, mainArchive, archive);
	}
}
