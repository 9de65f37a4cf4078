/*
 * Base class for map controllers. It holds a target and a tracked MapTile2, a HeightMap, a
 * MapRegionLoader and a level index, with three final BufferBank scratch fields made in the
 * package-private constructor. Subclasses implement loading, refreshing, panning, zooming, moving,
 * clearing the target and disposal.
 */
package unnamed;

public abstract class AbstractMapController {

	protected Loader3 context;

	public MapTile2 target;

	public abstract void refresh();

	public abstract void zoomAt(int x, int y);

	public abstract void moveTo(int x, int y);

	public abstract void panBy(int x, int y);

	public HeightMap terrain;

	public final BufferBank tmpVecA;

	public MapTile2 tracked;

	public final BufferBank tmpVecB;

	public MapRegionLoader mapRegion;

	AbstractMapController(Loader3 context) {
		this.tmpVecB = new BufferBank();
		this.tmpVecA = new BufferBank();
		this.tmpVecC = new BufferBank();
		this.context = context;
	}

	public abstract void clearTarget();

	public final BufferBank tmpVecC;

	public int levelIndex;

	public abstract void loadView();

	public abstract void dispose();

	public abstract void resetView();
}
