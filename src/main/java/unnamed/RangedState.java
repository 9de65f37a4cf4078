/*
 * Keeps a value bounded by two ScreenMode codes, each multiplied by -195553413 before use. The
 * lower bound serves as both the default and the slot count. validate, rebalanceState and
 * clampState run the same check and reset anything outside the bounds to that lower bound.
 * getState and lookup always return 1.
 */
package unnamed;

public class RangedState extends AbstractSlotStore {
	public RangedState(int backupSlot, WorldState2 store) {
		super(backupSlot, store);
	}

	@Override
	int count() {
		return -195553413 * ScreenMode.MODE_ZERO.code;
	}

	public void validate(byte flag) {
		try {
			// Both ends are inclusive. A value equal to the MODE_TWO bound stays, while one above
			// it or below the MODE_ZERO bound is replaced.
			if (value * 2085114539 < ScreenMode.MODE_ZERO.code * -195553413
					|| value * 2085114539 > -195553413 * ScreenMode.MODE_TWO.code)
				value = computeIndex(729256465) * -231401469;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aek.t(" + ')');
		}
	}

	public int getValue() {
		return 2085114539 * value;
	}

	@Override
	int getState(int index, int guard) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aek.e(" + ')');
		}
	}

	@Override
	void releaseSlot(int newValue, byte guard) {
		try {
			value = newValue * -231401469;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aek.o(" + ')');
		}
	}

	public int getValueAt(int guard) {
		try {
			return 2085114539 * value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aek.k(" + ')');
		}
	}

	public void rebalanceState() {
		if (value * 2085114539 < ScreenMode.MODE_ZERO.code * -195553413
				|| value * 2085114539 > -195553413 * ScreenMode.MODE_TWO.code)
			value = computeIndex(729256465) * -231401469;
	}

	@Override
	void applySlot(int newValue) {
		value = newValue * -231401469;
	}

	@Override
	void setupSlot(int newValue) {
		value = newValue * -231401469;
	}

	public int getValueCopy() {
		return 2085114539 * value;
	}

	@Override
	int lookup(int index) {
		return 1;
	}

	@Override
	void updateSlot(int newValue) {
		value = newValue * -231401469;
	}

	public RangedState(WorldState2 store) {
		super(store);
	}

	/**
	 * Reads the same lower bound as count and the three range checks, so changing that code moves
	 * the default, the count and the floor together.
	 */
	@Override
	int computeIndex(int guard) {
		try {
			return -195553413 * ScreenMode.MODE_ZERO.code;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aek.h(" + ')');
		}
	}

	public void clampState() {
		if (value * 2085114539 < ScreenMode.MODE_ZERO.code * -195553413
				|| value * 2085114539 > -195553413 * ScreenMode.MODE_TWO.code)
			value = computeIndex(729256465) * -231401469;
	}

}
