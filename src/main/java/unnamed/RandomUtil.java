/*
 * Decodes a versioned binary record (a name plus three arrays of entries), and holds static client
 * helpers: script stack operations, a bounded random draw, an AWT event post, and a reader for
 * entity update blocks. The loaders read in sequence through one PacketBuffer, so the version,
 * name, three counts and entries must be consumed in the order written. The script helpers share
 * the ScriptState int stack: they move its pointer and read or write the slot it lands on. The
 * update reader consumes a BitReader one block at a time, in a fixed order of mask bits, and
 * writes into the given SlotContext and the per-slot PlayerSync arrays. Only the two loaders touch
 * instance state.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Random;

public class RandomUtil {

    /**
     * Only data whose leading length read equals 4 is accepted. load and parse otherwise throw
     * ScriptReadException, carrying this object, the read version and the expected one.
     */
    static final int VERSION = 4;

    static final int FLAG_TWO = 2;
    static final int MAX_SIZE = 256;

    /**
     * Filled second, from the second count, with the same ConfigEntry type as firstEntries, so
     * only its position in the stream tells the two apart.
     */
    ConfigEntry[] secondEntries;

    /**
     * Filled first: its count is the first of the three counts that follow the name.
     */
    ConfigEntry[] firstEntries;

    /**
     * Filled last, after every ConfigEntry record has been read.
     */
    ElementSpec[] thirdEntries;

    /**
     * Read from the string after the version, and replaced each time load or parse runs.
     */
    String name;

    static int instanceCount;

    public RandomUtil(byte[] data) throws ScriptReadException {
        try {
            // Passes the token value that load's checks compare against.
            load(data, 320162763);
        } catch (RuntimeException cause) {
            // A RuntimeException raised during decoding goes to ExceptionWrapper.wrapException
            // with a fixed context tag, and what that returns is thrown instead.
            throw ExceptionWrapper.wrapException(cause, "ei.<init>(" + ')');
        }
    }

    void load(byte[] data, int token) throws ScriptReadException {
        try {
            PacketBuffer buf = new PacketBuffer(data);

            // The version comes first. When it differs from VERSION, nothing else is read.
            int version = buf.readLength((short) 255);
            if (version != VERSION) {
                if (token != 320162763) {
                    return;
                }
                throw new ScriptReadException(this, version, VERSION);
            }

            this.name = buf.readStringChecked(1330139272);

            // All three counts are read before any entry, so each array has its final size before
            // decoding starts. A count of zero gives an empty array, and its loop is skipped.
            firstEntries = new ConfigEntry[buf.readLength((short) 255)];
            secondEntries = new ConfigEntry[buf.readLength((short) 255)];
            thirdEntries = new ElementSpec[buf.readLength((short) 255)];

            // Entries are decoded strictly in the order first, second, third, each continuing from
            // where the previous one stopped in the buffer.
            for (int idx = 0; idx < firstEntries.length; idx++) {
                if (token != 320162763) {
                    return;
                }
                firstEntries[idx] = new ConfigEntry();
                firstEntries[idx].decodeChecked(buf, -425806441);
            }

            for (int idx = 0; idx < secondEntries.length; idx++) {
                if (token != 320162763) {
                    throw new IllegalStateException();
                }
                secondEntries[idx] = new ConfigEntry();
                secondEntries[idx].decodeChecked(buf, -891435764);
            }

            for (int idx = 0; idx < thirdEntries.length; idx++) {
                if (token != 320162763) {
                    while (true) {
                    }
                }
                thirdEntries[idx] = new ElementSpec();
                thirdEntries[idx].decode(buf, (byte) -100);
            }
        } catch (RuntimeException cause) {
            throw ExceptionWrapper.wrapException(cause, "ei.h(" + ')');
        }
    }

    /**
     * Reads the same layout as load but has no token checks and no exception wrapping, so a
     * RuntimeException from the buffer or the entry decoders reaches the caller unchanged.
     */
    void parse(byte[] data) throws ScriptReadException {
        PacketBuffer buf = new PacketBuffer(data);
        int version = buf.readLength((short) 255);
        if (version != VERSION) {
            throw new ScriptReadException(this, version, VERSION);
        }

        this.name = buf.readStringChecked(1389367138);
        firstEntries = new ConfigEntry[buf.readLength((short) 255)];
        secondEntries = new ConfigEntry[buf.readLength((short) 255)];
        thirdEntries = new ElementSpec[buf.readLength((short) 255)];

        for (int i = 0; i < firstEntries.length; i++) {
            firstEntries[i] = new ConfigEntry();
            firstEntries[i].decodeChecked(buf, -2108082698);
        }

        for (int i = 0; i < secondEntries.length; i++) {
            secondEntries[i] = new ConfigEntry();
            secondEntries[i].decodeChecked(buf, -1069899464);
        }

        for (int i = 0; i < thirdEntries.length; i++) {
            thirdEntries[i] = new ElementSpec();
            thirdEntries[i].decode(buf, (byte) -12);
        }
    }

    /**
     * Takes an operation word from the int stack. Its upper 16 bits pick the Tables2.scriptTable
     * entry, and the whole word is looked up through Codec.getEntry. Both results go, with the
     * state, to PanelType.popIntoField. For op 0x00030005 the table index is 3.
     */
    static final void dispatchScriptOp(ScriptState state, int token) {
        try {
            int op = state.intStack[-1511128099 * (state.intStackPointer -= -1190957963)];
            PanelType.popIntoField(Codec.getEntry(op, -1558785386), Tables2.scriptTable[op >> 16], state, -1519323716);
        } catch (RuntimeException cause) {
            throw ExceptionWrapper.wrapException(cause, "ei.fp(" + ')');
        }
    }

    static final void pushClientFlag(ScriptState state, int token) {
        try {
            // Pushes 1 when client.flagged is set and 0 otherwise.
            int[] stack = state.intStack;
            int top = (state.intStackPointer -= 1190957963) * -1511128099;
            int value;

            if (client.flagged) {
                if (token <= -1903601840) {
                    throw new IllegalStateException();
                }
                value = 1;
            } else {
                value = 0;
            }

            // The pointer is moved before the write, and the value goes into top - 1, the same
            // slot shape that pushCacheEntry uses for each of its pushes.
            stack[top - 1] = value;
        } catch (RuntimeException cause) {
            throw ExceptionWrapper.wrapException(cause, "ei.alb(" + ')');
        }
    }

    /**
     * Delegates unchanged to nextBoundedInt.
     */
    public static int nextInt(Random random, int bound, byte guard) {
        return nextBoundedInt(random, bound, guard);
    }

    /**
     * Returns a value drawn from random that is meant to lie in [0, bound). A bound of zero or
     * below throws IllegalArgumentException when guard is non-negative.
     */
    public static int nextBoundedInt(Random random, int bound, byte guard) {
        try {
            if (bound <= 0) {
                if (guard <= -1) {
                    throw new IllegalStateException();
                }
                throw new IllegalArgumentException();
            } else if (MonotonicClock.isPowerOfTwo(bound, -1465330875)) {
                if (guard <= -1) {
                    throw new IllegalStateException();
                }
                // Treats the draw as an unsigned 32-bit value and keeps the high 32 bits of its
                // product with bound, which always lies in [0, bound). The product is computed as
                // a long and stays below 2^63 because bound is under 2^31. For bound 8 and a draw
                // of 0x80000000 (2147483648 unsigned), 2147483648 * 8 >> 32 gives 4.
                return (int) ((random.nextInt() & 0xFFFFFFFFL) * bound >> 32);
            } else {
                // Sets the rejection limit so that the number of accepted draws is a multiple of
                // bound. For bound 10, 4294967296 % 10 is 6, and Integer.MIN_VALUE - 6 wraps to
                // 2147483642. The six draws 2147483642 to 2147483647 are then rejected, leaving
                // 4294967290 values, a multiple of 10.
                int limit = Integer.MIN_VALUE - (int) (4294967296L % bound);

                int candidate;
                // Draws again from the same Random until a value falls below limit. The number of
                // retries is not bounded, but each draw has under half a chance of rejection.
                do {
                    candidate = random.nextInt();
                } while (candidate >= limit);

                if (guard <= -1) {
                    while (true) {
                    }
                }

                // The accepted candidate may be negative. It is passed with bound to
                // OverlayRenderer.wrapIndex, which produces the result.
                return OverlayRenderer.wrapIndex(candidate, bound, -1433161144);
            }
        } catch (RuntimeException cause) {
            throw ExceptionWrapper.wrapException(cause, "ei.t(" + ')');
        }
    }

    public static void postActionEvent(Object source, int token) {
        try {
            // With no event queue set, nothing is posted.
            if (null == SceneLoader.eventQueue) {
                return;
            }

            // Waits for the queue to drain. While peekEvent still returns an event, it calls
            // Scheduler.sleepMillis(1L), at most 50 times, then goes on to post whether or not the
            // queue has emptied.
            for (int k = 0; k < 50; k++) {
                if (token != -44228945) {
                    throw new IllegalStateException();
                }
                if (SceneLoader.eventQueue.peekEvent() == null) {
                    break;
                }
                if (token != -44228945) {
                    throw new IllegalStateException();
                }
                Scheduler.sleepMillis(1L);
            }

            try {
                // A null source posts nothing, which keeps the null away from ActionEvent's
                // constructor, since that constructor rejects a null source.
                if (source != null) {
                    if (token != -44228945) {
                        throw new IllegalStateException();
                    }
                    // 1001 is ActionEvent.ACTION_PERFORMED. Any exception from building or posting
                    // the event is caught by the surrounding block, so the method returns
                    // normally.
                    SceneLoader.eventQueue.postEvent(new ActionEvent(source, 1001, "dummy"));
                }
            } catch (Exception e) {
            }
        } catch (RuntimeException cause) {
            throw ExceptionWrapper.wrapException(cause, "ei.l(" + ')');
        }
    }

    static final void pushCacheEntry(ScriptState state, byte guard) {
        try {
            // Both branches push exactly two values, so script code that reads the results can
            // rely on the count.
            MapEntity entry = MessageRing.findActiveEntry(-890055441);

            if (null == entry) {
                if (guard >= 1) {
                    return;
                }
                // With no active entry, both pushed values are -1.
                state.intStack[-1511128099 * (state.intStackPointer -= 1190957963) - 1] = -1;
                state.intStack[-1511128099 * (state.intStackPointer -= 1190957963) - 1] = -1;
            } else {
                // The first value comes from elementId. The second is the packed coordinate built
                // just below.
                state.intStack[-1511128099 * (state.intStackPointer -= 1190957963) - 1] = 1142158265 * entry.elementId;
                // Since + binds tighter than << and << tighter than |, this is (plane << 28) |
                // (y sum) | ((x sum) << 14). For plane 1, an x sum of 3200 and a y sum of 3100
                // the result is 320867356. Sums of 16384 or more spill into the next field.
                int packed = 546800527 * entry.plane << 28
                        | MapRenderer.originY + 783048661 * entry.mapY
                        | MapRenderer.originX + entry.mapX * -301614763 << 14;
                state.intStack[-1511128099 * (state.intStackPointer -= 1190957963) - 1] = packed;
            }
        } catch (RuntimeException cause) {
            throw ExceptionWrapper.wrapException(cause, "ei.aef(" + ')');
        }
    }

    /**
     * The same update-block reader as applyNpcUpdate, under the names PlayerSync and RecordDef call.
     */
    static final void decodeUpdateBlocks(BitReader reader, int slot, SlotContext npc, int mask, int guard) {
        applyNpcUpdate(reader, slot, npc, mask, guard);
    }

    /**
     * Another pass-through to applyNpcUpdate, with the same arguments.
     */
    static final void applyUpdate(BitReader reader, int slot, SlotContext npc, int mask, int guard) {
        applyNpcUpdate(reader, slot, npc, mask, guard);
    }

    /**
     * Reads the blocks flagged in mask from reader and applies them to npc. Blocks are read in a
     * fixed order, not by ascending bit. Because the reader is sequential, moving a block or
     * skipping one of its fields misaligns every block after it. slot indexes the PlayerSync
     * arrays.
     */
    static final void applyNpcUpdate(BitReader reader, int slot, SlotContext npc, int mask, int guard) {
        try {
            // Starts at the NEG_ONE sentinel. Only the 0x1000 block replaces it, and the closing
            // flagHit step uses it to choose between a byte read in this update and the stored
            // per-slot byte.
            byte animByte = StepIndex.NEG_ONE.value;

            if (0 != (mask & 0x80)) {
                int raw = reader.readUShort((byte) -69);
                // 65535, the all-ones unsigned short, becomes -1 before it is stored. The slot
                // blocks further down apply the same rule to their ids.
                if (65535 == raw) {
                    if (guard <= -1563119956) {
                        while (true) {
                        }
                    }
                    raw = -1;
                }
                npc.lastTint = raw * 13241117;
            }

            if ((mask & 0x1) != 0) {
                if (guard <= -1563119956) {
                    return;
                }
                // Stored per slot, so that a later update without the 0x1000 block can fall back
                // to it at the end of this method.
                PlayerSync.updateFlags[slot] = reader.readByte(399785819);
            }

            if (0 != (mask & 0x100000)) {
                if (guard <= -1563119956) {
                    while (true) {
                    }
                }

                int count = reader.readUByte((short) 25086);
                int[] packedA = new int[count];
                int[] packedB = new int[count];

                for (int j = 0; j < count; j++) {
                    int small = reader.readSmallInt((byte) 55);

                    // A value whose top two bits (0xC000) are both set is extended with the
                    // following unsigned short into one 32-bit word. For small 0xC123 and a next
                    // short of 0x0456, the stored value is 0xC1230456. Any other value is stored
                    // as read.
                    if (49152 == (small & 0xC000)) {
                        packedA[j] = small << 16 | reader.readUShort((byte) -102);
                    } else {
                        packedA[j] = small;
                    }

                    packedB[j] = reader.readSmallInt((byte) 10);
                }

                npc.setBoneMasksChecked(packedA, packedB, -792970013);
            }

            if ((mask & 0x100) != 0) {
                if (guard <= -1563119956) {
                    throw new IllegalStateException();
                }
                // Only a byte of exactly 1 sets inCombat; any other byte clears it. isLocked
                // follows the same rule below.
                npc.inCombat = reader.readUByte((short) 14156) == 1;
            }

            if ((mask & 0x10000) != 0) {
                if (guard <= -1563119956) {
                    return;
                }
                // This block replaces the slot values: it clears them first, then writes each key
                // with a full int value. The 0x20000 block further down adds pairs without
                // clearing and reads smaller values.
                npc.buffer.clearSlots(-1464079403);
                // The & 0xFF keeps the pair count between 0 and 255.
                int pairs = reader.data[(reader.position += 1982358795) * 1993162403 - 1] & 0xFF;

                for (int k = 0; k < pairs; k++) {
                    int key = reader.readUShortB(128237822);
                    int value = reader.readIntValue(1988430782);
                    npc.buffer.putSlotValue(key, value);
                }
            }

            if (0 != (mask & 0x80000)) {
                npc.flagsB = (byte) reader.readUByteA(2024981481);
                npc.flagsA = (byte) reader.readUByteB(-250271915);
                npc.animMode = (byte) reader.readUByteA(344550091);
                npc.flagsC = (byte) reader.readFlagsByte(986653176);
                // Both times combine client.tickCounter with a value read here, so they are tick
                // stamps, not bare durations.
                npc.animLength = (-1428707635 * client.tickCounter + reader.readUShortB(612790024)) * 1250207719;
                npc.idleDelay = (client.tickCounter * -1428707635 + reader.readUShort((byte) -69)) * 971519145;
            }

            if (0 != (mask & 0x2000)) {
                if (guard <= -1563119956) {
                    while (true) {
                    }
                }

                String message = reader.readString(-1974848405);

                // The message goes through SpriteFactory.sendMessage, with flags 0, only when the
                // updated entity is the local player. Every entity shows it through showChatLine.
                if (ClientHolder.localPlayer == npc) {
                    if (guard <= -1563119956) {
                        while (true) {
                        }
                    }
                    SpriteFactory.sendMessage(2, 0, npc.getFullName(true, -1758854118), npc.getNameForm(false, (byte) -1), npc.displayName, message, (short) -4061);
                }

                npc.showChatLine(message, 0, 0, (byte) 57);
            }

            if (0 != (mask & 0x10)) {
                if (guard <= -1563119956) {
                    return;
                }
                // One value is read for each entry that ArrayDefs.getEntries returns, so the
                // stream and that table must agree on the count. A trailing byte follows the
                // values.
                int[] values = new int[ArrayDefs.getEntries(-1608968110).length];

                for (int j = 0; j < ArrayDefs.getEntries(-1608968110).length; j++) {
                    if (guard <= -1563119956) {
                        while (true) {
                        }
                    }
                    values[j] = reader.readSmartC((byte) -42);
                }

                ObjectEventTask.syncSelection(npc, values, reader.readUByte((short) 5428), false, 1903025720);
            }

            if ((mask & 0x200000) != 0) {
                if (guard <= -1563119956) {
                    throw new IllegalStateException();
                }
                boolean locked;

                if (reader.readUByte((short) 4336) == 1) {
                    if (guard <= -1563119956) {
                        while (true) {
                        }
                    }
                    locked = true;
                } else {
                    locked = false;
                }

                npc.isLocked = locked;
            }

            if (0 != (mask & 0x40000)) {
                if (guard <= -1563119956) {
                    throw new IllegalStateException();
                }
                String message = reader.readString(-524047589);
                int bits = reader.readFlagsByte(986653176);

                // Here the message is sent only when the low bit of the flags byte is set, and the
                // full byte is passed along.
                if (0 != (bits & 0x1)) {
                    SpriteFactory.sendMessage(2, bits, npc.getFullName(true, -1758854118), npc.getNameForm(false, (byte) -1), npc.displayName, message, (short) -14969);
                }

                npc.showChatLine(message, 0, 0, (byte) -21);
            }

            if (0 != (mask & 0x20000)) {
                if (guard <= -1563119956) {
                    return;
                }
                int pairs = reader.data[(reader.position += 1982358795) * 1993162403 - 1] & 0xFF;

                for (int k = 0; k < pairs; k++) {
                    int key = reader.readUShortC((byte) 1);
                    int value = reader.readUShortD((short) 12851);
                    npc.buffer.putSlotValue(key, value);
                }
            }

            if (0 != (mask & 0x400000)) {
                if (guard <= -1563119956) {
                    while (true) {
                    }
                }

                int animationId = reader.readUShortC((byte) 1);
                int animationArg = reader.readByteC((byte) 0);

                if (65535 == animationId) {
                    if (guard <= -1563119956) {
                        throw new IllegalStateException();
                    }
                    animationId = -1;
                }

                int bits = reader.readFlagsByte(986653176);
                // The flags byte packs the plane in bits 0 to 2, the group in bits 3 to 6 (15
                // meaning none, stored as -1) and a flag in bit 7. For 0xBA (186), the plane is 2,
                // the group is 186 >> 3 & 15 = 7 and the flag is true.
                int plane = bits & 0x7;
                int group = bits >> 3 & 0xF;

                if (group == 0xF) {
                    if (guard <= -1563119956) {
                        throw new IllegalStateException();
                    }
                    group = -1;
                }

                boolean flag;
                if (1 == (bits >> 7 & 0x1)) {
                    if (guard <= -1563119956) {
                        while (true) {
                        }
                    }
                    flag = true;
                } else {
                    flag = false;
                }

                boolean flagCopy = flag;
                // The argument before the last picks the slot: 2 here, 3 for 0x800000, 1 for 0x800
                // and 0 for 0x40. Each of these four blocks reads its id, argument and flags byte
                // with different reader methods.
                npc.assignSlotChecked(animationId, animationArg, plane, group, flagCopy, 2, -1252303335);
            }

            if ((mask & 0x400) != 0) {
                int count = reader.readCount(543043033);
                int[] packedA = new int[count];
                int[] packedB = new int[count];
                int[] packedC = new int[count];

                // Fills three parallel arrays one entry at a time, in the order smart, byte,
                // short, and hands all three to EntityUtil.applyArrays.
                for (int j = 0; j < count; j++) {
                    if (guard <= -1563119956) {
                        while (true) {
                        }
                    }
                    packedA[j] = reader.readSmartC((byte) -79);
                    packedB[j] = reader.readUByteD(-1435875371);
                    packedC[j] = reader.readUShortC((byte) 1);
                }

                EntityUtil.applyArrays(npc, packedA, packedB, packedC, (byte) -6);
            }

            if ((mask & 0x4000) != 0) {
                npc.speedModifier = reader.readUByteA(1472334754) * 1737470659;
                npc.lastYaw = reader.readSmartB(-575689851) * -924953513;
                npc.moveSpeed = reader.readUByteA(544368435) * -1904712597;
                npc.actionType = reader.readSmartB(-1998597460) * 227794259;
                npc.healthRatio = (reader.readUShortC((byte) 1) + -1428707635 * client.tickCounter) * 879212125;
                npc.overlayHeight = (reader.readUShort((byte) -29) + client.tickCounter * -1428707635) * -1419495707;
                npc.hitSplat = reader.readUShortB(-1445653607) * 1178082021;

                // The new coordinates are offsets from extraValue and timeoutTicks when flagHit is
                // set, and otherwise from the first path point. pathIndex is set to match.
                if (npc.flagHit) {
                    if (guard <= -1563119956) {
                        throw new IllegalStateException();
                    }
                    npc.speedModifier += npc.extraValue * -1700239303;
                    npc.lastYaw += npc.timeoutTicks * -614457221;
                    npc.moveSpeed += -814601807 * npc.extraValue;
                    npc.actionType += -1441494137 * npc.timeoutTicks;
                    npc.pathIndex = 0;
                } else {
                    npc.speedModifier += npc.historyX[0] * 1737470659;
                    npc.lastYaw += -924953513 * npc.historyY[0];
                    npc.moveSpeed += -1904712597 * npc.historyX[0];
                    npc.actionType += npc.historyY[0] * 227794259;
                    npc.pathIndex = 1404059657;
                }

                // pathCursor is reset in both cases.
                npc.pathCursor = 0;
            }

            if (0 != (mask & 0x800000)) {
                if (guard <= -1563119956) {
                    throw new IllegalStateException();
                }
                int small = reader.readSmallInt((byte) -51);
                int animationArg = reader.readUShortD((short) 30122);

                // This id comes from readSmallInt rather than an unsigned short reader, yet the
                // same 65535-to-minus-one rule applies.
                if (65535 == small) {
                    small = -1;
                }

                int bits = reader.readFlagsByte(986653176);
                int plane = bits & 0x7;
                int group = bits >> 3 & 0xF;
                if (group == 15) {
                    if (guard <= -1563119956) {
                        throw new IllegalStateException();
                    }
                    group = -1;
                }

                npc.assignSlotChecked(small, animationArg, plane, group, 1 == (bits >> 7 & 0x1), 3, -1252303335);
            }

            if (0 != (mask & 0x8)) {
                if (guard <= -1563119956) {
                    return;
                }
                // Queue entries come first. The spawn count below is read even when this count is
                // zero.
                int count = reader.readCount(1175930964);

                if (count > 0) {
                    for (int j = 0; j < count; j++) {
                        if (guard <= -1563119956) {
                            throw new IllegalStateException();
                        }

                        int extraType = -1;
                        int reserved = -1;
                        int extraAmount = -1;
                        int type = reader.readSmartA(503806899);

                        int amount;
                        // Type 32767 introduces an extended entry, followed by the real type,
                        // amount, extra type and extra amount. 32766 means no type, with the
                        // amount in one unsigned byte. Any other value is the type itself,
                        // followed by its amount. Extras that are not read stay -1.
                        if (32767 == type) {
                            if (guard <= -1563119956) {
                                return;
                            }
                            type = reader.readSmartA(-856463138);
                            amount = reader.readSmartA(-1555537688);
                            extraType = reader.readSmartA(-199251434);
                            extraAmount = reader.readSmartA(-1740679537);
                        } else if (32766 != type) {
                            if (guard <= -1563119956) {
                                return;
                            }
                            amount = reader.readSmartA(-291719854);
                        } else {
                            type = -1;
                            amount = reader.readUByte((short) 31213);
                        }

                        // Every entry ends with a delay, and is queued together with the current
                        // tick.
                        int delay = reader.readSmartA(-137103490);

                        npc.addToQueue(type, amount, extraType, extraAmount, -1428707635 * client.tickCounter, delay, 1253793994);
                    }
                }

                int spawnCount = reader.readUByte((short) 16589);

                if (spawnCount > 0) {
                    if (guard <= -1563119956) {
                        while (true) {
                        }
                    }

                    for (int j = 0; j < spawnCount; j++) {
                        int id = reader.readSmartA(1828227193);
                        int duration = reader.readSmartA(-35145261);

                        // 32767 marks a removal instead of a new entry
                        if (32767 != duration) {
                            if (guard <= -1563119956) {
                                while (true) {
                                }
                            }

                            int delay = reader.readSmartA(-1971620610);
                            int startValue = reader.readCount(287061075);
                            int endValue;
                            // With a duration of zero or below, no end value is read, and the end
                            // value equals the start value.
                            if (duration > 0) {
                                endValue = reader.readUByteD(318928629);
                            } else {
                                endValue = startValue;
                            }

                            npc.insertEntry(id, client.tickCounter * -1428707635, duration, delay, startValue, endValue, (byte) -15);
                        } else {
                            npc.removeEntryChecked(id, -1902435796);
                        }
                    }
                }
            }

            if ((mask & 0x800) != 0) {
                if (guard <= -1563119956) {
                    throw new IllegalStateException();
                }
                int animationId = reader.readUShort((byte) -5);
                int animationArg = reader.readUShortD((short) 26750);
                if (65535 == animationId) {
                    if (guard <= -1563119956) {
                        while (true) {
                        }
                    }
                    animationId = -1;
                }

                int bits = reader.readUByteD(957754774);
                int plane = bits & 0x7;
                int group = bits >> 3 & 0xF;
                if (group == 0xF) {
                    if (guard <= -1563119956) {
                        while (true) {
                        }
                    }
                    group = -1;
                }

                boolean flag;
                if ((bits >> 7 & 0x1) == 1) {
                    if (guard <= -1563119956) {
                        return;
                    }
                    flag = true;
                } else {
                    flag = false;
                }

                boolean flagCopy = flag;
                npc.assignSlotChecked(animationId, animationArg, plane, group, flagCopy, 1, -1252303335);
            }

            if (0 != (mask & 0x2)) {
                // A length prefix is followed by that many raw bytes. They are kept in
                // PlayerSync.cachedBlocks[slot] and also parsed by npc.readUpdateChecked.
                int length = reader.readUByteD(379109170);
                byte[] bytes = new byte[length];

                Buffer block = new Buffer(bytes);
                reader.readBytes(bytes, 0, length, 1984369632);
                PlayerSync.cachedBlocks[slot] = block;
                npc.readUpdateChecked(block, 547398865);
            }

            if ((mask & 0x4) != 0) {
                if (guard <= -1563119956) {
                    throw new IllegalStateException();
                }
                npc.updateTime = reader.readSmallInt((byte) -61) * -675924577;

                // When this pathIndex check passes, the entity turns at once and updateTime is
                // reset. Otherwise the read value stays in updateTime.
                if (436686393 * npc.pathIndex == 0) {
                    if (guard <= -1563119956) {
                        while (true) {
                        }
                    }
                    npc.turnTo(-1136417185 * npc.updateTime, (byte) 0);
                    npc.updateTime = 675924577;
                }
            }

            if ((mask & 0x40) != 0) {
                if (guard <= -1563119956) {
                    throw new IllegalStateException();
                }
                int animationId = reader.readUShortB(1214889313);
                int animationArg = reader.readByteD((byte) 84);

                if (animationId == 65535) {
                    if (guard <= -1563119956) {
                        return;
                    }
                    animationId = -1;
                }

                int bits = reader.readFlagsByte(986653176);
                int plane = bits & 0x7;
                int group = bits >> 3 & 0xF;

                if (15 == group) {
                    group = -1;
                }

                boolean flag;
                if ((bits >> 7 & 0x1) == 1) {
                    if (guard <= -1563119956) {
                        throw new IllegalStateException();
                    }
                    flag = true;
                } else {
                    flag = false;
                }

                boolean flagCopy = flag;
                npc.assignSlotChecked(animationId, animationArg, plane, group, flagCopy, 0, -1252303335);
            }

            if (0 != (mask & 0x1000)) {
                if (guard <= -1563119956) {
                    return;
                }
                // The only block that replaces the NEG_ONE sentinel.
                animByte = reader.readSmartB(-1306939850);
            }

            // Runs after every block, and only for entities with flagHit set. A value of 127 walks
            // to the extraValue/timeoutTicks target. Otherwise the byte read in this update is
            // used, or PlayerSync.updateFlags[slot] when none was read, and that byte goes with
            // the same target to updateSlot and processClickAt.
            if (npc.flagHit) {
                if (127 == animByte) {
                    if (guard <= -1563119956) {
                        while (true) {
                        }
                    }
                    npc.walkTo(npc.extraValue * 316379475, -1420861827 * npc.timeoutTicks, (short) 6775);
                } else {
                    byte b;
                    if (animByte != StepIndex.NEG_ONE.value) {
                        if (guard <= -1563119956) {
                            return;
                        }
                        b = animByte;
                    } else {
                        // The stored per-slot value may come from an earlier update.
                        b = PlayerSync.updateFlags[slot];
                    }
                    ShapeRenderer2.updateSlot(npc, b, (byte) 33);
                    npc.processClickAt(npc.extraValue * 316379475, -1420861827 * npc.timeoutTicks, b, 1317229520);
                }
            }
        } catch (RuntimeException cause) {
            // Failures from any block are rethrown through ExceptionWrapper with this method's
            // tag. Fields set by blocks already read stay set.
            throw ExceptionWrapper.wrapException(cause, "ei.n(" + ')');
        }
    }
}
