package unnamed;

public abstract class ActionHandler extends AudioSource {
    abstract void onMessage(Buffer action);

    abstract void onAttach(NamedEntryTable writer);

    abstract void onRelease(Buffer action);

    abstract void onDetach(NamedEntryTable writer);

    abstract void onInput(Buffer action);

    abstract void onTick(NamedEntryTable writer, int value);

    abstract void onInit(NamedEntryTable writer);

    public static int flagCounter = 0;
    public static int cacheOffset = 0;

    /**
     * Both arrays are sized by the loader's current count, and any earlier contents are discarded.
     */
    public static void initSharedArrays(int len) {
        try {
            Tables2.scriptTable = new TileGroup[ObjectDefinition.archive.getGroupCount(-1621525645)];
            Lookup2.loaded = new boolean[ObjectDefinition.archive.getGroupCount(-1621525645)];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "abx.m(" + ')');
        }
    }

    static void createNamed(int id, String name, int rnd) {
        try {
            // The name is assigned after resetState, so resetState cannot see the new name.
            TaskEntry entry = PhaseState.lookupCached(3, id);
            entry.resetState(1215032967);
            entry.label = name;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "abx.ay(" + ')');
        }
    }

    /** The component option send of LocationDefinition.handleMenuAction, under the name the script ops call. */
    static void handle(int opcode, int x, int y, String label, int options) {
        LocationDefinition.handleMenuAction(opcode, x, y, label, options);
    }

    abstract void onPause(NamedEntryTable writer);

    abstract void onResume(NamedEntryTable writer);

    ActionHandler() {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "abx.<init>(" + ')');
        }
    }

    abstract void onUpdate(Buffer action, int value);

    /** Reads this handler's fields from the group's stream; see onUpdate. */
    void decode(Buffer action, int value) {
        this.onUpdate(action, value);
    }

    /** Applies this handler's change to the table; see onTick. */
    void apply(NamedEntryTable writer, int value) {
        this.onTick(writer, value);
    }

}
