package jagtheora.theora;

/**
 * Stand-in for the native decoded-frame binding: an ARGB pixel array of the frame's size. No Java
 * Theora decoder is served, so nothing is ever drawn into it. As in the library, the width is kept
 * in h and the height in e, stored multiplied by the keys the client reads them back with.
 */
public class Frame {

	public int[] pixels;
	/** The width, stored as width * 913153165 (read back as h * 2035254853). */
	public int h;
	/** The height, stored as height * 217396351 (read back as e * 1546029951). */
	public int e;

	public Frame(int width, int height) {
		this.pixels = new int[width * height];
		this.h = width * 913153165;
		this.e = height * 217396351;
	}

	/** Releases the pixels. */
	public void e() {
		pixels = null;
	}
}
