package unnamed;

/**
 * One drawing context of the sw3d renderer (World). World keeps contextCount of them and sends
 * each model, batch and sprite call to the context whose thread is the caller, so several threads
 * can draw at once, each on its own scratch buffers. The drawing itself is native; the Java side
 * keeps the owning renderer, the buffer sizes the native side allocates from, the thread the
 * context is bound to and the matrix bank models load their transform into.
 */
public class RecolorContext {
	final World renderer;
	/** Entries of the native vertex buffer, World.bufferCapacity when the context was made. */
	final int capacity;
	/** Entries of the native index buffer, World.bufferSize when the context was made. */
	final int size;
	/**
	 * The thread that last activated this context; null until then, so World's lookups find no
	 * context for any thread before activate.
	 */
	Thread thread;
	/** Scratch matrix a model loads its transform into before handing it to native code. */
	final BufferBank bufferBank = new BufferBank();

	/**
	 * capacity and size are copied when the context is made. A later change to
	 * World.bufferCapacity or bufferSize does not resize an existing context.
	 */
	RecolorContext(World renderer, int capacity, int size) {
		this.renderer = renderer;
		this.capacity = capacity;
		this.size = size;
	}

	/**
	 * Binds this context to the calling thread: from now on World hands this thread's calls to it.
	 * A context serves one thread at a time, the one that activated it last.
	 */
	void activate() {
		this.thread = Thread.currentThread();
	}

	/**
	 * World routes by the calling thread, so these native calls belong on the thread that last
	 * called activate. Each context has its own bufferBank, so threads drawing at once never share
	 * a transform matrix.
	 */
	native void submit(Model3 model, int[] data, Vector3 transform);

	native void writeViewport(Model3 model, Vector3 transform, int[] result, int shadowColour);

	native boolean testVisibility(Model3 model, int x, int y, Vector3 transform, boolean exact);

	native void copyPixels(Model3 model, RenderBase2 source, int mode, int value, int pixelSize, boolean format);

	native RenderBase2 createLayer(Model3 model, byte type, int flags, boolean share);

	native void drawBatch(World renderer, int[] vertices, int[] textures, int[] colours, short[] flags, int count);

	native void drawSprite(World renderer, int x, int y, int z, int width, int height, int colour, int mode);
}
