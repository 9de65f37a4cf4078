// Stand-in for the GL renderer's decoded texture image: the GL path can't start without a native GL context.
package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * An image file decoded for upload as a texture (Loader3.decodeImage/parseImage): its size and its
 * 0xAARRGGBB pixels, row by row. The file is read with ImageIO, as SpriteDecoder reads its
 * full-colour images; bytes no reader recognises throw, which Loader3 turns into null.
 */
final class ImageData {

	final int width;
	final int height;
	final int[] pixels;

	ImageData(byte[] data) throws IOException {
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
		if (image == null) {
			throw new IOException("no image reader for the data");
		}
		this.width = image.getWidth();
		this.height = image.getHeight();
		this.pixels = image.getRGB(0, 0, this.width, this.height, null, 0, this.width);
	}
}
