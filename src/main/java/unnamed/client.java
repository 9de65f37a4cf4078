package unnamed;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

/**
 * The client at the top of the program. It holds the game state that the rest of the code reads
 * and writes through its static fields, and it fills in the hooks of the applet shell: the
 * shell thread calls prepare once, tick once per logic tick and flushBuffers, drawOverlay and
 * drawCursor once per frame.
 * <p>
 * Started on its own, main hosts an applet in a frame. The applet forwards its lifecycle to the
 * client, and every server address it hands out points at this machine unless the
 * {@code client.host} system property names another one.
 */
public final class client extends ClientBase {

	public static boolean accountFlag;
	public static int accountStatus;
	public static int accumulatedValue;
	public static int activeCount;
	public static int activeCursor = -1646990603;
	public static int activeFlag;
	public static Object activeHandler;
	public static int activeIndex;
	public static ObjectDefinition activeMenuEntry;
	public static LoadMode activeScene;
	public static LoadMode activeScope;
	public static Object activeSelection;
	public static int activeSlot;
	public static Object activeState;
	public static int activeTotal;
	public static NodeList actorList = new NodeList();
	public static String additionalInfo;
	public static int adjustedValue;
	public static boolean alphaCapEnabled;
	public static EntryStore animatedLocs = new EntryStore(16);
	public static int animationCounter;
	public static int areaIndex;
	public static boolean autoLogin;
	public static boolean autoLogin2;
	public static boolean autoSaveEnabled;
	public static boolean awaitingReply;
	public static int bankNoteMode;
	public static int baseHeight;
	public static int basePlane;
	public static int baseValue;
	public static int baseWidth;
	public static int[] boundMaxX = new int[2];
	public static int[] boundMaxY = new int[2];
	public static int[] boundMaxZ = new int[2];
	public static int[] boundMinX = new int[2];
	public static int[] boundMinY = new int[2];
	public static boolean browserAvailable;
	public static boolean browserContext;
	public static boolean browserHost;
	public static LoadMode buildType;
	public static int buttonState;
	public static BlockBuffer cacheRequester;
	public static short cacheVersion;
	public static SoundEmitter[] cachedObjects;
	public static GameUi[] cachedPlanes;
	public static RecordDef[] cachedSprites = new RecordDef[50];
	public static Calendar calendar;
	public static float cameraAngle;
	public static Vector3 cameraAngles = new Vector3();
	public static boolean cameraDirty;
	public static boolean[] cameraFlags = new boolean[5];
	public static boolean cameraFrozen;
	public static float cameraHeight;
	public static int cameraJitterTimer;
	public static Vector3 cameraOffset;
	public static int cameraOffset2;
	public static int cameraOffset2Step;
	public static float[] cameraOffset3 = new float[2];
	public static int cameraOffsetX;
	public static int cameraOffsetX2;
	public static int cameraOffsetXStep;
	public static int cameraOffsetY;
	public static int cameraOffsetYStep;
	public static int cameraOffsetZ;
	public static boolean cameraPanWestLocked;
	public static float cameraPitch;
	public static int cameraPitch2;
	public static int cameraPitch2Step;
	public static boolean cameraRotateLocked;
	public static NodeList cameraState = new NodeList();
	public static int cameraTargetIndex;
	public static Vector3 cameraTransform = new Vector3();
	public static float cameraVelocityX;
	public static float cameraVelocityY;
	public static float cameraX;
	public static float cameraYaw;
	public static int cameraYaw2;
	public static int cameraZoom;
	public static int castShadow;
	public static int[] changedInventories = new int[32];
	public static int changedInventoryCount;
	public static int changedSkillCount;
	public static int[] changedSkills = new int[32];
	public static int changedVarcCount;
	public static int[] changedVarcs = new int[32];
	public static int channelUpdateCycle;
	public static boolean chatBlocked;
	public static boolean chatEnabled;
	public static boolean chatFilterEnabled;
	public static boolean chatFilterStrict;
	public static boolean chatHidden;
	public static String chatInputText = "";
	public static boolean chatOpen;
	public static boolean chatRestricted;
	public static String clanName;
	public static String clanOwner;
	public static int[] clanRanks;
	public static int clanSettingsCycle;
	public static int clanUpdateCycle;
	public static boolean cleanupPending;
	public static NodeList clickAreas = new NodeList();
	public static int clickMode;
	public static boolean clickToMove;
	public static LoadMode clientCtx;
	public static Frame clientFrame;
	public static boolean clipDragEnabled;
	public static int clipHeight;
	public static int clipWidth;
	public static int colorMode;
	/**
	 * Loading bar colours, one entry per buttonState; entry 0 holds the colours that
	 * LoadingScreen.drawMessageBox falls back to.
	 */
	public static Color[] colorPalette = { new Color(140, 17, 17) };
	public static int colourFadeEnd;
	public static int colourFadeStart;
	public static int combatMode;
	public static int compassValue;
	public static ComponentStyle[] componentStyles = new ComponentStyle[256];
	public static ScriptHandler2[] configEntries = new IgnoredPlayer[100];
	public static Object configProvider;
	public static ResourceCache3 connectionBuffer;
	public static int connectionTimer;
	public static Connection[] connections;
	public static Object cookieSettings;
	public static int currentCycle;
	public static int currentMapLevel = -1474770793;
	public static int currentTick;
	public static boolean cursorActive;
	public static int cursorX;
	public static int cursorY;
	public static int[][][] curveData;
	public static boolean curveEnded;
	public static int curveIndex = -1551775253;
	public static int curveMax;
	public static int curveMin;
	public static int curveOffset;
	public static int curveProgress;
	public static int curveSeed;
	public static boolean dataLoaded;
	public static boolean dataReady;
	public static ValueSource[] deadNpcs;
	public static boolean debugFlag;
	public static boolean debugMode;
	public static boolean debugOutline;
	public static Object defaultFilter;
	public static ResourceDecoder defaultFont;
	public static int deferredCount;
	public static int dialogueCycle;
	public static ModelEntry dispatcher;
	public static String displayName;
	public static LoadMode domainInfo;
	public static boolean downloadState;
	public static boolean dragActive;
	public static int dragBoundsX;
	public static int dragBoundsY;
	public static int dragDelta;
	public static boolean dragEnabled;
	public static int dragMode;
	public static int dragOffsetX;
	public static int dragOffsetY;
	public static int dragOriginX;
	public static int dragOriginY;
	public static ObjectDefinition dragParent;
	public static boolean dragPressed;
	public static ObjectDefinition dragReceiver;
	public static boolean dragStarted;
	public static ObjectDefinition dragTarget;
	public static ObjectDefinition draggedComponent;
	public static boolean dragging;
	public static EntryStore drawCache = new EntryStore(16);
	public static ObjectDefinition dropTarget;
	public static Object elementDecoder;
	public static Object elementDefinitions;
	public static byte[] encryptionKey;
	public static int energyValue;
	public static CacheNode[] entities = new CacheNode[32768];
	public static Object[] entityCache;
	public static int entityCount;
	public static NodeList entityEventQueue = new NodeList();
	public static NodeList entityEventQueueB = new NodeList();
	public static NodeList entityList = new NodeList();
	public static NodeList entityList2 = new NodeList();
	public static Object[] entityRefs;
	public static int entryCount;
	public static int evCount;
	public static ValueSource[] evList;
	public static Object eventBus;
	public static NodeList eventQueue = new NodeList();
	public static boolean extendedFriendList;
	public static int extraCount;
	public static int extraUpdateCount;
	public static int fadeAlpha;
	public static int fadeBlue;
	public static int fadeEndTime;
	public static int fadeGreen;
	public static int fadeRed;
	public static int fadeStartAlpha;
	public static int fadeStartBlue;
	public static int fadeStartGreen;
	public static int fadeStartRed;
	public static int fallbackLevel;
	/** The cursor the server set last, -1 (stored encoded) until a cursor packet arrives. */
	public static int fallbackSlot = 922436669;
	public static boolean featureEnabled;
	public static LoadMode fileSystem;
	public static int flagAnimTick;
	public static boolean flagCase8;
	public static boolean flagCg;
	public static boolean flagDb;
	public static int flagMode;
	public static boolean flagNg;
	public static boolean flagNz;
	public static boolean flagPair;
	public static boolean flagReady;
	public static boolean flagged;
	public static boolean[] flaggedSlots = new boolean[110];
	public static NodeList floatingTexts = new NodeList();
	public static int focusTileX;
	public static int focusTileY;
	public static ObjectDefinition focusedDefinition;
	public static ObjectDefinition focusedEntity;
	public static ObjectDefinition focusedInterface;
	public static ObjectDefinition focusedWidget;
	public static boolean followPlayer;
	public static ResourceDecoder fontCache;
	public static boolean forceRestricted;
	public static int[] fpsHistory;
	public static Color[] frameColorPalette = { new Color(140, 17, 17) };
	public static int frameCount;
	public static int frameCounter;
	public static int friendCount;
	public static NodeList friendEvents = new NodeList();
	public static NodeList friendList = new NodeList();
	public static int friendListState;
	public static ClientSettings[] friends = new ClientSettings[200];
	public static int friendsUpdateCycle;
	public static LoadMode game;
	/**
	 * The game server connection; lobbyConnection is the lobby one.
	 */
	public static Connection gameConnection;
	public static boolean gameFlag;
	public static int gameMode;
	/**
	 * Current state of the client, read as gameState * -922924271.
	 */
	public static int gameState;
	public static EntryStore graphics = new EntryStore(16);
	public static NodeList groundItems = new NodeList();
	public static int[] hairColors;
	public static int hcCount;
	public static int[] heIndices = new int[32768];
	public static int[] headColors;
	public static EntryHelper[] helpers = new EntryHelper[6];
	public static HintArrow[] hintArrows;
	public static boolean hintVisible;
	public static int hookCountFl;
	public static int hookCountFq;
	public static int hookCountFv;
	public static String hostName;
	public static int hoverIndex;
	public static NodeList hoverMenu = new NodeList();
	public static String hoverText;
	public static String hoverTextSecondary;
	public static int hoverX;
	public static int idleCounter;
	public static IgnoredPlayer[] ignores = (IgnoredPlayer[]) configEntries;
	public static EntryStore indexedNodes = new EntryStore(64);
	public static boolean inputLocked;
	public static NodeList inputQueue = new NodeList();
	public static boolean isCameraLocked;
	public static int[] itemCounts;
	public static boolean[] itemFlags;
	public static int[] itemOffsets;
	public static Object jumpTarget;
	public static int labelCapacity = 1153053186;
	public static int[] labelColours;
	public static int labelCount;
	public static int[] labelWidth = new int[50];
	public static int[] labelX = new int[50];
	public static int[] labelY = new int[50];
	public static boolean largeLayout;
	public static long lastClickTime;
	public static int lastMapRegion;
	public static int lastMessageTick;
	public static long lastSaveTime;
	public static short lastSoundId;
	/** Set when the whole window must be repainted (after the layout step), cleared by the next frame. */
	public static boolean layoutDirty = true;
	public static int[] legColors;
	public static LightLevel lightLevel = new LightLevel();
	public static int linkCount;
	public static boolean linkSettings;
	public static boolean linkTarget;
	public static Object[] listEntries;
	public static int loadStage;
	public static int loadState;
	public static int loadedCount;
	public static int loadedRegionCount;
	public static LoadedRegion[] loadedRegions;
	public static Color[] loadingBarBorderColors = { new Color(140, 17, 17) };
	public static int loadingStage;
	public static Color[] loadingTextColors = { new Color(255, 255, 255) };
	public static Connection lobbyConnection;
	/** The login state whose login was started (-1 outside the login states). */
	static int loginStartedState = -1;
	public static boolean lobbyFlag;
	public static Object locEntries;
	public static int localPlayerIndex;
	public static LoadMode locale;
	public static float[] locatedPosition = new float[3];
	public static boolean loginBlocked;
	public static boolean loginComplete;
	public static boolean loginFlag;
	public static int loginFlags;
	public static String loginMessage;
	public static int loginParam;
	public static String loginParamString = "";
	public static boolean loginReady;
	public static String loginUsername;
	public static long machineId;
	public static boolean mapLoaded;
	public static int mapX;
	public static int mapY;
	public static NodeList markedTiles = new NodeList();
	public static short maxScaleY;
	public static int maxVolume;
	public static int[] maxYs;
	public static boolean mediaEnabled;
	public static boolean membersOnly;
	public static NodeDeque menuEntryList = new NodeDeque();
	public static String[] menuOptionNames;
	public static Object[] menuSlots;
	public static boolean messagePending;
	public static NodeList messageQueue = new NodeList();
	public static short minScaleY;
	public static int minVolume;
	public static int[] minXs;
	public static int minimapAngle;
	public static boolean minimapEnabled;
	public static int minimapFlags;
	public static int minimapJitterTimer;
	public static int minimapScaleOffset;
	public static int minimapState;
	public static int minimapTimer;
	public static int minimapY;
	public static int minimapZoom;
	public static int minimapZoomOffset;
	public static int missingCount;
	public static Object mode;
	public static Object[] modelSlots;
	public static int mouseY;
	public static int moveStamp = 1042467413;
	public static int[] movementAngles;
	public static boolean needsRefresh;
	public static boolean needsUpdate;
	public static int[] npcIndices = new int[32768];
	/**
	 * The sub-interfaces (FlagRange nodes keyed by their parent component's id): the interface draw,
	 * clicks and closes read them here, and InterfaceOpener files them here.
	 */
	public static EntryStore npcTable = new EntryStore(8);
	public static int npcUpdateCount;
	/** A counter of the logout reset (LocationDefinition.resetClientState zeroes it beside entityCount and hcCount). */
	public static int dirtyFlags;
	public static boolean numberedActions;
	public static int[] objectCategories;
	/** The scene layer of each location shape code: the group of its Viewport2, by code. */
	public static int[] objectIds = shapeLayers();
	public static int[] objectLevelArray;
	public static Object[] objectSlots;
	public static NodeList objectSpawns = new NodeList();
	public static int[] objectXArray;
	public static int offsetX;
	public static int offsetY;
	public static EntryStore openInterfaces;
	public static boolean optionEnabled;
	public static int overheadItemX;
	/** The hint markers drawn over entities; no kept code adds one, so the list starts empty (judgement). */
	public static GameUi[] overheadMarkers = new GameUi[0];
	public static Object overlay;
	public static EntryStore overlayA = new EntryStore(16);
	public static boolean overlayActive;
	public static NodeList overlayB = new NodeList();
	public static EntryStore overlayC = new EntryStore(16);
	public static NodeList overlayD = new NodeList();
	public static int ownerId;
	public static int[][] pairArrays;
	public static int[] paletteColors = new int[4];
	/**
	 * The route PathResolver.resolvePath writes for a walk (pathXs/pathYs) and for a pick
	 * (pickIds/pickDepths), start to end. They hold as many steps as the route search's queue, so
	 * every route it finds fits.
	 */
	public static int[] pathXs = new int[ResourceStore2.queueX.length];
	public static int[] pathYs = new int[ResourceStore2.queueY.length];
	public static int pendingCountStep;
	public static Object pendingData;
	public static int pendingFlags;
	public static int pendingIndex;
	public static int pendingPlayerCount;
	public static boolean pendingRedraw;
	public static Object pendingSprite;
	public static boolean pendingStart;
	/** Pings the world servers on its own thread (the world list and the game tick ask it). */
	public static PingWorker pendingTask;
	public static String pendingText = "";
	public static EntryStore pendingWidgets = new EntryStore(16);
	public static int[] pickDepths = new int[ResourceStore2.queueY.length];
	public static int[] pickIds = new int[ResourceStore2.queueX.length];
	public static SlotContext[] playerList = new SlotContext[2048];
	public static boolean playerMuted;
	public static int[] playerOptionCursors = new int[8];
	public static boolean[] playerOptionPriorities = new boolean[8];
	public static String[] playerOptions = new String[8];
	public static int playerUpdateCount;
	public static int[] playerUpdateIndices = new int[32768];
	public static SlotContext[] players = playerList;
	public static boolean preferencesChanged;
	public static boolean preferencesSent;
	public static boolean[] prevFlags = new boolean[110];
	/**
	 * The scene's zoom range, the nearest and the farthest (LoadingScreen.popScaleValues; read
	 * as minVolume and maxVolume once): until a script sets it, the op's own fallbacks 256 and 320.
	 */
	public static short primaryScale = 256;
	public static String primaryText;
	public static NodeList projectiles = new NodeList();
	public static Random random;
	public static int recentHashIndex;
	public static long[] recentHashes = new long[100];
	public static boolean reconnecting;
	public static int rectCount;
	public static Rectangle[] rectangles = new Rectangle[110];
	public static boolean redrawAll;
	public static int renderPasses;
	public static boolean restricted;
	public static boolean restrictionWaived;
	public static int rootInterface = 1171876149;
	public static boolean safeMode;
	public static Object sceneFilter;
	public static boolean sceneReady;
	public static int sceneState;
	public static int sceneTimer;
	public static int[] scratchBounds;
	public static float[] screenPos = new float[2];
	public static boolean scriptToggle;
	public static boolean scriptingEnabled;
	public static short secondaryScale = 320;
	public static String secondaryText;
	public static boolean selectMode;
	public static int selectedChildIndex;
	public static ObjectDefinition selectedEntity;
	public static int selectedItemId;
	public static int selectedTab;
	public static boolean sessionActive;
	public static int sessionCounter;
	public static byte[] sessionData;
	public static boolean settingsDirty;
	public static Object settingsPanel;
	public static Object settingsStore;
	public static String settingsString = "";
	public static int shadowOffset;
	public static int shakeA;
	public static boolean[] shakeActive = new boolean[5];
	public static int[] shakeAmplitude = new int[5];
	public static int shakeAngle;
	public static int shakeB;
	public static int[] shakeCycle = new int[5];
	public static int[] shakeIntensity = new int[5];
	public static int[] shakeSpeed = new int[5];
	public static int shakeX;
	public static int shakeY;
	public static int shakeZ;
	public static boolean showHiddenTiles;
	public static boolean showRestricted;
	public static short sizeSetting;
	public static int[] skillBaseLevels;
	public static int[] skillLevels;
	public static int[] skillXp;
	public static int[] slotCounts = new int[25];
	public static boolean[] slotFlags = new boolean[8];
	public static int[] slotIds = new int[8];
	public static String[] slotNames = new String[8];
	public static int[] slotStates = new int[25];
	public static int[] slotValues = new int[25];
	public static NodeList sounds = new NodeList();
	public static EntryStore spriteCache = new EntryStore(16);
	public static NodeList spriteQueue = new NodeList();
	public static boolean startupFlag;
	public static int[] statMaxima = new int[25];
	public static int[] statTotals = new int[25];
	public static int[] statValues = new int[25];
	public static Object[] stateHolders;
	public static int statsUpdateCycle;
	public static int statusByte;
	public static boolean statusFlag;
	public static int statusIcon;
	public static boolean stepWasWrapped;
	public static LoadMode storage;
	public static int styleUpdateCycle;
	public static boolean syncRequested;
	public static int systemMessageType;
	public static Color[] textColorPalette = { new Color(255, 255, 255) };
	/**
	 * Logic ticks since start, read as tickCounter * -1428707635; tick() advances it.
	 */
	public static int tickCounter;
	public static int tickCounter2;
	public static int trackedCount;
	public static int trackedValue;
	public static long trackingId;
	public static Object[] tv;
	public static int updateCycle;
	public static boolean urlOptions;
	public static boolean urlTarget;
	public static boolean useBrowserFallback;
	public static boolean useLoadTask;
	public static NodeList valueList = new NodeList();
	public static Object[] valueProviders;
	public static Object valueSources;
	public static int varUpdateCycle;
	public static int[] varValues;
	public static Object[] variables;
	public static BufferBank viewFrustum = new BufferBank();
	public static int viewHeight;
	public static int viewWidth;
	public static int viewX;
	public static int viewY;
	public static int viewportHeight;
	public static float[] viewportOffset = new float[2];
	public static int viewportWidth;
	public static int weightValue;
	public static EntryStore widgetSettings = new EntryStore(16);
	public static Container window;
	/**
	 * The loaded world: its scenes, map base, collision and the objects on it, made at start-up
	 * (createWorld).
	 */
	public static GameWorld world;
	public static boolean worldFlag;
	public static short worldFlags;
	public static int worldId;
	public static boolean worldLoaded;
	public static String worldName;
	public static int worldState;
	public static ResourceDecoder worldTag;
	public static int zoomTarget;

	/*
	 * The code reaches some arrays and tables under more than one name: each name below is the
	 * same object as the field it is set from, so a write through one name is seen through all.
	 */
	public static int[] activeEntityIndexes = playerUpdateIndices;
	public static Object[] actorSlots = entities;
	public static int[] actorIds = npcIndices;
	public static EntryStore actorNodes = indexedNodes;
	public static EntryStore actorTable = indexedNodes;
	public static Rectangle[] clipRects = rectangles;
	public static boolean[] dirtyFlags2 = flaggedSlots;
	public static EntryStore entityTable = indexedNodes;
	public static int[] extraIndices = heIndices;
	public static ClientSettings[] friendEntries = friends;
	public static boolean[] hasPendingDraw = prevFlags;
	public static Actor[] indexedActors = playerList;
	public static int[] indexSlots = npcIndices;
	public static int[] jitterPhase = shakeCycle;
	public static int[] nodeIndices = npcIndices;
	public static EntryStore nodeTable = indexedNodes;
	public static SlotContext[] npcs = playerList;
	public static EntryStore objectCache = indexedNodes;
	public static boolean[] rectangleDirty = flaggedSlots;
	public static boolean[] redrawComponents = flaggedSlots;
	public static boolean[] redrawFlags = flaggedSlots;
	public static boolean[] refreshFlags = flaggedSlots;
	public static int[] shakeMagnitude = shakeIntensity;
	public static int[] shakePeriod = shakeSpeed;
	public static int[] shakePhase = shakeCycle;
	public static SlotContext[] slots = playerList;
	public static EntryHelper[] tabs = helpers;
	public static int[] trackedIds = npcIndices;
	public static int[] updatedNpcIndices = heIndices;

	static {
		for (int i = 0; i < rectangles.length; i++) {
			rectangles[i] = new Rectangle();
		}
	}

	/** Host of the game, lobby and file servers; set by the client.host property. */
	static final String SERVER_HOST = System.getProperty("client.host", "127.0.0.1");

	/** World the client logs in to; set by the client.world property. */
	static final int SERVER_WORLD = Integer.getInteger("client.world", 1).intValue();

	public client() {
		OggMediaDecoder.clientInstance = this;
	}

	/**
	 * Runs once on the shell thread before the first tick: the game and the server endpoints are
	 * set from the settings, the clock helpers and the canvas's input handles are made and the
	 * loading bar is shown.
	 */
	@Override
	public void prepare() {
		configureGame();
		configureEndpoints();
		// The build and sub-build that the login block sends (732, 1) go into the error reports.
		ChainedException.revision = 732 * 1904369001;
		ChainedException.subRevision = 1 * 1557362675;
		// The texts' language under the names the login, the console title and the overlay read.
		StringConstants.language = StringConstants.title = StringConstants.overlayMessage = ClientUtils.renderer;
		// Window mode 3 is offered only where the screen can take a full-screen window.
		DebugFlags.enabled = !GraphicsEnvironment.isHeadless() && PanelType.fullScreenDevice().device.isFullScreenSupported();
		// The preferences file of the game picked above; the loader reads it from its first
		// state on, and the world is made at the map size it names.
		openCache();
		ClientState3.sharedState = DisplayPresets.loadConfigArchive();
		LaunchConfig.source = createRequester();
		defaultFont = new Pointer();
		world = createWorld();
		// One connection serves the lobby and the game: the login and the game code reach it
		// under either name and through Cache2.nodeCache.
		gameConnection = lobbyConnection = new Connection();
		connections = new Connection[] { gameConnection };
		Cache2.nodeCache = gameConnection;
		// The queue of the server's reflection checks, which the game tick answers.
		OpcodeHandlers.initCache((byte) 0);
		startMapLoader();
		pendingTask = new PingWorker();
		calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		random = new Random();
		// The sound outputs are open from the start: the loader's WAIT_TASKS step already mutes
		// them (updateClientState(3)), before its DEFINITIONS step opens them again.
		EffectManager.initSoundSystem();
		// The keyboard and mouse handles of the game canvas; OpcodeHandlers.resetClientBackground
		// releases and replaces them when the canvas is replaced.
		ArrayMask.cache = PlatformUtils.createPlatformHandle(PlayerSync.gameCanvas, -1945984426);
		CacheGroup.renderer = SceneObject2.createRenderer(PlayerSync.gameCanvas, true, 859967605);
		this.showLoading();
	}

	/**
	 * One logic tick. The tick counter that the rest of the code reads advances by one. While the
	 * loader has not finished, the loading states advance and the bar takes their text and
	 * percent. Afterwards, in every state that has a world loaded, the game tick runs and the
	 * queued sound effects move on by one tick.
	 */
	@Override
	public void tick() {
		tickCounter += -1241205243;
		LaunchConfig.source.poll();
		pollInput(PlayerSync.isSupportedMode(gameState * -922924271, 0) || gameState * -922924271 == 17
				|| Oscillator.isSpecialKind(gameState * -922924271, 111));
		// The ` key (client key code 28) opens the console where it is available and closes it
		// (judgement: the kept code has the open and close steps but not their key); while it is
		// open, this tick's keys go to its input line.
		boolean consoleOpen = ChatState.inputActive;
		for (int i = 0; i < evCount * 618163011; i++) {
			if (evList[i].readIndexedInt(0) == 28) {
				if (ChatState.inputActive) {
					GameUtils.clearChatFlag((short) 0);
				} else {
					SocketStream.scheduleUpdate(789346612);
				}
			}
		}
		if (consoleOpen && ChatState.inputActive) {
			TextInput.processTextInput((byte) 0);
		}
		// The music: a queued song fades the old one out, then loads its instruments and plays.
		ClientState.advanceLoad();
		ClientState.tryCompleteLoad();
		// Queued Vorbis sounds are decoded a step further.
		Logger.tickPendingTasks();
		if (GameLoader.states == null || GameLoader.loaderTask != null) {
			GameLoader.updateState();
			loadPercent = OverlayRenderer.drawCount * 1218606975;
			loadText = Frame2.statusText;
			if (GameLoader.states != null && GameLoader.loaderTask == null) {
				this.hideLoading();
			}

			return;
		}

		int state = gameState * -922924271;
		// The login screen's and the lobby's interface takes the mouse and its hooks run.
		if (state == 17 || Oscillator.isSpecialKind(state, 111)) {
			GlyphStyle.refreshLoadRegion(-16758367);
			messageQueue.poll((byte) 1);
		}
		// A login state starts its login once, when entered (8 and 12 log in to the game, 11 to
		// the lobby: judgement from setCredentials and setCredentialsB), then the state machine
		// runs each tick until it leaves the state.
		if (state == 8 || state == 11 || state == 12) {
			if (loginStartedState != state) {
				loginStartedState = state;
				if (state == 11) {
					ClientUtils2.isClientReady(-1265367919);
				} else {
					LoginHandler.canLogin();
				}
			}
			LoginHandler.runLoginStateMachine();
		} else {
			loginStartedState = -1;
		}
		// The lobby reads its packets and pings the worlds of its world list.
		if (Oscillator.isSpecialKind(state, 111)) {
			SpriteFactory.readAndReport(lobbyConnection, (byte) -4);
			ScriptEntry2.drainQueue(642125291);
		}
		if (state == 1) {
			Rasteriser.processLogin();
		}
		// A world's tick starts on the tick after the one that entered its state.
		if (PlayerSync.isSupportedMode(state, 0)) {
			ClientHelper.runGameTick(0);
			// Requested videos are read, decoded and their sound started.
			ResourceLoader.processAll();
		}
	}

	/**
	 * Takes the input that arrived since the last tick. The key presses become this tick's key
	 * events: evList for the game and the server, deadNpcs for the text input and the safe-mode
	 * key of the loader. While a world runs or the login screen shows, the mouse presses join
	 * messageQueue for the interface mouse pass;
	 * the wheel rotation goes to accumulatedValue.
	 */
	static void pollInput(boolean inGame) {
		ScriptOpcodes3 keyboard = ArrayMask.cache;
		keyboard.update();
		ArrayList<ValueSource> keys = new ArrayList<ValueSource>();
		for (ScriptEntryNb event = keyboard.getNext(); event != null; event = keyboard.getNext()) {
			keys.add(event);
		}
		keyboard.render();
		evList = keys.toArray(new ValueSource[keys.size()]);
		evCount = keys.size() * 150862187;
		deadNpcs = evList;
		deferredCount = keys.size() * 802012091;

		TextInput mouse = CacheGroup.renderer;
		mouse.init();
		for (CursorHit hit = mouse.getCursor((byte) 0); hit != null; hit = mouse.getCursor((byte) 0)) {
			if (inGame) {
				messageQueue.add(hit, 0);
			} else {
				hit.recycle();
			}
		}
		accumulatedValue = mouse.getSize() * 1325266781;
		mouse.flush();
	}

	/**
	 * Per-frame world state that must be settled before drawing: camera, cursor and movement are
	 * updated once a world is loaded.
	 */
	@Override
	public void flushBuffers() {
		if (this.loading) {
			return;
		}

		if (PlayerSync.isSupportedMode(gameState * -922924271, 0)) {
			// The frame's camera follow steps by the time since the last frame (its deltaMs).
			long now = ModeType2.currentTimeAdjusted((byte) 9);
			RecordCache.drawFrame(lastFrameTime == 0L ? 0L : now - lastFrameTime);
			lastFrameTime = now;
			// Videos that the frame's interfaces did not draw are released.
			ResourceLoader.clearFlags();
			// The game frame is shown as the login screen's is below.
			try {
				ByteIntSetting.modelCache.tick(0);
			} catch (StartupException failure) {
				Logger.reportError(failure.getMessage(), failure, (byte) -68);
				MapRenderer.openPanel(0, true, (byte) -43);
			}
		} else if (-1 != rootInterface * 776314595) {
			// Without a world (the login screen, state 17) the frame is the root interface alone:
			// SpawnTriggerWidget.prepareFrame, the world frame's steps without camera and player.
			SpawnTriggerWidget.prepareFrame(-79314021);
			try {
				ByteIntSetting.modelCache.tick(0);
			} catch (StartupException failure) {
				// As the loader's frames: a renderer that can't show its frame falls back to mode 0.
				Logger.reportError(failure.getMessage(), failure, (byte) -68);
				MapRenderer.openPanel(0, true, (byte) -43);
			}
		}
	}

	/**
	 * Draws the loading bar while loading, save while the loader's thread shows a loading screen
	 * of the loading-screen archive (a ResourceTask, with its news box), which it draws itself.
	 */
	@Override
	public void drawOverlay(Graphics graphics) {
		if (this.loading && !(GameLoader.loaderTask != null && GameLoader.loaderTask.currentState instanceof ResourceTask)) {
			this.drawProgress(graphics);
		}
	}

	/**
	 * Last step of a frame: what was drawn is pushed to the screen at once.
	 */
	@Override
	public void drawCursor(Graphics graphics) {
		Toolkit.getDefaultToolkit().sync();
	}

	/**
	 * The canvas lost the focus: a drag in progress is dropped, so nothing stays held.
	 */
	@Override
	public void resetState() {
		draggedComponent = null;
		dragParent = null;
		dragTarget = null;
		dragStarted = false;
	}

	/**
	 * Closes the server connections on the way out.
	 */
	@Override
	public void releaseResources() {
		if (gameConnection != null) {
			gameConnection.close((byte) 0);
		}

		if (lobbyConnection != null && lobbyConnection != gameConnection) {
			lobbyConnection.close((byte) 0);
		}
	}

	/**
	 * Drops the references to this client once the shell has stopped.
	 */
	@Override
	public void cleanup() {
		if (OggMediaDecoder.clientInstance == this) {
			OggMediaDecoder.clientInstance = null;
		}
	}

	/**
	 * True when the file exists.
	 */
	boolean fileExists(File file, byte guard) {
		return file.exists();
	}

	/**
	 * Puts a fresh canvas into the window, in place of the old one.
	 */
	void decodeAvailable(int guard) {
		this.addCanvas();
	}

	/**
	 * Replaces the canvas once the native library has loaded, so the new canvas is made with it
	 * in place: the canvas step (OpcodeHandlers.resetClientBackground) releases the keyboard and
	 * mouse handles of the old canvas and makes them for the new one.
	 */
	void resetClient(int guard) {
		OpcodeHandlers.resetClientBackground((byte) 0);
	}

	/**
	 * True when the video library is available.
	 */
	boolean getBufferedPosition(int guard) {
		return TileGroup.getSharedInstance(-2049411303).isAvailable("jagtheora", (byte) -1);
	}

	/**
	 * Picks the game from the client.game setting (its code, 0 for the main game). The code reads
	 * the game under several names; all of them get the same mode. The build and language are
	 * looked up by code the same way, from client.build and client.language, which also picks the
	 * language of the texts.
	 */
	static void configureGame() {
		LoadMode mode = findMode("client.game");
		game = mode;
		domainInfo = mode;
		fileSystem = mode;
		storage = mode;
		activeScene = mode;
		activeScope = mode;
		clientCtx = mode;
		buildType = findMode("client.build");
		locale = findMode("client.language");
		ClientUtils.renderer = findLanguage(Integer.getInteger("client.language", 0).intValue());
	}

	/**
	 * The world at the map size the preferences name (ScreenMode2, SMALL when they name none),
	 * the same number of tiles along x and y. It has no loc definitions yet: the loader hands
	 * them over once their archives are open.
	 */
	static GameWorld createWorld() {
		ScreenMode2 size = ScreenMode2.findByCode(ClientState3.sharedState.soundBank.getValue(-1661541660));
		if (size == null) {
			size = ScreenMode2.SMALL;
		}

		int tiles = size.pixelSize * 811375677;
		return new GameWorld(null, tiles, tiles);
	}

	/**
	 * The worker that runs the world's map build requests (GameWorld.queue) one at a time, on a
	 * thread of its own so a build does not hold up the ticks; it does not keep the program
	 * alive.
	 */
	static void startMapLoader() {
		RenderBase.sharedLoader = new AudioMixer2();
		Thread thread = new Thread(RenderBase.sharedLoader, "");
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * The language of the texts and definitions, by its id; English when no language has the id.
	 */
	static ClientConfig findLanguage(int id) {
		for (ClientConfig language : ClientConfig.allValues(0)) {
			if (language.id == id) {
				return language;
			}
		}

		return ClientConfig.ENGLISH;
	}

	static LoadMode findMode(String setting) {
		LoadMode mode = NodeCache.findById(Integer.getInteger(setting, 0).intValue(), 0);
		return mode != null ? mode : LoadMode.DEFAULT;
	}

	/**
	 * Points the primary, secondary and default server endpoints at the configured host and
	 * world.
	 */
	static void configureEndpoints() {
		EntryTable.createEntry(SERVER_WORLD, SERVER_HOST);
		EntryTable.setHost(SERVER_HOST, SERVER_WORLD);
		Servers.gameServer = createEndpoint();
		Servers.lobbyServer = createEndpoint();
		Servers.defaultWorld = createEndpoint();
		Servers.currentWorld = Servers.gameServer;
		worldId = SERVER_WORLD * -510052957;
		// The world the client was started for is the one it reports and fetches its news from.
		EntryTable.currentEntry = EntryTable.activeEntry;
		EntryTable.retryEntry = EntryTable.activeEntry;
		// The login's text field after the tracking id: none is given on this machine (judgement).
		MiscUtil3.cachedString = "";
	}

	/**
	 * The update-server requester. It connects to client.host at the port client.updateport
	 * names, by default the endpoint's default port (the game connection takes the base port
	 * first). The master index is kept in the cache's archive-index store.
	 */
	static UpdateRequester createRequester() {
		Endpoint server = createEndpoint();
		server.useBase = false;
		server.portDefault = Integer.getInteger("client.updateport", server.portDefault * 393036279).intValue()
				* -1654796345;
		return new UpdateRequester(server, SceneLoader2.activeNode);
	}

	/**
	 * Opens the disk cache in the cache folder (TheoraVideoDecoder.cacheFile, where the
	 * preferences are kept too; set by client.cache, by default .unnamed_cache in the user's
	 * home): one data file shared by every archive (client.cacheRequester), one index file per
	 * archive (ModeType2.cacheTabs) and the index file of the archive indexes
	 * (SceneLoader2.activeNode, file type 255). A cache that can't be opened leaves them null, and
	 * every archive comes from the server.
	 */
	static void openCache() {
		if (null == TheoraVideoDecoder.cacheFile) {
			TheoraVideoDecoder.cacheFile = new File(System.getProperty("client.cache",
					new File(System.getProperty("user.home"), ".unnamed_cache").getPath()));
		}
		File folder = TheoraVideoDecoder.cacheFile;
		folder.mkdirs();
		try {
			cacheRequester = new BlockBuffer(new FileStream(new File(folder, "cache.dat"), "rw", -1L), 5200, 0);
			BlockBuffer[] tabs = new BlockBuffer[ArrayCache.computeMaxAt(-1224997315)];
			for (int id = 0; id < tabs.length; id++) {
				tabs[id] = new BlockBuffer(new FileStream(new File(folder, "cache.idx" + id), "rw", -1L), 6000, 0);
			}
			ModeType2.cacheTabs = tabs;
			SceneLoader2.activeNode = new SectorFile(255, cacheRequester,
					new BlockBuffer(new FileStream(new File(folder, "cache.idx255"), "rw", -1L), 6000, 0), 1000000);
		} catch (java.io.IOException ex) {
			Logger.reportError("cache: " + folder, ex, (byte) 0);
			cacheRequester = null;
			ModeType2.cacheTabs = null;
			SceneLoader2.activeNode = null;
		}
	}

	static Endpoint createEndpoint() {
		Endpoint endpoint = new Endpoint();
		endpoint.hostName = SERVER_HOST;
		// The ports follow the world id by the rule EntryTable.setHost applies.
		endpoint.worldId = EntryTable.hostEntry.worldId;
		endpoint.portBase = EntryTable.hostEntry.portBase;
		endpoint.portDefault = EntryTable.hostEntry.portDefault;
		return endpoint;
	}

	/**
	 * The server-set flags of a component, keyed by its id in the high half and its child index
	 * in the low half (-1 for the component itself), or null when the server has set none.
	 */
	static ModifierFlags getComponentConfig(ObjectDefinition component) {
		long key = ((long) (component.idHash * 1933656117) << 32) + component.idKey * -1252490165;
		return (ModifierFlags) widgetSettings.extractByKey(key);
	}

	/**
	 * The flags that are in force for a component: the ones the server set for it, else the
	 * component's own defaults.
	 */
	static ModifierFlags getCachedDefinition(ObjectDefinition component) {
		ModifierFlags flags = getComponentConfig(component);
		return flags != null ? flags : component.defaultSetting;
	}

	/**
	 * Same flags as getCachedDefinition.
	 */
	static ModifierFlags hasFlag(ObjectDefinition component) {
		return getCachedDefinition(component);
	}

	/**
	 * Same flags as getCachedDefinition.
	 */
	static ModifierFlags getActivityState(ObjectDefinition component) {
		return getCachedDefinition(component);
	}

	/**
	 * True when the component is hidden: it and its children are left out of drawing.
	 */
	static boolean isEligible(ObjectDefinition component) {
		return component.flagBitOne;
	}

	/**
	 * The component this one hangs from: its parent when it has one, otherwise the component
	 * that holds its interface as a sub-interface. Null when there is neither.
	 */
	static ObjectDefinition resolveEndpoint(ObjectDefinition component) {
		int parent = component.parentId * 1613005089;
		if (parent != -1) {
			return Codec.getEntry(parent, -1543104455);
		}

		int group = component.idHash * 1933656117 >>> 16;
		for (AudioSource node = npcTable.firstNode((byte) 0); node != null; node = npcTable.nextNode(541265967)) {
			FlagRange subInterface = (FlagRange) node;
			if (subInterface.y * -347017045 == group) {
				return Codec.getEntry((int) (node.key * -535558226296878409L), -1543104455);
			}
		}

		return null;
	}

	/**
	 * Starts the client on its own: a frame hosts an applet that forwards its lifecycle to a new
	 * client. The applet answers the parameters the client reads; the cookie domain is the server
	 * host unless the client.cookiedomain property names another.
	 */
	public static void main(String[] args) {
		final client shell = new client();
		final Map<String, String> parameters = new HashMap<String, String>();
		parameters.put(SlotKey.SLOT_3.text, System.getProperty("client.cookiedomain", SERVER_HOST));
		parameters.put(SlotKey.SLOT_35.text, System.getProperty("client.cookieprefix", ""));
		final URL base;
		try {
			base = new URL("http", SERVER_HOST, "/");
		} catch (MalformedURLException ex) {
			throw new IllegalArgumentException("client.host: " + SERVER_HOST, ex);
		}

		final Frame window = new Frame("Client");
		final Applet applet = new Applet() {
			@Override
			public void init() {
				shell.bindApplet(this);
				shell.init();
			}

			@Override
			public void start() {
				shell.start();
			}

			@Override
			public void stop() {
				shell.stop();
			}

			@Override
			public void destroy() {
				shell.destroy();
				shell.unbindApplet(this);
			}

			@Override
			public void paint(Graphics graphics) {
				shell.paint(graphics);
			}

			@Override
			public void update(Graphics graphics) {
				shell.update(graphics);
			}
		};
		final AppletContext context = new AppletContext() {
			@Override
			public java.applet.AudioClip getAudioClip(URL url) {
				return Applet.newAudioClip(url);
			}

			@Override
			public java.awt.Image getImage(URL url) {
				return Toolkit.getDefaultToolkit().getImage(url);
			}

			@Override
			public Applet getApplet(String name) {
				return name == null ? null : applet;
			}

			@Override
			public java.util.Enumeration<Applet> getApplets() {
				return java.util.Collections.enumeration(java.util.Collections.singletonList(applet));
			}

			@Override
			public void showDocument(URL url) {
				this.showDocument(url, "_blank");
			}

			@Override
			public void showDocument(URL url, String target) {
				try {
					if (java.awt.Desktop.isDesktopSupported()) {
						java.awt.Desktop.getDesktop().browse(url.toURI());
					}
				} catch (Exception ex) {
					Logger.reportError(url.toString(), ex, (byte) 0);
				}
			}

			@Override
			public void showStatus(String status) {
				window.setTitle(status == null || status.length() == 0 ? "Client" : "Client - " + status);
			}

			private final Map<String, java.io.InputStream> streams = new HashMap<String, java.io.InputStream>();

			@Override
			public void setStream(String key, java.io.InputStream stream) {
				if (stream == null) {
					this.streams.remove(key);
				} else {
					this.streams.put(key, stream);
				}
			}

			@Override
			public java.io.InputStream getStream(String key) {
				return this.streams.get(key);
			}

			@Override
			public java.util.Iterator<String> getStreamKeys() {
				return this.streams.keySet().iterator();
			}
		};
		applet.setStub(new AppletStub() {
			@Override
			public boolean isActive() {
				return applet.isShowing();
			}

			@Override
			public URL getDocumentBase() {
				return base;
			}

			@Override
			public URL getCodeBase() {
				return base;
			}

			@Override
			public String getParameter(String name) {
				return parameters.get(name);
			}

			@Override
			public AppletContext getAppletContext() {
				return context;
			}

			@Override
			public void appletResize(int width, int height) {
				applet.setPreferredSize(new Dimension(width, height));
				window.pack();
			}
		});
		window.setLayout(new BorderLayout());
		window.setBackground(Color.black);
		applet.setPreferredSize(new Dimension(765, 503));
		window.add(applet, BorderLayout.CENTER);
		window.pack();
		window.setLocationRelativeTo(null);
		window.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent event) {
				applet.stop();
				applet.destroy();
				window.dispose();
			}
		});
		applet.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent event) {
				ClientBase.resizePending = true;
			}
		});
		window.setVisible(true);
		applet.init();
		applet.start();
	}

	static int[] shapeLayers() {
		Viewport2[] shapes = Viewport2.cloneValues();
		int[] layers = new int[shapes.length];
		for (Viewport2 shape : shapes) {
			layers[shape.code * -705657309] = shape.group * 537394505;
		}
		return layers;
	}

	/**
	 * The text added to an error report sent while the client keeps running: the game state it
	 * was in.
	 */
	String getLabel(byte guard) {
		return " (state " + gameState * -922924271 + ")";
	}

	// Placing the actors in the scene before it is drawn (VarStore.resetSlots, every frame).

	/** When the last game frame was drawn (0: none yet), for the camera follow's step. */
	static long lastFrameTime;

	/** The actors linked into the scene for the frame being drawn. */
	static ArrayList placedActors = new ArrayList();

	/** Set once this frame's placement has dropped the last frame's; updateAltPositions clears it. */
	static boolean placementStarted;

	/**
	 * Unlinks the actors placed for the last frame from the scene, once a frame: the first call of
	 * a frame does it, later ones find it done.
	 */
	static void clearCollisionFlags() {
		if (placementStarted)
			return;
		Actor2 scene = world.getScene(0);
		for (int index = 0; index < placedActors.size(); index++) {
			if (scene != null)
				scene.unlinkObject((AreaBlock) placedActors.get(index));
		}
		placedActors.clear();
		placementStarted = true;
	}

	/** Links one actor standing on the plane into the scene over the tiles its bounds cover. */
	static void placeActor(Actor actor, int plane) {
		if (actor == null || actor.plane != plane)
			return;
		Actor2 scene = world.getScene(0);
		if (scene == null)
			return;
		actor.refresh(0);
		if (scene.addObject(actor, true, (byte) 0))
			placedActors.add(actor);
	}

	/**
	 * The local player goes in first, on whatever plane it stands, after the last frame's
	 * placement is dropped.
	 */
	static void updateEntityPriorities() {
		clearCollisionFlags();
		if (ClientHolder.localPlayer != null)
			placeActor(ClientHolder.localPlayer, ClientHolder.localPlayer.plane);
	}

	/** The other players standing on the plane. */
	static void buildCollisionMap(int plane) {
		int count = PlayerSync.activeCount * -613118529;
		for (int index = 0; index < count; index++) {
			SlotContext player = slots[PlayerSync.activeIndices[index]];
			if (player != ClientHolder.localPlayer)
				placeActor(player, plane);
		}
	}

	/** The npcs standing on the plane. */
	static void updatePlane(int plane) {
		clearCollisionFlags();
		for (int index = 0; index < trackedCount * -581940065; index++) {
			CacheNode node = (CacheNode) actorTable.get(actorIds[index]);
			if (node != null)
				placeActor((Actor) node.value, plane);
		}
	}

	/**
	 * Orders the actors placed this frame nearest first to the local player (the order the
	 * picking of what stands under the mouse goes through them, judgement).
	 */
	static void buildSortedLists() {
		if (ClientHolder.localPlayer == null)
			return;
		final Location origin = ClientHolder.localPlayer.getTransform().position;
		Collections.sort(placedActors, new Comparator() {
			@Override
			public int compare(Object first, Object second) {
				return Float.compare(distance((Actor) first, origin), distance((Actor) second, origin));
			}
		});
	}

	static float distance(Actor actor, Location origin) {
		Location position = actor.getTransform().position;
		float dx = position.x - origin.x;
		float dz = position.z - origin.z;
		return dx * dx + dz * dz;
	}

	/** Ends the frame's placement, so the next frame drops this one's. */
	static void updateAltPositions() {
		placementStarted = false;
	}

	/**
	 * Draws the components of an interface group under parentId into the clip rectangle (left,
	 * top, right, bottom) at (offsetX, offsetY) as EntityRenderer.drawEntities does, and then marks
	 * refreshSlot's screen area for refresh when it names one (judgement: Actor passes its eight
	 * values in this order; its drawEntities twins pass seven).
	 */
	static void queueSound(TileGroup group, ObjectDefinition[] components, int parentId, int left, int top, int right,
			int bottom, int offsetX, int offsetY, int slot, int refreshSlot) {
		if (components == null)
			return;
		EntityRenderer.drawEntities(components, parentId, left, top, right, bottom, offsetX, offsetY, slot, false, 0);
		if (refreshSlot >= 0 && refreshSlot < refreshFlags.length)
			refreshFlags[refreshSlot] = true;
	}
}
