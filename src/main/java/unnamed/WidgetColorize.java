package unnamed;

/**
 * The server's recolour update for one interface component.
 */
public class WidgetColorize {

	/**
	 * Replaces one of the five recolour pairs of the component's model, as the script operation
	 * does (GraphicsResource.setWidgetPosition), and marks the component for redraw. setRecolor
	 * ignores a slot of 5 or more. A component whose group is not loaded is left alone.
	 */
	static void set(int componentId, int slot, int sourceColor, int targetColor, int guard) {
		ObjectDefinition component = Codec.getEntry(componentId, -1548813286);
		if (component == null) {
			return;
		}
		// The casts cut both colours to 16 bits, so only the low halves reach the recolour pair;
		// for example, 0x12345 becomes 0x2345.
		component.setRecolor(slot, (short) sourceColor, (short) targetColor, -163971619);
		ClientState.markEntitySeen(component, 16342619);
	}
}
