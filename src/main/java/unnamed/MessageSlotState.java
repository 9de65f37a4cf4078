package unnamed;

/**
 * A one-byte preference of WorldState2 (messageBank), held in the inherited value field (written as
 * n * -231401469, read as value * 2085114539). The preferences file carries it as one unsigned
 * byte from layout version 22 on, and no preset writes it, so any byte value is kept; a fresh preference, or a
 * stored value outside 0..255, takes 0.
 */
public class MessageSlotState extends StructBank {

	public MessageSlotState(int value, WorldState2 store) {
		super(value, store);
	}

	public MessageSlotState(WorldState2 store) {
		super(store);
	}

	/**
	 * The stored value; the preferences file writes it as one byte.
	 */
	public int getSlot(int guard) {
		// No range check here; a value read from file is only in range after update.
		return getValue(guard);
	}

	/**
	 * Puts a value read from a damaged preferences file back in range.
	 */
	public void update(int guard) {
		// validate puts a stored value outside 0..255 back to 0; call it after loading.
		validate((byte) 0);
	}
}
