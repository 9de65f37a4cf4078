package unnamed;

/**
 * One saved call frame of the script interpreter: the calling script, its position and its int,
 * object and long locals, restored when the called script returns.
 */
public class ArrayDefs {

	/** The calling script. */
	ValueTableReader frame;

	/** The caller's position, kept so that 45452235 * seed gives back the stored state value. */
	int seed;

	int[] intLocals;

	Object[] objLocals;

	long[] longLocals;

	/*
	 * The table of step indexes that per-step data is laid out by: callers size one int per entry
	 * from its length, or look an entry up by value with RecordBase.findByIndex and cast it to
	 * StepIndex. Every caller passes the same check value, so these are one table under several
	 * names; each call returns a new array.
	 */

	static StepIndex[] getDefaults(int guard) {
		// Adding a StepIndex constant grows every per-step table that is sized from this length.
		return StepIndex.values();
	}

	static StepIndex[] getEntries(int guard) {
		return StepIndex.values();
	}

	static StepIndex[] getTypes(int guard) {
		return StepIndex.values();
	}

	static StepIndex[] pick(int guard) {
		return StepIndex.values();
	}

	/**
	 * The full-screen modes the screen offers (width, height, bit depth, refresh rate each),
	 * read from the screen once and kept in EntryTable.slots; the script ops index and count it.
	 */
	static ClippedRasterizer[] getAll(int guard) {
		// The screen is read only on the first call; every later call returns that same array.
		if (null == EntryTable.slots) {
			EntryTable.slots = SceneRenderer.decodeSprites(new ConfigFactory(), (byte) 27);
		}
		return EntryTable.slots;
	}
}
