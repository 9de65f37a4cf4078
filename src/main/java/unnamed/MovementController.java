package unnamed;

/**
 * Starts the script of a trigger for a scene loc, as Scene.sendState does for an actor: the loc
 * is set on the frame as its camera only for the dispatch.
 */
public class MovementController {

	static void sendMove(CacheMeta def, int constId, int extra, ChannelBuffer target, byte guard) {
		ScriptState state = RegionFactory.acquireFrame(-947816869);
		state.camera = target;
		CommandDispatcher.dispatch(def, constId, extra, state, (short) -319);
		// Cleared after the dispatch, so the frame keeps no reference to the loc once the script
		// has been started.
		state.camera = null;
	}
}
