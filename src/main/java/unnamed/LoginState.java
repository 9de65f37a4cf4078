package unnamed;

/**
 * The last status the server reported with STATUS_UPDATE; null until one arrives.
 */
public class LoginState {
	/**
	 * Test for null; it stays null until the first STATUS_UPDATE.
	 */
	static StatusCodes status;
}
