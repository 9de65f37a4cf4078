/*
 * Keeps a sample byte array with a sample rate and loop bounds, and passes them through a
 * ByteCodec to produce updated values. Each of the six read methods replaces data via
 * resampleBytes, rescales sampleRate via scaleLength, and rescales the loop bounds via
 * scaleOffset. These steps differ only in the per-method tag and byte, and each method returns the
 * same instance. The five create methods wrap the slice in a new ByteView with rate, volume and
 * pan, or return null for null or empty data. The five size getters all report data.length. attach
 * and withContext forward to readPrimary, and play and render forward to createView.
 */
package unnamed;

public class ByteSlice extends ByteSource {
    /**
     * This is replaced by each read method with whatever resampleBytes returns. It is read by the
     * size getters and the create methods.
     */
    byte[] data;

    // sampleRate, loopStart and loopEnd are stored multiplied by fixed integer keys
    public ByteSlice readPrimary(ByteCodec codec) {
        // The six read methods differ only in the tag passed to resampleBytes and the byte passed to
        // scaleLength. Keep the rest of their steps identical and in this order: data, sampleRate, then
        // loopStart and loopEnd.
        this.data = codec.resampleBytes(this.data, -309921919);
        // The value is decoded with -1093118601, passed to scaleLength with this method's byte,
        // and multiplied again by the constructor's key, so the field stays in its stored form
        // between calls.
        this.sampleRate = codec.scaleLength(this.sampleRate * -1093118601, (byte) 93) * -2147150777;
        // Fields are compared through their decode keys, so this test checks the plain values.
        // When loopStart equals loopEnd, the stream holds one shared int instead of two.
        if ((this.loopStart * -1407805067) == (this.loopEnd * 1548760469)) {
            // In the shared form, one scaleOffset call supplies the value. It is stored under
            // loopEnd's key of -65507907.
            this.loopEnd = codec.scaleOffset(this.loopStart * -1407805067, 307448945) * -65507907;
            // loopStart is derived from loopEnd rather than read, so both decode to the same value after
            // a shared read.
            this.loopStart = this.loopEnd * 937002913;
        } else {
            // In the separate form, loopStart is requested before loopEnd. Each is passed its own
            // decoded current value and stored under the key the constructor uses for it.
            this.loopStart = codec.scaleOffset(this.loopStart * -1407805067, 307448945) * 225488605;
            this.loopEnd = codec.scaleOffset(this.loopEnd * 1548760469, 307448945) * -65507907;
            // Two separate reads that decode to the same value would look like the shared form on
            // the next read. Stepping loopStart back by its own key keeps the two values apart.
            if ((this.loopStart * -1407805067) == (this.loopEnd * 1548760469)) {
                // loopStart holds a value times 225488605, so subtracting 225488605 once leaves
                // that value minus 1 under the same key. Example: if both scaleOffset calls return
                // 500, loopStart then holds 499 and loopEnd holds 500.
                this.loopStart -= 225488605;
            }
        }
        // The object is changed in place and returned, so callers can chain calls or ignore the
        // result.
        return this;
    }

    public ByteSlice readSecondary(ByteCodec codec) {
        // This repeats readPrimary's steps. Only the resampleBytes tag and the scaleLength byte,
        // 33 here, differ.
        this.data = codec.resampleBytes(this.data, -1940366143);
        this.sampleRate = codec.scaleLength(this.sampleRate * -1093118601, (byte) 33) * -2147150777;
        if ((this.loopStart * -1407805067) == (this.loopEnd * 1548760469)) {
            this.loopEnd = codec.scaleOffset(this.loopStart * -1407805067, 307448945) * -65507907;
            this.loopStart = this.loopEnd * 937002913;
        } else {
            this.loopStart = codec.scaleOffset(this.loopStart * -1407805067, 307448945) * 225488605;
            this.loopEnd = codec.scaleOffset(this.loopEnd * 1548760469, 307448945) * -65507907;
            if ((this.loopStart * -1407805067) == (this.loopEnd * 1548760469)) {
                this.loopStart -= 225488605;
            }
        }
        return this;
    }

    @Override
    public int getLength() {
        // A null data array throws NullPointerException here and in the other size getters,
        // whereas the create methods return null for it.
        int length = this.data.length;
        return length;
    }

    @Override
    public AudioBuffer createView(int rate, int volume, int pan) {
        // No view is made for a null or empty array, so callers must handle a null AudioBuffer.
        // createSlice, createWindow, createRange and createSection repeat this check and
        // construction exactly.
        if (this.data == null || this.data.length == 0) {
            return null;
        }
        // The view receives this slice itself, not copies of its fields, followed by rate, volume
        // and pan in that order.
        ByteView view = new ByteView(this, rate, volume, pan);
        return view;
    }

    @Override
    public int getSize() {
        return this.data.length;
    }

    public ByteSlice readTertiary(ByteCodec codec) {
        // These are readPrimary's steps with scaleLength byte 111.
        this.data = codec.resampleBytes(this.data, -692469584);
        this.sampleRate = codec.scaleLength(this.sampleRate * -1093118601, (byte) 111) * -2147150777;
        if ((this.loopStart * -1407805067) == (this.loopEnd * 1548760469)) {
            this.loopEnd = codec.scaleOffset(this.loopStart * -1407805067, 307448945) * -65507907;
            this.loopStart = this.loopEnd * 937002913;
        } else {
            this.loopStart = codec.scaleOffset(this.loopStart * -1407805067, 307448945) * 225488605;
            this.loopEnd = codec.scaleOffset(this.loopEnd * 1548760469, 307448945) * -65507907;
            if ((this.loopStart * -1407805067) == (this.loopEnd * 1548760469)) {
                this.loopStart -= 225488605;
            }
        }
        return this;
    }

    @Override
    public int getCount() {
        return this.data.length;
    }

    ByteSlice(int sampleRate, byte[] data, int loopStart, int loopEnd) {
        // Each int argument is stored multiplied by its key, and the read methods multiply by the
        // matching decode keys before using the values. data is kept as passed, not copied.
        this.sampleRate = sampleRate * -2147150777;
        this.data = data;
        this.loopStart = loopStart * 225488605;
        this.loopEnd = loopEnd * -65507907;
    }

    @Override
    public int getByteCount() {
        return this.data.length;
    }

    @Override
    public AudioBuffer createSlice(int rate, int volume, int pan) {
        if (this.data == null || this.data.length == 0) {
            return null;
        }
        ByteView view = new ByteView(this, rate, volume, pan);
        return view;
    }

    @Override
    public AudioBuffer createWindow(int rate, int volume, int pan) {
        if (this.data == null || this.data.length == 0) {
            return null;
        }
        ByteView view = new ByteView(this, rate, volume, pan);
        return view;
    }

    @Override
    public AudioBuffer createRange(int rate, int volume, int pan) {
        if (this.data == null || this.data.length == 0) {
            return null;
        }
        ByteView view = new ByteView(this, rate, volume, pan);
        return view;
    }

    @Override
    public AudioBuffer createSection(int rate, int volume, int pan) {
        if (this.data == null || this.data.length == 0) {
            return null;
        }
        ByteView view = new ByteView(this, rate, volume, pan);
        return view;
    }

    public ByteSlice readQuaternary(ByteCodec codec) {
        // These are readPrimary's steps with scaleLength byte 41.
        this.data = codec.resampleBytes(this.data, 21072364);
        this.sampleRate = codec.scaleLength(this.sampleRate * -1093118601, (byte) 41) * -2147150777;
        if ((this.loopStart * -1407805067) == (this.loopEnd * 1548760469)) {
            this.loopEnd = codec.scaleOffset(this.loopStart * -1407805067, 307448945) * -65507907;
            this.loopStart = this.loopEnd * 937002913;
        } else {
            this.loopStart = codec.scaleOffset(this.loopStart * -1407805067, 307448945) * 225488605;
            this.loopEnd = codec.scaleOffset(this.loopEnd * 1548760469, 307448945) * -65507907;
            if ((this.loopStart * -1407805067) == (this.loopEnd * 1548760469)) {
                this.loopStart -= 225488605;
            }
        }
        return this;
    }

    public ByteSlice readQuinary(ByteCodec codec) {
        // These are readPrimary's steps with scaleLength byte 39.
        this.data = codec.resampleBytes(this.data, -1451627861);
        this.sampleRate = codec.scaleLength(this.sampleRate * -1093118601, (byte) 39) * -2147150777;
        if ((this.loopStart * -1407805067) == (this.loopEnd * 1548760469)) {
            this.loopEnd = codec.scaleOffset(this.loopStart * -1407805067, 307448945) * -65507907;
            this.loopStart = this.loopEnd * 937002913;
        } else {
            this.loopStart = codec.scaleOffset(this.loopStart * -1407805067, 307448945) * 225488605;
            this.loopEnd = codec.scaleOffset(this.loopEnd * 1548760469, 307448945) * -65507907;
            if ((this.loopStart * -1407805067) == (this.loopEnd * 1548760469)) {
                this.loopStart -= 225488605;
            }
        }
        return this;
    }

    @Override
    public int getSpan() {
        return this.data.length;
    }

    public ByteSlice readSenary(ByteCodec codec) {
        // These are readPrimary's steps with scaleLength byte 59.
        this.data = codec.resampleBytes(this.data, 449200563);
        this.sampleRate = codec.scaleLength(this.sampleRate * -1093118601, (byte) 59) * -2147150777;
        if ((this.loopStart * -1407805067) == (this.loopEnd * 1548760469)) {
            this.loopEnd = codec.scaleOffset(this.loopStart * -1407805067, 307448945) * -65507907;
            this.loopStart = this.loopEnd * 937002913;
        } else {
            this.loopStart = codec.scaleOffset(this.loopStart * -1407805067, 307448945) * 225488605;
            this.loopEnd = codec.scaleOffset(this.loopEnd * 1548760469, 307448945) * -65507907;
            if ((this.loopStart * -1407805067) == (this.loopEnd * 1548760469)) {
                this.loopStart -= 225488605;
            }
        }
        return this;
    }

    /** readPrimary under the names the area-sound and location-sound code use. */
    public ByteSlice attach(ByteCodec codec) {
        // Because this calls readPrimary, it applies tag -309921919 and scale byte 93.
        return this.readPrimary(codec);
    }

    public ByteSlice withContext(ByteCodec codec) {
        // withContext behaves the same as attach: both run readPrimary and neither takes a tag of
        // its own.
        return this.readPrimary(codec);
    }

    /** createView under the names the area-sound and location-sound code use to start playing. */
    public AudioBuffer play(int rate, int volume, int pan) {
        // This returns null under the same conditions as createView.
        return this.createView(rate, volume, pan);
    }

    public AudioBuffer render(int rate, int volume, int pan) {
        // render is identical to play, so both can yield null for null or empty data.
        return this.createView(rate, volume, pan);
    }
}
