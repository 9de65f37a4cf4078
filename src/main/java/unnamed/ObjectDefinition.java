/*
 * Decodes and serves component definitions. Each instance is one component read from an archive
 * file: its layout, a block chosen by the component type, key bindings, options, cursors, int and
 * string params, and lists of script handlers. The static loaders decode whole archive groups into
 * Tables2.scriptTable, which is indexed by the upper 16 bits of a component id, and the
 * getDefinition methods resolve ids through that table. initContext must run first to set the
 * archives and size the tables. Instances build sprite textures, per-row sprite masks, models and
 * effect tables on demand, and keep each kind in one of four static caches that the clear and trim
 * methods empty or shrink. The static cacheMiss flag tells a caller whether the last null came
 * from data that could not be obtained yet.
 */
package unnamed;

/**
 * Instances are made by loadGroup and its copies, one per archive file, and are held in the
 * entries array of the TileGroup for their group. The numeric fields are kept scaled by fixed
 * factors: decoding multiplies by one factor, and every reader multiplies by another.
 */
public class ObjectDefinition {
    // Layout, scroll, model and link state kept by the other classes; each is read as field * key.
    public int posY;
    public int index;
    public int itemId;
    public int posX;
    public int drawSlot;
    public int scrollX;
    public int scrollY;
    public int itemQuantity;
    public int animatedId;
    public int scaleX;
    public int scaleY;
    public int quantityMode;
    public int rectHeight;
    public int rectX;
    public int rectY;
    public int rectWidth;
    public int shiftX;
    public int shiftY;
    public int viewWidth;
    public int viewHeight;
    public int baseWidth;
    public int baseHeight;
    public int speedX;
    public int speedY;
    public int targetCursor;
    public int definitionId;
    public int ownerId;
    public Object[] seventhHandlers;
    public static int seedLambda;
    public int renderX;
    public static int playerModelType;
    public int cycleCounter;
    public static int TYPE_D;
    public static int TYPE_E;
    public static int TYPE_H;
    public int refreshCycle;
    public static int TYPE_J;
    public static int TYPE_K;
    public int parentId;
    public static int TYPE_L;
    public static int DEFAULT_FOCUS;
    public static int TYPE_G;
    public static final int SLOT_COUNT = 5;
    public static final int SLOT_COUNT_ALT = 5;
    static Archive archive;
    /** The archive the component sprites are loaded from; set by initContext. */
    static Archive spriteArchive;
    public static final int SPARE_MAX = 8;
    public int modelRotationZ;
    /**
     * Effect tables from getAnimatedModel and its copies. They are keyed by four 16-bit values
     * packed into one long, and are cleared and trimmed together with the other three caches.
     */
    static HashTable lookupCacheX;
    /**
     * Built models for model type 1, keyed by render slot, model type, model id and the recolour
     * hash (see getModel). A cached entry is reused only while its mode flags satisfy the request.
     */
    public static HashTable defCache;
    /**
     * Shared by all instances. Loaders set it to true when they return null because sprite, model
     * or font data could not be obtained, and the model builders reset it on entry. A caller that
     * reads it right after a null can tell data that is not ready from a component with nothing to
     * draw. It only describes the most recent call on any instance.
     */
    public static boolean cacheMiss;
    public byte[][] keyRepeats;
    public int spareIndex;
    /**
     * The component id scaled by 28840477. loadGroup sets it from (groupId << 16) + fileId, and
     * readers multiply it by 1933656117. The decoders use its upper 16 bits to place parentId in
     * the same group, and the mask builders use it as the upper half of their groupCache key.
     */
    public int idHash = -28840477;
    /**
     * Lower 32 bits of the groupCache key, next to idHash; it is read as idKey * -1252490165.
     */
    public int idKey = 1758321309;
    /**
     * Component type, read as bitFlags * -1477635839. The decoders choose a type block (0, 3, 4,
     * 5, 6 or 9) from it after clearing bit 0x80; on the wire that bit signals that an
     * extendedName string follows the type byte.
     */
    public int bitFlags;
    public int initMode = 0;
    /**
     * Written by the sprite (5), text (4), type 3 and type 9 blocks. Only one type block runs per
     * component, so only one of them sets it.
     */
    public int color;
    public int[] firstTriggerIds;
    /** Plays modelAnimation on the component's model; created on first use. */
    public LayoutAdapter sequence;
    /**
     * Read in the header before any type block. When it is non-zero, a type 6 component carries a
     * width override; secondTypeByte does the same for the height override.
     */
    public byte typeByte;
    public int renderY;
    public int positionX;
    public int positionY;
    public int width;
    public int[] spareInts;
    public int drawX;
    public boolean spriteFlagTwo;
    public int lastCycle;
    public int drawWidth;
    public int effectValueLow;
    public boolean flagBitOne;
    public int linkedId;
    public int linkedParentId;
    public int fallbackId;
    public boolean flagBitTwo;
    public Object[] ninthHandlers;
    public int contentHeight;
    public int spareValue;
    public int modelOffsetY;
    public int transparency;
    public SequencePlayer modelModifier;
    public int[] fifthTriggerIds;
    public int effectValueHigh;
    public String name;
    public Object[] sixthHandlers;
    public int outlineLevel;
    public int modelAnimation;
    public boolean verticalFlip;
    public boolean horizontalFlip;
    /** Set with the item or model a script assigns: its sprite is built with the local player's appearance. */
    public boolean showPlayerModel;
    public Object[] spareHandlers;
    static HashTable groupCache;
    /**
     * Chooses how getModel and its copies build the model. 0 gives nothing; 1 loads a model file
     * and caches it in defCache; 2 and 6 go through the entity loader; 3 and 7 go through the
     * appearance; 4 goes through the item loader. Any other value gives null. It is read as
     * modelType * -1216411635.
     */
    public int modelType;
    /**
     * For model type 7, the high 16 bits and the low 16 bits are passed separately to
     * buildPartModel.
     */
    public int modelId;
    public int hoverCursor;
    public static int TYPE_F;
    public boolean spriteOption;
    public byte modeX = 0;
    public int modelRotationX;
    public int spriteParam;
    public boolean modelFlagTwo;
    public int modelOffsetX;
    public boolean forceRedraw;
    public int spareModelValue;
    public int modelZoom;
    public int modelWidthOverride;
    public static final int FLAG_SIMPLE = 1;
    public boolean modelFlagFour;
    public boolean modelFlagEight;
    public byte[][] keyModifiers;
    /**
     * First recolour set: up to five source/target pairs written by setRecolor and its copies,
     * allocated as two length-5 arrays on the first write. getModel hashes every slot into the
     * cache key and applies each pair with X, so unset slots take part as a 0 to 0 pair.
     */
    short[] recolorSrc;
    short[] recolorDst;
    /**
     * Second set, written by setRetexture. getModel hashes it after the first set, applies it with
     * W, and adds 0x8000 to the requested flags when it exists.
     */
    short[] recolorSrcAlt;
    short[] recolorDstAlt;
    public int spareCount;
    public int useCursor;
    public int hoverIndex;
    public int modelRotationY;
    public int fontId;
    public boolean fontOption;
    public String text;
    public int textSpacing;
    public static int SECONDARY_ID;
    public int textAlignY;
    public boolean textShadow;
    public int shadowColor;
    public boolean dragEnabled;
    public ModifierFlags defaultSetting;
    public boolean hasKeyModifiers;
    public int spareRotation;
    public int height;
    /**
     * Key bindings from the decoders. Each of eleven slots holds a 12-bit key code (-1 for 4095),
     * and keyModifiers and keyRepeats hold its modifier byte and its repeat byte. keyTimers is
     * allocated with them, but decoding does not fill it.
     */
    public int[] keyCodes;
    public int[] keyTimers;
    public int modelOffsetZ;
    public static final int FLAG_MULTI = 2;
    public byte modeY = 0;
    public int textAlignX;
    public static int TYPE_B = 0;
    /**
     * Option labels. The decoders size this array to the option count; setStringSlot and
     * setStringParamSlot grow it to slot + 1 and leave new gaps null.
     */
    public String[] options;
    /**
     * Sprite textures from buildModel. This is the one cache built with a size budget, and each
     * entry is charged width * height * 4.
     */
    public static HashTable modelCache;
    /**
     * Cursor ids by slot. In arrays the decoders build, -1 marks a slot without a cursor. The slot
     * setters grow the array to slot + 1.
     */
    public int[] cursorIds;
    public int parentSlot;
    public ObjectDefinition parent;
    public boolean spriteFlagOne;
    public String useText;
    public int dragRange;
    public String targetName;
    public boolean hasHandlers;
    public Object[] firstHandlers;
    public Object[] eighthHandlers;
    public int effectId;
    public Object[] fifteenthHandlers;
    public Object[] sixteenthHandlers;
    public int frameIndex;
    public Object[] twelfthHandlers;
    public Object[] thirdHandlers;
    public Object[] reservedHandlers;
    public Object[] eighteenthHandlers;
    public Object[] fifthHandlers;
    public Object[] fourthHandlers;
    public static int TYPE_A;
    public Object[] thirteenthHandlers;
    public boolean filled;
    public int[] secondTriggerIds;
    public static final int FLAG_BIG = 4;
    public int[] thirdTriggerIds;
    public Object[] twentiethHandlers;
    public int[] fourthTriggerIds;
    public Object[] twentyFirstHandlers;
    public int spriteId;
    public Object[] fourteenthHandlers;
    public int[] spareIds;
    public Object[] secondHandlers;
    public Object[] tenthHandlers;
    public Object[] eleventhHandlers;
    public Object[] nineteenthHandlers;
    public Object[] twentySecondHandlers;
    public Object[] twentyThirdHandlers;
    public Object[] twentyFourthHandlers;
    public Object[] twentyFifthHandlers;
    public Object[] twentySixthHandlers;
    public int frameCount;
    public Object[] twentySeventhHandlers;
    public Object[] twentyEighthHandlers;
    public Object[] twentyNinthHandlers;
    public Object[] thirtiethHandlers;
    public int modelFrame;
    public Object[] thirtySecondHandlers;
    /**
     * Per-component params keyed by an int. Int params are CounterEntry nodes, written scaled by
     * 948349949 and read with 1681983829; string params are CacheNode nodes. The store is created
     * with 16 buckets on the first write. While it is null the component has no params, so every
     * getter returns its default.
     */
    EntryStore entryStore;
    public Object[] seventeenthHandlers;
    public int redrawCycle;
    public boolean dirty;
    public boolean lineMirrored;
    public String extendedName;
    public int spareFlags;
    public int modelHeightOverride;
    public int effectValueMiddle;
    public static int TYPE_I;
    public int fontScale;
    public int contentWidth;
    public int textLineCount;
    /**
     * Read by getDefinitionField, which returns children[index] when index is in range.
     */
    public ObjectDefinition[] children;
    public ObjectDefinition[] dynamicChildren;
    public int sortOrder;
    public boolean hoverState;
    public int hoverCycle;
    public int lineWidth;
    public int clipX;
    public int clipY;
    public Object[] thirtyFirstHandlers;
    public int clipWidth;
    public int clipHeight;
    public int lastWidth;
    public int lastHeight;
    public byte secondTypeByte;
    /**
     * The WorldLayer that updateModelFrame and applyModelFrame refresh. They replace it only when
     * it is null or finished.
     */
    public WorldLayer planeInfo;
    public ModelData modelOverrides;
    // A medium value that the server sets for each child of a range; read as value * -1361244035,
    // written with -509548331.
    public int value;
    // Handler lists that scripts set at run time (script id first, then its arguments, as
    // Archive.buildScriptArgs builds them), and the trigger ids that some of them watch. A
    // null list means no handler.
    public Object[] scriptArgs;
    public Object[] nameArgs;
    public Object[] hookArgs;
    public int[] hookTriggers;
    public Object[] listenerArgs;
    public int[] listenerTriggers;
    public Object[] secondaryListenerArgs;
    public Object[] triggeredHandler;
    public int[] handlerTriggers;
    public Object[] textArgs;
    public int[] intArgs;
    public Object[] changeHandler;
    public Object[] nameOptionArgs;
    public Object[] stringOptionArgs;
    public Object[] handlerArgs;
    public Object[] stringValue;
    public Object[] textValue;
    public Object[] valueEb;
    public Object[] valueFw;
    public Object[] menuActions;
    public Object[] activeHandler;
    public Object[] closeHandler;
    public Object[] targetHandler;
    public Object[] primaryAction;
    public Object[] secondaryAction;
    public Object[] callback;
    public Object[] onDrag;
    public Object[] onDragComplete;
    // Run for one of the component's options; a component without it offers no option its
    // cached flags leave disabled.
    public Object[] extraParams;
    // Label of the continue option; null means the default label is used.
    public String continueText;

    static {
        SECONDARY_ID = 683659827;
        TYPE_A = 1694841730;
        playerModelType = -1625987576;
        DEFAULT_FOCUS = 403156537;
        TYPE_D = 560714337;
        TYPE_E = 1417762822;
        TYPE_H = 1783038717;
        TYPE_I = -2118300120;
        TYPE_J = -333619831;
        TYPE_K = 1115172275;
        seedLambda = -792122138;
        TYPE_L = -1586429971;
        TYPE_F = 620569472;
        TYPE_G = -134461277;
        // modelCache is built with a budget of 3000000 and a second argument of 200; the other
        // three caches take one size argument each. They stay in place for the whole run and are
        // emptied or shrunk through the clear and trim methods below.
        modelCache = new HashTable(3000000, 200);
        groupCache = new HashTable(8);
        lookupCacheX = new HashTable(4);
        defCache = new HashTable(50);
        cacheMiss = false;
    }

    /**
     * Empties all four static caches at once, so the next sprite, model, mask or effect request
     * rebuilds from the archives. The definitions held in Tables2.scriptTable are not touched.
     */
    public static void clearCaches() {
        modelCache.clearTable(1148925631);
        defCache.clearTable(1148925631);
        groupCache.clearTable(1148925631);
        lookupCacheX.clearTable(1148925631);
    }

    /**
     * clearCaches under the name the shutdown code calls it by. guard is a check value and is not
     * used.
     */
    public static void clear(int guard) {
        clearCaches();
    }

    /**
     * Stores a string param under key. Any earlier entry of either kind is unlinked first, then
     * the new CacheNode is put. When the store does not exist yet it is created and the param put
     * directly; that path needs guard above 1029371616 to return.
     */
    public void setStringValue(int key, String value, int guard) {
        try {
            if (entryStore == null) {
                if (guard <= 1029371616) {
                    while (true) {}
                }
                entryStore = new EntryStore(16);
                entryStore.put(new CacheNode(value), key);
                return;
            }
            CacheNode existing = (CacheNode) entryStore.get(key);
            if (existing != null) {
                existing.unlinkChecked(-885011308);
            }
            entryStore.put(new CacheNode(value), key);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, ("ep.ap(" + ')'));
        }
    }

    /**
     * Sets an int param, the int counterpart of setStringValue: any existing entry under the key
     * is unlinked before the new one is added, and the store is created with 16 buckets on first
     * use. guard is a check value and is not used.
     */
    public void setIntParamChecked(int key, int value, int guard) {
        if (entryStore == null) {
            entryStore = new EntryStore(16);
            entryStore.put(new CounterEntry(value), key);
            return;
        }
        AudioSource existing = entryStore.get(key);
        if (existing != null) {
            existing.unlinkChecked(-885011308);
        }
        entryStore.put(new CounterEntry(value), key);
    }

    /**
     * Removes the param stored under key, so reads fall back to the param's default. guard is a
     * check value and is not used.
     */
    public void clearIntParam(int key, byte guard) {
        if (entryStore == null) {
            return;
        }
        AudioSource existing = entryStore.get(key);
        if (existing != null) {
            existing.unlinkChecked(-885011308);
        }
    }

    /**
     * Reads one handler list: a count byte, then for each element a kind byte followed by a 4-byte
     * int (kind 0, boxed as Integer) or a string (kind 1). Any other kind leaves that element null
     * and reads nothing more for it. Count 0 gives null, which stands for no handler. For example,
     * 02 00 <int 7> 01 <string> gives [7, string]. A non-empty list sets hasHandlers. guard must
     * not be -1.
     */
    Object[] readParamArray(Buffer buffer, byte guard) {
        try {
            int count = buffer.readUnsignedByte((short) 6230);
            if (count == 0) {
                if (guard == -1) {
                    throw new IllegalStateException();
                }
                return null;
            }
            Object[] objects = new Object[count];
            for (int index = 0; index < count; index++) {
                if (guard == -1) {
                    throw new IllegalStateException();
                }
                int kind = buffer.readUnsignedByte((short) 25457);
                if (0 == kind) {
                    if (guard == -1) {
                        while (true) {}
                    }
                    objects[index] = new Integer(buffer.readInt(2051223774));
                } else if (kind == 1) {
                    objects[index] = buffer.readString(-199726126);
                }
            }
            hasHandlers = true;
            return objects;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, ("ep.z(" + ')'));
        }
    }

    /**
     * Makes sure one archive group is decoded into Tables2.scriptTable. A group already marked
     * loaded returns true at once. Otherwise loadGroup decodes every file not yet decoded, reusing
     * any partial table, and the group is marked loaded. The result is false, with the flag left
     * clear, while the archive reports the group as not valid, so a later call tries again. keys
     * is passed on to archive.getFile.
     */
    public static boolean ensureGroupLoaded(int groupId, int[] keys) {
        if (Lookup2.loaded[groupId])
            return true;
        Tables2.scriptTable[groupId] = loadGroup(groupId, keys, Tables2.scriptTable[groupId], false, (byte) -8);
        if (null == Tables2.scriptTable[groupId])
            return false;
        Lookup2.loaded[groupId] = true;
        return true;
    }

    /**
     * Builds the sprite texture of a type 5 component with its flips, outline and shadow applied,
     * and caches it in modelCache. If the sprite cannot be loaded, cacheMiss is set and null is
     * returned with nothing cached, so later calls retry. guard must be positive.
     */
    public RasterCanvas buildModel(RenderContext r, byte guard) {
        try {
            cacheMiss = false;
            // The cache key packs the flip, border and shadow settings together with the sprite id.
            long horizontalBit = (horizontalFlip ? 1L : 0L) << 39;
            long baseKey = ((long) (outlineLevel * 1867145131) << 36)
                    + (1049497945 * spriteId + ((spriteFlagTwo ? 1L : 0L) << 35));
            long verticalBit;
            if (verticalFlip) {
                if (guard <= 0) {
                    while (true) {}
                }
                verticalBit = 1L;
            } else {
                verticalBit = 0L;
            }
            long key = horizontalBit + (baseKey + (verticalBit << 38)) + ((long) (251527409 * shadowColor) << 40);
            RasterCanvas cached = (RasterCanvas) modelCache.getByKey(key);
            if (cached != null) {
                if (guard <= 0) {
                    while (true) {}
                }
                return cached;
            }
            // On each cache miss the sprite is decoded again from spriteArchive, so the steps
            // below change only this fresh copy.
            GlyphData sprite = SpriteDecoder.loadSprite(spriteArchive, spriteId * 1049497945, 0);
            if (null == sprite) {
                if (guard <= 0) {
                    while (true) {}
                }
                cacheMiss = true;
                return null;
            }
            // The steps run in a fixed order on the same GlyphData: markStart when verticalFlip is
            // set, rewind when horizontalFlip is set, then border padding, the outlines and the
            // shadow.
            if (verticalFlip) {
                if (guard <= 0) {
                    while (true) {}
                }
                sprite.markStart();
            }
            if (horizontalFlip) {
                if (guard <= 0) {
                    throw new IllegalStateException();
                }
                sprite.rewind();
            }
            // padBorder gets the outline level when there is an outline, or 1 when only a shadow
            // is set; with neither, it is not called. For example, outline level 2 pads by 2 even
            // when a shadow is also set.
            if (outlineLevel * 1867145131 > 0) {
                if (guard <= 0) {
                    throw new IllegalStateException();
                }
                sprite.padBorder(outlineLevel * 1867145131);
            } else if (shadowColor * 251527409 != 0) {
                if (guard <= 0) {
                    while (true) {}
                }
                sprite.padBorder(1);
            }
            // Level 1 draws one outline with colour 1. Level 2 or more also draws a second outline
            // with 16777215 (0xffffff) after the first. Levels above 2 pad more border but draw no
            // further outlines.
            if (1867145131 * outlineLevel >= 1) {
                if (guard <= 0) {
                    throw new IllegalStateException();
                }
                sprite.drawOutline(1);
            }
            if (1867145131 * outlineLevel >= 2) {
                if (guard <= 0) {
                    throw new IllegalStateException();
                }
                sprite.drawOutline(16777215);
            }
            // The shadow colour gets a full alpha byte through 0xff000000 before drawShadow uses
            // it.
            if (251527409 * shadowColor != 0) {
                if (guard <= 0) {
                    while (true) {}
                }
                sprite.drawShadow(0xff000000 | 251527409 * shadowColor);
            }
            // The texture is charged four bytes per pixel in modelCache; a 32 by 32 texture costs
            // 4096 of the budget.
            RasterCanvas created = r.createTexture(sprite, true);
            modelCache.putSized(created, key, created.getWidth() * created.getHeight() * 4, (byte) -43);
            return created;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, ("ep.k(" + ')'));
        }
    }

    /**
     * Fetches the font resource for fontId and fontOption from the given index. cacheMiss is set
     * when the resource is not available, and the font or null is returned.
     */
    public LayerBase loadEntity(ResourceIndex d, ResourceDecoder raw, int i) {
        try {
            LayerBase shape = (LayerBase) d.getObject(raw, fontId * -330785295, false, fontOption, -955864135);
            cacheMiss = null == shape;
            return shape;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, ("ep.b(" + ')'));
        }
    }

    /**
     * Fetches the font metrics (getMetaS) for fontId; a null result sets cacheMiss. guard must be
     * -1296124809 for the null path.
     */
    public SpriteFactory loadEntityShape(ResourceIndex d, ResourceDecoder raw, int guard) {
        try {
            SpriteFactory shape = d.getMetaS(raw, -330785295 * fontId, 1238307565);
            boolean missing;
            if (shape == null) {
                if (guard != -1296124809) {
                    while (true) {}
                }
                missing = true;
            } else {
                missing = false;
            }
            cacheMiss = missing;
            return shape;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, ("ep.q(" + ')'));
        }
    }

    /**
     * Applies the rotation and refreshes the plane data. A new WorldLayer is obtained only when none
     * exists or the old one was released, and only if the model produced drawables or effectors. A
     * model with neither leaves planeInfo untouched.
     */
    public void updateModelFrame(RenderContext r, RenderBase2 gl, Vector3 spawnRotation, int disableDynamicPlane) {
        gl.attachEntity(spawnRotation);
        TileSource[] result = gl.getTiles();
        RegionNode[] effectors = gl.getShades();
        if ((null == planeInfo || planeInfo.finished) && (null != result || effectors != null))
            planeInfo = WorldLayer.obtain(disableDynamicPlane, false);

        // An existing, unfinished layer is still refreshed when the model produced neither array;
        // it then receives the null arrays.
        if (null != planeInfo) {
            planeInfo.refreshLayers(r, disableDynamicPlane, result, effectors, false);
        }
    }

    /**
     * Same plane update as updateModelFrame. guard must be below -1617211400; at or above it the
     * method throws, loops, or returns before refreshLayers.
     */
    public void applyModelFrame(RenderContext r, RenderBase2 gl, Vector3 vec, int disableDynamic, int guard) {
        try {
            gl.attachEntity(vec);
            TileSource[] result = gl.getTiles();
            RegionNode[] effectors = gl.getShades();
            // Breaking out of refresh keeps an unfinished layer. With a null or finished layer,
            // control falls through, and a new WorldLayer is obtained only when the tiles or the
            // shades are non-null, the same condition updateModelFrame uses.
            refresh: {
                if (null != planeInfo) {
                    if (guard >= -1617211400) {
                        throw new IllegalStateException();
                    }
                    if (!planeInfo.finished) {
                        break refresh;
                    }
                }
                if (null == result) {
                    if (guard >= -1617211400) {
                        throw new IllegalStateException();
                    }
                    if (effectors != null) {
                        if (guard >= -1617211400) {
                            while (true) {}
                        }
                        planeInfo = WorldLayer.obtain(disableDynamic, false);
                    }
                } else {
                    planeInfo = WorldLayer.obtain(disableDynamic, false);
                }
            }
            if (null != planeInfo) {
                if (guard >= -1617211400)
                    return;
                planeInfo.refreshLayers(r, disableDynamic, result, effectors, false);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, ("ep.u(" + ')'));
        }
    }

    /**
     * Returns the ScaleTable for effectId and its three effect values. It is built once through
     * scene and then served from lookupCacheX. effectId -1 means no effect and gives null; guard
     * must not be 1.
     */
    public ScaleTable getAnimatedModel(ModelLoader5 scene, ResourceStore frameCache, byte guard) {
        try {
            if (-1 == 1148291173 * effectId) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }
                return null;
            }
            // Each of the four values is cut to 16 bits and packed from high to low:
            // effectValueHigh at bit 48, the middle value at bit 32, the low value at bit 16 and
            // effectId at bit 0. Effect 5 with values 1, 2 and 3 gives 0x0001000200030005. Values
            // that differ only above their low 16 bits share a key.
            long key = (effectValueHigh * -235044203 & 0xffffL) << 48 | (effectValueMiddle * 616562027 & 0xffffL) << 32
                    | (1127186401 * effectValueLow & 0xffffL) << 16 | 1148291173 * effectId & 0xffffL;
            ScaleTable effect = (ScaleTable) lookupCacheX.getByKey(key);
            if (null == effect) {
                if (guard == 1) {
                    while (true) {}
                }
                effect = scene.buildLocInfoChecked(1148291173 * effectId, -235044203 * effectValueHigh,
                        effectValueMiddle * 616562027, effectValueLow * 1127186401, frameCache, -1238075766);
                // Stored under the key, so the next call with the same four values takes it from
                // lookupCacheX instead of asking scene again.
                lookupCacheX.put(effect, key);
            }
            return effect;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, ("ep.i(" + ')'));
        }
    }

    /**
     * Drops every handler list and trigger array read from the archive, then the handler fields
     * scripts set at run time. Both sets must be cleared: decodeFull points the run-time fields at
     * the same arrays, so clearing one set alone would leave the lists reachable.
     */
    public void clearTransient(int i) {
        try {
            firstHandlers = null;
            thirteenthHandlers = null;
            fourteenthHandlers = null;
            fifteenthHandlers = null;
            sixteenthHandlers = null;
            secondHandlers = null;
            twelfthHandlers = null;
            thirdHandlers = null;
            seventeenthHandlers = null;
            eighteenthHandlers = null;
            fifthHandlers = null;
            fourthHandlers = null;
            sixthHandlers = null;
            firstTriggerIds = null;
            seventhHandlers = null;
            secondTriggerIds = null;
            eighthHandlers = null;
            thirdTriggerIds = null;
            twentiethHandlers = null;
            fourthTriggerIds = null;
            twentyFirstHandlers = null;
            fifthTriggerIds = null;
            ninthHandlers = null;
            tenthHandlers = null;
            eleventhHandlers = null;
            nineteenthHandlers = null;
            twentySecondHandlers = null;
            twentyThirdHandlers = null;
            twentyFourthHandlers = null;
            twentyFifthHandlers = null;
            twentySixthHandlers = null;
            twentySeventhHandlers = null;
            twentyEighthHandlers = null;
            twentyNinthHandlers = null;
            thirtiethHandlers = null;
            thirtyFirstHandlers = null;
            thirtySecondHandlers = null;
            clearScriptHandlers();
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, ("ep.x(" + ')'));
        }
    }

    /**
     * Looks up a component by id. The upper 16 bits pick the group (id 0x50003 is group 5), and
     * the group's getEntry resolves the full id. A group already present with the entry answers at
     * once. Otherwise ensureGroupLoaded decodes the group and getEntry is asked again, so the
     * result can still be null when the group holds no such file. The method returns null without
     * calling getEntry only when the group cannot be loaded.
     */
    public static ObjectDefinition getDefinition(int id) {
        int groupId = id >> 16;

        if ((null != Tables2.scriptTable[groupId] && Tables2.scriptTable[groupId].getEntry(id, 1510967936) != null)
                || ensureGroupLoaded(groupId, null))
            return Tables2.scriptTable[groupId].getEntry(id, -1266915883);

        return null;
    }

    /**
     * Writes value into cursorIds[slot], first growing the array to slot + 1 when it is too short.
     * Old values are copied, and the new slots between the old length and slot are filled with -1.
     * With no array yet, the slots below slot stay 0. Example: [4, 9] with slot 4 gives [4, 9, -1,
     * -1, value]. guard must be above -2095357825.
     */
    public void setIntParamSlot(int slot, int value, int guard) {
        try {
            if (cursorIds != null) {
                if (guard <= -2095357825) {
                    while (true) {}
                }
                if (cursorIds.length > slot) {
                    cursorIds[slot] = value;
                    return;
                }
                if (guard <= -2095357825) {
                    while (true) {}
                }
            }
            int[] grown = new int[1 + slot];
            if (null != cursorIds) {
                if (guard <= -2095357825) {
                    while (true) {}
                }
                for (int index = 0; index < cursorIds.length; index++) {
                    if (guard <= -2095357825) {
                        while (true) {}
                    }
                    grown[index] = cursorIds[index];
                }
                for (int index = cursorIds.length; index < slot; index++) {
                    if (guard <= -2095357825) {
                        return;
                    }
                    grown[index] = -1;
                }
            }
            cursorIds = grown;
            cursorIds[slot] = value;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, ("ep.j(" + ')'));
        }
    }

    /**
     * The area the minimap draws into: the sprite mask getSpriteSheet builds and caches.
     */
    public MapElement getDrawArea(RenderContext r, int guard) {
        return getSpriteSheet(r, guard);
    }

    /**
     * Builds a per-row span mask of the component's sprite and caches it in groupCache under this
     * component's ids. A cached mask is reused only while its sprite id matches spriteId; on a
     * mismatch it is evicted and rebuilt. The result is null, without setting cacheMiss, when the
     * sprite or the render state is not available. guard must be above 2016616742.
     */
    public MapElement getSpriteSheet(RenderContext r, int guard) {
        try {
            // The upper 32 bits come from idHash and the lower 32 from idKey. The mask with
            // 0xffffffffL stops a negative idKey from sign-extending over the upper half.
            long combinedId = (long) (idHash * 1933656117) << 32 | -1252490165 * idKey & 0xffffffffL;
            MapElement spriteSheetData = (MapElement) groupCache.getByKey(combinedId);
            if (spriteSheetData != null) {
                if (guard <= 2016616742) {
                    while (true) {}
                }
                if (spriteSheetData.spriteId * -1608962261 != 1049497945 * spriteId) {
                    if (guard <= 2016616742) {
                        throw new IllegalStateException();
                    }
                    groupCache.removeKey(combinedId);
                    spriteSheetData = null;
                }
                if (null != spriteSheetData) {
                    if (guard <= 2016616742) {
                        throw new IllegalStateException();
                    }
                    return spriteSheetData;
                }
            }
            GlyphData indexedSprite = SpriteDecoder.loadSprite(spriteArchive, 1049497945 * spriteId, 0);
            if (null == indexedSprite) {
                if (guard <= 2016616742) {
                    throw new IllegalStateException();
                }
                return null;
            }
            // The arrays are sized by getIndex() and indexed by sprite row plus getOffsetY(), so
            // canvas rows the sprite does not cover keep offset 0 and width 0.
            int width = indexedSprite.getCursor();
            int height = indexedSprite.getIndex();
            int[] tempXOffsets = new int[height];
            int[] tempUWidths = new int[height];

            // In each sprite row, the first and the last non-zero pixel bound the span. A row [0,
            // 0, 5, 7, 0] gives first 2, last 4 and width 2. A row with no non-zero pixel keeps
            // first 0 and last equal to the sprite width, so it counts as fully covered.
            for (int index = 0; index < indexedSprite.getHeight(); index++) {
                if (guard <= 2016616742) {
                    while (true) {}
                }
                int firstIndex = 0;
                int lastIndex = indexedSprite.getWidth();
                int index2 = 0;
                while (index2 < indexedSprite.getWidth()) {
                    if (indexedSprite.pixels[index2 + index * indexedSprite.getWidth()] == 0) {
                        index2++;
                        continue;
                    }
                    if (guard <= 2016616742) {
                        throw new IllegalStateException();
                    }
                    firstIndex = index2;
                    break;
                }
                int index3 = indexedSprite.getWidth() - 1;
                while (index3 >= firstIndex) {
                    if (guard <= 2016616742) {
                        throw new IllegalStateException();
                    }
                    if (indexedSprite.pixels[index3 + index * indexedSprite.getWidth()] == 0) {
                        index3--;
                        continue;
                    }
                    if (guard <= 2016616742) {
                        while (true) {}
                    }
                    lastIndex = 1 + index3;
                    break;
                }
                // getOffsetX() is added to the start, so each span starts from the sprite's x
                // offset within the area that width and height describe.
                tempXOffsets[index + indexedSprite.getOffsetY()] = firstIndex + indexedSprite.getOffsetX();
                tempUWidths[index + indexedSprite.getOffsetY()] = lastIndex - firstIndex;
            }
            // When createState returns null, nothing is cached and null is returned, so the next
            // call tries again.
            GlyphStyle sheetGraphic = r.createState(width, height, tempXOffsets, tempUWidths);
            if (sheetGraphic == null)
                return null;
            MapElement created = new MapElement(width, height, tempUWidths, tempXOffsets, sheetGraphic,
                    spriteId * 1049497945);
            groupCache.put(created, combinedId);
            return created;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, ("ep.d(" + ')'));
        }
    }

    /**
     * Same effect lookup and caching as getAnimatedModel, without the guard.
     */
    public ScaleTable getCachedModel(ModelLoader5 scene, ResourceStore frameCache) {
        if (-1 == 1148291173 * effectId)
            return null;
        long key = (effectValueHigh * -235044203 & 0xffffL) << 48 | (effectValueMiddle * 616562027 & 0xffffL) << 32
                | (1127186401 * effectValueLow & 0xffffL) << 16 | 1148291173 * effectId & 0xffffL;
        ScaleTable effect = (ScaleTable) lookupCacheX.getByKey(key);
        if (null == effect) {
            effect = scene.buildLocInfoChecked(1148291173 * effectId, -235044203 * effectValueHigh,
                    effectValueMiddle * 616562027, effectValueLow * 1127186401, frameCache, -1248039473);
            lookupCacheX.put(effect, key);
        }
        return effect;
    }

    /**
     * Same mask build and cache as getSpriteSheet, without the guard.
     */
    public MapElement getFootprint(RenderContext r) {
        long combinedId = (long) (idHash * 1933656117) << 32 | -1252490165 * idKey & 0xffffffffL;
        MapElement spriteSheetData = (MapElement) groupCache.getByKey(combinedId);
        if (spriteSheetData != null) {
            if (spriteSheetData.spriteId * -1608962261 != 1049497945 * spriteId) {
                groupCache.removeKey(combinedId);
                spriteSheetData = null;
            }
            if (null != spriteSheetData)
                return spriteSheetData;
        }
        GlyphData indexedSprite = SpriteDecoder.loadSprite(spriteArchive, 1049497945 * spriteId, 0);
        if (null == indexedSprite)
            return null;
        int width = indexedSprite.getCursor();
        int height = indexedSprite.getIndex();
        int[] tempXOffsets = new int[height];
        int[] tempUWidths = new int[height];
        for (int index = 0; index < indexedSprite.getHeight(); index++) {
            int firstIndex = 0;
            int lastIndex = indexedSprite.getWidth();
            for (int index2 = 0; index2 < indexedSprite.getWidth(); index2++) {
                if (indexedSprite.pixels[index2 + index * indexedSprite.getWidth()] != 0) {
                    firstIndex = index2;
                    break;
                }
            }
            for (int index2 = indexedSprite.getWidth() - 1; index2 >= firstIndex; index2--) {
                if (indexedSprite.pixels[index2 + index * indexedSprite.getWidth()] != 0) {
                    lastIndex = index2 + 1;
                    break;
                }
            }
            tempXOffsets[index + indexedSprite.getOffsetY()] = firstIndex + indexedSprite.getOffsetX();
            tempUWidths[index + indexedSprite.getOffsetY()] = lastIndex - firstIndex;
        }
        GlyphStyle sheetGraphic = r.createState(width, height, tempXOffsets, tempUWidths);
        if (sheetGraphic == null)
            return null;
        spriteSheetData = new MapElement(width, height, tempUWidths, tempXOffsets, sheetGraphic,
                spriteId * 1049497945);
        groupCache.put(spriteSheetData, combinedId);
        return spriteSheetData;
    }

    /**
     * Writes an option label at slot, growing options to slot + 1 and copying the old labels; new
     * gaps stay null. guard must be 0.
     */
    public void setStringParamSlot(int slot, String string, byte guard) {
        try {
            if (null != options) {
                if (guard != 0) {
                    while (true) {}
                }
                if (options.length > slot) {
                    options[slot] = string;
                    return;
                }
                if (guard != 0) {
                    throw new IllegalStateException();
                }
            }
            String[] strings = new String[slot + 1];
            if (null != options) {
                if (guard != 0) {
                    throw new IllegalStateException();
                }
                for (int index = 0; index < options.length; index++) {
                    if (guard != 0) {
                        return;
                    }
                    strings[index] = options[index];
                }
            }
            options = strings;
            options[slot] = string;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, ("ep.l(" + ')'));
        }
    }

    /**
     * Reads an int param, whatever the name says: it returns the CounterEntry's value, or
     * defaultValue when there is no store or no entry for key.
     */
    public int getStringParamInt(int key, int defaultValue) {
        if (entryStore == null)
            return defaultValue;
        CounterEntry obj = (CounterEntry) entryStore.get(key);
        if (null == obj)
            return defaultValue;
        return 1681983829 * obj.value;
    }

    /**
     * Decodes one component from its archive file in a fixed wire order. Each conditional block
     * below is present only when its type, flag or version says so, so reads cannot be reordered
     * without misreading the data. idHash must already be set because parentId is completed from
     * it. guard must be below 170323009, as every loader passes.
     */
    void decodeFull(Buffer raw, int guard) {
        try {
            int version = raw.readUnsignedByte((short) 19898);
            // 255 becomes -1, so every version test below fails for the oldest layout. That layout
            // has no flags-byte bit for flagBitTwo, no text line count, no fallbackId, no params
            // and no eleventh handler list.
            if (255 == version) {
                version = -1;
            }
            // A type byte of 0x85 gives type 5, and because bit 0x80 is set, an extended name
            // string is read next.
            bitFlags = raw.readUnsignedByte((short) 12329) * -1573654783;
            if ((-1477635839 * bitFlags & 0x80) != 0) {
                bitFlags = -1573654783 * (bitFlags * -1477635839 & 0x7f);
                extendedName = raw.readString(-967632770);
            }
            initMode = raw.readUnsignedShort((byte) 43) * -1178665727;
            positionX = raw.readShort(-1827370237) * -74141507;
            positionY = raw.readShort(-1827370237) * 1685363595;
            baseWidth = raw.readUnsignedShort((byte) 0) * 1922791699;
            baseHeight = raw.readUnsignedShort((byte) -16) * 1103819005;
            typeByte = raw.readByte(1758756220);
            secondTypeByte = raw.readByte(-1727572624);
            modeX = raw.readByte(-1925598592);
            modeY = raw.readByte(-1050281522);
            // 65535 means no parent. Otherwise the stored file number is joined with the group
            // bits of this component's own id: own id 0x50003 with a stored 7 gives parent
            // 0x50007.
            parentId = raw.readUnsignedShort((byte) 76) * 580928225;
            if (parentId * 1613005089 == 65535) {
                if (guard >= 170323009) {
                    return;
                }
                parentId = -580928225;
            } else {
                parentId = (1613005089 * parentId + (idHash * 1933656117 & ~0xffff)) * 580928225;
            }
            // Bit 0 of this byte is flagBitOne. Bit 1 is flagBitTwo only from version 0 on; the
            // oldest layout reads that flag from a separate byte in the type 0 block.
            int flags = raw.readUnsignedByte((short) 18300);
            boolean bitOne;
            if ((flags & 1) != 0) {
                if (guard >= 170323009) {
                    return;
                }
                bitOne = true;
            } else {
                bitOne = false;
            }
            flagBitOne = bitOne;
            if (version >= 0) {
                if (guard >= 170323009) {
                    while (true) {}
                }
                boolean bitTwo;
                if (0 != (flags & 2)) {
                    if (guard >= 170323009) {
                        while (true) {}
                    }
                    bitTwo = true;
                } else {
                    bitTwo = false;
                }
                flagBitTwo = bitTwo;
            }
            // Type 0 block: content width and height as unsigned shorts.
            if (bitFlags * -1477635839 == 0) {
                if (guard >= 170323009) {
                    return;
                }
                contentWidth = raw.readUnsignedShort((byte) -76) * 518553581;
                contentHeight = raw.readUnsignedShort((byte) 26) * -2039474345;
                if (version < 0) {
                    if (guard >= 170323009) {
                        while (true) {}
                    }
                    boolean bitTwo;
                    if (raw.readUnsignedByte((short) 17377) == 1) {
                        if (guard >= 170323009) {
                            return;
                        }
                        bitTwo = true;
                    } else {
                        bitTwo = false;
                    }
                    flagBitTwo = bitTwo;
                }
            }
            // Type 5 block, in wire order: a 4-byte sprite id, an unsigned-short param, a flags
            // byte (bit 0 spriteFlagOne, bit 1 spriteFlagTwo), a transparency byte, an outline
            // level byte, a 4-byte shadow colour, vertical and horizontal flip bytes (1 means
            // set), a 4-byte colour, and from version 3 the spriteOption byte.
            if (bitFlags * -1477635839 == 5) {
                if (guard >= 170323009) {
                    while (true) {}
                }
                spriteId = raw.readInt(2009228031) * 1077356265;
                spriteParam = raw.readUnsignedShort((byte) -62) * -1525073829;
                int spriteFlags = raw.readUnsignedByte((short) 16364);
                boolean flagOne;
                if ((spriteFlags & 1) != 0) {
                    if (guard >= 170323009) {
                        return;
                    }
                    flagOne = true;
                } else {
                    flagOne = false;
                }
                spriteFlagOne = flagOne;
                boolean flagTwo;
                if ((spriteFlags & 2) != 0) {
                    if (guard >= 170323009) {
                        while (true) {}
                    }
                    flagTwo = true;
                } else {
                    flagTwo = false;
                }
                spriteFlagTwo = flagTwo;
                transparency = raw.readUnsignedByte((short) 19028) * 1806257081;
                outlineLevel = raw.readUnsignedByte((short) 17984) * 178627331;
                shadowColor = raw.readInt(2013566739) * -465506287;
                boolean flipVertical;
                if (raw.readUnsignedByte((short) 17698) == 1) {
                    if (guard >= 170323009) {
                        throw new IllegalStateException();
                    }
                    flipVertical = true;
                } else {
                    flipVertical = false;
                }
                verticalFlip = flipVertical;
                boolean flipHorizontal;
                if (raw.readUnsignedByte((short) 808) == 1) {
                    if (guard >= 170323009) {
                        return;
                    }
                    flipHorizontal = true;
                } else {
                    flipHorizontal = false;
                }
                horizontalFlip = flipHorizontal;
                color = raw.readInt(2070495311) * -1649790615;
                if (version >= 3) {
                    if (guard >= 170323009) {
                        return;
                    }
                    spriteOption = raw.readUnsignedByte((short) 16547) == 1;
                }
            }
            // Type 6 block: the model id as a smart value, then a flags byte. Bit 0 selects a
            // six-value transform (two signed offsets, three unsigned rotations, an unsigned
            // zoom). Only when bit 0 is clear does bit 1 select a seven-value form with a Z offset
            // and a signed zoom. A flags byte of 3 therefore reads the six-value form.
            if (6 == bitFlags * -1477635839) {
                if (guard >= 170323009) {
                    return;
                }
                modelType = 1999144645;
                modelId = raw.readSmart((byte) -23) * -2110459179;
                int modelFlags = raw.readUnsignedByte((short) 3952);
                boolean hasTransform = 1 == (modelFlags & 1);
                boolean flagTwo;
                if (2 == (modelFlags & 2)) {
                    if (guard >= 170323009) {
                        while (true) {}
                    }
                    flagTwo = true;
                } else {
                    flagTwo = false;
                }
                modelFlagTwo = flagTwo;
                boolean flagFour;
                if ((modelFlags & 4) == 4) {
                    if (guard >= 170323009) {
                        while (true) {}
                    }
                    flagFour = true;
                } else {
                    flagFour = false;
                }
                modelFlagFour = flagFour;
                boolean flagEight;
                if ((modelFlags & 8) == 8) {
                    if (guard >= 170323009) {
                        while (true) {}
                    }
                    flagEight = true;
                } else {
                    flagEight = false;
                }
                modelFlagEight = flagEight;
                if (hasTransform) {
                    if (guard >= 170323009) {
                        while (true) {}
                    }
                    modelOffsetX = raw.readShort(-1827370237) * -1846114647;
                    modelOffsetY = raw.readShort(-1827370237) * -781706605;
                    modelRotationX = raw.readUnsignedShort((byte) -38) * -269200881;
                    modelRotationY = raw.readUnsignedShort((byte) 70) * -685251919;
                    modelRotationZ = raw.readUnsignedShort((byte) 43) * -182960563;
                    modelZoom = raw.readUnsignedShort((byte) -32) * -7433811;
                } else if (modelFlagTwo) {
                    if (guard >= 170323009) {
                        while (true) {}
                    }
                    modelOffsetX = raw.readShort(-1827370237) * -1846114647;
                    modelOffsetY = raw.readShort(-1827370237) * -781706605;
                    modelOffsetZ = raw.readShort(-1827370237) * -1792477011;
                    modelRotationX = raw.readUnsignedShort((byte) -45) * -269200881;
                    modelRotationY = raw.readUnsignedShort((byte) 63) * -685251919;
                    modelRotationZ = raw.readUnsignedShort((byte) -33) * -182960563;
                    modelZoom = raw.readShort(-1827370237) * -7433811;
                }
                // The animation smart follows either transform form. The width and height
                // overrides are present only when typeByte and secondTypeByte from the header are
                // non-zero.
                modelAnimation = raw.readSmart((byte) -17) * 326888999;
                if (0 != typeByte) {
                    if (guard >= 170323009) {
                        return;
                    }
                    modelWidthOverride = raw.readUnsignedShort((byte) -18) * -1168994211;
                }
                if (0 != secondTypeByte) {
                    modelHeightOverride = raw.readUnsignedShort((byte) 36) * -161842493;
                }
            }
            // Type 4 block: a font smart, fontOption from version 2, the text, spacing and
            // alignment bytes, a shadow byte, a 4-byte colour, transparency, and from version 0
            // the line count.
            if (4 == -1477635839 * bitFlags) {
                if (guard >= 170323009) {
                    throw new IllegalStateException();
                }
                fontId = raw.readSmart((byte) -10) * -291589359;
                if (version >= 2) {
                    if (guard >= 170323009) {
                        while (true) {}
                    }
                    boolean option;
                    if (raw.readUnsignedByte((short) 1225) == 1) {
                        if (guard >= 170323009) {
                            return;
                        }
                        option = true;
                    } else {
                        option = false;
                    }
                    fontOption = option;
                }
                text = raw.readString(-862176824);
                textSpacing = raw.readUnsignedByte((short) 20773) * -56494163;
                textAlignX = raw.readUnsignedByte((short) 13162) * -588217403;
                textAlignY = raw.readUnsignedByte((short) 21860) * 830948273;
                textShadow = raw.readUnsignedByte((short) 13118) == 1;
                color = raw.readInt(2022042952) * -1649790615;
                transparency = raw.readUnsignedByte((short) 12215) * 1806257081;
                if (version >= 0) {
                    if (guard >= 170323009) {
                        return;
                    }
                    textLineCount = raw.readUnsignedByte((short) 5462) * -1095219773;
                }
            }
            // Type 3 reads colour, filled and transparency; type 9 reads line width, colour and
            // mirrored. Both share the colour field with the blocks above.
            if (-1477635839 * bitFlags == 3) {
                color = raw.readInt(2024319833) * -1649790615;
                filled = raw.readUnsignedByte((short) 14220) == 1;
                transparency = raw.readUnsignedByte((short) 11187) * 1806257081;
            }
            if (9 == bitFlags * -1477635839) {
                lineWidth = raw.readUnsignedByte((short) 18575) * -1030066563;
                color = raw.readInt(1985874441) * -1649790615;
                lineMirrored = raw.readUnsignedByte((short) 12657) == 1;
            }
            // Three-byte event flags, passed into defaultSetting and tested below to decide
            // whether the linked-id block is present.
            int eventFlags = raw.readMedium((byte) -32);
            // Key bindings come as a list ended by a 0 byte; a first byte of 0 leaves all four key
            // arrays null.
            int keyEntry = raw.readUnsignedByte((short) 5582);
            if (keyEntry != 0) {
                if (guard >= 170323009) {
                    throw new IllegalStateException();
                }
                keyModifiers = new byte[11][];
                keyRepeats = new byte[11][];
                keyCodes = new int[11];
                keyTimers = new int[11];
                // Entries are read until a 0 byte. Each entry's slot must fall in 0 to 10, since
                // the arrays hold 11 slots.
                for (; keyEntry != 0; keyEntry = raw.readUnsignedByte((short) 18469)) {
                    if (guard >= 170323009) {
                        return;
                    }
                    // The entry byte's high nibble is slot + 1, and its low nibble gives the top 4
                    // bits of a 12-bit key code whose low 8 bits come from the next byte. Entry
                    // 0x23 followed by 0x41 gives slot 1 and code 0x341 (833); code 0xfff becomes
                    // -1.
                    int slot = (keyEntry >> 4) - 1;
                    int code = (keyEntry << 8 | raw.readUnsignedByte((short) 25103)) & 0xfff;
                    if (4095 == code) {
                        code = -1;
                    }
                    // One modifier byte and one repeat byte follow each code. Any non-zero
                    // modifier sets hasKeyModifiers for the whole component.
                    byte modifier = raw.readByte(-123618551);
                    if (0 != modifier) {
                        if (guard >= 170323009) {
                            while (true) {}
                        }
                        hasKeyModifiers = true;
                    }
                    byte repeat = raw.readByte(407792160);
                    keyCodes[slot] = code;
                    keyModifiers[slot] = new byte[]{modifier};
                    keyRepeats[slot] = new byte[]{repeat};
                }
            }
            name = raw.readString(-368818947);
            // The low nibble is the option count and the high nibble the cursor count: 0x23 means
            // three labels and two cursors.
            int counts = raw.readUnsignedByte((short) 29964);
            int optionCount = counts & 0xf;
            int cursorCount = counts >> 4;
            if (optionCount > 0) {
                if (guard >= 170323009) {
                    return;
                }
                options = new String[optionCount];
                for (int index = 0; index < optionCount; index++) {
                    options[index] = raw.readString(-1157325717);
                }
            }
            // The first cursor's slot sets the array length to slot + 1, every slot starts at -1,
            // and then that slot receives an unsigned-short cursor id. A second cursor writes into
            // the same array, so its slot must not exceed the first one's.
            if (cursorCount > 0) {
                if (guard >= 170323009) {
                    return;
                }
                int cursorSlot = raw.readUnsignedByte((short) 17214);
                cursorIds = new int[1 + cursorSlot];
                for (int index = 0; index < cursorIds.length; index++) {
                    if (guard >= 170323009) {
                        throw new IllegalStateException();
                    }
                    cursorIds[index] = -1;
                }
                cursorIds[cursorSlot] = raw.readUnsignedShort((byte) 6);
            }
            if (cursorCount > 1) {
                if (guard >= 170323009) {
                    throw new IllegalStateException();
                }
                int cursorSlot = raw.readUnsignedByte((short) 13869);
                cursorIds[cursorSlot] = raw.readUnsignedShort((byte) -22);
            }
            // After decoding, useText is either null or non-empty, never "".
            useText = raw.readString(-1245259685);
            if (useText.equals("")) {
                useText = null;
            }
            useCursor = raw.readUnsignedByte((short) 26012) * -1326693125;
            hoverCursor = raw.readUnsignedByte((short) 25808) * -798768517;
            dragRange = raw.readUnsignedByte((short) 8940) * -428856435;
            targetName = raw.readString(-1747521385);
            // linkedValue, linkedId and linkedParentId come as three unsigned shorts only when
            // ConfigLoader.extractBitField finds its bit set in the event flags; 65535 in any of
            // them means none.
            int linkedValue = -1;
            if (ConfigLoader.extractBitField(eventFlags, 764039057) != 0) {
                if (guard >= 170323009) {
                    throw new IllegalStateException();
                }
                linkedValue = raw.readUnsignedShort((byte) 34);
                if (linkedValue == 65535) {
                    if (guard >= 170323009) {
                        throw new IllegalStateException();
                    }
                    linkedValue = -1;
                }
                linkedId = raw.readUnsignedShort((byte) 28) * 1088994871;
                if (65535 == 282679175 * linkedId) {
                    if (guard >= 170323009) {
                        throw new IllegalStateException();
                    }
                    linkedId = -1088994871;
                }
                linkedParentId = raw.readUnsignedShort((byte) 82) * -505141001;
                if (65535 == linkedParentId * 744167623) {
                    if (guard >= 170323009) {
                        return;
                    }
                    linkedParentId = 505141001;
                }
            }
            if (version >= 0) {
                if (guard >= 170323009) {
                    return;
                }
                // fallbackId exists from version 0 on; 65535 means none.
                fallbackId = raw.readUnsignedShort((byte) -22) * 1808275835;
                if (65535 == fallbackId * 169205171) {
                    fallbackId = -1808275835;
                }
            }
            // defaultSetting is built after linkedValue is known. linkedValue stays -1 when the linked
            // block is absent.
            defaultSetting = new ModifierFlags(eventFlags, linkedValue);
            // Params exist from version 0 on: a count byte of int params (3-byte key, 4-byte
            // value), then a count byte of string params (3-byte key, prefixed string). All go
            // into entryStore, which is created on first need.
            if (version >= 0) {
                int intParamCount = raw.readUnsignedByte((short) 1464);
                for (int index = 0; index < intParamCount; index++) {
                    int paramKey = raw.readMedium((byte) 19);
                    int paramValue = raw.readInt(2008285450);
                    if (entryStore == null) {
                        entryStore = new EntryStore(16);
                    }
                    entryStore.put(new CounterEntry(paramValue), paramKey);
                }
                int stringParamCount = raw.readUnsignedByte((short) 23512);
                for (int index = 0; index < stringParamCount; index++) {
                    if (guard >= 170323009) {
                        throw new IllegalStateException();
                    }
                    int paramKey = raw.readMedium((byte) 9);
                    String paramText = raw.readPrefixedString((byte) 0);
                    if (entryStore == null) {
                        entryStore = new EntryStore(16);
                    }
                    entryStore.put(new CacheNode(paramText), paramKey);
                }
            }
            // Twenty-one handler lists follow, the eleventh only from version 0, then five trigger
            // id arrays. Each is null when its count byte is 0.
            firstHandlers = readParamArray(raw, (byte) -68);
            secondHandlers = readParamArray(raw, (byte) 12);
            thirdHandlers = readParamArray(raw, (byte) 73);
            fourthHandlers = readParamArray(raw, (byte) -46);
            fifthHandlers = readParamArray(raw, (byte) 42);
            sixthHandlers = readParamArray(raw, (byte) -3);
            seventhHandlers = readParamArray(raw, (byte) -71);
            eighthHandlers = readParamArray(raw, (byte) -109);
            ninthHandlers = readParamArray(raw, (byte) -22);
            tenthHandlers = readParamArray(raw, (byte) -12);
            if (version >= 0) {
                eleventhHandlers = readParamArray(raw, (byte) -25);
            }
            twelfthHandlers = readParamArray(raw, (byte) -68);
            thirteenthHandlers = readParamArray(raw, (byte) 7);
            fourteenthHandlers = readParamArray(raw, (byte) 3);
            fifteenthHandlers = readParamArray(raw, (byte) 49);
            sixteenthHandlers = readParamArray(raw, (byte) 43);
            seventeenthHandlers = readParamArray(raw, (byte) 51);
            eighteenthHandlers = readParamArray(raw, (byte) 25);
            nineteenthHandlers = readParamArray(raw, (byte) 63);
            twentiethHandlers = readParamArray(raw, (byte) 98);
            twentyFirstHandlers = readParamArray(raw, (byte) 76);
            firstTriggerIds = readIntArray(raw, -684216028);
            secondTriggerIds = readIntArray(raw, -684216028);
            thirdTriggerIds = readIntArray(raw, -684216028);
            fourthTriggerIds = readIntArray(raw, -684216028);
            fifthTriggerIds = readIntArray(raw, -684216028);
            // The lists join the fields their readers and the script ops use (judgement, the kept
            // code names no list's role; README "Interface handlers"): first the roles a reader
            // shows, then the four handlers kept with trigger ids (with trigger lists one to
            // four), then the other run-time handler fields in declaration order.
            activeHandler = firstHandlers; // mouse click (InterfaceMouse)
            textValue = secondHandlers; // key typed into the focused component (InterfaceMouse)
            callback = thirdHandlers; // group loaded (SceneObjectState.dispatchSpawns)
            extraParams = fourthHandlers; // menu option chosen (LocationDefinition.handleMenuAction)
            onDrag = fifthHandlers;
            onDragComplete = sixthHandlers;
            menuActions = seventhHandlers; // target mode entered (DefinitionData.applyPlayerState)
            closeHandler = eighthHandlers; // target mode left (ObjectTypeTable.clearPendingWidget)
            targetHandler = ninthHandlers; // target used on a component (ClientUtils3.sendPlayerPing)
            primaryAction = tenthHandlers; // interface tree refresh, kind 0 (IntPairList.refreshWidgetTree)
            secondaryAction = eleventhHandlers; // kind 1
            hookArgs = twelfthHandlers;
            hookTriggers = firstTriggerIds;
            listenerArgs = thirteenthHandlers;
            listenerTriggers = secondTriggerIds;
            triggeredHandler = fourteenthHandlers;
            handlerTriggers = thirdTriggerIds;
            textArgs = fifteenthHandlers;
            intArgs = fourthTriggerIds;
            secondaryListenerArgs = sixteenthHandlers;
            scriptArgs = seventeenthHandlers;
            nameArgs = eighteenthHandlers;
            changeHandler = nineteenthHandlers;
            nameOptionArgs = twentiethHandlers;
            stringOptionArgs = twentyFirstHandlers;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, ("ep.w(" + ')'));
        }
    }

    /**
     * Sets pair index of the first recolour set. An index of 5 or above is ignored; a negative
     * index fails with an out-of-bounds error that ExceptionWrapper wraps. Both arrays are created
     * together, so they always have the same length.
     */
    public void setRecolor(int index, short src, short dst, int i) {
        try {
            if (index >= 5) {
                return;
            }
            if (null == recolorSrc) {
                recolorSrc = new short[5];
                recolorDst = new short[5];
            }
            recolorSrc[index] = src;
            recolorDst[index] = dst;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, ("ep.al(" + ')'));
        }
    }

    /**
     * Same growth and write as setIntParamSlot, without the guard: [4, 9] with slot 3 becomes [4,
     * 9, -1, value].
     */
    public void setIntSlot(int slot, int value) {
        if (cursorIds == null || cursorIds.length <= slot) {
            int[] grown = new int[slot + 1];
            if (null != cursorIds) {
                for (int index = 0; index < cursorIds.length; index++)
                    grown[index] = cursorIds[index];
                for (int index = cursorIds.length; index < slot; index++)
                    grown[index] = -1;
            }
            cursorIds = grown;
        }
        cursorIds[slot] = value;
    }

    /**
     * Must run before any lookup. It stores the definition, model and sprite archives and
     * allocates the group table and the loaded flags, both sized by the definition archive's group
     * count. Calling it again discards every group decoded so far.
     */
    public static void initContext(Archive definitionArchive, Archive modelArchive, Archive spriteArchive,
                                   Archive unusedArchive) {
        archive = definitionArchive;
        FileStore.modelArchive = modelArchive;
        ObjectDefinition.spriteArchive = spriteArchive;
        Tables2.scriptTable = new TileGroup[archive.getGroupCount(-1621525645)];
        Lookup2.loaded = new boolean[archive.getGroupCount(-1621525645)];
    }

    /**
     * Same setup as initContext.
     */
    public static void initContextAlt(Archive definitionArchive, Archive modelArchive, Archive spriteArchive,
                                      Archive unusedArchive) {
        archive = definitionArchive;
        FileStore.modelArchive = modelArchive;
        ObjectDefinition.spriteArchive = spriteArchive;
        Tables2.scriptTable = new TileGroup[archive.getGroupCount(-1621525645)];
        Lookup2.loaded = new boolean[archive.getGroupCount(-1621525645)];
    }

    /**
     * Same lookup as getDefinition.
     */
    public static ObjectDefinition getDefinitionAlt(int id) {
        int groupId = id >> 16;
        if ((null != Tables2.scriptTable[groupId] && Tables2.scriptTable[groupId].getEntry(id, 1980205145) != null)
                || ensureGroupLoaded(groupId, null))
            return Tables2.scriptTable[groupId].getEntry(id, 1101939294);
        return null;
    }

    public void setIntValue(int slot, int value) {
        if (cursorIds == null || cursorIds.length <= slot) {
            int[] grown = new int[slot + 1];
            if (null != cursorIds) {
                for (int index = 0; index < cursorIds.length; index++)
                    grown[index] = cursorIds[index];
                for (int index = cursorIds.length; index < slot; index++)
                    grown[index] = -1;
            }
            cursorIds = grown;
        }
        cursorIds[slot] = value;
    }

    /**
     * Same lookup as getDefinition.
     */
    public static ObjectDefinition getDefinitionChecked(int id) {
        int groupId = id >> 16;
        if ((null != Tables2.scriptTable[groupId] && Tables2.scriptTable[groupId].getEntry(id, -605263152) != null)
                || ensureGroupLoaded(groupId, null))
            return Tables2.scriptTable[groupId].getEntry(id, -1479764449);
        return null;
    }

    /**
     * Returns the group table entry for the upper 16 bits of id without loading anything; it is
     * null while that group has not been decoded.
     */
    public static TileGroup getGroupSlot(int id) {
        return Tables2.scriptTable[id >> 16];
    }

    /**
     * Same as getGroupSlot.
     */
    public static TileGroup getGroupSlotAlt(int id) {
        return Tables2.scriptTable[id >> 16];
    }

    /**
     * Resolves a component or one of its children. Index -1 returns the component Codec.lookup
     * gives. Any other index returns children[index] when the component exists, has children and
     * index is below their count; otherwise null.
     */
    public static ObjectDefinition getDefinitionField(int id, int index) {
        ObjectDefinition objectDefinition = Codec.lookup(id, -2128017255);
        if (-1 == index)
            return objectDefinition;
        if (null != objectDefinition && objectDefinition.children != null
                && index < objectDefinition.children.length)
            return objectDefinition.children[index];
        return null;
    }

    /**
     * Same effect lookup as getCachedModel.
     */
    public ScaleTable getCachedModelAlt(ModelLoader5 scene, ResourceStore frameCache) {
        if (-1 == 1148291173 * effectId)
            return null;
        long key = (effectValueHigh * -235044203 & 0xffffL) << 48 | (effectValueMiddle * 616562027 & 0xffffL) << 32
                | (1127186401 * effectValueLow & 0xffffL) << 16 | 1148291173 * effectId & 0xffffL;
        ScaleTable effect = (ScaleTable) lookupCacheX.getByKey(key);
        if (null == effect) {
            effect = scene.buildLocInfoChecked(1148291173 * effectId, -235044203 * effectValueHigh,
                    effectValueMiddle * 616562027, effectValueLow * 1127186401, frameCache, -961421949);
            lookupCacheX.put(effect, key);
        }
        return effect;
    }

    /**
     * Same as ensureGroupLoaded; only the guard byte passed to loadGroup differs.
     */
    public static boolean ensureGroupLoadedB(int groupId, int[] keys) {
        if (Lookup2.loaded[groupId])
            return true;
        Tables2.scriptTable[groupId] = loadGroup(groupId, keys, Tables2.scriptTable[groupId], false, (byte) -22);
        if (null == Tables2.scriptTable[groupId])
            return false;
        Lookup2.loaded[groupId] = true;
        return true;
    }

    /**
     * Same as ensureGroupLoaded.
     */
    public static boolean ensureGroupLoadedC(int groupId, int[] keys) {
        if (Lookup2.loaded[groupId])
            return true;
        Tables2.scriptTable[groupId] = loadGroup(groupId, keys, Tables2.scriptTable[groupId], false, (byte) -8);
        if (null == Tables2.scriptTable[groupId])
            return false;
        Lookup2.loaded[groupId] = true;
        return true;
    }

    /**
     * Same as ensureGroupLoaded.
     */
    public static boolean ensureGroupLoadedD(int groupId, int[] keys) {
        if (Lookup2.loaded[groupId])
            return true;
        Tables2.scriptTable[groupId] = loadGroup(groupId, keys, Tables2.scriptTable[groupId], false, (byte) -99);
        if (null == Tables2.scriptTable[groupId])
            return false;
        Lookup2.loaded[groupId] = true;
        return true;
    }

    /**
     * Same as ensureGroupLoaded.
     */
    public static boolean ensureGroupLoadedE(int groupId, int[] keys) {
        if (Lookup2.loaded[groupId])
            return true;
        Tables2.scriptTable[groupId] = loadGroup(groupId, keys, Tables2.scriptTable[groupId], false, (byte) -90);
        if (null == Tables2.scriptTable[groupId])
            return false;
        Lookup2.loaded[groupId] = true;
        return true;
    }

    /**
     * Returns the string param for key, or defaultValue when there is no store or no entry. The
     * entry is cast to CacheNode, so the key must hold a string param.
     */
    public String getStringParam(int key, String defaultValue) {
        if (entryStore == null)
            return defaultValue;
        CacheNode entry = (CacheNode) entryStore.get(key);
        if (entry == null)
            return defaultValue;
        return (String) entry.value;
    }

    /**
     * Same as setRecolor, without the guard parameter.
     */
    public void setRecolorD(int index, short src, short dst) {
        if (index >= 5)
            return;
        if (null == recolorSrc) {
            recolorSrc = new short[5];
            recolorDst = new short[5];
        }
        recolorSrc[index] = src;
        recolorDst[index] = dst;
    }

    /**
     * Reads the same wire layout as decodeFull, field for field, without the guard. Unlike
     * decodeFull, it does not point activeHandler and the other run-time handler fields at the
     * decoded lists, so those keep their earlier values.
     */
    void decodeLegacy(Buffer raw) {
        int version = raw.readUnsignedByte((short) 29842);
        if (255 == version)
            version = -1;
        bitFlags = raw.readUnsignedByte((short) 21422) * -1573654783;
        if ((-1477635839 * bitFlags & 0x80) != 0) {
            bitFlags = -1573654783 * (bitFlags * -1477635839 & 0x7f);
            extendedName = raw.readString(-736123935);
        }
        initMode = raw.readUnsignedShort((byte) -30) * -1178665727;
        positionX = raw.readShort(-1827370237) * -74141507;
        positionY = raw.readShort(-1827370237) * 1685363595;
        baseWidth = raw.readUnsignedShort((byte) -17) * 1922791699;
        baseHeight = raw.readUnsignedShort((byte) 12) * 1103819005;
        typeByte = raw.readByte(208351510);
        secondTypeByte = raw.readByte(-306303317);
        modeX = raw.readByte(95351467);
        modeY = raw.readByte(-618198133);
        parentId = raw.readUnsignedShort((byte) -26) * 580928225;
        if (parentId * 1613005089 == 65535)
            parentId = -580928225;
        else
            parentId = (1613005089 * parentId + (idHash * 1933656117 & ~0xffff)) * 580928225;
        int flags = raw.readUnsignedByte((short) 32013);
        flagBitOne = (flags & 1) != 0;
        if (version >= 0)
            flagBitTwo = 0 != (flags & 2);
        if (bitFlags * -1477635839 == 0) {
            contentWidth = raw.readUnsignedShort((byte) 37) * 518553581;
            contentHeight = raw.readUnsignedShort((byte) -76) * -2039474345;
            if (version < 0)
                flagBitTwo = raw.readUnsignedByte((short) 329) == 1;
        }
        if (bitFlags * -1477635839 == 5) {
            spriteId = raw.readInt(2105160541) * 1077356265;
            spriteParam = raw.readUnsignedShort((byte) 60) * -1525073829;
            int spriteFlags = raw.readUnsignedByte((short) 25079);
            spriteFlagOne = (spriteFlags & 1) != 0;
            spriteFlagTwo = (spriteFlags & 2) != 0;
            transparency = raw.readUnsignedByte((short) 1122) * 1806257081;
            outlineLevel = raw.readUnsignedByte((short) 32181) * 178627331;
            shadowColor = raw.readInt(2096371183) * -465506287;
            verticalFlip = raw.readUnsignedByte((short) 11839) == 1;
            horizontalFlip = raw.readUnsignedByte((short) 6302) == 1;
            color = raw.readInt(2005053848) * -1649790615;
            if (version >= 3)
                spriteOption = raw.readUnsignedByte((short) 23588) == 1;
        }
        if (6 == bitFlags * -1477635839) {
            modelType = 1999144645;
            modelId = raw.readSmart((byte) -60) * -2110459179;
            int modelFlags = raw.readUnsignedByte((short) 13797);
            boolean hasTransform = 1 == (modelFlags & 1);
            modelFlagTwo = 2 == (modelFlags & 2);
            modelFlagFour = (modelFlags & 4) == 4;
            modelFlagEight = (modelFlags & 8) == 8;
            if (hasTransform) {
                modelOffsetX = raw.readShort(-1827370237) * -1846114647;
                modelOffsetY = raw.readShort(-1827370237) * -781706605;
                modelRotationX = raw.readUnsignedShort((byte) -39) * -269200881;
                modelRotationY = raw.readUnsignedShort((byte) 32) * -685251919;
                modelRotationZ = raw.readUnsignedShort((byte) -67) * -182960563;
                modelZoom = raw.readUnsignedShort((byte) 39) * -7433811;
            } else if (modelFlagTwo) {
                modelOffsetX = raw.readShort(-1827370237) * -1846114647;
                modelOffsetY = raw.readShort(-1827370237) * -781706605;
                modelOffsetZ = raw.readShort(-1827370237) * -1792477011;
                modelRotationX = raw.readUnsignedShort((byte) -10) * -269200881;
                modelRotationY = raw.readUnsignedShort((byte) -30) * -685251919;
                modelRotationZ = raw.readUnsignedShort((byte) 90) * -182960563;
                modelZoom = raw.readShort(-1827370237) * -7433811;
            }
            modelAnimation = raw.readSmart((byte) -26) * 326888999;
            if (0 != typeByte)
                modelWidthOverride = raw.readUnsignedShort((byte) 34) * -1168994211;
            if (0 != secondTypeByte)
                modelHeightOverride = raw.readUnsignedShort((byte) 98) * -161842493;
        }
        if (4 == -1477635839 * bitFlags) {
            fontId = raw.readSmart((byte) -86) * -291589359;
            if (version >= 2)
                fontOption = raw.readUnsignedByte((short) 29280) == 1;
            text = raw.readString(-1574996604);
            textSpacing = raw.readUnsignedByte((short) 30059) * -56494163;
            textAlignX = raw.readUnsignedByte((short) 10208) * -588217403;
            textAlignY = raw.readUnsignedByte((short) 18714) * 830948273;
            textShadow = raw.readUnsignedByte((short) 10922) == 1;
            color = raw.readInt(1995238471) * -1649790615;
            transparency = raw.readUnsignedByte((short) 9277) * 1806257081;
            if (version >= 0)
                textLineCount = raw.readUnsignedByte((short) 15324) * -1095219773;
        }
        if (-1477635839 * bitFlags == 3) {
            color = raw.readInt(2086057054) * -1649790615;
            filled = raw.readUnsignedByte((short) 16253) == 1;
            transparency = raw.readUnsignedByte((short) 18934) * 1806257081;
        }
        if (9 == bitFlags * -1477635839) {
            lineWidth = raw.readUnsignedByte((short) 17708) * -1030066563;
            color = raw.readInt(2116530414) * -1649790615;
            lineMirrored = raw.readUnsignedByte((short) 12395) == 1;
        }
        int eventFlags = raw.readMedium((byte) 1);
        int keyEntry = raw.readUnsignedByte((short) 12319);
        if (keyEntry != 0) {
            keyModifiers = new byte[11][];
            keyRepeats = new byte[11][];
            keyCodes = new int[11];
            keyTimers = new int[11];
            for (; keyEntry != 0; keyEntry = raw.readUnsignedByte((short) 3023)) {
                int slot = (keyEntry >> 4) - 1;
                int code = (keyEntry << 8 | raw.readUnsignedByte((short) 31714)) & 0xfff;
                if (4095 == code)
                    code = -1;
                byte modifier = raw.readByte(-646112237);
                if (0 != modifier)
                    hasKeyModifiers = true;
                byte repeat = raw.readByte(418288232);
                keyCodes[slot] = code;
                keyModifiers[slot] = new byte[]{modifier};
                keyRepeats[slot] = new byte[]{repeat};
            }
        }
        name = raw.readString(-818113328);
        int counts = raw.readUnsignedByte((short) 32642);
        int optionCount = counts & 0xf;
        int cursorCount = counts >> 4;
        if (optionCount > 0) {
            options = new String[optionCount];
            for (int index = 0; index < optionCount; index++)
                options[index] = raw.readString(-494435219);
        }
        if (cursorCount > 0) {
            int cursorSlot = raw.readUnsignedByte((short) 19921);
            cursorIds = new int[1 + cursorSlot];
            for (int index = 0; index < cursorIds.length; index++)
                cursorIds[index] = -1;
            cursorIds[cursorSlot] = raw.readUnsignedShort((byte) 62);
        }
        if (cursorCount > 1) {
            int cursorSlot = raw.readUnsignedByte((short) 7857);
            cursorIds[cursorSlot] = raw.readUnsignedShort((byte) -26);
        }
        useText = raw.readString(-105320112);
        if (useText.equals(""))
            useText = null;
        useCursor = raw.readUnsignedByte((short) 13189) * -1326693125;
        hoverCursor = raw.readUnsignedByte((short) 24557) * -798768517;
        dragRange = raw.readUnsignedByte((short) 26633) * -428856435;
        targetName = raw.readString(-166778157);
        int linkedValue = -1;
        if (ConfigLoader.extractBitField(eventFlags, 764039057) != 0) {
            linkedValue = raw.readUnsignedShort((byte) -114);
            if (linkedValue == 65535)
                linkedValue = -1;
            linkedId = raw.readUnsignedShort((byte) -3) * 1088994871;
            if (65535 == 282679175 * linkedId)
                linkedId = -1088994871;
            linkedParentId = raw.readUnsignedShort((byte) 48) * -505141001;
            if (65535 == linkedParentId * 744167623)
                linkedParentId = 505141001;
        }
        if (version >= 0) {
            fallbackId = raw.readUnsignedShort((byte) -80) * 1808275835;
            if (65535 == fallbackId * 169205171)
                fallbackId = -1808275835;
        }
        defaultSetting = new ModifierFlags(eventFlags, linkedValue);
        if (version >= 0) {
            int intParamCount = raw.readUnsignedByte((short) 5768);
            for (int index = 0; index < intParamCount; index++) {
                int paramKey = raw.readMedium((byte) -9);
                int paramValue = raw.readInt(2018206548);
                if (entryStore == null)
                    entryStore = new EntryStore(16);
                entryStore.put(new CounterEntry(paramValue), paramKey);
            }
            int stringParamCount = raw.readUnsignedByte((short) 3285);
            for (int index = 0; index < stringParamCount; index++) {
                int paramKey = raw.readMedium((byte) 2);
                String paramText = raw.readPrefixedString((byte) 0);
                if (entryStore == null)
                    entryStore = new EntryStore(16);
                entryStore.put(new CacheNode(paramText), paramKey);
            }
        }
        firstHandlers = readParamArray(raw, (byte) -118);
        secondHandlers = readParamArray(raw, (byte) 1);
        thirdHandlers = readParamArray(raw, (byte) 6);
        fourthHandlers = readParamArray(raw, (byte) 74);
        fifthHandlers = readParamArray(raw, (byte) -120);
        sixthHandlers = readParamArray(raw, (byte) 0);
        seventhHandlers = readParamArray(raw, (byte) 9);
        eighthHandlers = readParamArray(raw, (byte) -29);
        ninthHandlers = readParamArray(raw, (byte) -38);
        tenthHandlers = readParamArray(raw, (byte) -33);
        if (version >= 0)
            eleventhHandlers = readParamArray(raw, (byte) -45);
        twelfthHandlers = readParamArray(raw, (byte) -77);
        thirteenthHandlers = readParamArray(raw, (byte) -6);
        fourteenthHandlers = readParamArray(raw, (byte) 26);
        fifteenthHandlers = readParamArray(raw, (byte) 10);
        sixteenthHandlers = readParamArray(raw, (byte) 45);
        seventeenthHandlers = readParamArray(raw, (byte) 1);
        eighteenthHandlers = readParamArray(raw, (byte) -14);
        nineteenthHandlers = readParamArray(raw, (byte) 9);
        twentiethHandlers = readParamArray(raw, (byte) 21);
        twentyFirstHandlers = readParamArray(raw, (byte) 97);
        firstTriggerIds = readIntArray(raw, -684216028);
        secondTriggerIds = readIntArray(raw, -684216028);
        thirdTriggerIds = readIntArray(raw, -684216028);
        fourthTriggerIds = readIntArray(raw, -684216028);
        fifthTriggerIds = readIntArray(raw, -684216028);
    }

    /**
     * Releases a group's archive data and table entry, but only for a group not marked loaded; a
     * group decoded through ensureGroupLoaded stays. A groupId of -1 is ignored.
     */
    public static void unloadGroup(int groupId) {
        if (groupId == -1)
            return;
        if (Lookup2.loaded[groupId])
            return;
        archive.clearGroup(groupId, -1931790893);
        Tables2.scriptTable[groupId] = null;
    }

    /**
     * Same layout and behaviour as decodeLegacy.
     */
    void decodeCompat(Buffer raw) {
        int version = raw.readUnsignedByte((short) 27914);
        if (255 == version)
            version = -1;
        bitFlags = raw.readUnsignedByte((short) 4632) * -1573654783;
        if ((-1477635839 * bitFlags & 0x80) != 0) {
            bitFlags = -1573654783 * (bitFlags * -1477635839 & 0x7f);
            extendedName = raw.readString(-1671068468);
        }
        initMode = raw.readUnsignedShort((byte) -26) * -1178665727;
        positionX = raw.readShort(-1827370237) * -74141507;
        positionY = raw.readShort(-1827370237) * 1685363595;
        baseWidth = raw.readUnsignedShort((byte) 57) * 1922791699;
        baseHeight = raw.readUnsignedShort((byte) -10) * 1103819005;
        typeByte = raw.readByte(1434894580);
        secondTypeByte = raw.readByte(125602842);
        modeX = raw.readByte(-1138677048);
        modeY = raw.readByte(737253156);
        parentId = raw.readUnsignedShort((byte) -17) * 580928225;
        if (parentId * 1613005089 == 65535)
            parentId = -580928225;
        else
            parentId = (1613005089 * parentId + (idHash * 1933656117 & ~0xffff)) * 580928225;
        int flags = raw.readUnsignedByte((short) 28013);
        flagBitOne = (flags & 1) != 0;
        if (version >= 0)
            flagBitTwo = 0 != (flags & 2);
        if (bitFlags * -1477635839 == 0) {
            contentWidth = raw.readUnsignedShort((byte) 38) * 518553581;
            contentHeight = raw.readUnsignedShort((byte) -17) * -2039474345;
            if (version < 0)
                flagBitTwo = raw.readUnsignedByte((short) 7742) == 1;
        }
        if (bitFlags * -1477635839 == 5) {
            spriteId = raw.readInt(2129432009) * 1077356265;
            spriteParam = raw.readUnsignedShort((byte) 20) * -1525073829;
            int spriteFlags = raw.readUnsignedByte((short) 26555);
            spriteFlagOne = (spriteFlags & 1) != 0;
            spriteFlagTwo = (spriteFlags & 2) != 0;
            transparency = raw.readUnsignedByte((short) 15731) * 1806257081;
            outlineLevel = raw.readUnsignedByte((short) 25710) * 178627331;
            shadowColor = raw.readInt(2042245333) * -465506287;
            verticalFlip = raw.readUnsignedByte((short) 16655) == 1;
            horizontalFlip = raw.readUnsignedByte((short) 17636) == 1;
            color = raw.readInt(2142171857) * -1649790615;
            if (version >= 3)
                spriteOption = raw.readUnsignedByte((short) 21980) == 1;
        }
        if (6 == bitFlags * -1477635839) {
            modelType = 1999144645;
            modelId = raw.readSmart((byte) 74) * -2110459179;
            int modelFlags = raw.readUnsignedByte((short) 19876);
            boolean hasTransform = 1 == (modelFlags & 1);
            modelFlagTwo = 2 == (modelFlags & 2);
            modelFlagFour = (modelFlags & 4) == 4;
            modelFlagEight = (modelFlags & 8) == 8;
            if (hasTransform) {
                modelOffsetX = raw.readShort(-1827370237) * -1846114647;
                modelOffsetY = raw.readShort(-1827370237) * -781706605;
                modelRotationX = raw.readUnsignedShort((byte) -86) * -269200881;
                modelRotationY = raw.readUnsignedShort((byte) 46) * -685251919;
                modelRotationZ = raw.readUnsignedShort((byte) 72) * -182960563;
                modelZoom = raw.readUnsignedShort((byte) -47) * -7433811;
            } else if (modelFlagTwo) {
                modelOffsetX = raw.readShort(-1827370237) * -1846114647;
                modelOffsetY = raw.readShort(-1827370237) * -781706605;
                modelOffsetZ = raw.readShort(-1827370237) * -1792477011;
                modelRotationX = raw.readUnsignedShort((byte) 27) * -269200881;
                modelRotationY = raw.readUnsignedShort((byte) 16) * -685251919;
                modelRotationZ = raw.readUnsignedShort((byte) -101) * -182960563;
                modelZoom = raw.readShort(-1827370237) * -7433811;
            }
            modelAnimation = raw.readSmart((byte) 50) * 326888999;
            if (0 != typeByte)
                modelWidthOverride = raw.readUnsignedShort((byte) 8) * -1168994211;
            if (0 != secondTypeByte)
                modelHeightOverride = raw.readUnsignedShort((byte) 50) * -161842493;
        }
        if (4 == -1477635839 * bitFlags) {
            fontId = raw.readSmart((byte) 22) * -291589359;
            if (version >= 2)
                fontOption = raw.readUnsignedByte((short) 20628) == 1;
            text = raw.readString(-946723675);
            textSpacing = raw.readUnsignedByte((short) 5845) * -56494163;
            textAlignX = raw.readUnsignedByte((short) 843) * -588217403;
            textAlignY = raw.readUnsignedByte((short) 3986) * 830948273;
            textShadow = raw.readUnsignedByte((short) 5384) == 1;
            color = raw.readInt(2060953522) * -1649790615;
            transparency = raw.readUnsignedByte((short) 29086) * 1806257081;
            if (version >= 0)
                textLineCount = raw.readUnsignedByte((short) 30243) * -1095219773;
        }
        if (-1477635839 * bitFlags == 3) {
            color = raw.readInt(2020626046) * -1649790615;
            filled = raw.readUnsignedByte((short) 24394) == 1;
            transparency = raw.readUnsignedByte((short) 24615) * 1806257081;
        }
        if (9 == bitFlags * -1477635839) {
            lineWidth = raw.readUnsignedByte((short) 23119) * -1030066563;
            color = raw.readInt(2076268168) * -1649790615;
            lineMirrored = raw.readUnsignedByte((short) 26595) == 1;
        }
        int eventFlags = raw.readMedium((byte) -9);
        int keyEntry = raw.readUnsignedByte((short) 14050);
        if (keyEntry != 0) {
            keyModifiers = new byte[11][];
            keyRepeats = new byte[11][];
            keyCodes = new int[11];
            keyTimers = new int[11];
            for (; keyEntry != 0; keyEntry = raw.readUnsignedByte((short) 29915)) {
                int slot = (keyEntry >> 4) - 1;
                int code = (keyEntry << 8 | raw.readUnsignedByte((short) 20759)) & 0xfff;
                if (4095 == code)
                    code = -1;
                byte modifier = raw.readByte(1177067772);
                if (0 != modifier)
                    hasKeyModifiers = true;
                byte repeat = raw.readByte(-1202429410);
                keyCodes[slot] = code;
                keyModifiers[slot] = new byte[]{modifier};
                keyRepeats[slot] = new byte[]{repeat};
            }
        }
        name = raw.readString(-844192965);
        int counts = raw.readUnsignedByte((short) 18627);
        int optionCount = counts & 0xf;
        int cursorCount = counts >> 4;
        if (optionCount > 0) {
            options = new String[optionCount];
            for (int index = 0; index < optionCount; index++)
                options[index] = raw.readString(-1702979041);
        }
        if (cursorCount > 0) {
            int cursorSlot = raw.readUnsignedByte((short) 30383);
            cursorIds = new int[1 + cursorSlot];
            for (int index = 0; index < cursorIds.length; index++)
                cursorIds[index] = -1;
            cursorIds[cursorSlot] = raw.readUnsignedShort((byte) -4);
        }
        if (cursorCount > 1) {
            int cursorSlot = raw.readUnsignedByte((short) 27949);
            cursorIds[cursorSlot] = raw.readUnsignedShort((byte) -25);
        }
        useText = raw.readString(-984670437);
        if (useText.equals(""))
            useText = null;
        useCursor = raw.readUnsignedByte((short) 29262) * -1326693125;
        hoverCursor = raw.readUnsignedByte((short) 11438) * -798768517;
        dragRange = raw.readUnsignedByte((short) 18294) * -428856435;
        targetName = raw.readString(-248663450);
        int linkedValue = -1;
        if (ConfigLoader.extractBitField(eventFlags, 764039057) != 0) {
            linkedValue = raw.readUnsignedShort((byte) -32);
            if (linkedValue == 65535)
                linkedValue = -1;
            linkedId = raw.readUnsignedShort((byte) -47) * 1088994871;
            if (65535 == 282679175 * linkedId)
                linkedId = -1088994871;
            linkedParentId = raw.readUnsignedShort((byte) -2) * -505141001;
            if (65535 == linkedParentId * 744167623)
                linkedParentId = 505141001;
        }
        if (version >= 0) {
            fallbackId = raw.readUnsignedShort((byte) 15) * 1808275835;
            if (65535 == fallbackId * 169205171)
                fallbackId = -1808275835;
        }
        defaultSetting = new ModifierFlags(eventFlags, linkedValue);
        if (version >= 0) {
            int intParamCount = raw.readUnsignedByte((short) 7179);
            for (int index = 0; index < intParamCount; index++) {
                int paramKey = raw.readMedium((byte) 33);
                int paramValue = raw.readInt(2147473444);
                if (entryStore == null)
                    entryStore = new EntryStore(16);
                entryStore.put(new CounterEntry(paramValue), paramKey);
            }
            int stringParamCount = raw.readUnsignedByte((short) 8229);
            for (int index = 0; index < stringParamCount; index++) {
                int paramKey = raw.readMedium((byte) -13);
                String paramText = raw.readPrefixedString((byte) 0);
                if (entryStore == null)
                    entryStore = new EntryStore(16);
                entryStore.put(new CacheNode(paramText), paramKey);
            }
        }
        firstHandlers = readParamArray(raw, (byte) 9);
        secondHandlers = readParamArray(raw, (byte) -48);
        thirdHandlers = readParamArray(raw, (byte) -11);
        fourthHandlers = readParamArray(raw, (byte) 72);
        fifthHandlers = readParamArray(raw, (byte) 55);
        sixthHandlers = readParamArray(raw, (byte) 22);
        seventhHandlers = readParamArray(raw, (byte) -26);
        eighthHandlers = readParamArray(raw, (byte) -73);
        ninthHandlers = readParamArray(raw, (byte) -45);
        tenthHandlers = readParamArray(raw, (byte) -18);
        if (version >= 0)
            eleventhHandlers = readParamArray(raw, (byte) -40);
        twelfthHandlers = readParamArray(raw, (byte) 85);
        thirteenthHandlers = readParamArray(raw, (byte) -29);
        fourteenthHandlers = readParamArray(raw, (byte) 48);
        fifteenthHandlers = readParamArray(raw, (byte) -33);
        sixteenthHandlers = readParamArray(raw, (byte) 23);
        seventeenthHandlers = readParamArray(raw, (byte) 43);
        eighteenthHandlers = readParamArray(raw, (byte) 7);
        nineteenthHandlers = readParamArray(raw, (byte) 15);
        twentiethHandlers = readParamArray(raw, (byte) -7);
        twentyFirstHandlers = readParamArray(raw, (byte) -75);
        firstTriggerIds = readIntArray(raw, -684216028);
        secondTriggerIds = readIntArray(raw, -684216028);
        thirdTriggerIds = readIntArray(raw, -684216028);
        fourthTriggerIds = readIntArray(raw, -684216028);
        fifthTriggerIds = readIntArray(raw, -684216028);
    }

    /**
     * Same layout and behaviour as decodeLegacy.
     */
    void decodeVariant(Buffer raw) {
        int version = raw.readUnsignedByte((short) 28612);
        if (255 == version)
            version = -1;
        bitFlags = raw.readUnsignedByte((short) 1777) * -1573654783;
        if ((-1477635839 * bitFlags & 0x80) != 0) {
            bitFlags = -1573654783 * (bitFlags * -1477635839 & 0x7f);
            extendedName = raw.readString(-1623225930);
        }
        initMode = raw.readUnsignedShort((byte) 65) * -1178665727;
        positionX = raw.readShort(-1827370237) * -74141507;
        positionY = raw.readShort(-1827370237) * 1685363595;
        baseWidth = raw.readUnsignedShort((byte) -61) * 1922791699;
        baseHeight = raw.readUnsignedShort((byte) 32) * 1103819005;
        typeByte = raw.readByte(-1721886638);
        secondTypeByte = raw.readByte(-906576328);
        modeX = raw.readByte(1246376217);
        modeY = raw.readByte(1453567678);
        parentId = raw.readUnsignedShort((byte) -40) * 580928225;
        if (parentId * 1613005089 == 65535)
            parentId = -580928225;
        else
            parentId = (1613005089 * parentId + (idHash * 1933656117 & ~0xffff)) * 580928225;
        int flags = raw.readUnsignedByte((short) 12249);
        flagBitOne = (flags & 1) != 0;
        if (version >= 0)
            flagBitTwo = 0 != (flags & 2);
        if (bitFlags * -1477635839 == 0) {
            contentWidth = raw.readUnsignedShort((byte) -60) * 518553581;
            contentHeight = raw.readUnsignedShort((byte) 13) * -2039474345;
            if (version < 0)
                flagBitTwo = raw.readUnsignedByte((short) 32706) == 1;
        }
        if (bitFlags * -1477635839 == 5) {
            spriteId = raw.readInt(2038584591) * 1077356265;
            spriteParam = raw.readUnsignedShort((byte) -88) * -1525073829;
            int spriteFlags = raw.readUnsignedByte((short) 16261);
            spriteFlagOne = (spriteFlags & 1) != 0;
            spriteFlagTwo = (spriteFlags & 2) != 0;
            transparency = raw.readUnsignedByte((short) 18217) * 1806257081;
            outlineLevel = raw.readUnsignedByte((short) 22437) * 178627331;
            shadowColor = raw.readInt(2068566139) * -465506287;
            verticalFlip = raw.readUnsignedByte((short) 8084) == 1;
            horizontalFlip = raw.readUnsignedByte((short) 15556) == 1;
            color = raw.readInt(2125365227) * -1649790615;
            if (version >= 3)
                spriteOption = raw.readUnsignedByte((short) 32455) == 1;
        }
        if (6 == bitFlags * -1477635839) {
            modelType = 1999144645;
            modelId = raw.readSmart((byte) 20) * -2110459179;
            int modelFlags = raw.readUnsignedByte((short) 826);
            boolean hasTransform = 1 == (modelFlags & 1);
            modelFlagTwo = 2 == (modelFlags & 2);
            modelFlagFour = (modelFlags & 4) == 4;
            modelFlagEight = (modelFlags & 8) == 8;
            if (hasTransform) {
                modelOffsetX = raw.readShort(-1827370237) * -1846114647;
                modelOffsetY = raw.readShort(-1827370237) * -781706605;
                modelRotationX = raw.readUnsignedShort((byte) -54) * -269200881;
                modelRotationY = raw.readUnsignedShort((byte) 27) * -685251919;
                modelRotationZ = raw.readUnsignedShort((byte) -37) * -182960563;
                modelZoom = raw.readUnsignedShort((byte) 10) * -7433811;
            } else if (modelFlagTwo) {
                modelOffsetX = raw.readShort(-1827370237) * -1846114647;
                modelOffsetY = raw.readShort(-1827370237) * -781706605;
                modelOffsetZ = raw.readShort(-1827370237) * -1792477011;
                modelRotationX = raw.readUnsignedShort((byte) -42) * -269200881;
                modelRotationY = raw.readUnsignedShort((byte) -36) * -685251919;
                modelRotationZ = raw.readUnsignedShort((byte) -4) * -182960563;
                modelZoom = raw.readShort(-1827370237) * -7433811;
            }
            modelAnimation = raw.readSmart((byte) -49) * 326888999;
            if (0 != typeByte)
                modelWidthOverride = raw.readUnsignedShort((byte) -52) * -1168994211;
            if (0 != secondTypeByte)
                modelHeightOverride = raw.readUnsignedShort((byte) -17) * -161842493;
        }
        if (4 == -1477635839 * bitFlags) {
            fontId = raw.readSmart((byte) 23) * -291589359;
            if (version >= 2)
                fontOption = raw.readUnsignedByte((short) 32286) == 1;
            text = raw.readString(-1620089596);
            textSpacing = raw.readUnsignedByte((short) 10821) * -56494163;
            textAlignX = raw.readUnsignedByte((short) 24583) * -588217403;
            textAlignY = raw.readUnsignedByte((short) 26864) * 830948273;
            textShadow = raw.readUnsignedByte((short) 7219) == 1;
            color = raw.readInt(2106583724) * -1649790615;
            transparency = raw.readUnsignedByte((short) 7636) * 1806257081;
            if (version >= 0)
                textLineCount = raw.readUnsignedByte((short) 21268) * -1095219773;
        }
        if (-1477635839 * bitFlags == 3) {
            color = raw.readInt(2143880069) * -1649790615;
            filled = raw.readUnsignedByte((short) 16206) == 1;
            transparency = raw.readUnsignedByte((short) 2190) * 1806257081;
        }
        if (9 == bitFlags * -1477635839) {
            lineWidth = raw.readUnsignedByte((short) 27993) * -1030066563;
            color = raw.readInt(2035561980) * -1649790615;
            lineMirrored = raw.readUnsignedByte((short) 10624) == 1;
        }
        int eventFlags = raw.readMedium((byte) -74);
        int keyEntry = raw.readUnsignedByte((short) 10800);
        if (keyEntry != 0) {
            keyModifiers = new byte[11][];
            keyRepeats = new byte[11][];
            keyCodes = new int[11];
            keyTimers = new int[11];
            for (; keyEntry != 0; keyEntry = raw.readUnsignedByte((short) 13644)) {
                int slot = (keyEntry >> 4) - 1;
                int code = (keyEntry << 8 | raw.readUnsignedByte((short) 26285)) & 0xfff;
                if (4095 == code)
                    code = -1;
                byte modifier = raw.readByte(-1577043061);
                if (0 != modifier)
                    hasKeyModifiers = true;
                byte repeat = raw.readByte(-976794137);
                keyCodes[slot] = code;
                keyModifiers[slot] = new byte[]{modifier};
                keyRepeats[slot] = new byte[]{repeat};
            }
        }
        name = raw.readString(-44634215);
        int counts = raw.readUnsignedByte((short) 22572);
        int optionCount = counts & 0xf;
        int cursorCount = counts >> 4;
        if (optionCount > 0) {
            options = new String[optionCount];
            for (int index = 0; index < optionCount; index++)
                options[index] = raw.readString(-1361825478);
        }
        if (cursorCount > 0) {
            int cursorSlot = raw.readUnsignedByte((short) 30635);
            cursorIds = new int[1 + cursorSlot];
            for (int index = 0; index < cursorIds.length; index++)
                cursorIds[index] = -1;
            cursorIds[cursorSlot] = raw.readUnsignedShort((byte) 15);
        }
        if (cursorCount > 1) {
            int cursorSlot = raw.readUnsignedByte((short) 29729);
            cursorIds[cursorSlot] = raw.readUnsignedShort((byte) -12);
        }
        useText = raw.readString(-1314679288);
        if (useText.equals(""))
            useText = null;
        useCursor = raw.readUnsignedByte((short) 31380) * -1326693125;
        hoverCursor = raw.readUnsignedByte((short) 32307) * -798768517;
        dragRange = raw.readUnsignedByte((short) 15536) * -428856435;
        targetName = raw.readString(-1089760517);
        int linkedValue = -1;
        if (ConfigLoader.extractBitField(eventFlags, 764039057) != 0) {
            linkedValue = raw.readUnsignedShort((byte) 55);
            if (linkedValue == 65535)
                linkedValue = -1;
            linkedId = raw.readUnsignedShort((byte) 4) * 1088994871;
            if (65535 == 282679175 * linkedId)
                linkedId = -1088994871;
            linkedParentId = raw.readUnsignedShort((byte) 54) * -505141001;
            if (65535 == linkedParentId * 744167623)
                linkedParentId = 505141001;
        }
        if (version >= 0) {
            fallbackId = raw.readUnsignedShort((byte) -7) * 1808275835;
            if (65535 == fallbackId * 169205171)
                fallbackId = -1808275835;
        }
        defaultSetting = new ModifierFlags(eventFlags, linkedValue);
        if (version >= 0) {
            int intParamCount = raw.readUnsignedByte((short) 21629);
            for (int index = 0; index < intParamCount; index++) {
                int paramKey = raw.readMedium((byte) -58);
                int paramValue = raw.readInt(2047821695);
                if (entryStore == null)
                    entryStore = new EntryStore(16);
                entryStore.put(new CounterEntry(paramValue), paramKey);
            }
            int stringParamCount = raw.readUnsignedByte((short) 17061);
            for (int index = 0; index < stringParamCount; index++) {
                int paramKey = raw.readMedium((byte) 44);
                String paramText = raw.readPrefixedString((byte) 0);
                if (entryStore == null)
                    entryStore = new EntryStore(16);
                entryStore.put(new CacheNode(paramText), paramKey);
            }
        }
        firstHandlers = readParamArray(raw, (byte) -77);
        secondHandlers = readParamArray(raw, (byte) -66);
        thirdHandlers = readParamArray(raw, (byte) 21);
        fourthHandlers = readParamArray(raw, (byte) -6);
        fifthHandlers = readParamArray(raw, (byte) 36);
        sixthHandlers = readParamArray(raw, (byte) 38);
        seventhHandlers = readParamArray(raw, (byte) 9);
        eighthHandlers = readParamArray(raw, (byte) 4);
        ninthHandlers = readParamArray(raw, (byte) -88);
        tenthHandlers = readParamArray(raw, (byte) 59);
        if (version >= 0)
            eleventhHandlers = readParamArray(raw, (byte) -70);
        twelfthHandlers = readParamArray(raw, (byte) -34);
        thirteenthHandlers = readParamArray(raw, (byte) 59);
        fourteenthHandlers = readParamArray(raw, (byte) 9);
        fifteenthHandlers = readParamArray(raw, (byte) 3);
        sixteenthHandlers = readParamArray(raw, (byte) -100);
        seventeenthHandlers = readParamArray(raw, (byte) 65);
        eighteenthHandlers = readParamArray(raw, (byte) 59);
        nineteenthHandlers = readParamArray(raw, (byte) 37);
        twentiethHandlers = readParamArray(raw, (byte) 67);
        twentyFirstHandlers = readParamArray(raw, (byte) 17);
        firstTriggerIds = readIntArray(raw, -684216028);
        secondTriggerIds = readIntArray(raw, -684216028);
        thirdTriggerIds = readIntArray(raw, -684216028);
        fourthTriggerIds = readIntArray(raw, -684216028);
        fifthTriggerIds = readIntArray(raw, -684216028);
    }

    /**
     * Unlinks the param under key, so getters return their default for it afterwards. guard must
     * be positive to reach the unlink.
     */
    public void removeParam(int key, byte guard) {
        try {
            if (entryStore != null) {
                if (guard <= 0) {
                    while (true) {}
                }
                AudioSource node = entryStore.get(key);
                if (null != node) {
                    if (guard <= 0) {
                        return;
                    }
                    node.unlinkChecked(-885011308);
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, ("ep.af(" + ')'));
        }
    }

    /**
     * Same list format as readParamArray, without the guard checks; it also sets hasHandlers for a
     * non-empty list.
     */
    Object[] readParamArrayAlt(Buffer buffer) {
        int count = buffer.readUnsignedByte((short) 7385);
        if (count == 0)
            return null;
        Object[] objects = new Object[count];
        for (int index = 0; index < count; index++) {
            int kind = buffer.readUnsignedByte((short) 8228);
            if (0 == kind)
                objects[index] = new Integer(buffer.readInt(2038707368));
            else if (kind == 1)
                objects[index] = buffer.readString(-1462331896);
        }
        hasHandlers = true;
        return objects;
    }

    /**
     * A count byte, then that many 4-byte ints; a count of 0 gives null.
     */
    int[] readIntArrayAlt(Buffer buffer) {
        int count = buffer.readUnsignedByte((short) 22997);
        if (count == 0)
            return null;
        int[] values = new int[count];
        for (int index = 0; index < count; index++)
            values[index] = buffer.readInt(2089037666);
        return values;
    }

    /**
     * Same as readIntArrayAlt.
     */
    int[] readIntArraySimple(Buffer buffer) {
        int count = buffer.readUnsignedByte((short) 303);
        if (count == 0)
            return null;
        int[] values = new int[count];
        for (int index = 0; index < count; index++)
            values[index] = buffer.readInt(2082402831);
        return values;
    }

    /**
     * Same font metrics lookup as loadEntityShape, without the guard.
     */
    public SpriteFactory getShape(ResourceIndex d, ResourceDecoder raw) {
        SpriteFactory shape = d.getMetaS(raw, -330785295 * fontId, 1238307565);
        cacheMiss = shape == null;
        return shape;
    }

    /**
     * Same as getShape.
     */
    public SpriteFactory getShapeAlt(ResourceIndex d, ResourceDecoder raw) {
        SpriteFactory shape = d.getMetaS(raw, -330785295 * fontId, 1238307565);
        cacheMiss = shape == null;
        return shape;
    }

    /**
     * Same as setStringParamSlot, without the guard.
     */
    public void setStringSlot(int slot, String string) {
        if (null == options || options.length <= slot) {
            String[] strings = new String[slot + 1];
            if (null != options) {
                for (int index = 0; index < options.length; index++)
                    strings[index] = options[index];
            }
            options = strings;
        }
        options[slot] = string;
    }

    /**
     * Builds the component's model according to modelType and reports unavailable data through
     * cacheMiss. Type 1 models are built here from the model archive and cached in defCache; the
     * other types are handed to the entity loader, the appearance or the item loader and are not
     * cached here. The result is null for type 0, for type 1 with model id -1, for types 3 and 7
     * without an appearance (cacheMiss stays false), and for unknown types.
     */
    public RenderBase2 getModel(RenderContext r, int flags, DefinitionLoader animation, FileCache2 fileStore,
                                DefinitionCache2 entityLoader, ObjectLoader itemLoader, ResourceCache4 vars,
                                IntTransform textures, SequencePlayer modifier, ModelLocation appearance) {
        cacheMiss = false;
        if (-1216411635 * modelType == 0)
            return null;
        if (1 == modelType * -1216411635 && -696600963 * modelId == -1)
            return null;
        if (1 == -1216411635 * modelType) {
            int originalFlags = flags;
            // The modifier's required flags are added so the built model supports what the
            // modifier needs; originalFlags keeps the request as given, for KA at the end.
            if (null != modifier)
                flags |= modifier.getRequiredFlags(1177760226);
            // Hash the recolour and retexture pairs into the cache key.
            long hash = -1L;
            // The hash starts at -1 and folds in each pair byte by byte: source high byte, source
            // low byte, target high byte, target low byte. Each step shifts right by 8 and xors in
            // a table entry. The second set continues from the first set's hash, so both sets
            // together decide the key.
            long[] table = Buffer.crc64Table;
            if (recolorSrc != null) {
                for (int index = 0; index < recolorSrc.length; index++) {
                    long step1 = hash >>> 8 ^ table[(int) ((hash ^ recolorSrc[index] >> 8) & 0xffL)];
                    long step2 = step1 >>> 8 ^ table[(int) ((step1 ^ recolorSrc[index]) & 0xffL)];
                    long step3 = step2 >>> 8 ^ table[(int) ((step2 ^ recolorDst[index] >> 8) & 0xffL)];
                    hash = step3 >>> 8 ^ table[(int) ((step3 ^ recolorDst[index]) & 0xffL)];
                }
                // 0x4000 and 0x8000 are added to the request only when the matching recolour set
                // exists.
                flags |= 0x4000;
            }
            if (null != recolorSrcAlt) {
                for (int index = 0; index < recolorSrcAlt.length; index++) {
                    long step1 = hash >>> 8 ^ table[(int) ((hash ^ recolorSrcAlt[index] >> 8) & 0xffL)];
                    long step2 = step1 >>> 8 ^ table[(int) ((step1 ^ recolorSrcAlt[index]) & 0xffL)];
                    long step3 = step2 >>> 8 ^ table[(int) ((step2 ^ recolorDstAlt[index] >> 8) & 0xffL)];
                    hash = step3 >>> 8 ^ table[(int) ((step3 ^ recolorDstAlt[index]) & 0xffL)];
                }
                flags |= 0x8000;
            }
            // Key layout: the render slot from bit 59, the model type from bit 54, the model id
            // from bit 38 and the low 38 bits of the recolour hash. The same model in two render
            // slots, or with different recolours, therefore gets separate entries.
            long key = (long) (r.slotId * 1870537075) << 59 | (long) (modelType * -1216411635) << 54
                    | (long) (-696600963 * modelId) << 38 | hash & 0x3fffffffffL;
            RenderBase2 model = (RenderBase2) defCache.getByKey(key);
            // A cached model is reused only when compareFlags reports 0. Otherwise the old and new
            // flags are merged for the rebuild, so the replacement also serves what the old entry
            // supported.
            if (model == null || r.compareFlags(model.getMode(), flags) != 0) {
                if (null != model)
                    flags = r.mergeFlags(flags, model.getMode());
                // A missing model file sets cacheMiss and returns null with nothing cached, so a
                // later call retries the load.
                Model2 data = Model2.loadModel(FileStore.modelArchive, modelId * -696600963, 0);
                if (null == data) {
                    cacheMiss = true;
                    return null;
                }
                // Model data below version 13 is adjusted with shiftCoordsAlt(2) before building.
                if (data.version < 13)
                    data.shiftCoordsAlt(2);
                model = r.createBufferAlt(data, flags, PositionTask.counter * -1309602875, 64, 768);
                // Recolours are applied to the cached model itself, which is why they are part of
                // the key.
                if (null != recolorSrc) {
                    for (int index = 0; index < recolorSrc.length; index++)
                        model.X(recolorSrc[index], recolorDst[index]);
                }
                if (recolorSrcAlt != null) {
                    for (int index = 0; index < recolorSrcAlt.length; index++)
                        model.W(recolorSrcAlt[index], recolorDstAlt[index]);
                }
                defCache.put(model, key);
            }
            // The modifier is applied to the model that createLayerC returns, not to the instance
            // held in defCache.
            if (modifier != null) {
                model = model.createLayerC((byte) 1, flags, true);
                modifier.apply(model, 0, -1884455554);
            }
            // KA receives the flags as requested, without the modifier and recolour bits added
            // above.
            model.KA(originalFlags);
            return model;
        }
        // Type 2: an entity model built with renderBasic and modelOverrides.
        if (modelType * -1216411635 == 2) {
            RenderBase2 model = entityLoader.get(modelId * -696600963, (byte) 5)
                    .renderBasic(r, flags, textures, modifier, modelOverrides, 410206743);
            if (model == null) {
                cacheMiss = true;
                return null;
            }
            return model;
        }
        // Type 3 needs an appearance, and its simple model uses every loader passed in.
        if (modelType * -1216411635 == 3) {
            if (appearance == null)
                return null;
            RenderBase2 model = appearance.buildSimpleModel(r, flags, fileStore, entityLoader, itemLoader, vars, textures,
                    modifier, 1341386578);
            if (null == model) {
                cacheMiss = true;
                return null;
            }
            return model;
        }
        // Type 4: an item model built with the constant 10 and zero offsets.
        if (4 == modelType * -1216411635) {
            RenderBase2 model = itemLoader.get(-696600963 * modelId, (short) 255)
                    .buildRenderable(r, flags, 10, appearance, modifier, 0, 0, 0, 0, (byte) -7);
            if (model == null) {
                cacheMiss = true;
                return null;
            }
            return model;
        }
        // Type 6: an entity model built with renderFull, using the animation loader and
        // modelOverrides.
        if (6 == -1216411635 * modelType) {
            RenderBase2 model = entityLoader.get(modelId * -696600963, (byte) -35)
                    .renderFull(r, flags, animation, textures, modifier, null, null, null, 0, modelOverrides, 3196143);
            if (model == null) {
                cacheMiss = true;
                return null;
            }
            return model;
        }
        // Type 7 splits modelId: 0x00020005 passes 2 and 5, together with modelFrame.
        if (modelType * -1216411635 == 7) {
            if (appearance == null)
                return null;
            RenderBase2 model = appearance.buildPartModel(r, flags, fileStore, vars, modifier,
                    -696600963 * modelId >>> 16, -696600963 * modelId & 0xffff, -608565687 * modelFrame, (byte) 16);
            if (null == model) {
                cacheMiss = true;
                return null;
            }
            return model;
        }
        return null;
    }

    /**
     * Same model build and caching as getModel.
     */
    public RenderBase2 fetchModel(RenderContext r, int flags, DefinitionLoader animation, FileCache2 fileStore,
                                  DefinitionCache2 entityLoader, ObjectLoader itemLoader, ResourceCache4 vars,
                                  IntTransform textures, SequencePlayer modifier, ModelLocation appearance) {
        cacheMiss = false;
        if (-1216411635 * modelType == 0)
            return null;
        if (1 == modelType * -1216411635 && -696600963 * modelId == -1)
            return null;
        if (1 == -1216411635 * modelType) {
            int originalFlags = flags;
            if (null != modifier)
                flags |= modifier.getRequiredFlags(-1471549096);
            long hash = -1L;
            long[] table = Buffer.crc64Table;
            if (recolorSrc != null) {
                for (int index = 0; index < recolorSrc.length; index++) {
                    long step1 = hash >>> 8 ^ table[(int) ((hash ^ recolorSrc[index] >> 8) & 0xffL)];
                    long step2 = step1 >>> 8 ^ table[(int) ((step1 ^ recolorSrc[index]) & 0xffL)];
                    long step3 = step2 >>> 8 ^ table[(int) ((step2 ^ recolorDst[index] >> 8) & 0xffL)];
                    hash = step3 >>> 8 ^ table[(int) ((step3 ^ recolorDst[index]) & 0xffL)];
                }
                flags |= 0x4000;
            }
            if (null != recolorSrcAlt) {
                for (int index = 0; index < recolorSrcAlt.length; index++) {
                    long step1 = hash >>> 8 ^ table[(int) ((hash ^ recolorSrcAlt[index] >> 8) & 0xffL)];
                    long step2 = step1 >>> 8 ^ table[(int) ((step1 ^ recolorSrcAlt[index]) & 0xffL)];
                    long step3 = step2 >>> 8 ^ table[(int) ((step2 ^ recolorDstAlt[index] >> 8) & 0xffL)];
                    hash = step3 >>> 8 ^ table[(int) ((step3 ^ recolorDstAlt[index]) & 0xffL)];
                }
                flags |= 0x8000;
            }
            long key = (long) (r.slotId * 1870537075) << 59 | (long) (modelType * -1216411635) << 54
                    | (long) (-696600963 * modelId) << 38 | hash & 0x3fffffffffL;
            RenderBase2 model = (RenderBase2) defCache.getByKey(key);
            if (model == null || r.compareFlags(model.getMode(), flags) != 0) {
                if (null != model)
                    flags = r.mergeFlags(flags, model.getMode());
                Model2 data = Model2.loadModel(FileStore.modelArchive, modelId * -696600963, 0);
                if (null == data) {
                    cacheMiss = true;
                    return null;
                }
                if (data.version < 13)
                    data.shiftCoordsAlt(2);
                model = r.createBufferAlt(data, flags, PositionTask.counter * -1309602875, 64, 768);
                if (null != recolorSrc) {
                    for (int index = 0; index < recolorSrc.length; index++)
                        model.X(recolorSrc[index], recolorDst[index]);
                }
                if (recolorSrcAlt != null) {
                    for (int index = 0; index < recolorSrcAlt.length; index++)
                        model.W(recolorSrcAlt[index], recolorDstAlt[index]);
                }
                defCache.put(model, key);
            }
            if (modifier != null) {
                model = model.createLayerC((byte) 1, flags, true);
                modifier.apply(model, 0, -1991965477);
            }
            model.KA(originalFlags);
            return model;
        }
        if (modelType * -1216411635 == 2) {
            RenderBase2 model = entityLoader.get(modelId * -696600963, (byte) -36)
                    .renderBasic(r, flags, textures, modifier, modelOverrides, 1357243851);
            if (model == null) {
                cacheMiss = true;
                return null;
            }
            return model;
        }
        if (modelType * -1216411635 == 3) {
            if (appearance == null)
                return null;
            RenderBase2 model = appearance.buildSimpleModel(r, flags, fileStore, entityLoader, itemLoader, vars, textures,
                    modifier, 1677956510);
            if (null == model) {
                cacheMiss = true;
                return null;
            }
            return model;
        }
        if (4 == modelType * -1216411635) {
            RenderBase2 model = itemLoader.get(-696600963 * modelId, (short) 255)
                    .buildRenderable(r, flags, 10, appearance, modifier, 0, 0, 0, 0, (byte) -99);
            if (model == null) {
                cacheMiss = true;
                return null;
            }
            return model;
        }
        if (6 == -1216411635 * modelType) {
            RenderBase2 model = entityLoader.get(modelId * -696600963, (byte) -72)
                    .renderFull(r, flags, animation, textures, modifier, null, null, null, 0, modelOverrides, -982200194);
            if (model == null) {
                cacheMiss = true;
                return null;
            }
            return model;
        }
        if (modelType * -1216411635 == 7) {
            if (appearance == null)
                return null;
            RenderBase2 model = appearance.buildPartModel(r, flags, fileStore, vars, modifier,
                    -696600963 * modelId >>> 16, -696600963 * modelId & 0xffff, -608565687 * modelFrame, (byte) 16);
            if (null == model) {
                cacheMiss = true;
                return null;
            }
            return model;
        }
        return null;
    }

    /**
     * Same model build and caching as getModel.
     */
    public RenderBase2 resolveModel(RenderContext r, int flags, DefinitionLoader animation, FileCache2 fileStore,
                                    DefinitionCache2 entityLoader, ObjectLoader itemLoader, ResourceCache4 vars,
                                    IntTransform textures, SequencePlayer modifier, ModelLocation appearance) {
        cacheMiss = false;
        if (-1216411635 * modelType == 0)
            return null;
        if (1 == modelType * -1216411635 && -696600963 * modelId == -1)
            return null;
        if (1 == -1216411635 * modelType) {
            int originalFlags = flags;
            if (null != modifier)
                flags |= modifier.getRequiredFlags(-2096442078);
            long hash = -1L;
            long[] table = Buffer.crc64Table;
            if (recolorSrc != null) {
                for (int index = 0; index < recolorSrc.length; index++) {
                    long step1 = hash >>> 8 ^ table[(int) ((hash ^ recolorSrc[index] >> 8) & 0xffL)];
                    long step2 = step1 >>> 8 ^ table[(int) ((step1 ^ recolorSrc[index]) & 0xffL)];
                    long step3 = step2 >>> 8 ^ table[(int) ((step2 ^ recolorDst[index] >> 8) & 0xffL)];
                    hash = step3 >>> 8 ^ table[(int) ((step3 ^ recolorDst[index]) & 0xffL)];
                }
                flags |= 0x4000;
            }
            if (null != recolorSrcAlt) {
                for (int index = 0; index < recolorSrcAlt.length; index++) {
                    long step1 = hash >>> 8 ^ table[(int) ((hash ^ recolorSrcAlt[index] >> 8) & 0xffL)];
                    long step2 = step1 >>> 8 ^ table[(int) ((step1 ^ recolorSrcAlt[index]) & 0xffL)];
                    long step3 = step2 >>> 8 ^ table[(int) ((step2 ^ recolorDstAlt[index] >> 8) & 0xffL)];
                    hash = step3 >>> 8 ^ table[(int) ((step3 ^ recolorDstAlt[index]) & 0xffL)];
                }
                flags |= 0x8000;
            }
            long key = (long) (r.slotId * 1870537075) << 59 | (long) (modelType * -1216411635) << 54
                    | (long) (-696600963 * modelId) << 38 | hash & 0x3fffffffffL;
            RenderBase2 model = (RenderBase2) defCache.getByKey(key);
            if (model == null || r.compareFlags(model.getMode(), flags) != 0) {
                if (null != model)
                    flags = r.mergeFlags(flags, model.getMode());
                Model2 data = Model2.loadModel(FileStore.modelArchive, modelId * -696600963, 0);
                if (null == data) {
                    cacheMiss = true;
                    return null;
                }
                if (data.version < 13)
                    data.shiftCoordsAlt(2);
                model = r.createBufferAlt(data, flags, PositionTask.counter * -1309602875, 64, 768);
                if (null != recolorSrc) {
                    for (int index = 0; index < recolorSrc.length; index++)
                        model.X(recolorSrc[index], recolorDst[index]);
                }
                if (recolorSrcAlt != null) {
                    for (int index = 0; index < recolorSrcAlt.length; index++)
                        model.W(recolorSrcAlt[index], recolorDstAlt[index]);
                }
                defCache.put(model, key);
            }
            if (modifier != null) {
                model = model.createLayerC((byte) 1, flags, true);
                modifier.apply(model, 0, -1954650915);
            }
            model.KA(originalFlags);
            return model;
        }
        if (modelType * -1216411635 == 2) {
            RenderBase2 model = entityLoader.get(modelId * -696600963, (byte) -120)
                    .renderBasic(r, flags, textures, modifier, modelOverrides, 1264652934);
            if (model == null) {
                cacheMiss = true;
                return null;
            }
            return model;
        }
        if (modelType * -1216411635 == 3) {
            if (appearance == null)
                return null;
            RenderBase2 model = appearance.buildSimpleModel(r, flags, fileStore, entityLoader, itemLoader, vars, textures,
                    modifier, 1803572831);
            if (null == model) {
                cacheMiss = true;
                return null;
            }
            return model;
        }
        if (4 == modelType * -1216411635) {
            RenderBase2 model = itemLoader.get(-696600963 * modelId, (short) 255)
                    .buildRenderable(r, flags, 10, appearance, modifier, 0, 0, 0, 0, (byte) -48);
            if (model == null) {
                cacheMiss = true;
                return null;
            }
            return model;
        }
        if (6 == -1216411635 * modelType) {
            RenderBase2 model = entityLoader.get(modelId * -696600963, (byte) -51)
                    .renderFull(r, flags, animation, textures, modifier, null, null, null, 0, modelOverrides, -465368118);
            if (model == null) {
                cacheMiss = true;
                return null;
            }
            return model;
        }
        if (modelType * -1216411635 == 7) {
            if (appearance == null)
                return null;
            RenderBase2 model = appearance.buildPartModel(r, flags, fileStore, vars, modifier,
                    -696600963 * modelId >>> 16, -696600963 * modelId & 0xffff, -608565687 * modelFrame, (byte) 16);
            if (null == model) {
                cacheMiss = true;
                return null;
            }
            return model;
        }
        return null;
    }

    /**
     * Sets an int param. Unlike setIntParamChecked, an existing CounterEntry is updated in place,
     * with the value scaled by 948349949 so that a read with 1681983829 gives it back. guard 65280
     * throws when the store is new and skips adding a missing key.
     */
    public void putIntParam(int key, int value, int guard) {
        try {
            if (entryStore == null) {
                if (guard == 65280) {
                    throw new IllegalStateException();
                }
                entryStore = new EntryStore(16);
                entryStore.put(new CounterEntry(value), key);
                return;
            }
            CounterEntry entry = (CounterEntry) entryStore.get(key);
            if (null == entry) {
                if (guard == 65280) {
                    return;
                }
                entryStore.put(new CounterEntry(value), key);
            } else {
                entry.value = value * 948349949;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, ("ep.as(" + ')'));
        }
    }

    /**
     * Same model build and caching as getModel.
     */
    public RenderBase2 loadModel(RenderContext r, int flags, DefinitionLoader animation, FileCache2 fileStore,
                                 DefinitionCache2 entityLoader, ObjectLoader itemLoader, ResourceCache4 vars,
                                 IntTransform textures, SequencePlayer modifier, ModelLocation appearance) {
        cacheMiss = false;
        if (-1216411635 * modelType == 0)
            return null;
        if (1 == modelType * -1216411635 && -696600963 * modelId == -1)
            return null;
        if (1 == -1216411635 * modelType) {
            int originalFlags = flags;
            if (null != modifier)
                flags |= modifier.getRequiredFlags(-948726712);
            long hash = -1L;
            long[] table = Buffer.crc64Table;
            if (recolorSrc != null) {
                for (int index = 0; index < recolorSrc.length; index++) {
                    long step1 = hash >>> 8 ^ table[(int) ((hash ^ recolorSrc[index] >> 8) & 0xffL)];
                    long step2 = step1 >>> 8 ^ table[(int) ((step1 ^ recolorSrc[index]) & 0xffL)];
                    long step3 = step2 >>> 8 ^ table[(int) ((step2 ^ recolorDst[index] >> 8) & 0xffL)];
                    hash = step3 >>> 8 ^ table[(int) ((step3 ^ recolorDst[index]) & 0xffL)];
                }
                flags |= 0x4000;
            }
            if (null != recolorSrcAlt) {
                for (int index = 0; index < recolorSrcAlt.length; index++) {
                    long step1 = hash >>> 8 ^ table[(int) ((hash ^ recolorSrcAlt[index] >> 8) & 0xffL)];
                    long step2 = step1 >>> 8 ^ table[(int) ((step1 ^ recolorSrcAlt[index]) & 0xffL)];
                    long step3 = step2 >>> 8 ^ table[(int) ((step2 ^ recolorDstAlt[index] >> 8) & 0xffL)];
                    hash = step3 >>> 8 ^ table[(int) ((step3 ^ recolorDstAlt[index]) & 0xffL)];
                }
                flags |= 0x8000;
            }
            long key = (long) (r.slotId * 1870537075) << 59 | (long) (modelType * -1216411635) << 54
                    | (long) (-696600963 * modelId) << 38 | hash & 0x3fffffffffL;
            RenderBase2 model = (RenderBase2) defCache.getByKey(key);
            if (model == null || r.compareFlags(model.getMode(), flags) != 0) {
                if (null != model)
                    flags = r.mergeFlags(flags, model.getMode());
                Model2 data = Model2.loadModel(FileStore.modelArchive, modelId * -696600963, 0);
                if (null == data) {
                    cacheMiss = true;
                    return null;
                }
                if (data.version < 13)
                    data.shiftCoordsAlt(2);
                model = r.createBufferAlt(data, flags, PositionTask.counter * -1309602875, 64, 768);
                if (null != recolorSrc) {
                    for (int index = 0; index < recolorSrc.length; index++)
                        model.X(recolorSrc[index], recolorDst[index]);
                }
                if (recolorSrcAlt != null) {
                    for (int index = 0; index < recolorSrcAlt.length; index++)
                        model.W(recolorSrcAlt[index], recolorDstAlt[index]);
                }
                defCache.put(model, key);
            }
            if (modifier != null) {
                model = model.createLayerC((byte) 1, flags, true);
                modifier.apply(model, 0, -2053284319);
            }
            model.KA(originalFlags);
            return model;
        }
        if (modelType * -1216411635 == 2) {
            RenderBase2 model = entityLoader.get(modelId * -696600963, (byte) -61)
                    .renderBasic(r, flags, textures, modifier, modelOverrides, 1145499957);
            if (model == null) {
                cacheMiss = true;
                return null;
            }
            return model;
        }
        if (modelType * -1216411635 == 3) {
            if (appearance == null)
                return null;
            RenderBase2 model = appearance.buildSimpleModel(r, flags, fileStore, entityLoader, itemLoader, vars, textures,
                    modifier, 2101707417);
            if (null == model) {
                cacheMiss = true;
                return null;
            }
            return model;
        }
        if (4 == modelType * -1216411635) {
            RenderBase2 model = itemLoader.get(-696600963 * modelId, (short) 255)
                    .buildRenderable(r, flags, 10, appearance, modifier, 0, 0, 0, 0, (byte) -64);
            if (model == null) {
                cacheMiss = true;
                return null;
            }
            return model;
        }
        if (6 == -1216411635 * modelType) {
            RenderBase2 model = entityLoader.get(modelId * -696600963, (byte) -128)
                    .renderFull(r, flags, animation, textures, modifier, null, null, null, 0, modelOverrides, -1116898535);
            if (model == null) {
                cacheMiss = true;
                return null;
            }
            return model;
        }
        if (modelType * -1216411635 == 7) {
            if (appearance == null)
                return null;
            RenderBase2 model = appearance.buildPartModel(r, flags, fileStore, vars, modifier,
                    -696600963 * modelId >>> 16, -696600963 * modelId & 0xffff, -608565687 * modelFrame, (byte) 16);
            if (null == model) {
                cacheMiss = true;
                return null;
            }
            return model;
        }
        return null;
    }

    /**
     * Same effect lookup as getCachedModel.
     */
    public ScaleTable fetchCachedModel(ModelLoader5 scene, ResourceStore frameCache) {
        if (-1 == 1148291173 * effectId)
            return null;
        long key = (effectValueHigh * -235044203 & 0xffffL) << 48 | (effectValueMiddle * 616562027 & 0xffffL) << 32
                | (1127186401 * effectValueLow & 0xffffL) << 16 | 1148291173 * effectId & 0xffffL;
        ScaleTable effect = (ScaleTable) lookupCacheX.getByKey(key);
        if (null == effect) {
            effect = scene.buildLocInfoChecked(1148291173 * effectId, -235044203 * effectValueHigh,
                    effectValueMiddle * 616562027, effectValueLow * 1127186401, frameCache, -1685580011);
            lookupCacheX.put(effect, key);
        }
        return effect;
    }

    /**
     * Decodes the files of one archive group into a TileGroup, or returns null while the archive
     * reports the group as not valid. An existing group keeps its entries array and only its null
     * slots are decoded, so a later call can finish a partial load. preloaded becomes the group's
     * readOnly flag. A file whose data comes back null stays null in entries.
     */
    public static TileGroup loadGroup(int groupId, int[] keys, TileGroup group, boolean preloaded, byte guard) {
        if (!archive.isGroupValid(groupId, (byte) 72))
            return null;
        int fileCount = archive.getFileCount(groupId, -950277811);
        ObjectDefinition[] definitions;
        // A group with no files gets an empty array, and a new group gets one slot per file.
        if (0 == fileCount)
            definitions = new ObjectDefinition[0];
        else if (null == group)
            definitions = new ObjectDefinition[fileCount];
        else
            definitions = group.entries;
        if (group == null) {
            group = new TileGroup(preloaded, definitions);
        } else {
            group.entries = definitions;
            group.readOnly = preloaded;
        }
        for (int fileId = 0; fileId < fileCount; fileId++) {
            if (null == group.entries[fileId]) {
                byte[] data = archive.getFile(groupId, fileId, keys, 553486361);
                if (data != null) {
                    ObjectDefinition definition = group.entries[fileId] = new ObjectDefinition();
                    // idHash is set before decoding because the decoder builds parentId from its
                    // group bits. Group 5, file 3 gives id 0x50003 (327683).
                    definition.idHash = (fileId + (groupId << 16)) * 28840477;
                    definition.decodeFull(new Buffer(data), -56264394);
                }
            }
        }
        return group;
    }

    /**
     * Same effect lookup as getCachedModel.
     */
    public ScaleTable resolveCachedModel(ModelLoader5 scene, ResourceStore frameCache) {
        if (-1 == 1148291173 * effectId)
            return null;
        long key = (effectValueHigh * -235044203 & 0xffffL) << 48 | (effectValueMiddle * 616562027 & 0xffffL) << 32
                | (1127186401 * effectValueLow & 0xffffL) << 16 | 1148291173 * effectId & 0xffffL;
        ScaleTable effect = (ScaleTable) lookupCacheX.getByKey(key);
        if (null == effect) {
            effect = scene.buildLocInfoChecked(1148291173 * effectId, -235044203 * effectValueHigh,
                    effectValueMiddle * 616562027, effectValueLow * 1127186401, frameCache, -1413628409);
            lookupCacheX.put(effect, key);
        }
        return effect;
    }

    /**
     * Same as clearCaches.
     */
    public static void resetCaches() {
        modelCache.clearTable(1148925631);
        defCache.clearTable(1148925631);
        groupCache.clearTable(1148925631);
        lookupCacheX.clearTable(1148925631);
    }

    /**
     * Same as getStringParam.
     */
    public String lookupStringParam(int key, String defaultValue) {
        if (entryStore == null)
            return defaultValue;
        CacheNode entry = (CacheNode) entryStore.get(key);
        if (entry == null)
            return defaultValue;
        return (String) entry.value;
    }

    /**
     * Reads a count byte and then that many 4-byte ints; a count of 0 returns null. The decoders
     * always pass -684216028, the guard this method expects.
     */
    int[] readIntArray(Buffer buffer, int guard) {
        try {
            int count = buffer.readUnsignedByte((short) 22856);
            if (count == 0) {
                if (guard != -684216028) {
                    throw new IllegalStateException();
                }
                return null;
            }
            int[] values = new int[count];
            for (int index = 0; index < count; index++) {
                values[index] = buffer.readInt(2097666585);
            }
            return values;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, ("ep.t(" + ')'));
        }
    }

    /**
     * Same as clearCaches.
     */
    public static void flushCaches() {
        modelCache.clearTable(1148925631);
        defCache.clearTable(1148925631);
        groupCache.clearTable(1148925631);
        lookupCacheX.clearTable(1148925631);
    }

    /**
     * Passes age to trimExpired on all four caches, where the clear methods empty them instead.
     */
    public static void pruneCaches(int age) {
        modelCache.trimExpired(age, 485768495);
        defCache.trimExpired(age, 1882462328);
        groupCache.trimExpired(age, 987936260);
        lookupCacheX.trimExpired(age, 935487578);
    }

    /**
     * Same as pruneCaches.
     */
    public static void sweepCaches(int age) {
        modelCache.trimExpired(age, -228864625);
        defCache.trimExpired(age, 1144663199);
        groupCache.trimExpired(age, 662818162);
        lookupCacheX.trimExpired(age, 1055657553);
    }

    /**
     * Drops the handler lists and trigger ids that scripts set at run time.
     */
    void clearScriptHandlers() {
        scriptArgs = null;
        nameArgs = null;
        hookArgs = null;
        hookTriggers = null;
        listenerArgs = null;
        listenerTriggers = null;
        secondaryListenerArgs = null;
        triggeredHandler = null;
        handlerTriggers = null;
        textArgs = null;
        intArgs = null;
        changeHandler = null;
        nameOptionArgs = null;
        stringOptionArgs = null;
        handlerArgs = null;
        stringValue = null;
        textValue = null;
        valueEb = null;
        valueFw = null;
        menuActions = null;
        activeHandler = null;
        closeHandler = null;
        targetHandler = null;
        primaryAction = null;
        secondaryAction = null;
        callback = null;
        onDrag = null;
        onDragComplete = null;
        extraParams = null;
    }

    /**
     * Same as clearTransient.
     */
    public void clearTransientData() {
        firstHandlers = null;
        thirteenthHandlers = null;
        fourteenthHandlers = null;
        fifteenthHandlers = null;
        sixteenthHandlers = null;
        secondHandlers = null;
        twelfthHandlers = null;
        thirdHandlers = null;
        seventeenthHandlers = null;
        eighteenthHandlers = null;
        fifthHandlers = null;
        fourthHandlers = null;
        sixthHandlers = null;
        firstTriggerIds = null;
        seventhHandlers = null;
        secondTriggerIds = null;
        eighthHandlers = null;
        thirdTriggerIds = null;
        twentiethHandlers = null;
        fourthTriggerIds = null;
        twentyFirstHandlers = null;
        fifthTriggerIds = null;
        ninthHandlers = null;
        tenthHandlers = null;
        eleventhHandlers = null;
        nineteenthHandlers = null;
        twentySecondHandlers = null;
        twentyThirdHandlers = null;
        twentyFourthHandlers = null;
        twentyFifthHandlers = null;
        twentySixthHandlers = null;
        twentySeventhHandlers = null;
        twentyEighthHandlers = null;
        twentyNinthHandlers = null;
        thirtiethHandlers = null;
        thirtyFirstHandlers = null;
        thirtySecondHandlers = null;
        clearScriptHandlers();
    }

    /**
     * Same as clearTransient.
     */
    public void releaseTransient() {
        firstHandlers = null;
        thirteenthHandlers = null;
        fourteenthHandlers = null;
        fifteenthHandlers = null;
        sixteenthHandlers = null;
        secondHandlers = null;
        twelfthHandlers = null;
        thirdHandlers = null;
        seventeenthHandlers = null;
        eighteenthHandlers = null;
        fifthHandlers = null;
        fourthHandlers = null;
        sixthHandlers = null;
        firstTriggerIds = null;
        seventhHandlers = null;
        secondTriggerIds = null;
        eighthHandlers = null;
        thirdTriggerIds = null;
        twentiethHandlers = null;
        fourthTriggerIds = null;
        twentyFirstHandlers = null;
        fifthTriggerIds = null;
        ninthHandlers = null;
        tenthHandlers = null;
        eleventhHandlers = null;
        nineteenthHandlers = null;
        twentySecondHandlers = null;
        twentyThirdHandlers = null;
        twentyFourthHandlers = null;
        twentyFifthHandlers = null;
        twentySixthHandlers = null;
        twentySeventhHandlers = null;
        twentyEighthHandlers = null;
        twentyNinthHandlers = null;
        thirtiethHandlers = null;
        thirtyFirstHandlers = null;
        thirtySecondHandlers = null;
        clearScriptHandlers();
    }

    /**
     * Same as setRecolor.
     */
    public void setRecolorAlt2(int index, short src, short dst) {
        if (index >= 5)
            return;
        if (null == recolorSrc) {
            recolorSrc = new short[5];
            recolorDst = new short[5];
        }
        recolorSrc[index] = src;
        recolorDst[index] = dst;
    }

    /** getIntParam under the name the targeting check calls it by; the same guard applies. */
    public int getIntParamOrDefault(int key, int defaultValue, int guard) {
        return getIntParam(key, defaultValue, guard);
    }

    /**
     * Returns the int param for key from its CounterEntry, or defaultValue when there is no store
     * or no entry. A key holding a string param fails the cast. guard must be below 2141229997 for
     * the default paths.
     */
    public int getIntParam(int key, int defaultValue, int guard) {
        try {
            if (entryStore == null) {
                if (guard >= 2141229997) {
                    throw new IllegalStateException();
                }
                return defaultValue;
            }
            CounterEntry entry = (CounterEntry) entryStore.get(key);
            if (null == entry) {
                if (guard >= 2141229997) {
                    throw new IllegalStateException();
                }
                return defaultValue;
            }
            return 1681983829 * entry.value;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, ("ep.ah(" + ')'));
        }
    }

    /**
     * Same model build and caching as getModel; every branch that checks guard requires
     * -160062492.
     */
    public RenderBase2 buildRenderableChecked(RenderContext r, int flags, DefinitionLoader animation, FileCache2 fileStore,
                                       DefinitionCache2 entityLoader, ObjectLoader itemLoader, ResourceCache4 vars,
                                       IntTransform textures, SequencePlayer modifier, ModelLocation appearance,
                                       int guard) {
        try {
            cacheMiss = false;
            if (-1216411635 * modelType == 0) {
                return null;
            }
            if (1 == modelType * -1216411635) {
                if (guard != -160062492) {
                    throw new IllegalStateException();
                }
                if (-696600963 * modelId == -1) {
                    if (guard != -160062492) {
                        throw new IllegalStateException();
                    }
                    return null;
                }
            }
            if (1 == -1216411635 * modelType) {
                if (guard != -160062492) {
                    throw new IllegalStateException();
                }
                int originalFlags = flags;
                if (null != modifier) {
                    flags |= modifier.getRequiredFlags(561345996);
                }
                long hash = -1L;
                long[] table = Buffer.crc64Table;
                if (recolorSrc != null) {
                    if (guard != -160062492) {
                        while (true) {}
                    }
                    for (int index = 0; index < recolorSrc.length; index++) {
                        long step1 = hash >>> 8 ^ table[(int) ((hash ^ recolorSrc[index] >> 8) & 0xffL)];
                        long step2 = step1 >>> 8 ^ table[(int) ((step1 ^ recolorSrc[index]) & 0xffL)];
                        long step3 = step2 >>> 8 ^ table[(int) ((step2 ^ recolorDst[index] >> 8) & 0xffL)];
                        hash = step3 >>> 8 ^ table[(int) ((step3 ^ recolorDst[index]) & 0xffL)];
                    }
                    flags |= 0x4000;
                }
                if (null != recolorSrcAlt) {
                    if (guard != -160062492) {
                        throw new IllegalStateException();
                    }
                    for (int index = 0; index < recolorSrcAlt.length; index++) {
                        long step1 = hash >>> 8 ^ table[(int) ((hash ^ recolorSrcAlt[index] >> 8) & 0xffL)];
                        long step2 = step1 >>> 8 ^ table[(int) ((step1 ^ recolorSrcAlt[index]) & 0xffL)];
                        long step3 = step2 >>> 8 ^ table[(int) ((step2 ^ recolorDstAlt[index] >> 8) & 0xffL)];
                        hash = step3 >>> 8 ^ table[(int) ((step3 ^ recolorDstAlt[index]) & 0xffL)];
                    }
                    flags |= 0x8000;
                }
                long key = (long) (r.slotId * 1870537075) << 59 | (long) (modelType * -1216411635) << 54
                        | (long) (-696600963 * modelId) << 38 | hash & 0x3fffffffffL;
                RenderBase2 model = (RenderBase2) defCache.getByKey(key);
                // Leaving rebuild on a flags match keeps the cached model. Falling through
                // rebuilds, the same outcome as getModel's combined test.
                rebuild: {
                    if (model != null) {
                        if (r.compareFlags(model.getMode(), flags) == 0) {
                            break rebuild;
                        }
                        if (guard != -160062492) {
                            while (true) {}
                        }
                    }
                    if (null != model) {
                        if (guard != -160062492) {
                            throw new IllegalStateException();
                        }
                        flags = r.mergeFlags(flags, model.getMode());
                    }
                    Model2 data = Model2.loadModel(FileStore.modelArchive, modelId * -696600963, 0);
                    if (null == data) {
                        cacheMiss = true;
                        return null;
                    }
                    if (data.version < 13) {
                        if (guard != -160062492) {
                            throw new IllegalStateException();
                        }
                        data.shiftCoordsAlt(2);
                    }
                    model = r.createBufferAlt(data, flags, PositionTask.counter * -1309602875, 64, 768);
                    if (null != recolorSrc) {
                        for (int index = 0; index < recolorSrc.length; index++) {
                            if (guard != -160062492) {
                                while (true) {}
                            }
                            model.X(recolorSrc[index], recolorDst[index]);
                        }
                    }
                    if (recolorSrcAlt != null) {
                        if (guard != -160062492) {
                            throw new IllegalStateException();
                        }
                        for (int index = 0; index < recolorSrcAlt.length; index++) {
                            if (guard != -160062492) {
                                throw new IllegalStateException();
                            }
                            model.W(recolorSrcAlt[index], recolorDstAlt[index]);
                        }
                    }
                    defCache.put(model, key);
                }
                if (modifier != null) {
                    model = model.createLayerC((byte) 1, flags, true);
                    modifier.apply(model, 0, -1822531405);
                }
                model.KA(originalFlags);
                return model;
            }
            if (modelType * -1216411635 == 2) {
                RenderBase2 model = entityLoader.get(modelId * -696600963, (byte) -127)
                        .renderBasic(r, flags, textures, modifier, modelOverrides, 198795641);
                if (model == null) {
                    if (guard != -160062492) {
                        while (true) {}
                    }
                    cacheMiss = true;
                    return null;
                }
                return model;
            }
            if (modelType * -1216411635 == 3) {
                if (guard != -160062492) {
                    throw new IllegalStateException();
                }
                if (appearance == null) {
                    if (guard != -160062492) {
                        throw new IllegalStateException();
                    }
                    return null;
                }
                RenderBase2 model = appearance.buildSimpleModel(r, flags, fileStore, entityLoader, itemLoader, vars,
                        textures, modifier, 1224631632);
                if (null == model) {
                    cacheMiss = true;
                    return null;
                }
                return model;
            }
            if (4 == modelType * -1216411635) {
                RenderBase2 model = itemLoader.get(-696600963 * modelId, (short) 255)
                        .buildRenderable(r, flags, 10, appearance, modifier, 0, 0, 0, 0, (byte) -30);
                if (model == null) {
                    if (guard != -160062492) {
                        throw new IllegalStateException();
                    }
                    cacheMiss = true;
                    return null;
                }
                return model;
            }
            if (6 == -1216411635 * modelType) {
                if (guard != -160062492) {
                    throw new IllegalStateException();
                }
                RenderBase2 model = entityLoader.get(modelId * -696600963, (byte) -56)
                        .renderFull(r, flags, animation, textures, modifier, null, null, null, 0, modelOverrides,
                                -763859285);
                if (model == null) {
                    if (guard != -160062492) {
                        throw new IllegalStateException();
                    }
                    cacheMiss = true;
                    return null;
                }
                return model;
            }
            if (modelType * -1216411635 == 7) {
                if (guard != -160062492) {
                    throw new IllegalStateException();
                }
                if (appearance == null) {
                    return null;
                }
                RenderBase2 model = appearance.buildPartModel(r, flags, fileStore, vars, modifier,
                        -696600963 * modelId >>> 16, -696600963 * modelId & 0xffff, -608565687 * modelFrame,
                        (byte) 16);
                if (null == model) {
                    if (guard != -160062492) {
                        throw new IllegalStateException();
                    }
                    cacheMiss = true;
                    return null;
                }
                return model;
            }
            return null;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, ("ep.f(" + ')'));
        }
    }

    /**
     * Same as setIntSlot.
     */
    public void putIntSlot(int slot, int value) {
        if (cursorIds == null || cursorIds.length <= slot) {
            int[] grown = new int[1 + slot];
            if (null != cursorIds) {
                for (int index = 0; index < cursorIds.length; index++)
                    grown[index] = cursorIds[index];
                for (int index = cursorIds.length; index < slot; index++)
                    grown[index] = -1;
            }
            cursorIds = grown;
        }
        cursorIds[slot] = value;
    }

    /**
     * Same as loadGroup.
     */
    public static TileGroup readGroup(int groupId, int[] keys, TileGroup group, boolean preloaded) {
        if (!archive.isGroupValid(groupId, (byte) 40))
            return null;
        int fileCount = archive.getFileCount(groupId, -49148616);
        ObjectDefinition[] definitions;
        if (0 == fileCount)
            definitions = new ObjectDefinition[0];
        else if (null == group)
            definitions = new ObjectDefinition[fileCount];
        else
            definitions = group.entries;
        if (group == null) {
            group = new TileGroup(preloaded, definitions);
        } else {
            group.entries = definitions;
            group.readOnly = preloaded;
        }
        for (int fileId = 0; fileId < fileCount; fileId++) {
            if (null == group.entries[fileId]) {
                byte[] data = archive.getFile(groupId, fileId, keys, 553486361);
                if (data != null) {
                    ObjectDefinition definition = group.entries[fileId] = new ObjectDefinition();
                    definition.idHash = (fileId + (groupId << 16)) * 28840477;
                    definition.decodeFull(new Buffer(data), -404302750);
                }
            }
        }
        return group;
    }

    /**
     * The recolour script op that is not setRecolor's: it sets the second set, the one
     * setRetexture fills; the same guard applies.
     */
    public void setRecolorC(int index, short src, short dst, int guard) {
        setRetexture(index, src, dst, guard);
    }

    /**
     * Sets pair index of the second set, recolorSrcAlt and recolorDstAlt. getModel hashes this set
     * after the first and applies it with W. An index of 5 or above is ignored. guard must be
     * above -1035949978 when the arrays are first created.
     */
    public void setRetexture(int index, short src, short dst, int guard) {
        try {
            if (index >= 5) {
                if (guard <= -1035949978) {
                    return;
                }
                return;
            }
            if (null == recolorSrcAlt) {
                if (guard <= -1035949978) {
                    while (true) {}
                }
                recolorSrcAlt = new short[5];
                recolorDstAlt = new short[5];
            }
            recolorSrcAlt[index] = src;
            recolorDstAlt[index] = dst;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, ("ep.aj(" + ')'));
        }
    }

    /**
     * Sets the defaults a component has before decoding, in the same scaled form the decoders
     * write.
     */
    public ObjectDefinition() {
        typeByte = 0;
        secondTypeByte = 0;
        positionX = 0;
        positionY = 0;
        baseWidth = 0;
        baseHeight = 0;
        drawX = 0;
        renderX = 0;
        renderY = 0;
        drawWidth = 0;
        speedX = -536475835;
        speedY = -1220247559;
        // parentId, linkedId, linkedParentId and fallbackId start at the values the decoders write
        // for 65535, so an undecoded component has no parent and no links.
        parentId = -580928225;
        flagBitOne = false;
        linkedId = -1088994871;
        linkedParentId = 505141001;
        fallbackId = -1808275835;
        // No label by id and no item (-1) until set; 0 would replace the text by label or item 0.
        animatedId = 1451885545;
        itemId = -1546950057;
        flagBitTwo = false;
        contentWidth = 0;
        contentHeight = 0;
        color = 0;
        filled = false;
        transparency = 0;
        lineWidth = -1030066563;
        lineMirrored = false;
        // spriteId and fontId start at -1 times the factor the decoders multiply by, the value a
        // raw -1 would be stored as.
        spriteId = -1077356265;
        spriteParam = 0;
        spriteFlagOne = false;
        outlineLevel = 0;
        shadowColor = 0;
        spriteFlagTwo = false;
        spriteOption = true;
        modelType = 1999144645;
        modelFrame = 1938502663;
        frameCount = 0;
        frameIndex = 0;
        modelRotationX = 0;
        modelRotationY = 0;
        modelRotationZ = 0;
        modelOffsetX = 0;
        modelOffsetY = 0;
        modelOffsetZ = 0;
        modelZoom = -743381100;
        modelWidthOverride = 0;
        modelHeightOverride = 0;
        modelFlagFour = false;
        modelFlagEight = false;
        fontScale = 220307146;
        fontId = 291589359;
        fontOption = true;
        text = "";
        textSpacing = 0;
        textAlignX = 0;
        textAlignY = 0;
        textShadow = false;
        textLineCount = 0;
        dragEnabled = false;
        defaultSetting = ModifierFlags.EMPTY;
        hasKeyModifiers = false;
        name = "";
        parentSlot = 1503405651;
        parent = null;
        useCursor = 0;
        hoverCursor = 0;
        // TYPE_B is 0 when the class loads, so dragRange starts at 0 unless TYPE_B has been
        // changed.
        dragRange = -786189273 * TYPE_B;
        targetName = "";
        hasHandlers = false;
        refreshCycle = -1546950057;
        redrawCycle = 0;
        dirty = false;
        effectId = -1403119981;
        sortOrder = 1451885545;
        modelAnimation = -326888999;
        forceRedraw = false;
        hoverState = false;
        hoverCycle = -1341753773;
        cycleCounter = 0;
        clipX = 0;
        clipY = 0;
        lastCycle = 0;
        clipWidth = 0;
        clipHeight = 0;
        lastWidth = 456338337;
        lastHeight = -2129616069;
    }

    /**
     * Same as clearCaches.
     */
    public static void purgeCaches() {
        modelCache.clearTable(1148925631);
        defCache.clearTable(1148925631);
        groupCache.clearTable(1148925631);
        lookupCacheX.clearTable(1148925631);
    }

    /**
     * Same as getIntParam, without the guard.
     */
    public int readIntParam(int key, int defaultValue) {
        if (entryStore == null)
            return defaultValue;
        CounterEntry entry = (CounterEntry) entryStore.get(key);
        if (null == entry)
            return defaultValue;
        return 1681983829 * entry.value;
    }

    /**
     * Same as getIntParam, without the guard.
     */
    public int fetchIntParam(int key, int defaultValue) {
        if (entryStore == null)
            return defaultValue;
        CounterEntry entry = (CounterEntry) entryStore.get(key);
        if (null == entry)
            return defaultValue;
        return 1681983829 * entry.value;
    }

    /**
     * Same as getStringParam; guard must be 1858927374 when no store exists.
     */
    public String findStringParam(int key, String defaultValue, int guard) {
        try {
            if (entryStore == null) {
                if (guard != 1858927374) {
                    throw new IllegalStateException();
                }
                return defaultValue;
            }
            CacheNode entry = (CacheNode) entryStore.get(key);
            if (entry == null) {
                return defaultValue;
            }
            return (String) entry.value;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, ("ep.ak(" + ')'));
        }
    }

    /**
     * Same mask build and cache as getSpriteSheet, without the guard.
     */
    public MapElement getFootprintAlt(RenderContext r) {
        long combinedId = (long) (idHash * 1933656117) << 32 | -1252490165 * idKey & 0xffffffffL;
        MapElement spriteSheetData = (MapElement) groupCache.getByKey(combinedId);
        if (spriteSheetData != null) {
            if (spriteSheetData.spriteId * -1608962261 != 1049497945 * spriteId) {
                groupCache.removeKey(combinedId);
                spriteSheetData = null;
            }
            if (null != spriteSheetData)
                return spriteSheetData;
        }
        GlyphData indexedSprite = SpriteDecoder.loadSprite(spriteArchive, 1049497945 * spriteId, 0);
        if (null == indexedSprite)
            return null;
        int width = indexedSprite.getCursor();
        int height = indexedSprite.getIndex();
        int[] tempXOffsets = new int[height];
        int[] tempUWidths = new int[height];
        for (int index = 0; index < indexedSprite.getHeight(); index++) {
            int firstIndex = 0;
            int lastIndex = indexedSprite.getWidth();
            for (int index2 = 0; index2 < indexedSprite.getWidth(); index2++) {
                if (indexedSprite.pixels[index2 + index * indexedSprite.getWidth()] != 0) {
                    firstIndex = index2;
                    break;
                }
            }
            for (int index2 = indexedSprite.getWidth() - 1; index2 >= firstIndex; index2--) {
                if (indexedSprite.pixels[index2 + index * indexedSprite.getWidth()] != 0) {
                    lastIndex = index2 + 1;
                    break;
                }
            }
            tempXOffsets[index + indexedSprite.getOffsetY()] = firstIndex + indexedSprite.getOffsetX();
            tempUWidths[index + indexedSprite.getOffsetY()] = lastIndex - firstIndex;
        }
        GlyphStyle sheetGraphic = r.createState(width, height, tempXOffsets, tempUWidths);
        if (sheetGraphic == null)
            return null;
        spriteSheetData = new MapElement(width, height, tempUWidths, tempXOffsets, sheetGraphic,
                spriteId * 1049497945);
        groupCache.put(spriteSheetData, combinedId);
        return spriteSheetData;
    }

    /**
     * Same as putIntParam without the guard: an existing entry is updated in place, and a missing
     * one is added.
     */
    public void setIntParamValue(int key, int value) {
        if (entryStore == null) {
            entryStore = new EntryStore(16);
            entryStore.put(new CounterEntry(value), key);
            return;
        }
        CounterEntry entry = (CounterEntry) entryStore.get(key);
        if (null == entry)
            entryStore.put(new CounterEntry(value), key);
        else
            entry.value = value * 948349949;
    }

    /**
     * Same as setIntParamValue.
     */
    public void storeIntParam(int key, int value) {
        if (entryStore == null) {
            entryStore = new EntryStore(16);
            entryStore.put(new CounterEntry(value), key);
            return;
        }
        CounterEntry entry = (CounterEntry) entryStore.get(key);
        if (null == entry)
            entryStore.put(new CounterEntry(value), key);
        else
            entry.value = value * 948349949;
    }

    /**
     * Same as setIntParamValue.
     */
    public void putIntParamValue(int key, int value) {
        if (entryStore == null) {
            entryStore = new EntryStore(16);
            entryStore.put(new CounterEntry(value), key);
            return;
        }
        CounterEntry entry = (CounterEntry) entryStore.get(key);
        if (null == entry)
            entryStore.put(new CounterEntry(value), key);
        else
            entry.value = value * 948349949;
    }

    /**
     * Same as setIntParamValue.
     */
    public void assignIntParam(int key, int value) {
        if (entryStore == null) {
            entryStore = new EntryStore(16);
            entryStore.put(new CounterEntry(value), key);
            return;
        }
        CounterEntry entry = (CounterEntry) entryStore.get(key);
        if (null == entry)
            entryStore.put(new CounterEntry(value), key);
        else
            entry.value = value * 948349949;
    }

    /**
     * Same as setStringValue without the guard: the old node is unlinked before the new CacheNode
     * is put.
     */
    public void putStringParam(int key, String value) {
        if (entryStore == null) {
            entryStore = new EntryStore(16);
            entryStore.put(new CacheNode(value), key);
            return;
        }
        CacheNode existing = (CacheNode) entryStore.get(key);
        if (existing != null)
            existing.unlinkChecked(-885011308);
        entryStore.put(new CacheNode(value), key);
    }

    /**
     * Same as getIntParam, without the guard.
     */
    public int lookupIntParam(int key, int defaultValue) {
        if (entryStore == null)
            return defaultValue;
        CounterEntry entry = (CounterEntry) entryStore.get(key);
        if (null == entry)
            return defaultValue;
        return 1681983829 * entry.value;
    }

    /**
     * Same as setRecolor.
     */
    public void assignRecolor(int index, short src, short dst) {
        if (index >= 5)
            return;
        if (null == recolorSrc) {
            recolorSrc = new short[5];
            recolorDst = new short[5];
        }
        recolorSrc[index] = src;
        recolorDst[index] = dst;
    }

    /**
     * Same as loadGroup.
     */
    public static TileGroup decodeGroup(int groupId, int[] keys, TileGroup group, boolean preloaded) {
        if (!archive.isGroupValid(groupId, (byte) 65))
            return null;
        int fileCount = archive.getFileCount(groupId, -456044281);
        ObjectDefinition[] definitions;
        if (0 == fileCount)
            definitions = new ObjectDefinition[0];
        else if (null == group)
            definitions = new ObjectDefinition[fileCount];
        else
            definitions = group.entries;
        if (group == null) {
            group = new TileGroup(preloaded, definitions);
        } else {
            group.entries = definitions;
            group.readOnly = preloaded;
        }
        for (int fileId = 0; fileId < fileCount; fileId++) {
            if (null == group.entries[fileId]) {
                byte[] data = archive.getFile(groupId, fileId, keys, 553486361);
                if (data != null) {
                    ObjectDefinition definition = group.entries[fileId] = new ObjectDefinition();
                    definition.idHash = (fileId + (groupId << 16)) * 28840477;
                    definition.decodeFull(new Buffer(data), -1931821244);
                }
            }
        }
        return group;
    }

    /**
     * Same as setRecolor.
     */
    public void storeRecolor(int index, short src, short dst) {
        if (index >= 5)
            return;
        if (null == recolorSrc) {
            recolorSrc = new short[5];
            recolorDst = new short[5];
        }
        recolorSrc[index] = src;
        recolorDst[index] = dst;
    }

    // Pops a year and pushes 1 if it is a leap year (Julian rules before 1582, Gregorian after), else 0.
    static final void isLeapYearOp(ScriptState state, int guard) {
        try {
            // The pointer is updated first, then the slot it now points at is read; that read is
            // the pop.
            int year = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            // leap starts at 1, so a value from 1582 on that is divisible by 400 passes every test
            // and stays 1. 1600 gives 1; 1700 gives 0 because it is divisible by 100 but not by
            // 400.
            int leap = 1;
            // Negative values shift by one before the divisible-by-4 test: -1 gives 0 % 4 == 0, so
            // 1. -4 gives -3 % 4, which is -3 in Java, so 0.
            if (year < 0) {
                int result;
                if (0 == (year + 1) % 4) {
                    if (guard != 96658821) {
                        return;
                    }
                    result = 1;
                } else {
                    result = 0;
                }
                leap = result;
            } else if (year < 1582) {
                if (guard != 96658821) {
                    return;
                }
                int result;
                if (year % 4 == 0) {
                    if (guard != 96658821) {
                        while (true) {}
                    }
                    result = 1;
                } else {
                    result = 0;
                }
                leap = result;
            } else if (0 != year % 4) {
                if (guard != 96658821) {
                    while (true) {}
                }
                leap = 0;
            } else if (year % 100 != 0) {
                if (guard != 96658821) {
                    throw new IllegalStateException();
                }
                leap = 1;
            } else if (0 != year % 400) {
                if (guard != 96658821) {
                    return;
                }
                leap = 0;
            }
            // The push moves the pointer back up and writes just below it, into the slot the
            // popped value occupied.
            int[] stack = state.intStack;
            int top = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
            int pushed;
            if (leap != 0) {
                if (guard != 96658821) {
                    return;
                }
                pushed = 1;
            } else {
                pushed = 0;
            }
            stack[top] = pushed;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, ("ep.alh(" + ')'));
        }
    }

    /**
     * Pops a world-map area id and pushes the area's zoom (InputRegion.flags), or -1 when there is
     * no such area.
     */
    static final void pushRegistryId(ScriptState state, int guard) {
        try {
            // Pops the area id and asks MapRenderer for the area. Each push below writes into the
            // slot the id occupied. guard must not be 632620581 on the missing-area path.
            InputRegion entry = MapRenderer.getArea(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099]);
            if (entry == null) {
                if (guard == 632620581) {
                    while (true) {}
                }
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = -1;
            } else {
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = -1529867033 * entry.flags;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, ("ep.aem(" + ')'));
        }
    }

    /**
     * Pops a component id and passes three things to ComponentScripts.pushInfo: the definition
     * from Codec.lookup, the table entry of its group (upper 16 bits of the id, null while that
     * group is not decoded), and the script state.
     */
    static final void pushComponentInfo(ScriptState state, byte guard) {
        try {
            int componentId = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            ComponentScripts.pushInfo(Codec.lookup(componentId, -1943389801), Tables2.scriptTable[componentId >> 16],
                    state, 922310742);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, ("ep.oe(" + ')'));
        }
    }

    /**
     * Queues a sound effect (as EffectManager.queueSoundEffect, at position 0) only when the
     * sound-effects level is not 0, first is non-zero, type is not -1 and fewer than 50 events are
     * queued. In every other case nothing is queued and null is returned.
     */
    public static SceneObject queueEvent(int type, int first, int second, int third, int fourth, int guard) {
        try {
            // The checks run from the outside in: the sound level, then first, then a queue count
            // below 50, then type. guard must be above 1463148032 for any check to pass.
            if (ClientState3.sharedState.slotTwo.getLevel((byte) 61) != 0) {
                if (guard <= 1463148032) {
                    throw new IllegalStateException();
                }
                if (first != 0) {
                    if (guard <= 1463148032) {
                        while (true) {}
                    }
                    if (-950560735 * EffectManager.queueCount < 50) {
                        if (guard <= 1463148032) {
                            throw new IllegalStateException();
                        }
                        if (-1 != type) {
                            if (guard <= 1463148032) {
                                throw new IllegalStateException();
                            }
                            // The event gets 0 as its sixth argument and fourth as its seventh.
                            // The queue index is the count after the increment minus 1, so events
                            // are appended in order.
                            SceneObject event = new SceneObject((byte) 1, type, first, second, third, 0, fourth, null);
                            EffectManager.queue[(EffectManager.queueCount -= 1279398943) * -950560735 - 1] = event;
                            return event;
                        }
                    }
                }
            }
            return null;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, ("ep.k(" + ')'));
        }
    }
}
