package unnamed;

/**
 * A node in the tree of sample streams that the output mixes. A stream adds its samples into an
 * int buffer (fillSamples) or moves on without output (skipSamples), and can hand out its child
 * streams: duplicate gives the first child, split the next one, null at the end.
 * The subclasses override the same step under several names; each other name hands on to the
 * main one here, so a caller can use any of them.
 */
public abstract class SoundStream extends AudioSource {

	/**
	 * While false, writeSamples moves the stream on without adding its samples.
	 */
	volatile boolean active = true;

	/**
	 * The first child stream, or null.
	 */
	abstract SoundStream duplicate();

	/**
	 * The next child stream after the last one handed out, or null.
	 */
	abstract SoundStream split();

	/**
	 * The level the stream reports to its parent.
	 */
	abstract int getPosition();

	/**
	 * Adds length samples of this stream into samples from offset on.
	 */
	abstract void fillSamples(int[] samples, int offset, int length);

	/**
	 * Moves the stream on by length samples without output.
	 */
	abstract void skipSamples(int length);

	/**
	 * Each alias calls the abstract step. Override the abstract one, or callers using the other
	 * names miss the override.
	 */
	SoundStream firstStream() {
		return duplicate();
	}

	SoundStream first() {
		return duplicate();
	}

	SoundStream rewind() {
		return duplicate();
	}

	SoundStream tail() {
		return split();
	}

	SoundStream mix() {
		return split();
	}

	SoundStream advance() {
		return split();
	}

	SoundStream next() {
		return split();
	}

	int getLength() {
		return getPosition();
	}

	int getOffset() {
		return getPosition();
	}

	int getAvailable() {
		return getPosition();
	}

	int getLeftMax() {
		return getPosition();
	}

	int getRightMax() {
		return getPosition();
	}

	int getFilterLevel() {
		return getPosition();
	}

	int getTrebleLevel() {
		return getPosition();
	}

	int getBassLevel() {
		return getPosition();
	}

	int getMidLevel() {
		return getPosition();
	}

	void readSamples(int[] samples, int offset, int length) {
		// fillSamples adds to what is already there, so the caller clears the buffer before
		// mixing.
		fillSamples(samples, offset, length);
	}

	void seek(int length) {
		skipSamples(length);
	}

	void setVolume(int length) {
		skipSamples(length);
	}

	void skipAhead(int length) {
		skipSamples(length);
	}

	void stepSamples(int length) {
		skipSamples(length);
	}

	/**
	 * Adds the stream's samples while it is active, else only moves it on.
	 */
	final void writeSamples(int[] samples, int offset, int length) {
		// active is volatile, so a change from another thread is seen on the next call. An
		// inactive stream still moves on, so it stays in step with its playing time.
		if (active) {
			fillSamples(samples, offset, length);
		} else {
			skipSamples(length);
		}
	}
}
