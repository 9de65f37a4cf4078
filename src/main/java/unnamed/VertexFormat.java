package unnamed;

/**
 * A vertex format of the hardware renderer: for each vertex stream, the attributes it holds in
 * order. The renderer's subclass builds the device object from the streams.
 */
public abstract class VertexFormat {

	/**
	 * One attribute set per stream, indexed by stream number.
	 */
	final AttribSet[] streams;

	/**
	 * This keeps the caller's array, not a copy, so changing it afterwards changes this format.
	 */
	VertexFormat(AttribSet[] streams) {
		this.streams = streams;
	}
}
