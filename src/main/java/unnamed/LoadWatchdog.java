package unnamed;

/**
 * Called after each step of a long load that runs inside one frame (the world map load runs one
 * step per call). The step's time must not count as lost frames: the shell's frame clock is
 * brought up to date, so the main loop runs no catch-up ticks for it.
 */
public class LoadWatchdog {

	/**
	 * With resetClock set, the shell's frame clock drops the time spent so far, as its reset does
	 * after any pause. Nothing happens before the shell has made its clock.
	 */
	public static void ping(boolean resetClock, byte guard) {
		// With resetClock false this does nothing. The null test covers pings that come before the
		// shell has its clock.
		if (resetClock && ClientBase.clock != null) {
			ClientBase.clock.reset((byte) 0);
		}
	}
}
