package unnamed;

/**
 * The timer value the server sends with TIMER_VALUE (an unsigned short), kept for the interface
 * scripts (judgement: no kept reader shows its unit).
 */
public class TimerState {
	static int value;

	/**
	 * Stores the value as given; guard is not read.
	 */
	static void set(int timerValue, int guard) {
		value = timerValue;
	}
}
