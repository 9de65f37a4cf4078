package unnamed;

/**
 * The launch settings the loader reads its remote files through: source is the file requester the
 * font index (ShapeDrawer.fontCache) asks for what the disk cache lacks: the UpdateRequester that
 * client.prepare creates, before the loader's INIT step opens the master index through it.
 */
public class LaunchConfig {

	/** The requester remote files come from; null until one is set. */
	static EngineBase source;
}
