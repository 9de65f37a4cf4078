package unnamed;

/**
 * A per-session value that leaving the game sets back to 0 (LoginHandler.resetClientState,
 * SceneEntity.resetClientState); its other users are not in the kept code.
 */
public class KeyState {
	/**
	 * Starts at 0 and goes back to 0 whenever the client leaves the game.
	 */
	static int presses;
}
