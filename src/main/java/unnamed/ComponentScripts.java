package unnamed;

/**
 * The script op that sets a component's activeHandler, the handler whose presence makes
 * ScreenMode count the component as active. The kept code holds no op body for it: which call
 * reaches it (ObjectDefinition.pushComponentInfo's popped-id form) is a judgement. It pops like
 * the other handler ops (MarkerRenderer.setTextCommand): the signature string, with the trigger
 * ints behind a trailing marker, which this handler does not keep.
 */
public class ComponentScripts {

    /** Pops the handler's signature and its arguments and stores them as activeHandler. */
    static final void pushInfo(ObjectDefinition component, TileGroup group, ScriptState state, int check) {
        // Pops the signature string. The pointer is kept encoded, so the step and the multiplier
        // belong together.
        String text = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
        // When trigger ints were popped, the signature ends in the marker character.
        if (ArchiveManager.popIntArray(text, state, 66927751) != null) {
            // Drops that trailing marker before the arguments are built from the text.
            text = text.substring(0, text.length() - 1);
        }
        component.activeHandler = Archive.buildScriptArgs(text, state, -68180132);
        // Set after activeHandler, so hasHandlers is true only once the handler is in place.
        component.hasHandlers = true;
    }

    /**
     * No instances: the class holds only a static op.
     */
    ComponentScripts() throws Throwable {
        throw new Error();
    }
}
