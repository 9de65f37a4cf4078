package unnamed;

/**
 * WIDGET_MOVE: puts one interface component under another parent component (both full ids,
 * group << 16 | child) and marks the component and both parents for redraw. A component whose
 * group is not loaded is left alone.
 */
public class WidgetMove {
	static void moveComponent(int componentId, int parentId, byte guard) {
		ObjectDefinition component = Codec.getEntry(componentId, -1548813286);
		if (component == null) {
			return;
		}
		// The old parent must be read before parentId is overwritten. Reading it after would only
		// find the new parent, and the old one would not be redrawn.
		ObjectDefinition oldParent = Codec.getEntry(component.parentId * 1613005089, -1548813286);
		component.parentId = parentId * 580928225;
		ClientState.markEntitySeen(component, 16342619);
		if (oldParent != null) {
			ClientState.markEntitySeen(oldParent, 16342619);
		}
		// A new parent whose group is not loaded is simply not marked.
		ObjectDefinition newParent = Codec.getEntry(parentId, -1548813286);
		if (newParent != null) {
			ClientState.markEntitySeen(newParent, 16342619);
		}
	}
}
