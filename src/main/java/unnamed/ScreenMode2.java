/*
 * Defines five fixed screen modes, each storing a code and a pixel size as its constructor
 * arguments times constants. findByCode and findByCodeChecked scan the array from
 * RecordDef.getDefaultKinds and return the first mode whose stored code, times another constant,
 * equals the argument. The rest of the class is unrelated static script operations and a request
 * helper.
 */
package unnamed;

public class ScreenMode2 {

    /**
     * Holds the constructor's first argument times a constant; the lookups compare against this
     * field after multiplying it again.
     */
    public final int code;

    static final ScreenMode2 TINY = new ScreenMode2(4, 72);
    static final ScreenMode2 MEDIUM = new ScreenMode2(1, 120);
    public final int pixelSize;
    static final ScreenMode2 XLARGE;

    public static final ScreenMode2 SMALL = new ScreenMode2(0, 104);
    static final ScreenMode2 LARGE = new ScreenMode2(2, 136);

    static int defaultSlot;

	static {
		XLARGE = new ScreenMode2(3, 168);
	}

    /**
     * Returns null when no mode matches. It searches the array from RecordDef.getDefaultKinds, not
     * allValues.
     */
    public static ScreenMode2 findByCode(int code) {
        ScreenMode2[] modes = RecordDef.getDefaultKinds((byte) -114);
        for (int index = 0; index < modes.length; index++) {
            ScreenMode2 mode = modes[index];
            if (code == mode.code * -139232345) {
                return mode;
            }
        }

        return null;
    }

    ScreenMode2(int i, int j) {
        try {
            code = 747469847 * i;
            pixelSize = 1521212181 * j;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex,
                    "fl.<init>(" + ')');
        }
    }

    /**
     * Builds a new array on each call, ordered by first constructor argument 1, 2, 0, 4, 3, not
     * sorted by code.
     */
    static ScreenMode2[] allValues() {
        return new ScreenMode2[] { MEDIUM, LARGE, SMALL, TINY, XLARGE };
    }

    /**
     * Same search as findByCode.
     */
    public static ScreenMode2 findByCodeChecked(int i) {
        ScreenMode2[] methodResult = RecordDef.getDefaultKinds((byte) -40);
        for (int j = 0; j < methodResult.length; j++) {
            ScreenMode2 screenmode = methodResult[j];
            if (i == -139232345 * screenmode.code) {
                return screenmode;
            }
        }
        return null;
    }


    static ScreenMode2[] allValuesAlt() {
        return new ScreenMode2[] { MEDIUM, LARGE, SMALL, TINY, XLARGE };
    }

    /**
     * Pushes ObjectLoader.instanceCount, times a constant, onto the int stack.
     */
    static final void opPushRevision(ScriptState state, int v) {
        try {
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ObjectLoader.instanceCount * 94592103;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "fl.anl(" + ')');
        }
    }

    /**
     * Takes the cached TaskEntry for kind 15 and key 0L, resets it, then stores primary and extra,
     * each times its own constant.
     */
    static void queueRequest(int primary, int extra, int flags) {
        try {
            TaskEntry taskEntry = PhaseState.lookupCached(15, 0L);
            taskEntry.resetState(-673116917);
            taskEntry.primaryValue = 1460852287 * primary;
            taskEntry.extraValue = -1683607487 * extra;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "fl.aw(" + ')');
        }
    }

    /**
     * Pops a string, removes its first seven characters when it starts with the tag from
     * imageTag(0) or else the one from imageTag(1), and pushes 1 if containsPlayerName accepts the
     * rest, otherwise 0.
     */
    static final void opCheckPrefixFlag(ScriptState state, int v) {
        try {
            String text = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
            if (!text.startsWith(QuadParams.imageTag(0, (byte) -26))) {
                if (v != 1268083605) {
                    while (true) {}
                }
                if (text.startsWith(QuadParams.imageTag(1, (byte) -100))) {
                    if (v != 1268083605) {
                        throw new IllegalStateException();
                    }
                    text = text.substring(7);
                }
            } else {
                text = text.substring(7);
            }
            int[] stack = state.intStack;
            int slot = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
            int result;
            if (BinarySwitch.containsPlayerName(text, 1414724088)) {
                if (v != 1268083605) {
                    while (true) {}
                }
                result = 1;
            } else {
                result = 0;
            }
            stack[slot] = result;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "fl.xg(" + ')');
        }
    }
}
