package unnamed;

/**
 * An event a SampleBuffer2 fires once a number of samples has been mixed. deadline counts the
 * samples still to go; when it is reached the mixer asks computeDelay for the next one, and a
 * negative delay retires the event, after which reset runs.
 */
public abstract class TimedEvent extends AudioSource {

	/**
	 * Samples left before the mixer fires this event; the mixer counts it down while mixing.
	 */
	int deadline;

	/**
	 * Samples until this event is due again, or a negative number to retire it.
	 */
	abstract int computeDelay(SampleBuffer2 mixer);

	/**
	 * Called once the event has left the mixer's list.
	 */
	abstract void reset();
}
