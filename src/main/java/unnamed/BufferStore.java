package unnamed;

/**
 * Source of one archive's data for its Archive: the parsed index and the raw bytes of each group,
 * with the loading progress of a group and a way to drop a request that is no longer wanted.
 */
public abstract class BufferStore {

	/**
	 * The parsed index, or null while it is not available yet; the caller asks again later.
	 */
	public abstract ArchiveIndex loadIndex(int guard);

	/**
	 * The raw bytes of a group, or null while they are not available yet.
	 */
	public abstract byte[] fetch(int group, int guard);

	/**
	 * Loading progress of a group in percent.
	 */
	public abstract int getPercent(int group, int guard);

	/**
	 * Drops whatever is held or requested for the group.
	 */
	public abstract void release(int group, int guard);
}
