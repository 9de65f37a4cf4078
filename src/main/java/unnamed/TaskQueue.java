package unnamed;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Tasks handed over to the client thread, which runs them in Helpers.drainQueue. Every access
 * holds the lock of the pending queue, so a task submitted from another thread is never lost.
 */
public class TaskQueue {

	/**
	 * The queued tasks, oldest first. Also the lock for every access.
	 */
	static final Queue pending = new LinkedList();

	/**
	 * The queue that the client submits to.
	 */
	static final TaskQueue instance = new TaskQueue();

	/**
	 * Queues a task to run at the next drain, after the tasks already waiting.
	 */
	void submit(QueuedTask task, int guard) {
		// Locks on pending, the same lock every other access holds, so an add never overlaps a
		// removal.
		synchronized (pending) {
			// LinkedList keeps insertion order, so the oldest task comes out first.
			pending.add(task);
		}
	}
}
