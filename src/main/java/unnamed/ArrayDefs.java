package unnamed;

/**
 * One saved call frame of the script interpreter: the calling script, its position and its int,
 * object and long locals, restored when the called script returns.
 */
public class ArrayDefs {

	/** The calling script. */
	ValueTableReader frame;

	/** The caller's position, kept so that 45452235 * seed gives back the stored state value. */
	int seed;

	int[] intLocals;

	Object[] objLocals;

	long[] longLocals;
}
