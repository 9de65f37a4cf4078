/*
 * Caches ItemDefinition objects by id, loading misses from the archive's slotConfig slot. A lookup
 * checks the table under the table's lock, reads raw bytes under the archive's lock, decodes them
 * when present and stores the result, so missing data still yields a cached default definition.
 * The maintenance methods each make one call on the table, to trimExpired, clearTable or
 * flushInactive, under the same lock.
 */
package unnamed;

public class ObjectCache3 {

	final Archive archive;

	final HashTable cache = new HashTable(64);

	/**
	 * resetEntry, removeEntry and pinEntry make this same trimExpired call.
	 */
	public void evictEntry(int id) {
		synchronized (cache) {
			cache.trimExpired(id, -222944587);
		}
	}

	/**
	 * budget must be below 9. The table lock is released during the archive read, so concurrent
	 * misses on one id may each decode and put their own copy.
	 */
	public ItemDefinition getEntry(
			int id,
			byte budget) {
		try {
			ItemDefinition config = null;
			synchronized (this.cache) {
				config = (ItemDefinition) this.cache.getByKey(id);
			}
			if (config != null) {
				if (budget >= 9) {
					throw new IllegalStateException();
				}
				return config;
			}
			byte[] data = null;
			synchronized (archive) {
				data = archive.readFileRaw(Encoding.slotConfig.id * 422155037, id, (short) -5006);
			}
			config = new ItemDefinition();
			// With no data, the definition keeps its defaults and is cached anyway.
			if (null != data) {
				if (budget >= 9) {
					while (true) {
					}
				}
				config.decodeFields(new Buffer(data), -1660769458);
			}
			synchronized (this.cache) {
				this.cache.put(config, id);
			}
			return config;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vu.h()");
		}
	}

	/**
	 * clearCache, reset and flush make the same clearTable call.
	 */
	public void clearEntries() {
		synchronized (cache) {
			cache.clearTable(1148925631);
		}
	}

	public void resetEntry(int id, short budget) {
		try {
			synchronized (this.cache) {
				this.cache.trimExpired(id, 1584057990);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vu.r()");
		}
	}

	/**
	 * softReset, releaseAll and discardAll make the same flushInactive call.
	 */
	public void removeAll(
			int budget) {
		try {
			synchronized (this.cache) {
				this.cache.flushInactive(1095005445);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vu.o()");
		}
	}

	/**
	 * Same load path as getEntry without the budget check; fetchEntry and loadEntry repeat it.
	 */
	public ItemDefinition getCachedEntry(int id) {
		ItemDefinition config = null;
		synchronized (cache) {
			config = (ItemDefinition) cache.getByKey(id);
		}
		if (config != null) {
			return config;
		}
		byte[] data = null;
		synchronized (archive) {
			data = archive.readFileRaw(Encoding.slotConfig.id * 422155037, id, (short) -4175);
		}
		config = new ItemDefinition();
		if (null != data) {
			config.decodeFields(new Buffer(data), -1345907637);
		}
		synchronized (cache) {
			cache.put(config, id);
		}
		return config;
	}

	public ItemDefinition fetchEntry(int id) {
		ItemDefinition config = null;
		synchronized (cache) {
			config = (ItemDefinition) cache.getByKey(id);
		}
		if (config != null) {
			return config;
		}
		byte[] data = null;
		synchronized (archive) {
			data = archive.readFileRaw(Encoding.slotConfig.id * 422155037, id, (short) -4343);
		}
		config = new ItemDefinition();
		if (null != data) {
			config.decodeFields(new Buffer(data), -1800497059);
		}
		synchronized (cache) {
			cache.put(config, id);
		}
		return config;
	}

	public ItemDefinition loadEntry(int id) {
		ItemDefinition config = null;
		synchronized (cache) {
			config = (ItemDefinition) cache.getByKey(id);
		}
		if (config != null) {
			return config;
		}
		byte[] data = null;
		synchronized (archive) {
			data = archive.readFileRaw(Encoding.slotConfig.id * 422155037, id, (short) -2416);
		}
		config = new ItemDefinition();
		if (null != data) {
			config.decodeFields(new Buffer(data), -1728793821);
		}
		synchronized (cache) {
			cache.put(config, id);
		}
		return config;
	}

	public void clearCache(byte budget) {
		try {
			synchronized (this.cache) {
				this.cache.clearTable(1148925631);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vu.e()");
		}
	}

	public void reset() {
		synchronized (cache) {
			cache.clearTable(1148925631);
		}
	}

	public void softReset() {
		synchronized (cache) {
			cache.flushInactive(1095005445);
		}
	}

	public void removeEntry(int id) {
		synchronized (cache) {
			cache.trimExpired(id, -548881907);
		}
	}

	public void releaseAll() {
		synchronized (cache) {
			cache.flushInactive(1095005445);
		}
	}

	public void pinEntry(int id) {
		synchronized (cache) {
			cache.trimExpired(id, 689332125);
		}
	}

	/**
	 * Queries the slotConfig file count when the archive is non-null, but the count is not kept.
	 */
	public ObjectCache3(LoadMode mode, ClientConfig config, Archive data) {
		try {
			archive = data;
			if (null != archive) {
				archive.getFileCount(Encoding.slotConfig.id * 422155037, 264165215);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vu.<init>()");
		}
	}

	public void discardAll() {
		synchronized (cache) {
			cache.flushInactive(1095005445);
		}
	}

	public void flush() {
		synchronized (cache) {
			cache.clearTable(1148925631);
		}
	}

	/**
	 * Passes the current scene and the script state to LocSlots.opPushSeveralLookups.
	 */
	static final void openWindow(ScriptState state, int param) {
		try {
			LocSlots.opPushSeveralLookups(AudioChannel.getCurrentScene((short) 13525), state, (short) 5744);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vu.vp()");
		}
	}
}
