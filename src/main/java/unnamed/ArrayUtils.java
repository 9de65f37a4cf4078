package unnamed;

public class ArrayUtils {
	static int[] values;

	/**
	 * Heights of the text icons, one per icon, filled by Clock and passed to the text drawer.
	 */
	static int[] scratchIndices;

	/**
	 * Sort strings by shorts.
	 * @param array    the array
	 * @param secarray the secarray
	 */
	static public void sortStringsByShorts(String[] array, short[] secarray) {
		// Sorts the whole array ascending by string, moving each entry of secarray with the string
		// at the same index, so secarray must be at least as long as array.
		sortStringsWithShorts(array, secarray, 0, array.length - 1, 1757060722);

	}

	/**
	 * Sort strings by shorts copy.
	 * @param array    the array
	 * @param secarray the secarray
	 */
	static public void sortStringsByShortsCopy(String[] array, short[] secarray) {
		sortStringsWithShorts(array, secarray, 0, array.length - 1, 1071925663);
	}

	/**
	 * Sort longs by ints.
	 * @param array    the array
	 * @param secarray the secarray
	 */
	static public void sortLongsByInts(long[] array, int[] secarray) {
		// Sorts the whole long array ascending, moving each int in secarray in lockstep with its
		// long.
		GameUtils2.sortLongsWithIndex(array, secarray, 0, array.length - 1, 65280);
	}

	/**
	 * Sort strings by ints.
	 * @param array    the array
	 * @param secarray the secarray
	 */
	static public void sortStringsByInts(String[] array, int[] secarray) {
		MiscUtil3.sortStringsWithIndex(array, secarray, 0, array.length - 1, 1156485393);
	}

	/**
	 * Sort strings by ints copy.
	 * @param array    the array
	 * @param secarray the secarray
	 */
	static public void sortStringsByIntsCopy(String[] array, int[] secarray) {
		MiscUtil3.sortStringsWithIndex(array, secarray, 0, array.length - 1, 1156485393);
	}

	/**
	 * Sort strings by ints copy 2.
	 * @param array    the array
	 * @param secarray the secarray
	 */
	static public void sortStringsByIntsCopy2(String[] array, int[] secarray) {
		MiscUtil3.sortStringsWithIndex(array, secarray, 0, array.length - 1, 1156485393);
	}

	/**
	 * Quicksort of names[low..high] by string that moves each short of values with its string: the
	 * same steps as quickSortStrings (middle pivot parked at high, nulls after all strings, ties
	 * split by index parity).
	 */
	static void sortStringsWithShorts(String[] names, short[] values, int low, int high, int guard) {
		if (low < high) {
			int middle = (high + low) / 2;
			int store = low;
			String pivot = names[middle];
			names[middle] = names[high];
			names[high] = pivot;
			short pivotValue = values[middle];
			values[middle] = values[high];
			values[high] = pivotValue;
			for (int index = low; index < high; index++) {
				if (pivot == null || names[index] != null && names[index].compareTo(pivot) < (index & 1)) {
					String swapName = names[index];
					names[index] = names[store];
					names[store] = swapName;
					short swapValue = values[index];
					values[index] = values[store];
					values[store++] = swapValue;
				}
			}
			names[high] = names[store];
			names[store] = pivot;
			values[high] = values[store];
			values[store] = pivotValue;
			sortStringsWithShorts(names, values, low, store - 1, guard);
			sortStringsWithShorts(names, values, store + 1, high, guard);
		}
	}

	/**
	 * Quick sort strings.
	 * @param arr    the arr
	 * @param orig   the orig
	 * @param lo     the lo
	 * @param hi     the hi
	 */
	static void quickSortStrings(String[] arr, int[] orig, int lo, int hi) {
		// Ranges with fewer than two elements are already sorted; lo > hi occurs when a partition
		// is empty.
		if (lo < hi) {
			// The middle element is the pivot and is parked at hi during the scan, so the loop
			// never compares it with itself.
			int m = (hi + lo) / 2;
			int i = lo;
			String s = arr[m];
			arr[m] = arr[hi];
			arr[hi] = s;
			int id = orig[m];
			orig[m] = orig[hi];
			orig[hi] = id;
			for (int j = lo; j < hi; j++) {
				// A null pivot sends every element left, and a null element never goes left of a
				// non-null pivot, so nulls end up after all strings. Using (j & 1) as the bound
				// lets strings equal to the pivot go left only at odd j, which splits runs of
				// equal strings between both sides instead of piling them on one.
				if (s == null || arr[j] != null && arr[j].compareTo(s) < (j & 1)) {
					String tmp = arr[j];
					arr[j] = arr[i];
					arr[i] = tmp;
					int tmpId = orig[j];
					orig[j] = orig[i];
					// i marks the first slot not yet known to be left of the pivot; orig is
					// swapped in the same step so pairs stay aligned.
					orig[i++] = tmpId;
				}
			}


			// Puts the pivot at its final index i and moves the element that was there to hi; both
			// arrays are updated together.
			arr[hi] = arr[i];
			arr[i] = s;
			orig[hi] = orig[i];
			orig[i] = id;
			// The pivot at i is excluded from both recursive ranges, so each call covers strictly
			// fewer elements.
			MiscUtil3.sortStringsWithIndex(arr, orig, lo, i - 1, 1156485393);
			MiscUtil3.sortStringsWithIndex(arr, orig, 1 + i, hi, 1156485393);
		}
	}

	/**
	 * Quick sort int pairs.
	 * @param keys    the keys
	 * @param values  the values
	 * @param lo      the lo
	 * @param hi      the hi
	 */
	public static void quickSortIntPairs(int[] keys, int[] values, int lo, int hi) {
		if (lo < hi) {
			int m = (lo + hi) / 2;
			int i = lo;
			int s = keys[m];
			keys[m] = keys[hi];
			keys[hi] = s;
			int id = values[m];
			values[m] = values[hi];
			values[hi] = id;

			int unused = 1;
			// For odd j the test below becomes keys[j] < s + 1. With s == Integer.MAX_VALUE that
			// sum wraps to Integer.MIN_VALUE and nothing would go left, so the odd-index bump is
			// switched off for that pivot only.
			if (s == Integer.MAX_VALUE) {
				unused = 0;
			}
			for (int j = lo; j < hi; j++) {
				// Keys equal to the pivot go left only at odd j, splitting duplicate runs across
				// both partitions.
				if (keys[j] < s + (j & unused)) {
					int tmp = keys[j];
					keys[j] = keys[i];
					keys[i] = tmp;
					int tmpId = values[j];
					values[j] = values[i];
					values[i++] = tmpId;
				}
			}
			// Puts the pivot at its final index i; values[i] receives the value paired with it.
			keys[hi] = keys[i];
			keys[i] = s;
			values[hi] = values[i];
			values[i] = id;
			quickSortIntPairsCopy(keys, values, lo, i - 1);
			quickSortIntPairsCopy(keys, values, i + 1, hi);
		}
	}

	/**
	 * Sort longs by objects copy.
	 * @param array    the array
	 * @param secarray the secarray
	 */
	static public void sortLongsByObjectsCopy(long[] array, Object[] secarray) {
		Pointer.sortLongsAndObjects(array, secarray, 0, array.length - 1, 454747765);
	}

	/**
	 * Quick sort int pairs copy.
	 * @param keys    the keys
	 * @param values  the values
	 * @param lo      the lo
	 * @param hi      the hi
	 */
	public static void quickSortIntPairsCopy(int[] keys, int[] values, int lo, int hi) {
		if (lo < hi) {
			int m = (lo + hi) / 2;
			int i = lo;
			int s = keys[m];
			keys[m] = keys[hi];
			keys[hi] = s;
			int id = values[m];
			values[m] = values[hi];
			values[hi] = id;

			int unused = 1;
			// Turns off the odd-index bump so that s + 1 cannot wrap from Integer.MAX_VALUE to
			// Integer.MIN_VALUE.
			if (s == Integer.MAX_VALUE) {
				unused = 0;
			}
			for (int j = lo; j < hi; j++) {
				if (keys[j] < s + (j & unused)) {
					int tmp = keys[j];
					keys[j] = keys[i];
					keys[i] = tmp;
					int tmpId = values[j];
					values[j] = values[i];
					values[i++] = tmpId;
				}
			}
			keys[hi] = keys[i];
			keys[i] = s;
			values[hi] = values[i];
			values[i] = id;
			quickSortIntPairsCopy(keys, values, lo, i - 1);
			quickSortIntPairsCopy(keys, values, i + 1, hi);
		}
	}

	/**
	 * Sort longs by ints copy.
	 * @param array    the array
	 * @param secarray the secarray
	 */
	static public void sortLongsByIntsCopy(long[] array, int[] secarray) {
		GameUtils2.sortLongsWithIndex(array, secarray, 0, array.length - 1, 65280);
	}

	ArrayUtils() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("qd.<init>(").append(')').toString());
		}
	}

	/**
	 * Quick sort strings copy.
	 * @param arr    the arr
	 * @param orig   the orig
	 * @param lo     the lo
	 * @param hi     the hi
	 */
	static void quickSortStringsCopy(String[] arr, int[] orig, int lo, int hi) {
		if (lo < hi) {
			int m = (hi + lo) / 2;
			int i = lo;
			String s = arr[m];
			arr[m] = arr[hi];
			arr[hi] = s;
			int id = orig[m];
			orig[m] = orig[hi];
			orig[hi] = id;
			for (int j = lo; j < hi; j++) {
				// Same null and tie rules as quickSortStrings: nulls sort last, and ties with the
				// pivot go left only at odd j.
				if (s == null || arr[j] != null && arr[j].compareTo(s) < (j & 1)) {
					String tmp = arr[j];
					arr[j] = arr[i];
					arr[i] = tmp;
					int tmpId = orig[j];
					orig[j] = orig[i];
					orig[i++] = tmpId;
				}
			}


			arr[hi] = arr[i];
			arr[i] = s;
			orig[hi] = orig[i];
			orig[i] = id;
			MiscUtil3.sortStringsWithIndex(arr, orig, lo, i - 1, 1156485393);
			MiscUtil3.sortStringsWithIndex(arr, orig, 1 + i, hi, 1156485393);
		}
	}

	/**
	 * Quick sort strings copy 2.
	 * @param arr    the arr
	 * @param orig   the orig
	 * @param lo     the lo
	 * @param hi     the hi
	 */
	static void quickSortStringsCopy2(String[] arr, int[] orig, int lo, int hi) {
		if (lo < hi) {
			int m = (hi + lo) / 2;
			int i = lo;
			String s = arr[m];
			arr[m] = arr[hi];
			arr[hi] = s;
			int id = orig[m];
			orig[m] = orig[hi];
			orig[hi] = id;
			for (int j = lo; j < hi; j++) {
				// Same null and tie rules as quickSortStrings: nulls sort last, and ties with the
				// pivot go left only at odd j.
				if (s == null || arr[j] != null && arr[j].compareTo(s) < (j & 1)) {
					String tmp = arr[j];
					arr[j] = arr[i];
					arr[i] = tmp;
					int tmpId = orig[j];
					orig[j] = orig[i];
					orig[i++] = tmpId;
				}
			}


			arr[hi] = arr[i];
			arr[i] = s;
			orig[hi] = orig[i];
			orig[i] = id;
			MiscUtil3.sortStringsWithIndex(arr, orig, lo, i - 1, 1156485393);
			MiscUtil3.sortStringsWithIndex(arr, orig, 1 + i, hi, 1156485393);
		}
	}

	/**
	 * Sort longs by ints 2.
	 * @param array    the array
	 * @param secarray the secarray
	 */
	static public void sortLongsByInts2(long[] array, int[] secarray) {
		GameUtils2.sortLongsWithIndex(array, secarray, 0, array.length - 1, 65280);
	}

	/**
	 * Sort longs by ints copy 4.
	 * @param array    the array
	 * @param secarray the secarray
	 */
	static public void sortLongsByIntsCopy4(long[] array, int[] secarray) {
		GameUtils2.sortLongsWithIndex(array, secarray, 0, array.length - 1, 65280);
	}

	/**
	 * Quick sort longs.
	 * @param longs the longs
	 * @param ids   the ids
	 * @param lo    the lo
	 * @param hi    the hi
	 */
	static void quickSortLongs(long[] longs, int[] ids, int lo, int hi) {
		if (lo < hi) {
			int m = (lo + hi) / 2;
			int i = lo;
			long pivot = longs[m];
			longs[m] = longs[hi];
			longs[hi] = pivot;
			int id = ids[m];
			ids[m] = ids[hi];
			ids[hi] = id;

			int step = 1;
			// pivot + 1 would wrap from Long.MAX_VALUE to Long.MIN_VALUE, so the odd-index bump is
			// turned off for that pivot.
			if (Long.MAX_VALUE == pivot) {
				step = 0;
			}
			for (int j = lo; j < hi; j++) {
				// Longs equal to the pivot go left only at odd j, so runs of equal keys are split
				// between both sides.
				if (longs[j] < pivot + (j & step)) {
					long tmp = longs[j];
					longs[j] = longs[i];
					longs[i] = tmp;
					int tmpId = ids[j];
					ids[j] = ids[i];
					ids[i++] = tmpId;
				}
			}
			longs[hi] = longs[i];
			longs[i] = pivot;
			ids[hi] = ids[i];
			ids[i] = id;
			GameUtils2.sortLongsWithIndex(longs, ids, lo, i - 1, 65280);
			GameUtils2.sortLongsWithIndex(longs, ids, i + 1, hi, 65280);
		}
	}

	/**
	 * Quick sort longs copy.
	 * @param longs the longs
	 * @param ids   the ids
	 * @param lo    the lo
	 * @param hi    the hi
	 */
	static void quickSortLongsCopy(long[] longs, int[] ids, int lo, int hi) {
		if (lo < hi) {
			int m = (lo + hi) / 2;
			int i = lo;
			long pivot = longs[m];
			longs[m] = longs[hi];
			longs[hi] = pivot;
			int id = ids[m];
			ids[m] = ids[hi];
			ids[hi] = id;

			int step = 1;
			// Prevents pivot + 1 from wrapping to Long.MIN_VALUE when the pivot is Long.MAX_VALUE.
			if (Long.MAX_VALUE == pivot) {
				step = 0;
			}
			for (int j = lo; j < hi; j++) {
				if (longs[j] < pivot + (j & step)) {
					long tmp = longs[j];
					longs[j] = longs[i];
					longs[i] = tmp;
					int tmpId = ids[j];
					ids[j] = ids[i];
					ids[i++] = tmpId;
				}
			}
			longs[hi] = longs[i];
			longs[i] = pivot;
			ids[hi] = ids[i];
			ids[i] = id;
			GameUtils2.sortLongsWithIndex(longs, ids, lo, i - 1, 65280);
			GameUtils2.sortLongsWithIndex(longs, ids, i + 1, hi, 65280);

		}
	}

	/**
	 * Quick sort longs copy 2.
	 * @param longs the longs
	 * @param ids   the ids
	 * @param lo    the lo
	 * @param hi    the hi
	 */
	static void quickSortLongsCopy2(long[] longs, int[] ids, int lo, int hi) {
		if (lo < hi) {
			int m = (lo + hi) / 2;
			int i = lo;
			long pivot = longs[m];
			longs[m] = longs[hi];
			longs[hi] = pivot;
			int id = ids[m];
			ids[m] = ids[hi];
			ids[hi] = id;

			int step = 1;
			// Prevents pivot + 1 from wrapping to Long.MIN_VALUE when the pivot is Long.MAX_VALUE.
			if (Long.MAX_VALUE == pivot) {
				step = 0;
			}
			for (int j = lo; j < hi; j++) {
				if (longs[j] < pivot + (j & step)) {
					long tmp = longs[j];
					longs[j] = longs[i];
					longs[i] = tmp;
					int tmpId = ids[j];
					ids[j] = ids[i];
					ids[i++] = tmpId;
				}
			}
			longs[hi] = longs[i];
			longs[i] = pivot;
			ids[hi] = ids[i];
			ids[i] = id;
			GameUtils2.sortLongsWithIndex(longs, ids, lo, i - 1, 65280);
			GameUtils2.sortLongsWithIndex(longs, ids, i + 1, hi, 65280);
		}
	}

	/**
	 * Quick sort longs copy 3.
	 * @param longs the longs
	 * @param ids   the ids
	 * @param lo    the lo
	 * @param hi    the hi
	 */
	static void quickSortLongsCopy3(long[] longs, int[] ids, int lo, int hi) {
		if (lo < hi) {
			int m = (lo + hi) / 2;
			int i = lo;
			long pivot = longs[m];
			longs[m] = longs[hi];
			longs[hi] = pivot;
			int id = ids[m];
			ids[m] = ids[hi];
			ids[hi] = id;

			int step = 1;
			// Prevents pivot + 1 from wrapping to Long.MIN_VALUE when the pivot is Long.MAX_VALUE.
			if (Long.MAX_VALUE == pivot) {
				step = 0;
			}
			for (int j = lo; j < hi; j++) {
				if (longs[j] < pivot + (j & step)) {
					long tmp = longs[j];
					longs[j] = longs[i];
					longs[i] = tmp;
					int tmpId = ids[j];
					ids[j] = ids[i];
					ids[i++] = tmpId;
				}
			}
			longs[hi] = longs[i];
			longs[i] = pivot;
			ids[hi] = ids[i];
			ids[i] = id;
			GameUtils2.sortLongsWithIndex(longs, ids, lo, i - 1, 65280);
			GameUtils2.sortLongsWithIndex(longs, ids, i + 1, hi, 65280);
		}
	}

	/**
	 * Quick sort ints by objects.
	 * @param ints    the ints
	 * @param objects the objects
	 * @param lo      the lo
	 * @param hi      the hi
	 */
	public static void quickSortIntsByObjects(int[] ints, Object[] objects, int lo, int hi) {
		if (lo < hi) {
			int m = (lo + hi) / 2;
			int i = lo;
			int s = ints[m];
			ints[m] = ints[hi];
			ints[hi] = s;
			Object o = objects[m];
			objects[m] = objects[hi];
			objects[hi] = o;

			int unused = 1;
			// Prevents s + 1 from wrapping to Integer.MIN_VALUE when the pivot key is
			// Integer.MAX_VALUE.
			if (s == Integer.MAX_VALUE) {
				unused = 0;
			}
			for (int j = lo; j < hi; j++) {
				if (ints[j] < s + (j & unused)) {
					int tmp = ints[j];
					ints[j] = ints[i];
					ints[i] = tmp;
					Object tmpObject = objects[j];
					objects[j] = objects[i];
					objects[i++] = tmpObject;
				}
			}
			ints[hi] = ints[i];
			ints[i] = s;
			// The object paired with the pivot key moves to i together with it.
			objects[hi] = objects[i];
			objects[i] = o;
			quickSortIntsByObjects(ints, objects, lo, i - 1);
			quickSortIntsByObjects(ints, objects, i + 1, hi);
		}
	}

	/**
	 * Quick sort ints by objects copy.
	 * @param ints    the ints
	 * @param objects the objects
	 * @param lo      the lo
	 * @param hi      the hi
	 */
	public static void quickSortIntsByObjectsCopy(int[] ints, Object[] objects, int lo, int hi) {
		if (lo < hi) {
			int m = (lo + hi) / 2;
			int i = lo;
			int s = ints[m];
			ints[m] = ints[hi];
			ints[hi] = s;
			Object id = objects[m];
			objects[m] = objects[hi];
			objects[hi] = id;

			int unused = 1;
			// Prevents s + 1 from wrapping to Integer.MIN_VALUE when the pivot key is
			// Integer.MAX_VALUE.
			if (s == Integer.MAX_VALUE) {
				unused = 0;
			}
			for (int j = lo; j < hi; j++) {
				if (ints[j] < s + (j & unused)) {
					int tmp = ints[j];
					ints[j] = ints[i];
					ints[i] = tmp;
					Object tmpId = objects[j];
					objects[j] = objects[i];
					objects[i++] = tmpId;
				}
			}
			ints[hi] = ints[i];
			ints[i] = s;
			objects[hi] = objects[i];
			objects[i] = id;
			quickSortIntsByObjects(ints, objects, lo, i - 1);
			quickSortIntsByObjects(ints, objects, i + 1, hi);
		}
	}

	/**
	 * Quick sort int pairs copy 2.
	 * @param keys    the keys
	 * @param values  the values
	 * @param lo      the lo
	 * @param hi      the hi
	 */
	public static void quickSortIntPairsCopy2(int[] keys, int[] values, int lo, int hi) {
		if (lo < hi) {
			int m = (lo + hi) / 2;
			int i = lo;
			int s = keys[m];
			keys[m] = keys[hi];
			keys[hi] = s;
			int id = values[m];
			values[m] = values[hi];
			values[hi] = id;

			int unused = 1;
			// Prevents s + 1 from wrapping to Integer.MIN_VALUE when the pivot key is
			// Integer.MAX_VALUE.
			if (s == Integer.MAX_VALUE) {
				unused = 0;
			}

			for (int j = lo; j < hi; j++) {
				if (keys[j] < s + (j & unused)) {
					int tmp = keys[j];
					keys[j] = keys[i];
					keys[i] = tmp;
					int tmpId = values[j];
					values[j] = values[i];
					values[i++] = tmpId;
				}
			}
			keys[hi] = keys[i];
			keys[i] = s;
			values[hi] = values[i];
			values[i] = id;

			quickSortIntPairsCopy(keys, values, lo, i - 1);
			quickSortIntPairsCopy(keys, values, i + 1, hi);
		}
	}

	/**
	 * Sort longs by objects.
	 * @param array    the array
	 * @param secarray the secarray
	 */
	static public void sortLongsByObjects(long[] array, Object[] secarray) {
		Pointer.sortLongsAndObjects(array, secarray, 0, array.length - 1, 454747765);
	}

	/**
	 * Init local arrays.
	 * @param script the script
	 * @param guard  the guard
	 */
	static final void initLocalArrays(ScriptState script, byte guard) {
		try {
			// The operand packs two fields: the high 16 bits give the local array slot and the low
			// 16 bits give its type. For example, 0x0003_0069 gives slot 3 and type 105.
			int index = script.widthTable[script.hashSeed * 105907685] >> 16;
			int type = script.widthTable[script.hashSeed * 105907685] & 0xFFFF;
			// Pops one value from the stack; it is the requested array length.
			int size = script.intStack[(script.intStackPointer -= -1190957963) * -1511128099];
			if (size >= 0) {
				if (guard != 0) {
					while (true) {
					}
				}
				// Lengths from 0 through 5000 are accepted, and 0 leaves an empty array. Negative
				// or larger lengths fall through to the RuntimeException below.
				if (size <= 5000) {
					script.frameIndices[index] = size;
					int defVal = -1;
					// Type 105 fills the array with 0; every other type fills it with -1.
					if (type == 105) {
						defVal = 0;
					}
					for (int i = 0; i < size; i++) {
						if (guard != 0) {
							throw new IllegalStateException();
						}
						script.intBuffers[index][i] = defVal;
					}
					return;
				}
				if (guard != 0) {
					while (true) {
					}
				}
			}
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("qd.ax(").append(')').toString());
		}
	}

	/**
	 * Execute script op.
	 * @param comp    the comp
	 * @param scx     the scx
	 * @param script  the script
	 * @param unused1 the unused 1
	 */
	static final void executeScriptOp(ObjectDefinition comp, TileGroup scx, ScriptState script, int unused1) {
		try {
			// Only components whose decoded type is 5 are handled; any other type returns without
			// doing anything.
			if (comp.bitFlags * -1477635839 != 5) {
				return;
			}
			PanelType.popIntoField(comp, scx, script, 379988854);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("qd.ge(").append(')').toString());
		}
	}

	/**
	 * Reset client state.
	 * @param unused the unused
	 */
	static void resetClientState(int unused) {
		try {
			// A reset mode of 1 queues a fresh map build with the primary flags and no new data.
			// Any other value rebuilds the current map and then saves the preferences.
			if (ClientState3.sharedState.resetMode.getValue(2101682723) == 1) {
				client.world.setState(new ClientState3(FlagPair.primaryOnly, null), 611619417);
			}
			else {
				client.world.reset(1796517305);
				Timer.sendMessage(-626045508);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("qd.c(").append(')').toString());
		}
	}
}
