package unnamed;

/**
 * ScreenStateManager's state switch and track hand-off under the names the login, menu and music
 * code call them by. Each passes its arguments, the check argument included, to the one method.
 */
public class UiController {

	/** Switches the client to the given game state; see ScreenStateManager.updateClientState. */
	static void setGameState(int state, int guard) {
		ScreenStateManager.updateClientState(state, guard);
	}

	/**
	 * setState, setMode, setPanel and updateClientState all make this same call; a change belongs
	 * in ScreenStateManager.updateClientState.
	 */
	static void setState(int state, int guard) {
		ScreenStateManager.updateClientState(state, guard);
	}

	static void setMode(int state, int guard) {
		ScreenStateManager.updateClientState(state, guard);
	}

	static void setPanel(int state, int guard) {
		ScreenStateManager.updateClientState(state, guard);
	}

	static void updateClientState(int state, int guard) {
		ScreenStateManager.updateClientState(state, guard);
	}

	/**
	 * Switches to a preloaded track at the given volume, scaled by the mixer volume; see
	 * ScreenStateManager.applyZoomTo.
	 */
	static void select(MusicPlayer player, int volume, byte guard) {
		ScreenStateManager.applyZoomTo(player, volume, guard);
	}

	/**
	 * Does the same as select: it hands the track to applyZoomTo.
	 */
	static void closePanel(MusicPlayer player, int volume, byte guard) {
		ScreenStateManager.applyZoomTo(player, volume, guard);
	}
}
