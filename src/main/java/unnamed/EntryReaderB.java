package unnamed;

/**
 * Reads the base fields that every shape entry starts with: the same layout as
 * ShapeEntry.readSpawnEntry (shape, type, offsets, size, rotation, flags and extra data).
 */
public class EntryReaderB {

	/** Set once the login screen's sprites and mixer have been reset and the assets checked. */
	static boolean ready;

	static ShapeEntry read(Buffer buffer, int guard) {
		return ShapeEntry.readSpawnEntry(buffer);
	}

	/**
	 * Same layout as read, so both return identical entries for the same bytes.
	 */
	static ShapeEntry readBase(Buffer buffer, int guard) {
		return ShapeEntry.readSpawnEntry(buffer);
	}
}
