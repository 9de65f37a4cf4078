package unnamed;

/**
 * A block of memory that the software renderer hands out where the hardware toolkits reserve a
 * native heap (RenderContext.getLayer): the software pipeline keeps its vertex and index data in
 * ordinary Java arrays, so the block is a byte array of the asked size.
 */
public class SoftwareHeap extends ClientUtil {
	final byte[] data;

	SoftwareHeap(int size) {
		// A negative size throws NegativeArraySizeException; the new array starts as all zeros.
		this.data = new byte[size];
	}
}
