package unnamed;

/**
 * The screen area a world map element covered when it was drawn: its sprite box and its label box.
 * Bounds are inclusive and stored with the keys of their writers in MapRenderer. ViewBounds holds
 * the same two boxes under other names for MapIcon's copy of the element drawing.
 */
public class SceneEntry extends AudioSource {

	final MapEntity entity;
	int spriteLeft;
	int spriteRight;
	int spriteTop;
	int spriteBottom;
	int labelLeft;
	int labelRight;
	int labelTop;
	int labelBottom;

	public SceneEntry(MapEntity entity) {
		this.entity = entity;
	}

	/** Whether the point lies in the sprite box or in the label box. */
	boolean contains(int x, int y, byte guard) {
		if (x >= spriteLeft * 1570387807 && x <= spriteRight * -1496418979 && y >= spriteTop * 136751925 && y <= spriteBottom * 951721895) {
			return true;
		}
		return x >= labelLeft * 527238843 && x <= labelRight * 1729418583 && y >= labelTop * -1344819779 && y <= labelBottom * 2024081701;
	}
}
