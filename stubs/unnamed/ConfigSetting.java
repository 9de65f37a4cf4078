package unnamed;

/**
 * Stand-in for the native library loader's task for one library, as the loading sequence
 * registers it in a library slot (SlotType, kind ScriptDispatcher.lazyInstance): its progress is
 * 100 once the shared loader (NativeLibraryLoader, installed by loaded.setHandler) is there to
 * answer, 0 before. The library itself is the host's; here it is whatever stubs/ provides.
 */
public class ConfigSetting implements SlotTable {

	/** The library's name: "jaclib", "jaggl", "jagdx", "sw3d", "hw3d" or "jagtheora". */
	final String library;

	ConfigSetting(String library) {
		this.library = library;
	}

	/** True once the shared loader is installed, which is when the task has ended. */
	boolean isDone() {
		return SpriteDrawer.handler != null;
	}

	/**
	 * True when the task has ended without the library; the callers run the library's own
	 * start-up (Ping, the video decoder's check) only when this is false.
	 */
	boolean isReady(int guard) {
		return isDone() && !TileGroup.getSharedInstance(-2049411303).isAvailable(library, (byte) guard);
	}

	@Override
	public int indexOf(int guard) {
		return isDone() ? 100 : 0;
	}

	@Override
	public int size() {
		return indexOf(0);
	}

	@Override
	public ScriptDispatcher getEntry(int index) {
		return ScriptDispatcher.lazyInstance;
	}

	@Override
	public ScriptDispatcher getFirst() {
		return ScriptDispatcher.lazyInstance;
	}

	@Override
	public ScriptDispatcher getLast() {
		return ScriptDispatcher.lazyInstance;
	}
}
