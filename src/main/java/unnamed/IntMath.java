package unnamed;

/**
 * Integer helpers.
 */
public class IntMath {

	/**
	 * Sizes of the extra byte-array pools in BufferPool.sizedBuffers, one per pool.
	 */
	static int[] scratch;

	/**
	 * The number of bits needed to hold value: 0 gives 0, 1 gives 1, 7 gives 3 and 8 gives 4.
	 * A negative value gives 32.
	 */
	public static int ilog(int value, int guard) {
		return 32 - Integer.numberOfLeadingZeros(value);
	}

	public static int floorLog2(int value, int guard) {
		return ilog(value, guard);
	}

	/**
	 * Two names match when their raw forms are equal or their formatted forms are equal.
	 */
	public static boolean matchesFilter(String name, String formatted, String otherName, String otherFormatted, byte guard) {
		if (name != null && name.equals(otherName)) {
			return true;
		}
		return formatted != null && formatted.equals(otherFormatted);
	}
}
