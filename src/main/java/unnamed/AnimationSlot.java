package unnamed;

/**
 * The y part of the drag position the client sends each tick while a drag is active (plane in
 * DelegatingTask.counter, x in HashedKey.counter), and the active language the scripts ask for.
 */
public class AnimationSlot {

	/** Y of the drag position, bits 0-13 of the packed position; read as cursor * 601831829. */
	static int cursor;

	/** The language the client shows its text in; scripts push its id. */
	static ClientConfig getActiveState(byte guard) {
		// Always the default config; nothing here picks another language.
		return ClientConfig.defaultConfig;
	}
}
