package unnamed;

/**
 * A loc (location object) type: the definition shared by every placed wall, decoration, ground
 * decoration and scenery object of one id. CacheManager.getOrLoad creates it, sets its id, owner
 * and a copy of the default option names, then decodes it from the archive file of that id.
 * Int fields are kept multiplied by fixed keys: every read is field * K, as the callers do.
 */
public class MapTile {
	/** One table shared with the model, NPC and colour code (set at login). */
	public static short[] shortTable;

	/** The loc id, read as id * 1053199803. */
	public int id;
	/** The cache that loaded this type. */
	public CacheManager manager;
	/** Option names (a copy of the cache's defaults until decoded) and the extra ones. */
	public String[] names;
	/**
	 * Null until opcodes 38 to 42 give an extra name.
	 */
	public String[] extraNames;
	/** Set on a disabled type, which the cache forces to state 0 and inactive. */
	public boolean disabled;
	public int state;
	public boolean active;
	/** Restricted types lose both name arrays while the cache is not enabled. */
	public boolean restricted;

	/** Footprint in tiles along x and along y (the scene builder swaps them for rotations 1 and 3). */
	public int sizeX = -1954805447;
	/**
	 * Likewise 1 stored with the write key of opcode 3.
	 */
	public int sizeY = -1544850267;
	/** Clipping kind: 0 adds nothing to the collision map. */
	public int clipType;
	public boolean blocksProjectiles;
	public boolean ignoresClipping;
	/** How walls and objects of this type mark occluders: -1 in debug only, 1 always. */
	public int occluderType;
	public int occluderHeight;
	public int occluderOffset;
	public int wallWidth;
	public boolean castsShadow;
	/** Adds model build flag 0x80000 to every placed entity of this type. */
	public boolean recolored;
	public int interactType;
	/** Passed to the placed entity's base constructor (read as heightOffset * -1449115963). */
	public int heightOffset;
	/** 1 marks the placed object solid (read as solidFlag * 1574275727). */
	public int solidFlag;
	/** Copied to PendingNode.offset shifted left by 9 (read as offset * -2001176683). */
	public int offset;

	/** Minimap icon and map scene (sprite) of the loc, and the map scene's rotation. */
	public int mapIconId;
	/**
	 * Starts as -1 stored with the write key of opcode 18: no map scene until decoded.
	 */
	public int mapSceneId = -1673137545;
	public boolean mapSceneRotated;
	public int mapSceneAngleOffset;

	/**
	 * Copied by Position.spawnObject (read as animId * -707393737) into the ambient sound node;
	 * randomStartFrame starts the placed loc's sequence at a random frame.
	 */
	public int animId = 865837433;
	public boolean randomStartFrame;

	/** Ambient sound settings, copied by PendingNode when the loc is placed. */
	public boolean solid;
	public int radius;
	public int timeLeft;
	public int minDelay;
	public int maxDelay;
	public int[] soundIds;
	public boolean randomizeSounds;
	public int minScale;
	public int maxScale;

	/**
	 * Model groups: groupIds holds the shape of each group and groups its model ids. A loc update
	 * packet sends replacements sized by these arrays and by the two short tables below.
	 */
	public int[] groupIds;
	public int[][] groups;
	/**
	 * Paired index by index with the packet's tilesA; 65535 comes out as -1 after the short cast.
	 */
	public short[] secondaryValues;
	/**
	 * Paired index by index with the packet's tilesB.
	 */
	public short[] tertiaryValues;

	/** Ids of the child types chosen by a variable (null when the type has none). */
	public int[] transformIds;
	/**
	 * Read by readIds, so 65535 stays 65535 here, unlike transformIds.
	 */
	public int[] decorIds;

	/**
	 * The variable that picks the child type: a varbit when varbitId is set, else a varp
	 * (both -1 when the type has no children). The last transformIds entry is the default child.
	 */
	public int varbitId = -1;
	/**
	 * Read only when varbitId is -1.
	 */
	public int varpId = -1;

	/** Map scene sprite drawn in its alternative form (passed to the map scene's sprite lookup). */
	public boolean mapSceneVariant;
	/** Placed entities of this type animate when the scenery animation option is on. */
	public boolean hasAnimation;
	/** Set on types the scene builder handles as described by the flag names. */
	public boolean enabled;
	public boolean hidden;
	public boolean detailOnly;
	public boolean lightable;
	public boolean forcesDynamic;
	public boolean hasParticles;
	public boolean alwaysVisible;
	public boolean shareable;
	public boolean dynamicShadow;

	/** Sequence (animation) of the placed loc, -1 for none. */
	public int seqId = -1;
	/** Whether the sequence restarts from its first frame (frame mode 0) rather than frame mode 1. */
	public boolean seqRestarts;

	/** Parameters by key: FrameCounter for an int value, CacheNode for a string value. */
	EntryStore params;

	/**
	 * The child type selected by the variable source: the varbit or varp value indexes
	 * transformIds; a value outside the table, or an entry of -1, gives the default (last) entry.
	 * Null when that is -1 as well.
	 */
	public MapTile transform(IntTransform vars, int guard) {
		// Stays -1 when neither variable is set, which selects the default entry. transformIds
		// must not be null.
		int index = -1;
		if (varbitId != -1) {
			index = vars.wrapIndex(varbitId, guard);
		} else if (varpId != -1) {
			index = vars.combine(varpId, guard);
		}
		int childId;
		// length - 1 keeps the default slot out of the lookup: with {5, 6, -1, 9}, index 1 gives
		// 6, while index 2 or 3 gives 9.
		if (index >= 0 && index < transformIds.length - 1 && transformIds[index] != -1) {
			childId = transformIds[index];
		} else {
			childId = transformIds[transformIds.length - 1];
		}
		// A child id of -1 gives no type at all.
		return childId == -1 ? null : manager.getOrLoad(childId, (byte) -1);
	}

	/** transform under the name the loc sound code uses. */
	public MapTile resolve(IntTransform vars, int guard) {
		return transform(vars, guard);
	}

	/** transform under the name the loc render state uses. */
	public MapTile resolveVariant(IntTransform vars, int guard) {
		return transform(vars, guard);
	}

	/** True for a type with an ambient sound: Position.spawnObject then registers it. */
	public boolean isFlagged(short guard) {
		// animId is read with its key. The default -1 together with no sound ids leaves the type
		// silent.
		return animId * -707393737 != -1 || soundIds != null;
	}

	public boolean hasAnimation(byte guard) {
		return seqId != -1;
	}

	public boolean isAnimated(byte guard) {
		return seqId != -1;
	}

	public int getAnimationId(int guard) {
		return seqId;
	}

	public boolean isLooping(int guard) {
		return seqRestarts;
	}

	/**
	 * Whether the given sequence is this type's own, so an animation already playing it is left
	 * running. The sequence id is read as SequencePlayer.getSequenceId reads it.
	 */
	public boolean matchesSequence(EntityDefinition2 sequence, int guard) {
		// A null sequence, or a type without one, never matches.
		return sequence != null && seqId != -1 && sequence.priority * 1561108167 == seqId;
	}

	/**
	 * Whether every model of the group with this shape is in the model archive (the manager's
	 * second archive), requesting the missing ones. A type with no group of that shape has
	 * nothing to load.
	 */
	public boolean isModelReady(int shape, int guard) {
		if (groupIds == null || groups == null) {
			return true;
		}
		boolean ready = true;
		for (int i = 0; i < groupIds.length; i++) {
			// A type may list several groups of one shape; all of them are checked.
			if (groupIds[i] != shape) {
				continue;
			}
			for (int modelId : groups[i]) {
				// &= evaluates every call, so all missing files are requested in one pass, not
				// just the first.
				ready &= manager.backupArchive.isFileReady(modelId, 0);
			}
		}
		return ready;
	}

	/**
	 * Reads the type's opcodes until a zero opcode. The loc format is not shown by any kept code:
	 * the opcodes below are numbered in the order of the fields, in the style of the NPC and item
	 * decoders, and every field a caller reads has one. Ids of 65535 stand for none (-1).
	 */
	void decode(Buffer buffer, int guard) {
		while (true) {
			int opcode = buffer.readUnsignedByte(-1386213437);
			// Opcode 0 ends the type. An opcode with no branch reads no bytes.
			if (0 == opcode) {
				return;
			}
			decodeOpcode(buffer, opcode);
		}
	}

	void decodeOpcode(Buffer buffer, int opcode) {
		if (1 == opcode) {
			int count = buffer.readUnsignedByte(-1386213437);
			groupIds = new int[count];
			groups = new int[count][];
			for (int i = 0; i < count; ++i) {
				// readByte is signed, so a shape byte above 127 comes out negative.
				groupIds[i] = buffer.readByte(-1);
				int models = buffer.readUnsignedByte(-1386213437);
				groups[i] = new int[models];
				for (int j = 0; j < models; ++j) {
					// Model ids are full ints here.
					groups[i][j] = buffer.readInt(2110167541);
				}
			}
		} else if (2 == opcode) {
			// Stored with the field's write key; every keyed field below is stored the same way.
			sizeX = buffer.readUnsignedByte(-1386213437) * -1954805447;
		} else if (3 == opcode) {
			sizeY = buffer.readUnsignedByte(-1386213437) * -1544850267;
		} else if (4 == opcode) {
			clipType = buffer.readUnsignedByte(-1386213437) * 1181585869;
		} else if (5 == opcode) {
			blocksProjectiles = true;
		} else if (6 == opcode) {
			ignoresClipping = true;
		} else if (7 == opcode) {
			// Signed, so the -1 occluder kind can be sent.
			occluderType = buffer.readByte(-1) * -2092734059;
		} else if (8 == opcode) {
			occluderHeight = buffer.readUnsignedShort(-3) * 115361067;
		} else if (9 == opcode) {
			// Signed: the offset may be negative.
			occluderOffset = buffer.readShort(-3) * 593329139;
		} else if (10 == opcode) {
			wallWidth = buffer.readUnsignedByte(-1386213437) * -65203457;
		} else if (11 == opcode) {
			castsShadow = true;
		} else if (12 == opcode) {
			recolored = true;
		} else if (13 == opcode) {
			interactType = buffer.readUnsignedByte(-1386213437) * 2105345525;
		} else if (14 == opcode) {
			heightOffset = buffer.readShort(-3) * 439783437;
		} else if (15 == opcode) {
			solidFlag = buffer.readUnsignedByte(-1386213437) * -1293003665;
		} else if (16 == opcode) {
			offset = buffer.readShort(-3) * -173597763;
		} else if (17 == opcode) {
			mapIconId = buffer.readUnsignedShort(-3) * 539066187;
		} else if (18 == opcode) {
			// readId gives -1 for 65535, and it is stored keyed so the field reads back -1.
			mapSceneId = readId(buffer) * 1673137545;
		} else if (19 == opcode) {
			mapSceneRotated = true;
		} else if (20 == opcode) {
			mapSceneAngleOffset = buffer.readUnsignedShort(-3) * -1004026599;
		} else if (21 == opcode) {
			animId = readId(buffer) * -865837433;
		} else if (22 == opcode) {
			randomStartFrame = true;
		} else if (23 == opcode) {
			solid = true;
		} else if (24 == opcode) {
			radius = buffer.readUnsignedByte(-1386213437) * -1819403951;
		} else if (25 == opcode) {
			timeLeft = buffer.readUnsignedShort(-3) * -1382654641;
		} else if (26 == opcode) {
			minDelay = buffer.readUnsignedShort(-3) * 404378123;
		} else if (27 == opcode) {
			maxDelay = buffer.readUnsignedShort(-3) * 957302169;
		} else if (28 == opcode) {
			soundIds = readIds(buffer);
		} else if (29 == opcode) {
			randomizeSounds = true;
		} else if (opcode >= 30 && opcode < 36) {
			// names is set by the cache before decoding; opcodes 30 to 35 write slots 0 to 5.
			names[opcode - 30] = buffer.readString(-1902511611);
		} else if (36 == opcode) {
			minScale = buffer.readUnsignedShort(-3) * 956295361;
		} else if (37 == opcode) {
			maxScale = buffer.readUnsignedShort(-3) * 1232670635;
		} else if (opcode >= 38 && opcode < 43) {
			if (null == extraNames) {
				// Made on the first extra name; opcodes 38 to 42 fill slots 0 to 4 and the rest
				// stay null.
				extraNames = new String[5];
			}
			extraNames[opcode - 38] = buffer.readString(-1902511611);
		} else if (43 == opcode) {
			int count = buffer.readUnsignedByte(-1386213437);
			secondaryValues = new short[count];
			for (int i = 0; i < count; ++i) {
				// Read unsigned, then cast: 65535 becomes -1 as a short.
				secondaryValues[i] = (short) buffer.readUnsignedShort(-3);
			}
		} else if (44 == opcode) {
			int count = buffer.readUnsignedByte(-1386213437);
			tertiaryValues = new short[count];
			for (int i = 0; i < count; ++i) {
				tertiaryValues[i] = (short) buffer.readUnsignedShort(-3);
			}
		} else if (45 == opcode || 46 == opcode) {
			// Opcodes 45 and 46 share this layout; 46 adds an explicit default id after the two
			// variables.
			varbitId = readId(buffer);
			varpId = readId(buffer);
			int last = 46 == opcode ? readId(buffer) : -1;
			int count = buffer.readUnsignedByte(-1386213437);
			// count + 1 ids are read, plus the default slot: count 2 gives 4 entries, the last
			// from opcode 46 or -1.
			transformIds = new int[count + 2];
			for (int i = 0; i <= count; ++i) {
				transformIds[i] = readId(buffer);
			}
			transformIds[count + 1] = last;
		} else if (47 == opcode) {
			decorIds = readIds(buffer);
		} else if (48 == opcode) {
			mapSceneVariant = true;
		} else if (49 == opcode) {
			hasAnimation = true;
		} else if (50 == opcode) {
			enabled = true;
		} else if (51 == opcode) {
			hidden = true;
		} else if (52 == opcode) {
			detailOnly = true;
		} else if (53 == opcode) {
			lightable = true;
		} else if (54 == opcode) {
			forcesDynamic = true;
		} else if (55 == opcode) {
			hasParticles = true;
		} else if (56 == opcode) {
			alwaysVisible = true;
		} else if (57 == opcode) {
			shareable = true;
		} else if (58 == opcode) {
			dynamicShadow = true;
		} else if (59 == opcode) {
			seqId = readId(buffer);
		} else if (60 == opcode) {
			seqRestarts = true;
		} else if (61 == opcode) {
			disabled = true;
		} else if (62 == opcode) {
			// Stored plain, without a key.
			state = buffer.readUnsignedByte(-1386213437);
		} else if (63 == opcode) {
			active = true;
		} else if (64 == opcode) {
			restricted = true;
		} else if (249 == opcode) {
			int count = buffer.readUnsignedByte(-1386213437);
			if (null == params) {
				// Sized from the count of the first 249 block; later blocks insert into the same
				// table.
				params = new EntryStore(BitUtils.tableCapacity(count, (byte) 13));
			}
			for (int i = 0; i < count; ++i) {
				// Flag 1 marks a string value; any other flag marks an int.
				boolean isString = buffer.readUnsignedByte(-1386213437) == 1;
				// Keys are 24-bit.
				int key = buffer.readMedium(-3);
				AudioSource param = isString ? new CacheNode(buffer.readString(-1902511611))
						: new FrameCounter(buffer.readInt(2110167541));
				params.insertNode(param, key);
			}
		}
	}

	/** An unsigned short id, 65535 standing for none. */
	static int readId(Buffer buffer) {
		int id = buffer.readUnsignedShort(-3);
		return 65535 == id ? -1 : id;
	}

	/** A byte count followed by that many unsigned short ids. */
	static int[] readIds(Buffer buffer) {
		int count = buffer.readUnsignedByte(-1386213437);
		int[] ids = new int[count];
		for (int i = 0; i < count; ++i) {
			// Unlike readId, 65535 is kept as it is, not turned into -1.
			ids[i] = buffer.readUnsignedShort(-3);
		}
		return ids;
	}

	/**
	 * After decoding: a type that decoded no interaction kind takes kind 1 when it has one of its
	 * own options (the first five names; the last is the cache's default), and a type with no
	 * transform ids has no variable either.
	 */
	void postDecode(int guard) {
		// Read with its key, so this tests the decoded kind for 0.
		if (0 == interactType * 1072021085 && null != names) {
			for (int i = 0; i < names.length - 1; i++) {
				if (null != names[i]) {
					// Kind 1 stored with the write key of opcode 13.
					interactType = 2105345525;
					break;
				}
			}
		}
		// Without transforms both variables read as -1 for every caller.
		if (null == transformIds) {
			varbitId = -1;
			varpId = -1;
		}
	}

	/** The int parameter of that key, defaultValue when the type has none. */
	public int getIntParam(int key, int defaultValue, int guard) {
		if (null == params) {
			return defaultValue;
		}
		FrameCounter param = (FrameCounter) params.get(key);
		// The key must hold an int: a string value there throws ClassCastException. The value is
		// read with its key.
		return null == param ? defaultValue : 1681983829 * param.value;
	}

	/** The string parameter of that key, defaultValue when the type has none. */
	public String getStringParam(int key, String defaultValue, byte guard) {
		if (null == params) {
			return defaultValue;
		}
		CacheNode param = (CacheNode) params.get(key);
		// The key must hold a string: an int value there throws ClassCastException.
		return null == param ? defaultValue : (String) param.value;
	}

	/** The config ids linked to this type (decorIds), null when it has none. */
	public int[] getLinkedIds(int guard) {
		// The decoded array itself, not a copy.
		return decorIds;
	}

	/**
	 * Whether every model of every group is in the model archive, requesting the missing ones: the
	 * region loader counts the locs for which this is still false.
	 */
	public boolean isExcluded(byte guard) {
		if (null == groupIds) {
			// True means every model is ready, despite the name; with no groups there is nothing
			// to load.
			return true;
		}
		boolean ready = true;
		for (int i = 0; i < groupIds.length; i++) {
			// The shapes are passed on, so a shape listed twice is checked twice; &= keeps
			// requesting after a miss.
			ready &= isModelReady(groupIds[i], -1);
		}
		return ready;
	}

	/**
	 * The model of this type placed with the given shape and rotation, and its ground shadow when
	 * shadow is set and the type casts one: first is the RenderBase2, second the Tile from
	 * pushTransform (null without a shadow). Null while a model file is still loading. Built
	 * models are cached in the manager's model table under id, shape, rotation and the renderer
	 * slot, with the override key of a loc update packet. A cached model is reused when its mode
	 * already holds every requested flag; otherwise it is rebuilt with both sets of flags.
	 */
	public Pair createModel(RenderContext ctx, int flags, int shape, int rotation, TileLayerBase ground,
			TileLayerBase above, int x, int y, int z, boolean shadow, SceneLoader3 overrides, int guard) {
		// ground, above, x, y, z and guard are not read. Static models come from midCache.
		RenderBase2 model = getModel(ctx, flags, shape, rotation, overrides, manager.midCache);
		if (null == model) {
			return null;
		}
		Tile tile = null;
		// A shadow needs both the caller's request and the type's castsShadow flag.
		if (shadow && castsShadow) {
			tile = model.pushTransform(null);
		}
		return new Pair(model, tile);
	}

	/**
	 * The model of this type animated by the loc's sequence player: a layer of the cached base
	 * model (kept in the manager's animated table) with the player's current frame applied.
	 */
	public RenderBase2 getAnimatedModel(RenderContext ctx, int flags, int shape, int rotation, TileLayerBase ground,
			TileLayerBase above, int x, int y, int z, LocAnimator animator, SceneLoader3 overrides, int guard) {
		int required = flags;
		if (null != animator) {
			// The player's slot flags are added, so the cached base carries what the animation
			// needs.
			required |= animator.getSlotFlags(595151358);
		}
		// smallCache, not midCache: animated bases use the same key layout, so they are kept in a
		// table of their own.
		RenderBase2 base = getModel(ctx, required, shape, rotation, overrides, manager.smallCache);
		if (null == base) {
			return null;
		}
		RenderBase2 model = base.createLayerC((byte) 1, required, true);
		if (null != animator) {
			// The frame goes onto the layer, never onto the cached base.
			animator.renderPrimary(model, 0, -1645852854);
		}
		// Set from the caller's flags, not the widened set.
		model.setBrightness(flags);
		return model;
	}

	/** The cached or newly built model of the group for the shape, turned by the rotation. */
	RenderBase2 getModel(RenderContext ctx, int flags, int shape, int rotation, SceneLoader3 overrides, HashTable cache) {
		// id from bit 10, shape in bits 5-9, rotation in bits 0-4, slot from bit 42. E.g. id 7,
		// shape 10, rotation 1 gives 7168 + 320 + 1 = 7489 before the slot.
		long key = (long) (id * 1053199803) << 10 | (long) (shape & 0x1f) << 5 | (long) (rotation & 0x1f)
				| (long) (ctx.slotId * 1870537075) << 42;
		if (null != overrides) {
			// The override key goes from bit 48, so packets with the same key share one cached
			// model.
			key |= overrides.key * -1807751780897822445L << 48;
		}
		RenderBase2 model;
		// Every get and put on the table locks the table itself.
		synchronized (cache) {
			model = (RenderBase2) cache.getByKey(key);
		}
		int required = flags;
		if (null != model) {
			// Reused only when the cached mode holds every flag asked for: mode 0x5 serves 0x1 but
			// not 0x2.
			if ((model.getMode() & required) == required) {
				model.setBrightness(flags);
				return model;
			}
			// Rebuilt with the union, so the new model still serves earlier users: 0x5 with 0x2
			// gives 0x7.
			required |= model.getMode();
		}
		Model2 mesh = loadMesh(shape, overrides);
		// Nothing is cached while a file is still loading.
		if (null == mesh) {
			return null;
		}
		int buildFlags = required;
		if (null != overrides && null != overrides.tilesA && null != secondaryValues) {
			// Only when both the packet and this type supply the table; the same holds for 0x8000
			// below.
			buildFlags |= 0x4000;
		}
		if (null != overrides && null != overrides.tilesB && null != tertiaryValues) {
			buildFlags |= 0x8000;
		}
		model = ctx.createBufferAlt(mesh, buildFlags, manager.timer * 196179659, 64, 768);
		if ((buildFlags & 0x4000) != 0) {
			// Stops at the shorter array, so a short packet replaces only the first entries.
			for (int i = 0; i < secondaryValues.length && i < overrides.tilesA.length; ++i) {
				model.setRange(secondaryValues[i], overrides.tilesA[i]);
			}
		}
		if ((buildFlags & 0x8000) != 0) {
			for (int i = 0; i < tertiaryValues.length && i < overrides.tilesB.length; ++i) {
				model.setScale(tertiaryValues[i], overrides.tilesB[i]);
			}
		}
		// Rotations 0-3 are quarter turns of the 16384-unit circle; 4-7 (diagonal shapes) add an
		// eighth turn.
		int angle = (rotation & 3) * 4096 + (rotation >= 4 ? 2048 : 0);
		// Angle 0 needs no turn. Rotation 5 gives 1 * 4096 + 2048 = 6144.
		if (0 != angle) {
			model.setMode(angle);
		}
		// The cached model is stamped with the full flag set, so later lookups see everything it
		// serves.
		model.setBrightness(required);
		synchronized (cache) {
			cache.put(model, key);
		}
		// The caller gets its own flags back before return.
		model.setBrightness(flags);
		return model;
	}

	/**
	 * The model files of the group for the shape (or the override packet's ids) merged into one
	 * mesh; null when the type has no group of that shape or a file is not loaded yet.
	 */
	Model2 loadMesh(int shape, SceneLoader3 overrides) {
		int[] ids = null;
		if (null != overrides && null != overrides.indexes) {
			// Override ids stand in for every group, whatever the shape.
			ids = overrides.indexes;
		} else if (null != groupIds) {
			for (int i = 0; i < groupIds.length; ++i) {
				if (groupIds[i] == shape) {
					ids = groups[i];
					// The first group of the shape is used.
					break;
				}
			}
		}
		// An empty group counts as having no model.
		if (null == ids || ids.length == 0) {
			return null;
		}
		Archive models = manager.backupArchive;
		Model2[] meshes = new Model2[ids.length];
		// The archive is locked across both the ready checks and the loads.
		synchronized (models) {
			for (int i = 0; i < ids.length; ++i) {
				// Every file must be ready before any is read, so a partly loaded group builds
				// nothing.
				if (!models.isFileReady(ids[i], 0)) {
					return null;
				}
			}
			for (int i = 0; i < ids.length; ++i) {
				meshes[i] = Model2.loadModelAlt3(models, ids[i], 0);
			}
		}
		for (Model2 mesh : meshes) {
			// Meshes below version 13 get shiftCoordsAlt(2); newer ones are used as read.
			if (null != mesh && mesh.version < 13) {
				mesh.shiftCoordsAlt(2);
			}
		}
		// A single file is used as it is; several are merged into a new mesh.
		return 1 == meshes.length ? meshes[0] : new Model2(meshes, meshes.length);
	}
}
