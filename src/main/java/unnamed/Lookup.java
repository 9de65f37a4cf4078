package unnamed;

/**
 * Which kind of region rebuild an Engine carries: the plain rebuild (MAP_REBUILD) or the other
 * rebuild packet. LoginHandler picks one from the packet that carried the rebuild.
 */
public class Lookup {

	/**
	 * Compared by identity; id only tells the two kinds apart.
	 */
	public static final Lookup standard = new Lookup(0);
	public static final Lookup alternate = new Lookup(1);

	final int id;

	Lookup(int id) {
		this.id = id;
	}

	/**
	 * Empties the session's friend and ignore lists (their counts; encoded 0 is 0), with the other
	 * session lists the two session resets clear (judgement). The
	 * guard is not read.
	 */
	static void reset(int guard) {
		// Both counts are stored encoded, but encoded 0 is 0, so no key is needed.
		client.friendCount = 0;
		client.entryCount = 0;
	}
}
