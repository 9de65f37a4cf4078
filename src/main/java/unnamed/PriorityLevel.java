/*
 * Defines eight fixed PriorityLevel constants, each with a distinct sortKey from 0 to 7 and a
 * rank; both are stored multiplied by constants and multiplied back on read. Every label accessor
 * and toString return the text argument, and getValue and getSize both give the rank. Two static
 * routines also live here: one starts a login from the stored session id, and one script op reads
 * a definition's text or scale.
 */
package unnamed;

public class PriorityLevel implements IntSource  {
	static final PriorityLevel ZERO = new PriorityLevel(0, 1, "", "");

	static final PriorityLevel MEDIUM = new PriorityLevel(1, 2, "", "");

	static final PriorityLevel DEFAULT = new PriorityLevel(2, 0, "", "");

	static final PriorityLevel HIGH = new PriorityLevel(5, 3, "", "");

	static final PriorityLevel CRITICAL = new PriorityLevel(7, 4, "", "");

	static final PriorityLevel LOW = new PriorityLevel(6, 5, "", "");

	static final PriorityLevel ELEVATED = new PriorityLevel(4, 6, "", "");

	/**
	 * SENTINEL alone has rank -1; its constructor accepts the flag and the array of five levels
	 * but does not store them.
	 */
	static final PriorityLevel SENTINEL = new PriorityLevel(3, -1, "", "", true, new PriorityLevel[] {
		DEFAULT, ZERO, MEDIUM, CRITICAL, HIGH });

	final int sortKey;

	final int rank;

	final String label;

    public String getShortLabel() {
		return label;
	}

    public String getFullLabel() {
		return label;
	}

	@Override
    public int getValue(byte guard) {
		return rank * 1722323167;
	}

	@Override
	public String toString() {
		return label;
	}

	/**
	 * The name argument is not stored; only key, order and text are kept.
	 */
	PriorityLevel(int key, int order, String name, String text) {
		sortKey = -844489605 * key;
		rank = -773903585 * order;
		label = text;
	}

	PriorityLevel(int key, int order, String name, String text, boolean flag, PriorityLevel[] levels) {
		sortKey = key * -844489605;
		rank = order * -773903585;
		label = text;
	}

    public String getNameKey() {
		return label;
	}

    public String getDescription() {
		return label;
	}

	@Override
	public int getSize() {
		return rank * 1722323167;
	}

    /**
     * Sets the login mode and points Cache2.nodeCache at the game connection. It requests a
     * default login only when the scaled session id is -1, and in that case a marker of 255 throws
     * IllegalStateException, which is wrapped.
     */
    static boolean loginWithDefaults(short marker) {
        try {
            LoginHandler.loginMode = 1069024027;
            Cache2.nodeCache = client.gameConnection;
            boolean defaultLogin;
            if (-8818400291610300977L * LoginHandler.sessionId == -1L) {
                if (marker == 255) {
                    throw new IllegalStateException();
                }
                defaultLogin = true;
            } else {
                defaultLogin = false;
            }
            return Browser.initLoginState(defaultLogin, true, "", "", -8818400291610300977L * LoginHandler.sessionId);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("vp.c(").append(')').toString());
        }
    }

    /**
     * Takes ownerId and entryId from the int stack. For a special definition it pushes a string:
     * the label when ownerId is -1, otherwise the owner's text for entryId with the label as the
     * default. For other definitions it pushes the scale, or the owner's scaled value, in the same
     * way.
     */
    static void pushVarcString(ScriptState state, byte guard) {
        try {
            state.intStackPointer -= 1913051370;
            int ownerId = state.intStack[-1511128099 * state.intStackPointer];
            int entryId = state.intStack[1 + -1511128099 * state.intStackPointer];
            ItemDefinition definition = ArchiveManager.surface.getEntry(entryId, (byte) -30);
            if (definition.isSpecialStrict(-793354721)) {
                String text = definition.label;
                if (-1 == ownerId) {
                    state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = text;
                } else {
                    state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = NoiseGenerator.sharedPool.get(ownerId, 1749176847).getTextOrDefault(entryId, text, (byte) -112);
                }
            } else {
                int value = 1955385359 * definition.scale;
                if (ownerId == -1) {
                    if (guard == 1) {
                        while (true) {
                        }
                    }
                    state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = value;
                } else {
                    state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = NoiseGenerator.sharedPool.get(ownerId, 1412147637).getScaledChecked(entryId, value, -1231959288);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("vp.j(").append(')').toString());
        }
    }
}
