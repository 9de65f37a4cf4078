/*
 * Declares two operations that turn a name into a long hash.
 */
package unnamed;

public interface HashLookup {
	
	long lookupHash(String name, int guard);
	
	long hashName(String name);
}
