/*
 * Holds script-command handlers that take arguments from a ScriptState's int and string stacks.
 * They send a player message, report a scene flag, apply a menu state to an ObjectDefinition, and
 * request an archive either through a local MediaRequest or by sending a packet. Errors are
 * rethrown through ExceptionWrapper.wrap with a per-method tag.
 */
package unnamed;

public class ScriptCommands {
    public static final int OP_NINE = 9;
    public static final int OP_THIRTY_FIVE = 35;
    public static final int OP_NEG_FOUR = -4;
    public static final int OP_NEG_FIVE = -5;
    public static final int OP_NEG_TWO = -2;
    public static final int OP_TWO = 2;
    public static final int OP_THREE = 3;
    public static final int OP_TWENTY_THREE = 23;
    public static final int OP_SEVEN = 7;
    public static final int OP_SIX = 6;
    public static final int OP_FIFTEEN = 15;
    public static final int OP_TWENTY_ONE = 21;
    public static final int OP_FORTY_TWO = 42;
    public static final int OP_TWENTY_NINE = 29;
    public static final int OP_NEG_THREE = -3;
    public static final int OP_ONE = 1;
    public static final int OP_FORTY_FIVE = 45;
    public static final int OP_FORTY_EIGHT = 48;

    /**
     * The constructor always throws an Error, so only the static members are used.
     */
    ScriptCommands() throws Throwable {
        throw new Error();
    }

    /**
     * Takes a string and an int from the script stacks and passes both to
     * Endpoint.sendPlayerMessage.
     */
    static final void invokeStringCommand(ScriptState state, int flag) {
        try {
            String msg = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
            int color = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            Endpoint.sendPlayerMessage(msg, color, (byte) 1);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("pz.wb(").append(')').toString());
        }
    }

    /**
     * Reads two ints and writes one result back. The result is 1 only when DebugFlags.enabled is
     * set and SceneViewTask.frame is non-null after sendState; otherwise it is 0.
     */
    static final void pushSceneFlag(ScriptState state, byte dummy) {
        try {
            int x = state.intStack[(state.intStackPointer -= 1913051370) * -1511128099];
            int y = state.intStack[state.intStackPointer * -1511128099 + 1];
            if (DebugFlags.enabled) {
                if (dummy >= 1) {
                    return;
                }
                // sendState runs before SceneViewTask.frame is tested, so the result reflects the
                // state after this call.
                Clock.sendState(3, x, y, false, -1409564303);
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = SceneViewTask.frame != null ? 1 : 0;
            } else {
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("pz.afo(").append(')').toString());
        }
    }

    /**
     * Does nothing if ResourceLoader.requests already holds an entry for the id. With useLoadTask
     * set, it builds a MediaRequest over a 4096-sized MediaStream, attaches its source to the
     * renderer and records it. Otherwise it sends a packet and returns without recording anything,
     * so a repeated call sends the packet again.
     */
    public static void requestArchive(int archiveId, int priority, boolean urgent, byte dummy) {
        try {
            if (ResourceLoader.requests.get(archiveId) == null) {
                if (dummy <= 0) {
                    throw new IllegalStateException();
                }
                MediaRequest task;
                if (client.useLoadTask) {
                    task = new MediaRequest(archiveId, new MediaStream(4096, ResourceLoader.fileStore, archiveId), priority, urgent);
                    task.source.attach(ClientUtils.renderer.get(1816850111), (byte) 0xFD);
                } else {
                    RegionFactory.sendPacket(archiveId, urgent, (byte) 60);
                    return;
                }
                ResourceLoader.requests.put(task, archiveId);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("pz.h(").append(')').toString());
        }
    }

    static final void applyMenuState(ObjectDefinition def, TileGroup objParams, ScriptState state, int activeFlag) {
        try {
            // Only the value 1 counts as set; any other value gives false.
            boolean flagged = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] == 1;
            if (flagged && activeFlag == -811274751) {
                return;
            }
            def.filled = flagged;
            ClientState.markEntitySeen(def, 16342619);
            // The interface opens only when idKey is -1 and objParams is not read-only.
            if (-1 == def.idKey * -1252490165 && activeFlag != -811274751 && !objParams.readOnly) {
                Definition.openInterface(def.idHash * 1933656117, -134102267);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("pz.hm(").append(')').toString());
        }
    }
}
