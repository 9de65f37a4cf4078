package unnamed;

/**
 * The same packet buffer as {@link BitReader}, under the name some callers use.
 */
public class ByteBuffer3 extends BitReader {

	/**
	 * Passes size straight to BitReader; this class adds no state.
	 */
	public ByteBuffer3(int size) {
		super(size);
	}
}
