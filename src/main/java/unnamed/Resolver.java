package unnamed;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;

/**
 * The mouse handle of the game canvas (CacheGroup.renderer). The pointer position and the held
 * buttons are Input.mouse's; this handle adds what the game takes once a frame: the presses as
 * CursorHit records (kind 0 left, 1 middle, 2 right button, with x, y, the client time and the
 * click count), the wheel rotation, and the modifier keys held at the last mouse event.
 */
public class Resolver extends TextInput implements MouseListener, MouseWheelListener {

	/**
	 * Null after release(), so a second release() only clears the queues.
	 */
	Component component;
	/** Presses delivered by AWT since the last init(). */
	final ArrayList<CursorHit> pending = new ArrayList<CursorHit>();
	/** The presses the last init() took, read by the game during the frame. */
	final ArrayList<CursorHit> events = new ArrayList<CursorHit>();
	/** Index in events of the event the next getCursor() returns. */
	int position;
	/** Wheel notches since the last init(), and the notches that init() took. */
	int pendingWheel;
	int wheel;
	/** Modifier bits (ScriptEntryNb.SHIFT/ALT/CTRL) of the last mouse event. */
	volatile int modifiers;

	Resolver(Component component, boolean flag) {
		this.component = component;
		component.addMouseListener(this);
		component.addMouseWheelListener(this);
		// Input.mouse is attached only when it is not already following this component.
		if (Input.mouse.source != component) {
			Input.mouse.attach(component);
		}
	}

	static int modifierBits(InputEvent event) {
		int bits = 0;
		if (event.isShiftDown()) {
			bits |= ScriptEntryNb.SHIFT;
		}
		if (event.isAltDown()) {
			bits |= ScriptEntryNb.ALT;
		}
		if (event.isControlDown()) {
			bits |= ScriptEntryNb.CTRL;
		}
		return bits;
	}

	@Override
	public synchronized void mousePressed(MouseEvent event) {
		// Recorded before the button check, so presses of other buttons still update the
		// modifiers.
		this.modifiers = modifierBits(event);
		int kind;
		switch (event.getButton()) {
			case MouseEvent.BUTTON1:
				kind = 0;
				break;
			case MouseEvent.BUTTON2:
				kind = 1;
				break;
			case MouseEvent.BUTTON3:
				kind = 2;
				break;
			default:
				// Presses of buttons other than the three are dropped and queue nothing.
				return;
		}
		// Records come from a pool; clearDisplay() recycles the ones never taken.
		this.pending.add(PoolNode.acquireNode(kind, event.getX(), event.getY(), ModeType2.currentTimeAdjusted((byte) 46), event.getClickCount()));
	}

	@Override
	public void mouseReleased(MouseEvent event) {
		this.modifiers = modifierBits(event);
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		this.modifiers = modifierBits(event);
	}

	@Override
	public void mouseEntered(MouseEvent event) {
		this.modifiers = modifierBits(event);
	}

	@Override
	public void mouseExited(MouseEvent event) {
		this.modifiers = modifierBits(event);
	}

	@Override
	public synchronized void mouseWheelMoved(MouseWheelEvent event) {
		this.modifiers = modifierBits(event);
		this.pendingWheel += event.getWheelRotation();
		// Marks the wheel event as handled here so AWT does nothing further with it.
		event.consume();
	}

	/** Takes the presses and the wheel rotation since the last call as this frame's input. */
	@Override
	public synchronized void init() {
		// Holding the lock means a press arriving during the swap waits and lands in pending for
		// the next frame.
		this.events.clear();
		this.events.addAll(this.pending);
		this.pending.clear();
		this.position = 0;
		// Replaces rather than adds, so notches of a frame not read by the next init() are lost.
		this.wheel = this.pendingWheel;
		this.pendingWheel = 0;
	}

	@Override
	public void refresh() {
		this.init();
	}

	/** Forgets this frame's presses; the records handed out go back to the pool through their readers. */
	@Override
	public synchronized void flush() {
		this.events.clear();
		this.position = 0;
		this.wheel = 0;
	}

	/** Drops the presses not yet taken and this frame's ones, and the wheel rotation. */
	@Override
	public synchronized void clearDisplay() {
		// Only pending records are recycled here; those in events belong to whoever read them.
		for (int index = 0; index < this.pending.size(); ++index) {
			this.pending.get(index).recycle();
		}
		this.pending.clear();
		this.pendingWheel = 0;
		this.flush();
	}

	/** The next press of the frame, or null when all have been read. */
	@Override
	public synchronized CursorHit getCursor(byte guard) {
		// position advances, so each press is returned once per frame.
		return this.position < this.events.size() ? this.events.get(this.position++) : null;
	}

	@Override
	public CursorHit getStateA() {
		return this.getCursor((byte) 0);
	}

	/** The press getCursor returned last, or null. */
	@Override
	public synchronized CursorHit getStateB() {
		// After init() or flush() position is 0, so this answers null until getCursor() has
		// returned a press.
		return this.position > 0 && this.position <= this.events.size() ? this.events.get(this.position - 1) : null;
	}

	/** The press getCursor returns next, without taking it. */
	@Override
	public synchronized CursorHit getStateC() {
		return this.position < this.events.size() ? this.events.get(this.position) : null;
	}

	/** Pointer x and y in canvas pixels, -1 outside the canvas. */
	@Override
	public int getCode(int guard) {
		return Input.mouse.getX(guard);
	}

	@Override
	public int getCountA() {
		return Input.mouse.x;
	}

	@Override
	public int getIndex(int guard) {
		return Input.mouse.getY(guard);
	}

	@Override
	public int getCountB() {
		return Input.mouse.y;
	}

	/** Moves the recorded pointer, as when the game places the cursor itself. */
	@Override
	public void setCode(int x) {
		Input.mouse.x = x;
	}

	@Override
	public void setIndex(int y) {
		Input.mouse.y = y;
	}

	/** Wheel notches of this frame, positive towards the user. */
	@Override
	public int getSize() {
		return this.wheel;
	}

	@Override
	public int getCountC() {
		return this.wheel;
	}

	@Override
	public boolean isShiftDown(byte guard) {
		return (this.modifiers & ScriptEntryNb.SHIFT) != 0;
	}

	@Override
	public boolean isAltDown(int guard) {
		return (this.modifiers & ScriptEntryNb.ALT) != 0;
	}

	@Override
	public boolean isCtrlDown(int guard) {
		return (this.modifiers & ScriptEntryNb.CTRL) != 0;
	}

	/** Any button held. */
	@Override
	public boolean isBusy() {
		return Input.mouse.isPressed(0);
	}

	/** Left, middle and right button held, by Input's button bits. */
	@Override
	public boolean isEnabled() {
		return (Input.mouse.buttons & 1) != 0;
	}

	@Override
	public boolean isOpen() {
		return (Input.mouse.buttons & 2) != 0;
	}

	@Override
	public boolean isLocked() {
		return (Input.mouse.buttons & 4) != 0;
	}

	/** The pointer is over the canvas. */
	@Override
	public boolean isVisible() {
		// Input.mouse uses -1 for a pointer outside the canvas.
		return Input.mouse.x != -1;
	}

	/** Presses are waiting for the next init(). */
	@Override
	public synchronized boolean isReady() {
		return !this.pending.isEmpty();
	}

	/** Takes the listeners off the canvas; the game creates a new handle for a new canvas. */
	@Override
	public synchronized void release() {
		if (this.component != null) {
			this.component.removeMouseListener(this);
			this.component.removeMouseWheelListener(this);
			this.component = null;
		}
		// Cleared after the listeners are removed, so no new press can refill the queues.
		this.clearDisplay();
	}

	@Override
	public void reset(int guard) {
		// A reset handle stays detached, because component is now null.
		this.release();
	}
}
