/*
 * Base for stores that keep per-slot state tied to a shared WorldState2, with subclasses supplying
 * the slot hooks. The two ensure methods query getState and call releaseSlot on a slot whose state
 * is not STATE_DONE.
 */
package unnamed;

public abstract class AbstractSlotStore {

	protected WorldState2 worldState;
	protected static final int STATE_ACTIVE = 2;
	public static final int STATE_DONE = 3;
	protected static final int STATE_PENDING = 1;
	protected int value;

	abstract int computeIndex(int dummy);

	AbstractSlotStore(int initialValue, WorldState2 store) {
		try {
			this.value = -231401469 * initialValue;
			this.worldState = store;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sk.<init>(" + ')');
		}
	}

	abstract int getState(int slot, int dummy);

	void ensureState(int targetState) {
		if (this.getState(targetState, 226714220) != STATE_DONE) {
			this.releaseSlot(targetState, (byte) 0);
		}

	}

	void ensureStateChecked(int targetState, byte flag) {
		try {
			if (this.getState(targetState, 226714220) != STATE_DONE) {
				// Unlike ensureState, a release happens only when flag exceeds 6; for any lower
				// flag the call just queries the state.
				if (flag > 6) {
					this.releaseSlot(targetState, (byte) 0);
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sk.r(" + ')');
		}
	}

	abstract void setupSlot(int slot);

	abstract void updateSlot(int slot);

	abstract void applySlot(int slot);

	abstract int count();

	abstract int lookup(int key);

	abstract void releaseSlot(int slot, byte flag);

	AbstractSlotStore(WorldState2 store) {
		try {
			this.worldState = store;
			// computeIndex is an override that runs before the subclass's field initializers and
			// constructor body, so it must not depend on subclass fields.
			value = computeIndex(729256465) * -231401469;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sk.<init>(" + ')');
		}
	}

}
