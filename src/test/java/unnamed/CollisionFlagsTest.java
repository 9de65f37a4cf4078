package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Collision flags of one level as the scene builder keeps them: walls put a bit on their own tile and
 * the paired bit on the tile they face, objects mark their footprint, ground decorations one bit.
 */
class CollisionFlagsTest {

	/**
	 * The flag every inner tile of a new map starts with.
	 */
	static final int UNLOADED = 2097152;

	/** The grid's origin is world (-1, -1): world tiles 0..103 are the inner tiles 1..104. */
	static int at(CollisionMap2 map, int x, int y) {
		// Offset by one for the border, so world 0 is index 1.
		return map.flags[x + 1][y + 1];
	}

	@Test
	void aNewLevelBlocksItsBorderAndMarksEveryInnerTileUnloaded() {
		// GameWorld makes one per level for its 104 by 104 window.
		CollisionMap2 map = CollisionMap2.create(104, 104);
		// 110 per side: inner tiles 1 to 104 with blocked border tiles, -1, around them.
		assertEquals(110, map.flags.length);
		assertEquals(110, map.flags[0].length);
		assertEquals(-1, map.flags[0][50]);
		assertEquals(-1, map.flags[50][0]);
		assertEquals(UNLOADED, map.flags[1][1]);
		assertEquals(UNLOADED, map.flags[104][104]);
		assertEquals(-1, map.flags[105][50]);
		assertEquals(-1, map.flags[50][105]);
	}

	@Test
	void wallsMarkBothSidesOnEachLayerAndRemovingThemClearsTheSameBits() {
		CollisionMap2 map = CollisionMap2.create(104, 104);
		// Straight wall on the west side: 128 here, 8 on the tile to the west; the second layer
		// carries the same bits shifted left by 9.
		map.addWall(20, 20, 0, 0, true, false, (byte) -27);
		// The true flag copies each bit 9 places up: 128 << 9 = 65536 and 8 << 9 = 4096.
		assertEquals(UNLOADED | 128 | 65536, at(map, 20, 20));
		assertEquals(UNLOADED | 8 | 4096, at(map, 19, 20));
		// A type 2 wall closes two sides (west and north) and faces two neighbours.
		map.addWall(30, 30, 2, 0, false, false, (byte) -111);
		// 130 = 128 | 2, the west and north bits.
		assertEquals(UNLOADED | 130, at(map, 30, 30));
		assertEquals(UNLOADED | 8, at(map, 29, 30));
		assertEquals(UNLOADED | 32, at(map, 30, 31));
		// A corner touches the diagonal neighbour only.
		map.addWall(40, 40, 1, 0, false, false, (byte) -33);
		assertEquals(UNLOADED | 1, at(map, 40, 40));
		assertEquals(UNLOADED | 16, at(map, 39, 41));

		// Removing with the same arguments clears exactly the bits the add set.
		map.removeWall(20, 20, 0, 0, true, false, -1965190791);
		map.removeWall(30, 30, 2, 0, false, false, -1965190791);
		map.removeWall(40, 40, 1, 0, false, false, -1965190791);
		for (int[] tile : new int[][] { { 20, 20 }, { 19, 20 }, { 30, 30 }, { 29, 30 }, { 30, 31 }, { 40, 40 }, { 39, 41 } }) {
			assertEquals(UNLOADED, at(map, tile[0], tile[1]), tile[0] + "," + tile[1]);
		}
	}

	@Test
	void anObjectMarksItsFootprintAndRemovalTurnsTheSizeWithTheRotation() {
		CollisionMap2 map = CollisionMap2.create(104, 104);
		// The builder passes the turned spans when adding (2 by 1 turned a quarter is 1 by 2) and the
		// loc's own size with its rotation when removing.
		map.addObject(50, 50, 1, 2, true, true, 509372323);
		// 256, its copy 256 << 9 = 131072, and 1073741824 from the last flag.
		int bits = 256 | 131072 | 1073741824;
		assertEquals(UNLOADED | bits, at(map, 50, 50));
		assertEquals(UNLOADED | bits, at(map, 50, 51));
		assertEquals(UNLOADED, at(map, 51, 50));
		// Size 2 by 1 at rotation 1 covers the same 1 by 2 tiles that the add marked.
		map.removeObject(50, 50, 2, 1, 1, true, true, (short) 8756);
		assertEquals(UNLOADED, at(map, 50, 50));
		assertEquals(UNLOADED, at(map, 50, 51));
		// Footprint tiles past the grid are skipped, not written.
		map.addObject(106, 50, 4, 1, false, false, 1704522452);
		// Width 4 from x 106 reaches index 110, one past the array, which is skipped; a border
		// tile at -1 is unchanged by the add.
		assertEquals(-1, at(map, 108, 50));
		map.removeObject(106, 50, 4, 1, 0, false, false, (short) 8756);
		// The removal takes 256 off the border's -1.
		assertEquals(-1 & ~256, at(map, 108, 50));
	}

	@Test
	void aGroundDecorationSetsAndClearsOnlyItsBit() {
		CollisionMap2 map = CollisionMap2.create(104, 104);
		map.addWall(60, 60, 0, 1, false, false, (byte) -27);
		map.addGroundDecoration(60, 60, 1205535241);
		// 2 from the wall, 262144 from the decoration.
		assertEquals(UNLOADED | 2 | 262144, at(map, 60, 60));
		map.removeGroundDecoration(60, 60, (byte) 0);
		// The wall's bit 2 stays.
		assertEquals(UNLOADED | 2, at(map, 60, 60));
	}
}
