/*
 * Keeps an identity-keyed hash table of weakly held entries, chained per bucket, next to a group
 * of static script and map-drawing helpers. Each insert, removal and key listing first drains the
 * reference queue, so cleared entries are unlinked and the scaled size counter is lowered before
 * the table is read. Buckets are found by masking a hash with table.length - 1, and an insert
 * doubles the table once the converted counter reaches the bucket count. The static methods pop
 * operands from a ScriptState's int stack and push results to its int or string stacks. They also
 * build filter layers by numeric id, and draw a region map image before collecting map icon
 * sprites and marker entries.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;

/**
 * Identity-keyed hash table whose keys are weakly referenced; entries whose keys were
 * collected are purged through the reference queue. The size counter is stored scaled
 * by a constant multiplier.
 */
public final class ViewportHelper {
	/**
	 * Bucket heads, each the start of a singly linked chain through next. The length starts at 16
	 * and only ever doubles, so it stays a power of two and length - 1 is an all-ones mask.
	 */
	ReflectionRef[] table;
	/**
	 * Every entry is built with this queue, so cleared entries can be polled here and unlinked
	 * from their chain.
	 */
	ReferenceQueue staleQueue;
	/**
	 * Changed by a fixed step of 1140474089 per added or removed entry, and multiplied by
	 * -1303996583 before it is compared with the table length or used as a list capacity.
	 */
	int size;
	static int[] sharedInts;

	/**
	 * Doubles the bucket array and relinks every entry into it. The entries are moved, never
	 * copied.
	 */
	void expandTable() {
		ReflectionRef[] oldTable = table;
		table = new ReflectionRef[oldTable.length * 2];
		for (ReflectionRef entry : oldTable) {
			for (/**/; null != entry; /**/) {
				// next must be saved before entry.next is overwritten by the head insert below, or
				// the rest of the old chain would be lost.
				ReflectionRef nextEntry = entry.next;
				// The index comes from the stored hash field times a fixed multiplier, masked by
				// the new length. Lookups mask System.identityHashCode instead, so both must pick
				// the same bucket for entries to stay findable. With a hash of 58 the index is 10
				// in a 16-slot table and 26 in a 32-slot one.
				int index = entry.hash * -1457336023 & table.length - 1;
				// Head insertion reverses the order of entries that share a new bucket, which is
				// harmless because lookups scan the whole chain.
				entry.next = table[index];
				table[index] = entry;
				entry = nextEntry;
			}
		}
	}

	/**
	 * Same purge as expungeStaleEntries, without the guard argument.
	 */
	void expungeStale() {
		for (/**/; /**/; /**/) {
			ReflectionRef weakEntry = (ReflectionRef) staleQueue.poll();
			if (weakEntry == null) {
				break;
			}
			// The stale entry is found by recomputing its bucket from the stored hash, since its
			// referent is already gone.
			int index = weakEntry.hash * -1457336023 & table.length - 1;
			ReflectionRef previous = table[index];
			if (previous == weakEntry) {
				table[index] = weakEntry.next;
				size -= (1140474089);
			} else {
				// This walks to the predecessor of the stale entry. If the entry was already
				// unlinked by a remove call, the walk ends at null and the counter is left alone,
				// so the size is never lowered twice for one entry.
				for (/**/; null != previous && previous.next != weakEntry; previous = previous.next) {
					/* empty */
				}
				if (previous != null) {
					previous.next = weakEntry.next;
					size -= (1140474089);
				}
			}
		}
	}

	/**
	 * Removes the entry whose key is this exact object, compared with == and never with equals. A
	 * null key throws NullPointerException, and an absent key changes nothing.
	 */
	public void remove(Object object) {
		if (null == object) {
			throw new NullPointerException();
		}
		// Purging first means no cleared entry ahead of the match is left in the chain being
		// scanned.
		expungeStaleEntries(-1401755427);
		int index = System.identityHashCode(object) & table.length - 1;
		ReflectionRef weakEntry = table[index];
		if (weakEntry == null) {
			/* empty */
		} else if (weakEntry.get() == object) {
			table[index] = weakEntry.next;
			size -= (1140474089);
		} else {
			ReflectionRef nextEntry;
			// At most one entry per key can exist, because put never appends a key it already
			// holds, so the loop stops at the first match.
			for (/**/; ((nextEntry = weakEntry.next) != null); weakEntry = nextEntry) {
				if (nextEntry.get() == object) {
					weakEntry.next = nextEntry.next;
					size -= (1140474089);
					break;
				}
			}
		}
	}

	/**
	 * Returns a fresh list of the keys that are still reachable, read through get(). Entries
	 * cleared after the purge are skipped by the null check.
	 */
	public ArrayList values() {
		expungeStaleEntries(-1401755427);
		// The capacity is only a sizing hint taken from the converted counter, so an exact value
		// is not needed.
		ArrayList arrayList = new ArrayList(size * -1303996583);
		for (ReflectionRef weakEntry : table) {
			for (/**/; weakEntry != null; weakEntry = weakEntry.next) {
				Object object = weakEntry.get();
				if (null != object) {
					arrayList.add(object);
				}
			}
		}
		return arrayList;
	}

	/**
	 * Rehashes like expandTable, and wraps any RuntimeException. Every caller in this class passes
	 * a value below -2008025173; a value at or above that never returns.
	 */
	void resizeTable(int guard) {
		try {
			ReflectionRef[] oldTable = table;
			table = new ReflectionRef[oldTable.length * 2];
			for (ReflectionRef weakEntry : oldTable) {
				if (guard >= -2008025173) {
					for (;;) {
						/* empty */
					}
				}
				for (/**/; null != weakEntry; /**/) {
					ReflectionRef nextEntry = weakEntry.next;
					int index = weakEntry.hash * -1457336023 & table.length - 1;
					weakEntry.next = table[index];
					table[index] = weakEntry;
					weakEntry = nextEntry;
				}
			}
		} catch (RuntimeException runtimeexception) {
			// Rethrows the failure wrapped together with a short method tag, which keeps the
			// original exception as the cause of what propagates.
			throw ExceptionWrapper.wrapException(runtimeexception, "vq.o(" + ')');
		}
	}

	/**
	 * Polls the queue until it is empty and unlinks each cleared entry from its bucket. Every
	 * caller passes -1401755427; any other value either never returns or throws
	 * IllegalStateException.
	 */
	void expungeStaleEntries(int guard) {
		try {
			for (/**/; /**/; /**/) {
				ReflectionRef weakEntry = (ReflectionRef) staleQueue.poll();
				if (weakEntry == null) {
					if (guard != -1401755427) {
						for (;;) {
							/* empty */
						}
					}
					break;
				}
				// The bucket comes from the stored hash because get() already returns null for
				// these entries.
				int index = weakEntry.hash * -1457336023 & table.length - 1;
				ReflectionRef previous = table[index];
				if (previous == weakEntry) {
					table[index] = weakEntry.next;
					size -= (1140474089);
				} else {
					for (/**/; null != previous; previous = previous.next) {
						if (guard != -1401755427) {
							throw new IllegalStateException();
						}
						if (previous.next == weakEntry) {
							break;
						}
					}
					// previous is null when the stale entry is no longer in its chain, for example
					// after remove took it out first. Skipping that case stops the counter from
					// being lowered twice.
					if (previous != null) {
						if (guard != -1401755427) {
							for (;;) {
								/* empty */
							}
						}
						previous.next = weakEntry.next;
						size -= (1140474089);
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "vq.v(" + ')');
		}
	}

	/**
	 * Same steps and results as remove: identity match, NullPointerException on a null key, and no
	 * change when the key is absent.
	 */
	public void removeIdentity(Object object) {
		if (null == object) {
			throw new NullPointerException();
		}
		expungeStaleEntries(-1401755427);
		int index = System.identityHashCode(object) & table.length - 1;
		ReflectionRef weakEntry = table[index];
		if (weakEntry == null) {
			/* empty */
		} else if (weakEntry.get() == object) {
			table[index] = weakEntry.next;
			size -= (1140474089);
		} else {
			ReflectionRef nextEntry;
			for (/**/; ((nextEntry = weakEntry.next) != null); weakEntry = nextEntry) {
				if (nextEntry.get() == object) {
					weakEntry.next = nextEntry.next;
					size -= (1140474089);
					break;
				}
			}
		}
	}

	/**
	 * Adds a key and its value unless the key is already present. An existing key stops the chain
	 * walk, so its entry and stored value stay as they were. A null key throws
	 * NullPointerException.
	 */
	public void put(Object object, Object value) {
		if (null == object) {
			throw new NullPointerException();
		}
		expungeStaleEntries(-1401755427);
		int identityHashCode = System.identityHashCode(object);
		// The table length is a power of two, so the mask keeps the low bits. An identity hash of
		// 42 lands in bucket 10 of a 16-slot table.
		int index = identityHashCode & table.length - 1;
		ReflectionRef weakEntry = table[index];
		if (weakEntry != null) {
			// The walk compares each entry's referent with the key by identity. Reaching the tail
			// without a match is the only path that appends.
			for (/**/; weakEntry.get() != object; weakEntry = weakEntry.next) {
				if (weakEntry.next == null) {
					weakEntry.next = new ReflectionRef(object, staleQueue, identityHashCode, value);
					size += (1140474089);
					// Growth is checked only after an append, once the converted counter reaches
					// the bucket count, and then the table doubles.
					if (size * -1303996583 >= table.length) {
						resizeTable(-2121677213);
					}
					return;
				}
			}
		} else {
			// An empty bucket gets the new entry as its head directly, with the same growth check
			// as an append.
			table[index] = new ReflectionRef(object, staleQueue, identityHashCode, value);
			size += (1140474089);
			if (-1303996583 * size >= table.length) {
				resizeTable(-2123955474);
			}
		}
	}

	/**
	 * With flags below 186387871 this behaves as put. At or above it, a null key or a key already
	 * present throws IllegalStateException, and a new key that would be appended to a non-empty
	 * bucket is dropped. A new key that heads an empty bucket is still stored.
	 */
	public void putWithFlag(Object object, Object value, int flags) {
		try {
			if (null == object) {
				if (flags >= 186387871) {
					throw new IllegalStateException();
				}
				throw new NullPointerException();
			}
			expungeStaleEntries(-1401755427);
			int identityHashCode = System.identityHashCode(object);
			int index = identityHashCode & table.length - 1;
			ReflectionRef weakEntry = table[index];
			if (weakEntry != null) {
				for (/**/; weakEntry.get() != object; weakEntry = weakEntry.next) {
					if (weakEntry.next == null) {
						if (flags >= 186387871) {
							return;
						}
						weakEntry.next = new ReflectionRef(object, staleQueue, identityHashCode, value);
						size += (1140474089);
						if (size * -1303996583 >= table.length) {
							if (flags >= 186387871) {
								return;
							}
							resizeTable(-2137511005);
						}
						return;
					}
				}
				if (flags >= 186387871) {
					throw new IllegalStateException();
				}
			} else {
				table[index] = new ReflectionRef(object, staleQueue, identityHashCode, value);
				size += (1140474089);
				if (-1303996583 * size >= table.length) {
					resizeTable(-2124600856);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "vq.h(" + ')');
		}
	}

	/**
	 * Another full doubling rehash, the same as expandTable.
	 */
	void expandTableCopy() {
		ReflectionRef[] oldTable = table;
		table = new ReflectionRef[oldTable.length * 2];
		for (ReflectionRef entry : oldTable) {
			for (/**/; null != entry; /**/) {
				ReflectionRef weakEntry = entry.next;
				int index = entry.hash * -1457336023 & table.length - 1;
				entry.next = table[index];
				table[index] = entry;
				entry = weakEntry;
			}
		}
	}

	/**
	 * Same result as values: a new list of the keys still alive after the purge.
	 */
	public ArrayList valuesList() {
		expungeStaleEntries(-1401755427);
		ArrayList arrayList = new ArrayList(size * -1303996583);
		for (ReflectionRef weakEntry : table) {
			for (/**/; weakEntry != null; weakEntry = weakEntry.next) {
				Object object = weakEntry.get();
				if (null != object) {
					arrayList.add(object);
				}
			}
		}
		return arrayList;
	}

	/**
	 * Same insert rules as put: no duplicates, the first value is kept for an existing key, and
	 * null is rejected.
	 */
	public void putEntry(Object object, Object value) {
		if (null == object) {
			throw new NullPointerException();
		}
		expungeStaleEntries(-1401755427);
		int identityHashCode = System.identityHashCode(object);
		int index = identityHashCode & table.length - 1;
		ReflectionRef weakEntry = table[index];
		if (weakEntry != null) {
			for (/**/; weakEntry.get() != object; weakEntry = weakEntry.next) {
				if (weakEntry.next == null) {
					weakEntry.next = new ReflectionRef(object, staleQueue, identityHashCode, value);
					size += (1140474089);
					if (size * -1303996583 >= table.length) {
						resizeTable(-2107956428);
					}
					return;
				}
			}
		} else {
			table[index] = new ReflectionRef(object, staleQueue, identityHashCode, value);
			size += (1140474089);
			if (-1303996583 * size >= table.length) {
				resizeTable(-2118841291);
			}
		}
	}

	/**
	 * Same result as values and valuesList.
	 */
	public ArrayList liveValues() {
		expungeStaleEntries(-1401755427);
		ArrayList arrayList = new ArrayList(size * -1303996583);
		for (ReflectionRef weakEntry : table) {
			for (/**/; weakEntry != null; weakEntry = weakEntry.next) {
				Object object = weakEntry.get();
				if (null != object) {
					arrayList.add(object);
				}
			}
		}
		return arrayList;
	}

	/**
	 * Same doubling rehash as expandTable.
	 */
	void expandTableSafe() {
		ReflectionRef[] oldTable = table;
		table = new ReflectionRef[oldTable.length * 2];
		for (ReflectionRef weakEntry : oldTable) {
			for (/**/; null != weakEntry; /**/) {
				ReflectionRef nextEntry = weakEntry.next;
				int index = weakEntry.hash * -1457336023 & table.length - 1;
				weakEntry.next = table[index];
				table[index] = weakEntry;
				weakEntry = nextEntry;
			}
		}
	}

	/**
	 * Starts with 16 buckets and a fresh queue. Each later doubling keeps the length a power of
	 * two, which the index mask depends on.
	 */
	public ViewportHelper() {
		try {
			staleQueue = new ReferenceQueue();
			table = new ReflectionRef[16];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "vq.<init>(" + ')');
		}
	}

	/**
	 * With flags above 1002342157 this removes like remove. At or below it, a head match returns
	 * without unlinking, and the other paths throw IllegalStateException, including an empty
	 * bucket and a chain scan that finds nothing.
	 */
	public void removeWithFlag(Object object, int flags) {
		try {
			if (null == object) {
				if (flags <= 1002342157) {
					throw new IllegalStateException();
				}
				throw new NullPointerException();
			}
			expungeStaleEntries(-1401755427);
			int index = System.identityHashCode(object) & table.length - 1;
			ReflectionRef weakEntry = table[index];
			if (weakEntry == null) {
				if (flags <= 1002342157) {
					throw new IllegalStateException();
				}
			} else if (weakEntry.get() == object) {
				if (flags <= 1002342157) {
					return;
				}
				table[index] = weakEntry.next;
				size -= (1140474089);
			} else {
				ReflectionRef nextEntry;
				while (((nextEntry = weakEntry.next) != null)) {
					if (nextEntry.get() == object) {
						if (flags <= 1002342157) {
							throw new IllegalStateException();
						}
						weakEntry.next = nextEntry.next;
						size -= (1140474089);
						break;
					}
					weakEntry = nextEntry;
				}
				if (flags <= 1002342157) {
					throw new IllegalStateException();
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "vq.e(" + ')');
		}
	}

	/**
	 * Same doubling rehash as expandTable.
	 */
	void expandTableAlt() {
		ReflectionRef[] oldTable = table;
		table = new ReflectionRef[oldTable.length * 2];
		for (ReflectionRef entry : oldTable) {
			for (/**/; null != entry; /**/) {
				ReflectionRef weakEntry = entry.next;
				int index = entry.hash * -1457336023 & table.length - 1;
				entry.next = table[index];
				table[index] = entry;
				entry = weakEntry;
			}
		}
	}

	/**
	 * Same doubling rehash as expandTable.
	 */
	void expandTableOnce() {
		ReflectionRef[] oldTable = table;
		table = new ReflectionRef[oldTable.length * 2];
		for (ReflectionRef entry : oldTable) {
			for (/**/; null != entry; /**/) {
				ReflectionRef weakEntry = entry.next;
				int index = entry.hash * -1457336023 & table.length - 1;
				entry.next = table[index];
				table[index] = entry;
				entry = weakEntry;
			}
		}
	}

	/**
	 * Lists live keys like values. A flags value of 1 or lower never returns, because the table
	 * always has at least 16 slots and the check runs on the first slot.
	 */
	public ArrayList liveValuesFlagged(byte flags) {
		try {
			expungeStaleEntries(-1401755427);
			ArrayList arrayList = new ArrayList(size * -1303996583);
			for (ReflectionRef entry : table) {
				if (flags <= 1) {
					for (;;) {
						/* empty */
					}
				}
				for (/**/; entry != null; entry = entry.next) {
					if (flags <= 1) {
						throw new IllegalStateException();
					}
					Object object = entry.get();
					if (null != object) {
						if (flags <= 1) {
							for (;;) {
								/* empty */
							}
						}
						arrayList.add(object);
					}
				}
			}
			return arrayList;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "vq.r(" + ')');
		}
	}

	/**
	 * Pops one int from the script stack and sets flagBitOne to true only when it is 1. Any other
	 * value sets it to false. A popped 1 with guard 1923652745 returns before anything is written
	 * or marked.
	 */
	static final void setBooleanFromStack(ObjectDefinition component, TileGroup info, ScriptState state, int guard) {
		try {
			boolean bool;
			// The stack pointer is kept scaled. It is stepped down first, and the scaled result
			// picks the slot to read.
			if (state.intStack[(state.intStackPointer -= (-1190957963)) * -1511128099] == 1) {
				if (guard == 1923652745) {
					return;
				}
				bool = true;
			} else {
				bool = false;
			}
			component.flagBitOne = bool;
			// Runs after the hidden flag changes, so it sees the new state.
			ClientState.markEntitySeen(component, 16342619);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "vq.fw(" + ')');
		}
	}

	/**
	 * Returns the index of the first friend whose name matches key ignoring case, or -1 when none
	 * does. A null name on an entry never matches, since equalsIgnoreCase(null) is false. A
	 * requireExact of 0 throws IllegalStateException on a null key or on the first loop pass.
	 */
	public static final int indexOfNamedEntry(String key, byte requireExact) {
		try {
			if (null == key) {
				if (requireExact == 0) {
					throw new IllegalStateException();
				}
				return -1;
			}
			// The count field is scaled, so it is multiplied before it serves as the bound.
			for (int i = 0; i < -1737936795 * client.friendCount; i++) {
				if (requireExact == 0) {
					throw new IllegalStateException();
				}
				if (key.equalsIgnoreCase((client.friends[i].name))) {
					if (requireExact == 0) {
						throw new IllegalStateException();
					}
					return i;
				}
			}
			return -1;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "vq.la(" + ')');
		}
	}

	/**
	 * Maps ids 0 to 39 to a new layer instance, and returns null for any other id. Ids 20 and 26
	 * both build a BasicLayer. Each call returns a new object.
	 */
	static BaseLayer createScriptHandler(int scriptId, int argIndex) {
		try {
			switch (scriptId) {
			case 0:
				return (new ConstantFilter());
			case 1:
				return (new TripleLevels());
			case 2:
				return (new NoOpBlurFilter());
			case 3:
				return (new PassThroughFilter());
			case 4:
				return (new RegionLookup());
			case 5:
				return (new BoxBlurFilter());
			case 6:
				return (new ClampFilter());
			case 7:
				return (new CompositeLayer());
			case 8:
				return (new CurveEnvelope());
			case 9:
				return (new FlipChannelFilter());
			case 10:
				return (new GradientPalette());
			case 11:
				return (new ColorShader());
			case 12:
				return (new WaveformEffect());
			case 13:
				return (new NoiseGenerator());
			case 14:
				return (new PanEffect());
			case 15:
				return (new NoiseTerrain());
			case 16:
				return (new PatternEffect());
			case 17:
				return (new ColorTween());
			case 18:
				return (new ColorPlaneSource());
			case 19:
				return (new ResamplingFilter());
			case 20:
				return (new BasicLayer());
			case 21:
				return (new AlphaBlendFilter());
			case 22:
				return (new FlagRenderer());
			case 23:
				return (new TileRotation());
			case 24:
				return (new AverageChannelFilter());
			case 25:
				return (new ThresholdChannelFilter());
			case 26:
				return (new BasicLayer());
			case 27:
				return (new EnvelopeShaper());
			case 28:
				return (new TextureGenerator());
			case 29:
				return (new SpriteLayers());
			case 30:
				return (new RangeMapper());
			case 31:
				return (new EscapeTimeRenderer());
			case 32:
				return (new LightingFilter());
			case 33:
				return (new NormalMapFilter());
			case 34:
				return (new HarmonicSynth());
			case 35:
				return (new GradientFilter());
			case 36:
				return (new ViewportY());
			case 37:
				return (new ResonantFilter());
			case 38:
				return (new RandomLineRenderer());
			case 39:
				return (new ModelRenderer());
			default:
				return null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "vq.s(" + ')');
		}
	}

	static final void invokeScript(ScriptState state, byte guard) {
		try {
			// The popped id is used whole for the codec lookup, and its upper 16 bits choose the
			// script table slot. An id of 0x00030005 reads scriptTable[3].
			int id = state.intStack[(state.intStackPointer -= (-1190957963)) * -1511128099];
			ConfigReader.updateActor(Codec.getEntry(id, -1592520015), Tables2.scriptTable[id >> 16], state, (short) 16383);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "vq.hp(" + ')');
		}
	}

	static final void pushIntAsString(ScriptState state, int guard) {
		try {
			int i = state.intStack[(state.intStackPointer -= (-1190957963)) * -1511128099];
			// The string pointer is stepped up before the write, and 1 is subtracted so the slot
			// just claimed is filled. Popping -42 pushes "-42".
			state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = Integer.toString(i);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "vq.aag(" + ')');
		}
	}

	static final void runSceneScript(ScriptState state, int guard) {
		try {
			// The secondary frame is used only while useSecondaryLayer is set, otherwise the
			// primary one.
			ScriptFrame frame = state.useSecondaryLayer ? state.secondaryLayer : state.primaryLayer;
			Scheduler.setStringField(frame.entry, frame.store, state, -2002745194);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "vq.nn(" + ')');
		}
	}

	/**
	 * Returns false without drawing when the renderer is not enabled or some reachable tile is not
	 * ready yet, so the caller can try again later. Otherwise it draws the map image in chunks,
	 * lists map icon sprites and nearby markers, and returns true.
	 */
	static boolean renderRegionMap(RenderContext renderer, int level, int guard) {
		try {
			Clock3.currentTimeAdjusted((byte) 69);
			if (!renderer.isEnabledFor(63589402)) {
				return false;
			}
			int width = client.world.getWidth((byte) 24);
			int height = client.world.getHeight((byte) -4);
			CollisionMap collisionData = client.world.getCollisionMap((byte) 121);
			Actor2 scene = client.world.getRenderContext(-687719282);
			// In bitmap mode the map is drawn as 2-by-2-region chunks across the width. Buffered
			// mode below resets this to the full width, so only one chunk spans the width.
			int regionSize = width / 2;
			int baseX = 0;
			int baseY = 0;
			boolean bool = true;
			// every visible tile has to be loaded before the map is drawn
			for (int x = baseX; x < width + baseX; x++) {
				for (int y = baseY; y < height + baseY; y++) {
					if (guard != -2117398041) {
						throw new IllegalStateException();
					}
					for (int z = level; z <= 3; z++) {
						if (guard != -2117398041) {
							for (;;) {
								/* empty */
							}
						}
						if (collisionData.canMoveToChecked(level, z, x, y, 1353650103)) {
							int adjustedZ;
							if (guard != -2117398041) {
								throw new IllegalStateException();
							}
							if (collisionData.isBridgeInBounds(x, y, 1655227252)) {
								// A bridge tile is checked one plane lower. A result below 0 is
								// skipped.
								adjustedZ = z - 1;
							} else {
								adjustedZ = z;
							}
							if (adjustedZ >= 0) {
								if (guard != -2117398041) {
									for (;;) {
										/* empty */
									}
								}
								bool &= SceneRenderer.isTileFree(adjustedZ, x, y);
							}
						}
					}
				}
			}
			if (!bool) {
				if (guard != -2117398041) {
					throw new IllegalStateException();
				}
				return false;
			}
			// Each tile is 4 pixels, with a 48-pixel border on every side. A width of 104 gives
			// gridSize 416 and imageSize 512, which is 262144 pixels.
			int gridSize = width * 4;
			int imageSize = gridSize + 48 + 48;
			int[] pixelData = new int[imageSize * imageSize];
			for (int i = 0; i < pixelData.length; i++) {
				// ~0xffffff equals 0xFF000000, so every pixel starts with only the top byte set.
				pixelData[i] = ~0xffffff;
			}
			RenderBuffer parentRect = null;
			int originX = 0;
			int originY = 0;
			if (SceneRenderer.bufferedMode) {
				if (guard != -2117398041) {
					for (;;) {
						/* empty */
					}
				}
				MiscUtil.currentTask = renderer.createSurface(imageSize, imageSize, false, true);
				parentRect = renderer.currentState();
				parentRect.drawLine(0, MiscUtil.currentTask.getSpriteBuffer());
				parentRect.onEnter(renderer.getBuffer(imageSize, imageSize));
				renderer.pushState(parentRect, -712797823);
				regionSize = width;
				// The 48-pixel origin matches the border added to imageSize, so drawing starts
				// inside the border.
				originX = 48;
				originY = 48;
				renderer.setBlendMode(1, 0);
			} else {
				MiscUtil.currentTask = renderer.createBitmapC(pixelData, 0, imageSize, imageSize, imageSize, 904582201);
			}
			client.world.getEnvironment(1074205118).renderSkyFull((byte) -105);
			// Each channel is 238 plus a whole number from 0 to 19, minus 10, so it falls between
			// 228 and 247. The top byte is forced on.
			int baseColor = ~0xffffff | ((238 + (int) (Math.random() * 20.0) - 10 << 16) + (238 + (int) (Math.random() * 20.0) - 10 << 8)
					+ (238 + (int) (Math.random() * 20.0) - 10));
			int colorVariant = 238 + (int) (Math.random() * 20.0) - 10 << 16 | ~0xffffff;
			// Each channel of the border colour is a random value from 0 to 7.
			int overlayColor = (int) (Math.random() * 8.0) << 16 | (int) (Math.random() * 8.0) << 8 | (int) (Math.random() * 8.0);
			// Sized regionSize + 3 on both axes, which covers the 0 to flushLimit index range plus
			// spare.
			boolean[][] tileVisible = new boolean[2 + (regionSize + 1)][regionSize + 1 + 2];
			for (int tileX = baseX; tileX < baseX + width; tileX += regionSize) {
				for (int tileY = baseY; tileY < baseY + height; tileY += regionSize) {
					int sceneOffsetX = originX;
					int sceneOffsetY = originY;
					int sceneStartX = tileX;
					if (sceneStartX > 0) {
						if (guard != -2117398041) {
							throw new IllegalStateException();
						}
						// Widening the chunk by one tile on the left moves the drawing 4 pixels
						// right, so the first requested tile still sits at the same spot.
						sceneStartX--;
						sceneOffsetX += 4;
					}
					int sceneStartY = tileY;
					if (sceneStartY > 0) {
						if (guard != -2117398041) {
							throw new IllegalStateException();
						}
						sceneStartY--;
					}
					int sceneEndX = tileX + regionSize;
					if (sceneEndX < width) {
						if (guard != -2117398041) {
							throw new IllegalStateException();
						}
						sceneEndX++;
					}
					int sceneEndY = tileY + regionSize;
					if (sceneEndY < height) {
						if (guard != -2117398041) {
							throw new IllegalStateException();
						}
						sceneEndY++;
						// Y is drawn flipped, so the extra tile at the high-y end sits at the top
						// of the image and shifts the drawing down 4 pixels.
						sceneOffsetY += 4;
					}
					if (SceneRenderer.debugMode) {
						renderer.finishDrawing();
					} else {
						renderer.clipRect(0, 0, regionSize * 4 + sceneOffsetX, regionSize * 4 + sceneOffsetY);
					}
					renderer.setBlendMode(3, ~0xffffff);
					int flushLimit = regionSize;
					// Capped at width - 1 so the visibility grid never asks about columns past the
					// map.
					if (flushLimit > width - 1) {
						flushLimit = width - 1;
					}
					for (int z = level; z <= 3; z++) {
						if (guard != -2117398041) {
							for (;;) {
								/* empty */
							}
						}
						for (int dx = 0; dx <= flushLimit; dx++) {
							if (guard != -2117398041) {
								throw new IllegalStateException();
							}
							for (int dy = 0; dy <= flushLimit; dy++) {
								tileVisible[dx][dy] = collisionData.canMoveToChecked(level, z, dx + sceneStartX, dy + sceneStartY, 1353650103);
							}
						}
						scene.layers[z].forwardTileEditB(originX, originY, 1024, sceneStartX, sceneStartY, sceneEndX, sceneEndY, tileVisible);
						if (!SceneRenderer.skipObjects) {
							if (guard != -2117398041) {
								throw new IllegalStateException();
							}
							// The walk starts 4 tiles before the chunk, so objects placed just
							// outside it are still drawn. Tiles below the map base are skipped by
							// the checks that follow.
							for (int dx = -4; dx < regionSize; dx++) {
								if (guard != -2117398041) {
									throw new IllegalStateException();
								}
								for (int dy = -4; dy < regionSize; dy++) {
									int absX = tileX + dx;
									int absY = dy + tileY;
									if (absX >= baseX) {
										if (guard != -2117398041) {
											throw new IllegalStateException();
										}
										if (absY >= baseY) {
											if (guard != -2117398041) {
												throw new IllegalStateException();
											}
											if (collisionData.canMoveToChecked(level, z, absX, absY, 1353650103)) {
												int plane;
												if (guard != -2117398041) {
													throw new IllegalStateException();
												}
												if (collisionData.isBridgeInBounds(absX, absY, 1900041905)) {
													plane = z - 1;
												} else {
													plane = z;
												}
												if (plane >= 0) {
													if (guard != -2117398041) {
														throw new IllegalStateException();
													}
													// The y pixel is 4 * (regionSize - dy) + offset - 4.
													// With regionSize 52, dy 0 lands on the bottom row
													// at 204 + offset and dy 51 lands on offset.
													LocationRenderer.drawLocations(renderer, plane, absX, absY, sceneOffsetX + 4 * dx,
															4 * (regionSize - dy) + sceneOffsetY - 4, baseColor, colorVariant, (byte) 30);
												}
											}
										}
									}
								}
							}
						}
					}
					if (SceneRenderer.skipObjects) {
						CollisionMap2 flagMap = ((client.world.getFlagMap(level, 471442993)));
						for (int dx = 0; dx < regionSize; dx++) {
							if (guard != -2117398041) {
								throw new IllegalStateException();
							}
							for (int dy = 0; dy < regionSize; dy++) {
								if (guard != -2117398041) {
									throw new IllegalStateException();
								}
								int blocked = flagMap.flags[dx + tileX - flagMap.baseX * -1961476609][dy + tileY - flagMap.baseY * -1446744183];
								// The bit tests run in order and the first match wins, so each
								// tile gets at most one marking shape.
								if (0 != (blocked & 0x40240000)) {
									if (guard != -2117398041) {
										throw new IllegalStateException();
									}
									renderer.drawSpriteFast(sceneOffsetX + 4 * dx, 4 * (regionSize - dy) + sceneOffsetY - 4, 4, 4, -1713569622, 220877075);
								} else if (0 != (0x800000 & blocked)) {
									renderer.drawRectShort(sceneOffsetX + dx * 4, sceneOffsetY + 4 * (regionSize - dy) - 4, 4, -1713569622, (short) 3877);
								} else if (0 != (blocked & 0x2000000)) {
									if (guard != -2117398041) {
										throw new IllegalStateException();
									}
									renderer.fillRectB(dx * 4 + sceneOffsetX + 3, 4 * (regionSize - dy) + sceneOffsetY - 4, 4, -1713569622, 1877135900);
								} else if (0 != (blocked & 0x8000000)) {
									if (guard != -2117398041) {
										throw new IllegalStateException();
									}
									renderer.drawRectShort(dx * 4 + sceneOffsetX, sceneOffsetY + 4 * (regionSize - dy) - 4 + 3, 4, -1713569622, (short) 29588);
								} else if (0 != (blocked & 0x20000000)) {
									renderer.fillRectB(dx * 4 + sceneOffsetX, 4 * (regionSize - dy) + sceneOffsetY - 4, 4, -1713569622, 1877135900);
								}
							}
						}
					}
					renderer.drawRect(sceneOffsetX, sceneOffsetY, 4 * regionSize, 4 * regionSize, overlayColor, 2);
					if (!SceneRenderer.bufferedMode) {
						if (guard != -2117398041) {
							throw new IllegalStateException();
						}
						// Copies the finished chunk into the full image with y flipped. For width
						// and height 104 with regionSize 52, the chunk at tileY 0 goes to y 256
						// and the one at tileY 52 to y 48.
						MiscUtil.currentTask.drawGradientQuad(48 + (tileX - baseX) * 4,
								-4 * regionSize - (tileY - baseY) * 4 + 48 + height * 4, 4 * regionSize, regionSize * 4, sceneOffsetX, sceneOffsetY);
						if (SceneRenderer.debugMode) {
							MiscUtil.currentTask.drawDot(256, 0);
							try {
								renderer.flushAll(511577299);
								// In debug mode each chunk is flushed and held for two seconds.
								// Failures in that pause are ignored so drawing goes on.
								Scheduler.sleepMillis(2000L);
							} catch (Exception exception) {
								/* empty */
							}
						}
					}
				}
			}
			if (SceneRenderer.bufferedMode) {
				if (guard != -2117398041) {
					for (;;) {
						/* empty */
					}
				}
				// Restores the state pushed when the buffered surface was set up. It must run
				// after all chunks are drawn into it.
				renderer.popState(parentRect, (byte) 8);
				if (SceneRenderer.debugMode) {
					if (guard != -2117398041) {
						for (;;) {
							/* empty */
						}
					}
					MiscUtil.currentTask.drawDot(256, 0);
					try {
						renderer.flushAll(1314084143);
						Scheduler.sleepMillis(2000L);
					} catch (Exception exception) {
						/* empty */
					}
				}
			}
			renderer.finishDrawing();
			renderer.setBlendMode(1, 1);
			SceneRenderer.fillClientFlags(627512615);
			CacheManager tileCache = client.world.getCacheManager(16711935);
			// The sprite lists and the marker queue are reset on every successful pass, so entries
			// never carry over between renders.
			SceneRenderer.spriteCount = 0;
			SceneRenderer.markerQueue.clear((byte) -49);
			if (!SceneRenderer.skipObjects) {
				if (guard != -2117398041) {
					throw new IllegalStateException();
				}
				for (int tileX = baseX; tileX < width + baseX; tileX++) {
					if (guard != -2117398041) {
						for (;;) {
							/* empty */
						}
					}
					for (int tileY = baseY; tileY < baseY + height; tileY++) {
						if (guard != -2117398041) {
							throw new IllegalStateException();
						}
						// Only the requested plane and the one above it are scanned, and never
						// past plane 3.
						for (int plane = level; plane <= 1 + level && plane <= 3; plane++) {
							if (guard != -2117398041) {
								throw new IllegalStateException();
							}
							if (collisionData.canMoveToChecked(level, plane, tileX, tileY, 1353650103)) {
								if (guard != -2117398041) {
									for (;;) {
										/* empty */
									}
								}
								// Four lookups are tried in a fixed order, and the first non-null
								// entity is used.
								ChannelBuffer objectEntity = (ChannelBuffer) scene.getEntityAt(plane, tileX, tileY, 618472592);
								if (objectEntity == null) {
									if (guard != -2117398041) {
										throw new IllegalStateException();
									}
									objectEntity = ((ChannelBuffer) scene.getEntityAtB(plane, tileX, tileY, client.defaultFilter, -19344848));
								}
								if (objectEntity == null) {
									if (guard != -2117398041) {
										for (;;) {
											/* empty */
										}
									}
									objectEntity = (ChannelBuffer) scene.getEntityAtC(plane, tileX, tileY, 1692675344);
								}
								if (null == objectEntity) {
									if (guard != -2117398041) {
										for (;;) {
											/* empty */
										}
									}
									objectEntity = (ChannelBuffer) scene.getEntityAtD(plane, tileX, tileY, (byte) 31);
								}
								if (null != objectEntity) {
									int entityValue = objectEntity.getValue(-1338113505);
									MapTile tileData = tileCache.getOrLoad(entityValue, (byte) -120);
									if (tileData.hidden) {
										if (guard != -2117398041) {
											for (;;) {
												/* empty */
											}
										}
										if (!client.showHiddenTiles) {
											// A hidden tile is skipped for this plane only, unless
											// hidden tiles are shown.
											continue;
										}
									}
									int textureId = tileData.mapIconId * 712610403;
									if (null != tileData.transformIds) {
										// When transforms exist, the last one whose icon id is 0
										// or more replaces the base icon id.
										for (int i = 0; i < tileData.transformIds.length; i++) {
											if (guard != -2117398041) {
												throw new IllegalStateException();
											}
											if (tileData.transformIds[i] != -1) {
												if (guard != -2117398041) {
													for (;;) {
														/* empty */
													}
												}
												MapTile subTile = tileCache.getOrLoad(tileData.transformIds[i], (byte) -123);
												if (712610403 * subTile.mapIconId >= 0) {
													textureId = 712610403 * subTile.mapIconId;
												}
											}
										}
									}
									if (textureId >= 0) {
										if (guard != -2117398041) {
											throw new IllegalStateException();
										}
										boolean interactive = false;
										if (textureId >= 0) {
											if (guard != -2117398041) {
												throw new IllegalStateException();
											}
											GameDefinition itemDef = (ScriptOps5.sharedConfig.getElement(textureId, (byte) 5));
											if (null != itemDef) {
												if (guard != -2117398041) {
													for (;;) {
														/* empty */
													}
												}
												if (itemDef.interactive) {
													if (guard != -2117398041) {
														throw new IllegalStateException();
													}
													interactive = true;
												}
											}
										}
										int clampedX = tileX;
										int clampedY = tileY;
										// interactive markers wander a few random steps through open tiles
										if (interactive) {
											if (guard != -2117398041) {
												for (;;) {
													/* empty */
												}
											}
											int[][] blockingData = (client.world.getFlagMap(plane, -284459123).flags);
											int mapOffsetX = client.world.getFlagMap(plane, -1309293794).baseX * -1961476609;
											int mapOffsetY = client.world.getFlagMap(plane, -1899176877).baseY * -1446744183;
											// Ten random single steps are tried. A step is taken
											// only when the target stays within 3 tiles of the
											// start and inside the map, and its blocking bits for
											// that direction are clear.
											for (int attempt = 0; attempt < 10; attempt++) {
												int dir = (int) (Math.random() * 4.0);
												if (0 == dir) {
													if (guard != -2117398041) {
														throw new IllegalStateException();
													}
													if (clampedX > baseX) {
														if (guard != -2117398041) {
															throw new IllegalStateException();
														}
														if (clampedX > tileX - 3) {
															if (guard != -2117398041) {
																for (;;) {
																	/* empty */
																}
															}
															if (0 == (blockingData[clampedX - 1 - mapOffsetX][clampedY - mapOffsetY]
																	& 0x2c0108)) {
																clampedX--;
															}
														}
													}
												}
												if (1 == dir) {
													if (guard != -2117398041) {
														throw new IllegalStateException();
													}
													if (clampedX < baseX + width - 1) {
														if (guard != -2117398041) {
															for (;;) {
																/* empty */
															}
														}
														if (clampedX < tileX + 3) {
															if (guard != -2117398041) {
																throw new IllegalStateException();
															}
															if ((0 == (blockingData[clampedX + 1 - mapOffsetX][clampedY - mapOffsetY]
																	& 0x2c0180))) {
																clampedX++;
															}
														}
													}
												}
												if (2 == dir) {
													if (guard != -2117398041) {
														for (;;) {
															/* empty */
														}
													}
													if (clampedY > baseY) {
														if (guard != -2117398041) {
															throw new IllegalStateException();
														}
														if (clampedY > tileY - 3) {
															if (guard != -2117398041) {
																throw new IllegalStateException();
															}
															if (0 == (blockingData[clampedX - mapOffsetX][clampedY - 1 - mapOffsetY]
																	& 0x2c0102)) {
																if (guard != -2117398041) {
																	for (;;) {
																		/* empty */
																	}
																}
																clampedY--;
															}
														}
													}
												}
												if (3 == dir && clampedY < baseY + height - 1) {
													if (guard != -2117398041) {
														throw new IllegalStateException();
													}
													if (clampedY < tileY + 3) {
														if (guard != -2117398041) {
															throw new IllegalStateException();
														}
														if ((0 == (blockingData[clampedX - mapOffsetX][1 + clampedY - mapOffsetY]
																& 0x2c0120))) {
															if (guard != -2117398041) {
																for (;;) {
																	/* empty */
																}
															}
															clampedY++;
														}
													}
												}
											}
										}
										// The counter is kept scaled, so the slot comes from
										// multiplying it. The decrement afterwards moves the
										// scaled counter on to the next slot.
										SceneRenderer.spriteIds[558535811 * SceneRenderer.spriteCount] = tileData.id * 1053199803;
										SceneRenderer.spriteX[SceneRenderer.spriteCount * 558535811] = clampedX;
										SceneRenderer.spriteY[558535811 * SceneRenderer.spriteCount] = clampedY;
										SceneRenderer.spriteCount -= 1455334869;
									}
								}
							}
						}
					}
				}
				IntPairList markers = client.world.getPairList(-1346497689);
				if (null != markers) {
					if (guard != -2117398041) {
						throw new IllegalStateException();
					}
					// The config cache is enlarged while markers are looked up, and set back to
					// 128 after the loop.
					ScriptOps5.sharedConfig.setCacheSize(1024, 64, (byte) 3);
					Coord coords = client.world.getCoordinates(1105212865);
					for (int i = 0; i < 2076776429 * markers.size; i++) {
						if (guard != -2117398041) {
							for (;;) {
								/* empty */
							}
						}
						int key = markers.keys[i];
						// Keys hold the plane in the bits from 28 up, x in bits 14 to 27 and y in
						// bits 0 to 13. A key of (1 << 28) | (300 << 14) | 500 is plane 1, x 300,
						// y 500 before the base offsets are subtracted.
						if (ClientHolder.localPlayer.plane == key >> 28) {
							int absX = (key >> 14 & 0x3fff) - -631072051 * coords.x;
							int absY = (key & 0x3fff) - coords.y * -202071359;
							if (absX >= 0) {
								if (guard != -2117398041) {
									throw new IllegalStateException();
								}
								if (absX < width) {
									if (guard != -2117398041) {
										throw new IllegalStateException();
									}
									if (absY >= 0) {
										if (guard != -2117398041) {
											throw new IllegalStateException();
										}
										if (absY < height) {
											// A marker whose own tile is inside the map is queued
											// right away, and continue skips the bounds test
											// below.
											SceneRenderer.markerQueue.push(new FrameCounter(i), 2102021750);
											continue;
										}
									}
								}
							}
							GameDefinition markerDef = ((ScriptOps5.sharedConfig.getElement(markers.values[i], (byte) 54)));
							// markers outside the map still count when their bounds reach into it
							if (null != markerDef.boundsData) {
								if (guard != -2117398041) {
									throw new IllegalStateException();
								}
								// An outside marker is queued only when its bounds box overlaps
								// the map on all four sides. A marker with no bounds data is never
								// queued.
								if (absX + 1266948617 * markerDef.maxBoundX >= 0 && absX + -1853715917 * markerDef.minBoundX < width
										&& absY + 70012769 * markerDef.maxBoundY >= 0) {
									if (guard != -2117398041) {
										for (;;) {
											/* empty */
										}
									}
									if (absY + -73768115 * markerDef.minBoundY >= height) {
										if (guard != -2117398041) {
											throw new IllegalStateException();
										}
									} else {
										SceneRenderer.markerQueue.push(new FrameCounter(i), 2028851358);
									}
								}
							}
						}
					}
					ScriptOps5.sharedConfig.setCacheSize(128, 64, (byte) 3);
				}
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "vq.v(" + ')');
		}
	}

	/**
	 * Reads the two top ints, with first being the deeper one, and stores the smaller back on the
	 * int stack. 7 and 3 give 3, and equal values give that value.
	 */
	static final void pushMinOfTwo(ScriptState state, short guard) {
		try {
			state.intStackPointer -= (1913051370);
			int first = state.intStack[(-1511128099 * state.intStackPointer)];
			int second = state.intStack[(-1511128099 * state.intStackPointer + 1)];
			state.intStack[(state.intStackPointer -= (1190957963)) * -1511128099 - 1] = (first < second ? first : second);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "vq.or(" + ')');
		}
	}

	/**
	 * Pops a definition id and a 1-based index. Indexes 1 to 5 push stringParams[index - 1] when
	 * it is not null, so index 3 reads slot 2. Any other index, or a null slot, pushes "" instead.
	 * A guard of 0 or more returns without pushing once the index is at least 1.
	 */
	static final void pushArrayElement(ScriptState state, byte guard) {
		try {
			state.intStackPointer -= (1913051370);
			int i = state.intStack[(state.intStackPointer * -1511128099)];
			int paramIndex = state.intStack[state.intStackPointer * -1511128099 + 1];
			ObjectDefinition5 definition = ClientUtil.renderer.getDefinition(i, (short) 255);
			if (paramIndex >= 1) {
				if (guard >= 0) {
					return;
				}
				if (paramIndex <= 5) {
					if (guard >= 0) {
						return;
					}
					if (null != definition.stringParams[paramIndex - 1]) {
						if (guard >= 0) {
							for (;;) {
								/* empty */
							}
						}
						state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = definition.stringParams[paramIndex - 1];
						return;
					}
				}
			}
			state.stringStack[((state.objectStackPointer += 1086428985) * 745023241 - 1)] = "";
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "vq.abf(" + ')');
		}
	}
}
