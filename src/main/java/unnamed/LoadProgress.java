package unnamed;

/**
 * Load progress of the defaults group, and the param loader built while the client loads.
 */
public class LoadProgress {

	public static DefinitionLoader3 paramLoader;

	/**
	 * How far the defaults group that GameLoader decodes next has loaded, from 0 to 100.
	 */
	static int getPercent(int guard) {
		return DefinitionCache6.fallback.groupPercent(ScriptType.INTEGER.opcodeId * 2142379807, 0);
	}
}
