/*
 * Each test builds a sprite frame, either GlyphData from palette indices with an optional alpha
 * byte per texel or PixelSprite from ARGB ints, applies one step such as padding, turning, tinting
 * or mirroring, and compares the ARGB ints getPixels(false) returns. Expected values are written
 * out in full, so each case can be traced by hand from the inputs.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/**
 * Decoded sprite frames: palette indices (0 transparent) with an optional alpha plane, placed in
 * the file's common box by their four offsets, and turned, mirrored or tinted before use.
 */
class SpriteFrameTest {

	/**
	 * Every frame() call shares this one array, so the tint test can check that tinting one frame
	 * leaves the colours seen by the other frames unchanged.
	 */
	static final int[] PALETTE = { 0, 0x112233, 0xf0f0f0 };

	/**
	 * A null alpha gives fully opaque texels, as the 0xff alpha bytes in the first test's expected
	 * pixels show.
	 */
	static GlyphData frame(int width, int height, int[] indices, byte[] alpha) {
		GlyphData frame = new GlyphData();
		frame.width = width;
		frame.height = height;
		frame.palette = PALETTE;
		frame.pixels = new byte[indices.length];
		for (int i = 0; i < indices.length; i++) {
			frame.pixels[i] = (byte) indices[i];
		}
		frame.alpha = alpha;
		return frame;
	}

	@Test
	void aFrameIsPaddedOutToItsBoxWithTransparentTexels() {
		GlyphData frame = frame(2, 1, new int[] { 1, 2 }, null);
		frame.offsetX = 1;
		frame.offsetBottom = 1;
		// Worked numbers: a width of 2 plus offsetX 1 gives 3 columns, and a height of 1 plus
		// offsetBottom 1 gives 2 rows. Row 0 becomes one transparent texel followed by colours 1
		// and 2, row 1 is all transparent, and the left offset reads as 0 afterwards.
		frame.prepare();
		assertEquals(3, frame.getWidth());
		assertEquals(2, frame.getHeight());
		assertEquals(0, frame.getOffsetX());
		assertArrayEquals(new int[] { 0, 0xff112233, 0xfff0f0f0, 0, 0, 0 }, frame.getPixels(false));
	}

	@Test
	void aQuarterTurnPutsTheLeftSideOnTopAndCarriesTheAlpha() {
		// A row [1 2] with a left offset of 3 becomes a column with 1 on top, 3 above it.
		GlyphData frame = frame(2, 1, new int[] { 1, 2 }, new byte[] { (byte) 0x80, 0x40 });
		frame.offsetX = 3;
		frame.markEnd();
		assertEquals(1, frame.getWidth());
		assertEquals(2, frame.getHeight());
		// The old left offset of 3 moves to the top.
		assertEquals(3, frame.getOffsetY());
		assertEquals(0, frame.getOffsetX());
		// Each texel's alpha byte replaces the colour's top byte, so 0x80 with 0x112233 gives
		// 0x80112233.
		assertArrayEquals(new int[] { 0x80112233, 0x40f0f0f0 }, frame.getPixels(false));
	}

	@Test
	void aTintIsClampedAndLeavesTheOtherFramesOfTheFileAlone() {
		GlyphData tinted = frame(1, 1, new int[] { 2 }, null);
		GlyphData other = frame(1, 1, new int[] { 2 }, null);
		// Worked numbers on 0xf0f0f0: 0xf0 + 0x20 = 0x110 clamps to 0xff, 0xf0 - 0x20 = 0xd0, and
		// 0xf0 + 0x0f = 0xff, which gives 0xffffd0ff.
		tinted.writeRange(0x20, -0x20, 0x0f);
		assertArrayEquals(new int[] { 0xffffd0ff }, tinted.getPixels(false));
		assertArrayEquals(new int[] { 0xfff0f0f0 }, other.getPixels(false));
		// The transparent entry stays 0 after tinting.
		assertEquals(0, tinted.palette[0]);
	}

	@Test
	void anImageFileFrameKeepsOneColourPerPixel() throws Exception {
		BufferedImage image = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, 0xff112233);
		image.setRGB(1, 0, 0x80f0f0f0);
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		// Format byte 1 (an image file), the image, then the frame count 65535 of the extended layout.
		file.write(1);
		ImageIO.write(image, "png", file);
		file.write(new byte[] { -1, -1 });
		PixelSprite sprite = (PixelSprite) SpriteDecoder.decodeSpriteSheet(file.toByteArray())[0];
		// The second pixel keeps its own 0x80 alpha instead of taking the image's first alpha.
		assertArrayEquals(new int[] { 0xff112233, 0x80f0f0f0 }, sprite.getPixels(false));
	}

	@Test
	void aRawColourFrameMirrorsItsOwnPixels() {
		PixelSprite sprite = new PixelSprite(3, 1, new int[] { 0xff000001, 0xff000002, 0x80000003 });
		sprite.offsetX = 2;
		// Mirroring reverses the row, and the left offset of 2 becomes the trim on the right.
		sprite.rewind();
		assertArrayEquals(new int[] { 0x80000003, 0xff000002, 0xff000001 }, sprite.getPixels(false));
		assertEquals(2, sprite.getTrimRight());
	}
}
