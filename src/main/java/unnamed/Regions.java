package unnamed;

/**
 * The map regions of the last REGION_REBUILD: their keys (RegionKeys.keys) and the extra region
 * data (RegionData.buffer). A rebuild clears them before it reads the new ones, so nothing of
 * the old map is read with the new.
 */
public class Regions {
	static void clear(int guard) {
		// Both tables go null together, so old data is never paired with new keys.
		RegionKeys.keys = null;
		RegionData.buffer = null;
	}
}
