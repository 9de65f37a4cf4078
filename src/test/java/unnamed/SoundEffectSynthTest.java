package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

/**
 * Sound effects are up to ten synth voices read from bytes, rendered at 22050 Hz, mixed into
 * signed 8-bit samples and handed out as a clip with its loop points, as the archive loader does.
 */
class SoundEffectSynthTest {

	/**
	 * Builds an effect's bytes in the order the decoder reads them; write keeps only the low 8
	 * bits of each value.
	 */
	static final class Bytes extends ByteArrayOutputStream {
		Bytes b(int... values) {
			for (int v : values) {
				write(v);
			}
			return this;
		}

		/**
		 * Big-endian short, high byte first, so 65535 becomes 0xff 0xff.
		 */
		Bytes s(int v) {
			return b(v >> 8, v & 0xff);
		}

		/** Envelope: waveform, start, end (ints), then (position, value) points as shorts. */
		Bytes env(int waveform, int start, int end, int... points) {
			b(waveform).b(start >>> 24, start >> 16 & 0xff, start >> 8 & 0xff, start & 0xff);
			b(end >>> 24, end >> 16 & 0xff, end >> 8 & 0xff, end & 0xff).b(points.length / 2);
			for (int p : points) {
				s(p);
			}
			return this;
		}

		/** A steady 441 Hz tone of the given waveform and volume level, lasting ms, starting at start ms. */
		Bytes tone(int waveform, int level, int ms, int start, int echoDelay, int echoGain) {
			// The pitch envelope runs from 441 to 441, so the frequency never moves; the volume
			// envelope holds level from position 0 to 65535.
			env(waveform, 441, 441, 0, 0, 65535, 0).env(0, 0, 0, 0, level, 65535, level);
			// no vibrato, tremolo, gate; one voice at volume 100, pitch offset 0, no delay
			b(0, 0, 0).b(100, 64, 0).b(0).b(echoDelay, echoGain).s(ms).s(start);
			return b(0); // no filter
		}
	}

	/**
	 * Each empty voice slot is a single 0 byte, so tones plus emptySlots must make ten. The loop
	 * start and end follow, in ms.
	 */
	static ByteSlice clip(Bytes voices, int emptySlots, int loopStart, int loopEnd) {
		for (int i = 0; i < emptySlots; i++) {
			voices.b(0);
		}
		voices.s(loopStart).s(loopEnd);
		return new SoundPatch2(new Buffer(voices.toByteArray())).toSoundClip();
	}

	@Test
	void effectDecodesRendersAndKeepsItsLoopInSamples() {
		// Tone arguments are waveform, level, length in ms, start in ms, echo delay and echo gain.
		ByteSlice clip = clip(new Bytes().tone(1, 32768, 500, 0, 0, 100), 9, 100, 300);
		assertEquals(22050, clip.sampleRate * -1093118601);
		// Loop points go in as ms and come out as samples: 100 ms * 22050 / 1000 = 2205, and 300
		// ms gives 6615.
		assertEquals(2205, clip.loopStart * -1407805067);
		assertEquals(6615, clip.loopEnd * 1548760469);
		// 500 ms at 22050 Hz is 11025 samples.
		assertEquals(11025, clip.data.length);
		// Half-volume square wave at 441 Hz: 16384 >> 8 = 64, a period of 50 samples.
		assertEquals(64, clip.data[0]);
		// Sample 30 lies in the second half of the first 50-sample period, and sample 51 in the
		// first half of the next.
		assertEquals(-64, clip.data[30]);
		assertEquals(64, clip.data[51]);
		assertEquals(-64, clip.data[11024 - 19]);
	}

	@Test
	void voicesAddUpClampedToEightBitsAndStartAtTheirOffset() {
		Bytes two = new Bytes().tone(1, 65535, 100, 0, 0, 100).tone(3, 65535, 100, 200, 0, 100);
		ByteSlice clip = clip(two, 8, 0, 0);
		// The second voice ends at 200 + 100 ms, so the clip is 300 ms, or 6615 samples.
		assertEquals(22050 * 300 / 1000, clip.data.length);
		// 127 is the top of the signed 8-bit range.
		assertEquals(127, clip.data[0]);
		// The second voice starts at 200 ms; the gap between them is silent.
		assertEquals(0, clip.data[22050 * 150 / 1000]);
		// Saw from -amplitude: full-volume sample 0 is -32767 >> 8.
		assertEquals(-128, clip.data[4410]);

		Bytes both = new Bytes().tone(1, 65535, 100, 0, 0, 100).tone(1, 65535, 100, 0, 0, 100);
		ByteSlice loud = clip(both, 8, 0, 0);
		// Two full-volume voices add up past 8 bits and are clamped to 127 and -128.
		assertEquals(127, loud.data[0]);
		assertEquals(-128, loud.data[30]);
	}

	@Test
	void echoRepeatsTheSoundAfterItsDelay() {
		// A 40 ms tone with a 20 ms echo at 50 percent: what follows 20 ms is the sound plus half of it.
		byte[] dry = clip(new Bytes().tone(1, 32768, 40, 0, 0, 100), 9, 0, 0).data;
		byte[] wet = clip(new Bytes().tone(1, 32768, 40, 0, 20, 50), 9, 0, 0).data;
		assertEquals(64, wet[0]);
		// 441 samples is 20 ms, where the echo of sample 0 arrives at 50 percent gain; the int
		// division gives 64 / 2 = 32.
		assertEquals(dry[441] + dry[0] / 2, wet[441]);
		assertEquals(dry[470] + dry[29] / 2, wet[470]);
	}

	@Test
	void leadingSilenceIsTrimmedInTwentyMsStepsAndAnEmptyEffectIsEmpty() {
		Bytes late = new Bytes().tone(1, 32768, 100, 130, 0, 100).tone(1, 32768, 100, 250, 0, 100);
		for (int i = 0; i < 8; i++) {
			late.b(0);
		}
		late.s(300).s(400);
		SoundPatch2 patch = new SoundPatch2(new Buffer(late.toByteArray()));
		// The first voice starts at 130 ms, so six 20 ms steps (120 ms) are cut. Both voice starts
		// and both loop points move back by 120: 130 to 10, 250 to 130, 300 to 180, 400 to 280.
		assertEquals(6, patch.trimLeadingSilence());
		assertEquals(10, patch.voices[0].loopStart);
		assertEquals(130, patch.voices[1].loopStart);
		assertEquals(180, patch.loopStart);
		assertEquals(280, patch.loopEnd);
		// Only 10 ms of silence is left, less than one step, so nothing more is cut.
		assertEquals(0, patch.trimLeadingSilence());

		// All ten slots empty: no voices and a zero-length clip.
		ByteSlice none = clip(new Bytes(), 10, 0, 0);
		assertArrayEquals(new byte[0], none.data);
	}
}
