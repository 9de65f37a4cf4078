/*
 * Keeps a level setting from 1 to 3 and also provides the exception-tagging helper that the other
 * slot stores call. The value field is stored in scaled form: every setter multiplies by
 * -231401469 and every getter multiplies by 2085114539, so any new access must use the same pair.
 * The default and the slot count both come from the world settings: 3 when isArm holds, 2
 * otherwise. clampState and rebalanceState reset any out-of-range value to that default.
 */
package unnamed;

public class ExceptionWrapper extends AbstractSlotStore {
	public static final int LEVEL_MAX = 3;
	public static final int LEVEL_MID = 2;
	public static final int LEVEL_MIN = 1;

	@Override
	int count() {
		// Must agree with computeIndex, which gives the same 3 or 2 on the same isArm check.
		return super.worldState.getSettings((byte) 0).isArm() ? 3 : 2;
	}

	public ExceptionWrapper(int backupSlot, WorldState2 store) {
		super(backupSlot, store);
	}

	public void clampState(byte flag) {
		try {
			// Values 1 to 3 return unchanged. A value below 1 or above 3 falls through to the
			// reset, so a stored 5 becomes 3 when isArm holds and 2 otherwise.
			if (value * 2085114539 >= 1) {
				if (flag == -17) {
					while (true) {}
				}
				if (value * 2085114539 <= 3)
					return;
			}
			value = computeIndex(729256465) * -231401469;
		} catch (RuntimeException e) {
			throw wrapException(e, "aeh.t(" + ')');
		}
	}

	@Override
	int computeIndex(int guard) {
		try {
			int index;
			if (super.worldState.getSettings((byte) 0).isArm()) {
				if (guard != 729256465) {
					while (true) {}
				}
				index = 3;
			} else {
				index = 2;
			}
			return index;
		} catch (RuntimeException e) {
			throw wrapException(e, "aeh.h(" + ')');
		}
	}

	@Override
	int getState(int index, int guard) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw wrapException(e, "aeh.e(" + ')');
		}
	}

	@Override
	void releaseSlot(int newValue, byte guard) {
		try {
			value = newValue * -231401469;
		} catch (RuntimeException e) {
			throw wrapException(e, "aeh.o(" + ')');
		}
	}

	public int getValue() {
		return value * 2085114539;
	}

	public int getValueAt(int guard) {
		try {
			return value * 2085114539;
		} catch (RuntimeException e) {
			throw wrapException(e, "aeh.k(" + ')');
		}
	}

	@Override
	int lookup(int index) {
		return 1;
	}

	@Override
	void setupSlot(int newValue) {
		value = newValue * -231401469;
	}

	public void rebalanceState() {
		// Uses the same inclusive 1..3 rule as clampState but takes no argument, so a stored 2 is
		// left alone and a stored 0 is reset.
		if (value * 2085114539 < 1 || value * 2085114539 > 3)
			value = computeIndex(729256465) * -231401469;
	}

	public int getValueRaw() {
		return value * 2085114539;
	}

	@Override
	void applySlot(int newValue) {
		value = newValue * -231401469;
	}

	@Override
	void updateSlot(int newValue) {
		value = newValue * -231401469;
	}

	public int getValueCopy() {
		return value * 2085114539;
	}

	public ExceptionWrapper(WorldState2 store) {
		super(store);
	}

	static final void processQueue(ScriptState state, short guard) {
		try {
			// Adjusts the script's int stack pointer and reads the int at the new position. It
			// resolves that int to an entry through Codec.getEntry, then runs the entry against
			// the same script state.
			SpriteCache2.runEntry((Codec.getEntry((state.intStack[(state.intStackPointer -= -1190957963) * -1511128099]), -1993580680)), state, -831407355);
		} catch (RuntimeException e) {
			throw wrapException(e, "aeh.qf(" + ')');
		}
	}

	/**
	 * Appends the given context to an existing ChainedException, or wraps the throwable in a new one.
	 */
	public static ChainedException wrapException(Throwable e, String message) {
		try {
			ChainedException wrapper1;
			if (e instanceof ChainedException) {
				wrapper1 = (ChainedException) e;
				// An exception that is already tagged keeps its identity and gets the new label
				// appended after a space. A trace through nested calls therefore collects one
				// label per method it passes, in the order the exception leaves them.
				wrapper1.context = wrapper1.context + ' ' + message;
			} else {
				wrapper1 = new ChainedException(e, message);
			}
			return wrapper1;
		} catch (RuntimeException e1) {
			throw wrapException(e1, "aeh.e(" + ')');
		}
	}

	/**
	 * The same as wrapException, under the name most callers use.
	 */
	public static ChainedException wrap(Throwable e, String message) {
		return wrapException(e, message);
	}

}
