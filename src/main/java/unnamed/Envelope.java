/*
 * Holds a piecewise-linear envelope and walks it one sample at a time. The read methods fill
 * waveform, start and end from a Buffer, then load point pairs through a segment reader. The
 * constructor instead gives a two-point ramp. nextSample, and its twin step, interpolate between
 * points in fixed point with 15 fractional bits. They use the cursor fields, which a reset method
 * must zero before a new run.
 */
package unnamed;

public class Envelope {

    /**
     * Used by nextSample as the point values, shifted left 15 bits. Unsigned 16-bit values keep
     * that shift within int range: 65535<<15 is 2147450880.
     */
    int[] segmentTimes;
    /**
     * Used as point positions, in units of 1/65536 of the run's total sample count.
     */
    int[] segmentLevels;
    int start;
    /**
     * A default of 2 matches the two-element arrays the constructor builds.
     */
    int pointCount = 2;
    /**
     * Cursor fields for nextSample and step. They start at 0 and are zeroed again by resetState,
     * reset and resetCursor.
     */
    int endSample;
    int waveform;
    int end;
    int stepIndex;
    int stepIncrement;
    int currentValue;
    int sampleIndex;

    /**
     * Reads waveform, then start and end, then the points, in that order. decode and the
     * readEnvelopeFrom methods do the same.
     */
    final void readEnvelope(Buffer buffer) {
        this.waveform = buffer.readShort((short) 30542);
        this.start = buffer.readInt(2104156065);
        this.end = buffer.readInt(2046005591);
        this.readSegments(buffer);
    }

    final void decode(Buffer buffer) {
        this.waveform = buffer.readShort((short) 22345);
        this.start = buffer.readInt(2046256143);
        this.end = buffer.readInt(2019329310);
        this.readSegments(buffer);
    }

    final void readSegments(Buffer buffer) {
        // The count comes first. A count of 0 leaves empty arrays, and nextSample then fails on
        // index 0; a negative count makes the allocation throw. Each pair is read position first
        // (into segmentLevels), then value (into segmentTimes).
        this.pointCount = buffer.readShort((short) 22908);
        this.segmentLevels = new int[this.pointCount];
        this.segmentTimes = new int[this.pointCount];

        for (int i = 0; i < this.pointCount; i++) {
            this.segmentLevels[i] = buffer.readUnsignedShort(-34);
            this.segmentTimes[i] = buffer.readUnsignedShort(5);
        }
    }

    /**
     * The default is two points, value 0 at position 0 and value 65535 at position 65535, which
     * gives a full ramp across the run.
     */
    Envelope() {
        this.segmentLevels = new int[2];
        this.segmentTimes = new int[2];
        this.segmentLevels[0] = 0;
        this.segmentLevels[1] = 65535;
        this.segmentTimes[0] = 0;
        this.segmentTimes[1] = 65535;
    }

    final int nextSample(int totalSamples) {
        // A new segment starts once sampleIndex reaches endSample. This includes the first call,
        // when both are 0.
        if (this.sampleIndex >= this.endSample) {
            this.currentValue = this.segmentTimes[this.stepIndex++] << 15;
            // Past the last point, the index is held on the last point, so each later call reloads
            // that point's value and the output stays there.
            if (this.stepIndex >= this.pointCount) {
                this.stepIndex = this.pointCount - 1;
            }

            // The position is truncated toward zero. With the default points and 100 samples,
            // 65535/65536*100 gives 99.
            this.endSample = (int) ((double) this.segmentLevels[this.stepIndex] / 65536.0 * totalSamples);
            // The step is recomputed only when the segment ends after the current sample, which
            // keeps the divisor positive. Otherwise the previous step is kept.
            if (this.endSample > this.sampleIndex) {
                this.stepIncrement = ((this.segmentTimes[this.stepIndex] << 15) - this.currentValue) / (this.endSample - this.sampleIndex);
            }
        }

        this.currentValue += this.stepIncrement;
        this.sampleIndex++;
        // Returns the value before this call's increment. With the defaults and 100 samples, the
        // step is 2147450880/99 = 21691423, so the first call returns 0 and the second returns
        // 21691423>>15 = 661.
        return this.currentValue - this.stepIncrement >> 15;
    }

    final void readEnvelopeFromBuffer(Buffer buffer) {
        this.waveform = buffer.readShort((short) 8695);
        this.start = buffer.readInt(2069160939);
        this.end = buffer.readInt(2145591450);
        this.readSegments(buffer);
    }

    final void readEnvelopeFromBytes(Buffer buffer) {
        this.waveform = buffer.readShort((short) 16542);
        this.start = buffer.readInt(2023656703);
        this.end = buffer.readInt(2085677810);
        this.readSegments(buffer);
    }

    final void readEnvelopeFromReader(Buffer buffer) {
        this.waveform = buffer.readShort((short) 769);
        this.start = buffer.readInt(2081702622);
        this.end = buffer.readInt(2112575378);
        this.readSegments(buffer);
    }

    final void readEnvelopeFromSource(Buffer buffer) {
        this.waveform = buffer.readShort((short) 5737);
        this.start = buffer.readInt(2047234673);
        this.end = buffer.readInt(2058290781);
        this.readSegments(buffer);
    }

    /**
     * Must run before reusing the envelope for another pass, or nextSample continues from the old
     * position.
     */
    final void resetState() {
        this.endSample = 0;
        this.stepIndex = 0;
        this.stepIncrement = 0;
        this.currentValue = 0;
        this.sampleIndex = 0;
    }

    final void reset() {
        this.endSample = 0;
        this.stepIndex = 0;
        this.stepIncrement = 0;
        this.currentValue = 0;
        this.sampleIndex = 0;
    }

    /**
     * Same reading as readSegments; readSegmentsBeta and readSegmentsGamma match it as well.
     */
    final void readSegmentsAlpha(Buffer buffer) {
        this.pointCount = buffer.readShort((short) 27545);
        this.segmentLevels = new int[this.pointCount];
        this.segmentTimes = new int[this.pointCount];

        for (int i = 0; i < this.pointCount; i++) {
            this.segmentLevels[i] = buffer.readUnsignedShort(-22);
            this.segmentTimes[i] = buffer.readUnsignedShort(-45);
        }
    }

    final void readSegmentsBeta(Buffer buffer) {
        this.pointCount = buffer.readShort((short) 25297);
        this.segmentLevels = new int[this.pointCount];
        this.segmentTimes = new int[this.pointCount];

        for (int i = 0; i < this.pointCount; i++) {
            this.segmentLevels[i] = buffer.readUnsignedShort(-94);
            this.segmentTimes[i] = buffer.readUnsignedShort(42);
        }
    }

    final void readSegmentsGamma(Buffer buffer) {
        this.pointCount = buffer.readShort((short) 14067);
        this.segmentLevels = new int[this.pointCount];
        this.segmentTimes = new int[this.pointCount];

        for (int i = 0; i < this.pointCount; i++) {
            this.segmentLevels[i] = buffer.readUnsignedShort(-27);
            this.segmentTimes[i] = buffer.readUnsignedShort(30);
        }
    }

    final void resetCursor() {
        this.endSample = 0;
        this.stepIndex = 0;
        this.stepIncrement = 0;
        this.currentValue = 0;
        this.sampleIndex = 0;
    }

    /**
     * Same computation as nextSample.
     */
    final int step(int totalSamples) {
        if (this.sampleIndex >= this.endSample) {
            this.currentValue = this.segmentTimes[this.stepIndex++] << 15;
            if (this.stepIndex >= this.pointCount) {
                this.stepIndex = this.pointCount - 1;
            }

            this.endSample = (int) ((double) this.segmentLevels[this.stepIndex] / 65536.0 * totalSamples);
            if (this.endSample > this.sampleIndex) {
                this.stepIncrement = ((this.segmentTimes[this.stepIndex] << 15) - this.currentValue) / (this.endSample - this.sampleIndex);
            }
        }

        this.currentValue += this.stepIncrement;
        this.sampleIndex++;
        return this.currentValue - this.stepIncrement >> 15;
    }
}
