package unnamed;

/**
 * Shared value sources. defaultSource is the stat source that variants resolve against outside
 * game mode 3, fallback answers the stat reads that ObjectValueResolver's cache misses, and
 * resolver is the variable store that script ops write and templates read.
 */
public class ResolverHolder {
	static IntTransform defaultSource;
	static IntTransform fallback;
	static Resolver resolver;
}
