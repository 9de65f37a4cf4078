package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/**
 * A sound clip is played as a voice that the mixer adds into its int buffer: the clip's 8-bit
 * samples widened to 16 bits times the level (volume split by pan), stepping by the rate, looping
 * between the loop points when asked, and adding nothing once it has run off the end.
 */
class ClipVoiceMixTest {

	static final byte[] DATA = {10, 20, 30, 40};

	static AudioBuffer voice(boolean stereo, int rate, int volume, int pan, int loopStart, int loopEnd) {
		SampleRateConfig.configure(22050, stereo, 1);
		return new ByteSlice(22050, DATA.clone(), loopStart, loopEnd).createView(rate, volume, pan);
	}

	@Test
	void voicePlaysOnceAtItsLevelAndStopsAtTheEnd() {
		AudioBuffer voice = voice(false, 256, 64, 8192, 0, 0);
		int[] out = new int[6];
		// A value set past the clip's end shows the voice adds into the buffer and adds nothing
		// once it has run off.
		out[5] = 7;
		voice.readSamples(out, 0, 6);
		// value << 8 times level 64 >> 6: each byte times 256, added to what is there.
		assertArrayEquals(new int[] {2560, 5120, 7680, 10240, 0, 7}, out);
		// Once played out, a second read leaves the buffer as it was.
		voice.readSamples(out, 0, 6);
		assertArrayEquals(new int[] {2560, 5120, 7680, 10240, 0, 7}, out);
	}

	@Test
	void halfRateReadsBetweenSamples() {
		AudioBuffer voice = voice(false, 128, 64, 8192, 0, 0);
		int[] out = new int[9];
		voice.readSamples(out, 0, 9);
		// Half rate puts midpoints between the bytes (15 << 8 = 3840) and holds the last sample
		// twice before it stops.
		assertArrayEquals(new int[] {2560, 3840, 5120, 6400, 7680, 8960, 10240, 10240, 0}, out);
	}

	@Test
	void panSplitsTheVolumeBetweenLeftAndRight() {
		int[] hardLeft = new int[4];
		voice(true, 256, 64, 0, 0, 0).readSamples(hardLeft, 0, 2);
		// Left gets 64 * sqrt(2) = 91, right nothing.
		assertArrayEquals(new int[] {(10 << 8) * 91 >> 6, 0, (20 << 8) * 91 >> 6, 0}, hardLeft);

		int[] centre = new int[4];
		voice(true, 256, 64, 8192, 0, 0).readSamples(centre, 0, 2);
		// Centre pan gives both sides the full level 64, as mono does.
		assertArrayEquals(new int[] {2560, 2560, 5120, 5120}, centre);
	}

	@Test
	void loopsRepeatTheLoopSpanEndlesslyOrForTheGivenPasses() {
		ByteView endless = (ByteView) voice(false, 256, 64, 8192, 1, 3);
		// A count of -1 loops forever.
		endless.setFrame(-1, (byte) 0);
		int[] out = new int[8];
		endless.readSamples(out, 0, 8);
		// At the loop end 3 it goes back to index 1: 10, 20, 30, 20, 30, and so on.
		assertArrayEquals(new int[] {2560, 5120, 7680, 5120, 7680, 5120, 7680, 5120}, out);

		ByteView twice = (ByteView) voice(false, 256, 64, 8192, 1, 3);
		twice.setFrame(2, (byte) 0);
		int[] counted = new int[10];
		twice.readSamples(counted, 0, 10);
		// The span plays once and repeats twice, then runs on to 40 and stops.
		assertArrayEquals(new int[] {2560, 5120, 7680, 5120, 7680, 5120, 7680, 10240, 0, 0}, counted);
	}
}
