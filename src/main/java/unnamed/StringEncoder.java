package unnamed;

/**
 * Reports the client's window mode as it is sent to the server and handed to the page: 3 while a
 * full-screen frame is open, 2 for a resizable layout and 1 for the fixed layout.
 */
public class StringEncoder {

	/**
	 * The mode PanelType.updateWindowLayout last applied: it keeps SceneViewTask.frame for mode 3
	 * and sets client.largeLayout for modes 2 and up.
	 */
	static int getWindowMode(int guard) {
		if (SceneViewTask.frame != null) {
			return 3;
		}
		return client.largeLayout ? 2 : 1;
	}
}
