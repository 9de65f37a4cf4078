package unnamed;

/**
 * A device vertex layout: for each vertex stream, the component kinds it holds in order. The
 * subclass owns the native object and frees it through release, dispose or destroy.
 */
public abstract class VertexLayout {

	/**
	 * One packed component list per stream, indexed by stream number.
	 */
	final PackedNibbles[] streams;

	/**
	 * The caller's array is stored without copying, and stream numbers index it directly.
	 */
	VertexLayout(PackedNibbles[] streams) {
		this.streams = streams;
	}

	public abstract void release();

	public abstract void dispose();

	public abstract void destroy();
}
