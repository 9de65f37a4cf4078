/*
 * Serves decoded resources by integer id from two archives: dataStore supplies an id's bytes and
 * metaStore supplies its SpriteFactory, and a ResourceDecoder combines the two into a value kept
 * with its renderer in a ResourceEntry. Ids listed in ids are preloaded into entries, keyed by
 * position, by loadEntries and its twins, and lookup serves them from there. Any other id is
 * decoded on first request and cached in a HashTable under the id shifted left with the decode
 * flag in the low bit. countIndexed reports loading progress as files found across both archives,
 * out of capacity, which is two per listed id. Static helpers push values onto a ScriptState int
 * stack and rebuild Palette tables.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ResourceIndex {

	/**
	 * Supplies each id's SpriteFactory through HorizontalFiller.loadArchiveFile; an on-demand
	 * value is decoded only when one is available.
	 */
	final Archive metaStore;

	/**
	 * Supplies each id's raw bytes through getGroupData; a null result makes lookup return null
	 * without caching anything.
	 */
	final Archive dataStore;

	/**
	 * Holds on-demand entries for ids outside ids, keyed id << 1 | decode flag, so both decodings
	 * of one id can be cached side by side.
	 */
	final HashTable cache;

	/**
	 * Ids served from the preloaded map; may be null, in which case every lookup goes through the
	 * cache and both counts are 0.
	 */
	final int[] ids;

	/**
	 * Maps a position in ids to its preloaded ResourceEntry; null until a load method runs, and
	 * again after reset, unload or clearEntries.
	 */
	Map entries;

	/**
	 * Counts without forcing a recount, so once entries is loaded it returns the full capacity.
	 */
	public int size() {
		return countIndexed(false, -24459684);
	}

	/**
	 * Preloads every listed id, always decoding with the flag set and keeping the renderer. Keys
	 * are positions in ids, which is what lookup asks for, and each call replaces any earlier map.
	 */
	public void loadEntries(ResourceDecoder decoder, int guard) {
		try {
			this.entries = new HashMap(this.ids.length);

			for (int index = 0; index < this.ids.length; ++index) {
				if (guard <= 1718001869) {
					throw new IllegalStateException();
				}

				int id = this.ids[index];
				SpriteFactory renderer = HorizontalFiller.loadArchiveFile(this.metaStore, id, -623010964);
				byte[] data = this.dataStore.getGroupData(id, -1542294692);
				Object value = decoder.decodeWithFlags(data, renderer, true, (byte)1);
				this.entries.put(index, new ResourceEntry(value, renderer));
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					new StringBuilder().append("ir.h(").append(')').toString());
		}
	}

	public void reset(int guard) {
		try {
			this.entries = null;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					new StringBuilder().append("ir.e(").append(')').toString());
		}
	}

	public int countCached(int guard) {
		try {
			return this.countIndexed(false, 1804466763);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					new StringBuilder().append("ir.r(").append(')').toString());
		}
	}

	/**
	 * Each listed id adds up to 2, one for each archive whose requestFile returns true. Example: 3
	 * ids with data found for all and meta for 2 gives 5 out of a capacity of 6. Once entries is
	 * loaded and recount is false, 2 * length is returned without touching the archives.
	 */
	public int countIndexed(boolean recount, int guard) {
		try {
			if (this.ids == null) {
				return 0;
			} else if (recount || null == this.entries) {
				int count = 0;

				for (int index = 0; index < this.ids.length; ++index) {
					if (guard <= -1466289900) {
						while (true) {
						}
					}

					int id = this.ids[index];
					if (this.dataStore.requestFile(id, (short)-17742)) {
						if (guard <= -1466289900) {
							while (true) {
							}
						}

						++count;
					}

					if (this.metaStore.requestFile(id, (short)-1697)) {
						if (guard <= -1466289900) {
							throw new IllegalStateException();
						}

						++count;
					}
				}

				return count;
			} else {
				return this.ids.length << 1;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					new StringBuilder().append("ir.o(").append(')').toString());
		}
	}

	/**
	 * Only the on-demand cache is touched; preloaded entries stay.
	 */
	public void clearCache() {
		this.cache.flushInactive(1095005445);
	}

	/**
	 * Returns only the decoded value; null for id -1 or when the files are not yet available.
	 */
	public Object getObject(ResourceDecoder decoder, int id, boolean withRenderer, boolean decodeFlag,
			int guard) {
		try {
			ResourceEntry entry = this.lookup(decoder, id, withRenderer, decodeFlag, 579632627);
			if (entry == null) {
				if (guard <= -1075279941) {
					throw new IllegalStateException();
				}

				return null;
			} else {
				return entry.value;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					new StringBuilder().append("ir.a(").append(')').toString());
		}
	}

	public void clearCacheAll() {
		this.cache.flushInactive(1095005445);
	}

	/**
	 * The preloaded map is checked before the cache, so a listed id never reaches the archives
	 * here.
	 */
	ResourceEntry lookup(ResourceDecoder decoder, int id, boolean withRenderer, boolean decodeFlag, int guard) {
		try {
			if (id == -1) {
				if (guard == -324054227) {
					throw new IllegalStateException();
				}

				return null;
			} else {
				if (this.ids != null) {
					for (int index = 0; index < this.ids.length; ++index) {
						if (id == this.ids[index]) {
							if (guard == -324054227) {
								throw new IllegalStateException();
							}

							// Listed ids ignore withRenderer and decodeFlag and get the preloaded
							// entry as it is; entries must be loaded before a listed id is looked
							// up.
							return (ResourceEntry)this.entries.get(index);
						}
					}
				}

				// the lowest bit of the cache key carries the decode flag
				int flagBit;
				if (decodeFlag) {
					if (guard == -324054227) {
						while (true) {
						}
					}

					flagBit = 1;
				} else {
					flagBit = 0;
				}

				// Example: id 37 gives key 75 with the flag set and 74 without.
				int key = id << 1 | flagBit;
				ResourceEntry entry = (ResourceEntry)this.cache.getByKey(key);
				if (entry != null) {
					if (guard == -324054227) {
						throw new IllegalStateException();
					} else {
						// An entry cached without a renderer gets one the first time a caller asks
						// for it. If metaStore cannot supply it, null is returned but the entry
						// stays cached.
						if (withRenderer) {
							if (guard == -324054227) {
								throw new IllegalStateException();
							}

							if (null == entry.renderer) {
								SpriteFactory renderer = HorizontalFiller.loadArchiveFile(this.metaStore, id,
										544177336);
								if (renderer == null) {
									return null;
								}

								entry.renderer = renderer;
							}
						}

						return entry;
					}
				} else {
					// Cache miss: both archives must deliver. If either one is missing nothing is
					// cached, so a later call tries again.
					byte[] data = this.dataStore.getGroupData(id, -1990445803);
					if (null == data) {
						if (guard == -324054227) {
							while (true) {
							}
						}

						return null;
					} else {
						SpriteFactory renderer = HorizontalFiller.loadArchiveFile(this.metaStore, id,
								321469453);
						if (null == renderer) {
							if (guard == -324054227) {
								throw new IllegalStateException();
							}

							return null;
						} else {
							// The decoder always receives the renderer; the entry keeps it only
							// when withRenderer is set.
							if (withRenderer) {
								entry = new ResourceEntry(decoder.decodeWithFlags(data, renderer, decodeFlag, (byte)1),
										renderer);
							} else {
								entry = new ResourceEntry(decoder.decodeWithFlags(data, renderer, decodeFlag, (byte)1),
										null);
							}

							if (decodeFlag && guard == -324054227) {
								throw new IllegalStateException();
							}

							// Stored under the same key that was probed above, so the next call
							// with the same id and flag hits it.
							this.cache.put(entry, id << 1 | flagBit);
							return entry;
						}
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					new StringBuilder().append("ir.n(").append(')').toString());
		}
	}

	public void trimCache(int guard) {
		try {
			this.cache.clearTable(1148925631);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					new StringBuilder().append("ir.w(").append(')').toString());
		}
	}

	/**
	 * Ages the cached entries: an entry left unused for more than maxAge passes is kept only as a
	 * soft reference.
	 */
	public void setLimit(int maxAge, byte guard) {
		this.cache.trimExpired(maxAge, 0);
	}

	public void evict(int id, byte guard) {
		try {
			// Both shifted keys used by lookup are removed, one per decode mode.
			this.cache.removeKey(id << 1);
			this.cache.removeKey(id << 1 | 1);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					new StringBuilder().append("ir.z(").append(')').toString());
		}
	}

	public void purgeCache(int guard) {
		try {
			this.cache.flushInactive(1095005445);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					new StringBuilder().append("ir.t(").append(')').toString());
		}
	}

	/**
	 * Same preload as loadEntries, without the exception wrapper.
	 */
	public void reloadEntries(ResourceDecoder decoder) {
		this.entries = new HashMap(this.ids.length);

		for (int index = 0; index < this.ids.length; ++index) {
			int id = this.ids[index];
			SpriteFactory renderer = HorizontalFiller.loadArchiveFile(this.metaStore, id, -105713800);
			byte[] data = this.dataStore.getGroupData(id, 210618909);
			Object value = decoder.decodeWithFlags(data, renderer, true, (byte)1);
			this.entries.put(index, new ResourceEntry(value, renderer));
		}

	}

	public void unload() {
		this.entries = null;
	}

	/**
	 * Same preload as loadEntries, without the exception wrapper.
	 */
	public void rebuildEntries(ResourceDecoder decoder) {
		this.entries = new HashMap(this.ids.length);

		for (int index = 0; index < this.ids.length; ++index) {
			int id = this.ids[index];
			SpriteFactory renderer = HorizontalFiller.loadArchiveFile(this.metaStore, id, 122740939);
			byte[] data = this.dataStore.getGroupData(id, 1480301696);
			Object value = decoder.decodeWithFlags(data, renderer, true, (byte)1);
			this.entries.put(index, new ResourceEntry(value, renderer));
		}

	}

	public void flushCache() {
		this.cache.flushInactive(1095005445);
	}

	/**
	 * Same as getObject, without the exception wrapper.
	 */
	public Object fetchObject(ResourceDecoder decoder, int id, boolean withRenderer, boolean decodeFlag) {
		ResourceEntry entry = this.lookup(decoder, id, withRenderer, decodeFlag, -497854145);
		if (entry == null) {
			return null;
		} else {
			return entry.value;
		}
	}

	public void compactCache() {
		this.cache.clearTable(1148925631);
	}

	/**
	 * Two files per listed id, the ceiling that countIndexed reaches.
	 */
	public int capacity() {
		return null == this.ids ? 0 : this.ids.length << 1;
	}

	/**
	 * dataStore comes first among the arguments though it is declared after metaStore. entries
	 * starts null, so the counts scan the archives until a load method runs.
	 */
	public ResourceIndex(Archive dataStore, Archive metaStore, int[] ids) {
		try {
			this.cache = new HashTable(20);
			this.entries = null;
			this.dataStore = dataStore;
			this.metaStore = metaStore;
			if (ids != null) {
				this.ids = ids;
			} else {
				this.ids = null;
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					new StringBuilder().append("ir.<init>(").append(')').toString());
		}
	}

	public void clearEntries() {
		this.entries = null;
	}

	/**
	 * Looks up with the renderer and the decode flag both set, so a cached entry gets its renderer
	 * filled in when one can be loaded; null when the lookup fails.
	 */
	public SpriteFactory getMeta(ResourceDecoder decoder, int id) {

		ResourceEntry entry = this.lookup(decoder, id, true, true, -1291240391);
		if (entry == null) {
			return null;
		} else {
			return entry.renderer;
		}
	}

	public void compactStore() {
		this.cache.clearTable(1148925631);
	}

	public SpriteFactory fetchMetaX(ResourceDecoder decoder, int id) {
		ResourceEntry entry = this.lookup(decoder, id, true, true, 1828082679);
		if (entry == null) {
			return null;
		} else {
			return entry.renderer;
		}
	}

	public SpriteFactory fetchMetaL(ResourceDecoder decoder, int id) {
		ResourceEntry entry = this.lookup(decoder, id, true, true, -1019260511);
		if (entry == null) {
			return null;
		} else {
			return entry.renderer;
		}
	}

	public SpriteFactory fetchMetaJ(ResourceDecoder decoder, int id) {
		ResourceEntry entry = this.lookup(decoder, id, true, true, 504874511);
		if (entry == null) {
			return null;
		} else {
			return entry.renderer;
		}
	}

	/**
	 * Same steps as lookup without the exception wrapper: the preloaded map, then the cache, then
	 * a fresh decode from both archives.
	 */
	ResourceEntry resolveEntry(ResourceDecoder decoder, int id, boolean withRenderer, boolean decodeFlag) {
		if (id == -1) {
			return null;
		} else {
			if (this.ids != null) {
				for (int index = 0; index < this.ids.length; ++index) {
					if (id == this.ids[index]) {
						return (ResourceEntry)this.entries.get(index);
					}
				}
			}

			int key = id << 1 | (decodeFlag ? 1 : 0);
			ResourceEntry entry = (ResourceEntry)this.cache.getByKey(key);
			if (entry != null) {
				if (withRenderer && null == entry.renderer) {
					SpriteFactory renderer = HorizontalFiller.loadArchiveFile(this.metaStore, id,
							-200113995);
					if (renderer == null) {
						return null;
					}

					entry.renderer = renderer;
				}

				return entry;
			} else {
				byte[] data = this.dataStore.getGroupData(id, 626156352);
				if (null == data) {
					return null;
				} else {
					SpriteFactory renderer = HorizontalFiller.loadArchiveFile(this.metaStore, id, -451977624);
					if (null == renderer) {
						return null;
					} else {
						if (withRenderer) {
							entry = new ResourceEntry(decoder.decodeWithFlags(data, renderer, decodeFlag, (byte)1), renderer);
						} else {
							entry = new ResourceEntry(decoder.decodeWithFlags(data, renderer, decodeFlag, (byte)1), null);
						}

						this.cache.put(entry, id << 1 | (decodeFlag ? 1 : 0));
						return entry;
					}
				}
			}
		}
	}

	public void releaseCache() {
		this.cache.clearTable(1148925631);
	}

	/**
	 * Same as evict without wrapping; preloaded entries are not affected.
	 */
	public void dropCached(int id) {
		this.cache.removeKey(id << 1);
		this.cache.removeKey(id << 1 | 1);
	}

	public void resetCache() {
		this.cache.clearTable(1148925631);
	}

	public void discardCached(int id) {
		this.cache.removeKey(id << 1);
		this.cache.removeKey(id << 1 | 1);
	}

	/**
	 * Same count as countIndexed, without the exception wrapper.
	 */
	public int countLinked(boolean recount) {
		if (this.ids == null) {
			return 0;
		} else if (recount || null == this.entries) {
			int count = 0;

			for (int index = 0; index < this.ids.length; ++index) {
				int id = this.ids[index];
				if (this.dataStore.requestFile(id, (short)-8354)) {
					++count;
				}

				if (this.metaStore.requestFile(id, (short)-14757)) {
					++count;
				}
			}

			return count;
		} else {
			return this.ids.length << 1;
		}
	}

	public SpriteFactory getMetaS(ResourceDecoder decoder, int id, int guard) {
		try {
			ResourceEntry entry = this.lookup(decoder, id, true, true, 1110931782);
			if (entry == null) {
				return null;
			} else {
				return entry.renderer;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					new StringBuilder().append("ir.s(").append(')').toString());
		}
	}

	public void removeCached(int id) {
		this.cache.removeKey(id << 1);
		this.cache.removeKey(id << 1 | 1);
	}

	public void expelCached(int id) {
		this.cache.removeKey(id << 1);
		this.cache.removeKey(id << 1 | 1);
	}

	public Object getRaw(ResourceDecoder decoder, int id, boolean withRenderer, boolean decodeFlag) {
		ResourceEntry entry = this.lookup(decoder, id, withRenderer, decodeFlag, 1775664196);
		if (entry == null) {
			return null;
		} else {
			return entry.value;
		}
	}

	public SpriteFactory fetchMetaM(ResourceDecoder decoder, int id) {
		ResourceEntry entry = this.lookup(decoder, id, true, true, -1384122258);
		if (entry == null) {
			return null;
		} else {
			return entry.renderer;
		}
	}

	/**
	 * Same value as capacity: 0 when ids is null, otherwise two per listed id.
	 */
	public int capacityOf(byte guard) {
		try {
			if (null == this.ids) {
				if (guard == 0) {
					while (true) {
					}
				}

				return 0;
			}

			return this.ids.length << 1;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					new StringBuilder().append("ir.v(").append(')').toString());
		}
	}

	public void clearCacheAt() {
		this.cache.flushInactive(1095005445);
	}

	public void clearCacheAu() {
		this.cache.flushInactive(1095005445);
	}

	public void purgeCached(int id) {
		this.cache.removeKey(id << 1);
		this.cache.removeKey(id << 1 | 1);
	}

	/**
	 * Each flag lowers one Palette counter by a fixed scaled step and then rebuilds the matching
	 * table; with both flags false nothing changes.
	 */
	public static void adjustCounters(boolean updatePrimary, boolean updateSecondary, byte guard) {
		try {
			if (updatePrimary) {
				if (guard == 0) {
					while (true) {
					}
				}

				Palette.hueRefCount -= 1744799811;
				Palette.buildHueTable();
			}

			if (updateSecondary) {
				Palette.rgbRefCount -= 420367649;
				Palette.buildRgbTables();
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					new StringBuilder().append("ir.h(").append(')').toString());
		}
	}

	/**
	 * Takes the secondary frame when useSecondaryLayer is set and the primary one otherwise, then
	 * hands that frame's entry and store, with the state, to RegionNode.decodeScript.
	 */
	static final void pushLinkedState(ScriptState state, byte guard) {
		try {
			ScriptFrame selected;
			if (state.useSecondaryLayer) {
				if (guard <= 64) {
					while (true) {
					}
				}

				selected = state.secondaryLayer;
			} else {
				selected = state.primaryLayer;
			}

			ScriptFrame frame = selected;
			RegionNode.decodeScript(frame.entry, frame.store, state,
					(byte)-40);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					new StringBuilder().append("ir.ls(").append(')').toString());
		}
	}

	static final void pushFlagState(ScriptState state, int guard) {
		try {
			// intStackPointer is stored scaled. The statement shifts it by one scaled step, reads
			// it back through its constant and writes the slot just below. The value written is 1
			// exactly when the shared option's value is 1, and 0 otherwise.
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.option.getValue(-1414177412) == 1
					? 1
					: 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					new StringBuilder().append("ir.akk(").append(')').toString());
		}
	}

	static final void pushConstState(ScriptState state, byte guard) {
		try {
			// Same stack step as pushFlagState, writing SessionConstants.currentValue read through
			// its constant.
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = SessionConstants.currentValue * 7818933;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					new StringBuilder().append("ir.xm(").append(')').toString());
		}
	}
}
