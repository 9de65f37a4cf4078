/*
 * Pairs a slot store that answers from the mode setting with unrelated static helpers for login
 * fields, byte copying and cached task entries. getState and lookup return 2 for a nonzero index
 * when modeSetting's value is not 1, and 1 in every other case. computeIndex and count are both 1,
 * and isReady and isActive always return true. Each static helper routes a RuntimeException
 * through ExceptionWrapper.wrapException with its own label.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class StateWithBuffers extends AbstractSlotStore {
	static final int STATE_GAMMA = 1;
	public static final int STATE_BETA = 2;
	public static final int STATE_ALPHA = 0;

	@Override
	void setupSlot(int newValue) {
		value = newValue * -231401469;
	}

	public StateWithBuffers(int backupSlot, WorldState2 store) {
		super(backupSlot, store);
	}

	public void clampState(byte flag) {
		try {
			if (2085114539 * value < 0) {
				if (flag <= -1) {
					throw new IllegalStateException();
				} else if (2085114539 * value > 2) {
					if (flag <= -1) {
						while (true) {}
					}
					value = computeIndex(729256465) * -231401469;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aei.t(" + ')');
		}
	}

	@Override
	public int getState(int index, int guard) {
		try {
			if (0 != index) {
				if (guard != 226714220) {
					throw new IllegalStateException();
				} else if (super.worldState.modeSetting.getValue(-2067644531) != 1) {
					return 2;
				} else if (guard != 226714220)
					while (true)
						;
			}
			return 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aei.e(" + ')');
		}
	}

	@Override
	int computeIndex(int guard) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aei.h(" + ')');
		}
	}

	@Override
	void applySlot(int newValue) {
		value = newValue * -231401469;
	}

	@Override
	void releaseSlot(int newValue, byte guard) {
		try {
			value = newValue * -231401469;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aei.o(" + ')');
		}
	}

	public int getValue(byte guard) {
		try {
			return value * 2085114539;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aei.b(" + ')');
		}
	}

	public boolean isReady(int guard) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aei.k(" + ')');
		}
	}

	@Override
	public int lookup(int index) {
		// For example, index 2 with a mode value of 0 gives 2, while index 0 gives 1 whatever the
		// mode.
		if (0 != index && super.worldState.modeSetting.getValue(503202115) != 1) {
			return 2;
		}
		return 1;
	}

	@Override
	void updateSlot(int newValue) {
		value = newValue * -231401469;
	}

	@Override
	int count() {
		return 1;
	}

	public void clampStateCopy() {
		if (2085114539 * value < 0 && 2085114539 * value > 2)
			value = computeIndex(729256465) * -231401469;
	}

	public void rebalanceState() {
		if (2085114539 * value < 0 && 2085114539 * value > 2)
			value = computeIndex(729256465) * -231401469;
	}

	public void stabilizeState() {
		if (2085114539 * value < 0 && 2085114539 * value > 2)
			value = computeIndex(729256465) * -231401469;
	}

	public StateWithBuffers(WorldState2 store) {
		super(store);
	}

	public void clampStateNow() {
		if (2085114539 * value < 0 && 2085114539 * value > 2)
			value = computeIndex(729256465) * -231401469;
	}

	public boolean isActive() {
		return true;
	}

	public static final void resetSettings(int guard) {
		try {
			// Writes three LoginHandler fields to fixed raw values without reading anything, so
			// repeated calls leave the same result.
			LoginHandler.loginState = -2112439758;
			LoginHandler.worldTypeB = 1273927038;
			LoginHandler.worldTypeA = -1545634622;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aei.r(" + ')');
		}
	}

	public static byte[] copyBytes(Object source, int offset, int length, byte guard) {
		try {
			// A null source gives null rather than an exception, so callers must handle a null
			// result.
			if (source == null) {
				return null;
			} else if (source instanceof byte[] array) {
				if (guard != 3)
					while (true)
						;
				// Arrays.copyOfRange treats its end as exclusive, so the copy covers offset
				// through offset + length - 1. Bytes past the end of the array come back as zero.
				// A negative length, or an offset below 0 or beyond the array, throws.
				return Arrays.copyOfRange(array, offset, length + offset);
			} else if (source instanceof ByteBuffer buf) {
				if (guard != 3) {
					throw new IllegalStateException();
				} else {
					byte[] bytes = new byte[length];
					// This moves the buffer's own position to offset, and the read leaves it at
					// offset + length, which later readers of the same buffer will see. If fewer
					// than length bytes remain, the read throws BufferUnderflowException.
					buf.position(offset);
					buf.get(bytes, 0, length);
					return bytes;
				}
			} else {
				// Any other source type is rejected, and that exception leaves through the same
				// wrapper as the others.
				throw new IllegalArgumentException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aei.r(" + ')');
		}
	}

	static void applySetting(int id, int value, int guard) {
		try {
			// Fetches the cached entry for the pair (14, id) and resets it before the value is
			// written, so the reset cannot overwrite the new value. The value is stored scaled by
			// 1460852287. A null lookup result fails at resetState with a NullPointerException,
			// which is then wrapped.
			TaskEntry entry = PhaseState.lookupCached(14, id);
			entry.resetState(137862892);
			entry.primaryValue = value * 1460852287;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aei.ax(" + ')');
		}
	}

}
