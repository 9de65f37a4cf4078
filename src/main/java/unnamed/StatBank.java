package unnamed;

/**
 * A four-level preference of WorldState2 (statBank): 1..4, held in the inherited value field
 * (written as n * -231401469, read as value * 2085114539). The presets pick 1 (custom), 3 or 4; a
 * stored value outside 1..4 is put back to 3.
 */
public class StatBank extends AbstractSlotStore {

	static final int LEVEL_MIN = 1;
	static final int LEVEL_MAX = 4;

	public StatBank(int level, WorldState2 store) {
		super(level, store);
	}

	public StatBank(WorldState2 store) {
		super(store);
	}

	/**
	 * The stored level, 1..4.
	 */
	public int getValue(int guard) {
		return value * 2085114539;
	}

	/**
	 * Puts a level read from an old or damaged preferences file back in range.
	 */
	public void validate(byte guard) {
		// Any decoded level below 1 or above 4 is replaced.
		if (value * 2085114539 < LEVEL_MIN || value * 2085114539 > LEVEL_MAX) {
			// Stores 3, the default from computeIndex, in the same encoded form the setters use.
			value = computeIndex(729256465) * -231401469;
		}
	}

	@Override
	int computeIndex(int guard) {
		// The level that an out-of-range stored value falls back to.
		return 3;
	}

	@Override
	int getState(int level, int guard) {
		return lookup(level);
	}

	@Override
	int lookup(int level) {
		// STATE_DONE marks a level as not allowed.
		if (level < LEVEL_MIN || level > LEVEL_MAX) {
			return STATE_DONE;
		}
		return STATE_PENDING;
	}

	@Override
	int count() {
		// Four levels: 4 - 1 + 1.
		return LEVEL_MAX - LEVEL_MIN + 1;
	}

	@Override
	void setupSlot(int level) {
		// None of the four setters checks the range; validate brings a bad level back.
		value = level * -231401469;
	}

	@Override
	void updateSlot(int level) {
		value = level * -231401469;
	}

	@Override
	void applySlot(int level) {
		value = level * -231401469;
	}

	@Override
	void releaseSlot(int level, byte guard) {
		value = level * -231401469;
	}
}
