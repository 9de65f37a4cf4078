package unnamed;

/**
 * A one-byte preference of WorldState2 (spriteBank), held in the inherited value field (written as
 * n * -231401469, read as value * 2085114539). The preferences file carries it as one unsigned
 * byte in every layout (the first byte of the legacy one), and no preset writes it, so any byte value is kept; a fresh preference, or a
 * stored value outside 0..255, takes 0. SceneGrid reads it as the brightness of the scene light:
 * the light intensity is 0.7 + value * 0.1 plus the client's light level.
 */
public class SpriteBank extends StructBank {

	public SpriteBank(int value, WorldState2 store) {
		super(value, store);
	}

	public SpriteBank(WorldState2 store) {
		super(store);
	}

	/**
	 * The stored value; the preferences file writes it as one byte.
	 */
	public int getValue(short guard) {
		// Forwards the short guard through the int overload that StructBank provides.
		return getValue((int) guard);
	}

	/**
	 * Puts a value read from a damaged preferences file back in range.
	 */
	public void validate(int guard) {
		// The byte argument selects StructBank.validate(byte), not this method, so the call does
		// not recurse.
		validate((byte) 0);
	}
}
