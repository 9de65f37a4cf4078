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

	/**
	 * Called from the loader thread when the state it shows lags behind the current loading
	 * state: hands it the current state with the status text and percent last shown, as
	 * GameLoader.updateState does on each step.
	 */
	static void advanceStage(int guard) {
		LoadTask task = GameLoader.loaderTask;
		if (null != task && null != Browser.currentState) {
			task.setup(-1126316065838420463L * MovementSync.lastUpdate, Frame2.statusText,
					OverlayRenderer.drawCount * 1218606975, Browser.currentState, (byte) 58);
		}
	}
}
