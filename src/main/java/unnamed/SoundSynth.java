package unnamed;

import java.util.Arrays;
import java.util.Random;

/**
 * Synthesizes 16-bit PCM samples from a parsed tone definition.
 *
 * <p>Wave types:
 * <ul>
 *   <li>1 — Square wave (50% duty cycle)</li>
 *   <li>2 — Sine wave (via {@link #sineTable})</li>
 *   <li>3 — Sawtooth wave</li>
 *   <li>4 — Noise (via {@link #noiseTable})</li>
 * </ul>
 *
 * <p>The {@link #outputBuffer} is a shared static buffer (capacity 220500 samples)
 * reused by every render call; callers must consume results before the next
 * render call overwrites the buffer.
 */
public class SoundSynth {

    /** Static shared output buffer for all SoundSynth instances. */
    static int[] outputBuffer;

    /** Pre-generated pseudo-random noise samples (each -1 or 1). */
    static int[] noiseTable;

    /** Pre-computed sine samples (32768 entries covering one full cycle). */
    static int[] sineTable;

    /**
     * Frequency ratio of a tenth of a semitone: 2^(1/120).
     * Used to convert voice pitch offsets into frequency multipliers.
     */
    final static double semitoneRatio = 1.0057929410678534E0;

    /** Per-voice oscillator phase accumulators. */
    static int[] voicePhase;

    /** Per-voice start sample offset within the current synthesis run. */
    static int[] voiceStart;

    /** Per-voice peak amplitude (0–16384 for voice volume 0–100). */
    static int[] voiceAmplitude;

    /** Per-voice frequency ramp increment (start-to-end frequency change). */
    static int[] voiceIncrement;

    /** Per-voice phase step (base frequency constant term). */
    static int[] voiceStep;

    /** Primary pitch envelope for this definition. */
    Envelope pitchEnvelope;

    /** Primary amplitude envelope for this definition. */
    Envelope volumeEnvelope;

    /** Vibrato rate envelope (null if vibrato is not used). */
    Envelope vibratoEnvelope;

    /** Vibrato depth envelope (null if vibrato is not used). */
    Envelope vibratoEnvelopeB;

    /** Tremolo rate envelope (null if tremolo is not used). */
    Envelope tremoloEnvelope;

    /** Tremolo depth envelope (null if tremolo is not used). */
    Envelope tremoloEnvelopeB;

    /** Gate envelope; its output sets the length of the silenced phases. */
    Envelope gateEnvelope;

    /** Gate envelope whose output sets the length of the sounding phases. */
    Envelope gateEnvelopeB;

    /** Envelope driving the filter coefficients. */
    Envelope filterEnvelope;

    /** Filter applied to the rendered output. */
    Filter filter;

    /**
     * Per-voice volume levels (0–100).
     * A zero entry marks an unused voice.
     */
    int[] voiceVolume = {0, 0, 0, 0, 0};

    /** Per-voice pitch offsets in tenths of a semitone. */
    int[] voicePitch = {0, 0, 0, 0, 0};

    /** Per-voice start delay, in duration units. */
    int[] voiceDelay;

    /** Echo delay in duration units (0 = no echo). */
    int echoDelay;

    /** Echo gain in percent. */
    int echoGain;

    /** Length value read from the definition; defaults to 500. */
    int tailLength;

    /** Start value read from the definition; defaults to 0. */
    int loopStart;

    /**
     * Static initialiser: builds the global noise and sine lookup tables and allocates
     * the shared output buffer and per-voice state arrays.
     */
    static {
        // Each entry is -1 or +1: bit 1 of the random int selects 0 or 2, and subtracting 1 maps
        // that to -1 or +1.
        noiseTable = new int[32768];
        // A fixed seed gives the same noise sequence on every run, so noise tones render
        // identically each time.
        Random rng = new Random(0L);
        for (int i = 0; i < 32768; i++) {
            noiseTable[i] = (rng.nextInt() & 2) - 1;
        }
        sineTable = new int[32768];
        for (int i = 0; i < 32768; i++) {
            // The divisor is 32768 / (2*pi), so index 32768 would land on one full cycle; values
            // are scaled to about +-16384, a 14-bit amplitude.
            sineTable[i] = (int) (Math.sin(i / 5215.1903) * 16384.0);
        }
        // The 220500-sample capacity caps sampleCount for every render call; a larger sampleCount
        // overruns the fill and the sample loops.
        outputBuffer = new int[220500];
        // Five slots match the five-entry voiceVolume and voicePitch arrays; the state is static,
        // so concurrent renders on different instances overwrite each other.
        voicePhase = new int[5];
        voiceStart = new int[5];
        voiceAmplitude = new int[5];
        voiceIncrement = new int[5];
        voiceStep = new int[5];
    }

    SoundSynth() {
        // voiceDelay is created per instance here, while voiceVolume and voicePitch are created by
        // their field initialisers.
        voiceDelay = new int[]{0, 0, 0, 0, 0};
        echoDelay = 0;
        // Echo gain defaults to 100 percent; echo stays off until echoDelay is greater than zero.
        echoGain = 100;
        tailLength = 500;
        loopStart = 0;
    }

    /**
     * Reads a tone definition from {@code buf}.
     *
     * <p>Read order:
     * <ol>
     *   <li>Pitch envelope</li>
     *   <li>Volume envelope</li>
     *   <li>Optional vibrato: a non-zero byte announces two envelopes</li>
     *   <li>Optional tremolo: a non-zero byte announces two envelopes</li>
     *   <li>Optional gate: a non-zero byte announces two envelopes</li>
     *   <li>Voices: volume, pitch offset, delay — repeated until volume = 0</li>
     *   <li>Echo delay and echo gain</li>
     *   <li>Length and start values</li>
     *   <li>Filter and filter envelope</li>
     * </ol>
     * The announcing byte is stepped back over so the first envelope reads it again.
     */
    final void readNote(Buffer buf) {
        pitchEnvelope = new Envelope();
        pitchEnvelope.decode(buf);
        volumeEnvelope = new Envelope();
        volumeEnvelope.decode(buf);

        // Vibrato modulators (two envelopes: rate and depth)
        if (buf.readFlag((short) 8609) != 0) {
            // This steps back over the announcing byte so the first envelope's decode reads it as
            // its own first byte.
            buf.position -= 1982358795;
            vibratoEnvelope = new Envelope();
            vibratoEnvelope.decode(buf);
            vibratoEnvelopeB = new Envelope();
            vibratoEnvelopeB.decode(buf);
        }

        // Tremolo modulators (two envelopes: rate and depth)
        if (buf.readFlag((short) 13055) != 0) {
            buf.position -= 1982358795;
            tremoloEnvelope = new Envelope();
            tremoloEnvelope.decode(buf);
            tremoloEnvelopeB = new Envelope();
            tremoloEnvelopeB.decode(buf);
        }

        // Gate modulators (silence-gate envelope pair)
        if (buf.readFlag((short) 13268) != 0) {
            buf.position -= 1982358795;
            gateEnvelope = new Envelope();
            gateEnvelope.decode(buf);
            gateEnvelopeB = new Envelope();
            gateEnvelopeB.decode(buf);
        }

        // Voices; stop when volume is 0
        for (int voiceSlot = 0; voiceSlot < 10; voiceSlot++) {
            int volume = buf.readUnsigned(-873442482);
            // A zero volume ends the voice list; slots after it keep their earlier values, which
            // is 0 on a fresh instance.
            if (volume == 0) {
                break;
            }
            voiceVolume[voiceSlot] = volume;
            voicePitch[voiceSlot] = buf.readSigned(1935938776);
            voiceDelay[voiceSlot] = buf.readUnsigned(147759792);
        }

        echoDelay = buf.readUnsigned(-1927697725);
        echoGain = buf.readUnsigned(1296010354);
        tailLength = buf.readUnsignedShort(-15);
        loopStart = buf.readUnsignedShort(74);

        // The filter envelope is created empty and handed to filter.decode, which fills it while
        // reading the filter.
        filter = new Filter();
        filterEnvelope = new Envelope();
        filter.decode(buf, filterEnvelope);
    }

    /**
     * Renders the definition into {@link #outputBuffer} and returns it.
     *
     * <p>Algorithm overview:
     * <ol>
     *   <li>Zeros the output buffer.</li>
     *   <li>Pre-computes vibrato and tremolo slope/intercept values from their envelopes.</li>
     *   <li>For each of the 5 active voices: computes initial phase, sample offset, amplitude,
     *       frequency increment, and base pitch-step.</li>
     *   <li>Main per-sample loop: reads pitch/volume envelopes, applies vibrato to the pitch
     *       and tremolo to the volume, then accumulates each voice's contribution via
     *       {@link #oscillate}.</li>
     *   <li>Applies the gate envelope (zeroes output while the gate is in its silenced phase).</li>
     *   <li>Applies echo by adding a gain-scaled delayed copy of the buffer.</li>
     *   <li>Applies the filter (with envelope-driven coefficients) via an in-place
     *       IIR difference equation with fixed-point arithmetic.</li>
     *   <li>Clamps all samples to [-32768, 32767].</li>
     * </ol>
     *
     * <p><b>Frequency encoding:</b> voice frequency multipliers use
     * {@link #semitoneRatio} (2^(1/120)) raised to the voice's pitch offset.
     * Phase uses 32768 units per cycle.
     *
     * @param sampleCount total number of output samples to render
     * @param durationMs  duration of the definition; below 10 the output is silent
     * @return {@link #outputBuffer} (shared static — caller must copy before next call)
     */
    final int[] synthesize(int sampleCount, int durationMs) {
        // Only the first sampleCount entries are cleared; samples beyond that keep data from
        // earlier calls.
        java.util.Arrays.fill(outputBuffer, 0, sampleCount, 0);

        // Durations below 10 return silence without touching the envelopes; this also keeps
        // samplesPerStep away from zero or negative divisors.
        if (durationMs < 10) {
            return outputBuffer;
        }

        // Output samples per duration unit
        double samplesPerStep = sampleCount / (durationMs + 0.0);

        pitchEnvelope.reset();
        volumeEnvelope.reset();

        // Vibrato pre-scan: per-sample frequency delta and base from the vibrato rate envelope
        int vibratoFreqDeltaPerStep = 0;
        int vibratoFreqBasePerStep = 0;
        int vibratoPhaseAccum = 0;

        if (vibratoEnvelope != null) {
            vibratoEnvelope.reset();
            vibratoEnvelopeB.reset();
            // 32.768 is 32768 phase units per cycle divided by 1000, so an envelope value of 1000
            // works out to one cycle per duration unit; dividing by samplesPerStep turns that into
            // a per-sample phase step.
            vibratoFreqDeltaPerStep = (int) (
                    (vibratoEnvelope.end - vibratoEnvelope.start) * 32.768 / samplesPerStep);
            vibratoFreqBasePerStep = (int) (
                    vibratoEnvelope.start * 32.768 / samplesPerStep);
        }

        // Tremolo pre-scan: same as vibrato but applied to volume
        int tremoloFreqDeltaPerStep = 0;
        int tremoloFreqBasePerStep = 0;
        int tremoloPhaseAccum = 0;

        if (tremoloEnvelope != null) {
            tremoloEnvelope.reset();
            tremoloEnvelopeB.reset();
            tremoloFreqDeltaPerStep = (int) (
                    (tremoloEnvelope.end - tremoloEnvelope.start) * 32.768 / samplesPerStep);
            tremoloFreqBasePerStep = (int) (
                    tremoloEnvelope.start * 32.768 / samplesPerStep);
        }

        // --- Per-voice initialisation ---
        for (int voiceSlot = 0; voiceSlot < 5; voiceSlot++) {
            if (voiceVolume[voiceSlot] != 0) {
                // Phase starts at zero
                voicePhase[voiceSlot] = 0;
                // startup delay
                voiceStart[voiceSlot] = (int) (voiceDelay[voiceSlot] * samplesPerStep);
                // amplitude
                voiceAmplitude[voiceSlot] = (voiceVolume[voiceSlot] << 14) / 100;
                // increment
                voiceIncrement[voiceSlot] = (int) (
                        (pitchEnvelope.end - pitchEnvelope.start) * 32.768
                        * Math.pow(1.0057929410678534E0, voicePitch[voiceSlot])
                        / samplesPerStep);
                // base step
                voiceStep[voiceSlot] = (int) (pitchEnvelope.start * 32.768 / samplesPerStep);
            }
        }

        // --- Main per-sample synthesis loop ---
        for (int sampleCounter = 0; sampleCounter < sampleCount; sampleCounter++) {
            // Envelope outputs are treated as 16-bit fractions here; the >> 16 on the phase
            // advance below relies on that scale.
            int pitchEnvelopeOutput = pitchEnvelope.step(sampleCount);
            int volumeEnvelopeOutput = volumeEnvelope.step(sampleCount);

            // Vibrato: adds half the oscillator output to the pitch
            if (vibratoEnvelope != null) {
                int vibratoEnvelopeOutput = vibratoEnvelope.step(sampleCount);
                int vibratoGateOutput = vibratoEnvelopeB.step(sampleCount);
                // Half of the vibrato oscillator output is added to the pitch envelope output
                // before any voice uses it.
                pitchEnvelopeOutput += oscillate(vibratoPhaseAccum, vibratoGateOutput, vibratoEnvelope.waveform) >> 1;
                vibratoPhaseAccum += (vibratoFreqDeltaPerStep * vibratoEnvelopeOutput >> 16) + vibratoFreqBasePerStep;
            }

            // Tremolo: scales volume by the oscillator output via fixed-point multiply
            if (tremoloEnvelope != null) {
                int tremoloEnvelopeOutput = tremoloEnvelope.step(sampleCount);
                int tremoloGateOutput = tremoloEnvelopeB.step(sampleCount);
                // The tremolo oscillator output, halved and offset by 32768, becomes a Q15 gain;
                // around 1.0 when the oscillator output is near zero.
                volumeEnvelopeOutput = volumeEnvelopeOutput * ((oscillate(tremoloPhaseAccum, tremoloGateOutput,
                        tremoloEnvelope.waveform) >> 1) + 32768) >> 15;
                tremoloPhaseAccum += (tremoloFreqDeltaPerStep * tremoloEnvelopeOutput >> 16) + tremoloFreqBasePerStep;
            }

            // Accumulate each active voice
            for (int voiceSlot = 0; voiceSlot < 5; voiceSlot++) {
                if (voiceVolume[voiceSlot] != 0) {
                    int voiceOffset = sampleCounter + voiceStart[voiceSlot];
                    // Samples pushed past the end by the start delay are dropped, and the voice's
                    // phase stops advancing for those samples.
                    if (voiceOffset < sampleCount) {
                        // Contribution = waveform(phase, volumeEnvelope * amplitude)
                        outputBuffer[voiceOffset] += oscillate(
                                voicePhase[voiceSlot],
                                (volumeEnvelopeOutput * voiceAmplitude[voiceSlot]) >> 15,
                                pitchEnvelope.waveform);
                        // Advance phase
                        voicePhase[voiceSlot] += (pitchEnvelopeOutput * voiceIncrement[voiceSlot] >> 16)
                                + voiceStep[voiceSlot];
                    }
                }
            }
        }

        // --- Gate modulator: chopping / amplitude gating ---
        if (gateEnvelope != null) {
            gateEnvelope.reset();
            gateEnvelopeB.reset();

            int gateTimer = 0;
            int gateThreshold = 0;
            // Gating starts in the silenced state, so the opening run of samples is zeroed until
            // the first threshold is reached.
            boolean gateActive = true;

            for (int gateSample = 0; gateSample < sampleCount; gateSample++) {
                int gateEnvelopeOutput = gateEnvelope.step(sampleCount);
                int gateEnvelopeBOutput = gateEnvelopeB.step(sampleCount);

                if (gateActive) {
                    // The threshold for the silenced phase comes from gateEnvelope's output and
                    // the threshold for the sounding phase from gateEnvelopeB's output, both
                    // scaled into the start..end range in 8.8 fixed point.
                    gateThreshold = gateEnvelope.start + (((gateEnvelope.end - gateEnvelope.start) * gateEnvelopeOutput) >> 8);
                } else {
                    gateThreshold = gateEnvelope.start + (((gateEnvelope.end - gateEnvelope.start) * gateEnvelopeBOutput) >> 8);
                }

                gateTimer += 256; // fixed-point 1.0 per sample

                // A threshold of zero or less flips the state on every sample.
                if (gateTimer >= gateThreshold) {
                    gateTimer = 0;
                    gateActive = !gateActive;
                }

                if (gateActive) {
                    outputBuffer[gateSample] = 0;
                }
            }
        }

        // --- Echo ---
        if (echoDelay > 0 && echoGain > 0) {
            int echoBufferSamples = (int) (echoDelay * samplesPerStep);
            for (int sampleIndex = echoBufferSamples; sampleIndex < sampleCount; sampleIndex++) {
                // Iterating forward lets earlier echoed samples be echoed again, so echoes repeat
                // and decay by echoGain/100 each time.
                outputBuffer[sampleIndex] += (outputBuffer[sampleIndex - echoBufferSamples] * echoGain) / 100;
            }
        }

        // --- IIR filter (in-place difference equation) ---
        if (filter.pairs[0] > 0 || filter.pairs[1] > 0) {
            filterEnvelope.reset();
            // Envelope output in 16.16 fixed point selects the filter coefficients
            int filterCutoff = filterEnvelope.step(sampleCount + 1);
            int filterOrder0 = filter.computeCoefficients(0, (float) filterCutoff / 65536.0f);
            int filterOrder1 = filter.computeCoefficients(1, (float) filterCutoff / 65536.0f);

            // If the buffer is shorter than both filter orders combined, filtering is skipped and
            // the samples pass through unfiltered.
            if (sampleCount >= filterOrder0 + filterOrder1) {
                // Warm-up: the feedback taps only reach back to the start of the buffer.
                // Filter.forwardGain is a 16.16 fixed-point gain for the current input sample.
                int warmupEnd = filterOrder1;
                if (warmupEnd > sampleCount - filterOrder0) {
                    warmupEnd = sampleCount - filterOrder0;
                }

                int sampleIndex = 0;
                while (sampleIndex < warmupEnd) {
                    // Feedforward term: forwardGain * outputBuffer[sampleIndex + filterOrder0]
                    int acc = (int) (
                            ((long) outputBuffer[sampleIndex + filterOrder0] * Filter.forwardGain) >> 16);
                    // Feedforward taps over earlier inputs — Filter.coefficients[0]
                    for (int coeff = 0; coeff < filterOrder0; ++coeff) {
                        acc += (int) (
                                ((long) outputBuffer[sampleIndex + filterOrder0 - 1 - coeff] * Filter.coefficients[0][coeff])
                                >> 16);
                    }
                    // Feedback taps over past outputs — Filter.coefficients[1]
                    for (int coeff = 0; coeff < sampleIndex; ++coeff) {
                        acc -= (int) (
                                ((long) outputBuffer[sampleIndex - 1 - coeff] * Filter.coefficients[1][coeff])
                                >> 16);
                    }
                    outputBuffer[sampleIndex] = acc;
                    // advance the filter envelope
                    filterCutoff = filterEnvelope.step(sampleCount + 1);
                    ++sampleIndex;
                }

                // Main loop: all taps; coefficients are recomputed every 128 samples.
                int blockEnd = 128;
                do {
                    if (blockEnd > sampleCount - filterOrder0) {
                        blockEnd = sampleCount - filterOrder0;
                    }
                    while (sampleIndex < blockEnd) {
                        int acc = (int) (
                                ((long) outputBuffer[sampleIndex + filterOrder0] * Filter.forwardGain) >> 16);
                        for (int coeff = 0; coeff < filterOrder0; ++coeff) {
                            acc += (int) (
                                    ((long) outputBuffer[sampleIndex + filterOrder0 - 1 - coeff] * Filter.coefficients[0][coeff])
                                    >> 16);
                        }
                        for (int coeff = 0; coeff < filterOrder1; ++coeff) {
                            acc -= (int) (
                                    ((long) outputBuffer[sampleIndex - 1 - coeff] * Filter.coefficients[1][coeff])
                                    >> 16);
                        }
                        outputBuffer[sampleIndex] = acc;
                        // advance the filter envelope every sample
                        filterCutoff = filterEnvelope.step(sampleCount + 1);
                        ++sampleIndex;
                    }
                    // Stops once the look-ahead input index would leave the buffer; the tail loop
                    // handles the last filterOrder0 samples.
                    if (sampleIndex >= sampleCount - filterOrder0) {
                        break;
                    }
                    // Update filter coefficients from current envelope position
                    filterOrder0 = filter.computeCoefficients(0, (float) filterCutoff / 65536.0f);
                    filterOrder1 = filter.computeCoefficients(1, (float) filterCutoff / 65536.0f);
                    blockEnd += 128; // next checkpoint
                } while (true);

                // Tail: only the feedforward taps still inside the buffer are used
                while (sampleIndex < sampleCount) {
                    int acc = 0;
                    // Starting coeff here skips taps whose input index would fall at or past
                    // sampleCount, so they act as zero input.
                    for (int coeff = sampleIndex + filterOrder0 - sampleCount; coeff < filterOrder0; ++coeff) {
                        acc += (int) (
                                ((long) outputBuffer[sampleIndex + filterOrder0 - 1 - coeff] * Filter.coefficients[0][coeff])
                                >> 16);
                    }
                    for (int coeff = 0; coeff < filterOrder1; ++coeff) {
                        acc -= (int) (
                                ((long) outputBuffer[sampleIndex - 1 - coeff] * Filter.coefficients[1][coeff])
                                >> 16);
                    }
                    outputBuffer[sampleIndex] = acc;
                    filterEnvelope.step(sampleCount + 1);
                    ++sampleIndex;
                }
            }
        }

        // --- Hard clamp to 16-bit signed PCM range ---
        for (int sampleIndex = 0; sampleIndex < sampleCount; sampleIndex++) {
            // Values below -32768 are raised and values above 32767 are lowered, keeping every
            // sample within 16-bit signed PCM.
            outputBuffer[sampleIndex] = (outputBuffer[sampleIndex] < -32768) ? -32768 : outputBuffer[sampleIndex];
            outputBuffer[sampleIndex] = (outputBuffer[sampleIndex] > 32767) ? 32767 : outputBuffer[sampleIndex];
        }

        return outputBuffer;
    }

    /**
     * Returns one sample of a waveform with 15-bit phase.
     *
     * @param phase          15-bit phase (0–32767 covers one full cycle)
     * @param amplitude      peak amplitude
     * @param synthWaveform  waveform type: 1=square, 2=sine, 3=sawtooth, 4=noise
     * @return signed sample value, 0 for an unknown type
     */
    final int oscillate(int phase, int amplitude, int synthWaveform) {
        if (synthWaveform == 1) {
            // Square: positive if phase in first half of cycle
            return (phase & 0x7fff) < 16384 ? amplitude : -amplitude;
        }
        if (synthWaveform == 2) {
            // Sine: sineTable covers one cycle in 32768 entries with 14-bit amplitude
            return sineTable[phase & 0x7fff] * amplitude >> 14;
        }
        if (synthWaveform == 3) {
            // Sawtooth: linear ramp from -amplitude to +amplitude
            return ((phase & 0x7fff) * amplitude >> 14) - amplitude;
        }
        if (synthWaveform == 4) {
            // Noise: a new noiseTable value every 2607 phase units
            return noiseTable[phase / 2607 & 0x7fff] * amplitude;
        }
        return 0;
    }

    /**
     * Same rendering as {@link #synthesize(int, int)}.
     */
    final int[] render(int sampleCount, int durationMs) {
        java.util.Arrays.fill(outputBuffer, 0, sampleCount, 0);

        if (durationMs < 10) {
            return outputBuffer;
        }

        double samplesPerStep = sampleCount / (durationMs + 0.0);

        pitchEnvelope.reset();
        volumeEnvelope.reset();

        int vibratoFreqDeltaPerStep = 0;
        int vibratoFreqBasePerStep = 0;
        int vibratoPhaseAccum = 0;

        if (vibratoEnvelope != null) {
            vibratoEnvelope.reset();
            vibratoEnvelopeB.reset();
            vibratoFreqDeltaPerStep = (int) (
                    (vibratoEnvelope.end - vibratoEnvelope.start) * 32.768 / samplesPerStep);
            vibratoFreqBasePerStep = (int) (
                    vibratoEnvelope.start * 32.768 / samplesPerStep);
        }

        int tremoloFreqDeltaPerStep = 0;
        int tremoloFreqBasePerStep = 0;
        int tremoloPhaseAccum = 0;

        if (tremoloEnvelope != null) {
            tremoloEnvelope.reset();
            tremoloEnvelopeB.reset();
            tremoloFreqDeltaPerStep = (int) (
                    (tremoloEnvelope.end - tremoloEnvelope.start) * 32.768 / samplesPerStep);
            tremoloFreqBasePerStep = (int) (
                    tremoloEnvelope.start * 32.768 / samplesPerStep);
        }

        for (int voiceSlot = 0; voiceSlot < 5; voiceSlot++) {
            if (voiceVolume[voiceSlot] != 0) {
                voicePhase[voiceSlot] = 0;
                voiceStart[voiceSlot] = (int) (voiceDelay[voiceSlot] * samplesPerStep);
                voiceAmplitude[voiceSlot] = (voiceVolume[voiceSlot] << 14) / 100;
                voiceIncrement[voiceSlot] = (int) (
                        (pitchEnvelope.end - pitchEnvelope.start) * 32.768
                        * Math.pow(1.0057929410678534E0, voicePitch[voiceSlot])
                        / samplesPerStep);
                voiceStep[voiceSlot] = (int) (pitchEnvelope.start * 32.768 / samplesPerStep);
            }
        }

        for (int sampleCounter = 0; sampleCounter < sampleCount; sampleCounter++) {
            int pitchEnvelopeOutput = pitchEnvelope.step(sampleCount);
            int volumeEnvelopeOutput = volumeEnvelope.step(sampleCount);

            if (vibratoEnvelope != null) {
                int vibratoEnvelopeOutput = vibratoEnvelope.step(sampleCount);
                int vibratoGateOutput = vibratoEnvelopeB.step(sampleCount);
                pitchEnvelopeOutput += oscillate(vibratoPhaseAccum, vibratoGateOutput, vibratoEnvelope.waveform) >> 1;
                vibratoPhaseAccum += (vibratoFreqDeltaPerStep * vibratoEnvelopeOutput >> 16) + vibratoFreqBasePerStep;
            }

            if (tremoloEnvelope != null) {
                int tremoloEnvelopeOutput = tremoloEnvelope.step(sampleCount);
                int tremoloGateOutput = tremoloEnvelopeB.step(sampleCount);
                volumeEnvelopeOutput = volumeEnvelopeOutput * ((oscillate(tremoloPhaseAccum, tremoloGateOutput,
                        tremoloEnvelope.waveform) >> 1) + 32768) >> 15;
                tremoloPhaseAccum += (tremoloFreqDeltaPerStep * tremoloEnvelopeOutput >> 16) + tremoloFreqBasePerStep;
            }

            for (int voiceSlot = 0; voiceSlot < 5; voiceSlot++) {
                if (voiceVolume[voiceSlot] != 0) {
                    int voiceOffset = sampleCounter + voiceStart[voiceSlot];
                    if (voiceOffset < sampleCount) {
                        outputBuffer[voiceOffset] += oscillate(
                                voicePhase[voiceSlot],
                                (volumeEnvelopeOutput * voiceAmplitude[voiceSlot]) >> 15,
                                pitchEnvelope.waveform);
                        voicePhase[voiceSlot] += (pitchEnvelopeOutput * voiceIncrement[voiceSlot] >> 16)
                                + voiceStep[voiceSlot];
                    }
                }
            }
        }

        if (gateEnvelope != null) {
            gateEnvelope.reset();
            gateEnvelopeB.reset();

            int gateTimer = 0;
            int gateThreshold = 0;
            boolean gateActive = true;

            for (int gateSample = 0; gateSample < sampleCount; gateSample++) {
                int gateEnvelopeOutput = gateEnvelope.step(sampleCount);
                int gateEnvelopeBOutput = gateEnvelopeB.step(sampleCount);

                if (gateActive) {
                    gateThreshold = gateEnvelope.start + (((gateEnvelope.end - gateEnvelope.start) * gateEnvelopeOutput) >> 8);
                } else {
                    gateThreshold = gateEnvelope.start + (((gateEnvelope.end - gateEnvelope.start) * gateEnvelopeBOutput) >> 8);
                }

                gateTimer += 256;

                if (gateTimer >= gateThreshold) {
                    gateTimer = 0;
                    gateActive = !gateActive;
                }

                if (gateActive) {
                    outputBuffer[gateSample] = 0;
                }
            }
        }

        if (echoDelay > 0 && echoGain > 0) {
            int echoBufferSamples = (int) (echoDelay * samplesPerStep);
            for (int sampleIndex = echoBufferSamples; sampleIndex < sampleCount; sampleIndex++) {
                outputBuffer[sampleIndex] += (outputBuffer[sampleIndex - echoBufferSamples] * echoGain) / 100;
            }
        }

        if (filter.pairs[0] > 0 || filter.pairs[1] > 0) {
            filterEnvelope.reset();
            int filterCutoff = filterEnvelope.step(sampleCount + 1);
            int filterOrder0 = filter.computeCoefficients(0, (float) filterCutoff / 65536.0f);
            int filterOrder1 = filter.computeCoefficients(1, (float) filterCutoff / 65536.0f);

            if (sampleCount >= filterOrder0 + filterOrder1) {
                int warmupEnd = filterOrder1;
                if (warmupEnd > sampleCount - filterOrder0) {
                    warmupEnd = sampleCount - filterOrder0;
                }

                int sampleIndex = 0;
                while (sampleIndex < warmupEnd) {
                    int acc = (int) (
                            ((long) outputBuffer[sampleIndex + filterOrder0] * Filter.forwardGain) >> 16);
                    for (int coeff = 0; coeff < filterOrder0; ++coeff) {
                        acc += (int) (
                                ((long) outputBuffer[sampleIndex + filterOrder0 - 1 - coeff] * Filter.coefficients[0][coeff])
                                >> 16);
                    }
                    for (int coeff = 0; coeff < sampleIndex; ++coeff) {
                        acc -= (int) (
                                ((long) outputBuffer[sampleIndex - 1 - coeff] * Filter.coefficients[1][coeff])
                                >> 16);
                    }
                    outputBuffer[sampleIndex] = acc;
                    filterCutoff = filterEnvelope.step(sampleCount + 1);
                    ++sampleIndex;
                }

                int blockEnd = 128;
                do {
                    if (blockEnd > sampleCount - filterOrder0) {
                        blockEnd = sampleCount - filterOrder0;
                    }
                    while (sampleIndex < blockEnd) {
                        int acc = (int) (
                                ((long) outputBuffer[sampleIndex + filterOrder0] * Filter.forwardGain) >> 16);
                        for (int coeff = 0; coeff < filterOrder0; ++coeff) {
                            acc += (int) (
                                    ((long) outputBuffer[sampleIndex + filterOrder0 - 1 - coeff] * Filter.coefficients[0][coeff])
                                    >> 16);
                        }
                        for (int coeff = 0; coeff < filterOrder1; ++coeff) {
                            acc -= (int) (
                                    ((long) outputBuffer[sampleIndex - 1 - coeff] * Filter.coefficients[1][coeff])
                                    >> 16);
                        }
                        outputBuffer[sampleIndex] = acc;
                        filterCutoff = filterEnvelope.step(sampleCount + 1);
                        ++sampleIndex;
                    }
                    if (sampleIndex >= sampleCount - filterOrder0) {
                        break;
                    }
                    filterOrder0 = filter.computeCoefficients(0, (float) filterCutoff / 65536.0f);
                    filterOrder1 = filter.computeCoefficients(1, (float) filterCutoff / 65536.0f);
                    blockEnd += 128;
                } while (true);

                while (sampleIndex < sampleCount) {
                    int acc = 0;
                    for (int coeff = sampleIndex + filterOrder0 - sampleCount; coeff < filterOrder0; ++coeff) {
                        acc += (int) (
                                ((long) outputBuffer[sampleIndex + filterOrder0 - 1 - coeff] * Filter.coefficients[0][coeff])
                                >> 16);
                    }
                    for (int coeff = 0; coeff < filterOrder1; ++coeff) {
                        acc -= (int) (
                                ((long) outputBuffer[sampleIndex - 1 - coeff] * Filter.coefficients[1][coeff])
                                >> 16);
                    }
                    outputBuffer[sampleIndex] = acc;
                    filterEnvelope.step(sampleCount + 1);
                    ++sampleIndex;
                }
            }
        }

        for (int sampleIndex = 0; sampleIndex < sampleCount; sampleIndex++) {
            outputBuffer[sampleIndex] = (outputBuffer[sampleIndex] < -32768) ? -32768 : outputBuffer[sampleIndex];
            outputBuffer[sampleIndex] = (outputBuffer[sampleIndex] > 32767) ? 32767 : outputBuffer[sampleIndex];
        }

        return outputBuffer;
    }

    /**
     * Same rendering as {@link #synthesize(int, int)}.
     */
    final int[] renderAlt(int sampleCount, int durationMs) {
        java.util.Arrays.fill(outputBuffer, 0, sampleCount, 0);

        if (durationMs < 10) {
            return outputBuffer;
        }

        double samplesPerStep = sampleCount / (durationMs + 0.0);

        pitchEnvelope.reset();
        volumeEnvelope.reset();

        int vibratoFreqDeltaPerStep = 0;
        int vibratoFreqBasePerStep = 0;
        int vibratoPhaseAccum = 0;

        if (vibratoEnvelope != null) {
            vibratoEnvelope.reset();
            vibratoEnvelopeB.reset();
            vibratoFreqDeltaPerStep = (int) (
                    (vibratoEnvelope.end - vibratoEnvelope.start) * 32.768 / samplesPerStep);
            vibratoFreqBasePerStep = (int) (
                    vibratoEnvelope.start * 32.768 / samplesPerStep);
        }

        int tremoloFreqDeltaPerStep = 0;
        int tremoloFreqBasePerStep = 0;
        int tremoloPhaseAccum = 0;

        if (tremoloEnvelope != null) {
            tremoloEnvelope.reset();
            tremoloEnvelopeB.reset();
            tremoloFreqDeltaPerStep = (int) (
                    (tremoloEnvelope.end - tremoloEnvelope.start) * 32.768 / samplesPerStep);
            tremoloFreqBasePerStep = (int) (
                    tremoloEnvelope.start * 32.768 / samplesPerStep);
        }

        for (int voiceSlot = 0; voiceSlot < 5; voiceSlot++) {
            if (voiceVolume[voiceSlot] != 0) {
                voicePhase[voiceSlot] = 0;
                voiceStart[voiceSlot] = (int) (voiceDelay[voiceSlot] * samplesPerStep);
                voiceAmplitude[voiceSlot] = (voiceVolume[voiceSlot] << 14) / 100;
                voiceIncrement[voiceSlot] = (int) (
                        (pitchEnvelope.end - pitchEnvelope.start) * 32.768
                        * Math.pow(1.0057929410678534E0, voicePitch[voiceSlot])
                        / samplesPerStep);
                voiceStep[voiceSlot] = (int) (pitchEnvelope.start * 32.768 / samplesPerStep);
            }
        }

        for (int sampleCounter = 0; sampleCounter < sampleCount; sampleCounter++) {
            int pitchEnvelopeOutput = pitchEnvelope.step(sampleCount);
            int volumeEnvelopeOutput = volumeEnvelope.step(sampleCount);

            if (vibratoEnvelope != null) {
                int vibratoEnvelopeOutput = vibratoEnvelope.step(sampleCount);
                int vibratoGateOutput = vibratoEnvelopeB.step(sampleCount);
                pitchEnvelopeOutput += oscillate(vibratoPhaseAccum, vibratoGateOutput, vibratoEnvelope.waveform) >> 1;
                vibratoPhaseAccum += (vibratoFreqDeltaPerStep * vibratoEnvelopeOutput >> 16) + vibratoFreqBasePerStep;
            }

            if (tremoloEnvelope != null) {
                int tremoloEnvelopeOutput = tremoloEnvelope.step(sampleCount);
                int tremoloGateOutput = tremoloEnvelopeB.step(sampleCount);
                volumeEnvelopeOutput = volumeEnvelopeOutput * ((oscillate(tremoloPhaseAccum, tremoloGateOutput,
                        tremoloEnvelope.waveform) >> 1) + 32768) >> 15;
                tremoloPhaseAccum += (tremoloFreqDeltaPerStep * tremoloEnvelopeOutput >> 16) + tremoloFreqBasePerStep;
            }

            for (int voiceSlot = 0; voiceSlot < 5; voiceSlot++) {
                if (voiceVolume[voiceSlot] != 0) {
                    int voiceOffset = sampleCounter + voiceStart[voiceSlot];
                    if (voiceOffset < sampleCount) {
                        outputBuffer[voiceOffset] += oscillate(
                                voicePhase[voiceSlot],
                                (volumeEnvelopeOutput * voiceAmplitude[voiceSlot]) >> 15,
                                pitchEnvelope.waveform);
                        voicePhase[voiceSlot] += (pitchEnvelopeOutput * voiceIncrement[voiceSlot] >> 16)
                                + voiceStep[voiceSlot];
                    }
                }
            }
        }

        if (gateEnvelope != null) {
            gateEnvelope.reset();
            gateEnvelopeB.reset();

            int gateTimer = 0;
            int gateThreshold = 0;
            boolean gateActive = true;

            for (int gateSample = 0; gateSample < sampleCount; gateSample++) {
                int gateEnvelopeOutput = gateEnvelope.step(sampleCount);
                int gateEnvelopeBOutput = gateEnvelopeB.step(sampleCount);

                if (gateActive) {
                    gateThreshold = gateEnvelope.start + (((gateEnvelope.end - gateEnvelope.start) * gateEnvelopeOutput) >> 8);
                } else {
                    gateThreshold = gateEnvelope.start + (((gateEnvelope.end - gateEnvelope.start) * gateEnvelopeBOutput) >> 8);
                }

                gateTimer += 256;

                if (gateTimer >= gateThreshold) {
                    gateTimer = 0;
                    gateActive = !gateActive;
                }

                if (gateActive) {
                    outputBuffer[gateSample] = 0;
                }
            }
        }

        if (echoDelay > 0 && echoGain > 0) {
            int echoBufferSamples = (int) (echoDelay * samplesPerStep);
            for (int sampleIndex = echoBufferSamples; sampleIndex < sampleCount; sampleIndex++) {
                outputBuffer[sampleIndex] += (outputBuffer[sampleIndex - echoBufferSamples] * echoGain) / 100;
            }
        }

        if (filter.pairs[0] > 0 || filter.pairs[1] > 0) {
            filterEnvelope.reset();
            int filterCutoff = filterEnvelope.step(sampleCount + 1);
            int filterOrder0 = filter.computeCoefficients(0, (float) filterCutoff / 65536.0f);
            int filterOrder1 = filter.computeCoefficients(1, (float) filterCutoff / 65536.0f);

            if (sampleCount >= filterOrder0 + filterOrder1) {
                int warmupEnd = filterOrder1;
                if (warmupEnd > sampleCount - filterOrder0) {
                    warmupEnd = sampleCount - filterOrder0;
                }

                int sampleIndex = 0;
                while (sampleIndex < warmupEnd) {
                    int acc = (int) (
                            ((long) outputBuffer[sampleIndex + filterOrder0] * Filter.forwardGain) >> 16);
                    for (int coeff = 0; coeff < filterOrder0; ++coeff) {
                        acc += (int) (
                                ((long) outputBuffer[sampleIndex + filterOrder0 - 1 - coeff] * Filter.coefficients[0][coeff])
                                >> 16);
                    }
                    for (int coeff = 0; coeff < sampleIndex; ++coeff) {
                        acc -= (int) (
                                ((long) outputBuffer[sampleIndex - 1 - coeff] * Filter.coefficients[1][coeff])
                                >> 16);
                    }
                    outputBuffer[sampleIndex] = acc;
                    filterCutoff = filterEnvelope.step(sampleCount + 1);
                    ++sampleIndex;
                }

                int blockEnd = 128;
                do {
                    if (blockEnd > sampleCount - filterOrder0) {
                        blockEnd = sampleCount - filterOrder0;
                    }
                    while (sampleIndex < blockEnd) {
                        int acc = (int) (
                                ((long) outputBuffer[sampleIndex + filterOrder0] * Filter.forwardGain) >> 16);
                        for (int coeff = 0; coeff < filterOrder0; ++coeff) {
                            acc += (int) (
                                    ((long) outputBuffer[sampleIndex + filterOrder0 - 1 - coeff] * Filter.coefficients[0][coeff])
                                    >> 16);
                        }
                        for (int coeff = 0; coeff < filterOrder1; ++coeff) {
                            acc -= (int) (
                                    ((long) outputBuffer[sampleIndex - 1 - coeff] * Filter.coefficients[1][coeff])
                                    >> 16);
                        }
                        outputBuffer[sampleIndex] = acc;
                        filterCutoff = filterEnvelope.step(sampleCount + 1);
                        ++sampleIndex;
                    }
                    if (sampleIndex >= sampleCount - filterOrder0) {
                        break;
                    }
                    filterOrder0 = filter.computeCoefficients(0, (float) filterCutoff / 65536.0f);
                    filterOrder1 = filter.computeCoefficients(1, (float) filterCutoff / 65536.0f);
                    blockEnd += 128;
                } while (true);

                while (sampleIndex < sampleCount) {
                    int acc = 0;
                    for (int coeff = sampleIndex + filterOrder0 - sampleCount; coeff < filterOrder0; ++coeff) {
                        acc += (int) (
                                ((long) outputBuffer[sampleIndex + filterOrder0 - 1 - coeff] * Filter.coefficients[0][coeff])
                                >> 16);
                    }
                    for (int coeff = 0; coeff < filterOrder1; ++coeff) {
                        acc -= (int) (
                                ((long) outputBuffer[sampleIndex - 1 - coeff] * Filter.coefficients[1][coeff])
                                >> 16);
                    }
                    outputBuffer[sampleIndex] = acc;
                    filterEnvelope.step(sampleCount + 1);
                    ++sampleIndex;
                }
            }
        }

        for (int sampleIndex = 0; sampleIndex < sampleCount; sampleIndex++) {
            outputBuffer[sampleIndex] = (outputBuffer[sampleIndex] < -32768) ? -32768 : outputBuffer[sampleIndex];
            outputBuffer[sampleIndex] = (outputBuffer[sampleIndex] > 32767) ? 32767 : outputBuffer[sampleIndex];
        }

        return outputBuffer;
    }

    /**
     * Reads a tone definition from {@code buf}.
     * Same layout as {@link #readNote}.
     */
    final void readTone(Buffer buf) {
        pitchEnvelope = new Envelope();
        pitchEnvelope.decode(buf);
        volumeEnvelope = new Envelope();
        volumeEnvelope.decode(buf);

        // Vibrato modulators
        if (buf.readFlag((short) 32586) != 0) {
            buf.position -= 1982358795;
            vibratoEnvelope = new Envelope();
            vibratoEnvelope.decode(buf);
            vibratoEnvelopeB = new Envelope();
            vibratoEnvelopeB.decode(buf);
        }

        // Tremolo modulators
        if (buf.readFlag((short) 32437) != 0) {
            buf.position -= 1982358795;
            tremoloEnvelope = new Envelope();
            tremoloEnvelope.decode(buf);
            tremoloEnvelopeB = new Envelope();
            tremoloEnvelopeB.decode(buf);
        }

        // Gate modulators
        if (buf.readFlag((short) 7131) != 0) {
            buf.position -= 1982358795;
            gateEnvelope = new Envelope();
            gateEnvelope.decode(buf);
            gateEnvelopeB = new Envelope();
            gateEnvelopeB.decode(buf);
        }

        for (int voiceSlot = 0; voiceSlot < 10; voiceSlot++) {
            int volume = buf.readUnsigned(1268456412);
            if (volume == 0) {
                break;
            }
            voiceVolume[voiceSlot] = volume;
            voicePitch[voiceSlot] = buf.readSigned(2073239166);
            voiceDelay[voiceSlot] = buf.readUnsigned(1449513764);
        }

        echoDelay = buf.readUnsigned(907363197);
        echoGain = buf.readUnsigned(1882051883);
        tailLength = buf.readUnsignedShort(-65);
        loopStart = buf.readUnsignedShort(33);

        filter = new Filter();
        filterEnvelope = new Envelope();
        filter.decode(buf, filterEnvelope);
    }

    /**
     * Returns one sample of the waveform described by {@code waveType} at {@code phase}
     * scaled to {@code amplitude}; same as {@link #oscillate}.
     *
     * <p>Phase is a 15-bit value (0–32767) representing one full cycle.
     * Wave types:
     * <ul>
     *   <li>1 — Square wave (high for first half, low for second half)</li>
     *   <li>2 — Sine wave: {@code sineTable[phase & 0x7FFF] * amplitude >> 14}</li>
     *   <li>3 — Sawtooth (linear ramp from -amplitude to +amplitude)</li>
     *   <li>4 — Noise (uses {@link #noiseTable} indexed at {@code phase / 2607})</li>
     * </ul>
     */
    final int generateWave(int phase, int amplitude, int waveType) {
        if (waveType == 1) {
            return (phase & 0x7fff) < 16384 ? amplitude : -amplitude;
        }
        if (waveType == 2) {
            return sineTable[phase & 0x7fff] * amplitude >> 14;
        }
        if (waveType == 3) {
            return ((phase & 0x7fff) * amplitude >> 14) - amplitude;
        }
        if (waveType == 4) {
            return noiseTable[phase / 2607 & 0x7fff] * amplitude;
        }
        return 0;
    }

    /**
     * Returns one waveform sample; same as {@link #oscillate}.
     */
    final int waveSample(int phase, int amplitude, int waveType) {
        if (waveType == 1) {
            return (phase & 0x7fff) < 16384 ? amplitude : -amplitude;
        }
        if (waveType == 2) {
            return sineTable[phase & 0x7fff] * amplitude >> 14;
        }
        if (waveType == 3) {
            return ((phase & 0x7fff) * amplitude >> 14) - amplitude;
        }
        if (waveType == 4) {
            return noiseTable[phase / 2607 & 0x7fff] * amplitude;
        }
        return 0;
    }

    /**
     * Returns one waveform sample; same as {@link #oscillate}.
     */
    final int sampleWave(int phase, int amplitude, int waveType) {
        if (waveType == 1) {
            return (phase & 0x7fff) < 16384 ? amplitude : -amplitude;
        }
        if (waveType == 2) {
            return sineTable[phase & 0x7fff] * amplitude >> 14;
        }
        if (waveType == 3) {
            return ((phase & 0x7fff) * amplitude >> 14) - amplitude;
        }
        if (waveType == 4) {
            return noiseTable[phase / 2607 & 0x7fff] * amplitude;
        }
        return 0;
    }

    /**
     * Reads a sound definition from {@code buf}.
     * Same layout as {@link #readNote}.
     */
    final void readSound(Buffer buf) {
        pitchEnvelope = new Envelope();
        pitchEnvelope.decode(buf);
        volumeEnvelope = new Envelope();
        volumeEnvelope.decode(buf);

        // Vibrato modulators
        if (buf.readFlag((short) 5197) != 0) {
            buf.position -= 1982358795;
            vibratoEnvelope = new Envelope();
            vibratoEnvelope.decode(buf);
            vibratoEnvelopeB = new Envelope();
            vibratoEnvelopeB.decode(buf);
        }

        // Tremolo modulators
        if (buf.readFlag((short) 24305) != 0) {
            buf.position -= 1982358795;
            tremoloEnvelope = new Envelope();
            tremoloEnvelope.decode(buf);
            tremoloEnvelopeB = new Envelope();
            tremoloEnvelopeB.decode(buf);
        }

        // Gate modulators
        if (buf.readFlag((short) 24851) != 0) {
            buf.position -= 1982358795;
            gateEnvelope = new Envelope();
            gateEnvelope.decode(buf);
            gateEnvelopeB = new Envelope();
            gateEnvelopeB.decode(buf);
        }

        for (int voiceSlot = 0; voiceSlot < 10; voiceSlot++) {
            int volume = buf.readUnsigned(792439873);
            if (volume == 0) {
                break;
            }
            voiceVolume[voiceSlot] = volume;
            voicePitch[voiceSlot] = buf.readSigned(1812590207);
            voiceDelay[voiceSlot] = buf.readUnsigned(-1244082874);
        }

        echoDelay = buf.readUnsigned(187132377);
        echoGain = buf.readUnsigned(-909533345);
        tailLength = buf.readUnsignedShort(52);
        loopStart = buf.readUnsignedShort(69);

        filter = new Filter();
        filterEnvelope = new Envelope();
        filter.decode(buf, filterEnvelope);
    }
}
