package unnamed;

/**
 * Holds the loader that GameLoader builds over the shared config archive and the path-node
 * archive. The loader of that (LoadMode, ClientConfig, Archive, Archive) shape that nothing else
 * builds is ResourceCache3, so this field is of that type.
 */
public class PathCaches {

	/**
	 * Null until GameLoader assigns it, as every static reference starts.
	 */
	public static ResourceCache3 pathCache;
}
