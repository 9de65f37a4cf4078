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

	/**
	 * Drops a component option (GameUtils2.processQueue) whose component is gone: its second
	 * argument is the component id and its first the child slot, as FastPixelWriter hands them to
	 * LocationDefinition.handleMenuAction. Such an option leaves the menu list and its group.
	 */
	static void processRequest(PacketRequest request, byte guard) {
		// Here tileY and tileX carry the component id and the child slot, not tile coordinates.
		int componentId = request.tileY * 1004393469;
		int slot = request.tileX * 1705840713;
		// A null definition means the component is gone. An option whose component still exists is
		// left alone.
		if (ObjectDefinition.getDefinitionField(componentId, slot) == null) {
			// Both unlinks are needed, one for the menu list and one for the option's group.
			request.unlink();
			request.unlinkSelf();
		}
	}
}
