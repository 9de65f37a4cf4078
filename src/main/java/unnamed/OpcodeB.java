package unnamed;

/**
 * The failed-login step under the name the resource-side login code uses.
 */
public class OpcodeB {

	/**
	 * Moves the game state to the one that shows the login error, like LoginFailure.handle.
	 */
	static void reset(byte guard) {
		// guard is passed on to LoginFailure.handle unchanged.
		LoginFailure.handle(guard);
	}
}
