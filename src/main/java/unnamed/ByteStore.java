/*
 * Declares per-instance fields for a byte store (compressed and uncompressed arrays, read, write
 * and bit offsets, a mark, capacity, revision and checksum) next to static script helpers. Each
 * helper takes a ScriptState and pushes its results onto that state's int and string stacks.
 */
package unnamed;

import java.io.File;

public class ByteStore {

    byte[] compressedData;
    static int sequence;
    int readOffset;
    int writeOffset;
    byte[] uncompressedData;
    int capacity;
    int bitOffset;
    int markedPosition;
    int revision;
    int checksum;

    ByteStore() {
        try {
            //no-op
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ee.<init>(" + ')');
        }
    }

    /**
     * The same as BlockBuffer.setStatField: stores value in the LoginHandler field that the login
     * mode selects.
     */
    static void setStatField(int value, int key) {
        BlockBuffer.setStatField(value, key);
    }

    /**
     * Consumes a pending file choice. When sceneGraph reports a file, its path is taken (a null
     * file or a null path yields the empty string) and sceneGraph is cleared. A second call
     * therefore pushes 0 and an empty path. Exactly one int flag and one string are pushed either
     * way.
     */
    static final void getChosenFilePath(ScriptState state, byte guard) {
        try {
            int chosen = 0;
            String path = "";

            if (null != state.sceneGraph) {
                if (guard != 0) {
                    while (true) {
                    }
                }

                if (state.sceneGraph.hasFile(1685130665)) {
                    if (guard != 0) {
                        while (true) {
                        }
                    }

                    File file = state.sceneGraph.getFile(1278422734);
                    if (null != file) {
                        path = file.getPath();
                        if (null == path) {
                            path = "";
                        }
                    }

                    chosen = 1;
                    state.sceneGraph = null;
                }
            }

            // The flag goes into the slot just below the updated int stack pointer, and the path
            // into the slot below the updated string stack pointer.
            int[] stack = state.intStack;
            int slot = (state.intStackPointer -= 1190957963) * -1511128099 - 1;

            int result;
            if (chosen != 0) {
                if (guard != 0) {
                    throw new IllegalStateException();
                }

                result = 1;
            } else {
                result = 0;
            }

            stack[slot] = result;
            state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = path;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ee.ags(" + ')');
        }
    }

    /**
     * Pushes 1 when floorBank.checkFlag is true and 0 otherwise.
     */
    static final void pushKeyboardFlag(ScriptState state, int salt) {
        try {
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.floorBank.checkFlag(-1511128099) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ee.aoz(" + ')');
        }
    }

}
