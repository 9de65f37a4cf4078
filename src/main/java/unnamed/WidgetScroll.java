package unnamed;

/**
 * The server's scroll update for one interface component.
 */
public class WidgetScroll {

	/**
	 * Sets the component's vertical scroll offset, clamped to 0 .. content height minus view
	 * height as the script operation SceneRowRenderer.clampScroll clamps it, and marks the
	 * component for redraw. A component whose group is not loaded is left alone.
	 */
	static void setScroll(int scroll, int componentId, byte guard) {
		ObjectDefinition component = Codec.getEntry(componentId, -1548813286);
		if (component == null) {
			return;
		}
		component.scrollY = scroll * -84626173;
		// The upper bound is applied first, then zero. If the content is shorter than the view,
		// the bound is negative; for example, content 50 and view 100 give -50, and the check
		// below sets the scroll to 0.
		if (-1287430741 * component.scrollY > component.contentHeight * 1681441895 - 511913823 * component.height) {
			component.scrollY = (component.contentHeight * 1681441895 - 511913823 * component.height) * -84626173;
		}
		if (-1287430741 * component.scrollY < 0) {
			component.scrollY = 0;
		}
		ClientState.markEntitySeen(component, 16342619);
	}
}
