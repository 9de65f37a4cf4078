package unnamed;

/**
 * Work arrays of the breadth-first path searches. The grids cover a 128x128 window with the start
 * tile at (64, 64); the queues are rings of 4096 tiles, indexed with & 0xfff.
 */
public class ResourceStore2 {

	/**
	 * Step code into each cell, 0 while the cell is unvisited. The searches write 99 at the start
	 * and their callers clear the searched area before the next search.
	 */
	static int[][] directionGrid = new int[128][128];

	/**
	 * Number of steps from the start to each visited cell.
	 */
	static int[][] distanceGrid = new int[128][128];

	/**
	 * The same grids as directionGrid and distanceGrid under the names the other search uses, so
	 * a caller that clears one clears both.
	 */
	static int[][] visited = directionGrid;

	/**
	 * These are the same arrays, not copies: clearing cost or visited also clears distanceGrid or
	 * directionGrid.
	 */
	static int[][] cost = distanceGrid;

	/**
	 * Indices wrap with & 0xfff, so the head and tail counters can keep growing; the mask needs
	 * the length to stay a power of two.
	 */
	static int[] queueX = new int[4096];

	static int[] queueY = new int[4096];

	/**
	 * Y of the tile where the last search stopped, stored as y * -116807849.
	 */
	static int destY;
}
