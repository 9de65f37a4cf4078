/*
 * Wraps an array of float samples together with a sample rate, loop points and a looping flag, and
 * hands out Sprite2 playback objects over it. Every create method and its aliases build a new
 * Sprite2 from this buffer and their three arguments, or return null when there are no samples.
 * The size-style getters all report the sample count, and the array accessors return the array
 * itself.
 */
package unnamed;

public class SampleBuffer3 extends ByteSource {
	float[] samples;

	@Override
	public int getRowCount() {
		// This getter and the other length getters read samples.length directly, so they throw
		// NullPointerException when samples is null, whereas the create methods return null in
		// that case.
		return samples.length;
	}

	@Override
	public AudioBuffer createSlice(int var1, int var2, int var3) {
		// A missing or empty sample array yields null rather than a playback object, so callers
		// must handle a null result.
		if (samples == null || samples.length == 0) {
			return null;
		}
		// Each call builds a new Sprite2, so two calls with the same arguments give independent
		// instances.
		return new Sprite2(this, var1, var2, var3);
	}

	@Override
	public AudioBuffer createView(int var1, int var2, int var3) {
		if (samples == null || samples.length == 0) {
			return null;
		}
		return new Sprite2(this, var1, var2, var3);
	}

	public AudioBuffer createInstance(int rate, int volume, int pan) {
		// This forwards unchanged to createView, so its null handling is the same.
		return createView(rate, volume, pan);
	}

	/** createView under the name the area-sound code uses to start this sample playing. */
	public AudioBuffer play(int rate, int volume, int pan) {
		return createView(rate, volume, pan);
	}

	/** createView under the name the location-sound code uses. */
	public AudioBuffer render(int rate, int volume, int pan) {
		return createView(rate, volume, pan);
	}

	float[] getSamples() {
		// This returns the stored array itself, so writes through it change the samples every
		// later Sprite2 reads.
		return samples;
	}

	float[] getBuffer() {
		return samples;
	}

	@Override
	public int getSize() {
		return samples.length;
	}

	@Override
	public int getCapacity() {
		return samples.length;
	}

	@Override
	public int getLength() {
		return samples.length;
	}

	SampleBuffer3(int assets, VorbisStream stream, float[] samples, int recolor, int constants, boolean cameraPosition) {
		// The sample rate and loop points are stored as the constructor arguments multiplied by
		// fixed constants, not as the raw values.
		sampleRate = assets * -2147150777;
		this.samples = samples;
		loopStart = recolor * 225488605;
		loopEnd = constants * -65507907;
		this.looping = cameraPosition;
	}

	@Override
	public AudioBuffer createSubview(int var1, int var2, int var3) {
		if (samples == null || samples.length == 0) {
			return null;
		}
		return new Sprite2(this, var1, var2, var3);
	}

	@Override
	public AudioBuffer createRegion(int var1, int var2, int var3) {
		if (samples == null || samples.length == 0) {
			return null;
		}
		return new Sprite2(this, var1, var2, var3);
	}

	@Override
	public AudioBuffer createPatch(int var1, int var2, int var3) {
		if (samples == null || samples.length == 0) {
			return null;
		}
		return new Sprite2(this, var1, var2, var3);
	}

	float[] getData() {
		return samples;
	}

	@Override
	public int getColumnCount() {
		return samples.length;
	}

	float[] getValues() {
		return samples;
	}
}
