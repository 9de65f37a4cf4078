package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Components are laid out against their parent's area (AbstractNpcSpawn.updateEntries, as the
 * interface code calls it): the size modes give the size (as is, parent minus base, or a 1/16384
 * fraction), then the position modes place it (from the left/top, centred, from the right/bottom,
 * and the same three with the offset as a fraction), the scroll offsets are kept within the
 * content, and a component's children are laid out in its content area.
 */
class ComponentLayoutTest {

	static ObjectDefinition component(int id, int parentId, int widthMode, int baseWidth, int heightMode, int baseHeight,
			int modeX, int x, int modeY, int y) {
		ObjectDefinition c = new ObjectDefinition();
		// Every field is stored through its key multiplier, and assertBox reads it back with the
		// inverse.
		c.idHash = id * 28840477;
		c.parentId = parentId * 580928225;
		c.typeByte = (byte) widthMode;
		c.baseWidth = baseWidth * 1922791699;
		c.secondTypeByte = (byte) heightMode;
		c.baseHeight = baseHeight * 1103819005;
		c.modeX = (byte) modeX;
		c.positionX = x * -74141507;
		c.modeY = (byte) modeY;
		c.positionY = y * 1685363595;
		return c;
	}

	static void assertBox(ObjectDefinition c, int x, int y, int width, int height) {
		assertEquals(x, c.posX * -1207216985, "x");
		assertEquals(y, c.posY * -61529193, "y");
		assertEquals(width, c.width * 2055229697, "width");
		assertEquals(height, c.height * 511913823, "height");
	}

	static void layOut(ObjectDefinition[] components, int parentId, int width, int height) {
		client.alphaCapEnabled = false;
		AbstractNpcSpawn.updateEntries(components, parentId, width, height, false, -1001141432);
	}

	@Test
	void sizeAndPositionModesAreMeasuredAgainstTheParentArea() {
		// Fixed width, height = parent - 20; centred plus 10, 5 up from the bottom.
		ObjectDefinition a = component(11, 5, 0, 100, 1, 20, 1, 10, 2, 5);
		// Half the width, fixed height; a quarter across, half-way up from the bottom.
		ObjectDefinition b = component(12, 5, 2, 8192, 0, 50, 3, 4096, 5, 8192);
		// Right-aligned 30 in, top at 40; centred plus a quarter of the height.
		ObjectDefinition c = component(13, 5, 0, 60, 0, 10, 2, 30, 4, 4096);
		ObjectDefinition[] all = { a, b, c };
		layOut(all, 5, 400, 300);
		// a: height 300 - 20 = 280; x (400 - 100) / 2 + 10 = 160; y 300 - 280 - 5 = 15.
		assertBox(a, 160, 15, 100, 280);
		// b: width 400 * 8192 / 16384 = 200; x 400 * 4096 / 16384 = 100; y 300 - 50 - 300 * 8192 /
		// 16384 = 100.
		assertBox(b, 100, 100, 200, 50);
		// c: x 400 - 60 - 30 = 310; y (300 - 10) / 2 + 300 * 4096 / 16384 = 145 + 75 = 220.
		assertBox(c, 310, 220, 60, 10);
	}

	@Test
	void onlyTheParentsChildrenMoveAndChildrenFollowTheContentArea() {
		ObjectDefinition panel = component(21, 7, 1, 100, 1, 100, 0, 50, 0, 50);
		panel.contentWidth = 600 * 518553581;
		ObjectDefinition child = component(22, 21, 1, 0, 2, 4096, 4, 0, 0, 3);
		ObjectDefinition stranger = component(23, 8, 0, 10, 0, 10, 0, 1, 0, 1);
		layOut(new ObjectDefinition[] { stranger, child, panel }, 7, 300, 200);
		// Panel: 300 - 100 = 200 by 200 - 100 = 100. Child: 600 - 0 = 600 wide, 100 * 4096 / 16384
		// = 25 high, x (600 - 600) / 2 + 0 = 0.
		assertBox(panel, 50, 50, 200, 100);
		// Its content is 600 wide (set) and 100 high (its own height).
		assertBox(child, 0, 3, 600, 25);
		// Its parent, 8, is not the one laid out, so its width stays 0.
		assertEquals(0, stranger.width * 2055229697);
	}

	@Test
	void scrollOffsetsStayWithinTheContent() {
		ObjectDefinition list = component(31, 9, 0, 100, 0, 80, 0, 0, 0, 0);
		list.contentWidth = 300 * 518553581;
		list.contentHeight = 50 * -2039474345;
		list.scrollX = 500 * 1499298203;
		list.scrollY = 20 * -84626173;
		layOut(new ObjectDefinition[] { list }, 9, 400, 300);
		assertEquals(200, list.scrollX * 1550992531); // content 300 less width 100
		assertEquals(0, list.scrollY * -1287430741); // content lower than the list: back to the top
	}
}
