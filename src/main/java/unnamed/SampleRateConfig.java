package unnamed;

import java.awt.Component;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

/**
 * A sound output: pulls samples from the stream attached to it and writes them to the sound
 * device, 16-bit PCM at the configured rate. Outputs are driven by one shared UpdateThread that
 * calls process every 10 ms. Where no device can be opened, the output still moves its stream on
 * in real time so that playback keeps its timing.
 */
public class SampleRateConfig {

	/**
	 * The output rate in samples per second, set by configure (both names hold it).
	 */
	static int sampleRate;
	/**
	 * Written together with sampleRate by configure; the two always hold the same rate.
	 */
	static int rate;

	/**
	 * The rate that sounds are converted to before they are played.
	 */
	static int outputRate;

	/**
	 * True when streams write two ints per frame, left then right.
	 */
	static boolean stereo;

	static UpdateThread updater;

	/**
	 * Samples mixed per step; the streams see the buffer in runs of this size.
	 */
	static final int CHUNK = 256;

	SourceDataLine line;
	int id;
	int capacity;
	SoundStream stream;

	/**
	 * While true, the stream is moved on without being heard.
	 */
	boolean muted;
	int[] mixBuffer;
	byte[] byteBuffer;
	long lastTime;

	/**
	 * Sets the output format shared by every output. The third argument is the number of outputs
	 * the update thread serves.
	 */
	public static void configure(int rate, boolean stereo, int outputs) {
		// Throws before any field is written, so a bad call leaves the previous format in place.
		if (rate < 8000 || rate > 48000)
			throw new IllegalArgumentException();
		SampleRateConfig.sampleRate = rate;
		SampleRateConfig.rate = rate;
		SampleRateConfig.outputRate = rate;
		SampleRateConfig.stereo = stereo;
	}

	/**
	 * Opens output number id (0 or 1) with a buffer of the given size in samples and has the shared
	 * update thread drive it. An output opened earlier under the same id is shut down first, so
	 * opening the outputs again (the loader's DEFINITIONS step after the start) gives the device
	 * back before it is taken anew.
	 */
	public static SampleRateConfig createBuffer(Component owner, int id, int size) {
		// configure must run first; sampleRate stays 0 until it does.
		if (sampleRate == 0)
			throw new IllegalStateException();
		if (id < 0 || id >= 2)
			throw new IllegalArgumentException();
		// A smaller buffer is raised to one chunk, 256 samples.
		if (size < CHUNK)
			size = CHUNK;
		SampleRateConfig output = new SampleRateConfig();
		output.id = id;
		output.capacity = size;
		// The old output is shut down before open so the device is free when this one asks for it.
		SampleRateConfig previous = updater == null ? null : updater.slots[id];
		if (previous != null) {
			previous.reset();
		}
		output.open();
		// reset takes the same class lock, so setting and clearing a slot never interleave.
		synchronized (SampleRateConfig.class) {
			if (updater == null) {
				updater = new UpdateThread();
				Thread thread = new Thread(updater, "sound");
				// A daemon thread does not keep the program running once other threads end.
				thread.setDaemon(true);
				thread.setPriority(Thread.MAX_PRIORITY);
				thread.start();
			}
			updater.slots[id] = output;
		}
		return output;
	}

	void open() {
		int channels = stereo ? 2 : 1;
		mixBuffer = new int[CHUNK * channels];
		// Two bytes per 16-bit sample: 512 bytes per chunk in mono, 1024 in stereo.
		byteBuffer = new byte[CHUNK * channels * 2];
		lastTime = System.nanoTime();
		// Signed and little-endian, matching the byte order process writes.
		AudioFormat format = new AudioFormat(sampleRate, 16, channels, true, false);
		try {
			SourceDataLine opened = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format));
			// The device buffer in bytes: 2048 stereo samples give 8192 bytes.
			opened.open(format, capacity * channels * 2);
			opened.start();
			line = opened;
		} catch (LineUnavailableException | IllegalArgumentException | SecurityException e) {
			// No device: process keeps the streams moving without output.
			line = null;
		}
	}

	public synchronized void attach(SoundStream stream) {
		this.stream = stream;
	}

	public synchronized void detach() {
		this.stream = null;
	}

	/**
	 * Same as attach.
	 */
	public void write(SoundStream stream) {
		attach(stream);
	}

	/**
	 * Drops the samples that the device still holds, so that what is attached next plays at once.
	 */
	public synchronized void release() {
		if (line != null)
			line.flush();
	}

	public synchronized void setMuted(boolean muted, int check) {
		this.muted = muted;
	}

	/**
	 * Same as release.
	 */
	public void flush() {
		release();
	}

	/**
	 * Shuts the output down: the update thread no longer drives it and the device is closed.
	 */
	public void reset() {
		synchronized (SampleRateConfig.class) {
			if (updater != null && updater.slots[id] == this)
				updater.slots[id] = null;
		}
		synchronized (this) {
			// Cleared under the output's lock, which process also holds, so process never writes
			// to a closed line.
			stream = null;
			if (line != null) {
				line.close();
				line = null;
			}
		}
	}

	/**
	 * The music mixer became ready: it is the stream this output plays from now on.
	 */
	public void onMixerReady(MixerState mixer) {
		attach(mixer);
	}

	/**
	 * One step of the update thread: fills the free room of the device buffer, or, without a
	 * device, moves the stream on by the time passed since the last step.
	 */
	public synchronized void process() {
		int channels = stereo ? 2 : 1;
		if (line == null) {
			long now = System.nanoTime();
			// Samples due since the last step: 10 ms at 22050 Hz gives 220.
			int samples = (int) ((now - lastTime) * sampleRate / 1000000000L);
			if (samples <= 0)
				return;
			// Advances only by the time of whole samples, so the half sample left over carries
			// into the next step and no time is lost.
			lastTime += samples * 1000000000L / sampleRate;
			if (stream != null)
				stream.skipSamples(samples);
			return;
		}
		// Only whole chunks that fit are written, so line.write does not wait for room.
		while (line.available() >= CHUNK * channels * 2) {
			// Cleared every chunk so that a muted or absent stream leaves silence.
			java.util.Arrays.fill(mixBuffer, 0);
			if (stream != null) {
				// A muted stream is still moved on by one chunk, so it stays in time with
				// playback.
				if (muted)
					stream.skipSamples(CHUNK);
				else
					stream.writeSamples(mixBuffer, 0, CHUNK);
			}
			for (int i = 0; i < mixBuffer.length; i++) {
				// The streams mix at 16-bit precision shifted left by 8.
				int value = mixBuffer[i] >> 8;
				if (value < -32768)
					value = -32768;
				else if (value > 32767)
					value = 32767;
				// Low byte first, as the little-endian format needs.
				byteBuffer[i * 2] = (byte) value;
				byteBuffer[i * 2 + 1] = (byte) (value >> 8);
			}
			line.write(byteBuffer, 0, byteBuffer.length);
		}
	}
}
