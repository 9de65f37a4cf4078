/*
 * Keeps a byte of tile flags for each level and tile, indexed [level][x][y], and answers movement
 * and bridge questions by masking those bytes with the flag constants. The movement tests check in
 * this order: a bridge bit on level 0, then a no-move bit on the requested level, then a derived
 * effective level. That effective level is 0 when the roof bit is set, and one lower when level 1
 * carries the bridge bit. The bridge lookups read only level 1 and check bounds first. The static
 * members are script and drawing helpers: they pop values from a ScriptState's int stack, restore
 * a saved frame, or send emblem events to CacheMeta triggers.
 */
package unnamed;

public class CollisionMap {

	public static final int FLAG_OCCUPIED = 4;
	/**
	 * Tested on level 0 to allow a move outright, and on level 1 to mark a tile whose upper levels
	 * count one lower.
	 */
	public static final int FLAG_BRIDGE = 2;

	static final int FLAG_WALKABLE = 2;
	/**
	 * Filled with zeros by the constructor and by both resets. Several methods index flags[1]
	 * directly, so the map needs at least two levels.
	 */
	public byte[][][] flags;
	public static final int FLAG_ROOF = 8;
	static final int FLAG_NO_MOVE = 16;
	static final int FLAG_SOLID = 1;

	/**
	 * A bridge flag on level 0 always allows the move; a no-move flag on the given
	 * level blocks it; otherwise the tile's effective level must equal {@code level}.
	 */
	public boolean canMoveTo(int level, int moveArr, int tileFlags, int isWalkable) {

		// Example: with moveArr 2, flags[1] bridged and no roof bit, the effective level is 1, so
		// the move holds only when level is 1.
		return 2 == (this.flags[0][tileFlags][isWalkable] & FLAG_BRIDGE) ||
				!((this.flags[moveArr][tileFlags][isWalkable] & FLAG_NO_MOVE) != 0) &&
						this.getEffectiveLevelChecked(moveArr, tileFlags, isWalkable, -1314184171) == level;
	}

	/**
	 * The loop bounds come from flags[0], which is fine because the constructor makes every level
	 * the same size. A check value at or below the threshold returns at the first x step, before
	 * any byte is cleared.
	 */
	public void resetFlags(int dummy) {
		try {
			for (int level = 0; level < this.flags.length; level++) {
				for (int x = 0; x < this.flags[0].length; x++) {
					if (dummy <= -1335860712) {
						return;
					}

					for (int y = 0; y < this.flags[0][0].length; y++) {
						if (dummy <= -1335860712) {
							return;
						}

						this.flags[level][x][y] = 0;
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ky.h(" + ')');
		}
	}

	/**
	 * Reads flags[1][level][x], so level and x act as the tile coordinates. y is only a check
	 * value, and it throws when at or below the threshold.
	 */
	public boolean isBridgeInBounds(int level, int x, int y) {
		try {
			if (level >= 0 && x >= 0) {
				if (y <= -450538914) {
					throw new IllegalStateException();
				}

				if (level < this.flags[1].length) {
					if (x < this.flags[1][level].length) {
						if (0 != (this.flags[1][level][x] & FLAG_BRIDGE)) {
							if (y <= -450538914) {
								throw new IllegalStateException();
							}

							return true;
						}

						return false;
					}

					// Reached when level is in range but x is past the row end, which falls
					// through to false.
					if (y <= -450538914) {
						throw new IllegalStateException();
					}
				}
			}

			return false;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ky.e(" + ')');
		}
	}

	/**
	 * The bridge path returns before the check value is read. The no-move and matching-level paths
	 * need 1353650103.
	 */
	public boolean canMoveToChecked(int level, int moveArr, int tileFlags, int isWalkable, int dummy) {
		try {
			if (2 == (this.flags[0][tileFlags][isWalkable] & FLAG_BRIDGE)) {
				return true;
			} else if ((this.flags[moveArr][tileFlags][isWalkable] & FLAG_NO_MOVE) != 0) {
				if (dummy != 1353650103) {
					while (true) {
					}
				}

				return false;
			} else if (this.getEffectiveLevelChecked(moveArr, tileFlags, isWalkable, -1314184171) == level) {
				if (dummy != 1353650103) {
					throw new IllegalStateException();
				}

				return true;
			} else {
				return false;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ky.r(" + ')');
		}
	}

	/**
	 * The roof bit on the tile's own level wins and gives 0. Otherwise level 3 over a bridged tile
	 * gives 2, while level 0 stays 0 because of the level > 0 guard.
	 */
	int getEffectiveLevelChecked(int level, int tileFlags, int isWalkable, int effectiveLevelChecked) {
		try {
			if ((this.flags[level][tileFlags][isWalkable] & FLAG_ROOF) != 0) {
				if (effectiveLevelChecked != -1314184171) {
					throw new IllegalStateException();
				} else {
					return 0;
				}
			} else if (level > 0 && 0 != (this.flags[1][tileFlags][isWalkable] & FLAG_BRIDGE)) {
				if (effectiveLevelChecked != -1314184171) {
					throw new IllegalStateException();
				} else {
					return level - 1;
				}
			} else {
				return level;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ky.o(" + ')');
		}
	}

	/**
	 * Same clearing as resetFlags, with no check value.
	 */
	public void reset() {
		for (int z = 0; z < flags.length; z++) {
			for (int x = 0; x < flags[0].length; x++) {
				for (int y = 0; y < flags[0][0].length; y++) {
					flags[z][x][y] = 0;
				}
			}
		}
	}

	/**
	 * Bounds are tested before indexing, so negative or off-grid coordinates give false instead of
	 * throwing.
	 */
	public boolean isBridge(int x, int y) {
		if (x < 0 || y < 0) {
			return false;
		} else if (x >= flags[1].length) {
			return false;
		} else {
			return y < flags[1][x].length && 0 != (flags[1][x][y] & FLAG_BRIDGE);
		}
	}

	/**
	 * canMoveToChecked under the name the scene build uses: whether the tile at (x, y) shows on
	 * plane when drawn from level.
	 */
	public boolean isVisible(int plane, int level, int x, int y, int guard) {
		return canMoveToChecked(plane, level, x, y, guard);
	}

	/**
	 * The bridge test of isBridge under the names its callers use; the int is a check value.
	 */
	public boolean isBridge(int x, int y, int guard) {
		return isBridge(x, y);
	}

	/**
	 * Each of these guard-taking aliases returns only the level-1 bridge bit of isBridge; the
	 * guard is not read.
	 */
	public boolean isBridgeTile(int x, int y, int guard) {
		return isBridge(x, y);
	}

	public boolean isSet(int x, int y, int guard) {
		return isBridge(x, y);
	}

	public boolean isRaised(int x, int y, int guard) {
		return isBridge(x, y);
	}

	public boolean isBlocked(int x, int y, int guard) {
		return isBridge(x, y);
	}

	/**
	 * Same bounds checks and bridge test as isBridge(x, y).
	 */
	public boolean isBridgeAt(int x, int y) {
		if (x < 0 || y < 0) {
			return false;
		} else if (x >= flags[1].length) {
			return false;
		} else {
			return y < flags[1][x].length && 0 != (flags[1][x][y] & FLAG_BRIDGE);
		}
	}

	/**
	 * Same three-step test as canMoveTo.
	 */
	public boolean canMoveOnto(int level, int moveArr, int tileFlags, int walkable) {
		return 2 == (flags[0][tileFlags][walkable] & FLAG_BRIDGE) ||
				!((flags[moveArr][tileFlags][walkable] & FLAG_NO_MOVE) != 0) &&
						getEffectiveLevelChecked(moveArr, tileFlags, walkable, -1314184171) == level;
	}

	/**
	 * A negative size throws NegativeArraySizeException, which is a RuntimeException and is
	 * wrapped below.
	 */
	public CollisionMap(int levels, int sizeX, int sizeY) {
		try {
			this.flags = new byte[levels][sizeX][sizeY];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ky.<init>(" + ')');
		}
	}

	/**
	 * Same rules as getEffectiveLevelChecked, without the check value.
	 */
	int getEffectiveLevel(int level, int tileFlags, int isWalkable) {
		if ((this.flags[level][tileFlags][isWalkable] & FLAG_ROOF) != 0) {
			return 0;
		} else if (level > 0 && 0 != (this.flags[1][tileFlags][isWalkable] & FLAG_BRIDGE)) {
			return level - 1;
		} else {
			return level;
		}
	}

	static final void runScriptCommand(ScriptState state, int dummy) {
		try {
			// Pops one int. Its high 16 bits, taken by an arithmetic shift, select the scriptTable
			// entry, and the whole value selects the codec entry.
			int packed = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			TooltipRenderer.setModelTransform(Codec.getEntry(packed, -2024613606), Tables2.scriptTable[packed >> 16], state, -231401469);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ky.dg(" + ')');
		}
	}

	static final void applyIndexChange(ObjectDefinition component, TileGroup info, ScriptState state, int dummy) {
		try {
			// Pops the new index; nothing changes when it equals the stored one.
			int newIndex = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			if (newIndex != -1176460905 * component.modelAnimation) {
				if (dummy == 655730008) {
					throw new IllegalStateException();
				}

				// -1 drops the sequence. Any other index reuses the existing LayoutAdapter or
				// creates one, then restarts it at that index.
				if (newIndex != -1) {
					if (dummy == 655730008) {
						while (true) {
						}
					}

					if (null == component.sequence) {
						component.sequence = new LayoutAdapter();
					}

					component.sequence.start(newIndex, (byte) 27);
				} else {
					component.sequence = null;
				}

				// Stored in the same scaled form that the comparison above reads back, and only
				// after the sequence is updated.
				component.modelAnimation = newIndex * 326888999;
				ClientState.markEntitySeen(component, 16342619);
			}

			// Independent of whether the index changed: a component whose idKey reads as -1 opens
			// its interface, unless info is read-only.
			if (-1 == component.idKey * -1252490165) {
				if (dummy == 655730008) {
					return;
				}

				if (!info.readOnly) {
					Definition.openInterface(component.idHash * 1933656117, -134102267);
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ky.ek(" + ')');
		}
	}

	public static void drawEmblem(Emblem emblem, int x, int y, int dummy) {
		try {
			// A null trigger means the emblem kind has no script, so nothing is dispatched.
			CacheMeta trigger = triggerOf(emblem);
			if (trigger != null) {
				applyUpdate(trigger, x, y, dummy);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ky.z(" + ')');
		}
	}

	/**
	 * Runs the script bound to trigger for id x and variant y on a fresh frame.
	 */
	public static void applyUpdate(CacheMeta trigger, int x, int y, int dummy) {
		CommandDispatcher.dispatch(trigger, x, y, RegionFactory.acquireFrame(-947816869), (short) -4446);
	}

	/**
	 * The CacheMeta trigger kind of the same name as an Emblem kind (CacheMeta holds the kinds that
	 * were kept apart as Emblem); null for a kind CacheMeta does not hold (the map menu options of
	 * MapEvents), which then runs no script.
	 */
	static CacheMeta triggerOf(Emblem emblem) {
		if (emblem == Emblem.kind) return CacheMeta.kind;
		if (emblem == Emblem.defaultState) return CacheMeta.defaultState;
		if (emblem == Emblem.state) return CacheMeta.state;
		if (emblem == Emblem.hoverStart) return CacheMeta.hoverStart;
		if (emblem == Emblem.hovering) return CacheMeta.hovering;
		if (emblem == Emblem.hoverEnd) return CacheMeta.hoverEnd;
		if (emblem == Emblem.serverState) return CacheMeta.serverState;
		if (emblem == Emblem.serverFlags) return CacheMeta.serverFlags;
		return null;
	}

	/** drawEmblem under the name the map element hover and menu code uses to post an event. */
	public static void applyUpdate(Emblem emblem, int x, int y, int dummy) {
		drawEmblem(emblem, x, y, dummy);
	}

	static void pushArrayLength(ScriptState state, int dummy) {
		try {
			// Pops an id and looks its definition up in the shared pool.
			SpawnCondition def = NoiseGenerator.sharedPool.get(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], 79635745);
			int[] stack = state.intStack;
			// The two pointer changes cancel, so the pointer ends where it started and the length
			// is written one slot below it.
			int index = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
			int length;
			// A definition with no counterRanges reports length 0 instead of failing.
			if (def.counterRanges == null) {
				if (dummy == 16711680) {
					while (true) {
					}
				}

				length = 0;
			} else {
				length = def.counterRanges.length;
			}

			stack[index] = length;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ky.k(" + ')');
		}
	}

	public static final void fillRegion(int x, int y, int width, int height, int color, int alpha, int colorOffset, int dummy) {
		try {
			// Takes the bordered-rect path only when all four tests against the scaled rasterizer
			// bounds pass; any failure falls through to the tiled draw.
			if (x >= 334973857 * Rasterizer.minX && y <= -1314184171 * Rasterizer.maxX) {
				// A wrong check value here returns without drawing anything.
				if (dummy != 1745870465) {
					return;
				}

				if (width >= Rasterizer.minY * -1173741243 && height <= 2083002123 * Rasterizer.maxY) {
					FastPixelWriter.drawBorderedRect(x, y, width, height, color, alpha, colorOffset, -24158668);
					return;
				}
			}

			ModelRenderer.drawTiledRegion(x, y, width, height, color, alpha, colorOffset, -798284492);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ky.q(" + ')');
		}
	}

	static final void popFrame(ScriptState state, int dummy) {
		try {
			// At depth zero there is no saved frame, so no state is restored.
			if (0 == 719297645 * state.subDepth) {
				if (dummy <= -2132783697) {
					throw new IllegalStateException();
				}

			} else {
				// Lowers subDepth, then reads the frame saved at the new depth.
				ArrayDefs arrayDefs = state.frames[(state.subDepth -= -518730395) * 719297645];
				// soundSystem has to be set first, because requests and widthTable are read from
				// it on the next two lines.
				state.soundSystem = arrayDefs.frame;
				state.requests = state.soundSystem.types;
				state.widthTable = state.soundSystem.intValues;
				state.hashSeed = 45452235 * arrayDefs.seed;
				state.pixelBuffer = arrayDefs.intLocals;
				state.objectStack = arrayDefs.objLocals;
				state.longStack = arrayDefs.longLocals;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ky.aj(" + ')');
		}
	}
}
