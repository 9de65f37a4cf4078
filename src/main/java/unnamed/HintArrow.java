package unnamed;

/**
 * A hint arrow sent by the server (client.hintArrows holds up to eight). Type 1 points at an npc
 * and type 10 at a player by index; type 2 points at a tile position (x, y in scene units of 512
 * per tile, with plane and height) and is drawn at the screen edge while the tile is within radius
 * tiles. Fields are stored with the keys of their readers: type * -1784301433,
 * spriteIndex * 1778736883, targetIndex * -1859214709, x * 412950017, y * -797669381,
 * radius * -302482787.
 */
public class HintArrow {

	public int type;
	/** Index into the hint icon sprites. */
	public int spriteIndex;
	/**
	 * The npc index for type 1 or the player index for type 10.
	 */
	public int targetIndex;
	public int targetHash;
	/**
	 * Scene units at 512 per tile: tile 10 is 5120.
	 */
	public int x;
	public int y;
	/**
	 * Plane and height apply only to tile arrows (type 2).
	 */
	public int plane;
	public int height;
	/** Range in tiles within which a tile arrow is shown. */
	public int radius;
	public int arrowId;
}
