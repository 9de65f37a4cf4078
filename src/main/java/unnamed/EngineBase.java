/*
 * Keeps four Dispatcher pools and admits new ArrayByteSource entries into them under two separate
 * caps, and also holds static script-op handlers that read from and write to a ScriptState int
 * stack. An entry whose flag is true goes to secondaryPool and counts against MIN_ACTIVE through
 * countAll, which sums secondaryPool and tertiaryPool. An entry whose flag is false goes to
 * primaryPool and counts against SLOT_LIMIT through countPending, which sums primaryPool and
 * extraPool. The boolean checks compare those two sums with the caps. Subclasses supply the
 * abstract processing methods. Runtime failures are rethrown through ExceptionWrapper, each tagged
 * with its own method label.
 */
package unnamed;

public abstract class EngineBase {

	static final int MIN_ACTIVE = 50;

	Buffer buffer;

	Dispatcher primaryPool;

	static final int CACHE_SIZE = 512;

	Dispatcher secondaryPool;

	Dispatcher tertiaryPool;

	static final int MAX_RETRY = 3;

	Dispatcher extraPool;

	Buffer pending;

	long lastTick;

	byte mode;

	int count;

	public volatile int flagB;

	public volatile int state;

	static final int SLOT_LIMIT = 20;

	ArrayByteSource head;

	/**
	 * True once secondaryPool and tertiaryPool together hold 50 or more flagged entries; isReady,
	 * isIdle and isEmpty run the same test.
	 */
	boolean isSaturated() {
		return this.countAll(-1376442169) >= EngineBase.MIN_ACTIVE;
	}

	/**
	 * Builds an entry from a split key and queues it in the pool chosen by flag; a full pool
	 * raises a RuntimeException, which the catch rethrows wrapped.
	 */
	ArrayByteSource createEntry(int high, int low, byte trailer, boolean flag,
			byte guard) {
		try {
			// both ints packed into one key, high part shifted up
			long packed = low + ((long) high << 32);
			ArrayByteSource entry = new ArrayByteSource();
			// The packed value is multiplied by a fixed constant, wrapping in 64 bits, and the
			// product becomes the key; equal (high, low) pairs always give equal keys.
			entry.key = packed * 7555739857556233691L;
			entry.trailer = trailer;
			entry.flag = flag;
			if (flag) {
				// Flagged entries are capped by countAll: with 50 already counted, nothing is
				// added and the call fails.
				if (this.countAll(-1376442169) >= EngineBase.MIN_ACTIVE) {
					if (guard <= 16) {
						while (true) {
						}
					}
					throw new RuntimeException();
				}
				this.secondaryPool.addLast(entry, -1490476746);
			} else {
				// Unflagged entries are capped separately by countPending, at 20 across
				// primaryPool and extraPool.
				if (this.countPending((byte) 8) >= EngineBase.SLOT_LIMIT) {
					if (guard <= 16) {
						while (true) {
						}
					}
					throw new RuntimeException();
				}
				this.primaryPool.addLast(entry, -1490476746);
			}

			return entry;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kn.h(" + ')');
		}
	}

	/**
	 * Same test as hasPending: true at 20 or more entries across primaryPool and extraPool; guard
	 * is unused.
	 */
	boolean isBusy(byte guard) {
		try {
			return this.countPending((byte) 8) >= EngineBase.SLOT_LIMIT;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kn.e(" + ')');
		}
	}

	boolean checkLimit(int guard) {
		try {
			boolean limited;
			if (this.countAll(-1376442169) >= EngineBase.MIN_ACTIVE) {
				if (guard >= -1444450385) {
					while (true) {
					}
				}
				limited = true;
			} else
				limited = false;

			return limited;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kn.r(" + ')');
		}
	}

	boolean isReady() {
		return this.countAll(-1376442169) >= EngineBase.MIN_ACTIVE;
	}

	public abstract void submitEntry(Object value, boolean flag);

	/**
	 * Sums two countWithFlag results; each pool is passed its own byte argument.
	 */
	int countPending(byte guard) {
		try {
			return this.primaryPool.countWithFlag((byte) -116)
					+ this.extraPool.countWithFlag((byte) -29);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kn.o(" + ')');
		}
	}

	public abstract boolean isAvailable(byte guard);

	public abstract void dispatch(Object value, boolean flag, int guard);

	public abstract void setFlag(boolean enabled, int guard);

	public abstract void process(int guard);

	public abstract void reset(int guard);

	abstract void advance(int guard);

	/**
	 * Does the same work as createEntry and newEntryAt, but a RuntimeException for a full pool
	 * reaches the caller unwrapped.
	 */
	ArrayByteSource newEntry(int high, int low, byte trailer, boolean flag) {
		// both ints packed into one key, high part shifted up
		long packed = low + ((long) high << 32);
		ArrayByteSource entry = new ArrayByteSource();
		entry.key = packed * 7555739857556233691L;
		entry.trailer = trailer;
		entry.flag = flag;
		if (flag) {
			if (this.countAll(-1376442169) >= EngineBase.MIN_ACTIVE)
				throw new RuntimeException();
			this.secondaryPool.addLast(entry, -1490476746);
		} else {
			if (this.countPending((byte) 8) >= EngineBase.SLOT_LIMIT)
				throw new RuntimeException();
			this.primaryPool.addLast(entry, -1490476746);
		}

		return entry;
	}

	/**
	 * Total on which every flagged-entry check relies; entries added to tertiaryPool count here
	 * even though this class only adds to secondaryPool.
	 */
	public int countAll(int guard) {
		try {
			return this.secondaryPool.countWithFlag((byte) -105)
					+ this.tertiaryPool.countWithFlag((byte) -12);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kn.v(" + ')');
		}
	}

	boolean hasPending() {
		return this.countPending((byte) 8) >= EngineBase.SLOT_LIMIT;
	}

	public abstract boolean poll();

	EngineBase() {
		try {
			// All four pools are created before any count method can run, since each count reads
			// two of them.
			this.secondaryPool = new Dispatcher();
			this.tertiaryPool = new Dispatcher();
			this.primaryPool = new Dispatcher();
			this.extraPool = new Dispatcher();
			this.buffer = new Buffer(6);
			this.mode = 0;
			this.flagB = 0;
			this.state = 0;
			this.pending = new Buffer(10);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kn.<init>(" + ')');
		}
	}

	ArrayByteSource newEntryAt(int high, int low, byte trailer, boolean flag) {
		// both ints packed into one key, high part shifted up
		long packed = low + ((long) high << 32);
		ArrayByteSource entry = new ArrayByteSource();
		entry.key = packed * 7555739857556233691L;
		entry.trailer = trailer;
		entry.flag = flag;
		if (flag) {
			if (this.countAll(-1376442169) >= EngineBase.MIN_ACTIVE)
				throw new RuntimeException();
			this.secondaryPool.addLast(entry, -1490476746);
		} else {
			if (this.countPending((byte) 8) >= EngineBase.SLOT_LIMIT)
				throw new RuntimeException();
			this.primaryPool.addLast(entry, -1490476746);
		}

		return entry;
	}

	boolean isIdle() {
		return this.countAll(-1376442169) >= EngineBase.MIN_ACTIVE;
	}

	/**
	 * sizeFree, sizeOther, sizeTotal and sizeHeld each sum primaryPool and extraPool, differing
	 * only in the byte arguments passed to countWithFlag.
	 */
	int sizeFree() {
		return this.primaryPool.countWithFlag((byte) -50)
				+ this.extraPool.countWithFlag((byte) -43);
	}

	int sizeOther() {
		return this.primaryPool.countWithFlag((byte) -55)
				+ this.extraPool.countWithFlag((byte) -81);
	}

	public abstract void onTick(int guard);

	int sizeTotal() {
		return this.primaryPool.countWithFlag((byte) -25)
				+ this.extraPool.countWithFlag((byte) -42);
	}

	abstract void cleanup();

	public abstract void flush();

	public abstract void setEnabled(boolean enabled);

	public abstract void setVisible(boolean visible);

	public abstract void clearAll();

	public abstract void lockAll();

	public abstract void applyAll();

	public abstract void finish();

	public abstract void submit(Object value, boolean flag);

	public abstract void awaitAll();

	public abstract void enqueue(Object value, boolean flag);

	int sizeHeld() {
		return this.primaryPool.countWithFlag((byte) -16)
				+ this.extraPool.countWithFlag((byte) -86);
	}

	boolean isEmpty() {
		return this.countAll(-1376442169) >= EngineBase.MIN_ACTIVE;
	}

	public abstract void deliver(Object value, boolean flag);

	/**
	 * Reads an entry id from the int stack, moving intStackPointer first, and applies the item
	 * state that id selects.
	 */
	static final void executeHook(ScriptState script, int guard) {
		try {
			int entryId = script.intStack[(script.intStackPointer
					-= -1190957963) * -1511128099];
			// The upper 16 bits of the id pick the scriptTable row, so id 0x00030005 uses
			// scriptTable[3] while Codec receives the full id.
			ItemCount.applyItemState(Codec.getEntry(entryId, -1558999019),
					Tables2.scriptTable[entryId >> 16], false, 0, script, (byte) -51);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kn.hq(" + ')');
		}
	}

	/**
	 * Takes a string from the object stack and stores the parsed listener arguments and triggers
	 * on definition.
	 */
	static final void parseStringArg(ObjectDefinition definition,
			TileGroup group, ScriptState script, int guard) {
		try {
			String text = (String) script.stringStack[(script.objectStackPointer
					-= 1086428985) * 745023241];
			int[] triggers = ArchiveManager.popIntArray(text, script, 650853026);
			// When a trigger array comes back, the last character of text is dropped before the
			// arguments are built; a null result is stored as null triggers.
			if (null != triggers) {
				if (guard == 1178098805)
					return;
				text = text.substring(0, text.length() - 1);
			}

			definition.listenerArgs = Archive.buildScriptArgs(text, script, 69047118);
			definition.listenerTriggers = triggers;
			definition.hasHandlers = true;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kn.mc(" + ')');
		}
	}

	/**
	 * Reads an index, then writes one result back: a friend's port value when the dialogue test
	 * holds and the index is below the friend bound, otherwise 0.
	 */
	static final void pushItemCount(ScriptState script, int guard) {
		try {
			int index = script.intStack[(script.intStackPointer
					-= -1190957963) * -1511128099];
			if (2 == -796565943 * client.dialogueCycle) {
				if (guard >= -1373546426) {
					while (true) {
					}
				}
				if (index < client.friendCount * -1737936795) {
					if (guard >= -1373546426)
						throw new IllegalStateException();
					script.intStack[(script.intStackPointer
							-= 1190957963) * -1511128099 - 1] = client.friends[index].port
							* -2092916837;
					return;
				}
			}
			script.intStack[(script.intStackPointer
					-= 1190957963) * -1511128099 - 1] = 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kn.wk(" + ')');
		}
	}

	/**
	 * Reads two adjacent ints and writes their product in their place; int overflow wraps, so
	 * 65536 * 65536 gives 0.
	 */
	static final void multiplyStack(ScriptState script, byte guard) {
		try {
			script.intStackPointer -= 1913051370;
			int left = script.intStack[script.intStackPointer * -1511128099];
			int right = script.intStack[1 + -1511128099
					* script.intStackPointer];
			script.intStack[(script.intStackPointer
					-= 1190957963) * -1511128099 - 1] = left * right;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kn.ze(" + ')');
		}
	}

	public static void initSubsystems(byte guard) {
		try {
			EffectManager.clearEffectQueue();
			EffectManager.clearSoundState();
			Helpers.flushPending(-391514169);
			ObjectDefinition6.applyFog(-2067156919);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kn.a(" + ')');
		}
	}

	/**
	 * The selected pair array's length halved, rounded down: 10 elements give 5 and 7 give 3.
	 */
	static final void pushArrayLength(ScriptState script, int guard) {
		try {
			int length = client.pairArrays[script.intStack[(script.intStackPointer
					-= -1190957963) * -1511128099]].length >> 1;
			script.intStack[(script.intStackPointer
					-= 1190957963) * -1511128099 - 1] = length;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kn.afz(" + ')');
		}
	}

	/**
	 * Writes the next shortTable value while the cursor derived from updateFlag is below the bound
	 * derived from nodeSeed, advancing updateFlag as it reads; with no table it writes -1.
	 */
	static final void pushItemVar(ScriptState script, int guard) {
		try {
			if (null != PacketSender.shortTable) {
				if (EntryTable.updateFlag * -989647271 < -278522305 * AudioSource.nodeSeed) {
					script.intStack[(script.intStackPointer
							-= 1190957963) * -1511128099 - 1] = PacketSender.shortTable[(EntryTable.updateFlag += 32586217)
							* -989647271 - 1] & 65535;
					return;
				}
				if (guard != 1401284798)
					return;
			}
			script.intStack[(script.intStackPointer
					-= 1190957963) * -1511128099 - 1] = -1;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kn.abx(" + ')');
		}
	}

	/**
	 * Same decoding of the entry id as executeHook, with the entry passed to SoundOps.play.
	 */
	static final void executeSound(ScriptState script, int guard) {
		try {
			int entryId = script.intStack[(script.intStackPointer
					-= -1190957963) * -1511128099];
			SoundOps.play(Codec.getEntry(entryId, -1570838244),
					Tables2.scriptTable[entryId >> 16], script, 511222268);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kn.of(" + ')');
		}
	}

	static final void pushHistory(ScriptState script, byte guard) {
		try {
			script.intStack[(script.intStackPointer
					-= 1190957963) * -1511128099 - 1] = script.pixelBuffer[script.widthTable[script.hashSeed
					* 105907685]];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kn.at(" + ')');
		}
	}

	/**
	 * Reads a var id from widthTable and writes the selected bit field of the stored var, or 0
	 * when nothing is stored.
	 */
	static final void pushSkillLevel(ScriptState script, int guard) {
		try {
			int varId = script.widthTable[script.hashSeed * 105907685];
			RecordReader definition = MiscUtil2.overlayPanel.lookupRecord(varId, 1364057876);
			// An id with no record fails; the RuntimeException is rethrown wrapped.
			if (definition == null) {
				if (guard >= -289052600) {
					while (true) {
					}
				}
				throw new RuntimeException();
			}

			// The key puts the active scope's derived id in the upper 16 bits, ORed with the
			// record's derived base value; offsetX and offsetY give the low and high bit bounds.
			Integer stored = lookupBits(script.surface, 
					client.activeScope.id * 852994259 << 16
							| 213073335 * definition.baseValue,
					definition.offsetX * -856857115,
					definition.offsetY * -931444389);
			int value;
			if (stored == null) {
				if (guard >= -289052600) {
					while (true) {
					}
				}
				value = 0;
			} else
				value = stored;

			script.intStack[(script.intStackPointer
					-= 1190957963) * -1511128099 - 1] = value;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kn.br(" + ')');
		}
	}

	/**
	 * Bits lowBit..highBit (inclusive) of the int stored under key, or null when none is stored;
	 * the stored int is read as PanEffect's op reads it.
	 */
	static Integer lookupBits(VarStore store, int key, int lowBit, int highBit) {
		Integer whole = store.getIntEntry(key, 315823309);
		if (whole == null) {
			return null;
		}
		// Width 32 uses mask -1 because 1 << 32 in Java is 1 << 0, which would give mask 0.
		int width = highBit - lowBit + 1;
		int mask = width >= 32 ? -1 : (1 << width) - 1;
		// The unsigned shift stops sign bits from filling in; for whole 176, lowBit 4 and highBit
		// 6 this is (176 >>> 4) & 7 = 3.
		return Integer.valueOf(whole >>> lowBit & mask);
	}

	/**
	 * Turns the value it reads into a zero-based slot by subtracting 1; slots 0 through 9, read
	 * values 1 through 10, go to setEntityModelBytes.
	 */
	static final void runIfPositive(ObjectDefinition definition, byte[] first,
			byte[] second, ScriptState script, byte guard) {
		try {
			int slot = script.intStack[(script.intStackPointer
					-= -1190957963) * -1511128099] - 1;
			if (slot >= 0) {
				if (guard >= 16)
					return;
				if (slot <= 9) {
					SlotKey.setEntityModelBytes(definition, slot, first, second, script, (byte) -108);
					return;
				}
				if (guard >= 16) {
					while (true) {
					}
				}
			}
			// A read value of 0, below 0, or above 10 ends here and is rethrown wrapped.
			throw new RuntimeException();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kn.ko(" + ')');
		}
	}
}
