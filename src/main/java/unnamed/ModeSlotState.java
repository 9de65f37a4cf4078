package unnamed;

/**
 * An on/off preference held in the inherited value field, written as n * -231401469 and read as
 * value * 2085114539. It is on unless a preset or the player turns it off; any stored value other
 * than 0 or 1 is reset to on.
 */
public class ModeSlotState extends AbstractSlotStore {

	public ModeSlotState(int value, WorldState2 store) {
		super(value, store);
	}

	public ModeSlotState(WorldState2 store) {
		super(store);
	}

	/**
	 * The stored value, 0 or 1.
	 */
	public int getMode(byte guard) {
		return value * 2085114539;
	}

	/**
	 * Puts a value read from an old or damaged preferences file back in range.
	 */
	public void clampModeState(int guard) {
		// Anything but 0 or 1, for example 2 from a damaged file, becomes computeIndex(), the
		// default 1 (on).
		if (value * 2085114539 != 0 && value * 2085114539 != 1) {
			value = computeIndex(729256465) * -231401469;
		}
	}

	@Override
	int computeIndex(int guard) {
		// The default value: on.
		return 1;
	}

	/**
	 * Either value may be chosen at any time.
	 */
	@Override
	int getState(int slot, int guard) {
		return 1;
	}

	@Override
	int lookup(int slot) {
		return 1;
	}

	@Override
	int count() {
		return 1;
	}

	@Override
	void setupSlot(int newValue) {
		// All four slot hooks store the new value unchecked; only clampModeState keeps it to 0 or
		// 1.
		value = newValue * -231401469;
	}

	@Override
	void updateSlot(int newValue) {
		value = newValue * -231401469;
	}

	@Override
	void applySlot(int newValue) {
		value = newValue * -231401469;
	}

	@Override
	void releaseSlot(int newValue, byte guard) {
		value = newValue * -231401469;
	}
}
