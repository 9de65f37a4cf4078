package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The health bars over an actor as the update packets add them through Actor.insertEntry: one bar
 * per bar type, kept in the type's display order; with the list full (3 bars here) the bar of the
 * highest eviction rank above the newcomer's makes room, else the newcomer is dropped. A bar shows
 * its latest started update for its length plus the type's fade time.
 */
class HealthBarListTest {

	NpcActor actor;

	/** Bar type id: display order, eviction rank and fade ticks, decoded as the loader does. */
	static void barType(int id, int order, int rank, int fade) {
		LocSlots type = new LocSlots();
		type.readOpcodes(new Buffer(new byte[] { 2, (byte) order, 3, (byte) rank, 5, 0, (byte) fade, 0 }), (byte) 60);
		EntryLoaders.npcEntries.cache.put(type, id);
	}

	@BeforeEach
	void fourBarTypesAndRoomForThree() throws Exception {
		EntryLoaders.npcEntries = (ResourceCache2) NpcStepUpdateTest.blank(ResourceCache2.class);
		Field cache = ResourceCache2.class.getDeclaredField("cache");
		cache.setAccessible(true);
		cache.set(EntryLoaders.npcEntries, new HashTable(64));
		SharedTable.sharedTable = (TypeDefinition) NpcStepUpdateTest.blank(TypeDefinition.class);
		SharedTable.sharedTable.baseHeight = 3 * -1632495599;
		barType(1, 5, 1, 10);
		barType(2, 2, 9, 10);
		barType(3, 5, 4, 10);
		barType(4, 1, 6, 10);
		actor = NpcStepUpdateTest.npcAt(0, 0);
		actor.actorList = new NodeList();
	}

	List<Integer> orders() {
		List<Integer> orders = new ArrayList<>();
		for (ActorEffect bar = (ActorEffect) actor.actorList.first(0); bar != null; bar = (ActorEffect) actor.actorList.next(0)) {
			orders.add(bar.type.flagA * 193669899);
		}
		return orders;
	}

	@Test
	void barsKeepDisplayOrderAndARepeatedTypeOnlyUpdatesItsBar() {
		actor.insertEntry(1, 100, 20, 0, 255, 100, (byte) 0);
		actor.insertEntry(2, 100, 20, 0, 255, 100, (byte) 0);
		actor.insertEntry(3, 100, 20, 0, 255, 100, (byte) 0);
		assertEquals(List.of(2, 5, 5), orders());
		actor.insertEntry(1, 110, 20, 0, 100, 0, (byte) 0);
		assertEquals(List.of(2, 5, 5), orders());
		ActorEffect first = (ActorEffect) actor.actorList.first(0);
		ActorEffect bar = (ActorEffect) actor.actorList.next(0);
		assertEquals(255, bar.getBounds(105, 0).top * 209239305);
		assertEquals(100, bar.getBounds(110, 0).top * 209239305, "the newer update takes over");
		assertEquals(255, first.getBounds(110, 0).top * 209239305);
	}

	@Test
	void aFullListEvictsTheHighestRankAboveTheNewcomerOrDropsIt() {
		actor.insertEntry(1, 100, 20, 0, 255, 100, (byte) 0);
		actor.insertEntry(2, 100, 20, 0, 255, 100, (byte) 0);
		actor.insertEntry(3, 100, 20, 0, 255, 100, (byte) 0);
		// Type 4 (rank 6) pushes out type 2 (rank 9), the only rank above it, and goes first.
		actor.insertEntry(4, 100, 20, 0, 255, 100, (byte) 0);
		assertEquals(List.of(1, 5, 5), orders());
		// Type 2 comes back: no bar outranks rank 9, so it is not shown.
		actor.insertEntry(2, 100, 20, 0, 255, 100, (byte) 0);
		assertEquals(List.of(1, 5, 5), orders());
	}

	@Test
	void aBarShowsFromItsDelayForItsLengthAndFadeTime() {
		// Started at cycle 100 with a delay of 5: shown from 105, moving for 20 ticks, fading 10.
		actor.insertEntry(1, 100, 20, 5, 255, 100, (byte) 0);
		ActorEffect bar = (ActorEffect) actor.actorList.first(0);
		assertNull(bar.getBounds(104, 0));
		ComponentBounds shown = bar.getBounds(105, 0);
		assertNotNull(shown);
		assertNotNull(bar.getBounds(134, 0));
		assertNull(bar.getBounds(135, 0));
	}

	@Test
	void aTimedTextDriftsByItsConfigOffsetsWithItsBaselineBelowItsRowTop() throws Exception {
		// One tracked NPC, 1000 units ahead of the test camera, with text config 9 in its one slot.
		int[] drawn = new int[2];
		PingMonitor.nativeBase = new LayerBase(null, null) {
			public void drawText(String text, int x, int y, int color, int shadow, int check) { drawn[0] = x; drawn[1] = y; }
			void UA(char glyph, int x, int y, int color, boolean masked) {}
			void c(char glyph, int x, int y, int color, boolean masked) {}
			void drawGlyph(char glyph, int x, int y, int color, boolean masked, GlyphStyle style, int maskX, int maskY) {}
			void drawGlyphStyled(char glyph, int x, int y, int color, boolean masked, GlyphStyle style, int maskX, int maskY) {}
		};
		DefaultMetrics.scale = FontHolder.sessionState = (SpriteFactory) NpcStepUpdateTest.blank(SpriteFactory.class);
		ByteIntSetting.modelCache = SoftwareSceneDrawTest.renderer();
		PatternEffect.soundBank = (Group) NpcStepUpdateTest.blank(Group.class);
		Field table = DualCache.class.getDeclaredField("primaryCache");
		table.setAccessible(true);
		table.set(PatternEffect.soundBank, new HashTable(64));
		// Drift 10 sideways (opcode 7) and 30 up (opcode 10) over the default 70 ticks; baseline 5 lower (13).
		ConfigDefinition config = new ConfigDefinition();
		config.readOpcodes(new Buffer(new byte[] { 7, 10, 10, 30, 13, 5, 0 }), -1950960586);
		((HashTable) table.get(PatternEffect.soundBank)).put(config, 9L);
		SharedTable.sharedTable.slotCount = 2084832091; // reads as 1
		SharedTable.sharedTable.slotIds = SharedTable.sharedTable.slotOffsets = new int[1];
		actor.queueId = new int[] { 9 };
		actor.queueDeadline = new int[] { 10 };
		actor.queueParamA = new int[] { -1 };
		actor.queuePriority = new int[1];
		actor.visible = true;
		actor.npcDef = new Definition2();
		actor.overrideId = 752479641; // reads as -1
		actor.worldTransform = new Matrix();
		actor.worldTransform.position.setComponents(0f, 0f, 1000f);
		client.objectCache = new EntryStore(64);
		client.objectCache.put(new CacheNode(actor), 5);
		client.npcIndices[0] = 5;
		client.trackedCount = 2002898783;
		client.tickCounter = 0;
		Renderer2.drawOverlays(0, 0, 0, 0, 0, 0, (byte) 2);
		// 10 of 70 ticks left: startX = 10 - 100/70 = 9, startY = -30 + 300/70 = -26. The NPC
		// projects to (32, 32): the row (2 wide) starts at 32 - 1 + 9, its text 2 further; the row
		// top is 32 - 12 - 26 and the baseline 15 + 5 below it.
		assertArrayEquals(new int[] { 42, 14 }, drawn);
	}
}
