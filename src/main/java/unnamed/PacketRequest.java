package unnamed;

/**
 * One option of the right-click menu. It sits in the menu's request lists and, through the
 * ModelEntry links, in the Dispatcher of the CacheEntry that groups it. The int and long fields
 * are stored encoded; readers apply their keys.
 */
public class PacketRequest extends ModelEntry {
	/**
	 * The action of the option, read as type * 798691253. Values from 2000 up are the same actions
	 * shown with low priority.
	 */
	int type;

	/**
	 * The first argument of the action, read as tileX * 1705840713.
	 */
	int tileX;

	/**
	 * The second argument of the action, read as tileY * 1004393469.
	 */
	int tileY;

	/**
	 * The target of the action, read as packedKey * 1336894880635477463L.
	 */
	long packedKey;

	/**
	 * Read as id * 595024699.
	 */
	int id;

	/**
	 * Read as spriteId * 2103418877; -1 for none.
	 */
	int spriteId;

	/**
	 * The option text.
	 */
	String primaryName;

	/**
	 * The target text, or null or empty for none.
	 */
	String secondaryName;

	/**
	 * Text shown after the target, or null or empty for none.
	 */
	String suffix;

	/**
	 * The four names below are set by neither constructor and start null.
	 */
	String fallbackName;

	String name;

	String targetName;

	String message;

	boolean hasIcon;

	boolean isSelected;

	/**
	 * The second key the option was built with, kept as given.
	 */
	long secondaryKey;

	/**
	 * The last flag the option was built with, kept as given.
	 */
	boolean lastFlag;

	/**
	 * Leaves every field at its default; an encoded 0 reads back as 0, so spriteId then reads 0,
	 * not -1.
	 */
	PacketRequest() {
	}

	/**
	 * An option with its texts, cursor sprite (-1 for none), action, id, target key and the two
	 * action arguments; selected marks the option drawn in the hover colour, icon the one drawn
	 * with the icon after its text.
	 */
	PacketRequest(String primaryName, String secondaryName, int spriteId, int type, int id, long packedKey,
			int tileX, int tileY, boolean selected, boolean icon, long secondaryKey, boolean lastFlag) {
		this.primaryName = primaryName;
		this.secondaryName = secondaryName;
		// Each value is multiplied by the inverse of its read key, so reading spriteId *
		// 2103418877 gives the argument back.
		this.spriteId = spriteId * -733301419;
		this.type = type * -1646745955;
		this.id = id * -1384069645;
		this.packedKey = packedKey * -4593190459659098649L;
		this.tileX = tileX * 1518592505;
		this.tileY = tileY * 2041127253;
		this.isSelected = selected;
		this.hasIcon = icon;
		this.secondaryKey = secondaryKey;
		this.lastFlag = lastFlag;
	}
}
