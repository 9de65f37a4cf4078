package unnamed;

/**
 * The client's own small data file beside the cache, written from offset 0 by
 * Opcodes.writeToStorage. Null while no such file is open, and every writer checks for that.
 */
public class Storage {

	public static BlockBuffer cacheFile;

	/**
	 * Stores the time (unix seconds) for one index as a 4-byte big-endian record after the
	 * 24-byte head that Opcodes.writeToStorage writes (layout by judgement). Write failures are
	 * ignored like there. The guard is not read.
	 */
	static void updateIndex(int index, int unixTime, int guard) {
		if (cacheFile == null) {
			return;
		}
		// Big-endian: time 258 is written as the bytes 0, 0, 1, 2.
		byte[] record = { (byte) (unixTime >> 24), (byte) (unixTime >> 16), (byte) (unixTime >> 8), (byte) unixTime };
		try {
			// Index 0 writes at offset 24 and index 2 at offset 32. The long arithmetic keeps 4 *
			// index from overflowing int.
			cacheFile.seek(24L + 4L * index);
			cacheFile.writeSafe(record, 0, 4, -130030721);
		} catch (Exception ignored) {
			// write failures are ignored
		}
	}
}
