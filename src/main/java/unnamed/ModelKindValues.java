package unnamed;

/**
 * The table of model kinds that ConfigReader looks a kind byte up in.
 */
public class ModelKindValues {
	/** A new array on each call, so callers cannot change the shared set. */
	static ModelKind[] all(int guard) {
		// Only kind 0 is listed; any other byte finds no entry.
		return new ModelKind[] { ModelKind.DEFAULT };
	}
}
