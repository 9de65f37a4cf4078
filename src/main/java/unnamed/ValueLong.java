/*
 * Holds an int read with readUnsignedInt and answers Codec.DEFAULT from every ShapeProvider
 * getter. Its static methods are script handlers that use the ScriptState stacks, plus a helper
 * that turns a byte array into a String.
 */
package unnamed;

public class ValueLong implements ShapeProvider {
	/**
	 * Holds the constructor argument multiplied by a constant, so the raw field is not the int
	 * that was read.
	 */
	public final int value;

	@Override
	public Codec getSecondaryState() {
		return Codec.DEFAULT;
	}

	@Override
	public Codec getStateForIndex(int i) {
		try {
			return Codec.DEFAULT;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hl.e(").append(')').toString());
		}
	}
	public static ValueLong readFromBuffer(Buffer buffer) {
		int i = buffer.readUnsignedInt(2145411219);
		return new ValueLong(i);
	}
@Override
public Codec getPrimaryState() {
	return Codec.DEFAULT;
}

	ValueLong(int i) {
		try {
			this.value = i * -1296120083;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hl.<init>(").append(')').toString());
		}
	}

	/**
	 * Takes a long from the timestamps stack and pushes it as upper-case base 36, for example 35
	 * as "Z" and 36 as "10". The value -1 becomes an empty string, and other negatives keep a
	 * leading minus sign.
	 */
	static final void pushBase36Long(ScriptState state, int i) {
		try {
			long l = (state.timestamps[(state.longStackPointer -= 529293807) * -1113264881]);
			state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = l == -1L ? "" : Long.toString(l, 36).toUpperCase();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hl.abc(").append(')').toString());
		}
	}

	/**
	 * Reads a scene id and an index from two adjacent stack slots, then writes that scene's
	 * glyphCodes entry back into the slot below the pointer. An index outside the array throws,
	 * and the exception is rewrapped.
	 */
	static final void pushIndexedValue(ScriptState state, int i) {
		try {
			state.intStackPointer -= 1913051370;
			int sceneId = state.intStack[-1511128099 * state.intStackPointer];
			int index = state.intStack[-1511128099 * state.intStackPointer + 1];
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ScriptInterpreter.currentScene.lookupScene(sceneId, (byte) -49).glyphCodes[index];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hl.adb(").append(')').toString());
		}
	}

	/**
	 * Takes the top object stack entry, casts it to String, and passes it to
	 * OpcodeTable.sendWorldMessage.
	 */
	static final void printStackString(ScriptState state, int dummy) {
		try {
			OpcodeTable.sendWorldMessage((String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241], (byte) 8);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hl.ahd(").append(')').toString());
		}
	}

	/**
	 * Decodes the whole array, from offset 0 to its full length, through ShapeEntry.decodeCp1252.
	 * A null array fails on data.length, and that exception is rewrapped.
	 */
	public static String decodeBytes(byte[] data, byte i) {
		try {
			return (ShapeEntry.decodeCp1252(data,
					0, data.length, 111314422));
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hl.s(").append(')').toString());
		}
	}
}
