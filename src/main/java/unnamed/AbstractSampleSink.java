package unnamed;

/**
 * Base of the octave sample sinks (SampleAccumulator, EnvelopeGenerator): a noise source with a
 * seed, a number of octaves (tapCount), a scale and a width and height in samples. For every
 * sample the octave values are fed in order (octave 0 first), then the sample is flushed; the
 * state is reset before a new run. The sinks hold the per-sample sum and write the bytes.
 */
public abstract class AbstractSampleSink {

	/**
	 * The seed fixes both the gradient table and the octave offsets in generate, so the same seed
	 * gives the same samples.
	 */
	final int seed;
	/** Number of octaves fed for each sample; the sinks size their per-octave tables from it. */
	final int tapCount;
	/**
	 * Lattice cells across an axis at octave 0. generate treats a value below 1 as 1.
	 */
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

	/**
	 * Fills sizeX * sizeY * sizeZ samples, x fastest: for each sample the gradient noise of every
	 * octave is fed in order, octave 0 first, then the sample is flushed. Octave o lays
	 * scale << o lattice cells across each axis and wraps at the edges, so the result tiles; the
	 * gradients come from a table shuffled with the seed, which also sets each octave's offset. Values are 12-bit fixed point, about
	 * -4096..4096. How scale sets the lattice is a judgement: nothing else shows the rule.
	 */
	final void generate(int sizeX, int sizeY, int sizeZ) {
		int[] perm = new int[256];
		for (int i = 0; i < 256; i++) {
			perm[i] = i;
		}
		java.util.Random random = new java.util.Random(this.seed);
		// Swaps from the top down with j in 0..i, which gives every ordering of the table the same
		// chance.
		for (int i = 255; i > 0; i--) {
			int j = random.nextInt(i + 1);
			int swap = perm[i];
			perm[i] = perm[j];
			perm[j] = swap;
		}
		// Each octave samples the lattice from its own seeded offset, so the sample points do not
		// all fall on lattice points, where gradient noise is 0.
		double[] offsets = new double[this.tapCount * 3];
		for (int i = 0; i < offsets.length; i++) {
			offsets[i] = random.nextDouble();
		}
		// Reset before the first feed, so a sum left over from an earlier run is not carried in.
		this.resetState();
		for (int z = 0; z < sizeZ; z++) {
			for (int y = 0; y < sizeY; y++) {
				for (int x = 0; x < sizeX; x++) {
					for (int octave = 0; octave < this.tapCount; octave++) {
						// Doubles each octave. For example scale 4 at octave 2 gives 16 cells.
						int cells = Math.max(1, this.scale) << octave;
						// Maps 0..sizeX onto 0..cells. For example with sizeX 64, 16 cells and x
						// 32 this is 8.0 plus the offset. With a zero size the loop never runs, so
						// there is no division by zero.
						double px = (double) x * cells / sizeX + offsets[octave * 3 + 0];
						double py = (double) y * cells / sizeY + offsets[octave * 3 + 1];
						double pz = (double) z * cells / sizeZ + offsets[octave * 3 + 2];
						// Scaled to 12-bit fixed point: a noise value of 0.5 feeds 2048.
						this.feedLow(octave, (int) (gradientNoise(perm, px, py, pz, cells) * 4096.0D));
					}
					this.flushSample();
				}
			}
		}
	}

	/** Gradient noise at (x, y, z) on a lattice that wraps every cells steps; about -1..1. */
	static double gradientNoise(int[] perm, double x, double y, double z, int cells) {
		int x0 = (int) Math.floor(x);
		int y0 = (int) Math.floor(y);
		int z0 = (int) Math.floor(z);
		double fx = x - x0;
		double fy = y - y0;
		double fz = z - z0;
		double u = fade(fx);
		double v = fade(fy);
		double w = fade(fz);
		double result = 0.0D;
		for (int corner = 0; corner < 8; corner++) {
			int dx = corner & 1;
			int dy = corner >> 1 & 1;
			int dz = corner >> 2 & 1;
			// floorMod wraps each corner into 0..cells-1, which makes the noise tile. The three
			// nested lookups hash x, y and z into one table entry.
			int hash = perm[(perm[(perm[Math.floorMod(x0 + dx, cells) & 255] + Math.floorMod(y0 + dy, cells)) & 255] + Math.floorMod(z0 + dz, cells)) & 255];
			// The eight corner weights always sum to 1.
			double weight = (dx == 0 ? 1.0D - u : u) * (dy == 0 ? 1.0D - v : v) * (dz == 0 ? 1.0D - w : w);
			result += weight * gradient(hash, fx - dx, fy - dy, fz - dz);
		}
		return result;
	}

	/** The dot product of the offset with one of twelve edge directions, picked by the hash. */
	static double gradient(int hash, double x, double y, double z) {
		int h = hash & 15;
		double a = h < 8 ? x : y;
		double b = h < 4 ? y : (h == 12 || h == 14 ? x : z);
		return ((h & 1) == 0 ? a : -a) + ((h & 2) == 0 ? b : -b);
	}

	static double fade(double t) {
		// 6t^5 - 15t^4 + 10t^3 is 0 at t = 0, 1 at t = 1 and 0.5 at t = 0.5, and its slope and
		// curvature are 0 at both ends, so cells join smoothly.
		return t * t * t * (t * (t * 6.0D - 15.0D) + 10.0D);
	}
}
