/*
 * Script handlers and helpers that share client state. runMenuAction and runUseAction each take
 * one packed int from the int stack, split it into a script-table row (its high 16 bits) and an
 * entry from Codec.getEntry, and pass both with the state to a further handler. pushNameMatch
 * compares a string from the object stack with the last message and writes 1 or 0. setTargetInfo
 * replaces the shared active Endpoint, and resetTarget clears the current task.
 */
package unnamed;

public abstract class ScriptOps4 {

    static int opCode;

    ScriptOps4() {
    }

    /**
     * Always returns 12; the argument is ignored.
     */
    public static int getTwelve(byte unused) {
        return 12;
    }

    static final void runMenuAction(ScriptState state, byte unused) {
        try {
            // The pointer is updated first, and the slot at the updated pointer is read.
            int packed = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            // packed >> 16 is an arithmetic shift, so 0x00030005 selects row 3. A negative packed
            // value gives a negative index, which throws and is rethrown wrapped.
            DirectoryFilter.popIntoField(Codec.getEntry(packed, -1676941589), Tables2.scriptTable[packed >> 16], state, (byte) -13);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ch.gz(").append(')').toString());
        }
    }

    static final void pushNameMatch(ScriptState state, int guard) {
        try {
            // The value taken from the object stack is cast to String.
            String name = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
            if (null != SpriteSpawnTask.lastMessage) {
                if (guard <= -452346503) {
                    throw new IllegalStateException();
                }

                // The comparison ignores case, so "Bob" matches "bob". A null name never matches,
                // so it gives 0.
                if (SpriteSpawnTask.lastMessage.equalsIgnoreCase(name)) {
                    if (guard <= -452346503) {
                        throw new IllegalStateException();
                    }

                    state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 1;
                    return;
                }
            }

            // Reached when lastMessage is null or differs from the name.
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ch.vf(").append(')').toString());
        }
    }

    public static boolean setTargetInfo(int worldId, String host, int guard) {
        try {
            // A new Endpoint replaces the shared one on every call; code still holding the
            // previous reference keeps the old values.
            EntryTable.activeEntry = new Endpoint();
            EntryTable.activeEntry.worldId = 1632273 * worldId;
            EntryTable.activeEntry.hostName = host;
            // This compares references, not contents. When both refer to the same object, the two
            // port fields keep whatever the Endpoint constructor gave them.
            if (Keyboard.state != ByteCodec.sharedHandle) {
                if (guard <= 1903800995) {
                    while (true) {
                    }
                } else {
                    // Both ports are computed from the stored, scaled worldId field rather than
                    // from the raw argument.
                    EntryTable.activeEntry.portDefault = -2112801344 + EntryTable.activeEntry.worldId * -1896230313;
                    EntryTable.activeEntry.portBase = 1542551931 * EntryTable.activeEntry.worldId + -718889360;
                }
            }

            // Every normal exit returns true; failures surface only as wrapped exceptions.
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ch.e(").append(')').toString());
        }
    }

    static final void runUseAction(ScriptState state, byte unused) {
        try {
            int packed = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            // Unpacks the value the same way as runMenuAction, but passes the result to
            // ClientUtils.applyItemChange.
            ClientUtils.applyItemChange(Codec.getEntry(packed, -1897443289), Tables2.scriptTable[packed >> 16], state, 690914897);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ch.gb(").append(')').toString());
        }
    }

    public static void resetTarget(int unused) {
        MiscUtil.currentTask = null;
        // currentPlane is given a fixed stored value, not a decoded one.
        SceneRenderer.currentPlane = 2070238239;
    }
}
