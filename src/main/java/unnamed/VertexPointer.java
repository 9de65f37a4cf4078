package unnamed;

/**
 * One vertex attribute inside a GlBuffer: components values of a GL type (5126 GL_FLOAT, 5121
 * GL_UNSIGNED_BYTE) at offset bytes into each vertex. The stride is the array's.
 */
public class VertexPointer {

	final GlBuffer array;
	final int type;
	final int components;
	final int offset;

	/**
	 * offset counts bytes from the start of each vertex. The step between vertices is the stride
	 * of array.
	 */
	VertexPointer(GlBuffer array, int type, int components, int offset) {
		this.array = array;
		this.type = type;
		this.components = components;
		this.offset = offset;
	}
}
