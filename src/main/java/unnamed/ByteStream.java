package unnamed;

/**
 * The same byte buffer as {@link Buffer}, under the name some callers use.
 */
public class ByteStream extends Buffer {

	public ByteStream(byte[] data) {
		super(data);
	}

	public ByteStream(int size) {
		super(size);
	}
}
