package unnamed;

/**
 * The server's model updates for one interface component.
 */
public class WidgetMedia {

	/**
	 * Sets the model the component shows, as ObjectDefinition.getModel reads it: the model type,
	 * the id (a model, an item, a player index or a packed appearance part) and the frame value
	 * beside it, then marks the component for redraw. A component whose group is not loaded is
	 * left alone.
	 */
	static void setModel(int componentId, int type, int id, int frame, int guard) {
		ObjectDefinition component = Codec.getEntry(componentId, -1548813286);
		if (component == null) {
			return;
		}
		// Type and id are set together because getModel reads the id according to the type;
		// changing one alone would misread the other.
		component.modelType = type * 1999144645;
		component.modelId = id * -2110459179;
		component.modelFrame = frame * -1938502663;
		ClientState.markEntitySeen(component, 16342619);
	}
}
