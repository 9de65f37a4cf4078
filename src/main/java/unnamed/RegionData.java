package unnamed;

/**
 * The extra bytes that follow the region keys in a region rebuild packet: a copy of that many
 * bytes, taken by OutgoingMessage before it skips them in the packet body.
 */
public class RegionData {
	/**
	 * Null after Regions.clear until the next rebuild packet sets it.
	 */
	static Buffer buffer;
}
