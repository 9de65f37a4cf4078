/*
 * Holds a definition that DefinitionCache6 decodes from an opcode stream, and turns its sprite
 * into cached images; DefinitionCache6 also sets owner. Opcode 1 reads definitionId, 2 reads
 * modelId, 3 sets flagged, 4 stores a fixed definitionId and 0 ends the stream, and every decode
 * loop and decode variant applies that mapping. The three getModel methods share one path. Each
 * returns the image in owner.secondaryCache if present, and returns null until owner.extraArchive
 * has the sprite file at definitionId. Otherwise it loads the sprite, adjusts it and caches the
 * canvas it builds; the readiness checks ask the same archive. Static helpers for text icons, the
 * script stack and fog sit alongside.
 */
package unnamed;

public class ObjectDefinition6 {

    /**
     * Set by DefinitionCache6 right after construction. Every image and readiness method
     * dereferences it, so it must be set before any of them is called.
     */
    DefinitionCache6 owner;
    public int definitionId;
    public int modelId;
    public boolean flagged;


    /**
     * Key layout: definitionId fills the low 16 bits, count bits 16 and 17, flag bit 18, and the
     * render slot bit 19 upward. The parts stay apart only while the id is below 65536 and count
     * is below 4. Id 5 with count 2, flag set and slot 1 gives 5 | 131072 | 262144 | 524288 =
     * 917509. The sprite gets flush, then markStart when flag is set, then markEnd count times,
     * before createTextureAlt builds the canvas. A null canvas is not cached, so the next call
     * tries again. A guard of -88434192 or more throws when the file is missing, when the sprite
     * loads or when a canvas is built.
     */
    public RasterCanvas getModelChecked(RenderContext renderContext, int count, boolean flag, int guard) {
        try {
            // cache key packs the id, step count, flag and render slot together
            long key = this.definitionId * -1609807453 | count << 16 | (flag ? 262144 : 0) | 1870537075 * renderContext.slotId << 19;
            RasterCanvas cached = (RasterCanvas) owner.secondaryCache.getByKey(key);
            if (cached != null)
                return cached;
            if (!owner.extraArchive.requestFile(this.definitionId * -1609807453, (short) -30880)) {
                if (guard >= -88434192)
                    throw new IllegalStateException();
                return null;
            }
            GlyphData buffer = SpriteDecoder.loadSprite(owner.extraArchive, this.definitionId * -1609807453, 0);
            if (null != buffer) {
                if (guard >= -88434192)
                    throw new IllegalStateException();
                buffer.flush();
                if (flag) {
                    if (guard >= -88434192) {
                        while (true) {}
                    }
                    buffer.markStart();
                }
                for (int step = 0; step < count; step++)
                    buffer.markEnd();
            }
            RasterCanvas created = renderContext.createTextureAlt(buffer, true);
            if (null != created) {
                if (guard >= -88434192)
                    throw new IllegalStateException();
                owner.secondaryCache.put(created, key);
            }
            return created;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "uz.r(" + ')');
        }
    }

    /**
     * Passes variant 12, the only value decodeProperty accepts for opcodes 2 and 4; decodeLoop and
     * decodeLoopAlt do the same.
     */
    void decodeBody(Buffer reader, short tag) {
        try {
            while (true) {
                int opcode = reader.readOpcode((short) 9697);
                if (0 == opcode)
                    return;
                decodeProperty(reader, opcode, (byte) 12);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "uz.h(" + ')');
        }
    }

    /**
     * A variant other than 12 throws at opcode 2 and leaves opcode 4 without effect; opcodes
     * outside 1..4 read nothing.
     */
    void decodeProperty(Buffer reader, int opcode, byte variant) {
        try {
            if (opcode == 1)
                this.definitionId = reader.readId((byte) 97) * 1912418827;
            else if (opcode == 2) {
                if (variant != 12)
                    throw new IllegalStateException();
                modelId = reader.readModelId((byte) -74) * 956872361;
            } else if (opcode == 3) {
                if (variant != 12) {
                    while (true) {}
                }
                flagged = true;
            } else if (opcode == 4) {
                if (variant != 12)
                    return;
                this.definitionId = -1912418827;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "uz.e(" + ')');
        }
    }

    /**
     * Same mapping as decodeProperty, without the variant check; decodeValue, decodeAttribute and
     * decodeState repeat it.
     */
    void decodeOption(Buffer reader, int opcode) {
        if (1 == opcode)
            this.definitionId = reader.readId((byte) -78) * 1912418827;
        else if (2 == opcode)
            modelId = reader.readModelId((byte) 6) * 956872361;
        else if (opcode == 3)
            flagged = true;
        else if (opcode == 4)
            definitionId = -1912418827;
    }

    /**
     * True once extraArchive can supply the sprite file at definitionId, and the getModel methods
     * return null until then; isReady and isAvailable ask the same question.
     */
    public boolean isArchiveReady(byte mode) {
        try {
            return owner.extraArchive.requestFile(this.definitionId * -1609807453, (short) -24875);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "uz.o(" + ')');
        }
    }

    void decodeLoop(Buffer reader) {
        while (true) {
            int opcode = reader.readOpcode((short) 29274);
            if (0 == opcode)
                return;
            decodeProperty(reader, opcode, (byte) 12);
        }
    }

    void decodeLoopAlt(Buffer reader) {
        while (true) {
            int opcode = reader.readOpcode((short) 16982);
            if (0 == opcode)
                return;
            decodeProperty(reader, opcode, (byte) 12);
        }
    }

    void decodeValue(Buffer reader, int opcode) {
        if (1 == opcode)
            definitionId = reader.readId((byte) 83) * 1912418827;
        else if (2 == opcode)
            modelId = reader.readModelId((byte) -5) * 956872361;
        else if (3 == opcode)
            flagged = true;
        else if (opcode == 4)
            definitionId = -1912418827;
    }

    void decodeAttribute(Buffer reader, int opcode) {
        if (1 == opcode)
            definitionId = reader.readId((byte) 88) * 1912418827;
        else if (2 == opcode)
            modelId = reader.readModelId((byte) -37) * 956872361;
        else if (3 == opcode)
            flagged = true;
        else if (opcode == 4)
            definitionId = -1912418827;
    }

    /**
     * isArchiveReady under the name TileResolver calls it by.
     */
    public boolean isReady(byte mode) {
        return isArchiveReady(mode);
    }

    public boolean isReady() {
        return owner.extraArchive.requestFile(definitionId * -1609807453, (short) -7981);
    }

    void decodeState(Buffer reader, int opcode) {
        if (1 == opcode)
            definitionId = reader.readId((byte) -1) * 1912418827;
        else if (2 == opcode)
            modelId = reader.readModelId((byte) 60) * 956872361;
        else if (3 == opcode)
            flagged = true;
        else if (opcode == 4)
            definitionId = -1912418827;
    }

    ObjectDefinition6() {
        try {
            flagged = false;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "uz.<init>(" + ')');
        }
    }

    /**
     * Follows getModelChecked's path without the guard checks; getModelAlternate is identical.
     */
    public RasterCanvas getModel(RenderContext renderContext, int count, boolean flag) {
        long key = definitionId * -1609807453 | count << 16 | (flag ? 262144 : 0) | 1870537075 * renderContext.slotId << 19;
        RasterCanvas cached = (RasterCanvas) owner.secondaryCache.getByKey(key);
        if (cached != null)
            return cached;
        if (!owner.extraArchive.requestFile(definitionId * -1609807453, (short) -412))
            return null;
        GlyphData buffer = SpriteDecoder.loadSprite(owner.extraArchive, definitionId * -1609807453, 0);
        if (null != buffer) {
            buffer.flush();
            if (flag)
                buffer.markStart();
            for (int step = 0; step < count; step++)
                buffer.markEnd();
        }
        RasterCanvas created = renderContext.createTextureAlt(buffer, true);
        if (null != created)
            owner.secondaryCache.put(created, key);
        return created;
    }

    public boolean isAvailable() {
        return owner.extraArchive.requestFile(definitionId * -1609807453, (short) -8599);
    }

    public RasterCanvas getModelAlternate(RenderContext renderContext, int count, boolean flag) {
        long key = definitionId * -1609807453 | count << 16 | (flag ? 262144 : 0) | 1870537075 * renderContext.slotId << 19;
        RasterCanvas cached = (RasterCanvas) owner.secondaryCache.getByKey(key);
        if (cached != null)
            return cached;
        if (!owner.extraArchive.requestFile(definitionId * -1609807453, (short) -10936))
            return null;
        GlyphData buffer = SpriteDecoder.loadSprite(owner.extraArchive, definitionId * -1609807453, 0);
        if (null != buffer) {
            buffer.flush();
            if (flag)
                buffer.markStart();
            for (int step = 0; step < count; step++) {
                buffer.markEnd();
            }
        }
        RasterCanvas created = renderContext.createTextureAlt(buffer, true);
        if (null != created)
            owner.secondaryCache.put(created, key);
        return created;
    }

    /**
     * Pops an int, keeps its low 16 bits as a char, lower-cases it and pushes the result, so the
     * stack depth ends unchanged. For example, 65 becomes 97, and so does 0x10041.
     */
    static final void pushLowerCase(ScriptState state, int guard) {
        try {
            int value = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = Character.toLowerCase((char) value);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "uz.aaf(" + ')');
        }
    }

    /**
     * Appends " <img=n>" for each id that resolves to a sprite, with n counting up from the slot
     * taken from NewsFeed.pendingCount, and stores that sprite at IconSprites.icons[n] (the spare
     * slots Clock.setSprites leaves after the fixed icons). Ids whose x is -1, or whose sprite
     * does not load, add nothing and use no slot. Starting at 2 with the middle of three ids
     * missing gives " <img=2> <img=3>". The icons must have room for every slot used, and guard
     * must exceed 1.
     */
    static String buildImageTags(int[] ids, byte guard) {
        try {
            StringBuilder builder = new StringBuilder();
            // slot is a local copy and NewsFeed.pendingCount is not advanced, so calls that start
            // from the same count reuse the same icon slots.
            int slot = NewsFeed.pendingCount * -2092093083;
            for (int index = 0; index < ids.length; index++) {
                if (guard <= 1)
                    throw new IllegalStateException();
                SpawnCondition condition = NoiseGenerator.sharedPool.lookup(ids[index], 1785785744);
                if (-1657901639 * condition.weightLimit == -1) {
                    if (guard <= 1)
                        throw new IllegalStateException();
                } else {
                    // The stored weightLimit is the sprite id. It is looked up in
                    // ClientState2.spriteCache first; on a miss, it is loaded from the
                    // ColourStateTask.sharedFlags archive, built by ByteIntSetting.modelCache and
                    // then cached.
                    RasterCanvas canvas = (RasterCanvas) ClientState2.spriteCache.getByKey(-1657901639 * condition.weightLimit);
                    if (canvas == null) {
                        if (guard <= 1) {
                            while (true) {}
                        }
                        GlyphData buffer = SpriteDecoder.loadSprite(ColourStateTask.sharedFlags, -1657901639 * condition.weightLimit, 0);
                        if (null != buffer) {
                            canvas = ByteIntSetting.modelCache.createTextureAlt(buffer, true);
                            ClientState2.spriteCache.put(canvas, -1657901639 * condition.weightLimit);
                        }
                    }
                    if (canvas != null) {
                        if (guard <= 1)
                            throw new IllegalStateException();
                        IconSprites.icons[slot] = canvas;
                        builder.append(" <img=").append(slot).append(">");
                        slot++;
                    }
                }
            }
            return builder.toString();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "uz.ba(" + ')');
        }
    }

    /**
     * When EffectManager.pendingTarget is set and guard is below -1912320889, measures the local
     * player's horizontal distance from the target centre. It then passes
     * ThresholdChannelFilter.sync a fog factor scaled by 256.
     */
    static void applyFog(int guard) {
        try {
            if (null != EffectManager.pendingTarget) {
                if (guard >= -1912320889)
                    return;
                Location position = Location.obtainCopy(ClientHolder.localPlayer.getTransform().translation);
                Coord coord = client.world.getOrigin(1105212865);
                // The world origin is shifted left 9 bits, that is multiplied by 512, before it is
                // added, so an origin x of 3 adds 1536.
                position.x += (float) (-631072051 * coord.x << 9);
                position.z += (float) (coord.y * -202071359 << 9);

                // Subtracting the position's own y sets that component to zero, so the distance
                // ignores height.
                position.subtractComponents(840486743 * EffectManager.pendingTarget.centerX, position.y, -659108595 * EffectManager.pendingTarget.centerZ);
                float distance = position.getMagnitude();
                // Pairs with obtainCopy; position is not used after this call.
                position.release();

                float base = 0.0F;
                float fogFactor;
                // The factor is full inside innerRadius, zero beyond outerRadius and fades
                // linearly between them. With inner 1000, fadeRange 500 and distance 1250, it is 1
                // - 250/500 = 0.5, sent as 128.
                if (distance < EffectManager.pendingTarget.innerRadius * 692998351) {
                    if (guard >= -1912320889) {
                        while (true) {}
                    }
                    fogFactor = 1.0F;
                } else if (distance > -863456561 * EffectManager.pendingTarget.outerRadius) {
                    if (guard >= -1912320889)
                        return;
                    fogFactor = 0.0F;
                } else
                    fogFactor = 1.0F - (distance - 692998351 * EffectManager.pendingTarget.innerRadius) / (293391439 * EffectManager.pendingTarget.fadeRange);

                ThresholdChannelFilter.sync((int) (fogFactor * 256.0F), 2063077977);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "uz.i(" + ')');
        }
    }
}
