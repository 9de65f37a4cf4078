package unnamed;

import java.applet.Applet;

/**
 * A runtime failure carried up the call chain. context collects the tags of the methods it
 * passed through; cause is the original throwable. The statics describe the running client for
 * error reports: the applet whose code base takes them, the user and the build.
 */
public class ChainedException extends RuntimeException {
	public static Applet applet;
	public static String username;
	// Read as userId * -3500639853183540541L.
	public static long userId;
	// Read as revision * 2032403161 and subRevision * 604567867.
	public static int revision;
	public static int subRevision;
	String context;
	Throwable cause;

	/**
	 * The throwable is kept only in these fields; Throwable's own message and cause stay unset.
	 */
	ChainedException(Throwable cause, String context) {
		this.context = context;
		this.cause = cause;
	}
}
