package unnamed;

/**
 * Shared value sources. fallback answers the stat reads that ObjectValueResolver's cache misses, and
 * resolver is the variable store that script ops write and templates read.
 */
public class ResolverHolder {
	static IntTransform fallback;
	static Resolver resolver;

	/**
	 * Drops what the previous toolkit built, after a toolkit switch: the generated models cached in
	 * ClientHelper.spriteCache belong to the old toolkit (judgement: the one toolkit-bound cache
	 * the switch leaves).
	 */
	static void reset(int guard) {
		// Only the model cache is cleared; the guard argument is not read, so any value gives the
		// same reset.
		ClientHelper.resetModelCache();
	}
}
