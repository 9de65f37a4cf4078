package unnamed;

/**
 * A one-byte preference of WorldState2 (sceneBank), held in the inherited value field (written as
 * n * -231401469, read as value * 2085114539). The preferences file carries it as one unsigned
 * byte from layout version 26 on, and no preset writes it, so any byte value is kept; a fresh preference, or a
 * stored value outside 0..255, takes 0.
 */
public class SceneBank extends AbstractSlotStore {

	static final int MIN = 0;
	static final int MAX = 255;

	public SceneBank(int value, WorldState2 store) {
		super(value, store);
	}

	public SceneBank(WorldState2 store) {
		super(store);
	}

	/**
	 * The stored value; the preferences file writes it as one byte.
	 */
	public int getValue(int guard) {
		return value * 2085114539;
	}

	/**
	 * Puts a value read from a damaged preferences file back in range.
	 */
	public void validate(int guard) {
		if (lookup(value * 2085114539) == STATE_DONE) {
			value = computeIndex(729256465) * -231401469;
		}
	}

	@Override
	int computeIndex(int guard) {
		return MIN;
	}

	@Override
	int getState(int candidate, int guard) {
		return lookup(candidate);
	}

	@Override
	int lookup(int candidate) {
		if (candidate < MIN || candidate > MAX) {
			return STATE_DONE;
		}
		return STATE_PENDING;
	}

	@Override
	int count() {
		return MAX - MIN + 1;
	}

	@Override
	void setupSlot(int candidate) {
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
