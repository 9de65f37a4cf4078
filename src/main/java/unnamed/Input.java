package unnamed;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * The mouse of the game canvas: where the pointer is, in canvas pixels, and whether a button is
 * held. AWT delivers the events on its own thread and the game reads the state on the shell
 * thread, so the state is kept in volatile fields. The pointer reads -1, -1 while it is outside
 * the canvas.
 */
public class Input implements MouseListener, MouseMotionListener {

	/** The mouse the game reads; ClientBase.addCanvas attaches it to each new canvas. */
	public static final Input mouse = new Input();

	/** The canvas the listeners are on, or null before the first attach. */
	Component source;
	/**
	 * -1 until the first event after an attach, and while the pointer is outside the canvas.
	 */
	volatile int x = -1;
	volatile int y = -1;
	/** One bit per held button: 1 left, 2 middle, 4 right. */
	volatile int buttons;

	/**
	 * Moves the listeners from the old canvas to this one. The held buttons are dropped, since the
	 * release would be delivered to the old canvas.
	 */
	final synchronized void attach(Component canvas) {
		// Detaching first stops the old canvas from writing into this shared state.
		if (this.source != null) {
			this.source.removeMouseListener(this);
			this.source.removeMouseMotionListener(this);
		}

		this.source = canvas;
		// Cleared because the release of a button held over the old canvas would never arrive
		// here.
		this.buttons = 0;
		this.x = -1;
		this.y = -1;
		if (canvas != null) {
			canvas.addMouseListener(this);
			canvas.addMouseMotionListener(this);
		}
	}

	/**
	 * guard is not read.
	 */
	public int getX(int guard) {
		return this.x;
	}

	public int getY(int guard) {
		return this.y;
	}

	/** True while any mouse button is held down. */
	public boolean isPressed(int guard) {
		return this.buttons != 0;
	}

	/**
	 * Maps the three AWT buttons to the bits of buttons; any other button gives 0.
	 */
	static int buttonBit(MouseEvent event) {
		switch (event.getButton()) {
			case MouseEvent.BUTTON1:
				return 1;
			case MouseEvent.BUTTON2:
				return 2;
			case MouseEvent.BUTTON3:
				return 4;
			default:
				return 0;
		}
	}

	void moveTo(MouseEvent event) {
		this.x = event.getX();
		this.y = event.getY();
	}

	@Override
	public void mousePressed(MouseEvent event) {
		this.moveTo(event);
		this.buttons |= buttonBit(event);
		// A press the button mapping does not know still counts as held until its release.
		if (buttonBit(event) == 0) {
			// Bit 8 stands for all unknown buttons together.
			this.buttons |= 8;
		}
	}

	@Override
	public void mouseReleased(MouseEvent event) {
		this.moveTo(event);
		int bit = buttonBit(event);
		// Clears only the released button's bit: with left and right held (5), releasing right
		// leaves 1.
		this.buttons &= ~(bit == 0 ? 8 : bit);
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		this.moveTo(event);
	}

	@Override
	public void mouseEntered(MouseEvent event) {
		this.moveTo(event);
	}

	@Override
	public void mouseExited(MouseEvent event) {
		// Held buttons stay held while the pointer is outside; only the position is dropped.
		this.x = -1;
		this.y = -1;
	}

	@Override
	public void mouseDragged(MouseEvent event) {
		this.moveTo(event);
	}

	@Override
	public void mouseMoved(MouseEvent event) {
		this.moveTo(event);
	}
}
