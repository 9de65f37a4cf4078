package unnamed;

/**
 * The same byte buffer as {@link Buffer}, under the name some callers use.
 */
public class ByteReader extends Buffer {

	public ByteReader(byte[] data) {
		super(data);
	}
}
