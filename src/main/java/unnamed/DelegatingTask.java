/*
 * Script task holding one slot index read from the buffer, plus a static helper that swaps a
 * script stack value for a variable lookup.
 */
package unnamed;

/**
 * Releases the actor at a slot (SceneLocation2.release drops its sprites) when ticked, rendered
 * or updated.
 */
public class DelegatingTask extends ScriptTask {

    /**
     * Unsigned short used to index ArchiveManager.models; an out-of-range slot throws, and only
     * onTick wraps that exception.
     */
    final int slot;

    DelegatingTask(Buffer buffer) {
        super(buffer);
        try {
            slot = buffer.readUnsignedShort((byte) 10) * -156487425;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "yw.<init>(" + ')');
        }
    }

    static int counter;

    @Override
    public void onTick(int ef) {
        try {
            ArchiveManager.models[slot * -1762472193].release(-2015641968);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "yw.e(" + ')');
        }
    }

    @Override
    public void render() {
        ArchiveManager.models[slot * -1762472193].release(187743626);
    }

    @Override
    public void update() {
        ArchiveManager.models[slot * -1762472193].release(435574247);
    }

    public static RasterCanvas sharedStore;

    static final void computeStackOp(ScriptState state, int ip) {
        try {
            // The pointer moves by one amount here and back by its negation below, so it ends
            // unchanged. The value read is the key for variables.getValue, and the result is
            // stored just below the pointer.
            int value = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.variables.getValue(value, 226714220);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "yw.apm(" + ')');
        }
    }
}
