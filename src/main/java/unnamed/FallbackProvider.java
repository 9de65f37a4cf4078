package unnamed;

/**
 * The clock used when the native high-resolution counter cannot be set up. It reads
 * System.nanoTime directly, without smoothing, and steps its deadline the same way FrameClock
 * does: one interval when the deadline is still ahead, otherwise up to ten intervals to catch up.
 */
public class FallbackProvider extends Clock {
	long now;
	long deadline;

	FallbackProvider() {
		this.now = System.nanoTime();
		this.deadline = this.now;
	}

	@Override
	long getTimestamp(int guard) {
		this.now = System.nanoTime();
		// Milliseconds left until the deadline, never negative.
		return this.deadline > this.now ? (this.deadline - this.now) / 1000000L : 0L;
	}

	@Override
	int lookupValue(long interval) {
		// Deadline still ahead: the clock jumps to it and advances one interval, keeping callers
		// in step.
		if (this.deadline > this.now) {
			this.now = this.deadline;
			this.deadline += interval;
			return 1;
		}
		int steps = 0;
		// Example: 35 ms behind with a 20 ms interval takes two steps and leaves the deadline 5 ms
		// ahead.
		do {
			++steps;
			this.deadline += interval;
		} while (steps < 10 && this.deadline < this.now);
		// After ten intervals a deadline still behind snaps to the current time.
		if (this.deadline < this.now) {
			this.deadline = this.now;
		}
		return steps;
	}

	@Override
	long getElapsed(byte guard) {
		return this.now;
	}

	@Override
	void reset(byte guard) {
		// Moves now forward to a pending deadline only; a past deadline leaves now as it is.
		if (this.deadline > this.now) {
			this.now = this.deadline;
		}
	}
}
