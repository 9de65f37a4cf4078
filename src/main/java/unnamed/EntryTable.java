/*
 * Pairs an index with a value in 160 preset instances, and gathers static client logic around a
 * few shared fields. The loaders add data to ScriptOps5.buffer chunk by chunk and, on the final
 * chunk, rebuild the entries array of DefinitionRef. pollEntry walks that array with the position
 * cursor, and the sort methods reorder it through AudioMixer2.sortEntries and compareEntries.
 * Endpoint helpers build activeEntry and hostEntry from a world id, while the script handlers and
 * the two menu methods work on ScriptState stacks and the shared ClientState2 and Settings3 menu
 * state. A load has to complete before polling or sorting sees new entries, and activeEntry or
 * currentEntry must be set before the methods that read them.
 */
package unnamed;

/**
 * Holds a fixed set of 160 entries, each pairing a number with a value, plus static script and
 * menu helpers.
 * Static table of DefinitionRef entries with its own read cursor and sort state, plus the shared
 * endpoints. Every member is static, so all callers share one table.
 */
public class EntryTable {

    /**
     * Stores the first constructor argument multiplied by a fixed constant, not the argument
     * itself.
     */
    public final int index;
    /**
     * Stores the second argument multiplied by its own constant; the product wraps in 32-bit int
     * arithmetic, so the stored number is not the raw value.
     */
    public final int value;

    /**
     * Both assignments sit inside the try, and any RuntimeException is rethrown through
     * ExceptionWrapper.wrapException with a short tag; the same wrap pattern is used by each
     * method here that has a try block.
     */
    EntryTable(int var1, int var2) {
        try {
            this.index = var1 * 1188400677;
            this.value = -1418502117 * var2;
        } catch (RuntimeException var4) {
            throw ExceptionWrapper.wrapException(var4, "it.<init>(" + ')');
        }
    }

    /**
     * Pushes client.flagDb onto the script int stack as 1 or 0. The pointer is moved and the slot
     * one below its new value is written, the same push shape as updateFlagState, so the flag
     * lands at the old top of the stack.
     */
    static final void storeFlag(ScriptState var0, int var1) {
        try {
            int[] var2 = var0.intStack;
            int var3 = (var0.intStackPointer -= 1190957963) * -1511128099 - 1;
            int var4;
            if (client.flagDb) {
                if (var1 <= 1364418810) {
                    throw new IllegalStateException();
                }

                var4 = 1;
            } else {
                var4 = 0;
            }

            var2[var3] = var4;
        } catch (RuntimeException var5) {
            throw ExceptionWrapper.wrapException(var5, "it.aiy(" + ')');
        }
    }

    /**
     * Pops one int from the script stack and runs a string operation with it. The pointer moves
     * the opposite way from the push in storeFlag, and the read uses the new value with no minus
     * one, so it takes the current top.
     */
    static final void dispatchSlot(ScriptState var0, int var1) {
        try {
            int var2 = var0.intStack[(var0.intStackPointer -= -1190957963) * -1511128099];
            // The popped value is used twice: whole as the key for Codec.getEntry, and shifted
            // right by 16 to index Tables2.scriptTable, so 0x00030005 selects table slot 3. A
            // negative value keeps its sign under >>, giving a negative index whose
            // ArrayIndexOutOfBoundsException is rewrapped by the catch below.
            MarkupText.execStringOp(Codec.getEntry(var2, -1930231692), Tables2.scriptTable[var2 >> 16], var0, 2130880210);
        } catch (RuntimeException var4) {
            throw ExceptionWrapper.wrapException(var4, "it.ma(" + ')');
        }
    }

    /**
     * Builds the text for the option a plain click would run and draws it in the box described by
     * Settings3.menuStyle. Nothing is drawn while client.selectedEntity is set, when there is no
     * target to describe, or when menuStyle is null; in the last case the string is still
     * assembled and then discarded.
     */
    static void drawStatusOverlay(RenderContext var0, int var1) {
        try {
            // ClientState2.columnCount is always read through the same multiplier in this file. With
            // fewer than 2 options, the line is drawn only while chat is open.
            if (ClientState2.columnCount * 2016834281 < 2) {
                if (!client.chatOpen) {
                    return;
                }

                if (var1 != -253526230) {
                    return;
                }
            }

            // Text is built only when no entity is selected; with one selected the method falls
            // through to the end without drawing anything.
            if (null == client.selectedEntity) {
                String var2;
                label1:
                {
                    // First choice: with chat open and fewer than 2 options, the text is the
                    // localized selected-item string between the two hover texts, ending with a
                    // space and the arrow separator, and pendingTarget is not consulted at all.
                    if (client.chatOpen) {
                        if (var1 != -253526230) {
                            while (true) {
                            }
                        }

                        if (2016834281 * ClientState2.columnCount < 2) {
                            if (var1 != -253526230) {
                                while (true) {
                                }
                            }

                            var2 = client.hoverText + TextHelper.selectedItemText.get(StringConstants.language, -2005355422) + client.hoverTextSecondary + " " + MarkupText.arrowSeparator;
                            break label1;
                        }
                    }

                    // Second choice: with the feature on and more than 2 options, pendingTarget is
                    // formatted alone, without image tags. With exactly 2 options this branch is
                    // skipped and the general path below is taken.
                    if (BoxBlurFilter.isFeatureEnabled(-1514159253)) {
                        if (var1 != -253526230) {
                            return;
                        }

                        if (ClientState2.columnCount * 2016834281 > 2) {
                            if (var1 != -253526230) {
                                throw new IllegalStateException();
                            }

                            var2 = ScreenMode3.formatDisplayName(SceneViewTask.pendingTarget, -458774866);
                            break label1;
                        }
                    }

                    // General path: a null pendingTarget means there is no option to describe, so
                    // the method ends without drawing.
                    PacketRequest var3 = SceneViewTask.pendingTarget;
                    if (null == var3) {
                        if (var1 != -253526230) {
                            throw new IllegalStateException();
                        }

                        return;
                    }

                    var2 = ScreenMode3.formatDisplayName(var3, -458774866);
                    // Image tags are appended only when the target yields definition ids; a null
                    // array leaves the plain formatted name.
                    int[] var4 = NoiseGenerator.getDefinitionIds(var3, (byte) -37);
                    if (var4 != null) {
                        if (var1 != -253526230) {
                            throw new IllegalStateException();
                        }

                        var2 = var2 + ObjectDefinition6.buildImageTags(var4, (byte) 59);
                    }
                }

                // With more than 2 options a count of the remaining ones is appended after a
                // colour tag: for 5 options the suffix is " / 3" followed by the localized
                // more-options text. With 2 or fewer nothing is added.
                if (ClientState2.columnCount * 2016834281 > 2) {
                    if (var1 != -253526230) {
                        throw new IllegalStateException();
                    }

                    var2 = var2 + SceneRowRenderer.colorTag(16777215, -1090951681) + " / " + (ClientState2.columnCount * 2016834281 - 2) + TextHelper.moreOptionsText.get(StringConstants.language, -2038015497);
                }

                if (null != Settings3.menuStyle) {
                    if (var1 != -253526230) {
                        while (true) {
                        }
                    }

                    // The font comes from the style's entity loader; if that yields null,
                    // Version.fallbackFont is used so the text is still drawn.
                    LayerBase var8 = Settings3.menuStyle.loadEntity(IndexHolder.resourceIndex, client.defaultFont, -69115448);
                    if (var8 == null) {
                        if (var1 != -253526230) {
                            return;
                        }

                        var8 = Version.fallbackFont;
                    }

                    // Every layout number comes from menuStyle or the ClientState2 target
                    // position, each read through its multiplier. client.paletteColors is handed
                    // to this call and its first four elements are read right after, so keep
                    // markOverlaps after the draw that receives the same array.
                    var8.drawMenuText(var2, -1740507633 * ClientState2.targetX, ClientState2.targetY * 2107075437, 2055229697 * Settings3.menuStyle.width, Settings3.menuStyle.height * 511913823, Settings3.menuStyle.color * 744058585, Settings3.menuStyle.shadowColor * 251527409, Settings3.menuStyle.textAlignX * 992346893, -1881463471 * Settings3.menuStyle.textAlignY, client.random, Position.instanceCount * 1869578761, client.paletteColors, IconSprites.icons, ArrayUtils.scratchIndices, 1152865480);
                    RegionFactory.markOverlaps(client.paletteColors[0], client.paletteColors[1], client.paletteColors[2], client.paletteColors[3], (byte) -12);
                }

                return;
            }

            if (var1 != -253526230) {
                throw new IllegalStateException();
            }
        } catch (RuntimeException var6) {
            throw ExceptionWrapper.wrapException(var6, "it.av(" + ')');
        }
    }

    /**
     * Decides whether the menu is grouped, reorders ClientState2.requestQueue, picks the default
     * and secondary options from the queue's tail, and then either handles the pointer over the
     * open menu or, with the menu closed, turns three RecordReader.passesFilter results into a
     * click, a deferred action or a positionTooltip call. The point used is the first queued
     * CursorHit, or the live mouse position when none is queued.
     */
    static void processInteraction(int var0) {
        try {
            // Everything below runs only when currentMapLevel, after its multiplier, is negative;
            // a level of 0 or above returns before any state changes.
            if (client.currentMapLevel * 1291372761 >= 0) {
                if (var0 == 970507267) {
                    while (true) {
                    }
                }

                return;
            }

            // The factory's baseOffset and extraHeight bound each row in every hit test below
            // whenever Settings3.largeEntries is on.
            SpriteFactory var1 = MonotonicClock.getActiveSpriteFactory(-438982310);
            // grouped is recomputed only while the menu is closed, so the layout chosen before
            // opening stays fixed while it is open and row indices keep meaning the same rows
            // between calls.
            if (!Settings3.isOpen) {
                if (var0 == 970507267) {
                    throw new IllegalStateException();
                }

                boolean var11;
                label292:
                {
                    // A threshold of -1 turns the count rule off. Otherwise reaching it forces
                    // grouping, so threshold 8 with 9 options gives grouped true; below the
                    // threshold the height rule decides.
                    if (-1 != Settings3.groupThreshold * 811299035) {
                        if (var0 == 970507267) {
                            while (true) {
                            }
                        }

                        if (2016834281 * ClientState2.columnCount >= 811299035 * Settings3.groupThreshold) {
                            var11 = true;
                            break label292;
                        }

                        if (var0 == 970507267) {
                            return;
                        }
                    }

                    // Height rule: a header of 26 for large entries or 22 otherwise, plus one row
                    // height per option. With small entries, row height 15 and 10 options the
                    // total is 22 + 150 = 172, and the menu is grouped only if that exceeds
                    // ArchiveManager.revision after its multiplier.
                    int var10000;
                    if (Settings3.largeEntries) {
                        if (var0 == 970507267) {
                            throw new IllegalStateException();
                        }

                        var10000 = 26;
                    } else {
                        var10000 = 22;
                    }

                    if (var10000 + ClientState2.entryHeight * -318236815 * (ClientState2.columnCount * 2016834281) <= 2065292161 * ArchiveManager.revision) {
                        var11 = false;
                    } else {
                        if (var0 == 970507267) {
                            while (true) {
                            }
                        }

                        var11 = true;
                    }
                }

                Settings3.grouped = var11;
            }

            // Both holding lists are emptied first so nothing left over from an earlier call is
            // transferred back into the queue.
            Settings3.regularEntries.clear((byte) -87);
            Settings3.deferredEntries.clear((byte) 82);

            // entries with the listed opcodes are moved behind all others
            for (PacketRequest var3 = (PacketRequest) ClientState2.requestQueue.peekFirst((byte) 1); null != var3; var3 = (PacketRequest) ClientState2.requestQueue.peekNext((byte) 84)) {
                if (var0 == 970507267) {
                    while (true) {
                    }
                }

                int var4 = var3.type * 798691253;
                // Only entries with an opcode below 1000 are unlinked and requeued. Entries at
                // 1000 or above stay in ClientState2.requestQueue in their original order, ahead of
                // everything requeued. The deferred set is exactly 2, 8, 15, 16, 17, 58 and 59;
                // every other opcode below 1000 goes to regularEntries.
                if (var4 < 1000) {
                    var3.unlinkChecked(-885011308);
                    if (var4 != 59) {
                        if (var0 == 970507267) {
                            while (true) {
                            }
                        }

                        if (var4 != 2 && var4 != 8) {
                            if (var0 == 970507267) {
                                while (true) {
                                }
                            }

                            if (17 != var4 && 15 != var4) {
                                if (var0 == 970507267) {
                                    while (true) {
                                    }
                                }

                                if (16 != var4) {
                                    if (var0 == 970507267) {
                                        return;
                                    }

                                    if (58 != var4) {
                                        // Regular entries keep their relative order, since each is
                                        // appended at the end as it is found.
                                        Settings3.regularEntries.addLast(var3, 2025918933);
                                        continue;
                                    }
                                }
                            }
                        }
                    }

                    // Deferred entries likewise keep their relative order among themselves.
                    Settings3.deferredEntries.addLast(var3, 2145945258);
                }
            }

            // Regular entries go back first and deferred ones after, so the queue ends with the
            // deferred group. The tail is what the lines below read as the default option, so
            // swapping these two calls changes which option a plain click runs.
            Settings3.regularEntries.transferTo(ClientState2.requestQueue, (byte) 52);
            Settings3.deferredEntries.transferTo(ClientState2.requestQueue, (byte) 14);
            // Options are picked only when 2 or more are queued; with 1 or 0 all three references
            // are cleared, even though a single option may still be in the queue.
            if (2016834281 * ClientState2.columnCount > 1) {
                if (BoxBlurFilter.isFeatureEnabled(-755416397)) {
                    if (var0 == 970507267) {
                        return;
                    }

                    if (2016834281 * ClientState2.columnCount > 2) {
                        if (var0 == 970507267) {
                            return;
                        }

                        // With the feature on and more than 2 options, the default is the
                        // second-to-last node. For 3 options that makes pendingTarget and
                        // OpcodeHandlers.cache the same node, while VorbisDecoder.registry is the
                        // last one.
                        SceneViewTask.pendingTarget = (PacketRequest) ClientState2.requestQueue.head.prev.prev;
                    } else {
                        SceneViewTask.pendingTarget = (PacketRequest) ClientState2.requestQueue.head.prev;
                    }
                } else {
                    SceneViewTask.pendingTarget = (PacketRequest) ClientState2.requestQueue.head.prev;
                }

                // VorbisDecoder.registry is always the tail. cache is the node before it only when
                // there are more than 2 options, so with exactly 2 options the secondary click has
                // nothing to act on.
                VorbisDecoder.registry = (PacketRequest) ClientState2.requestQueue.head.prev;
                if (ClientState2.columnCount * 2016834281 > 2) {
                    OpcodeHandlers.cache = (PacketRequest) VorbisDecoder.registry.prev;
                } else {
                    OpcodeHandlers.cache = null;
                }
            } else {
                SceneViewTask.pendingTarget = null;
                VorbisDecoder.registry = null;
                OpcodeHandlers.cache = null;
            }

            // A queued hit takes precedence over the live mouse, and that same hit, or null, is
            // passed to every passesFilter call below.
            CursorHit var12 = (CursorHit) client.messageQueue.peekFirst((byte) 1);
            int var5;
            int var6;
            if (var12 != null) {
                if (var0 == 970507267) {
                    while (true) {
                    }
                }

                var5 = var12.getX(-76739345);
                var6 = var12.getY(1148925631);
            } else {
                var5 = Input.mouse.getX(1990241119);
                var6 = Input.mouse.getY(-372598212);
            }

            // Menu open: either the entry3 filter passes and a click selects an option, or the
            // pointer position decides whether LocType.resetState runs.
            if (Settings3.isOpen) {
                if (var0 == 970507267) {
                    throw new IllegalStateException();
                }

                // With the filter passing, the overlay is tested first; a click anywhere inside
                // its box is consumed there and never reaches the main menu test.
                if (RecordReader.passesFilter(NewsFeed.sharedLoader.entry3, var12, -2004488927)) {
                    if (var0 == 970507267) {
                        throw new IllegalStateException();
                    }

                    if (null != ClientState2.overlay) {
                        if (var0 == 970507267) {
                            while (true) {
                            }
                        }

                        // The overlay box spans overlayWidth from overlayX horizontally and
                        // ObjectEntry.nextId from FrameSet.nextId vertically, each through its
                        // multiplier, with all edges included.
                        if (var5 >= ClientState2.overlayX * 355422817) {
                            if (var0 == 970507267) {
                                return;
                            }

                            if (var5 <= 355422817 * ClientState2.overlayX + ClientState2.overlayWidth * 224719025 && var6 >= -84410565 * FrameSet.nextId && var6 <= -84410565 * FrameSet.nextId + ObjectEntry.nextId * 1239897549) {
                                if (var0 == 970507267) {
                                    return;
                                }

                                int var8 = -1;

                                // Each of the overlay's countdown rows is tested without a break,
                                // so where two ranges overlap the later row wins.
                                for (int var9 = 0; var9 < ClientState2.overlay.countdown * -783336721; ++var9) {
                                    if (var0 == 970507267) {
                                        return;
                                    }

                                    if (Settings3.largeEntries) {
                                        if (var0 == 970507267) {
                                            throw new IllegalStateException();
                                        }

                                        // Large rows: with top 100, baseOffset 4 and row height
                                        // 20, row 1 gives 100 + 20 + 4 + 1 + 20 = 145, and matches
                                        // y above 145 - 4 - 1 = 140 and below 145 plus
                                        // extraHeight.
                                        int var10 = 1 + (-84410565 * FrameSet.nextId + 20 + 510623935 * var1.baseOffset) + ClientState2.entryHeight * -318236815 * var9;
                                        if (var6 > var10 - var1.baseOffset * 510623935 - 1) {
                                            if (var0 == 970507267) {
                                                while (true) {
                                                }
                                            }

                                            if (var6 < 797956435 * var1.extraHeight + var10) {
                                                var8 = var9;
                                            }
                                        }
                                    } else {
                                        // Small rows span 13 above to 3 below a line at top + 31
                                        // plus one row height per index. With top 100, row height
                                        // 15 and y = 140, row 0 accepts 119 to 133 and row 1
                                        // accepts 134 to 148, so row 1 is chosen.
                                        int var10 = ClientState2.entryHeight * -318236815 * var9 + (-84410565 * FrameSet.nextId + 31);
                                        if (var6 > var10 - 13 && var6 < var10 + 3) {
                                            if (var0 == 970507267) {
                                                return;
                                            }

                                            var8 = var9;
                                        }
                                    }
                                }

                                // The row index is matched by counting overlay.entries in list
                                // order; an index past the end of that list clicks nothing.
                                if (-1 != var8) {
                                    if (var0 == 970507267) {
                                        throw new IllegalStateException();
                                    }

                                    int var94 = 0;
                                    QueueIterator var37 = new QueueIterator(ClientState2.overlay.entries);

                                    for (PacketRequest var40 = (PacketRequest) var37.head(1488697250); var40 != null; var40 = (PacketRequest) var37.next()) {
                                        if (var0 == 970507267) {
                                            throw new IllegalStateException();
                                        }

                                        if (var8 == var94) {
                                            FastPixelWriter.handleClickOption(var40, var5, var6, -1626807367);
                                            break;
                                        }

                                        ++var94;
                                    }
                                }

                                // resetState runs for every click inside the overlay box, whether
                                // or not a row matched.
                                LocType.resetState(-749620110);
                                return;
                            }
                        }
                    }

                    // Main box: ResourceCache5.lastIndex wide from ModelLoader6.instanceCount and
                    // ScriptOps6.counterA tall from CameraState.counter, edges included. A click
                    // outside both boxes does nothing in this branch, not even a reset.
                    if (var5 >= 1295168547 * ModelLoader6.instanceCount) {
                        if (var0 == 970507267) {
                            throw new IllegalStateException();
                        }

                        if (var5 <= 1295168547 * ModelLoader6.instanceCount + ResourceCache5.lastIndex * 605460245 && var6 >= 1797405841 * CameraState.counter) {
                            if (var0 == 970507267) {
                                while (true) {
                                }
                            }

                            if (var6 <= 1797405841 * CameraState.counter + 577120211 * ScriptOps6.counterA) {
                                if (var0 == 970507267) {
                                    while (true) {
                                    }
                                }

                                if (Settings3.grouped) {
                                    int var8 = -1;

                                    // Grouped rows are counted from the top, one per group up to
                                    // countB, and the first matching row ends the search.
                                    for (int var9 = 0; var9 < ClientState2.countB * 1149236561; ++var9) {
                                        if (var0 == 970507267) {
                                            throw new IllegalStateException();
                                        }

                                        if (Settings3.largeEntries) {
                                            int var10 = var1.baseOffset * 510623935 + (CameraState.counter * 1797405841 + 20) + 1 + var9 * (-318236815 * ClientState2.entryHeight);
                                            if (var6 > var10 - var1.baseOffset * 510623935 - 1) {
                                                if (var0 == 970507267) {
                                                    throw new IllegalStateException();
                                                }

                                                if (var6 < var10 + var1.extraHeight * 797956435) {
                                                    var8 = var9;
                                                    break;
                                                }
                                            }
                                        } else {
                                            int var10 = var9 * (-318236815 * ClientState2.entryHeight) + (31 + 1797405841 * CameraState.counter);
                                            if (var6 > var10 - 13) {
                                                if (var0 == 970507267) {
                                                    throw new IllegalStateException();
                                                }

                                                if (var6 < 3 + var10) {
                                                    if (var0 == 970507267) {
                                                        return;
                                                    }

                                                    var8 = var9;
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    if (-1 != var8) {
                                        if (var0 == 970507267) {
                                            return;
                                        }

                                        int var94 = 0;
                                        QueueIterator var45 = new QueueIterator(ClientState2.entryQueue);

                                        // Walks ClientState2.entryQueue in order to the matched
                                        // group; the option clicked is the last node of that
                                        // group's own entries list.
                                        for (CacheEntry var39 = (CacheEntry) var45.head(1674911872); var39 != null; var39 = (CacheEntry) var45.next()) {
                                            if (var0 == 970507267) {
                                                while (true) {
                                                }
                                            }

                                            if (var94 == var8) {
                                                if (var0 == 970507267) {
                                                    return;
                                                }

                                                FastPixelWriter.handleClickOption((PacketRequest) var39.entries.head.previous, var5, var6, -1939913302);
                                                LocType.resetState(-749620110);
                                                return;
                                            }

                                            ++var94;
                                        }

                                        // When the group index runs past the end of
                                        // ClientState2.entryQueue, or no row matched, this path returns
                                        // without calling resetState, unlike the ungrouped path.
                                        return;
                                    }

                                    return;
                                }

                                if (var0 == 970507267) {
                                    throw new IllegalStateException();
                                }

                                int var8 = -1;

                                // The ungrouped test covers every option with no break, so the
                                // last index whose range contains y is kept.
                                for (int var9 = 0; var9 < ClientState2.columnCount * 2016834281; ++var9) {
                                    if (var0 == 970507267) {
                                        throw new IllegalStateException();
                                    }

                                    if (Settings3.largeEntries) {
                                        if (var0 == 970507267) {
                                            throw new IllegalStateException();
                                        }

                                        // Ungrouped rows are matched from the bottom up. List
                                        // entry var9 sits at slot optionCount-1-var9, so with 4
                                        // options the first entry in ClientState2.requestQueue occupies
                                        // the lowest slot and the last entry the top one. The
                                        // index found here is then counted from the start of the
                                        // list, which keeps click and drawing in step.
                                        int var10 = -318236815 * ClientState2.entryHeight * (ClientState2.columnCount * 2016834281 - 1 - var9) + (510623935 * var1.baseOffset + (CameraState.counter * 1797405841 + 20) + 1);
                                        if (var6 > var10 - var1.baseOffset * 510623935 - 1) {
                                            if (var0 == 970507267) {
                                                return;
                                            }

                                            if (var6 < 797956435 * var1.extraHeight + var10) {
                                                var8 = var9;
                                            }
                                        }
                                    } else {
                                        // Small-row form of the bottom-up layout: with 4 options,
                                        // top 100 and row height 15, index 0 sits in slot 3 with
                                        // its line at 176 and accepts y from 164 to 178, while
                                        // index 3 sits in slot 0 with its line at 131.
                                        int var10 = 1797405841 * CameraState.counter + 31 + -318236815 * ClientState2.entryHeight * (2016834281 * ClientState2.columnCount - 1 - var9);
                                        if (var6 > var10 - 13) {
                                            if (var0 == 970507267) {
                                                return;
                                            }

                                            if (var6 < 3 + var10) {
                                                var8 = var9;
                                            }
                                        }
                                    }
                                }

                                if (-1 != var8) {
                                    int var94 = 0;
                                    // The index is counted from the start of requestQueue, the
                                    // order produced by the reordering above, so index 0 is the
                                    // first option still in the queue.
                                    NodeIterator var44 = new NodeIterator(ClientState2.requestQueue);

                                    for (PacketRequest var38 = (PacketRequest) var44.nextFromStart(1770333936); null != var38; var38 = (PacketRequest) var44.next()) {
                                        if (var8 == var94) {
                                            if (var0 == 970507267) {
                                                throw new IllegalStateException();
                                            }

                                            FastPixelWriter.handleClickOption(var38, var5, var6, -1495090326);
                                            break;
                                        }

                                        ++var94;
                                    }
                                }

                                // On the ungrouped path resetState follows any click inside the
                                // main box, matched or not.
                                LocType.resetState(-749620110);
                            }
                        }
                    }
                } else {
                    // No click: var7 records whether the pointer is within 10 pixels of the
                    // overlay box on every side.
                    int var7 = 0;
                    if (ClientState2.overlay != null) {
                        if (var5 >= ClientState2.overlayX * 355422817 - 10) {
                            if (var0 == 970507267) {
                                return;
                            }

                            if (var5 <= 10 + (ClientState2.overlayWidth * 224719025 + ClientState2.overlayX * 355422817)) {
                                if (var0 == 970507267) {
                                    return;
                                }

                                if (var6 >= FrameSet.nextId * -84410565 - 10) {
                                    if (var0 == 970507267) {
                                        return;
                                    }

                                    if (var6 <= 10 + (1239897549 * ObjectEntry.nextId + FrameSet.nextId * -84410565)) {
                                        var7 = 1;
                                    } else {
                                        // Each failed edge test calls IsaacRandom.flushPending, so
                                        // being outside the overlay margin triggers it once per
                                        // call; with no overlay it is not called at all.
                                        IsaacRandom.flushPending((byte) 93);
                                    }
                                } else {
                                    IsaacRandom.flushPending((byte) 93);
                                }
                            } else {
                                IsaacRandom.flushPending((byte) 93);
                            }
                        } else {
                            IsaacRandom.flushPending((byte) 93);
                        }
                    }

                    // Outside the overlay margin, the pointer is tested against the main box grown
                    // by 10 pixels on each side.
                    if (var7 == 0) {
                        if (var0 == 970507267) {
                            return;
                        }

                        if (var5 >= 1295168547 * ModelLoader6.instanceCount - 10) {
                            if (var0 == 970507267) {
                                return;
                            }

                            if (var5 <= 605460245 * ResourceCache5.lastIndex + ModelLoader6.instanceCount * 1295168547 + 10 && var6 >= CameraState.counter * 1797405841 - 10) {
                                if (var0 == 970507267) {
                                    return;
                                }

                                if (var6 <= 577120211 * ScriptOps6.counterA + 1797405841 * CameraState.counter + 10) {
                                    // While grouped, the hovered row is found from the top with
                                    // the first match winning, and var10 keeps that row's upper
                                    // edge for the popup position.
                                    if (Settings3.grouped) {
                                        int var9 = -1;
                                        int var10 = -1;

                                        for (int var42 = 0; var42 < ClientState2.countB * 1149236561; ++var42) {
                                            if (var0 == 970507267) {
                                                return;
                                            }

                                            if (Settings3.largeEntries) {
                                                int var43 = 510623935 * var1.baseOffset + (20 + 1797405841 * CameraState.counter) + 1 + -318236815 * ClientState2.entryHeight * var42;
                                                if (var6 > var43 - 510623935 * var1.baseOffset - 1 && var6 < var43 + 797956435 * var1.extraHeight) {
                                                    if (var0 == 970507267) {
                                                        while (true) {
                                                        }
                                                    }

                                                    var9 = var42;
                                                    // Upper edge of a large row is var43 minus
                                                    // baseOffset minus 1, which equals top + 20 + row
                                                    // height times the index.
                                                    var10 = var43 - 510623935 * var1.baseOffset - 1;
                                                    break;
                                                }
                                            } else {
                                                int var94 = 31 + 1797405841 * CameraState.counter + var42 * (-318236815 * ClientState2.entryHeight);
                                                if (var6 > var94 - 13) {
                                                    if (var0 == 970507267) {
                                                        throw new IllegalStateException();
                                                    }

                                                    if (var6 < var94 + 3) {
                                                        if (var0 == 970507267) {
                                                            throw new IllegalStateException();
                                                        }

                                                        var9 = var42;
                                                        // Upper edge of a small row is its line minus 13,
                                                        // the same lower bound the match test uses.
                                                        var10 = var94 - 13;
                                                        break;
                                                    }
                                                }
                                            }
                                        }

                                        if (-1 != var9) {
                                            int var91 = 0;
                                            QueueIterator var41 = new QueueIterator(ClientState2.entryQueue);

                                            for (CacheEntry var93 = (CacheEntry) var41.head(1759930372); null != var93; var93 = (CacheEntry) var41.next()) {
                                                if (var9 == var91) {
                                                    if (var0 == 970507267) {
                                                        throw new IllegalStateException();
                                                    }

                                                    // Only a group whose countdown, after its
                                                    // multiplier, is above 1 gets a popup; single-option
                                                    // groups are left as they are.
                                                    if (var93.countdown * -783336721 > 1) {
                                                        if (var0 == 970507267) {
                                                            while (true) {
                                                            }
                                                        }

                                                        ClientUtils2.positionPopup(var93, var10, -1757615304);
                                                    }

                                                    return;
                                                }

                                                ++var91;
                                            }

                                            return;
                                        }

                                        return;
                                    }

                                    // Inside the grown main box the method always returns here
                                    // without a reset, grouped or not.
                                    return;
                                }

                                if (var0 == 970507267) {
                                    return;
                                }
                            }
                        }

                        // Reached only when the pointer is outside both the overlay margin and the
                        // main box margin; staying within either one leaves the menu state
                        // untouched.
                        LocType.resetState(-749620110);
                    }
                }
            } else {
                // Menu closed: var7 leads to pendingTarget, var16 to OpcodeHandlers.cache, and
                // var17 to positionTooltip or a pending state in the steps below.
                boolean var7 = RecordReader.passesFilter(NewsFeed.sharedLoader.entry0, var12, -1965076734);
                boolean var16 = RecordReader.passesFilter(NewsFeed.sharedLoader.entry1, var12, -2092251745);
                boolean var17 = RecordReader.passesFilter(NewsFeed.sharedLoader.entry2, var12, -2114131170);
                label107:
                {
                    // When var7 or var16 passed, var17 can also be forced true, first by
                    // cameraYaw2 equal to 1 with more than 2 options, else by
                    // ByteCodec.checkTimerFlag. With cameraYaw2 at 1 but only 2 options, the timer
                    // flag still decides.
                    if (!var7) {
                        if (var0 == 970507267) {
                            throw new IllegalStateException();
                        }

                        if (!var16) {
                            break label107;
                        }

                        if (var0 == 970507267) {
                            while (true) {
                            }
                        }
                    }

                    if (client.cameraYaw2 * 65879581 == 1) {
                        if (var0 == 970507267) {
                            return;
                        }

                        if (2016834281 * ClientState2.columnCount > 2) {
                            var17 = true;
                            break label107;
                        }

                        if (var0 == 970507267) {
                            throw new IllegalStateException();
                        }
                    }

                    if (ByteCodec.checkTimerFlag((byte) -107)) {
                        var17 = true;
                    }
                }

                label108:
                {
                    // A set var17 with at least one option takes precedence over both clicks: with
                    // nothing selected and dragMode 0 the tooltip is placed at the point,
                    // otherwise a pending state value is stored. With var17 set but no options,
                    // the click handling below runs instead.
                    if (var17) {
                        if (var0 == 970507267) {
                            throw new IllegalStateException();
                        }

                        if (2016834281 * ClientState2.columnCount > 0) {
                            if (var0 == 970507267) {
                                throw new IllegalStateException();
                            }

                            if (null == client.selectedEntity) {
                                if (var0 == 970507267) {
                                    throw new IllegalStateException();
                                }

                                if (0 == client.dragMode * 541074905) {
                                    if (var0 == 970507267) {
                                        return;
                                    }

                                    SpriteFactory.positionTooltip(var5, var6, 2029308079);
                                    break label108;
                                }
                            }

                            // This pending state outlives the reset at the end of the method,
                            // because that reset needs no selected entity and dragMode 0, exactly
                            // the case that took the tooltip branch.
                            Settings3.pendingState = 1173432566;
                            break label108;
                        }
                    }

                    // var16 wins over var7 when both passed. A null cache, as with 2 or fewer
                    // options, makes this click do nothing.
                    if (var16) {
                        if (OpcodeHandlers.cache != null) {
                            if (var0 == 970507267) {
                                return;
                            }

                            FastPixelWriter.handleClickOption(OpcodeHandlers.cache, var5, var6, -1683363014);
                        }
                    } else if (var7) {
                        if (var0 == 970507267) {
                            return;
                        }

                        if (null != SceneViewTask.pendingTarget) {
                            if (var0 == 970507267) {
                                return;
                            }

                            boolean var27;
                            // The default option is deferred instead of run when an entity is
                            // selected or dragMode is above 0; a negative dragMode still runs it
                            // at once.
                            if (client.selectedEntity == null) {
                                if (var0 == 970507267) {
                                    while (true) {
                                    }
                                }

                                if (541074905 * client.dragMode <= 0) {
                                    var27 = false;
                                } else {
                                    if (var0 == 970507267) {
                                        return;
                                    }

                                    var27 = true;
                                }
                            } else {
                                var27 = true;
                            }

                            boolean var35 = var27;
                            if (var35) {
                                if (var0 == 970507267) {
                                    throw new IllegalStateException();
                                }

                                // The deferred option and its state outlive the reset below,
                                // because deferral needs the very conditions that block that
                                // reset.
                                Settings3.pendingState = -1560767365;
                                Settings3.pendingEntry = SceneViewTask.pendingTarget;
                            } else {
                                FastPixelWriter.handleClickOption(SceneViewTask.pendingTarget, var5, var6, -493616214);
                            }
                        } else if (client.chatOpen) {
                            ObjectTypeTable.clearPendingWidget(-1059458529);
                        }
                    }
                }

                // Clears any pending state and entry when nothing is selected and dragMode is 0. A
                // negative dragMode skips both this reset and deferral.
                if (null == client.selectedEntity) {
                    if (var0 == 970507267) {
                        throw new IllegalStateException();
                    }

                    if (client.dragMode * 541074905 == 0) {
                        if (var0 == 970507267) {
                            throw new IllegalStateException();
                        }

                        Settings3.pendingState = 0;
                        Settings3.pendingEntry = null;
                    }
                }
            }
        } catch (RuntimeException var10) {
            throw ExceptionWrapper.wrapException(var10, "it.s(" + ')');
        }
    }


    /**
     * Preset pairs built in the static block below, one for each index from 0 to 159.
     */
    public static final EntryTable entry0;
    public static final EntryTable entry1;
    public static final EntryTable entry2;
    public static final EntryTable entry3;
    public static final EntryTable entry4;
    public static final EntryTable entry5;
    public static final EntryTable entry6;
    public static final EntryTable entry7;
    public static final EntryTable entry8;
    public static final EntryTable entry9;
    public static final EntryTable entry10;
    public static final EntryTable entry11;
    public static final EntryTable entry12;
    public static final EntryTable entry13;
    public static final EntryTable entry14;
    public static final EntryTable entry15;
    public static final EntryTable entry16;
    public static final EntryTable entry17;
    public static final EntryTable entry18;
    public static final EntryTable entry19;
    public static final EntryTable entry20;
    public static final EntryTable entry21;
    public static final EntryTable entry22;
    public static final EntryTable entry23;
    public static final EntryTable entry24;
    public static final EntryTable entry25;
    public static final EntryTable entry26;
    public static final EntryTable entry27;
    public static final EntryTable entry28;
    public static final EntryTable entry29;
    public static final EntryTable entry30;
    public static final EntryTable entry31;
    public static final EntryTable entry32;
    public static final EntryTable entry33;
    public static final EntryTable entry34;
    public static final EntryTable entry35;
    public static final EntryTable entry36;
    public static final EntryTable entry37;
    public static final EntryTable entry38;
    public static final EntryTable entry39;
    public static final EntryTable entry40;
    public static final EntryTable entry41;
    public static final EntryTable entry42;
    public static final EntryTable entry43;
    public static final EntryTable entry44;
    public static final EntryTable entry45;
    public static final EntryTable entry46;
    public static final EntryTable entry47;
    public static final EntryTable entry48;
    public static final EntryTable entry49;
    public static final EntryTable entry50;
    public static final EntryTable entry51;
    public static final EntryTable entry52;
    public static final EntryTable entry53;
    public static final EntryTable entry54;
    public static final EntryTable entry55;
    public static final EntryTable entry56;
    public static final EntryTable entry57;
    public static final EntryTable entry58;
    public static final EntryTable entry59;
    public static final EntryTable entry60;
    public static final EntryTable entry61;
    public static final EntryTable entry62;
    public static final EntryTable entry63;
    public static final EntryTable entry64;
    public static final EntryTable entry65;
    public static final EntryTable entry66;
    public static final EntryTable entry67;
    public static final EntryTable entry68;
    public static final EntryTable entry69;
    public static final EntryTable entry70;
    public static final EntryTable entry71;
    public static final EntryTable entry72;
    public static final EntryTable entry73;
    public static final EntryTable entry74;
    public static final EntryTable entry75;
    public static final EntryTable entry76;
    public static final EntryTable entry77;
    public static final EntryTable entry78;
    public static final EntryTable entry79;
    public static final EntryTable entry80;
    public static final EntryTable entry81;
    public static final EntryTable entry82;
    public static final EntryTable entry83;
    public static final EntryTable entry84;
    public static final EntryTable entry85;
    public static final EntryTable entry86;
    public static final EntryTable entry87;
    public static final EntryTable entry88;
    public static final EntryTable entry89;
    public static final EntryTable entry90;
    public static final EntryTable entry91;
    public static final EntryTable entry92;
    public static final EntryTable entry93;
    public static final EntryTable entry94;
    public static final EntryTable entry95;
    public static final EntryTable entry96;
    public static final EntryTable entry97;
    public static final EntryTable entry98;
    public static final EntryTable entry99;
    public static final EntryTable entry100;
    public static final EntryTable entry101;
    public static final EntryTable entry102;
    public static final EntryTable entry103;
    public static final EntryTable entry104;
    public static final EntryTable entry105;
    public static final EntryTable entry106;
    public static final EntryTable entry107;
    public static final EntryTable entry108;
    public static final EntryTable entry109;
    public static final EntryTable entry110;
    public static final EntryTable entry111;
    public static final EntryTable entry112;
    public static final EntryTable entry113;
    public static final EntryTable entry114;
    public static final EntryTable entry115;
    public static final EntryTable entry116;
    public static final EntryTable entry117;
    public static final EntryTable entry118;
    public static final EntryTable entry119;
    public static final EntryTable entry120;
    public static final EntryTable entry121;
    public static final EntryTable entry122;
    public static final EntryTable entry123;
    public static final EntryTable entry124;
    public static final EntryTable entry125;
    public static final EntryTable entry126;
    public static final EntryTable entry127;
    public static final EntryTable entry128;
    public static final EntryTable entry129;
    public static final EntryTable entry130;
    public static final EntryTable entry131;
    public static final EntryTable entry132;
    public static final EntryTable entry133;
    public static final EntryTable entry134;
    public static final EntryTable entry135;
    public static final EntryTable entry136;
    public static final EntryTable entry137;
    public static final EntryTable entry138;
    public static final EntryTable entry139;
    public static final EntryTable entry140;
    public static final EntryTable entry141;
    public static final EntryTable entry142;
    public static final EntryTable entry143;
    public static final EntryTable entry144;
    public static final EntryTable entry145;
    public static final EntryTable entry146;
    public static final EntryTable entry147;
    public static final EntryTable entry148;
    public static final EntryTable entry149;
    public static final EntryTable entry150;
    public static final EntryTable entry151;
    public static final EntryTable entry152;
    public static final EntryTable entry153;
    public static final EntryTable entry154;
    public static final EntryTable entry155;
    public static final EntryTable entry156;
    public static final EntryTable entry157;
    public static final EntryTable entry158;
    public static final EntryTable entry159;

    static {
        // Each preset's index equals the number in its name; values run from -2 to 32 and repeat
        // freely, so a value alone does not identify a preset.
        entry0 = new EntryTable(0, 4);
        entry1 = new EntryTable(1, 12);
        entry2 = new EntryTable(2, 25);
        entry3 = new EntryTable(3, 1);
        entry4 = new EntryTable(4, 6);
        entry5 = new EntryTable(5, 10);
        entry6 = new EntryTable(6, -2);
        entry7 = new EntryTable(7, -2);
        entry8 = new EntryTable(8, 0);
        entry9 = new EntryTable(9, 2);
        entry10 = new EntryTable(10, 10);
        entry11 = new EntryTable(11, -1);
        entry12 = new EntryTable(12, 1);
        entry13 = new EntryTable(13, 8);
        entry14 = new EntryTable(14, 2);
        entry15 = new EntryTable(15, -1);
        entry16 = new EntryTable(16, -1);
        entry17 = new EntryTable(17, -2);
        entry18 = new EntryTable(18, 6);
        entry19 = new EntryTable(19, 8);
        entry20 = new EntryTable(20, 8);
        entry21 = new EntryTable(21, 4);
        entry22 = new EntryTable(22, 6);
        entry23 = new EntryTable(23, -1);
        entry24 = new EntryTable(24, 6);
        entry25 = new EntryTable(25, 6);
        entry26 = new EntryTable(26, -1);
        entry27 = new EntryTable(27, -1);
        entry28 = new EntryTable(28, 3);
        entry29 = new EntryTable(29, 0);
        entry30 = new EntryTable(30, -1);
        entry31 = new EntryTable(31, -2);
        entry32 = new EntryTable(32, 2);
        entry33 = new EntryTable(33, -2);
        entry34 = new EntryTable(34, -2);
        entry35 = new EntryTable(35, -2);
        entry36 = new EntryTable(36, -1);
        entry37 = new EntryTable(37, 2);
        entry38 = new EntryTable(38, 4);
        entry39 = new EntryTable(39, -1);
        entry40 = new EntryTable(40, 8);
        entry41 = new EntryTable(41, -1);
        entry42 = new EntryTable(42, -2);
        entry43 = new EntryTable(43, 2);
        entry44 = new EntryTable(44, 7);
        entry45 = new EntryTable(45, 3);
        entry46 = new EntryTable(46, 1);
        entry47 = new EntryTable(47, 5);
        entry48 = new EntryTable(48, 8);
        entry49 = new EntryTable(49, 2);
        entry50 = new EntryTable(50, 0);
        entry51 = new EntryTable(51, -1);
        entry52 = new EntryTable(52, 6);
        entry53 = new EntryTable(53, 10);
        entry54 = new EntryTable(54, 8);
        entry55 = new EntryTable(55, -2);
        entry56 = new EntryTable(56, 4);
        entry57 = new EntryTable(57, 0);
        entry58 = new EntryTable(58, 6);
        entry59 = new EntryTable(59, 9);
        entry60 = new EntryTable(60, 20);
        entry61 = new EntryTable(61, -2);
        entry62 = new EntryTable(62, 14);
        entry63 = new EntryTable(63, -2);
        entry64 = new EntryTable(64, 3);
        entry65 = new EntryTable(65, 6);
        entry66 = new EntryTable(66, 2);
        entry67 = new EntryTable(67, 0);
        entry68 = new EntryTable(68, -1);
        entry69 = new EntryTable(69, 1);
        entry70 = new EntryTable(70, -2);
        entry71 = new EntryTable(71, 8);
        entry72 = new EntryTable(72, 1);
        entry73 = new EntryTable(73, 9);
        entry74 = new EntryTable(74, -2);
        entry75 = new EntryTable(75, 8);
        entry76 = new EntryTable(76, -1);
        entry77 = new EntryTable(77, 2);
        entry78 = new EntryTable(78, -1);
        entry79 = new EntryTable(79, 4);
        entry80 = new EntryTable(80, 2);
        entry81 = new EntryTable(81, 2);
        entry82 = new EntryTable(82, -2);
        entry83 = new EntryTable(83, 3);
        entry84 = new EntryTable(84, -2);
        entry85 = new EntryTable(85, -2);
        entry86 = new EntryTable(86, -2);
        entry87 = new EntryTable(87, -1);
        entry88 = new EntryTable(88, 8);
        entry89 = new EntryTable(89, 6);
        entry90 = new EntryTable(90, 5);
        entry91 = new EntryTable(91, 1);
        entry92 = new EntryTable(92, 0);
        entry93 = new EntryTable(93, 19);
        entry94 = new EntryTable(94, -2);
        entry95 = new EntryTable(95, -2);
        entry96 = new EntryTable(96, 0);
        entry97 = new EntryTable(97, -1);
        entry98 = new EntryTable(98, 32);
        entry99 = new EntryTable(99, 10);
        entry100 = new EntryTable(100, -1);
        entry101 = new EntryTable(101, -2);
        entry102 = new EntryTable(102, 29);
        entry103 = new EntryTable(103, 4);
        entry104 = new EntryTable(104, 6);
        entry105 = new EntryTable(105, 23);
        entry106 = new EntryTable(106, -1);
        entry107 = new EntryTable(107, 0);
        entry108 = new EntryTable(108, -1);
        entry109 = new EntryTable(109, 7);
        entry110 = new EntryTable(110, 2);
        entry111 = new EntryTable(111, 6);
        entry112 = new EntryTable(112, 0);
        entry113 = new EntryTable(113, 0);
        entry114 = new EntryTable(114, -2);
        entry115 = new EntryTable(115, 25);
        entry116 = new EntryTable(116, -2);
        entry117 = new EntryTable(117, 5);
        entry118 = new EntryTable(118, -2);
        entry119 = new EntryTable(119, 6);
        entry120 = new EntryTable(120, 10);
        entry121 = new EntryTable(121, 3);
        entry122 = new EntryTable(122, 3);
        entry123 = new EntryTable(123, 5);
        entry124 = new EntryTable(124, 4);
        entry125 = new EntryTable(125, 1);
        entry126 = new EntryTable(126, 5);
        entry127 = new EntryTable(127, 6);
        entry128 = new EntryTable(128, 17);
        entry129 = new EntryTable(129, 1);
        entry130 = new EntryTable(130, -2);
        entry131 = new EntryTable(131, 6);
        entry132 = new EntryTable(132, 10);
        entry133 = new EntryTable(133, -2);
        entry134 = new EntryTable(134, 8);
        entry135 = new EntryTable(135, 3);
        entry136 = new EntryTable(136, -1);
        entry137 = new EntryTable(137, 0);
        entry138 = new EntryTable(138, 1);
        entry139 = new EntryTable(139, 6);
        entry140 = new EntryTable(140, 28);
        entry141 = new EntryTable(141, 19);
        entry142 = new EntryTable(142, 0);
        entry143 = new EntryTable(143, 8);
        entry144 = new EntryTable(144, 6);
        entry145 = new EntryTable(145, -2);
        entry146 = new EntryTable(146, 12);
        entry147 = new EntryTable(147, 11);
        entry148 = new EntryTable(148, 8);
        entry149 = new EntryTable(149, -2);
        entry150 = new EntryTable(150, -1);
        entry151 = new EntryTable(151, 3);
        entry152 = new EntryTable(152, 9);
        entry153 = new EntryTable(153, 3);
        entry154 = new EntryTable(154, 4);
        entry155 = new EntryTable(155, 16);
        entry156 = new EntryTable(156, 4);
        entry157 = new EntryTable(157, 10);
        entry158 = new EntryTable(158, 22);
        entry159 = new EntryTable(159, 5);
    }

    /**
     * Cleared by every sortEntries variant; nothing else in this class assigns it.
     */
    static LocationRenderer lastSelected;

    /**
     * Created on first use by setHost or setHostAlt and then reused, so later calls overwrite its
     * fields in place.
     */
    public static Endpoint hostEntry;

    public static Endpoint retryEntry;

    /**
     * Set to false each time a loader finishes its final chunk.
     */
    public static boolean loaded = false;

    /**
     * Holds ModeType2.currentTimeAdjusted multiplied by a long constant, written at the end of
     * each completed load.
     */
    public static long loadTime;

    /**
     * Starts as an empty array, so pollEntry returns null until a load completes. Each completed
     * load assigns a new array, so a reference taken earlier keeps the old contents.
     */
    static DefinitionRef[] entries = new DefinitionRef[0];

    /**
     * Reset to 0 by every sort.
     */
    static int cursorIndex = 0;

    /**
     * Read cursor for the pollEntry methods, stored scaled; firstEntry sets it to 0, which reads
     * as 0 through any multiplier.
     */
    static int position = 469776442;

    /**
     * Replaced with a new Endpoint by each createEntry call; selectedEntry, selectedEntryAlt and
     * currentEntryItem dereference it without a null check.
     */
    public static Endpoint activeEntry;

    public static boolean dirty = false;

    static ClippedRasterizer[] slots;

    public static int updateFlag;

    /**
     * Dereferenced directly by notifyOpen and notifyClose, so it has to be set before either is
     * called.
     */
    public static Endpoint currentEntry;

    /**
     * Appends the data to the shared buffer and, when finished, rebuilds the
     * entries from it.
     * 
     * @param status
     *            {@code true} if the buffered data is complete
     * @param indices
     *            the data to append
     */
    public static void readEntryTable(boolean status, byte[] indices) {
        // The buffer is created on the first chunk with 20000 as its size argument and is shared
        // with readEntryCache and readEntryIndex, so chunks of two different loads must not be
        // interleaved.
        if (null == ScriptOps5.buffer) {
            ScriptOps5.buffer = new Buffer(20000);
        }

        ScriptOps5.buffer.setContents(indices, 0, indices.length, (byte) 101);
        if (status) {
            // SceneLoader2's count and index bounds are read only after parseArchive has run on
            // the accumulated data.
            Scheduler.parseArchive(ScriptOps5.buffer.data, 1608199185);
            // The array is sized by SceneLoader2.objectCount, while the loop keeps every non-null
            // definition from minIndex to maxIndex inclusive, packed from index 0. If fewer are
            // found the tail stays null; if more are found, the write past the end throws
            // ArrayIndexOutOfBoundsException.
            EntryTable.entries = new DefinitionRef[-898953277 * SceneLoader2.objectCount];
            int count = 0;
            for (int key = -548975611 * SceneLoader2.minIndex; key <= 1409432055 * SceneLoader2.maxIndex; key++) {
                DefinitionRef def = ScriptUtil.getWidgetAt(key,
                        (byte) -36);
                if (null != def) {
                    EntryTable.entries[count++] = def;
                }
            }

            // After the rebuild, loaded is cleared, loadTime stamped and the buffer dropped, so
            // the next chunk starts a fresh buffer.
            loaded = false;
            loadTime = ModeType2.currentTimeAdjusted((byte) 85) * 849943273935140061L;
            ScriptOps5.buffer = null;
        }
    }

    /**
     * Creates the active endpoint for the specified id and host.
     * 
     * @param id
     *            the endpoint id
     * @param host
     *            the hostname
     * @return always {@code true}
     */

    public static boolean createEntry(int id, String host) {
        // worldId is stored scaled. The two port fields are derived from that stored value only
        // when Keyboard.state differs from ByteCodec.sharedHandle; otherwise they keep whatever a
        // new Endpoint starts with.
        EntryTable.activeEntry = new Endpoint();
        EntryTable.activeEntry.worldId = 1632273 * id;
        EntryTable.activeEntry.hostName = host;

        if (Keyboard.state != ByteCodec.sharedHandle) {
            EntryTable.activeEntry.portDefault = EntryTable.activeEntry.worldId * -1896230313 - 2112801344;
            EntryTable.activeEntry.portBase = 1542551931 * EntryTable.activeEntry.worldId - 718889360;
        }

        return true;
    }

    /**
     * Adds 1099 to the id before scaling, so id 1 becomes world 1100; both ports are then derived
     * from the stored worldId with the same formulas as createEntry, here with no condition.
     */
    public static void setHost(String host, int id) {
        if (null == hostEntry) {
            hostEntry = new Endpoint();
        }

        hostEntry.hostName = host;
        hostEntry.worldId = (id + 1099) * 1632273;
        hostEntry.portDefault = -2112801344 + -1896230313 * hostEntry.worldId;
        hostEntry.portBase = -718889360 + 1542551931 * hostEntry.worldId;
    }

    /**
     * Reports currentEntry's world id and host to ScriptOps4.setTargetInfo unless the id reads as
     * -1 through its multiplier.
     */
    public static void notifyOpen() {
        if (-1048770319 * currentEntry.worldId != -1) {
            ScriptOps4.setTargetInfo(currentEntry.worldId * -1048770319, currentEntry.hostName,
                    2009853413);
        }
    }

    /**
     * Same test and call as notifyOpen; only the final int argument differs.
     */
    public static void notifyClose() {
        if (-1048770319 * currentEntry.worldId != -1) {
            ScriptOps4.setTargetInfo(currentEntry.worldId * -1048770319, currentEntry.hostName,
                    1905104157);
        }
    }

    /**
     * Compares two {@link DefinitionRef}s by the column.
     * 
     * @param first
     *            the first entry table cell
     * @param second
     *            the second entry table cell
     * @param columnIndex
     *            the column type
     * @param ascending
     *            the sort direction flag
     */
    static int compareByColumnA(DefinitionRef first, DefinitionRef second, int columnIndex,
            boolean ascending) {
        // Returns a negative, zero or positive number for first before, tied with, or after second
        // in the chosen column; any column outside 1 to 8 falls back to the groupId difference.
        if (columnIndex == 1) {
            int valueA = 1213008239 * first.sortIndex;
            int valueB = second.sortIndex * 1213008239;
            // With ascending false an unset -1 is read as 2001, above every value up to 2000:
            // values -1 and 5 give -6 when ascending and 1996 otherwise.
            if (!ascending) {
                if (valueA == -1) {
                    valueA = 2001;
                }

                if (-1 == valueB) {
                    valueB = 2001;
                }
            }

            return valueA - valueB;
        }

        if (columnIndex == 2) {
            return ParticleSystem.compareNames(first.getDefinitionFor(1145866459).label,
                    second.getDefinitionFor(966925789).label, ClientUtils.renderer, (byte) 1);
        }

        if (3 == columnIndex) {
            // A description of "-" ties with another "-", and a lone one goes before the other
            // entry when ascending is true and after it when false.
            if (first.description.equals("-")) {
                if (second.description.equals("-")) {
                    return 0;
                }

                return ascending ? -1 : 1;
            }

            if (second.description.equals("-")) {
                return ascending ? 1 : -1;
            }

            return ParticleSystem.compareNames(first.description,
                    second.description, ClientUtils.renderer,
                    (byte) 1);
        }

        if (columnIndex == 4) {
            // Columns 4 to 7 compare one flag each: a true flag sorts after a false one and equal
            // flags tie.
            return first.isMarked((byte) 1) ? second.isMarked((byte) 1) ? 0
                    : 1
                    : second.isMarked((byte) 1) ? -1 : 0;
        }

        if (5 == columnIndex) {
            return first.isStackable(-173674133)
                    ? second.isStackable(-566917873)
                            ? 0
                            : 1
                    : second.isStackable(-1676554166)
                            ? -1
                            : 0;
        }

        if (6 == columnIndex) {
            return first.isFrozen((byte) 0)
                    ? second.isFrozen((byte) 0)
                            ? 0
                            : 1
                    : second.isFrozen((byte) 0)
                            ? -1
                            : 0;
        }

        if (7 == columnIndex) {
            return first.isNoted(-2040235219)
                    ? second.isNoted(214699248)
                            ? 0
                            : 1
                    : second.isNoted(1183414871)
                            ? -1
                            : 0;
        }

        if (columnIndex == 8) {
            int valueA = 169568161 * first.kind;
            int valueB = 169568161 * second.kind;
            // Column 8 moves special kinds: when ascending, 1000 becomes -1 and sorts first;
            // otherwise -1 becomes 1000 and ties with a real 1000. Kinds 1000 and 3 give -4
            // ascending and 997 otherwise.
            if (ascending) {
                if (valueA == 1000) {
                    valueA = -1;
                }

                if (1000 == valueB) {
                    valueB = -1;
                }
            } else {
                if (-1 == valueA) {
                    valueA = 1000;
                }

                if (valueB == -1) {
                    valueB = 1000;
                }
            }

            return valueA - valueB;
        }

        // Any other column compares groupId, read through its multiplier, by subtraction.
        return first.groupId * 181609803 - 181609803 * second.groupId;
    }

    /**
     * Resets the position and gets the first entry table entry.
     * 
     * @return the entry table entry, or {@code null}
     */
    public static DefinitionRef firstEntry() {
        // The cursor goes back to 0 before delegating to Opcodes.popSceneItem, so a walk of
        // entries through position starts at index 0.
        position = 0;
        return Opcodes.popSceneItem(771784622);
    }

    /**
     * Appends the data to the shared buffer and, when finished, rebuilds the
     * entries from it.
     * 
     * @param state
     *            {@code true} if the buffered data is complete
     * @param data
     *            the data to append
     */

    public static void readEntryCache(boolean state, byte[] data) {
        if (null == ScriptOps5.buffer) {
            ScriptOps5.buffer = new Buffer(20000);
        }

        ScriptOps5.buffer.setContents(data, 0, data.length, (byte) 35);
        // Same flow as readEntryTable: chunks accumulate while state is false, and only a true
        // state parses the archive and replaces entries.
        if (state) {
            Scheduler.parseArchive(ScriptOps5.buffer.data, 1331159779);
            // position is not reset here, so a pollEntry walk in progress continues over the new
            // array with its old cursor value.
            EntryTable.entries = new DefinitionRef[-898953277 * SceneLoader2.objectCount];
            int count = 0;
            for (int key = -548975611 * SceneLoader2.minIndex; key <= 1409432055 * SceneLoader2.maxIndex; key++) {
                DefinitionRef def = ScriptUtil.getWidgetAt(key, (byte) -58);
                if (null != def) {
                    EntryTable.entries[count++] = def;
                }
            }

            loaded = false;
            loadTime = ModeType2.currentTimeAdjusted((byte) 32) * 849943273935140061L;
            ScriptOps5.buffer = null;
        }
    }

    /**
     * Always throws java.lang.Error; Error is not a RuntimeException, so the catch never runs and
     * the Error reaches the caller unwrapped.
     */
    EntryTable() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "ti.<init>(" + ')');
        }
    }

    /**
     * Same as setHost: hostEntry is reused, and id 0 gives world 1099 before scaling.
     */
    public static void setHostAlt(String host, int id) {
        if (null == hostEntry) {
            hostEntry = new Endpoint();
        }

        hostEntry.hostName = host;
        hostEntry.worldId = (id + 1099) * 1632273;
        hostEntry.portDefault = -2112801344 + -1896230313 * hostEntry.worldId;
        hostEntry.portBase = -718889360 + 1542551931 * hostEntry.worldId;
    }

    /**
     * Same reset and delegation as firstEntry.
     */
    public static DefinitionRef firstEntryAlt() {
        position = 0;
        return Opcodes.popSceneItem(771784622);
    }

    /**
     * Gets the next entry table item.
     * 
     * @return the entry table item, or {@code null}
     */
    public static DefinitionRef pollEntry() {
        // The cursor is moved and the element just below its new value is returned, so calls from
        // position 0 return entries[0], entries[1] and onward. Once the cursor reaches
        // entries.length it stops moving and null comes back; a null can also come earlier from
        // slots a short load left unfilled.
        if (-218628245 * position < entries.length) {
            return entries[(position -= 463129277) * -218628245 - 1];
        }

        return null;
    }

    /**
     * Identical to pollEntry and shares its cursor, so mixing the variants advances one single
     * walk.
     */
    public static DefinitionRef pollEntryAlt() {
        if (-218628245 * position < entries.length) {
            return entries[(position -= 463129277) * -218628245 - 1];
        }
        return null;
    }

    /**
     * A third copy of the same step; a call to any of the three moves position for all of them.
     */
    public static DefinitionRef pollEntryOther() {
        if (-218628245 * position < entries.length) {
            return entries[(position -= 463129277) * -218628245 - 1];
        }
        return null;
    }

    /**
     * Sorts the entry table entries.
     * 
     * @param column
     *            the primary column index
     * @param ascending
     *            the primary sort direction flag
     * @param compare
     *            the secondary column index
     * @param compareAscending
     *            the secondary sort direction flag
     */

    public static void sortEntriesA(int column, boolean ascending, int compare,
            boolean compareAscending) {
        // Sorts the whole array by a primary and a secondary column; an empty array passes bounds
        // 0 and -1. cursorIndex then returns to 0 and lastSelected is cleared, dropping state tied
        // to the old order.
        AudioMixer2.sortEntries(0, entries.length - 1, column, ascending, compare,
                compareAscending, (byte) 2);
        cursorIndex = 0;
        lastSelected = null;
    }

    public static DefinitionRef selectedEntry() {
        // Looks up the definition keyed by activeEntry's world id after its multiplier, so
        // createEntry must have run first.
        return ScriptUtil.getWidgetAt(-1048770319 * activeEntry.worldId, (byte) 73);
    }

    public static DefinitionRef selectedEntryAlt() {
        // Same lookup as selectedEntry; only the byte argument differs.
        return ScriptUtil.getWidgetAt(-1048770319 * activeEntry.worldId, (byte) -24);
    }

    public static void sortEntriesB(int col, boolean reverse, int sortPriority,
            boolean reverseSort) {
        // Same as sortEntriesA: col and sortPriority are the two columns, reverse and reverseSort
        // their flags, in the same positions.
        AudioMixer2.sortEntries(0, entries.length - 1, col, reverse, sortPriority, reverseSort,
                (byte) 2);
        cursorIndex = 0;
        lastSelected = null;
    }

    public static void sortEntriesC(int column, boolean reverse, int sortPriority,
            boolean inverseSort) {
        // Same sort and resets as sortEntriesA under other parameter names.
        AudioMixer2.sortEntries(0, entries.length - 1, column, reverse, sortPriority, inverseSort,
                (byte) 2);
        cursorIndex = 0;
        lastSelected = null;
    }

    
    /**
     * Quicksorts the entries between the two indices.
     * 
     * @param bottom
     *            the lowest index
     * @param top
     *            the highest index
     * @param type
     *            the primary column index
     * @param inverseOrder
     *            the primary sort direction flag
     * @param subType
     *            the secondary column index
     * @param invertSubOrder
     *            the secondary sort direction flag
     *
     */
    static void quickSortPartA(int bottom, int top, int type, boolean inverseOrder,
            int subType, boolean invertSubOrder) {

        if (bottom < top) {

            // Lomuto partition around the middle element, first swapped to top. For [5, 1, 4]
            // ascending by a numeric column: 1 moves to the top giving [5, 4, 1], neither 5 nor 4
            // compares at or below 1, so pivot stays 0; the top takes entries[0] and 1 goes to
            // index 0, giving [1, 4, 5] before calls on (0, -1) and (1, 2).
            int middle = (bottom + top) / 2;
            int pivot = bottom;
            DefinitionRef temp = entries[middle];

            entries[middle] = entries[top];
            entries[top] = temp;
            for (int index = bottom; index < top; index++) {

                // Items comparing at or below the pivot are swapped into the growing left block,
                // so ties go left and equal items may change their relative order.
                if (compareEntries(entries[index], temp, type, inverseOrder, subType,
                        invertSubOrder, -818974325) <= 0) {

                    DefinitionRef inc = entries[index];
                    entries[index] = entries[pivot];
                    entries[pivot++] = inc;
                }
            }

            entries[top] = entries[pivot];
            entries[pivot] = temp;

            // Recursion goes through AudioMixer2.sortEntries rather than calling this method
            // directly, and each range ends once bottom is not below top.
            AudioMixer2.sortEntries(bottom, pivot - 1, type, inverseOrder, subType, invertSubOrder,
                    (byte) 2);
            AudioMixer2.sortEntries(pivot + 1, top, type, inverseOrder, subType, invertSubOrder,
                    (byte) 2);
        }
    }

    public static void sortEntriesD(int type, boolean reverse, int sub_type, boolean reverse_sort) {
        // Same sort and resets as sortEntriesA; type and sub_type are the two columns.
        AudioMixer2.sortEntries(0, entries.length - 1, type, reverse, sub_type,
                reverse_sort, (byte) 2);
        cursorIndex = 0;
        lastSelected = null;
    }
    
    
    static void quickSortPartB(int bottom, int top, int type, boolean inverseOrder,
            int subType, boolean invertSubOrder) {
        // Same partition as quickSortPartA. The scan stops before top because the pivot waits
        // there until the final two assignments move it to index pivot, where it stays for both
        // recursive calls.
        if (bottom < top) {
            int middle = (bottom + top) / 2;

            int pivot = bottom;
            DefinitionRef temp = entries[middle];

            entries[middle] = entries[top];
            entries[top] = temp;

            for (int index = bottom; index < top; index++) {
                if (compareEntries(entries[index], temp, type, inverseOrder, subType,
                        invertSubOrder, -837608911) <= 0) {

                    DefinitionRef inc = entries[index];
                    entries[index] = entries[pivot];
                    entries[pivot++] = inc;
                }
            }

            entries[top] = entries[pivot];
            entries[pivot] = temp;

            AudioMixer2.sortEntries(bottom, pivot - 1, type, inverseOrder, subType, invertSubOrder,
                    (byte) 2);
            AudioMixer2.sortEntries(pivot + 1, top, type, inverseOrder, subType, invertSubOrder,
                    (byte) 2);
        }
    }

    static void quickSortPartC(int bottom, int top, int type, boolean inverseOrder,
            int subType, boolean invertSubOrder) {
        // Same partition again. When every item ties with the pivot, all go left and the pivot
        // ends at top, so the left call receives top - bottom items and the split is as uneven as
        // it can be.
        if (bottom < top) {

            int middle = (bottom + top) / 2;
            int pivot = bottom;
            DefinitionRef temp = entries[middle];

            entries[middle] = entries[top];
            entries[top] = temp;
            for (int index = bottom; index < top; index++) {

                if (compareEntries(entries[index], temp, type, inverseOrder, subType,
                        invertSubOrder, 812971780) <= 0) {

                    DefinitionRef inc = entries[index];
                    entries[index] = entries[pivot];
                    entries[pivot++] = inc;
                }
            }

            entries[top] = entries[pivot];
            entries[pivot] = temp;

            AudioMixer2.sortEntries(bottom, pivot - 1, type, inverseOrder, subType, invertSubOrder,
                    (byte) 2);
            AudioMixer2.sortEntries(pivot + 1, top, type, inverseOrder, subType, invertSubOrder,
                    (byte) 2);
        }
    }

    static void quickSortPartD(int lowestIndex, int highestIndex, int compareIndex,
            boolean reverseSort, int sortOrder, boolean reverseSort2)

    {
        // Same algorithm under other names: startIndex bounds the left block and midpointEntry is
        // the pivot. The midpoint rounds down, so for bounds 2 and 5 the pivot starts at index 3.
        if (lowestIndex < highestIndex) {

            int midpoint = (lowestIndex + highestIndex) / 2;
            int startIndex = lowestIndex;
            DefinitionRef midpointEntry = entries[midpoint];

            entries[midpoint] = entries[highestIndex];
            entries[highestIndex] = midpointEntry;
            for (int i = lowestIndex; i < highestIndex; i++) {

                if (compareEntries(entries[i], midpointEntry, compareIndex, reverseSort,
                        sortOrder, reverseSort2, -197320262) <= 0) {

                    DefinitionRef temp = entries[i];
                    entries[i] = entries[startIndex];
                    entries[startIndex++] = temp;

                }
            }

            entries[highestIndex] = entries[startIndex];
            entries[startIndex] = midpointEntry;

            AudioMixer2.sortEntries(lowestIndex, startIndex - 1, compareIndex, reverseSort,
                    sortOrder, reverseSort2, (byte) 2);
            AudioMixer2.sortEntries(startIndex + 1, highestIndex, compareIndex, reverseSort,
                    sortOrder, reverseSort2, (byte) 2);

        }
    }

    public static DefinitionRef currentEntryItem() {
        // Same lookup as selectedEntry, keyed by activeEntry's world id.
        return ScriptUtil.getWidgetAt(-1048770319 * activeEntry.worldId, (byte) -38);
    }

    /**
     * Compares two cells (two-tier comparison).
     * 
     * @param first
     *            the first entry table cell
     * @param second
     *            the second entry table cell
     * @param type
     *            the primary column index
     * @param invert
     *            whether to negate the primary result
     * @param subtype
     *            the secondary column index, or -1 for none
     * @param invertSubOrder
     *            whether to negate the secondary result
     * @return the result of the comparison
     */
    static int compareEntries(DefinitionRef first, DefinitionRef second, int type,
            boolean invert, int subtype, boolean invertSubOrder, int check) {

        // The primary result decides unless it is 0; only then is the secondary column used.
        // Example: a primary tie, subtype 2 returning 3 and invertSubOrder true give -3. Each flag
        // goes into Opcodes.compareValues as well as deciding the negation afterwards.
        int result = Opcodes.compareValues(first, second, type, invert, 748005501);

        if (0 != result) {
            if (invert) {
                return -result;
            }

            return result;
        }

        if (-1 == subtype) {
            return 0;
        }

        result = Opcodes.compareValues(first, second, subtype, invertSubOrder,
                166637024);
        if (invertSubOrder) {
            result = -result;
        }

        return result;
    }

    /**
     * Compares two {@link DefinitionRef}s by the column.
     * 
     * @param first
     *            the first entry table cell
     * @param second
     *            the second entry table cell
     * @param col_id
     *            the column type
     * @param reverse
     *            the sort direction flag
     * @return the result of the comparison
     */
    static int compareByColumnB(DefinitionRef first, DefinitionRef second, int col_id,
            boolean reverse) {
        // Same column logic as compareByColumnA, with the flag in the same position and the same
        // effect for the same boolean.
        if (col_id == 1) {
            int firstValue = 1213008239 * first.sortIndex;
            int secondValue = second.sortIndex * 1213008239;

            // -1 becomes 2001 only when reverse is false, matching compareByColumnA with ascending
            // false.
            if (!reverse) {
                if (firstValue == -1) {
                    firstValue = 2001;
                }

                if (-1 == secondValue) {
                    secondValue = 2001;
                }
            }

            return firstValue - secondValue;
        }

        if (col_id == 2) {
            return ParticleSystem.compareNames(first.getDefinitionFor(449334400).label,
                    second.getDefinitionFor(1811948976).label, ClientUtils.renderer, (byte) 1);
        }

        if (col_id == 3) {
            if (first.description.equals("-")) {
                if (second.description.equals("-")) {
                    return 0;
                }

                // With reverse true a lone "-" goes first, as in compareByColumnA with ascending
                // true.
                return reverse ? -1 : 1;
            }

            if (second.description.equals("-")) {
                return reverse ? 1 : -1;
            }

            return ParticleSystem.compareNames(first.description, second.description,
                    ClientUtils.renderer, (byte) 1);
        }

        if (col_id == 4) {
            return first.isMarked((byte) 1) ? second.isMarked((byte) 1) ? 0 : 1
                    : second.isMarked((byte) 1) ? -1 : 0;
        }

        if (col_id == 5) {
            return first.isStackable(1815866079)
                    ? second.isStackable(2028398503)
                            ? 0
                            : 1
                    : second.isStackable(-1193594273)
                            ? -1
                            : 0;
        }

        if (col_id == 6) {
            return first.isFrozen((byte) 0) ? second.isFrozen((byte) 0) ? 0 : 1
                    : second.isFrozen((byte) 0) ? -1 : 0;
        }

        if (col_id == 7) {
            return first.isNoted(-1559044767) ? second.isNoted(-649706813) ? 0 : 1
                    : second.isNoted(-1562120930) ? -1 : 0;
        }

        if (col_id == 8) {
            int firstValue = 169568161 * first.kind;
            int secondValue = 169568161 * second.kind;

            // reverse true maps 1000 to -1, the same as ascending true in compareByColumnA.
            if (reverse) {
                if (firstValue == 1000) {
                    firstValue = -1;
                }

                if (1000 == secondValue) {
                    secondValue = -1;
                }
            } else {
                if (-1 == firstValue) {
                    firstValue = 1000;
                }

                if (secondValue == -1) {
                    secondValue = 1000;
                }
            }

            return firstValue - secondValue;
        }

        return first.groupId * 181609803 - 181609803 * second.groupId;
    }

    /**
     * Appends the data to the shared buffer and, when finished, rebuilds the
     * entries from it.
     * 
     * @param out
     *            {@code true} if the buffered data is complete
     * @param src_data
     *            the data to append
     */
    public static void readEntryIndex(boolean out, byte[] src_data) {
        // Shares ScriptOps5.buffer, the SceneLoader2 bounds and the entries array with the other
        // two loaders, so whichever load completes last decides the contents.
        if (null == ScriptOps5.buffer) {
            ScriptOps5.buffer = new Buffer(20000);
        }

        ScriptOps5.buffer.setContents(src_data, 0, src_data.length, (byte) 83);
        if (out) {
            Scheduler.parseArchive(ScriptOps5.buffer.data, 123212442);
            EntryTable.entries = new DefinitionRef[-898953277
                    * SceneLoader2.objectCount];
            int length = 0;
            // Keys run inclusively from minIndex to maxIndex, each through its multiplier; with
            // bounds 3 and 5 three keys are looked up.
            for (int i = -548975611 * SceneLoader2.minIndex; i <= 1409432055
                    * SceneLoader2.maxIndex; i++) {
                DefinitionRef worldDefinitionRef = ScriptUtil.getWidgetAt(i,
                        (byte) 6);
                if (null != worldDefinitionRef) {
                    EntryTable.entries[length++] = worldDefinitionRef;
                }
            }

            loaded = false;
            loadTime = ModeType2.currentTimeAdjusted((byte) 119) * 849943273935140061L;
            ScriptOps5.buffer = null;
        }
    }

    /**
     * Pushes 1 onto the script int stack if the setting is set and the model
     * cache is ready, otherwise 0.
     * 
     * @param state
     *            the script engine
     */
    static final void updateFlagState(ScriptState state, int dummy) {
        try {
            int[] stack = state.intStack;
            int index = (state.intStackPointer -= 1190957963) * -1511128099 - 1;

            // Both conditions must hold for a 1: isArm true with a model cache that is not ready
            // still writes 0, and a false isArm writes 0 without checking the cache.
            if (ClientState3.sharedState.settings.isArm()) {
                if (dummy == 1188076290)
                    return;

                if (ByteIntSetting.modelCache.isReady()) {
                    stack[index] = 1;
                } else {
                    stack[index] = 0;
                }
            } else {
                stack[index] = 0;
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "ti.aot(" + ')');
        }
    }
}
