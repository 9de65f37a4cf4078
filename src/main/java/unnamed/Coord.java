package unnamed;

/**
 * A tile position in the world: level, x and y. The fields are stored encoded; callers read
 * x * -631072051, y * -202071359 and plane * -1839642125.
 */
public class Coord {

	int plane;
	int x;
	int y;

	public Coord(int plane, int x, int y) {
		// Stored encoded; set the fields only through this constructor or with the same
		// multipliers.
		this.plane = plane * -1027311813;
		this.x = x * 18014725;
		this.y = y * -1615401663;
	}
}
