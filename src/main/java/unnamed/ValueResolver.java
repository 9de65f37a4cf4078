package unnamed;

/**
 * Answers stat reads by id: the level, the value (with or without a check argument) and the
 * bounds. ObjectValueResolver reads them from a cache; ResolverHolder.fallback answers its misses.
 */
public interface ValueResolver {
   int readLevel(int id);

   int readLevelChecked(int id, int check);

   int readValue(int id, int check);

   int readValueUnchecked(int id);

   int readMax(int id);

   int readMin(int id);
}
