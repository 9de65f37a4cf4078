package unnamed;

/**
 * The step the server's interface packets take before they change interface state.
 */
public class WidgetUpdates {

	/**
	 * Ends a pending component-target selection (the state client.chatOpen marks) before an
	 * interface changes under it: the selected component's close handler runs and the selection is
	 * cleared, as ObjectTypeTable.clearPendingWidget does. With no selection open, nothing changes.
	 */
	static void prepare(byte guard) {
		// This runs first so the pending selection ends before any component it refers to changes.
		ObjectTypeTable.clearPendingWidget(-1483203819);
	}
}
