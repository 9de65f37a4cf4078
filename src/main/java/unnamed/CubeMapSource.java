package unnamed;

/**
 * Something that yields a cube map built from six face textures (CubeMapBuilder). Both build
 * methods return the cube map, or null while a face is not loaded yet, so a later call retries.
 */
public abstract class CubeMapSource {

    abstract TriggerMarker buildCubeMap();

    /**
     * Same contract as buildCubeMap: null while any face is still loading.
     */
    abstract TriggerMarker buildCubeMapAlt();
}
