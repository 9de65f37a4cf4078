package unnamed;

/**
 * A two-value preference of WorldState2 (keyBank): 0 or 1, held in the inherited value field
 * (written as n * -231401469, read as value * 2085114539). The presets of DisplayPresets write 0
 * (the lowest preset) or 1 (all the others); a fresh preference takes 1, as most presets do, and a
 * stored value outside 0..1 is put back to it.
 */
public class KeyBank extends AbstractSlotStore {

	static final int MIN = 0;
	static final int MAX = 1;

	public KeyBank(int value, WorldState2 store) {
		super(value, store);
	}

	public KeyBank(WorldState2 store) {
		super(store);
	}

	/**
	 * The stored value, 0 or 1; the preferences file writes it as one byte.
	 */
	public int getValue(int guard) {
		return value * 2085114539;
	}

	/**
	 * Puts a value read from an old or damaged preferences file back in range.
	 */
	public void validate(byte guard) {
		if (value * 2085114539 < MIN || value * 2085114539 > MAX) {
			// An out-of-range value becomes computeIndex's 1, stored encoded like every other
			// write.
			value = computeIndex(729256465) * -231401469;
		}
	}

	@Override
	int computeIndex(int guard) {
		return 1;
	}

	@Override
	int getState(int candidate, int guard) {
		return lookup(candidate);
	}

	@Override
	int lookup(int candidate) {
		// Only 0 and 1 are accepted as STATE_PENDING. Any other candidate gets STATE_DONE.
		if (candidate < MIN || candidate > MAX) {
			return STATE_DONE;
		}
		return STATE_PENDING;
	}

	@Override
	int count() {
		// Two values: 1 - 0 + 1.
		return MAX - MIN + 1;
	}

	@Override
	void setupSlot(int candidate) {
		// All four slot hooks store the candidate encoded. Storing 1 keeps -231401469, which
		// getValue reads back as 1.
		value = candidate * -231401469;
	}

	@Override
	void updateSlot(int candidate) {
		value = candidate * -231401469;
	}

	@Override
	void applySlot(int candidate) {
		value = candidate * -231401469;
	}

	@Override
	void releaseSlot(int candidate, byte guard) {
		value = candidate * -231401469;
	}
}
