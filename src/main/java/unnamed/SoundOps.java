package unnamed;

/**
 * The script op that sets a component's effectId, the effect ObjectDefinition.getAnimatedModel
 * builds and caches (-1 for none). No kept op sets it: which call reaches it (EngineBase.executeSound's
 * popped-id form, by the name play) is a judgement. It pops one int like ConfigReader.updateActor.
 */
public class SoundOps {

    /** Pops the effect id (read as effectId * 1148291173) and marks the component for redraw. */
    static final void play(ObjectDefinition component, TileGroup group, ScriptState state, int check) {
        // This takes the top int off the stack and stores it in the field's own encoding.
        component.effectId = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] * 1403119981;
        ClientState.markEntitySeen(component, 16342619);
    }

    SoundOps() throws Throwable {
        // Static holder only: constructing it always throws.
        throw new Error();
    }
}
