package unnamed;

/**
 * Fills spans of int rows (pixel rows), and holds the camera target set by EffectManager: a
 * point with a radius, where the inner radius is fully in effect and the effect fades out over
 * fadeRange up to the outer radius.
 */
public class ArrayFiller {

	/**
	 * Server time minus local time at login, in milliseconds; read as timeOffset *
	 * 6200767197580826413L.
	 */
	static long timeOffset;

	int id;

	int centerX;

	int centerZ;

	int height;

	int innerRadius;

	int outerRadius;

	int fadeRange;

	/**
	 * Only one radius is given, so inner and outer radius are equal and there is no fade band.
	 */
	ArrayFiller(int id, int centerX, int centerZ, int height, int radius) {
		this.id = id;
		// Each field has its own key, so read a value back only with the inverse that belongs to
		// that field.
		this.centerX = centerX * 1992789095;
		this.centerZ = centerZ * -2106996283;
		this.height = height;
		this.innerRadius = radius * 51689007;
		this.outerRadius = radius * -740223953;
		// Outer minus inner radius, stored under fadeRange's key; with equal radii it is 0.
		this.fadeRange = (this.outerRadius * -863456561 - this.innerRadius * 692998351) * 1701235375;
	}

	/**
	 * Sets array[from] up to, not including, array[to] to value.
	 */
	static void fillSpan(int[] array, int from, int to, int value, byte guard) {
		// If from >= to nothing is written. A to past the end throws, but only after the earlier
		// entries are already set.
		for (int index = from; index < to; index++) {
			array[index] = value;
		}
	}

	/**
	 * Sets length entries of array, from offset on, to value.
	 */
	static void fillRange(int[] array, int offset, int length, int value, byte guard) {
		fillSpan(array, offset, offset + length, value, guard);
	}

	static void fill(int[] array, int from, int to, int value, byte guard) {
		fillSpan(array, from, to, value, guard);
	}

	static void fillRow(int[] array, int from, int to, int value, byte guard) {
		fillSpan(array, from, to, value, guard);
	}
}
