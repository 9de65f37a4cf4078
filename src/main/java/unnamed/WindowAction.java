package unnamed;

import java.awt.Frame;

/**
 * Window state shared by the panel and menu code: the full screen frame while one is open, and the
 * menu request picked as the pending target.
 */
public class WindowAction {
	/** The full screen frame; null while the client is windowed. */
	public static Frame frame;
	/** The menu request chosen for the next click; null when none is pending. */
	public static PacketRequest pendingTarget;
}
