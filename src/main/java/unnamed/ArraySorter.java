package unnamed;

/**
 * The script op that sets the width and height a component's model is scaled to
 * (modelWidthOverride/modelHeightOverride; EntityRenderer and ItemCount scale by them when they
 * are above 0). No kept op sets them: taking this op, reached by a frame form
 * (DisplayMode.playSound) and a popped-id form (ActionDispatch.dispatchToSorter) that both pass a
 * short check, for them is a judgement. It pops two ints like DisplayPresets.setCoordinatesOp:
 * the width pushed first, the height above it.
 */
public class ArraySorter {

    /** Pops the width and the height and marks the component for redraw. */
    static final void sort(ObjectDefinition component, TileGroup group, ScriptState state, short check) {
        // Moves the stack pointer down two slots, in its stored form.
        state.intStackPointer -= 1913051370;
        // Each override stays in its field's stored form; readers decode it with that field's key.
        component.modelWidthOverride = state.intStack[state.intStackPointer * -1511128099] * -1168994211;
        component.modelHeightOverride = state.intStack[1 + state.intStackPointer * -1511128099] * -161842493;
        ClientState.markEntitySeen(component, 16342619);
    }

    /**
     * The class holds only static ops; constructing one always throws.
     */
    ArraySorter() throws Throwable {
        throw new Error();
    }
}
