package unnamed;

/**
 * One outgoing packet: a CachedNode whose data buffer holds the opcode byte and then the body. The
 * callers reach the same body buffer under three names, data, buffer and body; PacketFactory.create
 * sets all three to one buffer, so a write through any of them lands in the same bytes.
 */
public class Packet extends CachedNode {
	public ByteBuffer3 buffer;

	public ByteBuffer3 body;

	/**
	 * Sets nothing; buffer and body stay null unless PacketFactory or a caller fills them.
	 */
	Packet() {
	}
}
