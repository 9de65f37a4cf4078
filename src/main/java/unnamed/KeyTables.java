package unnamed;

/**
 * The keyboard translation table: indexed by a Java virtual key code (0..520), it gives the
 * client's own key number; 0 stands for a key the client does not use. SceneObject2.initKeyTable
 * fills in the punctuation keys that differ between keyboard layouts.
 */
public class KeyTables {

	/**
	 * Sized 521 so every virtual key code from 0 to 520 has a slot. A larger code throws
	 * ArrayIndexOutOfBoundsException. Slots left unfilled read 0, a key the client does not use.
	 */
	static int[] keyCodes = new int[521];

	static {
		// The keys that the console's input line (TextInput.processTextInput) names by what they
		// do: send, delete back and forward, cursor left, right, start and end, history up and
		// down, and C and V for Ctrl+C and Ctrl+V (judgement: the rest of the table is not in the
		// kept code).
		keyCodes[java.awt.event.KeyEvent.VK_ENTER] = 84;
		keyCodes[java.awt.event.KeyEvent.VK_BACK_SPACE] = 85;
		keyCodes[java.awt.event.KeyEvent.VK_DELETE] = 101;
		keyCodes[java.awt.event.KeyEvent.VK_LEFT] = 96;
		keyCodes[java.awt.event.KeyEvent.VK_RIGHT] = 97;
		keyCodes[java.awt.event.KeyEvent.VK_HOME] = 102;
		keyCodes[java.awt.event.KeyEvent.VK_END] = 103;
		keyCodes[java.awt.event.KeyEvent.VK_UP] = 104;
		keyCodes[java.awt.event.KeyEvent.VK_DOWN] = 105;
		keyCodes[java.awt.event.KeyEvent.VK_C] = 66;
		keyCodes[java.awt.event.KeyEvent.VK_V] = 67;
	}
}
