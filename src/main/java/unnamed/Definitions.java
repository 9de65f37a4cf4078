package unnamed;

/**
 * Shared handles set while the client loads: the definition archive and the part-index source
 * that the definition loaders size their per-part tables by.
 */
public class Definitions {

	/**
	 * Null until loading sets it.
	 */
	static Archive definitionArchive;

	static ObjectDefinitionLoader bundle;
}
