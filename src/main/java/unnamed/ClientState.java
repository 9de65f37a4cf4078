/*
 * Coordinates switching the mixer held in ClientHolder2.serviceHub from its current sequence to
 * one fetched from an archive, spreading the request and its progress over static fields of
 * several classes. A begin or start method records the request and sets the keyed loadState.
 * Repeated advanceLoad calls then lower the current level step by step and move on once it is
 * silent, and repeated tryCompleteLoad calls fetch and load the new sequence, restore channel
 * levels and start playback. A later advanceLoad raises the level toward the target. bindStores
 * must run first, since every level method uses serviceHub and BufferPool.poolSizes.
 */
package unnamed;

public class ClientState {

	/**
	 * Plain phase values; the code only compares them with loadState * 1631671205, never stores
	 * them keyed, except STATE_IDLE, which is 0 in both forms.
	 */
	static final int STATE_IDLE = 0;

	static final int STATE_QUEUED = 1;

	static final int STATE_READY = 2;

	static final int STATE_FINISHING = 3;

	/**
	 * Keyed copy of the origin argument, read back as originX * -1707349523 when tryCompleteLoad
	 * fetches the sequence.
	 */
	static int originX;

	/**
	 * When non-null, attached to the mixer after a completed load or scene switch, and detached
	 * from the old mixer by loadScene.
	 */
	static SampleRateConfig listener;

	/**
	 * Set by bindStores; passed to mixer.load in tryCompleteLoad, while indexStore and
	 * secondaryStore build the ModelLoader4, in that order.
	 */
	static Archive primaryStore;

	static Archive secondaryStore;

	static Archive indexStore;

	/** The archive of the sequence being loaded or faded in; null while nothing is pending. */
	static Archive pendingArchive;

	// Stored multiplied by a key; the real state is loadState * 1631671205.
	static int loadState = STATE_IDLE;

	/**
	 * Besides the shared request fields, stores a playback offset keyed in ResourceLoader.lastTime
	 * and a raise step keyed in PathGrid.sharedCounter, and uses a fixed keyed lowering step.
	 * Clearing Helpers.fileCache makes tryCompleteLoad load into the current mixer;
	 * FileUtil.archiveIndex is left untouched.
	 */
	static void beginLoad(Archive store, int origin, int poolSlot, int grace, boolean buffered, long volume, int fadeOut) {
		loadState = 1234263085;
		ClientState.pendingArchive = store;
		ClientState.originX = origin * -1825383451;
		SpawnTriggerWidget.pendingFlag = poolSlot * 40008265;
		Helpers.fileCache = null;
		GlyphStyle.counter = grace * -2070348625;
		WidgetScriptHandler2.initialized = buffered;
		ScreenMode2.defaultSlot = -708031376;
		ResourceLoader.lastTime = volume * 8103362667496789111L;
		PathGrid.sharedCounter = -1280473571 * fadeOut;
	}

	/**
	 * Leaves the offset and raise step as they were; durationMs, keyed into
	 * ScreenMode2.defaultSlot, becomes the amount advanceLoad subtracts from the level per call.
	 * Clearing FileUtil.archiveIndex means no callback fires on completion.
	 */
	public static void startLoad(int durationMs, Archive store, int origin, int poolSlot, int grace, boolean buffered) {
		loadState = 1234263085;
		ClientState.pendingArchive = store;
		ClientState.originX = origin * -1825383451;
		SpawnTriggerWidget.pendingFlag = poolSlot * 40008265;
		Helpers.fileCache = null;
		GlyphStyle.counter = grace * -2070348625;
		WidgetScriptHandler2.initialized = buffered;
		ScreenMode2.defaultSlot = durationMs * 1065510583;
		FileUtil.archiveIndex = null;
	}

	/**
	 * Identical to startLoad.
	 */
	public static void startLoadAlt(int durationMs, Archive store, int origin, int poolSlot, int grace, boolean buffered) {
		loadState = 1234263085;
		ClientState.pendingArchive = store;
		ClientState.originX = origin * -1825383451;
		SpawnTriggerWidget.pendingFlag = poolSlot * 40008265;
		Helpers.fileCache = null;
		GlyphStyle.counter = grace * -2070348625;
		WidgetScriptHandler2.initialized = buffered;
		ScreenMode2.defaultSlot = durationMs * 1065510583;
		FileUtil.archiveIndex = null;
	}

	/**
	 * With a positive duration the lowering step is the current level divided by durationMs, so
	 * larger durations lower more slowly; with zero or less the callback fires first and the
	 * request goes straight to renderRegion, with no load phases.
	 */
	public static void beginTimedLoad(int durationMs, Archive store, int origin, int poolSlot, int grace, boolean buffered, ScriptUtils scriptUtils) {
		if (durationMs > 0) {
			loadState = 1234263085;
			ClientState.pendingArchive = store;
			ClientState.originX = -1825383451 * origin;
			SpawnTriggerWidget.pendingFlag = poolSlot * 40008265;
			Helpers.fileCache = null;
			GlyphStyle.counter = -2070348625 * grace;
			WidgetScriptHandler2.initialized = buffered;
			// Integer division: level 255 and durationMs 100 give 2, while durationMs 300 gives 0.
			ScreenMode2.defaultSlot = ClientHolder2.serviceHub.getLevel((byte) 67) / durationMs * 1065510583;
			// A step that decodes below 1 is replaced by a fixed keyed value, so a long duration
			// cannot leave the lowering stuck at 0.
			if (ScreenMode2.defaultSlot * -2102307065 < 1) {
				ScreenMode2.defaultSlot = 1065510583;
			}
			// Kept so tryCompleteLoad can call onHeightChange after playback starts.
			FileUtil.archiveIndex = scriptUtils;
		} else {
			if (null != scriptUtils) {
				scriptUtils.onHeightChange(-336570029);
			}
			renderRegion(store, origin, poolSlot, grace, buffered);
		}
	}

	/**
	 * Same as beginTimedLoad; only the byte passed to getLevel differs.
	 */
	public static void beginTimedLoadAlt(int durationMs, Archive store, int origin, int poolSlot, int grace, boolean buffered, ScriptUtils scriptUtils) {
		if (durationMs > 0) {
			loadState = 1234263085;
			ClientState.pendingArchive = store;
			ClientState.originX = -1825383451 * origin;
			SpawnTriggerWidget.pendingFlag = poolSlot * 40008265;
			Helpers.fileCache = null;
			GlyphStyle.counter = -2070348625 * grace;
			WidgetScriptHandler2.initialized = buffered;
			ScreenMode2.defaultSlot = ClientHolder2.serviceHub.getLevel((byte) 47) / durationMs * 1065510583;
			if (ScreenMode2.defaultSlot * -2102307065 < 1) {
				ScreenMode2.defaultSlot = 1065510583;
			}
			FileUtil.archiveIndex = scriptUtils;
		} else {
			if (null != scriptUtils) {
				scriptUtils.onHeightChange(-336570029);
			}
			renderRegion(store, origin, poolSlot, grace, buffered);
		}
	}

	/**
	 * Same as beginTimedLoad; only the byte passed to getLevel differs.
	 */
	public static void beginTimedLoadB(int durationMs, Archive store, int origin, int poolSlot, int grace, boolean buffered, ScriptUtils scriptUtils) {
		if (durationMs > 0) {
			loadState = 1234263085;
			ClientState.pendingArchive = store;
			ClientState.originX = -1825383451 * origin;
			SpawnTriggerWidget.pendingFlag = poolSlot * 40008265;
			Helpers.fileCache = null;
			GlyphStyle.counter = -2070348625 * grace;
			WidgetScriptHandler2.initialized = buffered;
			ScreenMode2.defaultSlot = ClientHolder2.serviceHub.getLevel((byte) 18) / durationMs * 1065510583;
			if (ScreenMode2.defaultSlot * -2102307065 < 1) {
				ScreenMode2.defaultSlot = 1065510583;
			}
			FileUtil.archiveIndex = scriptUtils;
		} else {
			if (null != scriptUtils) {
				scriptUtils.onHeightChange(-336570029);
			}
			renderRegion(store, origin, poolSlot, grace, buffered);
		}
	}

	/**
	 * Identical to beginLoad.
	 */
	static void beginLoadAlt(Archive store, int origin, int poolSlot, int grace, boolean buffered, long volume, int fadeOut) {
		loadState = 1234263085;
		ClientState.pendingArchive = store;
		ClientState.originX = origin * -1825383451;
		SpawnTriggerWidget.pendingFlag = poolSlot * 40008265;
		Helpers.fileCache = null;
		GlyphStyle.counter = grace * -2070348625;
		WidgetScriptHandler2.initialized = buffered;
		ScreenMode2.defaultSlot = -708031376;
		ResourceLoader.lastTime = volume * 8103362667496789111L;
		PathGrid.sharedCounter = -1280473571 * fadeOut;
	}

	/**
	 * True while any load phase is set; when idle, it reports whether the mixer itself is active.
	 */
	public static boolean isLoadBusy() {
		if (STATE_IDLE != loadState * 1631671205) return true;
		return ClientHolder2.serviceHub.isActive((byte) 0);
	}

	public static boolean isLoadBusyAlt() {
		if (STATE_IDLE != loadState * 1631671205) return true;
		return ClientHolder2.serviceHub.isActive((byte) 0);
	}

	/**
	 * Checks only the load phase and ignores mixer activity.
	 */
	public static boolean isLoading() {
		return loadState * 1631671205 != STATE_IDLE;
	}

	public static boolean isLoadingAlt() {
		return loadState * 1631671205 != STATE_IDLE;
	}

	/**
	 * Drops the request and its partial progress without touching the mixer;
	 * ResourceLoader.lastTime and FileUtil.archiveIndex keep their values.
	 */
	static void resetLoadState() {
		loadState = STATE_IDLE;
		ViewController.entryQueue = null;
		CacheState.pendingLoader = null;
		ClientState.pendingArchive = null;
		Helpers.fileCache = null;
	}

	static void resetLoadStateAlt() {
		loadState = STATE_IDLE;
		ViewController.entryQueue = null;
		CacheState.pendingLoader = null;
		ClientState.pendingArchive = null;
		Helpers.fileCache = null;
	}

	/**
	 * Stops the mixer and clears the archive, so the fetch in tryCompleteLoad never runs for this
	 * request.
	 */
	public static void cancelLoad() {
		ClientHolder2.serviceHub.stop((byte) 86);
		loadState = 1234263085;
		ClientState.pendingArchive = null;
		Helpers.fileCache = null;
	}

	/**
	 * Dispatches immediately, then sets Helpers.fileCache; a later tryCompleteLoad loads into that
	 * mixer, makes it serviceHub, and skips starting playback and the callback.
	 */
	public static void scheduleLoad(Archive store, int origin, int poolSlot, int grace, boolean buffered, MixerState cache) {
		renderRegion(store, origin, poolSlot, grace, buffered);
		Helpers.fileCache = cache;
	}

	/**
	 * Identical to scheduleLoad.
	 */
	public static void scheduleLoadAlt(Archive store, int origin, int poolSlot, int grace, boolean buffered, MixerState cache) {
		renderRegion(store, origin, poolSlot, grace, buffered);
		Helpers.fileCache = cache;
	}

	/**
	 * Identical to scheduleLoad.
	 */
	public static void scheduleLoadPlayer(Archive store, int origin, int poolSlot, int grace, boolean buffered, MixerState cache) {
		renderRegion(store, origin, poolSlot, grace, buffered);
		Helpers.fileCache = cache;
	}

	/**
	 * Same per-call step as advanceLoad; only the byte and int arguments to the mixer differ.
	 */
	public static void advanceLoadAlt() {
		try {
			if (loadState * 1631671205 == STATE_QUEUED) {
				int level = ClientHolder2.serviceHub.getLevel((byte) 75);
				if (level > 0 && ClientHolder2.serviceHub.isActive((byte) 0)) {
					int faded = level - -2102307065 * ScreenMode2.defaultSlot;
					if (faded < 0) {
						faded = 0;
					}
					ClientHolder2.serviceHub.setLevel(faded, 1767026061);
					return;
				}
				ClientHolder2.serviceHub.stop((byte) 57);
				ClientHolder2.serviceHub.clearState(855846945);
				if (null != ClientState.pendingArchive) {
					loadState = -1826441126;
				} else {
					loadState = STATE_IDLE;
				}
				ViewController.entryQueue = null;
				CacheState.pendingLoader = null;
			}
			if (STATE_FINISHING != loadState * 1631671205) return;
			int level = ClientHolder2.serviceHub.getLevel((byte) 9);
			if (level >= GlyphStyle.counter * 628349519 || !ClientHolder2.serviceHub.isActive((byte) 0)) {
				PathGrid.sharedCounter = 0;
				loadState = STATE_IDLE;
				return;
			}
			int raised = level + 642477109 * PathGrid.sharedCounter;
			if (raised > GlyphStyle.counter * 628349519) {
				raised = 628349519 * GlyphStyle.counter;
			}
			ClientHolder2.serviceHub.setLevel(raised, 919816732);
			return;
		} catch (Exception e) {
			e.printStackTrace();
			ClientHolder2.serviceHub.stop((byte) 58);
			SocketConnection.clearStaticCaches(-1514332327);
			return;
		}
	}

	/**
	 * Meant to be called repeatedly; each call changes the level by at most one step and returns.
	 */
	public static void advanceLoad() {
		try {
			// Lowering phase: while the level is positive and the mixer active, subtract the
			// decoded step; level 10 with step 4 goes 6, 2, then clamps to 0.
			if (loadState * 1631671205 == STATE_QUEUED) {
				int level = ClientHolder2.serviceHub.getLevel((byte) 107);
				if (level > 0 && ClientHolder2.serviceHub.isActive((byte) 0)) {
					int faded = level - -2102307065 * ScreenMode2.defaultSlot;
					if (faded < 0) {
						faded = 0;
					}
					ClientHolder2.serviceHub.setLevel(faded, 1684072413);
					return;
				}
				// Once silent or inactive, the mixer is stopped and cleared; only a waiting
				// archive moves the phase on toward fetching, otherwise it goes idle.
				ClientHolder2.serviceHub.stop((byte) 69);
				ClientHolder2.serviceHub.clearState(640689271);
				if (null != ClientState.pendingArchive) {
					loadState = -1826441126;
				} else {
					loadState = STATE_IDLE;
				}
				// Dropped so tryCompleteLoad fetches and builds afresh.
				ViewController.entryQueue = null;
				CacheState.pendingLoader = null;
			}
			// Raising phase set by tryCompleteLoad: add the decoded PathGrid.sharedCounter,
			// clamped at the target GlyphStyle.counter * 628349519; level 200, step 40, target 220
			// sets 220, and the next call, seeing level at the target, zeroes the step and goes
			// idle.
			if (STATE_FINISHING != loadState * 1631671205) return;
			int level = ClientHolder2.serviceHub.getLevel((byte) 35);
			// A stopped mixer also ends the phase, so it cannot wait forever.
			if (level >= GlyphStyle.counter * 628349519 || !ClientHolder2.serviceHub.isActive((byte) 0)) {
				PathGrid.sharedCounter = 0;
				loadState = STATE_IDLE;
				return;
			}
			int raised = level + 642477109 * PathGrid.sharedCounter;
			if (raised > GlyphStyle.counter * 628349519) {
				raised = 628349519 * GlyphStyle.counter;
			}
			ClientHolder2.serviceHub.setLevel(raised, 1237225642);
			return;
		} catch (Exception e) {
			e.printStackTrace();
			ClientHolder2.serviceHub.stop((byte) 17);
			SocketConnection.clearStaticCaches(-1514332327);
			return;
		}
	}

	/**
	 * Identical to tryCompleteLoad apart from the int and byte arguments.
	 */
	public static boolean tryCompleteLoadAlt() {
		try {
			if (STATE_READY != loadState * 1631671205) return false;
			if (ViewController.entryQueue == null) {
				ViewController.entryQueue = MidiSequence.fetchSequence(ClientState.pendingArchive, originX * -1707349523, SpawnTriggerWidget.pendingFlag * -412706823);
				if (ViewController.entryQueue == null) return false;
			}
			if (CacheState.pendingLoader == null) {
				CacheState.pendingLoader = new ModelLoader4(indexStore, secondaryStore);
			}
			MixerState mixer = ClientHolder2.serviceHub;
			if (Helpers.fileCache != null) {
				mixer = Helpers.fileCache;
			}
			if (!mixer.load(ViewController.entryQueue, primaryStore, CacheState.pendingLoader, 22050, 2138119933)) return false;
			ClientHolder2.serviceHub = mixer;
			ClientHolder2.serviceHub.prepare((byte) -47);
			if (642477109 * PathGrid.sharedCounter > 0) {
				loadState = -592178041;
				ClientHolder2.serviceHub.setLevel(642477109 * PathGrid.sharedCounter > 628349519 * GlyphStyle.counter ? 628349519 * GlyphStyle.counter : PathGrid.sharedCounter * 642477109,
						11156557);
				for (int i = 0; i < BufferPool.poolSizes.length; ++i) {
					ClientHolder2.serviceHub.setChannelLevel(i, BufferPool.poolSizes[i], -1617046474);
					BufferPool.poolSizes[i] = 255;
				}
			} else {
				loadState = STATE_IDLE;
				ClientHolder2.serviceHub.setLevel(GlyphStyle.counter * 628349519, 1409814091);
				for (int i = 0; i < BufferPool.poolSizes.length; ++i) {
					ClientHolder2.serviceHub.setChannelLevel(i, BufferPool.poolSizes[i], -2126681408);
					BufferPool.poolSizes[i] = 255;
				}
			}
			if (Helpers.fileCache == null) {
				if (ResourceLoader.lastTime * -2187172927586613945L > 0L) {
					ClientHolder2.serviceHub.playFrom(ViewController.entryQueue, WidgetScriptHandler2.initialized, true, -2187172927586613945L * ResourceLoader.lastTime);
				} else {
					ClientHolder2.serviceHub.play(ViewController.entryQueue, WidgetScriptHandler2.initialized, (byte) -81);
				}
				if (null != FileUtil.archiveIndex) {
					FileUtil.archiveIndex.onHeightChange(-336570029);
				}
			}
			if (null != listener) {
				listener.attach(ClientHolder2.serviceHub);
			}
			ViewController.entryQueue = null;
			CacheState.pendingLoader = null;
			ClientState.pendingArchive = null;
			ResourceLoader.lastTime = 0L;
			Helpers.fileCache = null;
			FileUtil.archiveIndex = null;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			ClientHolder2.serviceHub.stop((byte) 90);
			SocketConnection.clearStaticCaches(-1514332327);
			return false;
		}
	}

	/**
	 * Returns false until the sequence is fetched and loaded; entryQueue and pendingLoader persist
	 * between calls, so a retry resumes rather than starting over.
	 */
	public static boolean tryCompleteLoad() {
		try {
			if (STATE_READY != loadState * 1631671205) return false;
			if (ViewController.entryQueue == null) {
				// A null result means not available yet; the caller retries on a later call.
				ViewController.entryQueue = MidiSequence.fetchSequence(ClientState.pendingArchive, originX * -1707349523, SpawnTriggerWidget.pendingFlag * -412706823);
				if (ViewController.entryQueue == null) return false;
			}
			if (CacheState.pendingLoader == null) {
				CacheState.pendingLoader = new ModelLoader4(indexStore, secondaryStore);
			}
			// A mixer supplied by scheduleLoad takes the place of the current one and becomes
			// serviceHub only if the load succeeds.
			MixerState mixer = ClientHolder2.serviceHub;
			if (Helpers.fileCache != null) {
				mixer = Helpers.fileCache;
			}
			if (!mixer.load(ViewController.entryQueue, primaryStore, CacheState.pendingLoader, 22050, 708454887)) return false;
			ClientHolder2.serviceHub = mixer;
			ClientHolder2.serviceHub.prepare((byte) 3);
			// With a positive raise step, the level starts at that step capped at the target, and
			// advanceLoad's raising phase takes over; otherwise the target level is set at once
			// and the state goes idle.
			if (642477109 * PathGrid.sharedCounter > 0) {
				loadState = -592178041;
				ClientHolder2.serviceHub.setLevel(642477109 * PathGrid.sharedCounter > 628349519 * GlyphStyle.counter ? 628349519 * GlyphStyle.counter : PathGrid.sharedCounter * 642477109,
						630229196);
				// Channel levels saved in poolSizes during the load are pushed to the new mixer,
				// and each slot is reset to 255.
				for (int i = 0; i < BufferPool.poolSizes.length; ++i) {
					ClientHolder2.serviceHub.setChannelLevel(i, BufferPool.poolSizes[i], -1944641341);
					BufferPool.poolSizes[i] = 255;
				}
			} else {
				loadState = STATE_IDLE;
				ClientHolder2.serviceHub.setLevel(GlyphStyle.counter * 628349519, 1312203181);
				for (int i = 0; i < BufferPool.poolSizes.length; ++i) {
					ClientHolder2.serviceHub.setChannelLevel(i, BufferPool.poolSizes[i], -2005516720);
					BufferPool.poolSizes[i] = 255;
				}
			}
			// Playback and the callback happen only on the current-mixer path; a positive decoded
			// offset starts playback from that position.
			if (Helpers.fileCache == null) {
				if (ResourceLoader.lastTime * -2187172927586613945L > 0L) {
					ClientHolder2.serviceHub.playFrom(ViewController.entryQueue, WidgetScriptHandler2.initialized, true, -2187172927586613945L * ResourceLoader.lastTime);
				} else {
					ClientHolder2.serviceHub.play(ViewController.entryQueue, WidgetScriptHandler2.initialized, (byte) -119);
				}
				if (null != FileUtil.archiveIndex) {
					FileUtil.archiveIndex.onHeightChange(-336570029);
				}
			}
			if (null != listener) {
				listener.attach(ClientHolder2.serviceHub);
			}
			// Clears every request field, including the offset and callback, so the next request
			// starts from defaults.
			ViewController.entryQueue = null;
			CacheState.pendingLoader = null;
			ClientState.pendingArchive = null;
			ResourceLoader.lastTime = 0L;
			Helpers.fileCache = null;
			FileUtil.archiveIndex = null;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			ClientHolder2.serviceHub.stop((byte) 60);
			SocketConnection.clearStaticCaches(-1514332327);
			return false;
		}
	}

	/**
	 * Returns true unconditionally; all 16 saved channel levels start at 255.
	 */
	public static boolean bindStores(Archive store, Archive track, Archive map, MixerState bank, SampleRateConfig listener) {
		ClientState.primaryStore = store;
		ClientState.secondaryStore = track;
		ClientState.indexStore = map;
		ClientHolder2.serviceHub = bank;
		ClientState.listener = listener;
		BufferPool.poolSizes = new int[16];
		for (int i = 0; i < 16; ++i) {
			BufferPool.poolSizes[i] = 255;
		}
		return true;
	}

	/**
	 * Identical to bindStores.
	 */
	public static boolean rebindStores(Archive store, Archive track, Archive map, MixerState bank, SampleRateConfig listener) {
		ClientState.primaryStore = store;
		ClientState.secondaryStore = track;
		ClientState.indexStore = map;
		ClientHolder2.serviceHub = bank;
		ClientState.listener = listener;
		BufferPool.poolSizes = new int[16];
		for (int i = 0; i < 16; ++i) {
			BufferPool.poolSizes[i] = 255;
		}
		return true;
	}

	/**
	 * Identical to bindStores.
	 */
	public static boolean reinitStores(Archive store, Archive track, Archive map, MixerState bank, SampleRateConfig listener) {
		ClientState.primaryStore = store;
		ClientState.secondaryStore = track;
		ClientState.indexStore = map;
		ClientHolder2.serviceHub = bank;
		ClientState.listener = listener;
		BufferPool.poolSizes = new int[16];
		for (int i = 0; i < 16; ++i) {
			BufferPool.poolSizes[i] = 255;
		}
		return true;
	}

	/**
	 * Returns whichever mixer is current, which tryCompleteLoad or loadScene may later replace.
	 */
	public static MixerState getCurrentScene() {
		return ClientHolder2.serviceHub;
	}

	/**
	 * Identical to getCurrentScene.
	 */
	public static MixerState getActiveScene() {
		return ClientHolder2.serviceHub;
	}

	/**
	 * During a load the value is also saved in poolSizes so tryCompleteLoad reapplies it to the
	 * new mixer; a negative idx saves it for all 16 channels, and idx must be below 16. The
	 * current mixer receives it either way.
	 */
	public static void setPaletteEntry(int idx, int val) {
		if (loadState * 1631671205 != STATE_IDLE) {
			if (idx < 0) {
				for (int channel = 0; channel < 16; ++channel) {
					BufferPool.poolSizes[channel] = val;
				}
			} else {
				BufferPool.poolSizes[idx] = val;
			}
		}
		ClientHolder2.serviceHub.setChannelLevel(idx, val, -1759952160);
	}

	/**
	 * Identical to setPaletteEntry apart from the last argument.
	 */
	public static void setPaletteEntryAlt(int idx, int val) {
		if (loadState * 1631671205 != STATE_IDLE) {
			if (idx < 0) {
				for (int channel = 0; channel < 16; ++channel) {
					BufferPool.poolSizes[channel] = val;
				}
			} else {
				BufferPool.poolSizes[idx] = val;
			}
		}
		ClientHolder2.serviceHub.setChannelLevel(idx, val, -1775342199);
	}

	/**
	 * Shifting right by 8 maps 0..65535 to 0..255; 32768 gives 128.
	 */
	public static void setMixerLevel(int level) {
		ClientHolder2.serviceHub.setMasterLevel(level >> 8, -280552256);
	}

	/**
	 * Identical to setMixerLevel apart from the last argument.
	 */
	public static void setMixerLevelAlt(int level) {
		ClientHolder2.serviceHub.setMasterLevel(level >> 8, -1969429450);
	}

	/**
	 * Identical to setMixerLevel apart from the last argument.
	 */
	public static void setMixerLevelFallback(int level) {
		ClientHolder2.serviceHub.setMasterLevel(level >> 8, 106680110);
	}

	/**
	 * Switches mixers outside the load phases: the old mixer is stopped first, and if the player
	 * supplies no mixer nothing else changes. poolSlot is used directly as the level, and the
	 * listener moves from the old mixer to the new one.
	 */
	public static void loadScene(MusicPlayer sequence, int poolSlot) {
		ClientHolder2.serviceHub.stop((byte) 47);
		MixerState mixer = sequence.getMixer(-2017061793);
		if (mixer == null) return;
		if (null != listener) {
			listener.detach();
		}
		ClientHolder2.serviceHub = mixer;
		ClientHolder2.serviceHub.play(sequence.getSource(2112023714), false, (byte) -59);
		ClientHolder2.serviceHub.setLevel(poolSlot, 1246987771);
		if (null != listener) {
			listener.attach(ClientHolder2.serviceHub);
		}
		SocketConnection.clearStaticCaches(-1514332327);
	}

	/**
	 * Identical to loadScene apart from the int and byte arguments.
	 */
	public static void loadSceneAlt(MusicPlayer sequence, int poolSlot) {
		ClientHolder2.serviceHub.stop((byte) 84);
		MixerState mixer = sequence.getMixer(-871666379);
		if (mixer == null) return;
		if (null != listener) {
			listener.detach();
		}
		ClientHolder2.serviceHub = mixer;
		ClientHolder2.serviceHub.play(sequence.getSource(2096010575), false, (byte) -14);
		ClientHolder2.serviceHub.setLevel(poolSlot, 1636814366);
		if (null != listener) {
			listener.attach(ClientHolder2.serviceHub);
		}
		SocketConnection.clearStaticCaches(-1514332327);
	}

	/**
	 * The immediate paths of beginTimedLoad and scheduleLoad route through here, passing 0L as the
	 * last argument.
	 */
	public static void renderRegion(Archive cache, int regionX, int regionY, int regionZ, boolean hd) {
		ShapeEntry.dispatchArchive(cache, regionX, regionY, regionZ, hd, 0L);
	}

	/**
	 * Identical to renderRegion.
	 */
	public static void renderRegionCopy(Archive cache, int regionX, int regionY, int regionZ, boolean hd) {
		ShapeEntry.dispatchArchive(cache, regionX, regionY, regionZ, hd, 0L);
	}

	/**
	 * Identical to renderRegion.
	 */
	public static void renderRegionB(Archive cache, int regionX, int regionY, int regionZ, boolean hd) {
		ShapeEntry.dispatchArchive(cache, regionX, regionY, regionZ, hd, 0L);
	}

	/**
	 * beginLoad with a raise step of 0, so tryCompleteLoad sets the target level at once instead
	 * of raising it gradually.
	 */
	static void scheduleTrack(Archive store, int origin, int poolSlot, int grace, boolean buffered, long volume) {
		beginLoad(store, origin, poolSlot, grace, buffered, volume, 0);
	}

	/**
	 * Always throws: Error is not a RuntimeException, so the catch never runs and no instance can
	 * be created.
	 */
	ClientState() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ec.<init>(" + ')');
		}
	}

	/**
	 * Chooses the secondary or primary frame by useSecondaryLayer and passes its entry and store
	 * to NamedEntryTable.popScriptInt; runtime errors are rethrown wrapped with a method tag.
	 */
	static final void dispatchEvent(ScriptState scriptState, int i) {
		try {
			ScriptFrame scriptFrame = scriptState.useSecondaryLayer ? scriptState.secondaryLayer : scriptState.primaryLayer;
			NamedEntryTable.popScriptInt(scriptFrame.entry, scriptFrame.store, scriptState, (byte) 9);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, ("ec.fc(" + ')'));
		}
	}

	/**
	 * Flags the entity's decoded drawSlot in client.flaggedSlots only when its decoded owner
	 * matches the client's; in that case i must equal 16342619 or it throws.
	 */
	public static void markEntitySeen(ObjectDefinition entity, int i) {
		try {
			if (1913635341 * entity.ownerId == 1106731723 * client.ownerId) {
				if (i != 16342619) throw new IllegalStateException();
				client.flaggedSlots[entity.drawSlot * 594970527] = true;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, ("ec.li(" + ')'));
		}
	}

	/**
	 * As dispatchEvent but calls RegionEncoder.setStringOperand; on the secondary layer with b
	 * equal to 31 it returns without doing anything.
	 */
	static final void dispatchAction(ScriptState scriptState, byte b) {
		try {
			ScriptFrame scriptFrame;
			if (scriptState.useSecondaryLayer) {
				if (b == 31) return;
				scriptFrame = scriptState.secondaryLayer;
			} else {
				scriptFrame = scriptState.primaryLayer;
			}
			ScriptFrame selected = scriptFrame;
			RegionEncoder.setStringOperand(selected.entry, selected.store, scriptState, 1650744760);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, ("ec.kh(" + ')'));
		}
	}

	static final void allocateLookupTables(ScriptState scriptState, int i) {
		try {
			// Moves the keyed stack pointer back, then reads the int at the decoded pointer as the
			// index and the next slot as the size.
			scriptState.intStackPointer -= 1913051370;
			int index = scriptState.intStack[scriptState.intStackPointer * -1511128099];
			int size = scriptState.intStack[1 + -1511128099 * scriptState.intStackPointer];
			// For a non-negative index, i must exceed -1042393152 or it throws; only index 0 or 1
			// replaces client.curveData[index] with a (size * 2) by 4 array, so size 3 gives 6
			// rows.
			if (index >= 0) {
				if (i <= -1042393152) throw new IllegalStateException();
				if (index < 2) {
					if (i <= -1042393152) return;
					client.curveData[index] = new int[size << 1][4];
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, ("ec.afj(" + ')'));
		}
	}
}
