package unnamed;

/**
 * What a forwarded server event is about: the world (FORWARD_EVENT) or the client state
 * (FORWARD_STATE_EVENT). OutgoingMessage tags each ClientEvent with one of the two.
 */
public class EventKind {

	public static final EventKind WORLD = new EventKind(0);
	public static final EventKind STATE = new EventKind(1);

	final int id;

	/**
	 * The constructor is package-private, so other packages cannot add kinds; id tells the two
	 * apart.
	 */
	EventKind(int id) {
		this.id = id;
	}
}
