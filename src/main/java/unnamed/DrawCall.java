package unnamed;

/**
 * One queued indexed draw of the hardware terrain: the texture to draw with, the range of vertex
 * indices the triangles use (minIndex and indexRange vertices), and the triangles themselves
 * (count triangles from offset in the bound index buffer). The subclass issues it in submit.
 */
public abstract class DrawCall {

	MapTile2 texture;
	/**
	 * The triangles use vertices minIndex to minIndex + indexRange − 1; with minIndex 10 and
	 * indexRange 4, that is vertices 10 to 13.
	 */
	int minIndex;
	int indexRange;
	int offset;
	int count;

	/**
	 * Draws the triangles described by the fields with the given pass of the subclass's shader.
	 */
	abstract void submit(int pass);
}
