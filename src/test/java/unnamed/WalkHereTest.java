package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Canvas;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Walking: the game view's menu pass (SceneMenu) adds "walk here" (type 23) for the tile under the
 * cursor, found through the renderer's projection, as the menu's default entry; choosing it
 * (FastPixelWriter.handleClickOption) queues the walk packet (97) with that tile's absolute x and y.
 */
class WalkHereTest {

	static final int SIZE = 64;

	@Test
	void theTileUnderTheCursorIsAddedAsWalkHereAndItsClickSendsTheWalkPacket() throws Exception {
		Canvas canvas = new Canvas();
		canvas.setSize(SIZE, SIZE);
		RenderContext renderer = RenderContext.createByMode(0, canvas, null, null, 0, SIZE, SIZE);
		ComponentIds.modelCache = renderer;
		ScreenMode.baseUrl = "";
		ClientState3.sharedState = new WorldState2(LoadMode.DEFAULT, 0);
		GameWorld world = new GameWorld(null, 8, 8);
		ClientState3.sharedState = null;
		world.regionGroups = new int[] { 0 };
		world.terrainFiles = new byte[][] { {} };
		world.locFiles = new byte[1][];
		world.build();
		client.world = world;
		// The camera 600 units above the ground's near edge, looking along +z, over a view of SIZE.
		Vector3 camera = new Vector3();
		camera.setTranslation(-2048, 600, 0);
		renderer.setPipeline(camera);
		BufferBank projection = new BufferBank();
		projection.drawRect(SIZE / 2, SIZE / 2, SIZE, SIZE, 50, 3584, SIZE, SIZE);
		renderer.setCamera(projection);
		renderer.setViewport(0, 0, SIZE, SIZE);
		client.viewX = client.viewY = 0;
		client.viewWidth = SIZE * 1061767547;
		client.viewHeight = SIZE * -795091167;
		// The local player as the player update leaves it, without the loaded tables its constructor reads.
		ClientHolder.localPlayer = (SlotContext) NpcStepUpdateTest.blank(SlotContext.class);
		ClientHolder.localPlayer.historyX = new int[10];
		ClientHolder.localPlayer.historyY = new int[10];
		ClientHolder.localPlayer.setDepth(1, 0);
		ClientHolder.localPlayer.historyX[0] = 4;
		// It stands on the tile clicked, so the client's own route to it (the click's flag) ends at
		// its first tile on this test world, whose collision map the region build has not filled.
		ClientHolder.localPlayer.historyY[0] = 3;
		Arrays.fill(client.playerList, null);
		client.entityCount = 0;
		Settings3.isOpen = false;
		StringConstants.language = client.findLanguage(0);
		TextureResolver.flushQueue(0);
		// The cursor on the centre of tile (4, 3).
		float[] at = new float[3];
		renderer.projectToScreen(4 * 512 + 256, 0, 3 * 512 + 256, at);
		SceneMenu.addOptions(renderer, (int) at[0], (int) at[1]);
		PacketRequest walk = (PacketRequest) ClientState2.requestQueue.head.prev;
		assertEquals(23, walk.type * 798691253);
		assertEquals(4, walk.tileX * 1705840713);
		assertEquals(3, walk.tileY * 1004393469);
		// The keyboard, whose run key the walk packet's flag byte reads.
		ArrayMask.cache = PlatformUtils.createPlatformHandle(canvas, 0);
		client.gameConnection = new Connection();
		client.gameConnection.cipher = new IsaacRandom(new int[4]);
		FastPixelWriter.handleClickOption(walk, (int) at[0], (int) at[1], 0);
		CachedNode packet = (CachedNode) client.gameConnection.queue.first(0);
		assertNotNull(packet);
		byte[] bytes = packet.data.data;
		Coord origin = world.getOrigin(1105212865);
		assertEquals(97 + new IsaacRandom(new int[4]).nextBuffered((byte) 1) & 0xff, bytes[0] & 0xff);
		// x: low byte + 128, then the high byte; the flag byte; y: low byte, then the high byte.
		assertEquals(origin.x * -631072051 + 4, (bytes[1] - 128 & 0xff) | (bytes[2] & 0xff) << 8);
		assertEquals(origin.y * -202071359 + 3, (bytes[4] & 0xff) | (bytes[5] & 0xff) << 8);
	}
}
