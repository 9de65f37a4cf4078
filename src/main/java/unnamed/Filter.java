package unnamed;

/**
 * The tone filter of a SoundSynth: a chain of second-order sections on each side, the feedforward
 * side (direction 0, zeros) and the feedback side (direction 1, poles). Each section is one pair
 * of conjugate roots given by a frequency and a magnitude, and every value has a start and an end
 * setting; computeCoefficients blends the two by the envelope position and expands the sections
 * into the 16.16 tap coefficients the render loop reads from {@link #coefficients} and
 * {@link #forwardGain}.
 */
public class Filter {

    /** Tap coefficients of the last computeCoefficients call for each direction, 16.16. */
    static int[][] coefficients = new int[2][8];

    /** Gain of the current input sample, 16.16, set by the feedforward computation. */
    static int forwardGain;

    /** Float copies of the expanded polynomials, before scaling to 16.16. */
    static float[][] polynomial = new float[2][8];

    /** Gain of the feedforward side as a plain factor. */
    static float gainFactor;

    /** Number of root pairs on each side (0 means no filter on that side). */
    int[] pairs = new int[2];

    /** Gain setting of the feedforward side at the start (0) and end (1); decibels * 65536 / 100. */
    int[] unity = new int[2];

    /** Frequency of each pair: [direction][start/end][pair], 8192 per octave above 32.7 Hz. */
    int[][][] frequencies = new int[2][2][4];

    /** Magnitude of each pair: [direction][start/end][pair]; decibels * 65536 / 100 below 0 dB. */
    int[][][] magnitudes = new int[2][2][4];

    /** Sample rate the synthesizer renders at. */
    static final float SAMPLE_RATE = 22050.0F;

    /**
     * Frequency of one pair at envelope position t (0..1), as an angle in radians per sample.
     */
    float angle(int direction, int pair, float t) {
        float value = (float) this.frequencies[direction][0][pair]
                + t * (float) (this.frequencies[direction][1][pair] - this.frequencies[direction][0][pair]);
        value *= 1.2207031E-4F; // 1 / 8192: octaves above the base note
        // 32.703197 Hz is the base note. Example: 8192 raises it one octave, to about 65.4 Hz.
        float hertz = (float) (32.703197 * Math.pow(2.0, (double) value));
        // Hz to radians per sample at 22050 Hz: 11025 Hz, the highest representable, maps to pi.
        return hertz * 3.1415927F * 2.0F / SAMPLE_RATE;
    }

    /**
     * Radius of one pair at envelope position t: 1 - 10^(-dB / 20), so a larger magnitude puts
     * the roots nearer the unit circle and gives a sharper peak or notch.
     */
    float radius(int direction, int pair, float t) {
        float value = (float) this.magnitudes[direction][0][pair]
                + t * (float) (this.magnitudes[direction][1][pair] - this.magnitudes[direction][0][pair]);
        value *= 0.0015258789F; // 100 / 65536: decibels
        // Example: 39322 is about 60 dB and gives radius 0.999. A magnitude of 0 gives radius 0,
        // whose section multiplies by 1 and has no effect.
        return 1.0F - (float) Math.pow(10.0, (double) (-value / 20.0F));
    }

    /**
     * Expands the sections of one direction at envelope position t into {@link #coefficients}
     * and returns the number of taps (two per pair). For direction 0 it also sets
     * {@link #forwardGain}, and the feedforward taps carry that gain.
     */
    int computeCoefficients(int direction, float t) {
        if (direction == 0) {
            // t 0 is the start setting and t 1 the end; values between blend linearly.
            float gain = (float) this.unity[0] + (float) (this.unity[1] - this.unity[0]) * t;
            // Example: 6554 is about 20 dB, so gainFactor is about 0.1 and forwardGain about 6553.
            gain *= 0.0030517578F; // 200 / 65536: decibels of attenuation
            gainFactor = (float) Math.pow(0.1, (double) (gain / 20.0F));
            forwardGain = (int) (gainFactor * 65536.0F);
        }
        // The gain is set before this return, so a filter with only feedback pairs still scales
        // the input.
        if (this.pairs[direction] == 0) {
            return 0;
        }
        int order = this.pairs[direction] * 2;
        // These arrays grow but never shrink, so entries past order may hold older taps; callers
        // must use the returned count.
        if (polynomial[direction].length < order + 1) {
            polynomial[direction] = new float[order + 1];
        }
        if (coefficients[direction].length < order) {
            coefficients[direction] = new int[order];
        }
        float[] poly = polynomial[direction];
        // poly holds the taps after the leading 1: poly[k] multiplies z^-(k+1).
        for (int index = 0; index <= order; index++) {
            poly[index] = 0.0F;
        }
        int degree = 0;
        for (int pair = 0; pair < this.pairs[direction]; pair++) {
            float r = this.radius(direction, pair, t);
            float b1 = -2.0F * r * (float) Math.cos((double) this.angle(direction, pair, t));
            float b2 = r * r;
            // Multiply (1 + poly) by (1 + b1 z^-1 + b2 z^-2), highest terms first.
            for (int index = degree + 1; index >= 0; index--) {
                // The leading 1 of the old product sits at index -1. Example: the first pair, at
                // degree 0, gives poly[0] = b1 and poly[1] = b2.
                float term = index < degree ? poly[index] : 0.0F;
                float prev1 = index == 0 ? 1.0F : (index - 1 < degree ? poly[index - 1] : 0.0F);
                float prev2 = index == 0 ? 0.0F : (index == 1 ? 1.0F : poly[index - 2]);
                poly[index] = term + b1 * prev1 + b2 * prev2;
            }
            degree += 2;
        }
        for (int index = 0; index < order; index++) {
            float value = poly[index];
            if (direction == 0) {
                // Only feedforward taps carry the gain, so the poles are left unscaled.
                value *= gainFactor;
            }
            // The cast truncates toward zero; a tap of 0.5 becomes 32768.
            coefficients[direction][index] = (int) (value * 65536.0F);
        }
        return order;
    }

    /**
     * Reads the filter: a byte whose high nibble is the feedforward pair count and low nibble the
     * feedback pair count; when either is set, the start and end gain, a byte whose bit
     * (direction * 4 + pair) marks a pair whose end setting differs from its start, the start
     * frequency and magnitude of every pair, the end settings of the marked pairs, and last the
     * envelope's points when anything moves between start and end.
     */
    final void decode(Buffer buffer, Envelope envelope) {
        int counts = buffer.readUnsignedByte(1);
        // Example: 0x21 gives two feedforward pairs and one feedback pair.
        this.pairs[0] = counts >> 4;
        this.pairs[1] = counts & 15;
        // With no pairs nothing more is read. The zeroed gain is 0 dB, so computeCoefficients sets
        // forwardGain to 65536.
        if (counts == 0) {
            this.unity[0] = this.unity[1] = 0;
            return;
        }
        this.unity[0] = buffer.readUnsignedShort(1);
        this.unity[1] = buffer.readUnsignedShort(1);
        int moving = buffer.readUnsignedByte(1);
        for (int direction = 0; direction < 2; direction++) {
            // Arrays only grow; those sized by an earlier, larger filter are reused.
            if (this.frequencies[direction][0].length < this.pairs[direction]) {
                this.frequencies[direction][0] = new int[this.pairs[direction]];
                this.frequencies[direction][1] = new int[this.pairs[direction]];
                this.magnitudes[direction][0] = new int[this.pairs[direction]];
                this.magnitudes[direction][1] = new int[this.pairs[direction]];
            }
            for (int pair = 0; pair < this.pairs[direction]; pair++) {
                this.frequencies[direction][0][pair] = buffer.readUnsignedShort(1);
                this.magnitudes[direction][0][pair] = buffer.readUnsignedShort(1);
            }
        }
        for (int direction = 0; direction < 2; direction++) {
            for (int pair = 0; pair < this.pairs[direction]; pair++) {
                // Example: moving 0x12 marks feedforward pair 1 (bit 1) and feedback pair 0 (bit
                // 4).
                if ((moving & 1 << direction * 4 << pair) != 0) {
                    this.frequencies[direction][1][pair] = buffer.readUnsignedShort(1);
                    this.magnitudes[direction][1][pair] = buffer.readUnsignedShort(1);
                } else {
                    // An unmarked pair copies its start, so blending over t leaves it fixed.
                    this.frequencies[direction][1][pair] = this.frequencies[direction][0][pair];
                    this.magnitudes[direction][1][pair] = this.magnitudes[direction][0][pair];
                }
            }
        }
        // The stream holds envelope points only when a pair or the gain moves; reading them
        // otherwise would misalign everything after.
        if (moving != 0 || this.unity[1] != this.unity[0]) {
            envelope.readSegments(buffer);
        }
    }
}
