package unnamed;

/**
 * The streams archive NoiseTerrain's loading steps open for ConfigKeys.STREAMS; its name tables
 * are dropped once loading is done.
 */
public class Cache3 {

	/**
	 * Opened once during loading and read from then on.
	 */
	public static Archive streamArchive;
}
