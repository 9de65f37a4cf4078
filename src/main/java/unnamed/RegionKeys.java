package unnamed;

/**
 * The map keys of the regions being built: four ints for each region, in the order the region
 * rebuild packet lists the regions. The packet replaces the whole table each time.
 */
public class RegionKeys {
	/**
	 * Null after Regions.clear. Otherwise one row of four keys per region.
	 */
	static int[][] keys;
}
