package unnamed;

/**
 * Base of the octave sample sinks (SampleAccumulator, EnvelopeGenerator): a noise source with a
 * seed, a number of octaves (tapCount), a scale and a width and height in samples. For every
 * sample the octave values are fed in order (octave 0 first), then the sample is flushed; the
 * state is reset before a new run. The sinks hold the per-sample sum and write the bytes.
 */
public abstract class AbstractSampleSink {

	final int seed;
	/** Number of octaves fed for each sample; the sinks size their per-octave tables from it. */
	final int tapCount;
	final int scale;
	final int width;
	final int height;

	AbstractSampleSink(int seed, int octaveCount, int scale, int width, int height) {
		this.seed = seed;
		this.tapCount = octaveCount;
		this.scale = scale;
		this.width = width;
		this.height = height;
	}

	/** Takes the value of one octave for the current sample. */
	abstract void feedLow(int octave, int value);

	abstract void feedHigh(int octave, int value);

	abstract void feedMid(int octave, int value);

	abstract void feedRight(int octave, int value);

	/** Ends the current sample: writes it out and clears the sum. */
	abstract void flushSample();

	abstract void flushSampleAlt();

	/** Clears the write position and the sum before a new run. */
	abstract void resetState();

	abstract void resetAll();

	abstract void resetCounters();

	abstract void clear();

	abstract void reset();
}
