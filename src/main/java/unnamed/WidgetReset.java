package unnamed;

/**
 * The server's close-all for interfaces opened inside other ones.
 */
public class WidgetReset {

	/**
	 * Closes every sub-interface filed in client.npcTable (InterfaceOpener.openSubInterface)
	 * through LogWriterWidget.relinkObjects, which also closes the ones opened inside it. A close
	 * that unlinks the node the walk stands on restarts the walk from the first node, as the
	 * logout reset does. The root interface stays open.
	 */
	static void closeAll(byte guard) {
		for (FlagRange range = (FlagRange) client.npcTable.first((byte) 1); range != null; range = (FlagRange) client.npcTable.next(541265967)) {
			// relinkObjects can unlink the current node and those opened inside it. A next call
			// would then start from a dead node, so the walk restarts from the table's first node.
			if (!range.isLinked(980651493)) {
				range = (FlagRange) client.npcTable.first((byte) 1);
				if (range == null) {
					break;
				}
			}
			LogWriterWidget.relinkObjects(range, true, false, 1821595430);
		}
		// As with one sub-interface closed, the focused widget is redrawn and dropped.
		if (client.focusedWidget != null) {
			ClientState.markEntitySeen(client.focusedWidget, 16342619);
			client.focusedWidget = null;
		}
	}
}
