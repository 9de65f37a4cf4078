package unnamed;

/**
 * One decoded resource of a ResourceIndex together with the metrics it was decoded with. The
 * renderer is null for entries loaded without metrics.
 */
public class ResourceEntry {

	Object value;

	SpriteFactory renderer;

	/**
	 * Keeps both references as given; neither is checked for null here.
	 */
	ResourceEntry(Object value, SpriteFactory renderer) {
		this.value = value;
		this.renderer = renderer;
	}
}
