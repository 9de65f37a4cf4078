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
		// 8 is 0b1000 with 28 leading zeros, so 32 - 28 = 4; a negative value has none, so it
		// gives 32.
		return 32 - Integer.numberOfLeadingZeros(value);
	}

	/**
	 * value read as a fixed-point number with decimals digits after the point (8730 with 2 gives
	 * 87.30), written in config's locale with exactly that many decimals; grouped adds the
	 * locale's thousands separators.
	 */
	public static String formatNumber(int value, int decimals, boolean grouped, ClientConfig config, int guard) {
		java.text.NumberFormat format = java.text.NumberFormat.getNumberInstance(config.locale);
		// Both bounds are equal, so trailing zeros are kept: 8700 with 2 gives 87.00.
		format.setMinimumFractionDigits(decimals);
		format.setMaximumFractionDigits(decimals);
		format.setGroupingUsed(grouped);
		// BigDecimal.valueOf(8730, 2) is exactly 87.30, so no binary rounding reaches the text.
		return format.format(java.math.BigDecimal.valueOf(value, decimals));
	}

	/**
	 * Returns ilog unchanged: 8 gives 4 and 0 gives 0.
	 */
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
		// Names whose raw forms differ still match when their formatted forms agree; a null
		// formatted form never matches.
		return formatted != null && formatted.equals(otherFormatted);
	}

	/**
	 * Moves the component to the end of its draw order, the other branch of
	 * TimedSound.dispatchPlacement next to Cache2.insertIntoBucket (which moves it to the front):
	 * a top-level component within the group's copied list, a child within its parent's dynamic
	 * children, which are first copied from children while the two still share one array.
	 */
	public static void unlinkEntity(TileGroup group, ObjectDefinition component, int guard) {
		if (component == null) {
			return;
		}
		// An idKey of -1 marks a top-level component, which is reordered in the group's own copy
		// of its list.
		if (-1 == -1252490165 * component.idKey) {
			moveToEnd(group.ensureCopy(953875451), component);
			return;
		}
		// The low 16 bits of the parent id index the group's entries.
		ObjectDefinition parent = group.entries[1613005089 * component.parentId & 0xffff];
		if (parent == null) {
			return;
		}
		// While the two share one array, build a separate dynamic array so children keeps its
		// order.
		if (parent.dynamicChildren == parent.children) {
			int index = -1252490165 * component.idKey;
			int last = parent.children.length - 1;
			parent.dynamicChildren = new ObjectDefinition[parent.children.length];
			ArrayUtil.copy(parent.children, 0, parent.dynamicChildren, 0, index);
			// With 4 children and index 1, slot 0 is copied, 2 and 3 move to slots 1 and 2, and
			// the component goes to slot 3.
			ArrayUtil.copy(parent.children, index + 1, parent.dynamicChildren, index, last - index);
			parent.dynamicChildren[last] = component;
		} else {
			moveToEnd(parent.dynamicChildren, component);
		}
	}

	private static void moveToEnd(ObjectDefinition[] list, ObjectDefinition component) {
		int position = 0;
		while (position < list.length && list[position] != component) {
			position++;
		}
		// A component that is not in the list leaves the list unchanged.
		if (position < list.length) {
			// Shifts the entries after it one slot left, over its old place.
			ArrayUtil.copy(list, position + 1, list, position, list.length - position - 1);
			list[list.length - 1] = component;
		}
	}
}
