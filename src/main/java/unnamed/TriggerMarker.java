package unnamed;

/**
 * The cube map a toolkit builds from six face textures (CubeMapBuilder caches it); it has no
 * members of its own, the toolkit's cube map texture stands behind it.
 */
public interface TriggerMarker {}
