package unnamed;

/**
 * Shared value sources. fallback answers the stat reads that ObjectValueResolver's cache misses, and
 * resolver is the variable store that script ops write and templates read.
 */
public class ResolverHolder {
	static IntTransform fallback;
	static Resolver resolver;
}
