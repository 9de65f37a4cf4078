package unnamed;

/**
 * A region rebuild handed to the session after a login or rebuild packet: which kind of rebuild
 * it is, and the rest of the packet that followed the player update.
 */
public class Engine {

	final Lookup type;

	final Buffer payload;

	public Engine(Lookup type, Buffer payload) {
		this.type = type;
		this.payload = payload;
	}
}
