package unnamed;

/**
 * Table sizes for the hash tables the definitions and settings build while decoding: the smallest
 * power of two that holds the given count, as IntMath2.nextPowerOfTwo computes it (16 stays 16,
 * 17 gives 32). The callers name the same computation in several ways; the byte is a check
 * argument.
 */
public class BitUtils {

	/**
	 * All five names give the same result for the same count, so any may stand for another; 100
	 * gives 128.
	 */
	static int nextPowerOfTwo(int count, byte guard) {
		return IntMath2.nextPowerOfTwo(count);
	}

	static int tableCapacity(int count, byte guard) {
		return IntMath2.nextPowerOfTwo(count);
	}

	static int computeCapacity(int count, byte guard) {
		return IntMath2.nextPowerOfTwo(count);
	}

	static int computeBucketCount(int count, byte guard) {
		return IntMath2.nextPowerOfTwo(count);
	}

	static int capacityFor(int count, byte guard) {
		return IntMath2.nextPowerOfTwo(count);
	}
}
