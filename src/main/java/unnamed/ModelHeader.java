package unnamed;

/**
 * The header flag of the login response, and one of the users of the 256-entry short table that
 * the logout reset builds and hands to Definition2.colorLookup and MapTile.shortTable as well.
 */
public class ModelHeader {
	static boolean flag;
	/**
	 * 256 entries, built by the logout reset.
	 */
	static short[] shortTable;
}
