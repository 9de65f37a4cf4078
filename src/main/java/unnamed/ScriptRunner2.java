package unnamed;

/**
 * The script op that sets the key repeat rate of one of a component's ten op slots, the general
 * form of LocationRenderer.runPlayerOp (which sets slot 10, the target slot) and the rate twin of
 * EngineBase.runIfPositive (which sets a slot's keys). The kept code holds neither of its two
 * callers' op body, only the shared check value: taking it for this op, and its pops (rate on top,
 * the 1-based slot below it, as the slot ops LoaderUtil.storeScriptShort and
 * SpriteLayers.applyCommand pop index and value), are a judgement.
 */
public class ScriptRunner2 {

    /**
     * Pops the rate and then the slot (1 to 10) and stores the rate for that slot; any other slot
     * throws, like EngineBase.runIfPositive.
     */
    static final void run(ObjectDefinition definition, ScriptState state, int check) {
        // The rate comes off first because it sits on top of the stack.
        int rate = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
        // Scripts give slots 1 to 10; taking one gives the 0 to 9 used below.
        int slot = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] - 1;
        if (slot < 0 || slot > 9) {
            throw new RuntimeException();
        }
        ScriptCommandHandler.updateFlowCounts(definition, slot, rate, state, (byte) -59);
    }

    /**
     * Throws at once; the class is only used through its static op.
     */
    ScriptRunner2() throws Throwable {
        throw new Error();
    }
}
