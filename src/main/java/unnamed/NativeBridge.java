package unnamed;

/**
 * The client's link to the software 3D library (sw3d) for the native objects that its classes
 * hold under their nativeid field (World, its surfaces, models, glyph and visibility layers).
 * The library reads and clears nativeid itself, so a second release of the same owner finds 0
 * and its caller skips the call. Owners dropped without a release are freed from their
 * finalizers; the library keeps those frees until purge, which World runs right after a
 * collection and which the daemon of ObjectEntry.startDaemon runs in the background.
 */
public class NativeBridge {

	/** The bridge the daemon serves; set once by ObjectEntry.startDaemon. */
	static NativeBridge instance;

	/** Time the daemon waits between two purges, in milliseconds. */
	static final long PURGE_INTERVAL = 1000L;

	/**
	 * True when the sw3d library is loaded. Throws when no library loader has been set up yet,
	 * which ObjectEntry.startDaemon takes as unavailable.
	 */
	static boolean available() {
		// Whatever getSharedInstance throws reaches the caller unchanged, and
		// ObjectEntry.startDaemon treats it as unavailable.
		return TileGroup.getSharedInstance(-2049411303).isAvailable("sw3d", (byte) -1);
	}

	/** Sets up the library's side before the first native object is made. */
	static void initialize(byte guard) {
		// Must run before the first native object is made; guard is not used.
		init();
	}

	/** Frees the native object of a model, layer, rasterizer or renderer and clears its nativeid. */
	static void release(Object owner, int guard) {
		// owner goes to the library as is, and its nativeid decides what is freed.
		free(owner);
	}

	/** Frees the native object behind a canvas surface and clears its nativeid. */
	static void releaseSurface(CanvasSurface surface, int guard) {
		free(surface);
	}

	/** Frees the native object of a native renderer and clears its nativeid. */
	static void releaseHandle(NativeRenderer renderer, int guard) {
		free(renderer);
	}

	/** Frees the native object of the world and clears its nativeid. */
	static void destroy(World world, int guard) {
		free(world);
	}

	/** Frees the native objects whose owners were finalized since the last purge. */
	static void purge(int guard) {
		// Runs both from World after a collection and from the daemon thread.
		flushFreed();
	}

	/** Tears the library's side down; World calls it last when it is disposed. */
	static void shutdown(int guard) {
		// Must come last, since no native object may be made or freed after it.
		exit();
	}

	/**
	 * A call before the sw3d library is loaded throws UnsatisfiedLinkError.
	 */
	private static native void init();

	private static native void free(Object owner);

	private static native void flushFreed();

	private static native void exit();
}
