package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;

/**
 * The system clipboard that the console (TextInput, Ctrl+C and Ctrl+V) and the clipboard script
 * op (ResourceLoader.readClipboard) copy to and read from. It is null where the toolkit refuses
 * access, as an untrusted applet's does; every user checks for null and then does nothing.
 */
public class IntCache {

	/**
	 * Opened once when the class loads; a null here stays null for the session.
	 */
	static Clipboard clipboard = openSystemClipboard();

	static Clipboard openSystemClipboard() {
		try {
			return Toolkit.getDefaultToolkit().getSystemClipboard();
		} catch (Exception e) {
			// HeadlessException or SecurityException: copy and paste stay unavailable.
			return null;
		}
	}
}
