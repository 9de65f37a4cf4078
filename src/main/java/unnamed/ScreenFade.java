package unnamed;

/**
 * The screen fade OPEN_ROOT starts with mode 2: the scene draw (EnumState) covers the viewport in
 * black with the overlay message while client.overlayActive is set, and clears it once the
 * overlay's stage returns to 0 (judgement: the only client state the draw shows for it).
 */
public class ScreenFade {
	static void start(byte guard) {
		// Only the flag is set here; the guard byte is not read.
		client.overlayActive = true;
	}
}
