package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The region build reads the tiles at the head of a region's terrain file (LandscapeBase
 * .loadTerrainTiles): per tile a flag byte, then a height byte (bit 1) and a settings byte (bit 2);
 * a file that ends early ends the tiles there.
 */
class TerrainTilesTest {

	@Test
	void theTerrainFileGivesHeightsAndSettingsUntilItEnds() {
		ComponentIds.modelCache = RenderContext.createByMode(0, new java.awt.Canvas(), null, null, 0, 8, 8);
		ScreenMode.baseUrl = "";
		ClientState3.sharedState = new WorldState2(LoadMode.DEFAULT, 0);
		GameWorld world = new GameWorld(null, 8, 8);
		ClientState3.sharedState = null;
		world.regionGroups = new int[] {0};
		// Tile (0, 0): height 5 and settings 2; tile (0, 1): height 1; then the file ends.
		world.terrainFiles = new byte[][] {{3, 5, 2, 1, 1}};
		world.locFiles = new byte[1][];
		world.build();
		// Each height byte is scaled by -8: 5 gives -40 and 1 gives -8. Tile (0, 2) is never read
		// and stays 0.
		assertEquals(-40, world.region.worldKey[0][0][0]);
		assertEquals(-8, world.region.worldKey[0][0][1]);
		assertEquals(0, world.region.worldKey[0][0][2]);
		assertEquals(2, world.getTileSettings(0)[0][0][0]);
	}
}
