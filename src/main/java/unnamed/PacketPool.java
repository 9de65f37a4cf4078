package unnamed;

/**
 * The pool of released packet nodes that CachedNode keeps for reuse (CachedNode.pool/poolSize).
 * The logout empties it so no buffer of the old session is handed out again. counter is the
 * session's count that the logout zeroes beside the input counters.
 */
public class PacketPool {
	static int counter;

	static void reset(int guard) {
		// Nulling every slot, not just poolSize, lets the old session's nodes and buffers be
		// garbage collected.
		for (int i = 0; i < CachedNode.pool.length; i++) {
			CachedNode.pool[i] = null;
		}
		CachedNode.poolSize = 0;
	}
}
