package unnamed;

/**
 * Closing of the right-click menu: its open flag (Settings3.isOpen), which the menu's opening
 * (SpriteFactory) sets and the menu and pick code read.
 */
public class Menus {

	/** Closes the open menu; with redraw set the whole screen is drawn again on the next frame. */
	static void close(boolean redraw, int guard) {
		Settings3.isOpen = false;
		if (redraw) {
			// Without redraw only the flag is cleared, and nothing forces a full redraw.
			client.redrawAll = true;
		}
	}
}
