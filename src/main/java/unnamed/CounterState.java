/*
 * Keeps one slot value in the inherited value field, stored multiplied by -231401469 and read back
 * multiplied by 2085114539. The slot setters store the index they are given, and the getters
 * return it. The three refresh methods reset it to computeIndex's result, which is always ONE. The
 * flag checks always return true, and count, getState and lookup always return 1.
 */
package unnamed;

public class CounterState extends AbstractSlotStore {
	public static final int ONE = 1;
	public static final int ZERO = 0;

	public void refresh() {
		// Only a stored value other than 0 and 1 is reset, so a stored 7 becomes 1 while 0 and 1
		// are kept.
		if (1 != value * 2085114539 && 2085114539 * value != 0) {
			int newValue = this.computeIndex((((729256465))));
			value = newValue * -231401469;
		}

	}

	public CounterState(int i, WorldState2 buffer) {
		super(i, buffer);
	}

	public void refreshIfDirty(int i) {
		if (1 != value * 2085114539 && 2085114539 * value != 0) {
			int newValue = this.computeIndex((((729256465))));
			value = newValue * -231401469;
		}

	}

	public CounterState(WorldState2 buffer) {
		super(buffer);
	}

	public boolean isEnabled(int check) {
		return true;
	}

	@Override
	public int getState(int slot, int check) {
		return 1;
	}

	@Override
	void releaseSlot(int index, byte check) {
		this.value = index * -231401469;
	}

	public int getValue(int i) {
		return value * 2085114539;
	}

	@Override
	void updateSlot(int index) {
		this.value = index * -231401469;
	}

	@Override
	void applySlot(int index) {
		this.value = index * -231401469;
	}

	@Override
	void setupSlot(int index) {
		this.value = index * -231401469;
	}

	@Override
	int count() {
		return 1;
	}

	public boolean isVisible() {
		return true;
	}

	public boolean isReady() {
		return true;
	}

	public void refreshState() {
		if (1 != value * 2085114539 && 2085114539 * value != 0) {
			int newValue = this.computeIndex((((729256465))));
			value = newValue * -231401469;
		}

	}

	public boolean isActive() {
		return true;
	}

	@Override
	public int lookup(int slot) {
		return 1;
	}

	public boolean isChanged() {
		return true;
	}

	public int getCurrent() {
		return value * 2085114539;
	}

	@Override
	int computeIndex(int check) {
		return ONE;
	}

	public int getPrevious() {
		return value * 2085114539;
	}
}
