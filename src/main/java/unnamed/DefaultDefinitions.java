package unnamed;

/**
 * The definition set an actor uses while it has no set of its own (sequence id -1): one
 * Definition with the defaults of its field initialisers, as DefinitionLoader gives for a
 * missing file.
 */
public class DefaultDefinitions {
	/**
	 * Shared by every actor without a set of its own, so changing its fields changes them for all
	 * of them.
	 */
	static final Definition standard = new Definition();
}
