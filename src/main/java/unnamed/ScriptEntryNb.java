package unnamed;

/**
 * One key event of the keyboard handle (AwtComponentHandle): the client's key number (from
 * KeyTables.keyCodes, 0 for a key the client does not use), the character the key typed, the held
 * modifiers (1 Shift, 2 Alt, 4 Ctrl) and the client time of the press. The game reads the events
 * as ValueSource in client.evList and client.deadNpcs; the several names of the interface give
 * back these four values.
 */
public class ScriptEntryNb implements ValueSource {

	/** Modifier bits as TextInput.processTextInput tests them: Ctrl is 4. */
	static final int SHIFT = 1;
	/**
	 * The bits combine, so Shift held with Ctrl gives 5.
	 */
	static final int ALT = 2;
	static final int CTRL = 4;

	/**
	 * 0 stands for a key the client does not use, not for a real key.
	 */
	final int keyCode;
	final char keyChar;
	final int modifiers;
	final long time;

	ScriptEntryNb(int keyCode, char keyChar, int modifiers, long time) {
		this.keyCode = keyCode;
		this.keyChar = keyChar;
		this.modifiers = modifiers;
		this.time = time;
	}

	/** The character typed, as the chat input inserts it. */
	@Override
	public char readChar() {
		return this.keyChar;
	}

	/**
	 * Every char reader ignores its argument and gives back keyChar.
	 */
	@Override
	public char readShortChar(short key) {
		return this.keyChar;
	}

	/** The client's key number. */
	@Override
	public int readIndexedInt(int index) {
		return this.keyCode;
	}

	/**
	 * The int readers all give back keyCode, whatever index or hash is passed.
	 */
	@Override
	public int readHashedInt(int hash) {
		return this.keyCode;
	}

	@Override
	public int readNextInt() {
		return this.keyCode;
	}

	@Override
	public int readUnsignedInt() {
		return this.keyCode;
	}

	/** The modifier bits held with the key. */
	@Override
	public int readShortValue(short key) {
		return this.modifiers;
	}

	/**
	 * The version, count, size and offset readers all give back the modifier bits.
	 */
	@Override
	public int readVersion() {
		return this.modifiers;
	}

	@Override
	public int readCount() {
		return this.modifiers;
	}

	@Override
	public int readSize() {
		return this.modifiers;
	}

	@Override
	public int readOffset() {
		return this.modifiers;
	}

	/** When the key went down, in the client's clock (ModeType2.currentTimeAdjusted). */
	@Override
	public long readIndexedLong(int index) {
		return this.time;
	}

	/**
	 * Both long readers give back the press time, like readIndexedLong.
	 */
	@Override
	public long readTimestamp() {
		return this.time;
	}

	@Override
	public long readKey() {
		return this.time;
	}
}
