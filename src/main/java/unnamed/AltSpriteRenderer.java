package unnamed;

/**
 * The script op that sets a component's animatedId, the id EntityRenderer draws from the model
 * cache as the component's sprite (and whose label replaces its text); -1 clears it. No kept op
 * sets it: which call reaches it (ArrayCache.renderSpriteB's frame form, by the name
 * renderFromFrame) is a judgement. It pops one int like ConfigReader.updateActor.
 */
public class AltSpriteRenderer {

    /** Pops the id (read as animatedId * -1110246489) and marks the component for redraw. */
    static final void renderFromFrame(ObjectDefinition component, TileGroup group, ScriptState state, int check) {
        // Moves the int stack pointer down one entry and takes that entry. The id is kept in the
        // field's stored form.
        component.animatedId = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] * -1451885545;
        // Marks the component for redraw; without this it keeps drawing its old sprite.
        ClientState.markEntitySeen(component, 16342619);
    }

    AltSpriteRenderer() throws Throwable {
        // Holds only static ops, so making an instance is an error.
        throw new Error();
    }
}
