package jagtheora.theora;

/**
 * Stand-in for the native th_info binding. No Java Theora decoder is served, so nothing ever fills
 * it in: the frame size and rate stay 0.
 */
public class TheoraInfo {

	public int frameWidth;
	public int frameHeight;
	public int fpsNumerator;
	public int fpsDenominator;
	private boolean released;

	/** Releases it; h() then answers true. */
	public void e() {
		released = true;
	}

	/** True once released. */
	public boolean h() {
		return released;
	}
}
