package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Procedural textures: gradient noise written slice by slice, and the sinks that sum the octaves
 * of each pixel in 12-bit fixed point and write one byte per pixel.
 */
class NoiseTextureTest {

	@Test
	void noiseSlicesRepeatAfterTheDepthInCells() {
		// 8x8 pixels, 4 cells along each axis, 4 slices of depth: slice 4 starts the next tile.
		PerlinNoise noise = new PerlinNoise(7);
		float[] first = new float[64];
		float[] next = new float[64];
		float[] again = new float[64];
		noise.drawTriangle(0, 8, 8, 4, 0.5f, 0.5f, 1f, 1f, first, 0);
		noise.drawTriangle(1, 8, 8, 4, 0.5f, 0.5f, 1f, 1f, next, 0);
		noise.drawTriangle(4, 8, 8, 4, 0.5f, 0.5f, 1f, 1f, again, 0);
		assertArrayEquals(first, again);
		// Neighbouring slices differ, so slices 0 and 4 match through the period and not through a
		// constant output.
		assertFalse(Arrays.equals(first, next));
	}

	@Test
	void atLatticePointsNoiseIsTheCornerGradientAlongTheDiagonal() {
		// With one pixel per cell every fraction is 0, so only one corner counts, with offset
		// (1, 1, 1): a gradient of +-1/3 per axis gives +-1 or +-1/3, scaled by the output factor.
		PerlinNoise noise = new PerlinNoise(3);
		float[] out = new float[18];
		noise.drawTriangle(2, 4, 4, 4, 1f, 1f, 1f, 2f, out, 2);
		// Writing starts at offset 2: 2 + 4 * 4 = 18 values, and the first two stay 0.
		assertEquals(0f, out[0]);
		assertEquals(0f, out[1]);
		for (int i = 2; i < out.length; i++) {
			float v = Math.abs(out[i]);
			assertTrue(Math.abs(v - 2f) < 1e-5f || Math.abs(v - 2f / 3) < 1e-5f, "value " + out[i]);
		}
	}

	@Test
	void ridgedEnvelopeWeighsEachOctaveByThePreviousOne() {
		// target 1.0, attack 2.0, decay -1: each later octave counts half the one before.
		EnvelopeGenerator gen = new EnvelopeGenerator(0, 2, 1, 2, 1, -1f, 1f, 2f);
		// One byte per flushed sample; resetState comes before the first octave is fed.
		gen.buffer = new byte[2];
		gen.resetState();
		// Octave 0: (1 - 0.25)^2 = 0.5625 -> 2304. Octave 1: gain 2304 * 2 clamps to 1.0,
		// (1 - |-0.5|)^2 = 1024, halved: 512. 2816 >> 4 = 176.
		gen.feedLow(0, 1024);
		gen.feedLow(1, -2048);
		gen.flushSample();
		// A first octave at the target leaves no gain for the next one.
		gen.feedLow(0, 4096);
		gen.feedLow(1, 0);
		gen.flushSample();
		assertEquals(176, gen.buffer[0] & 0xff);
		// Zero gain for octave 1, and octave 0 at the target adds 0 itself.
		assertEquals(0, gen.buffer[1]);
	}

	@Test
	void octaveSumIsWeightedByPowersOfTheRatioAndClampedToAByte() {
		byte[] written = new byte[2];
		// The override catches each byte in place of the normal sink.
		SampleAccumulator sum = new SampleAccumulator(0, 3, 1, 2, 1, 0.5f) {
			@Override
			void appendSample(int index, byte value) {
				written[index] = value;
			}
		};
		sum.resetState();
		// 1000 * 1 - 3000 * 0.5 + 400 * 0.25 = -400, whose magnitude 400 >> 4 is 25.
		sum.feedLow(0, 1000);
		sum.feedLow(1, -3000);
		sum.feedLow(2, 400);
		sum.flushSample();
		sum.feedLow(0, 5000);
		sum.flushSample();
		assertEquals(25, written[0]);
		// 5000 >> 4 = 312, clamped to 255.
		assertEquals(255, written[1] & 0xff);
	}
}
