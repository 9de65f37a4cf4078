package unnamed;

/**
 * The server's sprite update for one interface component.
 */
public class WidgetSprite {

	/**
	 * Sets the sprite the component draws and marks it for redraw. A component whose group is not
	 * loaded is left alone.
	 */
	static void setSprite(int componentId, int spriteId, int guard) {
		ObjectDefinition component = Codec.getEntry(componentId, -1548813286);
		if (component == null) {
			return;
		}
		// There is no check that the sprite exists; the id is stored as sent.
		component.spriteId = spriteId * 1077356265;
		ClientState.markEntitySeen(component, 16342619);
	}
}
