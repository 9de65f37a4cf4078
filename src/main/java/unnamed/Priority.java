package unnamed;

public class Priority {

	/**
	 * Levels 0 to 2 are set in the static block and 3 and 4 inline; all five exist after class
	 * initialisation.
	 */
	public static final Priority NONE;

	public static final Priority LOW;

	public static final Priority MID;

	public static final Priority HIGH = new Priority(3);

	public static final Priority MAX = new Priority(4);

	public final int level;

	static {
		NONE = new Priority(0);
		LOW = new Priority(1);
		MID = new Priority(2);
	}

	Priority(int level) {
		try {
			this.level = level;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hs.<init>(" + ')');
		}
	}
}
