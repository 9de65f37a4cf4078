/*
 * Holds up to ten synthesized voices plus a loop range, and mixes them into one 8-bit sample clip
 * at 22050 Hz. The constructor reads the voices and loop bounds from a Buffer, and the static
 * loaders build it from archive bytes. The trimLeadingSilence methods shift every voice and the
 * loop earlier by a whole number of 20 ms units and return that count. mixSamples sums each
 * voice's synthesized samples at its start offset and clamps the result. toSoundClip wraps the
 * mixed bytes with the loop converted to sample positions. Trimming before mixing shortens the
 * mixed buffer.
 */
package unnamed;

public class SoundPatch2 {

    /**
     * Fixed at ten slots; a null slot is skipped by every loop here.
     */
    SoundSynth[] voices = new SoundSynth[10];
    /**
     * The loop bounds, converted from milliseconds to samples in toSoundClip. The trim methods
     * treat the loop as present only when loopStart < loopEnd.
     */
    int loopStart;
    static final int SAMPLE_RATE = 22050;
    int loopEnd;

    public final int trimLeadingSilence() {
        int shift = 9999999;

        for (int i = 0; i < 10; i++) {
            // Takes the smallest voice start, counted in whole 20 ms units.
            if (this.voices[i] != null && this.voices[i].loopStart / 20 < shift) {
                shift = this.voices[i].loopStart / 20;
            }
        }

        // The loop start joins the minimum only when the loop is non-empty.
        if (this.loopStart < this.loopEnd && this.loopStart / 20 < shift) {
            shift = this.loopStart / 20;
        }

        // 9999999 is the sentinel for "no voice and no loop". In that case, or when the earliest
        // start is under 20 ms, nothing moves and 0 is returned. Example: voices starting at 45
        // and 130 with a loop of 60..200 give units 2, 6 and 3, so the shift is 2. The voices move
        // to 5 and 90, the loop to 20..160, and 2 is returned.
        if (shift != 9999999 && shift != 0) {
            for (int i = 0; i < 10; i++) {
                if (this.voices[i] != null) {
                    this.voices[i].loopStart -= shift * 20;
                }
            }

            if (this.loopStart < this.loopEnd) {
                this.loopStart -= shift * 20;
                this.loopEnd -= shift * 20;
            }

            return shift;
        } else {
            return 0;
        }
    }

    SoundPatch2(Buffer buffer) {
        for (int i = 0; i < 10; i++) {
            // A zero marker leaves the slot null. Otherwise the position is adjusted by the
            // constant shown, and a SoundSynth reads its tone from there.
            int flag = buffer.readShort((short) 25642);
            if (flag != 0) {
                buffer.position -= 1982358795;
                this.voices[i] = new SoundSynth();
                this.voices[i].readTone(buffer);
            }
        }

        // The loop bounds follow the ten voice entries.
        this.loopStart = buffer.readVarInt((byte) -65);
        this.loopEnd = buffer.readVarInt((byte) 75);
    }

    /**
     * trimLeadingSilence under the names the area-sound code uses: the effect's delay grows by the
     * 20 ms units the sound was moved earlier.
     */
    public final int length() {
        return this.trimLeadingSilence();
    }

    public final int getDelay() {
        return this.trimLeadingSilence();
    }

    /** toSoundClip under the names the area-sound code uses to get the mixed sample. */
    public ByteSlice getSound() {
        return this.toSoundClip();
    }

    public ByteSlice open() {
        return this.toSoundClip();
    }

    public ByteSlice toSoundClip() {
        byte[] samples = this.mixSamples();
        // Converts the loop from milliseconds to samples; for example, 100 ms gives 22050*100/1000
        // = 2205.
        return new ByteSlice(SAMPLE_RATE, samples, SAMPLE_RATE * this.loopStart / 1000, SAMPLE_RATE * this.loopEnd / 1000);
    }

    public final int trimLeadingSilenceAlt() {
        int shift = 9999999;

        for (int i = 0; i < 10; i++) {
            if (this.voices[i] != null && this.voices[i].loopStart / 20 < shift) {
                shift = this.voices[i].loopStart / 20;
            }
        }

        if (this.loopStart < this.loopEnd && this.loopStart / 20 < shift) {
            shift = this.loopStart / 20;
        }

        if (shift != 9999999 && shift != 0) {
            for (int i = 0; i < 10; i++) {
                if (this.voices[i] != null) {
                    this.voices[i].loopStart -= shift * 20;
                }
            }

            if (this.loopStart < this.loopEnd) {
                this.loopStart -= shift * 20;
                this.loopEnd -= shift * 20;
            }

            return shift;
        } else {
            return 0;
        }
    }

    public final int trimLeadingSilenceCopy() {
        int shift = 9999999;

        for (int i = 0; i < 10; i++) {
            if (this.voices[i] != null && this.voices[i].loopStart / 20 < shift) {
                shift = this.voices[i].loopStart / 20;
            }
        }

        if (this.loopStart < this.loopEnd && this.loopStart / 20 < shift) {
            shift = this.loopStart / 20;
        }

        if (shift != 9999999 && shift != 0) {
            for (int i = 0; i < 10; i++) {
                if (this.voices[i] != null) {
                    this.voices[i].loopStart -= shift * 20;
                }
            }

            if (this.loopStart < this.loopEnd) {
                this.loopStart -= shift * 20;
                this.loopEnd -= shift * 20;
            }

            return shift;
        } else {
            return 0;
        }
    }

    public static SoundPatch2 loadVoice(Archive archive, int id, int version) {
        // A null from the archive gives null here rather than an empty patch. loadVoiceBytes and
        // loadVoiceRaw follow the same path.
        byte[] data = archive.readFileRaw(id, version, (short) -13123);
        if (data == null) {
            return null;
        }
        Buffer buffer = new Buffer(data);
        return new SoundPatch2(buffer);
    }

    public static SoundPatch2 loadVoiceBytes(Archive archive, int id, int version) {
        byte[] data = archive.readFileRaw(id, version, (short) 18613);
        if (data == null) {
            return null;
        }
        Buffer buffer = new Buffer(data);
        return new SoundPatch2(buffer);
    }

    final byte[] mixSamples() {
        int length = 0;

        for (int i = 0; i < 10; ++i) {
            // The output length in milliseconds is the latest voice end, start plus tailLength.
            if (this.voices[i] != null && this.voices[i].tailLength + this.voices[i].loopStart > length) {
                length = this.voices[i].tailLength + this.voices[i].loopStart;
            }
        }

        // With no voices, or none that ends after 0, the result is an empty array.
        if (length == 0) {
            return new byte[0];
        }
        // 22050*length stays within int only up to 97391 ms.
        byte[] output = new byte[SAMPLE_RATE * length / 1000];

        for (int i = 0; i < 10; ++i) {
            if (this.voices[i] != null) {
                int sampleCount = this.voices[i].tailLength * SAMPLE_RATE / 1000;
                // The floor of each part is at most the floor of their sum, so offset plus
                // sampleCount never exceeds the output length.
                int offset = this.voices[i].loopStart * SAMPLE_RATE / 1000;
                // Each synthesized sample is shifted right 8 bits before it is added to the 8-bit
                // mix.
                int[] samples = this.voices[i].synthesize(sampleCount, this.voices[i].tailLength);

                for (int j = 0; j < sampleCount; ++j) {
                    int mixed = output[j + offset] + (samples[j] >> 8);
                    // Clamp to the signed 8-bit range
                    if ((mixed + 128 & -256) != 0) {
                        // Saturates the value. For a positive overflow, mixed>>31 is 0 and 0^127
                        // gives 127; for a negative one it is -1 and -1^127 gives -128. So 200
                        // becomes 127 and -300 becomes -128.
                        mixed = mixed >> 31 ^ 127;
                    }

                    output[j + offset] = (byte) mixed;
                }
            }
        }
        return output;
    }

    public static SoundPatch2 loadVoiceRaw(Archive imageStore, int archiveIndex, int fileId) {
        byte[] data = imageStore.readFileRaw(archiveIndex, fileId, (short) -1358);
        if (data == null) {
            return null;
        }
        Buffer buffer = new Buffer(data);
        return new SoundPatch2(buffer);
    }

    /**
     * Same as toSoundClip.
     */
    public ByteSlice toSoundClipAlt() {
        byte[] data = this.mixSamples();
        return new ByteSlice(SAMPLE_RATE, data, SAMPLE_RATE * this.loopStart / 1000, SAMPLE_RATE * this.loopEnd / 1000);
    }

    /**
     * Same trimming as trimLeadingSilence; trimLeadingSilenceAlt and trimLeadingSilenceCopy match
     * it too.
     */
    public final int trimLeadingSilenceBlock() {
        int trimAmount = 9999999;

        for (int i = 0; i < 10; ++i) {
            if (this.voices[i] != null && this.voices[i].loopStart / 20 < trimAmount) {
                trimAmount = this.voices[i].loopStart / 20;
            }
        }

        if (this.loopStart < this.loopEnd && this.loopStart / 20 < trimAmount) {
            trimAmount = this.loopStart / 20;
        }

        if (trimAmount != 9999999 && trimAmount != 0) {
            for (int i = 0; i < 10; ++i) {
                if (this.voices[i] != null) {
                    this.voices[i].loopStart -= trimAmount * 20;
                }
            }

            if (this.loopStart < this.loopEnd) {
                this.loopStart -= trimAmount * 20;
                this.loopEnd -= trimAmount * 20;
            }

            return trimAmount;
        } else {
            return 0;
        }
    }

    /**
     * Same mixing as mixSamples, including the empty result and the clamp.
     */
    final byte[] mixSamplesAlt() {
        int totalTicks = 0;

        for (int i = 0; i < 10; ++i) {
            if (this.voices[i] != null && this.voices[i].tailLength + this.voices[i].loopStart > totalTicks) {
                totalTicks = this.voices[i].tailLength + this.voices[i].loopStart;
            }
        }

        if (totalTicks == 0) {
            return new byte[0];
        }

        int totalSamples = SAMPLE_RATE * totalTicks / 1000;
        byte[] output = new byte[totalSamples];

        for (int i = 0; i < 10; ++i) {
            if (this.voices[i] != null) {
                int patchSamples = this.voices[i].tailLength * SAMPLE_RATE / 1000;
                int offset = this.voices[i].loopStart * SAMPLE_RATE / 1000;
                int[] samples = this.voices[i].synthesize(patchSamples, this.voices[i].tailLength);

                for (int j = 0; j < patchSamples; ++j) {
                    int mixed = output[j + offset] + (samples[j] >> 8);
                    if ((mixed + 128 & -256) != 0) {
                        mixed = mixed >> 31 ^ 127;
                    }
                    output[j + offset] = (byte) mixed;
                }
            }
        }

        return output;
    }
}
