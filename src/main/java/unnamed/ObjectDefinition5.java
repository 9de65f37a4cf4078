package unnamed;

/**
 * An item definition, loaded and cached by ObjectLoader. The three transform links (with their
 * B partners) name other definitions that this one is built from; -1 means none. morphIds and
 * morphThresholds pick another definition by stack size (see resolveVariant). The default model
 * and colour tables are copied by AnimationFrame into a worn item's appearance override.
 *
 * Encoded ints are read as field * key, like the other definitions; the defaults below are
 * stored encoded.
 */
public class ObjectDefinition5 {
	/** The loader that made this definition; linked definitions are fetched through it. */
	ObjectLoader owner;
	/** Written as id * 606356125. */
	public int id;
	public String[] names;
	public String[] actions;

	/** Read as transformFrom * -1652901199; -1 when there is none. */
	public int transformFrom = -1276726865;
	/** Read as transformFromB * -1391441519; -1 when there is none. */
	public int transformFromB = -1278973809;
	/** Read as transformTo * 1701897623; -1 when there is none. */
	public int transformTo = 38278617;
	/** Read as transformToB * -1036298019; -1 when there is none. */
	public int transformToB = 1628815499;
	/** Read as transformStart * 491458217; -1 when there is none. */
	public int transformStart = 1735821927;
	/** Read as transformStartB * 624572101; -1 when there is none. */
	public int transformStartB = 1680746483;

	/** Stack-size variants: morphIds[m] applies from a stack of morphThresholds[m] (0 = unused). */
	public int[] morphIds;
	public int[] morphThresholds;

	public boolean resettable;
	public int cycleOffset;
	public boolean modelFlag;
	/** Parameters by key: a CacheNode holds a string value, a FrameCounter an int value. */
	EntryStore extra;
	/** Entries keyed by flag id; ObjectLoader drops the ones whose flag entry is pending. */
	EntryStore children;

	public boolean members;
	/** Read as flagValue * -68752385. */
	public int flagValue;
	public String searchName;
	public String textValue;
	/** Read as stackSize * 299088085. */
	public int stackSize;
	/** Read as sizeValue * 966454759. */
	public int sizeValue;
	public boolean hasOwnValue;
	/** Read as ownValue * 692879577. */
	public int ownValue;
	public boolean useAlternate;
	/** The item's value, read as value * -1792874373; SceneLoader3 ranks entries by it. */
	public int value;
	/** Read as weight * 562811869. */
	public int weight;
	/** Read as bonus * 1917500315; a worn item with a non-zero bonus sets its wearer's bonus count. */
	public int bonus;
	/**
	 * How the item is shown on an interface model: rotations, zoom and offsets, read as
	 * rotationX * 1006532133, rotationY * 1682114485, rotationZ * -1010470803, zoom * 729519621,
	 * offsetX * 1122802549 and offsetY * -219725755.
	 */
	public int rotationX;
	public int rotationY;
	public int rotationZ;
	public int zoom;
	public int offsetX;
	public int offsetY;
	/** Up to five string values, pushed by the one-based index 1..5. */
	public String[] stringParams = new String[5];

	/** Default model slots (decoded -1 when unused), read with the keys AnimationFrame uses. */
	public int defaultIndexA = 1535425749;
	public int defaultIndexB = -1953991931;
	public int defaultIndexC = -1864282713;
	public int defaultValueA = 1452950359;
	public int defaultValueB = 1518200973;
	public int defaultValueC = 2070362113;
	public int defaultScaleIndexA = -93634087;
	public int defaultScaleIndexB = -980937141;
	public int defaultScaleValueA = -856248865;
	public int defaultScaleValueB = 822876301;
	public short[] defaultRotationTableA;
	public short[] defaultRotationTableB;
	/**
	 * Face colours and textures of the item's models that defaultRotationTableA and
	 * defaultRotationTableB (or a worn override's copies of them) replace, index by index.
	 */
	short[] recolorFrom;
	short[] retextureFrom;
	/** The model shown for the item on interfaces and on the ground; -1 when there is none. */
	int modelId = -1;

	/**
	 * The definition to show for a stack of count: for a count above 1, the last variant whose
	 * non-zero threshold the count reaches; otherwise this definition. Same rule as
	 * ObjectLoader.buildModelUncached.
	 */
	public ObjectDefinition5 resolveVariant(int count, int guard) {
		if (null != morphIds && count > 1) {
			int mappedId = -1;
			for (int m = 0; m < 10; ++m) {
				if (count >= morphThresholds[m] && morphThresholds[m] != 0) {
					mappedId = morphIds[m];
				}
			}
			if (mappedId != -1) {
				return owner.loadDefinition(mappedId, (short) 255);
			}
		}
		return this;
	}

	/** The string parameter under key, or defaultValue when there is none. */
	public String getOptionText(int key, String defaultValue, int guard) {
		if (null == extra) {
			return defaultValue;
		}
		CacheNode param = (CacheNode) extra.get(key);
		if (null == param) {
			return defaultValue;
		}
		return (String) param.value;
	}

	/** The int parameter under key, or defaultValue when there is none. */
	public int getOptionValue(int key, int defaultValue, int guard) {
		if (null == extra) {
			return defaultValue;
		}
		FrameCounter param = (FrameCounter) extra.get(key);
		if (null == param) {
			return defaultValue;
		}
		return 1681983829 * param.value;
	}

	/**
	 * True when every worn model of this item is loaded in the model archive. The models come
	 * from the appearance override when there is one, otherwise from the definition's defaults;
	 * alternate picks the second set. Every id is requested, even after a miss.
	 */
	public boolean isModelReady(boolean alternate, AnimationFrame frame, int guard) {
		AnimationFrame parts = null != frame ? frame : new AnimationFrame(this);
		return areModelsReady(alternate ? parts.groupValues : parts.groupIndices);
	}

	/**
	 * The worn models of this item merged into one and recoloured, or null when it has none.
	 * Same steps as ModelGroup.copyMesh, with the models and colours of isModelReady.
	 */
	public Model2 getModel(boolean alternate, AnimationFrame frame, byte guard) {
		AnimationFrame parts = null != frame ? frame : new AnimationFrame(this);
		return buildMerged(alternate ? parts.groupValues : parts.groupIndices, parts);
	}

	/** Same as isModelReady for the head models (the two scale slots). */
	public boolean isBaseModelReady(boolean alternate, AnimationFrame frame, byte guard) {
		AnimationFrame parts = null != frame ? frame : new AnimationFrame(this);
		return areModelsReady(alternate ? parts.scaleValues : parts.scaleIndices);
	}

	/** Same as getModel for the head models (the two scale slots). */
	public Model2 getBaseModel(boolean alternate, AnimationFrame frame, int guard) {
		AnimationFrame parts = null != frame ? frame : new AnimationFrame(this);
		return buildMerged(alternate ? parts.scaleValues : parts.scaleIndices, parts);
	}

	boolean areModelsReady(int[] ids) {
		boolean ready = true;
		synchronized (owner.backupArchive) {
			for (int i = 0; i < ids.length; i++) {
				if (-1 != ids[i] && !owner.backupArchive.isFileReady(ids[i], 0, 0)) {
					ready = false;
				}
			}
		}
		return ready;
	}

	/**
	 * Loads the ids that are not -1 and merges them; a single model is used as loaded. The colour
	 * and texture tables of parts replace recolorFrom and retextureFrom on the result.
	 */
	Model2 buildMerged(int[] ids, AnimationFrame parts) {
		Model2[] models = new Model2[ids.length];
		int loaded = 0;
		synchronized (owner.backupArchive) {
			for (int i = 0; i < ids.length; i++) {
				if (-1 != ids[i]) {
					Model2 model = Model2.loadModelAlt3(owner.backupArchive, ids[i], 0);
					if (null != model) {
						models[loaded++] = model;
					}
				}
			}
		}
		if (0 == loaded) {
			return null;
		}
		for (int i = 0; i < loaded; i++) {
			// Models older than format version 13 are shifted before merging, as in every other
			// build path.
			if (models[i].version < 13) {
				models[i].shiftCoordsAlt(2);
			}
		}
		Model2 merged = 1 == loaded ? models[0] : new Model2(models, loaded);
		if (null != recolorFrom && null != parts.rotationTableA) {
			for (int i = 0; i < recolorFrom.length; i++) {
				merged.replaceFaceColor(recolorFrom[i], parts.rotationTableA[i]);
			}
		}
		if (null != retextureFrom && null != parts.rotationTableB) {
			for (int i = 0; i < retextureFrom.length; i++) {
				merged.replaceTextureColor(retextureFrom[i], parts.rotationTableB[i]);
			}
		}
		return merged;
	}

	/**
	 * The item's own model for a stack of count, built for context and cached in the loader's
	 * model cache by id and context. A count above 1 builds the stack variant instead (see
	 * resolveVariant). With a sequence the cached model is copied and animated; a non-zero amount
	 * tints the copy with hue, saturation and lightness, as SlotContext tints an actor. Returns
	 * null while the model is not loaded or when the item has none.
	 */
	public RenderBase2 buildRenderable(RenderContext context, int flags, int count, ModelLocation appearance,
			SequencePlayer player, int hue, int saturation, int lightness, int amount, byte guard) {
		if (count > 1) {
			ObjectDefinition5 variant = resolveVariant(count, 0);
			if (variant != this) {
				return variant.buildRenderable(context, flags, 1, appearance, player, hue, saturation, lightness,
						amount, guard);
			}
		}
		if (-1 == modelId) {
			return null;
		}
		int requiredFlags = flags;
		if (null != player) {
			requiredFlags |= player.getSlotFlags(595151358);
		}
		boolean tinted = 0 != amount;
		if (tinted) {
			requiredFlags |= 0x80000;
		}
		long key = id * -2037099595 | (long) (context.slotId * 1870537075) << 16;
		RenderBase2 model;
		synchronized (owner.secondaryCache) {
			model = (RenderBase2) owner.secondaryCache.getByKey(key);
		}
		// A cached model is reused only when its mode holds every required bit; a rebuild keeps the
		// old bits so the callers of the old entry are still served.
		if (null == model || (model.getMode() & requiredFlags) != requiredFlags) {
			if (null != model) {
				requiredFlags |= model.getMode();
			}
			int buildFlags = requiredFlags;
			if (null != recolorFrom) {
				buildFlags |= 0x4000;
			}
			if (null != retextureFrom) {
				buildFlags |= 0x8000;
			}
			Model2 mesh;
			synchronized (owner.backupArchive) {
				if (!owner.backupArchive.isFileReady(modelId, 0, 0)) {
					return null;
				}
				mesh = Model2.loadModelAlt3(owner.backupArchive, modelId, 0);
			}
			if (null == mesh) {
				return null;
			}
			if (mesh.version < 13) {
				mesh.shiftCoordsAlt(2);
			}
			model = context.createBufferAlt(mesh, buildFlags, owner.lastCycle * -1863022417, 64, 768);
			if (null != recolorFrom) {
				for (int i = 0; i < recolorFrom.length; i++) {
					model.setRange(recolorFrom[i], defaultRotationTableA[i]);
				}
			}
			if (null != retextureFrom) {
				for (int i = 0; i < retextureFrom.length; i++) {
					model.setScale(retextureFrom[i], defaultRotationTableB[i]);
				}
			}
			model.setBrightness(requiredFlags);
			synchronized (owner.secondaryCache) {
				owner.secondaryCache.put(model, key);
			}
		}
		if (null != player || tinted) {
			model = model.createLayerC((byte) 1, requiredFlags, true);
			if (null != player) {
				player.renderPrimary(model, 0, -1912622304);
			}
			if (tinted) {
				model.PA(hue, saturation, lightness, amount);
			}
		}
		model.setBrightness(flags);
		return model;
	}
}
