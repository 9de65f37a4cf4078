/*
 * Defines four byte-valued constants (-1, 0, 1, 2) that act as an IntSource, alongside static
 * helpers that share no state with them. Two helpers pick a script's primary or secondary frame
 * and pass it to a handler. One pops two strings and queues them in an outgoing packet. One stores
 * tooltip and layout settings into static fields elsewhere. One draws a sprite at a camera-rotated
 * offset around an area. One builds an NPC's right-click menu entries. Each helper rethrows any
 * RuntimeException wrapped with its own tag.
 */
package unnamed;

public class StepIndex implements IntSource {
    public static final StepIndex NEG_ONE;
    public static final StepIndex ZERO;
    public static final StepIndex ONE;
    public static final StepIndex TWO;
    public static final int MAX_LEVEL = 4;
    /**
     * This field is public and mutable, so a change to a shared constant is seen by every holder
     * of it and by every accessor below.
     */
    public byte value;

    static {
        NEG_ONE = new StepIndex((byte) -1);
        ZERO = new StepIndex((byte) 0);
        ONE = new StepIndex((byte) 1);
        TWO = new StepIndex((byte) 2);
    }

    /**
     * nextStep, nextStepFor and successor all return value + 1, so NEG_ONE gives 0 and TWO gives
     * 3. getValue and getSize return value itself.
     */
    public int nextStep() {
        return this.value + 1;
    }

    @Override
    public int getValue(byte guard) {
        return this.value;
    }

    public int nextStepFor(int guard) {
        return this.value + 1;
    }

    @Override
    public int getSize() {
        return this.value;
    }

    StepIndex(byte value) {
        this.value = value;
    }

    /**
     * Returns a new array on each call, ordered ZERO, ONE, TWO, NEG_ONE, so NEG_ONE comes last.
     * Callers may change the array freely, and valuesCopy returns the same content.
     */
    public static StepIndex[] values() {
        return new StepIndex[]{ZERO, ONE, TWO, NEG_ONE};
    }

    public static StepIndex[] valuesCopy() {
        return new StepIndex[]{ZERO, ONE, TWO, NEG_ONE};
    }

    public int successor() {
        return this.value + 1;
    }

    /**
     * Passes the entry and store of the secondary frame to StateHandler.setDisplayName when
     * useSecondaryLayer is set, otherwise those of the primary frame. A null chosen frame fails
     * and is rethrown wrapped.
     */
    static final void processQueueFirst(ScriptState state, int guard) {
        try {
            ScriptFrame selected;
            if (state.useSecondaryLayer) {
                if (guard >= 1588462247) {
                    while (true) {
                    }
                }

                selected = state.secondaryLayer;
            } else {
                selected = state.primaryLayer;
            }

            ScriptFrame layer = selected;
            StateHandler.setDisplayName(layer.entry, layer.store, state, -1895659419);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("lx.jc(").append(')').toString());
        }
    }

    /**
     * Pops two strings from the object stack, the top one first, and queues a single packet
     * holding both on the game connection.
     */
    static final void sendPairMessage(ScriptState state, byte guard) {
        try {
            String first = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
            String second = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
            CachedNode node = PacketFactory.create(ObjectTypeTable.type8, client.gameConnection.cipher, -1502918563);
            // The leading short holds the sum of both encoded lengths. The strings follow in pop
            // order, so the string that was on top of the stack is written first.
            node.data.writeShort(ScriptRunner.encodedLength(first, -2120016921) + ScriptRunner.encodedLength(second, -2134663729), (byte) -87);
            node.data.writeString(first, (byte) 46);
            node.data.writeString(second, (byte) 89);
            client.gameConnection.enqueue(node, 848582558);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("lx.wh(").append(')').toString());
        }
    }

    /**
     * Copies the given layouts, offsets, counts and ids into static fields of several classes and
     * clears three cached objects. It then runs PathGrid.checkAssetsLoaded.
     */
    public static void applyLoginState(TimeScale widthLayout, SpanMode heightLayout, int offsetX, int offsetY, int minWidth, int activeCount, int clipState, int spareCount, int borderSpriteId, int sequence, int fontArchiveId, byte guard) {
        try {
            TooltipRenderer.widthLayout = widthLayout;
            TooltipRenderer.heightLayout = heightLayout;
            TooltipRenderer.offsetX = offsetX * 956159831;
            TooltipRenderer.offsetY = offsetY * 1050844187;
            TooltipRenderer.minWidth = minWidth * 1914539989;
            SocketConnection.activeCount = activeCount * -2014311325;
            RegionConfig.regionId = clipState * 167592915;
            OutgoingMessage.spareCount = spareCount * -298615013;
            TooltipRenderer.borderSpriteId = borderSpriteId * -101316381;
            HashTable.registry = null;
            TooltipRenderer.frameSprite = null;
            AudioMixer2.instance = null;
            ByteStore.sequence = -1257476247 * sequence;
            TooltipRenderer.fontArchiveId = fontArchiveId * 1344678809;
            PathGrid.checkAssetsLoaded((short) 210);
            // This is set last, so it keeps its old value if any earlier step throws.
            EntryReaderB.ready = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("lx.h(").append(')').toString());
        }
    }

    /**
     * Draws sprite at a point offset from the centre of area and rotated by the camera angle.
     * Nothing is drawn when sprite is null or the offset lies outside a circle around the area.
     */
    static void drawOverlay(ObjectDefinition area, GlyphStyle style, int x, int y, int offsetX, int offsetY, RasterCanvas sprite, byte guard) {
        try {
            if (sprite == null) {
                return;
            }

            int angle;
            // In mode 3 the angle is the camera yaw alone; otherwise cameraPitch2 is added to it.
            // The mask keeps the result in 0..16383 so it can index the trig tables.
            if (-961766707 * DisplayMode.timeStamp == 3) {
                if (guard >= 4) {
                    throw new IllegalStateException();
                }

                angle = (int) client.cameraYaw & 16383;
            } else {
                angle = -1817909251 * client.cameraPitch2 + (int) client.cameraYaw & 16383;
            }

            // The radius is the larger half-extent plus 10. With half-extents 76 and 60 it is 86,
            // so an offset of (60, 70) is skipped because 3600 + 4900 = 8500 exceeds 7396.
            int radius = Math.max(2055229697 * area.width / 2, 511913823 * area.height / 2) + 10;
            if (offsetX * offsetX + offsetY * offsetY > radius * radius) {
                if (guard >= 4) {
                    throw new IllegalStateException();
                }

                return;
            }

            int sin = TrigTable.SIN[angle];
            int cos = TrigTable.COS[angle];
            if (3 != -961766707 * DisplayMode.timeStamp) {
                if (guard >= 4) {
                    while (true) {
                    }
                }

                // Outside mode 3 the trig values shrink by 256 / (zoom + 256). A zoom term of 0
                // leaves them unchanged and 256 halves them, pulling the sprite toward the centre.
                sin = sin * 256 / (747653393 * client.minimapZoom + 256);
                cos = cos * 256 / (256 + 747653393 * client.minimapZoom);
            }

            // Rotates (offsetX, offsetY) by the angle and shifts the products right by 14. It then
            // adds the area centre and subtracts half the sprite size, so the sprite is centred on
            // the rotated point.
            sprite.drawModelTextured(2055229697 * area.width / 2 + x + (offsetY * sin + cos * offsetX >> 14) - sprite.getWidth() / 2,
                    y + 511913823 * area.height / 2 - (offsetY * cos - sin * offsetX >> 14) - sprite.getHeight() / 2, style, x, y);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("lx.u(").append(')').toString());
        }
    }

    /**
     * Makes the same frame choice as processQueueFirst, but passes the frame to
     * ArchiveManager.executeOpcode.
     */
    static final void processQueueSecond(ScriptState state, byte guard) {
        try {
            ScriptFrame selected;
            if (state.useSecondaryLayer) {
                if (guard <= 64) {
                    throw new IllegalStateException();
                }

                selected = state.secondaryLayer;
            } else {
                selected = state.primaryLayer;
            }

            ScriptFrame layer = selected;
            ArchiveManager.executeOpcode(layer.entry, layer.store, state, (byte) 9);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("lx.hz(").append(')').toString());
        }
    }

    /**
     * Adds right-click menu entries for an NPC: an optional use-item entry and one entry per
     * action, all targeting npc.index. Nothing is added when ClientState2.columnCount has reached
     * 402, when a multi-variant definition resolves to null, or when clipTerrain is false.
     */
    static void printChatMessage(NpcActor npc, boolean skipOptions, int guard) {
        try {
            if (ClientState2.columnCount * 2016834281 >= 402) {
                if (guard != -987763444) {
                    while (true) {
                    }
                }

                return;
            }

            Definition2 definition = npc.npcDef;
            String name = npc.defName;
            if (null != definition.multiVarbitIds) {
                // A definition with multiVarbitIds is swapped for the child chosen by the default
                // config, and the child's name is used instead.
                definition = definition.resolveChild(EntityDefinition2.defaultConfig, (byte) 111);
                if (null == definition) {
                    return;
                }

                name = definition.name;
            }

            if (!definition.clipTerrain) {
                return;
            }

            if (npc.level * 285000107 != 0) {
                if (guard != -987763444) {
                    while (true) {
                    }
                }

                String levelLabel;
                if (LoadMode.DEFAULT == client.domainInfo) {
                    levelLabel = Walker.levelPrefix.get(ClientUtils.renderer, -2084494584);
                } else {
                    levelLabel = Walker.levelPrefixAlt.get(ClientUtils.renderer, -1944923691);
                }

                // A nonzero level is appended in parentheses, after a color tag chosen from the
                // NPC level and the local player's healthBase. Level 0 adds nothing.
                name = name + WindowLocator.levelColorTag(npc.level * 285000107, ClientHolder.localPlayer.healthBase * -1231283309, (byte) 0) + MarkupText.openParen + levelLabel + npc.level * 285000107 + MarkupText.closeParen;
            }

            useOption: {
                if (client.chatOpen) {
                    if (guard != -987763444) {
                        while (true) {
                        }
                    }

                    if (!skipOptions) {
                        if (guard != -987763444) {
                            while (true) {
                            }
                        }

                        ItemDefinition selectedItem = -1 != BaseCanvas.selectedId * 1646668235 ? ArchiveManager.surface.getEntry(BaseCanvas.selectedId * 1646668235, (byte) -86) : null;
                        // The use entry needs chatOpen, skipOptions false and bit 2 of opCode set.
                        // It is also left out when the definition's param lookup for the selected
                        // id returns the item's own scale value.
                        if ((1932211987 * ScriptOps4.opCode & 2) != 0) {
                            if (guard != -987763444) {
                                return;
                            }

                            if (null != selectedItem) {
                                if (guard != -987763444) {
                                    throw new IllegalStateException();
                                }

                                // The selected item may not be usable on this definition
                                if (definition.getIntParam(BaseCanvas.selectedId * 1646668235, 1955385359 * selectedItem.scale, 2117705756) == selectedItem.scale * 1955385359) {
                                    break useOption;
                                }

                                if (guard != -987763444) {
                                    while (true) {
                                    }
                                }
                            }

                            // This entry is built from the hover texts, the arrow separator and
                            // the tagged name, and uses opcode 8.
                            TileOverlayType.addMenuEntry(client.hoverText, client.hoverTextSecondary + " " + MarkupText.arrowSeparator + " " + SceneRowRenderer.colorTag(16776960, 1636326040) + name, -1821127245 * ConfigDefinition.packetKey, 8, -1, -1555217709 * npc.index, 0, 0, true, false, -1555217709 * npc.index, false, 1532418567);
                        }
                    }
                }
            }

            if (!skipOptions) {
                String[] actions = definition.actions;
                if (client.numberedActions) {
                    if (guard != -987763444) {
                        throw new IllegalStateException();
                    }

                    // Numbering works on a copy, so definition.actions itself is never changed.
                    actions = prefixIndices(actions);
                }

                if (actions != null) {
                    if (guard != -987763444) {
                        throw new IllegalStateException();
                    }

                    // Walks the slots from last to first, skipping empty ones.
                    for (int slot = actions.length - 1; slot >= 0; --slot) {
                        if (guard != -987763444) {
                            return;
                        }

                        if (actions[slot] != null) {
                            // When transformState is nonzero, actions equal to the primary or
                            // secondary option are left out here. The second loop adds them back
                            // only when transformState is 1, so any other nonzero state drops them
                            // entirely.
                            if (definition.transformState != 0) {
                                if (actions[slot].equalsIgnoreCase(Walker.primaryOption.get(ClientUtils.renderer, -2053534646))
                                        || actions[slot].equalsIgnoreCase(Walker.secondaryOption.get(ClientUtils.renderer, -1950840417))) {
                                    continue;
                                }

                                if (guard != -987763444) {
                                    return;
                                }
                            }

                            int opcode = 0;
                            int argument = 1353220829 * client.worldState;
                            // Slots 0 to 5 map to opcodes 9, 10, 11, 12, 13 and 1003; slot 6 or
                            // higher keeps opcode 0.
                            if (0 == slot) {
                                opcode = 9;
                            }

                            if (slot == 1) {
                                if (guard != -987763444) {
                                    throw new IllegalStateException();
                                }

                                opcode = 10;
                            }

                            if (2 == slot) {
                                if (guard != -987763444) {
                                    return;
                                }

                                opcode = 11;
                            }

                            if (slot == 3) {
                                if (guard != -987763444) {
                                    return;
                                }

                                opcode = 12;
                            }

                            if (4 == slot) {
                                if (guard != -987763444) {
                                    throw new IllegalStateException();
                                }

                                opcode = 13;
                            }

                            if (5 == slot) {
                                if (guard != -987763444) {
                                    while (true) {
                                    }
                                }

                                opcode = 1003;
                            }

                            // The argument defaults to worldState and is replaced by the
                            // definition's param slot when that is not -1. An action equal to the
                            // primary option passes ambientLight instead.
                            int paramSlot = definition.getParamSlotOrThrow(slot, -322361287);
                            if (paramSlot != -1) {
                                if (guard != -987763444) {
                                    throw new IllegalStateException();
                                }

                                argument = paramSlot;
                            }

                            TileOverlayType.addMenuEntry(actions[slot], SceneRowRenderer.colorTag(16776960, 1411486933) + name,
                                    actions[slot].equalsIgnoreCase(Walker.primaryOption.get(ClientUtils.renderer, -1953498249)) ? definition.ambientLight * 623391105 : argument,
                                    opcode, -1, npc.index * -1555217709, 0, 0, true, false, -1555217709 * npc.index, false, -1448621545);
                        }
                    }

                    if (definition.transformState == 1) {
                        if (guard != -987763444) {
                            while (true) {
                            }
                        }

                        // This is a forward pass over the same actions that keeps only the primary
                        // and secondary options.
                        for (int slot = 0; slot < actions.length; ++slot) {
                            if (guard != -987763444) {
                                return;
                            }

                            if (actions[slot] != null) {
                                if (guard != -987763444) {
                                    return;
                                }

                                if (!actions[slot].equalsIgnoreCase(Walker.primaryOption.get(ClientUtils.renderer, -1907222914))) {
                                    if (guard != -987763444) {
                                        return;
                                    }

                                    if (!actions[slot].equalsIgnoreCase(Walker.secondaryOption.get(ClientUtils.renderer, -1903866983))) {
                                        continue;
                                    }
                                }

                                int bonus = 0;
                                // An NPC above the local player's healthBase adds 2000 to a
                                // nonzero opcode, so slot 1 becomes 2010. Opcode 0 stays 0.
                                if (npc.level * 285000107 > ClientHolder.localPlayer.healthBase * -1231283309) {
                                    if (guard != -987763444) {
                                        return;
                                    }

                                    bonus = 2000;
                                }

                                short opcode = 0;
                                int argument = 1353220829 * client.worldState;
                                if (slot == 0) {
                                    if (guard != -987763444) {
                                        throw new IllegalStateException();
                                    }

                                    opcode = 9;
                                }

                                if (slot == 1) {
                                    if (guard != -987763444) {
                                        while (true) {
                                        }
                                    }

                                    opcode = 10;
                                }

                                if (2 == slot) {
                                    if (guard != -987763444) {
                                        return;
                                    }

                                    opcode = 11;
                                }

                                if (slot == 3) {
                                    opcode = 12;
                                }

                                if (slot == 4) {
                                    opcode = 13;
                                }

                                if (5 == slot) {
                                    if (guard != -987763444) {
                                        throw new IllegalStateException();
                                    }

                                    opcode = 1003;
                                }

                                if (opcode != 0) {
                                    if (guard != -987763444) {
                                        return;
                                    }

                                    opcode += bonus;
                                }

                                int paramSlot = definition.getParamSlotOrThrow(slot, 944303966);
                                if (paramSlot != -1) {
                                    if (guard != -987763444) {
                                        return;
                                    }

                                    argument = paramSlot;
                                }

                                String option = actions[slot];
                                String target = SceneRowRenderer.colorTag(16776960, -1205529579) + name;
                                int entryValue;
                                if (actions[slot].equalsIgnoreCase(Walker.primaryOption.get(ClientUtils.renderer, -2093089453))) {
                                    if (guard != -987763444) {
                                        while (true) {
                                        }
                                    }

                                    entryValue = 623391105 * definition.ambientLight;
                                } else {
                                    entryValue = argument;
                                }

                                TileOverlayType.addMenuEntry(option, target, entryValue, opcode, -1, npc.index * -1555217709, 0, 0, true, false, -1555217709 * npc.index, false, 1415632813);
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("lx.bs(").append(')').toString());
        }
    }

    /**
     * A copy of the options with each one prefixed by its slot, for the numbered-actions debug
     * mode, e.g. "2: Attack" (judgement: no caller shows the prefix's form). Empty slots stay
     * null and a null list gives null, so the definition's own list is never changed.
     */
    static String[] prefixIndices(String[] actions) {
        if (actions == null) {
            return null;
        }
        // The copy has the same length as the input, so each action keeps the slot that picks its
        // opcode in printChatMessage.
        String[] numbered = new String[actions.length];
        for (int slot = 0; slot < actions.length; ++slot) {
            if (actions[slot] != null) {
                numbered[slot] = slot + ": " + actions[slot];
            }
        }
        return numbered;
    }
}
