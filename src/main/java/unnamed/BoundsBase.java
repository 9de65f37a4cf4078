package unnamed;

/**
 * Node of the circular doubly linked rings kept by NodeDeque. A node whose previous is non-null
 * is linked; unlinking closes the ring around it and clears both links.
 */
public class BoundsBase {
	public BoundsBase next;
	public BoundsBase previous;

	/** Takes this node out of its ring; an unlinked node is left as it is. */
	public void unlink(int guard) {
		if (this.previous == null) {
			return;
		}
		// A linked node always has both links set, so next is not null here.
		this.previous.next = this.next;
		this.next.previous = this.previous;
		this.next = null;
		this.previous = null;
	}
}
