package unnamed;

/**
 * The renderer preference of WorldState2 (indexBank, the mode to start with, and indexBankAlt,
 * which starts from indexBank's value): a RenderContext mode, held in the inherited value field
 * (written as n * -231401469, read as value * 2085114539). The modes are the ones
 * RenderContext.createByMode builds: 0 and the MODE_* constants. A fresh preference takes 0, the
 * mode DisplayModes.setMode falls back to when another one cannot start; a stored mode that
 * RenderContext cannot build is put back to it. The flag is set by WorldState2.applyState,
 * applyToggle and applyChange and read by isEnabledFlag.
 */
public class DefinitionRegistry extends AbstractSlotStore {

	boolean enabled;

	public DefinitionRegistry(int mode, WorldState2 store) {
		super(mode, store);
	}

	public DefinitionRegistry(WorldState2 store) {
		super(store);
	}

	/**
	 * The stored mode; the preferences file writes it as one byte.
	 */
	public int getValue(int guard) {
		return value * 2085114539;
	}

	/**
	 * Puts a mode read from an old or damaged preferences file back to 0.
	 */
	public void clampState(byte guard) {
		// lookup gives STATE_DONE for any mode other than 0 and the four MODE_* values.
		if (lookup(value * 2085114539) == STATE_DONE) {
			// computeIndex is always 0, so this stores mode 0 in its encoded form.
			value = computeIndex(729256465) * -231401469;
		}
	}

	public void setEnabled(boolean flag, int guard) {
		enabled = flag;
	}

	public boolean isEnabledFlag(byte guard) {
		return enabled;
	}

	@Override
	int computeIndex(int guard) {
		return 0;
	}

	@Override
	int getState(int mode, int guard) {
		return lookup(mode);
	}

	@Override
	int lookup(int mode) {
		// Exactly five modes are accepted, matching count().
		if (mode == 0 || mode == RenderContext.MODE_SOFTWARE || mode == RenderContext.MODE_OPENGL
				|| mode == RenderContext.MODE_DIRECT || mode == RenderContext.MODE_BUFFERED) {
			return STATE_PENDING;
		}
		return STATE_DONE;
	}

	@Override
	int count() {
		return 5;
	}

	@Override
	void setupSlot(int mode) {
		// These four slot hooks store the mode as given, encoded, with no check; only clampState
		// puts a bad mode back.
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
