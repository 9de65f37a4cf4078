package unnamed;

/**
 * A preference of WorldState2 that the saved preference layout does not carry: the kept code
 * reads and sets it (script get, can-set and set ops, the scene and loader code) but no read or
 * write of the preferences file shows its place, so it lives only for the session (judgement).
 * It holds one value in min..max, starting at its default, in the inherited value field (written
 * as n * -231401469, read as value * 2085114539). A value inside the range may be chosen at any
 * time (1); one outside it is refused (3, STATE_DONE, so ensureState leaves the stored value
 * alone).
 */
public class OptionBank extends AbstractSlotStore {

	final int min;
	final int max;
	final int initial;

	public OptionBank(int min, int max, int initial, WorldState2 store) {
		// The default is both the starting value in the superclass and the one a reset restores.
		super(initial, store);
		this.min = min;
		this.max = max;
		this.initial = initial;
	}

	/**
	 * The stored value.
	 */
	public int getValue(int guard) {
		// Every getter down to getDeviceInfo returns this same decoded value; they differ only in
		// name.
		return value * 2085114539;
	}

	/**
	 * The stored value, under the names the scene, loader and script code read it by.
	 */
	public int getValue(byte guard) {
		return value * 2085114539;
	}

	public int getLevel(byte guard) {
		return value * 2085114539;
	}

	public int get(int guard) {
		return value * 2085114539;
	}

	public int value(byte guard) {
		return value * 2085114539;
	}

	public int readFlag(byte guard) {
		return value * 2085114539;
	}

	public int latchValueRaw(byte guard) {
		return value * 2085114539;
	}

	public int read(int guard) {
		return value * 2085114539;
	}

	public int getMode(int guard) {
		return value * 2085114539;
	}

	public int getFlagState(int guard) {
		return value * 2085114539;
	}

	public int lookupSlot(int guard) {
		return value * 2085114539;
	}

	public int read(short guard) {
		return value * 2085114539;
	}

	public int readInt(int guard) {
		return value * 2085114539;
	}

	public int readValue(int guard) {
		return value * 2085114539;
	}

	public int getLoginState(byte guard) {
		return value * 2085114539;
	}

	public int getFlags(int guard) {
		return value * 2085114539;
	}

	public int count(int guard) {
		return value * 2085114539;
	}

	public int getDeviceInfo(byte guard) {
		return value * 2085114539;
	}

	/**
	 * Whether the preference is on (a nonzero value).
	 */
	public boolean isAvailable(int guard) {
		// Any nonzero choice counts as on, not only 1.
		return value * 2085114539 != 0;
	}

	/**
	 * The default value, which a reset puts back.
	 */
	public int getDefault(int guard) {
		return computeIndex(guard);
	}

	public int pick(int guard) {
		return computeIndex(guard);
	}

	/**
	 * Whether the value may be set to candidate (1), or is refused (3): the script can-set ops
	 * read it under these names.
	 */
	public int get(int candidate, int guard) {
		return getState(candidate, guard);
	}

	public int lookup(int candidate, int guard) {
		return getState(candidate, guard);
	}

	public int convert(int candidate, int guard) {
		return getState(candidate, guard);
	}

	public int getInt(int candidate, int guard) {
		return getState(candidate, guard);
	}

	public int getValue(int candidate, int guard) {
		return getState(candidate, guard);
	}

	public int getSlotValue(int candidate, int guard) {
		return getState(candidate, guard);
	}

	/**
	 * How many values the preference can take.
	 */
	public int getValueCount(int guard) {
		return count();
	}

	/**
	 * Puts a value outside the range back to the default.
	 */
	public void validate(int guard) {
		if (value * 2085114539 < min || value * 2085114539 > max) {
			// Stores the default in encoded form; a default outside min..max is stored all the
			// same.
			value = computeIndex(729256465) * -231401469;
		}
	}

	@Override
	int computeIndex(int guard) {
		return initial;
	}

	@Override
	int getState(int candidate, int guard) {
		return lookup(candidate);
	}

	@Override
	int lookup(int candidate) {
		// Both bounds are inclusive, so min and max themselves are accepted.
		if (candidate < min || candidate > max) {
			return STATE_DONE;
		}
		return STATE_PENDING;
	}

	@Override
	int count() {
		// Inclusive count, for example min 0 and max 4 gives 5.
		return max - min + 1;
	}

	@Override
	void setupSlot(int candidate) {
		// All four slot hooks store candidate without a range check; only lookup and validate
		// check the range.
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
