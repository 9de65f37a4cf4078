package unnamed;

/**
 * The same byte buffer as {@link Buffer}, under the name some callers use.
 */
public class DataBuffer extends Buffer {

	public DataBuffer(byte[] data) {
		super(data);
	}

	public DataBuffer(int size) {
		super(size);
	}
}
