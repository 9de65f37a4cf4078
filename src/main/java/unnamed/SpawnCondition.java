/*
 * Holds one spawn condition decoded from an opcode-tagged byte stream, and tests that condition
 * against an IntTransform source and a counter array. The stream loops read a smart-encoded
 * opcode, hand each nonzero one to readTagEntryStrict, and stop at 0. Each opcode fills fields,
 * replacing any earlier array, except 249, which adds string or int entries to a keyed EntryStore
 * created on first use. The checks combine level ranges (any row passes), counter thresholds,
 * prerequisites resolved through evaluator, and inclusive stat and tag bounds. The keyed getters
 * return the caller's fallback whenever the store or key is absent, and a few static helpers at
 * the end act on shared state and a script stack.
 */
package unnamed;

import java.util.Date;

/**
 * Every field starts at zero or null and stays so until a matching opcode is decoded, so each
 * check skips a criterion whose array is still null. The evaluator must be non-null before any
 * level or prerequisite check runs.
 */
public class SpawnCondition {
	/**
	 * Set to true by opcode 8, which carries no payload; only the constructor resets it.
	 */
	public boolean hidden;
	/**
	 * Rows of {index into the caller's counters array, minimum value}, filled by opcode 14.
	 */
	public int[][] counterRanges;
	/**
	 * Keyed entries from opcode 249, each a CacheNode holding a string or a FrameCounter holding
	 * an int. This stays null until the first 249 opcode, and every getter tests that first.
	 */
	EntryStore nodes;
	/**
	 * Parallel with tagMins, tagMaxs and tagNames; opcode 19 allocates all four with the same
	 * length, and the tag checks rely on that.
	 */
	public int[] tagIds;
	/**
	 * Kept in the stream's value multiplied by a fixed constant, so the raw field is not the
	 * decoded number.
	 */
	public int flags;
	/**
	 * Stored as the decoded smart value times a constant, like flags and count.
	 */
	public int weight;
	public String[] tagNames;
	public String name;
	/**
	 * Inclusive upper bound for the tag at the same index in tagIds.
	 */
	int[] tagMaxs;
	/**
	 * Inclusive lower bound for the tag at the same index in tagIds.
	 */
	int[] tagMins;
	public int count;
	/**
	 * Inclusive upper bound for the stat at the same index in statIds.
	 */
	int[] statMaxs;
	/**
	 * Rows of {id, lower, upper}, like levelRanges, but the level checks read these ids through
	 * source.wrapIndex instead of source.combine.
	 */
	int[][] altLevelRanges;
	/**
	 * The constructor seeds this with a nonzero constant, and opcode 17 overwrites it with a
	 * var-int times a constant.
	 */
	public int weightLimit;
	/**
	 * Held multiplied by one constant at decode time; the checks multiply it by another constant
	 * before comparing it with evaluator.countMatching.
	 */
	public int minLevel;
	public int[] statIds;
	int[] values;
	public String[] statNames;
	/**
	 * Ids of other entries; each one is looked up through evaluator.lookupEntry, and that entry's
	 * meetsAnyMaxLevel must pass.
	 */
	public int[] prerequisites;
	/**
	 * Rows of {id, lower, upper}, filled by opcode 3, where the id is read as a byte and the
	 * bounds as ints. The level checks compare source.combine(id) against column 1 or column 2.
	 */
	int[][] levelRanges;
	int[] statMins;
	/**
	 * Set by opcode 1; initName copies it into name when no opcode 2 supplied one.
	 */
	public String baseName;
	/**
	 * Supplies the count for the minLevel test and resolves prerequisite ids to other
	 * SpawnCondition instances.
	 */
	DefinitionCache4 evaluator;


	/**
	 * Reads opcodes until a 0 terminator, and readTagEntryStrict consumes each payload. For
	 * example, opcode 8 followed by opcode 0 sets hidden and ends the loop. An opcode with no
	 * branch in the decoder consumes nothing, so the next value read is taken as another opcode.
	 */
	void readEntries(final PacketReader reader) {
		while (true) {
			int opcode = reader.readSmart((short)8951);
			if (0 != opcode) {
				readTagEntryStrict(reader, opcode, (byte)1);
			} else {
				break;
			}
		}
	}

	/**
	 * Same loop as readEntries; only the constant passed to readSmart differs.
	 */
	void readSections(final PacketReader reader) {
		while (true) {
			int opcode = reader.readSmart((short)10480);
			if (0 != opcode) {
				readTagEntryStrict(reader, opcode, (byte)1);
			} else {
				break;
			}
		}
	}

	/**
	 * Returns the fallback when the store was never created or the key is absent. A found entry is
	 * cast to CacheNode, so callers should ask only for keys decoded as strings.
	 */
	public String getTextOr(final int key, final String fallback) {
		if (nodes == null) return fallback;
		CacheNode entry = (CacheNode)nodes.findByKey(key);
		if (entry == null) return fallback;
		return (String) entry.value;
	}

	/**
	 * Call after decoding finishes; name takes baseName only when opcode 2 left it null, and stays
	 * null if neither opcode appeared. The guard argument is not read.
	 */
	void initNameChecked(int guard) {
		try {
			if (name == null) {
				name = baseName;
			}
		} catch (RuntimeException exception) {
			// Any runtime failure is rethrown through ExceptionWrapper.wrapException with a fixed
			// label.
			throw ExceptionWrapper.wrapException(exception, "px.r(" + ')');
		}
	}

	/**
	 * Looks up an int entry and returns its value times a constant, wrapping on int overflow. On
	 * either fallback path the guard must equal -1231959288, or an IllegalStateException is thrown
	 * and then wrapped.
	 */
	public int getScaledChecked(final int key, final int fallback, int guard) {
		try {
			if (null == nodes) {
				if (guard != -1231959288) throw new IllegalStateException();
				return fallback;
			} else {
				// The cast assumes the key was decoded as an int entry, meaning its type flag was
				// not 1.
				FrameCounter entry = (FrameCounter)nodes.findByKey(key);
				if (null == entry) {
					if (guard != -1231959288) throw new IllegalStateException();
					return fallback;
				} else {
					return entry.value * 1681983829;
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "px.o(" + ')');
		}
	}

	/**
	 * A missing key returns the fallback only when the guard is not 1; with guard 1 this path
	 * never returns. A present entry is cast to CacheNode and its value to String.
	 */
	public String getTextOrDefault(final int key, final String fallback, final byte guard) {
		try {
			if (nodes == null) {
				return fallback;
			} else {
				final CacheNode entry = (CacheNode)nodes.findByKey(key);
				if (entry == null) {
					if (guard == 1) {
						while (true) {}
					}
					return fallback;
				} else {
					return (String) entry.value;
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "px.v(" + ')');
		}
	}

	/**
	 * True as soon as any levelRanges row has source.combine(id) >= its lower column; otherwise
	 * the altLevelRanges rows are tried with wrapIndex. A null array is skipped, and if neither
	 * array has a row the result is false. For example, with row {5, 10, 20} and combine(5) = 12,
	 * 12 >= 10 gives true. The guard must exceed 65536 or the call throws or never returns.
	 */
	public boolean meetsAnyMinLevel(final IntTransform source, final int guard) {
		try {
			if (levelRanges != null) {
				if (guard <= 65536) throw new IllegalStateException();
				for (int i = 0; i < levelRanges.length; i++) {
					if (guard <= 65536) throw new IllegalStateException();
					if (source.combine(levelRanges[i][0], 60453696) >= levelRanges[i][1]) {
						if (guard <= 65536) {
							while (true) {}
						}
						return true;
					}
				}
			}
			// Reached only when no levelRanges row matched.
			if (null != altLevelRanges) {
				if (guard <= 65536) {
					while (true) {}
				}
				for (int i = 0; i < altLevelRanges.length; i++) {
					if (guard <= 65536) {
						while (true) {}
					}
					if (source.wrapIndex(altLevelRanges[i][0], -2051542639) >= altLevelRanges[i][1]) {
						return true;
					}
				}
			}
			return false;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "px.a(" + ')');
		}
	}

	/**
	 * Same any-row search as meetsAnyMinLevel, but it compares against column 2. With row {5, 10,
	 * 20} and combine(5) = 12, the result is false; a value of 20 or more gives true. The guard
	 * must be exactly 1417975508, the value every prerequisite check passes.
	 */
	public boolean meetsAnyMaxLevel(final IntTransform source, final int guard) {
		try {
			if (null != levelRanges) {
				if (guard != 1417975508) throw new IllegalStateException();
				for (int i = 0; i < levelRanges.length; i++) {
					if (guard != 1417975508) {
						while (true) {}
					}
					if (source.combine(levelRanges[i][0], 2086731444) >= levelRanges[i][2]) {
						if (guard != 1417975508) throw new IllegalStateException();
						return true;
					}
				}
			}
			if (null != altLevelRanges) {
				for (int i = 0; i < altLevelRanges.length; i++) {
					if (guard != 1417975508) throw new IllegalStateException();
					if (source.wrapIndex(altLevelRanges[i][0], -1283701519) >= altLevelRanges[i][2]) {
						if (guard != 1417975508) throw new IllegalStateException();
						return true;
					}
				}
			}
			return false;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "px.s(" + ')');
		}
	}

	/**
	 * Applies every criterion in order and returns false at the first that fails: minLevel count,
	 * counters, prerequisites, stats, then tags. Each array that is still null is skipped. The
	 * guard must differ from -2122998789.
	 */
	public boolean meetsAllRequirements(final IntTransform source, final int[] counters, final int guard) {
		try {
			// The stored minLevel times a constant is the threshold that evaluator.countMatching
			// must reach.
			if (evaluator.countMatching(source, 1095847380) < minLevel * 1890129275) {
				if (guard == -2122998789) throw new IllegalStateException();
				return false;
			}

			if (counterRanges != null) {
				if (guard == -2122998789) {
					while (true) {}
				}
				for (int i = 0; i < counterRanges.length; i++) {
					// counters must be long enough for every stored index, otherwise the index
					// error is wrapped and rethrown.
					if (counters[counterRanges[i][0]] < counterRanges[i][1]) {
						return false;
					}
				}
			}

			if (prerequisites != null) {
				if (guard == -2122998789) {
					while (true) {}
				}
				for (int i = 0; i < prerequisites.length; i++) {
					// Each prerequisite is judged by its own upper-level test, recursively through
					// other entries, and not by this entry's ranges.
					if (!evaluator.lookupEntry(prerequisites[i], -111446405).meetsAnyMaxLevel(source, 1417975508)) {
						if (guard == -2122998789) throw new IllegalStateException();
						return false;
					}
				}
			}

			if (null != statIds) {
				if (guard == -2122998789) {
					while (true) {}
				}
				for (int i = 0; i < statIds.length; i++) {
					if (guard == -2122998789) {
						while (true) {}
					}
					// Stat bounds are inclusive: with min 3 and max 7, a value of 7 passes and 8
					// fails.
					int value = source.combine(statIds[i], 1428653979);
					if (value < statMins[i]) {
						return false;
					}
					if (guard == -2122998789) throw new IllegalStateException();
					if (value > statMaxs[i]) {
						if (guard == -2122998789) throw new IllegalStateException();
						return false;
					}
				}
			}

			if (null != tagIds) {
				if (guard == -2122998789) {
					while (true) {}
				}
				for (int i = 0; i < tagIds.length; i++) {
					// Tags read through wrapIndex rather than combine, but the bounds are
					// inclusive in the same way as stats.
					int value = source.wrapIndex(tagIds[i], -673364223);
					if (value < tagMins[i]) {
						return false;
					}
					if (guard == -2122998789) throw new IllegalStateException();
					if (value > tagMaxs[i]) {
						if (guard == -2122998789) throw new IllegalStateException();
						return false;
					}
				}
			}

			return true;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "px.n(" + ')');
		}
	}

	/**
	 * Only the minLevel part of meetsAllRequirements. A guard of zero or less makes a failing
	 * check never return.
	 */
	public boolean hasMinLevel(final IntTransform source, final byte guard) {
		try {
			if (evaluator.countMatching(source, 706518651) < minLevel * 1890129275) {
				if (guard <= 0) {
					while (true) {}
				}
				return false;
			} else {
				return true;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "px.w(" + ')');
		}
	}

	/**
	 * Tests one counterRanges row: counters[row[0]] must be at least row[1]. A null array or an
	 * index outside [0, length) gives false. For example, row {2, 5} with counters[2] = 4 gives
	 * false. The guard must be below 1531743534.
	 */
	public boolean meetsCounterAt(final int[] counters, final int index, final int guard) {
		try {
			if (null != counterRanges) {
				if (guard >= 1531743534) throw new IllegalStateException();
				if (index >= 0) {
					if (guard >= 1531743534) throw new IllegalStateException();
					if (index < counterRanges.length) {
						if (counters[counterRanges[index][0]] < counterRanges[index][1]) {
							if (guard >= 1531743534) throw new IllegalStateException();
							return false;
						} else {
							return true;
						}
					}
					if (guard >= 1531743534) throw new IllegalStateException();
				}
			}
			return false;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "px.z(" + ')');
		}
	}

	/**
	 * Same lookup as getScaledChecked without a guard; the entry is cast to FrameCounter, so the
	 * key must hold an int entry.
	 */
	public int findScaled(final int key, final int fallback) {
		if (null == nodes) {
			return fallback;
		}
		final FrameCounter entry = (FrameCounter)nodes.findByKey(key);
		return null == entry ? fallback : entry.value * 1681983829;
	}

	/**
	 * Decodes one opcode's payload into fields. Array opcodes allocate fresh arrays, so a repeated
	 * opcode keeps only its last list. This layout is duplicated in readTagEntryAlt,
	 * readEntryField, readField, decodeEntry and readTagEntryStrict; a change to the format must
	 * be made in each copy.
	 */
	void readTagEntry(final PacketReader reader, int opcode) {
		if (1 == opcode) {
			baseName = reader.readString((byte)0);
		} else if (opcode == 2) {
			name = reader.readString((byte)0);
		} else if (3 == opcode) {
			// Row count first, then per row a byte id and two int bounds.
			int tmp = reader.readSmart((short)27195);
			levelRanges = new int[tmp][3];
			for (int i = 0; i < tmp; i++) {
				levelRanges[i][0] = reader.readByte((byte)23);
				levelRanges[i][1] = reader.readInt(2041083776);
				levelRanges[i][2] = reader.readInt(2098558479);
			}
		} else if (4 == opcode) {
			int tmp = reader.readSmart((short)24517);
			altLevelRanges = new int[tmp][3];
			for (int i = 0; i < tmp; i++) {
				altLevelRanges[i][0] = reader.readByte((byte)16);
				altLevelRanges[i][1] = reader.readInt(2081781922);
				altLevelRanges[i][2] = reader.readInt(2085258124);
			}
		} else if (5 == opcode) {
			// Opcodes 5 and 12 read their payload only to skip past it; nothing is stored.
			reader.readByte((byte)-93);
		} else if (6 == opcode) {
			weight = reader.readSmart((short)21546) * 1012082189;
		} else if (7 == opcode) {
			count = reader.readSmart((short)27732) * -2137921791;
		} else if (opcode == 8) {
			hidden = true;
		} else if (opcode == 9) {
			flags = reader.readSmart((short)13372) * -65126269;
		} else if (opcode == 10) {
			int tmp = reader.readSmart((short)6536);
			values = new int[tmp];
			for (int i = 0; i < tmp; i++) {
				values[i] = reader.readInt(2078924786);
			}
		} else if (opcode == 12) {
			reader.readInt(2136162650);
		} else if (13 == opcode) {
			int tmp = reader.readSmart((short)8272);
			prerequisites = new int[tmp];
			for (int i = 0; i < tmp; i++) {
				prerequisites[i] = reader.readByte((byte)49);
			}
		} else if (14 == opcode) {
			int tmp = reader.readSmart((short)21673);
			counterRanges = new int[tmp][2];
			for (int i = 0; i < tmp; i++) {
				counterRanges[i][0] = reader.readSmart((short)12260);
				counterRanges[i][1] = reader.readSmart((short)27037);
			}
		} else if (15 == opcode) {
			// Read as a byte, so the decoded minimum is limited to one byte before scaling.
			minLevel = reader.readByte((byte)-111) * -1679195725;
		} else if (17 == opcode) {
			// Read with readVarInt, not readSmart, unlike the other scalar opcodes.
			weightLimit = reader.readVarInt((byte)30) * 1296402569;
		} else if (18 == opcode) {
			int tmp = reader.readSmart((short)26475);
			statIds = new int[tmp];
			statMins = new int[tmp];
			statMaxs = new int[tmp];
			statNames = new String[tmp];
			// Each stat row is an int id, an int min, an int max and a C-string name, all written
			// at the same index.
			for (int i = 0; i < tmp; i++) {
				statIds[i] = reader.readInt(2022692387);
				statMins[i] = reader.readInt(2012598715);
				statMaxs[i] = reader.readInt(2113940786);
				statNames[i] = reader.readCString(-1023529361);
			}
		} else if (19 == opcode) {
			int tmp = reader.readSmart((short)23129);
			tagIds = new int[tmp];
			tagMins = new int[tmp];
			tagMaxs = new int[tmp];
			tagNames = new String[tmp];
			for (int i = 0; i < tmp; i++) {
				tagIds[i] = reader.readInt(1993429620);
				tagMins[i] = reader.readInt(2102745483);
				tagMaxs[i] = reader.readInt(2080238660);
				tagNames[i] = reader.readCString(-609637033);
			}
		} else if (249 == opcode) {
			// keyed entries, each holding either a string or an int
			int tmp = reader.readSmart((short)12389);
			if (nodes == null) {
				// The capacity comes from the first 249 count only; later 249 opcodes add to the
				// existing store without resizing it.
				int tmp2 = BitUtils.computeCapacity(tmp, (byte)19);
				nodes = new EntryStore(tmp2);
			}
			for (int i = 0; i < tmp; i++) {
				// A type flag of exactly 1 selects a string entry; any other value selects an int
				// entry.
				boolean isString = reader.readSmart((short)1424) == 1;
				// Keys are read as medium integers, so they fit in three bytes.
				int key = reader.readMedium((byte)-31);
				AudioSource entry;
				if (isString) {
					entry = new CacheNode(reader.readCString(-614449570));
				} else {
					entry = new FrameCounter(reader.readInt(2004980440));
				}

				nodes.insertNode(entry, key);
			}
		}
	}

	/**
	 * Single-tag inclusive bound check: an index outside [0, length) or a null tagIds gives false.
	 * The guard must be negative, or the call throws or never returns.
	 */
	public boolean meetsTagRangeAt(final IntTransform source, final int index, final byte guard) {
		try {
			if (null != tagIds) {
				if (guard >= 0) throw new IllegalStateException();
				if (index >= 0) {
					if (index < tagIds.length) {
						final int value = source.wrapIndex(tagIds[index], 1380092287);
						if (value >= tagMins[index]) {
							if (value <= tagMaxs[index]) {
								return true;
							} else {
								if (guard >= 0) {
									while (true) {}
								}
							}
						}
						return false;
					} else {
						if (guard >= 0) throw new IllegalStateException();
					}
				}
			}
			return false;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "px.b(" + ')');
		}
	}

	/**
	 * Resolves one prerequisite id through evaluator and returns that entry's upper-level result.
	 * An index out of range or null prerequisites gives false.
	 */
	public boolean meetsPrereqAt(final IntTransform source, final int index) {
		if (null != prerequisites && index >= 0 && index < prerequisites.length) {
			if (!evaluator.lookupEntry(prerequisites[index], -23527914).meetsAnyMaxLevel(source, 1417975508)) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same opcode loop as readEntries, differing only in the readSmart constant.
	 */
	void readTail(final PacketReader reader) {
		while (true) {
			int opcode = reader.readSmart((short)13535);
			if (0 != opcode) {
				readTagEntryStrict(reader, opcode, (byte)1);
			} else {
				break;
			}
		}
	}

    /**
     * Same opcode loop as readEntries, differing only in the readSmart constant.
     */
    void readExtras(final PacketReader reader) {
		while (true) {
			int opcode = reader.readSmart((short)10087);
			if (0 != opcode) {
				readTagEntryStrict(reader, opcode, (byte)1);
			} else {
				break;
			}
		}
	}

    /**
     * Identical to findScaled: the fallback comes back when the store or key is missing, otherwise
     * the scaled int value.
     */
    public int lookupScaled(final int key, final int fallback) {
		if (null == nodes) {
			return fallback;
		} else {
			FrameCounter entry = (FrameCounter)nodes.findByKey(key);
			return null == entry ? fallback : entry.value * 1681983829;
		}
	}

	/**
	 * Same opcode loop as readEntries, differing only in the readSmart constant.
	 */
	void readGroup(final PacketReader reader) {
		while (true) {
			int opcode = reader.readSmart((short)29622);
			if (0 != opcode) {
				readTagEntryStrict(reader, opcode, (byte)1);
			} else {
				break;
			}
		}
	}

	/**
	 * Same opcode layout and field updates as readTagEntry; only the constants passed to the
	 * reader differ.
	 */
	void readTagEntryAlt(final PacketReader reader, int opcode) {
    	if (1 == opcode) {
			baseName = reader.readString((byte)0);
		} else if (opcode == 2) {
			name = reader.readString((byte)0);
		} else if (3 == opcode) {
			int tmp = reader.readSmart((short)4217);
			levelRanges = new int[tmp][3];
			for (int i = 0; i < tmp; i++) {
				levelRanges[i][0] = reader.readByte((byte)-90);
				levelRanges[i][1] = reader.readInt(2013969019);
				levelRanges[i][2] = reader.readInt(2079841237);
			}
		} else if (4 == opcode) {
			int tmp = reader.readSmart((short)14501);
			altLevelRanges = new int[tmp][3];
			for (int i = 0; i < tmp; i++) {
				altLevelRanges[i][0] = reader.readByte((byte)42);
				altLevelRanges[i][1] = reader.readInt(2042455270);
				altLevelRanges[i][2] = reader.readInt(1984883613);
			}
		} else if (5 == opcode) {
			reader.readByte((byte)7);
		} else if (6 == opcode) {
			weight = reader.readSmart((short)6915) * 1012082189;
		} else if (7 == opcode) {
			count = reader.readSmart((short)11773) * -2137921791;
		} else if (opcode == 8) {
			hidden = true;
		} else if (opcode == 9) {
			flags = reader.readSmart((short)19132) * -65126269;
		} else if (opcode == 10) {
			int tmp = reader.readSmart((short)7494);
			values = new int[tmp];
			for (int i = 0; i < tmp; i++) {
				values[i] = reader.readInt(2046502323);
			}
		} else if (opcode == 12) {
			reader.readInt(2062823584);
		} else if (13 == opcode) {
			int tmp = reader.readSmart((short)14932);
			prerequisites = new int[tmp];
			for (int i = 0; i < tmp; i++) {
				prerequisites[i] = reader.readByte((byte)5);
			}
		} else if (14 == opcode) {
			int tmp = reader.readSmart((short)9690);
			counterRanges = new int[tmp][2];
			for (int i = 0; i < tmp; i++) {
				counterRanges[i][0] = reader.readSmart((short)3915);
				counterRanges[i][1] = reader.readSmart((short)11629);
			}
		} else if (15 == opcode) {
			minLevel = reader.readByte((byte)36) * -1679195725;
		} else if (17 == opcode) {
			weightLimit = reader.readVarInt((byte)49) * 1296402569;
		} else if (18 == opcode) {
			int tmp = reader.readSmart((short)27670);
			statIds = new int[tmp];
			statMins = new int[tmp];
			statMaxs = new int[tmp];
			statNames = new String[tmp];
			for (int i = 0; i < tmp; i++) {
				statIds[i] = reader.readInt(2121878369);
				statMins[i] = reader.readInt(2064562440);
				statMaxs[i] = reader.readInt(2032195017);
				statNames[i] = reader.readCString(-1829941681);
			}
		} else if (19 == opcode) {
			int tmp = reader.readSmart((short)28488);
			tagIds = new int[tmp];
			tagMins = new int[tmp];
			tagMaxs = new int[tmp];
			tagNames = new String[tmp];
			for (int i = 0; i < tmp; i++) {
				tagIds[i] = reader.readInt(2082143496);
				tagMins[i] = reader.readInt(1989653352);
				tagMaxs[i] = reader.readInt(2076982943);
				tagNames[i] = reader.readCString(-1118818963);
			}
		} else if (249 == opcode) {
			int tmp = reader.readSmart((short)4440);
			if (nodes == null) {
				int tmp2 = BitUtils.computeCapacity(tmp, (byte)-16);
				nodes = new EntryStore(tmp2);
			}
			for (int i = 0; i < tmp; i++) {
				boolean isString = reader.readSmart((short)10696) == 1;
				int key = reader.readMedium((byte)46);
				AudioSource entry;
				if (isString) {
					entry = new CacheNode(reader.readCString(-260608082));
				} else {
					entry = new FrameCounter(reader.readInt(2066441521));
				}

				nodes.insertNode(entry, key);
			}
		}
    }

	/**
	 * The guard argument is ignored; the result is the same minLevel test as hasMinLevel.
	 */
	public boolean meetsMinLevel(final IntTransform source, byte guard) {
    	if (evaluator.countMatching(source, -7760968) < minLevel * 1890129275) return false;
		return true;
	}

	/**
	 * The opcode decoder that every stream loop here calls, always with guard 1. With guard 1 it
	 * decodes exactly like readTagEntry. Any other guard makes many branches return before reading
	 * their payload, throw, or never return, which would leave the reader misaligned.
	 */
	void readTagEntryStrict(final PacketReader reader, int opcode, final byte guard) {
    	try {
    		if (1 == opcode) {
    			baseName = reader.readString((byte)0);
    		} else if (opcode == 2) {
    			if (guard != 1) {
    				while (true) {}
    			}
    			name = reader.readString((byte)0);
    		} else if (3 == opcode) {
    			int tmp = reader.readSmart((short)9675);
    			levelRanges = new int[tmp][3];
    			for (int i = 0; i < tmp; i++) {
    				if (guard != 1) {
    					while (true) {}
    				}
    				levelRanges[i][0] = reader.readByte((byte)-3);
    				levelRanges[i][1] = reader.readInt(2094088021);
    				levelRanges[i][2] = reader.readInt(2019633102);
    			}
    		} else if (4 == opcode) {
    			// Returning before reading the row count would leave the payload unread in the
    			// stream.
    			if (guard != 1) {
    				return;
    			}

    			int tmp = reader.readSmart((short)15167);
    			altLevelRanges = new int[tmp][3];
    			for (int i = 0; i < tmp; i++) {
    				if (guard != 1) {
    					throw new IllegalStateException();
    				}
    				altLevelRanges[i][0] = reader.readByte((byte)-17);
    				altLevelRanges[i][1] = reader.readInt(2043679411);
    				altLevelRanges[i][2] = reader.readInt(2115059756);
    			}
    		} else if (5 == opcode) {
    			if (guard != 1) {
    				return;
    			}

    			reader.readByte((byte)-13);
    		} else if (6 == opcode) {
    			if (guard != 1) {
    				return;
    			}
    			weight = reader.readSmart((short)21781) * 1012082189;
    		} else if (7 == opcode) {
    			if (guard != 1) {
    				throw new IllegalStateException();
    			}
    			count = reader.readSmart((short)31695) * -2137921791;
    		} else if (opcode == 8) {
    			hidden = true;
    		} else if (opcode == 9) {
    			flags = reader.readSmart((short)2702) * -65126269;
    		} else if (opcode == 10) {
    			if (guard != 1) {
    				while (true) {}
    			}
    			int tmp = reader.readSmart((short)2798);
    			values = new int[tmp];
    			for (int i = 0; i < tmp; i++) {
    				if (guard != 1) {
    					return;
    				}
    				values[i] = reader.readInt(2074407417);
    			}
    		} else if (opcode == 12) {
    			if (guard != 1) {
    				throw new IllegalStateException();
    			}
    			reader.readInt(1994075705);
    		} else if (13 == opcode) {
    			if (guard != 1) {
    				return;
    			}

    			int tmp = reader.readSmart((short)26163);
    			prerequisites = new int[tmp];
    			for (int i = 0; i < tmp; i++) {
    				if (guard != 1) {
    					while (true) {}
    				}
    				prerequisites[i] = reader.readByte((byte)-89);
    			}
    		} else if (14 == opcode) {
    			if (guard != 1) {
    				throw new IllegalStateException();
    			}

    			int tmp = reader.readSmart((short)5704);
    			counterRanges = new int[tmp][2];
    			for (int i = 0; i < tmp; i++) {
    				if (guard != 1) {
    					return;
    				}

    				counterRanges[i][0] = reader.readSmart((short)2423);
    				counterRanges[i][1] = reader.readSmart((short)18522);
    			}
    		} else if (15 == opcode) {
    			if (guard != 1) {
    				while (true) {}
    			}

    			minLevel = reader.readByte((byte)-42) * -1679195725;
    		} else if (17 == opcode) {
    			weightLimit = reader.readVarInt((byte)-27) * 1296402569;
    		} else if (18 == opcode) {
    			int tmp = reader.readSmart((short)17392);
    			statIds = new int[tmp];
    			statMins = new int[tmp];
    			statMaxs = new int[tmp];
    			statNames = new String[tmp];
    			for (int i = 0; i < tmp; i++) {
    				if (guard != 1) {
    					return;
    				}

    				statIds[i] = reader.readInt(2141100278);
    				statMins[i] = reader.readInt(1986097044);
    				statMaxs[i] = reader.readInt(2057995139);
    				statNames[i] = reader.readCString(-820989537);
    			}
    		} else if (19 == opcode) {
    			if (guard != 1) {
    				throw new IllegalStateException();
    			}

    			int tmp = reader.readSmart((short)8521);
    			tagIds = new int[tmp];
    			tagMins = new int[tmp];
    			tagMaxs = new int[tmp];
    			tagNames = new String[tmp];
    			for (int i = 0; i < tmp; i++) {
    				if (guard != 1) {
    					while (true) {}
    				}

    				tagIds[i] = reader.readInt(2085844008);
    				tagMins[i] = reader.readInt(1997473413);
    				tagMaxs[i] = reader.readInt(2031948141);
    				tagNames[i] = reader.readCString(-1014636445);
    			}
    		} else if (249 == opcode) {
    			// The store is created lazily here and then shared by all later 249 opcodes for
    			// this instance.
    			if (guard != 1) {
    				return;
    			}

    			int tmp = reader.readSmart((short)29802);
    			if (nodes == null) {
    				if (guard != 1) {
    					return;
    				}

    				int tmp2 = BitUtils.computeCapacity(tmp, (byte)-18);
    				nodes = new EntryStore(tmp2);
    			}
    			for (int i = 0; i < tmp; i++) {
    				boolean stringFlag;
    				// Only a flag of 1 marks a string value; the key is read after the flag and
    				// before the value.
    				if (reader.readSmart((short)15359) == 1) {
    					if (guard != 1) {
    						return;
    					}

    					stringFlag = true;
    				} else {
    					stringFlag = false;
    				}
    				boolean isString = stringFlag;

    				int key = reader.readMedium((byte)27);
    				AudioSource entry;
    				if (isString) {
    					if (guard != 1) {
    						throw new IllegalStateException();
    					}

    					entry = new CacheNode(reader.readCString(-676882133));
    				} else {
    					entry = new FrameCounter(reader.readInt(2144494120));
    				}

    				// Entries are added under their medium key; duplicate-key behaviour depends on
    				// EntryStore.insertNode.
    				nodes.insertNode(entry, key);

    			}
    		}
    	} catch (RuntimeException exception) {
    		throw ExceptionWrapper.wrapException(exception, "px.e(" + ')');
    	}
	}

    /**
     * Another copy of the readTagEntry layout; keep it in step with the others when the format
     * changes.
     */
    void readEntryField(final PacketReader reader, int opcode) {
    	if (1 == opcode) {
			baseName = reader.readString((byte)0);
		} else if (opcode == 2) {
			name = reader.readString((byte)0);
		} else if (3 == opcode) {
			int tmp = reader.readSmart((short)17366);
			levelRanges = new int[tmp][3];
			for (int i = 0; i < tmp; i++) {
				levelRanges[i][0] = reader.readByte((byte)108);
				levelRanges[i][1] = reader.readInt(2092342245);
				levelRanges[i][2] = reader.readInt(2075425390);
			}
		} else if (4 == opcode) {
			int tmp = reader.readSmart((short)1130);
			altLevelRanges = new int[tmp][3];
			for (int i = 0; i < tmp; i++) {
				altLevelRanges[i][0] = reader.readByte((byte)-27);
				altLevelRanges[i][1] = reader.readInt(1989478459);
				altLevelRanges[i][2] = reader.readInt(2052550026);
			}
		} else if (5 == opcode) {
			reader.readByte((byte)-53);
		} else if (6 == opcode) {
			weight = reader.readSmart((short)24992) * 1012082189;
		} else if (7 == opcode) {
			count = reader.readSmart((short)27248) * -2137921791;
		} else if (opcode == 8) {
			hidden = true;
		} else if (opcode == 9) {
			flags = reader.readSmart((short)14445) * -65126269;
		} else if (opcode == 10) {
			int tmp = reader.readSmart((short)8239);
			values = new int[tmp];
			for (int i = 0; i < tmp; i++) {
				values[i] = reader.readInt(2020082968);
			}
		} else if (opcode == 12) {
			reader.readInt(2074810030);
		} else if (13 == opcode) {
			int tmp = reader.readSmart((short)25866);
			prerequisites = new int[tmp];
			for (int i = 0; i < tmp; i++) {
				prerequisites[i] = reader.readByte((byte)-13);
			}
		} else if (14 == opcode) {
			int tmp = reader.readSmart((short)14768);
			counterRanges = new int[tmp][2];
			for (int i = 0; i < tmp; i++) {
				counterRanges[i][0] = reader.readSmart((short)16357);
				counterRanges[i][1] = reader.readSmart((short)15883);
			}
		} else if (15 == opcode) {
			minLevel = reader.readByte((byte)82) * -1679195725;
		} else if (17 == opcode) {
			weightLimit = reader.readVarInt((byte)54) * 1296402569;
		} else if (18 == opcode) {
			int tmp = reader.readSmart((short)8642);
			statIds = new int[tmp];
			statMins = new int[tmp];
			statMaxs = new int[tmp];
			statNames = new String[tmp];
			for (int i = 0; i < tmp; i++) {
				statIds[i] = reader.readInt(2060781138);
				statMins[i] = reader.readInt(2018992616);
				statMaxs[i] = reader.readInt(2139418791);
				statNames[i] = reader.readCString(-1877442879);
			}
		} else if (19 == opcode) {
			int tmp = reader.readSmart((short)20319);
			tagIds = new int[tmp];
			tagMins = new int[tmp];
			tagMaxs = new int[tmp];
			tagNames = new String[tmp];
			for (int i = 0; i < tmp; i++) {
				tagIds[i] = reader.readInt(2074362955);
				tagMins[i] = reader.readInt(2031983905);
				tagMaxs[i] = reader.readInt(2054906896);
				tagNames[i] = reader.readCString(-558337048);
			}
		} else if (249 == opcode) {
			int tmp = reader.readSmart((short)22580);
			if (nodes == null) {
				int tmp2 = BitUtils.computeCapacity(tmp, (byte)-70);
				nodes = new EntryStore(tmp2);
			}
			for (int i = 0; i < tmp; i++) {
				boolean isString = reader.readSmart((short)8132) == 1;
				int key = reader.readMedium((byte)19);
				AudioSource entry;
				if (isString) {
					entry = new CacheNode(reader.readCString(-1169427924));
				} else {
					entry = new FrameCounter(reader.readInt(2110344904));
				}

				nodes.insertNode(entry, key);
			}
		}
    }

	/**
	 * Inclusive tag bound check for one index without a guard. It returns false for a null array
	 * or an index outside [0, length).
	 */
	public boolean meetsTagRange(final IntTransform source, final int index) {
		if (null != tagIds && index >= 0 && index < tagIds.length) {
			final int value = source.wrapIndex(tagIds[index], -1370082724);
			if (value < tagMins[index]) {
				return false;
			} else if (value > tagMaxs[index]) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Same fallback as initNameChecked without the exception wrapper; run it after all opcodes are
	 * read.
	 */
	void initName() {
		if (name == null) {
			name = baseName;
		}
	}

	/**
	 * The scalar fields are set explicitly, and weightLimit gets a nonzero stored default that
	 * opcode 17 can replace.
	 */
	SpawnCondition() {
		try {
			weight = 0;
			count = 0;
			hidden = false;
			weightLimit = -1296402569;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "px.<init>(" + ')');
		}
	}

	/**
	 * Same single prerequisite check as meetsPrereqAt.
	 */
	public boolean meetsPrerequisiteAt(final IntTransform source, final int index) {
		if (null != prerequisites && index >= 0 && index < prerequisites.length) {
			if (!evaluator.lookupEntry(prerequisites[index], 1992125584).meetsAnyMaxLevel(source, 1417975508)) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

    /**
     * Another copy of findScaled's fallback-or-scaled lookup.
     */
    public int fetchScaled(final int key, final int fallback) {
		if (null == nodes) {
			return fallback;
		} else {
			FrameCounter entry = (FrameCounter)nodes.findByKey(key);
			return null == entry ? fallback : entry.value * 1681983829;
		}
	}

    /**
     * Same string lookup as getTextOr, with the same CacheNode cast.
     */
    public String getTextOrFallback(final int key, final String fallback) {
		if (nodes == null) return fallback;
		CacheNode entry = (CacheNode)nodes.findByKey(key);
		if (entry == null) return fallback;
		return (String) entry.value;
	}

    /**
     * Same string lookup as getTextOr, with the same CacheNode cast.
     */
    public String getTextOrElse(final int key, final String fallback) {
		if (nodes == null) return fallback;
		CacheNode entry = (CacheNode)nodes.findByKey(key);
		if (entry == null) return fallback;
		return (String) entry.value;
	}

    /**
     * Another copy of the readTagEntry layout.
     */
    void readField(final PacketReader reader, int opcode) {
    	if (1 == opcode) {
			baseName = reader.readString((byte)0);
		} else if (opcode == 2) {
			name = reader.readString((byte)0);
		} else if (3 == opcode) {
			int tmp = reader.readSmart((short)19239);
			levelRanges = new int[tmp][3];
			for (int i = 0; i < tmp; i++) {
				levelRanges[i][0] = reader.readByte((byte)26);
				levelRanges[i][1] = reader.readInt(1999122609);
				levelRanges[i][2] = reader.readInt(2016611981);
			}
		} else if (4 == opcode) {
			int tmp = reader.readSmart((short)25051);
			altLevelRanges = new int[tmp][3];
			for (int i = 0; i < tmp; i++) {
				altLevelRanges[i][0] = reader.readByte((byte)14);
				altLevelRanges[i][1] = reader.readInt(2076899472);
				altLevelRanges[i][2] = reader.readInt(2023324733);
			}
		} else if (5 == opcode) {
			reader.readByte((byte)14);
		} else if (6 == opcode) {
			weight = reader.readSmart((short)27465) * 1012082189;
		} else if (7 == opcode) {
			count = reader.readSmart((short)16975) * -2137921791;
		} else if (opcode == 8) {
			hidden = true;
		} else if (opcode == 9) {
			flags = reader.readSmart((short)14069) * -65126269;
		} else if (opcode == 10) {
			int tmp = reader.readSmart((short)4149);
			values = new int[tmp];
			for (int i = 0; i < tmp; i++) {
				values[i] = reader.readInt(2078866203);
			}
		} else if (opcode == 12) {
			reader.readInt(2102043488);
		} else if (13 == opcode) {
			int tmp = reader.readSmart((short)2284);
			prerequisites = new int[tmp];
			for (int i = 0; i < tmp; i++) {
				prerequisites[i] = reader.readByte((byte)-62);
			}
		} else if (14 == opcode) {
			int tmp = reader.readSmart((short)20710);
			counterRanges = new int[tmp][2];
			for (int i = 0; i < tmp; i++) {
				counterRanges[i][0] = reader.readSmart((short)5558);
				counterRanges[i][1] = reader.readSmart((short)17639);
			}
		} else if (15 == opcode) {
			minLevel = reader.readByte((byte)-16) * -1679195725;
		} else if (17 == opcode) {
			weightLimit = reader.readVarInt((byte)-29) * 1296402569;
		} else if (18 == opcode) {
			int tmp = reader.readSmart((short)16994);
			statIds = new int[tmp];
			statMins = new int[tmp];
			statMaxs = new int[tmp];
			statNames = new String[tmp];
			for (int i = 0; i < tmp; i++) {
				statIds[i] = reader.readInt(2142167365);
				statMins[i] = reader.readInt(2007822339);
				statMaxs[i] = reader.readInt(2119067561);
				statNames[i] = reader.readCString(-573071098);
			}
		} else if (19 == opcode) {
			int tmp = reader.readSmart((short)26685);
			tagIds = new int[tmp];
			tagMins = new int[tmp];
			tagMaxs = new int[tmp];
			tagNames = new String[tmp];
			for (int i = 0; i < tmp; i++) {
				tagIds[i] = reader.readInt(2138800924);
				tagMins[i] = reader.readInt(1989375468);
				tagMaxs[i] = reader.readInt(1995504590);
				tagNames[i] = reader.readCString(-897240075);
			}
		} else if (249 == opcode) {
			int tmp = reader.readSmart((short)29331);
			if (nodes == null) {
				int tmp2 = BitUtils.computeCapacity(tmp, (byte)-88);
				nodes = new EntryStore(tmp2);
			}
			for (int i = 0; i < tmp; i++) {
				boolean isString = reader.readSmart((short)27855) == 1;
				int key = reader.readMedium((byte)-62);
				AudioSource entry;
				if (isString) {
					entry = new CacheNode(reader.readCString(-836652915));
				} else {
					entry = new FrameCounter(reader.readInt(2018323394));
				}

				nodes.insertNode(entry, key);
			}
		}
    }

	/**
	 * Guard-free version of meetsAnyMinLevel: any row reaching its lower column gives true,
	 * levelRanges first, then altLevelRanges.
	 */
	public boolean meetsAnyMinimum(final IntTransform source) {
		if (levelRanges != null) {
			for (int i = 0; i < levelRanges.length; i++) {
				if (source.combine(levelRanges[i][0], 1238916091) >= levelRanges[i][1]) {
					return true;
				}
			}
		}
		if (null != altLevelRanges) {
			for (int i = 0; i < altLevelRanges.length; i++) {
				if (source.wrapIndex(altLevelRanges[i][0], 2040203571) >= altLevelRanges[i][1]) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Guarded single prerequisite check; the guard must be below 11. An out-of-range index or null
	 * prerequisites gives false.
	 */
	public boolean meetsPrereqChecked(final IntTransform source, final int index, final byte guard) {
		try {
			if (null != prerequisites) {
				if (guard >= 11) {
					while (true) {}
				}
				if (index >= 0) {
					if (guard >= 11) throw new IllegalStateException();
					if (index < prerequisites.length) {
						if (!evaluator.lookupEntry(prerequisites[index], 1292457905).meetsAnyMaxLevel(source, 1417975508)) {
							if (guard >= 11) throw new IllegalStateException();
							return false;
						} else {
							return true;
						}
					}
				}
			}
			return false;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "px.t(" + ')');
		}
	}

	/**
	 * Guard-free version of meetsAnyMaxLevel comparing against column 2.
	 */
	public boolean meetsAnyMaximum(final IntTransform source) {
		if (null != levelRanges) {
			for (int i = 0; i < levelRanges.length; i++) {
				if (source.combine(levelRanges[i][0], 1357991000) >= levelRanges[i][2]) {
					return true;
				}
			}
		}

		if (null != altLevelRanges) {
			for (int i = 0; i < altLevelRanges.length; i++) {
				if (source.wrapIndex(altLevelRanges[i][0], 758741315) >= altLevelRanges[i][2]) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Same any-row upper-column test as meetsAnyMaximum.
	 */
	public boolean meetsAnyMaxBound(final IntTransform source) {
		if (null != levelRanges) {
			for (int i = 0; i < levelRanges.length; i++) {
				if (source.combine(levelRanges[i][0], 2072300850) >= levelRanges[i][2]) {
					return true;
				}
			}
		}

		if (null != altLevelRanges) {
			for (int i = 0; i < altLevelRanges.length; i++) {
				if (source.wrapIndex(altLevelRanges[i][0], 1099373090) >= altLevelRanges[i][2]) {
					return true;
				}
			}
		}

		return false;
	}

    /**
     * Guard-free version of meetsAllRequirements, with the same order of checks. It returns true
     * only if every present criterion passes, and true when none is present beyond minLevel.
     */
    public boolean meetsAllConditions(final IntTransform source, final int[] counters) {
		if (evaluator.countMatching(source, -441850241) < minLevel * 1890129275) {
			return false;
		}

		if (counterRanges != null) {
			for (int i = 0; i < counterRanges.length; i++) {
				if (counters[counterRanges[i][0]] < counterRanges[i][1]) {
					return false;
				}
			}
		}

		if (prerequisites != null) {
			for (int i = 0; i < prerequisites.length; i++) {
				if (!evaluator.lookupEntry(prerequisites[i], 307718495).meetsAnyMaxLevel(source, 1417975508)) {
					return false;
				}
			}
		}

		if (null != statIds) {
			for (int i = 0; i < statIds.length; i++) {
				int value = source.combine(statIds[i], 825263383);
				if (value < statMins[i]) {
					return false;
				}
				if (value > statMaxs[i]) {
					return false;
				}
			}
		}

		if (null != tagIds) {
			for (int i = 0; i < tagIds.length; i++) {
				int value = source.wrapIndex(tagIds[i], -2057081440);
				if (value < tagMins[i]) {
					return false;
				}
				if (value > tagMaxs[i]) {
					return false;
				}
			}
		}

		return true;
	}

    /**
     * Identical check sequence to meetsAllConditions.
     */
    public boolean meetsAllConditionsAlt(final IntTransform source, final int[] counters) {
		if (evaluator.countMatching(source, 1891275360) < minLevel * 1890129275) {
			return false;
		}

		if (counterRanges != null) {
			for (int i = 0; i < counterRanges.length; i++) {
				if (counters[counterRanges[i][0]] < counterRanges[i][1]) {
					return false;
				}
			}
		}

		if (prerequisites != null) {
			for (int i = 0; i < prerequisites.length; i++) {
				if (!evaluator.lookupEntry(prerequisites[i], 1687874552).meetsAnyMaxLevel(source, 1417975508)) {
					return false;
				}
			}
		}

		if (null != statIds) {
			for (int i = 0; i < statIds.length; i++) {
				int value = source.combine(statIds[i], 661946017);
				if (value < statMins[i]) {
					return false;
				}
				if (value > statMaxs[i]) {
					return false;
				}
			}
		}

		if (null != tagIds) {
			for (int i = 0; i < tagIds.length; i++) {
				int value = source.wrapIndex(tagIds[i], -2134807064);
				if (value < tagMins[i]) {
					return false;
				}
				if (value > tagMaxs[i]) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Only the minLevel criterion: countMatching must reach minLevel times the constant.
	 */
	public boolean meetsLevelOnly(final IntTransform source) {
		if (evaluator.countMatching(source, 998587750) < minLevel * 1890129275) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Single-stat inclusive bound check through source.combine. The guard must differ from
	 * -1173741243, and an index outside [0, length) gives false.
	 */
	public boolean meetsStatAt(final IntTransform source, final int index, final int guard) {
		try {
			if (null != statIds) {
				if (guard == -1173741243) throw new IllegalStateException();
				if (index >= 0) {
					if (guard == -1173741243) throw new IllegalStateException();
					if (index < statIds.length) {
						final int value = source.combine(statIds[index], 888179640);
						if (value >= statMins[index]) {
							if (value <= statMaxs[index]) {
								return true;
							}
							if (guard == -1173741243) throw new IllegalStateException();
						}
						return false;
					}
				}
			}
			return false;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "px.k(" + ')');
		}
	}

	/**
	 * Single-row counter threshold check, the same as meetsCounterAt without a guard.
	 */
	public boolean meetsCounterIndex(final int[] counters, final int index) {
		if (null != counterRanges && index >= 0 && index < counterRanges.length) {
			if (counters[counterRanges[index][0]] < counterRanges[index][1]) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same single-row counter check as meetsCounterIndex.
	 */
	public boolean hasCounterAt(final int[] counters, final int index) {
		if (null != counterRanges && index >= 0 && index < counterRanges.length) {
			if (counters[counterRanges[index][0]] < counterRanges[index][1]) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same single-row counter check as meetsCounterIndex.
	 */
	public boolean checkCounterAt(final int[] counters, final int index) {
		if (null != counterRanges && index >= 0 && index < counterRanges.length) {
			if (counters[counterRanges[index][0]] < counterRanges[index][1]) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same any-row upper-column test as meetsAnyMaximum.
	 */
	public boolean meetsAnyUpperLevel(final IntTransform source) {
		if (null != levelRanges) {
			for (int i = 0; i < levelRanges.length; i++) {
				if (source.combine(levelRanges[i][0], 177155762) >= levelRanges[i][2]) {
					return true;
				}
			}
		}

		if (null != altLevelRanges) {
			for (int i = 0; i < altLevelRanges.length; i++) {
				if (source.wrapIndex(altLevelRanges[i][0], 137160599) >= altLevelRanges[i][2]) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Same single prerequisite check as meetsPrereqAt.
	 */
	public boolean meetsPrereqAtIndex(final IntTransform source, final int index) {
		if (null != prerequisites && index >= 0 && index < prerequisites.length) {
			if (!evaluator.lookupEntry(prerequisites[index], -122754538).meetsAnyMaxLevel(source, 1417975508)) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

    /**
     * Another copy of the readTagEntry layout.
     */
    void decodeEntry(final PacketReader reader, int opcode) {
    	if (1 == opcode) {
			baseName = reader.readString((byte)0);
		} else if (opcode == 2) {
			name = reader.readString((byte)0);
		} else if (3 == opcode) {
			int tmp = reader.readSmart((short)3275);
			levelRanges = new int[tmp][3];
			for (int i = 0; i < tmp; i++) {
				levelRanges[i][0] = reader.readByte((byte)-86);
				levelRanges[i][1] = reader.readInt(2128380444);
				levelRanges[i][2] = reader.readInt(1990369303);
			}
		} else if (4 == opcode) {
			int tmp = reader.readSmart((short)20926);
			altLevelRanges = new int[tmp][3];
			for (int i = 0; i < tmp; i++) {
				altLevelRanges[i][0] = reader.readByte((byte)11);
				altLevelRanges[i][1] = reader.readInt(2135231436);
				altLevelRanges[i][2] = reader.readInt(2133097388);
			}
		} else if (5 == opcode) {
			reader.readByte((byte)-15);
		} else if (6 == opcode) {
			weight = reader.readSmart((short)320) * 1012082189;
		} else if (7 == opcode) {
			count = reader.readSmart((short)16246) * -2137921791;
		} else if (opcode == 8) {
			hidden = true;
		} else if (opcode == 9) {
			flags = reader.readSmart((short)23377) * -65126269;
		} else if (opcode == 10) {
			int tmp = reader.readSmart((short)28690);
			values = new int[tmp];
			for (int i = 0; i < tmp; i++) {
				values[i] = reader.readInt(2142631555);
			}
		} else if (opcode == 12) {
			reader.readInt(2045292909);
		} else if (13 == opcode) {
			int tmp = reader.readSmart((short)19464);
			prerequisites = new int[tmp];
			for (int i = 0; i < tmp; i++) {
				prerequisites[i] = reader.readByte((byte)-2);
			}
		} else if (14 == opcode) {
			int tmp = reader.readSmart((short)2888);
			counterRanges = new int[tmp][2];
			for (int i = 0; i < tmp; i++) {
				counterRanges[i][0] = reader.readSmart((short)28903);
				counterRanges[i][1] = reader.readSmart((short)3235);
			}
		} else if (15 == opcode) {
			minLevel = reader.readByte((byte)45) * -1679195725;
		} else if (17 == opcode) {
			weightLimit = reader.readVarInt((byte)-18) * 1296402569;
		} else if (18 == opcode) {
			int tmp = reader.readSmart((short)21327);
			statIds = new int[tmp];
			statMins = new int[tmp];
			statMaxs = new int[tmp];
			statNames = new String[tmp];
			for (int i = 0; i < tmp; i++) {
				statIds[i] = reader.readInt(2019636198);
				statMins[i] = reader.readInt(2052644853);
				statMaxs[i] = reader.readInt(2095440468);
				statNames[i] = reader.readCString(-405933745);
			}
		} else if (19 == opcode) {
			int tmp = reader.readSmart((short)12896);
			tagIds = new int[tmp];
			tagMins = new int[tmp];
			tagMaxs = new int[tmp];
			tagNames = new String[tmp];
			for (int i = 0; i < tmp; i++) {
				tagIds[i] = reader.readInt(1998491345);
				tagMins[i] = reader.readInt(2091746009);
				tagMaxs[i] = reader.readInt(2041488991);
				tagNames[i] = reader.readCString(-1976699922);
			}
		} else if (249 == opcode) {
			int tmp = reader.readSmart((short)5181);
			if (nodes == null) {
				int tmp2 = BitUtils.computeCapacity(tmp, (byte)-90);
				nodes = new EntryStore(tmp2);
			}
			for (int i = 0; i < tmp; i++) {
				boolean isString = reader.readSmart((short)21163) == 1;
				int key = reader.readMedium((byte)-85);
				AudioSource entry;
				if (isString) {
					entry = new CacheNode(reader.readCString(-1466321700));
				} else {
					entry = new FrameCounter(reader.readInt(2112473447));
				}

				nodes.insertNode(entry, key);
			}
		}
    }

    /**
     * Same opcode loop as readEntries. After the 0 terminator it returns only when the guard
     * equals 216682320; otherwise it never returns.
     */
    void readTagStream(final PacketReader reader, int guard) {
    	try {
    		while (true) {
    			int opcode = reader.readSmart((short)21802);
    			if (0 != opcode) {
    				readTagEntryStrict(reader, opcode, (byte)1);
    			} else {
    				break;
    			}
    		}
    		if (guard != 216682320) {
    			while (true) {}
    		}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "px.h(" + ')');
		}
    }

	/**
	 * Inclusive single-tag bound check, the same as meetsTagRange.
	 */
	public boolean meetsTagRangeStrict(final IntTransform source, final int index) {
		if (null != tagIds && index >= 0 && index < tagIds.length) {
			final int value = source.wrapIndex(tagIds[index], 534176350);
			if (value < tagMins[index]) {
				return false;
			} else if (value > tagMaxs[index]) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Inclusive single-tag bound check, the same as meetsTagRange.
	 */
	public boolean meetsTagRangeAlt(final IntTransform source, final int index) {
		if (null != tagIds && index >= 0 && index < tagIds.length) {
			final int value = source.wrapIndex(tagIds[index], 1275928197);
			if (value < tagMins[index]) {
				return false;
			} else if (value > tagMaxs[index]) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Sets the shared CalendarSets.calendar to the instant given as milliseconds since the epoch,
	 * so every user of that calendar sees the new time.
	 */
	static void setDate(long time) {
		try {
			CalendarSets.calendar.setTime(new Date(time));
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "px.s(" + ')');
		}
	}

	/**
	 * Clears nine static references held by other classes; any code reading them afterwards sees
	 * null until something assigns them again. The guard argument is not read.
	 */
	public static void clearCaches(int guard) {
		try {
			ParticleSystem.sharedCache = null;
			DisplayMode.clock = null;
			DelegatingTask.sharedStore = null;
			ClientConfig.cachedConfig = null;
			ShapeRenderer.contextStore = null;
			ClientUtils.cacheHandle = null;
			EntityDefinition2.objectCache = null;
			CalendarSets.activeSet = null;
			NetUtils.messageSink = null;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "px.as(" + ')');
		}
	}

	static final void popMaskedValue(final ScriptState state, int guard) {
		try {
			// The stored pointer is adjusted by one constant here and by its negation on the next
			// line, so it ends at its starting value. The value is read from the slot at the first
			// adjusted position.
			int value = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			// Writes the value back masked to its low 14 bits into the slot just below the
			// restored position; for example, 0x12345 becomes 0x2345.
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = value & 0x3fff;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "px.uo(" + ')');
		}
	}

	static final void invokeWithStack(final ScriptState state, int guard) {
		try {
			// Moves the stored pointer by a constant; the eleven slots starting at pointer times
			// the scale constant then supply the arguments.
			state.intStackPointer -= -215635705;
			// The first two stack slots are used as indexes into these arrays, so an out-of-range
			// value throws and the error is wrapped by the catch below.
			final TimeScale[] scales = GraphicsResource.getPriorities(-1729460952);
			final SpanMode[] modes = SpanMode.getModes(-278705743);
			// Passes the chosen TimeScale and SpanMode plus the next nine stack ints, in order, to
			// applyLoginState.
			StepIndex.applyLoginState(
					scales[state.intStack[state.intStackPointer * -1511128099]],
					modes[state.intStack[1 + -1511128099 * state.intStackPointer]],
					state.intStack[-1511128099 * state.intStackPointer + 2],
					state.intStack[-1511128099 * state.intStackPointer + 3],
					state.intStack[state.intStackPointer * -1511128099 + 4],
					state.intStack[state.intStackPointer * -1511128099 + 5],
					state.intStack[state.intStackPointer * -1511128099 + 6],
					state.intStack[state.intStackPointer * -1511128099 + 7],
					state.intStack[-1511128099 * state.intStackPointer + 8],
					state.intStack[9 + state.intStackPointer * -1511128099],
					state.intStack[10 + -1511128099 * state.intStackPointer],
					(byte)11
			);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "px.tt(" + ')');
		}
	}
}
