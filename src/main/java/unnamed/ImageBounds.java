package unnamed;

/**
 * Size and placement of an image: its full width and height, the clipped area that holds pixels
 * and the viewport it is drawn through.
 */
public interface ImageBounds {
	/**
	 * The full width; the clip values cover only the part that holds pixels.
	 */
	int getWidth();

	int getClipWidth();

	int getClipHeight();

	int getViewportWidth();

	int getViewportHeight();

	int getClipX();

	int getClipY();
}
