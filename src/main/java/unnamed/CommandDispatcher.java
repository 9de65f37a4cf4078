package unnamed;

/**
 * Runs the script bound to a trigger: Scene.sendState for an actor and MovementController.sendMove
 * for a scene loc set their target on the frame, dispatch runs the script, and they clear it again.
 */
public class CommandDispatcher {

	/**
	 * Looks the script up as EffectManager.loadModel does (the trigger with this id, then with the
	 * variant, then the trigger's default) and runs it on state within the step budget that
	 * requests get (SocketConnection.submitRequest). A trigger with no script does nothing.
	 */
	static void dispatch(CacheMeta trigger, int id, int variant, ScriptState state, short guard) {
		ValueTableReader script = EffectManager.loadModel(trigger, id, variant, -1021473657);
		// A trigger with no script bound gives null here, and then nothing runs.
		if (script != null) {
			// 200000 is the step budget, the same one that requests get.
			ScriptInterpreter.executeScript(script, 200000, state, (short) 255);
		}
	}
}
