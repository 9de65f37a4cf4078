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
	public String[] extraNames;
	/** Set on a disabled type, which the cache forces to state 0 and inactive. */
	public boolean disabled;
	public int state;
	public boolean active;
	/** Restricted types lose both name arrays while the cache is not enabled. */
	public boolean restricted;

	/** Footprint in tiles along x and along y (the scene builder swaps them for rotations 1 and 3). */
	public int sizeX;
	public int sizeY;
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
	public int mapSceneId;
	public boolean mapSceneRotated;
	public int mapSceneAngleOffset;

	/**
	 * Copied by Position.spawnObject (read as animId * -707393737) into the ambient sound node;
	 * randomStartFrame starts the placed loc's sequence at a random frame.
	 */
	public int animId;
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
	public short[] secondaryValues;
	public short[] tertiaryValues;

	/** Ids of the child types chosen by a variable (null when the type has none). */
	public int[] transformIds;
	public int[] decorIds;

	/**
	 * The variable that picks the child type: a varbit when varbitId is set, else a varp
	 * (both -1 when the type has no children). The last transformIds entry is the default child.
	 */
	public int varbitId = -1;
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

	/**
	 * The child type selected by the variable source: the varbit or varp value indexes
	 * transformIds; a value outside the table, or an entry of -1, gives the default (last) entry.
	 * Null when that is -1 as well.
	 */
	public MapTile transform(IntTransform vars, int guard) {
		int index = -1;
		if (varbitId != -1) {
			index = vars.wrapIndex(varbitId, guard);
		} else if (varpId != -1) {
			index = vars.combine(varpId, guard);
		}
		int childId;
		if (index >= 0 && index < transformIds.length - 1 && transformIds[index] != -1) {
			childId = transformIds[index];
		} else {
			childId = transformIds[transformIds.length - 1];
		}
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
			if (groupIds[i] != shape) {
				continue;
			}
			for (int modelId : groups[i]) {
				ready &= manager.backupArchive.isFileReady(modelId, 0);
			}
		}
		return ready;
	}
}
