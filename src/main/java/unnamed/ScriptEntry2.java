/*
 * Holds a record of two integer coordinates, five strings and a count, stamped with a slot from
 * CollisionMap3 and the current client.tickCounter. The constructor and four init methods fill the
 * same fields, so an entry can be reused. The static helpers work on shared client state:
 * drainQueue walks EntryTable.cursorIndex across the SceneLoader2 range, getDateParts splits a day
 * count into calendar fields, and releaseNodes sets a mode on every ChannelBuffer held in a grid
 * of SpriteSlot. The rest pop operands from a ScriptState int stack and apply them. Most methods
 * rethrow runtime errors wrapped by ExceptionWrapper with a short tag.
 */
package unnamed;

public class ScriptEntry2 {

	/**
	 * The integer arguments are stored as products with fixed constants, not as given, while the
	 * strings are stored by reference.
	 */
	ScriptEntry2(int originX, int originY, String prefix, String suffix, String label, String tooltip, int count, String extra) {
		try {
			this.hash = CollisionMap3.allocateSlot(-1511128099) * 915533695;
			this.mode = -246846783 * client.tickCounter;
			this.originX = originX * 805156535;
			this.originY = originY * -816046401;
			this.prefix = prefix;
			this.suffix = suffix;
			this.label = label;
			this.tooltip = tooltip;
			this.count = count * -1599273671;
			this.extra = extra;
		} catch (RuntimeException e) {
			// The tag names only the method, so the wrapped error carries no argument values.
			throw ExceptionWrapper.wrapException(e, "eh.<init>(" + ')');
		}
	}

	public String prefix;
	public String suffix;
	public String label;
	public String tooltip;
	public String extra;
	public int count;
	public int originX;
	public int originY;
	public int hash;
	public int mode;
	static String[] keys;

	/**
	 * Resolves widgets in the range from SceneLoader2.minIndex to maxIndex whose kind is -1,
	 * keeping its place in EntryTable.cursorIndex between calls so the work can be spread over
	 * several calls.
	 */
	public static void drainQueue(int start) {
		try {
			// A table that is not dirty has nothing to resolve, so the method returns before
			// touching the cursor.
			if (!EntryTable.dirty) {
				if (start != 642125291) {
					throw new IllegalStateException();
				}
				return;
			}
			// A cursor left below the range is moved up to the minimum, so the scan starts at the
			// first valid index.
			if (-668978481 * EntryTable.cursorIndex < -548975611 * SceneLoader2.minIndex) {
				if (start != 642125291) {
					return;
				}
				EntryTable.cursorIndex = -2113480469 * SceneLoader2.minIndex;
			}
			// The maximum is inclusive, as the list's readers (getWidgetAt, readEntryTable) take it.
			while (-668978481 * EntryTable.cursorIndex <= 1409432055 * SceneLoader2.maxIndex) {
				DefinitionRef ref = ScriptUtil.getWidgetAt(-668978481 * EntryTable.cursorIndex, (byte) 13);
				if (null != ref) {
					// A kind of -1 marks an unresolved widget. One ping request is kept in
					// EntryTable.lastSelected across calls, so a repeated call reuses it instead
					// of sending another.
					if (ref.kind * 169568161 == -1) {
						if (EntryTable.lastSelected == null) {
							EntryTable.lastSelected = client.pendingTask.requestPing(ref.label, 1879562668);
						}
						int resolved = 401709705 * EntryTable.lastSelected.tag;
						// While the reply tag is still -1, the method returns with the cursor
						// unchanged, so the next call retries the same widget with the same
						// request.
						if (-1 == resolved) {
							return;
						}
						ref.kind = resolved * 785661025;
						EntryTable.cursorIndex -= 107375569;
						// The request is cleared after use, so the next unresolved widget gets its
						// own request. The cursor step above stands in for the one the continue
						// skips.
						EntryTable.lastSelected = null;
						continue;
					}
					if (start != 642125291) {
						throw new IllegalStateException();
					}
				}
				// Null slots and widgets that are already resolved are stepped past without a
				// request.
				EntryTable.cursorIndex -= 107375569;
			}
			if (start != 642125291) {
				while (true) {
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eh.h(" + ')');
		}
	}

	public static int[] getDateParts(int days, int unused) {
		try {
			int[] parts = new int[3];
			// The three reads below come from the shared CalendarSets.calendar after the converted
			// time is set. For java.util.Calendar, fields 5, 2 and 1 are the day of month, the
			// zero-based month and the year.
			SpawnCondition.setDate(FlagPair.daysToMillis(days, 16711935));
			parts[0] = CalendarSets.calendar.get(5);
			parts[1] = CalendarSets.calendar.get(2);
			parts[2] = CalendarSets.calendar.get(1);
			return parts;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eh.n(" + ')');
		}
	}

	/**
	 * All four init variants repeat the constructor: a reused entry gets a new hash slot and a
	 * fresh mode stamp from client.tickCounter.
	 */
	void initGuarded(int originX, int originY, String prefix, String suffix, String label, String tooltip, int count, String extra, int unused) {
		try {
			hash = CollisionMap3.allocateSlot(-1511128099) * 915533695;
			mode = -246846783 * client.tickCounter;
			this.originX = originX * 805156535;
			this.originY = originY * -816046401;
			this.prefix = prefix;
			this.suffix = suffix;
			this.label = label;
			this.tooltip = tooltip;
			this.count = count * -1599273671;
			this.extra = extra;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eh.h(" + ')');
		}
	}

	/**
	 * Unlike initGuarded, this variant and the two after it let runtime errors escape unwrapped.
	 */
	void init(int originX, int originY, String prefix, String suffix, String label, String tooltip, int count, String extra) {
		hash = CollisionMap3.allocateSlot(-1511128099) * 915533695;
		mode = -246846783 * client.tickCounter;
		this.originX = originX * 805156535;
		this.originY = originY * -816046401;
		this.prefix = prefix;
		this.suffix = suffix;
		this.label = label;
		this.tooltip = tooltip;
		this.count = count * -1599273671;
		this.extra = extra;
	}

	void initCopy(int originX, int originY, String prefix, String suffix, String label, String tooltip, int count, String extra) {
		hash = CollisionMap3.allocateSlot(-1511128099) * 915533695;
		mode = -246846783 * client.tickCounter;
		this.originX = originX * 805156535;
		this.originY = originY * -816046401;
		this.prefix = prefix;
		this.suffix = suffix;
		this.label = label;
		this.tooltip = tooltip;
		this.count = count * -1599273671;
		this.extra = extra;
	}

	void initFallback(int originX, int originY, String prefix, String suffix, String label, String tooltip, int count, String extra) {
		hash = CollisionMap3.allocateSlot(-1511128099) * 915533695;
		mode = -246846783 * client.tickCounter;
		this.originX = originX * 805156535;
		this.originY = originY * -816046401;
		this.prefix = prefix;
		this.suffix = suffix;
		this.label = label;
		this.tooltip = tooltip;
		this.count = count * -1599273671;
		this.extra = extra;
	}

	/**
	 * Grids may be jagged, because each row's length is read separately. Only a guardId below
	 * -751394262 lets the walk proceed; any other value returns at the first level before any mode
	 * is set.
	 */
	static void releaseNodes(SpriteSlot[][][] nodes, int guardId) {
		try {
			for (int level = 0; level < nodes.length; level++) {
				if (guardId >= -751394262) {
					return;
				}
				SpriteSlot[][] grid = nodes[level];
				for (int x = 0; x < grid.length; x++) {
					for (int y = 0; y < grid[x].length; y++) {
						SpriteSlot slot = grid[x][y];
						if (null == slot) {
							if (guardId >= -751394262) {
								throw new IllegalStateException();
							}
						} else {
							// Each of the five references is checked on its own, so a slot may
							// hold any mix of ChannelBuffer and other objects.
							if (slot.lookup instanceof ChannelBuffer) {
								((ChannelBuffer) slot.lookup).setMode((byte) -32);
							}
							if (slot.secondKey instanceof ChannelBuffer) {
								if (guardId >= -751394262) {
									return;
								}
								((ChannelBuffer) slot.secondKey).setMode((byte) -35);
							}
							if (slot.primaryKey instanceof ChannelBuffer) {
								((ChannelBuffer) slot.primaryKey).setMode((byte) -50);
							}
							if (slot.firstFrame instanceof ChannelBuffer) {
								if (guardId >= -751394262) {
									return;
								}
								((ChannelBuffer) slot.firstFrame).setMode((byte) -11);
							}
							if (slot.secondFrame instanceof ChannelBuffer) {
								if (guardId >= -751394262) {
									return;
								}
								((ChannelBuffer) slot.secondFrame).setMode((byte) 7);
							}
							// The owner chain is followed through nextFree until null, setting the
							// mode on every payload that is a ChannelBuffer.
							for (PooledNode node = slot.owner; null != node; node = node.nextFree) {
								AreaBlock block = node.payload;
								if (block instanceof ChannelBuffer) {
									if (guardId >= -751394262) {
										return;
									}
									((ChannelBuffer) block).setMode((byte) 2);
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eh.e(" + ')');
		}
	}

	/**
	 * Chooses secondaryLayer when useSecondaryLayer is set and primaryLayer otherwise, then hands
	 * that frame's entry and store to Span.setNameField.
	 */
	static final void resolveLocation(ScriptState state, short flag) {
		try {
			ScriptFrame frame;
			if (state.useSecondaryLayer) {
				if (flag >= 1799) {
					return;
				}
				frame = state.secondaryLayer;
			} else {
				frame = state.primaryLayer;
			}
			ScriptFrame target = frame;
			Span.setNameField(target.entry, target.store, state, -1760219632);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eh.nk(" + ')');
		}
	}

	static final void dispatchFrame(ScriptState state, byte unused) {
		try {
			// The pointer is moved down before the read, so this pops the top value. Its high 16
			// bits pick the scriptTable row, so id 0x00030005 uses scriptTable[3], while
			// Codec.getEntry gets the full id.
			int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			NodeDeque.applyStringOption(Codec.getEntry(id, -1606022253), Tables2.scriptTable[id >> 16], state, 1818898445);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eh.pm(" + ')');
		}
	}

	static final void applyPlayerState(ScriptState state, byte guard) {
		try {
			WorldState2 sharedState = ClientState3.sharedState;
			ValueSwitch objectBank = ClientState3.sharedState.objectBank;
			int value = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			int flag;
			// Only a popped 1 gives a flag of 1; any other value, such as 2 or -1, gives 0.
			if (value == 1) {
				if (guard >= -1) {
					while (true) {
					}
				}
				flag = 1;
			} else {
				flag = 0;
			}
			// After the write, the flags are updated, the world environment is reset, a message is
			// sent and reconnecting is cleared, in that order.
			sharedState.writeTo(objectBank, flag, 319939440);
			ComponentMatcher.updateFlags(-465941025);
			client.world.getEnvironment(1074205118).flagReset((byte) -94);
			Timer.sendMessage(-1524427599);
			client.reconnecting = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eh.aik(" + ')');
		}
	}

	static final void applyTargetState(ScriptState state, int unused) {
		try {
			// The popped value is written unchanged, with no mapping to 0 or 1, and the flag
			// update and environment reset used by applyPlayerState are skipped.
			ClientState3.sharedState.writeTo(ClientState3.sharedState.slotTwo, state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], 1718301905);
			Timer.sendMessage(-678378101);
			client.reconnecting = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eh.ajw(" + ')');
		}
	}

}
