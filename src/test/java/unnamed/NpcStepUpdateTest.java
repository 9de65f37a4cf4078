package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The NPC part of a sync packet as ColourStateTask.resetEntities hands it to
 * DefinitionLoader3.processSyncPackets: an 8-bit count of NPCs kept, then per tracked NPC a
 * 1-bit change flag and a 2-bit type (0 update only, 1 walk a step, 2 walk or run, 3 remove);
 * each step is a 3-bit direction, 0 north and clockwise from there. The NPC packet's handler hands
 * its body to ColourStateTask.resetEntities, which adds the NPCs coming into view after them.
 */
class NpcStepUpdateTest {

	/**
	 * Shared by all tests and refilled before each one.
	 */
	static NpcActor[] npcs = new NpcActor[3];

	/** An NPC with the walk history of the actor constructor, without the loaded tables it reads. */
	static NpcActor npcAt(int x, int y) throws Exception {
		// The constructor is skipped because it reads config tables a test does not load.
		NpcActor npc = (NpcActor) blank(NpcActor.class);
		// Ten entries: an eleventh step drops the oldest one, as
		// aFullWalkHistoryDropsItsOldestStep checks.
		npc.historyX = new int[10];
		npc.historyY = new int[10];
		npc.historyFlags = new byte[10];
		npc.historyX[0] = x;
		npc.historyY[0] = y;
		npc.idleController = new ActorIdleController(npc, false);
		npc.attachments = new SlotInfo[0];
		return npc;
	}

	/** An instance whose constructor is not run: for the world tables that only a full load fills. */
	static Object blank(Class<?> type) throws Exception {
		// allocateInstance gives an object with default field values and no constructor run.
		Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafe.setAccessible(true);
		Object u = unsafe.get(null);
		return u.getClass().getMethod("allocateInstance", Class.class).invoke(u, type);
	}

	@BeforeEach
	void trackThreeNpcsAtTile100_200() throws Exception {
		client.gameConnection = new Connection();
		client.objectCache = new EntryStore(64);
		// Counters are stored scaled; the assertions read each one back through its own
		// multiplier.
		client.trackedCount = 3 * 2002898783;
		client.extraCount = 0;
		client.playerUpdateCount = 0;
		client.currentCycle = 77 * -302844679;
		for (int i = 0; i < 3; i++) {
			npcs[i] = npcAt(100, 200);
			client.npcIndices[i] = 10 + i;
			// NPCs are found through objectCache by index, so the keys must match npcIndices.
			client.objectCache.put(new CacheNode(npcs[i]), 10 + i);
		}
	}

	static void receive(int... bytes) {
		BitReader in = client.gameConnection.inBuffer;
		// Each packet is read from byte 0 of the connection's shared buffer.
		in.position = 0;
		for (int i = 0; i < bytes.length; i++) {
			in.data[i] = (byte) bytes[i];
		}
		DefinitionLoader3.processSyncPackets(1174816839);
	}

	@Test
	void keptNpcsStayTrackedAWalkStepIsQueuedAndARemovedOneIsListed() {
		// Count 3; npc 10: no change; npc 11: type 1, direction 2 (east), flagged; npc 12: type 3.
		receive(3, 0b0_1_01_010_1, 0b1_11_00000);
		assertEquals(2, client.trackedCount * -581940065);
		assertArrayEquals(new int[] { 10, 11 }, new int[] { client.npcIndices[0], client.npcIndices[1] });
		assertEquals(1, client.extraCount * -1954421855);
		assertEquals(11, client.heIndices[0]);
		assertEquals(1, client.playerUpdateCount * 2140301457);
		assertEquals(12, client.activeEntityIndexes[0]);
		// A step east adds 1 to x and leaves y.
		assertEquals(101, npcs[1].historyX[0]);
		assertEquals(200, npcs[1].historyY[0]);
		assertEquals(100, npcs[1].historyX[1], "the old tile moves down the history");
		assertEquals(StepIndex.ONE.value, npcs[1].historyFlags[0]);
		// pathIndex counts the steps queued since the last reset.
		assertEquals(1, npcs[1].pathIndex * 436686393);
		assertEquals(77, npcs[0].cameraShake * 152315193, "kept npcs are stamped with the cycle");
	}

	@Test
	void aRunQueuesTwoStepsAndAShorterCountDropsTheRest() {
		// Count 1; npc 10: type 2, run bit, north (0) then north-east (1), not flagged.
		receive(1, 0b1_10_1_000_0, 0b01_0_00000);
		assertEquals(1, client.trackedCount * -581940065);
		assertEquals(101, npcs[0].historyX[0]);
		// North then north-east: x + 1, y + 2.
		assertEquals(202, npcs[0].historyY[0]);
		assertEquals(StepIndex.TWO.value, npcs[0].historyFlags[1]);
		assertEquals(0, client.extraCount * -1954421855);
		// NPCs 11 and 12 fall past the count and are listed for removal.
		assertEquals(2, client.playerUpdateCount * 2140301457);
		// A kept NPC stays the same object in the cache.
		assertSame(npcs[0], ((CacheNode) client.objectCache.getByKey(10)).value);
	}

	@Test
	void anNpcComingIntoViewThroughTheNpcPacketIsAddedAtItsOffsetFromThePlayer() throws Exception {
		// Nothing tracked yet; the player on tile (20, 30) of a built world.
		client.objectCache = client.entityTable = client.indexedNodes = new EntryStore(64);
		client.trackedCount = 0;
		client.entityCount = 0;
		ScreenMode.baseUrl = "";
		ClientState3.sharedState = new WorldState2(LoadMode.DEFAULT, 0);
		client.world = new GameWorld(null, 64, 64);
		// The config tables an actor's constructor reads, as empty ones give them.
		SharedTable.sharedTable = (TypeDefinition) blank(TypeDefinition.class);
		Definitions.bundle = (ObjectDefinitionLoader) blank(ObjectDefinitionLoader.class);
		Definitions.bundle.entries = new int[0];
		ClientHolder.localPlayer = (SlotContext) blank(SlotContext.class);
		ClientHolder.localPlayer.historyX = new int[] { 20 };
		ClientHolder.localPlayer.historyY = new int[] { 30 };
		// Definition 0, decoded from nothing, held where the NPC definition lookup finds it.
		ScriptOps11.sharedBuffer = new DefinitionCache2(client.activeScene, ClientUtils.renderer, true, null, null);
		Definition2 definition = new Definition2();
		definition.loader = ScriptOps11.sharedBuffer;
		definition.initTransforms(1736192070);
		ScriptOps11.sharedBuffer.definitions.put(definition, 0);
		// NPC_INFO (5, a two-byte length 9): count 0 kept; then NPC 7 (15 bits), y offset +2 (5),
		// teleport 0 (2), x offset -3 (5), no depth (1), step 0 (3), definition 0 (15), no mask (1);
		// then the end of the list (32767, 15 bits) and the byte's padding.
		client.gameConnection = IncomingPacketTest.receiving(new int[] { 5, 0, 9, 0, 0, 14, 35, 160, 0, 1, 255, 252 });
		try {
			// sharedState is cleared even on failure, so later tests do not see this world.
			assertTrue(OutgoingMessage.processTask(client.gameConnection, 0));
		} finally {
			ClientState3.sharedState = null;
		}
		assertEquals(1, client.entityCount * 923259617);
		assertEquals(1, client.trackedCount * -581940065);
		assertEquals(7, client.npcIndices[0]);
		NpcActor npc = (NpcActor) client.entities[0].value;
		assertSame(definition, npc.npcDef);
		// 20 - 3 = 17 and 30 + 2 = 32.
		assertEquals(17, npc.historyX[0]);
		assertEquals(32, npc.historyY[0]);
	}

	@Test
	void aCountAboveTheTrackedNumberIsRejected() {
		// 4 is more than the 3 NPCs tracked.
		assertThrows(RuntimeException.class, () -> receive(4, 0));
	}

	@Test
	void aFullWalkHistoryDropsItsOldestStep() {
		// Twelve steps east into a history of ten tiles: the index stops at the last entry.
		for (int i = 0; i < 12; i++) {
			npcs[0].addPathStepTracked(EnumState.BETA, StepIndex.ONE.value, -496850055);
		}
		// With ten slots the index stops at 9.
		assertEquals(9, npcs[0].pathIndex * 436686393);
		// Newest first: 100 + 12 = 112 at the top, and 103 at the bottom once 101 and 102 have
		// fallen off.
		assertEquals(112, npcs[0].historyX[0]);
		assertEquals(103, npcs[0].historyX[9]);
	}

	@Test
	void aModelChangeReadsAsManyTexturesAsTheDefinitionRetextures() {
		// NPC 10 flagged, its definition with one recolour and two retextures; mask bytes 0x08,
		// 0x08, 0x40 give flag 0x400000, then the array bits (8: textures only) and the textures.
		npcs[0].npcDef = new Definition2();
		npcs[0].npcDef.altModelIds = new int[0];
		npcs[0].npcDef.recolorTo = new short[1];
		npcs[0].npcDef.retextureTo = new short[2];
		client.extraCount = 521191521; // reads as 1
		client.updatedNpcIndices[0] = 10;
		BitReader in = client.gameConnection.inBuffer;
		in.position = 0;
		// Mask bytes 8, 8, 0x40, array bits 8, then two two-byte textures; nothing follows them.
		System.arraycopy(new byte[] { 8, 8, 0x40, 8, 1, 0, 2, 0 }, 0, in.data, 0, 8);
		AssetGroup.decodeEntityUpdates((byte) 1);
		// Eight bytes exactly: the texture count came from retextureTo and no recolours were read.
		assertEquals(8, in.position * 1993162403);
	}

	@Test
	void aQueuedStepIsWalkedAtTheStandardSpeed() throws Exception {
		SharedTable.sharedTable = (TypeDefinition) blank(TypeDefinition.class);
		Definitions.bundle = (ObjectDefinitionLoader) blank(ObjectDefinitionLoader.class);
		Definitions.bundle.entries = new int[0];
		SlotContext player = new SlotContext(null);
		player.level = -974043671; // reads as -1: the standard movement definition
		player.walkTo(10, 10, (short) 0);
		player.enqueueWaypointChecked(11, 10, StepIndex.ONE.value, (byte) 0);
		TextureResolver.updateMovement(player, false, -1903400797);
		// Turning towards the step halves the 16 units of a tick; the walk flag (ONE) doubles them.
		assertEquals(10 * 512 + 256 + 16, (int) player.getPosition().translation.x);
	}
}
