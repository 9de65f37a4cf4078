package unnamed;

/**
 * The server's hidden-flag update for one interface component.
 */
public class WidgetFlags {

	/**
	 * Sets the component's hidden flag (flagBitOne, the flag the script op in ViewportHelper sets)
	 * and marks it for redraw. A component whose group is not loaded is left alone.
	 */
	static void setHidden(int componentId, boolean hidden, byte guard) {
		ObjectDefinition component = Codec.getEntry(componentId, -1548813286);
		if (component == null) {
			return;
		}
		// There is no early return for an unchanged flag, so every call marks a redraw.
		component.flagBitOne = hidden;
		ClientState.markEntitySeen(component, 16342619);
	}
}
