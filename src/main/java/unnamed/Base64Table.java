package unnamed;

/**
 * Slot table over one named group of an archive (the loading sequence's "details" slot): its
 * progress is the group's download percent. Every entry is the shared
 * ScriptDispatcher.spareInstance, the kind of the slot it is registered in.
 */
public class Base64Table implements SlotTable {

	final Archive owner;

	final String name;

	Base64Table(Archive owner, String name) {
		this.owner = owner;
		this.name = name;
	}

	@Override
	public int indexOf(int guard) {
		return size();
	}

	@Override
	public int size() {
		// This is a percent, not an entry count; getEntry returns the same instance for any index.
		return owner.getGroupPercentByName(name, 0);
	}

	@Override
	public ScriptDispatcher getEntry(int index) {
		// index is not read, because every slot holds the one shared instance.
		return ScriptDispatcher.spareInstance;
	}

	@Override
	public ScriptDispatcher getFirst() {
		return ScriptDispatcher.spareInstance;
	}

	@Override
	public ScriptDispatcher getLast() {
		return ScriptDispatcher.spareInstance;
	}

	/**
	 * Moves the scene element along x by delta (relative) or to x = delta, through setLocation so
	 * its cached transforms are marked stale. The guard is not read.
	 */
	static void handleEvent(SceneBase root, int delta, boolean relative, int guard) {
		Location translation = root.getTransform().translation;
		// y and z are kept and only x changes. With relative set, x 5 and delta -2 give x 3.
		root.setLocation(new Location(relative ? translation.x + delta : delta, translation.y, translation.z));
	}

	/** The page address every relative link is built on: the applet's code base. */
	static String getDefaultValue(int guard) {
		return MiscUtil.applet.getCodeBase().toString();
	}
}
