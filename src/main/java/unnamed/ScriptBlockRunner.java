package unnamed;

public class ScriptBlockRunner extends AudioSource {

    /**
     * Runs the script block held by the secondary or the primary frame of the script state.
     *
     * @param s the ScriptState containing current script execution context
     * @param guard guard value checked when the secondary frame is used
     */
    static final void dispatchScriptBlock(ScriptState s, int guard) {
        try {
            ScriptFrame selected;
            if (s.useSecondaryLayer) {
                if (guard <= 1379004845) {
                    while (true) {
                    }
                }
                selected = s.secondaryLayer;
            } else {
                selected = s.primaryLayer;
            }
            ScriptFrame frame = selected;
            // The chosen frame's entry and store go to runOpFour together with s. A null frame
            // throws and is rethrown wrapped and tagged "abc.gr()".
            ObjectTypeTable.runOpFour(frame.entry, frame.store, s, 817799646);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("abc.gr(").append(')').toString());
        }
    }

    public NodeList state;

    ScriptBlockRunner() {
        try {
            state = new NodeList();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("abc.<init>(").append(')').toString());
        }
    }
}
