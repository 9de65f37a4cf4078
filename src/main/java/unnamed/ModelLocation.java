/*
 * Describes one composed appearance as encoded slots, optional per-slot AnimationFrame parts, ten
 * frame indices, an alternate flag, a definition key and a redirect id, and turns that state into
 * RenderBase2 models through two static tables. The setters change part or all of this state and
 * then call computeHashChecked, which folds every field into cacheHash, so the builders can use
 * that hash as a cache key. The basic builders look in sharedCache and join base meshes and base
 * models. The full builders look in cache, apply the overrides of a sequence's definition, the
 * per-slot transforms of the seqKey definition, and animation passes. A builder returns null when
 * a needed definition or mesh is not ready, and a redirect id other than -1 hands the whole call
 * to a defCache definition. Static methods clear or trim both tables, and setGlobalScale changes
 * the value passed to every createBufferAlt call, then empties the tables.
 */
package unnamed;

public class ModelLocation {
	/**
	 * Hash of the current appearance, kept in stored form. Every reader multiplies it by
	 * 619686298889687081L to get the cache key, and every hash step multiplies its result by
	 * 8019854344861617177L before storing it. Only the setters recompute it; the builders only
	 * read it.
	 */
	long cacheHash;
	/**
	 * Slot bit 30. A slot with this bit set holds an ObjectLoader definition id in its low 30
	 * bits. Every slot loop tests this bit before bit 31, so this reading wins when both bits are
	 * set.
	 */
	public static final int FLAG_MODEL = 1 << 30;
	/**
	 * Slot bit 31. A slot with this bit but not bit 30 holds a FileCache2 mesh id in its low 30
	 * bits. A slot with neither bit, such as 0, is skipped by every slot loop.
	 */
	public static final int FLAG_OBJECT = Integer.MIN_VALUE;
	/**
	 * Maps the slot argument of setSlotModel and its copies to an index in slots: argument 0
	 * writes slots[8], argument 2 writes slots[4] and argument 7 writes slots[0]. An argument
	 * outside 0..7 throws ArrayIndexOutOfBoundsException before anything changes.
	 */
	static final int[] SLOT_INDEX_MAP = new int[] { 8, 11, 4, 6, 9, 7, 10, 0 };
	/**
	 * Constructed with 5. It holds the plain models from the basic builders and from
	 * buildPartModel, keyed by cacheHash or by the three mesh ids.
	 */
	static HashTable sharedCache = new HashTable(5);
	/**
	 * Optional per-slot frames, matched to slots by index. A bit-30 slot passes its entry to the
	 * definition's readiness and model calls, and the entry's arrays feed the hash. A null array
	 * or null entries are allowed and add nothing to the hash.
	 */
	AnimationFrame[] parts;
	/**
	 * Ten per-group indices; the hash and every builder read entries 0 to 9, so the array must
	 * hold at least ten. A builder picks RegionNode.tileTypes[group][k][index] for setRange only
	 * when the index is below that table's length.
	 */
	public int[] frameIndices;
	/**
	 * Picks which AnimationFrame arrays the hash reads and goes to every definition readiness and
	 * model call. It is also the last byte hashed, so both states get separate cache keys.
	 */
	public boolean alternate;
	/**
	 * Definition key in stored form: it is always read as seqKey * -1583611513 and written as key
	 * * -410913737. When the read value is -1 the full builders load no definition, so no per-slot
	 * transforms or spot transforms are applied.
	 */
	int seqKey;
	/**
	 * Slots encoded as bit 30 or bit 31 plus a 30-bit id, or 0 for empty. The setters keep the
	 * caller's array by reference, so the single-slot setters also write into that caller's array.
	 */
	int[] slots;
	/**
	 * Key of the last model a full builder stored in cache, in stored form: written as
	 * -7757963577765181389L * hash and read as cachedKey * -6772319772756872453L. When a rebuild
	 * finds a piece not ready, the model under this key can be returned instead of null.
	 */
	long cachedKey;
	/**
	 * Redirect id in stored form, read as redirectId * 886680549 and written as redirect *
	 * -473916947. When the read value is not -1, every builder except buildPartModel hands the
	 * call to defCache.getDefinition.
	 */
	public int redirectId = 473916947;
	/**
	 * Table for the full builders' models, keyed by the read form of cacheHash XORed with the
	 * override bits. It is filled only when the caller passes store = true, and each access holds
	 * the table's own lock.
	 */
	static HashTable cache = new HashTable(260);
	/**
	 * Low 30 bits of a slot, the id part; for example 0x40000200 & INDEX_MASK is 0x200, id 512.
	 */
	static final int INDEX_MASK = (1 << 30) - 1;
	public static int sharedCounter;
	public static Archive defaultLoader;

	// Rebuilds the appearance hash that serves as the model cache key.
	void computeHash() {
		// Feeds the same byte stream as computeHashChecked, with no token checks or exception
		// wrapping, so for the same fields it leaves the same cacheHash.
		long[] table = Buffer.crc64Table;
		// Seed in stored form. Each step then reads the running value as h = cacheHash *
		// 619686298889687081L and stores ((h >>> 8) ^ table[(h ^ b) & 255]) * 8019854344861617177L
		// for one byte b. This is the table-driven CRC-64 byte update.
		cacheHash = -8019854344861617177L;
		// The read form of seqKey adds two bytes, bits 8-15 and then bits 0-7; higher bits never
		// reach the hash.
		cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ seqKey * -1583611513 >> 8) & 255L)]) * 8019854344861617177L;
		cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ seqKey * -1583611513) & 255L)]) * 8019854344861617177L;
		// Each slot adds four bytes, most significant first, so 0x80000123 feeds 0x80, 0x00, 0x01,
		// 0x23 and a flag bit alone already changes the key.
		for (int i = 0; i < slots.length; ++i) {
			cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ slots[i] >> 24) & 255L)]) * 8019854344861617177L;
			cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ slots[i] >> 16) & 255L)]) * 8019854344861617177L;
			cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ slots[i] >> 8) & 255L)]) * 8019854344861617177L;
			cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ slots[i]) & 255L)]) * 8019854344861617177L;
		}
		if (parts != null) {
			for (int i = 0; i < parts.length; ++i) {
				if (parts[i] != null) {
					int[] primary;
					int[] secondary;
					// When alternate is true the value arrays are hashed, otherwise the index
					// arrays; rotationTableA and rotationTableB are hashed in both cases.
					if (alternate) {
						primary = parts[i].groupValues;
						secondary = parts[i].scaleValues;
					} else {
						primary = parts[i].groupIndices;
						secondary = parts[i].scaleIndices;
					}
					if (primary != null) {
						// Each entry adds only its low two bytes, high then low, so entries that
						// differ only above bit 15 hash alike.
						for (int j = 0; j < primary.length; ++j) {
							cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ primary[j] >> 8) & 255L)]) * 8019854344861617177L;
							cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ primary[j]) & 255L)]) * 8019854344861617177L;
						}
					}
					if (null != secondary) {
						for (int j = 0; j < secondary.length; ++j) {
							cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ secondary[j] >> 8) & 255L)]) * 8019854344861617177L;
							cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ secondary[j]) & 255L)]) * 8019854344861617177L;
						}
					}
					if (parts[i].rotationTableA != null) {
						for (int j = 0; j < parts[i].rotationTableA.length; ++j) {
							cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ parts[i].rotationTableA[j] >> 8) & 255L)]) * 8019854344861617177L;
							cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ parts[i].rotationTableA[j]) & 255L)]) * 8019854344861617177L;
						}
					}
					if (parts[i].rotationTableB != null) {
						for (int j = 0; j < parts[i].rotationTableB.length; ++j) {
							cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ parts[i].rotationTableB[j] >> 8) & 255L)]) * 8019854344861617177L;
							cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ parts[i].rotationTableB[j]) & 255L)]) * 8019854344861617177L;
						}
					}
				}
			}
		}
		// Only the low byte of each frame index is hashed, so indices 3 and 259 give the same
		// step.
		for (int i = 0; i < 10; ++i)
			cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ frameIndices[i]) & 255L)]) * 8019854344861617177L;
		// Final byte: 1 when alternate is set, 0 when it is not.
		cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ (alternate ? 1 : 0)) & 255L)]) * 8019854344861617177L;
	}

	/** The appearance key that setState stores (seqKey in its read form). The guard is not read. */
	public int getValue(byte guard) {
		return seqKey * -1583611513;
	}

	/**
	 * Replaces the whole appearance, then recomputes cacheHash. The arrays are stored by
	 * reference, so later edits by the caller change what the builders read, while cacheHash
	 * catches up only when a setter runs again. A RuntimeException comes back wrapped by
	 * ExceptionWrapper.wrap with this method's tag.
	 */
	public void setState(int key, int[] slots, AnimationFrame[] parts, int[] frameIndices, boolean alternate, int redirect, int checkToken) {
		try {
			// seqKey is rewritten only when the incoming key differs from its read form; an equal
			// key leaves the stored form unchanged.
			if (key != seqKey * -1583611513) {
				if (checkToken != 1018126028)
					for (;;) {
					}
				this.seqKey = key * -410913737;
			}
			this.slots = slots;
			this.parts = parts;
			this.frameIndices = frameIndices;
			this.alternate = alternate;
			// A redirect of -1 keeps the builders on the slot path; any other value makes them
			// delegate to defCache.
			this.redirectId = redirect * -473916947;
			// Runs after every field it hashes has been set, so the new key matches all of the new
			// state.
			computeHashChecked(1049158063);
		} catch (RuntimeException e1) {
			throw ExceptionWrapper.wrap(e1, new StringBuilder().append("pj.h(").append(')').toString());
		}
	}

	/**
	 * Puts a FileCache2 mesh id, flagged with bit 31, into the slot chosen through SLOT_INDEX_MAP.
	 * For example slot 2 with modelId 300 writes slots[4] = 300 | 0x80000000. When fileCache.fetch
	 * returns null, the slot and the hash stay as they were.
	 */
	public void setSlotModel(int slot, int modelId, FileCache2 fileCache, int token) {
		try {
			int slotIndex = SLOT_INDEX_MAP[slot];
			if (fileCache.fetch(modelId, 1279697790) == null)
				return;
			this.slots[slotIndex] = modelId | Integer.MIN_VALUE;
			computeHashChecked(1049158063);
		} catch (RuntimeException e1) {
			throw ExceptionWrapper.wrap(e1, new StringBuilder().append("pj.e(").append(')').toString());
		}
	}

	/**
	 * Rebuilds cacheHash from the read form of seqKey, every slot, the non-null parts, the ten
	 * frame indices and alternate, in that order. Each step multiplies the stored value by
	 * 619686298889687081L, folds one byte through Buffer.crc64Table and stores the result times
	 * 8019854344861617177L. Every setter calls it with 1049158063. The builders reuse a cached
	 * model only under the same key, so any new field that changes a built model must also add
	 * bytes here.
	 */
	void computeHashChecked(int token) {
		try {
			long[] table = Buffer.crc64Table;
			// Same seed as the other two hash methods, so all three agree for the same state.
			cacheHash = -8019854344861617177L;
			cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ seqKey * -1583611513 >> 8) & 255L)]) * 8019854344861617177L;
			cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ seqKey * -1583611513) & 255L)]) * 8019854344861617177L;
			// Four bytes per slot, high byte first; an empty slot 0 still adds four zero bytes, so
			// the length of slots changes the key.
			for (int j = 0; j < slots.length; ++j) {
				cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ slots[j] >> 24) & 255L)]) * 8019854344861617177L;
				cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ slots[j] >> 16) & 255L)]) * 8019854344861617177L;
				cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ slots[j] >> 8) & 255L)]) * 8019854344861617177L;
				cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ slots[j]) & 255L)]) * 8019854344861617177L;
			}
			if (parts != null) {
				if (token != 1049158063)
					for (;;) {
					}
				// Null entries are skipped, so a null entry and an entry whose four arrays are all
				// null hash the same.
				for (int j = 0; j < parts.length; ++j) {
					if (token != 1049158063)
						return;
					if (parts[j] != null) {
						if (token != 1049158063)
							throw new IllegalStateException();
						int[] primary;
						int[] secondary;
						// alternate picks groupValues and scaleValues, otherwise groupIndices and
						// scaleIndices, as the first two arrays of each part.
						if (alternate) {
							if (token != 1049158063)
								throw new IllegalStateException();
							primary = parts[j].groupValues;
							secondary = parts[j].scaleValues;
						} else {
							primary = parts[j].groupIndices;
							secondary = parts[j].scaleIndices;
						}
						if (primary != null) {
							for (int k = 0; k < primary.length; ++k) {
								if (token != 1049158063)
									throw new IllegalStateException();
								cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ primary[k] >> 8) & 255L)]) * 8019854344861617177L;
								cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ primary[k]) & 255L)]) * 8019854344861617177L;
							}
						}
						if (null != secondary) {
							if (token != 1049158063)
								for (;;) {
								}
							for (int k = 0; k < secondary.length; ++k) {
								if (token != 1049158063)
									return;
								cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ secondary[k] >> 8) & 255L)]) * 8019854344861617177L;
								cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ secondary[k]) & 255L)]) * 8019854344861617177L;
							}
						}
						// The two rotation tables are hashed the same way, two bytes per entry,
						// whatever alternate is.
						if (parts[j].rotationTableA != null) {
							for (int k = 0; k < parts[j].rotationTableA.length; ++k) {
								if (token != 1049158063)
									return;
								cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ parts[j].rotationTableA[k] >> 8) & 255L)]) * 8019854344861617177L;
								cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ parts[j].rotationTableA[k]) & 255L)]) * 8019854344861617177L;
							}
						}
						if (parts[j].rotationTableB != null) {
							if (token != 1049158063)
								return;
							for (int k = 0; k < parts[j].rotationTableB.length; ++k) {
								if (token != 1049158063)
									return;
								cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ parts[j].rotationTableB[k] >> 8) & 255L)]) * 8019854344861617177L;
								cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ parts[j].rotationTableB[k]) & 255L)]) * 8019854344861617177L;
							}
						}
					}
				}
			}
			// Reads frameIndices[0] to [9]; a shorter array throws here, and the exception is
			// wrapped.
			for (int j = 0; j < 10; ++j) {
				if (token != 1049158063)
					throw new IllegalStateException();
				cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ frameIndices[j]) & 255L)]) * 8019854344861617177L;
			}
			// The last update is split into parts but matches the other steps, with byte 1 for
			// alternate and 0 otherwise.
			long shifted = cacheHash * 619686298889687081L >>> 8;
			long scrambled = cacheHash * 619686298889687081L;
			int flag;
			if (alternate) {
				if (token != 1049158063)
					return;
				flag = 1;
			} else
				flag = 0;
			cacheHash = (shifted ^ table[(int) ((scrambled ^ flag) & 255L)]) * 8019854344861617177L;
		} catch (RuntimeException e1) {
			throw ExceptionWrapper.wrap(e1, new StringBuilder().append("pj.a(").append(')').toString());
		}
	}

	/**
	 * Empties cache and then sharedCache, each under its own lock. The two clears are separate, so
	 * another thread can find one table empty while the other still holds models.
	 */
	public static void clearCaches() {
		synchronized (cache) {
			cache.clearTable(1148925631);
		}
		synchronized (sharedCache) {
			sharedCache.clearTable(1148925631);
		}
	}

	/**
	 * Basic build: returns the sharedCache model for cacheHash and builds it from each slot's base
	 * model or base mesh when it is absent or cannot be reused. It returns null when any piece is
	 * not ready. Sequence overrides and the seqKey transforms are not used here. With a sequence,
	 * the animation goes onto the createLayerC result, not onto the object kept in the table.
	 */
	public RenderBase2 loadModelCached(RenderContext ctx, int flags, FileCache2 fileCache, DefinitionCache2 defCache, ObjectLoader objectLoader, ResourceCache4 resourceCache, IntTransform transform, SequencePlayer sequence) {
		// A redirect skips the slots entirely; renderBasic on the redirect definition builds the
		// result instead.
		if (-1 != redirectId * 886680549) {
			return defCache.getDefinition(redirectId * 886680549, (byte) -16).renderBasic(ctx, flags, transform, sequence, null, 814875230);
		}
		// The sequence's required flags are merged before the lookup so that they take part in the
		// getWidth test on a cached model.
		if (null != sequence)
			flags |= sequence.getRequiredFlags(-1883289444);
		RenderBase2 model;
		synchronized (sharedCache) {
			// Key is the read form of cacheHash, the same key the put below uses.
			model = (RenderBase2) sharedCache.getByKey(cacheHash * 619686298889687081L);
		}
		// A cached model is reused only when ctx.getWidth(its mode, flags) returns 0. Otherwise
		// its mode is folded into flags through ctx.getHeight and the model is rebuilt and put
		// back under the same key.
		if (model == null || ctx.getWidth(model.getMode(), flags) != 0) {
			if (null != model)
				flags = ctx.getHeight(flags, model.getMode());
			boolean invalid = false;
			// The first pass only checks readiness, so a piece that is not ready returns null
			// before any copy is made or the table is touched.
			for (int idx = 0; idx < slots.length; ++idx) {
				int slot = slots[idx];
				AnimationFrame frame = null;
				// Bit 30 is tested first, so the definition path wins over the mesh path when both
				// flags are set.
				if ((slot & 1073741824) != 0) {
					if (this.parts != null && null != parts[idx])
						frame = parts[idx];
					if (!objectLoader.loadDefinition(slot & INDEX_MASK, (short) 255).isBaseModelReady(alternate, frame, (byte) 69))
						invalid = true;
				} else if (0 != (slot & Integer.MIN_VALUE)) {
					if (!fileCache.fetch(slot & INDEX_MASK, 1279697790).isBaseMeshReady(-1801061424))
						invalid = true;
				}
			}
			if (invalid)
				return null;
			// Pieces are packed from index 0 and counted in loaded, so empty slots and null
			// results leave no gaps. Model2 receives only the first loaded entries; for example 3
			// ready pieces among 12 slots give loaded = 3.
			Model2[] models = new Model2[slots.length];
			int loaded = 0;
			for (int idx = 0; idx < slots.length; ++idx) {
				int slot = slots[idx];
				AnimationFrame frame = null;
				if ((slot & 1073741824) != 0) {
					if (parts != null && parts[idx] != null)
						frame = parts[idx];
					Model2 shaded = objectLoader.loadDefinition(slot & INDEX_MASK, (short) 255).getBaseModel(alternate, frame, 65280);
					if (shaded != null)
						models[loaded++] = shaded;
				} else if (0 != (slot & Integer.MIN_VALUE)) {
					Model2 copy = fileCache.fetch(slot & INDEX_MASK, 1279697790).copyBaseMesh(365592765);
					if (null != copy)
						models[loaded++] = copy;
				}
			}
			Model2 combined = new Model2(models, loaded);
			// Flag bit 16384 is added for the build. The third argument follows
			// PathGrid.spareIndex, which setGlobalScale changes, and the basic builders pass 768
			// where the full builders pass 850.
			model = ctx.createBufferAlt(combined, flags | 16384, (PathGrid.spareIndex * 10839521), 64, 768);
			// For each of the 10 groups and each range id in ActorRenderer.rangeIds[group], the
			// group's frame index picks a value from RegionNode.tileTypes[group][k]. An index at
			// or past the table's end leaves that range unset: index 4 with a table of length 3 is
			// skipped.
			for (int idx = 0; idx < 10; ++idx) {
				for (int k = 0; k < ActorRenderer.rangeIds[idx].length; ++k) {
					if (frameIndices[idx] < RegionNode.tileTypes[idx][k].length)
						model.setRange(ActorRenderer.rangeIds[idx][k], RegionNode.tileTypes[idx][k][frameIndices[idx]]);
				}
			}
			// setBrightness runs before the model is shared through the table, so callers that
			// later find it in the table get it with brightness already set.
			model.setBrightness(flags);
			// The lock is released between lookup and put, so two threads can both build and put
			// the same key.
			synchronized (sharedCache) {
				sharedCache.put(model, cacheHash * 619686298889687081L);
			}
		}
		// Without a sequence the table's object itself is returned; with one, renderPrimary works
		// on the createLayerC result.
		if (sequence == null)
			return model;
		RenderBase2 copy = model.createLayerC((byte) 4, flags, true);
		sequence.renderPrimary(copy, 0, -1955677274);
		return copy;
	}

	/**
	 * Feeds the same bytes in the same order as computeHashChecked, with no token checks and no
	 * exception wrapping.
	 */
	void computeHashRaw() {
		long[] table = Buffer.crc64Table;
		cacheHash = -8019854344861617177L;
		cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ seqKey * -1583611513 >> 8) & 255L)]) * 8019854344861617177L;
		cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ seqKey * -1583611513) & 255L)]) * 8019854344861617177L;
		for (int i = 0; i < slots.length; ++i) {
			cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ slots[i] >> 24) & 255L)]) * 8019854344861617177L;
			cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ slots[i] >> 16) & 255L)]) * 8019854344861617177L;
			cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ slots[i] >> 8) & 255L)]) * 8019854344861617177L;
			cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ slots[i]) & 255L)]) * 8019854344861617177L;
		}
		if (parts != null) {
			for (int i = 0; i < parts.length; ++i) {
				if (parts[i] != null) {
					int[] primary;
					int[] secondary;
					if (alternate) {
						primary = parts[i].groupValues;
						secondary = parts[i].scaleValues;
					} else {
						primary = parts[i].groupIndices;
						secondary = parts[i].scaleIndices;
					}
					if (primary != null) {
						for (int j = 0; j < primary.length; ++j) {
							cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ primary[j] >> 8) & 255L)]) * 8019854344861617177L;
							cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ primary[j]) & 255L)]) * 8019854344861617177L;
						}
					}
					if (null != secondary) {
						for (int j = 0; j < secondary.length; ++j) {
							cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ secondary[j] >> 8) & 255L)]) * 8019854344861617177L;
							cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ secondary[j]) & 255L)]) * 8019854344861617177L;
						}
					}
					if (parts[i].rotationTableA != null) {
						for (int j = 0; j < parts[i].rotationTableA.length; ++j) {
							cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ parts[i].rotationTableA[j] >> 8) & 255L)]) * 8019854344861617177L;
							cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ parts[i].rotationTableA[j]) & 255L)]) * 8019854344861617177L;
						}
					}
					if (parts[i].rotationTableB != null) {
						for (int j = 0; j < parts[i].rotationTableB.length; ++j) {
							cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ parts[i].rotationTableB[j] >> 8) & 255L)]) * 8019854344861617177L;
							cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ parts[i].rotationTableB[j]) & 255L)]) * 8019854344861617177L;
						}
					}
				}
			}
		}
		for (int i = 0; i < 10; ++i)
			cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ frameIndices[i]) & 255L)]) * 8019854344861617177L;
		cacheHash = (cacheHash * 619686298889687081L >>> 8 ^ table[(int) ((cacheHash * 619686298889687081L ^ (alternate ? 1 : 0)) & 255L)]) * 8019854344861617177L;
	}

	/**
	 * Full build with sequence overrides, per-slot transforms from the seqKey definition, and
	 * animation. The model comes from cache, keyed by cacheHash plus override bits, when it can be
	 * reused, and is built otherwise. If a piece is not ready it falls back to the model under
	 * cachedKey or returns null. Whatever model is chosen goes through createLayerC, and the
	 * sequences, item rotations and spot transforms are applied to that layer.
	 */
	public RenderBase2 buildModel(RenderContext ctx, int flags, DefinitionLoader defLoader, FileCache2 fileCache, DefinitionCache2 defCache, ObjectLoader objectLoader, ResourceCache4 resourceCache, IntTransform transform, SequencePlayer sequence, SequencePlayer secondSequence, SequencePlayer[] sequences, int[] slotIds, int yaw, boolean store, ObjectDefinitionLoader mapping, byte guard) {
		try {
			// A redirect hands every argument, animations included, to renderFull on the redirect
			// definition.
			if (redirectId * 886680549 != -1) {
				if (guard <= 0)
					throw new IllegalStateException();
				return defCache.getDefinition(886680549 * redirectId, (byte) -72).renderFull(ctx, flags, defLoader, transform, sequence, secondSequence, sequences, slotIds, yaw, null, -1011788824);
			}
			// Starts from the read form of cacheHash. Override bits are XORed in below so that an
			// overridden look gets its own entry instead of the plain one.
			long hash = 619686298889687081L * cacheHash;
			// mergedSlots shares slots until an override needs to change it.
			int[] mergedSlots = slots;
			boolean mergedFeet = false;
			boolean mergedHat = false;
			// The sequence's definition can replace two slot groups. The read form of modelScale
			// drives the group at mapping.version plus mapping.offsets, and the read form of
			// offsetX drives the group at mapping.mode plus mapping.weights. A negative value
			// leaves its group alone. When both are negative the block is left, and mergedSlots
			// still shares slots.
			mergeOverrides: {
				if (sequence != null) {
					if (guard <= 0)
						throw new IllegalStateException();
					EntityDefinition2 override = sequence.getSequence(1721610616);
					if (null != override) {
						if (-960284103 * override.modelScale < 0) {
							if (guard <= 0)
								throw new IllegalStateException();
							if (1323028951 * override.offsetX < 0)
								break mergeOverrides;
							if (guard <= 0)
								throw new IllegalStateException();
						}
						// Copied so the overrides never write into this.slots, which stays the
						// source of cacheHash and is seen by later calls.
						mergedSlots = new int[slots.length];
						for (int a = 0; a < mergedSlots.length; ++a) {
							if (guard <= 0)
								for (;;) {
								}
							mergedSlots[a] = slots[a];
						}
						// The first group needs both a non-negative modelScale and a
						// mapping.version whose read form is not -1.
						if (-960284103 * override.modelScale >= 0 && -1245025449 * mapping.version != -1) {
							if (guard <= 0)
								throw new IllegalStateException();
							mergedFeet = true;
							// A value of 65535 empties the whole group and XORs ones into the high
							// 32 key bits. Any other value becomes a bit-30 definition slot at
							// mapping.version, empties the offsets slots, and XORs the slot value
							// into the high half; for example 1234 XORs 0x400004D2L << 32.
							if (65535 == -960284103 * override.modelScale) {
								mergedSlots[-1245025449 * mapping.version] = 0;
								for (int x = 0; x < mapping.offsets.length; ++x) {
									if (guard <= 0)
										throw new IllegalStateException();
									mergedSlots[mapping.offsets[x]] = 0;
								}
								hash ^= -4294967296L;
							} else {
								mergedSlots[-1245025449 * mapping.version] = -960284103 * override.modelScale | 1073741824;
								for (int x = 0; x < mapping.offsets.length; ++x) {
									if (guard <= 0)
										throw new IllegalStateException();
									mergedSlots[mapping.offsets[x]] = 0;
								}
								hash ^= (long) mergedSlots[-1245025449 * mapping.version] << 32;
							}
						}
						if (1323028951 * override.offsetX >= 0) {
							if (guard <= 0)
								throw new IllegalStateException();
							// The second group works the same way in the low 32 bits: 65535 XORs
							// 0xFFFFFFFF, and any other value XORs its new slot value, such as
							// 0x400004D2 for 1234.
							if (-1 != 1220636285 * mapping.mode) {
								if (guard <= 0)
									throw new IllegalStateException();
								mergedHat = true;
								if (1323028951 * override.offsetX == 65535) {
									if (guard <= 0)
										throw new IllegalStateException();
									mergedSlots[1220636285 * mapping.mode] = 0;
									for (int x = 0; x < mapping.weights.length; ++x) {
										if (guard <= 0)
											throw new IllegalStateException();
										mergedSlots[mapping.weights[x]] = 0;
									}
									hash ^= 4294967295L;
								} else {
									mergedSlots[1220636285 * mapping.mode] = 1323028951 * override.offsetX | 1073741824;
									for (int x = 0; x < mapping.weights.length; ++x) {
										if (guard <= 0)
											throw new IllegalStateException();
										mergedSlots[mapping.weights[x]] = 0;
									}
									hash ^= mergedSlots[1220636285 * mapping.mode];
								}
							}
						}
					}
				}
			}
			// The flags every animation needs are collected before the lookup so that a cached
			// model is tested against them. hasAnyAnim and hasItemAnim decide whether the layer
			// gets any animation work.
			boolean hasAnyAnim = false;
			int animCount;
			if (null != sequences) {
				if (guard <= 0)
					throw new IllegalStateException();
				animCount = sequences.length;
			} else
				animCount = 0;
			for (int i = 0; i < animCount; ++i) {
				if (guard <= 0)
					for (;;) {
					}
				if (null != sequences[i]) {
					if (guard <= 0)
						for (;;) {
						}
					flags |= sequences[i].getRequiredFlags(-329763945);
					hasAnyAnim = true;
				}
			}
			if (sequence != null) {
				if (guard <= 0)
					throw new IllegalStateException();
				flags |= sequence.getRequiredFlags(-994398457);
				hasAnyAnim = true;
			}
			if (secondSequence != null) {
				if (guard <= 0)
					throw new IllegalStateException();
				flags |= secondSequence.getRequiredFlags(158182990);
				hasAnyAnim = true;
			}
			boolean hasItemAnim = false;
			// Each slotIds entry other than -1 adds flag 32 and turns on the item rotation and
			// spot-transform steps below.
			if (slotIds != null) {
				if (guard <= 0)
					for (;;) {
					}
				for (int i = 0; i < slotIds.length; ++i) {
					if (guard <= 0)
						throw new IllegalStateException();
					if (slotIds[i] != -1) {
						if (guard <= 0)
							throw new IllegalStateException();
						flags |= 32;
						hasItemAnim = true;
					}
				}
			}
			RenderBase2 rend;
			synchronized (cache) {
				// Lookup uses the key with override bits, so the same slots with and without an
				// override give different entries.
				rend = (RenderBase2) cache.getByKey(hash);
			}
			// The definition is loaded even on a cache hit, because the spot transforms after the
			// build also come from it.
			Definition entityDef = null;
			if (-1 != -1583611513 * seqKey) {
				if (guard <= 0)
					throw new IllegalStateException();
				entityDef = defLoader.getDefinition(seqKey * -1583611513, -1571004875);
			}
			build: {
				if (rend != null) {
					if (guard <= 0)
						for (;;) {
						}
					// Same reuse rule as the basic builders: getWidth must return 0 for the cached
					// mode and the merged flags.
					if (ctx.getWidth(rend.getMode(), flags) == 0)
						break build;
					if (guard <= 0)
						throw new IllegalStateException();
				}
				// Only a rejected cached model reaches this point, and its mode is folded into
				// flags before the rebuild.
				if (rend != null)
					flags = ctx.getHeight(flags, rend.getMode());
				boolean hasMissing = false;
				// Readiness pass. A bit-30 slot inside an overridden group (mapping.version or
				// offsets for the first group, mapping.mode or weights for the second) gets no
				// AnimationFrame, so its definition is checked without part data.
				for (int i = 0; i < mergedSlots.length; ++i) {
					if (guard <= 0)
						for (;;) {
						}
					int slot = mergedSlots[i];
					AnimationFrame p = null;
					boolean maskHidden = false;
					if (mergedFeet) {
						if (-1245025449 * mapping.version == i) {
							if (guard <= 0)
								for (;;) {
								}
							maskHidden = true;
						} else {
							for (int x = 0; x < mapping.offsets.length; ++x) {
								if (guard <= 0)
									for (;;) {
									}
								if (i == mapping.offsets[x]) {
									if (guard <= 0)
										for (;;) {
										}
									maskHidden = true;
									break;
								}
							}
						}
					}
					if (mergedHat) {
						if (guard <= 0)
							throw new IllegalStateException();
						if (i == 1220636285 * mapping.mode) {
							if (guard <= 0)
								throw new IllegalStateException();
							maskHidden = true;
						} else {
							for (int x = 0; x < mapping.weights.length; ++x) {
								if (guard <= 0)
									for (;;) {
									}
								if (i == mapping.weights[x]) {
									if (guard <= 0)
										for (;;) {
										}
									maskHidden = true;
									break;
								}
							}
						}
					}
					// Full builds use isModelReady and isMeshReady, where the basic builders use
					// the base variants.
					if (0 != (slot & 1073741824)) {
						if (guard <= 0)
							throw new IllegalStateException();
						if (!maskHidden) {
							if (guard <= 0)
								throw new IllegalStateException();
							if (null != parts) {
								if (guard <= 0)
									for (;;) {
									}
								if (null != parts[i]) {
									if (guard <= 0)
										throw new IllegalStateException();
									p = parts[i];
								}
							}
						}
						if (!objectLoader.loadDefinition(slot & INDEX_MASK, (short) 255).isModelReady(alternate, p, 1309927904)) {
							if (guard <= 0)
								throw new IllegalStateException();
							hasMissing = true;
						}
					} else if ((slot & Integer.MIN_VALUE) != 0) {
						if (!fileCache.fetch(slot & INDEX_MASK, 1279697790).isMeshReady(1960811160)) {
							if (guard <= 0)
								throw new IllegalStateException();
							hasMissing = true;
						}
					}
				}
				// A piece that is not ready falls back to the model last stored under cachedKey,
				// even though it was built for an earlier state. It is still refused when it is
				// null or when getWidth rejects it for these flags.
				if (hasMissing) {
					if (-1L != -6772319772756872453L * cachedKey) {
						if (guard <= 0)
							throw new IllegalStateException();
						synchronized (cache) {
							rend = (RenderBase2) cache.getByKey(cachedKey * -6772319772756872453L);
						}
					}
					if (null == rend)
						return null;
					if (guard <= 0)
						throw new IllegalStateException();
					if (ctx.getWidth(rend.getMode(), flags) != 0)
						return null;
				} else {
					// Unlike the basic builders, models keeps each piece at its slot index, with
					// null for empty or missing slots, because transformData below is indexed by
					// slot.
					Model2[] models = new Model2[mergedSlots.length];
					for (int i = 0; i < mergedSlots.length; ++i) {
						if (guard <= 0)
							throw new IllegalStateException();
						int slot = mergedSlots[i];
						AnimationFrame p = null;
						boolean maskHidden;
						// In the build pass the no-part test uses fixed indices: slot 5 when the
						// first group was overridden and slot 3 when the second was.
						hiddenCheck: {
							if (5 == i) {
								if (guard <= 0)
									for (;;) {
									}
								if (mergedFeet) {
									maskHidden = true;
									break hiddenCheck;
								}
								if (guard <= 0)
									throw new IllegalStateException();
							}
							if (i != 3 || !mergedHat)
								maskHidden = false;
							else {
								if (guard <= 0)
									throw new IllegalStateException();
								maskHidden = true;
							}
						}
						if (0 != (slot & 1073741824)) {
							if (!maskHidden) {
								if (guard <= 0)
									for (;;) {
									}
								if (parts != null) {
									if (guard <= 0)
										throw new IllegalStateException();
									if (parts[i] != null) {
										if (guard <= 0)
											for (;;) {
											}
										p = parts[i];
									}
								}
							}
							Model2 model = objectLoader.loadDefinition(slot & INDEX_MASK, (short) 255).getModel(alternate, p, (byte) 1);
							if (model != null) {
								if (guard <= 0)
									throw new IllegalStateException();
								models[i] = model;
							}
						} else if ((slot & Integer.MIN_VALUE) != 0) {
							if (guard <= 0)
								throw new IllegalStateException();
							// Mesh slots take copyMesh, the full variant, rather than
							// copyBaseMesh.
							Model2 model = fileCache.fetch(slot & INDEX_MASK, 1279697790).copyMesh(-953405057);
							if (model != null)
								models[i] = model;
						}
					}
					// Per-slot transforms come only from the seqKey definition; with no
					// definition, or no transformData, the pieces are joined as loaded.
					if (null != entityDef) {
						if (guard <= 0)
							throw new IllegalStateException();
						if (null != entityDef.transformData) {
							if (guard <= 0)
								throw new IllegalStateException();
							// Each transformData row holds translation x, y, z and then rotation
							// x, y, z. Rotations are shifted left by 3, so a stored 16 becomes
							// 128. A null row leaves all six at 0, and rows for empty slots are
							// skipped.
							for (int i = 0; i < entityDef.transformData.length; ++i) {
								if (models[i] == null) {
									if (guard <= 0)
										throw new IllegalStateException();
								} else {
									int tx = 0;
									int ty = 0;
									int tz = 0;
									int rx = 0;
									int ry = 0;
									int rz = 0;
									if (null != entityDef.transformData[i]) {
										if (guard <= 0)
											for (;;) {
											}
										tx = entityDef.transformData[i][0];
										ty = entityDef.transformData[i][1];
										tz = entityDef.transformData[i][2];
										rx = entityDef.transformData[i][3] << 3;
										ry = entityDef.transformData[i][4] << 3;
										rz = entityDef.transformData[i][5] << 3;
									}
									// Rotation is applied only when some angle is non-zero, and it
									// runs before translation, so the offset is not rotated.
									if (0 == rx) {
										if (guard <= 0)
											for (;;) {
											}
										if (0 == ry) {
											if (guard <= 0)
												throw new IllegalStateException();
											if (rz != 0) {
												if (guard <= 0)
													for (;;) {
													}
												models[i].rotateModelAlt(rx, ry, rz);
											}
										} else
											models[i].rotateModelAlt(rx, ry, rz);
									} else
										models[i].rotateModelAlt(rx, ry, rz);
									// Translation is skipped only when all three offsets are 0.
									if (0 == tx) {
										if (guard <= 0)
											throw new IllegalStateException();
										if (ty == 0) {
											if (guard <= 0)
												throw new IllegalStateException();
											if (0 == tz)
												continue;
											if (guard <= 0)
												throw new IllegalStateException();
										}
									}
									models[i].translateModel(tx, ty, tz);
								}
							}
						}
					}
					// Model2 gets the whole array, null entries included, and the full builders
					// pass 850 as the last argument.
					Model2 combined = new Model2(models, models.length);
					rend = ctx.createBufferAlt(combined, flags | 16384, 10839521 * PathGrid.spareIndex, 64, 850);
					for (int i = 0; i < 10; ++i) {
						if (guard <= 0)
							throw new IllegalStateException();
						for (int j = 0; j < ActorRenderer.rangeIds[i].length; ++j) {
							if (guard <= 0)
								throw new IllegalStateException();
							if (frameIndices[i] < RegionNode.tileTypes[i][j].length) {
								if (guard <= 0)
									for (;;) {
									}
								rend.setRange(ActorRenderer.rangeIds[i][j], RegionNode.tileTypes[i][j][frameIndices[i]]);
							}
						}
					}
					// Only a stored build becomes the fallback: setBrightness, the table put and
					// the cachedKey update happen together. An unstored build is returned without
					// setBrightness.
					if (store) {
						if (guard <= 0)
							for (;;) {
							}
						rend.setBrightness(flags);
						synchronized (cache) {
							cache.put(rend, hash);
						}
						cachedKey = -7757963577765181389L * hash;
					}
				}
			}
			// All animation below works on the createLayerC result, never on the object kept in
			// cache.
			rend = rend.createLayerC((byte) 4, flags, true);
			// With no sequence and no item rotation, the layer is returned as it is.
			if (hasAnyAnim == false) {
				if (guard <= 0)
					for (;;) {
					}
				if (hasItemAnim == false)
					return rend;
			}
			Vector3[] spotTransforms = null;
			if (entityDef != null) {
				if (guard <= 0)
					throw new IllegalStateException();
				// Spot transforms are resolved only when a definition exists; when they are null,
				// both spot passes are skipped.
				spotTransforms = entityDef.resolveTransforms(1650576561);
			}
			// Spot transforms go on once with true before the sequences run and once with false
			// after the item rotations. Bit i of the mask selects slotIds index i.
			if (hasItemAnim) {
				if (guard <= 0)
					throw new IllegalStateException();
				if (null != spotTransforms) {
					if (guard <= 0)
						throw new IllegalStateException();
					for (int i = 0; i < slotIds.length; ++i) {
						if (guard <= 0)
							throw new IllegalStateException();
						if (null != spotTransforms[i]) {
							rend.setEntity(spotTransforms[i], 1 << i, true);
						}
					}
				}
			}
			// Each sequences[s] renders with mask 1 << s, so sequences[2] uses mask 4; null
			// entries still move the mask on.
			int s = 0;
			int m = 1;
			while (s < animCount) {
				if (guard <= 0)
					throw new IllegalStateException();
				if (sequences[s] != null) {
					if (guard <= 0)
						throw new IllegalStateException();
					sequences[s].renderAnimated(rend, 0, m, -1907803652);
				}
				++s;
				m <<= 1;
			}
			if (hasItemAnim) {
				if (guard <= 0)
					for (;;) {
					}
				for (int i = 0; i < slotIds.length; ++i) {
					if (slotIds[i] == -1) {
						if (guard <= 0)
							throw new IllegalStateException();
					} else {
						// The angle is slotIds[i] minus yaw, wrapped to 14 bits: 100 - 300 gives
						// -200 & 0x3fff = 16184. It becomes a rotation about the Y axis for mask
						// bit i.
						int angle = slotIds[i] - yaw & 0x3fff;
						Vector3 buf = new Vector3();
						buf.setAxisAngle(0.0F, 1.0F, 0.0F, TrigTable.toRadians(angle));
						rend.setEntity(buf, 1 << i, false);
					}
				}
			}
			if (hasItemAnim) {
				if (guard <= 0)
					for (;;) {
					}
				if (null != spotTransforms) {
					if (guard <= 0)
						throw new IllegalStateException();
					for (int i = 0; i < slotIds.length; ++i) {
						if (null != spotTransforms[i])
							rend.setEntity(spotTransforms[i], 1 << i, false);
					}
				}
			}
			// When both sequences are present they go together to PingMonitor.queueMove. Otherwise
			// the one present renders alone through renderPrimary.
			if (sequence != null) {
				if (guard <= 0)
					throw new IllegalStateException();
				if (secondSequence != null) {
					PingMonitor.queueMove(rend, sequence, secondSequence, 1101173201);
				} else
					sequence.renderPrimary(rend, 0, -1896834201);
			} else if (secondSequence != null) {
				if (guard <= 0)
					throw new IllegalStateException();
				secondSequence.renderPrimary(rend, 0, -1975173813);
			}
			return rend;
		} catch (RuntimeException e1) {
			throw ExceptionWrapper.wrap(e1, new StringBuilder().append("pj.s(").append(')').toString());
		}
	}

	/**
	 * Same basic build as loadModelCached, written with a labeled block: a usable cached model
	 * jumps straight to the sequence step, and any other case rebuilds.
	 */
	public RenderBase2 buildSimpleModel(RenderContext ctx, int flags, FileCache2 fileCache, DefinitionCache2 defCache, ObjectLoader objectLoader, ResourceCache4 resourceCache, IntTransform transform, SequencePlayer sequence, int guard) {
		try {
			// A redirect is handed to renderBasic on the redirect definition, with no slot work.
			if (-1 != redirectId * 886680549) {
				if (guard <= 0)
					throw new IllegalStateException();
				return defCache.getDefinition(redirectId * 886680549, (byte) -128).renderBasic(ctx, flags, transform, sequence, null, 1561748791);
			}
			// Merged before the lookup so that the getWidth test sees the sequence's flags.
			if (null != sequence) {
				if (guard <= 0)
					for (;;) {
					}
				flags |= sequence.getRequiredFlags(44217228);
			}
			RenderBase2 rend;
			synchronized (sharedCache) {
				rend = (RenderBase2) sharedCache.getByKey(cacheHash * 619686298889687081L);
			}
			// Leaving the block with break skips the rebuild; falling through rebuilds and
			// replaces the table entry.
			build: {
				if (rend != null) {
					if (guard <= 0)
						for (;;) {
						}
					if (ctx.getWidth(rend.getMode(), flags) == 0)
						break build;
					if (guard <= 0)
						for (;;) {
						}
				}
				if (null != rend) {
					if (guard <= 0)
						for (;;) {
						}
					flags = ctx.getHeight(flags, rend.getMode());
				}
				// Every slot is checked before anything is built, so a single piece that is not
				// ready returns null with no partial model cached.
				boolean hasMissing = false;
				for (int i = 0; i < slots.length; ++i) {
					if (guard <= 0)
						throw new IllegalStateException();
					int slot = slots[i];
					AnimationFrame p = null;
					if ((slot & 1073741824) != 0) {
						if (parts != null) {
							if (guard <= 0)
								throw new IllegalStateException();
							if (null != parts[i])
								p = parts[i];
						}
						if (!objectLoader.loadDefinition(slot & INDEX_MASK, (short) 255).isBaseModelReady(alternate, p, (byte) 36)) {
							if (guard <= 0)
								throw new IllegalStateException();
							hasMissing = true;
						}
					} else if (0 != (slot & Integer.MIN_VALUE)) {
						if (guard <= 0)
							throw new IllegalStateException();
						if (!fileCache.fetch(slot & INDEX_MASK, 1279697790).isBaseMeshReady(-1299012574)) {
							if (guard <= 0)
								throw new IllegalStateException();
							hasMissing = true;
						}
					}
				}
				// A null return here leaves sharedCache untouched, so a later call checks
				// readiness again.
				if (hasMissing) {
					if (guard <= 0)
						throw new IllegalStateException();
					return null;
				}
				// Pieces are packed by the loaded counter; empty and null pieces leave no holes.
				Model2[] models = new Model2[slots.length];
				int loaded = 0;
				for (int i = 0; i < slots.length; ++i) {
					int slot = slots[i];
					AnimationFrame p = null;
					if ((slot & 1073741824) != 0) {
						if (guard <= 0)
							throw new IllegalStateException();
						if (parts != null) {
							if (guard <= 0)
								for (;;) {
								}
							if (parts[i] != null) {
								if (guard <= 0)
									throw new IllegalStateException();
								p = parts[i];
							}
						}
						Model2 shaded = objectLoader.loadDefinition(slot & INDEX_MASK, (short) 255).getBaseModel(alternate, p, 65280);
						if (shaded != null) {
							if (guard <= 0)
								for (;;) {
								}
							models[loaded++] = shaded;
						}
					} else if (0 != (slot & Integer.MIN_VALUE)) {
						if (guard <= 0)
							throw new IllegalStateException();
						Model2 model = fileCache.fetch(slot & INDEX_MASK, 1279697790).copyBaseMesh(175279571);
						if (null != model) {
							if (guard <= 0)
								for (;;) {
								}
							models[loaded++] = model;
						}
					}
				}
				// Only the first loaded entries form the model.
				Model2 combined = new Model2(models, loaded);
				rend = ctx.createBufferAlt(combined, flags | 16384, (PathGrid.spareIndex * 10839521), 64, 768);
				for (int i = 0; i < 10; ++i) {
					if (guard <= 0)
						throw new IllegalStateException();
					for (int j = 0; j < ActorRenderer.rangeIds[i].length; ++j) {
						if (guard <= 0)
							throw new IllegalStateException();
						if (frameIndices[i] < RegionNode.tileTypes[i][j].length)
							rend.setRange(ActorRenderer.rangeIds[i][j], RegionNode.tileTypes[i][j][frameIndices[i]]);
					}
				}
				// Brightness is set before the put, so any later lookup gets the model in its
				// finished state.
				rend.setBrightness(flags);
				synchronized (sharedCache) {
					sharedCache.put(rend, cacheHash * 619686298889687081L);
				}
			}
			if (sequence == null) {
				if (guard <= 0)
					throw new IllegalStateException();
				return rend;
			}
			// The animation goes onto the layer, so the table's model stays as it was built.
			RenderBase2 copy = rend.createLayerC((byte) 4, flags, true);
			sequence.renderPrimary(copy, 0, -1622030374);
			return copy;
		} catch (RuntimeException e1) {
			throw ExceptionWrapper.wrap(e1, new StringBuilder().append("pj.n(").append(')').toString());
		}
	}

	/**
	 * Builds a plain model from three FileCache2 mesh ids, without slots or parts, and keeps it in
	 * sharedCache under a key packed from the ids. The ranges still come from this instance's
	 * frameIndices. All three meshes must report base-mesh ready, otherwise it returns null and
	 * nothing is stored.
	 */
	public RenderBase2 buildPartModel(RenderContext ctx, int flags, FileCache2 fileCache, ResourceCache4 resourceCache, SequencePlayer sequence, int slotA, int slotB, int slotC, byte guard) {
		try {
			if (sequence != null)
				flags |= sequence.getRequiredFlags(-2039269462);
			// slotC takes the upper 32 bits, slotB is shifted to bit 16 and slotA sits at bit 0;
			// for example 9, 7 and 5 give 0x0000000900070005. The key lives in the same table as
			// cacheHash keys.
			long key = ((long) slotC << 32) | (slotB << 16) | slotA;
			RenderBase2 rend;
			synchronized (sharedCache) {
				rend = (RenderBase2) sharedCache.getByKey(key);
			}
			// A usable cached model leaves the block at once; otherwise flags are widened and the
			// three meshes are checked again.
			build: {
				if (null != rend) {
					if (ctx.getWidth(rend.getMode(), flags) == 0)
						break build;
					if (guard != 16)
						for (;;) {
						}
				}
				if (null != rend) {
					if (guard != 16)
						throw new IllegalStateException();
					flags = ctx.getHeight(flags, rend.getMode());
				}
				Model2[] models = new Model2[3];
				int loaded = 0;
				// The three readiness checks are nested, so the first mesh that is not ready
				// returns null before later ids are asked.
				if (fileCache.fetch(slotA, 1279697790).isBaseMeshReady(-1750545751)) {
					if (guard != 16)
						throw new IllegalStateException();
					if (fileCache.fetch(slotB, 1279697790).isBaseMeshReady(-1621071259)) {
						if (guard != 16)
							for (;;) {
							}
						if (fileCache.fetch(slotC, 1279697790).isBaseMeshReady(-1878454670)) {
							if (guard != 16)
								throw new IllegalStateException();
							Model2 first = fileCache.fetch(slotA, 1279697790).copyBaseMesh(789756221);
							// A null copy is skipped and the remaining pieces shift down, so
							// loaded can be below 3.
							if (first != null)
								models[loaded++] = first;
							Model2 second = fileCache.fetch(slotB, 1279697790).copyBaseMesh(-210173485);
							if (null != second)
								models[loaded++] = second;
							Model2 third = fileCache.fetch(slotC, 1279697790).copyBaseMesh(-473772800);
							if (third != null)
								models[loaded++] = third;
							// Joined from up to three pieces, then given the same range and
							// brightness steps as the other basic builds.
							Model2 combined = new Model2(models, loaded);
							rend = ctx.createBufferAlt(combined, flags | 16384, 10839521 * PathGrid.spareIndex, 64, 768);
							for (int i = 0; i < 10; ++i) {
								if (guard != 16)
									throw new IllegalStateException();
								for (int j = 0; j < ActorRenderer.rangeIds[i].length; ++j) {
									if (guard != 16)
										throw new IllegalStateException();
									if (frameIndices[i] < RegionNode.tileTypes[i][j].length) {
										if (guard != 16)
											for (;;) {
											}
										rend.setRange(ActorRenderer.rangeIds[i][j], RegionNode.tileTypes[i][j][frameIndices[i]]);
									}
								}
							}
							rend.setBrightness(flags);
							synchronized (sharedCache) {
								sharedCache.put(rend, key);
							}
						} else
							return null;
					} else
						return null;
				} else
					return null;
			}
			// Without a sequence the table's object is returned; with one, renderPrimary works on
			// a createLayerC layer.
			if (sequence == null) {
				if (guard != 16)
					throw new IllegalStateException();
				return rend;
			}
			RenderBase2 copy = rend.createLayerC((byte) 4, flags, true);
			sequence.renderPrimary(copy, 0, -2091940834);
			return copy;
		} catch (RuntimeException e1) {
			throw ExceptionWrapper.wrap(e1, new StringBuilder().append("pj.w(").append(')').toString());
		}
	}

	/**
	 * Same replacement as setState, without the check token or exception wrapping. The arrays are
	 * kept by reference, and cacheHash is recomputed last.
	 */
	public void updateState(int key, int[] slots, AnimationFrame[] parts, int[] frameIndices, boolean alternate, int redirect) {
		if (key != seqKey * -1583611513)
			this.seqKey = key * -410913737;
		this.slots = slots;
		this.parts = parts;
		this.frameIndices = frameIndices;
		this.alternate = alternate;
		this.redirectId = redirect * -473916947;
		computeHashChecked(1049158063);
	}

	/**
	 * Same effect as updateState: it replaces every field and then rehashes.
	 */
	public void replaceState(int key, int[] slots, AnimationFrame[] parts, int[] frameIndices, boolean alternate, int redirect) {
		if (key != seqKey * -1583611513)
			seqKey = key * -410913737;
		this.slots = slots;
		this.parts = parts;
		this.frameIndices = frameIndices;
		this.alternate = alternate;
		redirectId = redirect * -473916947;
		computeHashChecked(1049158063);
	}

	/**
	 * Writes slots[slot] directly, without SLOT_INDEX_MAP. An id of -1 empties the slot; any other
	 * id becomes a bit-30 definition slot, such as 512 becoming 0x40000200, if
	 * loader.loadDefinition returns a definition. When it returns null, the slot and hash stay as
	 * they were.
	 */
	public void setSlotIfPresent(int slot, int modelId, ObjectLoader loader, int token) {
		try {
			// Emptying needs no lookup; the slot becomes 0, which every slot loop skips.
			if (-1 == modelId) {
				slots[slot] = 0;
				computeHashChecked(1049158063);
			} else {
				if (loader.loadDefinition(modelId, (short) 255) == null) {
					if (token == -1187613501)
						return;
				} else {
					slots[slot] = 1073741824 | modelId;
					computeHashChecked(1049158063);
				}
			}
		} catch (RuntimeException e1) {
			throw ExceptionWrapper.wrap(e1, new StringBuilder().append("pj.v(").append(')').toString());
		}
	}

	/**
	 * Sets the value every later createBufferAlt call passes, read as PathGrid.spareIndex *
	 * 10839521, and empties both tables. Their keys do not include this value, so models built
	 * with the old value would otherwise be reused.
	 */
	public static void setGlobalScale(int scale) {
		PathGrid.spareIndex = 359505441 * scale;
		synchronized (sharedCache) {
			sharedCache.clearTable(1148925631);
		}
		synchronized (cache) {
			cache.clearTable(1148925631);
		}
	}

	/**
	 * Same as setSlotModel without exception wrapping: the id goes to slots[SLOT_INDEX_MAP[slot]]
	 * with bit 31, but only when fetch returns an entry.
	 */
	public void setSlotModelSimple(int slot, int modelId, FileCache2 fileCache) {
		int slotIndex = SLOT_INDEX_MAP[slot];
		if (fileCache.fetch(modelId, 1279697790) == null)
			return;
		this.slots[slotIndex] = modelId | Integer.MIN_VALUE;
		computeHashChecked(1049158063);
	}

	/**
	 * Same mapping and bit-31 write as setSlotModelSimple.
	 */
	public void setSlotModelAlt(int slot, int modelId, FileCache2 fileCache) {
		int slotIndex = SLOT_INDEX_MAP[slot];
		if (fileCache.fetch(modelId, 1279697790) == null)
			return;
		this.slots[slotIndex] = modelId | Integer.MIN_VALUE;
		computeHashChecked(1049158063);
	}

	/**
	 * Same effect as updateState: it replaces every field and then rehashes.
	 */
	public void setStateAndRefresh(int key, int[] slots, AnimationFrame[] parts, int[] frameIndices, boolean alternate, int redirect) {
		if (key != seqKey * -1583611513)
			this.seqKey = key * -410913737;
		this.slots = slots;
		this.parts = parts;
		this.frameIndices = frameIndices;
		this.alternate = alternate;
		this.redirectId = redirect * -473916947;
		computeHashChecked(1049158063);
	}

	/**
	 * Changes the alternate flag and rehashes. The flag changes both the hashed part arrays and
	 * the final byte, so the two states map to different entries.
	 */
	public void setAlternate(boolean alternate) {
		this.alternate = alternate;
		computeHashChecked(1049158063);
	}

	/**
	 * Same as setSlotIfPresent without the token: -1 empties slots[slot], and a known definition
	 * id is stored with bit 30.
	 */
	public void setSlotOrClear(int slot, int modelId, ObjectLoader loader) {
		if (-1 == modelId) {
			slots[slot] = 0;
			computeHashChecked(1049158063);
		} else {
			if (loader.loadDefinition(modelId, (short) 255) == null)
				return;
			slots[slot] = 1073741824 | modelId;
			computeHashChecked(1049158063);
		}
	}

	/**
	 * Same rules as setSlotOrClear.
	 */
	public void setSlotOrClearAlt(int slot, int modelId, ObjectLoader loader) {
		if (-1 == modelId) {
			slots[slot] = 0;
			computeHashChecked(1049158063);
		} else {
			if (loader.loadDefinition(modelId, (short) 255) == null)
				return;
			slots[slot] = 1073741824 | modelId;
			computeHashChecked(1049158063);
		}
	}

	/**
	 * Same rules as setSlotOrClear.
	 */
	public void setSlotOrClearB(int slot, int modelId, ObjectLoader loader) {
		if (-1 == modelId) {
			slots[slot] = 0;
			computeHashChecked(1049158063);
		} else {
			if (loader.loadDefinition(modelId, (short) 255) == null)
				return;
			slots[slot] = 1073741824 | modelId;
			computeHashChecked(1049158063);
		}
	}

	/**
	 * Same as setAlternate.
	 */
	public void setAlternateOnly(boolean alternate) {
		this.alternate = alternate;
		computeHashChecked(1049158063);
	}

	/**
	 * Same steps, table and key as loadModelCached, differing only in the arguments it passes
	 * through.
	 */
	public RenderBase2 loadModelFast(RenderContext ctx, int flags, FileCache2 fileCache, DefinitionCache2 defCache, ObjectLoader objectLoader, ResourceCache4 resourceCache, IntTransform transform, SequencePlayer sequence) {
		if (-1 != redirectId * 886680549) {
			return defCache.getDefinition(redirectId * 886680549, (byte) -53).renderBasic(ctx, flags, transform, sequence, null, 1762908139);
		}
		if (null != sequence)
			flags |= sequence.getRequiredFlags(719792540);
		RenderBase2 model;
		synchronized (sharedCache) {
			model = (RenderBase2) sharedCache.getByKey(cacheHash * 619686298889687081L);
		}
		// Reuse needs a cached model with getWidth 0; otherwise the model is rebuilt with flags
		// widened by the old mode.
		if (model == null || ctx.getWidth(model.getMode(), flags) != 0) {
			if (null != model)
				flags = ctx.getHeight(flags, model.getMode());
			boolean invalid = false;
			for (int idx = 0; idx < slots.length; ++idx) {
				int slot = slots[idx];
				AnimationFrame frame = null;
				if ((slot & 1073741824) != 0) {
					if (this.parts != null && null != parts[idx])
						frame = parts[idx];
					if (!objectLoader.loadDefinition(slot & INDEX_MASK, (short) 255).isBaseModelReady(alternate, frame, (byte) 104))
						invalid = true;
				} else if (0 != (slot & Integer.MIN_VALUE)) {
					if (!fileCache.fetch(slot & INDEX_MASK, 1279697790).isBaseMeshReady(-1760914195))
						invalid = true;
				}
			}
			if (invalid)
				return null;
			Model2[] models = new Model2[slots.length];
			int loaded = 0;
			for (int idx = 0; idx < slots.length; ++idx) {
				int slot = slots[idx];
				AnimationFrame frame = null;
				if ((slot & 1073741824) != 0) {
					if (parts != null && parts[idx] != null)
						frame = parts[idx];
					Model2 shaded = objectLoader.loadDefinition(slot & INDEX_MASK, (short) 255).getBaseModel(alternate, frame, 65280);
					if (shaded != null)
						models[loaded++] = shaded;
				} else if (0 != (slot & Integer.MIN_VALUE)) {
					Model2 copy = fileCache.fetch(slot & INDEX_MASK, 1279697790).copyBaseMesh(-344641483);
					if (null != copy)
						models[loaded++] = copy;
				}
			}
			Model2 combined = new Model2(models, loaded);
			model = ctx.createBufferAlt(combined, flags | 16384, (PathGrid.spareIndex * 10839521), 64, 768);
			for (int idx = 0; idx < 10; ++idx) {
				for (int k = 0; k < ActorRenderer.rangeIds[idx].length; ++k) {
					if (frameIndices[idx] < RegionNode.tileTypes[idx][k].length)
						model.setRange(ActorRenderer.rangeIds[idx][k], RegionNode.tileTypes[idx][k][frameIndices[idx]]);
				}
			}
			model.setBrightness(flags);
			synchronized (sharedCache) {
				sharedCache.put(model, cacheHash * 619686298889687081L);
			}
		}
		if (sequence == null)
			return model;
		RenderBase2 copy = model.createLayerC((byte) 4, flags, true);
		sequence.renderPrimary(copy, 0, -1687253511);
		return copy;
	}

	public void setAlternateAndHash(boolean alternate, int token) {
		try {
			this.alternate = alternate;
			computeHashChecked(1049158063);
		} catch (RuntimeException e1) {
			throw ExceptionWrapper.wrap(e1, new StringBuilder().append("pj.o(").append(')').toString());
		}
	}

	/**
	 * Same result as buildModel without the guard argument: same overrides, key bits, fallback,
	 * transforms and animation order.
	 */
	public RenderBase2 buildModelWithOverlay(RenderContext ctx, int flags, DefinitionLoader defLoader, FileCache2 fileCache, DefinitionCache2 defCache, ObjectLoader objectLoader, ResourceCache4 resourceCache, IntTransform transform, SequencePlayer sequence, SequencePlayer secondSequence, SequencePlayer[] sequences, int[] slotIds, int yaw, boolean store, ObjectDefinitionLoader mapping) {
		if (redirectId * 886680549 != -1) {
			return defCache.getDefinition(redirectId * 886680549, (byte) -42).renderFull(ctx, flags, defLoader, transform, sequence, secondSequence, sequences, slotIds, yaw, null, -1279054460);
		}
		long hash = 619686298889687081L * cacheHash;
		int[] mergedSlots = slots;
		boolean mergedFeet = false;
		boolean mergedHat = false;
		if (sequence != null) {
			EntityDefinition2 override = sequence.getSequence(1379006593);
			// The copy and the override work run only when at least one of the two group values is
			// non-negative.
			if (null != override && (-960284103 * override.modelScale >= 0 || 1323028951 * override.offsetX >= 0)) {
				mergedSlots = new int[slots.length];
				for (int a = 0; a < mergedSlots.length; ++a) {
					mergedSlots[a] = slots[a];
				}
				if (-960284103 * override.modelScale >= 0 && -1245025449 * mapping.version != -1) {
					mergedFeet = true;
					if (65535 == -960284103 * override.modelScale) {
						mergedSlots[-1245025449 * mapping.version] = 0;
						for (int x = 0; x < mapping.offsets.length; ++x) {
							mergedSlots[mapping.offsets[x]] = 0;
						}
						hash ^= -4294967296L;
					} else {
						mergedSlots[-1245025449 * mapping.version] = -960284103 * override.modelScale | 1073741824;
						for (int x = 0; x < mapping.offsets.length; ++x) {
							mergedSlots[mapping.offsets[x]] = 0;
						}
						hash ^= (long) mergedSlots[-1245025449 * mapping.version] << 32;
					}
				}
				if (1323028951 * override.offsetX >= 0 && -1 != 1220636285 * mapping.mode) {
					mergedHat = true;
					if (1323028951 * override.offsetX == 65535) {
						mergedSlots[1220636285 * mapping.mode] = 0;
						for (int x = 0; x < mapping.weights.length; ++x) {
							mergedSlots[mapping.weights[x]] = 0;
						}
						hash ^= 4294967295L;
					} else {
						mergedSlots[1220636285 * mapping.mode] = 1323028951 * override.offsetX | 1073741824;
						for (int x = 0; x < mapping.weights.length; ++x) {
							mergedSlots[mapping.weights[x]] = 0;
						}
						hash ^= mergedSlots[1220636285 * mapping.mode];
					}
				}
			}
		}
		boolean hasAnyAnim = false;
		int animCount = null != sequences ? sequences.length : 0;
		for (int i = 0; i < animCount; ++i) {
			if (null != sequences[i]) {
				flags |= sequences[i].getRequiredFlags(276826121);
				hasAnyAnim = true;
			}
		}
		if (sequence != null) {
			flags |= sequence.getRequiredFlags(-731916428);
			hasAnyAnim = true;
		}
		if (secondSequence != null) {
			flags |= secondSequence.getRequiredFlags(-138422008);
			hasAnyAnim = true;
		}
		boolean hasItemAnim = false;
		if (slotIds != null) {
			for (int i = 0; i < slotIds.length; ++i) {
				if (slotIds[i] != -1) {
					flags |= 32;
					hasItemAnim = true;
				}
			}
		}
		RenderBase2 rend;
		synchronized (cache) {
			rend = (RenderBase2) cache.getByKey(hash);
		}
		Definition entityDef = null;
		if (-1 != -1583611513 * seqKey) {
			entityDef = defLoader.getDefinition(seqKey * -1583611513, -1265685919);
		}
		// A missing or rejected cached model leads to a rebuild; a rejected one first folds its
		// mode into flags.
		if (rend == null || ctx.getWidth(rend.getMode(), flags) != 0) {
			if (rend != null)
				flags = ctx.getHeight(flags, rend.getMode());
			boolean hasMissing = false;
			for (int i = 0; i < mergedSlots.length; ++i) {
				int slot = mergedSlots[i];
				AnimationFrame p = null;
				boolean maskHidden = false;
				if (mergedFeet) {
					if (-1245025449 * mapping.version == i) {
						maskHidden = true;
					} else {
						for (int x = 0; x < mapping.offsets.length; ++x) {
							if (i == mapping.offsets[x]) {
								maskHidden = true;
								break;
							}
						}
					}
				}
				if (mergedHat) {
					if (i == 1220636285 * mapping.mode) {
						maskHidden = true;
					} else {
						for (int x = 0; x < mapping.weights.length; ++x) {
							if (i == mapping.weights[x]) {
								maskHidden = true;
								break;
							}
						}
					}
				}
				if (0 != (slot & 1073741824)) {
					if (!maskHidden) {
						if (null != parts) {
							if (null != parts[i]) {
								p = parts[i];
							}
						}
					}
					if (!objectLoader.loadDefinition(slot & INDEX_MASK, (short) 255).isModelReady(alternate, p, 1896318699)) {
						hasMissing = true;
					}
				} else if ((slot & Integer.MIN_VALUE) != 0) {
					if (!fileCache.fetch(slot & INDEX_MASK, 1279697790).isMeshReady(1095655417)) {
						hasMissing = true;
					}
				}
			}
			// The fallback to cachedKey applies only when some piece is not ready; a null or
			// rejected fallback returns null.
			if (hasMissing) {
				if (-1L != -6772319772756872453L * cachedKey) {
					synchronized (cache) {
						rend = (RenderBase2) cache.getByKey(cachedKey * -6772319772756872453L);
					}
				}
				if (null == rend || ctx.getWidth(rend.getMode(), flags) != 0)
					return null;
			} else {
				Model2[] models = new Model2[mergedSlots.length];
				for (int i = 0; i < mergedSlots.length; ++i) {
					int slot = mergedSlots[i];
					AnimationFrame p = null;
					// Fixed indices decide which bit-30 slots get no part here: slot 5 for the
					// first group and slot 3 for the second.
					boolean maskHidden = 5 == i && mergedFeet || i == 3 && mergedHat;
					if (0 != (slot & 1073741824)) {
						if (!maskHidden) {
							if (parts != null) {
								if (parts[i] != null) {
									p = parts[i];
								}
							}
						}
						Model2 model = objectLoader.loadDefinition(slot & INDEX_MASK, (short) 255).getModel(alternate, p, (byte) 1);
						if (model != null) {
							models[i] = model;
						}
					} else if ((slot & Integer.MIN_VALUE) != 0) {
						Model2 model = fileCache.fetch(slot & INDEX_MASK, 1279697790).copyMesh(1113264411);
						if (model != null)
							models[i] = model;
					}
				}
				// Rows rotate, with values times 8 from the shift, and then translate, each only
				// when non-zero.
				if (null != entityDef) {
					if (null != entityDef.transformData) {
						for (int i = 0; i < entityDef.transformData.length; ++i) {
							if (models[i] == null) {
								continue;
							}
							int tx = 0;
							int ty = 0;
							int tz = 0;
							int rx = 0;
							int ry = 0;
							int rz = 0;
							if (null != entityDef.transformData[i]) {
								tx = entityDef.transformData[i][0];
								ty = entityDef.transformData[i][1];
								tz = entityDef.transformData[i][2];
								rx = entityDef.transformData[i][3] << 3;
								ry = entityDef.transformData[i][4] << 3;
								rz = entityDef.transformData[i][5] << 3;
							}
							if ((0 == rx && 0 == ry) && rz == 0) {
							} else {
								models[i].rotateModelAlt(rx, ry, rz);
							}
							if (0 == tx && ty == 0 && 0 == tz) {
							} else {
								models[i].translateModel(tx, ty, tz);
							}
						}
					}
				}
				Model2 combined = new Model2(models, models.length);
				rend = ctx.createBufferAlt(combined, flags | 16384, 10839521 * PathGrid.spareIndex, 64, 850);
				for (int i = 0; i < 10; ++i) {
					for (int j = 0; j < ActorRenderer.rangeIds[i].length; ++j) {
						if (frameIndices[i] < RegionNode.tileTypes[i][j].length) {
							rend.setRange(ActorRenderer.rangeIds[i][j], RegionNode.tileTypes[i][j][frameIndices[i]]);
						}
					}
				}
				if (store) {
					rend.setBrightness(flags);
					synchronized (cache) {
						cache.put(rend, hash);
					}
					cachedKey = -7757963577765181389L * hash;
				}
			}
		}
		// Animation below works on the layer, leaving the cached object as built.
		rend = rend.createLayerC((byte) 4, flags, true);
		if (hasAnyAnim == false && hasItemAnim == false)
			return rend;
		Vector3[] spotTransforms = null;
		if (entityDef != null) {
			spotTransforms = entityDef.resolveTransforms(-984938788);
		}
		if (hasItemAnim) {
			if (null != spotTransforms) {
				for (int i = 0; i < slotIds.length; ++i) {
					if (null != spotTransforms[i]) {
						rend.setEntity(spotTransforms[i], 1 << i, true);
					}
				}
			}
		}
		int s = 0;
		int m = 1;
		while (s < animCount) {
			if (sequences[s] != null) {
				sequences[s].renderAnimated(rend, 0, m, -1929629034);
			}
			++s;
			m <<= 1;
		}
		if (hasItemAnim) {
			for (int i = 0; i < slotIds.length; ++i) {
				if (slotIds[i] == -1) {
				} else {
					int angle = slotIds[i] - yaw & 0x3fff;
					Vector3 buf = new Vector3();
					buf.setAxisAngle(0.0F, 1.0F, 0.0F, TrigTable.toRadians(angle));
					rend.setEntity(buf, 1 << i, false);
				}
			}
		}
		if (hasItemAnim) {
			if (null != spotTransforms) {
				for (int i = 0; i < slotIds.length; ++i) {
					if (null != spotTransforms[i])
						rend.setEntity(spotTransforms[i], 1 << i, false);
				}
			}
		}
		// Both sequences together go to queueMove; a single one renders alone.
		if (sequence != null && secondSequence != null) {
			PingMonitor.queueMove(rend, sequence, secondSequence, -450308084);
		} else if (sequence != null) {
			sequence.renderPrimary(rend, 0, -1705870974);
		} else if (secondSequence != null) {
			secondSequence.renderPrimary(rend, 0, -1796044277);
		}
		return rend;
	}

	/**
	 * Same steps as buildModelWithOverlay: the override merge into the key, the cache lookup, the
	 * readiness pass, the fallback, the build and the animation passes.
	 */
	public RenderBase2 buildModelWithOverlayAlt(RenderContext ctx, int flags, DefinitionLoader defLoader, FileCache2 fileCache, DefinitionCache2 defCache, ObjectLoader objectLoader, ResourceCache4 resourceCache, IntTransform transform, SequencePlayer sequence, SequencePlayer secondSequence, SequencePlayer[] sequences, int[] slotIds, int yaw, boolean store, ObjectDefinitionLoader mapping) {
		if (redirectId * 886680549 != -1) {
			return defCache.getDefinition(redirectId * 886680549, (byte) -112).renderFull(ctx, flags, defLoader, transform, sequence, secondSequence, sequences, slotIds, yaw, null, -1389811402);
		}
		long hash = 619686298889687081L * cacheHash;
		int[] mergedSlots = slots;
		boolean mergedFeet = false;
		boolean mergedHat = false;
		if (sequence != null) {
			EntityDefinition2 override = sequence.getSequence(1364201196);
			// No copy is made when neither group value is non-negative, and mergedSlots keeps
			// sharing slots.
			if (null != override && (-960284103 * override.modelScale >= 0 || 1323028951 * override.offsetX >= 0)) {
				mergedSlots = new int[slots.length];
				for (int a = 0; a < mergedSlots.length; ++a) {
					mergedSlots[a] = slots[a];
				}
				if (-960284103 * override.modelScale >= 0 && -1245025449 * mapping.version != -1) {
					mergedFeet = true;
					if (65535 == -960284103 * override.modelScale) {
						mergedSlots[-1245025449 * mapping.version] = 0;
						for (int x = 0; x < mapping.offsets.length; ++x) {
							mergedSlots[mapping.offsets[x]] = 0;
						}
						hash ^= -4294967296L;
					} else {
						mergedSlots[-1245025449 * mapping.version] = -960284103 * override.modelScale | 1073741824;
						for (int x = 0; x < mapping.offsets.length; ++x) {
							mergedSlots[mapping.offsets[x]] = 0;
						}
						hash ^= (long) mergedSlots[-1245025449 * mapping.version] << 32;
					}
				}
				if (1323028951 * override.offsetX >= 0 && -1 != 1220636285 * mapping.mode) {
					mergedHat = true;
					if (1323028951 * override.offsetX == 65535) {
						mergedSlots[1220636285 * mapping.mode] = 0;
						for (int x = 0; x < mapping.weights.length; ++x) {
							mergedSlots[mapping.weights[x]] = 0;
						}
						hash ^= 4294967295L;
					} else {
						mergedSlots[1220636285 * mapping.mode] = 1323028951 * override.offsetX | 1073741824;
						for (int x = 0; x < mapping.weights.length; ++x) {
							mergedSlots[mapping.weights[x]] = 0;
						}
						hash ^= mergedSlots[1220636285 * mapping.mode];
					}
				}
			}
		}
		boolean hasAnyAnim = false;
		int animCount = null != sequences ? sequences.length : 0;
		for (int i = 0; i < animCount; ++i) {
			if (null != sequences[i]) {
				flags |= sequences[i].getRequiredFlags(-1953127300);
				hasAnyAnim = true;
			}
		}
		if (sequence != null) {
			flags |= sequence.getRequiredFlags(-2144385844);
			hasAnyAnim = true;
		}
		if (secondSequence != null) {
			flags |= secondSequence.getRequiredFlags(-898044477);
			hasAnyAnim = true;
		}
		boolean hasItemAnim = false;
		if (slotIds != null) {
			for (int i = 0; i < slotIds.length; ++i) {
				if (slotIds[i] != -1) {
					flags |= 32;
					hasItemAnim = true;
				}
			}
		}
		RenderBase2 rend;
		synchronized (cache) {
			rend = (RenderBase2) cache.getByKey(hash);
		}
		Definition entityDef = null;
		if (-1 != -1583611513 * seqKey) {
			entityDef = defLoader.getDefinition(seqKey * -1583611513, -1046259895);
		}
		// Rebuild when nothing usable is cached, folding the old mode into flags first if a model
		// was found.
		if (rend == null || ctx.getWidth(rend.getMode(), flags) != 0) {
			if (rend != null)
				flags = ctx.getHeight(flags, rend.getMode());
			boolean hasMissing = false;
			for (int i = 0; i < mergedSlots.length; ++i) {
				int slot = mergedSlots[i];
				AnimationFrame p = null;
				boolean maskHidden = false;
				if (mergedFeet) {
					if (-1245025449 * mapping.version == i) {
						maskHidden = true;
					} else {
						for (int x = 0; x < mapping.offsets.length; ++x) {
							if (i == mapping.offsets[x]) {
								maskHidden = true;
								break;
							}
						}
					}
				}
				if (mergedHat) {
					if (i == 1220636285 * mapping.mode) {
						maskHidden = true;
					} else {
						for (int x = 0; x < mapping.weights.length; ++x) {
							if (i == mapping.weights[x]) {
								maskHidden = true;
								break;
							}
						}
					}
				}
				if (0 != (slot & 1073741824)) {
					if (!maskHidden) {
						if (null != parts) {
							if (null != parts[i]) {
								p = parts[i];
							}
						}
					}
					if (!objectLoader.loadDefinition(slot & INDEX_MASK, (short) 255).isModelReady(alternate, p, 1398687951)) {
						hasMissing = true;
					}
				} else if ((slot & Integer.MIN_VALUE) != 0) {
					if (!fileCache.fetch(slot & INDEX_MASK, 1279697790).isMeshReady(860527101)) {
						hasMissing = true;
					}
				}
			}
			// When a piece is not ready the older stored model may stand in, subject to the same
			// getWidth test.
			if (hasMissing) {
				if (-1L != -6772319772756872453L * cachedKey) {
					synchronized (cache) {
						rend = (RenderBase2) cache.getByKey(cachedKey * -6772319772756872453L);
					}
				}
				if (null == rend || ctx.getWidth(rend.getMode(), flags) != 0)
					return null;
			} else {
				Model2[] models = new Model2[mergedSlots.length];
				for (int i = 0; i < mergedSlots.length; ++i) {
					int slot = mergedSlots[i];
					AnimationFrame p = null;
					// Slot 5 loses its part when the first group was overridden, and slot 3 when
					// the second was.
					boolean maskHidden = 5 == i && mergedFeet || i == 3 && mergedHat;
					if (0 != (slot & 1073741824)) {
						if (!maskHidden) {
							if (parts != null) {
								if (parts[i] != null) {
									p = parts[i];
								}
							}
						}
						Model2 model = objectLoader.loadDefinition(slot & INDEX_MASK, (short) 255).getModel(alternate, p, (byte) 1);
						if (model != null) {
							models[i] = model;
						}
					} else if ((slot & Integer.MIN_VALUE) != 0) {
						Model2 model = fileCache.fetch(slot & INDEX_MASK, 1279697790).copyMesh(99274575);
						if (model != null)
							models[i] = model;
					}
				}
				if (null != entityDef) {
					if (null != entityDef.transformData) {
						for (int i = 0; i < entityDef.transformData.length; ++i) {
							if (models[i] == null) {
								continue;
							}
							int tx = 0;
							int ty = 0;
							int tz = 0;
							int rx = 0;
							int ry = 0;
							int rz = 0;
							if (null != entityDef.transformData[i]) {
								tx = entityDef.transformData[i][0];
								ty = entityDef.transformData[i][1];
								tz = entityDef.transformData[i][2];
								rx = entityDef.transformData[i][3] << 3;
								ry = entityDef.transformData[i][4] << 3;
								rz = entityDef.transformData[i][5] << 3;
							}
							if ((0 == rx && 0 == ry) && rz == 0) {
							} else {
								models[i].rotateModelAlt(rx, ry, rz);
							}
							if (0 == tx && ty == 0 && 0 == tz) {
							} else {
								models[i].translateModel(tx, ty, tz);
							}
						}
					}
				}
				Model2 combined = new Model2(models, models.length);
				rend = ctx.createBufferAlt(combined, flags | 16384, 10839521 * PathGrid.spareIndex, 64, 850);
				for (int i = 0; i < 10; ++i) {
					for (int j = 0; j < ActorRenderer.rangeIds[i].length; ++j) {
						if (frameIndices[i] < RegionNode.tileTypes[i][j].length) {
							rend.setRange(ActorRenderer.rangeIds[i][j], RegionNode.tileTypes[i][j][frameIndices[i]]);
						}
					}
				}
				if (store) {
					rend.setBrightness(flags);
					synchronized (cache) {
						cache.put(rend, hash);
					}
					cachedKey = -7757963577765181389L * hash;
				}
			}
		}
		// The returned object is always a createLayerC layer, whether it came from cache or from a
		// fresh build.
		rend = rend.createLayerC((byte) 4, flags, true);
		if (hasAnyAnim == false && hasItemAnim == false)
			return rend;
		Vector3[] spotTransforms = null;
		if (entityDef != null) {
			spotTransforms = entityDef.resolveTransforms(1793645902);
		}
		if (hasItemAnim) {
			if (null != spotTransforms) {
				for (int i = 0; i < slotIds.length; ++i) {
					if (null != spotTransforms[i]) {
						rend.setEntity(spotTransforms[i], 1 << i, true);
					}
				}
			}
		}
		int s = 0;
		int m = 1;
		while (s < animCount) {
			if (sequences[s] != null) {
				sequences[s].renderAnimated(rend, 0, m, -1278390737);
			}
			++s;
			m <<= 1;
		}
		if (hasItemAnim) {
			for (int i = 0; i < slotIds.length; ++i) {
				if (slotIds[i] == -1) {
				} else {
					int angle = slotIds[i] - yaw & 0x3fff;
					Vector3 buf = new Vector3();
					buf.setAxisAngle(0.0F, 1.0F, 0.0F, TrigTable.toRadians(angle));
					rend.setEntity(buf, 1 << i, false);
				}
			}
		}
		if (hasItemAnim) {
			if (null != spotTransforms) {
				for (int i = 0; i < slotIds.length; ++i) {
					if (null != spotTransforms[i])
						rend.setEntity(spotTransforms[i], 1 << i, false);
				}
			}
		}
		// Both sequences go to queueMove; otherwise the present one renders alone.
		if (sequence != null && secondSequence != null) {
			PingMonitor.queueMove(rend, sequence, secondSequence, 126723817);
		} else if (sequence != null) {
			sequence.renderPrimary(rend, 0, -2092564520);
		} else if (secondSequence != null) {
			secondSequence.renderPrimary(rend, 0, -2019091896);
		}
		return rend;
	}

	/**
	 * Same steps, table and key as loadModelCached.
	 */
	public RenderBase2 loadModelBasic(RenderContext ctx, int flags, FileCache2 fileCache, DefinitionCache2 defCache, ObjectLoader objectLoader, ResourceCache4 resourceCache, IntTransform transform, SequencePlayer sequence) {
		if (-1 != redirectId * 886680549) {
			return defCache.getDefinition(redirectId * 886680549, (byte) -49).renderBasic(ctx, flags, transform, sequence, null, 266972773);
		}
		if (null != sequence)
			flags |= sequence.getRequiredFlags(966494080);
		RenderBase2 model;
		synchronized (sharedCache) {
			model = (RenderBase2) sharedCache.getByKey(cacheHash * 619686298889687081L);
		}
		// A cached model is reused only while getWidth returns 0 for its mode and the merged
		// flags.
		if (model == null || ctx.getWidth(model.getMode(), flags) != 0) {
			if (null != model)
				flags = ctx.getHeight(flags, model.getMode());
			boolean invalid = false;
			for (int idx = 0; idx < slots.length; ++idx) {
				int slot = slots[idx];
				AnimationFrame frame = null;
				if ((slot & 1073741824) != 0) {
					if (this.parts != null && null != parts[idx])
						frame = parts[idx];
					if (!objectLoader.loadDefinition(slot & INDEX_MASK, (short) 255).isBaseModelReady(alternate, frame, (byte) 2))
						invalid = true;
				} else if (0 != (slot & Integer.MIN_VALUE)) {
					if (!fileCache.fetch(slot & INDEX_MASK, 1279697790).isBaseMeshReady(-2083953062))
						invalid = true;
				}
			}
			if (invalid)
				return null;
			Model2[] models = new Model2[slots.length];
			int loaded = 0;
			for (int idx = 0; idx < slots.length; ++idx) {
				int slot = slots[idx];
				AnimationFrame frame = null;
				if ((slot & 1073741824) != 0) {
					if (parts != null && parts[idx] != null)
						frame = parts[idx];
					Model2 shaded = objectLoader.loadDefinition(slot & INDEX_MASK, (short) 255).getBaseModel(alternate, frame, 65280);
					if (shaded != null)
						models[loaded++] = shaded;
				} else if (0 != (slot & Integer.MIN_VALUE)) {
					Model2 copy = fileCache.fetch(slot & INDEX_MASK, 1279697790).copyBaseMesh(1536779078);
					if (null != copy)
						models[loaded++] = copy;
				}
			}
			Model2 combined = new Model2(models, loaded);
			model = ctx.createBufferAlt(combined, flags | 16384, (PathGrid.spareIndex * 10839521), 64, 768);
			for (int idx = 0; idx < 10; ++idx) {
				for (int k = 0; k < ActorRenderer.rangeIds[idx].length; ++k) {
					if (frameIndices[idx] < RegionNode.tileTypes[idx][k].length)
						model.setRange(ActorRenderer.rangeIds[idx][k], RegionNode.tileTypes[idx][k][frameIndices[idx]]);
				}
			}
			model.setBrightness(flags);
			synchronized (sharedCache) {
				sharedCache.put(model, cacheHash * 619686298889687081L);
			}
		}
		if (sequence == null)
			return model;
		RenderBase2 copy = model.createLayerC((byte) 4, flags, true);
		sequence.renderPrimary(copy, 0, -1703959167);
		return copy;
	}

	/**
	 * Writes one of the frame indices and rehashes; an index outside the array throws and is
	 * wrapped. guard is not read.
	 */
	public void setFrame(int frame, int value, byte guard) {
		try {
			this.frameIndices[frame] = value;
			computeHashChecked(1049158063);
		} catch (RuntimeException e1) {
			throw ExceptionWrapper.wrap(e1, new StringBuilder().append("pj.r(").append(')').toString());
		}
	}

	/**
	 * Same mapping and bit-31 write as setSlotModelSimple, and the same no-op when fetch returns
	 * null.
	 */
	public void setSlotModelIdx(int slot, int modelId, FileCache2 fileCache) {
		int slotIndex = SLOT_INDEX_MAP[slot];
		if (fileCache.fetch(modelId, 1279697790) == null)
			return;
		this.slots[slotIndex] = modelId | Integer.MIN_VALUE;
		computeHashChecked(1049158063);
	}

	/**
	 * Returns cache.countPending under the table's lock; sharedCache is not counted.
	 */
	public static int getCacheSize() {
		synchronized (cache) {
			return cache.countPending(1869678506);
		}
	}

	/**
	 * Same as setGlobalScale: it stores the new value and then empties both tables.
	 */
	public static void setGlobalScaleAndClear(int scale) {
		PathGrid.spareIndex = scale * 359505441;
		synchronized (sharedCache) {
			sharedCache.clearTable(1148925631);
		}
		synchronized (cache) {
			cache.clearTable(1148925631);
		}
	}

	/**
	 * Same steps as buildModelWithOverlay, including the key bits for the two override groups and
	 * the cachedKey fallback.
	 */
	public RenderBase2 buildModelWithOverlayB(RenderContext ctx, int flags, DefinitionLoader defLoader, FileCache2 fileCache, DefinitionCache2 defCache, ObjectLoader objectLoader, ResourceCache4 resourceCache, IntTransform transform, SequencePlayer sequence, SequencePlayer secondSequence, SequencePlayer[] sequences, int[] slotIds, int yaw, boolean store, ObjectDefinitionLoader mapping) {
		if (redirectId * 886680549 != -1) {
			return defCache.getDefinition(redirectId * 886680549, (byte) -110).renderFull(ctx, flags, defLoader, transform, sequence, secondSequence, sequences, slotIds, yaw, null, -1845600040);
		}
		long hash = 619686298889687081L * cacheHash;
		int[] mergedSlots = slots;
		boolean mergedFeet = false;
		boolean mergedHat = false;
		if (sequence != null) {
			EntityDefinition2 override = sequence.getSequence(1898803770);
			// Overrides apply only when the sequence has a definition and at least one group value
			// is non-negative.
			if (null != override && (-960284103 * override.modelScale >= 0 || 1323028951 * override.offsetX >= 0)) {
				mergedSlots = new int[slots.length];
				for (int a = 0; a < mergedSlots.length; ++a) {
					mergedSlots[a] = slots[a];
				}
				if (-960284103 * override.modelScale >= 0 && -1245025449 * mapping.version != -1) {
					mergedFeet = true;
					if (65535 == -960284103 * override.modelScale) {
						mergedSlots[-1245025449 * mapping.version] = 0;
						for (int x = 0; x < mapping.offsets.length; ++x) {
							mergedSlots[mapping.offsets[x]] = 0;
						}
						hash ^= -4294967296L;
					} else {
						mergedSlots[-1245025449 * mapping.version] = -960284103 * override.modelScale | 1073741824;
						for (int x = 0; x < mapping.offsets.length; ++x) {
							mergedSlots[mapping.offsets[x]] = 0;
						}
						hash ^= (long) mergedSlots[-1245025449 * mapping.version] << 32;
					}
				}
				if (1323028951 * override.offsetX >= 0 && -1 != 1220636285 * mapping.mode) {
					mergedHat = true;
					if (1323028951 * override.offsetX == 65535) {
						mergedSlots[1220636285 * mapping.mode] = 0;
						for (int x = 0; x < mapping.weights.length; ++x) {
							mergedSlots[mapping.weights[x]] = 0;
						}
						hash ^= 4294967295L;
					} else {
						mergedSlots[1220636285 * mapping.mode] = 1323028951 * override.offsetX | 1073741824;
						for (int x = 0; x < mapping.weights.length; ++x) {
							mergedSlots[mapping.weights[x]] = 0;
						}
						hash ^= mergedSlots[1220636285 * mapping.mode];
					}
				}
			}
		}
		boolean hasAnyAnim = false;
		int animCount = null != sequences ? sequences.length : 0;
		for (int i = 0; i < animCount; ++i) {
			if (null != sequences[i]) {
				flags |= sequences[i].getRequiredFlags(571908666);
				hasAnyAnim = true;
			}
		}
		if (sequence != null) {
			flags |= sequence.getRequiredFlags(1403244120);
			hasAnyAnim = true;
		}
		if (secondSequence != null) {
			flags |= secondSequence.getRequiredFlags(-1307472323);
			hasAnyAnim = true;
		}
		boolean hasItemAnim = false;
		if (slotIds != null) {
			for (int i = 0; i < slotIds.length; ++i) {
				if (slotIds[i] != -1) {
					flags |= 32;
					hasItemAnim = true;
				}
			}
		}
		RenderBase2 rend;
		synchronized (cache) {
			rend = (RenderBase2) cache.getByKey(hash);
		}
		Definition entityDef = null;
		if (-1 != -1583611513 * seqKey) {
			entityDef = defLoader.getDefinition(seqKey * -1583611513, -917864666);
		}
		// Rebuild unless a cached model passes the getWidth test.
		if (rend == null || ctx.getWidth(rend.getMode(), flags) != 0) {
			if (rend != null)
				flags = ctx.getHeight(flags, rend.getMode());
			boolean hasMissing = false;
			for (int i = 0; i < mergedSlots.length; ++i) {
				int slot = mergedSlots[i];
				AnimationFrame p = null;
				boolean maskHidden = false;
				if (mergedFeet) {
					if (-1245025449 * mapping.version == i) {
						maskHidden = true;
					} else {
						for (int x = 0; x < mapping.offsets.length; ++x) {
							if (i == mapping.offsets[x]) {
								maskHidden = true;
								break;
							}
						}
					}
				}
				if (mergedHat) {
					if (i == 1220636285 * mapping.mode) {
						maskHidden = true;
					} else {
						for (int x = 0; x < mapping.weights.length; ++x) {
							if (i == mapping.weights[x]) {
								maskHidden = true;
								break;
							}
						}
					}
				}
				if (0 != (slot & 1073741824)) {
					if (!maskHidden) {
						if (null != parts) {
							if (null != parts[i]) {
								p = parts[i];
							}
						}
					}
					if (!objectLoader.loadDefinition(slot & INDEX_MASK, (short) 255).isModelReady(alternate, p, 1227981199)) {
						hasMissing = true;
					}
				} else if ((slot & Integer.MIN_VALUE) != 0) {
					if (!fileCache.fetch(slot & INDEX_MASK, 1279697790).isMeshReady(951393719)) {
						hasMissing = true;
					}
				}
			}
			// When a piece is not ready, the model under cachedKey is returned if it is non-null
			// and passes getWidth; otherwise null.
			if (hasMissing) {
				if (-1L != -6772319772756872453L * cachedKey) {
					synchronized (cache) {
						rend = (RenderBase2) cache.getByKey(cachedKey * -6772319772756872453L);
					}
				}
				if (null == rend || ctx.getWidth(rend.getMode(), flags) != 0)
					return null;
			} else {
				Model2[] models = new Model2[mergedSlots.length];
				for (int i = 0; i < mergedSlots.length; ++i) {
					int slot = mergedSlots[i];
					AnimationFrame p = null;
					// Fixed indices again: slot 5 for the first group and slot 3 for the second
					// are built without part data.
					boolean maskHidden = 5 == i && mergedFeet || i == 3 && mergedHat;
					if (0 != (slot & 1073741824)) {
						if (!maskHidden) {
							if (parts != null) {
								if (parts[i] != null) {
									p = parts[i];
								}
							}
						}
						Model2 model = objectLoader.loadDefinition(slot & INDEX_MASK, (short) 255).getModel(alternate, p, (byte) 1);
						if (model != null) {
							models[i] = model;
						}
					} else if ((slot & Integer.MIN_VALUE) != 0) {
						Model2 model = fileCache.fetch(slot & INDEX_MASK, 1279697790).copyMesh(-666100617);
						if (model != null)
							models[i] = model;
					}
				}
				if (null != entityDef) {
					if (null != entityDef.transformData) {
						for (int i = 0; i < entityDef.transformData.length; ++i) {
							if (models[i] == null) {
								continue;
							}
							int tx = 0;
							int ty = 0;
							int tz = 0;
							int rx = 0;
							int ry = 0;
							int rz = 0;
							if (null != entityDef.transformData[i]) {
								tx = entityDef.transformData[i][0];
								ty = entityDef.transformData[i][1];
								tz = entityDef.transformData[i][2];
								rx = entityDef.transformData[i][3] << 3;
								ry = entityDef.transformData[i][4] << 3;
								rz = entityDef.transformData[i][5] << 3;
							}
							if ((0 == rx && 0 == ry) && rz == 0) {
							} else {
								models[i].rotateModelAlt(rx, ry, rz);
							}
							if (0 == tx && ty == 0 && 0 == tz) {
							} else {
								models[i].translateModel(tx, ty, tz);
							}
						}
					}
				}
				Model2 combined = new Model2(models, models.length);
				rend = ctx.createBufferAlt(combined, flags | 16384, 10839521 * PathGrid.spareIndex, 64, 850);
				for (int i = 0; i < 10; ++i) {
					for (int j = 0; j < ActorRenderer.rangeIds[i].length; ++j) {
						if (frameIndices[i] < RegionNode.tileTypes[i][j].length) {
							rend.setRange(ActorRenderer.rangeIds[i][j], RegionNode.tileTypes[i][j][frameIndices[i]]);
						}
					}
				}
				if (store) {
					rend.setBrightness(flags);
					synchronized (cache) {
						cache.put(rend, hash);
					}
					cachedKey = -7757963577765181389L * hash;
				}
			}
		}
		// The layer, not the cached object, is what receives the animation passes.
		rend = rend.createLayerC((byte) 4, flags, true);
		if (hasAnyAnim == false && hasItemAnim == false)
			return rend;
		Vector3[] spotTransforms = null;
		if (entityDef != null) {
			spotTransforms = entityDef.resolveTransforms(-281742637);
		}
		if (hasItemAnim) {
			if (null != spotTransforms) {
				for (int i = 0; i < slotIds.length; ++i) {
					if (null != spotTransforms[i]) {
						rend.setEntity(spotTransforms[i], 1 << i, true);
					}
				}
			}
		}
		int s = 0;
		int m = 1;
		while (s < animCount) {
			if (sequences[s] != null) {
				sequences[s].renderAnimated(rend, 0, m, -1341278608);
			}
			++s;
			m <<= 1;
		}
		if (hasItemAnim) {
			for (int i = 0; i < slotIds.length; ++i) {
				if (slotIds[i] == -1) {
				} else {
					int angle = slotIds[i] - yaw & 0x3fff;
					Vector3 buf = new Vector3();
					buf.setAxisAngle(0.0F, 1.0F, 0.0F, TrigTable.toRadians(angle));
					rend.setEntity(buf, 1 << i, false);
				}
			}
		}
		if (hasItemAnim) {
			if (null != spotTransforms) {
				for (int i = 0; i < slotIds.length; ++i) {
					if (null != spotTransforms[i])
						rend.setEntity(spotTransforms[i], 1 << i, false);
				}
			}
		}
		// Both present go to queueMove; otherwise whichever sequence is present renders alone.
		if (sequence != null && secondSequence != null) {
			PingMonitor.queueMove(rend, sequence, secondSequence, 1425395022);
		} else if (sequence != null) {
			sequence.renderPrimary(rend, 0, -1800212912);
		} else if (sequence == null) {
			if (secondSequence != null) {
				secondSequence.renderPrimary(rend, 0, -2041453473);
			}
		}
		return rend;
	}

	/**
	 * Same as clearCaches: cache is emptied first and sharedCache second, each under its own lock.
	 */
	public static void clearCachesAlt() {
		synchronized (cache) {
			cache.clearTable(1148925631);
		}
		synchronized (sharedCache) {
			sharedCache.clearTable(1148925631);
		}
	}

	/**
	 * Same as setFrame without wrapping: one index is written and the hash is rebuilt.
	 */
	public void setFrameIndex(int frame, int value) {
		this.frameIndices[frame] = value;
		computeHashChecked(1049158063);
	}

	/**
	 * Passes id to trimExpired on cache and then on sharedCache, each under its own lock.
	 */
	public static void removeFromCaches(int id) {
		synchronized (cache) {
			cache.trimExpired(id, -658426330);
		}
		synchronized (sharedCache) {
			sharedCache.trimExpired(id, 1610716633);
		}
	}

	/**
	 * Takes an entity id from the int stack and writes that component's scrollX back. The two
	 * pointer adjustments cancel, so the stack depth is unchanged; arg is not used.
	 */
	static final void executeStackOp(ScriptState state, int arg) {
		try {
			ObjectDefinition entity = Codec.getEntry(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], -1620785987);
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = entity.scrollX * 1550992531;
		} catch (RuntimeException e1) {
			throw ExceptionWrapper.wrap(e1, new StringBuilder().append("pj.ry(").append(')').toString());
		}
	}
}
