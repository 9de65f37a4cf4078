package unnamed;

/**
 * The status line the server sets (its own text, or the default status text in the client's
 * language when the body carries none); the icon shown with it is client.statusIcon.
 */
public class StatusText {
	/**
	 * Null until it is assigned.
	 */
	static String value;
}
