package unnamed;

/**
 * Reports the client's window mode as it is sent to the server and handed to the page: 3 while a
 * full-screen frame is open, 2 for a resizable layout and 1 for the fixed layout. Also reports
 * the heap memory in use.
 */
public class StringEncoder {

	/**
	 * The mode PanelType.updateWindowLayout last applied: it keeps SceneViewTask.frame for mode 3
	 * and sets client.largeLayout for modes 2 and up.
	 */
	static int getWindowMode(int guard) {
		// An open full-screen frame takes precedence over the layout flag, so mode 3 is reported
		// even when largeLayout is set.
		if (SceneViewTask.frame != null) {
			return 3;
		}
		return client.largeLayout ? 2 : 1;
	}

	/**
	 * Memory in use on the heap, in megabytes. SlotContext compares it with 50 while the
	 * maximum heap (CacheState.progress, in megabytes) is below 96.
	 */
	static int getCount(byte guard) {
		Runtime runtime = Runtime.getRuntime();
		// Integer division rounds down: 2,000,000 bytes in use reports 1.
		return (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1048576L);
	}
}
