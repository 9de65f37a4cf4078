package unnamed;

/**
 * The script op that sets the key code of one of a component's ten op slots, the code twin of
 * ScriptRunner2.run (rate) and EngineBase.runIfPositive (modifier keys); the decoder stores the
 * same codes in keyCodes, -1 for none. No kept op sets them: which calls reach it
 * (ExceptionWrapper.processQueue's popped-id form and ScriptOps3.executeOp's frame form) and its
 * pops (code on top, the 1-based slot below it, as ScriptRunner2.run pops rate and slot) are a
 * judgement.
 */
public class SpriteCache2 {

    /** Pops the code and then the slot (1 to 10) and stores the code; any other slot throws. */
    static final void runEntry(ObjectDefinition definition, ScriptState state, int check) {
        // The first pop takes the top of the stack, which is the code.
        int code = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
        // The slot arrives 1-based: 1 becomes index 0 and 10 becomes index 9.
        int slot = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] - 1;
        // The arrays also hold index 10, but this op never reaches it.
        if (slot < 0 || slot > 9) {
            throw new RuntimeException();
        }
        setKeyCode(definition, slot, code);
    }

    /**
     * Stores the code for the slot (0 to 10), making the four slot arrays first as the decoder
     * and ScriptCommandHandler.updateFlowCounts do; a -1 code on a component without them
     * changes nothing.
     */
    static void setKeyCode(ObjectDefinition definition, int slot, int code) {
        // The four arrays are made together here, so a null keyCodes means this method has made
        // none of them.
        if (definition.keyCodes == null) {
            // Clearing a key on a component without arrays would allocate them for nothing.
            if (code == -1) {
                return;
            }
            definition.keyModifiers = new byte[11][];
            definition.keyRepeats = new byte[11][];
            // Eleven slots, one more than the ten the op can reach.
            definition.keyCodes = new int[11];
            definition.keyTimers = new int[11];
        }
        definition.keyCodes[slot] = code;
    }

    /**
     * Holds only static methods; constructing it throws.
     */
    SpriteCache2() throws Throwable {
        throw new Error();
    }
}
