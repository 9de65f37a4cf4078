package unnamed;

/**
 * A clickable square on screen tied to a game object: WidgetOpcodes adds one for each head icon
 * it draws (client.clickAreas). The bounds are kept encoded (written minX * 2033561877,
 * minY * -268240559, maxX * -1610026911, maxY * -1173381983).
 */
public class ClickArea extends AudioSource {
	Actor target;
	/**
	 * The bounds stay encoded and must be read back with the matching key from the class comment.
	 */
	int minX;
	int minY;
	int maxX;
	int maxY;
}
