/*
 * Keeps inventory containers as parallel item-id and count arrays in a static store keyed by
 * container id, with a sign bit selecting a second key set. It answers slot, count and free-slot
 * queries, and setSlot creates or grows a container on demand. The buildModel methods turn a
 * container's slot items into a render model. They remap slots through a definition, hash the
 * result into a 64-bit key and reuse a cached model when its mode matches the requested flags;
 * otherwise they load, transform, merge and recolour the item models and cache the result.
 * setModelVersion changes the seed used when building, so it clears the model cache at the same
 * time. handleInventoryPacket pops a script value and, when it changes the stored level, runs the
 * transition and saves the config.
 */
package unnamed;

/**
 * Instances hold one container's contents; the static accessors reach them only through the
 * containers store, never through references kept elsewhere.
 */
public class InventoryContainer extends AudioSource {

	/**
	 * Keys are container ids widened to long, with the flag OR'd into the int before widening (see
	 * find).
	 */
	static final EntryStore containers = new EntryStore(32);

	/**
	 * itemIds and counts are indexed by slot and kept the same length by the constructor and
	 * setSlot; an empty slot holds item -1 with count 0.
	 */
	int[] itemIds;
	int[] counts;

	/**
	 * Stored scaled by setModelVersion and scaled again when passed to createBufferAlt; it is not
	 * part of the model cache key.
	 */
	static int cacheSeed;
	/**
	 * Maps crc64 keys to RenderBase2 models built by the buildModel methods; all five methods read
	 * and write the same entries.
	 */
	static final HashTable modelCache = new HashTable(10);

	public static int pendingCount;

	/**
	 * Starts with a single empty slot so neither array is ever zero-length; setSlot grows them as
	 * higher slots are written.
	 */
	InventoryContainer() {
		itemIds = new int[1];
		counts = new int[1];
		itemIds[0] = -1;
		counts[0] = 0;
	}

	/**
	 * The container stored under id, or null. The flag selects the second set of containers: its
	 * keys carry the sign bit, as putIntArrays stores them.
	 */
	static InventoryContainer find(int id, boolean flag, byte check) {
		// The OR happens on ints and the result is then sign-extended to long, so a flagged key is
		// negative. For example, id 5 with flag true gives int 0x80000005, which widens to the
		// long -2147483643, while id 5 unflagged stays 5.
		long key = id | (flag ? Integer.MIN_VALUE : 0);
		return (InventoryContainer) containers.get(key);
	}

	/**
	 * Passes the store to EntryStore.clear; setSlot recreates any container that find no longer
	 * returns.
	 */
	static void clearContainers() {
		containers.clear(430146002);
	}

	static void resetContainers() {
		containers.clear(-2120784840);
	}

	/**
	 * Empties every slot but keeps the array length and the store entry. getFreeSlotCount then
	 * counts all of those slots as free. An unknown id is a no-op.
	 */
	static void resetContainerSlots(int containerId, boolean flag) {
		InventoryContainer container = find(containerId, flag, (byte) -43);
		if (null == container) {
			return;
		}
		for (int i = 0; i < container.itemIds.length; i++) {
			container.itemIds[i] = -1;
			container.counts[i] = 0;
		}
	}

	/**
	 * Same effect as resetContainerSlots: each slot becomes item -1 with count 0, and the array is
	 * not shrunk.
	 */
	static void clearContainerSlots(int containerId, boolean flag) {
		InventoryContainer container = find(containerId, flag, (byte) -99);
		if (null == container) {
			return;
		}
		for (int i = 0; i < container.itemIds.length; i++) {
			container.itemIds[i] = -1;
			container.counts[i] = 0;
		}
	}

	/**
	 * Sums counts over every slot holding itemId, so an item spread over several stacks adds up.
	 * For example, ids {7,3,7} with counts {2,5,4} and itemId 7 give 6. Querying -1 returns 0 at
	 * once instead of summing empty slots.
	 */
	public static int getItemCount(int containerId, int itemId, boolean flag) {
		InventoryContainer container = find(containerId, flag, (byte) -24);
		if (null == container) {
			return 0;
		}
		// setSlot can store -1 with a nonzero count, so this check makes such slots unreachable
		// through a -1 query.
		if (-1 == itemId) {
			return 0;
		}
		int total = 0;
		// The loop is bounded by counts.length and indexes itemIds with it, which relies on both
		// arrays having the same length.
		for (int i = 0; i < container.counts.length; i++) {
			if (container.itemIds[i] == itemId) {
				total += container.counts[i];
			}
		}
		return total;
	}

	/**
	 * Computes the same per-item sum as getItemCount, with the same 0 result for a missing
	 * container or item -1.
	 */
	public static int getTotalCount(int containerId, int itemId, boolean flag) {
		InventoryContainer container = find(containerId, flag, (byte) -85);
		if (null == container) {
			return 0;
		}
		if (-1 == itemId) {
			return 0;
		}
		int total = 0;
		for (int i = 0; i < container.counts.length; i++) {
			if (container.itemIds[i] == itemId) {
				total += container.counts[i];
			}
		}
		return total;
	}

	/**
	 * Another per-item sum with the same rules as getItemCount.
	 */
	public static int getStackCount(int containerId, int itemId, boolean flag) {
		InventoryContainer container = find(containerId, flag, (byte) -17);
		if (null == container) {
			return 0;
		}
		if (-1 == itemId) {
			return 0;
		}
		int total = 0;
		for (int i = 0; i < container.counts.length; i++) {
			if (container.itemIds[i] == itemId) {
				total += container.counts[i];
			}
		}
		return total;
	}

	/**
	 * Returns the count stored at one slot. A missing container, a negative slot or a slot past
	 * the array end all give 0, the same value an empty slot holds.
	 */
	public static int getCountAt(int containerId, int slot, boolean flag) {
		InventoryContainer container = find(containerId, flag, (byte) -36);
		if (null == container) {
			return 0;
		}
		if (slot >= 0 && slot < container.counts.length) {
			return container.counts[slot];
		}
		return 0;
	}

	/**
	 * Same bounds-checked count read as getCountAt.
	 */
	public static int getCountByIndex(int containerId, int slot, boolean flag) {
		InventoryContainer container = find(containerId, flag, (byte) -66);
		if (null == container) {
			return 0;
		}
		if (slot >= 0 && slot < container.counts.length) {
			return container.counts[slot];
		}
		return 0;
	}

	/**
	 * Same bounds-checked count read as getCountAt.
	 */
	public static int getCountSlot(int containerId, int slot, boolean flag) {
		InventoryContainer container = find(containerId, flag, (byte) -5);
		if (null == container) {
			return 0;
		}
		if (slot >= 0 && slot < container.counts.length) {
			return container.counts[slot];
		}
		return 0;
	}

	/**
	 * Same bounds-checked count read as getCountAt.
	 */
	public static int getCountFor(int containerId, int slot, boolean flag) {
		InventoryContainer container = find(containerId, flag, (byte) -16);
		if (null == container) {
			return 0;
		}
		if (slot >= 0 && slot < container.counts.length) {
			return container.counts[slot];
		}
		return 0;
	}

	/**
	 * Returns the item id at a slot. A missing container or an out-of-range slot gives -1, the
	 * same value an empty slot holds, so callers cannot tell them apart.
	 */
	public static int getItemIdAt(int containerId, int slot, boolean flag) {
		InventoryContainer container = find(containerId, flag, (byte) -33);
		if (null == container) {
			return -1;
		}
		if (slot >= 0 && slot < container.itemIds.length) {
			return container.itemIds[slot];
		}
		return -1;
	}

	/**
	 * Same bounds-checked item-id read as getItemIdAt.
	 */
	public static int getItemIdSlot(int containerId, int slot, boolean flag) {
		InventoryContainer container = find(containerId, flag, (byte) -103);
		if (null == container) {
			return -1;
		}
		if (slot >= 0 && slot < container.itemIds.length) {
			return container.itemIds[slot];
		}
		return -1;
	}

	/**
	 * Same bounds-checked item-id read as getItemIdAt.
	 */
	public static int getItemIdOfSlot(int containerId, int slot, boolean flag) {
		InventoryContainer container = find(containerId, flag, (byte) -121);
		if (null == container) {
			return -1;
		}
		if (slot >= 0 && slot < container.itemIds.length) {
			return container.itemIds[slot];
		}
		return -1;
	}

	/**
	 * Same bounds-checked item-id read as getItemIdAt.
	 */
	public static int getItemIdFromStore(int containerId, int slot, boolean flag) {
		InventoryContainer container = find(containerId, flag, (byte) -54);
		if (null == container) {
			return -1;
		}
		if (slot >= 0 && slot < container.itemIds.length) {
			return container.itemIds[slot];
		}
		return -1;
	}

	/**
	 * A flagged container always reports 0. Otherwise the scaled version value C from the
	 * definition fetched for containerId acts as the total. The result is the -1 slots in the
	 * stored array plus the slots between the array length and C. For example, with C = 28 and an
	 * array of 5 holding 2 empty slots, the result is 2 + (28 - 5) = 25. A container that was
	 * never set reports C.
	 */
	public static int getFreeSlotCount(int containerId, boolean flag) {
		if (flag)
			return 0;
		else {
			InventoryContainer container = find(containerId, flag, (byte) -101);
			if (container == null)
				return DefinitionLoader.sharedHolder.fetchModel(containerId).version * 253971723;
			else {
				int freeSlots = 0;
				for (int i = 0; i < container.itemIds.length; i++) {
					if (container.itemIds[i] == -1) {
						++freeSlots;
					}
				}
				return freeSlots + (DefinitionLoader.sharedHolder.fetchModel(containerId).version * 253971723 - container.itemIds.length);
			}
		}
	}

	/**
	 * Same calculation as getFreeSlotCount: 0 when flagged, C when absent, otherwise the empty
	 * slots plus C minus the array length.
	 */
	public static int getFreeSlotTotal(int containerId, boolean flag) {
		if (flag)
			return 0;
		else {
			InventoryContainer container = find(containerId, flag, (byte) -121);
			if (container == null)
				return DefinitionLoader.sharedHolder.fetchModel(containerId).version * 253971723;
			else {
				int freeSlots = 0;
				for (int i = 0; i < container.itemIds.length; i++) {
					if (container.itemIds[i] == -1) {
						++freeSlots;
					}
				}
				return freeSlots + (DefinitionLoader.sharedHolder.fetchModel(containerId).version * 253971723 - container.itemIds.length);
			}
		}
	}

	// table-driven hash over the model id, the slot items, the optional colours and the flag
	long crc64(int[] itemIds, int modelId, int[] colors, boolean flag, byte op) {
		try {
			long[] crcTable = Buffer.crc64Table;
			// The register starts with all bits set and is returned without a final inversion.
			long crc = -1L;
			// Only the low 16 bits of modelId enter, high byte first. Ids that differ only above
			// bit 15 therefore give the same key.
			crc = crc >>> 8 ^ crcTable[(int) ((crc ^ modelId >> 8) & 0xFFL)];
			crc = crc >>> 8 ^ crcTable[(int) ((crc ^ modelId) & 0xFFL)];
			for (int i = 0; i < itemIds.length; i++) {
				if (op != 14)
					while (true)
						;
				// Each item id contributes all four bytes, most significant first. Because slots
				// are hashed in order, the same items in different slots give different keys, and
				// empty slots (-1) feed in four 0xFF bytes.
				crc = crc >>> 8 ^ crcTable[(int) ((crc ^ itemIds[i] >> 24) & 0xFFL)];
				crc = crc >>> 8 ^ crcTable[(int) ((crc ^ itemIds[i] >> 16) & 0xFFL)];
				crc = crc >>> 8 ^ crcTable[(int) ((crc ^ itemIds[i] >> 8) & 0xFFL)];
				crc = crc >>> 8 ^ crcTable[(int) ((crc ^ itemIds[i]) & 0xFFL)];
			}
			if (colors != null) {
				if (op != 14)
					throw new IllegalStateException();
				// Exactly ten colour entries are hashed, so colors must hold at least ten
				// values. Item ids are hashed before colours, so the same values in another order
				// give another key.
				for (int i = 0; i < 10; i++) {
					// Only the low byte of each colour enters the hash, so the values 3 and 259
					// produce the same key.
					crc = crc >>> 8 ^ crcTable[(int) ((crc ^ colors[i]) & 0xFFL)];
				}
			}
			int flagBit;
			if (flag) {
				if (op != 14)
					while (true)
						;
				flagBit = 1;
			} else {
				flagBit = 0;
			}
			// The flag is hashed last as one byte, 0 or 1.
			crc = crc >>> 8 ^ crcTable[(int) ((crc ^ flagBit) & 0xFF)];
			return crc;
		} catch (RuntimeException e) {
			// Any runtime failure, such as a colors array shorter than ten, is rethrown through
			// ExceptionWrapper with this method's tag.
			throw ExceptionWrapper.wrap(e, "aaf.t(" + ')');
		}
	}

	/**
	 * Produces the same key as crc64 called with op 14 for the same inputs, with no op argument
	 * and no exception wrapping.
	 */
	long crc64Unchecked(int[] itemIds, int modelId, int[] colors, boolean flag) {
		long[] crcTable = Buffer.crc64Table;
		long crc = -1L;
		crc = crc >>> 8 ^ crcTable[(int) ((crc ^ modelId >> 8) & 0xFFL)];
		crc = crc >>> 8 ^ crcTable[(int) ((crc ^ modelId) & 0xFFL)];
		for (int i = 0; i < itemIds.length; i++) {
			crc = crc >>> 8 ^ crcTable[(int) ((crc ^ itemIds[i] >> 24) & 0xFFL)];
			crc = crc >>> 8 ^ crcTable[(int) ((crc ^ itemIds[i] >> 16) & 0xFFL)];
			crc = crc >>> 8 ^ crcTable[(int) ((crc ^ itemIds[i] >> 8) & 0xFFL)];
			crc = crc >>> 8 ^ crcTable[(int) ((crc ^ itemIds[i]) & 0xFFL)];
		}
		if (colors != null) {
			for (int i = 0; i < 10; i++) {
				crc = crc >>> 8 ^ crcTable[(int) ((crc ^ colors[i]) & 0xFFL)];
			}
		}
		crc = crc >>> 8 ^ crcTable[(int) ((crc ^ (flag ? 1 : 0)) & 0xFF)];
		return crc;
	}

	/**
	 * After clearTable runs, the buildModel methods find no cached model for earlier keys and
	 * build a new one.
	 */
	static void clearModelCache() {
		modelCache.clearTable(1148925631);
	}

	static void clearModelCacheAll() {
		modelCache.clearTable(1148925631);
	}

	/**
	 * The key does not include cacheSeed, so the cache is cleared here. Otherwise models built
	 * with the old seed would still be returned for the same keys.
	 */
	static void setModelVersion(int version) {
		cacheSeed = 120990087 * version;
		modelCache.clearTable(1148925631);
	}

	/**
	 * Writes one slot, creating the container if it is absent and growing both arrays to slot + 1
	 * when needed. For example, a length-3 container written at slot 6 becomes length 7: slots 0–2
	 * are copied, 3–5 are emptied and slot 6 is set. A negative slot skips the growth step and
	 * throws ArrayIndexOutOfBoundsException at the write.
	 */
	static void setSlot(int containerId, int slot, int itemId, int count, boolean flag) {
		// the flag selects the second key space through the sign bit
		long key = containerId | (flag ? Integer.MIN_VALUE : 0);
		InventoryContainer container = (InventoryContainer) containers.get(key);
		if (container == null) {
			container = new InventoryContainer();
			// put takes the value first and the key second.
			containers.put(container, key);
		}
		// Arrays only ever grow; no path shown here shrinks them.
		if (container.itemIds.length <= slot) {
			int[] newItemIds = new int[1 + slot];
			int[] newCounts = new int[slot + 1];
			for (int i = 0; i < container.itemIds.length; i++) {
				newItemIds[i] = container.itemIds[i];
				newCounts[i] = container.counts[i];
			}
			// This fill is needed because new int arrays start at 0, which would read as item id 0
			// instead of an empty slot.
			for (int i = container.itemIds.length; i < slot; i++) {
				newItemIds[i] = -1;
				newCounts[i] = 0;
			}
			container.itemIds = newItemIds;
			container.counts = newCounts;
		}
		container.itemIds[slot] = itemId;
		container.counts[slot] = count;
	}

	/**
	 * Same lookup as find, including the sign-bit key for the flag, without the byte argument.
	 */
	static InventoryContainer getContainer(int containerId, boolean flag) {
		return (InventoryContainer) containers.get(containerId | (flag ? Integer.MIN_VALUE : 0));
	}

	/**
	 * Returns null when any item's model is not ready yet, which leaves the cache untouched so a
	 * later call can retry. Otherwise it yields the cached or newly built model. The cached model
	 * itself is returned only when chunkProducer is null; with a producer, a layer made from it by
	 * createLayerC is attached and returned.
	 */
	final RenderBase2 buildModel(RenderContext rc, int lightFlags, SequencePlayer chunkProducer, int modelId, boolean members, ModelLocation tex, int op) {
		try {
			RenderBase2 model = null;
			int flags = lightFlags;
			Definition modelDef = null;
			// With modelId -1 there is no definition, and the container's own slots are used
			// unchanged.
			if (-1 != modelId) {
				if (op <= -2081509962)
					while (true)
						;
				modelDef = SceneObjectSpawn.sharedState.getDefinition(modelId, 294881907);
			}
			int[] itemIds = this.itemIds;
			// Each recolorTargets entry names a source slot, and an entry that is negative or past
			// the end becomes -1. For example, targets {2,-1,9} over a 4-slot container give
			// {itemIds[2], -1, -1}. The copy is a new array, so the container itself is not
			// modified.
			if (null != modelDef && null != modelDef.recolorTargets) {
				itemIds = new int[modelDef.recolorTargets.length];
				for (int i = 0; i < modelDef.recolorTargets.length; i++) {
					if (op <= -2081509962)
						throw new IllegalStateException();
					int slotRef = modelDef.recolorTargets[i];
					if (slotRef >= 0) {
						if (op <= -2081509962)
							while (true)
								;
						if (slotRef < this.itemIds.length) {
							if (op <= -2081509962)
								throw new IllegalStateException();
							itemIds[i] = this.itemIds[slotRef];
							continue;
						}
					}
					itemIds[i] = -1;
				}
			}
			if (chunkProducer != null) {
				// The producer's flags are OR'd in before the cache lookup, so they take part in
				// the mode comparison below.
				flags |= chunkProducer.getFlags(-1049178377);
			}
			// colorsCopy refers to the same array as itemIds; nothing is copied.
			int[] colorsCopy = itemIds;
			int[] recolor;
			if (null != tex) {
				if (op <= -2081509962)
					throw new IllegalStateException();
				recolor = tex.frameIndices;
			} else {
				recolor = null;
			}
			// The cache key covers the model id, the slot item ids after remapping, the ten tint
			// values when a texture is given, and the members flag. The light flags are not part
			// of the key; they are checked against the cached model separately.
			long modelKey = crc64(colorsCopy, modelId, recolor, members, (byte) 14);
			if (modelCache != null) {
				if (op <= -2081509962)
					while (true)
						;
				model = (RenderBase2) modelCache.getByKey(modelKey);
			}
			// a cached model that already has the requested flags is reused
			cached: {
				if (null != model) {
					if (op <= -2081509962)
						while (true)
							;
					if (rc.compareFlags(model.getMode(), flags) == 0) {
						break cached;
					}
					if (op <= -2081509962)
						throw new IllegalStateException();
				}
				// When a cached model exists but its mode does not match, the rebuild uses flags
				// merged with that mode. The merged value is also what setBrightness records and
				// what createLayerC later receives.
				if (model != null) {
					if (op <= -2081509962)
						throw new IllegalStateException();
					flags = rc.mergeFlags(flags, model.getMode());
				}
				int newFlags = flags;
				boolean needsRebuild = false;
				// Readiness is checked for every part before any model is fetched, so a partially
				// loaded model is never assembled. Empty entries (-1) are skipped.
				for (int i = 0; i < itemIds.length; i++) {
					if (op <= -2081509962)
						throw new IllegalStateException();
					if (-1 == itemIds[i]) {
						if (op <= -2081509962)
							while (true)
								;
					} else if (!ClientUtil.renderer.lookupDefinition(itemIds[i], (short) 255).isModelReady(members, null, 1116002609)) {
						needsRebuild = true;
					}
				}
				if (needsRebuild) {
					return null;
				}
				// parts[i] corresponds to itemIds[i]; empty entries stay null and are passed to
				// Model2 that way.
				Model2[] parts = new Model2[itemIds.length];
				for (int i = 0; i < itemIds.length; i++) {
					if (op <= -2081509962)
						throw new IllegalStateException();
					if (itemIds[i] != -1) {
						parts[i] = ClientUtil.renderer.lookupDefinition(itemIds[i], (short) 255).getModel(members, null, (byte) 1);
					}
				}
				if (null != modelDef) {
					if (op <= -2081509962)
						throw new IllegalStateException();
					if (null != modelDef.transformData) {
						// Row i of transformData applies to part i and holds translation x, y, z
						// followed by rotation x, y, z. Rotation is applied before translation,
						// and all-zero groups are skipped. Rows for null parts are ignored.
						for (int i = 0; i < modelDef.transformData.length; i++) {
							if (op <= -2081509962)
								throw new IllegalStateException();
							if (null != modelDef.transformData[i]) {
								if (op <= -2081509962)
									while (true)
										;
								if (null == parts[i]) {
									if (op <= -2081509962)
										while (true)
											;
								} else {
									int tx = modelDef.transformData[i][0];
									int ty = modelDef.transformData[i][1];
									int tz = modelDef.transformData[i][2];
									int rx = modelDef.transformData[i][3];
									int ry = modelDef.transformData[i][4];
									int rz = modelDef.transformData[i][5];
									if (0 != rx || ry != 0 || 0 != rz) {
										parts[i].rotateModel(rx, ry, rz);
									}
									// The nested checks reach continue only when tx, ty and tz are
									// all 0, so translateModel runs whenever any of them is
									// nonzero.
									if (0 == tx) {
										if (op <= -2081509962)
											while (true)
												;
										if (0 == ty) {
											if (op <= -2081509962)
												throw new IllegalStateException();
											if (tz == 0) {
												continue;
											}
											if (op <= -2081509962)
												throw new IllegalStateException();
										}
									}
									parts[i].translateModel(tx, ty, tz);
								}
							}
						}
					}
				}
				Model2 mergedModel = new Model2(parts, parts.length);
				if (tex != null) {
					if (op <= -2081509962)
						throw new IllegalStateException();
					// 0x4000 is added only to newFlags, the flags used for building. The flags
					// recorded through setBrightness and compared on the next lookup do not
					// include it.
					newFlags |= 0x4000;
				}
				model = rc.createBufferAlt(mergedModel, newFlags, 384781367 * cacheSeed, 66, 856);
				if (tex != null) {
					if (op <= -2081509962)
						throw new IllegalStateException();
					// For each of the ten tint groups, tex.frameIndices[i] selects a column in
					// modelColors[i][j]. That colour and modelIds[i][j] are passed to X, and
					// entries whose colour list is too short for the index are skipped.
					for (int i = 0; i < 10; i++) {
						if (op <= -2081509962)
							throw new IllegalStateException();
						for (int j = 0; j < SharedTable.sharedTable.modelIds[i].length; j++) {
							if (op <= -2081509962)
								throw new IllegalStateException();
							if (tex.frameIndices[i] < SharedTable.sharedTable.modelColors[i][j].length) {
								model.X(SharedTable.sharedTable.modelIds[i][j], SharedTable.sharedTable.modelColors[i][j][tex.frameIndices[i]]);
							}
						}
					}
				}
				if (modelCache != null) {
					if (op <= -2081509962)
						while (true)
							;
					// setBrightness receives flags, not newFlags, before the model is stored under
					// the same key used for the lookup.
					model.setBrightness(flags);
					modelCache.put(model, modelKey);
				}
			}
			if (null == chunkProducer) {
				if (op <= -2081509962)
					throw new IllegalStateException();
				return model;
			}
			// The layer gets the final flags, and chunkProducer receives it through attach at
			// position 0.
			RenderBase2 litModel = model.createLayerC((byte) 1, flags, true);
			chunkProducer.attach(litModel, 0, -1551170109);
			return litModel;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aaf.k(" + ')');
		}
	}

	/**
	 * Follows the same steps as buildModel without the op checks or exception wrapping. It
	 * computes the same key, so both methods share modelCache entries.
	 */
	final RenderBase2 buildModelPlain(RenderContext rc, int lightFlags, SequencePlayer chunkProducer, int modelId, boolean members, ModelLocation tex) {
		RenderBase2 model = null;
		int flags = lightFlags;
		Definition modelDef = null;
		if (-1 != modelId) {
			modelDef = SceneObjectSpawn.sharedState.getDefinition(modelId, -1796742538);
		}
		int[] itemIds = this.itemIds;
		if (null != modelDef && null != modelDef.recolorTargets) {
			itemIds = new int[modelDef.recolorTargets.length];
			for (int i = 0; i < modelDef.recolorTargets.length; i++) {
				int slotRef = modelDef.recolorTargets[i];
				if (slotRef >= 0 && slotRef < this.itemIds.length) {
					itemIds[i] = this.itemIds[slotRef];
				} else {
					itemIds[i] = -1;
				}
			}
		}
		if (chunkProducer != null) {
			flags |= chunkProducer.getFlags(969337236);
		}
		long modelKey = crc64(itemIds, modelId, null != tex ? tex.frameIndices : null, members, (byte) 14);
		if (modelCache != null) {
			model = (RenderBase2) modelCache.getByKey(modelKey);
		}
		// A cache miss or a mode mismatch leads to a rebuild, which matches the labelled block in
		// buildModel.
		if (null == model || rc.compareFlags(model.getMode(), flags) != 0) {
			if (model != null) {
				flags = rc.mergeFlags(flags, model.getMode());
			}
			int newFlags = flags;
			boolean needsRebuild = false;
			for (int i = 0; i < itemIds.length; i++) {
				if (-1 != itemIds[i] && !ClientUtil.renderer.lookupDefinition(itemIds[i], (short) 255).isModelReady(members, null, 1101489774)) {
					needsRebuild = true;
				}
			}
			if (needsRebuild) {
				return null;
			}
			Model2[] parts = new Model2[itemIds.length];
			for (int i = 0; i < itemIds.length; i++) {
				if (itemIds[i] != -1) {
					parts[i] = ClientUtil.renderer.lookupDefinition(itemIds[i], (short) 255).getModel(members, null, (byte) 1);
				}
			}
			if (null != modelDef && null != modelDef.transformData) {
				for (int i = 0; i < modelDef.transformData.length; i++) {
					if (null != modelDef.transformData[i] && null != parts[i]) {
						int tx = modelDef.transformData[i][0];
						int ty = modelDef.transformData[i][1];
						int tz = modelDef.transformData[i][2];
						int rx = modelDef.transformData[i][3];
						int ry = modelDef.transformData[i][4];
						int rz = modelDef.transformData[i][5];
						if (0 != rx || ry != 0 || 0 != rz) {
							parts[i].rotateModel(rx, ry, rz);
						}
						if (0 != tx || 0 != ty || tz != 0) {
							parts[i].translateModel(tx, ty, tz);
						}
					}
				}
			}
			Model2 mergedModel = new Model2(parts, parts.length);
			if (tex != null) {
				newFlags |= 0x4000;
			}
			model = rc.createBufferAlt(mergedModel, newFlags, 384781367 * cacheSeed, 66, 856);
			if (tex != null) {
				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < SharedTable.sharedTable.modelIds[i].length; j++) {
						if (tex.frameIndices[i] < SharedTable.sharedTable.modelColors[i][j].length) {
							model.X(SharedTable.sharedTable.modelIds[i][j], SharedTable.sharedTable.modelColors[i][j][tex.frameIndices[i]]);
						}
					}
				}
			}
			if (modelCache != null) {
				model.setBrightness(flags);
				modelCache.put(model, modelKey);
			}
		}
		if (null == chunkProducer) {
			return model;
		}
		RenderBase2 litModel = model.createLayerC((byte) 1, flags, true);
		chunkProducer.attach(litModel, 0, -1836108403);
		return litModel;
	}

	/**
	 * Same steps and cache key as buildModelPlain; only the int arguments passed to getDefinition,
	 * getFlags, isModelReady and attach differ.
	 */
	final RenderBase2 buildModelTinted(RenderContext rc, int lightFlags, SequencePlayer chunkProducer, int modelId, boolean members, ModelLocation tex) {
		RenderBase2 model = null;
		int flags = lightFlags;
		Definition modelDef = null;
		if (-1 != modelId) {
			modelDef = SceneObjectSpawn.sharedState.getDefinition(modelId, -696164229);
		}
		int[] itemIds = this.itemIds;
		if (null != modelDef && null != modelDef.recolorTargets) {
			itemIds = new int[modelDef.recolorTargets.length];
			for (int i = 0; i < modelDef.recolorTargets.length; i++) {
				int slotRef = modelDef.recolorTargets[i];
				if (slotRef >= 0 && slotRef < this.itemIds.length) {
					itemIds[i] = this.itemIds[slotRef];
				} else {
					itemIds[i] = -1;
				}
			}
		}
		if (chunkProducer != null) {
			flags |= chunkProducer.getFlags(323515184);
		}
		long modelKey = crc64(itemIds, modelId, null != tex ? tex.frameIndices : null, members, (byte) 14);
		if (modelCache != null) {
			model = (RenderBase2) modelCache.getByKey(modelKey);
		}
		if (null == model || rc.compareFlags(model.getMode(), flags) != 0) {
			if (model != null) {
				flags = rc.mergeFlags(flags, model.getMode());
			}
			int newFlags = flags;
			boolean needsRebuild = false;
			for (int i = 0; i < itemIds.length; i++) {
				if (-1 != itemIds[i] && !ClientUtil.renderer.lookupDefinition(itemIds[i], (short) 255).isModelReady(members, null, 2127631098)) {
					needsRebuild = true;
				}
			}
			if (needsRebuild) {
				return null;
			}
			Model2[] parts = new Model2[itemIds.length];
			for (int i = 0; i < itemIds.length; i++) {
				if (itemIds[i] != -1) {
					parts[i] = ClientUtil.renderer.lookupDefinition(itemIds[i], (short) 255).getModel(members, null, (byte) 1);
				}
			}
			if (null != modelDef && null != modelDef.transformData) {
				for (int i = 0; i < modelDef.transformData.length; i++) {
					if (null != modelDef.transformData[i] && null != parts[i]) {
						int tx = modelDef.transformData[i][0];
						int ty = modelDef.transformData[i][1];
						int tz = modelDef.transformData[i][2];
						int rx = modelDef.transformData[i][3];
						int ry = modelDef.transformData[i][4];
						int rz = modelDef.transformData[i][5];
						if (0 != rx || ry != 0 || 0 != rz) {
							parts[i].rotateModel(rx, ry, rz);
						}
						if (0 != tx || 0 != ty || tz != 0) {
							parts[i].translateModel(tx, ty, tz);
						}
					}
				}
			}
			Model2 mergedModel = new Model2(parts, parts.length);
			if (tex != null) {
				newFlags |= 0x4000;
			}
			model = rc.createBufferAlt(mergedModel, newFlags, 384781367 * cacheSeed, 66, 856);
			if (tex != null) {
				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < SharedTable.sharedTable.modelIds[i].length; j++) {
						if (tex.frameIndices[i] < SharedTable.sharedTable.modelColors[i][j].length) {
							model.X(SharedTable.sharedTable.modelIds[i][j], SharedTable.sharedTable.modelColors[i][j][tex.frameIndices[i]]);
						}
					}
				}
			}
			if (modelCache != null) {
				model.setBrightness(flags);
				modelCache.put(model, modelKey);
			}
		}
		if (null == chunkProducer) {
			return model;
		}
		RenderBase2 litModel = model.createLayerC((byte) 1, flags, true);
		chunkProducer.attach(litModel, 0, -1610664827);
		return litModel;
	}

	/**
	 * Same steps and cache key as buildModelPlain; only the int arguments passed to the
	 * collaborator calls differ.
	 */
	final RenderBase2 buildModelLit(RenderContext rc, int lightFlags, SequencePlayer chunkProducer, int modelId, boolean members, ModelLocation tex) {
		RenderBase2 model = null;
		int flags = lightFlags;
		Definition modelDef = null;
		if (-1 != modelId) {
			modelDef = SceneObjectSpawn.sharedState.getDefinition(modelId, -216944830);
		}
		int[] itemIds = this.itemIds;
		if (null != modelDef && null != modelDef.recolorTargets) {
			itemIds = new int[modelDef.recolorTargets.length];
			for (int i = 0; i < modelDef.recolorTargets.length; i++) {
				int slotRef = modelDef.recolorTargets[i];
				if (slotRef >= 0 && slotRef < this.itemIds.length) {
					itemIds[i] = this.itemIds[slotRef];
				} else {
					itemIds[i] = -1;
				}
			}
		}
		if (chunkProducer != null) {
			flags |= chunkProducer.getFlags(1285346118);
		}
		long modelKey = crc64(itemIds, modelId, null != tex ? tex.frameIndices : null, members, (byte) 14);
		if (modelCache != null) {
			model = (RenderBase2) modelCache.getByKey(modelKey);
		}
		if (null == model || rc.compareFlags(model.getMode(), flags) != 0) {
			if (model != null) {
				flags = rc.mergeFlags(flags, model.getMode());
			}
			int newFlags = flags;
			boolean needsRebuild = false;
			for (int i = 0; i < itemIds.length; i++) {
				if (-1 != itemIds[i] && !ClientUtil.renderer.lookupDefinition(itemIds[i], (short) 255).isModelReady(members, null, 1639986100)) {
					needsRebuild = true;
				}
			}
			if (needsRebuild) {
				return null;
			}
			Model2[] parts = new Model2[itemIds.length];
			for (int i = 0; i < itemIds.length; i++) {
				if (itemIds[i] != -1) {
					parts[i] = ClientUtil.renderer.lookupDefinition(itemIds[i], (short) 255).getModel(members, null, (byte) 1);
				}
			}
			if (null != modelDef && null != modelDef.transformData) {
				for (int i = 0; i < modelDef.transformData.length; i++) {
					if (null != modelDef.transformData[i] && null != parts[i]) {
						int tx = modelDef.transformData[i][0];
						int ty = modelDef.transformData[i][1];
						int tz = modelDef.transformData[i][2];
						int rx = modelDef.transformData[i][3];
						int ry = modelDef.transformData[i][4];
						int rz = modelDef.transformData[i][5];
						if (0 != rx || ry != 0 || 0 != rz) {
							parts[i].rotateModel(rx, ry, rz);
						}
						if (0 != tx || 0 != ty || tz != 0) {
							parts[i].translateModel(tx, ty, tz);
						}
					}
				}
			}
			Model2 mergedModel = new Model2(parts, parts.length);
			if (tex != null) {
				newFlags |= 0x4000;
			}
			model = rc.createBufferAlt(mergedModel, newFlags, 384781367 * cacheSeed, 66, 856);
			if (tex != null) {
				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < SharedTable.sharedTable.modelIds[i].length; j++) {
						if (tex.frameIndices[i] < SharedTable.sharedTable.modelColors[i][j].length) {
							model.X(SharedTable.sharedTable.modelIds[i][j], SharedTable.sharedTable.modelColors[i][j][tex.frameIndices[i]]);
						}
					}
				}
			}
			if (modelCache != null) {
				model.setBrightness(flags);
				modelCache.put(model, modelKey);
			}
		}
		if (null == chunkProducer) {
			return model;
		}
		RenderBase2 litModel = model.createLayerC((byte) 1, flags, true);
		chunkProducer.attach(litModel, 0, -2086476329);
		return litModel;
	}

	/**
	 * Same steps and cache key as buildModelPlain; only the int arguments passed to the
	 * collaborator calls differ.
	 */
	final RenderBase2 buildModelShaded(RenderContext rc, int lightFlags, SequencePlayer chunkProducer, int modelId, boolean members, ModelLocation tex) {
		RenderBase2 model = null;
		int flags = lightFlags;
		Definition modelDef = null;
		if (-1 != modelId) {
			modelDef = SceneObjectSpawn.sharedState.getDefinition(modelId, -474160543);
		}
		int[] itemIds = this.itemIds;
		if (null != modelDef && null != modelDef.recolorTargets) {
			itemIds = new int[modelDef.recolorTargets.length];
			for (int i = 0; i < modelDef.recolorTargets.length; i++) {
				int slotRef = modelDef.recolorTargets[i];
				if (slotRef >= 0 && slotRef < this.itemIds.length) {
					itemIds[i] = this.itemIds[slotRef];
				} else {
					itemIds[i] = -1;
				}
			}
		}
		if (chunkProducer != null) {
			flags |= chunkProducer.getFlags(-108660873);
		}
		long modelKey = crc64(itemIds, modelId, null != tex ? tex.frameIndices : null, members, (byte) 14);
		if (modelCache != null) {
			model = (RenderBase2) modelCache.getByKey(modelKey);
		}
		if (null == model || rc.compareFlags(model.getMode(), flags) != 0) {
			if (model != null) {
				flags = rc.mergeFlags(flags, model.getMode());
			}
			int newFlags = flags;
			boolean needsRebuild = false;
			for (int i = 0; i < itemIds.length; i++) {
				if (-1 != itemIds[i] && !ClientUtil.renderer.lookupDefinition(itemIds[i], (short) 255).isModelReady(members, null, 1942982700)) {
					needsRebuild = true;
				}
			}
			if (needsRebuild) {
				return null;
			}
			Model2[] parts = new Model2[itemIds.length];
			for (int i = 0; i < itemIds.length; i++) {
				if (itemIds[i] != -1) {
					parts[i] = ClientUtil.renderer.lookupDefinition(itemIds[i], (short) 255).getModel(members, null, (byte) 1);
				}
			}
			if (null != modelDef && null != modelDef.transformData) {
				for (int i = 0; i < modelDef.transformData.length; i++) {
					if (null != modelDef.transformData[i] && null != parts[i]) {
						int tx = modelDef.transformData[i][0];
						int ty = modelDef.transformData[i][1];
						int tz = modelDef.transformData[i][2];
						int rx = modelDef.transformData[i][3];
						int ry = modelDef.transformData[i][4];
						int rz = modelDef.transformData[i][5];
						if (0 != rx || ry != 0 || 0 != rz) {
							parts[i].rotateModel(rx, ry, rz);
						}
						if (0 != tx || 0 != ty || tz != 0) {
							parts[i].translateModel(tx, ty, tz);
						}
					}
				}
			}
			Model2 mergedModel = new Model2(parts, parts.length);
			if (tex != null) {
				newFlags |= 0x4000;
			}
			model = rc.createBufferAlt(mergedModel, newFlags, 384781367 * cacheSeed, 66, 856);
			if (tex != null) {
				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < SharedTable.sharedTable.modelIds[i].length; j++) {
						if (tex.frameIndices[i] < SharedTable.sharedTable.modelColors[i][j].length) {
							model.X(SharedTable.sharedTable.modelIds[i][j], SharedTable.sharedTable.modelColors[i][j][tex.frameIndices[i]]);
						}
					}
				}
			}
			if (modelCache != null) {
				model.setBrightness(flags);
				modelCache.put(model, modelKey);
			}
		}
		if (null == chunkProducer) {
			return model;
		}
		RenderBase2 litModel = model.createLayerC((byte) 1, flags, true);
		chunkProducer.attach(litModel, 0, -1761847171);
		return litModel;
	}

	/**
	 * Looks up a cached entry of kind 12 for containerId and calls dispatchSelf on it. Runtime
	 * failures are rethrown through ExceptionWrapper.
	 */
	public static void sendInventoryRequest(int containerId, byte flag) {
		try {
			PhaseState.lookupCached(12, containerId).dispatchSelf(1827632627);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aaf.x(" + ')');
		}
	}

	/**
	 * Pops one int from state.intStack; the pointer adjustment and the index are computed in one
	 * expression. When the value matches the level stored in slotFour, nothing else happens.
	 * Otherwise the transition runs only if isSupportedMode accepts the current game state, and
	 * then the value is stored, the config is saved and settingsDirty is cleared.
	 */
	static final void handleInventoryPacket(ScriptState state, int dummy) {
		try {
			int packedInfo = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			int prevState = ClientState3.sharedState.slotFour.getLevel((byte) 52);
			if (prevState != packedInfo) {
				update: {
					if (PlayerSync.isSupportedMode(-922924271 * client.gameState, -1396210404)) {
						// When the stored level was 0 and a pending item id is set (not -1), the
						// region is rendered for that id, sound state is cleared, and break skips
						// the zero/nonzero handling below.
						if (0 == prevState) {
							if (dummy != 245618093)
								while (true)
									;
							if (EffectManager.pendingItemId * -1296124809 != -1) {
								if (dummy != 245618093)
									throw new IllegalStateException();
								ClientState.renderRegion(Archives.current, EffectManager.pendingItemId * -1296124809, 0, packedInfo, false);
								EffectManager.clearSoundState();
								EffectManager.awaitingClick = false;
								break update;
							}
						}
						// A new value of 0 cancels loading; any other value goes to
						// applyStateChange.
						if (packedInfo == 0) {
							ClientState.cancelLoad();
							EffectManager.awaitingClick = false;
						} else {
							ShapeEntry.applyStateChange(packedInfo, (byte) -27);
						}
					}
				}
				// The write happens after the transition calls, so while they run, slotFour still
				// holds prevState.
				ClientState3.sharedState.writeTo(ClientState3.sharedState.slotFour, packedInfo, 825488088);
				DisplayPresets.saveConfigArchive();
				client.settingsDirty = false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aaf.aji(" + ')');
		}
	}
}
