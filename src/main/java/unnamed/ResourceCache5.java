/*
 * Caches HslColor objects decoded from one archive group, keyed by file id. Each get method first
 * checks the HashTable under the cache lock. On a miss it reads raw bytes under the archive lock,
 * decodes them into a new HslColor and stores it. The remove and clear methods trim or empty the
 * same table under that lock. The group is recomputed from Encoding.context on every read, so
 * changing that context changes where later misses load from.
 */
package unnamed;

public class ResourceCache5 {

	/**
	 * Every access in this class synchronizes on the table, and it is locked separately from the
	 * archive so a slow read doesn't block cache hits.
	 */
	final HashTable cache;
	final Archive archive;
	static int lastIndex;

	public void removeEntry(int key) {
		synchronized (cache) {
			cache.trimExpired(key, 2140375550);
		}
	}

	public HslColor getModel(int key, int dummy) {
		try {
			synchronized (cache) {
				// The lock is released between this miss and the later put, so two threads missing
				// the same key can both read and decode it.
				HslColor res = (HslColor) cache.getByKey(key);
				if (res != null)
					return res;
			}

			byte[] data;
			synchronized (archive) {
				data = archive
						.readFileRaw(Encoding.context.id * 422155037, key, (short) 7500);
			}

			HslColor entry = new HslColor();
			// A missing file still yields a default HslColor, which is cached too, so later
			// lookups of an absent id skip the archive.
			if (data != null) {
				// The check value is tested only when data exists; any value other than 510396601
				// then throws, and the exception is wrapped below.
				if (dummy != 510396601) {
					throw new IllegalStateException();
				}
				entry.decode(new Buffer(data), -2113924710);
			}

			synchronized (cache) {
				cache.put(entry, key);
			}

			return entry;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "si.h(" + ')');
		}
	}

	/**
	 * Follows the same cache-then-archive path as getModel but without a check value; the getters
	 * differ only in the constants passed to readFileRaw and decode.
	 */
	public HslColor getEntry(int key) {
		synchronized (cache) {
			HslColor res = (HslColor) cache.getByKey(key);
			if (res != null)
				return res;
		}

		byte[] src;
		synchronized (archive) {
			src = archive.readFileRaw(Encoding.context.id * 422155037, key, (short) 22188);
		}

		HslColor slot = new HslColor();
		if (src != null) {
			slot.decode(new Buffer(src), -1104305396);
		}

		synchronized (cache) {
			cache.put(slot, key);
		}
		return slot;

	}

	public HslColor getSprite(int key) {
		synchronized (cache) {
			HslColor res = (HslColor) cache.getByKey(key);
			if (res != null)
				return res;
		}

		byte[] src;
		synchronized (archive) {
			src = archive.readFileRaw(Encoding.context.id * 422155037, key, (short) 2717);
		}

		HslColor hue = new HslColor();
		if (src != null) {

			hue.decode(new Buffer(src), -1499158975);
		}

		synchronized (cache) {
			cache.put(hue, key);
		}
		return hue;
	}

	public HslColor getDefinition(int key) {
		synchronized (cache) {
			HslColor res = (HslColor) cache.getByKey(key);
			if (res != null)
				return res;
		}

		byte[] src;
		synchronized (archive) {
			src = archive
					.readFileRaw(Encoding.context.id * 422155037, key, (short) -14883);
		}

		HslColor slot = new HslColor();
		if (src != null) {

			slot.decode(new Buffer(src), -917727670);
		}

		synchronized (cache) {
			cache.put(slot, key);
		}
		return slot;
	}

	public HslColor getSequence(int key) {
		synchronized (cache) {
			HslColor res = (HslColor) cache.getByKey(key);
			if (res != null)
				return res;
		}

		byte[] src;
		synchronized (archive) {
			src = archive
					.readFileRaw(Encoding.context.id * 422155037, key, (short) 21937);
		}

		HslColor slot = new HslColor();
		if (src != null) {
			slot.decode(new Buffer(src), 759224837);
		}

		synchronized (cache) {
			cache.put(slot, key);
		}
		return slot;
	}

	public HslColor getTexture(int key) {
		synchronized (cache) {
			HslColor res = (HslColor) cache.getByKey(key);
			if (res != null)
				return res;
		}

		byte[] src;
		synchronized (archive) {
			src = archive
					.readFileRaw(Encoding.context.id * 422155037, key, (short) -6856);
		}


		HslColor hue = new HslColor();
		if (src != null) {
			hue.decode(new Buffer(src), -498202317);
		}

		synchronized (cache) {
			cache.put(hue, key);
		}
		return hue;

	}

	public ResourceCache5(LoadMode mode, ClientConfig config, Archive archive) {
		try {
			this.cache = new HashTable(128);
			this.archive = archive;
			// The file count is requested at construction and its result is not kept.
			this.archive.getFileCount(Encoding.context.id * 422155037, -790848056);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "si.<init>(" + ')');
		}
	}

	/**
	 * All five remove methods pass key to trimExpired and differ only in the constant argument.
	 */
	public void removeEntryAt(int key) {
		synchronized (cache) {
			cache.trimExpired(key, 1995222515);
		}
	}

	public void removeEntryKeyed(int key) {
		synchronized (cache) {
			cache.trimExpired(key, 400571199);
		}
	}

	public void removeEntryFast(int key) {
		synchronized (cache) {
			cache.trimExpired(key, 2039468712);
		}
	}

	public void removeEntryChecked(int key, byte flag) {
		try {
			synchronized (cache) {
				cache.trimExpired(key, 1331089568);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "si.r(" + ')');
		}
	}

	/**
	 * clearAllEntries, clearUpTo and clear call clearTable, while clearAll, clearSoft, clearQuiet,
	 * clearCache and clearPending call flushInactive; their int parameters are ignored.
	 */
	public void clearAllEntries() {
		synchronized (cache) {
			cache.clearTable(1148925631);
		}
	}

	public void clearAll() {
		synchronized (cache) {
			cache.flushInactive(1095005445);
		}
	}

	public void clearSoft(int dummy) {
		try {
			synchronized (cache) {
				cache.flushInactive(1095005445);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "si.o(" + ')');
		}
	}

	public void clearUpTo(int upTo) {
		try {
			synchronized (cache) {
				cache.clearTable(1148925631);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "si.e(" + ')');
		}
	}

	public void clearQuiet() {
		synchronized (cache) {
			cache.flushInactive(1095005445);
		}
	}

	public void clearCache() {
		synchronized (cache) {
			cache.flushInactive(1095005445);
		}
	}

	public void clear() {
		synchronized (cache) {
			cache.clearTable(1148925631);
		}
	}

	public void clearPending() {
		synchronized (cache) {
			cache.flushInactive(1095005445);
		}
	}

	static final void getStatus(ScriptState state, int dummy) {
		try {
			// Reads an object id from the script int stack and looks up its ObjectDefinition. The
			// two pointer updates subtract the same constant with opposite signs, so the pointer
			// ends where it started. The scaled fontId is then written one index below the
			// pointer's scaled position.
			ObjectDefinition config = Codec.getEntry(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], -1403113378);
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = config.fontId * -330785295;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "si.st(" + ')');
		}
	}

	/**
	 * The guard argument is ignored.
	 */
	public void clear(int guard) {
		this.clear();
	}

	/**
	 * Ages the cached entries with maxAge, as removeEntry.
	 */
	public void reset(int maxAge, byte guard) {
		this.removeEntry(maxAge);
	}
}
