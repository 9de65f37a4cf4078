package unnamed;

/**
 * Surface captured from the renderer, kept while the requested size stays the same.
 */
public class ImageCache {

	/**
	 * Reused while the requested size stays the same; a new size needs a new capture.
	 */
	static RasterCanvas image;
}
