/*
 * Holds fixed markup and text constants, including an image-tag builder, together with static
 * helpers for script-stack operations, login setup and entity drawing.
 */
package unnamed;

public class MarkupText {
	static String TRUE_STRING;

	/**
	 * Delegates to imageTagCopy, so imageTag(12) returns "<img=12>"; a negative id is kept as is,
	 * giving "<img=-4>".
	 */
	public static String imageTag(int imageId) {
		return imageTagCopy(imageId);
	}

	public static String imageTagCopy(int imageId) {
		return "<img=" + imageId + ">";
	}

	static String SEPARATOR;

	/**
	 * Constructing always fails: the thrown Error is not a RuntimeException, so the handler never
	 * catches it.
	 */
	MarkupText() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "r.<init>(" + ')');
		}
	}

	/**
	 * Prepares login: sets LoginHandler.loginMode and points Cache2.nodeCache at the client's game
	 * connection before calling Browser.initLoginState, whose result is returned.
	 */
	static boolean describeWorld(int mode) {
		try {
			LoginHandler.loginMode = 767874174;
			Cache2.nodeCache = client.gameConnection;
			boolean noSession;
			// The stored session id is multiplied back by a fixed constant. A result of -1 means
			// no session, which is passed on as true along with that same id.
			if (LoginHandler.sessionId * -8818400291610300977L == -1L) {
				if (mode == 16711680) {
					throw new IllegalStateException();
				}
				noSession = true;
			} else {
				noSession = false;
			}
			return Browser.initLoginState(noSession, true, "", "",
					LoginHandler.sessionId * -8818400291610300977L);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "r.g(" + ')');
		}
	}

	/**
	 * Draws through FileCache.drawEntities, choosing one of two fixed arguments by whether
	 * ClientState2.hardwareMode is set.
	 */
	static void dispatch(RenderContext context, int mode) {
		try {
			if (!ClientState2.hardwareMode) {
				FileCache.drawEntities(context, 914366530);
			} else {
				FileCache.drawEntities(context, 53474353);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "r.ad(" + ')');
		}
	}

	/**
	 * Pops a string, turns it into def.handlerArgs through Archive.buildScriptArgs and marks
	 * def.hasHandlers.
	 */
	static final void execStringOp(ObjectDefinition def,
			TileGroup group, ScriptState state, int opcode) {
		try {
			String value = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
			// When popIntArray returns non-null, the last character is cut before parsing, so
			// "abc" becomes "ab". An empty string at that point makes substring throw, and the
			// exception is wrapped.
			if (ArchiveManager.popIntArray(value, state, -1081756024) != null) {
				value = value.substring(0, value.length() - 1);
			}
			def.handlerArgs = Archive.buildScriptArgs(value, state, 1584948586);
			def.hasHandlers = true;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "r.my(" + ')');
		}
	}

	/**
	 * Reads an interface id and the slot stored after it, wraps the slot in a FlagRange with 3 as
	 * its second argument, and opens the sub-interface with a null third argument and true.
	 */
	static final void openWidget(ScriptState state, int opcode) {
		try {
			state.intStackPointer -= 1913051370;
			int id = state.intStack[-1511128099 * state.intStackPointer];
			int slot = state.intStack[1 + -1511128099 * state.intStackPointer];
			FlagRange range = new FlagRange(slot, 3);
			InterfaceOpener.openSubInterface(id, range, null, true, (byte) 65);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "r.td(" + ')');
		}
	}

	/**
	 * Pushes 1 when the region at the popped index in client.loadedRegions has type 5, and 0
	 * otherwise. An index outside the array throws and is wrapped.
	 */
	static final void pushStateCheck(ScriptState state,
			byte alternateMask) {
		try {
			int index = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			int type = client.loadedRegions[index].getType(2040511806);
			int[] stack = state.intStack;
			int slot = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
			int result;
			if (5 == type) {
				if (alternateMask == 0) {
					while (true) {}
				}
				result = 1;
			} else {
				result = 0;
			}
			stack[slot] = result;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "r.zm(" + ')');
		}
	}

	/**
	 * Same as Rasteriser.getGameStatus: a missing status reads as NEG_TWO.
	 */
	public static CodeLookup getState(int caseTag) {
		try {
			if (VarRequirement.sharedStatus == null) {
				if (caseTag != 550911664) {
					throw new IllegalStateException();
				}
				return CodeLookup.NEG_TWO;
			}
			return VarRequirement.sharedStatus;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "r.s(" + ')');
		}
	}

	/**
	 * Delegates to Archives.clearAll, with exceptions wrapped.
	 */
	public static void reset(int caseTag) {
		try {
			Archives.clearAll(1900389760);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "r.e(" + ')');
		}
	}

	static {
		TRUE_STRING = "true";
		SEPARATOR = ",";
		arrowSeparator = "->";
	}

	static int counter;

	static String openParen = " (";

	static String closeParen = ")";

	static String arrowSeparator;

	static String LOCALHOST = "127.0.0.1";

	public static String lineBreak = "<br>";

	static String columnClose = "</col>";

}
