package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;

import org.junit.jupiter.api.Test;

/**
 * Mode 0 builds the pure-Java renderer; the region build gives the scene its ground (createMap
 * over the heights and colours), and the scene draw the client runs each frame (Actor2.draw) puts
 * the ground and a loc's model (createBufferAlt) into the pixels.
 */
class SoftwareSceneDrawTest {

	static final int SIZE = 64;
	static final int BACKGROUND = 0xff00ff;

	@Test
	void aGroundAndAModelDrawThroughTheSceneIntoThePixels() {
		Canvas canvas = new Canvas();
		canvas.setSize(SIZE, SIZE);
		RenderContext renderer = RenderContext.createByMode(0, canvas, null, null, 0, SIZE, SIZE);
		// Mode 0 gives the pure-Java RenderState.
		assertTrue(renderer instanceof RenderState);
		ComponentIds.modelCache = renderer;
		// The region build's last step over one region with an empty terrain file: eight by eight
		// tiles of 512 units, flat, in colour 0 (black).
		ScreenMode.baseUrl = "";
		ClientState3.sharedState = new WorldState2(LoadMode.DEFAULT, 0);
		GameWorld world = new GameWorld(null, 8, 8);
		ClientState3.sharedState = null;
		world.regionGroups = new int[] {0};
		world.terrainFiles = new byte[][] {{}};
		world.locFiles = new byte[1][];
		world.build();
		Actor2 scene = world.getScene(0);
		assertTrue(scene.layers[0] instanceof SoftwareGround);
		// A red triangle standing upright in the middle of the ground, facing the camera.
		Model2 mesh = new Model2(3, 1, 0);
		mesh.addFace(mesh.addVertex(200, 0, 0), mesh.addVertex(0, -400, 0), mesh.addVertex(-200, 0, 0), (byte) 0, (byte) -1,
				(short) (0 << 10 | 7 << 7 | 64), (byte) 0, (short) -1);
		// 2048 = 4 × 512, the middle of the eight-tile ground on x and z.
		StaticLocEntity loc = new StaticLocEntity(scene, null, 0, 0, 2048, 0, 2048);
		loc.model = renderer.createBufferAlt(mesh, 0, 0, 64, 768);
		scene.drawLoc(loc, false, (byte) 0);
		// The camera 600 units above the ground's near edge, looking along +z.
		Vector3 camera = new Vector3();
		camera.setTranslation(-2048, 600, 0);
		renderer.setPipeline(camera);
		BufferBank projection = new BufferBank();
		projection.drawRect(SIZE / 2, SIZE / 2, SIZE, SIZE, 50, 3584, SIZE, SIZE);
		renderer.setCamera(projection);
		renderer.setViewport(0, 0, SIZE, SIZE);
		// The clear colour; any pixel still BACKGROUND after the draw was not drawn.
		renderer.setBlendMode(3, BACKGROUND);
		scene.draw(0, 2048, -600, 0, null, null, null, null, null, null, 1, (byte) 1, 4, 4, true, true, 0, true);
		int[] pixels = renderer.getPixels(0, 0, SIZE, SIZE);
		// Above the horizon nothing is drawn; the ground fills the bottom rows.
		assertEquals(BACKGROUND, pixels[2 * SIZE + SIZE / 2]);
		// Row 60, near the bottom-left corner, lies on the ground.
		assertEquals(0, pixels[60 * SIZE + 2], "black ground");
		// The model stands in front of the ground at the centre column, in red.
		int modelPixel = pixels[45 * SIZE + SIZE / 2];
		// Red above green in the centre pixel.
		assertTrue((modelPixel >> 16 & 0xff) > (modelPixel >> 8 & 0xff), "red model");
	}

	/** A mode-0 renderer over a SIZE-square canvas, its camera at the origin looking along +z. */
	static RenderContext renderer() {
		Canvas canvas = new Canvas();
		canvas.setSize(SIZE, SIZE);
		RenderContext renderer = RenderContext.createByMode(0, canvas, null, null, 0, SIZE, SIZE);
		renderer.setPipeline(new Vector3());
		BufferBank projection = new BufferBank();
		projection.drawRect(SIZE / 2, SIZE / 2, SIZE, SIZE, 50, 3584, SIZE, SIZE);
		renderer.setCamera(projection);
		renderer.setViewport(0, 0, SIZE, SIZE);
		renderer.setBlendMode(3, BACKGROUND);
		return renderer;
	}

	/** A white triangle 1000 units ahead over the screen's centre: its front faces the camera unless back. */
	static RenderBase2 triangle(RenderContext renderer, boolean back) {
		Model2 mesh = new Model2(3, 1, 0);
		int left = mesh.addVertex(-600, 400, 1000), right = mesh.addVertex(600, 400, 1000), top = mesh.addVertex(0, -600, 1000);
		// Swapping left and right reverses the winding, so with back the face turns away from the
		// camera.
		mesh.addFace(back ? left : right, top, back ? right : left, (byte) 0, (byte) -1, (short) 127, (byte) 0, (short) -1);
		return renderer.createBufferAlt(mesh, 0, 0, 128, 0);
	}

	@Test
	void cullingWireframeAndFogTakeEffectWhereAModelDraws() {
		RenderContext renderer = renderer();
		// Draws the model with an identity transform.
		triangle(renderer, true).setViewport(new Vector3(), null, 0);
		assertEquals(BACKGROUND, renderer.getPixels(SIZE / 2, SIZE / 2, 1, 1)[0], "a back face is culled");
		renderer.setCulling(false);
		triangle(renderer, true).setViewport(new Vector3(), null, 0);
		assertNotEquals(BACKGROUND, renderer.getPixels(SIZE / 2, SIZE / 2, 1, 1)[0], "drawn without culling");
		// Cleared again so the wireframe check does not see the triangle just drawn.
		renderer.setBlendMode(3, BACKGROUND);
		renderer.setWireframe(true);
		triangle(renderer, false).setViewport(new Vector3(), null, 0);
		assertEquals(BACKGROUND, renderer.getPixels(SIZE / 2, SIZE / 2, 1, 1)[0], "wireframe leaves the inside");
		renderer.setWireframe(false);
		// Fog over the last 500 units before the far plane: at the far plane, all fog.
		renderer.setFar(1000.0F);
		renderer.applyFog(0x0000ff, 500, 0);
		renderer.setFog(true);
		triangle(renderer, false).setViewport(new Vector3(), null, 0);
		// The triangle sits at z 1000, the far plane, so it takes the fog colour fully.
		assertEquals(0x0000ff, renderer.getPixels(SIZE / 2, SIZE / 2, 1, 1)[0]);
	}

	@Test
	void aBoundTargetTakesTheDrawingUntilItIsUnbound() {
		RenderContext renderer = renderer();
		RasterCanvas image = renderer.createTexture(SIZE, SIZE, false, true);
		// The renderer's current state is used as the render target.
		RenderBuffer target = renderer.currentState();
		target.attachColor(0, image.getTexture());
		target.attachDepth(renderer.getBuffer(SIZE, SIZE));
		renderer.bindRenderTarget(target, -712797823);
		triangle(renderer, false).setViewport(new Vector3(), null, 0);
		int drawn = renderer.getPixels(SIZE / 2, SIZE / 2, 1, 1)[0];
		// Unbinding returns drawing to the canvas; the triangle must be in the texture only.
		renderer.unbindRenderTarget(target, (byte) -105);
		assertEquals(drawn, ((SoftwareSprite) image).pixels[SIZE / 2 * SIZE + SIZE / 2]);
		// 0 would mean nothing drew into the target.
		assertNotEquals(0, drawn);
		assertEquals(BACKGROUND, renderer.getPixels(SIZE / 2, SIZE / 2, 1, 1)[0], "the canvas is untouched");
	}
}
