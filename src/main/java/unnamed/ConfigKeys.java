/*
 * Gives NoiseTerrain's loading steps their own names for ArchiveId constants without making any
 * new ids: each field holds a reference to an existing constant, so == against that ArchiveId
 * constant is true and any state on that object is shared by both names.
 */
package unnamed;

/**
 * The archive ids under the names NoiseTerrain's loading steps use. NoiseTerrain opens the same
 * archives, in the same order and with the same arguments, as GameLoader does with ArchiveId, so
 * each name here is that ArchiveId constant (the same object).
 */
public class ConfigKeys {
	/**
	 * A name here need not match the ArchiveId name it points at, so check the right-hand side
	 * before changing a loading step.
	 */
	public static final ArchiveId LOADING = ArchiveId.STATE_DATA;
	public static final ArchiveId LOADING_ALT = ArchiveId.STATE_DATA_ALT;
	public static final ArchiveId LOADING_CACHE = ArchiveId.REGION_DATA;
	public static final ArchiveId GROUPS = ArchiveId.SHARED_DATA;
	public static final ArchiveId MODEL_SOURCE = ArchiveId.SHARED_FLAGS;
	public static final ArchiveId ENTRY_CACHE = ArchiveId.MENU_ENTRIES;
	public static final ArchiveId TILES = ArchiveId.SCENE_ENTRIES;
	public static final ArchiveId DISPLAY = ArchiveId.SHARED_STORE;
	public static final ArchiveId GEOMETRY = ArchiveId.LOC_ENTRIES;
	public static final ArchiveId AUXILIARY = ArchiveId.TILE_ENTRIES;
	public static final ArchiveId STREAMS = ArchiveId.EXTRA_STORE;
	public static final ArchiveId RENDER = ArchiveId.MESSAGE_ENTRIES;
	/**
	 * TEXTURES is ArchiveId.PATH_NODES, not ArchiveId.TEXTURES; that constant is reached through
	 * FONTS below.
	 */
	public static final ArchiveId TEXTURES = ArchiveId.PATH_NODES;
	public static final ArchiveId EMITTERS = ArchiveId.FALLBACK;
	public static final ArchiveId PACKETS = ArchiveId.PACKET_ENTRIES;
	public static final ArchiveId LOADERS = ArchiveId.SHARED_ARCHIVE;
	public static final ArchiveId ENTRIES = ArchiveId.CHAT_ENTRIES;
	public static final ArchiveId AUX_TABLE = ArchiveId.PATH_FINDER;
	public static final ArchiveId MATERIALS = ArchiveId.SPARE_B;
	public static final ArchiveId LISTENERS = ArchiveId.OVERLAY_TEXTURE;
	public static final ArchiveId TEXTURE_ENTRIES = ArchiveId.MODEL_CACHE;
	public static final ArchiveId DEFINITIONS = ArchiveId.SOUNDS;
	public static final ArchiveId UNITS = ArchiveId.SPRITES;
	public static final ArchiveId CONFIG = ArchiveId.SPARE_A;
	public static final ArchiveId COLLATOR = ArchiveId.DEFINITIONS;
	public static final ArchiveId LOOKUP = ArchiveId.DEFAULTS;
	public static final ArchiveId HANDLERS = ArchiveId.TABLES;
	public static final ArchiveId SYNC_PRIMARY = ArchiveId.OPCODES;
	public static final ArchiveId SYNC_SECONDARY = ArchiveId.DATA;
	/**
	 * FONTS is ArchiveId.TEXTURES, the constant that the name TEXTURES above does not point to.
	 */
	public static final ArchiveId FONTS = ArchiveId.TEXTURES;
	public static final ArchiveId EXPIRING = ArchiveId.MAPS;
	public static final ArchiveId MAIN_CONFIG = ArchiveId.FALLBACK_DATA;
	public static final ArchiveId MAP_TILES = ArchiveId.INPUT;
	public static final ArchiveId HINTS = ArchiveId.RENDER_CONTEXT;
	public static final ArchiveId MOVERS = ArchiveId.MENUS;
	public static final ArchiveId FILES = ArchiveId.SPRITE_LOADER;
	/**
	 * Repointing any name changes which archive NoiseTerrain opens at that step, while GameLoader
	 * keeps using ArchiveId directly, so the two load paths would then differ.
	 */
	public static final ArchiveId SECONDARY = ArchiveId.FILE_STORE;
}
