package unnamed;

/**
 * Per-group loaded flags of the interface archive.
 */
public class Lookup2 {

	/** One flag per group of the interface archive; set once the group has been loaded. */
	static boolean[] loaded;
}
