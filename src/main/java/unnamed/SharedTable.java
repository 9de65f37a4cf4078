package unnamed;

/**
 * Holds the shared TypeDefinition that the loader reads once at startup: slot counts for the
 * actor queues, the loading sprite and interface, and the base frame size.
 */
public class SharedTable {

	/**
	 * Set once by the loader at startup; null before that load.
	 */
	static TypeDefinition sharedTable;
}
