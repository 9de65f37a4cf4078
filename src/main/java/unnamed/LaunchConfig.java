package unnamed;

/**
 * The launch settings the loader reads its remote files through: source is the file requester the
 * font index (ShapeDrawer.fontCache) asks for what the disk cache lacks. The kept code holds no
 * concrete requester (nothing extends EngineBase), so source stays null until the connection setup
 * sets one; GameLoader waits in its INIT step until then.
 */
public class LaunchConfig {

	/** The requester remote files come from; null until one is set. */
	static EngineBase source;
}
