package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

/**
 * The mouse as the game reads it: the pointer in canvas pixels (-1, -1 outside the canvas) and
 * whether any button is still held.
 */
class MouseTest {

	/**
	 * MouseEvent needs a non-null source component, so every event is built on this one canvas.
	 */
	static final Canvas CANVAS = new Canvas();

	static MouseEvent event(int id, int x, int y, int button) {
		// The constants are no modifiers, a click count of 1 and no popup trigger; only id,
		// position and button vary.
		return new MouseEvent(CANVAS, id, 0L, 0, x, y, 1, false, button);
	}

	@Test
	void aButtonCountsAsHeldUntilEveryPressedOneIsReleased() {
		Input mouse = new Input();
		mouse.mousePressed(event(MouseEvent.MOUSE_PRESSED, 10, 20, MouseEvent.BUTTON1));
		mouse.mousePressed(event(MouseEvent.MOUSE_PRESSED, 11, 20, MouseEvent.BUTTON3));
		mouse.mouseReleased(event(MouseEvent.MOUSE_RELEASED, 12, 21, MouseEvent.BUTTON1));
		assertTrue(mouse.isPressed(0));
		// A release still moves the pointer, even while another button is held.
		assertEquals(12, mouse.getX(0));
		assertEquals(21, mouse.getY(0));
		mouse.mouseReleased(event(MouseEvent.MOUSE_RELEASED, 12, 21, MouseEvent.BUTTON3));
		assertFalse(mouse.isPressed(0));
		// A button the mapping does not know is held as well until its release.
		mouse.mousePressed(event(MouseEvent.MOUSE_PRESSED, 12, 21, MouseEvent.NOBUTTON));
		assertTrue(mouse.isPressed(0));
		mouse.mouseReleased(event(MouseEvent.MOUSE_RELEASED, 12, 21, MouseEvent.NOBUTTON));
		assertFalse(mouse.isPressed(0));
	}

	@Test
	void leavingTheCanvasHidesThePointer() {
		Input mouse = new Input();
		mouse.mouseMoved(event(MouseEvent.MOUSE_MOVED, 300, 200, MouseEvent.NOBUTTON));
		// The exit event's own coordinates are not kept; leaving always reads back as -1.
		mouse.mouseExited(event(MouseEvent.MOUSE_EXITED, 801, 200, MouseEvent.NOBUTTON));
		assertEquals(-1, mouse.getX(0));
		assertEquals(-1, mouse.getY(0));
	}
}
