/*
 * Holds a three-way state from 0 to 2 that is tied to the track bank mode. When trackBank.readMode
 * returns 0, the state is forced to 0 before any range check, and the query methods report off.
 * Out-of-range values are reset to computeIndex, which is always 2. getState and lookup return 3
 * in mode 0 and 1 otherwise, while isEnabled, isOn and checkFlag return whether the mode is
 * nonzero.
 */
package unnamed;

public class FlagState extends AbstractSlotStore {
	public static final int STATE_THREE = 2;
	public static final int STATE_ZERO = 0;
	public static final int STATE_ONE = 1;

	public boolean isEnabled() {
		if (super.worldState.trackBank.readMode(-970879076) == 0) {
			return false;
		} else {
			return true;
		}
	}

	public FlagState(int backupSlot, WorldState2 store) {
		super(backupSlot, store);
	}

	public void clampState(byte flag) {
		try {
			if (super.worldState.trackBank.readMode(-970879076) == 0) {
				value = 0 * -231401469;
			}
			if (value * 2085114539 >= 0) {
				if (flag <= 9) {
					throw new IllegalStateException();
				}
				if (value * 2085114539 <= 2) {
					return;
				}
			}
			value = computeIndex(729256465) * -231401469;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aej.t(" + ')');
		}
	}

	public int getValue() {
		return 2085114539 * value;
	}

	/** getValue with the check argument of the callers. */
	public int getValue(byte guard) {
		return getValue();
	}

	@Override
	public int getState(int index, int guard) {
		try {
			if (0 == super.worldState.trackBank.readMode(-970879076)) {
				if (guard != 226714220) {
					while (true) {}
				}
				return 3;
			}
			return 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aej.e(" + ')');
		}
	}

	@Override
	int computeIndex(int guard) {
		try {
			return 2;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aej.h(" + ')');
		}
	}

	@Override
	void releaseSlot(int newValue, byte guard) {
		try {
			value = newValue * -231401469;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aej.o(" + ')');
		}
	}

	public int getRawValue(byte flag) {
		try {
			return 2085114539 * value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aej.b(" + ')');
		}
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
	void setupSlot(int newValue) {
		value = newValue * -231401469;
	}

	public boolean checkFlag(int guard) {
		try {
			if (0 == super.worldState.trackBank.readMode(-970879076)) {
				if (-1511128099 == guard) {
					return false;
				} else {
					throw new IllegalStateException();
				}
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aej.k(" + ')');
		}
	}

	@Override
	public int lookup(int index) {
		// Gives the same answer as getState, without the argument check: 3 in mode 0, otherwise 1.
		if (0 == super.worldState.trackBank.readMode(-970879076)) {
			return 3;
		} else {
			return 1;
		}
	}

	public void rebalanceState() {
		// The order matters. Forcing 0 first means a mode-0 store always ends at 0 and never
		// reaches the reset. With mode 1, a stored 7 fails the inclusive 0..2 check and becomes 2.
		if (0 == super.worldState.trackBank.readMode(-970879076)) {
			value = 0 * -231401469;
		}
		if (value * 2085114539 < 0 || value * 2085114539 > 2)
			value = computeIndex(729256465) * -231401469;
	}

	/**
	 * Runs the same steps as rebalanceState, so a change to one must be copied to the other.
	 */
	public void stabilizeState() {
		if (0 == super.worldState.trackBank.readMode(-970879076)) {
			value = 0 * -231401469;
		}
		if (value * 2085114539 < 0 || value * 2085114539 > 2)
			value = computeIndex(729256465) * -231401469;
	}

	/**
	 * Matches computeIndex, so the slot count and the reset default are both 2.
	 */
	@Override
	int count() {
		return 2;
	}

	public boolean isOn() {
		if (0 == super.worldState.trackBank.readMode(-970879076)) {
			return false;
		} else {
			return true;
		}
	}

	public FlagState(WorldState2 store) {
		super(store);
	}

}
