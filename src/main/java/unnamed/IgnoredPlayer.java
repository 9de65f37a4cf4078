package unnamed;

/**
 * One entry of the ignore list.
 */
public class IgnoredPlayer {
	/**
	 * The name the entry is listed under.
	 */
	String name;

	/**
	 * The name the player had before a rename, as the server sends it.
	 */
	String previousName;

	/**
	 * Whether the entry lasts only for this session.
	 */
	boolean temporary;
}
