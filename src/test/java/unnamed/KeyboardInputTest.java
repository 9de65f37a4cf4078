package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Keys reach the game through the keyboard handle the client puts on its canvas
 * (PlatformUtils.createPlatformHandle into ArrayMask.cache): presses are queued on the AWT thread
 * and client.pollInput turns them into the tick's key events; held keys answer hasFlag.
 */
class KeyboardInputTest {

	static final int COMMA = 71; // the client's key number of VK_COMMA (SceneObject2.initKeyTable)

	Canvas canvas;

	@BeforeEach
	void attach() {
		canvas = new Canvas();
		// The handle registers itself as a listener on the canvas, and key() reaches it only
		// through canvas.getKeyListeners().
		ArrayMask.cache = PlatformUtils.createPlatformHandle(canvas, 0);
		CacheGroup.renderer = SceneObject2.createRenderer(canvas, false, 0);
	}

	/**
	 * Delivers the event on the test thread by calling each listener directly; any id other than
	 * KEY_PRESSED goes to keyReleased.
	 */
	void key(int id, int code, char c, int modifiers) {
		KeyEvent event = new KeyEvent(canvas, id, 0L, modifiers, code, c);
		for (KeyListener listener : canvas.getKeyListeners()) {
			if (id == KeyEvent.KEY_PRESSED) {
				listener.keyPressed(event);
			} else {
				listener.keyReleased(event);
			}
		}
	}

	@Test
	void pressesBecomeTheNextTicksKeyEventsInOrderAndOnlyOnce() {
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_COMMA, '<', InputEvent.SHIFT_DOWN_MASK);
		// A key without a client number still types its character.
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_A, 'a', 0);
		// Neither a number nor a character: nothing for the game.
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_F24, KeyEvent.CHAR_UNDEFINED, 0);

		client.pollInput(false);
		// Three presses give two events, because the F24 press has neither a key number nor a
		// character and is dropped.
		assertEquals(2, client.evCount * 618163011);
		assertEquals(COMMA, client.evList[0].readNextInt());
		assertEquals('<', client.evList[0].readChar());
		assertEquals(ScriptEntryNb.SHIFT, client.evList[0].readCount());
		// A key that has no client number is reported as 0.
		assertEquals(0, client.evList[1].readNextInt());
		assertEquals('a', client.evList[1].readChar());

		// No key has been pressed since the last poll, so this poll yields nothing: each press is
		// reported exactly once.
		client.pollInput(false);
		assertEquals(0, client.evCount * 618163011);
	}

	@Test
	void aKeyIsHeldFromPressToReleaseOrUntilTheFocusMoves() {
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_COMMA, ',', 0);
		assertTrue(ArrayMask.cache.hasFlag(COMMA, 0));
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_COMMA, ',', 0);
		assertFalse(ArrayMask.cache.hasFlag(COMMA, 0));

		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_COMMA, ',', 0);
		((java.awt.event.FocusListener) ArrayMask.cache).focusLost(new FocusEvent(canvas, FocusEvent.FOCUS_LOST));
		assertFalse(ArrayMask.cache.hasFlag(COMMA, 0));
		// Key numbers outside the table, such as -1 and 128, answer false instead of throwing.
		assertFalse(ArrayMask.cache.hasFlag(-1, 0));
		assertFalse(ArrayMask.cache.hasFlag(128, 0));
	}
}
