package unnamed;

/** The game message filter the server last set (GAME_FILTER packet). */
public class GameFilter {
	static GameFilterMode mode = GameFilterMode.DEFAULT;

	static void setMode(GameFilterMode newMode, byte guard) {
		// The guard is ignored, and the mode is stored exactly as given, with no check.
		mode = newMode;
	}
}
