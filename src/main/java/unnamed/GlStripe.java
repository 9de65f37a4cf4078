package unnamed;

/**
 * One of the hardware toolkit's 16 built-in drawing setups (Loader3.stripes; 13 draws flat
 * coloured lines). begin and apply put the setup in force, end takes it down again; while it is
 * the toolkit's pending stripe, reload pushes changed toolkit state (such as the fog colour) into
 * it.
 */
public abstract class GlStripe {

	/**
	 * begin and apply together put the setup in force; end takes it down again.
	 */
	abstract void begin();

	/**
	 * Sets the ARGB colour the setup draws with.
	 */
	abstract void setColor(int color);

	abstract void apply();

	abstract void end();

	/**
	 * Takes the toolkit's current material (Loader3.updateMaterial) into the setup; reload
	 * follows.
	 */
	abstract void updateParams();

	abstract void reload();

	/**
	 * Frees the device objects of the setup.
	 */
	abstract void destroy();
}
