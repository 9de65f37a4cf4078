package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * Script ops on the frame's component (the layer the state selects): set position (offsets and
 * the two position modes, clamped to 0..5, then laid out again in the parent with its children),
 * recolour (slot 0..4, colours cut to 16 bits), set scroll size (children follow) and scroll (the
 * op's and the server's, kept within the content less the component's size).
 */
class ComponentScriptOpTest {

	/** Interface 5: a 300x200 panel (component 0) holding a 50x40 box (1) holding a child (2). */
	static ObjectDefinition[] panelWithBox() {
		// Ids are the interface number shifted left 16 bits, OR'd with the index. Each parent is
		// the component before, so 0 holds 1 and 1 holds 2.
		ObjectDefinition[] all = new ObjectDefinition[3];
		for (int i = 0; i < all.length; i++) {
			all[i] = new ObjectDefinition();
			all[i].idHash = ((5 << 16) | i) * 28840477;
			// Component 0 takes parent -1, which makes it the interface's root.
			all[i].parentId = (i == 0 ? -1 : (5 << 16) | (i - 1)) * 580928225;
		}
		all[0].width = 300 * -1373589759;
		all[0].height = 200 * -479794017;
		all[1].baseWidth = 50 * 1922791699;
		all[1].baseHeight = 40 * 1103819005;
		all[2].typeByte = 1; // as wide as its parent's area
		return all;
	}

	static ScriptState onFrame(TileGroup group, ObjectDefinition component, int... ints) {
		ScriptState state = new ScriptState();
		state.primaryLayer.entry = component;
		state.primaryLayer.store = group;
		System.arraycopy(ints, 0, state.intStack, 0, ints.length);
		// The pointer counts the ints pushed. An op pops what it uses, so a fully consumed stack
		// reads back 0.
		state.intStackPointer = ints.length * -1190957963;
		// The flag is static and shared, so every frame starts with it cleared.
		client.alphaCapEnabled = false;
		return state;
	}

	@Test
	void setPositionClampsTheModesAndLaysTheComponentAndItsChildrenOutAgain() {
		ObjectDefinition[] all = panelWithBox();
		TileGroup group = new TileGroup(true, all);
		// Offsets 8192 and 20, then modes 7 and -3, which the op clamps to 5 and 0.
		ScriptState state = onFrame(group, all[1], 8192, 20, 7, -3);
		ScriptFrame.updateTarget(state, 1817068207);
		assertEquals(0, state.intStackPointer * -1511128099);
		assertEquals(5, all[1].modeX);
		assertEquals(0, all[1].modeY);
		assertEquals(8192, all[1].positionX * -1426011499);
		// Mode 5: from the right, less half the panel: 300 - 50 - 150.
		assertEquals(100, all[1].posX * -1207216985);
		assertEquals(20, all[1].posY * -61529193);
		// Laid out again, the box takes its base width 50, and child 2, as wide as its parent's
		// area, follows at 50.
		assertEquals(50, all[1].width * 2055229697);
		assertEquals(50, all[2].width * 2055229697);
	}

	@Test
	void recolourTakesSlotsZeroToFourAndCutsColoursTo16Bits() {
		ObjectDefinition[] all = panelWithBox();
		TileGroup group = new TileGroup(true, all);
		// Three ops pop three ints each, last pushed first. Slot 5 and slot -1 are rejected. Slot
		// 4 takes 70000 cut to 16 bits (70000 - 65536 = 4464) and colour 9.
		ScriptState state = onFrame(group, all[1], 4, 70000, 9, -1, 3, 4, 5, 1, 2);
		ShapeDescriptor.dispatchEvent(state, 0);
		ShapeDescriptor.dispatchEvent(state, 0);
		// Neither out-of-range slot created the arrays.
		assertNull(all[1].recolorSrc);
		ShapeDescriptor.dispatchEvent(state, 0);
		assertEquals(0, state.intStackPointer * -1511128099);
		// The arrays hold five slots, and those never set stay 0.
		assertArrayEquals(new short[] { 0, 0, 0, 0, 4464 }, all[1].recolorSrc);
		assertArrayEquals(new short[] { 0, 0, 0, 0, 9 }, all[1].recolorDst);
	}

	@Test
	void aScrollPastTheBottomStopsAtTheContentLessTheHeight() {
		ObjectDefinition[] all = panelWithBox();
		all[0].contentWidth = 700 * 518553581;
		all[0].contentHeight = 500 * -2039474345;
		TileGroup group = new TileGroup(true, all);
		Tables2.scriptTable = new TileGroup[6]; // interface 5 loaded
		// Server scrolls find the component through the script table by interface id, so group 5
		// must sit at index 5.
		Tables2.scriptTable[5] = group;
		// Content height 500 less the panel's 200 caps the server's 1000 at 300.
		WidgetScroll.setScroll(1000, 5 << 16, (byte) 3);
		assertEquals(300, all[0].scrollY * -1287430741);
		// The op scrolls to 900, 900. X caps at 700 - 300 = 400, and y stays at the cap of 300.
		LoadingScreen.runTargetScript(onFrame(group, all[0], 900, 900), (byte) 0);
		assertEquals(400, all[0].scrollX * 1550992531);
		assertEquals(300, all[0].scrollY * -1287430741);
	}

	@Test
	void setScrollSizeGivesTheChildrenTheNewContentArea() {
		ObjectDefinition[] all = panelWithBox();
		TileGroup group = new TileGroup(true, all);
		// Scroll size 640 x 480 on the box. Child 2, as wide as its parent's area, takes the new
		// content width 640.
		ScriptState state = onFrame(group, all[1], 640, 480);
		DefinitionData.initFramePosition(state, (byte) 0);
		assertEquals(0, state.intStackPointer * -1511128099);
		assertEquals(640, all[1].contentWidth * 1702868453);
		assertEquals(480, all[1].contentHeight * 1681441895);
		assertEquals(640, all[2].width * 2055229697);
	}
}
