package unnamed;

/**
 * A one-byte preference of WorldState2 (scriptBank), held in the inherited value field (written as
 * n * -231401469, read as value * 2085114539). The preferences file carries it as one unsigned
 * byte from layout version 7 on, and no preset writes it, so any byte value is kept; a fresh preference, or a
 * stored value outside 0..255, takes 0.
 */
public class ScriptBank extends StructBank {

	public ScriptBank(int value, WorldState2 store) {
		super(value, store);
	}

	public ScriptBank(WorldState2 store) {
		super(store);
	}

	/**
	 * The stored value; the preferences file writes it as one byte.
	 */
	public int getValue(byte guard) {
		// Answers the inherited getValue with 0; the guard byte is not read.
		return getValue(0);
	}
}
