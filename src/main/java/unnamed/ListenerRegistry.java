package unnamed;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * The listeners a renderer tells when it releases its context. They are held weakly, so a
 * listener that nothing else refers to is dropped without having to unregister; the registry
 * only maps each listener to the marker it was registered with.
 */
public class ListenerRegistry {

	/**
	 * Weak keys: a listener nothing else holds drops out on its own. The value is only the marker.
	 */
	final WeakHashMap<Object, Object> entries = new WeakHashMap<Object, Object>();

	/** Adds the listener under the marker; registering it again only replaces the marker. */
	synchronized void register(Object listener, Object marker, int guard) {
		this.entries.put(listener, marker);
	}

	/**
	 * Removing a listener that is not registered does nothing. guard is not read.
	 */
	synchronized void unregister(Object listener, int guard) {
		this.entries.remove(listener);
	}

	/**
	 * The listeners registered now, in a list of their own, so a listener may unregister itself
	 * while the caller walks the list.
	 */
	synchronized ArrayList snapshot(byte guard) {
		// The copy is taken under the lock, so it never sees a register or unregister half done.
		return new ArrayList<Object>(this.entries.keySet());
	}
}
