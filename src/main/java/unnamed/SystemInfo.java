package unnamed;

/**
 * Group id of the compass sprite in the display archive, found by name while the sprites load;
 * read as clientFlagC * 1073552237.
 */
public class SystemInfo {

	/**
	 * The raw field is not the group id; read it only through the multiplier.
	 */
	public static int clientFlagC;

	/**
	 * The unsigned byte the lobby login reply carries after the account name, read as
	 * systemCode * -234403553.
	 */
	public static int systemCode;
}
