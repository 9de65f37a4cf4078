package unnamed;

/**
 * The param loader built while the client loads.
 */
public class LoadProgress {

	public static DefinitionLoader3 paramLoader;

	/**
	 * Called from the loader thread when the state it shows lags behind the current loading
	 * state: hands it the current state with the status text and percent last shown, as
	 * GameLoader.updateState does on each step.
	 */
	static void advanceStage(int guard) {
		LoadTask task = GameLoader.loaderTask;
		// Nothing to hand over until the loader task exists and a state has been set.
		if (null != task && null != Browser.currentState) {
			// lastUpdate and drawCount are stored encoded; each multiplier here reads its field.
			task.setup(-1126316065838420463L * MovementSync.lastUpdate, Frame2.statusText,
					OverlayRenderer.drawCount * 1218606975, Browser.currentState, (byte) 58);
		}
	}
}
