package unnamed;

/**
 * Menu layout state that the menu code keeps beside ClientState2: how entries are laid out and
 * grouped, the lists used while sorting entries, the style component and the entry held back
 * until a drag or selection ends.
 */
public class Settings3 {

	/** Entry count at which entries are grouped; -1 never groups. Read as groupThreshold * 811299035. */
	public static int groupThreshold = -550701907;

	/** State of the entry held in pendingEntry; 0 when none is held. */
	public static int pendingState;

	/**
	 * Held until a drag or selection ends; pendingState is 0 while nothing is held.
	 */
	public static PacketRequest pendingEntry;

	/** Component whose font and colours draw the menu; null draws the plain menu. */
	public static ObjectDefinition menuStyle;

	/** Entries kept in their order, and entries moved behind them, while the list is sorted. */
	public static NodeList regularEntries = new NodeList();
	public static NodeList deferredEntries = new NodeList();

	/**
	 * All start false, so a fresh menu is closed, ungrouped and in the plain layout.
	 */
	public static boolean alternateLayout;
	public static boolean grouped;
	public static boolean groupedMode;
	public static boolean isOpen;
	public static boolean largeEntries;
}
