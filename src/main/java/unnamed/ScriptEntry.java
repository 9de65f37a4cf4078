/*
 * Holds one immutable record of narrowed operand values plus type, flags, visibility and delay. It
 * also hosts three script handlers that read ids from a ScriptState int stack or push values onto
 * it.
 */
package unnamed;

public class ScriptEntry {
	final short operandA;

	final int operandInt;

	final short operandB;

	final int delayTicks;

	final byte flagsByte;

	final byte typeByte;

	final short operandC;

	final boolean isVisible;

	/**
	 * Only intValue, valueA to valueC, type, flags, visible and delay are stored. The short and
	 * byte casts keep the low bits, so valueC 70000 becomes 4464 and type 200 becomes -56.
	 */
	ScriptEntry(int intValue, int firstUnused, int secondUnused, int thirdUnused, int valueC, int valueB, int valueA, int type, int flags, boolean visible, int delay) {
		try {
			operandInt = -356431077 * intValue;
			operandC = (short)valueC;
			operandB = (short)valueB;
			operandA = (short)valueA;
			typeByte = (byte)type;
			flagsByte = (byte)flags;
			isVisible = visible;
			delayTicks = delay * -1772258799;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ax.<init>(").append(')').toString());
		}
	}

	static final void pushLinkedValue(ScriptState script, int dummy) {
		try {
			// The id's upper 16 bits pick the scriptTable row; for example, id 0x00030005 selects
			// row 3. parseNullable receives the entry, that row and the script.
			int id = script.intStack[(script.intStackPointer -= -1190957963) * -1511128099];
			ObjectDefinition entry = Codec.getEntry(id, -2052166344);
			FileLoader.parseNullable(entry, Tables2.scriptTable[id >> 16], script, -626001036);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ax.lv(").append(')').toString());
		}
	}

	static final void pushBuildNumber(ScriptState script, int dummy) {
		try {
			// Writes the shared build number to the int stack.
			script.intStack[(script.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.buildNumber.get(1835988169);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ax.alq(").append(')').toString());
		}
	}

	static final void pushMenuValue(ScriptState script, byte dummy) {
		try {
			// Writes the scene renderer's scene flag to the int stack.
			script.intStack[(script.intStackPointer -= 1190957963) * -1511128099 - 1] = script.sceneRenderer.getSceneFlag((byte) -9);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ax.aqm(").append(')').toString());
		}
	}
}
