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

	/**
	 * value read as a fixed-point number with decimals digits after the point (8730 with 2 gives
	 * 87.30), written in config's locale with exactly that many decimals; grouped adds the
	 * locale's thousands separators.
	 */
	public static String formatNumber(int value, int decimals, boolean grouped, ClientConfig config, int guard) {
		java.text.NumberFormat format = java.text.NumberFormat.getNumberInstance(config.locale);
		format.setMinimumFractionDigits(decimals);
		format.setMaximumFractionDigits(decimals);
		format.setGroupingUsed(grouped);
		return format.format(java.math.BigDecimal.valueOf(value, decimals));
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
