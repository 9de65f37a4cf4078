package unnamed;

/**
 * The same byte buffer as {@link Buffer}, under the name the definition decoders use.
 */
public class InputBuffer extends Buffer {

	public InputBuffer(byte[] data) {
		super(data);
	}
}
