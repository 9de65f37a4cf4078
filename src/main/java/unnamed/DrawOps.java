package unnamed;

/**
 * The script op that sets a component's transparency (0 opaque to 255, decoded as an unsigned
 * byte and read as transparency * 639322761 when EntityRenderer draws it). No kept op sets it:
 * which call reaches it (ResourceStore.pushInterfaceState's popped-id form, by the name
 * pushState) is a judgement. It pops one int like ConfigReader.updateActor.
 */
public class DrawOps {

    /** Pops the transparency and marks the component for redraw. */
    static final void pushState(ObjectDefinition component, TileGroup group, ScriptState state, int check) {
        // Pops the top int and keeps it in transparency's encoded form.
        component.transparency = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] * 1806257081;
        // Without this mark the new transparency would not be redrawn.
        ClientState.markEntitySeen(component, 16342619);
    }

    /**
     * The class has only static members, and the constructor always throws.
     */
    DrawOps() throws Throwable {
        throw new Error();
    }
}
