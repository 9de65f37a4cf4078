/*
 * Defines a task's start, stop, reset and close controls plus five status queries.
 */
package unnamed;

public interface Runnable2Task {

	void start();

	void stop();

	void reset();

	boolean isReady();

	boolean isPaused();

	boolean isActive();

	boolean isDone();

	boolean hasNext();

	void close();
	
}
