/*
 * Renders a WidgetDef's name as wrapped text through a LayerBase built from two archives, and also
 * holds static script operations. The readiness checks request the file numbered by config.depth
 * from both archives. loadSprites and reload then build script from a SpriteFactory taken from the
 * secondary archive and a sprite sheet taken from the primary one. script is null until one of
 * those two methods runs, and all three draw methods use it, so loading must come first. The
 * static operations read and write ScriptState stacks and rewrap any RuntimeException through
 * ExceptionWrapper.
 */
package unnamed;

public class WidgetScriptHandler2 implements Widget2 {

	@Override
	public boolean isReadyToShow() {
		// Both archives are asked every time, with no early return, so a call starts both requests
		// even when the first file is missing. hasSprites and isReady follow the same pattern.
		boolean ready = true;

		if (!primaryLoader.requestFile(config.depth * -1053523835, (short) -29721)) {
			ready = false;
		}

		if (!secondaryLoader.requestFile(config.depth * -1053523835, (short) -12812)) {
			ready = false;
		}

		return ready;
	}

	static final void jumpIfLessEqual(ScriptState state, int guard) {
		try {
			// Pops two longs. When the lower one is at most the upper one, hashSeed is advanced by
			// the widthTable entry at its own index; otherwise hashSeed is left unchanged.
			state.longStackPointer -= 1058587614;
			if (state.timestamps[state.longStackPointer * -1113264881] <= state.timestamps[state.longStackPointer * -1113264881 + 1]) {
				state.hashSeed += state.widthTable[state.hashSeed * 105907685] * 1982312429;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ft.bf(").append(')').toString());
		}
	}

	static final void pushCurrentValue(ScriptState state, int guard) {
		try {
			ScriptFrame layer;
			// Reads from the secondary layer when useSecondaryLayer is set and from the primary
			// one otherwise, then pushes that frame entry's extendedName onto the string stack.
			if (state.useSecondaryLayer) {
				if (guard >= -1870895327) {
					return;
				}
				layer = state.secondaryLayer;
			} else {
				layer = state.primaryLayer;
			}

			ScriptFrame frame = layer;
			ObjectDefinition entry = frame.entry;
			state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = entry.extendedName;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ft.pc(").append(')').toString());
		}
	}

	static final void pushRandomValue(ScriptState state, byte guard) {
		try {
			// Pushes the value of Input.mouse.getY onto the int stack.
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = Input.mouse.getY(-372598212);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ft.vo(").append(')').toString());
		}
	}

	@Override
	public boolean hasSprites() {
		boolean ready = true;

		if (!primaryLoader.requestFile(config.depth * -1053523835, (short) -8812)) {
			ready = false;
		}

		if (!secondaryLoader.requestFile(config.depth * -1053523835, (short) -14479)) {
			ready = false;
		}

		return ready;
	}

	static boolean isFlagSet(int guard) {
		try {
			return client.lobbyFlag;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ft.a(").append(')').toString());
		}
	}

	static final void pushBooleanFlag(ScriptState state, int guard) {
		try {
			int[] stack = state.intStack;
			// The slot is reserved before the flag is read. The value pushed is 1 when
			// ModelHeader.flag is set and 0 otherwise.
			int index = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
			int value;

			if (ModelHeader.flag) {
				if (guard == 1056882227) {
					throw new IllegalStateException();
				}
				value = 1;
			} else {
				value = 0;
			}

			stack[index] = value;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ft.anx(").append(')').toString());
		}
	}

	public static void exitLockedState(boolean flag, int guard) {
		try {
			// Acts only when gameMode is neither 4 nor 0; in either of those modes it returns with
			// nothing changed.
			if (client.gameMode * 1249333793 != 4) {
				if (guard >= 16777215) {
					throw new IllegalStateException();
				}
				if (0 != client.gameMode * 1249333793) {
					// A false flag first calls onAttach on every area. Then, when loadDelay is not
					// -1, it clears the target marker and passes that delay to handleWorldChange
					// before the shared teardown.
					if (!flag) {
						if (guard >= 16777215) {
							throw new IllegalStateException();
						}
						ScriptTask[] areas = ArchiveManager.areas;
						for (int i = 0; i < areas.length; i++) {
							if (guard >= 16777215) {
								return;
							}
							areas[i].onAttach((byte) 109);
						}

						if (-1165098541 * ArchiveManager.loadDelay != -1) {
							if (guard >= 16777215) {
								while (true) {
								}
							}
							EffectManager.clearTargetMarker();
							EffectManager.pendingItemId = -916415815;
							SpriteDrawer.handleWorldChange(-1165098541 * ArchiveManager.loadDelay, 255, 50, (byte) 81);
						}
					}

					// The shared teardown stores the new game mode, drops the color table and the
					// shared buffer, and stops following the player. It also reapplies the loaded
					// scene when loadedId is positive and resets the cache.
					client.gameMode = 1231210372;
					SceneGrid.colorTable = (int[][]) null;
					FileLoader.sharedBuffer = null;
					client.followPlayer = false;
					if (-1605755201 * ArchiveManager.loadedId > 0) {
						if (guard >= 16777215) {
							while (true) {
							}
						}
						SceneGraph.applyUpdate(CacheMeta.sharedMeta, ArchiveManager.loadedId * -1605755201, -1, 423957011);
					}

					Cache2.resetState(-77150447);
					// The flag is then sent over client.gameConnection as a single byte, 1 or 0.
					Packet packet = PacketFactory.createPacket(ConnectionInfo.type61, client.gameConnection.cipher, 112666457);
					packet.data.writeByte(flag ? 1 : 0, (byte) -114);
					client.gameConnection.send(packet, 1471318958);
					return;
				}
				if (guard >= 16777215) {
					while (true) {
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ft.v(").append(')').toString());
		}
	}

	static final void subtractTop(ScriptState state, byte guard) {
		try {
			// Pops two ints and pushes the lower one minus the upper one, so pushing 10 then 3
			// leaves 7.
			state.intStackPointer -= 1913051370;
			int left = state.intStack[-1511128099 * state.intStackPointer];
			int right = state.intStack[state.intStackPointer * -1511128099 + 1];
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = left - right;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ft.zd(").append(')').toString());
		}
	}

	@Override
	public void drawText(boolean enabled, byte pass) {
		try {
			if (enabled) {
				if (pass != 2) {
					throw new IllegalStateException();
				}
				// x is the parent's scaled offsetX against client.baseWidth plus config.width, and
				// y is the mode's span of offsetY against client.baseHeight plus config.layer.
				// drawStats and drawGauge compute the same point.
				int x = config.parent.scaleDuration(config.offsetX * -1049643773, client.baseWidth * 1428006787, (short) -806) + config.width * -528363057;
				int y = config.mode.computeSpan(1017336511 * config.offsetY, client.baseHeight * 877589035, (short) 245) + config.layer * -924117845;
				this.script.drawWrapped(config.name, x, y, config.offsetX * -1049643773, 1017336511 * config.offsetY, config.group * -1626612127, config.flags * -1437275069, -153998589 * config.column, config.height * -1247031093, 1934434325 * config.row, null, null, null, 0, 0, -479037338);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ft.e(").append(')').toString());
		}
	}

	@Override
	public boolean isReady(int guard) {
		try {
			boolean ready = true;

			if (!this.primaryLoader.requestFile(-1053523835 * this.config.depth, (short) -27517)) {
				if (guard <= -1566346952) {
					while (true) {
					}
				}
				ready = false;
			}

			if (!this.secondaryLoader.requestFile(-1053523835 * this.config.depth, (short) -28708)) {
				if (guard <= -1566346952) {
					while (true) {
					}
				}
				ready = false;
			}

			return ready;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ft.r(").append(')').toString());
		}
	}

	@Override
	public void drawStats(boolean enabled) {
		if (enabled) {
			int x = config.parent.scaleDuration(config.offsetX * -1049643773, client.baseWidth * 1428006787, (short) 5173) + config.width * -528363057;
			int y = config.mode.computeSpan(1017336511 * config.offsetY, client.baseHeight * 877589035, (short) 245) + config.layer * -924117845;
			this.script.drawWrapped(config.name, x, y, config.offsetX * -1049643773, 1017336511 * config.offsetY, config.group * -1626612127, config.flags * -1437275069, -153998589 * config.column, config.height * -1247031093, 1934434325 * config.row, null, null, null, 0, 0, 278517605);
		}
	}

	@Override
	public void loadSprites(int guard) {
		try {
			// The sprite factory comes from the secondary archive and the sprite sheet from the
			// primary one, both picked by config.depth. reload repeats these same two steps.
			SpriteFactory renderer = HorizontalFiller.loadArchiveFile(this.secondaryLoader, config.depth * -1053523835, -1063489824);

			this.script = ComponentIds.modelCache.createPipelineB(renderer, SpriteDecoder.loadSpriteSheetById(this.primaryLoader, config.depth * -1053523835), true);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ft.h(").append(')').toString());
		}
	}

	@Override
	public void drawGauge(boolean enabled) {
		if (enabled) {
			int x = config.parent.scaleDuration(config.offsetX * -1049643773, client.baseWidth * 1428006787, (short) -26537) + config.width * -528363057;
			int y = config.mode.computeSpan(1017336511 * config.offsetY, client.baseHeight * 877589035, (short) 245) + config.layer * -924117845;
			this.script.drawWrapped(config.name, x, y, config.offsetX * -1049643773, 1017336511 * config.offsetY, config.group * -1626612127, config.flags * -1437275069, -153998589 * config.column, config.height * -1247031093, 1934434325 * config.row, null, null, null, 0, 0, 725120000);
		}
	}

	@Override
	public void reload() {
		SpriteFactory renderer = HorizontalFiller.loadArchiveFile(this.secondaryLoader, config.depth * -1053523835, -1759478746);
		this.script = ComponentIds.modelCache.createPipelineB(renderer, SpriteDecoder.loadSpriteSheetById(this.primaryLoader, config.depth * -1053523835), true);
	}

	/**
	 * Fixed at construction. config.depth picks the file in both archives, and the other fields of
	 * config feed the draw arguments.
	 */
	final WidgetDef config;
	final Archive primaryLoader;
	final Archive secondaryLoader;
	LayerBase script;
	static boolean initialized = false;

	WidgetScriptHandler2(Archive primaryLoader, Archive secondaryLoader, WidgetDef config) {
		try {
			this.config = config;
			this.primaryLoader = primaryLoader;
			this.secondaryLoader = secondaryLoader;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ft.<init>(").append(')').toString());
		}
	}
}
