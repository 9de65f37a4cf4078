/*
 * Loads one packed group from PolygonFiller.textureLoader in stages and keeps the decoded parts in
 * static arrays shared by the whole client, and also holds several script-stack handlers and
 * binary decoders. The three tryLoad methods share loadState and loadedId. A new id or a null
 * state restarts at MiscUtil.defaultInstance, that stage decodes the group bytes, the secondary
 * stage polls the decoded models, areas and spot anims, and primary marks the group complete.
 * Callers repeat the call until it returns true. clearState and clearCachedState put the load
 * fields back to their starting values and can copy saved values into client.
 */
package unnamed;

public class ArchiveManager {

	/**
	 * The tryLoad methods only append AnimationSpec nodes here; only the two clear methods empty
	 * the list.
	 */
	public static NodeList requests = new NodeList();
	static int hashSeed = -784111509;
	static int baseX = 0;
	static int baseY = 0;
	/**
	 * When true, either clear method copies worldFlags, sizeSetting, Dispatcher.flag and
	 * ConfigEntry.flags into client fields, then sets this back to false so the copy happens once.
	 */
	static boolean restoreClientState = false;
	/**
	 * Saved value copied into client.cacheVersion on clear; sizeSetting goes to client.lastSoundId
	 * the same way.
	 */
	static short worldFlags;
	static short sizeSetting;
	static int loadDelay = -1202912859;
	/**
	 * Holds the id of the group being loaded, written as id * -268938945 and compared after
	 * multiplying by -1605755201, so any new write must use the same pair of factors.
	 */
	static int loadedId = 268938945;
	/**
	 * Null means no load has started, defaultInstance means the bytes are not yet decoded,
	 * secondary means decoded but still waiting on parts, and primary means the group is ready.
	 */
	static MiscUtil loadState;
	static FrameSet[] frames;
	public static SceneLocation2[] models;
	static ObjectEntry[] spotAnims;
	static WorldState[] layers;
	public static ScriptTask[] areas;
	/** Starts the loaded cutscene when the game mode turns to it (ClientHelper). */
	public static final CutsceneController controller = new CutsceneController();
	public static final IntTransform nullSource = new ObjectValueResolver();
	public static ObjectCache3 surface;
	public static int revision;
	public static EntryStore lruCache = new EntryStore(0x20);
	static int[] values;

	/**
	 * Construction never completes: the Error thrown is not a RuntimeException, so it passes the
	 * catch unwrapped.
	 */
	ArchiveManager() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "df.<init>()");
		}
	}
	
	/**
	 * Advances the staged load of group i by as many stages as it can in one call and returns true
	 * only once loadState reaches primary. False means try again later: either the bytes are not
	 * available yet or some part is not ready.
	 */
	public static boolean tryLoadArchive(int i) {
		// Switching to another id, or starting after a clear, resets Cache2 and restarts at the
		// decode stage, so the arrays of a previous group are replaced rather than mixed.
		if (!(i == -1605755201 * loadedId) || loadState == null) {
			Cache2.resetState(440546854);
			loadState = MiscUtil.defaultInstance;
			loadedId = -268938945 * i;
		}
		
		if (loadState == MiscUtil.defaultInstance) {
			byte[] bytes = PolygonFiller.textureLoader.getGroupData(i, 1198448240);
			// A null result leaves loadState at defaultInstance, so the next call asks for the
			// bytes again.
			if (bytes == null) {
				return false;
			}
			
			Buffer reader = new Buffer(bytes);
			// The group layout must match this read order: config, a ushort request count, then
			// int counts for frames, models, spot anims, layers and areas, each followed by its
			// records. For example, a request count of 3 appends three AnimationSpec nodes before
			// the frame count is read.
			RecordReader2.readConfig(reader, 2007815914);
			int numberOfRequests = reader.readUShort((short) 5217);
			for (int index = 0; index < numberOfRequests; index++) {
				requests.linkLast(new AnimationSpec(reader), 2022862713);
			}
			
			int framesCount = reader.readInt(-217064675);
			frames = new FrameSet[framesCount];
			for (int index = 0; index < framesCount; index++) {
				frames[index] = new FrameSet(reader);
			}
			
			int modelCount = reader.readInt(1062827880);
			models = new SceneLocation2[modelCount];
			for (int index = 0; index < modelCount; index++) {
				models[index] = new SceneLocation2(reader, index);
			}
			
			int spotAnimCount = reader.readInt(1062326289);
			spotAnims = new ObjectEntry[spotAnimCount];
			for (int index = 0; index < spotAnimCount; index++) {
				spotAnims[index] = new ObjectEntry(reader);
			}
			
			int layerCount = reader.readInt(1745855186);
			layers = new WorldState[layerCount];
			for (int index = 0; index < layerCount; index++) {
				layers[index] = new WorldState(reader);
			}
			
			int areaCount = reader.readInt(1795150325);
			areas = new ScriptTask[areaCount];
			for (int index = 0; index < areaCount; index++) {
				areas[index] = ScriptTask.readWidget(reader);
			}
			loadState = MiscUtil.secondary;
		}
		
		// Every element is checked on each poll, with no early exit, so each isReady, isOpaque and
		// checkOptionsFor call runs even after one part has already failed.
		if (loadState == MiscUtil.secondary) {
			boolean ready = true;
			SceneLocation2[] modelArray = models;
			for (int index = 0; index < modelArray.length; index++) {
				if (!modelArray[index].isReady(-2028618508)) {
					ready = false;
				}
			}
			ScriptTask[] areaArray = areas;
			for (int index = 0; index < areaArray.length; index++) {
				if (!areaArray[index].isOpaque((byte) -69)) {
					ready = false;
				}
			}
			
			ObjectEntry[] spotAnimArray = spotAnims;
			for (int index = 0; index < spotAnimArray.length; index++) {
				if (!spotAnimArray[index].checkOptionsFor(2041927425)) {
					ready = false;
				}
			}
			
			if (!ready) {
				return false;
			}
			
			loadState = MiscUtil.primary;
		}
		
		return true;
	}

	/**
	 * Follows the same stages, read order and state changes as tryLoadArchive and shares its
	 * fields, so mixing calls to the two for one id continues the same load.
	 */
	public static boolean tryLoadMap(int i) {
		if (!(i == -1605755201 * loadedId) || loadState == null) {
			Cache2.resetState(-2006681413);
			loadState = MiscUtil.defaultInstance;
			loadedId = -268938945 * i;
		}
		
		if (loadState == MiscUtil.defaultInstance) {
			byte[] bytes = PolygonFiller.textureLoader.getGroupData(i, -293701054);
			if (bytes == null) {
				return false;
			}
			
			Buffer reader = new Buffer(bytes);
			RecordReader2.readConfig(reader, 2007815914);
			int numberOfRequests = reader.readUShort((short) 17052);
			for (int index = 0; index < numberOfRequests; index++) {
				requests.linkLast(new AnimationSpec(reader), 2132404330);
			}
			
			int framesCount = reader.readInt(86269043);
			frames = new FrameSet[framesCount];
			for (int index = 0; index < framesCount; index++) {
				frames[index] = new FrameSet(reader);
			}
			
			int modelCount = reader.readInt(1144972132);
			models = new SceneLocation2[modelCount];
			for (int index = 0; index < modelCount; index++) {
				models[index] = new SceneLocation2(reader, index);
			}
			
			int spotAnimCount = reader.readInt(1872389085);
			spotAnims = new ObjectEntry[spotAnimCount];
			for (int index = 0; index < spotAnimCount; index++) {
				spotAnims[index] = new ObjectEntry(reader);
			}
			
			int layerCount = reader.readInt(-10600247);
			layers = new WorldState[layerCount];
			for (int index = 0; index < layerCount; index++) {
				layers[index] = new WorldState(reader);
			}
			
			int areaCount = reader.readInt(-1270238951);
			areas = new ScriptTask[areaCount];
			for (int index = 0; index < areaCount; index++) {
				areas[index] = ScriptTask.readWidget(reader);
			}
			loadState = MiscUtil.secondary;
		}
		
		if (loadState == MiscUtil.secondary) {
			boolean ready = true;
			
			SceneLocation2[] modelArray = models;
			for (int index = 0; index < modelArray.length; index++) {
				if (!modelArray[index].isReady(188338000)) {
					ready = false;
				}
			}
			
			ScriptTask[] areaArray = areas;
			for (int index = 0; index < areaArray.length; index++) {
				if (!areaArray[index].isOpaque((byte) 3)) {
					ready = false;
				}
			}
			
			ObjectEntry[] spotAnimArray = spotAnims;
			for (int index = 0; index < spotAnimArray.length; index++) {
				if (!spotAnimArray[index].checkOptionsFor(2041927425)) {
					ready = false;
				}
			}
			
			if (!ready) {
				return false;
			}
			
			loadState = MiscUtil.primary;
		}
		
		return true;
	}
	/**
	 * Same stages and shared state as tryLoadArchive; only the extra int arguments passed to the
	 * calls differ.
	 */
	public static boolean tryLoadModels(int i) {
		if (!(i == -1605755201 * loadedId) || loadState == null) {
			Cache2.resetState(1613895833);
			loadState = MiscUtil.defaultInstance;
			loadedId = -268938945 * i;
		}
		
		if (loadState == MiscUtil.defaultInstance) {
			byte[] bytes = PolygonFiller.textureLoader.getGroupData(i, -22833029);
			if (bytes == null) {
				return false;
			}
			
			Buffer reader = new Buffer(bytes);
			RecordReader2.readConfig(reader, 2007815914);
			int numberOfRequests = reader.readUShort((short) 24068);
			for (int index = 0; index < numberOfRequests; index++) {
				requests.linkLast(new AnimationSpec(reader), 2125167561);
			}
			
			int framesCount = reader.readInt(-664295445);
			frames = new FrameSet[framesCount];
			for (int index = 0; index < framesCount; index++) {
				frames[index] = new FrameSet(reader);
			}
			
			int modelCount = reader.readInt(-396841603);
			models = new SceneLocation2[modelCount];
			for (int index = 0; index < modelCount; index++) {
				models[index] = new SceneLocation2(reader, index);
			}
			
			int spotAnimCount = reader.readInt(-3385463);
			spotAnims = new ObjectEntry[spotAnimCount];
			for (int index = 0; index < spotAnimCount; index++) {
				spotAnims[index] = new ObjectEntry(reader);
			}
			
			int layerCount = reader.readInt(-1086494611);
			layers = new WorldState[layerCount];
			for (int index = 0; index < layerCount; index++) {
				layers[index] = new WorldState(reader);
			}
			
			int areaCount = reader.readInt(-1068959381);
			areas = new ScriptTask[areaCount];
			for (int index = 0; index < areaCount; index++) {
				areas[index] = ScriptTask.readWidget(reader);
			}
			loadState = MiscUtil.secondary;
		}
		
		if (loadState == MiscUtil.secondary) {
			boolean ready = true;
			
			SceneLocation2[] modelArray = models;
			for (int index = 0; index < modelArray.length; index++) {
				if (!modelArray[index].isReady(2097867142)) {
					ready = false;
				}
			}
			
			ScriptTask[] areaArray = areas;
			for (int index = 0; index < areaArray.length; index++) {
				if (!areaArray[index].isOpaque((byte) -95)) {
					ready = false;
				}
			}
			
			ObjectEntry[] spotAnimArray = spotAnims;
			for (int index = 0; index < spotAnimArray.length; index++) {
				if (!spotAnimArray[index].checkOptionsFor(2041927425)) {
					ready = false;
				}
			}
			
			if (!ready) {
				return false;
			}
			
			loadState = MiscUtil.primary;
		}
		
		return true;
	}
	/**
	 * Reads ushort opcodes until 255. Opcode 0 reads two smarts into baseX and baseY, each stored
	 * multiplied by its own factor. Any other opcode consumes only its two bytes and the loop goes
	 * on, so the stream must end with 255.
	 */
	static void readCoordinates(Buffer reader) {
		while (true) {
			switch (reader.readUShort((short) 699)) {
			case 0:
				baseX = reader.readSmart((byte) -32) * -1216204511;
				baseY = reader.readSmart((byte) -16) * -822200301;
				break;
			case 255:
				return;
			}
		}
	}

	/**
	 * Same opcode loop as readCoordinates, writing the same baseX and baseY fields.
	 */
	static void readSpawn(Buffer reader) {
		while (true) {
			switch (reader.readUShort((short) 14914)) {
			case 0:
				baseX = reader.readSmart((byte) -62) * -1216204511;
				baseY = reader.readSmart((byte) -36) * -822200301;
				break;
			case 255:
				return;
			}
		}
	}
	
	/**
	 * Drops the decoded arrays and sets loadState to null, so the next tryLoad call starts over
	 * with a fresh Cache2 reset.
	 */
	public static void clearState() {
		lruCache.clear(-1514673139);
		requests.clearNodes((byte) 18);
		frames = null;
		models = null;
		spotAnims = null;
		layers = null;
		areas = null;
		hashSeed = -784111509;
		baseX = 0;
		baseY = 0;
		loadState = null;
		loadedId = 268938945;
		loadDelay = -1202912859;
		if (restoreClientState) {
			client.cacheVersion = worldFlags;
			client.lastSoundId = sizeSetting;
			client.minScaleY = Dispatcher.flag;
			client.maxScaleY = ConfigEntry.flags;
			restoreClientState = false;
		}
	}
	/**
	 * Performs the same resets as clearState, including the one-time restore into client.
	 */
	public static void clearCachedState() {
		lruCache.clear(-29199982);
		requests.clearNodes((byte) -88);
		frames = null;
		models = null;
		spotAnims = null;
		layers = null;
		areas = null;
		hashSeed = -784111509;
		baseX = 0;
		baseY = 0;
		loadState = null;
		loadedId = 268938945;
		loadDelay = -1202912859;
		if (restoreClientState) {
			client.cacheVersion = worldFlags;
			client.lastSoundId = sizeSetting;
			client.minScaleY = Dispatcher.flag;
			client.maxScaleY = ConfigEntry.flags;
			restoreClientState = false;
		}
	}
    /**
     * Pops mode, r and g from the int stack. Only modes 0 to 4 change def: for example, mode 2
     * calls setRecolorC(2, r, g) and marks def as seen. Negative modes and modes of 5 or more pop
     * the values and do nothing else.
     */
    static final void executeOpcode(ObjectDefinition def, TileGroup group, ScriptState state, byte b) {
		try {
			state.intStackPointer -= 722093407;
			// The stack pointer is kept in an encoded form, so every index multiplies it by
			// -1511128099; new stack code must do the same.
			int mode = state.intStack[-1511128099 * state.intStackPointer];
			short r = (short) state.intStack[(state.intStackPointer * -1511128099) + 1];
			short g = (short) state.intStack[(state.intStackPointer * -1511128099) + 2];
			if (mode >= 0) {
				if (b == 0) {
					throw new IllegalStateException();
				}
				if (mode < 5) {
					def.setRecolorC(mode, r, g, 1398699705);
					ClientState.markEntitySeen(def, 16342619);
					// The change is queued only when def has no slot index and the group is not
					// blocked.
					if (def.idKey * -1252490165 == -1) {
						if (b == 0) {
							/* this should never happen */
							while (true) {
							}
						}
						if (!group.readOnly) {
							// The queued task carries def.idHash in its stored form, multiplied by
							// 1933656117, together with the mode.
							TaskEntry.queueKind19A(1933656117 * def.idHash, mode);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "df.gk()");
		}
	}
	/**
	 * Pops a definition id and a one-based stat, turns the stat into a zero-based index (1 becomes
	 * 0), and pushes the definition's lookup result back onto the int stack.
	 */
	static final void executeLookupOp(ScriptState state, int b) {
		try {
			state.intStackPointer -= 1913051370;
			int modelId = state.intStack[state.intStackPointer * -1511128099];
			int stat = state.intStack[(state.intStackPointer * -1511128099) + 1] - 1;
			ObjectDefinition5 model = ClientUtil.renderer.getDefinition(modelId, (short) 255);
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = model.lookup(stat, (byte) 97);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "df.abg()");
		}
	}
	/**
	 * Uses the top int as a widget id and takes its parent table from the high 16 bits, so id
	 * 0x00050003 selects scriptTable[5], then hands both to InterfaceOps.runOp with the fixed
	 * arguments true and 1.
	 */
	static final void executeWidgetOp(ScriptState state, int b) {
		try {
			int widgetId = state.intStack[(state.intStackPointer += 1190957963) * -1511128099];
			ObjectDefinition def = Codec.getEntry(widgetId, -1708452158);
			TileGroup parent = Tables2.scriptTable[widgetId >> 16];
			InterfaceOps.runOp(def, parent, true, 1, state, (byte) -23);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "df.hr()");
		}
	}
	/**
	 * Reads a leading byte that is discarded, then the layer type and size hint, then a count of
	 * field-coded entries, each applied to the component before onPrepare is called (as BaseLayer.readNode).
	 */
	static BaseLayer readComponent(Buffer reader, int i) {
		try {
			reader.readUShort((short) 25867);
			BaseLayer component = ViewportHelper.createScriptHandler(reader.readUShort((short) 16657), 703183724);
			component.sizeHint = reader.readUShort((short) 10200) * 525475459;
			int index = reader.readUShort((short) 22843);
			// The loop bound is an entry count. Each field code is read before its payload, and
			// readNodeEntry must consume exactly that payload or the next code is read from the
			// wrong place.
			for (int entry = 0; entry < index; entry++) {
				if (i != 1044452967) {
					throw new IllegalStateException();
				}
				int fieldCode = reader.readUShort((short) 453);
				component.readNodeEntry(fieldCode, reader, 327837953);
			}
			// Runs only after all entries are applied, so onPrepare sees the complete set of
			// fields.
			component.onPrepare(1630212402);
			return component;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "df.n()");
		}
	}
	/**
	 * Writes the encoded origin and fixed slot bounds into the single shared
	 * RegionFactory.baseSpec and returns that same object, so a later call changes a result a
	 * caller may still hold.
	 */
	public static RecordBase getConfig(int originX, int originY, int level) {
		try {
			RegionFactory.baseSpec.slotIndex = -444248269 * originX;
			RegionFactory.baseSpec.slotCount = 1213710789 * originY;
			RegionFactory.baseSpec.slotStart = 1813550695;
			RegionFactory.baseSpec.slotEnd = -624043093;
			return RegionFactory.baseSpec;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "df.h()");
		}
	}	 
	/**
	 * Pops an id and pushes the found entry's hash in its stored form, or -1 when lookupEntry
	 * finds nothing.
	 */
	static final void executeFindOp(ScriptState state, int b) {
		try {
			ScriptEntry2 result = UpdateThread.lookupEntry(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], (byte) -39);
			
			int slot = -1;
			if (null != result) {
				if (b >= -180892381) {
					while (true) {
					}
				}
				slot = -1770139521 * result.hash;
			}
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = slot;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "df.acb()");
		}
	}
	/**
	 * A ushort of flags selects up to four sections, always read in the order bit 0x1, 0x2, 0x4,
	 * 0x8. Each section's fields are read only when its bit is set, so the layout of the bytes
	 * depends on both the flags and the header defaults.
	 */
	public static AnimationFrame readModelData(ObjectDefinition5 header, Buffer reader, int i) {
		try {
			AnimationFrame data = new AnimationFrame(header);
			
			int flags = reader.readUShort((short) 29744);
			int hasA = (flags & 0x1);
			int hasB = (flags & 0x2);
			int hasC = (flags & 0x4);
			int hasD = (flags & 0x8);
			
			boolean validA = false;
			boolean validB = false;
			boolean validC = false;
			boolean validD = false;
			
			if (hasA != 0) {
				if (i != -111667235) {
					throw new IllegalStateException();
				}
				validA = true;
			}
			if (hasB != 0) {
				if (i != -111667235) {
					throw new IllegalStateException();
				}
				validB = true;
			}
			if (hasC != 0) {
				if (i != -111667235) {
					throw new IllegalStateException();
				}			
				validC = true;
			}
			
			if (hasD != 0) {
				if (i != -111667235) {
					while (true) {}
				}
				validD = true;
			}
			
			if (validA) {
				if (i != -111667235) {
					throw new IllegalStateException();
				}
				
				data.groupIndices[0] = reader.readUnsignedByte((byte) -29);
				data.groupValues[0] = reader.readUnsignedByte((byte) -111);
				
				// The second index and value pair is read unless both header defaults for it are
				// -1; the third pair follows the same rule with its own defaults.
				if (-1 == -909861325 * header.defaultIndexB) {
					if (i != -111667235) {
						while (true) {}
					}
					if (-1 != -1287264837 * header.defaultValueB) {
						if (i != -111667235) {
							throw new IllegalStateException();
						}
						data.groupIndices[1] = reader.readUnsignedByte((byte) 65);
						data.groupValues[1] = reader.readUnsignedByte((byte) -11);
					}
				} else {
					data.groupIndices[1] = reader.readUnsignedByte((byte) 65);
					data.groupValues[1] = reader.readUnsignedByte((byte) -11);
				}
				
				if (-833260055 * header.defaultIndexC == -1) {
					if (1596405759 * header.defaultValueC != -1) {
						if (i != -111667235) {
							throw new IllegalStateException();
						}
						data.groupIndices[2] = reader.readUnsignedByte((byte) -64);
						data.groupValues[2] = reader.readUnsignedByte((byte) -75);
					} 
				} else {
					data.groupIndices[2] = reader.readUnsignedByte((byte) -64);
					data.groupValues[2] = reader.readUnsignedByte((byte) -75);
				}
			}
			
			if (validB) {
				if (i != -111667235) {
					throw new IllegalStateException();
				}
				data.scaleIndices[0] = reader.readUnsignedByte((byte) 18);
				data.scaleValues[0] = reader.readUnsignedByte((byte) 91);
				// Same rule for the second scale pair: it is skipped only when both scale defaults
				// in the header are -1.
				if (-1 == 1400536221 * header.defaultScaleIndexB) {
					if (i != -111667235) {
						while (true) {}
					}
					if (-513763909 * header.defaultScaleValueB != -1) {
						if (i != -111667235) {
							throw new IllegalStateException();
						}
						data.scaleIndices[1] = reader.readUnsignedByte((byte) -16);
						data.scaleValues[1] = reader.readUnsignedByte((byte) -27);
					}				
				} else {
					data.scaleIndices[1] = reader.readUnsignedByte((byte) -16);
					data.scaleValues[1] = reader.readUnsignedByte((byte) -27);
				}
			}
			
			if (validC) {
				// Four 4-bit slot indices, low nibble first, where 15 means skip. For example,
				// pack 0x3F10 gives slots 0, 1, 15 and 3, so three smarts are read into
				// rotationTableA[0], [1] and [3].
				int pack = reader.readSmart((byte) -79);
				int[] slots = new int[4];
				slots[0] = pack & 0xf;
				slots[1] = (pack >> 4) & 0xf;
				slots[2] = (pack >> 8) & 0xf;
				slots[3] = (pack >> 12) & 0xf;
				
				for (int slot = 0; slot < 4; slot++) {
					if (i != -111667235) {
						throw new IllegalStateException();
					}
					if (0xf != slots[slot]) {
						if (i != -111667235) {
							throw new IllegalStateException();
						}
						data.rotationTableA[slots[slot]] = (short) reader.readSmart((byte) 16);
					}
				}			
			}
			
			if (validD) {
				if (i != -111667235) {
					while (true) {}
				}
				// Two 4-bit slot indices, low nibble first; 15 means skip. Each slot index selects
				// the position in rotationTableB to write.
				int pack = reader.readUShort((short) 8700);
				// For example, pack 0xF2 gives slots 2 and 15, so one smart is read into
				// rotationTableB[2].
				int[] slots = new int[2];
				slots[0] = pack & 0xf;
				slots[1] = (pack >> 4) & 0xf;
				
				for (int slot = 0; slot < 2; slot++) {
					if (i != -111667235) {
						throw new IllegalStateException();
					}
					if (slots[slot] != 0xf) {
						if (i != -111667235) {
							throw new IllegalStateException();
						}
						data.rotationTableB[slots[slot]] = (short) reader.readSmart((byte) -4);
					}
				}
			}	
			
			return data;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "df.h()");
		}
	}
	/**
	 * Pops an array only when s ends with 'Y'; otherwise, or for an empty s, nothing is popped and
	 * null is returned. The size is popped first, then the elements fill from the last index down,
	 * so the value pushed earliest ends up at index 0. A size of zero or less pops only the size
	 * and returns null.
	 */
	static final int[] popIntArray(String s, ScriptState state, int i) {
		try {
			int[] result = null;
			if (s.length() > 0 && s.charAt(s.length() - 1) == 'Y') {
				if (i <= -2018313856) {
					throw new IllegalStateException();
				}
				int size = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
				if (size > 0) {
					if (i <= -2018313856) {
						throw new IllegalStateException();
					}
					result = new int[size];
					while (size-- > 0) {
						if (i <= -2018313856) {
							throw new IllegalStateException();
						}
						result[size] = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
					}
				}
			}
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "df.kt()");
		}
	}

	/**
	 * The archive GameLoader opens for ArchiveId.DEFAULTS.
	 */
	public static Archive defaultArchive;

	/**
	 * The name last entered, and its length stored as length * -1645756155.
	 */
	static String currentName;

	static int currentNameLength;
}
