package jagtheora.theora;

/**
 * Stand-in for the native granule-position holder of the Theora decoder. No Java Theora decoder is
 * served, so it stays at -1, the "none" granule position.
 */
public class GranulePos {

	long value = -1;

	/** Releases it: back to none. */
	public void e() {
		value = -1;
	}
}
