package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * A press on a component decoded from bytes runs the click handler its definition names, through
 * the client's own input path: the cursor hit in client.messageQueue, the interface mouse pass
 * (GlyphStyle.refreshLoadRegion), the request the pass submits and the script interpreter.
 */
class InterfaceClickTest {

	/** A 100 x 30 rectangle at (20, 10), version 3, whose first handler list is handler. */
	static byte[] button(Object... handler) {
		// The two values after the script id are the event arguments the handler script receives;
		// the first one names the component whose text the script sets.
		return component(3, handler);
	}

	/** The same as a rectangle (type 3) or a layer (type 0, no scroll size). */
	static byte[] component(int type, Object... handler) {
		// 200 bytes is more than one component needs; the copy at the end keeps only what was
		// written.
		Buffer out = new Buffer(200);
		for (int value : new int[] { 3, type })
			out.writeByte(value, (byte) 0);
		for (int value : new int[] { 0, 20, 10, 100, 30 })
			out.writeShort(value, 0);
		out.writeInt(0, 0);
		out.writeShort(65535, 0); // no parent
		out.writeByte(0, (byte) 0); // flags
		if (type == 3) {
			out.writeInt(0x405070, 0); // colour, filled, transparency
			out.writeByte(1, (byte) 0);
			out.writeByte(0, (byte) 0);
		} else {
			out.writeInt(0, 0);
		}
		// Event flags, no keys, empty name, no options, empty use text, cursors and drag range,
		// empty target name, no fallback, no params.
		out.writeByte(0, (byte) 0);
		out.writeShort(0, 0);
		for (int i = 0; i < 8; i++)
			out.writeByte(0, (byte) 0);
		out.writeShort(65535, 0);
		out.writeByte(0, (byte) 0);
		out.writeByte(0, (byte) 0);
		// Each handler value is written as a type byte of 0 and then an int, so only Integer
		// values may be passed; anything else fails the cast below.
		out.writeByte(handler.length, (byte) 0);
		for (Object value : handler) {
			out.writeByte(0, (byte) 0);
			out.writeInt((Integer) value, 0);
		}
		// The first handler list is written above; 21 + 5 bounds the loop, so lists 1 to 25 each
		// get a zero count.
		for (int list = 1; list < 21 + 5; list++)
			out.writeByte(0, (byte) 0);
		return Arrays.copyOf(out.data, out.position * 1993162403);
	}

	@Test
	void aPressOnAComponentRunsItsDecodedClickHandler() {
		// The handler's script sets the text of the component the event names (its first argument).
		ModelLoader.modelCache.putEntry(ScriptRunTest.decode(2, 2, ScriptRunTest.S, "clicked",
				ScriptRunTest.PUSH_LOCAL, 0, ScriptRunTest.SET_TEXT_BY_ID, 0, ScriptRunTest.E, 0), 70101);
		ObjectDefinition button = new ObjectDefinition();
		button.idHash = (7 << 16) * 28840477;
		button.decodeFull(new Buffer(button(70101, -2147483645, -2147483647)), -56264394);
		// The table is indexed by group, so it needs at least 8 slots to hold group 7; the other
		// slots stay null.
		Tables2.scriptTable = new TileGroup[8];
		Tables2.scriptTable[7] = new TileGroup(true, new ObjectDefinition[] { button });
		Lookup2.loaded = new boolean[8];
		Lookup2.loaded[7] = true;
		client.rootInterface = 7 * -1171876149;
		// Lays the root group out on a 765 x 503 area, so the button has its screen rectangle
		// before the press is tested.
		AbstractNpcSpawn.updateEntries(Tables2.scriptTable[7].entries, -1, 765, 503, false, -1001141432);
		// The mouse pass is given the same 765 x 503 size as the layout.
		SceneModelDrawer.instanceCount = 765 * 778219913;
		ArchiveManager.revision = 503 * -1556454271;
		// A press at (60, 20) falls inside the button, which spans x 20 to 120 and y 10 to 40.
		client.messageQueue.add(PoolNode.acquireNode(0, 60, 20, 0L, 1), 0);

		// A single mouse pass takes the queued press and runs the handler script.
		GlyphStyle.refreshLoadRegion(-16758367);
		assertEquals("clicked", button.text);
	}

	@Test
	void aPressOnASubInterfaceRunsItsHandlerOnceTheOpenLaysItOut() {
		ModelLoader.modelCache.putEntry(ScriptRunTest.decode(2, 2, ScriptRunTest.S, "inside",
				ScriptRunTest.PUSH_LOCAL, 0, ScriptRunTest.SET_TEXT_BY_ID, 0, ScriptRunTest.E, 0), 70102);
		// Root group 7 holds the parent layer at (20, 10), 100 x 30; group 8's button sits at (20, 10) in it.
		ObjectDefinition parent = new ObjectDefinition();
		parent.idHash = (7 << 16) * 28840477;
		parent.decodeFull(new Buffer(component(0)), -56264394);
		ObjectDefinition inside = new ObjectDefinition();
		inside.idHash = (8 << 16) * 28840477;
		inside.decodeFull(new Buffer(button(70102, -2147483645, -2147483647)), -56264394);
		Tables2.scriptTable = new TileGroup[9];
		Tables2.scriptTable[7] = new TileGroup(true, new ObjectDefinition[] { parent });
		Tables2.scriptTable[8] = new TileGroup(true, new ObjectDefinition[] { inside });
		Lookup2.loaded = new boolean[9];
		Lookup2.loaded[7] = Lookup2.loaded[8] = true;
		client.rootInterface = 7 * -1171876149;
		SceneModelDrawer.instanceCount = 765 * 778219913;
		ArchiveManager.revision = 503 * -1556454271;

		// Opening group 8 into the first component of group 7 also lays it out, so no separate
		// layout call is needed.
		InterfaceOpener.openSubInterface(7 << 16, new FlagRange(8, 1), null, false, (byte) 81);
		try {
			// Placed in the parent, the button spans (40, 20) to (140, 50) on screen; (60, 25)
			// lies inside it and inside the parent's y range of 10 to 40.
			client.messageQueue.add(PoolNode.acquireNode(0, 60, 25, 0L, 1), 0);
			GlyphStyle.refreshLoadRegion(-16758367);
			assertEquals("inside", inside.text);
		} finally {
			// Runs even when the assertion fails, so the opened sub-interface does not reach later
			// tests.
			client.npcTable = new EntryStore(8);
		}
	}
}
