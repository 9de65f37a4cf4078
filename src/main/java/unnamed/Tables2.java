package unnamed;

public final class Tables2 {
	public static TileGroup[] scriptTable;

	Tables2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, new StringBuilder().append("qm.<init>(").append(')').toString());
		}
	}

	/**
	 * Chooses display and keyboard setup from the mode held in ClientState3.sharedState, then
	 * always copies a value derived from WorldState.matchedFrames into client.lastMapRegion. Every
	 * mode other than 0 and 1 takes the final branch.
	 */
	public static final void handleLogout(byte flag) {
		try {
			// Mode is read once, so each later test in the chain compares the same value even if
			// shared state changes during the call.
			int mode = ClientState3.sharedState.stateHolder.getMode(307256813);
			if (mode == 0) {
				if (flag == 1) {
					while (true) {}
				}
				// In mode 0 the scene is loaded with a null level array, and display mode 0 is
				// applied after that load.
				client.world.loadScene((byte[][][]) null, (byte) -35);
				Display.applyMode(0, -371440473);
			} else if (1 == mode) {
				// In mode 1 the key flags are set to zero before display mode 512 is applied.
				Keyboard.setKeyFlags((byte) 0, -1088413910);
				Display.applyMode(512, -371440473);
				// The refresh runs only when findScene returns a scene, so a missing scene leaves
				// the world as it is.
				if (client.world.findScene(440200732) != null) {
					if (flag == 1)
						throw new IllegalStateException();
					client.world.refresh(-811239069);
				}
			} else {
				// Here the key flags come from client.basePlane: it is multiplied by a constant, 4
				// is subtracted, and the low eight bits are kept by the mask, so the byte always
				// lies in 0 to 255 before the cast.
				Keyboard.setKeyFlags((byte) (1493138989 * client.basePlane - 4 & 0xff), -2139291587);
				Display.applyMode(2, -371440473);
			}
			// This runs after whichever branch was taken, so every mode updates lastMapRegion.
			client.lastMapRegion = -893067905 * WorldState.matchedFrames;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, new StringBuilder().append("qm.iv(").append(')').toString());
		}
	}

	/**
	 * Script handler with two integer operands. The slot below the top holds a condition id for
	 * NoiseGenerator.sharedPool, and the top slot holds a row index into counterRanges. Column 0
	 * of that row replaces the id, and the pointer is then moved by the constant the other
	 * two-operand integer handlers use.
	 */
	static void popIndexedFirst(ScriptState state) {
		// With [.., 4, 2] on top, this resolves entry 4 and writes counterRanges[2][0] over the 4.
		// An index outside the array throws ArrayIndexOutOfBoundsException, and so does a row with
		// no column 0.
		state.intStack[state.intStackPointer * -1511128099 - 2] = (NoiseGenerator.sharedPool.resolve(state.intStack[state.intStackPointer * -1511128099 - 2], 2096141549).counterRanges[state.intStack[-1511128099 * state.intStackPointer - 1]][0]);
		// The pointer is moved only after the result is written, because both reads above use the
		// position from before the move.
		state.intStackPointer -= -1190957963;
	}

	/**
	 * Moves the integer pointer inside the index expression, so the id is read from the slot that
	 * update selects. It resolves that id and pushes the entry's baseName onto the string stack.
	 */
	static void pushFieldE(ScriptState state) {
		// objectStackPointer is advanced before the store and then scaled, so the name lands in
		// the newly opened string slot.
		state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = NoiseGenerator.sharedPool.resolve(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], 400225849).baseName;
	}

	static void pushFieldEWide(ScriptState state) {
		state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = NoiseGenerator.sharedPool.resolve(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], 1450946203).baseName;
	}

	/**
	 * Replaces the id on top of the integer stack with the resolved entry's weight times a fixed
	 * constant. The stack depth does not change.
	 */
	static void readIntFieldA(ScriptState state) {
		// The same weight multiplier appears in readMultipliedA and readMultipliedAAlt, so a
		// change to how weight is stored must update all three.
		state.intStack[state.intStackPointer * -1511128099 - 1] = ((NoiseGenerator.sharedPool.resolve(state.intStack[-1511128099 * state.intStackPointer - 1], 424493144).weight) * 1008507077);
	}

	/**
	 * Pops a tag index and pushes 1 if meetsTagRangeAt accepts it for the entry below, otherwise
	 * 0. The check is made against EntityDefinition2.defaultConfig.
	 */
	static void invokeBoolB(ScriptState state) {
		state.intStack[state.intStackPointer * -1511128099 - 2] = (NoiseGenerator.sharedPool.resolve(state.intStack[-1511128099 * state.intStackPointer - 2], 2035887319).meetsTagRangeAt(EntityDefinition2.defaultConfig, state.intStack[-1511128099 * state.intStackPointer - 1], (byte) -26) ? 1 : 0);
		state.intStackPointer -= -1190957963;
	}

	static void pushFieldR(ScriptState state) {
		state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = NoiseGenerator.sharedPool.resolve(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], 385157491).name;
	}

	static void readMultipliedA(ScriptState state) {
		state.intStack[state.intStackPointer * -1511128099 - 1] = ((NoiseGenerator.sharedPool.resolve(state.intStack[-1511128099 * state.intStackPointer - 1], 1567841623).weight) * 1008507077);
	}

	static void readBoolN(ScriptState state) {
		// Booleans go onto the integer stack as 1 for true and 0 for false. Scripts therefore see
		// the hidden flag as a number.
		state.intStack[-1511128099 * state.intStackPointer - 1] = ((NoiseGenerator.sharedPool.resolve(state.intStack[state.intStackPointer * -1511128099 - 1], 2136101955).hidden) ? 1 : 0);
	}

	static void readScaledS(ScriptState state) {
		// The count field is scaled by the same constant in readScaledS, readScaledSAlt and
		// readScaledSWide. Keep the constant the same in all three.
		state.intStack[state.intStackPointer * -1511128099 - 1] = ((NoiseGenerator.sharedPool.resolve(state.intStack[state.intStackPointer * -1511128099 - 1], 1391384948).count) * 115284225);
	}

	static void readScaledSAlt(ScriptState state) {
		state.intStack[state.intStackPointer * -1511128099 - 1] = ((NoiseGenerator.sharedPool.resolve(state.intStack[state.intStackPointer * -1511128099 - 1], -25964868).count) * 115284225);
	}

	static void readScaledSWide(ScriptState state) {
		state.intStack[state.intStackPointer * -1511128099 - 1] = ((NoiseGenerator.sharedPool.resolve(state.intStack[state.intStackPointer * -1511128099 - 1], 1925802474).count) * 115284225);
	}

	static void invokeBoolN(ScriptState state) {
		// Unlike the other checks, meetsAllRequirements also gets client.objectLevelArray
		// alongside the default config. The result replaces the id in place.
		state.intStack[state.intStackPointer * -1511128099 - 1] = (NoiseGenerator.sharedPool.resolve(state.intStack[state.intStackPointer * -1511128099 - 1], 823062872).meetsAllRequirements(EntityDefinition2.defaultConfig, client.objectLevelArray, -1558535439) ? 1 : 0);
	}

	static void readBoolNAlt(ScriptState state) {
		state.intStack[-1511128099 * state.intStackPointer - 1] = ((NoiseGenerator.sharedPool.resolve(state.intStack[state.intStackPointer * -1511128099 - 1], 1349618662).hidden) ? 1 : 0);
	}

	static void readBoolNWide(ScriptState state) {
		state.intStack[-1511128099 * state.intStackPointer - 1] = ((NoiseGenerator.sharedPool.resolve(state.intStack[state.intStackPointer * -1511128099 - 1], 737104062).hidden) ? 1 : 0);
	}

	static void invokeBoolZ(ScriptState state) {
		// meetsCounterAt is given client.objectLevelArray and the index from the top slot. Its
		// boolean goes into the slot below, and then the pointer is moved.
		state.intStack[state.intStackPointer * -1511128099 - 2] = (NoiseGenerator.sharedPool.resolve(state.intStack[-1511128099 * state.intStackPointer - 2], 89102507).meetsCounterAt(client.objectLevelArray, state.intStack[-1511128099 * state.intStackPointer - 1], 386859064) ? 1 : 0);
		state.intStackPointer -= -1190957963;
	}

	static void invokeBoolS(ScriptState state) {
		// Uses a single operand: the id on top is replaced by 1 or 0 from meetsAnyMaxLevel, and no
		// index is popped.
		state.intStack[state.intStackPointer * -1511128099 - 1] = ((NoiseGenerator.sharedPool.resolve(state.intStack[-1511128099 * state.intStackPointer - 1], 1385767975).meetsAnyMaxLevel(EntityDefinition2.defaultConfig, 1417975508)) ? 1 : 0);
	}

	static void loadTableT(ScriptState state) {
		// Reads prerequisites directly with the top value as the index, with no null or range
		// check. A null array throws NullPointerException, and an index out of range throws
		// ArrayIndexOutOfBoundsException.
		state.intStack[state.intStackPointer * -1511128099 - 2] = (NoiseGenerator.sharedPool.resolve(state.intStack[-1511128099 * state.intStackPointer - 2], 416719606).prerequisites[state.intStack[-1511128099 * state.intStackPointer - 1]]);
		state.intStackPointer -= -1190957963;
	}

	static void invokeBoolT(ScriptState state) {
		// The same prerequisite check, through meetsPrereqChecked, is made by invokeBoolTWide,
		// invokeBoolTAlt and invokeBoolTNarrow. They differ only in the literal arguments they
		// pass.
		state.intStack[state.intStackPointer * -1511128099 - 2] = (NoiseGenerator.sharedPool.resolve(state.intStack[-1511128099 * state.intStackPointer - 2], 293117898).meetsPrereqChecked(EntityDefinition2.defaultConfig, state.intStack[-1511128099 * state.intStackPointer - 1], (byte) -17) ? 1 : 0);
		state.intStackPointer -= -1190957963;
	}

	static void invokeBoolTWide(ScriptState state) {
		state.intStack[state.intStackPointer * -1511128099 - 2] = (NoiseGenerator.sharedPool.resolve(state.intStack[-1511128099 * state.intStackPointer - 2], 148283691).meetsPrereqChecked(EntityDefinition2.defaultConfig, state.intStack[-1511128099 * state.intStackPointer - 1], (byte) -98) ? 1 : 0);
		state.intStackPointer -= -1190957963;
	}

	static void invokeBoolTAlt(ScriptState state) {
		state.intStack[state.intStackPointer * -1511128099 - 2] = (NoiseGenerator.sharedPool.resolve(state.intStack[-1511128099 * state.intStackPointer - 2], -31529358).meetsPrereqChecked(EntityDefinition2.defaultConfig, state.intStack[-1511128099 * state.intStackPointer - 1], (byte) -62) ? 1 : 0);
		state.intStackPointer -= -1190957963;
	}

	/**
	 * Both integer operands, the entry id and an index into statNames, are inputs, and the result
	 * goes to the string stack. The integer pointer is moved by its own constant, not by the one
	 * used where a result overwrites an integer slot.
	 */
	static void loadIndexedI(ScriptState state) {
		state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = NoiseGenerator.sharedPool.resolve(state.intStack[state.intStackPointer * -1511128099 - 2], 353626651).statNames[state.intStack[-1511128099 * state.intStackPointer - 1]];
		// This must stay paired with the string push above. Using the single-slot constant here
		// would leave a stale integer where the result would be expected.
		state.intStackPointer -= 1913051370;
	}

	static void readScaledB(ScriptState state) {
		// Pushes minLevel scaled by a fixed constant in place of the id. readScaledBWide repeats
		// the same read with another pool argument.
		state.intStack[-1511128099 * state.intStackPointer - 1] = ((NoiseGenerator.sharedPool.resolve(state.intStack[state.intStackPointer * -1511128099 - 1], 812838784).minLevel) * 1890129275);
	}

	static void readScaledBWide(ScriptState state) {
		state.intStack[-1511128099 * state.intStackPointer - 1] = ((NoiseGenerator.sharedPool.resolve(state.intStack[state.intStackPointer * -1511128099 - 1], 38083652).minLevel) * 1890129275);
	}

	static void invokeBoolW(ScriptState state) {
		// meetsMinLevel receives only the default config and a byte literal, so the result depends
		// only on the entry and that config.
		state.intStack[-1511128099 * state.intStackPointer - 1] = (NoiseGenerator.sharedPool.resolve(state.intStack[-1511128099 * state.intStackPointer - 1], 658200171).meetsMinLevel(EntityDefinition2.defaultConfig, (byte) 33) ? 1 : 0);
	}

	/**
	 * Pushes the length of counterRanges, and a null array counts as length 0. The two pointer
	 * updates use opposite constants, so the pointer ends where it started and the id popped by
	 * the first update is replaced by the count.
	 */
	static void arrayLengthK(ScriptState state) {
		SpawnCondition condition = NoiseGenerator.sharedPool.resolve(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], 1681132741);
		// The null check is needed because entries may have no counterRanges. Without it a script
		// asking for the size would throw instead of getting 0.
		state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = condition.counterRanges == null ? 0 : condition.counterRanges.length;
	}

	static void arrayLengthT(ScriptState state) {
		SpawnCondition condition = NoiseGenerator.sharedPool.resolve(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], 989265714);
		// The same length pattern applied to prerequisites: null gives 0, and otherwise the array
		// length.
		state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = condition.prerequisites == null ? 0 : condition.prerequisites.length;
	}

	static void arrayLengthKWide(ScriptState state) {
		SpawnCondition condition = NoiseGenerator.sharedPool.resolve(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], 709053490);
		state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = condition.counterRanges == null ? 0 : condition.counterRanges.length;
	}

	static void loadIndexedK(ScriptState state) {
		// Identical in effect to popIndexedFirst, reading column 0 of the selected counterRanges
		// row.
		state.intStack[state.intStackPointer * -1511128099 - 2] = (NoiseGenerator.sharedPool.resolve(state.intStack[state.intStackPointer * -1511128099 - 2], 1124482951).counterRanges[state.intStack[-1511128099 * state.intStackPointer - 1]][0]);
		state.intStackPointer -= -1190957963;
	}

	static void loadIndexedKWide(ScriptState state) {
		state.intStack[state.intStackPointer * -1511128099 - 2] = (NoiseGenerator.sharedPool.resolve(state.intStack[state.intStackPointer * -1511128099 - 2], 1708182572).counterRanges[state.intStack[-1511128099 * state.intStackPointer - 1]][0]);
		state.intStackPointer -= -1190957963;
	}

	static void pushFieldRWide(ScriptState state) {
		state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = NoiseGenerator.sharedPool.resolve(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], 2036926724).name;
	}

	static void loadIndexedKAlt(ScriptState state) {
		state.intStack[state.intStackPointer * -1511128099 - 2] = (NoiseGenerator.sharedPool.resolve(state.intStack[state.intStackPointer * -1511128099 - 2], 73787261).counterRanges[state.intStack[-1511128099 * state.intStackPointer - 1]][0]);
		state.intStackPointer -= -1190957963;
	}

	static void loadIndexedK1(ScriptState state) {
		// Reads column 1 of the row where the neighbouring handlers read column 0. With [.., 4, 2]
		// it pushes counterRanges[2][1] of entry 4.
		state.intStack[-1511128099 * state.intStackPointer - 2] = (NoiseGenerator.sharedPool.resolve(state.intStack[-1511128099 * state.intStackPointer - 2], 1003421019).counterRanges[state.intStack[-1511128099 * state.intStackPointer - 1]][1]);
		state.intStackPointer -= -1190957963;
	}

	static void invokeBoolZAlt(ScriptState state) {
		state.intStack[state.intStackPointer * -1511128099 - 2] = (NoiseGenerator.sharedPool.resolve(state.intStack[-1511128099 * state.intStackPointer - 2], 1063290342).meetsCounterAt(client.objectLevelArray, state.intStack[-1511128099 * state.intStackPointer - 1], -320145455) ? 1 : 0);
		state.intStackPointer -= -1190957963;
	}

	static void invokeBoolSAlt(ScriptState state) {
		state.intStack[state.intStackPointer * -1511128099 - 1] = ((NoiseGenerator.sharedPool.resolve(state.intStack[-1511128099 * state.intStackPointer - 1], 754824866).meetsAnyMaxLevel(EntityDefinition2.defaultConfig, 1417975508)) ? 1 : 0);
	}

	static void invokeBoolK(ScriptState state) {
		// meetsStatAt is called with the default config and the stat index from the top slot. 1 or
		// 0 is written over the entry id.
		state.intStack[-1511128099 * state.intStackPointer - 2] = (NoiseGenerator.sharedPool.resolve(state.intStack[-1511128099 * state.intStackPointer - 2], 1694532527).meetsStatAt(EntityDefinition2.defaultConfig, state.intStack[-1511128099 * state.intStackPointer - 1], -1332632933) ? 1 : 0);
		state.intStackPointer -= -1190957963;
	}

	static void arrayLengthQ(ScriptState state) {
		SpawnCondition condition = NoiseGenerator.sharedPool.resolve(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], 1947409502);
		// Pushes the number of statIds, or 0 when the array is null, leaving the stack depth
		// unchanged.
		state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = condition.statIds == null ? 0 : condition.statIds.length;
	}

	static void loadIndexedI2(ScriptState state) {
		state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = NoiseGenerator.sharedPool.resolve(state.intStack[state.intStackPointer * -1511128099 - 2], 1880799220).statNames[state.intStack[-1511128099 * state.intStackPointer - 1]];
		state.intStackPointer -= 1913051370;
	}

	static void invokeBoolTNarrow(ScriptState state) {
		state.intStack[state.intStackPointer * -1511128099 - 2] = (NoiseGenerator.sharedPool.resolve(state.intStack[-1511128099 * state.intStackPointer - 2], 161414746).meetsPrereqChecked(EntityDefinition2.defaultConfig, state.intStack[-1511128099 * state.intStackPointer - 1], (byte) -34) ? 1 : 0);
		state.intStackPointer -= -1190957963;
	}

	static void invokeBoolWNarrow(ScriptState state) {
		state.intStack[-1511128099 * state.intStackPointer - 1] = (NoiseGenerator.sharedPool.resolve(state.intStack[-1511128099 * state.intStackPointer - 1], 676474721).meetsMinLevel(EntityDefinition2.defaultConfig, (byte) 43) ? 1 : 0);
	}

	static void invokeBoolKAlt(ScriptState state) {
		state.intStack[-1511128099 * state.intStackPointer - 2] = (NoiseGenerator.sharedPool.resolve(state.intStack[-1511128099 * state.intStackPointer - 2], 1968015907).meetsStatAt(EntityDefinition2.defaultConfig, state.intStack[-1511128099 * state.intStackPointer - 1], 550196452) ? 1 : 0);
		state.intStackPointer -= -1190957963;
	}

	static void pushFieldE3(ScriptState state) {
		state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = NoiseGenerator.sharedPool.resolve(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], 1275330364).baseName;
	}

	static void invokeBoolKWide(ScriptState state) {
		state.intStack[-1511128099 * state.intStackPointer - 2] = (NoiseGenerator.sharedPool.resolve(state.intStack[-1511128099 * state.intStackPointer - 2], 1373662899).meetsStatAt(EntityDefinition2.defaultConfig, state.intStack[-1511128099 * state.intStackPointer - 1], 1202467404) ? 1 : 0);
		state.intStackPointer -= -1190957963;
	}

	static void arrayLengthC(ScriptState state) {
		SpawnCondition condition = NoiseGenerator.sharedPool.resolve(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], 1597879037);
		// Pushes the number of tagIds, or 0 when null. arrayLengthCWide and arrayLengthCAlt do the
		// same with other pool arguments.
		state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = condition.tagIds == null ? 0 : condition.tagIds.length;
	}

	static void arrayLengthCWide(ScriptState state) {
		SpawnCondition condition = NoiseGenerator.sharedPool.resolve(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], 1643729382);
		state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = condition.tagIds == null ? 0 : condition.tagIds.length;
	}

	static void arrayLengthCAlt(ScriptState state) {
		SpawnCondition condition = NoiseGenerator.sharedPool.resolve(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], -57833858);
		state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = condition.tagIds == null ? 0 : condition.tagIds.length;
	}

	static void loadIndexedP(ScriptState state) {
		// Pushes tagNames at the index in the top slot for the entry id below it. As in
		// loadIndexedI, both integers are inputs and the name goes to the string stack.
		state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = NoiseGenerator.sharedPool.resolve(state.intStack[state.intStackPointer * -1511128099 - 2], 1595256456).tagNames[state.intStack[state.intStackPointer * -1511128099 - 1]];
		state.intStackPointer -= 1913051370;
	}

	static void loadIndexedPAlt(ScriptState state) {
		state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = NoiseGenerator.sharedPool.resolve(state.intStack[state.intStackPointer * -1511128099 - 2], 1689353281).tagNames[state.intStack[state.intStackPointer * -1511128099 - 1]];
		state.intStackPointer -= 1913051370;
	}

	static void invokeBoolB2(ScriptState state) {
		state.intStack[state.intStackPointer * -1511128099 - 2] = (NoiseGenerator.sharedPool.resolve(state.intStack[-1511128099 * state.intStackPointer - 2], 1682907249).meetsTagRangeAt(EntityDefinition2.defaultConfig, state.intStack[-1511128099 * state.intStackPointer - 1], (byte) -84) ? 1 : 0);
		state.intStackPointer -= -1190957963;
	}

	/**
	 * Pops two integers: a pool index, with -1 meaning none, and an item id. Which stack receives
	 * the result depends on the item. Items for which isSpecialStrict holds push a string, and all
	 * others push an integer.
	 */
	static void compareAndPushField(ScriptState state) {
		// Both operands are taken by this one adjustment, so the two reads below use fixed offsets
		// 0 and 1 from the new position.
		state.intStackPointer -= 1913051370;
		int index = state.intStack[-1511128099 * state.intStackPointer];
		int itemId = state.intStack[1 + -1511128099 * state.intStackPointer];
		// The item must resolve to a non-null definition, because its methods and fields are used
		// without a check.
		ItemDefinition item = ArchiveManager.surface.getEntry(itemId, (byte) -4);
		if (item.isSpecialStrict(-1427182164)) {
			String text = item.label;
			// With index -1 the item's own label is pushed unchanged. Any other index resolves
			// that pool entry and gives getTextOrDefault the item id and the label.
			if (-1 == index) {
				state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = text;
			} else {
				state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = NoiseGenerator.sharedPool.resolve(index, 2127187571).getTextOrDefault(itemId, text, (byte) -10);
			}
		} else {
			// The numeric path scales item.scale by a fixed constant before any override. For
			// example, with index -1 this scaled value is pushed as is.
			int value = 1955385359 * item.scale;
			if (index == -1) {
				// The integer pointer is moved back before this store, so the number goes into the
				// slot opened for the result. The string path instead pushes onto stringStack and
				// leaves the integer pointer lowered.
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = value;
			} else {
				// When an index is given, getScaledChecked receives the item id and the scaled
				// value, and its return is pushed instead.
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = NoiseGenerator.sharedPool.resolve(index, 2061695145).getScaledChecked(itemId, value, -1231959288);
			}
		}
	}

	static void arrayLengthQAlt(ScriptState state) {
		SpawnCondition condition = NoiseGenerator.sharedPool.resolve(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], 1212853754);
		state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = condition.statIds == null ? 0 : condition.statIds.length;
	}

	static void invokeBoolNWide(ScriptState state) {
		state.intStack[state.intStackPointer * -1511128099 - 1] = (NoiseGenerator.sharedPool.resolve(state.intStack[state.intStackPointer * -1511128099 - 1], 771094738).meetsAllRequirements(EntityDefinition2.defaultConfig, client.objectLevelArray, -130372764) ? 1 : 0);
	}

	static void invokeBoolAConst(ScriptState state) {
		// meetsAnyMinLevel is tested for the entry on top against the default config, and 1 or 0
		// replaces the id. invokeBoolAAlt and invokeBoolAWide repeat this with other trailing
		// arguments.
		state.intStack[-1511128099 * state.intStackPointer - 1] = ((NoiseGenerator.sharedPool.resolve(state.intStack[state.intStackPointer * -1511128099 - 1], 1670440960).meetsAnyMinLevel(EntityDefinition2.defaultConfig, 1262533235)) ? 1 : 0);
	}

	static void invokeBoolAAlt(ScriptState state) {
		state.intStack[-1511128099 * state.intStackPointer - 1] = ((NoiseGenerator.sharedPool.resolve(state.intStack[state.intStackPointer * -1511128099 - 1], 1158169634).meetsAnyMinLevel(EntityDefinition2.defaultConfig, 939545129)) ? 1 : 0);
	}

	static void invokeBoolAWide(ScriptState state) {
		state.intStack[-1511128099 * state.intStackPointer - 1] = ((NoiseGenerator.sharedPool.resolve(state.intStack[state.intStackPointer * -1511128099 - 1], 1641049713).meetsAnyMinLevel(EntityDefinition2.defaultConfig, 643022790)) ? 1 : 0);
	}

	static void invokeBoolSWide(ScriptState state) {
		state.intStack[state.intStackPointer * -1511128099 - 1] = ((NoiseGenerator.sharedPool.resolve(state.intStack[-1511128099 * state.intStackPointer - 1], 2061095925).meetsAnyMaxLevel(EntityDefinition2.defaultConfig, 1417975508)) ? 1 : 0);
	}

	static void readScaledW2(ScriptState state) {
		// Pushes the entry's flags scaled by a fixed constant. This handler is the only one here
		// that reads flags.
		state.intStack[state.intStackPointer * -1511128099 - 1] = ((NoiseGenerator.sharedPool.resolve(state.intStack[state.intStackPointer * -1511128099 - 1], 683298892).flags) * 1573654059);
	}

	static void readMultipliedAAlt(ScriptState state) {
		state.intStack[state.intStackPointer * -1511128099 - 1] = ((NoiseGenerator.sharedPool.resolve(state.intStack[-1511128099 * state.intStackPointer - 1], 768293806).weight) * 1008507077);
	}

	static void compareAndPushFieldAlt(ScriptState state) {
		// Same flow as compareAndPushField: the item decides between a string push and an integer
		// push, and an index of -1 skips the pool lookup.
		state.intStackPointer -= 1913051370;
		int index = state.intStack[-1511128099 * state.intStackPointer];
		int itemId = state.intStack[1 + -1511128099 * state.intStackPointer];
		ItemDefinition item = ArchiveManager.surface.getEntry(itemId, (byte) -104);
		if (item.isSpecialStrict(-442334904)) {
			String text = item.label;
			if (-1 == index) {
				state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = text;
			} else {
				state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = NoiseGenerator.sharedPool.resolve(index, 1897933108).getTextOrDefault(itemId, text, (byte) 83);
			}
		} else {
			int value = 1955385359 * item.scale;
			if (index == -1) {
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = value;
			} else {
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = NoiseGenerator.sharedPool.resolve(index, 435016535).getScaledChecked(itemId, value, -1231959288);
			}
		}
	}

	static void invokeBoolKNarrow(ScriptState state) {
		// One more meetsStatAt handler. Like invokeBoolK, it writes the result over the entry id
		// and then moves the pointer by the two-operand constant.
		state.intStack[-1511128099 * state.intStackPointer - 2] = (NoiseGenerator.sharedPool.resolve(state.intStack[-1511128099 * state.intStackPointer - 2], 800585388).meetsStatAt(EntityDefinition2.defaultConfig, state.intStack[-1511128099 * state.intStackPointer - 1], 1587971680) ? 1 : 0);
		state.intStackPointer -= -1190957963;
	}
}
