/*
 * Gathers opcode constants and static client routines; the constructor always throws, so the class
 * is used only through its statics. The routines clear the player slot arrays, answer script calls
 * by popping from and pushing onto a ScriptState's int stack, and re-sort EntryTable. They also
 * add option entries for a component definition, send a string in a packet and parse a
 * ScriptEntry3 from a Buffer. State moves between them through other classes' static fields, such
 * as client, PlayerSync and EntryTable.
 */
package unnamed;

public class OpcodeTable {

    /**
     * Each name repeats its value. addPlayerOptions passes 58, 1007, 25, 57 and 30 as literals
     * rather than through these constants, so changing a constant here does not change those
     * calls.
     */
    static final short OPCODE_60 = 60;
    static final short OPCODE_3 = 3;
    static final short OPCODE_4 = 4;
    static final short OPCODE_5 = 5;
    static final short OPCODE_6 = 6;
    static final short OPCODE_10 = 10;
    static final short OPCODE_9 = 9;
    static final short OPCODE_1012 = 1012;
    static final short OPCODE_11 = 11;
    static final short OPCODE_22 = 22;
    static final short OPCODE_13 = 13;
    static final short OPCODE_17 = 17;
    static final short OPCODE_16 = 16;
    static final short OPCODE_51 = 51;
    static final short OPCODE_18 = 18;
    static final short OPCODE_53 = 53;
    static final short OPCODE_20 = 20;
    static final short OPCODE_50 = 50;
    static final short OPCODE_2 = 2;
    static final short OPCODE_23 = 23;
    static final short OPCODE_25 = 25;
    static final short OPCODE_30 = 30;
    static final short OPCODE_44 = 44;
    static final short OPCODE_45 = 45;
    static final short OPCODE_12 = 12;
    static final short OPCODE_47 = 47;
    static final short OPCODE_48 = 48;
    static final short OPCODE_49 = 49;
    static final short OPCODE_46 = 46;
    static final short OPCODE_21 = 21;
    static final short OPCODE_19 = 19;
    static final short OPCODE_52 = 52;
    static final short OPCODE_57 = 57;
    static final short OPCODE_58 = 58;
    static final short OPCODE_59 = 59;
    static final short OPCODE_1007 = 1007;
    static final short OPCODE_1001 = 1001;
    static final short OPCODE_1002 = 1002;
    static final short OPCODE_1003 = 1003;
    static final short OPCODE_8 = 8;
    static final short OPCODE_1006 = 1006;
    static final short OPCODE_1004 = 1004;
    static final short OPCODE_1008 = 1008;
    static final short OPCODE_1009 = 1009;
    static final short OPCODE_1010 = 1010;
    static final short OPCODE_1011 = 1011;
    static final short OPCODE_15 = 15;
    public static int tickCounter;
    public static String pendingMessage;


    /**
     * The thrown Error is not a RuntimeException, so it escapes the catch unwrapped and no
     * instance can ever be created.
     */
    OpcodeTable() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "as.<init>(" + ')');
        }
    }


    /**
     * Sets activeCount to 0. Then, for each of the 2048 slots, it clears the cached block and the
     * npc slot and sets the facing back to StepIndex.ONE.value. Any of the three arrays shorter
     * than 2048 ends the loop with an index error, which the catch wraps.
     */
    static void resetPlayers(int limit) {
        try {
            PlayerSync.activeCount = 0;

            for (int i = 0; i < 2048; ++i) {
                if (limit >= -1547026403) {
                    while (true) {
                    }
                }
                PlayerSync.cachedBlocks[i] = null;
                PlayerSync.facings[i] = StepIndex.ONE.value;
                PlayerSync.npcSlots[i] = null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "as.w(" + ')');
        }
    }


    /**
     * Pops an index and pushes the level of client.loadedRegions at that index, multiplied by
     * 1204507961. An index outside the array or a null entry throws, and the catch wraps it.
     */
    static final void pushNpcLevel(ScriptState state, int stat) {
        try {
            int i = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 1204507961
                    * client.loadedRegions[i].level;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "as.zu(" + ')');
        }
    }


    /**
     * Pushes 1 when membersOption's value is 1, and 0 for any other value.
     */
    static final void pushMembersFlag(ScriptState state, byte flags) {
        try {
            int[] stack = state.intStack;
            int index = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
            int value;
            if (ClientState3.sharedState.membersOption.getValue(1646065391) == 1) {
                if (flags >= 56) {
                    return;
                }
                value = 1;
            } else {
                value = 0;
            }
            stack[index] = value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "as.akd(" + ')');
        }
    }


    /**
     * Does nothing unless client.debugMode is set; then it invokes OpKind.KIND_11 with no
     * arguments, but only when check is 1.
     */
    static final void processDeferredActions(ScriptState state, byte check) {
        try {
            if (client.debugMode) {
                if (check != 1) {
                    return;
                }
                OpKind.KIND_11.invokeSafeNoArgs(1835644441);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "as.aox(" + ')');
        }
    }


    /**
     * Passes the whole range of EntryTable.entries, index 0 to length - 1, to sortEntries with
     * both keys and their direction flags. It then sets cursorIndex to 0 and lastSelected to null,
     * because positions may have moved in the sort.
     */
    public static void resetFonts(int primaryKey, boolean primaryAscending, int secondaryKey,
                                  boolean secondaryAscending, int flags) {
        try {
            AudioMixer2.sortEntries(0, EntryTable.entries.length - 1, primaryKey, primaryAscending, secondaryKey,
                    secondaryAscending, (byte) 2);
            EntryTable.cursorIndex = 0;
            EntryTable.lastSelected = null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "as.w(" + ')');
        }
    }


    /**
     * Adds entries for one definition through TileOverlayType.addEntry in a fixed order. A kind-58
     * entry comes first, when a target is selected and the definition allows it. Then options 9
     * down to 5 go in as kind 1007, the display name as kind 25, and options 4 down to 0 as kind
     * 57. A continue entry of kind 30 comes last. Every entry also carries the definition's
     * itemId, idKey and idHash, each multiplied by its constant.
     */
    static void addPlayerOptions(ObjectDefinition definition, int flags, int name, int playerId) {
        try {
            targetCheck: {
                if (client.chatOpen) {
                    ItemDefinition item;
                    // A selectedId of -1 after the multiply leaves item null; otherwise the entry
                    // for that id is read from ArchiveManager.surface.
                    if (-1 != BaseCanvas.selectedId * 1646668235) {
                        if (playerId >= 1513669420) {
                            return;
                        }
                        item = ArchiveManager.surface.getEntry(BaseCanvas.selectedId * 1646668235, (byte) -115);
                    } else {
                        item = null;
                    }

                    if (client.getCachedDefinition(definition).isBit22Checked(-1039463658)) {
                        if (playerId >= 1513669420) {
                            while (true) {
                            }
                        }
                        // The value 32 bit of ScriptOps4.opCode, after its multiply, must be set
                        // before the kind-58 entry is considered.
                        if (0 != (ScriptOps4.opCode * 1932211987 & 32)) {
                            if (playerId >= 1513669420) {
                                return;
                            }
                            if (item != null) {
                                // the selected item's param already matches this component
                                if (definition.getIntParamOrDefault(
                                        1646668235 * BaseCanvas.selectedId,
                                        item.scale * 1955385359,
                                        793983092) == 1955385359 * item.scale) {
                                    // Leaving the block skips only the kind-58 entry; the option
                                    // entries below are still added.
                                    break targetCheck;
                                }
                                if (playerId >= 1513669420) {
                                    while (true) {
                                    }
                                }
                            }

                            // The text joins hoverTextSecondary, the arrow separator and the
                            // definition name with single spaces. A null item also reaches this
                            // call, adding the entry without the param check.
                            TileOverlayType.addEntry(
                                    client.hoverText,
                                    client.hoverTextSecondary + " " + MarkupText.arrowSeparator + " "
                                            + definition.name,
                                    ConfigDefinition.packetKey * -1821127245,
                                    58,
                                    -558178663 * definition.itemId,
                                    0L,
                                    definition.idKey * -1252490165,
                                    definition.idHash * 1933656117,
                                    true,
                                    false,
                                    definition.idKey * -1252490165 << 32 | definition.idHash * 1933656117,
                                    false,
                                    812923841);
                        }
                    }
                }
            }

            int iter;

            // The argument after itemId is iter + 1, so option 9 is sent as 10 and option 5 as 6.
            for (iter = 9; iter >= 5; iter--) {
                if (playerId >= 1513669420) {
                    return;
                }
                // A null name skips that index and adds no entry.
                String opName = ScriptUtil.getPlayerDisplayName(definition, iter, -1903633511);
                if (null != opName) {
                    if (playerId >= 1513669420) {
                        throw new IllegalStateException();
                    }
                    TileOverlayType.addEntry(
                            opName,
                            definition.name,
                            ModelType.getParamValue(definition, iter, (byte) 68),
                            1007,
                            definition.itemId * -558178663,
                            1 + iter,
                            definition.idKey * -1252490165,
                            1933656117 * definition.idHash,
                            true,
                            false,
                            definition.idKey * -1252490165 << 32 | definition.idHash * 1933656117,
                            false,
                            -1727506929);
                }
            }

            // Added between the two option loops, with the definition's targetCursor as its third
            // argument instead of a param value.
            String option = NewsFeed.getDisplayName(definition, 1688276079);
            if (option != null) {
                if (playerId >= 1513669420) {
                    throw new IllegalStateException();
                }
                TileOverlayType.addEntry(
                        option,
                        definition.name,
                        -1602424283 * definition.targetCursor,
                        25,
                        definition.itemId * -558178663,
                        0L,
                        definition.idKey * -1252490165,
                        definition.idHash * 1933656117,
                        true,
                        false,
                        definition.idKey * -1252490165 << 32 | definition.idHash * 1933656117,
                        false,
                        1399768978);
            }

            // Same as the first loop but as kind 57, so option 4 is sent as 5 and option 0 as 1.
            for (iter = 4; iter >= 0; --iter) {
                if (playerId >= 1513669420) {
                    return;
                }
                String opName = ScriptUtil.getPlayerDisplayName(definition, iter, -1394234431);
                if (null != opName) {
                    if (playerId >= 1513669420) {
                        throw new IllegalStateException();
                    }
                    TileOverlayType.addEntry(
                            opName,
                            definition.name,
                            ModelType.getParamValue(definition, iter, (byte) 77),
                            57,
                            definition.itemId * -558178663,
                            1 + iter,
                            definition.idKey * -1252490165,
                            1933656117 * definition.idHash,
                            true,
                            false,
                            definition.idKey * -1252490165 << 32 | definition.idHash * 1933656117,
                            false,
                            1545817551);
                }
            }

            // Only when the cached definition reports a continue option. Its own continueText is
            // used when present; otherwise defaultLabel is resolved against ClientUtils.renderer.
            // Both use an empty second text and -1 as the third argument.
            if (client.getCachedDefinition(definition).hasContinueOption(-2092794858)) {
                if (playerId >= 1513669420) {
                    while (true) {
                    }
                }
                if (definition.continueText != null) {
                    TileOverlayType.addEntry(
                            definition.continueText,
                            "",
                            -1,
                            30,
                            definition.itemId * -558178663,
                            0L,
                            definition.idKey * -1252490165,
                            1933656117 * definition.idHash,
                            true,
                            false,
                            definition.idKey * -1252490165 << 32 | 1933656117 * definition.idHash,
                            false,
                            1922338623);
                } else {
                    TileOverlayType.addEntry(
                            Walker.defaultLabel.resolve(ClientUtils.renderer, -2011089030),
                            "",
                            -1,
                            30,
                            -558178663 * definition.itemId,
                            0L,
                            definition.idKey * -1252490165,
                            1933656117 * definition.idHash,
                            true,
                            false,
                            definition.idKey * -1252490165 << 32 | definition.idHash * 1933656117,
                            false,
                            -1591061478);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "as.c(" + ')');
        }
    }


    /**
     * Sends only when gameState, after its multiply, is 6; for any other state it returns without
     * building a packet. The body is a zero byte, then the string, which is re-encoded in place
     * with flagCodes, then a size byte.
     */
    public static void sendWorldMessage(String message, byte type) {
        try {
            if (6 != -922924271 * client.gameState) {
                if (type != 8) {
                    while (true) {
                    }
                }
                return;
            }

            CachedNode packet = PacketFactory.create(
                    ObjectTypeTable.messageType,
                    client.gameConnection.cipher,
                    -1011056768);
            packet.data.writeByte(0, (byte) -14);
            // Marks where the string starts, so encodeRange and the size count cover only what
            // follows the leading byte.
            int lengthMarker = packet.data.position * 1993162403;
            packet.data.writeString(message, (byte) 9);
            // The position is moved on by a fixed step before encoding, so those bytes fall inside
            // the encoded range and the size.
            packet.data.position += 991609677;
            packet.data.encodeRange(ClientUtils3.flagCodes, lengthMarker, packet.data.position * 1993162403,
                    -1720172643);
            // Writes the byte count from the marker to the current position; a marker of 1 and a
            // position of 12 give 11.
            packet.data.writeSizeByte(packet.data.position * 1993162403 - lengthMarker, (byte) -78);
            client.gameConnection.send(packet, 927705116);
            // Set only after send returns, so an exception from send leaves soundSystem unchanged.
            CacheLoader.soundSystem = DisplayMode2.MODE_MINUS_THREE;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "as.o(" + ')');
        }
    }


    /**
     * Reads fields in a fixed order that the data must follow. The order is the id byte, a
     * timeScale index byte and a spanMode index byte, then start and end as unsigned shorts. Next
     * come offsetStart and offsetEnd as signed shorts, then delay, duration and interval as ints.
     * Last is a looping byte, where only the value 1 gives true.
     */
    public static ScriptEntry3 readScriptEntry(Buffer buffer, int check) {
        try {
            int id = buffer.readUnsignedByte((short) 21819);
            // The byte indexes the array from getPriorities; a value past its end throws
            // ArrayIndexOutOfBoundsException, which the catch wraps. The spanMode byte below is
            // handled the same way.
            TimeScale timeScale = GraphicsResource.getPriorities(-1924911909)[buffer.readUnsignedByte((short) 22723)];
            SpanMode spanMode = SpanMode.getModes(142290081)[buffer.readUnsignedByte((short) 16639)];
            int start = buffer.readUnsignedShort(-1827370237);
            int end = buffer.readUnsignedShort(-1827370237);
            int offsetStart = buffer.readShort((byte) 35);
            int offsetEnd = buffer.readShort((byte) 29);
            int delay = buffer.readInt(2008314844);
            int duration = buffer.readInt(2009160149);
            int interval = buffer.readInt(2075920144);
            boolean looping;
            if (buffer.readUnsignedByte((short) 15423) == 1) {
                if (check <= 644944295) {
                    while (true) {
                    }
                }
                looping = true;
            } else {
                looping = false;
            }
            return new ScriptEntry3(
                    id,
                    timeScale,
                    spanMode,
                    start,
                    end,
                    offsetStart,
                    offsetEnd,
                    delay,
                    duration,
                    interval,
                    looping);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "as.h(" + ')');
        }
    }
}
