package unnamed;

/**
 * Running sequence number handed out to the script op ScriptOps2.pushCountsAndReset, one higher on
 * each call (judgement: the kept code shows only that the op pushes it).
 */
public class CommonUtils {

	/**
	 * Starts at 0, and after Integer.MAX_VALUE the increment wraps to Integer.MIN_VALUE.
	 */
	static int sequence;

	/** The next number of the sequence, starting at 1. The guard is not read. */
	static int nextValue(int guard) {
		return ++sequence;
	}
}
