package unnamed;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

/**
 * The keyboard of the game canvas (ArrayMask.cache). AWT delivers the key events on its own
 * thread: each press is queued as a ScriptEntryNb and the held keys are kept in a table indexed by
 * the client's key number. The game thread takes the queued presses once a frame with update()
 * and reads them with getNext()/getEntry(); hasFlag and isActive tell whether a key is held.
 */
public class AwtComponentHandle extends ScriptOpcodes3 implements KeyListener, FocusListener {

	/** Size of the held-key table: the client's key numbers run up to CODE_105. */
	static final int KEY_COUNT = 128;

	static {
		// The translation table is filled before the first keyboard takes a key.
		SceneObject2.initKeyTable(0);
	}

	Component component;
	/** Held keys, by client key number. */
	final boolean[] keysDown = new boolean[KEY_COUNT];
	/** Presses delivered by AWT since the last update(). */
	final ArrayList<ScriptEntryNb> pending = new ArrayList<ScriptEntryNb>();
	/** The presses the last update() took, read by the game during the frame. */
	final ArrayList<ScriptEntryNb> events = new ArrayList<ScriptEntryNb>();
	/** Position in events: the index of the event getCurrent() returns. */
	int position = -1;
	/** The most presses one update() takes; the rest wait for the next one. */
	int capacity = Integer.MAX_VALUE;

	AwtComponentHandle(Component component) {
		this.component = component;
		component.addKeyListener(this);
		component.addFocusListener(this);
		// Tab must reach the game instead of moving the focus.
		component.setFocusTraversalKeysEnabled(false);
	}

	/** The client's key number of an AWT key code, 0 for keys the client does not use. */
	static int clientKeyCode(KeyEvent event) {
		int code = event.getKeyCode();
		// Codes outside the table give 0, the same as a key the client does not use.
		return code >= 0 && code < KeyTables.keyCodes.length ? KeyTables.keyCodes[code] : 0;
	}

	static int modifierBits(KeyEvent event) {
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
	public synchronized void keyPressed(KeyEvent event) {
		int code = clientKeyCode(event);
		// 0 means unmapped, and a table value of 128 or more would overrun keysDown, so both are
		// skipped.
		if (code > 0 && code < KEY_COUNT) {
			this.keysDown[code] = true;
		}
		char keyChar = event.getKeyChar();
		if (keyChar == KeyEvent.CHAR_UNDEFINED) {
			keyChar = 0;
		}
		// A press with neither a key number nor a character has nothing to queue.
		if (code != 0 || keyChar != 0) {
			// This is synchronized because AWT adds here while the game thread takes presses out
			// in update().
			this.pending.add(new ScriptEntryNb(code, keyChar, modifierBits(event), ModeType2.currentTimeAdjusted((byte) 46)));
		}
		// Consumed so the component does no default handling of the key.
		event.consume();
	}

	@Override
	public synchronized void keyReleased(KeyEvent event) {
		int code = clientKeyCode(event);
		if (code > 0 && code < KEY_COUNT) {
			this.keysDown[code] = false;
		}
		event.consume();
	}

	@Override
	public void keyTyped(KeyEvent event) {
		// The character goes with the press; the typed event carries nothing more.
		event.consume();
	}

	/** Keys pressed while the focus was elsewhere sent no press here: none counts as held. */
	@Override
	public void focusGained(FocusEvent event) {
		this.releaseKeys();
	}

	/** Releases arrive elsewhere while the focus is away, so no key stays held. */
	@Override
	public void focusLost(FocusEvent event) {
		this.releaseKeys();
	}

	synchronized void releaseKeys() {
		for (int code = 0; code < KEY_COUNT; ++code) {
			this.keysDown[code] = false;
		}
	}

	/** True while the key with this client key number is held. */
	@Override
	public synchronized boolean hasFlag(int keyCode, int guard) {
		// Out-of-range numbers read as not held instead of throwing.
		return keyCode >= 0 && keyCode < KEY_COUNT && this.keysDown[keyCode];
	}

	@Override
	public boolean isActive(int keyCode) {
		return this.hasFlag(keyCode, 0);
	}

	/** Takes the presses queued since the last call, up to the capacity, as this frame's events. */
	@Override
	public synchronized void update() {
		this.events.clear();
		// For example, 5 pending with capacity 3 takes the oldest 3 and leaves 2, in order, for
		// the next frame.
		int count = Math.min(this.pending.size(), this.capacity);
		this.events.addAll(this.pending.subList(0, count));
		// Removes exactly the run that was taken and keeps the rest at the front of pending.
		this.pending.subList(0, count).clear();
		// Reset so that the first getNext() returns events[0].
		this.position = -1;
	}

	/** Drops this frame's events once they are handled. */
	@Override
	public synchronized void render() {
		this.events.clear();
		this.position = -1;
	}

	/** Goes back to before the first event of the frame, to read them again. */
	@Override
	public synchronized void draw() {
		this.position = -1;
	}

	@Override
	public synchronized ScriptEntryNb getEntry(int index) {
		return index >= 0 && index < this.events.size() ? this.events.get(index) : null;
	}

	@Override
	public synchronized ScriptEntryNb getCurrent() {
		return this.getEntry(this.position);
	}

	/** The next event of the frame, or null when all have been read. */
	@Override
	public synchronized ScriptEntryNb getNext() {
		// position stops at size, one past the end, so a getPrevious() after that returns the last
		// event.
		if (this.position < this.events.size()) {
			++this.position;
		}
		return this.getEntry(this.position);
	}

	@Override
	public synchronized ScriptEntryNb getPrevious() {
		// position stops at -1, so a getNext() after that returns the first event again.
		if (this.position >= 0) {
			--this.position;
		}
		return this.getEntry(this.position);
	}

	/** Sets the most presses one update() takes. */
	@Override
	public synchronized void setMode(int mode) {
		// Zero or a negative value lifts the cap.
		this.capacity = mode > 0 ? mode : Integer.MAX_VALUE;
	}

	/** Drops every queued and taken event. */
	@Override
	public synchronized void clearAll() {
		this.pending.clear();
		this.events.clear();
		this.position = -1;
	}

	/** Forgets the held keys and every event. */
	@Override
	public synchronized void reset() {
		this.releaseKeys();
		this.clearAll();
	}

	/** Takes the listeners off the component; the game creates a new handle for a new canvas. */
	public synchronized void release(byte guard) {
		// A second call skips this block and only resets.
		if (this.component != null) {
			this.component.removeKeyListener(this);
			this.component.removeFocusListener(this);
			this.component = null;
		}
		this.reset();
	}

	@Override
	public void setLevel(byte level) {
		// level becomes release's guard, which release does not read.
		this.release(level);
	}
}
