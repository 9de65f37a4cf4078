package unnamed;

/**
 * Group id of the compass sprite in the display archive, found by name while the sprites load;
 * read as clientFlagC * 1073552237.
 */
public class SystemInfo {

	public static int clientFlagC;
}
