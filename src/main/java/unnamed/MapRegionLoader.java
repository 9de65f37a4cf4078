/*
 * Parses a group table from entry (0, 0) of its archive and hands out each group's icon list. The
 * constructor checks the header version and the codec list, reads an optional region anchor and
 * then the groups. Every id up to the declared maximum ends up with a group, with gaps filled by
 * emptyGroup. getGroupLocations and getGroupIcons return a group's icons, shuffling a copy when
 * the group allows it. Other loaders decode entries into EntryTable2, and static helpers handle
 * the cursor, window state, date text and a script stack value.
 */
package unnamed;

import java.awt.Point;
import java.util.Date;
import java.util.Random;

public class MapRegionLoader {

	static final int ZERO = 0;
	// Stored scaled; the real key is regionKey * 302101077
	final int regionKey;

	/**
	 * Indexed by group id with length max + 1; no slot is null after construction.
	 */
	final StreamHolder[] groups;

	final Archive archive;

	/**
	 * Decodes entry (index, 0) into a fresh EntryTable2; loadFile, loadTableFile, readTableFile
	 * and loadConfig take the same steps.
	 */
	public EntryTable2 loadTable(int index) {
		byte[] data = archive.readFileRaw(index, ZERO, (short) 3038);
		EntryTable2 table = new EntryTable2();
		table.readEntries(new Buffer(data), -1566591285);
		return table;
	}

	/**
	 * Builds the filler group: no icons when no region is set, otherwise one anchor icon at (x, y)
	 * carrying the region key. Shuffling is off.
	 */
	StreamHolder emptyGroup(
			int x,
			int y,
			int guard) {
		try {
			if (regionKey * 302101077 == -1) {
				if (guard <= -327065557) {
					throw new IllegalStateException();
				}
				return new StreamHolder(false, new MapIcon[0]);
			}
			MapIcon icon = new MapIcon(302101077 * regionKey, x, y);
			return new StreamHolder(false, new MapIcon[] { icon });
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vr.h()");
		}
	}

	public EntryTable2 loadFile(
			int index,
			int param) {
		try {
			byte[] data = archive.readFileRaw(index, ZERO, (short) -4088);
			EntryTable2 table = new EntryTable2();
			table.readEntries(new Buffer(data), -927960004);
			return table;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vr.e()");
		}
	}

	/**
	 * mode must not be 1 when the id is non-negative. Ids outside the array get emptyGroup(0, 0).
	 * A group with shuffling on and more than one icon yields a shuffled copy; otherwise the
	 * stored array itself is returned.
	 */
	public MapIcon[] getGroupLocations(
			int groupId,
			byte mode) {
		try {
			if (groupId >= 0) {
				if (mode == 1) {
					throw new IllegalStateException();
				}
				if (groupId < groups.length) {
					StreamHolder group = groups[groupId];
					if (group.enabled) {
						if (group.items.length > 1) {
							// When a region is set, the first entry is its anchor and is not shuffled
							int base = regionKey * 302101077 == -1 ? 0 : 1;
							Random random = new Random();
							// Copy the array so that shuffling doesn't affect other callers
							MapIcon[] icons = new MapIcon[group.items.length];
							System.arraycopy(group.items, 0, icons, 0, icons.length);
							// Go through each element in the array, and shuffle it
							for (int i = base; i < icons.length; i++) {
								if (mode == 1) {
									throw new IllegalStateException();
								}
								// Each position from base swaps with base plus a random draw
								// bounded by length - base. With four icons and an anchor, base is
								// 1, so icons[0] never moves.
								int selection = RandomUtil.nextBoundedInt(random, icons.length - base, (byte) 96) + base;
								MapIcon temp = icons[i];
								icons[i] = icons[selection];
								icons[selection] = temp;
							}
							return icons;
						}
						if (mode == 1) {
							throw new IllegalStateException();
						}
					}
					return group.items;
				}
				if (mode == 1) {
					throw new IllegalStateException();
				}
			}
			// Out of range: fall back to the default group
			return emptyGroup(0, 0, 1407243605).items;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vr.r()");
		}
	}

	public EntryTable2 loadTableFile(int index) {
		byte[] data = archive.readFileRaw(index, ZERO, (short) 2455);
		EntryTable2 table = new EntryTable2();
		table.readEntries(new Buffer(data), -207036434);
		return table;
	}

	/**
	 * Reads in this order: version, codec count and values, group count, maximum group id, region
	 * key with base x and z, then for each group its id, shuffle flag, icon count and (key, x, z)
	 * entries.
	 */
	public MapRegionLoader(
			LoadMode mode,
			ClientConfig config,
			Archive data) {
		try {
			this.archive = data;
			byte[] buffer = this.archive.readFileRaw(ZERO, ZERO, (short) 15146);

			Buffer stream = new Buffer(buffer);
			int version = -1;
			if (stream.data != null && stream.data.length >= 1) {
				version = stream.readUShort((short) 771);
			}
			// An old version or a codec mismatch leaves no groups and the unset region, so every
			// lookup falls back to emptyGroup.
			if (version < 4) {
				groups = new StreamHolder[0];
				regionKey = -280869629;
				return;
			}
			int count = stream.readUShort((short) 10953);
			Codec[] encodings = Codec.values();
			// The file is only usable when its codec list matches the client's
			boolean valid = encodings.length == count;
			if (valid) {
				for (int i = 0; i < encodings.length; i++) {
					int type = stream.readUShort((short) 13207);
					// Values are compared in declaration order, and the first mismatch stops
					// reading.
					if (type != encodings[i].value * 1431585267) {
						valid = false;
						break;
					}
				}
			}
			if (!valid) {
				groups = new StreamHolder[0];
				regionKey = -280869629;
				return;
			}
			int count2 = stream.readUShort((short) 3226);
			int max = stream.readUShort((short) 27594);
			int baseX = 0;
			int baseZ = 0;
			if (version > 2) {
				regionKey = stream.readInt(-1827370237) * 280869629;
				baseX = stream.readUByte((byte) 10);
				baseZ = stream.readShort((byte) -9);
			} else {
				regionKey = -280869629;
			}
			// The array is sized by the maximum id rather than the group count, so ids may be
			// sparse; an id above the maximum throws and is wrapped by the catch below.
			groups = new StreamHolder[max + 1];
			for (int i = 0; i < count2; i++) {
				int groupId = stream.readUShort((short) 7845);
				int enabled = stream.readUShort((short) 12875);
				// Only a flag of exactly 1 enables shuffling.
				boolean shuffle = enabled == 1;
				int count3 = stream.readShort((byte) -34);
				MapIcon[] items;
				if (regionKey * 302101077 == -1) {
					items = new MapIcon[count3];
					for (int j = 0; j < count3; j++) {
						int key = stream.readShort((byte) -29);
						int xPos = stream.readUByte((byte) 21);
						int zPos = stream.readShort((byte) 11);
						items[j] = new MapIcon(key, xPos, zPos);
					}
					groups[groupId] = new StreamHolder(shuffle, items);
				} else {
					// With a region, slot 0 holds the anchor at the base position and the file's
					// icons start at slot 1, which is why shuffling starts at 1.
					items = new MapIcon[1 + count3];
					items[0] = new MapIcon(regionKey * 302101077, baseX, baseZ);
					for (int j = 0; j < count3; j++) {
						int key = stream.readShort((byte) -61);
						int xPos = stream.readUByte((byte) 101);
						int zPos = stream.readShort((byte) -81);
						items[j + 1] = new MapIcon(key, xPos, zPos);
					}
				}
				groups[groupId] = new StreamHolder(shuffle, items);
			}
			// Fills each id the file skipped, so in-range lookups never see null.
			for (int i = 0; i < max + 1; i++) {
				if (groups[i] == null) {
					groups[i] = emptyGroup(baseX, baseZ, 718583182);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vr.<init>()");
		}
	}

	/**
	 * Gives the same result as emptyGroup, without its guard check.
	 */
	StreamHolder createDefaultGroup(int x, int y) {
		if (regionKey * 302101077 == -1) {
			return new StreamHolder(false, new MapIcon[0]);
		}
		MapIcon icon = new MapIcon(302101077 * regionKey, x, y);
		return new StreamHolder(false, new MapIcon[] { icon });
	}

	/**
	 * True when the decoded key is not -1, in which case a guard of 6 throws.
	 */
	public boolean isRegionSet(byte guard) {
		try {
			if (-1 != 302101077 * regionKey) {
				if (guard == 6) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vr.o()");
		}
	}

	public EntryTable2 readTableFile(int index) {
		byte[] data = archive.readFileRaw(index, ZERO, (short) -1577);
		EntryTable2 table = new EntryTable2();
		table.readEntries(new Buffer(data), -1681691325);
		return table;
	}

	public EntryTable2 loadConfig(
			int index) {
		byte[] data = archive.readFileRaw(index, ZERO, (short) 29938);
		EntryTable2 table = new EntryTable2();
		table.readEntries(new Buffer(data), -407922799);
		return table;
	}

	/**
	 * Same lookup and shuffle as getGroupLocations, without the mode check.
	 */
	public MapIcon[] getGroupIcons(int groupId) {
		if (groupId >= 0 && groupId < groups.length) {
			StreamHolder group = groups[groupId];
			if (group.enabled && group.items.length > 1) {
				int base = -1 == regionKey * 302101077 ? 0 : 1;
				Random random = new Random();
				MapIcon[] icons = new MapIcon[group.items.length];
				System.arraycopy(group.items, 0, icons, 0, icons.length);
				for (int i = base; i < icons.length; i++) {
					int selection = RandomUtil.nextBoundedInt(random, icons.length - base, (byte) 78) + base;
					MapIcon temp = icons[i];
					icons[i] = icons[selection];
					icons[selection] = temp;
				}
				return icons;
			}
			return group.items;
		}
		return emptyGroup(0, 0, 821309835).items;
	}

	public boolean hasRegion(byte guard) {
		return -1 != regionKey * 302101077;
	}

	/** hasRegion under the name the loader task cycle uses: a set region restarts it at index 0. */
	public boolean hasEntries(byte guard) {
		return hasRegion(guard);
	}

	/**
	 * Acts only when DebugFlags.enabled is set and SceneViewTask.frame exists, sending a
	 * langBankAlt value through Clock.sendState; guard must be below 483678983.
	 */
	static final void refreshWindowMode(ScriptState state, int guard) {
		try {
			if (DebugFlags.enabled) {
				if (guard >= 483678983) {
					while (true) {
					}
				}
				if (SceneViewTask.frame != null) {
					Clock.sendState(ClientState3.sharedState.langBankAlt.getValueAt(1833670060), -1, -1, false, -508996632);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vr.afn()");
		}
	}

	/**
	 * Tracks the applied id in client.activeCursor, so a repeated request returns early; -1
	 * selects the default cursor. guard must exceed 65536.
	 */
	static void updateCursor(int cursorId, int guard) {
		try {
			// Custom cursors switched off in the settings
			if (ClientState3.sharedState.customCursors.getValue(-125084630) == 0) {
				cursorId = -1;
			}
			if (1730219683 * client.activeCursor == cursorId) {
				if (guard <= 65536) {
					throw new IllegalStateException();
				}
				return;
			}
			if (-1 != cursorId) {
				EntityDefinition3 cursor = CacheHolder.fileCache.getOrLoad(cursorId, (byte) -79);
				GlyphData sprite = cursor.resolveModel((byte) 108);
				if (sprite != null) {
					if (guard <= 65536) {
						throw new IllegalStateException();
					}
					Platform.cursorControl.setcustomcursor(PlayerSync.gameCanvas, sprite.getPixels(true), sprite.getWidth(), sprite.getHeight(),
							new Point(cursor.originX * 1562841367, cursor.originY * 448372465));
					client.activeCursor = cursorId * 1646990603;
				} else {
					// A sprite that fails to resolve degrades to -1, so the reset below still
					// runs.
					cursorId = -1;
				}
			}
			if (cursorId == -1 && 1730219683 * client.activeCursor != -1) {
				if (guard <= 65536) {
					throw new IllegalStateException();
				}
				// Passes null pixels and -1 sizes, and activeCursor goes back to its unset value.
				Platform.cursorControl.setcustomcursor(PlayerSync.gameCanvas, null, -1, -1, new Point());
				client.activeCursor = -1646990603;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vr.gz()");
		}
	}

	/**
	 * Formats a millisecond timestamp in the default zone as short weekday, day, short month,
	 * four-digit year, 24-hour time and zone name.
	 */
	static String formatDate(long time) {
		try {
			return DateFormatter.formatInDefaultZone(new Date(time), "EEE dd-MMM-yyyy HH:mm:ss zzz", 963260326);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vr.nj()");
		}
	}

	/**
	 * Uses the secondary frame when useSecondaryLayer is set and the primary frame otherwise, and
	 * writes its entry's shiftX just below the adjusted int stack pointer. guard must be positive
	 * on the secondary path.
	 */
	static final void pushComponentValue(ScriptState state, byte guard) {
		try {
			ScriptFrame target;
			if (state.useSecondaryLayer) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}
				target = state.secondaryLayer;
			} else {
				target = state.primaryLayer;
			}
			ObjectDefinition component = target.entry;
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 443639853 * component.shiftX;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vr.pd()");
		}
	}
}
