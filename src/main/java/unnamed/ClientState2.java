package unnamed;

/**
 * Shared state of the right-click menu and a few client-wide flags. The menu keeps its entries in
 * lists, its groups (submenus) in entryQueue and, by key, in entryTable; overlay is the open
 * group. Counts and positions are stored encoded and read with the keys their callers use.
 */
public class ClientState2 {

	/** Menu entries; read as columnCount * 2016834281. */
	public static int columnCount;

	/** Menu groups; read as countB * 1149236561. */
	public static int countB;

	/**
	 * Height of one menu row; read as entryHeight * -318236815. No kept code sets it: 16 pixels
	 * (judgement; EntryTable's worked examples take 15 and, with the menu font's ascent 12, 16).
	 */
	public static int entryHeight = 16 * 11782545;

	/** Left edge and width of the open group; read with 355422817 and 224719025. */
	public static int overlayX;
	/**
	 * Read with 224719025; the open group spans from overlayX to overlayX plus this width.
	 */
	public static int overlayWidth;

	/** Read as fadeAmount * -487133115. */
	public static int fadeAmount;

	/** Read as combinedOffset * 1813201871. */
	public static int combinedOffset;

	public static int targetX;
	public static int targetY;
	public static int viewportX;
	public static int viewportY;

	public static ObjectDefinition targetDefinition;

	/** The open group, drawn over the menu. */
	public static CacheEntry overlay;

	public static Dispatcher entryQueue = new Dispatcher();
	public static HashTable entryTable = new HashTable(16);
	public static HashTable bucket = new HashTable(16);

	public static NodeList requestQueue = new NodeList();
	public static NodeList pendingQueue = new NodeList();
	/**
	 * The menu's entries under the names the tick's menu reset empties (pool) and its layout
	 * (SpriteFactory.positionTooltip) reads; the draw walks them with entryList, from head.prev
	 * as the click test's NodeIterator does.
	 */
	public static NodeList pool = requestQueue;
	/**
	 * This is the same object as requestQueue, not a copy, so clearing requestQueue in update also
	 * empties pool and entityList.
	 */
	public static NodeList entityList = requestQueue;
	/**
	 * This iterates requestQueue itself, so it sees entries added to or dropped from that list.
	 */
	public static NodeIterator entryList = new NodeIterator(requestQueue);
	public static NodeList dynamic = new NodeList();
	public static NodeList pendingList = new NodeList();

	public static PacketRequest pendingRequest;
	public static PacketRequest pending;

	public static HashTable spriteCache = new HashTable(64);

	public static BufferBank bank;
	public static Vector3 buffer = new Vector3();

	public static ResourceCache3 pendingBuffer;
	public static ResourceCache3 values;

	public static boolean active;
	public static boolean configured;
	public static boolean disabled;
	public static boolean enabled;
	public static boolean enabledFlag;
	public static boolean extendedLayout;
	public static boolean hardwareMode;
	public static boolean layoutFlag;
	public static boolean loaded;
	public static boolean popupsEnabled;
	public static boolean ready;
	public static boolean requesting;
	public static boolean trackChanges;
	public static boolean useList;
	public static boolean wideMode;

	/**
	 * Closes the menu: its groups are stored or dropped as ViewController.clearPendingQueue does,
	 * and no group stays open. With clearRequests the queued menu requests are dropped too (logout).
	 */
	static void update(boolean clearRequests, int guard) {
		// This runs first, while the open group is still set, and only then is the overlay
		// cleared.
		ViewController.clearPendingQueue((byte) 9);
		overlay = null;
		// With false, the queued requests and both pending requests stay in place.
		if (clearRequests) {
			requestQueue.clear();
			pendingQueue.clear();
			// The pending requests are dropped with the queues, so none of them outlives the
			// clear.
			pendingRequest = null;
			pending = null;
		}
	}

	/**
	 * Plays the jingle named soundName from the jingle archive after delay; nothing plays while
	 * level is -1 or the archive has no group of that name.
	 */
	static void playSound(int level, String soundName, int delay, int guard) {
		// Any negative level means silence; a null name or an unloaded jingle archive also plays
		// nothing.
		if (level < 0 || soundName == null || DefinitionLoader4.sharedArchive == null) {
			return;
		}
		int jingleId = DefinitionLoader4.sharedArchive.getGroupIdByNameB(soundName);
		// A negative id means the archive has no group of that name.
		if (jingleId >= 0) {
			EffectManager.playMusicFromQueue(jingleId, delay, 255);
		}
	}
}
