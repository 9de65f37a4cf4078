package unnamed;

/**
 * The base of the definitions that are decoded from a cache file and then kept in a
 * ModelEntry-keyed cache (ImageLayerSet, InputRegion, ResourceIndex2, TileData): each is an entry
 * of that cache, so a loader can put it in and take it out by its id.
 */
public abstract class BaseComponent extends ModelEntry {
}
