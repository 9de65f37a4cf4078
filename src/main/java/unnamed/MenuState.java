/*
 * Defines a fixed set of 37 MenuState constants, ORDINAL_0 through ORDINAL_36, each keeping its
 * number in a scaled int that every accessor multiplies back. computeMaxOrdinal and getMaxOrdinal
 * share one cached maximum in maxOrdinal, filled by scanning DefinitionCache3.getAllTypes. The
 * remaining static methods are small script and client helpers that read the ScriptState stacks or
 * forward to other classes.
 */
package unnamed;

public class MenuState {

	// Stored multiplied by an encoding constant; read back through getOrdinal().
	final int ordinal;
	/**
	 * Shared cache for both max-ordinal methods. A decoded value of -1 means it has not been
	 * computed yet.
	 */
	static int maxOrdinal = 1494149673;

	public static final MenuState ORDINAL_21;

	public static final MenuState ORDINAL_15;

	public static final MenuState ORDINAL_32;

	public static final MenuState ORDINAL_0 = new MenuState(0);

	public static final MenuState ORDINAL_1;

	public static final MenuState ORDINAL_20;

	public static final MenuState ORDINAL_24;

	public static final MenuState ORDINAL_28;

	public static final MenuState ORDINAL_14;

	public static final MenuState ORDINAL_17;

	public static final MenuState ORDINAL_29;

	public static final MenuState ORDINAL_23;

	public static final MenuState ORDINAL_10;

	public static final MenuState ORDINAL_4;

	public static final MenuState ORDINAL_34;

	public static final MenuState ORDINAL_2;

	public static final MenuState ORDINAL_31;

	public static final MenuState ORDINAL_22;

	public static final MenuState ORDINAL_16;

	public static final MenuState ORDINAL_19;

	public static final MenuState ORDINAL_13;

	public static final MenuState ORDINAL_9;

	public static final MenuState ORDINAL_11;

	public static final MenuState ORDINAL_8;

	public static final MenuState ORDINAL_25;

	public static final MenuState ORDINAL_33;

	public static final MenuState ORDINAL_35;

	public static final MenuState ORDINAL_5;

	public static final MenuState ORDINAL_27;

	public static final MenuState ORDINAL_6;

	public static final MenuState ORDINAL_7;

	public static final MenuState ORDINAL_36;

	public static final MenuState ORDINAL_18;

	public static final MenuState ORDINAL_26;

	public static final MenuState ORDINAL_30;

	public static final MenuState ORDINAL_12;

	public static final MenuState ORDINAL_3;

	MenuState(int ordinal) {
		try {
			this.ordinal = 863048215 * ordinal;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "en.<init>(" + ')');
		}
	}

	public int getOrdinal() {
		return this.ordinal * 1856718247;
	}

	/**
	 * Returns the same value as getOrdinal and getValue.
	 */
	public int getIndex() {
		return this.ordinal * 1856718247;
	}

	public int getValue() {
		return this.ordinal * 1856718247;
	}

	// Lazily computes the largest ordinal over all constants.
	public static int computeMaxOrdinal() {
		// The scan runs only while the cache decodes to -1. It keeps the largest decoded ordinal
		// among all types, and later calls skip the scan once the stored value no longer decodes
		// to -1.
		if (-1 == maxOrdinal * -1467634201) {
			MenuState[] types = DefinitionCache3.getAllTypes((byte) 0);

			for (int id = 0; id < types.length; id++) {
				MenuState t = types[id];

				if (t.ordinal * 1856718247 > maxOrdinal * -1467634201) {
					maxOrdinal = -624610751 * t.ordinal;
				}
			}

			maxOrdinal -= 1494149673;
		}

		return maxOrdinal * -1467634201;
	}

	/**
	 * Same body as computeMaxOrdinal and the same maxOrdinal cache, so whichever runs first fills
	 * it for both.
	 */
	public static int getMaxOrdinal() {
		if (-1 == maxOrdinal * -1467634201) {
			MenuState[] types = DefinitionCache3.getAllTypes((byte) 0);

			for (int id = 0; id < types.length; id++) {
				MenuState t = types[id];

				if (t.ordinal * 1856718247 > maxOrdinal * -1467634201) {
					maxOrdinal = -624610751 * t.ordinal;
				}
			}

			maxOrdinal -= 1494149673;
		}

		return maxOrdinal * -1467634201;
	}

	/**
	 * The argument is not read. The result equals getOrdinal.
	 */
	public int getOrdinalWithArg(int dummy) {
		try {
			return this.ordinal * 1856718247;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "en.e(" + ')');
		}
	}

	/**
	 * Updates the int stack pointer first, then copies the slot it now addresses into
	 * componentState.fallbackId in encoded form.
	 */
	static final void popStackInto(ObjectDefinition componentState, TileGroup componentInfo, ScriptState scriptState, int dummy)
	{
		try
		{
			int pointer = scriptState.intStackPointer -= -1190957963;
			componentState.fallbackId = 1808275835 * scriptState.intStack[-1511128099 * pointer];
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "en.kj(" + ')');
		}
	}

	/**
	 * Accepts only ASCII '0'-'9' (48-57), 'A'-'Z' (65-90) and 'a'-'z' (97-122). '_' (95) passes c
	 * >= 65, fails c <= 90 and is below 97, so it returns false, as does every non-ASCII letter.
	 */
	public static boolean isAlphanumeric(char c, int dummy)
	{
		try
		{
			if (c >= 48) {
				if (dummy >= 1026828686) {
					throw new IllegalStateException();
				}
				if (c <= 57) {
					return true;
				}
				if (dummy >= 1026828686) {
					throw new IllegalStateException();
				}
			}

			if (c >= 65) {
				if (dummy >= 1026828686) {
					throw new IllegalStateException();
				}
				if (c <= 90) {
					return true;
				}
				if (dummy >= 1026828686) {
					while (true) {
						;
					}
				}
			}

			if (c >= 97) {
				if (dummy >= 1026828686) {
					while (true) {
						;
					}
				}
				if (c <= 122) {
					if (dummy >= 1026828686) {
						while (true) {
							;
						}
					}
					return true;
				}
			}

			return false;
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "en.f(" + ')');
		}
	}

	public static void printMessage(String message, boolean recentUseEventsSorted, int dummy)
	{
		try
		{
			// The two -1 arguments are fixed here, so callers control only the message and the
			// flag.
			OpKind.dispatchNotice(message, recentUseEventsSorted, -1, -1, (short) -455);
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "en.mp(" + ')');
		}
	}

	static final void pushClientFlag(ScriptState scriptState, int dummy)
	{
		try
		{
			// Writes 1 while client.inputLocked is set and 0 otherwise.
			int[] stack = scriptState.intStack;
			int index = (scriptState.intStackPointer -= 1190957963) * -1511128099 - 1;
			int value;
			if (client.inputLocked) {
				if (dummy >= -821712713) {
					throw new IllegalStateException();
				}
				value = 1;
			} else {
				value = 0;
			}
			stack[index] = value;
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "en.aco(" + ')');
		}
	}

	/**
	 * Same stack layout as pushClientFlag, but the flag comes from the shared enum setting.
	 */
	static final void pushLoggedInFlag(ScriptState scriptState, int dummy)
	{
		try
		{
			scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.enumBank.isEnabled(-1117563461) ? 1 : 0;
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "en.aor(" + ')');
		}
	}

	public static void clearPendingCode(byte code)
	{
		try
		{
			// Runs only when the decoded pendingSoundId is not -1. The id is read and passed to
			// SceneObjectTask.setViewport before pendingSoundId is reassigned.
			if (MapRenderer.pendingSoundId * 344737951 != -1) {
				if (code == 90) {
					throw new IllegalStateException();
				} else {
					SceneObjectTask.setViewport(344737951 * MapRenderer.pendingSoundId, -1, -1, false, 16711935);

					MapRenderer.pendingSoundId = -1781191519;
				}
			}
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "en.cc(" + ')');
		}
	}

	/**
	 * Builds a new array on every call, in declaration order rather than ordinal order, so
	 * ORDINAL_21 is at index 0 and ORDINAL_0 is at index 3.
	 */
	static MenuState[] allConstants()
	{
		return new MenuState[] { ORDINAL_21, ORDINAL_15, ORDINAL_32, ORDINAL_0, ORDINAL_1, ORDINAL_20, ORDINAL_24, ORDINAL_28, ORDINAL_14, ORDINAL_17, ORDINAL_29, ORDINAL_23, ORDINAL_10, ORDINAL_4, ORDINAL_34, ORDINAL_2, ORDINAL_31, ORDINAL_22, ORDINAL_16,
				ORDINAL_19, ORDINAL_13, ORDINAL_9, ORDINAL_11, ORDINAL_8, ORDINAL_25, ORDINAL_33, ORDINAL_35, ORDINAL_5, ORDINAL_27, ORDINAL_6, ORDINAL_7, ORDINAL_36, ORDINAL_18, ORDINAL_26, ORDINAL_30, ORDINAL_12, ORDINAL_3 };
	}

	/**
	 * Returns the same contents in the same order as allConstants, also as a new array each call.
	 */
	static MenuState[] allConstantsCopy()
	{
		return new MenuState[] { ORDINAL_21, ORDINAL_15, ORDINAL_32, ORDINAL_0, ORDINAL_1, ORDINAL_20, ORDINAL_24, ORDINAL_28, ORDINAL_14, ORDINAL_17, ORDINAL_29, ORDINAL_23, ORDINAL_10, ORDINAL_4, ORDINAL_34, ORDINAL_2, ORDINAL_31, ORDINAL_22, ORDINAL_16,
				ORDINAL_19, ORDINAL_13, ORDINAL_9, ORDINAL_11, ORDINAL_8, ORDINAL_25, ORDINAL_33, ORDINAL_35, ORDINAL_5, ORDINAL_27, ORDINAL_6, ORDINAL_7, ORDINAL_36, ORDINAL_18, ORDINAL_26, ORDINAL_30, ORDINAL_12, ORDINAL_3 };
	}

	public static ObjectDefinition currentState;

	/**
	 * ORDINAL_0 is set at its declaration and the rest here. All are assigned before any static
	 * method can run, so allConstants never holds null entries.
	 */
	static
	{
		ORDINAL_1 = new MenuState(1);
		ORDINAL_2 = new MenuState(2);
		ORDINAL_3 = new MenuState(3);
		ORDINAL_4 = new MenuState(4);
		ORDINAL_5 = new MenuState(5);
		ORDINAL_6 = new MenuState(6);
		ORDINAL_7 = new MenuState(7);
		ORDINAL_8 = new MenuState(8);
		ORDINAL_9 = new MenuState(9);
		ORDINAL_10 = new MenuState(10);
		ORDINAL_11 = new MenuState(11);
		ORDINAL_12 = new MenuState(12);
		ORDINAL_13 = new MenuState(13);
		ORDINAL_14 = new MenuState(14);
		ORDINAL_15 = new MenuState(15);
		ORDINAL_16 = new MenuState(16);
		ORDINAL_17 = new MenuState(17);
		ORDINAL_18 = new MenuState(18);
		ORDINAL_19 = new MenuState(19);
		ORDINAL_20 = new MenuState(20);
		ORDINAL_21 = new MenuState(21);
		ORDINAL_22 = new MenuState(22);
		ORDINAL_23 = new MenuState(23);
		ORDINAL_24 = new MenuState(24);
		ORDINAL_25 = new MenuState(25);
		ORDINAL_26 = new MenuState(26);
		ORDINAL_27 = new MenuState(27);
		ORDINAL_28 = new MenuState(28);
		ORDINAL_29 = new MenuState(29);
		ORDINAL_30 = new MenuState(30);
		ORDINAL_31 = new MenuState(31);
		ORDINAL_32 = new MenuState(32);
		ORDINAL_33 = new MenuState(33);
		ORDINAL_34 = new MenuState(34);
		ORDINAL_35 = new MenuState(35);
		ORDINAL_36 = new MenuState(36);
	}
}
