package unnamed;

/**
 * Archives opened by NoiseTerrain's loading steps: the main config archive, read by group, and
 * the second archive of the sync reader.
 */
public class MainArchives {

	/**
	 * Null until NoiseTerrain's loading step opens it.
	 */
	public static Archive mainConfig;

	public static Archive syncSecondary;
}
