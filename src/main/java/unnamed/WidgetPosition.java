package unnamed;

/**
 * The server's position update for one interface component.
 */
public class WidgetPosition {

	/**
	 * Sets the offsets the component is laid out at (positionX and positionY, which
	 * TileBounds.applyLayout places by the component's modes, as the script operation
	 * GraphicsResource.setLayoutBounds sets them) and marks it for redraw. A component whose group
	 * is not loaded is left alone.
	 */
	static void setPosition(int componentId, int positionY, int positionX, int guard) {
		// The parameters come y first, then x, so a caller that passes x first swaps the offsets.
		ObjectDefinition component = Codec.getEntry(componentId, -1548813286);
		if (component == null) {
			return;
		}
		component.positionX = positionX * -74141507;
		component.positionY = positionY * 1685363595;
		ClientState.markEntitySeen(component, 16342619);
	}
}
