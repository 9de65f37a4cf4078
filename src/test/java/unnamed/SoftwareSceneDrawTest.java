package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;

import org.junit.jupiter.api.Test;

/**
 * Mode 0 builds the pure-Java renderer, and the scene draw the client runs each frame
 * (Actor2.draw) puts a plane's ground (createMap over heights and colours) and a loc's model
 * (createBufferAlt) into its pixels.
 */
class SoftwareSceneDrawTest {

	static final int SIZE = 64;
	static final int BACKGROUND = 0xff00ff;

	@Test
	void aGroundAndAModelDrawThroughTheSceneIntoThePixels() {
		Canvas canvas = new Canvas();
		canvas.setSize(SIZE, SIZE);
		RenderContext renderer = RenderContext.createByMode(0, canvas, null, null, 0, SIZE, SIZE);
		assertTrue(renderer instanceof RenderState);
		ComponentIds.modelCache = renderer;
		// Four by four tiles of 512 units, flat, green (HSL hue 21 of 64, full saturation, mid lightness).
		int[][] heights = new int[5][5];
		int[][] colours = new int[5][5];
		for (int[] column : colours)
			java.util.Arrays.fill(column, 21 << 10 | 7 << 7 | 64);
		TileLayerBase ground = (TileLayerBase) renderer.createMap(4, 4, heights, colours, 512, 0, 0);
		Actor2 scene = new Actor2(renderer, 1, 4, 4, 2, new TileLayerBase[] {ground});
		// A red triangle standing upright in the middle of the ground, facing the camera.
		Model2 mesh = new Model2(3, 1, 0);
		mesh.addFace(mesh.addVertex(200, 0, 0), mesh.addVertex(0, -400, 0), mesh.addVertex(-200, 0, 0), (byte) 0, (byte) -1,
				(short) (0 << 10 | 7 << 7 | 64), (byte) 0, (short) -1);
		StaticLocEntity loc = new StaticLocEntity(scene, null, 0, 0, 1024, 0, 1024);
		loc.model = renderer.createBufferAlt(mesh, 0, 0, 64, 768);
		scene.drawLoc(loc, false, (byte) 0);
		// The camera 600 units above the ground's near edge, looking along +z.
		Vector3 camera = new Vector3();
		camera.setTranslation(-1024, 600, 0);
		renderer.setPipeline(camera);
		BufferBank projection = new BufferBank();
		projection.drawRect(SIZE / 2, SIZE / 2, SIZE, SIZE, 50, 3584, SIZE, SIZE);
		renderer.setCamera(projection);
		renderer.setViewport(0, 0, SIZE, SIZE);
		renderer.setBlendMode(3, BACKGROUND);
		scene.draw(0, 1024, -600, 0, null, null, null, null, null, null, 1, (byte) 1, 2, 2, true, true, 0, true);
		int[] pixels = renderer.getPixels(0, 0, SIZE, SIZE);
		// Above the horizon nothing is drawn; the ground fills the bottom rows in its colour.
		assertEquals(BACKGROUND, pixels[2 * SIZE + SIZE / 2]);
		int groundPixel = pixels[(SIZE - 2) * SIZE + 2];
		assertNotEquals(BACKGROUND, groundPixel);
		assertTrue((groundPixel >> 8 & 0xff) > (groundPixel >> 16 & 0xff), "green ground");
		// The model stands in front of the ground at the centre column, in red.
		int modelPixel = pixels[52 * SIZE + SIZE / 2];
		assertTrue((modelPixel >> 16 & 0xff) > (modelPixel >> 8 & 0xff), "red model");
	}
}
