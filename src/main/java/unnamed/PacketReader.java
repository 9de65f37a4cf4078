package unnamed;

/**
 * The same byte buffer as {@link Buffer}, under the name the model and definition decoders use.
 */
public class PacketReader extends Buffer {

	public PacketReader(byte[] data) {
		super(data);
	}
}
