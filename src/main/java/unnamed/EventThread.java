package unnamed;

/**
 * Hand-off to the event thread: while the event mode setting is 1, OutgoingMessage appends each
 * forwarded world or state event here instead of handling it on the game thread.
 */
public class EventThread {

	/** Forwarded events, oldest first. */
	static final NodeList queue = new NodeList();
}
