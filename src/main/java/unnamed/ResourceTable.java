/*
 * A table of SoundEnvelope entries that can be looked up both by slot index and by a string label.
 * The items array holds the entries by index. The store groups the same entries under the long key
 * that hashLookup computes from each label. The three put methods keep both structures in step:
 * they reject a label bound to another index, clear the slot, grow both structures by doubling,
 * then link the new entry. The class also carries static helpers: a load-state check, two
 * script-stack operations, gcd, and loadProgress, which turns per-slot download progress into one
 * percentage.
 */
package unnamed;

import jaclib.ping.Ping;

public class ResourceTable {

	/**
	 * Chains entries by the hash of their label so different labels can share a key. It is
	 * replaced by a fresh EntryStore whenever the table grows.
	 */
	EntryStore store;
	/**
	 * Its length is always a power of two: the constructor rounds up and growth only doubles it.
	 */
	SoundEnvelope[] items;
	/**
	 * Supplies the long key for every insert and every name lookup, so inserts and lookups agree
	 * only if both hash through it.
	 */
	final HashLookup hashLookup;
	public static DefinitionLoader3 definitionLoader;

	/**
	 * Binds value to index under key. A key already held at the same index passes the duplicate
	 * check, so the slot's entry can be replaced under the same label.
	 */
	public void putEntry(int index, String key, SoundEnvelope value, byte b) {
		try {
			SoundEnvelope duplicate
					= findEntry(key, 894654685);
			if (null != duplicate) {
				if (b >= 1) {
					while (true) {
					}
				}
				// The stored index is read back through its multiplier. A key that already lives
				// at a different index is refused, with the key as the exception message.
				if (duplicate.index * -1927436241 != index) {
					if (b >= 1) {
						while (true) {
						}
					}
					throw new IllegalArgumentException(key);
				}
			}
			// Unlinks whatever occupies index from its chain and nulls its slot before anything is
			// rebuilt. An index past the end finds nothing here.
			removeSlot(index, 717062586);
			if (index >= items.length) {
				if (b >= 1)
					return;
				int length;
				// Doubles until the length passes index. For example, with 8 slots and index 20
				// the length goes 8, 16, 32 and stops at 32.
				for (length = items.length; index >= length; length += length) {
					if (b >= 1)
						throw new IllegalStateException();
				}
				store = new EntryStore(length);
				for (int slot = 0; slot < items.length; slot++) {
					if (b >= 1)
						throw new IllegalStateException();
					SoundEnvelope item = items[slot];
					if (null != item) {
						if (b >= 1)
							return;
						// The store is rebuilt from each item's key rather than its label.
						// This relies on key giving the same key lookupHash produced at
						// insert, or findEntry misses the item after growth.
						store.insertNode(item, item.key * -535558226296878409L);
					}
				}
				// This local array shadows the field. Old slots are copied to the front and the
				// new tail stays null.
				SoundEnvelope[] items = new SoundEnvelope[length];
				for (int slot = 0; slot < this.items.length; slot++) {
					if (b >= 1)
						throw new IllegalStateException();
					items[slot] = this.items[slot];
				}
				this.items = items;
			}
			// Index and label are set before linking, because findEntry compares labels and
			// removeSlot clears the slot named by the entry's own index.
			value.index = index * -699883825;
			value.label = key;
			store.insertNode(value, hashLookup.lookupHash(key, 2140231320));
			items[index] = value;
		} catch (RuntimeException runtimeexception) {
			// Any runtime failure is rethrown wrapped by ExceptionWrapper with a short tag string.
			throw ExceptionWrapper.wrapException(runtimeexception, "fq.o(" + ')');
		}
	}

	public ResourceTable(int capacity, HashLookup hooK) {
		try {
			// round the capacity up to a power of two
			int size = 1;
			// Doubles from 1 until size reaches capacity. Capacity 5 gives 1, 2, 4, 8, so 8 slots;
			// a capacity of 1 or less leaves a single slot.
			while (size < capacity)
				size += size;
			store = new EntryStore(size);
			items = new SoundEnvelope[size];
			hashLookup = hooK;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fq.<init>(" + ')');
		}
	}

	/**
	 * Same steps as putEntry, without the guard argument or exception wrapping.
	 */
	public void addEntry(int index, String key, SoundEnvelope value) {
		SoundEnvelope duplicate = findEntry(key, 2041548280);
		if (null != duplicate && duplicate.index * -1927436241 != index)
			throw new IllegalArgumentException(key);
		removeSlot(index, -290285412);
		if (index >= items.length) {
			int length;
			for (length = items.length; index >= length; length += length)
				;
			store = new EntryStore(length);
			for (int slot = 0; slot < items.length; slot++) {
				SoundEnvelope item = items[slot];
				if (null != item)
					store.insertNode(item, item.key * -535558226296878409L);
			}
			SoundEnvelope[] items = new SoundEnvelope[length];
			for (int slot = 0; slot < this.items.length; slot++)
				items[slot] = this.items[slot];
			this.items = items;
		}
		value.index = index * -699883825;
		value.label = key;
		store.insertNode(value, hashLookup.lookupHash(key, 2140231320));
		items[index] = value;
	}

	/**
	 * Looks the slot up through getItem, then clears the slot recorded in the entry's own index
	 * rather than code. Past the end nothing happens; a negative code fails in the array access
	 * and is rethrown wrapped.
	 */
	void removeSlot(int code, int b) {
		try {
			SoundEnvelope entry = getItem(code, -926570903);
			if (entry != null) {
				if (b == -988147687)
					throw new IllegalStateException();
				entry.detachSelf(-885011308);
				items[-1927436241 * entry.index] = null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fq.r(" + ')');
		}
	}

	/**
	 * Walks every entry sharing the label's hash, because unequal labels can collide, and returns
	 * the first whose label is equal. It returns null when none matches.
	 */
	public SoundEnvelope findByName(String label) {
		long hash = hashLookup.lookupHash(label, 2140231320);
		for (SoundEnvelope value = (SoundEnvelope) store.findByKey(hash);
			 null != value; value = (SoundEnvelope) store.nextMatch((byte) -121)) {
			if (value.label.equals(label))
				return value;
		}
		return null;
	}

	/**
	 * The extra argument is ignored.
	 */
	public SoundEnvelope findByName(String label, int b) {
		return this.findByName(label);
	}

	public SoundEnvelope findByIndex(int index, int b) {
		return this.getEntry(index);
	}

	/**
	 * Only the upper bound is checked. An index past the end gives null, while a negative index
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public SoundEnvelope getEntry(int i) {
		if (i >= items.length)
			return null;
		return items[i];
	}

	public SoundEnvelope getEntryCopy(int i) {
		if (i >= items.length)
			return null;
		return items[i];
	}

	/**
	 * Same as removeSlot without the guard value or exception wrapping.
	 */
	void clearSlot(int i) {
		SoundEnvelope entry = getItem(i, -586004741);
		if (entry != null) {
			entry.detachSelf(-885011308);
			items[-1927436241 * entry.index] = null;
		}
	}

	void clearSlotAlt(int i) {
		SoundEnvelope entry = getItem(i, 949224566);
		if (entry != null) {
			entry.detachSelf(-885011308);
			items[-1927436241 * entry.index] = null;
		}
	}

	public SoundEnvelope findByNameCopy(String label) {
		long hash = hashLookup.lookupHash(label, 2140231320);
		for (SoundEnvelope value = (SoundEnvelope) store.findByKey(hash);
			 null != value; value = (SoundEnvelope) store.nextMatch((byte) -91)) {
			if (value.label.equals(label))
				return value;
		}
		return null;
	}

	/**
	 * The bounds rule matches getEntry. Failures, such as a negative index, are rethrown wrapped.
	 */
	public SoundEnvelope getItem(int index, int b) {
		try {
			if (index >= items.length) {
				if (b >= 1831303707)
					throw new IllegalStateException();
				return null;
			}
			return items[index];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fq.h(" + ')');
		}
	}

	/**
	 * Used by the put methods for their duplicate check. Every caller in this class passes b above
	 * 334973857, so the check inside the loop does not throw for them.
	 */
	public SoundEnvelope findEntry(String key, int b) {
		try {
			long hashKey = hashLookup.lookupHash(key, 2140231320);
			for (SoundEnvelope entry = (SoundEnvelope) store.findByKey(hashKey);
				 null != entry; entry = (SoundEnvelope) store.nextMatch((byte) -11)) {
				if (b <= 334973857)
					throw new IllegalStateException();
				if (entry.label.equals(key))
					return entry;
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fq.e(" + ')');
		}
	}

	void clearSlotB(int code) {
		SoundEnvelope entry = getItem(code, -1357519708);
		if (entry != null) {
			entry.detachSelf(-885011308);
			items[-1927436241 * entry.index] = null;
		}
	}

	public SoundEnvelope findByNameShared(String label) {
		long hash = hashLookup.lookupHash(label, 2140231320);
		for (SoundEnvelope value = (SoundEnvelope) store.findByKey(hash);
			 null != value; value = (SoundEnvelope) store.nextMatch((byte) -120)) {
			if (value.label.equals(label))
				return value;
		}
		return null;
	}

	/**
	 * Same steps as addEntry.
	 */
	public void setEntry(int index, String key, SoundEnvelope value) {
		SoundEnvelope duplicate = findEntry(key, 1203266454);
		if (null != duplicate && duplicate.index * -1927436241 != index)
			throw new IllegalArgumentException(key);
		removeSlot(index, -2120207734);
		if (index >= items.length) {
			int length;
			for (length = items.length; index >= length; length += length)
				;
			store = new EntryStore(length);
			for (int slot = 0; slot < items.length; slot++) {
				SoundEnvelope item = items[slot];
				if (null != item)
					store.insertNode(item, item.key * -535558226296878409L);
			}
			SoundEnvelope[] items = new SoundEnvelope[length];
			for (int slot = 0; slot < this.items.length; slot++)
				items[slot] = this.items[slot];
			this.items = items;
		}
		value.index = index * -699883825;
		value.label = key;
		store.insertNode(value, hashLookup.lookupHash(key, 2140231320));
		items[index] = value;
	}

	/**
	 * Returns true whenever the client's load state, read through its multiplier, is not idle.
	 * Otherwise the answer comes from serviceHub.isActive.
	 */
	public static boolean isLoadPending(int i) {
		try {
			if (ClientState.STATE_IDLE != 1631671205 * ClientState.loadState) {
				if (i <= -594311978) {
					while (true) {
					}
				}
				return true;
			}
			return ClientHolder2.serviceHub.isActive((byte) 0);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fq.b(" + ')');
		}
	}

	/**
	 * The stack pointer is updated in place first. The int then read from the stack is stored into
	 * pixelBuffer at the position widthTable holds for hashSeed.
	 */
	static final void copyStackEntry(ScriptState state, int i) {
		try {
			state.pixelBuffer[state.widthTable[state.hashSeed * 105907685]] = state.intStack[-1511128099 *
					(state.intStackPointer -= -1190957963)];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fq.au(" + ')');
		}
	}

	/**
	 * Euclid's algorithm. For gcd(12, 18) the values swap to 18 and 12, then 18 % 12 = 6 and 12 %
	 * 6 = 0, which returns 6. A zero b returns a unchanged.
	 */
	public static int gcd(int a, int b, int i) {
		try {
			if (b > a) {
				if (i <= 246503926)
					throw new IllegalStateException();
				int temp = a;
				a = b;
				b = temp;
			}
			while (0 != b) {
				int temp = a % b;
				a = b;
				b = temp;
			}
			return a;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fq.e(" + ')');
		}
	}

	/**
	 * Adjusts the stack pointer in place, then writes worldTypeA, read through its multiplier,
	 * just below the new position.
	 */
	static final void pushWorldType(ScriptState state, int i) {
		try {
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = -624780705 * LoginHandler.worldTypeA;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fq.ail(" + ')');
		}
	}

	/**
	 * A staged routine driven by StreamUtil.initState. The first stage waits on the jaclib source,
	 * and the second attaches a source to every slot and records a baseline. Later calls report
	 * weighted progress, capped at 99 until every slot is complete.
	 */
	public static int loadProgress(int i) {
		try {
			if (0 == StreamUtil.initState * 383368527) {
				if (i == -65536)
					throw new IllegalStateException();
				SlotType.primarySlot.attachParent(new ConfigSetting("jaclib"), -1733075838);
				// The source's indexOf result is treated as a percentage. The method reports 1
				// until this first source reaches 100.
				if (SlotType.primarySlot.getSource(-798871523).indexOf(1177184153) != 100)
					return 1;
				if (!((ConfigSetting) SlotType.primarySlot.getSource(-798871523)).isReady(78577262)) {
					if (i == -65536)
						throw new IllegalStateException();
					OggMediaDecoder.clientInstance.resetClient(-1974116031);
					ColourStateTask.openPanel(-1484337030);
					try {
						// Failures here are swallowed so loading continues.
						Ping.init();
					} catch (Throwable throwable) {
					}
				}
				StreamUtil.initState = 1940863407;
			}
			if (383368527 * StreamUtil.initState == 1) {
				if (i == -65536)
					throw new IllegalStateException();
				StreamUtil.slotTypes = SlotType.getAllSlots(65536);
				SlotType.defaultSlot.attachParent(new ScriptHandler3(ArchiveRef23.archive23), -1726261534);
				SlotType.secondarySlot.attachParent(new ConfigSetting("jaggl"), -1890666600);
				SlotType.tertiarySlot.attachParent(new ConfigSetting("jagdx"), -1428378588);
				SlotType.quaternarySlot.attachParent(new ConfigSetting("sw3d"), -1673557802);
				SlotType.quinarySlot.attachParent(new ConfigSetting("hw3d"), -1849430511);
				SlotType.senarySlot.attachParent(new ConfigSetting("jagtheora"), -1663888804);
				SlotType.septenarySlot.attachParent(new ScriptHandler3(FileCache.spriteLoader), -2042139979);
				SlotType.octonarySlot.attachParent(new ScriptHandler3(GameUtils2.fileStore), -1110009331);
				SlotType.nonarySlot.attachParent(new ScriptHandler3(DisplayMode.mixer), -863677128);
				SlotType.denarySlot.attachParent(new ScriptHandler3(FileStream.spareArchiveB), -1058492806);
				SlotType.undenarySlot.attachParent(new ScriptHandler3(SceneRenderer2.overlayTexture), -1013145688);
				SlotType.duodenarySlot.attachParent(new ScriptHandler3(SequencePlayer.modelCache), -1858334734);
				SlotType.tredenarySlot.attachParent(new ScriptHandler3(BaseSlot.sharedStore), -1754766908);
				SlotType.quattuordenarySlot.attachParent(new ScriptHandler3(FileStream.spareArchiveA), -2039104459);
				SlotType.quindenarySlot.attachParent(new ScriptHandler3(Archives.current), -1644578179);
				SlotType.sexdenarySlot.attachParent(new ScriptHandler3(ArchiveRef17.archive17), -1489164253);
				SlotType.septendenarySlot.attachParent(new ScriptHandler3(ArchiveRef18.archive18), -2118245019);
				SlotType.octodenarySlot.attachParent(new ScriptHandler3(ArchiveRef16.archive20), -724991421);
				SlotType.novendenarySlot.attachParent(new ScriptHandler3(ObjectDefinition2.fallbackArchive), -1565372414);
				SlotType.vigenarySlot.attachParent(new ScriptHandler3(SceneRowRenderer.archive), -2083908379);
				SlotType.unvigenarySlot.attachParent(new ScriptHandler3(PingWorker.sharedState), -803055843);
				SlotType.duovigenarySlot.attachParent
						(new FastPixelWriter(PacketFactory.packetArchive, "huffman"), -1624088547);
				SlotType.trivigenarySlot.attachParent(new ScriptHandler3(LocResource.locEntries), -1108180235);
				SlotType.tetravigenarySlot.attachParent(new ScriptHandler3(MapIcon.archive), -1252697415);
				SlotType.pentavigenarySlot.attachParent(new ScriptHandler3(DualCache.sharedLoader), -1774885247);
				SlotType.finalSlot.attachParent
						(new Base64Table(ModelGroup.loader, "details"), -1624587137);
				// Every slot must have received a source; a missing one aborts with a
				// RuntimeException.
				for (int slot = 0; slot < StreamUtil.slotTypes.length; slot++) {
					if (i == -65536)
						throw new IllegalStateException();
					if (StreamUtil.slotTypes[slot].getSource(-798871523) == null) {
						if (i == -65536)
							throw new IllegalStateException();
						throw new RuntimeException();
					}
				}
				// Records the weighted progress already done at setup, so later percentages count
				// only the work remaining from this point.
				int initialWeight = 0;
				SlotType[] slots = StreamUtil.slotTypes;
				for (int slot = 0; slot < slots.length; slot++) {
					if (i == -65536)
						throw new IllegalStateException();
					SlotType slotType = slots[slot];
					int weight = slotType.getValue(-1904935033);
					initialWeight += slotType.getSource(-798871523).indexOf(1652188743) * weight / 100;
				}
				StreamUtil.totalWeight = initialWeight * 132985215;
				StreamUtil.initState = -413240482;
			}
			// Once loading has finished the slot list is dropped, so every later call returns 100
			// straight away.
			if (null == StreamUtil.slotTypes) {
				if (i == -65536)
					throw new IllegalStateException();
				return 100;
			}
			int weightSum = 0;
			int doneSum = 0;
			boolean refresh = true;
			SlotType[] slots = StreamUtil.slotTypes;
			for (int slot = 0; slot < slots.length; slot++) {
				if (i == -65536) {
					while (true) {
					}
				}
				SlotType slotType = slots[slot];
				int type = slotType.getValue(2108992283);
				int progress = slotType.getSource(-798871523).indexOf(1554729342);
				// Any slot still below 100 blocks completion for this call.
				if (progress < 100) {
					if (i == -65536) {
						while (true) {
						}
					}
					refresh = false;
				}
				weightSum += type;
				doneSum += progress * type / 100;
			}
			if (refresh) {
				if (i == -65536)
					throw new IllegalStateException();
				if (!((ConfigSetting) SlotType.senarySlot.getSource(-798871523)).isReady(891702397)) {
					if (i == -65536)
						throw new IllegalStateException();
					client.downloadState = OggMediaDecoder.clientInstance.getBufferedPosition(16185235);
					client.mediaEnabled = client.useLoadTask = client.downloadState;
				}
				// Clearing the list moves later calls onto the early return of 100.
				StreamUtil.slotTypes = null;
			}
			// For example, take weights 50 and 50 with a baseline of 10. Progress of 60 and 20
			// gives doneSum 40 and weightSum 100. That leaves done 30 and total 90, so the percent
			// is 3000 / 90 = 33.
			int done = doneSum - StreamUtil.totalWeight * -1340043649;
			int total = weightSum - StreamUtil.totalWeight * -1340043649;
			// With no weight left beyond the baseline, the percent is 100.
			int percent = total > 0 ? 100 * done / total : 100;
			if (!refresh) {
				if (i == -65536)
					throw new IllegalStateException();
				// While any slot is unfinished the result is held at 99 or lower, so 100 means all
				// slots are complete.
				if (percent > 99) {
					if (i == -65536)
						throw new IllegalStateException();
					percent = 99;
				}
			}
			return percent;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fq.h(" + ')');
		}
	}

	/**
	 * The archive GameLoader opens for ArchiveId.TABLES.
	 */
	public static Archive tableLoader;
}
