/*
 * Static helpers that set up and drive the client scene: they create render contexts, reset global
 * game state when play starts or restarts, load several sprite groups from an archive into
 * renderer textures, draw one hoverable text entry, mix positional ambient sounds, raise integers
 * to powers and run one script stack operation. They share no instance state; they read and write
 * static fields on classes such as client, ClientHolder, ClientHolder2 and EffectManager, and many
 * stored integer fields are multiplied by a fixed constant before use. Each method passes any
 * RuntimeException to ExceptionWrapper.wrapException with a fixed label string and throws the
 * result. Several methods take a trailing int or byte argument that must avoid a particular value
 * or range; otherwise they throw IllegalStateException, return early or spin forever.
 */
package unnamed;

import java.awt.Canvas;

/**
 * The Class SceneSetup.
 */
public class SceneSetup
{
    
    /**
     * Instantiates a new scene setup.
     *
     * @throws Throwable the throwable
     */
    SceneSetup()
        throws Throwable
    {
        // Error is not a RuntimeException, so the catch below never sees it; every call to this
        // constructor ends with that Error and no SceneSetup instance is produced.
        try {
            throw new Error();
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, new StringBuilder().append("az.<init>(").append(')').toString());
        }
    }
    
    /**
     * Creates the canvas renderer.
     *
     * @param canvas the canvas
     * @param tileSampler the tile sampler
     * @param width the width
     * @param height the height
     * @return the render context
     */
    public static RenderContext createCanvasRenderer(Canvas canvas, TileSampler tileSampler, int width, int height) {
        // Returns a new RenderState built from the same four arguments as createFallbackRenderer,
        // so both factories give the same kind of context here.
        return new RenderState(canvas, tileSampler, width, height);
    }

    /**
     * Creates the fallback renderer.
     *
     * @param canvas the canvas
     * @param tileSampler the tile sampler
     * @param width the width
     * @param height the height
     * @return the render context
     */
    public static RenderContext createFallbackRenderer(Canvas canvas, TileSampler tileSampler, int width, int height) {
        // Same construction as createCanvasRenderer; the canvas, sampler and size pass straight to
        // RenderState.
        return new RenderState(canvas, tileSampler, width, height);
    }

    /**
     * Flush pending actions.
     *
     * @param clearCount the clear count
     */
    public static void flushPendingActions(int clearCount) {
        try {
            // worldId is stored scaled, and multiplying by this constant gives the id that is
            // tested. An id of -1 makes the method do nothing.
            if (-1048770319 * EntryTable.currentEntry.worldId != -1) {
                // clearCount must be below 912594358; at or above that value the method returns
                // before calling setTargetInfo.
                if (clearCount >= 912594358) {
                    return;
                }
                // Passes the unscaled world id together with the current entry's host name, read
                // from the same EntryTable.currentEntry as the test above.
                ScriptOps4.setTargetInfo(EntryTable.currentEntry.worldId * -1048770319,
                    EntryTable.currentEntry.hostName, 1936177663);
            }
        } catch (RuntimeException runtimeexception) {
            // A null currentEntry or any other RuntimeException raised above leaves as the wrapped
            // exception, not as the raw one.
            throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("az.o(").append(')').toString());
        }
    }

    /**
     * Integer power.
     *
     * @param base the base
     * @param exponent the exponent
     * @param simulatedFlag the simulated flag
     * @return the int
     */
    public static int integerPower(int base, int exponent, int simulatedFlag) {
        try {
            // Exponentiation by squaring: each pass multiplies result by base when the low bit of
            // exponent is set, then squares base and halves exponent. Example with base 3 and
            // exponent 5: result becomes 3, base 9, exponent 2; then base becomes 81 and exponent
            // 1; the loop ends and 3 * 81 = 243 is returned. Int products wrap silently on
            // overflow.
            int result = 1;
            for (; exponent > 1; exponent >>= 1) {
                // simulatedFlag must equal -699519420 whenever exponent is above 1, or the first
                // pass throws.
                if (simulatedFlag != -699519420) {
                    throw new IllegalStateException();
                }
                if ((exponent & 1) != 0) {
                    if (simulatedFlag != -699519420) {
                        while (true) {
                        }
                    }
                    result *= base;
                }
                base *= base;
            }
            // The final bit is handled here, outside the loop. An exponent of 0 or below skips the
            // loop and falls to the else branch, which returns 1.
            if (exponent == 1) {
                return result * base;
            } else {
                return result;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("az.h(").append(')').toString());
        }
    }

    /**
     * Reset game state.
     *
     * @param reinit the reinit
     * @param temporaryFlag the temporary flag
     */
    public static void resetGameState(boolean reinit, int temporaryFlag) {
        try {
            // The reinit branch tears down the root interface and the npcTable entries and
            // rebuilds them before the per-session reset below, which runs whatever reinit is.
            if (reinit) {
                // temporaryFlag must stay below 36160 throughout this method; otherwise it
                // returns, throws or spins at each of these checks.
                if (temporaryFlag >= 36160) {
                    return;
                }
                // rootInterface is stored scaled; its product with 776314595 is the interface id,
                // and -1 means there is none to reset.
                if (client.rootInterface * 776314595 != -1) {
                    if (temporaryFlag >= 36160) {
                        throw new IllegalStateException();
                    }
                    MiscUtil.resetFlag(client.rootInterface * 776314595, (byte) 7);
                }
                // Walks npcTable from its first node with nextNode and passes each node to
                // relinkObjects.
                for (FlagRange flagRange = (FlagRange) client.npcTable.firstNode((byte) 1); null != flagRange; flagRange = (FlagRange) client.npcTable.nextNode(541265967)) {
                    if (temporaryFlag >= 36160) {
                        while (true) {
                        }
                    }
                    // If the current node has been detached from the table, iteration restarts
                    // from the table's first node. The loop stops once the table is empty.
                    if (!flagRange.isAttached(980651493)) {
                        if (temporaryFlag >= 36160) {
                            throw new IllegalStateException();
                        }
                        flagRange = (FlagRange) client.npcTable.firstNode((byte) 1);
                        if (flagRange == null) {
                            if (temporaryFlag >= 36160) {
                                throw new IllegalStateException();
                            }
                            break;
                        }
                    }
                    // Each node that is still attached, or the first node after a restart, is
                    // relinked with fixed flags true and false.
                    LogWriterWidget.relinkObjects(flagRange, true, false, 141079169);
                }
                // rootInterface is assigned a stored constant here and is overwritten with a value
                // derived from SharedTable.sharedTable.groupId three lines later, after a fresh
                // 8-slot EntryStore replaces npcTable.
                client.rootInterface = 1171876149;
                client.npcTable = new EntryStore(8);
                ActionHandler.initSharedArrays(1798963146);
                client.rootInterface = SharedTable.sharedTable.groupId * -1465502927;
                // applyView, fillClientFlags and flushIfValid run only after the new root
                // interface id is in place; flushIfValid receives that id unscaled.
                DefinitionCache2.applyView(false, -1961046806);
                SceneRenderer.fillClientFlags(-1574109922);
                RegionNode.flushIfValid(client.rootInterface * 776314595, null, -1458036345);
            }
            // The steps from here on run on every call. They clear strings, drop the pending login
            // flag and restore defaults before a new local player is created.
            MiscUtil.clearStrings(388013923);
            LoginHandler.loginPending = false;
            MediaResource.initDefaults((byte) 27);
            client.fallbackLevel = 196906711;
            MapRegionLoader.updateCursor(-1684828949 * client.fallbackSlot, 1692744171);
            // A new SlotContext replaces the local player and is placed at the centre of the
            // world. With a world width of 104, x = 104 * 512 / 2 = 26624 and historyX[0] = 52; y
            // and height are handled the same way with 0.0F as the middle coordinate.
            ClientHolder.localPlayer = new SlotContext(null);
            ClientHolder.localPlayer.setWorldPosition(client.world.getWidth((byte) 24) * 512 / 2, 0.0F, client.world.getHeight((byte) 20) * 512 / 2);
            ClientHolder.localPlayer.historyX[0] = client.world.getWidth((byte) 24) / 2;
            ClientHolder.localPlayer.historyY[0] = client.world.getHeight((byte) -25) / 2;
            // Both camera values are zeroed first so that the else branch starts from a known
            // state.
            CameraPosition.cameraZ = 0;
            CameraState.total = 0;
            // When the stored timeStamp value scales to 1, the camera is set directly from the
            // ping count and the last tick. Shifting left by 9 multiplies by 512, the same scale
            // used for the player position above. Any other value lets updateCamera compute the
            // camera.
            if (DisplayMode.timeStamp * -961766707 == 1) {
                if (temporaryFlag >= 36160) {
                    throw new IllegalStateException();
                }
                CameraState.total = (PingWorker.pingCount * -1031705969 << 9) * 493366943;
                CameraPosition.cameraZ = -1042552283 * (GameConstants.lastTick * 482241935 << 9);
            } else {
                SceneObjectState.updateCamera(-1823152963);
            }
            // The world's environment is told to reset its flags last, after the player and camera
            // exist.
            client.world.getEnvironment(1074205118).flagReset((byte) -38);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("az.fa(").append(')').toString());
        }
    }

    /**
     * Load models.
     *
     * @param renderer the renderer
     * @param archive the archive
     * @param guard the guard
     */
    public static void loadModels(RenderContext renderer, Archive archive, int guard) {
        try {
            // Each group below follows the same pattern: load every GlyphData of one archive
            // group, size a static RasterCanvas array to match, and fill it slot by slot through
            // renderer.createTextureAlt with true as the second argument.
            GlyphData[] spriteSetA = SpriteDecoder.loadSprites(archive, ArchiveCache.headIconsPkGroup * -910078217, 0);
            ClientHolder2.sidebarSprites = new RasterCanvas[spriteSetA.length];
            for (int spriteIndex = 0; spriteIndex < spriteSetA.length; spriteIndex++) {
                ClientHolder2.sidebarSprites[spriteIndex] = renderer.createTextureAlt(spriteSetA[spriteIndex], true);
            }
            GlyphData[] spriteSetB = SpriteDecoder.loadSprites(archive, -1126445131 * ClientHolder2.headIconsPrayerGroup, 0);
            ClientUtils2.sprites = new RasterCanvas[spriteSetB.length];
            for (int spriteIndexB = 0; spriteIndexB < spriteSetB.length; spriteIndexB++) {
                // guard must not equal -558361720. With that value the loops here and below throw,
                // spin or return early and leave later arrays unfilled.
                if (guard == -558361720) {
                    throw new IllegalStateException();
                }
                ClientUtils2.sprites[spriteIndexB] = renderer.createTextureAlt(spriteSetB[spriteIndexB], true);
            }
            GlyphData[] spriteSetC = SpriteDecoder.loadSprites(archive, 1621749017 * OggFrameRenderer.counter, 0);
            Archive2.orbSprites = new RasterCanvas[spriteSetC.length];
            for (int spriteIndexC = 0; spriteIndexC < spriteSetC.length; spriteIndexC++) {
                Archive2.orbSprites[spriteIndexC] = renderer.createTextureAlt(spriteSetC[spriteIndexC], true);
            }
            GlyphData[] spriteSetD = SpriteDecoder.loadSprites(archive, ScriptInterpreter.guardValue * -1543929857, 0);
            ClippedRasterizer.markerSprites = new RasterCanvas[spriteSetD.length];
            for (int spriteIndexD = 0; spriteIndexD < spriteSetD.length; spriteIndexD++) {
                if (guard == -558361720) {
                    throw new IllegalStateException();
                }
                ClippedRasterizer.markerSprites[spriteIndexD] = renderer.createTextureAlt(spriteSetD[spriteIndexD], true);
            }
            GlyphData[] spriteSetE = SpriteDecoder.loadSprites(archive, ClientHolder2.mapFlagGroup * -1586445381, 0);
            SceneLoader3.cachedEntries = new RasterCanvas[spriteSetE.length];
            // For this group and the two marked with 12 below, each sprite first gets three
            // independent random offsets from writeRange before it becomes a texture. -25 +
            // (int)(Math.random() * 50) yields an integer from -25 to 24; with 12 the range is -12
            // to 11.
            int jitterAmount = 25;
            for (int spriteIndexE = 0; spriteIndexE < spriteSetE.length; spriteIndexE++) {
                spriteSetE[spriteIndexE].writeRange(-jitterAmount + (int) (Math.random() * jitterAmount * 2.0), -jitterAmount + (int) (Math.random() * jitterAmount * 2.0), -jitterAmount + (int) (Math.random() * jitterAmount * 2.0));
                SceneLoader3.cachedEntries[spriteIndexE] = renderer.createTextureAlt(spriteSetE[spriteIndexE], true);
            }
            GlyphData[] spriteSetF = SpriteDecoder.loadSprites(archive, 1858960441 * CacheLoader.pendingIndex, 0);
            ClientHolder2.crossSprites = new RasterCanvas[spriteSetF.length];
            for (int spriteIndexF = 0; spriteIndexF < spriteSetF.length; spriteIndexF++) {
                if (guard == -558361720) {
                    while (true) {
                    }
                }
                ClientHolder2.crossSprites[spriteIndexF] = renderer.createTextureAlt(spriteSetF[spriteIndexF], true);
            }
            GlyphData[] spriteSetG = SpriteDecoder.loadSprites(archive, RandomUtil.instanceCount * -1322510827, 0);
            DefinitionCache.cachedArray = new RasterCanvas[spriteSetG.length];
            int jitterAmount2 = 12;
            for (int spriteIndexG = 0; spriteIndexG < spriteSetG.length; spriteIndexG++) {
                if (guard == -558361720) {
                    throw new IllegalStateException();
                }
                spriteSetG[spriteIndexG].writeRange(-jitterAmount2 + (int) (Math.random() * jitterAmount2 * 2.0), -jitterAmount2 + (int) (Math.random() * jitterAmount2 * 2.0), -jitterAmount2 + (int) (Math.random() * jitterAmount2 * 2.0));
                DefinitionCache.cachedArray[spriteIndexG] = renderer.createTextureAlt(spriteSetG[spriteIndexG], true);
            }
            GlyphData[] spriteSetH = SpriteDecoder.loadSprites(archive, ModelLoader5.lastIndex * -1064137573, 0);
            ClientHolder2.hitMarkers = new RasterCanvas[spriteSetH.length];
            int jitterAmount3 = 12;
            for (int spriteIndexH = 0; spriteIndexH < spriteSetH.length; spriteIndexH++) {
                if (guard == -558361720) {
                    throw new IllegalStateException();
                }
                spriteSetH[spriteIndexH].writeRange(-jitterAmount3 + (int) (Math.random() * jitterAmount3 * 2.0), -jitterAmount3 + (int) (Math.random() * jitterAmount3 * 2.0), -jitterAmount3 + (int) (Math.random() * jitterAmount3 * 2.0));
                ClientHolder2.hitMarkers[spriteIndexH] = renderer.createTextureAlt(spriteSetH[spriteIndexH], true);
            }
            // These two are single sprites rather than groups, so loadSprite is used and the
            // texture is stored directly.
            ClientHolder2.minimapSprite = renderer.createTextureAlt(SpriteDecoder.loadSprite(archive, SystemInfo.clientFlagC * 1073552237, 0), true);
            IconSprites.cachedModel = renderer.createTextureAlt(SpriteDecoder.loadSprite(archive, 223080999 * PacketBuffer.sharedSlot, 0), true);
            GlyphData[] spriteSetI = SpriteDecoder.loadSprites(archive, ClientHolder2.hintMapEdgeGroup * -77462465, 0);
            SlotSelection.spriteCache = new RasterCanvas[spriteSetI.length];
            for (int spriteIndexI = 0; spriteIndexI < spriteSetI.length; spriteIndexI++) {
                // This loop returns instead of throwing, which leaves SlotSelection.spriteCache
                // allocated but with unfilled slots still null.
                if (guard == -558361720) {
                    return;
                }
                SlotSelection.spriteCache[spriteIndexI] = renderer.createTextureAlt(spriteSetI[spriteIndexI], true);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("az.s(").append(')').toString());
        }
    }

    /**
     * Draw text overlay.
     *
     * @param mouseX the mouse x
     * @param mouseY the mouse y
     * @param x the x
     * @param top the top
     * @param width the width
     * @param height the height
     * @param baseline the text baseline
     * @param request the request
     * @param scriptState the script state
     * @param spriteFactory the sprite factory
     * @param color the color
     * @param fontColor the font color
     * @param spriteCount the sprite count
     */
    static void drawTextOverlay(int mouseX, int mouseY, int x, int top, int width, int height, int baseline, PacketRequest request, LayerBase scriptState, SpriteFactory spriteFactory, int color, int fontColor, byte spriteCount) {
        try {
            // Hover test: the mouse must lie strictly between x and x + width horizontally.
            // Vertically it must lie above baseline - baseOffset - 1 and below baseline +
            // extraHeight, using the font's scaled metrics. Only then, and only if
            // request.isSelected, is color replaced by fontColor. spriteCount must be positive at
            // every step, or the method throws or spins.
            if (mouseX > x) {
                if (spriteCount <= 0) {
                    throw new IllegalStateException();
                }
                if (mouseX < width + x) {
                    if (spriteCount <= 0) {
                        throw new IllegalStateException();
                    }
                    if (mouseY > baseline - spriteFactory.baseOffset * 510623935 - 1) {
                        if (spriteCount <= 0) {
                            throw new IllegalStateException();
                        }
                        if (mouseY < baseline + spriteFactory.extraHeight * 797956435) {
                            if (spriteCount <= 0) {
                                while (true) {
                                }
                            }
                            if (request.isSelected) {
                                if (spriteCount <= 0) {
                                    throw new IllegalStateException();
                                }
                                color = fontColor;
                            }
                        }
                    }
                }
            }
            // Image tags are appended only when getDefinitionIds returns a non-null array, so
            // entries without definitions draw the plain name.
            int[] imageTags = NoiseGenerator.getDefinitionIds(request, (byte) -104);
            String displayText = ScreenMode3.formatDisplayName(request, -458774866);
            if (imageTags != null) {
                displayText = displayText + ObjectDefinition6.buildImageTags(imageTags, (byte) 112);
            }
            // Text is drawn 3 px right of x on the given baseline, using the shared random source
            // and icon tables.
            scriptState.drawString(displayText, x + 3, baseline, color, 0, client.random, 1869578761 * Position.instanceCount, IconSprites.icons, ArrayUtils.scratchIndices, (byte) 1);
            if (request.hasIcon) {
                if (spriteCount <= 0) {
                    while (true) {
                    }
                }
                // The icon sits 2 px past the end of the text. With x = 10 and a measured width of
                // 40, the text spans 13 to 53 and the icon is drawn at 55, raised by the font's
                // base offset.
                IconSprites.cachedModel.drawAt(5 + x + spriteFactory.measureWidth(displayText, -1194872697), baseline - spriteFactory.baseOffset * 510623935);
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, (new StringBuilder()).append("az.ax(").append(')').toString());
        }
    }

    /**
     * Update spot effect.
     *
     * @param effect the effect
     * @param plane the plane
     * @param x the x
     * @param z the z
     * @param elapsed the elapsed ticks
     * @param guard the guard
     */
    static void updateSpotEffect(PendingNode effect, int plane, int x, int z, int elapsed, int guard) {
        try {
            // An effect with no animation (-1) and no soundEffects array has nothing to play, so
            // the method returns before doing any distance work. guard must stay below -60812046
            // here and at every later check.
            if (-1 == effect.animId * -867631913) {
                if (guard >= -60812046) {
                    throw new IllegalStateException();
                }
                if (effect.soundEffects == null) {
                    if (guard >= -60812046) {
                        while (true) {
                        }
                    }
                    return;
                }
            }
            // distance is the sum of how far the listener lies outside the effect's rectangle on
            // each axis, and 0 when inside. Example: maxX 1000 and x 1300 add 300; z between minY
            // and maxY adds nothing.
            int distance = 0;
            // Base volume is timeLeft scaled by slotThree's level, divided by 256 via the shift.
            // With timeLeft 255 and level 128 it is 255 * 128 >> 8 = 127.
            int baseVolume = (-924476131 * effect.timeLeft * ClientState3.sharedState.slotThree.getLevel((byte) 46) >> 8);
            if (x > effect.maxX * 1244474785) {
                if (guard >= -60812046) {
                    throw new IllegalStateException();
                }
                distance += x - effect.maxX * 1244474785;
            } else if (x < effect.minX * -1270737463) {
                if (guard >= -60812046) {
                    return;
                }
                distance += effect.minX * -1270737463 - x;
            }
            if (z > effect.maxY * 943825767) {
                if (guard >= -60812046) {
                    return;
                }
                distance += z - 943825767 * effect.maxY;
            } else if (z < -1258638187 * effect.minY) {
                if (guard >= -60812046) {
                    while (true) {
                    }
                }
                distance += -1258638187 * effect.minY - z;
            }
            // A zero radius means the effect never sounds, and control falls through to the
            // teardown at the end.
            if (0 != -854700967 * effect.radius) {
                if (guard >= -60812046) {
                    while (true) {
                    }
                }
                // The effect plays only while distance is within radius plus a 256 margin, the
                // slotThree level is non-zero and the listener's plane matches the effect's plane.
                if (distance - 256 <= -854700967 * effect.radius &&
                    ClientState3.sharedState.slotThree.getLevel((byte) 108) != 0) {
                    if (guard >= -60812046) {
                        throw new IllegalStateException();
                    }
                    if (plane == effect.plane * -1625386905) {
                        // The 256 margin is removed and negative results are clamped to 0, so
                        // anywhere within the margin counts as full proximity.
                        distance -= 256;
                        if (distance < 0) {
                            if (guard >= -60812046) {
                                return;
                            }
                            distance = 0;
                        }
                        // Volume falls off over radius - offset units past offset; a negative span
                        // falls back to the full radius.
                        int falloff = effect.radius * -854700967 - effect.offset * -674595747;
                        if (falloff < 0) {
                            if (guard >= -60812046) {
                                while (true) {
                                }
                            }
                            falloff = -854700967 * effect.radius;
                        }
                        int volume = baseVolume;
                        // Linear fade beyond offset. Example with radius 1024, offset 256 and
                        // distance 512: falloff is 768 and excess is 256, so volume = base * 512 /
                        // 768, two thirds of base. excess 0 or less keeps full volume.
                        int excess = distance - effect.offset * -674595747;
                        if (excess > 0 && falloff > 0) {
                            if (guard >= -60812046) {
                                return;
                            }
                            volume = baseVolume * (falloff - excess) / falloff;
                        }
                        ClientHolder.localPlayer.getDepth((byte) -44);
                        // 8192 is the centred pan. dx and dz run from the listener to the middle
                        // of the rectangle and drive the stereo position.
                        int pan = 8192;
                        int dx = (1244474785 * effect.maxX + effect.minX * -1270737463) / 2 - x;
                        int dz = (-1258638187 * effect.minY + 943825767 * effect.maxY) / 2 - z;
                        // Pan stays centred when the listener is at the middle of the area
                        if (0 != dx || 0 != dz) {
                            if (0 == dx) {
                                if (guard >= -60812046) {
                                    throw new IllegalStateException();
                                }
                            }
                            // The direction to the area, minus camera yaw, is masked to 0..16383.
                            // Values above 8192 are folded back so that angle ends up in 0..8192.
                            int angle = -(Camera.yaw * -70963409) - (int) (Math.atan2(dx, dz) * 2607.5945876176133) - 4096 & 0x3fff;
                            if (angle > 8192) {
                                if (guard >= -60812046) {
                                    while (true) {
                                    }
                                }
                                angle = 16384 - angle;
                            }
                            int spread;
                            // Spread widens with distance: 8192 at 0, 16384 at 4096 or more,
                            // linear between. Example: distance 2048 gives 8192 + 8192 * 2048 /
                            // 4096 = 12288.
                            if (distance <= 0) {
                                if (guard >= -60812046) {
                                    return;
                                }
                                spread = 8192;
                            } else if (distance >= 4096) {
                                if (guard >= -60812046) {
                                    while (true) {
                                    }
                                }
                                spread = 16384;
                            } else {
                                spread = 8192 + 8192 * distance / 4096;
                            }
                            // (16384 - spread) >> 1 centres the pan range. With spread 12288 and
                            // angle 8192, pan = 2048 + 8192 * 12288 / 8192 = 14336. At spread 8192
                            // pan stays within 4096..12288, and at 16384 within 0..16384.
                            pan = (16384 - spread >> 1) + angle * spread / 8192;
                        }
                        // A primary stream is created only once: when none exists and animId is
                        // non-negative. Otherwise the existing stream just receives the new volume
                        // and pan.
                        if (null == effect.primaryModel) {
                            if (effect.animId * -867631913 >= 0) {
                                int selectedRate;
                                // Rate is 256 only when both minScale and maxScale are 256;
                                // otherwise randomLog2Range picks it from that range.
                                if (256 == 1934337289 * effect.maxScale) {
                                    if (guard >= -60812046) {
                                        while (true) {
                                        }
                                    }
                                    if (effect.minScale * 766890273 == 256) {
                                        selectedRate = 256;
                                    } else {
                                        selectedRate = ShapeDrawer.randomLog2Range(766890273 * effect.minScale, 1934337289 * effect.maxScale, -2074207066);
                                    }
                                } else {
                                    selectedRate = ShapeDrawer.randomLog2Range(766890273 * effect.minScale, 1934337289 * effect.maxScale, -2074207066);
                                }
                                int rate = selectedRate;
                                // Solid effects open their source from Archive2.modelArchive once,
                                // keep a copy in cachedModel and create each stream from that
                                // copy. Non-solid effects build a clip from a SoundPatch2 in the
                                // effect archive instead.
                                if (effect.solid) {
                                    if (effect.sourceModel == null) {
                                        if (guard >= -60812046) {
                                            return;
                                        }
                                        effect.sourceModel = VorbisStream.openAt(Archive2.modelArchive, effect.animId * -867631913);
                                    }
                                    if (null != effect.sourceModel) {
                                        if (guard >= -60812046) {
                                            throw new IllegalStateException();
                                        }
                                        if (null == effect.cachedModel) {
                                            if (guard >= -60812046) {
                                                throw new IllegalStateException();
                                            }
                                            effect.cachedModel = effect.sourceModel.createCopy();
                                        }
                                        if (null != effect.cachedModel) {
                                            if (guard >= -60812046) {
                                                while (true) {
                                                }
                                            }
                                            // Volume is shifted left by 6 before being passed as
                                            // the stream level; setFrame(-1) differs from the 0
                                            // used for ambient streams below.
                                            Sprite2 stream = (Sprite2) effect.cachedModel.createInstance(rate, volume << 6, pan);
                                            stream.setFrame(-1, (byte) 3);
                                            EffectManager.soundMixer.addSprite(stream);
                                            effect.primaryModel = stream;
                                        }
                                    }
                                } else {
                                    SoundPatch2 patch = SoundPatch2.loadVoiceBytes(ArchiveIds.effectArchive, effect.animId * -867631913, 0);
                                    if (patch != null) {
                                        if (guard >= -60812046) {
                                            while (true) {
                                            }
                                        }
                                        ByteView clip = (ByteView) patch.toSoundClip().readPrimary(TextInput.context).createView(rate, volume << 6, pan);
                                        clip.setFrame(-1, (byte) 83);
                                        EffectManager.soundMixer.addSprite(clip);
                                        effect.primaryModel = clip;
                                    }
                                }
                            }
                        } else {
                            // A playing primary stream is updated in place: volume goes to
                            // setRotation and pan goes to setScale.
                            effect.primaryModel.setRotation(volume, (byte) 29);
                            effect.primaryModel.setScale(pan, 402440539);
                        }
                        // The secondary ambient timer counts down only while no secondary stream
                        // exists; elapsed ticks are subtracted in the field's stored scale.
                        if (effect.secondaryModel == null) {
                            if (guard >= -60812046) {
                                throw new IllegalStateException();
                            }
                            if (null != effect.soundEffects) {
                                if (guard >= -60812046) {
                                    while (true) {
                                    }
                                }
                                if ((effect.delayTimer -= -2029426955 * elapsed) * 845518173 <= 0) {
                                    int selectedAmbientRate;
                                    // Ambient rate is uniform in [minScale, maxScale), or exactly
                                    // 256 when both ends are 256; no log2 spread here, unlike the
                                    // primary stream.
                                    if (1934337289 * effect.maxScale == 256) {
                                        if (guard >= -60812046) {
                                            throw new IllegalStateException();
                                        }
                                        if (766890273 * effect.minScale == 256) {
                                            if (guard >= -60812046) {
                                                while (true) {
                                                }
                                            }
                                            selectedAmbientRate = 256;
                                        } else {
                                            selectedAmbientRate = (int) (Math.random() * (1934337289 * effect.maxScale - 766890273 * effect.minScale)) + 766890273 * effect.minScale;
                                        }
                                    } else {
                                        selectedAmbientRate = (int) (Math.random() * (1934337289 * effect.maxScale - 766890273 * effect.minScale)) + 766890273 * effect.minScale;
                                    }
                                    int ambientRate = selectedAmbientRate;
                                    if (effect.randomizeSounds) {
                                        if (guard >= -60812046) {
                                            throw new IllegalStateException();
                                        }
                                        if (effect.sourcePatchAlt == null) {
                                            if (guard >= -60812046) {
                                                return;
                                            }
                                            // A random entry of soundEffects is picked each time a
                                            // new ambient source must be opened, so successive
                                            // ambient sounds can differ.
                                            int soundIndex = (int) (Math.random() * effect.soundEffects.length);
                                            effect.sourcePatchAlt = VorbisStream.openAt(Archive2.modelArchive, effect.soundEffects[soundIndex]);
                                        }
                                        if (effect.sourcePatchAlt != null) {
                                            if (null == effect.secondaryModelCache) {
                                                effect.secondaryModelCache = effect.sourcePatchAlt.createCopy();
                                            }
                                            if (effect.secondaryModelCache != null) {
                                                if (guard >= -60812046) {
                                                    while (true) {
                                                    }
                                                }
                                                Sprite2 ambientStream = (Sprite2) effect.secondaryModelCache.createInstance(ambientRate, volume << 6, pan);
                                                ambientStream.setFrame(0, (byte) 13);
                                                EffectManager.soundMixer.addSprite(ambientStream);
                                                effect.secondaryModel = ambientStream;
                                                // After a start, the next delay is drawn uniformly
                                                // from [minRange, maxRange) and stored back in
                                                // scaled form.
                                                effect.delayTimer = (effect.minRange * 1687123727 + (int) (Math.random() * (effect.maxRange * 1869898663 - effect.minRange * 1687123727))) * -2029426955;
                                            }
                                        }
                                    } else {
                                        int soundIndex = (int) (Math.random() * effect.soundEffects.length);
                                        SoundPatch2 ambientPatch = SoundPatch2.loadVoiceBytes(ArchiveIds.effectArchive, effect.soundEffects[soundIndex], 0);
                                        if (ambientPatch != null) {
                                            if (guard >= -60812046) {
                                                throw new IllegalStateException();
                                            }
                                            ByteView ambientClip = (ByteView) ambientPatch.toSoundClip().readPrimary(TextInput.context).createView(ambientRate, volume << 6, pan);
                                            ambientClip.setFrame(0, (byte) 22);
                                            EffectManager.soundMixer.addSprite(ambientClip);
                                            effect.secondaryModel = ambientClip;
                                            effect.delayTimer = (1687123727 * effect.minRange + (int) (Math.random() * (effect.maxRange * 1869898663 - 1687123727 * effect.minRange))) * -2029426955;
                                        }
                                    }
                                }
                            }
                        } else {
                            effect.secondaryModel.setRotation(volume, (byte) -87);
                            effect.secondaryModel.setScale(pan, 1825233307);
                            // Once the ambient stream is no longer attached it is dropped together
                            // with its source and copy, so the timer can start another one.
                            if (!effect.secondaryModel.isAttached(980651493)) {
                                if (guard >= -60812046) {
                                    while (true) {
                                    }
                                }
                                effect.secondaryModel = null;
                                effect.sourcePatchAlt = null;
                                effect.secondaryModelCache = null;
                            }
                        }
                        return;
                    }
                }
            }
            // Reached when the effect is out of range, on another plane or muted. Each active
            // stream is removed from the mixer and its cached sources are cleared, so coming back
            // into range reloads them.
            if (effect.primaryModel != null) {
                if (guard >= -60812046) {
                    return;
                }
                EffectManager.soundMixer.removeSprite(effect.primaryModel);
                effect.primaryModel = null;
                effect.cachedModel = null;
                effect.sourceModel = null;
            }
            if (null != effect.secondaryModel) {
                if (guard >= -60812046) {
                    while (true) {
                    }
                }
                EffectManager.soundMixer.removeSprite(effect.secondaryModel);
                effect.secondaryModel = null;
                effect.sourcePatchAlt = null;
                effect.secondaryModelCache = null;
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, (new StringBuilder()).append("az.k(").append(')').toString());
        }
    }

    /**
     * Execute unary op.
     *
     * @param scriptState the script state
     * @param guard the guard
     */
    static final void executeUnaryOp(ScriptState scriptState, int guard) {
        try {
            // The pointer is adjusted before the read and restored by the opposite adjustment on
            // the next line, so stack depth is unchanged overall.
            int value = scriptState.intStack[(scriptState.intStackPointer -= -1190957963) * -1511128099];
            // countFreeSlots of the read value is written to the slot just below the restored
            // pointer, replacing the operand in place.
            scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = Logger.countFreeSlots(value, false,
                -1902558112);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, (new StringBuilder()).append("az.ud(").append(')').toString());
        }
    }
}
