package unnamed;

/**
 * The server's text update for one interface component.
 */
public class WidgetText {

	/**
	 * Replaces the component's text and marks it for redraw. A component whose group is not
	 * loaded is left alone.
	 */
	static void setText(int componentId, String text, int guard) {
		ObjectDefinition component = Codec.getEntry(componentId, -1548813286);
		if (component == null) {
			return;
		}
		// The string is stored as passed, null included, and nothing here trims it.
		component.text = text;
		ClientState.markEntitySeen(component, 16342619);
	}
}
