package unnamed;

/**
 * One of the hardware toolkit's built-in programs, kept in Loader3.layers (slot 1 holds the
 * default program). A program that could not be built on this device is not active.
 */
public abstract class GlProgram {

	/**
	 * True when the program is built and may be used.
	 */
	abstract boolean isActive();

	/**
	 * Rebuilds the device objects after the toolkit's resources were recreated.
	 */
	abstract void restore();

	/**
	 * Frees the device objects; the program is not used again.
	 */
	abstract void destroy();
}
