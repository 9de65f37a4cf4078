package unnamed;

/**
 * WIDGET_SCROLLBAR: sets both scroll offsets of one interface component, each clamped to
 * 0 .. content size minus view size as WidgetScroll clamps the vertical one, and marks the
 * component for redraw. A component whose group is not loaded is left alone.
 */
public class ScrollState {
	static void set(int componentId, int scrollX, int scrollY, int guard) {
		ObjectDefinition component = Codec.getEntry(componentId, -1548813286);
		if (component == null) {
			return;
		}
		// Content narrower than the view gives a negative maximum, clamped to 0 next: content 100,
		// width 150, offset 0.
		int maxX = component.contentWidth * 1702868453 - component.width * 2055229697;
		if (scrollX > maxX) {
			scrollX = maxX;
		}
		if (scrollX < 0) {
			scrollX = 0;
		}
		// Stored in the encoded form the component's readers decode.
		component.scrollX = scrollX * 1499298203;
		WidgetScroll.setScroll(scrollY, componentId, (byte) 3);
		ClientState.markEntitySeen(component, 16342619);
	}
}
