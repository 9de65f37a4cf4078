package unnamed;

/**
 * The ids of the update-server archives, one per MenuState ordinal (0 to 36). Each constant is
 * the id GameLoader opens its archive with; getId gives the slot of the archive's group in
 * CacheRegistry.cacheGroups and in the progress weights.
 */
public class ArchiveId extends MenuState {

	/**
	 * The argument is both the ordinal getId returns and the case register switches on. Changing
	 * it moves the archive to another group, progress weight and set of holders.
	 */
	public static final ArchiveId MENU_ENTRIES = new ArchiveId(0);
	public static final ArchiveId SCENE_ENTRIES = new ArchiveId(1);
	public static final ArchiveId SHARED_STORE = new ArchiveId(2);
	public static final ArchiveId LOC_ENTRIES = new ArchiveId(3);
	public static final ArchiveId TILE_ENTRIES = new ArchiveId(4);
	public static final ArchiveId EXTRA_STORE = new ArchiveId(5);
	public static final ArchiveId MESSAGE_ENTRIES = new ArchiveId(6);
	/**
	 * The largest archive: it carries 44 of the 100 progress weights.
	 */
	public static final ArchiveId PATH_NODES = new ArchiveId(7);
	public static final ArchiveId SHARED_FLAGS = new ArchiveId(8);
	public static final ArchiveId FALLBACK = new ArchiveId(9);
	public static final ArchiveId PACKET_ENTRIES = new ArchiveId(10);
	public static final ArchiveId SHARED_ARCHIVE = new ArchiveId(11);
	public static final ArchiveId CHAT_ENTRIES = new ArchiveId(12);
	public static final ArchiveId PATH_FINDER = new ArchiveId(13);
	public static final ArchiveId SPARE_B = new ArchiveId(14);
	public static final ArchiveId OVERLAY_TEXTURE = new ArchiveId(15);
	public static final ArchiveId MODEL_CACHE = new ArchiveId(16);
	public static final ArchiveId SOUNDS = new ArchiveId(17);
	public static final ArchiveId SPRITES = new ArchiveId(18);
	public static final ArchiveId SPARE_A = new ArchiveId(19);
	public static final ArchiveId DEFINITIONS = new ArchiveId(20);
	public static final ArchiveId DEFAULTS = new ArchiveId(21);
	public static final ArchiveId TABLES = new ArchiveId(22);
	public static final ArchiveId OPCODES = new ArchiveId(23);
	public static final ArchiveId DATA = new ArchiveId(24);
	public static final ArchiveId TEXTURES = new ArchiveId(25);
	public static final ArchiveId MAPS = new ArchiveId(26);
	public static final ArchiveId FALLBACK_DATA = new ArchiveId(27);
	public static final ArchiveId INPUT = new ArchiveId(28);
	public static final ArchiveId RENDER_CONTEXT = new ArchiveId(29);
	public static final ArchiveId MENUS = new ArchiveId(30);
	public static final ArchiveId SPRITE_LOADER = new ArchiveId(31);
	/**
	 * Ids 32 to 35 carry no progress weight: GameLoader opens them in its INIT state, before the
	 * others, and only one of the two state archives is opened.
	 */
	public static final ArchiveId STATE_DATA = new ArchiveId(32);
	public static final ArchiveId STATE_DATA_ALT = new ArchiveId(33);
	public static final ArchiveId REGION_DATA = new ArchiveId(34);
	public static final ArchiveId SHARED_DATA = new ArchiveId(35);
	public static final ArchiveId FILE_STORE = new ArchiveId(36);

	ArchiveId(int id) {
		super(id);
	}

	/**
	 * check is passed unchanged to MenuState.
	 */
	public int getId(int check) {
		return getOrdinalWithArg(check);
	}

	/**
	 * Records an archive just opened under its id in the holder that the login checksum list reads
	 * for that id, and returns it. Id 15's holder is ClientHolder's. Ids 4, 6 and 11 are also
	 * recorded under the holders ScriptHandler3's checksum list reads for them, which the sound
	 * code plays from: 4 the sound effects, 6 the music, 11 the jingles. Every holder that
	 * ScriptHandler3's list reads in slot N (slot = id) is set for id N here as well, with the
	 * holders that read the same archive elsewhere: 10 also the huffman table, 14 the Vorbis
	 * sounds (all four Archive2 names), 15 the music instruments, 17 the loc definitions (the
	 * list's SceneRenderer2.overlayTexture, which the loader's REGISTER step first fills with 15:
	 * opened later, 17 takes its place, so 15 holds only the instruments, as both of the first
	 * commit's checksum lists put ClientHolder's archive in slot 15), 23 the world map, 35 the
	 * video.
	 */
	static Archive register(int id, Archive archive) {
		// Ids without a case register nothing and only return the archive. This covers 36
		// (FILE_STORE) and anything outside 0 to 35.
		switch (id) {
		case 0:
			ArchiveRef0.archive0 = archive;
			break;
		case 1:
			LoginFailure.archive1 = archive;
			break;
		case 2:
			ArchiveRef2.archive2 = archive;
			DisplayMode.mixer = archive;
			break;
		case 3:
			ArchiveRef3.archive3 = archive;
			break;
		case 4:
			ArchiveRef4.archive4 = archive;
			ArchiveIds.effectArchive = archive;
			// Both ArchiveIds names get the same archive, so the sound effects and the id lookups
			// read one source.
			ArchiveIds.ids = archive;
			break;
		case 5:
			ArchiveRef5.archive5 = archive;
			break;
		case 6:
			ArchiveRef6.archive6 = archive;
			Archives.current = archive;
			break;
		case 7:
			ArchiveRef7.archive7 = archive;
			ModelLocation.defaultLoader = archive;
			break;
		case 8:
			ArchiveRef8.archive8 = archive;
			ColourStateTask.sharedFlags = archive;
			break;
		case 9:
			ArchiveRef9.archive9 = archive;
			ObjectDefinition2.fallbackArchive = archive;
			break;
		case 10:
			ArchiveRef10.archive10 = archive;
			// Both PacketFactory names point at one archive.
			PacketFactory.archive = PacketFactory.packetArchive = archive;
			break;
		case 11:
			ArchiveRef11.archive11 = archive;
			DefinitionLoader4.sharedArchive = archive;
			break;
		case 12:
			ArchiveRef12.archive12 = archive;
			Archives.scripts = archive;
			MapIcon.archive = archive;
			break;
		case 13:
			ArchiveRef13.archive13 = archive;
			DualCache.sharedLoader = archive;
			break;
		case 14:
			ArchiveRef14.archive14 = archive;
			// One archive feeds all four Archive2 names. The Vorbis streams and the music renderer
			// each read it under their own name.
			Archive2.vorbisArchive = Archive2.fileTable = Archive2.archive = Archive2.modelArchive = archive;
			break;
		case 15:
			// Id 15 fills only ClientHolder's holder; no ArchiveRef field is set for it.
			ClientHolder.pathFinder = archive;
			break;
		case 16:
			ArchiveRef16.archive16 = archive;
			break;
		case 17:
			ArchiveRef17.archive17 = archive;
			SceneRenderer2.overlayTexture = archive;
			break;
		case 18:
			ArchiveRef18.archive18 = archive;
			SequencePlayer.modelCache = archive;
			break;
		case 19:
			ArchiveRef19.archive19 = archive;
			BaseSlot.sharedStore = archive;
			break;
		case 20:
			// Id 20 goes into a second field of ArchiveRef16, not a class of its own.
			ArchiveRef16.archive20 = archive;
			break;
		case 21:
			ArchiveRef21.archive21 = archive;
			break;
		case 22:
			ArchiveRef22.archive22 = archive;
			break;
		case 23:
			ArchiveRef23.archive23 = archive;
			// ModelGroup.loader and Archives.worldMap share the id 23 archive.
			ModelGroup.loader = Archives.worldMap = archive;
			break;
		case 24:
			ArchiveRef24.archive24 = archive;
			break;
		case 25:
			ArchiveRef25.archive25 = archive;
			break;
		case 26:
			ArchiveRef26.archive26 = archive;
			GameUtils2.fileStore = archive;
			break;
		case 27:
			ArchiveRef27.archive27 = archive;
			SceneRowRenderer.archive = archive;
			break;
		case 28:
			// Id 28 goes into a second field of ArchiveRef25, beside archive25.
			ArchiveRef25.archive28 = archive;
			break;
		case 29:
			ArchiveRef29.archive29 = archive;
			PingWorker.sharedState = archive;
			break;
		case 30:
			ArchiveRef30.archive30 = archive;
			KeyedNode.renderContext = archive;
			break;
		case 31:
			ArchiveRef31.archive31 = archive;
			break;
		case 32:
			ArchiveRef32.archive32 = archive;
			break;
		case 33:
			ArchiveRef33.archive33 = archive;
			break;
		case 34:
			ArchiveRef34.archive34 = archive;
			PolygonFiller.textureLoader = archive;
			break;
		case 35:
			ArchiveRef35.archive35 = archive;
			ResourceLoader.fileStore = archive;
			break;
		default:
			break;
		}
		// Returned so a caller can open, record and keep the archive in one expression.
		return archive;
	}
}
