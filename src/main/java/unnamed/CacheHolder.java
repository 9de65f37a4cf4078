package unnamed;

/**
 * The archive NoiseTerrain's loading steps open for ConfigKeys.LOADING_CACHE and wait on until it
 * is fully loaded, and the FileCache GameLoader builds.
 */
public class CacheHolder {

	/**
	 * Read by the loading steps, which wait until it reports fully loaded.
	 */
	public static Archive cache;

	public static FileCache fileCache;
}
