package unnamed;

/**
 * A definition that CacheLoader reads from one file of its config group (ArchiveIds.current) and
 * keeps in its table by id. No reader of its values is in the kept code, so the layout of the file
 * is not known (judgement): the entry holds the file's bytes as they were served, and an id with
 * no file gets an empty entry, so that both are cached alike.
 */
public class CachedEntry {

	/**
	 * The loader whose table holds this entry.
	 */
	CacheLoader loader;

	/**
	 * The definition id, stored as id * -868611525 (read as id * -295026957).
	 */
	int id;

	/**
	 * The bytes of the definition's file from the read position on; null until decoded.
	 */
	byte[] data;

	/**
	 * Takes the rest of the file, from the buffer's read position to its end.
	 */
	void decode(Buffer buffer, int check) {
		// The position is stored encoded; multiplying by this key gives the byte offset.
		int start = buffer.position * 1993162403;
		// When the position is already at the end, the entry gets an empty array.
		byte[] bytes = new byte[buffer.data.length - start];
		buffer.readBytes(bytes, 0, bytes.length, check);
		this.data = bytes;
	}

	/**
	 * Runs after decode, or in its place when the group has no file for the id: such an entry is
	 * left with no bytes rather than none at all.
	 */
	void postDecode(byte check) {
		// Decoded or not, every entry ends with non-null data, so readers need no null check.
		if (this.data == null) {
			this.data = new byte[0];
		}
	}
}
