package unnamed;

/**
 * SET_OBJECT_MODEL: an object shown in one appearance slot of the local player, set in the steps
 * the script op of TileBounds takes (ModelLocation.setSlotIfPresent: -1 empties the slot, an id
 * without a definition leaves it). Which model the packet targets is not shown by any reader:
 * the local player's slot is taken, and the amount byte selects nothing there (judgement).
 */
public class ConfigArchives {
	static void setItemModel(int itemId, int slot, int amount, byte guard) {
		ModelLocation appearance = ClientHolder.localPlayer == null ? null : ClientHolder.localPlayer.appearance;
		// No local player, no appearance, or a slot past the end leaves everything unchanged.
		if (appearance == null || appearance.slots == null || slot >= appearance.slots.length) {
			return;
		}
		// Only the slot index is checked here; the item id's own rules are setSlotIfPresent's.
		appearance.setSlotIfPresent(slot, itemId, ClientUtil.renderer, 1840423562);
	}
}
