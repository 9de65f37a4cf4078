package unnamed;

/**
 * The server's model view update for one interface component.
 */
public class WidgetModelView {

	/**
	 * Sets the angles around x and y and the zoom the component's model is drawn with, the values
	 * an item definition gives for its inventory view, and marks the component for redraw. A
	 * component whose group is not loaded is left alone.
	 */
	static void setView(int componentId, int rotationX, int rotationY, int zoom, int guard) {
		ObjectDefinition component = Codec.getEntry(componentId, -1548813286);
		if (component == null) {
			return;
		}
		// Nothing here is range-checked. The angles and the zoom reach the model drawing exactly
		// as sent.
		component.modelRotationX = rotationX * -269200881;
		component.modelRotationY = rotationY * -685251919;
		component.modelZoom = zoom * -7433811;
		ClientState.markEntitySeen(component, 16342619);
	}
}
