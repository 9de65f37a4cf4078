package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Floor underlay definitions (HslColor) as the definition cache decodes them: opcode 1 carries an
 * 0xRRGGBB colour, turned at once into the saturation, lightness, chroma and hue step the map
 * blends neighbouring tiles with.
 */
class UnderlayColourTest {

	/**
	 * Values are cast to byte, so 0xff is stored as -1.
	 */
	static HslColor decode(int... bytes) {
		byte[] data = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			data[i] = (byte) bytes[i];
		}
		HslColor underlay = new HslColor();
		Buffer buffer = new Buffer(data);
		underlay.decode(buffer, -2113924710);
		// Every byte must be consumed, including the closing 0.
		assertEquals(bytes.length, buffer.position * 1993162403, "the whole definition is read");
		return underlay;
	}

	/** saturation, lightness, chroma and hue step, decoded with the keys their readers use. */
	static int[] hsl(HslColor underlay) {
		return new int[] { underlay.saturation * -1373337667, underlay.lightness * 620855207,
				underlay.chroma * 106747627, underlay.hueStep * -922253215 };
	}

	@Test
	void theColourIsAFullRgbValueAndItsHueIsStepsOfItsChroma() {
		// Pure channels: half lightness, saturation clamped to 255, hue 0, 1/3 and 2/3 of chroma.
		assertEquals("[255, 127, 255, 0]", Arrays.toString(hsl(decode(1, 0xff, 0, 0, 0))));
		// With chroma 255, a third is 85 and two thirds is 170.
		assertEquals("[255, 127, 255, 85]", Arrays.toString(hsl(decode(1, 0, 0xff, 0, 0))));
		assertEquals("[255, 127, 255, 170]", Arrays.toString(hsl(decode(1, 0, 0, 0xff, 0))));
	}

	@Test
	void aGreyHasNoHueButKeepsAChromaOfOne() {
		// A grey has saturation 0 and no hue, but its chroma does not drop below 1.
		assertEquals("[0, 128, 1, 0]", Arrays.toString(hsl(decode(1, 0x80, 0x80, 0x80, 0))));
	}

	@Test
	void aLightColourTakesItsChromaFromTheDistanceToWhite() {
		// 0xff8080: lightness 0.748, saturation 0.984, chroma 512 * 0.984 * (1 - 0.748).
		int[] light = hsl(decode(1, 0xff, 0x80, 0x80, 0));
		// 0.748 * 256 gives 191, and 512 * 0.984 * 0.252 is about 127.
		assertEquals(191, light[1]);
		assertEquals(127, light[2]);
	}

	@Test
	void theOtherOpcodesSetTextureShadowAndFlagsAnd65535MeansNoTexture() {
		HslColor plain = new HslColor();
		// Opcode 2 with 0xffff leaves the texture as a fresh definition has it.
		HslColor unset = decode(2, 0xff, 0xff, 0);
		assertEquals(plain.rawValue, unset.rawValue);
		// Opcode 2 sets texture 7 and opcode 3 sets shadow 100, read back as 400. Opcodes 4 and 5
		// clear the two flags, and 0 ends.
		HslColor underlay = decode(2, 0, 7, 3, 0, 100, 4, 5, 0);
		assertEquals(7, underlay.rawValue * 774021531);
		assertEquals(400, underlay.shadow * -1599115687);
		assertFalse(underlay.enabled);
		assertFalse(underlay.visible);
		assertTrue(plain.enabled && plain.visible);
	}
}
