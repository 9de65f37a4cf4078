/*
 * Declares an abstract row renderer that holds three scaled values, an x origin, a y origin and a
 * span, and leaves nine row operations to subclasses. Most of the code is static and does not
 * touch those fields. tickSelectionState steps a load state machine that lowers or raises
 * ClientHolder2.serviceHub's level. The remaining helpers are script operations that pop arguments
 * from ScriptState.intStack, act on a component or lookup table and push results. colorTag builds
 * a colour markup tag, and getAllTypes lists ScriptOpcode constants in a fixed order.
 */
package unnamed;

public abstract class SceneRowRenderer {
    int xOrigin;
    int yOrigin;
    int span;
    public static Archive archive;


    abstract void beginSegment(int x, int y);

    abstract void emitSegment(int x, int y, byte flag);

    abstract void addSpan(int x, int y, int z);

    abstract void addRect(int x, int y, int z);

    abstract void clearRow(int x, int y);

    abstract void fillRow(int x, int y);

    abstract void setRow(int x, int y);

    abstract void scrollRow(int x, int y);

    abstract void flushRow(int x, int y);

    /**
     * Stores each argument scaled by its own constant, and any runtime failure is rethrown wrapped
     * with a tag for this constructor.
     */
    SceneRowRenderer(int x, int y, int length) {
        try {
            xOrigin = x * 769346667;
            yOrigin = y * -1286098469;
            span = length * 1451466667;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "dw.<init>(" + ')');
        }
    }

    /**
     * In STATE_QUEUED, while the hub is active and its level is positive, each call lowers the
     * level by defaultSlot, floored at 0: level 10 with slot 4 gives 6, and level 3 gives 0. Once
     * the level is 0 or the hub is inactive, the hub is stopped and cleared, the queued entries
     * are dropped, and loadState moves to a value chosen by whether pendingArchive is set.
     */
    public static void tickSelectionState(int i) {
        try {
            try {
                if (1631671205 * ClientState.loadState == ClientState.STATE_QUEUED) {
                    if (i >= 1993162403) throw new IllegalStateException();
                    int count = ClientHolder2.serviceHub
                            .getLevel((byte) 120);
                    if (count > 0
                            && ClientHolder2.serviceHub
                            .isActive((byte) 0)) {
                        if (i >= 1993162403)
                            throw new IllegalStateException();
                        int target = count
                                - -2102307065 * ScreenMode2.defaultSlot;
                        if (target < 0) {
                            if (i >= 1993162403)
                                throw new IllegalStateException();
                            target = 0;
                        }
                        ClientHolder2.serviceHub.setLevel(target,
                                77227778);
                    } else {
                        ClientHolder2.serviceHub.stop((byte) 78);
                        ClientHolder2.serviceHub.clearState(2096443674);
                        if (null != ClientState.pendingArchive) {
                            if (i >= 1993162403)
                                while (true) {}
                            // A pending archive sends loadState to a further state instead of back
                            // to 0.
                            ClientState.loadState = -1826441126;
                        } else ClientState.loadState = 0;
                        // Both references are dropped whichever state was chosen above.
                        ViewController.entryQueue = null;
                        ClientState2.pending = null;
                    }
                }
                // In state 3 it advances by sharedCounter, capped at GlyphStyle.counter: count 40,
                // step 25, cap 50 gives 50. It returns early until the cap is reached or nothing
                // remains, then resets the counter and the state.
                if (ClientState.STATE_FINISHING == ClientState.loadState * 1631671205) {
                    if (i >= 1993162403)
                        while (true) {}
                    // This phase is checked after the queued phase in the same call, so a
                    // transition made above that lands on STATE_FINISHING is handled without
                    // waiting for the next call.
                    int count = ClientHolder2.serviceHub
                            .getLevel((byte) 120);
                    // A level at or above the cap skips straight to the reset below, and so does
                    // an inactive hub below the cap.
                    if (count < 628349519 * GlyphStyle.counter) {
                        if (i >= 1993162403)
                            throw new IllegalStateException();
                        if (ClientHolder2.serviceHub
                                .isActive((byte) 0)) {
                            if (i >= 1993162403)
                                throw new IllegalStateException();
                            int target = count + 642477109 * PathGrid.sharedCounter;
                            if (target > 628349519 * GlyphStyle.counter)
                                target = 628349519 * GlyphStyle.counter;
                            ClientHolder2.serviceHub.setLevel(target,
                                    -5321963);
                            return;
                        }
                    }
                    PathGrid.sharedCounter = 0;
                    ClientState.loadState = 0;
                }
            } catch (Exception exception) {
                // Any Exception in either phase is printed, then the hub is stopped and static
                // caches are cleared; it is not rethrown, so the caller sees a normal return.
                exception.printStackTrace();
                ClientHolder2.serviceHub.stop((byte) 77);
                SocketConnection.clearStaticCaches(-1514332327);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "dw.f(" + ')');
        }
    }

    /**
     * Writes i in lowercase hex without padding: 0xff0000 gives <col=ff0000>, 0x00ff00 gives
     * <col=ff00>, and -1 gives <col=ffffffff>.
     */
    public static String colorTag(int i, int unused) {
        try {
            return "<col=" + Integer.toHexString(i) + ">";
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "dw.e(" + ')');
        }
    }

    /**
     * Pops two ints, scroll x from the lower slot and scroll y from the one above, and clamps each
     * into 0 through content size minus visible size. The upper bound is applied first and zero
     * last, so content width 100, width 40 and request 75 give 60, and request -5 gives 0. If the
     * content is smaller than the component, such as content 30, every request ends at 0.
     */
    static final void clampScroll(ObjectDefinition com,
                                  TileGroup fc, ScriptState state, int i) {
        try {
            // The pointer drops past both values before either is read, so the reads use the
            // lowered pointer and the slot above it.
            state.intStackPointer -= 1913051370;
            com.scrollX = (state.intStack[state.intStackPointer
                    * -1511128099]) * 1499298203;
            if (com.scrollX * 1550992531 > com.contentWidth * 1702868453
                    - 2055229697 * com.width)
                com.scrollX = -2105712985 * com.contentWidth
                        - -1739094885 * com.width;
            if (com.scrollX * 1550992531 < 0) {
                if (i != -1213937986)
                    while (true) {}
                com.scrollX = 0;
            }
            com.scrollY = (state.intStack[1 + (state.intStackPointer
                    * -1511128099)]) * -84626173;
            if (-1287430741 * com.scrollY > com.contentHeight * 1681441895
                    - 511913823 * com.height) {
                if (i != -1213937986)
                    while (true) {}
                com.scrollY = (com.contentHeight * 397615157
                        - com.height * 143898909);
            }
            if (-1287430741 * com.scrollY < 0) {
                if (i != -1213937986)
                    throw new IllegalStateException();
                com.scrollY = 0;
            }
            // After clamping, the component is marked seen. A component whose idKey is -1 also
            // sends an inventory request by idHash, unless the group is readOnly.
            ClientState.markEntitySeen(com, 16342619);
            if (-1252490165 * com.idKey == -1) {
                if (i != -1213937986)
                    while (true) {}
                if (!fc.readOnly)
                    InventoryContainer
                            .sendInventoryRequest(1933656117 * com.idHash,
                                    (byte) 62);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "dw.ch(" + ')');
        }
    }

    /**
     * Pops the component id on top, then passes its entry and its scriptTable group, id >> 16, to
     * clampScroll, which pops the two scroll values that lie beneath the id.
     */
    static final void dispatchClampScroll(ScriptState state, int i) {
        try {
            int componentId = (state.intStack[(state.intStackPointer -= -1190957963)
                    * -1511128099]);
            clampScroll(Codec.getEntry(componentId, -2072007197),
                    Tables2.scriptTable[componentId >> 16], state, -1213937986);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "dw.cs(" + ')');
        }
    }

    /**
     * Pops one int and stores it at the shared state's active slot, then sends a message and
     * clears client.reconnecting; the store happens before the send.
     */
    static final void resetView(ScriptState state, int i) {
        try {
            ClientState3.sharedState.setEntry(
                    ClientState3.sharedState.activeSlot,
                    (state.intStack[(state.intStackPointer -= -1190957963)
                            * -1511128099]), 185764943);
            Timer.sendMessage(-430288520);
            client.reconnecting = false;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "dw.air(" + ')');
        }
    }

    /**
     * Pops a definition id and pushes the length of its pageFlags. A missing array also pushes 0,
     * so callers cannot tell null from empty.
     */
    static final void pushItemCount(ScriptState state, int i) {
        try {
            int id = (state.intStack[(state.intStackPointer -= -1190957963)
                    * -1511128099]);
            ResourceIndex2 listitem = LoadProgress.paramLoader.loadDefinition(id, 269482849);
            if (listitem.pageFlags == null) {
                if (i <= -1511128099)
                    throw new IllegalStateException();
                state.intStack[(state.intStackPointer -= 1190957963)
                        * -1511128099 - 1] = 0;
            } else
                state.intStack[(state.intStackPointer -= 1190957963)
                        * -1511128099 - 1] = listitem.pageFlags.length;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "dw.adq(" + ')');
        }
    }

    /**
     * Builds a new array on each call, so callers may change it. The order is fixed but does not
     * follow the numbers in the constant names, so an index here is not the opcode's number.
     */
    static ScriptOpcode[] getAllTypes(int i) {
        try {
            return (new ScriptOpcode[] { ScriptOpcode.CODE_83,
                    ScriptOpcode.CODE_108, ScriptOpcode.CODE_25,
                    ScriptOpcode.CODE_114, ScriptOpcode.CODE_4,
                    ScriptOpcode.CODE_119, ScriptOpcode.CODE_26,
                    ScriptOpcode.CODE_111, ScriptOpcode.CODE_3,
                    ScriptOpcode.CODE_48, ScriptOpcode.CODE_18,
                    ScriptOpcode.CODE_15, ScriptOpcode.CODE_80,
                    ScriptOpcode.CODE_95, ScriptOpcode.CODE_121,
                    ScriptOpcode.CODE_12, ScriptOpcode.CODE_88,
                    ScriptOpcode.CODE_97, ScriptOpcode.CODE_101,
                    ScriptOpcode.CODE_87, ScriptOpcode.CODE_35,
                    ScriptOpcode.CODE_31, ScriptOpcode.CODE_6,
                    ScriptOpcode.CODE_67, ScriptOpcode.CODE_23,
                    ScriptOpcode.CODE_59, ScriptOpcode.CODE_79,
                    ScriptOpcode.CODE_41, ScriptOpcode.CODE_64,
                    ScriptOpcode.CODE_73, ScriptOpcode.CODE_22,
                    ScriptOpcode.CODE_54, ScriptOpcode.CODE_94,
                    ScriptOpcode.CODE_120, ScriptOpcode.CODE_51,
                    ScriptOpcode.CODE_46, ScriptOpcode.CODE_5,
                    ScriptOpcode.CODE_8, ScriptOpcode.CODE_21,
                    ScriptOpcode.CODE_0, ScriptOpcode.CODE_24,
                    ScriptOpcode.CODE_103, ScriptOpcode.CODE_30,
                    ScriptOpcode.CODE_102, ScriptOpcode.CODE_36,
                    ScriptOpcode.CODE_29, ScriptOpcode.CODE_39,
                    ScriptOpcode.CODE_49, ScriptOpcode.CODE_69,
                    ScriptOpcode.CODE_112, ScriptOpcode.CODE_72,
                    ScriptOpcode.CODE_90, ScriptOpcode.CODE_86,
                    ScriptOpcode.CODE_85, ScriptOpcode.CODE_11,
                    ScriptOpcode.CODE_113, ScriptOpcode.CODE_122,
                    ScriptOpcode.CODE_61, ScriptOpcode.CODE_40,
                    ScriptOpcode.CODE_96, ScriptOpcode.CODE_1,
                    ScriptOpcode.CODE_62, ScriptOpcode.CODE_53,
                    ScriptOpcode.CODE_116, ScriptOpcode.CODE_10,
                    ScriptOpcode.CODE_50, ScriptOpcode.CODE_55,
                    ScriptOpcode.CODE_118, ScriptOpcode.CODE_33,
                    ScriptOpcode.CODE_89, ScriptOpcode.CODE_117,
                    ScriptOpcode.CODE_9, ScriptOpcode.CODE_27,
                    ScriptOpcode.CODE_99, ScriptOpcode.CODE_7,
                    ScriptOpcode.CODE_37, ScriptOpcode.CODE_43,
                    ScriptOpcode.CODE_84, ScriptOpcode.CODE_92,
                    ScriptOpcode.CODE_38, ScriptOpcode.CODE_124,
                    ScriptOpcode.CODE_58, ScriptOpcode.CODE_91,
                    ScriptOpcode.CODE_13, ScriptOpcode.CODE_16,
                    ScriptOpcode.CODE_14, ScriptOpcode.CODE_66,
                    ScriptOpcode.CODE_77, ScriptOpcode.CODE_20,
                    ScriptOpcode.CODE_110, ScriptOpcode.CODE_107,
                    ScriptOpcode.CODE_81, ScriptOpcode.CODE_52,
                    ScriptOpcode.CODE_28, ScriptOpcode.CODE_75,
                    ScriptOpcode.CODE_56, ScriptOpcode.CODE_82,
                    ScriptOpcode.CODE_17, ScriptOpcode.CODE_45,
                    ScriptOpcode.CODE_68, ScriptOpcode.CODE_44,
                    ScriptOpcode.CODE_47, ScriptOpcode.CODE_74,
                    ScriptOpcode.CODE_57, ScriptOpcode.CODE_32,
                    ScriptOpcode.CODE_19, ScriptOpcode.CODE_42,
                    ScriptOpcode.CODE_93, ScriptOpcode.CODE_98,
                    ScriptOpcode.CODE_2, ScriptOpcode.CODE_104,
                    ScriptOpcode.CODE_78, ScriptOpcode.CODE_76,
                    ScriptOpcode.CODE_100, ScriptOpcode.CODE_60,
                    ScriptOpcode.CODE_105, ScriptOpcode.CODE_70,
                    ScriptOpcode.CODE_123, ScriptOpcode.CODE_109,
                    ScriptOpcode.CODE_71, ScriptOpcode.CODE_63,
                    ScriptOpcode.CODE_34, ScriptOpcode.CODE_65,
                    ScriptOpcode.CODE_106, ScriptOpcode.CODE_115 });
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "dw.h(" + ')');
        }
    }

    /**
     * Pops a key, looks up the entry and pushes its originX read back through a constant, or
     * pushes -1 when the lookup finds no entry.
     */
    static final void pushEntryRank(ScriptState state,
                                    int i) {
        try {
            ScriptEntry2 entry = (UpdateThread.lookupEntry
                    (state.intStack[(state.intStackPointer -= -1190957963)
                            * -1511128099], (byte) -44));
            int value = -1;
            if (null != entry) {
                if (i >= 1341864893)
                    return;
                value = -1216936185 * entry.originX;
            }
            state.intStack[(state.intStackPointer -= 1190957963)
                    * -1511128099 - 1] = value;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "dw.ace(" + ')');
        }
    }
}
