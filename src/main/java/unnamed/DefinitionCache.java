/*
 * Caches RequestSender entries decoded from archive files, keyed by record id, in primaryCache,
 * and offers several near-identical methods that clear, trim or flush it together with
 * secondaryCache. A lookup checks primaryCache first. On a miss it reads the file that
 * ArchiveIndex.current maps the id to, decodes it into a new RequestSender that points back at
 * this cache, and stores it. Each table and the archive is guarded by its own monitor, and no
 * method holds two of these monitors at once. The static helpers (a base-37 name hash, an actor
 * render pass and script-stack operations) touch none of the instance state.
 */
package unnamed;

public class DefinitionCache {

	/**
	 * Stores the revision multiplied by a fixed constant and empties only secondaryCache, so
	 * primaryCache entries stay in place across the change.
	 */
	public void resetCaches(int revision, int zone) {
		try {
			this.revision = revision * 287001471;
			synchronized (secondaryCache) {
				secondaryCache.clearTable(1148925631);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qy.e(" + ')');
		}
	}

	/**
	 * Returns the cached entry for recordId, or builds one from the archive and caches it before
	 * returning it.
	 */
	public RequestSender
			lookupEntry(int recordId, int revision) {
		try {
			synchronized (primaryCache) {
				RequestSender cached = (RequestSender) primaryCache.getByKey(recordId);
				if (cached != null) {
					return cached;
				}
			}

			byte[] data;
			synchronized (archive) {
				// The group and the file within it both come from the shared ArchiveIndex.current
				// mapping. The archive monitor is taken only after the primaryCache monitor is
				// released, so the two are never nested.
				int fileIndex = ArchiveIndex.current.groupOf(recordId, (short) 26215);
				int childIndex = ArchiveIndex.current.fileOf(recordId, -1673622031);
				data = archive.getFile(fileIndex, childIndex, (short) 2121);
			}

			// The entry is built even when the archive has no file for the id. That blank,
			// undecoded entry is cached as well, so later lookups return it without reading the
			// archive again.
			RequestSender result = new RequestSender();
			result.owner = this;
			// id holds the record id times a fixed multiplier, not the raw value.
			result.id = 82849319 * recordId;
			if (data != null) {
				if (revision >= -2071984565) {
					throw new IllegalStateException();
				}
				result.decode(new Buffer(data), (byte) 95);
			}

			// The put runs under a second, separate hold of the monitor, not the one used for the
			// initial check.
			synchronized (primaryCache) {
				primaryCache.put(result, recordId);
				return result;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qy.h(" + ')');
		}
	}

	/** lookupEntry under the name the script tasks call it by; the same check applies. */
	public RequestSender getState(int recordId, int revision) {
		return this.lookupEntry(recordId, revision);
	}

	/** The render mask sent to every subsystem: stored like resetCaches, dropping the secondary table. */
	public void setFlagMask(int flags, int guard) {
		this.resetCaches(flags, guard);
	}

	/** The age trim of removeEntry, sent with the same age as the other holders. */
	public void setMode(int age, int guard) {
		this.removeEntry(age, guard);
	}

	/** Empties both tables, as the full reset does for every holder. */
	public void dispose(int guard) {
		this.clearBoth();
	}

	/**
	 * Empties primaryCache and then secondaryCache, each under its own monitor, so another thread
	 * can observe the moment when only the first is empty.
	 */
	public void clearBoth() {
		synchronized (primaryCache) {
			primaryCache.clearTable(1148925631);
		}

		synchronized (secondaryCache) {
			secondaryCache.clearTable(1148925631);
		}
	}

	/**
	 * Passes recordId to trimExpired on each table in turn; this is the same sequence as
	 * removeEntry, without exception wrapping.
	 */
	public void invalidateEntry(int recordId) {
		synchronized (primaryCache) {
			primaryCache.trimExpired(recordId, -527853444);
		}

		synchronized (secondaryCache) {
			secondaryCache.trimExpired(recordId, 1737033842);
		}
	}

	/**
	 * Builds empty tables with capacities 64 (primary) and 60 (secondary), keeps configArchive as
	 * the source of every entry's data and stores fontArchive as indexArchive.
	 */
	public DefinitionCache(LoadMode loadMode, ClientConfig loginInfo,
			Archive configArchive, Archive fontArchive) {
		try {
			primaryCache = new HashTable(64);
			secondaryCache = new HashTable(60);
			archive = configArchive;
			indexArchive = fontArchive;
			// With no groups the last index is -1, which is still passed on.
			int lastIndex = archive.getGroupCount(-1621525645) - 1;
			ArchiveIndex.current.scaleFactor((byte) 4);
			archive.getFileCount(lastIndex, -1354965664);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qy.<init>(" + ')');
		}
	}

	/**
	 * Same two-table trimExpired sequence as invalidateEntry, with RuntimeExceptions wrapped
	 * through ExceptionWrapper.
	 */
	public void removeEntry(int recordId, int revision) {
		try {
			synchronized (primaryCache) {
				primaryCache.trimExpired(recordId, -731568348);
			}

			synchronized (secondaryCache) {
				secondaryCache.trimExpired(recordId, 843670626);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					"qy.o(" + ')');
		}
	}

	/**
	 * Same cache, archive, decode and store path as lookupEntry, minus its revision check; a
	 * missing file still yields a cached blank entry.
	 */
	public RequestSender loadEntry(int recordId) {
		synchronized (this.primaryCache) {
			RequestSender result = (RequestSender) this.primaryCache.getByKey(recordId);
			if (result != null)
				return result;
		}

		byte[] blob;
		synchronized (this.archive) {
			blob = this.archive.getFile(
					ArchiveIndex.current.groupOf(recordId, (short) 1435),
					ArchiveIndex.current.fileOf(recordId, -2041017843), (short) 2352);
		}

		RequestSender entry = new RequestSender();
		entry.owner = this;
		entry.id = recordId * 82849319;
		if (blob != null)
			entry.decode(new Buffer(blob), (byte) 84);
		synchronized (this.primaryCache) {
			this.primaryCache.put(entry, recordId);
			return entry;
		}
	}

	/**
	 * Same effect as resetCaches without exception wrapping: the scaled revision is stored and
	 * only secondaryCache is emptied.
	 */
	public void setRevision(int newRev) {
		this.revision = newRev * 287001471;

		synchronized (this.secondaryCache) {
			this.secondaryCache.clearTable(1148925631);
			return;
		}
	}

	/**
	 * Identical in effect to setRevision.
	 */
	public void setGeneration(int newRev) {
		this.revision = newRev * 287001471;
		synchronized (this.secondaryCache) {
			this.secondaryCache.clearTable(1148925631);
			return;
		}
	}

	/**
	 * Runs flushInactive on primaryCache, then on secondaryCache; flushAllEntries performs the
	 * same pair without wrapping.
	 */
	public void flushCaches(short revision) {
		try {
			synchronized (primaryCache) {
				primaryCache.flushInactive(1095005445);
			}

			synchronized (secondaryCache) {
				secondaryCache.flushInactive(1095005445);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qy.v(" + ')');
		}
	}

	/**
	 * Same two-table clear as clearBoth.
	 */
	public void clearCaches() {
		synchronized (primaryCache) {
			primaryCache.clearTable(1148925631);
		}

		synchronized (secondaryCache) {
			secondaryCache.clearTable(1148925631);
		}
	}

	/**
	 * Same two-table clear as clearBoth, with RuntimeExceptions wrapped.
	 */
	public void clearEntryPair(int revision) {
		try {
			synchronized (primaryCache) {
				primaryCache.clearTable(1148925631);
			}

			synchronized (secondaryCache) {
				secondaryCache.clearTable(1148925631);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qy.r(" + ')');
		}
	}

	public void flushAllEntries() {
		synchronized (this.primaryCache) {
			this.primaryCache.flushInactive(1095005445);
		}

		synchronized (this.secondaryCache) {
			this.secondaryCache.flushInactive(1095005445);
		}
	}

	// Base-37 hash of a name; stops once the hash grows too large and strips trailing zero digits.
	static long hashName(CharSequence name, int mode) {
		try {
			long hash = 0L;
			int len = name.length();
			int i = 0;

			while (i < len) {
				// The multiply comes before the add, so each character shifts every earlier digit
				// one base-37 place: "ab" gives 0*37+1 = 1, then 1*37+2 = 39.
				hash *= 37L;
				char c = name.charAt(i);
				letter: {
					// Upper-case A to Z become digits 1 to 26; characters at or past 'A' but
					// beyond 'Z' fall through to the lower-case test.
					if (c >= 65) {
						if (mode == -1259564995) {
							while (true) {}
						}
						if (c <= 90) {
							if (mode == -1259564995)
								throw new IllegalStateException();
							hash += (1 + c - 65);
							break letter;
						}
					}
					// Lower case maps to the same 1 to 26 as upper case, so letter case does not
					// change the hash. Digits 0 to 9 become 27 to 36, and any other character adds
					// 0.
					if (c >= 97 && c <= 122) {
						if (mode == -1259564995)
							throw new IllegalStateException();
						hash += (1 + c - 97);
					} else if (c >= 48 && c <= 57) {
						if (mode == -1259564995) {
							while (true) {}
						}
						hash += (27 + c - 48);
					}
				}
				// The limit is tested after the character is added, so the character that reaches
				// it stays in the hash and the rest of the name is ignored.
				if (hash < 177917621779460413L) {
					++i;
					continue;
				}
				if (mode == -1259564995) {
					while (true) {}
				}
				break;
			}
			// Trailing characters that added 0, such as spaces, are removed here: "a " gives 37,
			// which is divided once to 1, the same as "a". A name with no letters or digits stays
			// 0.
			while (hash % 37L == 0L && 0L != hash) {
				if (mode == -1259564995) {
					while (true) {}
				}
				hash /= 37L;
			}
			return hash;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qy.h(" + ')');
		}
	}

	/**
	 * Calls playSpotAnimation with the same clip rectangle, offset and zoom on every present
	 * player slot and then on every tracked actor, but only while the scaled client.gameMode is
	 * zero.
	 */
	static final void renderEntities(int clipLeft, int clipTop, int clipRight,
			int clipBottom, int offsetX, int offsetY, int zoom, int renderFlags) {
		try {
			if (client.gameMode * 1249333793 != 0) {
				if (renderFlags == 801977514)
					return;
			} else {
				int i = 0;
				// Each of the first cnt entries of PlayerSync.activeIndices selects a client.slots
				// entry; empty slots are skipped.
				int cnt = PlayerSync.activeCount * -613118529;
				int[] indices = PlayerSync.activeIndices;

				for (; i < cnt; ++i) {
					if (renderFlags == 801977514) {
						while (true) {}
					}
					SlotContext mn = client.slots[indices[i]];
					if (null != mn) {
						if (renderFlags == 801977514) {
							while (true) {}
						}
						mn.playSpotAnimation(clipLeft, clipTop, clipRight, clipBottom, offsetX,
								offsetY, zoom, -1458992689);
					}
				}

				i = 0;

				// The node count is re-read on every pass.
				for (; i < client.trackedCount * -581940065; ++i) {
					// Each tracked index is looked up in client.nodeTable and missing nodes are
					// skipped. A present node's value is cast to Actor, so a value of any other
					// type throws and is wrapped.
					int index = client.nodeIndices[i];
					CacheNode node = (CacheNode) client.nodeTable.get(index);
					if (null != node) {
						if (renderFlags == 801977514)
							return;
						Actor n = (Actor) node.value;
						n.playSpotAnimation(clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, zoom, -2042377772);
					}
				}
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					"qy.jy(" + ')');
		}
	}

	/**
	 * Reads three consecutive ints from the adjusted stack position and calls ActionHandler.handle
	 * with the first shifted into the high 16 bits and OR'ed with the second, plus the third.
	 * Values 5 and 3 give 5 << 16 | 3 = 327683; a second value of 65536 or more would overlap the
	 * first's bits.
	 */
	static final void printStringSpan(ScriptState state,
			byte alternateMask) {
		try {
			int id = state.intStack[(state.intStackPointer -= 722093407) * -1511128099];

			ActionHandler.handle(1, id << 16 | state.intStack[state.intStackPointer * -1511128099 + 1],
					state.intStack[2 + -1511128099 * state.intStackPointer], "", -2048747860);

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					"qy.ams(" + ')');
		}
	}

	/**
	 * Reads a packed int and writes back its 14-bit field starting at bit 14, just below the
	 * pointer. The two pointer adjustments are equal and opposite, so the pointer ends where it
	 * started. Example: (3 << 14) | 5 = 49157 yields 3.
	 */
	static final void unpackStackValue(ScriptState state,
			byte alternateMask) {
		try {
			int packed = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			int high14 = packed >> 14 & 16383;
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = high14;

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					"qy.uj(" + ')');
		}
	}

	/**
	 * Pops a packed opcode. Codec.decode turns it into an ObjectDefinition, and its top 16 bits
	 * (signed shift) index Tables2.scriptTable, so 0x00020007 selects entry 2 and a negative
	 * opcode gives a negative index that throws and is wrapped.
	 */
	static final void dispatchStackOp(ScriptState state, int scriptId) {
		try {
			int opcode = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			ObjectDefinition category = Codec.decode(opcode, -2067046255);
			int operation = opcode >> 16;
			RegionEncoder.setStringOperand(category, Tables2.scriptTable[operation], state, -1972910308);

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					"qy.jj(" + ')');
		}
	}

	/**
	 * Holds entries built by lookupEntry and loadEntry, keyed by record id; it is also the monitor
	 * for every access to itself.
	 */
	final HashTable primaryCache;

	/**
	 * Holds the last value given to resetCaches, setRevision or setGeneration, multiplied by a
	 * fixed constant.
	 */
	int revision;

	/**
	 * Only cleared, trimmed and flushed in this class; in the two-table methods it is handled
	 * after primaryCache.
	 */
	final HashTable secondaryCache;

	/**
	 * Source of entry bytes; its own monitor serialises the group and file reads.
	 */
	final Archive archive;

	final Archive indexArchive;

	static RasterCanvas[] cachedArray;
}
