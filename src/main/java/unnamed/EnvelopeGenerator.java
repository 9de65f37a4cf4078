/*
 * Turns per-octave input values into one byte per pixel. For each pixel, octave 0 goes into any of
 * the feed methods, which all share one state, and then the higher octaves follow. Each later
 * octave is gated by the level the previous call left and is weighted by a decay factor that grows
 * by one power per octave. flushSample or flushSampleAlt then scales the sum to 0..255, appends it
 * at writeIndex and restores the decay weight.
 */
package unnamed;

/**
 * Fixed-point values with 12 fraction bits, so 4096 is 1.0. For each pixel, octave 0 starts the
 * sum, later octaves add into it, and flushSample() writes one byte.
 */
public class EnvelopeGenerator extends AbstractSampleSink {

	final int attackRate;
	final int target;
	final int baseDecay;
	byte[] buffer;
	int currentDecay;
	int gain;
	int envelopeLevel;
	int accumulator;
	int writeIndex;

	/**
	 * Attack and target become fixed point, and the decay weight is 2 to the power decay: decay 1
	 * gives 8192, decay -1 gives 2048, and decay 0 gives 4096, which leaves every octave at full
	 * weight.
	 */
	EnvelopeGenerator(int seed, int octaveCount, int scale, int width, int height, float decay, float target, float attack) {
		super(seed, octaveCount, scale, width, height);
		this.attackRate = (int)(attack * 4096.0F);
		this.target = (int)(target * 4096.0F);
		this.baseDecay = this.currentDecay = (int)(Math.pow(0.5D, (double)(-decay)) * 4096.0D);
	}

	@Override
	void resetState() {
		this.writeIndex = 0;
		this.accumulator = 0;
	}

	@Override
	void feedLow(int octave, int value) {
		if (octave != 0) {
			// Gain comes from the level the previous call left, times attackRate, clamped to
			// 0..4096; with attackRate 8192, a previous level of 2304 gives 4608, which clamps to
			// 4096.
			this.gain = this.envelopeLevel * this.attackRate >> 12;
			if (this.gain < 0) {
				this.gain = 0;
			}
			else if (this.gain > 4096) {
				this.gain = 4096;
			}

			// The level is (target - |value|) squared in fixed point: target 4096 and value -1024
			// give 3072, and 3072 * 3072 >> 12 = 2304. The square fits in an int only while target
			// - |value| stays within ±46340.
			this.envelopeLevel = this.target - (value < 0 ? -value : value);
			this.envelopeLevel = this.envelopeLevel * this.envelopeLevel >> 12;
			this.envelopeLevel = this.envelopeLevel * this.gain >> 12;
			// After the next line runs, octave n is weighted by baseDecay to the power n, because
			// flushSample sets currentDecay back to baseDecay.
			this.accumulator += this.envelopeLevel * this.currentDecay >> 12;
			this.currentDecay = this.currentDecay * this.baseDecay >> 12;
		}
		else {
			// Octave 0 replaces the sum instead of adding to it, so anything left from a pixel
			// that was never flushed is dropped.
			this.envelopeLevel = this.target - (value < 0 ? -value : value);
			this.envelopeLevel = this.envelopeLevel * this.envelopeLevel >> 12;
			this.gain = 4096;
			this.accumulator = this.envelopeLevel;
		}

	}

	@Override
	void resetAll() {
		this.writeIndex = 0;
		this.accumulator = 0;
	}

	/**
	 * writeByte and storeByte store in the same way; buffer must already be assigned and must hold
	 * one byte per flushed pixel, or the store throws.
	 */
	void writeByte(int index, byte value) {
		this.buffer[index] = value;
	}

	void storeByte(int index, byte value) {
		this.buffer[index] = value;
	}

	@Override
	void feedHigh(int octave, int value) {
		if (octave != 0) {
			this.gain = this.envelopeLevel * this.attackRate >> 12;
			if (this.gain < 0) {
				this.gain = 0;
			}
			else if (this.gain > 4096) {
				this.gain = 4096;
			}

			this.envelopeLevel = this.target - (value < 0 ? -value : value);
			this.envelopeLevel = this.envelopeLevel * this.envelopeLevel >> 12;
			this.envelopeLevel = this.envelopeLevel * this.gain >> 12;
			this.accumulator += this.envelopeLevel * this.currentDecay >> 12;
			this.currentDecay = this.currentDecay * this.baseDecay >> 12;
		}
		else {
			this.envelopeLevel = this.target - (value < 0 ? -value : value);
			this.envelopeLevel = this.envelopeLevel * this.envelopeLevel >> 12;
			this.gain = 4096;
			this.accumulator = this.envelopeLevel;
		}

	}

	@Override
	void resetCounters() {
		this.writeIndex = 0;
		this.accumulator = 0;
	}

	@Override
	void clear() {
		this.writeIndex = 0;
		this.accumulator = 0;
	}

	@Override
	void reset() {
		this.writeIndex = 0;
		this.accumulator = 0;
	}

	@Override
	void flushSample() {
		// Restoring the weight here makes octave 1 of the next pixel start at baseDecay again.
		this.currentDecay = this.baseDecay;
		// Dropping 4 fraction bits turns a sum of 2304 into 144 and 4096 into 256, which clamps to
		// 255; negative sums write 0.
		this.accumulator >>= 4;
		if (this.accumulator < 0) {
			this.accumulator = 0;
		}
		else if (this.accumulator > 255) {
			this.accumulator = 255;
		}

		this.writeByte(this.writeIndex++, (byte)this.accumulator);
		this.accumulator = 0;
	}

	@Override
	void feedMid(int octave, int value) {
		if (octave != 0) {
			this.gain = this.envelopeLevel * this.attackRate >> 12;
			if (this.gain < 0) {
				this.gain = 0;
			}
			else if (this.gain > 4096) {
				this.gain = 4096;
			}

			this.envelopeLevel = this.target - (value < 0 ? -value : value);
			this.envelopeLevel = this.envelopeLevel * this.envelopeLevel >> 12;
			this.envelopeLevel = this.envelopeLevel * this.gain >> 12;
			this.accumulator += this.envelopeLevel * this.currentDecay >> 12;
			this.currentDecay = this.currentDecay * this.baseDecay >> 12;
		}
		else {
			this.envelopeLevel = this.target - (value < 0 ? -value : value);
			this.envelopeLevel = this.envelopeLevel * this.envelopeLevel >> 12;
			this.gain = 4096;
			this.accumulator = this.envelopeLevel;
		}

	}

	@Override
	void flushSampleAlt() {
		this.currentDecay = this.baseDecay;
		this.accumulator >>= 4;
		if (this.accumulator < 0) {
			this.accumulator = 0;
		}
		else if (this.accumulator > 255) {
			this.accumulator = 255;
		}

		this.writeByte(this.writeIndex++, (byte)this.accumulator);
		this.accumulator = 0;
	}

	@Override
	void feedRight(int octave, int value) {
		if (octave != 0) {
			this.gain = this.envelopeLevel * this.attackRate >> 12;
			if (this.gain < 0) {
				this.gain = 0;
			}
			else if (this.gain > 4096) {
				this.gain = 4096;
			}

			this.envelopeLevel = this.target - (value < 0 ? -value : value);
			this.envelopeLevel = this.envelopeLevel * this.envelopeLevel >> 12;
			this.envelopeLevel = this.envelopeLevel * this.gain >> 12;
			this.accumulator += this.envelopeLevel * this.currentDecay >> 12;
			this.currentDecay = this.currentDecay * this.baseDecay >> 12;
		}
		else {
			this.envelopeLevel = this.target - (value < 0 ? -value : value);
			this.envelopeLevel = this.envelopeLevel * this.envelopeLevel >> 12;
			this.gain = 4096;
			this.accumulator = this.envelopeLevel;
		}

	}
}
