package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Canvas;
import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A left press through the game tick's mouse steps in the program's order: the interface pass
 * (GlyphStyle.refreshLoadRegion) takes a press on a component over the game view; elsewhere on
 * the view the menu pass (SceneMenu) adds "walk here" (type 23) for the tile under the cursor,
 * found through the renderer's projection, and the options of an NPC whose model the pick test
 * (checkPlacement) finds under it (CacheIndex.unlinkEntity); EntryTable.processInteraction hands
 * the press to the default entry, whose click (FastPixelWriter.handleClickOption) queues the walk
 * packet (97) with the tile's absolute x and y and routes the player there, or the NPC's option.
 */
class WalkHereTest {

	/**
	 * The canvas and the view are both 64 pixels square.
	 */
	static final int SIZE = 64;

	RenderContext renderer;
	GameWorld world;
	/** A button (a rectangle with a click handler) over the game view's top-left corner. */
	ObjectDefinition button;

	/** InterfaceClickTest's component of the type, with its size mode and box set. */
	static byte[] component(int type, int mode, int x, int y, int width, int height, Object... handler) {
		byte[] bytes = InterfaceClickTest.component(type, handler);
		int[] shorts = { mode, x, y, width, height };
		for (int index = 0; index < shorts.length; index++) {
			// Bytes 2 to 11 take five big-endian shorts in this order. For example, an x of SIZE -
			// 20 = 44 sets bytes 4 and 5 to 0 and 44.
			bytes[2 + index * 2] = (byte) (shorts[index] >> 8);
			bytes[3 + index * 2] = (byte) shorts[index];
		}
		return bytes;
	}

	@BeforeEach
	void theGameScreenAfterALogin() throws Exception {
		Canvas canvas = new Canvas();
		canvas.setSize(SIZE, SIZE);
		renderer = RenderContext.createByMode(0, canvas, null, null, 0, SIZE, SIZE);
		ComponentIds.modelCache = renderer;
		ScreenMode.baseUrl = "";
		// Set only while the world is built, then cleared again.
		ClientState3.sharedState = new WorldState2(LoadMode.DEFAULT, 0);
		world = new GameWorld(null, 8, 8);
		ClientState3.sharedState = null;
		world.regionGroups = new int[] { 0 };
		// One region group with empty terrain and no loc file.
		world.terrainFiles = new byte[][] { {} };
		world.locFiles = new byte[1][];
		world.build();
		client.world = world;
		// The camera 600 units above the ground's near edge, looking along +z, over a view of SIZE.
		Vector3 camera = new Vector3();
		// The translation is the camera's position negated. x 2048 is the middle of the 8-tile
		// ground (8 * 512 = 4096). y -600 is 600 units up, since up is negative y here (the NPC's
		// body centre below sits at -256).
		camera.setTranslation(-2048, 600, 0);
		renderer.setPipeline(camera);
		BufferBank projection = new BufferBank();
		projection.drawRect(SIZE / 2, SIZE / 2, SIZE, SIZE, 50, 3584, SIZE, SIZE);
		renderer.setCamera(projection);
		renderer.setViewport(0, 0, SIZE, SIZE);
		// The root interface: the layer the scene draws in (size mode 1337) over the whole canvas;
		// over it a button at its top-left corner whose click handler sets the button's text, a
		// rectangle with no handler at its top-right corner and an empty layer over all of it.
		ModelLoader.modelCache.putEntry(ScriptRunTest.decode(2, 2, ScriptRunTest.S, "clicked",
				ScriptRunTest.PUSH_LOCAL, 0, ScriptRunTest.SET_TEXT_BY_ID, 0, ScriptRunTest.E, 0), 70103);
		ObjectDefinition view = new ObjectDefinition();
		// The low 16 bits give the child (0 to 3) of interface 7. Each id goes in times the
		// field's factor.
		view.idHash = (7 << 16) * 28840477;
		view.decodeFull(new Buffer(component(0, 1337, 0, 0, SIZE, SIZE)), -56264394);
		button = new ObjectDefinition();
		button.idHash = (7 << 16 | 1) * 28840477;
		// 70103 is the key the script was put under above, so a click runs it and sets the text.
		button.decodeFull(new Buffer(component(3, 0, 0, 0, 20, 10, 70103, -2147483645, -2147483647)), -56264394);
		ObjectDefinition background = new ObjectDefinition();
		background.idHash = (7 << 16 | 2) * 28840477;
		background.decodeFull(new Buffer(component(3, 0, SIZE - 20, 0, 20, 10)), -56264394);
		ObjectDefinition layer = new ObjectDefinition();
		layer.idHash = (7 << 16 | 3) * 28840477;
		layer.decodeFull(new Buffer(component(0, 0, 0, 0, SIZE, SIZE)), -56264394);
		Tables2.scriptTable = new TileGroup[8];
		// The array order is children 0 to 3, as the ids give them.
		Tables2.scriptTable[7] = new TileGroup(true, new ObjectDefinition[] { view, button, background, layer });
		Lookup2.loaded = new boolean[8];
		Lookup2.loaded[7] = true;
		// Interface 7 is the root, stored times the field's factor.
		client.rootInterface = 7 * -1171876149;
		// Lays the children out for the SIZE by SIZE canvas before the first tick.
		AbstractNpcSpawn.updateEntries(Tables2.scriptTable[7].entries, -1, SIZE, SIZE, false, -1001141432);
		SceneModelDrawer.instanceCount = SIZE * 778219913;
		ArchiveManager.revision = SIZE * -1556454271;
		// The mouse binding (archive 27 group 7, as the data set holds it): a left press is the
		// primary action, a right press opens the menu.
		NewsFeed.sharedLoader = (ObjectDefinition4) NpcStepUpdateTest.blank(ObjectDefinition4.class);
		NewsFeed.sharedLoader.decodeChecked(new PacketReader(new byte[] { 1, 0, 0, 0, 0, 3, 0, 2, 0, 0, 4, 0, 0, 0, 0, 0 }),
				-363468663);
		ArrayMask.cache = PlatformUtils.createPlatformHandle(canvas, 0);
		// The menu's font.
		ArchiveFiles.sessionState = FontMetricsLayoutTest.FONT;
		client.evCount = 0;
		// The local player as the player update leaves it, without the loaded tables its
		// constructor reads, two tiles south of the tile the ground press falls on.
		ClientHolder.localPlayer = (SlotContext) NpcStepUpdateTest.blank(SlotContext.class);
		ClientHolder.localPlayer.historyX = new int[10];
		ClientHolder.localPlayer.historyY = new int[10];
		ClientHolder.localPlayer.setDepth(1, 0);
		// Index 0 of the history is the player's current tile, (4, 1).
		ClientHolder.localPlayer.historyX[0] = 4;
		ClientHolder.localPlayer.historyY[0] = 1;
		// No other players, so no player options join the menu.
		Arrays.fill(client.playerList, null);
		client.entityCount = 0;
		Settings3.isOpen = false;
		StringConstants.language = ClientUtils.renderer = client.findLanguage(0);
		MediaResource.initDefaults((byte) 0);
		client.gameConnection = new Connection();
		// The tests build a second cipher from the same seed to predict the first packet byte, so
		// both ciphers must start alike.
		client.gameConnection.cipher = new IsaacRandom(new int[4]);
		// The queue and the route arrays start empty, so the assertions see only what this test's
		// ticks produce.
		client.messageQueue.clear(0);
		Arrays.fill(client.pickIds, 0);
		Arrays.fill(client.pickDepths, 0);
	}

	/**
	 * One game tick's mouse steps with a left press at x, y, in ClientHelper.runGameTick's order:
	 * the menu reset, the interface pass, the menu pass, the menu's action, then the press dropped.
	 */
	void tick(int x, int y) {
		// The press event at x, y, queued for this tick's passes.
		client.messageQueue.add(PoolNode.acquireNode(0, x, y, 0L, 1), 0);
		TextureResolver.flushQueue(0);
		GlyphStyle.refreshLoadRegion(-625584209);
		SceneMenu.addOptions(renderer);
		EntryTable.processInteraction(-2144355709);
		// Drops the press so it does not reach the next tick.
		client.messageQueue.poll((byte) 1);
	}

	@Test
	void aPressOnAButtonOverTheViewWalksNowhereAndAPressOnTheGroundWalksToItsTile() {
		// The button lies over the far ground (the view's top), which a press there would walk to.
		tick(10, 5);
		assertEquals("clicked", button.text);
		assertNull(client.gameConnection.queue.first(0), "no walk queued");
		// So does the rectangle, as the open world map's background does.
		tick(SIZE - 10, 5);
		assertNull(client.gameConnection.queue.first(0), "no walk queued");

		// The cursor on the centre of tile (4, 3).
		float[] at = new float[3];
		// The tile centre in world units: 4 * 512 + 256 = 2304 and 3 * 512 + 256 = 1792.
		renderer.projectToScreen(4 * 512 + 256, 0, 3 * 512 + 256, at);
		tick((int) at[0], (int) at[1]);
		CachedNode packet = (CachedNode) client.gameConnection.queue.first(0);
		assertNotNull(packet);
		byte[] bytes = packet.data.data;
		Coord origin = world.getOrigin(1105212865);
		// The first byte is the opcode plus the cipher's next value, kept to 8 bits.
		assertEquals(97 + new IsaacRandom(new int[4]).nextBuffered((byte) 1) & 0xff, bytes[0] & 0xff);
		// x: low byte + 128, then the high byte; the flag byte; y: low byte, then the high byte.
		assertEquals(origin.x * -631072051 + 4, (bytes[1] - 128 & 0xff) | (bytes[2] & 0xff) << 8);
		assertEquals(origin.y * -202071359 + 3, (bytes[4] & 0xff) | (bytes[5] & 0xff) << 8);
		// The client's own route from the player's tile: one straight leg north, ending there.
		assertEquals(4, client.pickIds[0]);
		assertEquals(3, client.pickDepths[0]);
	}

	/**
	 * With more than two entries of names of their own, the menu's action takes the last entry
	 * as the default and the one before it in the menu as the second click's entry.
	 */
	@Test
	void theSecondClicksEntryIsTheOneBeforeTheLast() {
		TextureResolver.flushQueue(0);
		for (String name : new String[] { "first", "second", "third" }) {
			// Three entries of type 23, each with a name of its own.
			TileOverlayType.addEntry(name, "", -1, 23, 0, 0L, 4, 3, true, false, 0L, false, 0);
		}
		EntryTable.processInteraction(-2144355709);
		// head.prev is the list's last node, so head.prev.prev is the node before it.
		assertSame(ClientState2.requestQueue.head.prev.prev, OpcodeHandlers.cache);
	}

	@Test
	void aPressOnAnNpcSendsItsOptionAndBesideItWalks(@TempDir Path dir) throws Exception {
		// The data set's NPC definition (archive 17) with its model (7), animation set (2) and the
		// body slots (27), read through the loaders the game's loader makes.
		standin.DataSet.write(dir.toFile());
		// 28 slots, so that index 27 exists.
		Archive[] archives = new Archive[28];
		for (int id : new int[] { 2, 7, 17, 27 }) {
			archives[id] = DataSetLoadTest.archive(new File(dir.toFile(), Integer.toString(id)));
		}
		SharedTable.sharedTable = new TypeDefinition(archives[27]);
		Definitions.bundle = new ObjectDefinitionLoader(archives[27]);
		SceneObjectSpawn.sharedState = new DefinitionLoader(LoadMode.DEFAULT, null, archives[2], Definitions.bundle);
		ScriptOps11.sharedBuffer = new DefinitionCache2(client.findMode("client.game"), ClientUtils.renderer, true, archives[17], archives[7]);
		// The NPC as the NPC update leaves it (index 5, its definition, size and tile (4, 3)).
		ClientState3.sharedState = new WorldState2(LoadMode.DEFAULT, 0);
		NpcActor npc = new NpcActor(world.scene, 10);
		// Index 5, stored times the field's factor. The option packet below must carry 5.
		npc.index = 5 * 329540955;
		npc.setDef(ScriptOps11.sharedBuffer.getDefinition(256, (byte) 0), 1331137430);
		npc.setDepth(npc.npcDef.mapIcon * 1221601589, 1772403109);
		// Onto tile (4, 3), the tile the ground press in the other test walks to.
		npc.teleport(0, 4, 3, true, npc.getDepth((byte) -20), 917702935);
		CacheNode node = new CacheNode(npc);
		client.objectCache = new EntryStore(64);
		// Kept under its index, 5.
		client.objectCache.put(node, 5);
		client.entities[0] = node;
		// One entity in the list, stored times the field's factor.
		client.entityCount = 1 * -780603103;

		// The cursor on its body, half its height above the tile's centre: its option is the
		// menu's default entry.
		float[] at = new float[3];
		renderer.projectToScreen(4 * 512 + 256, -256, 3 * 512 + 256, at);
		tick((int) at[0], (int) at[1]);
		CachedNode packet = (CachedNode) client.gameConnection.queue.first(0);
		assertNotNull(packet);
		byte[] bytes = packet.data.data;
		// Option 1 (Talk-to): packet 100, the flag byte, the NPC's index (low byte, then high byte).
		assertEquals(100 + new IsaacRandom(new int[4]).nextBuffered((byte) 1) & 0xff, bytes[0] & 0xff);
		// Bytes 2 and 3 hold the index, low byte first. Byte 1 is the flag byte.
		assertEquals(5, (bytes[2] & 0xff) | (bytes[3] & 0xff) << 8);

		// The cursor on the ground beside it, outside its model's picture: a walk there, no option.
		client.gameConnection = new Connection();
		client.gameConnection.cipher = new IsaacRandom(new int[4]);
		// The centre of tile (3, 2), at 1792, 1280: one tile west and one south of the NPC's tile.
		renderer.projectToScreen(3 * 512 + 256, 0, 2 * 512 + 256, at);
		tick((int) at[0], (int) at[1]);
		bytes = ((CachedNode) client.gameConnection.queue.first(0)).data.data;
		assertEquals(97 + new IsaacRandom(new int[4]).nextBuffered((byte) 1) & 0xff, bytes[0] & 0xff);
		// The route now ends at (3, 2).
		assertEquals(3, client.pickIds[0]);
		assertEquals(2, client.pickDepths[0]);
	}
}
