package unnamed;

/**
 * The walk flag: the destination the local player was last sent to, drawn on the minimap and in
 * the scene. Its tile offsets live in SceneRenderer.flagOffsetX/mapOffsetY, as the walk request
 * (PanelType) writes them.
 */
public class Mover {

	/** Sets the flag to the tile offsets x, y; -1, -1 clears it. */
	static void setDestination(int x, int y, int guard) {
		SceneRenderer.flagOffsetX = x * 1955672157;
		SceneRenderer.mapOffsetY = y * -1352647901;
	}
}
