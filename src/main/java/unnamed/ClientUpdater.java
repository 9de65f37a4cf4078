package unnamed;

/**
 * Source of the running count that ArrayCache.packedCounter turns into fresh model-override hash
 * keys (SpriteLayers, Codec).
 */
public class ClientUpdater {

	/**
	 * Number of keys handed out so far, stored as count * 897728707; packedCounter advances it by
	 * one on every call.
	 */
	static int counter;
}
