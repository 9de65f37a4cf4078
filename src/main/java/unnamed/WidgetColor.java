package unnamed;

/**
 * The server's colour update for one interface component.
 */
public class WidgetColor {

	/**
	 * Sets the component's colour and marks it for redraw. A component whose group is not loaded
	 * is left alone.
	 */
	static void setColor(int componentId, int color, int guard) {
		ObjectDefinition component = Codec.getEntry(componentId, -1548813286);
		if (component == null) {
			return;
		}
		// The colour is stored through its field factor, and the mark below makes the next draw
		// use it.
		component.color = color * -1649790615;
		ClientState.markEntitySeen(component, 16342619);
	}
}
