/*
 * Provides ten shared integer-code instances that report their code through the IntSource getters,
 * plus static helpers that work on script state. The static block builds every instance once, when
 * the class is first used, so other classes can read the constants directly. applyFlag and
 * pushStringField each pop one int from a ScriptState, then either set a definition flag or push a
 * label string back. reverseBits is a standalone bit utility.
 */
package unnamed;

public class CodeLookup implements IntSource {
	static final CodeLookup THREE;
	public static final CodeLookup NEG_TWO;
	public static final CodeLookup NEG_THREE;
	static final CodeLookup THIRTY_SEVEN;
	public static final CodeLookup NEG_FIVE;
	static final CodeLookup NEG_ONE;
	public static final CodeLookup TWO;
	/**
	 * Set once in the constructor to the code times a constant; both getters return this field
	 * times a second constant, never the raw field.
	 */
	final int value;
	static final CodeLookup NINE;
	static final CodeLookup NEG_FOUR;
	static final CodeLookup SEVEN;
	public static int keyBase;
	public static int nodeVersion;

	static {
		NEG_ONE = new CodeLookup(-1);
		NEG_TWO = new CodeLookup(-2);
		NEG_THREE = new CodeLookup(-3);
		NEG_FOUR = new CodeLookup(-4);
		NEG_FIVE = new CodeLookup(-5);
		TWO = new CodeLookup(2);
		THREE = new CodeLookup(3);
		SEVEN = new CodeLookup(7);
		NINE = new CodeLookup(9);
		THIRTY_SEVEN = new CodeLookup(37);
	}

	@Override
	public int getSize() {
		return this.value * -1907905387;
	}

	@Override
	public int getValue(byte verifier) {
		try {
			return this.value * -1907905387;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "se.e(" + ')');
		}
	}

	public static CodeLookup[] values() {
		// Returns a new array on each call, in this fixed order rather than declaration order:
		// index 0 is NEG_THREE and index 9 is THREE.
		return new CodeLookup[]{NEG_THREE, NEG_FIVE, NINE, TWO, NEG_TWO, NEG_ONE, NEG_FOUR, SEVEN, THIRTY_SEVEN, THREE};
	}

	CodeLookup(int code) {
		try {
			this.value = code * 943963837;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "se.<init>(" + ')');
		}
	}

	/**
	 * Only a popped 1 sets verticalFlip; 0, 2 or any other value clears it, and markEntitySeen
	 * runs after the write.
	 */
	static final void applyFlag(ObjectDefinition definition, TileGroup group, ScriptState scriptState, int verifier) {
		try {
			boolean enabled;
			if (scriptState.intStack[(scriptState.intStackPointer -= -1190957963) * -1511128099] == 1) {
				if (verifier != 806486166) {
					while (true) {}
				}
				enabled = true;
			} else {
				enabled = false;
			}
			definition.verticalFlip = enabled;
			ClientState.markEntitySeen(definition, 16342619);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "se.fv(" + ')');
		}
	}

	static final void queueUpdate(int plane, int x, int y, int value, int verifier) {
		try {
			SceneRenderer2.drawTileOverlay(plane, x, y, 0, value, false, -3822934);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "se.ji(" + ')');
		}
	}

	static final void pushStringField(ScriptState scriptState, int verifier) {
		try {
			// A missing entry or a null label pushes an empty string, so each successful call
			// pushes exactly one string for the one int it pops.
			ScriptEntry2 entry = UpdateThread.lookupEntry(scriptState.intStack[(scriptState.intStackPointer -= -1190957963) * -1511128099], (byte) -88);
			String label = "";
			if(entry != null && null != entry.label) {
				label = entry.label;
			}

			scriptState.stringStack[(scriptState.objectStackPointer += 1086428985) * 745023241 - 1] = label;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "se.ado(" + ')');
		}
	}

	/**
	 * Reverses the low count bits: value 6 (110) with count 3 gives 011, that is 3. A count of 0
	 * or less returns 0.
	 */
	public static int reverseBits(int value, int count, int flag) {
		try {
			int result = 0;

			while (count > 0) {
				if(flag <= 944864949) {
					while (true) {}
				}
				result = result << 1 | value & 1;
				value >>>= 1;
				--count;
			}

			return result;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "se.n(" + ')');
		}
	}
}
