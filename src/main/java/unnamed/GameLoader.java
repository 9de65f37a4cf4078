package unnamed;

import java.io.IOException;

public class GameLoader {

	/**
	 * Read everywhere as -542327407 * loaderIndex, which gives the index of the last task handed
	 * to the loader. The increment and the wrap below write with 347972465, so the read and write
	 * factors must be changed together.
	 */
	static int loaderIndex = -347972465;
	static TileOverlayType[] states;
	static BitStream[] tasks;
	static boolean useAlternate;
	static Archive stateData;
	static int sequence;
	public static LoadTask loaderTask;
	/**
	 * Read as progressBase * 475671129. A negative value means CREATE_MENU has not yet recorded
	 * the total it first saw, so its percentage has no baseline yet.
	 */
	static int progressBase = 1726841367;
	/**
	 * One weight per ComponentTable slot, used by CREATE_MENU. The weights add up to 100, so the
	 * summed total reaches exactly 100 only when every weighted slot reports 100. The table must
	 * not have more slots than this array, or CREATE_MENU indexes past its end.
	 */
	static final int[] stepWeights = (new int[] { 4, 4, 1, 2, 6, 4, 2, 44, 2, 2,
			2, 2, 2, 1, 2, 2, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0,
			0, 0, 0, 1 });

	public static int getSequence() {
		// Set in LOAD_TASKS from the sharedLoader version; it stays at the field default until
		// that state has run.
		return sequence * 1040633837;
	}

	/**
	 * Replaces loaderTask and ModelLoader3.loaderThread with a new pair, starting from the current
	 * state's weight as its percentage. With no current state it returns and leaves both fields
	 * unchanged.
	 */
	static void startLoaderThread() {
		if (null == Browser.currentState) {
			return;
		}

		loaderTask = new LoadTask();
		loaderTask.configure((-1126316065838420463L * MovementSync.lastUpdate),
				(Browser.currentState.config.getString(ClientUtils.renderer,
						-1967054668)),
				((Browser.currentState.startProgress * -1037605557)), Browser.currentState,
				(byte) 13);
		ModelLoader3.loaderThread = new Thread(loaderTask, "");
		ModelLoader3.loaderThread.start();
	}

	/**
	 * Updates and processes the current loading state.
	 * <p>
	 * This method is responsible for:
	 * <ul>
	 * <li>Initializing the loading states and the initial timestamp</li>
	 * <li>Starting the loader thread if not already running</li>
	 * <li>Updating the status text and the percentage shown</li>
	 * <li>Passing the current state to the loader task</li>
	 * <li>Handing finished tasks to the loader one at a time</li>
	 * </ul>
	 * </p>
	 */
	public static void updateState() {
		// Initialize state array and set initial timestamp
		if (GameLoader.states == null) {
			// Done once. The state list is built, the first entry becomes current, and the clock
			// is stamped so the loader can time the first state.
			GameLoader.states = TileOverlayType.createStates(581048769);
			Browser.currentState = (GameLoader.states[0]);
			MovementSync.lastUpdate = (-7807461622567533839L * ModeType2
					.currentTimeAdjusted((byte) 118));
		}

		// Start loader thread if it doesn't exist yet
		if (null == loaderTask) {
			SyncState.startLoaderThread(478134310);
		}

		// Captured before advancing, so the comparison below tells whether this step moved on to
		// another state.
		TileOverlayType previous = Browser.currentState;
		int percent = processState();

		// Update status text based on current state configuration
		if (previous == Browser.currentState) {
			Frame2.statusText = (Browser.currentState.config.getString(
					ClientUtils.renderer, -1937881553));

			// The shown percent moves from the state's weight toward its progress. For example,
			// weight 20, progress 40 and 50 percent give 20 + (40 - 20) * 50 / 100 = 30.
			if (Browser.currentState.useProgressBar) {
				// Calculate loading percentage for current state
				OverlayRenderer.drawCount = (-1212856193 * ((((Browser.currentState.progress * -1111041529)
						- (Browser.currentState.startProgress * -1037605557)) * percent / 100) + ((Browser.currentState.startProgress * -1037605557))));
			}

			// When showPercent is off, this suffix reuses the drawCount left by an earlier state.
			if (Browser.currentState.showPercent) {
				Frame2.statusText = Frame2.statusText
						+ (OverlayRenderer.drawCount * 1218606975) + "%";
			}
		} else if (Browser.currentState == TileOverlayType.ABORT) {
			// Clearing loaderTask skips the synchronisation and dispatch below for this and later
			// calls. The thread itself is not stopped here.
			loaderTask = null;
			ScreenStateManager.updateClientState(17, 520854787);
		} else {
			// State has changed: use the previous state's fallback text
			Frame2.statusText = (previous.fallbackConfig.getString(
					ClientUtils.renderer, -2081939649));

			if (Browser.currentState.showPercent) {
				Frame2.statusText = Frame2.statusText + (previous.progress * -1111041529)
						+ "%";
			}

			// On a state change the finished state's end progress is shown, so the bar never drops
			// back to the new state's start in the same step.
			OverlayRenderer.drawCount = (previous.progress * 988488057);

			// Update timestamp for percentage-based states
			if (Browser.currentState.useProgressBar || previous.useProgressBar) {
				// The clock is restamped whenever a percent-driven state starts or ends, so the
				// loader times each one from its own start.
				MovementSync.lastUpdate = (-7807461622567533839L * ModeType2
						.currentTimeAdjusted((byte) 80));
			}
		}

		// Synchronize loader thread with current loading state
		if (loaderTask != null) {
			// Runs on every call, so the loader thread always holds the latest text, percentage
			// and state.
			loaderTask.setup((-1126316065838420463L * MovementSync.lastUpdate),
					Frame2.statusText, (OverlayRenderer.drawCount * 1218606975), Browser.currentState,
					(byte) 58);

			// Dispatch pending tasks to loader
			if (null != tasks) {
				// Tasks are handed over strictly in order. A task goes to the loader only when it
				// comes right after the last one handed over and reports at least 100. In one
				// call, further ready tasks can follow while canAdd allows.
				for (int i = 1 + (loaderIndex * -542327407); i < tasks.length; i++) {
					// Dispatch is held back while client.gameState decodes to 19, or while the
					// loader has no room.
					if (tasks[i].skipBits(-1308757838) >= 100
							&& (-542327407 * loaderIndex) == i - 1
							&& -922924271 * client.gameState != 19
							&& loaderTask.canAdd((byte) -67)) {
						try {
							// If this write throws, every pending task is dropped and nothing more
							// is dispatched until tasks is set again.
							tasks[i].writeByte((byte) 44);
						} catch (Exception ex) {
							tasks = (null);
							return;
						}

						loaderTask.addTask(tasks[i], -1629522790);
						loaderIndex += (347972465);

						// Wrap around if we've reached the end
						if ((-542327407 * loaderIndex) >= tasks.length - 1
								&& tasks.length > 1) {
							// Once the last task has been handed over, and there is more than one
							// task, the next pass starts again at task 1 when hasRegion is true
							// and at task 0 otherwise. WAIT_TASKS checks task 1 on the same
							// hasRegion condition.
							loaderIndex = 347972465
									* ((((ConfigData.cache.hasRegion((byte) -16))) ? 0 : -1));
						}
					}
				}
			}
		}
	}

	/**
	 * Requires loaderTask. It is null before the first start and after ABORT or FINISH, and then
	 * this throws NullPointerException.
	 */
	public static int getLoaderProgress() {
		return loaderTask.getProgress((byte) -47);
	}

	static void restartLoaderThread() {
		if (null == Browser.currentState) {
			return;
		}

		loaderTask = new LoadTask();
		loaderTask.configure(
				(-1126316065838420463L * MovementSync.lastUpdate),
				(Browser.currentState.config.getString(ClientUtils.renderer,
						-2023006235)),
				((Browser.currentState.startProgress * -1037605557)), Browser.currentState,
				(byte) -8);
		ModelLoader3.loaderThread = new Thread(loaderTask, "");
		ModelLoader3.loaderThread.start();
	}

	static void startLoaderThreadLate() {
		if (null == Browser.currentState) {
			return;
		}

		loaderTask = new LoadTask();
		loaderTask.configure(
				(-1126316065838420463L * MovementSync.lastUpdate),
				(Browser.currentState.config.getString(ClientUtils.renderer,
						-1979345627)),
				((Browser.currentState.startProgress * -1037605557)), Browser.currentState,
				(byte) 92);
		ModelLoader3.loaderThread = new Thread(loaderTask, "");
		ModelLoader3.loaderThread.start();
	}

	GameLoader() throws Throwable {
		try {
			// Error is not a RuntimeException, so the catch never runs and every construction
			// fails.
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "jf.<init>("
					+ ')');
		}
	}

	/**
	 * Starts the loader thread if it doesn't already exist.
	 *
	 * @param flag true to immediately wake the loader thread after ensuring it exists
	 */
	public static void notifyLoader(boolean flag) {
		// This starts the loader through SyncState, not through the local start methods.
		if (null == GameLoader.loaderTask) {
			SyncState.startLoaderThread(478134310);
		}

		if (flag) {
			GameLoader.loaderTask.markSkip(729775598);
		}
	}

	/**
	 * Waits for the loader thread to complete.
	 * <p>
	 * This method will:
	 * </p>
	 * <ol>
	 * <li>Stop the loader if it exists</li>
	 * <li>Wait for the loader thread to finish</li>
	 * <li>Continue waiting if interrupted</li>
	 * </ol>
	 */
	public static void waitForLoader() {
		// Stop the loader if it exists
		if (null != loaderTask) {
			// The loader is stopped before the join so its thread can leave its work loop. Without
			// this the join could wait forever.
			loaderTask.stop((byte) 1);
		}

		// Wait for the loader thread to complete
		if (null != ModelLoader3.loaderThread) {
			// Interrupts are swallowed and the join is retried, so this returns only after the
			// thread has ended. The caller's interrupt status is lost. Neither field is cleared
			// afterwards.
			while (true) {
				try {
					ModelLoader3.loaderThread.join();
					break;
				} catch (InterruptedException ex) {
					// Continue waiting
				}
			}
		}
	}

	public static void notifyLoaderReady(boolean flag) {
		if (null == GameLoader.loaderTask) {
			SyncState.startLoaderThread(478134310);
		}

		if (flag) {
			GameLoader.loaderTask.markSkip(1898393728);
		}
	}

	/**
	 * Advances to the next state in the state sequence.
	 * <p>
	 * This method moves to the next available state if
	 * the current state is not the last state in the sequence.
	 * </p>
	 *
	 * @return always 100
	 */
	static int advanceState() {
		// If the current state is already the last one, it stays put. The return is always 100,
		// whatever happens. This throws if states has not been built yet.
		int index = Browser.currentState.id * -995653865;

		// Move to next state if we're not at the end of the sequence
		if (index < states.length - 1) {
			Browser.currentState = (states[1 + index]);
		}

		return 100;
	}

	public static int getLoaderStatus() {
		return loaderTask.getProgress((byte) -64);
	}

	public static int getLoaderCount() {
		return loaderTask.getProgress((byte) 77);
	}

	static int advanceStateSkip() {
		int index = Browser.currentState.id * -995653865;

		// Move to next state if we're not at the end of the sequence
		if (index < states.length - 1) {
			Browser.currentState = (states[1 + index]);
		}

		return 100;
	}

	static void startLoaderThreadAlt() {
		if (null == Browser.currentState) {
			return;
		}

		loaderTask = new LoadTask();
		loaderTask.configure(
				(-1126316065838420463L * MovementSync.lastUpdate),
				(Browser.currentState.config.getString(ClientUtils.renderer,
						-1902675012)),
				((Browser.currentState.startProgress * -1037605557)), Browser.currentState,
				(byte) 3);
		ModelLoader3.loaderThread = new Thread(loaderTask, "");
		ModelLoader3.loaderThread.start();
	}

	/**
	 * Runs the work of the current loading state and returns its progress.
	 * <p>
	 * Each state loads or sets up part of the client; a state that is still
	 * waiting for data returns its progress so far.
	 * </p>
	 *
	 * @return progress percentage (0-100) of the current state
	 */
	static int processState() {
		// Check for an 's' key press
		if (0 == ClientState3.sharedState.primaryLatch.latchValueRaw((byte) 48)) {
			// This scans only while the latch is still 0. Setting it to 1 ends further scans, and
			// FINISH reads that 1 as safe mode.
			for (int i = 0; i < client.deferredCount * -178007693; i++) {
				if (client.deadNpcs[i].readShortChar((short) -11812) == 's'
						|| client.deadNpcs[i].readShortChar((short) -15637) == 'S') {
					ClientState3.sharedState.setLatch(
							ClientState3.sharedState.primaryLatch, 1, 236393656);
					client.minimapEnabled = (true);
					break;
				}
			}
		}
		// Initialize font cache when in INIT state
		if (Browser.currentState == TileOverlayType.INIT) {
			// Created once and reused on later calls. While load() is false, this state returns 0
			// and is retried on the next step.
			if (null == ShapeDrawer.fontCache) {
				ShapeDrawer.fontCache = (new ResourceIndex3(LaunchConfig.source,
						DateFormatter.intMath, RsaKeys.rsaPublicExponent,
						RsaKeys.rsaPublicModulus));
			}

			if (!ShapeDrawer.fontCache.load(-358435064)) {
				return 0;
			}

			SpriteDrawer.connectToWorld(0, null, true, 802119654);

			// LOAD_TASKS uses the same flag to pick which archive to count, so the two choices
			// stay matched.
			useAlternate = !ActionDispatch.trySend(2026295245);
			stateData = AnimatedEntity.loadModelEntry(
					(useAlternate ? ArchiveId.STATE_DATA_ALT : ArchiveId.STATE_DATA), false, 1, true, -2047075069);
			NodeHashTable.sharedLoader = AnimatedEntity
					.loadModelEntry(ArchiveId.REGION_DATA, false, 1, true, -2047075069);
			Group.groupCache = AnimatedEntity.loadModelEntry(ArchiveId.SHARED_DATA, false,
					1, true, -2047075069);
		}

		// Load tasks when in LOAD_TASKS state
		if (Browser.currentState == TileOverlayType.LOAD_TASKS) {
			boolean wasComplete = NodeHashTable.sharedLoader
					.isComplete((byte) 0);
			// Four counts of 0 to 100 each. A completed sharedLoader counts as a full 100.
			int total = CacheRegistry.cacheGroups[ArchiveId.REGION_DATA.getId(65280)].countItems((byte) -107)
					+ CacheRegistry.cacheGroups[useAlternate ? ArchiveId.STATE_DATA_ALT.getId(65280)
							: ArchiveId.STATE_DATA.getId(65280)].countItems((byte) -29)
					+ CacheRegistry.cacheGroups[ArchiveId.SHARED_DATA.getId(65280)].countItems((byte) -122)
					+ (wasComplete ? 100 : NodeHashTable.sharedLoader.countItems((byte) 2));

			// While waiting, the result is their average. For example, 100 + 50 + 100 + 50 = 300
			// gives 75.
			if (400 != total) {
				return total / 4;
			} else {
				VersionInfo.counter = (1375263971 * stateData.getVersion(1239057917));
				sequence = (-194124315 * NodeHashTable.sharedLoader
						.getVersion(1239057917));
				GameState.loadFileIndices(stateData, 1400536221);

				int regionIndex = ClientState3.sharedState.indexLatch.read(1653238565);
				ConfigData.cache = (new MapRegionLoader(client.activeScene,
						ClientUtils.renderer, NodeHashTable.sharedLoader));
				MapIcon[] icons = ConfigData.cache
						.getGroupLocations(regionIndex, (byte) 30);

				// With no locations for the saved region, region 0 is used instead. If that is
				// also empty, tasks stays as it was, and WAIT_TASKS then has nothing to wait for.
				if (0 == icons.length) {
					icons = ConfigData.cache.getGroupLocations(0, (byte) -92);
				}

				ComponentFactory factory = (new ComponentFactory(stateData,
						Group.groupCache));

				if (icons.length > 0) {
					tasks = (new BitStream[icons.length]);

					for (int j = 0; j < tasks.length; j++) {
						// One ResourceTask per map icon, placed at that icon's decoded x and y.
						GameLoader.tasks[j] = (new ResourceTask(ConfigData.cache
								.loadFile(636547753 * icons[j].id, -1992628936),
								icons[j].x * -1201614759, 771051255
										* icons[j].y, factory));
					}
				}
			}
		}

		// Create index when in CREATE_INDEX state
		if (Browser.currentState == TileOverlayType.CREATE_INDEX) {
			// Replaced again when CREATE_MENU completes, this time built over sharedFlags.
			IndexHolder.resourceIndex = (new ResourceIndex(stateData, Group.groupCache,
					ConfigEntry.getViewportDimensions(2075225344)));
		}

		// Wait for index when in WAIT_INDEX state
		if (TileOverlayType.WAIT_INDEX == Browser.currentState) {
			int remaining = IndexHolder.resourceIndex.countCached(-402600446);
			int capacity = IndexHolder.resourceIndex.capacityOf((byte) 92);

			if (remaining < capacity) {
				// Division only happens while remaining is below capacity. For example, 30 of 120
				// gives 25.
				return remaining * 100 / capacity;
			}
		}

		// Wait for tasks when in WAIT_TASKS state
		if (Browser.currentState == TileOverlayType.WAIT_TASKS) {
			if (null != GameLoader.tasks && 0 < GameLoader.tasks.length) {
				// Task 0 must be complete. Task 1 is also required when hasRegion is true, which
				// matches where the dispatch wrap restarts.
				if (GameLoader.tasks[0].skipBits(-1509695184) < 100) {
					return 0;
				}

				if (1 < GameLoader.tasks.length && ConfigData.cache.hasRegion((byte) 50)
						&& GameLoader.tasks[1].skipBits(-730689417) < 100) {
					return 0;
				}
			}

			// Load entries and initialize media assets
			IndexHolder.resourceIndex.loadEntries(client.defaultFont, 1869563769);
			TextSoundWidget.loadMediaAssets(ByteIntSetting.modelCache, 1372280265);

			// Update client state
			ScreenStateManager.updateClientState(3, 520854787);
		}

		// Register cache entries when in REGISTER state
		if (Browser.currentState == TileOverlayType.REGISTER) {
			// Load all cache entries
			Model2.sharedFlags = AnimatedEntity.loadModelEntry(
					ArchiveId.SHARED_FLAGS, false, 1, false, -2047075069);
			ArchiveRef0.archive0 = AnimatedEntity.loadModelEntry(ArchiveId.MENU_ENTRIES, false, 1, false, -2047075069);
			LoginFailure.archive1 = AnimatedEntity.loadModelEntry(ArchiveId.SCENE_ENTRIES, false, 1, false, -2047075069);
			ArchiveRef2.archive2 = AnimatedEntity.loadModelEntry(ArchiveId.SHARED_STORE,
					false, 1, true, -2047075069);
			LocResource.locEntries = AnimatedEntity.loadModelEntry(
					ArchiveId.LOC_ENTRIES, false, 1, true, -2047075069);
			ArchiveIds.effectArchive = AnimatedEntity.loadModelEntry(
					ArchiveId.TILE_ENTRIES, false, 1, false, -2047075069);
			ResourceCache2.extraStore = AnimatedEntity.loadModelEntry(
					ArchiveId.EXTRA_STORE, true, 1, false, -2047075069);
			Archives.current = AnimatedEntity.loadModelEntry(
					ArchiveId.MESSAGE_ENTRIES, true, 1, false, -2047075069);
			ObjectCache.pathNodes = AnimatedEntity.loadModelEntry(ArchiveId.PATH_NODES, false, 1, false, -2047075069);
			ArchiveRef9.archive9 = AnimatedEntity.loadModelEntry(ArchiveId.FALLBACK, false, 1, true, -2047075069);
			PacketFactory.packetEntries = AnimatedEntity.loadModelEntry(ArchiveId.PACKET_ENTRIES, false, 1, false, -2047075069);
			DefinitionLoader4.sharedArchive = AnimatedEntity.loadModelEntry(ArchiveId.SHARED_ARCHIVE, false, 1, false, -2047075069);
			MapIcon.chatEntries = AnimatedEntity.loadModelEntry(ArchiveId.CHAT_ENTRIES, false, 1, true, -2047075069);
			ArchiveRef13.archive13 = AnimatedEntity.loadModelEntry(ArchiveId.PATH_FINDER, false, 1, false, -2047075069);
			FileStream.spareArchiveB = AnimatedEntity.loadModelEntry(ArchiveId.SPARE_B, false, 1, false, -2047075069);
			SceneRenderer2.overlayTexture = AnimatedEntity.loadModelEntry(ArchiveId.OVERLAY_TEXTURE, false, 1, true, -2047075069);
			ArchiveRef16.archive16 = AnimatedEntity.loadModelEntry(ArchiveId.MODEL_CACHE, false, 1, true, -2047075069);
			ArchiveRef17.archive17 = AnimatedEntity.loadModelEntry(ArchiveId.SOUNDS, false, 1, true, -2047075069);
			ArchiveRef18.archive18 = AnimatedEntity.loadModelEntry(ArchiveId.SPRITES, false, 1, true, -2047075069);
			FileStream.spareArchiveA = AnimatedEntity.loadModelEntry(ArchiveId.SPARE_A, false, 1, true, -2047075069);
			ArchiveRef16.archive20 = AnimatedEntity.loadModelEntry(ArchiveId.DEFINITIONS, false, 1, true, -2047075069);
			ArchiveManager.defaultArchive = AnimatedEntity.loadModelEntry(ArchiveId.DEFAULTS, false, 1, true, -2047075069);
			ResourceTable.tableLoader = AnimatedEntity.loadModelEntry(ArchiveId.TABLES, true, 1, false, -2047075069);
			ArchiveRef23.archive23 = AnimatedEntity.loadModelEntry(ArchiveId.OPCODES, false, 1, true, -2047075069);
			DefinitionCache6.dataArchive = AnimatedEntity.loadModelEntry(ArchiveId.DATA, false, 1, true, -2047075069);
			ArchiveRef25.archive25 = AnimatedEntity.loadModelEntry(ArchiveId.TEXTURES, true, 1, true, -2047075069);
			ArchiveRef26.archive26 = AnimatedEntity.loadModelEntry(ArchiveId.MAPS, false, 1, true, -2047075069);
			DefinitionCache6.fallback = AnimatedEntity.loadModelEntry(ArchiveId.FALLBACK_DATA, true, 1, true, -2047075069);
			ArchiveRef25.archive28 = AnimatedEntity.loadModelEntry(ArchiveId.INPUT, false, 1, true, -2047075069);
			ArchiveRef29.archive29 = AnimatedEntity.loadModelEntry(ArchiveId.RENDER_CONTEXT, true, 1, false, -2047075069);
			ArchiveRef30.archive30 = AnimatedEntity.loadModelEntry(ArchiveId.MENUS, true, 1, false, -2047075069);
			FileCache.spriteLoader = AnimatedEntity.loadModelEntry(ArchiveId.SPRITE_LOADER, true, 1, true, -2047075069);
			ScriptOps.fileStore = AnimatedEntity.loadModelEntry(ArchiveId.FILE_STORE, true, 2, false, -2047075069);
		}

		// Create menu when in CREATE_MENU state
		if (Browser.currentState == TileOverlayType.CREATE_MENU) {
			int total = 0;

			// Calculate weighted progress
			for (int j = 0; j < CacheRegistry.cacheGroups.length; j++) {
				if (null != CacheRegistry.cacheGroups[j]) {
					// Integer division runs per slot. A weight-44 slot at 50 adds 22, and a
					// weight-1 slot below 100 adds 0. Null slots add nothing, so a null weighted
					// slot keeps the total below 100.
					total += (CacheRegistry.cacheGroups[j].countItems((byte) -58)
							* stepWeights[j] / 100);
				}
			}

			if (total != 100) {
				// The first total seen becomes the baseline, so the bar starts from 0 instead of
				// from work already done.
				if (progressBase * 475671129 < 0) {
					progressBase = total * -1726841367;
				}

				// The result is rescaled from the baseline to 100. For example, base 20 and total
				// 60 give 100 * 40 / 80 = 50. The base is always taken from a total below 100, so
				// the divisor is never 0.
				return 100 * (total - progressBase * 475671129)
						/ (100 - progressBase * 475671129);
			} else {
				// Reached only when every weighted slot is done. The resource index built in
				// CREATE_INDEX is replaced here.
				DisplayPresets.loadDisplayConfig(Model2.sharedFlags,
						-1447699836);
				IndexHolder.resourceIndex = (new ResourceIndex(Model2.sharedFlags,
						Group.groupCache,
						ConfigEntry.getViewportDimensions(806662870)));
			}
		}

		if (Browser.currentState == TileOverlayType.DEFINITIONS) {
			byte[] data = DefinitionCache6.fallback.getGroupData(
					ScriptType.LONG.opcodeId * 2142379807, -914419048);

			// The group is not available yet, so this state waits and is retried.
			if (null == data) {
				return 0;
			}

			SocketStream.readConfigBlock(data, (byte) 44);
			Loader.initAudio(125312539);
			ScreenStateManager.updateClientState(9, 520854787);
		}

		if (Browser.currentState == TileOverlayType.CREATE_MENU_2) {
			ScriptState.activeMenu = (new NativeLibraryLoader(ArchiveRef30.archive30));
			loaded.setHandler(ScriptState.activeMenu, -734732191);
		}

		// Prepare arrays when in PREPARE_ARRAYS state
		if (Browser.currentState == TileOverlayType.PREPARE_ARRAYS) {
			int progress = ResourceTable.loadProgress(-261277592);

			if (progress < 100) {
				return progress;
			}

			parseSettingsA(DefinitionCache6.fallback
					.getGroupData(ScriptType.INTEGER.opcodeId * 2142379807,
							-1112996593));
			SharedTable.sharedTable = (new TypeDefinition(
					DefinitionCache6.fallback));
			ActorRenderer.rangeIds = (SharedTable.sharedTable.modelIds);
			RegionNode.tileTypes = (SharedTable.sharedTable.modelColors);

			// The base size is overridden only when both offsets are set. A single -1 keeps the
			// existing size.
			if (((SharedTable.sharedTable.offsetX * -318455449) != -1)
					&& (((SharedTable.sharedTable.offsetY * 647010961) != -1))) {
				client.baseWidth = (-205261491 * SharedTable.sharedTable.offsetX);
				client.baseHeight = (-1186917325 * SharedTable.sharedTable.offsetY);
			}

			Definitions.bundle = (new ObjectDefinitionLoader(
					DefinitionCache6.fallback));
			NewsFeed.sharedLoader = (new ObjectDefinition4(
					DefinitionCache6.fallback));
			ResourceCache4.dataFile = (new ScreenStateManager(
					DefinitionCache6.fallback));
		}

		// Initialize scripts when in INIT_SCRIPTS state
		if (Browser.currentState == TileOverlayType.INIT_SCRIPTS) {
			// Wait for the loading sprite, if one is set
			if (-1 != -1062540031 * SharedTable.sharedTable.fogDistance
					&& !ObjectCache.pathNodes.isLoaded(
							-1062540031 * SharedTable.sharedTable.fogDistance, 0,
							-1354100719)) {
				// The loading sprite id is -1 when there is none. Returning 99 keeps the bar
				// nearly full while the sprite arrives.
				return 99;
			}

			// Initialize various caches
			Fonts.fontSet = (new ModelLoader3(ArchiveRef25.archive25,
					ArchiveRef9.archive9, Model2.sharedFlags));
			// ArchiveManager.surface must exist before ObjectLoader below, and
			// Definitions.bundle from PREPARE_ARRAYS before DefinitionLoader.
			IsaacRandom.sharedInstance = (new FileCache2(client.activeScene,
					ClientUtils.renderer, ArchiveRef2.archive2));
			ArchiveManager.surface = (new ObjectCache3(client.activeScene,
					ClientUtils.renderer, ArchiveRef2.archive2));
			SceneObjectSpawn.sharedState = (new DefinitionLoader(client.activeScene,
					ClientUtils.renderer, ArchiveRef2.archive2, Definitions.bundle));
			CacheHolder.fileCache = (new FileCache(client.activeScene, ClientUtils.renderer,
					ArchiveRef2.archive2, Model2.sharedFlags));
			Frame2.frameCache = (new DefinitionCache5(client.activeScene,
					ClientUtils.renderer, ArchiveRef16.archive16));
			ClientCore.gameDefinitions = (new CacheLoader(client.activeScene,
					ClientUtils.renderer, ArchiveRef2.archive2));
			FastPixelWriter.activeCache = (new ResourceCache5(client.activeScene,
					ClientUtils.renderer, ArchiveRef2.archive2));
			PatternEffect.soundBank = (new Group(client.activeScene,
					ClientUtils.renderer, ArchiveRef2.archive2,
					Model2.sharedFlags));
			EntryLoaders.npcEntries = (new ResourceCache2(client.activeScene,
					ClientUtils.renderer, ArchiveRef2.archive2,
					Model2.sharedFlags));
			PathCaches.pathCache = (new ResourceCache3(client.activeScene,
					ClientUtils.renderer, ArchiveRef2.archive2,
					ObjectCache.pathNodes));
			// The map element definitions under the name the map scene and the minimap read them by.
			ScriptOps5.sharedConfig = PathCaches.pathCache;
			DefinitionLoader.sharedHolder = (new ModelLoader6(client.activeScene,
					ClientUtils.renderer, ArchiveRef2.archive2));
			ScriptHandler2.screenState = (new DefinitionCache6(client.activeScene,
					ClientUtils.renderer, ArchiveRef2.archive2, ObjectCache.pathNodes));
			// The world map reads the map element definitions and their icons under its own names.
			MapRenderer.templateLoader = PathCaches.pathCache;
			MapRenderer.iconLoader = ScriptHandler2.screenState;
			ListenerSet locTypes = (new ListenerSet(client.activeScene,
					ClientUtils.renderer, true, SceneRenderer2.overlayTexture,
					ObjectCache.pathNodes));
			// The added instance and the registered one below are two separate objects.
			client.world.add(locTypes, 1302555870);
			RenderBase.sharedLoader.getSceneChecked(-1468081943).add(new ListenerSet(client.activeScene,
					ClientUtils.renderer, true, SceneRenderer2.overlayTexture,
					ObjectCache.pathNodes), -1468081943);
			ObjectDefinitionHolder.archive = (new DualCache(client.activeScene,
					ClientUtils.renderer, ArchiveRef2.archive2,
					Model2.sharedFlags));
			Fonts.fontBuilder = (new FontBuilder(client.activeScene,
					ClientUtils.renderer, ArchiveRef2.archive2,
					Model2.sharedFlags));
			ScriptOps11.sharedBuffer = (new DefinitionCache2(client.activeScene,
					ClientUtils.renderer, true, ArchiveRef17.archive17,
					ObjectCache.pathNodes));
			ClientUtil.renderer = (new ObjectLoader(client.activeScene,
					ClientUtils.renderer, true, ArchiveManager.surface,
					ArchiveRef18.archive18, ObjectCache.pathNodes));
			NoiseGenerator.sharedPool = (new DefinitionCache4(client.activeScene,
					ClientUtils.renderer, ArchiveRef2.archive2, true));
			ConfigLookup.renderer = (new ResourceCache4(client.activeScene,
					ClientUtils.renderer, FileStream.spareArchiveA,
					ArchiveRef0.archive0, LoginFailure.archive1));
			Version.clientCache = (new ModelLoader5(client.activeScene,
					ClientUtils.renderer, ArchiveRef2.archive2));
			Tile.defaultFrame = (new ResourceStore(client.activeScene,
					ClientUtils.renderer, ArchiveRef2.archive2));
			ShapeRenderer.sceneState = (new DefinitionCache(client.activeScene,
					ClientUtils.renderer, ArchiveRef16.archive20,
					ObjectCache.pathNodes));
			SourceHolder.cacheSource = (new DefinitionLoader4(client.activeScene,
					ClientUtils.renderer, ArchiveRef2.archive2, true));
			SwitchState.activeModel = (new ConfigLoader(client.activeScene,
					ClientUtils.renderer, ArchiveRef2.archive2));
			RequirementSet.hintLoader = (new ArchiveCache2(client.activeScene,
					ClientUtils.renderer, ArchiveRef2.archive2));
			MiscUtil2.overlayPanel = (new DefinitionCache3(client.activeScene,
					ClientUtils.renderer, ArchiveManager.defaultArchive));
			FileStream.spareArchiveCache = (new ArchiveCache(client.activeScene,
					ClientUtils.renderer, ArchiveRef2.archive2));
			Base37Codec.handle = (new ResourceCache6(client.activeScene,
					ClientUtils.renderer, ArchiveRef2.archive2));
			GameUtils2.sharedBuffer = (new RecordCache(client.activeScene,
					ClientUtils.renderer, ArchiveRef2.archive2));
			SpriteDrawer.hitpointsCache = (new CacheIndex(client.activeScene,
					ClientUtils.renderer, ArchiveRef2.archive2));
			HelperCaches.helperCache = (new ObjectCache2(client.activeScene,
					ClientUtils.renderer, ArchiveRef2.archive2));

			// Initialize managers and components
			Geometry.init(LocResource.locEntries,
					ObjectCache.pathNodes, Model2.sharedFlags,
					Group.groupCache, (byte) -66);
			InputState.init(ArchiveRef25.archive28, (byte) -72);
			ScriptInterpreter.currentScene = (new FileLoader(ClientUtils.renderer,
					ArchiveRef23.archive23,
					DefinitionCache6.dataArchive));
			LoadProgress.paramLoader = (new DefinitionLoader3(
					ClientUtils.renderer,
					ArchiveRef23.archive23,
					DefinitionCache6.dataArchive,
					new TextureResolver()));
			EntityDefinition2.defaultConfig = (new CollisionMap3());
			ComponentMatcher.updateFlags(-1689938103);
			// This needs ConfigLookup.renderer, built earlier in this state.
			LocationRenderer.setRenderer(ConfigLookup.renderer, 0xff00ff);
			GameState.resetWorld(ArchiveRef26.archive26);
			StartupException.init(ObjectCache.pathNodes,
					Fonts.fontSet, 640908868);
			// The codec is built from the "huffman" entry of packetEntries, so that archive must
			// already be registered.
			TaskRunner.setEventHandler(new HuffmanCodec(
					PacketFactory.packetEntries.lookup("huffman", "", (short) 28479)), (byte) 85);
			TileGroup.sharedInstance = (BlockBuffer.createProvider((byte) -39));
			ScriptOps.sharedInstance = (new SharedResource(true));
		}

		// Wait for caches when in WAIT_CACHES state
		if (Browser.currentState == TileOverlayType.WAIT_CACHES) {
			int loaded = countSpriteGroupsReady(Model2.sharedFlags)
					+ IndexHolder.resourceIndex.countIndexed(true, -188312487);
			int needed = ScriptOps4.getTwelve((byte) 4) + IndexHolder.resourceIndex
					.capacityOf((byte) -62);

			// For example, 9 loaded of 12 needed gives 75.
			if (loaded < needed) {
				return loaded * 100 / needed;
			}
		}

		// Check settings when in CHECK_SETTINGS state
		if (Browser.currentState == TileOverlayType.CHECK_SETTINGS) {
			WorldSetup.init(ResourceTable.tableLoader, ClientCore.gameDefinitions,
					FastPixelWriter.activeCache, client.world
					.get(16711935), ObjectDefinitionHolder.archive,
					Fonts.fontBuilder, EntityDefinition2.defaultConfig);
		}

		// Prepare arrays when in PREPARE_ARRAYS_2 state
		if (Browser.currentState == TileOverlayType.PREPARE_ARRAYS_2) {
			// Initialize various arrays and reset state
			ValueStore.sharedValues = (new int[RequirementSet.hintLoader.version * 1975861067]);
			TypeDefinition.unusedFlags = (new boolean[RequirementSet.hintLoader.version * 1975861067]);
			ResourceCache.entryNames = (new String[(SwitchState.activeModel.count * -660213299)]);

			// Every value starts at -1. Entries whose flags decode to 0 are marked in unusedFlags
			// and adjust sceneTimer once each.
			for (int i = 0; i < 1975861067 * RequirementSet.hintLoader.version; i++) {
				if ((RequirementSet.hintLoader.loadGroup(i, 1227377656)
						.flags * -1962256197) == 0) {
					TypeDefinition.unusedFlags[i] = (true);
					client.sceneTimer -= (421300303);
				}

				ValueStore.sharedValues[i] = (-1);
			}

			CurveEnvelope.loadFromArchive((byte) 122);
			// Each archive is cleared only after all the states above have taken their data from
			// it.
			ResourceCache2.extraStore.clearCaches(false, true, -1684562221);
			Archives.current.clearCaches(true, true,
					-992954344);
			Model2.sharedFlags.clearCaches(true, true,
					-1432257657);
			Group.groupCache.clearCaches(true, true,
					-1272971556);
			PacketFactory.packetEntries.clearCaches(true, true,
					-997889126);
			client.isCameraLocked = (true);
		}

		// Check required resources when in CHECK_REQUIRED state
		if (Browser.currentState == TileOverlayType.CHECK_REQUIRED) {
			// The loading interface must validate before its entries can be read below. Until then
			// this state returns 0.
			if (!ObjectDefinition
					.ensureGroupLoaded(-1188257165 * SharedTable.sharedTable.groupId, null)) {
				return 0;
			}

			int ok = 1;

			// Any type-5 entry whose required resource is not loaded keeps this state at 0. An
			// entry whose spriteId is -1 needs nothing.
			for (int j = 0; j < Tables2.scriptTable[SharedTable.sharedTable.groupId * -1188257165].entries.length; j++) {
				ObjectDefinition entry = (Tables2.scriptTable[-1188257165 * SharedTable.sharedTable.groupId].entries[j]);

				// Entries of type 5 need their resource loaded
				if (5 == (entry.bitFlags * -1477635839)
						&& (entry.spriteId * 1049497945) != -1
						&& !Model2.sharedFlags.isLoaded(1049497945
								* entry.spriteId, 0, -1384199036)) {
					ok = 0;
				}
			}

			if (ok == 0) {
				return 0;
			}
		}

		// Reset game when in RESET_GAME state
		if (TileOverlayType.RESET_GAME == Browser.currentState) {
			SceneSetup.resetGameState(true, -2059118425);
		}

		// Finish initialization when in FINISH state
		if (TileOverlayType.FINISH == Browser.currentState) {
			// The loader is stopped before the join, as in waitForLoader. If the join is
			// interrupted, this returns 0 with loaderTask still set, so the next call stops and
			// joins again.
			loaderTask.stop((byte) 1);

			try {
				ModelLoader3.loaderThread.join();
			} catch (InterruptedException ex) {
				return 0;
			}

			// Once the thread has ended, the loader-only references are released. A null tasks
			// also ends dispatch in updateState.
			loaderTask = null;
			ModelLoader3.loaderThread = null;
			stateData = null;
			NodeHashTable.sharedLoader = null;
			ConfigData.cache = null;
			tasks = null;
			Group.groupCache = null;
			// Safe mode is read before the latch is forced to 1 below, so it reflects the s key or
			// the stored value.
			client.safeMode = ClientState3.sharedState.primaryLatch.latchValueRaw((byte) 8) == 1;
			ClientState3.sharedState.setLatch(ClientState3.sharedState.primaryLatch, 1, 1771490231);

			// Safe mode forces the mode latch to 0. Otherwise the latch is cleared when memorySize
			// is known (nonzero) and below 512.
			if (client.safeMode) {
				ClientState3.sharedState.writeTo(ClientState3.sharedState.indexBank, 0, -135069770);
			} else if (ClientState3.sharedState.indexBank.enabled
					&& -107972767 * ScriptOps.sharedInstance.memorySize < 512
					&& -107972767 * ScriptOps.sharedInstance.memorySize != 0) {
				ClientState3.sharedState.writeTo(ClientState3.sharedState.indexBank, 0, 1179144517);
			}

			// Settings are saved after the latches are final and before the display mode is
			// applied from them.
			DisplayPresets.saveConfigArchive();

			if (client.safeMode) {
				MapRenderer.openPanel(0, false, (byte) -60);
			} else {
				MapRenderer.openPanel(ClientState3.sharedState.indexBank.getValue(2119700756), false, (byte) -91);
			}

			Clock.sendState(ClientState3.sharedState.langBank.getValueAt(533639857), -1, -1, false, 189572136);
			IndexHolder.resourceIndex.loadEntries(client.defaultFont, 2093783687);
			TextSoundWidget.loadMediaAssets(ByteIntSetting.modelCache, 1710585927);
			SceneSetup.loadModels(ByteIntSetting.modelCache, Model2.sharedFlags, -1054401427);
			Clock.setSprites(ClientHolder2.hitMarkers, 1636979113);
		}

		// Return progress from data cache for other states
		return advanceState();
	}

	/**
	 * How many of the twelve sprite groups that DisplayPresets.loadDisplayConfig finds by name
	 * (and SceneSetup decodes) the sprite archive holds; a group not held yet is requested.
	 */
	static int countSpriteGroupsReady(Archive archive) {
		int[] groups = { ArchiveCache.headIconsPkGroup * -910078217,
				ClientHolder2.headIconsPrayerGroup * -1126445131, OggFrameRenderer.counter * 1621749017,
				ScriptInterpreter.guardValue * -1543929857, ClientHolder2.mapFlagGroup * -1586445381,
				CacheLoader.pendingIndex * 1858960441, RandomUtil.instanceCount * -1322510827,
				ModelLoader5.lastIndex * -1064137573, ClientHolder2.floorShadowsGroup * -327228251,
				SystemInfo.clientFlagC * 1073552237, PacketBuffer.sharedSlot * 223080999,
				ClientHolder2.hintMapEdgeGroup * -77462465 };
		int ready = 0;
		for (int group : groups) {
			if (archive.isReady(group, (short) 0)) {
				ready++;
			}
		}
		return ready;
	}

	/**
	 * Parses settings from a byte array.
	 * <p>
	 * Reads opcodes until opcode 0. Opcode 1 stores six values read from the data.
	 * </p>
	 *
	 * @param data the byte array containing the settings data to parse
	 */
	static void parseSettingsA(byte[] data) {
		Buffer reader = (new Buffer(data));

		while (true) {
			int op = reader.readOpcode((short) 4220);

			if (op == 0) {
				return;
			}

			// Any opcode other than 0 or 1 is skipped without reading a payload. Parsing ends only
			// at opcode 0.
			if (1 == op) {
				// Opcode 1: Read six values
				int[] values = SceneObjectFinder.sceneIndexes = new int[6];
				// Each opcode 1 publishes a new array before filling it, so the last opcode 1
				// wins. A read that fails partway leaves zeros in the array.
				values[0] = reader.readValue((byte) 79);
				values[1] = reader.readValue((byte) -74);
				values[2] = reader.readValue((byte) -25);
				values[3] = reader.readValue((byte) -49);
				values[4] = reader.readValue((byte) -65);
				values[5] = reader.readValue((byte) 98);
			}
		}
	}

	/**
	 * Parses settings from a byte array.
	 * <p>
	 * Reads opcodes until opcode 0. Opcode 1 stores six values read from the data.
	 * </p>
	 *
	 * @param data the byte array containing the settings data to parse
	 */
	static void parseSettingsB(byte[] data) {
		Buffer reader = (new Buffer(data));

		while (true) {
			int op = (reader.readOpcode((short) 31779));

			if (op == 0) {
				return;
			}

			if (1 == op) {
				// Opcode 1: Read six values
				int[] values = SceneObjectFinder.sceneIndexes = new int[6];
				values[0] = reader.readValue((byte) -74);
				values[1] = reader.readValue((byte) -17);
				values[2] = reader.readValue((byte) -55);
				values[3] = reader.readValue((byte) -12);
				values[4] = reader.readValue((byte) -88);
				values[5] = reader.readValue((byte) 30);
			}
		}
	}

	/**
	 * Parses settings from a byte array.
	 * <p>
	 * Reads opcodes until opcode 0. Opcode 1 stores six values read from the data.
	 * </p>
	 *
	 * @param data the byte array containing the settings data to parse
	 */
	static void parseSettingsC(byte[] data) {
		Buffer reader = (new Buffer(data));

		while (true) {
			int op = reader.readOpcode((short) 21632);

			if (op == 0) {
				return;
			}

			if (1 == op) {
				// Opcode 1: Read six values
				int[] values = SceneObjectFinder.sceneIndexes = new int[6];
				values[0] = reader.readValue((byte) -33);
				values[1] = reader.readValue((byte) 71);
				values[2] = reader.readValue((byte) 19);
				values[3] = reader.readValue((byte) 8);
				values[4] = reader.readValue((byte) -13);
				values[5] = reader.readValue((byte) 26);
			}
		}
	}

	/**
	 * Parses settings from a byte array.
	 * <p>
	 * Reads opcodes until opcode 0. Opcode 1 sets the selected id if it is still unset (-1).
	 * </p>
	 *
	 * @param data the byte array containing the settings data to parse
	 */
	static void parseSettingsD(byte[] data) {
		Buffer reader = (new Buffer(data));

		while (true) {
			int op = reader.readOpcode((short) 19995);

			if (0 == op) {
				return;
			}

			if (1 == op) {
				int value = reader.readValue((byte) -113);

				// Only the first opcode 1 takes effect while selectedId decodes to -1. Later
				// values are still read and then discarded.
				if (-1 == EffectManager.selectedId * -1497709887) {
					EffectManager.selectedId = (value * 1688259905);
				}
			}
		}
	}

	/**
	 * Parses settings from a byte array.
	 * <p>
	 * Reads opcodes until opcode 0. Opcode 1 sets the selected id if it is still unset (-1).
	 * </p>
	 *
	 * @param data the byte array containing the settings data to parse
	 */
	static void parseSettingsE(byte[] data) {
		Buffer reader = (new Buffer(data));

		while (true) {
			int op = reader.readOpcode((short) 8933);

			if (0 == op) {
				return;
			}

			if (1 == op) {
				int value = reader.readValue((byte) -11);

				if (-1 == EffectManager.selectedId * -1497709887) {
					EffectManager.selectedId = (value * 1688259905);
				}
			}
		}
	}

	/**
	 * Loads and processes data from a file.
	 * <p>
	 * This method attempts to load data from a file with the following steps:
	 * <ol>
	 * <li>Opens the file stream using the client's host</li>
	 * <li>Reads the file contents into a byte array</li>
	 * <li>Processes the byte array using {@link Loader#readPackedValues}</li>
	 * </ol>
	 * Any exception while reading or closing is ignored.
	 * </p>
	 */
	static void loadDataFileA() {
		FileStream stream = null;

		try {
			// Open file stream and read all bytes
			stream = ArchiveFiles.openPreferencesFile("2", client.activeScene.name, false, 923370851);
			// The length is cast to int, so the whole file is read into one array.
			byte[] data = (new byte[((int) stream.lengthOf(-1793522863))]);

			// Read file contents in chunks until all bytes are read
			int read;
			// Reads repeat until the array is full, because one readBytes call may return fewer
			// bytes than asked for.
			for (int i = 0; i < data.length; i += read) {
				read = stream.readBytes(data, i, data.length - i, -1669724672);

				// End of stream before all bytes were read
				if (-1 == read) {
					// End of stream before the array is full ends the read. readPackedValues then
					// never runs, so nothing is applied.
					throw new IOException();
				}
			}

			// Process the read data
			Loader.readPackedValues((new PacketReader(data)), -689611914);
		} catch (Exception exception) {
			// Silently catch any exceptions during file operations
		}

		// Close the stream if it was opened
		try {
			// The close runs in its own try, so it still happens after a read failure.
			if (null != stream) {
				stream.close(-403927763);
			}
		} catch (Exception exception) {
			// Silently catch any exceptions during stream closing
		}
	}

	/**
	 * Loads and processes data from a file.
	 * <p>
	 * This method attempts to load data from a file with the following steps:
	 * <ol>
	 * <li>Opens the file stream using the client's host</li>
	 * <li>Reads the file contents into a byte array</li>
	 * <li>Processes the byte array using {@link Loader#readPackedValues}</li>
	 * </ol>
	 * Any exception while reading or closing is ignored.
	 * </p>
	 */
	static void loadDataFileB() {
		FileStream stream = null;

		try {
			// Open file stream and read all bytes
			stream = ArchiveFiles.openPreferencesFile("2", client.activeScene.name, false, 923370851);
			byte[] data = (new byte[((int) stream.lengthOf(-1742679883))]);

			// Read file contents in chunks until all bytes are read
			int read;
			for (int i = 0; i < data.length; i += read) {
				read = stream.readBytes(data, i, data.length - i, -2129653329);

				// End of stream before all bytes were read
				if (-1 == read) {
					throw new IOException();
				}
			}

			// Process the read data
			Loader.readPackedValues((new PacketReader(data)), -1305189862);
		} catch (Exception exception) {
			// Silently catch any exceptions during file operations
		}

		// Close the stream if it was opened
		try {
			if (null != stream) {
				stream.close(-1363829609);
			}
		} catch (Exception exception) {
			// Silently catch any exceptions during stream closing
		}
	}

	/**
	 * Loads and processes data from a file.
	 * <p>
	 * This method attempts to load data from a file with the following steps:
	 * <ol>
	 * <li>Opens the file stream using the client's host</li>
	 * <li>Reads the file contents into a byte array</li>
	 * <li>Processes the byte array using {@link Loader#readPackedValues}</li>
	 * </ol>
	 * Any exception while reading or closing is ignored.
	 * </p>
	 */
	static void loadDataFileC() {
		FileStream stream = null;

		try {
			// Open file stream and read all bytes
			stream = ArchiveFiles.openPreferencesFile("2", client.activeScene.name, false, 923370851);
			byte[] data = (new byte[((int) stream.lengthOf(-1870149097))]);

			// Read file contents in chunks until all bytes are read
			int read;
			for (int i = 0; i < data.length; i += read) {
				read = stream.readBytes(data, i, data.length - i, -342960307);

				// End of stream before all bytes were read
				if (-1 == read) {
					throw new IOException();
				}
			}

			// Process the read data
			Loader.readPackedValues((new PacketReader(data)), -1575043612);
		} catch (Exception exception) {
			// Silently catch any exceptions during file operations
		}

		// Close the stream if it was opened
		try {
			if (null != stream) {
				stream.close(-1456971671);
			}
		} catch (Exception exception) {
			// Silently catch any exceptions during stream closing
		}
	}

	/**
	 * Ensures that the loader thread exists and optionally wakes it up.
	 *
	 * @param flag a boolean indicating whether to wake up the loader thread
	 */
	public static void notifyLoaderDone(boolean flag) {
		// Create a new loader thread if one does not exist
		if (null == loaderTask) {
			SyncState.startLoaderThread(478134310);
		}

		// Wake up the loader thread if the flag is true
		if (flag) {
			loaderTask.markSkip(-181365241);
		}
	}

	// Stops the loader task if it exists, then joins the loader thread,
	// retrying until the join succeeds.
	public static void joinLoaderThread() {
		// Check if the loader task exists and stop it
		if (loaderTask != null) {
			loaderTask.stop((byte) 1); // Request the loader task to stop
		}

		// Check if the loader thread exists
		if (null != ModelLoader3.loaderThread) {
			// Try to join the loader thread
			while (true) {
				try {
					ModelLoader3.loaderThread.join(); // Wait for the loader thread to finish
					break; // Exit the loop if join was successful
				} catch (InterruptedException ex) {
					// If interrupted, continue trying to join
				}
			}
		}
	}

	// Stops the loader task if it exists, then joins the loader thread,
	// retrying until the join succeeds.
	public static void stopLoader() {
		// Check if the loader task exists and stop it
		if (loaderTask != null) {
			loaderTask.stop((byte) 1); // Stop the loader task
		}

		// Check if the loader thread exists
		if (null != ModelLoader3.loaderThread) {
			// Try to join the loader thread
			while (true) {
				try {
					ModelLoader3.loaderThread.join(); // Wait for the loader thread to finish
					break; // Exit the loop if join was successful
				} catch (InterruptedException ex) {
					// If interrupted, continue trying to join
				}
			}
		}
	}

	// Stops the loader task if it exists, then waits for the loader
	// thread to complete its execution.
	public static void awaitLoader() {
		// Check if the loader task exists and stop it
		if (loaderTask != null) {
			loaderTask.stop((byte) 1); // Stop the loader task
		}

		// If the loader thread exists, attempt to join it
		if (null != ModelLoader3.loaderThread) {
			while (true) {
				try {
					ModelLoader3.loaderThread.join(); // Wait for the loader thread to finish
					break; // Exit the loop if join was successful
				} catch (InterruptedException ex) {
					// If interrupted while waiting, continue trying to join
				}
			}
		}
	}

	/**
	 * Executes array load operation for script state.
	 * Retrieves a value from the parameter loader using ID and index from script state.
	 * 
	 * @param state The script state containing stack and resources
	 * @param i     Unused parameter
	 * @throws RuntimeException if execution fails, wrapped with context
	 */
	static final void executeArrayLoad(ScriptState state, int i) {
		try {
			// Pop two values from stack
			state.intStackPointer -= 1913051370;
			// The operands are the id and then the parameter index, taken from the two slots at
			// the lowered stack size.
			int id = state.intStack[state.intStackPointer * -1511128099];
			int index = state.intStack[state.intStackPointer * -1511128099 + 1];

			// Retrieve value and push it to the stack
			state.intStackPointer -= 1190957963;
			// An index outside pageFlags throws ArrayIndexOutOfBoundsException, which is rethrown
			// wrapped below.
			state.intStack[state.intStackPointer * -1511128099 - 1] = LoadProgress.paramLoader
					.loadDefinition(id, 269482849).pageFlags[index];
		} catch (RuntimeException throwable) {
			// Wrap any runtime exceptions with context information
			throw ExceptionWrapper.wrapException(throwable, "jf.adf(" + ')');
		}
	}

	/**
	 * Executes a byte operation on script state values.
	 * <p>
	 * This method takes two bytes and an entry id from the script state's stack,
	 * looks up the entry and passes them on for encoding.
	 * </p>
	 *
	 * @param state the script state containing the stack values and pointers
	 * @param i unused parameter
	 * @throws RuntimeException if an error occurs during processing
	 */
	static final void executeByteOp(ScriptState state, int i) {
		try {
			// Decrease the stack pointer to point to the first operand
			state.intStackPointer -= (722093407);

			// Extract the first two operands from the state's stack
			byte[] first = { (byte) state.intStack[-1511128099 * state.intStackPointer] };
			// Three operands are taken. The byte casts keep only the low 8 bits, so for example
			// 300 becomes 44.
			byte[] second = { (byte) state.intStack[1 + (-1511128099 * state.intStackPointer)] };

			// Look up the entry given by the third operand and set its slot to the two bytes
			EngineBase.runIfPositive(Codec.getEntry(
					state.intStack[(-1511128099 * state.intStackPointer) + 2], -2061926354),
					first, second, state, (byte) -69);
		} catch (RuntimeException throwable) {
			// Wrap the exception with additional context information
			throw ExceptionWrapper.wrapException(throwable, "jf.ku(" + ')');
		}
	}

	/**
	 * Stores a sync value and resets two shared objects under their locks.
	 * 
	 * @param i value stored in PathGrid.spareIndex
	 * @param unused unused parameter
	 */
	public static void clearSyncState(int i, int unused) {
		try {
			PathGrid.spareIndex = i * 359505441;

			// Each object is reset under its own monitor, and the two locks are never held
			// together.
			synchronized (ModelLocation.sharedCache) {
				ModelLocation.sharedCache.clearTable(1148925631);
			}

			synchronized (ModelLocation.cache) {
				ModelLocation.cache.clearTable(1148925631);
			}
		} catch (RuntimeException throwable) {
			throw ExceptionWrapper.wrapException(throwable, "jf.t(" + ')');
		}
	}
}
