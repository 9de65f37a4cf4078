package unnamed;

/**
 * Script instruction handlers and a shared configuration accessor.
 */
public class ExceptionWrapper2 {

    ExceptionWrapper2() throws Throwable {
        try {
            // This constructor always throws: the Error is not a RuntimeException, so it passes
            // through the catch below.
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("mc.<init>(").append(')').toString());
        }
    }

    /**
     * Takes a value from the script stack and stores whether it equals 1 as the
     * current option, then runs the follow-up updates and clears the update flag.
     */
    static final void flushState(ScriptState ctx, int guard) {
        try {
            // The popped value sets the option to 1 only when it equals exactly 1; any other value
            // gives 0.
            ClientState3.sharedState.setValue(ClientState3.sharedState.setting,
                    ctx.intStack[(ctx.intStackPointer -= -1190957963) * -1511128099] == 1 ? 1 : 0, -232284825);
            DisplayPresets.saveConfigArchive();
            client.sceneReady = true;
            client.needsUpdate = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("mc.aim(").append(')').toString());
        }
    }

    /**
     * Pushes 1 onto the script stack if the client flag is set, else 0.
     */
    static final void pushFlag(ScriptState ctx, int guard) {
        try {
            int[] stack = ctx.intStack;
            // The stack index is encoded; the matching decrement in flushState uses the negated
            // step, so these two calls are push and pop of the same slot.
            int index = (ctx.intStackPointer -= 1190957963) * -1511128099 - 1;
            int value;
            if (client.featureEnabled) {
                if (guard <= -812389279) {
                    while (true) {}
                }
                value = 1;
            } else {
                value = 0;
            }
            stack[index] = value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("mc.un(").append(')').toString());
        }
    }

    /** The world map area shown now; null while none is loaded. */
    public static InputRegion getSharedConfig(byte guard) {
        try {
            return MapRenderer.currentArea;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("mc.cx(").append(')').toString());
        }
    }
}
