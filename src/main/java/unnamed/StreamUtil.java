package unnamed;

/**
 * The state of the load-progress count of ResourceTable.loadProgress: which stage it has reached,
 * the slots whose sources are counted, and the weight already complete when they were registered.
 */
public class StreamUtil {

	/**
	 * The stage of loadProgress, read as initState * 383368527: 0 while jaclib loads, 1 while the
	 * slots are registered, 2 once they are counted.
	 */
	static int initState = 0;

	/** The slots counted by loadProgress; null once every slot has reached 100. */
	static SlotType[] slotTypes;

	/**
	 * The weighted progress already complete at registration, read as totalWeight * -1340043649;
	 * it is subtracted from later sums.
	 */
	static int totalWeight = 0;
}
