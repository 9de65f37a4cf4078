package unnamed;

/**
 * A three-way preference of WorldState2 (stateBank): 0, 1 or 2, held in the inherited value field
 * (written as n * -231401469, read as value * 2085114539). The presets pick 0 (custom), 1 or 2; a
 * stored value outside 0..2 is put back to 1.
 */
public class PlayerSlotState extends AbstractSlotStore {

	static final int MODE_MIN = 0;
	static final int MODE_MAX = 2;

	/**
	 * How many script runs have ended, counted on every exit path of
	 * ScriptInterpreter.executeScript (normal end, logged error or rethrown throwable).
	 */
	static int finishedRuns;

	/** Ends a script run: counts it and gives the run's pooled script state back to the pool. */
	static void adjustCounter(byte guard) {
		finishedRuns++;
		// Only decremented while above 0, so an extra call never drives usedCount negative;
		// finishedRuns counts every call regardless.
		if (ScriptStatePool.usedCount * 875783355 > 0)
			ScriptStatePool.usedCount -= 2097234035;
	}

	public PlayerSlotState(int mode, WorldState2 store) {
		super(mode, store);
	}

	public PlayerSlotState(WorldState2 store) {
		super(store);
	}

	/**
	 * The stored mode, 0..2.
	 */
	public int getMode(byte guard) {
		return value * 2085114539;
	}

	/**
	 * Puts a mode read from an old or damaged preferences file back in range.
	 */
	public void clampState(int guard) {
		// Same range as lookup, so clampState leaves only values lookup accepts; 1 is the reset
		// value.
		if (value * 2085114539 < MODE_MIN || value * 2085114539 > MODE_MAX) {
			value = computeIndex(729256465) * -231401469;
		}
	}

	@Override
	int computeIndex(int guard) {
		return 1;
	}

	@Override
	int getState(int mode, int guard) {
		return lookup(mode);
	}

	@Override
	int lookup(int mode) {
		if (mode < MODE_MIN || mode > MODE_MAX) {
			return STATE_DONE;
		}
		return STATE_PENDING;
	}

	@Override
	int count() {
		return MODE_MAX - MODE_MIN + 1;
	}

	@Override
	void setupSlot(int mode) {
		// The slot hooks store the mode unchecked; range checking is left to lookup.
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
