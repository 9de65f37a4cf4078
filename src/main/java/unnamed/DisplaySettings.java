package unnamed;

/**
 * Display switches the server sets for the session.
 */
public class DisplaySettings {
	/** Whether roofs are hidden, as the server's roof packet last set it. */
	static boolean hideRoofs;
}
