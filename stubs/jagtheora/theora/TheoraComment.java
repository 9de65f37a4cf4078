package jagtheora.theora;

/**
 * Stand-in for the native th_comment binding. No Java Theora decoder is served, so it never holds
 * comments.
 */
public class TheoraComment {

	/** Releases it: nothing is held, so there is nothing to free. */
	public void e() {
	}
}
