package unnamed;

/**
 * Array helpers the texture ops and the variable store use: fills a run of an int row, and copies
 * a run of entries from one array to another (overlapping runs in one array are copied as if
 * through a temporary, so entries can be shifted up or down by one).
 */
public class ArrayUtil {

	/**
	 * Sets length entries of array, from offset on, to value.
	 */
	static void fill(int[] array, int offset, int length, int value) {
		// A length of 0 writes nothing. A run past the end throws after the earlier entries are
		// written.
		for (int i = offset; i < offset + length; i++) {
			array[i] = value;
		}
	}

	/**
	 * Copies length entries from src (from srcPos on) to dst (from dstPos on); both arrays must
	 * be of the same kind.
	 */
	static void copy(Object src, int srcPos, Object dst, int dstPos, int length) {
		// Mismatched primitive kinds throw ArrayStoreException, and an out-of-range run throws
		// before any entry is copied.
		System.arraycopy(src, srcPos, dst, dstPos, length);
	}

	static void copyBytes(byte[] src, int srcPos, byte[] dst, int dstPos, int length) {
		System.arraycopy(src, srcPos, dst, dstPos, length);
	}

	static void copyInts(int[] src, int srcPos, int[] dst, int dstPos, int length) {
		System.arraycopy(src, srcPos, dst, dstPos, length);
	}

	static void copyLongs(long[] src, int srcPos, long[] dst, int dstPos, int length) {
		System.arraycopy(src, srcPos, dst, dstPos, length);
	}

	static void copyStrings(String[] src, int srcPos, String[] dst, int dstPos, int length) {
		System.arraycopy(src, srcPos, dst, dstPos, length);
	}
}
