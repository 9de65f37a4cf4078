package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * A region's settings stream as GameWorld.build hands it to the scene builder: opcode 129 gives each
 * of the four levels a mode, 1 for one byte per 4 by 4 block of the 64 by 64 region, 2 for a copy of
 * the level below, 0 to clear the region's tiles.
 */
class RegionSettingsTest {

	static SceneBuilder builder(boolean lowDetail) {
		// The grid is 104 by 104 over 4 levels, and the collision map matches it.
		return new SceneBuilder(null, null, 104, 104, 4, lowDetail, new CollisionMap(4, 104, 104), null);
	}

	/** Opcode 129 with the modes of levels 0 to 3; a mode 1 level is followed by its 256 block bytes. */
	static byte[] stream(int... modes) {
		// This fits all four levels in mode 1; the result is cut to what was written.
		byte[] data = new byte[1 + 4 + 256 * 4];
		int at = 0;
		data[at++] = (byte) 129;
		for (int mode : modes) {
			data[at++] = (byte) mode;
			for (int block = 0; mode == 1 && block < 256; block++) {
				// Each block byte is its index plus 1, so every block can be told apart; the last
				// block, 256, wraps to byte 0.
				data[at++] = (byte) (block + 1);
			}
		}
		return Arrays.copyOf(data, at);
	}

	static void load(SceneBuilder builder, byte[] data, int baseX, int baseY) {
		builder.loadLandscapeRegionPlain(null, new Buffer(data), baseX, baseY, 0);
	}

	@Test
	void blockBytesFillTheirTilesAndALevelMayCopyTheOneBelow() {
		SceneBuilder builder = builder(false);
		// The region stands at (64, 8), so its tiles past x 103 fall outside the grid; their bytes
		// are still read and level 1 still finds its mode.
		load(builder, stream(1, 2, 0, 0), 64, 8);
		byte[][] level0 = builder.sizeY[0];
		assertEquals(1, level0[64][8]);
		// Blocks run up y first: index = bx * 16 + by, and the tile's byte is index + 1.
		assertEquals(2, level0[64][12]); // the next block up
		assertEquals(17, level0[68][8]); // the next block across (16 blocks per column)
		// Tile (103, 71) is block (9, 15), the last inside the grid: 9 * 16 + 15 + 1 = 160, stored
		// as a signed byte.
		assertEquals((byte) (16 * 9 + 15 + 1), level0[64 + 39][8 + 63]);
		// A tile below the region stays untouched.
		assertEquals(0, level0[64][7]);
		for (int x = 64; x < 104; x++) {
			for (int y = 8; y < 72; y++) {
				assertEquals(level0[x][y], builder.sizeY[1][x][y], x + "," + y);
			}
		}
		// Level 2's mode 0 on a fresh builder makes no grid, so it stays null.
		assertNull(builder.sizeY[2]);
	}

	@Test
	void modeZeroClearsTheWholeRegionOnALevelThatHasAGrid() {
		SceneBuilder builder = builder(false);
		load(builder, stream(1, 1, 0, 0), 0, 0);
		// The second load clears level 0 and reads level 1's bytes again, so level 1 still starts
		// at 1.
		load(builder, stream(0, 1, 0, 0), 0, 0);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				assertEquals(0, builder.sizeY[0][x][y], x + "," + y);
			}
		}
		assertEquals(1, builder.sizeY[1][0][0]);
	}

	@Test
	void anUnknownOpcodeIsRejectedAndLowDetailReadsNothing() {
		assertThrows(RuntimeException.class, () -> load(builder(false), new byte[] { 3 }, 0, 0));
		SceneBuilder low = builder(true);
		Buffer buffer = new Buffer(stream(1, 0, 0, 0));
		low.loadLandscapeRegionPlain(null, buffer, 0, 0, 0);
		// In low detail the buffer stays at its start, so no byte of the stream is used.
		assertEquals(0, buffer.position * 1993162403);
		assertNull(low.sizeY);
	}
}
