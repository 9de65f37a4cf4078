package unnamed;

/**
 * The breadth-first search work arrays under the names ElementSpec's search uses. The grids and
 * queues are ResourceStore2's own arrays, so every search shares one set of work arrays.
 */
public class PathfinderState {

	/** Step code into each cell, 0 while unvisited; the same grid as ResourceStore2.directionGrid. */
	static int[][] directions = ResourceStore2.directionGrid;

	/** Steps from the start to each visited cell; the same grid as ResourceStore2.distanceGrid. */
	static int[][] distances = ResourceStore2.distanceGrid;

	/**
	 * These alias the arrays ResourceStore2 holds when this class initialises; a later
	 * reassignment there is not seen here.
	 */
	static int[] queueX = ResourceStore2.queueX;

	static int[] queueY = ResourceStore2.queueY;
}
