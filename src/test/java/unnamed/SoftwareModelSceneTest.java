package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * What the scene asks of a pure-Java model besides drawing it: the player's height over its model
 * (where its health bar, hitsplats and overhead text go), a map graphic's turn and its rest on the
 * ground, where an actor's particles start, and the animation steps of the disc under an actor.
 */
class SoftwareModelSceneTest {

	RenderContext renderer;

	@BeforeEach
	void aRenderer() {
		this.renderer = SoftwareSceneDrawTest.renderer();
	}

	/** Gives the renderer's slot back: a program holds at most eight renderers at once. */
	@AfterEach
	void releaseTheRenderer() {
		this.renderer.releaseAll();
	}

	/**
	 * The scene of a built world over one region with an empty terrain file (eight by eight tiles
	 * of 512 units, flat at height 0), as the client's world; renderer draws it.
	 */
	static Actor2 flatWorld(RenderContext renderer) {
		ComponentIds.modelCache = renderer;
		ScreenMode.baseUrl = "";
		// GameWorld's constructor reads the shared state; it is cleared again once the world
		// exists.
		ClientState3.sharedState = new WorldState2(LoadMode.DEFAULT, 0);
		GameWorld world = new GameWorld(null, 8, 8);
		ClientState3.sharedState = null;
		world.regionGroups = new int[] {0};
		// An empty terrain file gives the flat ground at height 0.
		world.terrainFiles = new byte[][] {{}};
		world.locFiles = new byte[1][];
		world.build();
		// Set as the client's world, so code that looks up the current world finds this one.
		client.world = world;
		return world.getScene(0);
	}

	@Test
	void thePlayersOverheadHeightIsTheTopOfItsModel() throws Exception {
		flatWorld(renderer);
		// A triangle whose top stands 350 units above the player's feet (y up is negative).
		Model2 mesh = new Model2(3, 1, 0);
		mesh.addFace(mesh.addVertex(-100, 0, 0), mesh.addVertex(100, 0, 0), mesh.addVertex(0, -350, 0), (byte) 0, (byte) -1,
				(short) 127, (byte) 0, (short) -1);
		// The player's look, built before and held in the look cache under its key (0).
		ModelLocation look = (ModelLocation) NpcStepUpdateTest.blank(ModelLocation.class);
		look.redirectId = 473916947; // reads as -1: no NPC look
		look.seqKey = 410913737; // reads as -1: no entity definition
		look.slots = new int[0];
		// The look cache is shared static state; the put is made under its lock.
		synchronized (ModelLocation.cache) {
			ModelLocation.cache.put(renderer.createBufferAlt(mesh, -1, 0, 64, 768), 0L);
		}
		// The config tables an actor's constructor reads, as empty ones give them.
		SharedTable.sharedTable = (TypeDefinition) NpcStepUpdateTest.blank(TypeDefinition.class);
		Definitions.bundle = (ObjectDefinitionLoader) NpcStepUpdateTest.blank(ObjectDefinitionLoader.class);
		Definitions.bundle.entries = new int[0];
		SlotContext player = new SlotContext(null);
		player.appearance = look;
		player.level = -974043671; // reads as -1: the standard base animations
		// The middle of tile (5, 5): 5 × 512 + 256 = 2816 on x and on z.
		player.setPosition(5 * 512 + 256, 0, 5 * 512 + 256);
		assertTrue(player.prepareModel(renderer, 2048, (byte) 2));
		// The triangle's top at y -350 is 350 above the feet.
		assertEquals(350, player.getHeightAt((byte) 81));
	}

	/**
	 * A model file (the layout with the 18-byte footer; its version, below 13, has the loader
	 * scale it by 4): an upright panel 400 wide and 400 high, standing on y 0 across x -200 to 200
	 * at z 0, in two faces.
	 */
	static byte[] panel() {
		int[] bytes = {1, 1, 2, 1, // vertex flags: x, x, y, x
			1, 2, // strip types: three deltas, then keep A and move C into B
			64, 65, 65, 65, // strip deltas 0, +1, +1, +1
			0, 127, 0, 127, // colours
			0xBF, 0xCE, 0xC0, 0x64, 0xBF, 0x9C, // x -50, +100, -100
			0xBF, 0x9C, // y -100
			0, 4, 0, 2, 0, 0, 0, 0, 0, 0, 0, 6, 0, 2, 0, 0, 0, 4};
		// Values above 127 are narrowed to negative bytes but keep their bits.
		byte[] data = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			data[i] = (byte) bytes[i];
		}
		return data;
	}

	@Test
	void aMapGraphicTurnsByItsRotationAndRestsOnTheGround() throws Exception {
		Actor2 scene = flatWorld(renderer);
		// Graphic 300: model 5 and a ground contour, kind 1 (opcode 11) or kind 3 (opcode 9).
		for (byte contour : new byte[] {11, 9}) {
			// The graphic record names model 5, which the second archive holds as panel(); only
			// the contour opcode differs between passes.
			ShapeRenderer.sceneState = new DefinitionCache(null, null, DefinitionArchiveLoadTest.archive(new byte[] {1, 0, 5, contour, 0}),
					AudioOutputTest.archive(new int[] {5}, panel()));
			// As the graphic packets place it: plane 0, 100 above the ground, 1500 ahead of the
			// camera; rotation 2, a quarter turn.
			AnimatedLocEntity graphic = new AnimatedLocEntity(scene, 300, 0, 0, 0, 0, -100, 1500, 0, 0, 2, 2, 2, false);
			assertNotNull(graphic.getNode(renderer, (byte) 0));
			// The panel rests on the ground: its top 400 above it.
			assertEquals(-300, graphic.computeHeight(0), "opcode " + contour);
			// Turned a quarter, it stands edge-on to the camera: its screen extent is a line.
			LineHitbox extent = graphic.slots[0];
			// Edge-on at the screen's centre column: SIZE / 2 = 32.
			assertEquals(SoftwareSceneDrawTest.SIZE / 2, extent.startX);
			assertEquals(0, extent.radius);
		}
	}

	@Test
	void anActorsParticlesStartFromWhereItsModelPlacesThem() throws Exception {
		// A triangle with an emitter on its three corners and an effector on its top, both of
		// definition 0 (held in the definition caches as decoded from nothing).
		Model2 mesh = new Model2(3, 1, 0);
		mesh.addFace(mesh.addVertex(-100, 0, 0), mesh.addVertex(100, 0, 0), mesh.addVertex(0, -350, 0), (byte) 0, (byte) -1,
				(short) 127, (byte) 0, (short) -1);
		mesh.triangles = new TileSource[] {new TileSource(0, 0, 1, 2, (byte) 0)};
		mesh.points = new RegionNode[] {new RegionNode(0, 2)};
		// The particle layers' start, as the loader's step runs it (the definitions come from the
		// caches).
		GameState.resetWorld(null);
		// Definition 0 is put straight into the caches, so the lookups find it without an archive.
		ObjectDefinition2.cache.put(new ObjectDefinition2(), 0);
		PolygonFiller.recordCache.put(new PolygonFiller(), 0);
		RenderBase2 model = renderer.createBufferAlt(mesh, 0, 0, 64, 768).createLayerC((byte) 1, 0, true);
		// The actor stands at (1000, 0, 2000), turned a quarter.
		Vector3 transform = new Vector3();
		transform.setAxisAngle(0.0F, 1.0F, 0.0F, TrigTable.toRadians(4096));
		transform.setPosition(1000, 0, 2000);
		Actor actor = (Actor) NpcStepUpdateTest.blank(NpcActor.class);
		actor.updateModels(renderer, new RenderBase2[] {model}, transform, false, 0);
		ParticleSystem emitter = (ParticleSystem) actor.renderHook.spriteList.get(0);
		// Corner vertex 1 at (100, 0, 0) put through the actor's transform. The quarter turn about
		// y moves it off the x axis, so world x and z must both match.
		float[] corner = place(transform, 100, 0, 0);
		assertEquals(Math.round(corner[0]), emitter.target.x2 * 1254571879);
		assertEquals(Math.round(corner[2]), emitter.target.z2 * 1504228371);
		// Rotation about y and a translation with ty 0 leave the top vertex's y of -350 unchanged.
		assertEquals(-350, emitter.target.y3 * 1442838221);
		LayerEntry effector = (LayerEntry) actor.renderHook.entities.get(0);
		// The top (0, -350, 0) turned about y stays (0, -350, 0); adding (1000, 0, 2000) gives
		// (1000, -350, 2000).
		assertEquals(1000, effector.x * -537771013);
		assertEquals(-350, effector.y * -312234735);
		assertEquals(2000, effector.z * 1413023885);
	}

	@Test
	void anEffectorGoneFromTheModelLeavesItsLayerAndGivesBackItsSlot() {
		GameState.resetWorld(null);
		// Definition 5, of format 1: its effectors are also linked into GameState.buffer.
		PolygonFiller linked = new PolygonFiller();
		linked.format = 99467771; // reads as 1
		PolygonFiller.recordCache.put(linked, 5);
		// The buffer offset before the effector is linked; it must come back to this value once
		// the effector is gone.
		int active = GameState.bufferOffset;
		WorldLayer layer = new WorldLayer(0, false);
		// Frame 0: one effector of definition 5 on vertex 2.
		layer.refreshLayers(null, 0, null, new RegionNode[] {new RegionNode(5, 2)}, false);
		assertEquals(1, layer.entityCount);
		// Two more frames with no effectors; by then the entity must be gone.
		for (int frame = 1; frame <= 2; frame++)
			layer.refreshLayers(null, frame, null, new RegionNode[0], false);
		assertEquals(0, layer.entityCount);
		assertTrue(layer.entities.isEmpty());
		assertEquals(active, GameState.bufferOffset);
	}

	static float[] place(Vector3 transform, float x, float y, float z) {
		// The transform's 3×3 rotation applied to the point, then its translation, matching how
		// the actor places particles.
		return new float[] {transform.m00 * x + transform.m01 * y + transform.m02 * z + transform.tx,
			transform.m10 * x + transform.m11 * y + transform.m12 * z + transform.ty,
			transform.m20 * x + transform.m21 * y + transform.m22 * z + transform.tz};
	}

	@Test
	void theDiscUnderAnActorTakesTheAnimationsFlaggedSteps() throws Exception {
		// Sequence 300: one frame (key 7 << 16: group 7, entry 0) lasting 5 ticks.
		SequencePlayer.sequenceLoader = new ResourceCache4(null, null, DefinitionArchiveLoadTest.archive(new byte[] {1, 1, 5, 0, 7, 0}),
				null, null);
		// Group 7's frame over its base (the formats LookupTable and SceneTileLoader read): one
		// flagged step, a move of 50 along y.
		byte[] base = {1, /* types */ 1, /* flags */ 1, /* strengths */ 0, 0, -1, -1, /* label counts */ 0};
		byte[] frame = {0, /* base */ 0, 7, /* count */ 1, /* stored values */ 2, /* 50 */ (byte) (64 + 50)};
		AssetGroup group = new AssetGroup(7);
		group.entries = new SceneTileLoader[] {new SceneTileLoader(frame, new LookupTable(7, base))};
		// Held in the hard cache under 7, so the frame is found without reading an archive.
		SequencePlayer.sequenceLoader.hardCache.put(group, 7);
		SequencePlayer animation = new ActorIdleController(null, false);
		animation.resetSequence(300, (byte) 0);
		// The actor's model: a square 200 wide on the ground; the disc is fitted under it.
		Model2 mesh = new Model2(4, 2, 0);
		int a = mesh.addVertex(-100, 0, -100);
		int b = mesh.addVertex(100, 0, -100);
		int c = mesh.addVertex(100, 0, 100);
		int d = mesh.addVertex(-100, 0, 100);
		mesh.addFace(a, b, c, (byte) 0, (byte) -1, (short) 127, (byte) 0, (short) -1);
		mesh.addFace(a, c, d, (byte) 0, (byte) -1, (short) 127, (byte) 0, (short) -1);
		RenderBase2 actor = renderer.createBufferAlt(mesh, 0, 0, 64, 768);
		RenderBase2 disc = ScriptUtils.buildModel(renderer, 0, 0, 0, 0, 1, actor, 0, 0, 160, 240, animation, (byte) 0);
		assertEquals(50, disc.getMaxDepth(), "the disc's top, moved down 50");
		assertEquals(50, disc.getX(), "and its bottom");
	}
}
