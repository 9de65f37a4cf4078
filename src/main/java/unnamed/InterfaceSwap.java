package unnamed;

/**
 * WIDGET_SWAP: the sub-interfaces open under two parent components trade places, each filed in
 * client.npcTable under the other's parent id, in the steps SUB_INTERFACE_MOVE takes for one
 * (unlink, put under the new parent, mark both parents seen, run the root's trigger).
 */
public class InterfaceSwap {
	static void swap(int firstId, int secondId, byte guard) {
		FlagRange first = (FlagRange) client.npcTable.get(firstId);
		FlagRange second = (FlagRange) client.npcTable.get(secondId);
		// Both entries leave the table before either is put back, so neither put meets the other's
		// old link.
		if (first != null) {
			first.unlinkChecked(-885011308);
		}
		if (second != null) {
			second.unlinkChecked(-885011308);
		}
		if (first != null) {
			client.npcTable.put(first, secondId);
		}
		if (second != null) {
			client.npcTable.put(second, firstId);
		}
		// Each side is skipped on its own, so a swap with one empty side still moves the other.
		ObjectDefinition firstParent = Codec.getEntry(firstId, -1466853595);
		if (firstParent != null) {
			ClientState.markEntitySeen(firstParent, 16342619);
		}
		ObjectDefinition secondParent = Codec.getEntry(secondId, -1579109974);
		if (secondParent != null) {
			ClientState.markEntitySeen(secondParent, 16342619);
		}
		// The trigger runs only when the root id is not -1.
		if (776314595 * client.rootInterface != -1) {
			DefinitionCache2.applyTrigger(776314595 * client.rootInterface, 1, -2081491468);
		}
	}
}
