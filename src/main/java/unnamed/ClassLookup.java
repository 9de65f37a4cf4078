package unnamed;

/**
 * The client flag a script sets with an int that is exactly 1 for on (DefinitionData.pushBoolCall).
 */
public class ClassLookup {

	static boolean enabled;

	static void applyFlag(boolean enabled, int guard) {
		// Each call replaces the previous flag; the caller turns the script's int into this
		// boolean.
		ClassLookup.enabled = enabled;
	}
}
