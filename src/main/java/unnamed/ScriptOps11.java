package unnamed;

/**
 * Holds the two definition caches that follow the members (ng) flag: sharedBuffer, filled by
 * the game loader, and settings, filled by the terrain loader.
 */
public class ScriptOps11 {
	/**
	 * Set by the game loader; null before that load.
	 */
	public static DefinitionCache2 sharedBuffer;
	/**
	 * Set by the terrain loader; null before that load.
	 */
	public static DefinitionCache2 settings;
}
