package unnamed;

/**
 * A node of a circular doubly linked ring, such as a scene's particle list. A ring is walked from
 * its sentinel's next until the sentinel comes round again.
 */
public class LinkedNode {
	/**
	 * Each node knows both neighbours, so it can be unlinked without walking the ring.
	 */
	public LinkedNode next;
	public LinkedNode prev;
}
