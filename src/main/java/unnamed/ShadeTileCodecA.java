/*
 * EnvelopeGenerator with fixed settings that produces a two-byte-per-cell array. Each cell stores
 * -1 in its first byte and a scaled alpha in its second.
 */
package unnamed;

public class ShadeTileCodecA extends EnvelopeGenerator {

	ShadeTileCodecA() {
		super(8, 5, 8, 8, 2, 0.1F, 0.55F, 3.0F);
	}

	byte[] allocatePixels(int image_ptr, int width, int height) {
		// Size is image_ptr*width*height*2. pixels must be allocated here before writeByte or
		// storeByte runs, or they hit a null array. An int product that overflows to a negative
		// value throws.
		this.pixels = new byte[image_ptr * width * height * 2];
		generate(image_ptr, width, height);
		return pixels;
	}

	@Override
	void writeByte(int index, byte value) {
		// two bytes per entry
		int i = index * 2;
		// For example, value -1 gives alpha 255, and 255*3>>5 is 23, so the cell becomes {-1, 23}.
		int alpha = value & 255;
		pixels[i++] = -1;
		pixels[i] = (byte) (alpha * 3 >> 5);
	}

	byte[] pixels;

	@Override
	void storeByte(int index, byte value) {
		// Same cell layout as writeByte.
		int i = index * 2;
		int alpha = value & 255;
		pixels[i++] = -1;
		pixels[i] = (byte) (alpha * 3 >> 5);
	}

	byte[] allocatePixelsAlt(int image_ptr, int width, int height) {
		// Same allocation and generate call as allocatePixels.
		this.pixels = new byte[image_ptr * width * height * 2];
		generate(image_ptr, width, height);
		return pixels;
	}
}
