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
			// The loop is fixed at 10 slots, the size that decoding allocates. A later slot wins,
			// so with thresholds 2, 5 and 0 a count of 4 maps to slot 0 and a count of 7 to slot
			// 1.
			for (int m = 0; m < 10; ++m) {
				if (count >= morphThresholds[m] && morphThresholds[m] != 0) {
					mappedId = morphIds[m];
				}
			}
			if (mappedId != -1) {
				// The loaded variant may have variants of its own; buildRenderable follows it with
				// count 1, so no second lookup happens there.
				return owner.loadDefinition(mappedId, (short) 255);
			}
		}
		return this;
	}

	/** The stack-size variant id in slot index (0-based), or -1 when the slot is empty or missing. */
	public int lookup(int index, byte guard) {
		// morphThresholds is allocated together with morphIds, so the same bound serves both.
		if (null == morphIds || index < 0 || index >= morphIds.length || morphThresholds[index] == 0) {
			return -1;
		}
		return morphIds[index];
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
		// The key must hold a string parameter; if it holds an int one, this cast throws
		// ClassCastException.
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
		// The multiplier decodes the int that the FrameCounter keeps.
		return 1681983829 * param.value;
	}

	/**
	 * True when every worn model of this item is loaded in the model archive. The models come
	 * from the appearance override when there is one, otherwise from the definition's defaults;
	 * alternate picks the second set. Every id is requested, even after a miss.
	 */
	public boolean isModelReady(boolean alternate, AnimationFrame frame, int guard) {
		// Without an override, each call builds a fresh AnimationFrame from this definition's
		// defaults.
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
		// All archive access in this class holds this lock.
		synchronized (owner.backupArchive) {
			for (int i = 0; i < ids.length; i++) {
				// There is no early exit, so every missing id is requested in the same pass.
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
						// Ids that fail to load are skipped, so the loaded models sit packed at
						// the front of the array.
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
		// A single model is the loaded object itself, so the recolouring below is applied to it
		// directly.
		Model2 merged = 1 == loaded ? models[0] : new Model2(models, loaded);
		if (null != recolorFrom && null != parts.rotationTableA) {
			for (int i = 0; i < recolorFrom.length; i++) {
				// parts.rotationTableA must be at least as long as recolorFrom, or this throws
				// ArrayIndexOutOfBoundsException.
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
			// The variant is built with count 1, so its own variants are not followed.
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
		// The decoded id fills the low bits and the context's slot id starts at bit 16; Java
		// sign-extends the int id to long before the OR.
		long key = id * -2037099595 | (long) (context.slotId * 1870537075) << 16;
		RenderBase2 model;
		synchronized (owner.secondaryCache) {
			model = (RenderBase2) owner.secondaryCache.getByKey(key);
		}
		// A cached model is reused only when its mode holds every required bit; a rebuild keeps the
		// old bits so the callers of the old entry are still served.
		if (null == model || (model.getMode() & requiredFlags) != requiredFlags) {
			if (null != model) {
				// The old bits are kept so that earlier users of this entry still find their bits.
				requiredFlags |= model.getMode();
			}
			int buildFlags = requiredFlags;
			if (null != recolorFrom) {
				// These two bits go only to createBufferAlt; setBrightness below gets
				// requiredFlags without them.
				buildFlags |= 0x4000;
			}
			if (null != retextureFrom) {
				buildFlags |= 0x8000;
			}
			Model2 mesh;
			synchronized (owner.backupArchive) {
				// Nothing is cached on this return, so the next call tries again once the file is
				// loaded.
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
					// Opcode 41 and copyLook always set recolorFrom and defaultRotationTableA
					// together, so their lengths match.
					model.setRange(recolorFrom[i], defaultRotationTableA[i]);
				}
			}
			if (null != retextureFrom) {
				for (int i = 0; i < retextureFrom.length; i++) {
					model.setScale(retextureFrom[i], defaultRotationTableB[i]);
				}
			}
			// Applied before the model is cached, so the cached entry carries the merged bits.
			model.setBrightness(requiredFlags);
			synchronized (owner.secondaryCache) {
				owner.secondaryCache.put(model, key);
			}
		}
		if (null != player || tinted) {
			// Animation and tint go onto a layer copy, so the cached model stays as it was built.
			model = model.createLayerC((byte) 1, requiredFlags, true);
			if (null != player) {
				player.renderPrimary(model, 0, -1912622304);
			}
			if (tinted) {
				model.PA(hue, saturation, lightness, amount);
			}
		}
		// The caller gets its own flags, which may be narrower than the bits the model was built
		// with.
		model.setBrightness(flags);
		return model;
	}

	/**
	 * Reads the definition's opcodes until a zero opcode. The item format is not shown by any
	 * kept code: the opcodes below are numbered in the order of the fields, in the style of the
	 * NPC decoder (Definition2.decodeOpcode), and every field a caller reads has one.
	 */
	void decodeFrom(Buffer buffer, int guard) {
		while (true) {
			// Opcode 0 ends the definition. An opcode that no branch handles reads nothing, so the
			// next byte is taken as the following opcode.
			int opcode = buffer.readUnsignedByte(-1386213437);
			if (0 == opcode) {
				return;
			}
			decodeOpcode(buffer, opcode);
		}
	}

	void decodeOpcode(Buffer buffer, int opcode) {
		if (1 == opcode) {
			modelId = buffer.readInt(2110167541);
		} else if (2 == opcode) {
			textValue = buffer.readString(-1902511611);
		} else if (4 == opcode) {
			zoom = buffer.readUnsignedShort(-3) * 2127414989;
		} else if (5 == opcode) {
			rotationX = buffer.readUnsignedShort(-3) * 819639725;
		} else if (6 == opcode) {
			rotationY = buffer.readUnsignedShort(-3) * 1796402845;
		} else if (7 == opcode) {
			offsetX = buffer.readShort(-3) * 1193876701;
		} else if (8 == opcode) {
			offsetY = buffer.readShort(-3) * -917122419;
		} else if (9 == opcode) {
			rotationZ = buffer.readUnsignedShort(-3) * -1281353371;
		} else if (11 == opcode) {
			// Opcode 11 has no payload; it only marks the item as stackable.
			stackSize = 1015267453;
		} else if (12 == opcode) {
			value = buffer.readInt(2110167541) * -1661946189;
		} else if (13 == opcode) {
			weight = buffer.readShort(-3) * -1495524235;
		} else if (14 == opcode) {
			bonus = buffer.readUnsignedByte(-1386213437) * 930493075;
		} else if (15 == opcode) {
			sizeValue = buffer.readUnsignedShort(-3) * 694670807;
		} else if (16 == opcode) {
			// Members-only items lose their options and parameters on a free world (ObjectLoader).
			members = true;
			resettable = true;
		} else if (17 == opcode) {
			flagValue = buffer.readUnsignedByte(-1386213437) * 1518932991;
		} else if (23 == opcode) {
			defaultIndexA = buffer.readInt(2110167541) * -1535425749;
		} else if (24 == opcode) {
			defaultIndexB = buffer.readInt(2110167541) * 1953991931;
		} else if (25 == opcode) {
			defaultIndexC = buffer.readInt(2110167541) * 1864282713;
		} else if (26 == opcode) {
			defaultValueA = buffer.readInt(2110167541) * -1452950359;
		} else if (27 == opcode) {
			defaultValueB = buffer.readInt(2110167541) * -1518200973;
		} else if (28 == opcode) {
			defaultValueC = buffer.readInt(2110167541) * -2070362113;
		} else if (opcode >= 30 && opcode < 36) {
			// Opcodes 30..35 fill names[0..5] and 36..40 fill actions[0..4]; both arrays must
			// already exist.
			names[opcode - 30] = buffer.readString(-1902511611);
		} else if (opcode >= 36 && opcode < 41) {
			actions[opcode - 36] = buffer.readString(-1902511611);
		} else if (41 == opcode) {
			// The pairs are interleaved, each an original value followed by its replacement.
			int count = buffer.readSmart(2573);
			recolorFrom = new short[count];
			defaultRotationTableA = new short[count];
			for (int i = 0; i < count; ++i) {
				recolorFrom[i] = (short) buffer.readUnsignedShort(-3);
				defaultRotationTableA[i] = (short) buffer.readUnsignedShort(-3);
			}
		} else if (42 == opcode) {
			int count = buffer.readSmart(2573);
			retextureFrom = new short[count];
			defaultRotationTableB = new short[count];
			for (int i = 0; i < count; ++i) {
				retextureFrom[i] = (short) buffer.readUnsignedShort(-3);
				defaultRotationTableB[i] = (short) buffer.readUnsignedShort(-3);
			}
		} else if (65 == opcode) {
			hasOwnValue = true;
			ownValue = buffer.readInt(2110167541) * -1457520791;
		} else if (66 == opcode) {
			useAlternate = true;
		} else if (90 == opcode) {
			defaultScaleIndexA = buffer.readInt(2110167541) * 93634087;
		} else if (91 == opcode) {
			defaultScaleIndexB = buffer.readInt(2110167541) * 980937141;
		} else if (92 == opcode) {
			defaultScaleValueA = buffer.readInt(2110167541) * 856248865;
		} else if (93 == opcode) {
			defaultScaleValueB = buffer.readInt(2110167541) * -822876301;
		} else if (97 == opcode) {
			transformFrom = buffer.readUnsignedShort(-3) * 1276726865;
		} else if (98 == opcode) {
			transformFromB = buffer.readUnsignedShort(-3) * 1278973809;
		} else if (opcode >= 100 && opcode < 110) {
			// Allocated on the first variant opcode, with 10 slots to match resolveVariant. Slots
			// never sent keep threshold 0 and count as unused.
			if (null == morphIds) {
				morphIds = new int[10];
				morphThresholds = new int[10];
			}
			// Each opcode reads an id and then a threshold; opcode 103 fills slot 3.
			morphIds[opcode - 100] = buffer.readUnsignedShort(-3);
			morphThresholds[opcode - 100] = buffer.readUnsignedShort(-3);
		} else if (121 == opcode) {
			transformTo = buffer.readUnsignedShort(-3) * -38278617;
		} else if (122 == opcode) {
			transformToB = buffer.readUnsignedShort(-3) * -1628815499;
		} else if (132 == opcode) {
			// Entries keyed by flag id; each node keeps its flag id as well.
			int count = buffer.readUnsignedByte(-1386213437);
			// The table is sized from count; a second 132 opcode replaces the whole store.
			children = new EntryStore(BitUtils.tableCapacity(count, (byte) 13));
			for (int i = 0; i < count; ++i) {
				int flag = buffer.readUnsignedShort(-3);
				children.insertNode(new FrameCounter(flag), flag);
			}
		} else if (139 == opcode) {
			transformStart = buffer.readUnsignedShort(-3) * -1735821927;
		} else if (140 == opcode) {
			transformStartB = buffer.readUnsignedShort(-3) * -1680746483;
		} else if (opcode >= 150 && opcode < 155) {
			stringParams[opcode - 150] = buffer.readString(-1902511611);
		} else if (249 == opcode) {
			int count = buffer.readUnsignedByte(-1386213437);
			// A second 249 opcode adds to the existing store, which was sized for the first count
			// only.
			if (null == extra) {
				extra = new EntryStore(BitUtils.tableCapacity(count, (byte) 13));
			}
			for (int i = 0; i < count; ++i) {
				// A type byte of 1 means a string; any other value reads an int. The key is a
				// 3-byte value.
				boolean isString = buffer.readUnsignedByte(-1386213437) == 1;
				int key = buffer.readMedium(-3);
				AudioSource param = isString ? new CacheNode(buffer.readString(-1902511611))
						: new FrameCounter(buffer.readInt(2110167541));
				extra.insertNode(param, key);
			}
		}
	}

	/** After decoding: the name searched by (RenderContext) is the item's name, "null" without one. */
	void resolve(int guard) {
		if (null == textValue) {
			// A nameless item gets the literal text "null", so searchName is never null after
			// this.
			textValue = "null";
		}
		searchName = textValue;
	}

	/** Takes the look of template: its model, the view on it and its colour replacements. */
	void copyLook(ObjectDefinition5 template) {
		modelId = template.modelId;
		zoom = template.zoom;
		rotationX = template.rotationX;
		rotationY = template.rotationY;
		rotationZ = template.rotationZ;
		offsetX = template.offsetX;
		offsetY = template.offsetY;
		recolorFrom = template.recolorFrom;
		defaultRotationTableA = template.defaultRotationTableA;
		retextureFrom = template.retextureFrom;
		defaultRotationTableB = template.defaultRotationTableB;
	}

	/** Takes source's name, value and membership, the parts a linked form shares with its item. */
	void copyIdentity(ObjectDefinition5 source) {
		textValue = source.textValue;
		searchName = source.searchName;
		value = source.value;
		members = source.members;
		resettable = source.resettable;
	}

	/** Takes source's worn models, options and parameters, for a linked form that is worn as it. */
	void copyWorn(ObjectDefinition5 source) {
		defaultIndexA = source.defaultIndexA;
		defaultIndexB = source.defaultIndexB;
		defaultIndexC = source.defaultIndexC;
		defaultValueA = source.defaultValueA;
		defaultValueB = source.defaultValueB;
		defaultValueC = source.defaultValueC;
		defaultScaleIndexA = source.defaultScaleIndexA;
		defaultScaleIndexB = source.defaultScaleIndexB;
		defaultScaleValueA = source.defaultScaleValueA;
		defaultScaleValueB = source.defaultScaleValueB;
		weight = source.weight;
		bonus = source.bonus;
		names = source.names;
		actions = source.actions;
		extra = source.extra;
	}

	/** The stacking form of source (transformFrom): template's look, source's identity, stackable. */
	void linkTransform(ObjectDefinition5 template, ObjectDefinition5 source, byte guard) {
		copyLook(template);
		copyIdentity(source);
		// Set after copyIdentity, so the stacking form is stackable whatever source is.
		stackSize = 1015267453;
	}

	/** A form of source that is worn as source (transformTo): template's look over source's parts. */
	void linkTransformB(ObjectDefinition5 template, ObjectDefinition5 source, int guard) {
		copyLook(template);
		copyIdentity(source);
		copyWorn(source);
	}

	/** The third linked form (transformStart): as linkTransformB, with no value of its own. */
	void linkTransformC(ObjectDefinition5 template, ObjectDefinition5 source, byte guard) {
		copyLook(template);
		copyIdentity(source);
		copyWorn(source);
		// Cleared after copyIdentity, which copied source's value.
		value = 0;
	}

	/**
	 * The item's 36 x 32 icon as pixels, or null while its model is not loaded. The model is drawn
	 * with the interface view (zoom, rotations, offsets) the way EntityRenderer draws an interface
	 * model, into a target of toolkit; outlineLevel 1 adds a black outline and 2 a white one
	 * around that, a non-zero shadowColor a shadow one pixel down and right, and quantityMode 1
	 * (always) or 2 (above one) the count in font at the top left. The item view used is this
	 * definition's; a noted form already carries its template's look (linkTransform).
	 */
	int[] buildModelFor(RenderContext toolkit, RenderContext context, int count, int outlineLevel, int shadowColor,
			boolean noted, int quantityMode, LayerBase font, ModelLocation appearance, byte guard) {
		// Built with count 1, so the icon uses this definition's own model and never a stack
		// variant.
		RenderBase2 model = buildRenderable(toolkit, 2048, 1, appearance, null, 0, 0, 0, 0, guard);
		if (null == model) {
			return null;
		}
		RasterCanvas canvas = toolkit.createTexture(36, 32, false, true);
		RenderBuffer target = toolkit.currentState();
		target.attachColor(0, canvas.getTexture());
		target.attachDepth(toolkit.getBuffer(36, 32));
		toolkit.bindRenderTarget(target, -712797823);
		toolkit.fillRect(0, 0, 36, 32, 0);
		Vector3 pipeline = new Vector3();
		toolkit.setPipeline(pipeline);
		BufferBank camera = toolkit.getCameraB();
		camera.drawPlain(18, 16, 512.0F, 512.0F, 0, 0, 36, 32);
		toolkit.setCamera(camera);
		int pitch = rotationX * 1006532133;
		int distance = zoom * 729519621;
		// The mask keeps the table index in 0..16383; for example, pitch 512 gives index 4096. The
		// distance is scaled by 4 and the product shifted down 14 bits, so distance 100 with an
		// entry of 8192 gives 400 * 8192 >> 14 = 200.
		int sinOffset = (distance << 2) * TrigTable.SIN[pitch << 3 & 16383] >> 14;
		int cosOffset = TrigTable.COS[pitch << 3 & 16383] * (distance << 2) >> 14;
		Vector3 view = new Vector3();
		view.setAxisAngle(0.0F, 0.0F, 1.0F, TrigTable.toRadians(-(rotationZ * -1010470803) << 3));
		view.rotateAxis(0.0F, 1.0F, 0.0F, TrigTable.toRadians(rotationY * 1682114485 << 3));
		// offsetY feeds both the y and z components, which add the sine and cosine parts of the
		// zoom distance respectively.
		view.translate(offsetX * 1122802549 << 2, (offsetY * -219725755 << 2) + sinOffset, (offsetY * -219725755 << 2) + cosOffset);
		view.rotateAxis(1.0F, 0.0F, 0.0F, TrigTable.toRadians(pitch << 3));
		model.setViewport(view, null, 1);
		// Mode 2 hides the count for a single item, and every other mode draws no count.
		if (null != font && (1 == quantityMode || 2 == quantityMode && count != 1)) {
			font.drawText(Integer.toString(count), 0, 9, 0xffffff00, 0xff000000, -1);
		}
		// Read while the target is still bound; unbinding comes after.
		int[] pixels = toolkit.getPixels(0, 0, 36, 32);
		toolkit.unbindRenderTarget(target, (byte) -105);
		if (outlineLevel >= 1) {
			outline(pixels, 0xff000001);
		}
		// Runs on the result of the first outline, so the white ring surrounds the black one.
		if (outlineLevel >= 2) {
			outline(pixels, 0xffffffff);
		}
		if (0 != shadowColor) {
			// Both loops stop at 1, so i - 37 (one row up, one column left) stays in range. The
			// scan runs downward from the end, so a shadow pixel is never read again as a source.
			// For example, (10,5) at index 190 takes its shadow from (9,4) at index 153.
			for (int y = 31; y > 0; --y) {
				for (int x = 35; x > 0; --x) {
					int i = x + y * 36;
					if (0 == pixels[i] && 0 != pixels[i - 37]) {
						pixels[i] = shadowColor;
					}
				}
			}
		}
		return pixels;
	}

	/** Gives every empty pixel next to a drawn one the colour. */
	static void outline(int[] pixels, int colour) {
		// Neighbours are read from the copy, so pixels filled in this pass do not spread the
		// outline further.
		int[] source = pixels.clone();
		for (int y = 0; y < 32; ++y) {
			for (int x = 0; x < 36; ++x) {
				int i = x + y * 36;
				// The x and y bound tests keep neighbours from wrapping across row ends or going
				// past the top and bottom edges.
				if (0 == source[i] && (x > 0 && 0 != source[i - 1] || x < 35 && 0 != source[i + 1]
						|| y > 0 && 0 != source[i - 36] || y < 31 && 0 != source[i + 36])) {
					pixels[i] = colour;
				}
			}
		}
	}
}
