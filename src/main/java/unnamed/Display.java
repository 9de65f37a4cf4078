package unnamed;

/**
 * The display mode the map-build mode selects when it changes (Tables2.handleLogout: 0 with no
 * scene, 512 for mode 1, 2 otherwise). A change of mode has the whole client redrawn.
 */
public class Display {

	/** The mode last applied. */
	static int mode;

	static void applyMode(int mode, int guard) {
		// An unchanged mode does nothing, so calling again costs no redraw.
		if (Display.mode != mode) {
			Display.mode = mode;
			client.redrawAll = true;
		}
	}
}
