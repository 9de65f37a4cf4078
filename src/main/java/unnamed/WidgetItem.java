package unnamed;

/**
 * The server's item update for one interface component.
 */
public class WidgetItem {

	/**
	 * Sets the item the component shows and its amount, as the script operation does
	 * (ItemCount.applyItemState), and marks the component for redraw; the caller sets the view
	 * from the item's definition. A component whose group is not loaded is left alone.
	 */
	static void setItem(int componentId, int itemId, int amount, int guard) {
		ObjectDefinition component = Codec.getEntry(componentId, -1548813286);
		if (component == null) {
			return;
		}
		component.itemId = itemId * 1546950057;
		// The amount is not checked, so zero or a negative value is stored as sent.
		component.itemQuantity = amount * -233428061;
		ClientState.markEntitySeen(component, 16342619);
	}

	/**
	 * Sets only the item the component shows, keeping its amount, and marks the component for
	 * redraw. A component whose group is not loaded is left alone.
	 */
	static void setItem(int componentId, int itemId, int guard) {
		ObjectDefinition component = Codec.getEntry(componentId, -1548813286);
		if (component == null) {
			return;
		}
		// itemQuantity keeps its old value, so the previous amount shows with the new item.
		component.itemId = itemId * 1546950057;
		ClientState.markEntitySeen(component, 16342619);
	}
}
