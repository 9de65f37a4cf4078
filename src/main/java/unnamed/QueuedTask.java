package unnamed;

/**
 * A task waiting in TaskQueue. Helpers.drainQueue takes the tasks out in order and runs each one
 * on the client thread.
 */
public abstract class QueuedTask {

	/**
	 * Does the task's work. The int is the callers' check value.
	 */
	abstract void run(int guard);
}
