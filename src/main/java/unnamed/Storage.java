package unnamed;

/**
 * The client's own small data file beside the cache, written from offset 0 by
 * Opcodes.writeToStorage. Null while no such file is open, and every writer checks for that.
 */
public class Storage {

	public static BlockBuffer cacheFile;
}
