package unnamed;

public abstract class ActionHandler extends AudioSource {
    abstract void onMessage(ActionData action);

    abstract void onAttach(NamedEntryTable writer);

    abstract void onRelease(ActionData action);

    abstract void onDetach(NamedEntryTable writer);

    abstract void onInput(ActionData action);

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
            Scene2.flags = new boolean[ObjectDefinition.archive.getGroupCount(-1621525645)];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "abx.m(" + ')');
        }
    }

    static void createNamed(int id, String name, int rnd) {
        try {
            // The name is assigned after prepare, so prepare cannot see the new name.
            NamedEntry entry = Dispatcher.create(3, id);
            entry.prepare(1215032967);
            entry.name = name;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "abx.ay(" + ')');
        }
    }

    abstract void onPause(NamedEntryTable writer);

    abstract void onResume(NamedEntryTable writer);

    ActionHandler() {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "abx.<init>(" + ')');
        }
    }

    abstract void onUpdate(ActionData action, int value);

}
