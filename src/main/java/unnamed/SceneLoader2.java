/*
 * Reads a scene description from a Buffer into static tables: ScriptOps3 entries in
 * ClientException.packetTypes, index bounds, and a regions array of DefinitionRef records. A
 * second pass, readObjectStates, fills sortIndex on those records and must run after the scene
 * read because it relies on objectCount and regions. decodeScene checks a leading version short
 * before handing the rest to other loaders. The file also holds static script handlers and a
 * brightness sampler. Counts and bounds are kept in static fields multiplied by fixed constants.
 */
package unnamed;

public class SceneLoader2 {
	public static int objectCount;
	static final int LOAD_READY = 1;
	public static int minIndex;
	/**
	 * Set only at the end of a complete scene read, so an exception part-way through leaves it
	 * unchanged.
	 */
	static boolean loaded = false;
	static DefinitionRef[] regions;
	public static int maxIndex;
	static final int NONE = -1;
	static final int VERSION_TAG = 2;
	static SectorFile activeNode;

	static void readScene(Buffer reader) {
		// The layout starts with an int count, followed by count pairs of an int index and a
		// string label.
		int count = reader.readInt(-55270353);
		ClientException.packetTypes = new ScriptOps3[count];
		for (int i = 0; i < count; ++i) {
			ClientException.packetTypes[i] = new ScriptOps3();
			ClientException.packetTypes[i].index = reader.readInt(24625049) * 802748815;
			ClientException.packetTypes[i].label = reader.readString((byte) 0);
		}
		minIndex = reader.readInt(-1152254284) * -991846195;
		maxIndex = reader.readInt(1331391990) * -1619109945;
		objectCount = reader.readInt(1824921697) * -1591420693;
		// Sized from maxIndex and minIndex through their multipliers, plus one. Each record index
		// read below must fall inside this range, or the store throws
		// ArrayIndexOutOfBoundsException.
		regions = new DefinitionRef[maxIndex * 1409432055 - minIndex * -548975611 + 1];
		for (int i = 0; i < objectCount * -898953277; ++i) {
			// Each record holds an int index, a short slot, a smart flags value, a byte kind and a
			// string label; groupId is computed from index and minIndex, not read from the stream.
			int index = reader.readInt(-172694186);
			DefinitionRef def = regions[index] = new DefinitionRef();
			def.slot = reader.readShort((short) 24528) * -1557824739;
			def.flags = reader.readSmart(2001628978) * 269482849;
			def.groupId = (index + -548975611 * minIndex) * -1460585373;
			def.kind = reader.readByte((byte) 0);
			def.label = reader.readString((byte) 0);
		}
		// A trailing smart value sets ClientSettings.sequence after all records have been read.
		ClientSettings.sequence = reader.readSmart(2130119103) * -399119479;
		loaded = true;
	}

	static void readObjectStates(Buffer reader) {
		// Expects objectCount records of an int index and an unsigned short; records whose index
		// has no region are still read and then skipped, which keeps the stream aligned.
		for (int i = 0; i < objectCount * -898953277; ++i) {
			int index = reader.readInt(-1433428561);
			int value = reader.readUnsignedShort((byte) -21);
			// 0xFFFF marks an unset value
			if (65535 == value) {
				value = -1;
			}
			if (null != regions[index]) {
				regions[index].sortIndex = value * -1361545841;
			}
		}
	}

	public static boolean decodeScene(byte[] data) {
		Buffer reader = new Buffer(data);
		// A first short other than 2 (the value of VERSION_TAG) rejects the data with nothing else
		// read.
		if (2 != reader.readShort((short) 16283)) {
			return false;
		}
		// The second short is always consumed; only the value 1 (the value of LOAD_READY) loads
		// the index tables before the config entries.
		if ((1 == reader.readShort((short) 2753))) {
			ClientUtils2.loadIndexTables(reader, -1711235151);
		}
		ScriptOps10.readConfigEntries(reader, -1452730356);
		return true;
	}

	/**
	 * Uses the same layout and has the same effects as readScene.
	 */
	static void readSceneLegacy(Buffer reader) {
		int count = reader.readInt(-1312860127);
		ClientException.packetTypes = new ScriptOps3[count];
		for (int i = 0; i < count; ++i) {
			ClientException.packetTypes[i] = new ScriptOps3();
			ClientException.packetTypes[i].index = reader.readInt(-99928444) * 802748815;
			ClientException.packetTypes[i].label = reader.readString((byte) 0);
		}
		minIndex = reader.readInt(-1668123053) * -991846195;
		maxIndex = reader.readInt(824807136) * -1619109945;
		objectCount = reader.readInt(-624078012) * -1591420693;
		regions = new DefinitionRef[maxIndex * 1409432055 - minIndex * -548975611 + 1];
		for (int i = 0; i < objectCount * -898953277; ++i) {
			int index = reader.readInt(-293324536);
			DefinitionRef def = regions[index] = new DefinitionRef();
			def.slot = reader.readShort((short) 15422) * -1557824739;
			def.flags = reader.readSmart(2013102810) * 269482849;
			def.groupId = (index + -548975611 * minIndex) * -1460585373;
			def.kind = reader.readByte((byte) 0);
			def.label = reader.readString((byte) 0);
		}
		ClientSettings.sequence = reader.readSmart(2026882726) * -399119479;
		loaded = true;
	}

	/**
	 * Uses the same layout and has the same effects as readObjectStates.
	 */
	static void readObjectStatesLegacy(Buffer reader) {
		for (int i = 0; i < objectCount * -898953277; ++i) {
			int index = reader.readInt(48277434);
			int value = reader.readUnsignedShort((byte) 46);
			// 0xFFFF marks an unset value
			if (65535 == value) {
				value = -1;
			}
			if (null != regions[index]) {
				regions[index].sortIndex = value * -1361545841;
			}
		}
	}

	SceneLoader2() throws Throwable {
		try {
			// Always throws Error, which the RuntimeException catch does not wrap, so no instance
			// is ever created.
			throw new Error();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pm.<init>(").append(')').toString());
		}
	}

	static final void opDispatch(ScriptState state, int guard) {
		try {
			int packedId = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			Scheduler.setStringField(Codec.getEntry(packedId, -1548633521), Tables2.scriptTable[packedId >> 16], state,
					-2002745194);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pm.na(").append(')').toString());
		}
	}

	static final void opDrawSprite(ScriptState state, int guard) {
		try {
			// Lowers the pointer, then reads two ints from the new base: first the target, then
			// the packed value.
			state.intStackPointer -= 1913051370;
			int target = state.intStack[-1511128099 * state.intStackPointer];
			int packed = state.intStack[(-1511128099 * state.intStackPointer + 1)];
			// two 14-bit values packed into one int
			int upper = packed >> 14 & 16383;
			int lower = packed & 16383;
			SceneObjectTask.setViewport(target, upper, lower, false, 16711935);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pm.aec(").append(')').toString());
		}
	}

	static final void opPushConstant(ScriptState state, byte guard) {
		try {
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ElementSpec.flagBits;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pm.wt(").append(')').toString());
		}
	}

	static final int sampleBrightness(int x, int y, int guard) {
		try {
			// Takes three blendAmount samples at offset coordinates. Each is centred by
			// subtracting 128 and then shifted right by 0, 1 or 2; the sum is scaled by 0.3,
			// truncated toward zero and offset by 35. With all samples at 128 the result is 35; a
			// first sample of 228 with the others at 128 gives 65, which is clamped to 60.
			int brightness = 35 + (int) (0.3D * (TileOverlayType.blendAmount(45365 + x, y + 91923, 4, (byte) -35) - 128
					+ (TileOverlayType.blendAmount(10294 + x, y + 37821, 2, (byte) -19) - 128 >> 1)
					+ (TileOverlayType.blendAmount(x, y, 1, (byte) -13) - 128 >> 2)));
			// Clamps the result to the range 10 to 60; guard must be 630471424 whenever clamping
			// happens, otherwise IllegalStateException is thrown.
			if (10 > brightness) {
				if (630471424 != guard) {
					throw new IllegalStateException();
				}

				brightness = 10;
			} else if (brightness > 60) {
				if (630471424 != guard) {
					throw new IllegalStateException();
				}

				brightness = 60;
			}

			return brightness;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pm.m(").append(')').toString());
		}
	}

	public static void sendWidgetCommand(int id, byte guard) {
		try {
			// Looks up the cached entry for 16 and id, then calls dispatchSelf on it.
			PhaseState.lookupCached(16, id).dispatchSelf(1827632627);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pm.ah(").append(')').toString());
		}
	}
}
