package unnamed;

/** The private chat filter modes, searched by index with RecordBase.findByIndex. */
public class FilterModes {
	/** A new array on each call, so callers cannot change the shared set. */
	static FilterMode[] values(int guard) {
		// Positions match the ids 0, 1 and 2, so array index and mode index agree.
		return new FilterMode[] { FilterMode.ON, FilterMode.FRIENDS, FilterMode.OFF };
	}
}
