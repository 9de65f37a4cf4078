package unnamed;

/**
 * Timing marks of the client's profiler. The packet handler marks where a forwarded event is
 * handed on (mark); the scene's occluder marks the start of each of its passes while its debug
 * mode is on (markSection on the scene's own profiler).
 */
public class Profiler {

	/** System.nanoTime() of the last static mark, and how many marks were made. */
	static long lastMark;
	static int markCount;

	/** System.nanoTime() at the start of the current section, and the length of the last one. */
	long sectionStart;
	long lastSectionNanos;

	/**
	 * Keeps only the time of the latest mark; markCount is the running total of marks.
	 */
	static void mark(byte guard) {
		lastMark = System.nanoTime();
		markCount++;
	}

	/** Ends the running section (its length is kept in lastSectionNanos) and starts the next. */
	void markSection(int guard) {
		long now = System.nanoTime();
		// The first call only starts a section: sectionStart is still 0, so there is nothing to
		// measure and lastSectionNanos keeps its old value.
		if (this.sectionStart != 0L)
			this.lastSectionNanos = now - this.sectionStart;
		this.sectionStart = now;
	}
}
