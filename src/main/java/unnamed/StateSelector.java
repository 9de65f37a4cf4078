/*
 * Holds a 0 or 1 state whose behaviour depends on the world's load mode. Outside LoadMode.DEFAULT,
 * getState and lookup answer 3. Under DEFAULT, index 0 answers 2 if the world key is 1, the track
 * bank mode is 1 or the level setting is above 0, and 1 otherwise. clampStateNow, rebalanceState,
 * stabilizeState and stabilizeStateAlt share one rule: pin to 1 outside DEFAULT, keep 0 or 1, and
 * reset any other value to computeIndex, which is 1. isReady and isActive report whether the load
 * mode is DEFAULT.
 */
package unnamed;

public class StateSelector extends AbstractSlotStore {
	public static final int STATE_ACTIVE3 = 1;
	public static final int STATE_IDLE = 0;

	public boolean isReady(byte flag) {
		try {
			if (super.worldState.getLoadMode((byte) 1) == LoadMode.DEFAULT) {
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aef.k(" + ')');
		}
	}

	public StateSelector(int backupSlot, WorldState2 store) {
		super(backupSlot, store);
	}

	public void clampState(byte flag) {
		try {
			if (super.worldState.getLoadMode((byte) 1) != LoadMode.DEFAULT) {
				value = 1 * -231401469;
			}
			if (value * 2085114539 != 0) {
				if (flag >= 3) {
					return;
				}
				if (value * 2085114539 != 1) {
					if (flag >= 3) {
						while (true) {}
					}
					value = computeIndex(729256465) * -231401469;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aef.t(" + ')');
		}
	}

	@Override
	int computeIndex(int guard) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aef.h(" + ')');
		}
	}

	@Override
	public int getState(int index, int guard) {
		try {
			if (super.worldState.getLoadMode((byte) 1) == LoadMode.DEFAULT) {
				if (guard != 226714220) {
					throw new IllegalStateException();
				}
				if (index == 0) {
					if (guard != 226714220) {
						throw new IllegalStateException();
					}
					// The three checks run in order and the first match returns 2. When none
					// match, control leaves the index check and returns 1.
					if (super.worldState.worldKey.getValue(-734408534) == 1) {
						if (guard != 226714220) {
							while (true) {}
						}
						return 2;
					}
					if (super.worldState.trackBank.readMode(-970879076) == 1) {
						if (guard != 226714220) {
							while (true) {}
						}
						return 2;
					}
					if (super.worldState.levelSetting.getLevel((byte) 2) > 0) {
						if (guard != 226714220) {
							throw new IllegalStateException();
						}
						return 2;
					}
				}
				return 1;
			} else {
				return 3;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aef.e(" + ')');
		}
	}

	@Override
	void updateSlot(int newValue) {
		value = newValue * -231401469;
	}

	@Override
	void releaseSlot(int newValue, byte guard) {
		try {
			value = newValue * -231401469;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aef.o(" + ')');
		}
	}

	public int getValue(int guard) {
		try {
			return value * 2085114539;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aef.b(" + ')');
		}
	}

	public void clampStateNow() {
		if (super.worldState.getLoadMode((byte) 1) != LoadMode.DEFAULT) {
			value = 1 * -231401469;
		}
		// Under DEFAULT a stored 4 fails both tests and becomes 1, while a stored 0 is kept.
		// Outside DEFAULT, the pin above always leaves 1.
		if (value * 2085114539 == 0 || value * 2085114539 == 1)
			return;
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

	/**
	 * The slot count stays 1 whatever the load mode.
	 */
	@Override
	int count() {
		return 1;
	}

	@Override
	public int lookup(int index) {
		if (super.worldState.getLoadMode((byte) 1) == LoadMode.DEFAULT) {
			// Only index 0 consults the three world settings, and any other index under DEFAULT
			// answers 1. For example, world key 0, track mode 0 and level 3 give 2 for index 0.
			if (index == 0) {
				if (super.worldState.worldKey.getValue(-1793410681) == 1) {
					return 2;
				}
				if (super.worldState.trackBank.readMode(-970879076) == 1) {
					return 2;
				}
				if (super.worldState.levelSetting.getLevel((byte) 2) > 0) {
					return 2;
				}
			}
			return 1;
		} else {
			return 3;
		}
	}

	public void rebalanceState() {
		if (super.worldState.getLoadMode((byte) 1) != LoadMode.DEFAULT) {
			value = 1 * -231401469;
		}
		if (value * 2085114539 == 0 || value * 2085114539 == 1)
			return;
		value = computeIndex(729256465) * -231401469;
	}

	public StateSelector(WorldState2 store) {
		super(store);
	}

	public void stabilizeState() {
		if (super.worldState.getLoadMode((byte) 1) != LoadMode.DEFAULT) {
			value = 1 * -231401469;
		}
		if (value * 2085114539 == 0 || value * 2085114539 == 1)
			return;
		value = computeIndex(729256465) * -231401469;
	}

	public void stabilizeStateAlt() {
		if (super.worldState.getLoadMode((byte) 1) != LoadMode.DEFAULT) {
			value = 1 * -231401469;
		}
		if (value * 2085114539 == 0 || value * 2085114539 == 1)
			return;
		value = computeIndex(729256465) * -231401469;
	}

	public boolean isActive() {
		if (super.worldState.getLoadMode((byte) 1) == LoadMode.DEFAULT) {
			return true;
		}
		return false;
	}

	public int getCurrentValue() {
		return value * 2085114539;
	}
}
