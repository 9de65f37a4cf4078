package unnamed;

/**
 * Shared state of the world map view and of component change requests. actionIndex is the map
 * x the view is centred on, in map units from the area origin (read as actionIndex * -821617843);
 * its y partner is LevelState.sharedCounter.
 */
public class ActionState {

	/** Map x of the view centre; read as actionIndex * -821617843, written with 77043077. */
	public static int actionIndex;

	/**
	 * Queues a change request of kind 8 for the component id: the entry for kind 8 and this id is
	 * scheduled on the shared pool, like the other per-kind requests of TaskEntry.
	 */
	public static void clear(int id, byte guard) {
		// The kind is always 8 here; only the component id varies between calls.
		PhaseState.lookupCached(TaskEntry.KIND_8, id).dispatchSelf(1827632627);
	}
}
