package unnamed;

/**
 * Holds the hint loader made at start-up; its count sizes the flag tables, and each value says
 * whether the flag has anything pending.
 */
public class RequirementSet {
	/**
	 * Static and shared by every user; it is null until start-up sets it.
	 */
	static ArchiveCache2 hintLoader;
}
