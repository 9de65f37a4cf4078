package unnamed;

/**
 * Row offsets shared by the filled-circle drawers: for each inner x they record the row at which
 * the inner circle reached it, so the rows drawn later can find the inner edge again.
 */
public class CircleBuffer {

	static int[] offsets;

	/**
	 * Makes offsets hold at least radius + 1 entries (indices 0 to radius), keeping the array when it
	 * is already big enough.
	 */
	static void prepare(int radius, byte guard) {
		if (null == offsets || offsets.length <= radius) {
			offsets = new int[radius + 1];
		}
	}
}
