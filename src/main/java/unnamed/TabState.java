package unnamed;

/**
 * SET_TAB: the interface shown in each side-panel tab slot (-1 for none). A set with select true
 * also makes that slot the selected tab, stored in client.selectedTab as TAB_SELECT stores it.
 * The table and its size (256, the range of the slot byte) are plain, as no reader shows them
 * (judgement).
 */
public class TabState {
	static int[] interfaces = newTable();

	static int[] newTable() {
		int[] table = new int[256];
		// -1 marks a slot that shows no interface.
		java.util.Arrays.fill(table, -1);
		return table;
	}

	static void setTab(int interfaceId, int tabSlot, boolean select, byte guard) {
		// Only the low byte of tabSlot picks the entry, so the index always lands in the table;
		// slot 257 writes slot 1.
		interfaces[tabSlot & 0xff] = interfaceId;
		if (select) {
			// The unmasked tabSlot is stored here, not the masked index.
			client.selectedTab = -1854435399 * tabSlot;
		}
		// Every set asks for a full redraw, whether or not select is true.
		client.redrawAll = true;
	}
}
