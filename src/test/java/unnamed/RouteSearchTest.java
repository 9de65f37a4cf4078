package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * A walk to a clicked tile (Tile's click handler): the target from ArchiveManager.getConfig, the
 * breadth-first search over the level's collision flags, and the waypoints written where the route
 * turns.
 */
class RouteSearchTest {

	/** A level whose tiles 30..79 on both axes have their terrain loaded (unloaded bit cleared). */
	static CollisionMap2 loadedLevel() {
		CollisionMap2 map = CollisionMap2.create(104, 104);
		for (int x = 30; x < 80; x++) {
			for (int y = 30; y < 80; y++) {
				// Tiles outside 30..79 keep the unloaded flag and block the search.
				map.releaseOccupied(x, y);
			}
		}
		return map;
	}

	static int walk(CollisionMap2 map, int fromX, int fromY, int toX, int toY, boolean nearest, int[] xs, int[] ys) {
		return PathResolver.resolvePath(fromX, fromY, 1, ArchiveManager.getConfig(toX, toY, 21740392), map, nearest, xs, ys, (byte) -31);
	}

	@Test
	void aStraightWalkIsOneWaypointAndAStraightThenDiagonalWalkIsTwo() {
		CollisionMap2 map = loadedLevel();
		int[] xs = new int[25];
		int[] ys = new int[25];
		// Only turns and the end are written, so a straight walk is one waypoint at the target.
		assertEquals(1, walk(map, 50, 50, 56, 50, false, xs, ys));
		assertEquals(56, xs[0]);
		assertEquals(50, ys[0]);
		// Six steps either way; the search's order makes the straight leg come first.
		assertEquals(2, walk(map, 50, 50, 56, 53, false, xs, ys));
		assertArrayEquals(new int[] { 53, 56 }, Arrays.copyOf(xs, 2));
		assertArrayEquals(new int[] { 50, 53 }, Arrays.copyOf(ys, 2));
		// Standing on the target gives no waypoints.
		assertEquals(0, walk(map, 50, 50, 50, 50, false, xs, ys));
	}

	@Test
	void theRouteGoesAroundAnObjectAndNeverThroughIt() {
		CollisionMap2 map = loadedLevel();
		// A 1 by 5 object across the straight line, as the builder adds a blocking loc.
		map.addObject(53, 48, 1, 5, false, true, 509372323);
		int[] xs = new int[25];
		int[] ys = new int[25];
		int count = walk(map, 50, 50, 56, 50, false, xs, ys);
		assertTrue(count >= 2, "count " + count);
		assertEquals(56, xs[count - 1]);
		assertEquals(50, ys[count - 1]);
		// Every leg between two waypoints is a straight or diagonal line of free tiles.
		int x = 50;
		int y = 50;
		for (int i = 0; i < count; i++) {
			while (x != xs[i] || y != ys[i]) {
				x += Integer.signum(xs[i] - x);
				y += Integer.signum(ys[i] - y);
				// Each step is checked against the object's footprint.
				assertTrue(x != 53 || y < 48 || y > 52, "walked through " + x + "," + y);
			}
		}
	}

	@Test
	void anUnreachableTileGivesNoRouteOrTheNearestReachedTile() {
		CollisionMap2 map = loadedLevel();
		map.addObject(60, 55, 1, 1, false, true, 509372323);
		int[] xs = new int[25];
		int[] ys = new int[25];
		// Without the nearest option an unreachable target gives -1.
		assertEquals(-1, walk(map, 60, 50, 60, 55, false, xs, ys));
		// The click handler asks for the nearest: the free tile next to the target on the way.
		assertEquals(1, walk(map, 60, 50, 60, 55, true, xs, ys));
		assertEquals(60, xs[0]);
		assertEquals(54, ys[0]);
		// Terrain not loaded yet blocks like an object: no step leaves the loaded area.
		assertEquals(1, walk(map, 77, 50, 90, 50, true, xs, ys));
		assertEquals(79, xs[0]);
	}
}
