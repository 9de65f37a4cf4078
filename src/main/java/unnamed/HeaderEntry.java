/*
 * Builds entries by reading a one-byte index from a Buffer and resolving it through
 * LoadProgress.paramLoader, and provides script operations that pop operands from a ScriptState's
 * int and string stacks and push results back. Each script operation rethrows any RuntimeException
 * through ExceptionWrapper, tagged with the method's short name.
 */
package unnamed;

public class HeaderEntry {

	public int[] values;
	public int index;
	public ResourceIndex2 data;

	/**
	 * Reads one byte as the index and resolves it in LoadProgress.paramLoader; values is not set
	 * here.
	 */
	public static HeaderEntry readHeaderOne(Buffer buffer) {
		HeaderEntry entry = new HeaderEntry();
		entry.index = -508592703 * buffer.readByte((byte) 6);
		entry.data = LoadProgress.paramLoader.loadDefinition(1291424321 * entry.index, 269482849);
		return entry;
	}

	/**
	 * Same as readHeaderOne apart from the argument passed to readByte, and values is likewise
	 * left unset.
	 */
	public static HeaderEntry readHeaderTwo(Buffer buffer) {
		HeaderEntry entry = new HeaderEntry();
		entry.index = -508592703 * buffer.readByte((byte) 84);
		entry.data = LoadProgress.paramLoader.loadDefinition(1291424321 * entry.index, 269482849);
		return entry;
	}

	static RenderContext cache;
	public static int openCount;
	public static int activeCount;

	public static HeaderEntry readHeaderThree(Buffer buffer) {
		HeaderEntry entry = new HeaderEntry();
		entry.index = -508592703 * buffer.readByte((byte) 30);
		entry.data = LoadProgress.paramLoader.loadDefinition(1291424321 * entry.index, 269482849);
		return entry;
	}

	/**
	 * Pops a string and an int character code, raises RuntimeException for -1, and otherwise
	 * pushes the string with that character appended into the slot the string came from, so "ab"
	 * with 99 yields "abc".
	 */
	static final void appendCharToString(ScriptState state, int guard) {
		try {
			String text = (String) state.stringStack[
					745023241 * (state.objectStackPointer -= 1086428985)];
			int character = state.intStack[
					(state.intStackPointer -= -1190957963) * -1511128099];
			if (character == -1) {
				if (guard == 455189805)
					for (;;) {

					}
				throw new RuntimeException("");
			}
			state.stringStack[745023241
					* (state.objectStackPointer += 1086428985) - 1] = text
							+ (char) character;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hh.aao(" + ')');
		}
	}

	/**
	 * The popped id goes whole to Codec.getEntry, while only its upper bits (id >> 16) select the
	 * scriptTable entry.
	 */
	static final void dispatchByName(ScriptState state, int guard) {
		try {
			int id = state.intStack[
					(state.intStackPointer -= -1190957963) * -1511128099];
			TypedValue.initEntityPosition(Codec.getEntry(id, -1548521291), Tables2.scriptTable[id >> 16], state,
					-1762138361);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hh.er(" + ')');
		}
	}

	static void testValue(ScriptState state, byte guard) {
		try {
			int[] stack = state.intStack;
			// Both operands are read in place at top-2 and top-1; the result overwrites the lower
			// one and the pointer then drops by one, for a net of two pops and one push.
			int slot = state.intStackPointer * -1511128099 - 2;
			int result;
			if (NoiseGenerator.sharedPool.get(state.intStack[
					-1511128099 * state.intStackPointer - 2],
					2042064250).meetsTagRangeAt(EntityDefinition2.defaultConfig,
							state.intStack[
									-1511128099 * state.intStackPointer - 1],
							(byte) -101)) {
				if (guard == 1) throw new IllegalStateException();
				result = 1;
			} else
				result = 0;
			stack[slot] = result;
			state.intStackPointer -= -1190957963;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hh.w(" + ')');
		}
	}

	static final void executeFrame(ScriptState state, byte guard) {
		try {
			ScriptFrame selected;
			// The secondary layer is used only while useSecondaryLayer is set; otherwise the
			// primary layer supplies the entry and store.
			if (state.useSecondaryLayer) {
				if (guard <= -1)
					for (;;) {

					}
				selected = state.secondaryLayer;
			} else
				selected = state.primaryLayer;
			ScriptFrame frame = selected;
			ConfigEntry.setComponentName(frame.entry, frame.store, state, -1190957963);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hh.jh(" + ')');
		}
	}

	static final void pushFromArray(ScriptState state, byte guard) {
		try {
			// The long stack pointer is advanced first, so the value read from longStack lands in
			// the new top slot of timestamps.
			state.timestamps[-1113264881
					* (state.longStackPointer += 529293807) - 1] = state.longStack[
							state.widthTable[105907685 * state.hashSeed]];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hh.bn(" + ')');
		}
	}

}
