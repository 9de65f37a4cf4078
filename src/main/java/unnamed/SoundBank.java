package unnamed;

/**
 * A preference of WorldState2 (soundBank) holding a ScreenMode2 code, in the inherited value field
 * (written as code * -231401469, read as value * 2085114539). Every preset stores the SMALL code,
 * which is also the default; a stored code that names no ScreenMode2 is put back to it.
 */
public class SoundBank extends AbstractSlotStore {

	public SoundBank(int code, WorldState2 store) {
		super(code, store);
	}

	public SoundBank(WorldState2 store) {
		super(store);
	}

	/**
	 * The stored ScreenMode2 code.
	 */
	public int getValue(int guard) {
		return value * 2085114539;
	}

	/**
	 * Puts a code read from an old or damaged preferences file back to the default.
	 */
	public void validate(byte guard) {
		// Only a code no ScreenMode2 has is replaced. Valid codes are kept.
		if (ScreenMode2.findByCodeChecked(value * 2085114539) == null) {
			value = computeIndex(729256465) * -231401469;
		}
	}

	@Override
	int computeIndex(int guard) {
		// validate stores this result through the write factor.
		return ScreenMode2.SMALL.code * -139232345;
	}

	@Override
	int getState(int code, int guard) {
		return lookup(code);
	}

	@Override
	int lookup(int code) {
		// Unknown codes report STATE_DONE, and known ones STATE_PENDING.
		return ScreenMode2.findByCodeChecked(code) == null ? STATE_DONE : STATE_PENDING;
	}

	@Override
	int count() {
		return ScreenMode2.allValues().length;
	}

	@Override
	void setupSlot(int code) {
		// Every writer stores through the same factor, which getValue undoes.
		value = code * -231401469;
	}

	@Override
	void updateSlot(int code) {
		value = code * -231401469;
	}

	@Override
	void applySlot(int code) {
		value = code * -231401469;
	}

	@Override
	void releaseSlot(int code, byte guard) {
		value = code * -231401469;
	}
}
