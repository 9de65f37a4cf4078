package unnamed;

/**
 * One element placed on the world map (an icon with an optional label), kept in the map's element
 * lists. Int fields are read with fixed keys: elementId * 1142158265 (the element type, which
 * selects its GameDefinition), mapX * -301614763 and mapY * 783048661 (map position relative to
 * the map's base), plane * 546800527 (the level it stands on, packed from bit 28 with mapX and
 * mapY into one script coordinate), screenX * -1022661041 and screenY * 1687065381 (where it was
 * last drawn).
 */
public class MapEntity extends AudioSource {

	/**
	 * Public but encoded: read each field only with its key from the class comment.
	 */
	public int elementId;
	public int mapX;
	public int mapY;
	public int plane;
	/**
	 * Updated when drawn, so it holds the last draw's position.
	 */
	public int screenX;
	public int screenY;
	/** Set while the mouse is over the element's hover box. */
	public boolean hovered;
}
