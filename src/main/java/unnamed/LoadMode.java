package unnamed;

/**
 * The game the client runs: the main game or one of the other games built on the same client. Each has a
 * code (read as id * 852994259), which the page passes to the client, and a name, which names
 * its preferences file. Loaders and the preferences take the mode to pick what they read.
 */
public class LoadMode {

	/**
	 * Codes 0 to 4. getLoadModes lists them in the same order, so a new mode has to be added there
	 * too.
	 */
	public static final LoadMode DEFAULT = new LoadMode("main", 0);
	public static final LoadMode MODE_SECOND = new LoadMode("second", 1);
	public static final LoadMode THIRD = new LoadMode("third", 2);
	public static final LoadMode FOURTH = new LoadMode("fourth", 3);
	public static final LoadMode FIFTH = new LoadMode("fifth", 4);

	/** Other names the code uses for the main game. */
	public static final LoadMode STANDARD = DEFAULT;
	/**
	 * The aliases are the DEFAULT instance itself, so identity tests match under any of these
	 * names.
	 */
	public static final LoadMode DEFAULT_MODE = DEFAULT;
	public static final LoadMode MODE_FIRST = DEFAULT;
	public static final LoadMode standard = DEFAULT;

	public final String name;

	public int id;

	LoadMode(String name, int code) {
		this.name = name;
		// Stored encoded; the class comment gives the read.
		this.id = code * 975105883;
	}

	/**
	 * Every mode, in code order. A new array is built per call.
	 */
	public static LoadMode[] getLoadModes(int guard) {
		// A fresh array, so a caller may change it without touching the constants.
		return new LoadMode[]{DEFAULT, MODE_SECOND, THIRD, FOURTH, FIFTH};
	}

	/**
	 * value / divisor, rounded toward zero; the mixers step their gains with it.
	 */
	static final int interpolate(int value, int divisor, int guard) {
		// Integer division: -7 / 2 gives -3. A zero divisor throws ArithmeticException.
		return value / divisor;
	}
}
