package unnamed;

import java.util.Iterator;

/**
 * Values kept in arrival order in a growing array of slots, walked front to back by Cache2. Every
 * change counts up modCount so that a walk begun before it fails fast.
 */
public class ElementQueue implements Iterable {

	ObjectHolder[] nodes;
	int size;
	int modCount;

	ElementQueue(int capacity) {
		// At least one slot, so doubling still grows the array from a requested capacity of 0.
		this.nodes = new ObjectHolder[Math.max(1, capacity)];
	}

	/** Appends value at the back, doubling the array when it is full. */
	void add(Object value) {
		int count = -556278333 * this.size;
		if (count == this.nodes.length) {
			// For example, 4 full slots become 8.
			ObjectHolder[] grown = new ObjectHolder[count * 2];
			System.arraycopy(this.nodes, 0, grown, 0, count);
			this.nodes = grown;
		}
		this.nodes[count] = new ObjectHolder(value, count);
		this.size = (count + 1) * 1647180523;
		// Counted up after every add, so a Cache2 walk begun earlier can see that the queue
		// changed.
		this.modCount = (1958834483 * this.modCount + 1) * 606597627;
	}

	@Override
	public Iterator iterator() {
		return new Cache2(this);
	}
}
