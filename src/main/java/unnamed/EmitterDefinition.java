package unnamed;

/**
 * Holds the archive loaded for ConfigKeys.EMITTERS at startup; the font set's model loader reads
 * its model definitions from it. The emitter definitions themselves are ObjectDefinition2.
 */
public class EmitterDefinition {
	/**
	 * Null until startup loads it.
	 */
	static Archive emitters;
}
