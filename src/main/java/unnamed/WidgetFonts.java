package unnamed;

/**
 * The server's font update for one interface component.
 */
public class WidgetFonts {

	/**
	 * Sets the font the component's text is drawn with and marks it for redraw. A component whose
	 * group is not loaded is left alone.
	 */
	static void setFont(int componentId, int fontId, byte guard) {
		ObjectDefinition component = Codec.getEntry(componentId, -1548813286);
		if (component == null) {
			return;
		}
		// fontId is not range-checked; any value is stored as sent.
		component.fontId = fontId * -291589359;
		ClientState.markEntitySeen(component, 16342619);
	}
}
