package unnamed;

/**
 * A voice that plays a ByteSlice, whose samples are signed 8-bit bytes. AudioBuffer keeps the
 * position, loops and volume ramps; this class reads the samples at the current position and mixes
 * them into the output, one output frame at a time, as Sprite2 does for float samples.
 */
public class ByteView extends AudioBuffer {
    /** The sample played; the same object as buffer. */
    final ByteSlice source;

    /**
     * rate 256 plays the sample at its own pitch: the step is scaled by the sample's rate over the
     * output rate. volume and pan start at once, without a ramp. The loop points and the bounce
     * flag come from the sample; the voice plays once until setFrame or setTint sets loops.
     */
    ByteView(ByteSlice source, int rate, int volume, int pan) {
        this.source = source;
        this.buffer = source;
        // Stored values are read back through the multipliers that ByteSource documents.
        int sourceRate = source.sampleRate * -1093118601;
        int step = rate;
        // If either rate is unknown, the step is rate unscaled. With rate 256, a 22050 Hz sample
        // and 44100 Hz output, the step is 128.
        if (sourceRate > 0 && SampleRateConfig.sampleRate > 0) {
            // Computed in long, since rate * sourceRate can exceed the int range.
            step = (int) ((long) rate * sourceRate / SampleRateConfig.sampleRate);
        }
        this.direction = step * -450393611;
        this.position = 0;
        this.lowBound = source.loopStart * -1407805067 * 409207255;
        this.levelCap = source.loopEnd * 1548760469 * -163286639;
        this.looping = source.looping;
        this.skipCount = 0;
        this.beginRamp(volume, pan, 0);
    }

    /** Sets the loop passes: -1 loops without end, 0 plays straight through. */
    void setFrame(int loops, byte guard) {
        this.setLoopCountA(loops);
    }

    /** Same as setFrame. */
    void setTint(int loops, byte guard) {
        this.setLoopCountA(loops);
    }

    @Override
    public synchronized void readSamples(int[] samples, int offset, int length) {
        this.mix(samples, offset, length);
    }

    @Override
    public synchronized void fillSamples(int[] samples, int offset, int length) {
        this.mix(samples, offset, length);
    }

    /**
     * Adds length frames to samples from offset: two ints a frame, left then right, when the
     * output is stereo, else one. A sample is read between the two nearest source samples and
     * widened from 8 to 16 bits, then multiplied by the level as Sprite2 does. Mixing stops once
     * the voice has run off an end.
     */
    private void mix(int[] samples, int offset, int length) {
        byte[] data = this.source.data;
        // A missing or empty sample mixes nothing.
        if (data == null || data.length == 0) {
            return;
        }
        int last = data.length - 1;
        for (int i = 0; i < length; i++) {
            if (this.isPositionOutOfRangeA()) {
                return;
            }
            int pos = this.position * -1458915023;
            // The position carries 8 fraction bits: 384 is sample 1, with pos & 255 = 128, halfway
            // to sample 2.
            int index = pos >> 8;
            // Shifting by 8 widens the sample to 16 bits: byte -128 becomes -32768.
            int value = data[index] << 8;
            // The last sample has no neighbour, so it is used as it is and nothing past the end is
            // read.
            if (index < last) {
                value += ((data[index + 1] << 8) - value) * (pos & 255) >> 8;
            }
            if (SampleRateConfig.stereo) {
                samples[offset + 2 * i] += value * (840901279 * this.baseLevel) >> 6;
                samples[offset + 2 * i + 1] += value * (-895784119 * this.targetLevel) >> 6;
            } else {
                samples[offset + i] += value * (-2037762759 * this.currentLevel) >> 6;
            }
            // Moves the position by one frame and runs the ramp, the loops and the end checks.
            this.skipSamples(1);
        }
    }
}
