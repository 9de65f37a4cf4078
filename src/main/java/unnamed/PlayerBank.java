package unnamed;

/**
 * A two-way preference of WorldState2 (playerBank, and playerBankAlt, which starts from
 * playerBank's value): 1 or 2, held in the inherited value field (written as n * -231401469,
 * read as value * 2085114539). The presets pick 2, the custom preset 1; a stored value other
 * than 1 or 2 is put back to 2.
 */
public class PlayerBank extends AbstractSlotStore {

	static final int MODE_LOW = 1;
	static final int MODE_HIGH = 2;

	public PlayerBank(int mode, WorldState2 store) {
		super(mode, store);
	}

	public PlayerBank(WorldState2 store) {
		super(store);
	}

	/**
	 * The stored mode, 1 or 2.
	 */
	public int getValue(int guard) {
		return value * 2085114539;
	}

	public int getStatus(int guard) {
		return value * 2085114539;
	}

	/**
	 * Puts a mode read from an old or damaged preferences file back in range.
	 */
	public void validate(int guard) {
		// Same accepted set as lookup, so every value validate leaves is one lookup accepts.
		if (value * 2085114539 != MODE_LOW && value * 2085114539 != MODE_HIGH) {
			value = computeIndex(729256465) * -231401469;
		}
	}

	@Override
	int computeIndex(int guard) {
		return MODE_HIGH;
	}

	/**
	 * Either mode may be chosen at any time (1); any other value is refused (3, STATE_DONE).
	 */
	@Override
	int getState(int mode, int guard) {
		return lookup(mode);
	}

	@Override
	int lookup(int mode) {
		if (mode != MODE_LOW && mode != MODE_HIGH) {
			return STATE_DONE;
		}
		return STATE_PENDING;
	}

	@Override
	int count() {
		return 2;
	}

	@Override
	void setupSlot(int mode) {
		// All four slot hooks store the mode unchecked; the range check lives only in lookup.
		value = mode * -231401469;
	}

	@Override
	void updateSlot(int mode) {
		value = mode * -231401469;
	}

	@Override
	void applySlot(int mode) {
		value = mode * -231401469;
	}

	@Override
	void releaseSlot(int mode, byte guard) {
		value = mode * -231401469;
	}
}
