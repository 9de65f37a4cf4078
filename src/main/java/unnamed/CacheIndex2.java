package unnamed;

/**
 * The config-archive groups NoiseTerrain's loading steps read by these names: mainIndex is the
 * group GameLoader reads as ScriptType.LONG (the config block) and auxIndex the one it reads as
 * ScriptType.INTEGER (the version block). The ids are read as opcodeId * 2142379807.
 */
public class CacheIndex2 {
	/**
	 * Both are ScriptType constants used as group names; changing one changes which group is read.
	 */
	public static final ScriptType mainIndex = ScriptType.LONG;
	public static final ScriptType auxIndex = ScriptType.INTEGER;
}
