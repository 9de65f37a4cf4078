package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;

import org.junit.jupiter.api.Test;

/**
 * The map image build (SceneRenderer.buildMiniMap) hands each level's ground the rectangle of
 * tiles it draws into the 2D view (forwardTileEditB); the pure-Java ground draws it there, four
 * pixels a tile, rows flipped.
 */
class MiniMapGroundTest {

	@Test
	void theMapImageBuildDrawsTheGroundsTileRectangle() {
		Canvas canvas = new Canvas();
		canvas.setSize(64, 64);
		RenderContext renderer = RenderContext.createByMode(0, canvas, null, null, 0, 64, 64);
		ComponentIds.modelCache = renderer;
		ByteIntSetting.modelCache = renderer;
		ScreenMode.baseUrl = "";
		ClientState3.sharedState = new WorldState2(LoadMode.DEFAULT, 0);
		GameWorld world = new GameWorld(null, 8, 8);
		world.regionGroups = new int[] {0};
		world.terrainFiles = new byte[][] {{}};
		world.locFiles = new byte[1][];
		world.build();
		// The bottom-left tile's corners in red; the rest of the ground black.
		int[][] colors = ((SoftwareGround) world.getScene(0).layers[0]).colors;
		for (int corner = 0; corner < 4; corner++) {
			// All four corner entries of tile (0, 0) get the same packed value, 0 + 896 + 64 =
			// 960.
			colors[corner / 2][corner % 2] = 0 << 10 | 7 << 7 | 64;
		}
		world.resetAll((byte) 0);
		client.world = world;
		assertTrue(SceneRenderer.buildMiniMap(renderer, 0));
		int[] image = ((SoftwareSprite) MiscUtil.currentTask).pixels;
		// 48 pixels of border on each side of 8 tiles at 4 pixels each: 128.
		assertEquals(48 + 8 * 4 + 48, ((SoftwareSprite) MiscUtil.currentTask).width);
		// Tile 0, 0 is the bottom-left of the tiles' 32-pixel square 48 pixels in: rows flipped.
		int width = 48 + 8 * 4 + 48;
		// With rows flipped, tile (0, 0) covers image rows 76 to 79 and columns 48 to 51; (78, 49)
		// is inside it, (49, 49) lies in tile row 7 and (78, 78) in tile column 7.
		assertTrue(red(image[78 * width + 49]), "bottom left");
		assertTrue(!red(image[49 * width + 49]), "top left");
		assertTrue(!red(image[78 * width + 78]), "bottom right");
		assertEquals(0xff000000, image[20 * width + 20], "the border stays as the build filled it");
	}

	static boolean red(int pixel) {
		// A pixel counts as red when its red channel is above 0x80 and its green below 0x40; blue
		// is not checked.
		return (pixel >> 16 & 0xff) > 0x80 && (pixel >> 8 & 0xff) < 0x40;
	}
}
