package unnamed;

/**
 * A world or state packet handed on for later handling: its kind and a copy of its body, taken
 * because the packet buffer is overwritten by the next packet.
 */
public class ClientEvent extends AudioSource {

	final EventKind kind;

	/**
	 * The event owns this copy, so the next packet read into the shared buffer leaves it intact.
	 */
	final Buffer data;

	ClientEvent(EventKind kind, Buffer data) {
		this.kind = kind;
		this.data = data;
	}
}
