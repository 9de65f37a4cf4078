package unnamed;

/**
 * A one-byte preference of WorldState2 (sceneBank), held in the inherited value field (written as
 * n * -231401469, read as value * 2085114539). The preferences file carries it as one unsigned
 * byte from layout version 26 on, and no preset writes it, so any byte value is kept; a fresh preference, or a
 * stored value outside 0..255, takes 0.
 */
public class SceneBank extends StructBank {

	public SceneBank(int value, WorldState2 store) {
		super(value, store);
	}

	public SceneBank(WorldState2 store) {
		super(store);
	}

	/**
	 * Puts a value read from a damaged preferences file back in range.
	 */
	public void validate(int guard) {
		// Forwards to the inherited byte form; the guard argument is not read.
		validate((byte) 0);
	}
}
