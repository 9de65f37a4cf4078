package unnamed;

/**
 * The same byte buffer as {@link Buffer}, under the name some callers use.
 */
public class ByteBuffer extends Buffer {

	/**
	 * Both constructors pass straight to Buffer; this class adds nothing.
	 */
	public ByteBuffer(byte[] data) {
		super(data);
	}

	public ByteBuffer(int size) {
		super(size);
	}
}
