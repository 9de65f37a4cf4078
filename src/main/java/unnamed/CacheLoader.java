package unnamed;

public class CacheLoader {

	/**
	 * Clears the cache.
	 */
	public void clearCache() {
		try {
			// Every access to cache is synchronized on the cache itself; keep that lock for any
			// new use of it.
			synchronized (cache) {
				cache.flushInactive(1095005445);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("qe.o(").append(')').toString());
		}
	}

	/**
	 * Loads an entry, decoding it from the archive when it is not cached.
	 * @param key   the key
	 * @param guard the guard
	 */
	public CachedEntry loadEntry(int key, byte guard) {
		try {
			CachedEntry entry;
			// The cache lock is released before the archive is read, so two threads may both
			// decode the same key. The later put replaces the earlier entry for that key.
			synchronized (cache) {
				entry = (CachedEntry) cache.getByKey(key);
			}
			if (null != entry) {
				if (guard == 1) {
					while (true) {
					}
				}
				return entry;
			}
			else {
				byte[] data;
				// Archive reads hold the archive lock and never the cache lock, so the two locks
				// are never nested.
				synchronized (archive) {
					data = archive.getFile(ArchiveIds.current.id * 422155037, key, (short) 18549);
				}
				entry = new CachedEntry();
				entry.loader = this;
				entry.id = 1 * -868611525 * key;
				// When the archive has no file for the key, the entry is not decoded but still
				// gets postDecode and is cached. Later lookups then return it without touching the
				// archive again.
				if (data != null) {
					if (guard == 1) {
						throw new IllegalStateException();
					}
					entry.decode(new Buffer(data), -1949279368);
				}

				// postDecode runs after decode and before the entry is put in the cache, so other
				// threads only ever see finished entries.
				entry.postDecode((byte) 29);

				synchronized (cache) {
					cache.put(entry, key);
					return entry;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("qe.h(").append(')').toString());
		}
	}

	/**
	 * Gets entry.
	 * @param key the key
	 * @return the entry
	 */
	public CachedEntry getEntry(int key) {
		CachedEntry entry;
		// Same lookup as loadEntry: cache hit first, otherwise read from the archive, decode, and
		// cache the result.
		synchronized (cache) {
			entry = (CachedEntry) cache.getByKey(key);
		}
		if (null != entry) {
			return entry;
		}
		else {
			byte[] data;
			synchronized (archive) {
				data = archive.getFile(ArchiveIds.current.id * 422155037, key, (short) -26009);
			}
			entry = new CachedEntry();
			entry.loader = this;
			entry.id = 1 * -868611525 * key;
			if (data != null) {
				entry.decode(new Buffer(data), -2037946848);
			}

			entry.postDecode((byte) -34);

			synchronized (cache) {
				cache.put(entry, key);
				return entry;
			}
		}
	}

	final Archive archive;
	final HashTable cache;
	public int cursor;
	public int entryCount;
	static int pendingIndex;
	static DisplayMode2 soundSystem;
	static int serialNumber;

	/**
	 * Releases the cache entries.
	 */
	public void releaseEntries() {
		try {
			synchronized (cache) {
				cache.clearTable(1148925631);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("qe.e(").append(')').toString());
		}
	}

	/**
	 * Instantiates a new Cache loader.
	 * @param game  the game
	 * @param le    the le
	 * @param group the group
	 */
	public CacheLoader(LoadMode game, ClientConfig le, Archive group) {
		try {
			// The cache is created with a capacity of 64 entries.
			cache = new HashTable(64);
			cursor = 0;
			this.archive = group;
			// entryCount is taken from the archive's file count for the current group once, at
			// construction.
			this.entryCount = this.archive.getFileCount(ArchiveIds.current.id * 422155037,203673576) * 1526879847;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("qe.<init>(").append(')').toString());
		}
	}

	/**
	 * Remove entry.
	 * @param key    the key
	 * @param unused the unused
	 */
	public void removeEntry(int key, int unused) {
		try {
			synchronized (cache) {
				cache.removeKey(key);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("qe.r(").append(')').toString());
		}
	}

	/**
	 * Flushes the cache.
	 */
	public void flushCache() {
		synchronized (cache) {
			cache.clearTable(1148925631);
		}
	}

	/**
	 * Trims the cache.
	 */
	public void trimCache() {
		synchronized (cache) {
			cache.clearTable(1148925631);
		}
	}

	/**
	 * Compacts the cache.
	 */
	public void compactCache() {
		synchronized (cache) {
			cache.clearTable(1148925631);
		}
	}

	/**
	 * Evict entry.
	 * @param key the key
	 */
	public void evictEntry(int key) {
		synchronized (cache) {
			cache.removeKey(key);
		}
	}

	/**
	 * Clears the entries.
	 */
	public void clearEntries() {
		synchronized (cache) {
			cache.flushInactive(1095005445);
		}
	}

	/**
	 * Resets the cache.
	 */
	public void resetCache() {
		synchronized (cache) {
			cache.flushInactive(1095005445);
		}
	}

	/**
	 * Push local value.
	 * @param popBuffer the pop buffer
	 * @param unused    the unused
	 */
	static final void pushLocalValue(ScriptState popBuffer, int unused) {
		try {
			// The component is read from altScript when altFrame is set, otherwise from frame.
			ObjectDefinition scx = (popBuffer.useSecondaryLayer ? popBuffer.secondaryLayer : popBuffer.primaryLayer).entry;
			// Pushes the component's id; the top of the stack is the slot just below the updated
			// stackPos.
			popBuffer.intStack[(popBuffer.intStackPointer -= 1190957963) * -1511128099 - 1] = 2055229697 * scx.width;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("qe.pu(").append(')').toString());
		}
	}

	/**
	 * Closes both sound outputs and opens them again, stereo as the preference says; the music
	 * output gets the existing sound mixer back (as EffectManager.reloadSoundSystem).
	 * @param guard the guard
	 */
	public static void initAudio(int guard) {
		try {
			EffectManager.shutdownServices();
			boolean flip = false;
			if (ClientState3.sharedState.archiveBank.getValue(1028817123) == 1) {
				if (guard <= 2102506210) {
					throw new IllegalStateException();
				}
				// net effect: flip becomes true
				flip = true ^ flip;
				flip = !flip;
				flip = flip ^ !flip;
			}
			SampleRateConfig.configure(22050, flip, 2);
			SfxState.mixer = SampleRateConfig.createBuffer(PlayerSync.gameCanvas, 0, 22050);
			LocType.refreshEntry(true, ObjectTypeTable.copyWithDefaults(null, 984620579), -1681547391);
			MusicState.mixer = SampleRateConfig.createBuffer(PlayerSync.gameCanvas, 1, 2048);
			MusicState.mixer.attach(EffectManager.soundMixer);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("qe.r(").append(')').toString());
		}
	}

	/**
	 * Reset music track.
	 * @param unused the unused
	 */
	static void resetMusicTrack(int unused) {
		try {
			Menus.close(false, -1864822050);
			// The action runs only when pendingAction decodes to a positive value and unused is
			// not the excluded value. It is then cleared so it runs once.
			if (1434315779 * MapRenderer.pendingAction >= 0 && !(unused == 1687065381)) {
				if (MapRenderer.pendingAction * 1434315779 != 0 && !(unused == 1687065381)) {
					MapRenderer.openPanel(MapRenderer.pendingAction * 1434315779, false, (byte) -122);
					MapRenderer.pendingAction = -1919491755;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("qe.cb(").append(')').toString());
		}
	}

	/**
	 * Dispatch event.
	 * @param state  the state
	 * @param unused the unused
	 */
	static final void dispatchEvent(ScriptState state, int unused) {
		try {
			// Uses the same altFrame choice as pushLocalValue to select the active frame.
			ScriptFrame script = state.useSecondaryLayer ? state.secondaryLayer : state.primaryLayer;
			PacketBuffer.setEntityFromStack(script.entry, script.store, state, 1443478802);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("qe.je(").append(')').toString());
		}
	}

	/**
	 * Drops every cached entry, as flushCache.
	 */
	public void reset(int guard) {
		this.flushCache();
	}

	/**
	 * Ages the cached entries: one left unused for more than maxAge passes is kept only as a soft
	 * reference.
	 */
	public void reset(int maxAge, int guard) {
		synchronized (cache) {
			cache.trimExpired(maxAge, 0);
		}
	}
}
