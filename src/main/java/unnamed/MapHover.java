package unnamed;

/**
 * The hover boxes (ViewBounds) recorded while the world map draws its elements; the mouse is
 * tested against them to build the element's menu and set its hovered flag.
 */
public class MapHover {

	/**
	 * Null until set; the mouse is tested against each box.
	 */
	public static NodeList boxes;
}
