/*
 * Checks two sorts that reorder a partner array together with the keys: names with their int
 * slots, and long keys with object values. Each test then verifies the pairing by where the
 * partners ended up.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Name tables keep an index array ordered by their names (Definition.sortByKeys, as VarStore and
 * NamedEntryTable call it), and long keys are sorted with their values (ArrayUtils); every key
 * carries its partner along.
 */
class KeyedSortTest {

	@Test
	void namesAreOrderedWithTheirSlotsAndMissingNamesGoLast() {
		// Duplicate names and two nulls are mixed in; the expected result puts both nulls after
		// every name.
		String[] names = { "pear", null, "apple", "fig", "apple", null, "kiwi", "fig" };
		int[] slots = { 0, 1, 2, 3, 4, 5, 6, 7 };
		Definition.sortByKeys(names, slots, 1693794361);
		assertArrayEquals(new String[] { "apple", "apple", "fig", "fig", "kiwi", "pear", null, null }, names);
		String[] original = { "pear", null, "apple", "fig", "apple", null, "kiwi", "fig" };
		// Each slot must still index its own name in the unsorted copy; e.g. slots[0] may be 2 or
		// 4, since both hold "apple".
		for (int i = 0; i < names.length; i++) {
			assertEquals(original[slots[i]], names[i], "slot " + slots[i]);
		}
		// Empty arrays must be accepted without an exception.
		Definition.sortByKeys(new String[0], new int[0], 1693794361);
	}

	@Test
	void longKeysSortWithTheirValuesUpToTheLargestLong() {
		// Both ends of the long range appear, so ordering must hold even where a difference of two
		// keys would overflow a long.
		long[] keys = { Long.MAX_VALUE, 5, -7, 5, Long.MAX_VALUE, Long.MIN_VALUE, 0, 5 };
		Object[] values = { "max1", "five1", "neg", "five2", "max2", "min", "zero", "five3" };
		ArrayUtils.sortLongsByObjects(keys, values);
		assertArrayEquals(new long[] { Long.MIN_VALUE, -7, 0, 5, 5, 5, Long.MAX_VALUE, Long.MAX_VALUE }, keys);
		assertArrayEquals(new Object[] { "min", "neg", "zero" }, java.util.Arrays.copyOf(values, 3));
		// Equal keys are checked only by value prefix, so the order among the three fives or the
		// two maxes is left open.
		for (int i = 3; i < 6; i++) {
			assertTrue(((String) values[i]).startsWith("five"));
		}
		for (int i = 6; i < 8; i++) {
			assertTrue(((String) values[i]).startsWith("max"));
		}
	}
}
