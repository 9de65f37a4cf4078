package unnamed;

/**
 * The definition loader built over the listener archive at start-up. It is a DefinitionCache2
 * like the one the other start-up path builds, and is handed to the world the same way.
 */
public class ListenerSet extends DefinitionCache2 {

	public ListenerSet(LoadMode scope, ClientConfig config, boolean enabled, Archive mainArchive, Archive archive) {
		super(scope, config, enabled, mainArchive, archive);
	}
}
