package unnamed;

/**
 * Told when the renderer releases its context, so that anything built on it can let go of its
 * resources.
 */
public interface Listener {

	/**
	 * Called when the context is released; anything built on the old context should be let go
	 * here.
	 */
	void onRelease();
}
