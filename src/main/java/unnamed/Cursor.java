package unnamed;

/**
 * What the cursor last targeted in the session; the session reset (LoginHandler.clearClientSession
 * and its twin) drops it. No kept code sets or reads it yet, so it is held as a plain Object
 * (judgement).
 */
public class Cursor {
	/**
	 * Static, so the whole client shares one target, and a session reset drops it.
	 */
	static Object target;
}
