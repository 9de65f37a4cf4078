package unnamed;

import java.util.Iterator;

/**
 * Walks a Dispatcher queue from its oldest node along previous, the same order as the queue's
 * own cursor walk. At the head it returns null and drops the cursor.
 */
public class QueueIterator implements Iterator {
	Dispatcher queue;
	ModelEntry cursor;

	public QueueIterator(Dispatcher queue) {
		this.queue = queue;
		// On an empty queue head.previous is head itself, so hasNext is false from the start.
		this.cursor = queue.head.previous;
	}

	/**
	 * Restarts the walk and returns the oldest node, or null when the queue is empty.
	 */
	public ModelEntry head(int guard) {
		this.cursor = this.queue.head.previous;
		return (ModelEntry) next();
	}

	@Override
	public boolean hasNext() {
		return this.queue.head != this.cursor;
	}

	@Override
	public Object next() {
		ModelEntry node = this.cursor;
		// Reaching the head ends the walk: null is returned and the cursor is dropped. head()
		// starts the walk again.
		if (node == this.queue.head) {
			node = null;
			this.cursor = null;
		} else {
			this.cursor = node.previous;
		}
		return node;
	}
}
