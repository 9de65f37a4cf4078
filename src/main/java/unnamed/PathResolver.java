package unnamed;

/**
 * Route search from an actor's tile to a target, on top of the breadth-first searches that fill
 * ResourceStore2's grids: ElementSpec's for a one-tile footprint, ClientState3's for a two-tile
 * footprint and ClientUtils2's for any other size.
 */
public class PathResolver {

	/**
	 * Searches from (startX, startY) for a tile that target accepts for a footprint of size tiles
	 * and writes the route into xs and ys, nearest waypoint first; the last waypoint written is the
	 * tile the route ends on. A waypoint is written where the route turns, so the tiles between two
	 * waypoints lie on one straight or diagonal line. Returns the number of waypoints, 0 when the
	 * route ends on the start tile, and -1 when no tile is accepted and allowNearest is false.
	 * With allowNearest, a search that finds no accepted tile ends on the reached tile closest to
	 * the target's rectangle (slotIndex and slotCount its x and y, slotStart and slotEnd its width
	 * and height, as RegionFactory sets them), the one with fewer steps on a tie.
	 */
	static int resolvePath(int startX, int startY, int size, RecordBase target, CollisionMap2 collision, boolean allowNearest, int[] xs, int[] ys, byte guard) {
		// The searches mark a cell as reached by a nonzero step code, so the grids start empty.
		for (int cellX = 0; cellX < 128; ++cellX) {
			// Cells run from 64 below to 63 above the start on each axis; tiles further out are
			// outside the search.
			for (int cellY = 0; cellY < 128; ++cellY) {
				ResourceStore2.directionGrid[cellX][cellY] = 0;
				ResourceStore2.distanceGrid[cellX][cellY] = 0;
			}
		}

		boolean found;
		if (size == 1) {
			found = ElementSpec.findPath(startX, startY, target, collision, 1265668351);
		} else if (size == 2) {
			found = ClientState3.findPath(startX, startY, target, collision, -1189423125);
		} else {
			found = ClientUtils2.findPath(startX, startY, size, target, collision, -640210493);
		}

		// The grids put the start tile at cell (64, 64).
		int originX = startX - 64;
		int originY = startY - 64;
		// On success the route ends where the search left these two values.
		int endX = ResourceCache6.instanceCount * 509221191;
		int endY = ResourceStore2.destY * 232797287;
		if (!found) {
			if (!allowNearest) {
				return -1;
			}

			int targetX = target.slotIndex * 657146875;
			int targetY = target.slotCount * 1181619469;
			// A width or height under 1 is taken as one tile.
			int targetRight = targetX + Math.max(1, target.slotStart * 1507337559) - 1;
			int targetTop = targetY + Math.max(1, target.slotEnd * 754861827) - 1;
			int bestDistance = Integer.MAX_VALUE;
			int bestSteps = Integer.MAX_VALUE;
			for (int cellX = 0; cellX < 128; ++cellX) {
				for (int cellY = 0; cellY < 128; ++cellY) {
					if (ResourceStore2.directionGrid[cellX][cellY] == 0) {
						continue;
					}

					// Gap between the footprint placed on this cell and the target rectangle,
					// 0 on an axis where the two overlap.
					int left = originX + cellX;
					int bottom = originY + cellY;
					// Worked: a one-tile footprint at (10, 10) and a target spanning x 13..14 at y
					// 10 give gapX 3, gapY 0, distance 9.
					int gapX = targetX > left + size - 1 ? targetX - (left + size - 1) : (left > targetRight ? left - targetRight : 0);
					int gapY = targetY > bottom + size - 1 ? targetY - (bottom + size - 1) : (bottom > targetTop ? bottom - targetTop : 0);
					int distance = gapX * gapX + gapY * gapY;
					int steps = ResourceStore2.distanceGrid[cellX][cellY];
					// Strict comparisons keep the first cell in scan order, lowest x then lowest
					// y, on a full tie.
					if (distance < bestDistance || distance == bestDistance && steps < bestSteps) {
						bestDistance = distance;
						bestSteps = steps;
						endX = left;
						endY = bottom;
					}
				}
			}
		}

		// Also reached when allowNearest picks the start tile as the closest one reached.
		if (endX == startX && endY == startY) {
			return 0;
		}

		// Walk back from the end tile to the start along the step codes (1 south, 2 west, 4
		// north, 8 east, diagonals the sum of two), keeping the tiles where the code changes. The
		// search queues are free once the search is over and hold the waypoints, last one first.
		int cellX = endX - originX;
		int cellY = endY - originY;
		int count = 0;
		ResourceStore2.queueX[count] = endX;
		ResourceStore2.queueY[count++] = endY;
		int step = ResourceStore2.directionGrid[cellX][cellY];
		int lastStep = step;
		while (cellX != 64 || cellY != 64) {
			if (step != lastStep) {
				lastStep = step;
				ResourceStore2.queueX[count] = originX + cellX;
				ResourceStore2.queueY[count++] = originY + cellY;
			}

			// A step code tells how the cell was entered, so the walk back moves the other way:
			// code 2 (west) steps to x + 1.
			if ((step & 2) != 0) {
				++cellX;
			} else if ((step & 8) != 0) {
				--cellX;
			}

			if ((step & 1) != 0) {
				++cellY;
			} else if ((step & 4) != 0) {
				--cellY;
			}

			step = ResourceStore2.directionGrid[cellX][cellY];
		}

		// A short xs keeps the waypoints nearest the start and drops the rest, the end tile among
		// them.
		int written = Math.min(count, xs.length);
		for (int index = 0; index < written; ++index) {
			xs[index] = ResourceStore2.queueX[count - 1 - index];
			ys[index] = ResourceStore2.queueY[count - 1 - index];
		}

		return written;
	}
}
