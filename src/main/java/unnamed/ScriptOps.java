/*
 * Static script handlers and small helpers; the class is never instantiated. Most handlers read
 * operands from a ScriptState's int or string stack, call into other systems, and write a result
 * back onto the int stack. The rest are copyOf for short arrays, login, which sets two login
 * fields before starting the login state, and allKinds, which lists the ValueKind constants.
 */
package unnamed;

public class ScriptOps {

    static final int MASK_8 = 8;
    static final int MASK_2 = 2;
    static final int MASK_1 = 1;
    static final int MASK_16 = 16;
    static final int LIMIT_62 = 62;
    static final int LIMIT_63 = 63;

    /**
     * Always throws, so only the static members can be used.
     */
    ScriptOps() throws Throwable {
        throw new Error();
    }

    public static SharedResource sharedInstance;

    /** Archive 36, opened by the loader's archive step (GameLoader, NoiseTerrain). */
    public static Archive fileStore;

    static final void handleFrameTarget(ScriptState activtoken, byte guard) {
        try {
            ScriptFrame selected;
            if (activtoken.useSecondaryLayer) {
                if (guard != 1) {
                    while (true) {}
                }
                // The frame is chosen by useSecondaryLayer, and its entry is filled from the stack
                // by Codec.popIntoArray.
                selected = activtoken.secondaryLayer;
            } else {
                selected = activtoken.primaryLayer;
            }

            ScriptFrame frame = selected;
            Codec.popIntoArray(frame.entry, activtoken, -2110522301);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nl.rn(" + ')');
        }
    }

    /**
     * Pops one string and one int flag, searches the names for the string, then leaves the match
     * count, AudioSource.nodeSeed, on the int stack.
     */
    static final void submitString(ScriptState activtoken, int guard) {
        try {
            // The string operand is read from stringStack after objectStackPointer is adjusted;
            // the int flag is taken separately from intStack.
            String text = (String) activtoken.stringStack[(activtoken.objectStackPointer -= 1086428985) * 745023241];
            boolean flag;
            // Only an int equal to 1 gives true; any other value gives false.
            if (activtoken.intStack[(activtoken.intStackPointer -= -1190957963) * -1511128099] == 1) {
                if (guard >= -745398410) {
                    while (true) {}
                }
                flag = true;
            } else {
                flag = false;
            }
            TileRenderer2.searchOptionNames(text, flag, 976105205);
            // The match count is written into the int stack slot just below the adjusted pointer,
            // after searchOptionNames has updated nodeSeed.
            activtoken.intStack[(activtoken.intStackPointer -= 1190957963) * -1511128099 - 1] = AudioSource.nodeSeed * -278522305;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nl.ady(" + ')');
        }
    }

    static final void pushDefinitionFlag(ScriptState state, int guard) {
        try {
            // The source must be a NpcActor, or the cast throws and the exception is wrapped
            // below.
            NpcActor player = (NpcActor) state.canvas;
            boolean flag = false;
            Definition2 definition = player.npcDef;
            if (null != definition.multiVarbitIds) {
                // A definition with multiVarbitIds is replaced by the child chosen through
                // defaultConfig. A null child leaves flag false, so 0 is written.
                definition = definition.resolveChild(EntityDefinition2.defaultConfig, (byte) 44);
            }

            if (null != definition) {
                if (guard == 1510975547) {
                    while (true) {}
                }
                flag = definition.clipTerrain;
            }

            int[] stack = state.intStack;
            int index = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
            int value;
            if (flag) {
                if (guard == 1510975547) {
                    throw new IllegalStateException();
                }
                value = 1;
            } else {
                value = 0;
            }
            // The boolean is written as 1 or 0 into the slot just below the adjusted int stack
            // pointer.
            stack[index] = value;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nl.aqz(" + ')');
        }
    }

    public static short[] copyOf(short[] source, short guard) {
        try {
            if (source == null) {
                if (guard != 255) {
                    throw new IllegalStateException();
                } else {
                    return null;
                }
            } else {
                // A non-null source gives a new array of the same length, so writes to the copy
                // leave the source unchanged; an empty source gives an empty copy.
                short[] copy = new short[source.length];
                System.arraycopy(source, 0, copy, 0, source.length);
                return copy;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nl.e(" + ')');
        }
    }

    /**
     * Both login fields are set before Browser.initLoginState, so that call sees the mode and type in
     * effect.
     */
    static boolean login(String username, String password, byte guard) {
        try {
            LoginHandler.loginMode = 1069024027;
            Cache2.nodeCache = client.lobbyConnection;
            return Browser.initLoginState(false, false, username, password, -1L);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nl.u(" + ')');
        }
    }

    static final void pushLinkedValue(ScriptState activtoken, byte guard) {
        try {
            ObjectDefinition definition = Codec.getDefinition(activtoken.intStack[(activtoken.intStackPointer -= -1190957963) * -1511128099], -1909710220);
            // Encoded fields are decoded by multiplying; a decoded -1 means no item.
            if (-1 != -558178663 * definition.itemId) {
                if (guard <= 16) {
                    throw new IllegalStateException();
                }
                // When an item is present its decoded quantity is written, otherwise 0 is written,
                // so the int stack always gets exactly one result.
                activtoken.intStack[(activtoken.intStackPointer -= 1190957963) * -1511128099 - 1] = -1081778165 * definition.itemQuantity;
            } else {
                activtoken.intStack[(activtoken.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nl.sv(" + ')');
        }
    }

    static ValueKind[] allKinds(byte guard) {
        try {
            // Builds a new array of 31 kinds, KIND_0 to KIND_30 in order, on each call, so callers
            // may change it without affecting one another.
            return new ValueKind[]{ValueKind.KIND_0, ValueKind.KIND_1, ValueKind.KIND_2, ValueKind.KIND_3, ValueKind.KIND_4, ValueKind.KIND_5, ValueKind.KIND_6, ValueKind.KIND_7, ValueKind.KIND_8, ValueKind.KIND_9, ValueKind.KIND_10, ValueKind.KIND_11, ValueKind.KIND_12, ValueKind.KIND_13, ValueKind.KIND_14, ValueKind.KIND_15, ValueKind.KIND_16, ValueKind.KIND_17, ValueKind.KIND_18, ValueKind.KIND_19, ValueKind.KIND_20, ValueKind.KIND_21, ValueKind.KIND_22, ValueKind.KIND_23, ValueKind.KIND_24, ValueKind.KIND_25, ValueKind.KIND_26, ValueKind.KIND_27, ValueKind.KIND_28, ValueKind.KIND_29, ValueKind.KIND_30};
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nl.h(" + ')');
        }
    }
}
