package unnamed;

import java.util.Arrays;

/**
 * Where the client connects: the live servers, a test server or a local one. ByteCodec.sharedHandle
 * holds the one in use; outside live the client uses per-world ports and keeps debug aids.
 */
public class Keyboard {

	public static final Keyboard modeLive = new Keyboard(0);
	public static final Keyboard modeTest = new Keyboard(1);
	public static final Keyboard modeLocal = new Keyboard(2);

	/** Other names the code uses for the live servers. */
	public static final Keyboard mode = modeLive;
	/**
	 * The same instance as modeLive, not a further mode.
	 */
	public static final Keyboard platformMode = modeLive;
	public static final Keyboard state = modeLive;
	public static final Keyboard current = modeLive;

	final int id;

	Keyboard(int id) {
		this.id = id;
	}

	/**
	 * Sets every tile of every level of the world's tile flags to one value (Tables2 on a mode
	 * change: 0, or the byte FontRenderer.walkToDestination then writes a column at a time).
	 */
	static void setKeyFlags(byte value, int guard) {
		byte[][][] flags = client.world.getFlags(0);
		// Works for any level count and column length. An empty level array changes nothing.
		for (int level = 0; level < flags.length; level++) {
			for (int x = 0; x < flags[level].length; x++) {
				Arrays.fill(flags[level][x], value);
			}
		}
	}

	/**
	 * Whether a menu entry of priority first goes before one of priority second; entries are kept
	 * in ascending order.
	 */
	static final boolean precedes(int first, int second, byte guard) {
		// Strictly less, so for equal priorities neither entry goes before the other.
		return first < second;
	}
}
