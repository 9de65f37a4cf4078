package unnamed;

/**
 * A loc (location object) type: the definition shared by every placed wall, decoration, ground
 * decoration and scenery object of one id. CacheManager.getOrLoad creates it, sets its id, owner
 * and a copy of the default option names, then decodes it from the archive file of that id.
 * Int fields are kept multiplied by fixed keys: every read is field * K, as the callers do.
 */
public class MapTile {
	/** One table shared with the model, NPC and colour code (set at login). */
	public static short[] shortTable;

	/** The loc id, read as id * 1053199803. */
	public int id;
	/** The cache that loaded this type. */
	public CacheManager manager;
	/** Option names (a copy of the cache's defaults until decoded) and the extra ones. */
	public String[] names;
	public String[] extraNames;
	/** Set on a disabled type, which the cache forces to state 0 and inactive. */
	public boolean disabled;
	public int state;
	public boolean active;
	/** Restricted types lose both name arrays while the cache is not enabled. */
	public boolean restricted;

	/** Footprint in tiles along x and along y (the scene builder swaps them for rotations 1 and 3). */
	public int sizeX;
	public int sizeY;
	/** Clipping kind: 0 adds nothing to the collision map. */
	public int clipType;
	public boolean blocksProjectiles;
	public boolean ignoresClipping;
	/** How walls and objects of this type mark occluders: -1 in debug only, 1 always. */
	public int occluderType;
	public int occluderHeight;
	public int occluderOffset;
	public int wallWidth;
	public boolean castsShadow;
	/** Adds model build flag 0x80000 to every placed entity of this type. */
	public boolean recolored;
	public int interactType;
	/** Passed to the placed entity's base constructor (read as heightOffset * -1449115963). */
	public int heightOffset;
	/** 1 marks the placed object solid (read as solidFlag * 1574275727). */
	public int solidFlag;
	/** Copied to PendingNode.offset shifted left by 9 (read as offset * -2001176683). */
	public int offset;

	/** Minimap icon and map scene (sprite) of the loc, and the map scene's rotation. */
	public int mapIconId;
	public int mapSceneId;
	public boolean mapSceneRotated;
	public int mapSceneAngleOffset;

	/** Animation of the placed loc; randomStartFrame starts it at a random frame. */
	public int animId;
	public boolean randomStartFrame;

	/** Ambient sound settings, copied by PendingNode when the loc is placed. */
	public boolean solid;
	public int radius;
	public int timeLeft;
	public int minDelay;
	public int maxDelay;
	public int[] soundIds;
	public boolean randomizeSounds;
	public int minScale;
	public int maxScale;

	/**
	 * Model groups: groupIds holds the shape of each group and groups its model ids. A loc update
	 * packet sends replacements sized by these arrays and by the two short tables below.
	 */
	public int[] groupIds;
	public int[][] groups;
	public short[] secondaryValues;
	public short[] tertiaryValues;

	/** Ids of the child types chosen by a variable (null when the type has none). */
	public int[] transformIds;
	public int[] decorIds;
}
