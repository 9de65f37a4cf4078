package unnamed;

/**
 * The clock and colour-blend helpers of ModeType2 under the name some callers use:
 * currentTimeAdjusted and scaleByFactor are ModeType2's.
 */
public class Clock3 extends ModeType2 {

	Clock3(int value) {
		super(value);
	}

	/** The current time in milliseconds, never going backwards (currentTimeAdjusted). */
	static long now(byte guard) {
		// Hands the guard on unchanged to currentTimeAdjusted, so both names give the same clock.
		return currentTimeAdjusted(guard);
	}
}
