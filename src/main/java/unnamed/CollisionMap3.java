/*
 * Stores an int word per slot in two parallel arrays, flags (live values) and flagsSnapshot
 * (staged values), and lets callers read or write bit ranges inside a word. A record looked up by
 * id gives the word index and the low and high bit of each range. Each write also records a
 * LongNode in nodeTable, keyed by slot, holding an expiry time of now plus 500 in its low 62 bits.
 * Writes to the snapshot side also set bit 62 to pin the node. findCandidate walks nodeTable,
 * drops entries whose expiry has passed, and copies a pinned slot's snapshot word into flags. The
 * class also holds static script opcode handlers, a client-wide cache reset and a pool release for
 * CollisionCheck objects.
 */
package unnamed;

/**
 * Implements IntTransform through two read forms: scaleHigh and combine return a whole word of
 * flags, while wrapIndex, mask, shiftRight and scaleLow return one bit range of it.
 */
public class CollisionMap3 implements IntTransform
{


    /**
     * Live words read by every getter here; the array length comes from
     * spareArchiveCache.fileCount multiplied by a constant.
     */
    public int[] flags;

    void clearTable() {
        // This assumes spareArchiveCache.fileCount is unchanged since construction, because both arrays were
        // sized from this same expression.
        for (int index = 0; index < FileStream.spareArchiveCache.fileCount * -1552001225; ++index) {
            this.flagsSnapshot[index] = 0;
            this.flags[index] = 0;
        }

        // A fresh table drops every pending expiry and pin, so findCandidate returns -1 until new
        // writes arrive.
        this.nodeTable = new EntryStore(128);
    }

    /**
     * Does the same reset as clearTable, but wraps any RuntimeException with its tag.
     */
    void resetTablesChecked(int guard) {
        try {
            for (int index = 0; index < FileStream.spareArchiveCache.fileCount * -1552001225; ++index) {
                if (guard <= 986922289) {
                    while (true) {}
                }

                this.flagsSnapshot[index] = 0;
                this.flags[index] = 0;
            }

            this.nodeTable = new EntryStore(128);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "x.e(" + ')');
        }
    }

    void resetTable() {
        for (int index = 0; index < FileStream.spareArchiveCache.fileCount * -1552001225; ++index) {
            this.flagsSnapshot[index] = 0;
            this.flags[index] = 0;
        }

        this.nodeTable = new EntryStore(128);
    }

    /**
     * Matches the 500 that every setter adds to currentTimeAdjusted, so an entry expires 500 time
     * units after its last write.
     */
    static final long expiryOffset = (long)500;
    /**
     * Holds LongNodes keyed by slot index; each setter calls findByKey before inserting, so a slot
     * gets one node from these methods.
     */
    EntryStore nodeTable;
    /**
     * This is bit 62 (2^62); when it is set in a node's multiplied value, the entry is pinned and
     * its snapshot word is waiting to be copied into flags.
     */
    static final long pinnedBit = 4611686018427387904L;
    /**
     * Covers the low 62 bits (2^62 - 1), the part of a node's multiplied value that findCandidate
     * compares against the current time.
     */
    static final long payloadMask = 4611686018427387903L;
    /**
     * Staged words written by the storeAnd* and setBits*Cached methods; within this class they
     * reach flags only when findCandidate restores a pinned slot.
     */
    int[] flagsSnapshot;

    // Drops expired entries; a pinned expired entry restores its snapshot value and returns its slot.
    int findCandidate(boolean fromStart) {
        long now = ModeType2.currentTimeAdjusted((byte) 69);
        // When fromStart is true the walk restarts at the first node; when false it resumes from
        // the table's current position, so repeated calls can go on past a slot already returned.
        LongNode node = (LongNode)(fromStart ? this.nodeTable.firstNode((byte) 1) : this.nodeTable.nextNode(541265967));

        while (node != null) {
            // The node value is multiplied by a constant and masked to its low 62 bits; an entry
            // counts as expired once that payload falls below now.
            if ((node.value * 655092922556644469L & 4611686018427387903L) < now) {
                // If an expired node is unpinned, it is only unlinked below and the walk goes on;
                // if it is pinned, it ends the walk.
                if ((node.value * 655092922556644469L & 4611686018427387904L) != 0L) {
                    int slot = (int)(node.key * -535558226296878409L);
                    // The slot's live word takes its staged value before the node is removed, so
                    // no pin is left behind for a slot that is already restored.
                    this.flags[slot] = this.flagsSnapshot[slot];
                    node.unlinkChecked(-885011308);
                    return slot;
                }

                node.unlinkChecked(-885011308);
            }

            node = (LongNode)this.nodeTable.nextNode(541265967);
        }

        // Returned when the walk runs out of nodes without finding an expired pinned entry; any
        // expired unpinned nodes met on the way have still been removed.
        return -1;
    }

    // bitMasks[n] has the lowest n + 1 bits set
    static int[] bitMasks = new int[32];

    /**
     * Writes the live word, then refreshes the slot's expiry to now + 500; a new node gets the
     * unmultiplied value, while an existing one is stored multiplied.
     */
    void setValueAt(int index, int value, byte guard) {
        try {
            this.flags[index] = value;
            LongNode node = (LongNode)this.nodeTable.findByKey(index);
            if (null != node) {
                if (guard <= 4) {
                    while (true) {}
                }

                node.value = (ModeType2.currentTimeAdjusted((byte) 41) + 500L) * -7674273887814650915L;
            } else {
                node = new LongNode(ModeType2.currentTimeAdjusted((byte) 27) + 500L);
                this.nodeTable.insertNode(node, index);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "x.r(" + ')');
        }
    }

    /**
     * Performs the same live write and expiry refresh as setValueAt, without the guard or the
     * exception wrapping.
     */
    public void setValueTimed(int index, int value) {
        this.flags[index] = value;
        LongNode node = (LongNode)this.nodeTable.findByKey(index);
        if (null != node) {
            node.value = (ModeType2.currentTimeAdjusted((byte) 57) + 500L) * -7674273887814650915L;
        } else {
            node = new LongNode(ModeType2.currentTimeAdjusted((byte) 48) + 500L);
            this.nodeTable.insertNode(node, index);
        }
    }

    public void updateEntry(int index, int value) {
        this.flags[index] = value;
        LongNode node = (LongNode)this.nodeTable.findByKey(index);
        if (null != node) {
            node.value = (ModeType2.currentTimeAdjusted((byte) 97) + 500L) * -7674273887814650915L;
        } else {
            node = new LongNode(ModeType2.currentTimeAdjusted((byte) 101) + 500L);
            this.nodeTable.insertNode(node, index);
        }
    }

    /**
     * Performs the same walk as findCandidate, with the guard argument and the exception wrapping
     * added.
     */
    int findEvictable(boolean fromStart, byte guard) {
        try {
            long now = ModeType2.currentTimeAdjusted((byte) 40);
            if (fromStart && guard == 1) {
                while (true) {}
            }

            LongNode node = (LongNode)(fromStart ? this.nodeTable.firstNode((byte) 1) : this.nodeTable.nextNode(541265967));

            while (node != null) {
                if (guard == 1) {
                    while (true) {}
                }

                if ((node.value * 655092922556644469L & 4611686018427387903L) < now) {
                    if ((node.value * 655092922556644469L & 4611686018427387904L) != 0L) {
                        if (guard == 1) {
                            throw new IllegalStateException();
                        }

                        int slot = (int)(node.key * -535558226296878409L);
                        this.flags[slot] = this.flagsSnapshot[slot];
                        node.unlinkChecked(-885011308);
                        return slot;
                    }

                    node.unlinkChecked(-885011308);
                }

                node = (LongNode)this.nodeTable.nextNode(541265967);
            }

            return -1;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "x.h(" + ')');
        }
    }

    public void touchEntry(int index, int value) {
        this.flags[index] = value;
        LongNode node = (LongNode)this.nodeTable.findByKey(index);
        if (null != node) {
            node.value = (ModeType2.currentTimeAdjusted((byte) 50) + 500L) * -7674273887814650915L;
        } else {
            node = new LongNode(ModeType2.currentTimeAdjusted((byte) 69) + 500L);
            this.nodeTable.insertNode(node, index);
        }
    }

    /**
     * Changes one bit range of the staged word, not the live one, and pins the slot through
     * storeAndPin so that a later findCandidate copies it into flags.
     */
    void setBitsCachedAlt(int id, int value) {
        RecordReader record = MiscUtil2.overlayPanel.lookupRecord(id, 1364057876);
        // The record's baseValue, offsetX and offsetY, each multiplied by its own constant, give
        // the word index, low bit and high bit; highBit - lowBit must fall within 0..31 or
        // bitMasks throws.
        int index = 213073335 * record.baseValue;
        int lowBit = record.offsetX * -856857115;
        int highBit = record.offsetY * -931444389;
        // For example, lowBit 4 and highBit 7 give bitMasks[3] = 15, a four-bit range.
        int mask = bitMasks[highBit - lowBit];
        // A value below 0 or above the range's mask is stored as 0; it is not truncated.
        if (value < 0 || value > mask) {
            value = 0;
        }

        int shiftedMask = mask << lowBit;
        // With lowBit 4, mask 15 and value 9, shiftedMask is 0xF0 and the word becomes (word &
        // ~0xF0) | 0x90, so bits outside 4..7 are kept.
        this.storeAndPin(index, this.flagsSnapshot[index] & ~shiftedMask | value << lowBit & shiftedMask, (byte) -81);
    }

    /**
     * Returns the whole live word and ignores any bit ranges inside it.
     */
    @Override
    public int scaleHigh(int index) {
        return this.flags[index];
    }

    /**
     * Does the live-side counterpart of setBitsCachedAlt: it rewrites one bit range in flags and
     * refreshes the expiry through setValueAt.
     */
    public void setBitField(int id, int value, int guard) {
        try {
            RecordReader record = MiscUtil2.overlayPanel.lookupRecord(id, 1364057876);
            int index = record.baseValue * 213073335;
            int lowBit = -856857115 * record.offsetX;
            int highBit = -931444389 * record.offsetY;
            int mask = bitMasks[highBit - lowBit];
            // This branch clamps like the other setters: a negative value or one above mask
            // becomes 0 before it is shifted in.
            if (value >= 0) {
                if (guard >= 378443056) {
                    throw new IllegalStateException();
                }

                if (value > mask) {
                    value = 0;
                }
            } else {
                value = 0;
            }

            int shiftedMask = mask << lowBit;
            this.setValueAt(index, this.flags[index] & ~shiftedMask | value << lowBit & shiftedMask, (byte) 82);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "x.v(" + ')');
        }
    }

    /**
     * Stages a whole word and pins the slot: an existing node gets a new expiry of now + 500 with
     * bit 62 set.
     */
    void storeAndPin(int index, int value, byte guard) {
        try {
            this.flagsSnapshot[index] = value;
            LongNode node = (LongNode)this.nodeTable.findByKey(index);
            if (null != node) {
                // A node whose multiplied value is exactly pinnedBit | 1 is left as it is, so a
                // slot that newly got that value keeps it across repeated staging.
                if (655092922556644469L * node.value != 4611686018427387905L) {
                    if (guard >= 1) {
                        throw new IllegalStateException();
                    }

                    node.value = (ModeType2.currentTimeAdjusted((byte) 19) + 500L | 4611686018427387904L) * -7674273887814650915L;
                }
            } else {
                // A new node starts from the raw value pinnedBit | 1 rather than a time-based
                // expiry.
                node = new LongNode(4611686018427387905L);
                this.nodeTable.insertNode(node, index);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "x.o(" + ')');
        }
    }

    @Override
    public int wrapIndex(int id, int unused) {
        try {
            RecordReader record = MiscUtil2.overlayPanel.lookupRecord(id, 1364057876);
            int index = record.baseValue * 213073335;
            int lowBit = -856857115 * record.offsetX;
            int highBit = -931444389 * record.offsetY;
            int mask = bitMasks[highBit - lowBit];
            // Reading the same example as the setter, (word >> 4) & 15 gives back 9; the mask also
            // drops any sign bits brought in by the arithmetic shift.
            return this.flags[index] >> lowBit & mask;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "x.n(" + ')');
        }
    }

    /**
     * Does the same staging and pinning as storeAndPin, without the guard or the exception
     * wrapping.
     */
    void storeAndTag(int index, int value) {
        this.flagsSnapshot[index] = value;
        LongNode node = (LongNode)this.nodeTable.findByKey(index);
        if (null != node) {
            if (655092922556644469L * node.value != 4611686018427387905L) {
                node.value = (ModeType2.currentTimeAdjusted((byte) 124) + 500L | 4611686018427387904L) * -7674273887814650915L;
            }
        } else {
            node = new LongNode(4611686018427387905L);
            this.nodeTable.insertNode(node, index);
        }
    }

    void storeAndMark(int index, int value) {
        this.flagsSnapshot[index] = value;
        LongNode node = (LongNode)this.nodeTable.findByKey(index);
        if (null != node) {
            if (655092922556644469L * node.value != 4611686018427387905L) {
                node.value = (ModeType2.currentTimeAdjusted((byte) 98) + 500L | 4611686018427387904L) * -7674273887814650915L;
            }
        } else {
            node = new LongNode(4611686018427387905L);
            this.nodeTable.insertNode(node, index);
        }
    }

    void storeAndTagB(int index, int value) {
        this.flagsSnapshot[index] = value;
        LongNode node = (LongNode)this.nodeTable.findByKey(index);
        if (null != node) {
            if (655092922556644469L * node.value != 4611686018427387905L) {
                node.value = (ModeType2.currentTimeAdjusted((byte) 122) + 500L | 4611686018427387904L) * -7674273887814650915L;
            }
        } else {
            node = new LongNode(4611686018427387905L);
            this.nodeTable.insertNode(node, index);
        }
    }

    /**
     * Reads one bit range from the live word; the steps match wrapIndex.
     */
    @Override
    public int mask(int id) {
        RecordReader record = MiscUtil2.overlayPanel.lookupRecord(id, 1364057876);
        int index = record.baseValue * 213073335;
        int lowBit = -856857115 * record.offsetX;
        int highBit = -931444389 * record.offsetY;
        int mask = bitMasks[highBit - lowBit];
        return this.flags[index] >> lowBit & mask;
    }

    static final long unitValue = (long)1;

    static String tagString;

    /**
     * Does the same staged bit-range write as setBitsCachedAlt, passing a different guard byte to
     * storeAndPin.
     */
    void setBitsCached(int id, int value) {
        RecordReader record = MiscUtil2.overlayPanel.lookupRecord(id, 1364057876);
        int index = 213073335 * record.baseValue;
        int lowBit = record.offsetX * -856857115;
        int highBit = record.offsetY * -931444389;
        int mask = bitMasks[highBit - lowBit];
        if (value < 0 || value > mask) {
            value = 0;
        }

        int shiftedMask = mask << lowBit;
        this.storeAndPin(index, this.flagsSnapshot[index] & ~shiftedMask | value << lowBit & shiftedMask, (byte) -67);
    }

    /**
     * Returns the whole live word at index; the second argument is not read.
     */
    @Override
    public int combine(int index, int unused) {
        try {
            return this.flags[index];
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "x.s(" + ')');
        }
    }

    /**
     * With skipFullReset false, it clears many shared caches and buffers first. The renderer flush
     * and resource release at the end run in either case.
     */
    public static final void resetClientState(boolean skipFullReset, byte guard) {
        try {
            if (!skipFullReset) {
                ClientCore.gameDefinitions.reset(-1690219647);
                FastPixelWriter.activeCache.clear(616304167);
                IsaacRandom.sharedInstance.clear(-683487350);
                client.world.clear((byte) 91);
                ScriptOps11.sharedBuffer.release(-703067536);
                ClientUtil.renderer.clearCaches(-535874132);
                ScriptHandler3.renderer.dispose((byte) 7);
                ShapeRenderer.sceneState.dispose(1734488086);
                MiscUtil2.overlayPanel.clear((byte) -91);
                FileStream.spareArchiveCache.evictAll(1113649526);
                Base37Codec.handle.clear((short) -10370);
                GameUtils2.sharedBuffer.clear(2143703476);
                SpriteDrawer.hitpointsCache.clearCacheFlag(1644519537);
                HelperCaches.helperCache.resetCacheIndexed(1265302011);
                SceneObjectSpawn.sharedState.clear((short) 569);
                ClientHolder2.clientHandle.dispose(-1908654239);
                ScriptHandler2.screenState.clearCaches();
                ArchiveManager.surface.clearCache((byte) 74);
                ClientHolder2.depth.clear(-1404611787);
                Tile.defaultFrame.clear((byte) -71);
                ObjectEventTask.sharedConfig.resetEntry(-1303969199);
                CacheHolder.fileCache.clearCaches(1583250699);
                PatternEffect.soundBank.clear(1928904347);
                EntryLoaders.npcEntries.purge(1497430619);
                ModelLocation.clearCaches();
                TileGroup.resetCaches((byte) -75);
                IndexHolder.resourceIndex.reset(65280);
                GameUi.resetCache();
                // Only when Keyboard.current differs from ByteCodec.sharedHandle are the path
                // buffer emptied and client.loadedCount reset; otherwise both keep their values.
                if (Keyboard.current != ByteCodec.sharedHandle) {
                    if (guard != 0) {
                        while (true) {}
                    }

                    for (int index = 0; index < RouteState.pathBuffer.length; ++index) {
                        RouteState.pathBuffer[index] = null;
                    }

                    client.loadedCount = 0;
                }

                client.world.getEnvironment(1074205118).clearCaches(-252260836);
                ObjectDefinitionLoader.clearCache(-631039023);
                OggMediaDecoder.resetShared(-1138880962);
                LocationEntry.closeStream((byte) 125);
                PixelLines.resetHudState((byte) 1);
                ScriptInvoker.invoker.flush(1148925631);
                client.connectionBuffer.flush(1148925631);
                ClientState2.pendingBuffer.flush(1148925631);
            }

            // These two calls sit outside the if, so they run even when skipFullReset is true.
            GraphicsResource.flushRenderer(1160247947);
            EntityDefinition2.releaseResources(-314994076);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "x.gm(" + ')');
        }
    }

    /**
     * Both arrays get the same length from the same expression at construction; the clear methods
     * later loop over it again, so it must still give that length then.
     */
    public CollisionMap3() {
        try {
            this.nodeTable = new EntryStore(128);
            this.flagsSnapshot = new int[FileStream.spareArchiveCache.fileCount * -1552001225];
            this.flags = new int[FileStream.spareArchiveCache.fileCount * -1552001225];
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "x.<init>(" + ')');
        }
    }

    /**
     * Reads one bit range from the live word; the steps match wrapIndex.
     */
    @Override
    public int shiftRight(int id) {
        RecordReader record = MiscUtil2.overlayPanel.lookupRecord(id, 1364057876);
        int index = record.baseValue * 213073335;
        int lowBit = -856857115 * record.offsetX;
        int highBit = -931444389 * record.offsetY;
        int mask = bitMasks[highBit - lowBit];
        return this.flags[index] >> lowBit & mask;
    }

    /**
     * Performs a staged bit-range write like setBitsCached, with a guard check, and wraps any
     * RuntimeException with its tag.
     */
    void setBitFieldCached(int id, int value, int guard) {
        try {
            RecordReader record = MiscUtil2.overlayPanel.lookupRecord(id, 1364057876);
            int index = 213073335 * record.baseValue;
            int lowBit = record.offsetX * -856857115;
            int highBit = record.offsetY * -931444389;
            int mask = bitMasks[highBit - lowBit];
            if (value >= 0) {
                if (guard == -1511128099) {
                    while (true) {}
                }

                if (value > mask) {
                    if (guard == -1511128099) {
                        return;
                    }

                    value = 0;
                }
            } else {
                value = 0;
            }

            int shiftedMask = mask << lowBit;
            this.storeAndPin(index, this.flagsSnapshot[index] & ~shiftedMask | value << lowBit & shiftedMask, (byte) -59);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "x.a(" + ')');
        }
    }

    /**
     * Does the same live bit-range write as setBitField, with no guard and no exception wrapping.
     */
    public void setBitsPlain(int id, int value) {
        RecordReader record = MiscUtil2.overlayPanel.lookupRecord(id, 1364057876);
        int index = record.baseValue * 213073335;
        int lowBit = -856857115 * record.offsetX;
        int highBit = -931444389 * record.offsetY;
        int mask = bitMasks[highBit - lowBit];
        if (value < 0 || value > mask) {
            value = 0;
        }

        int shiftedMask = mask << lowBit;
        this.setValueAt(index, this.flags[index] & ~shiftedMask | value << lowBit & shiftedMask, (byte) 74);
    }

    static {
        // Each pass stores bits - 1 and then doubles bits, so bitMasks[0] = 1, bitMasks[1] = 3,
        // bitMasks[2] = 7.
        int bits = 2;

        for (int index = 0; index < 32; ++index) {
            // At index 30, bits has wrapped to Integer.MIN_VALUE, so bits - 1 is
            // Integer.MAX_VALUE; at index 31, bits is 0 and the entry is -1, all 32 bits.
            bitMasks[index] = bits - 1;
            bits += bits;
        }

    }

    /**
     * Reads one bit range from the live word; the steps match wrapIndex.
     */
    @Override
    public int scaleLow(int id) {
        RecordReader record = MiscUtil2.overlayPanel.lookupRecord(id, 1364057876);
        int index = record.baseValue * 213073335;
        int lowBit = -856857115 * record.offsetX;
        int highBit = -931444389 * record.offsetY;
        int mask = bitMasks[highBit - lowBit];
        return this.flags[index] >> lowBit & mask;
    }

    static final void executeStringOp(ObjectDefinition definition, TileGroup group, ScriptState state, byte arg) {
        try {
            // Takes the string from stringStack at objectStackPointer, which is first adjusted and
            // then multiplied by a constant to get the array index.
            String text = (String)state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
            // When popIntArray returns non-null, the final character is dropped; an empty string
            // here would make substring throw, and that exception is wrapped.
            if (ArchiveManager.popIntArray(text, state, 891214373) != null) {
                text = text.substring(0, text.length() - 1);
            }

            // Builds the definition's script arguments from the possibly trimmed text and marks
            // that it now has handlers.
            definition.scriptArgs = Archive.buildScriptArgs(text, state, 1591106836);
            definition.hasHandlers = true;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "x.lc(" + ')');
        }
    }

    static final void handleOpDispatchEntry(ScriptState state, int arg) {
        try {
            int entryId = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            // The upper 16 bits of entryId pick the scriptTable row; for example, 0x00050003 uses
            // scriptTable[5], and a negative entryId gives a negative index and throws.
            ScriptOps2.loadStringOperand(Codec.getEntry(entryId, -1730974890), Tables2.scriptTable[entryId >> 16], state, -1936579887);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "x.ob(" + ')');
        }
    }

    static final void handleOpPushWidgetPosition(ScriptState state, byte arg) {
        try {
            ScriptOpcodes3.pushWidgetPosition(Codec.getEntry(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], -1444166619), state, 1774216861);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "x.qa(" + ')');
        }
    }

    /**
     * Reads two adjacent ints, a scene id and then a character code, and writes one result back
     * onto intStack.
     */
    static final void handleOpCharIndex(ScriptState state, int guard) {
        try {
            state.intStackPointer -= 1913051370;
            int sceneId = state.intStack[state.intStackPointer * -1511128099];
            int charCode = state.intStack[1 + state.intStackPointer * -1511128099];
            // A character code of -1 short-circuits to a result of -1 without looking up the
            // scene.
            if (-1 == charCode) {
                if (guard != -619478552) {
                    throw new IllegalStateException();
                }

                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = -1;
            } else {
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ScriptInterpreter.currentScene.findScene(sceneId, (byte) -112).charIndex((char)charCode, -1822777724);
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "x.adp(" + ')');
        }
    }

    /**
     * Adjusts MessageRing.cursor by a constant and returns the new value multiplied by another
     * constant, minus 1.
     */
    static int decrementCursor(int arg) {
        try {
            return (MessageRing.cursor -= 978681015) * -135930119 - 1;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "x.h(" + ')');
        }
    }

    /** decrementCursor under the name the chat messages use to take their unique id. */
    static int allocateSlot(int arg) {
        return decrementCursor(arg);
    }

    static final void handleOpStoreShort(ScriptState state, byte arg) {
        try {
            state.intStackPointer -= 1913051370;
            final int value = state.intStack[-1511128099 * state.intStackPointer];
            final int argValue = state.intStack[state.intStackPointer * -1511128099 + 1];
            // The first popped int is used as an index into sceneTable, and the second is turned
            // into a short by rgbToHsl.
            RenderBuffer.sceneTable[value] = (short)GameState.rgbToHsl(argValue, (short)255);
            // These clears come after the table write, so anything rebuilt afterwards reads the
            // new entry.
            ClientUtil.renderer.clearSecondary(-1516161765);
            ClientUtil.renderer.flushRender(-2120448941);
            ScriptOps11.sharedBuffer.reset((byte) 0);
            SceneRenderer.fillClientFlags(1454977652);
        }
        catch (RuntimeException cause) {
            throw ExceptionWrapper.wrapException(cause, "x.afe(" + ')');
        }
    }

    static final void handleOpPopValue(final ScriptState state, final int arg) {
        try {
            // Stores the value read from the shared handle into intStack at the adjusted pointer,
            // minus 1.
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.handle.read((short)(-12521));
        }
        catch (RuntimeException cause) {
            throw ExceptionWrapper.wrapException(cause, "x.ajo(" + ')');
        }
    }

    static void releaseToPool(final CollisionCheck collisionCheck, final byte arg) {
        try {
            // scene is cleared before pooling so that a pooled check holds no scene. Once 200 are
            // pooled, extra checks are left to the garbage collector.
            collisionCheck.scene = null;
            // The size check and the push happen under one lock on the pool, so threads releasing
            // at the same time cannot push it past 200.
            synchronized (CollisionCheck.pool) {
                if (CollisionCheck.pool.size() < 200) {
                    CollisionCheck.pool.push(collisionCheck);
                }
            }
        }
        catch (RuntimeException cause) {
            throw ExceptionWrapper.wrapException(cause, "x.e(" + ')');
        }
    }

}
