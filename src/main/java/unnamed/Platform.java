package unnamed;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

/**
 * The host's cursor control: shows a sprite as the mouse cursor over the game canvas, or puts the
 * system cursor back. Done with the AWT's own custom cursors.
 */
public class Platform {

	/** The cursor control MapRegionLoader.updateCursor uses. */
	static final Platform cursorControl = new Platform();

	/**
	 * Shows pixels (0xAARRGGBB, width x height, row by row) as the cursor over component, with its
	 * hot spot at hotSpot; null pixels give the component the system cursor again.
	 */
	void setcustomcursor(Component component, int[] pixels, int width, int height, Point hotSpot) {
		if (pixels == null) {
			component.setCursor(null);
			return;
		}

		// width and height must be positive and pixels hold at least width * height values, or
		// BufferedImage and setRGB throw.
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, width, height, pixels, 0, width);
		// AWT throws IndexOutOfBoundsException if hotSpot lies outside the cursor image.
		Cursor cursor = Toolkit.getDefaultToolkit().createCustomCursor(image, hotSpot, "");
		component.setCursor(cursor);
	}
}
