package unnamed;

/**
 * Abstract row renderer that keeps an origin and a span. Its static methods act on a ScriptState
 * or on client-wide state.
 */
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
     * Steps the load state. In state 1 it scrolls to count minus defaultSlot, floored at 0: 10 and
     * 4 give 6, 10 and 12 give 0. With no entries or nothing remaining it clears the entries and
     * queues and picks the next state by whether a session exists. Both checks run in the same
     * call, so the second block sees any state the first one set.
     */
    public static void tickSelectionState(int i) {
        try {
            try {
                if (1631671205 * ClientState.loadState == 1) {
                    if (i >= 1993162403) throw new IllegalStateException();
                    int count = ClientHolder2.viewController
                            .getEntryCount((byte) 120);
                    if (count > 0
                            && ClientHolder2.viewController
                            .hasRemaining((byte) 0)) {
                        if (i >= 1993162403)
                            throw new IllegalStateException();
                        int target = count
                                - -2102307065 * ScreenMode2.defaultSlot;
                        if (target < 0) {
                            if (i >= 1993162403)
                                throw new IllegalStateException();
                            target = 0;
                        }
                        ClientHolder2.viewController.setScrollIndex(target,
                                77227778);
                    } else {
                        ClientHolder2.viewController.clearEntries((byte) 78);
                        ClientHolder2.viewController.resetPending(2096443674);
                        if (null != SessionState.current) {
                            if (i >= 1993162403)
                                while (true) {}
                            ClientState.loadState = -1826441126;
                        } else ClientState.loadState = 0;
                        ViewController.entryQueue = null;
                        ClientState2.pending = null;
                    }
                }
                // In state 3 it advances by sharedCounter, capped at ScriptOps2.counter: count 40,
                // step 25, cap 50 gives 50. It returns early until the cap is reached or nothing
                // remains, then resets the counter and the state.
                if (3 == ClientState.loadState * 1631671205) {
                    if (i >= 1993162403)
                        while (true) {}
                    int count = ClientHolder2.viewController
                            .getEntryCount((byte) 120);
                    if (count < 628349519 * ScriptOps2.counter) {
                        if (i >= 1993162403)
                            throw new IllegalStateException();
                        if (ClientHolder2.viewController
                                .hasRemaining((byte) 0)) {
                            if (i >= 1993162403)
                                throw new IllegalStateException();
                            int target = count + 642477109 * PathGrid.sharedCounter;
                            if (target > 628349519 * ScriptOps2.counter)
                                target = 628349519 * ScriptOps2.counter;
                            ClientHolder2.viewController.setScrollIndex(target,
                                    -5321963);
                            return;
                        }
                    }
                    PathGrid.sharedCounter = 0;
                    ClientState.loadState = 0;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                ClientHolder2.viewController.clearEntries((byte) 77);
                SocketConnection.clearStaticCaches(-1514332327);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "dw.f(" + ')');
        }
    }

    /**
     * The hex value is not padded: 0xff0000 gives "<col=ff0000>" and 0xff gives "<col=ff>".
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
     * Pops x then y and clamps each to the range 0 to content minus view. The upper clamp runs
     * first, so when the content is smaller than the view the result ends at 0: content 300, view
     * 100, request 250 gives 200, and -5 gives 0. A request is sent only when focusId is -1 and
     * the group is not readOnly.
     */
    static final void clampScroll(ObjectDefinition com,
                                  TileGroup fc, ScriptState state, int i) {
        try {
            state.intStackPointer -= 1913051370;
            com.scrollX = (state.intStack[state.intStackPointer
                    * -1511128099]) * 1499298203;
            if (com.scrollX * 1550992531 > com.contentWidth * 1702868453
                    - 2055229697 * com.viewWidth)
                com.scrollX = -2105712985 * com.contentWidth
                        - -1739094885 * com.viewWidth;
            if (com.scrollX * 1550992531 < 0) {
                if (i != -1213937986)
                    while (true) {}
                com.scrollX = 0;
            }
            com.scrollY = (state.intStack[1 + (state.intStackPointer
                    * -1511128099)]) * -84626173;
            if (-1287430741 * com.scrollY > com.contentHeight * 1681441895
                    - 511913823 * com.viewHeight) {
                if (i != -1213937986)
                    while (true) {}
                com.scrollY = (com.contentHeight * 397615157
                        - com.viewHeight * 143898909);
            }
            if (-1287430741 * com.scrollY < 0) {
                if (i != -1213937986)
                    throw new IllegalStateException();
                com.scrollY = 0;
            }
            ClientState.markEntitySeen(com, 16342619);
            if (-1252490165 * com.focusId == -1) {
                if (i != -1213937986)
                    while (true) {}
                if (!fc.readOnly)
                    InventoryContainer
                            .sendInventoryRequest(1933656117 * com.entityId,
                                    (byte) 62);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "dw.ch(" + ')');
        }
    }

    /**
     * The high 16 bits of the component id pick the scriptTable group, as in dispatchCommand.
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
     * Pops one int into the active preference slot, sends a message, and clears the reconnecting
     * flag.
     */
    static final void resetView(ScriptState state, int i) {
        try {
            ClientState3.sharedState.setEntry(
                    ClientState3.sharedState.activeSlot,
                    (state.intStack[(state.intStackPointer -= -1190957963)
                            * -1511128099]), 185764943);
            ActionTimer.sendMessage(-430288520);
            client.reconnecting = false;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "dw.air(" + ')');
        }
    }

    /**
     * Pushes the length of pageFlags, or 0 when it is null. The lookup result itself is
     * dereferenced without a null check.
     */
    static final void pushItemCount(ScriptState state, int i) {
        try {
            int id = (state.intStack[(state.intStackPointer -= -1190957963)
                    * -1511128099]);
            ResourceIndex2 listitem = ResourceTable.registry
                    .lookup(id, 269482849);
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
     * Builds a new array on each call, so a caller may change it without affecting others.
     */
    static ScriptOpcode[] getAllTypes(int i) {
        try {
            return (new ScriptOpcode[] { ScriptOpcode.opcode83,
                    ScriptOpcode.opcode108, ScriptOpcode.opcode25,
                    ScriptOpcode.opcode114, ScriptOpcode.opcode4,
                    ScriptOpcode.opcode119, ScriptOpcode.opcode26,
                    ScriptOpcode.opcode111, ScriptOpcode.opcode3,
                    ScriptOpcode.opcode48, ScriptOpcode.opcode18,
                    ScriptOpcode.opcode15, ScriptOpcode.opcode80,
                    ScriptOpcode.opcode95, ScriptOpcode.opcode121,
                    ScriptOpcode.opcode12, ScriptOpcode.opcode88,
                    ScriptOpcode.opcode97, ScriptOpcode.opcode101,
                    ScriptOpcode.opcode87, ScriptOpcode.opcode35,
                    ScriptOpcode.opcode31, ScriptOpcode.opcode6,
                    ScriptOpcode.opcode67, ScriptOpcode.opcode23,
                    ScriptOpcode.opcode59, ScriptOpcode.opcode79,
                    ScriptOpcode.opcode41, ScriptOpcode.opcode64,
                    ScriptOpcode.opcode73, ScriptOpcode.opcode22,
                    ScriptOpcode.opcode54, ScriptOpcode.opcode94,
                    ScriptOpcode.opcode120, ScriptOpcode.opcode51,
                    ScriptOpcode.opcode46, ScriptOpcode.opcode5,
                    ScriptOpcode.opcode8, ScriptOpcode.opcode21,
                    ScriptOpcode.opcode0, ScriptOpcode.opcode24,
                    ScriptOpcode.opcode103, ScriptOpcode.opcode30,
                    ScriptOpcode.opcode102, ScriptOpcode.opcode36,
                    ScriptOpcode.opcode29, ScriptOpcode.opcode39,
                    ScriptOpcode.opcode49, ScriptOpcode.opcode69,
                    ScriptOpcode.opcode112, ScriptOpcode.opcode72,
                    ScriptOpcode.opcode90, ScriptOpcode.opcode86,
                    ScriptOpcode.opcode85, ScriptOpcode.opcode11,
                    ScriptOpcode.opcode113, ScriptOpcode.opcode122,
                    ScriptOpcode.opcode61, ScriptOpcode.opcode40,
                    ScriptOpcode.opcode96, ScriptOpcode.opcode1,
                    ScriptOpcode.opcode62, ScriptOpcode.opcode53,
                    ScriptOpcode.opcode116, ScriptOpcode.opcode10,
                    ScriptOpcode.opcode50, ScriptOpcode.opcode55,
                    ScriptOpcode.opcode118, ScriptOpcode.opcode33,
                    ScriptOpcode.opcode89, ScriptOpcode.opcode117,
                    ScriptOpcode.opcode9, ScriptOpcode.opcode27,
                    ScriptOpcode.opcode99, ScriptOpcode.opcode7,
                    ScriptOpcode.opcode37, ScriptOpcode.opcode43,
                    ScriptOpcode.opcode84, ScriptOpcode.opcode92,
                    ScriptOpcode.opcode38, ScriptOpcode.opcode124,
                    ScriptOpcode.opcode58, ScriptOpcode.opcode91,
                    ScriptOpcode.opcode13, ScriptOpcode.opcode16,
                    ScriptOpcode.opcode14, ScriptOpcode.opcode66,
                    ScriptOpcode.opcode77, ScriptOpcode.opcode20,
                    ScriptOpcode.opcode110, ScriptOpcode.opcode107,
                    ScriptOpcode.opcode81, ScriptOpcode.opcode52,
                    ScriptOpcode.opcode28, ScriptOpcode.opcode75,
                    ScriptOpcode.opcode56, ScriptOpcode.opcode82,
                    ScriptOpcode.opcode17, ScriptOpcode.opcode45,
                    ScriptOpcode.opcode68, ScriptOpcode.opcode44,
                    ScriptOpcode.opcode47, ScriptOpcode.opcode74,
                    ScriptOpcode.opcode57, ScriptOpcode.opcode32,
                    ScriptOpcode.opcode19, ScriptOpcode.opcode42,
                    ScriptOpcode.opcode93, ScriptOpcode.opcode98,
                    ScriptOpcode.opcode2, ScriptOpcode.opcode104,
                    ScriptOpcode.opcode78, ScriptOpcode.opcode76,
                    ScriptOpcode.opcode100, ScriptOpcode.opcode60,
                    ScriptOpcode.opcode105, ScriptOpcode.opcode70,
                    ScriptOpcode.opcode123, ScriptOpcode.opcode109,
                    ScriptOpcode.opcode71, ScriptOpcode.opcode63,
                    ScriptOpcode.opcode34, ScriptOpcode.opcode65,
                    ScriptOpcode.opcode106, ScriptOpcode.opcode115 });
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "dw.h(" + ')');
        }
    }

    /**
     * Pops an id and pushes the entry's originX, or -1 when no entry is found.
     */
    static final void pushEntryRank(ScriptState state,
                                    int i) {
        try {
            EntryRecord entry = (ScriptTask.lookupEntry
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
