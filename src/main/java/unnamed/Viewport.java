package unnamed;

/**
 * A per-thread drawing context of the native software toolkit (World): the sw3d library keeps
 * the thread's scratch buffers of the given size behind nativeid. World registers every one it
 * makes, invalidates them when a setting changes and disposes them on teardown. The native
 * objects that draw (surfaces, fog, terrain, glyph layers) are bound to the context current when
 * they are made.
 */
public class Viewport extends ClientUtil {

	/** Handle owned by the native side; zero once released. */
	long nativeid;

	/** The toolkit this context belongs to. */
	final World world;

	/** Makes the native context with scratch buffers of size entries. */
	Viewport(World world, int size) {
		this.world = world;
		// The native side is made in the constructor, so every Viewport has its context from the
		// start.
		this.create(world, size);
	}

	native void create(World world, int size);

	/**
	 * Drops what the context has cached for the old settings; it is rebuilt on next use. Called
	 * after World applies a new setting.
	 */
	native void invalidate();

	/** Frees the native context; a second call finds nativeid cleared and does nothing. */
	void dispose() {
		// The zero check stops a repeated dispose, or a dispose followed by finalize, from freeing
		// the context twice.
		if (this.nativeid != 0L) {
			NativeBridge.release(this, -1468743129);
		}
	}

	/** Frees the native context if dispose was never called. */
	@Override
	protected void finalize() {
		// This runs on the collector's thread, and it frees only a context that was never
		// disposed.
		if (this.nativeid != 0L) {
			NativeBridge.release(this, -975443887);
		}
	}
}
