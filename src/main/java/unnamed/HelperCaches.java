package unnamed;

/**
 * Holder of the SettingsDecoder cache that GameLoader builds from archive 2 right after the
 * hitpoints cache. The cache resets age it with the same limit as the other definition caches
 * and empty it when the client is reset.
 */
public class HelperCaches {

	/** The SettingsDecoder definitions, created once while the game loads. */
	public static ObjectCache2 helperCache;
}
