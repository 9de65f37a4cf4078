package unnamed;

/**
 * A stat and variable source read through IntTransform's operations. ObjectValueResolver reads
 * them from a cache; ResolverHolder.fallback answers its misses.
 */
public interface ValueResolver extends IntTransform {
}
