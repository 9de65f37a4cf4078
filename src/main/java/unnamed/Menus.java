package unnamed;

/**
 * Closing of the right-click menu: its open flag as the menu code reads it (Settings3.isOpen) and
 * as the pick code reads it (Settings3.menuOpen).
 */
public class Menus {

	/** Closes the open menu; with redraw set the whole screen is drawn again on the next frame. */
	static void close(boolean redraw, int guard) {
		Settings3.isOpen = false;
		Settings3.menuOpen = false;
		if (redraw) {
			client.redrawAll = true;
		}
	}
}
