package unnamed;

/**
 * One attribute of a vertex in a hardware vertex format: position (three floats), normal (three
 * floats), a packed colour, or one pair of texture coordinates. size is its size in bytes.
 */
public class VertexAttrib {

	/**
	 * Sizes are in bytes: three 4-byte floats give 12, a packed int colour 4, two floats 8.
	 */
	public static final VertexAttrib POSITION = new VertexAttrib(12);
	public static final VertexAttrib NORMAL = new VertexAttrib(12);
	public static final VertexAttrib COLOR = new VertexAttrib(4);
	public static final VertexAttrib TEXCOORD = new VertexAttrib(8);

	public final int size;

	VertexAttrib(int size) {
		this.size = size;
	}
}
