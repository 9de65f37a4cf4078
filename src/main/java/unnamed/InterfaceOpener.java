package unnamed;

/**
 * Opens an interface group inside a component of another one, the counterpart of
 * LogWriterWidget.relinkObjects, which closes it again.
 */
public class InterfaceOpener {

	/**
	 * Files the sub-interface node in client.npcTable under the parent component's id, loads
	 * the opened group with the archive keys (null for a group that is not encrypted) and queues
	 * it as RegionNode.flushIfValid does for a new root, lays the root's tree out again (which
	 * sizes the opened group's components within the parent, DefinitionCache2.applyView), then
	 * marks the parent for redraw and drops a focused widget. Unless silent, the root interface's
	 * trigger of kind 1 runs (DefinitionCache2.applyTrigger: its components' secondary actions
	 * are queued).
	 */
	static void openSubInterface(int parentId, FlagRange node, int[] keys, boolean silent, byte guard) {
		// Filed first so the layout and load steps below find the opened group under the parent.
		client.npcTable.put(node, parentId);
		RegionNode.flushIfValid(node.y * -347017045, keys, -1458036345);
		// The layout runs again after the load so the new group's components are sized within the
		// parent.
		DefinitionCache2.applyView(false, 378098064);
		ObjectDefinition parent = Codec.getEntry(parentId, -1548813286);
		if (parent != null) {
			ClientState.markEntitySeen(parent, 16342619);
		}
		// Redrawn and then unfocused, so keys no longer go to it after the open.
		if (client.focusedWidget != null) {
			ClientState.markEntitySeen(client.focusedWidget, 16342619);
			client.focusedWidget = null;
		}
		GameUtils2.processQueue(1072270037);
		// Also skipped while there is no root interface (-1).
		if (!silent && client.rootInterface * 776314595 != -1) {
			DefinitionCache2.applyTrigger(client.rootInterface * 776314595, 1, -1883708681);
		}
	}

	/**
	 * Makes the group the root interface, as the server's root packet does: rootInterface is set
	 * first so the group's load scripts see it, the group is loaded with the archive keys (null
	 * for a group that is not encrypted) and queued as RegionNode.flushIfValid does, and every
	 * component is drawn again.
	 */
	static void openRoot(int rootId, int[] keys, short guard) {
		// Stored encoded, and set before the load so the group's load scripts see it.
		client.rootInterface = -1171876149 * rootId;
		ObjectDefinition.ensureGroupLoaded(rootId, keys);
		DefinitionCache2.applyView(false, 378098064);
		RegionNode.flushIfValid(client.rootInterface * 776314595, keys, -1458036345);
		// Flags every one of the 110 redraw slots.
		for (int index = 0; index < 110; index++) {
			client.redrawComponents[index] = true;
		}
	}
}
