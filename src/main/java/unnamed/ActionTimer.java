package unnamed;

/**
 * The script op that sets a component's primaryAction, the handler IntPairList queues for action
 * kind 0. The kept code holds no op body for it: which call reaches it (ArrayCache.popAndDispatch's
 * popped-id form, by the name runAction) is a judgement. It pops like the other handler ops
 * (MarkerRenderer.setTextCommand): the signature string, with the trigger ints behind a trailing
 * marker, which this handler does not keep.
 */
public class ActionTimer {

    /** Pops the handler's signature and its arguments and stores them as primaryAction. */
    static final void runAction(ObjectDefinition component, TileGroup group, ScriptState state, int check) {
        // The pointer is lowered before the read, so this takes the top string off the stack.
        String text = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
        // A non-null array means the signature ends in the trigger marker, and that one marker
        // character is cut off.
        if (ArchiveManager.popIntArray(text, state, 66927751) != null) {
            text = text.substring(0, text.length() - 1);
        }
        component.primaryAction = Archive.buildScriptArgs(text, state, -68180132);
        // Marks the component as having handlers once the action is set.
        component.hasHandlers = true;
    }

    /**
     * Never instantiated; the class only holds the static handler.
     */
    ActionTimer() throws Throwable {
        throw new Error();
    }
}
