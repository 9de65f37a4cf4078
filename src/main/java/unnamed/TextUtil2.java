/*
 * Form-encodes text for URLs and holds two client-state helpers plus a script array-load step.
 * urlEncode keeps letters, digits and the characters . - * _, turns a space into '+', and writes
 * any other character as % followed by two uppercase hex digits of its Cp1252 byte.
 */
package unnamed;

public class TextUtil2 {
	
	public static String urlEncode(CharSequence sequence) {
		int length = sequence.length();
		StringBuilder builder = new StringBuilder(length);
		
		for (int i = 0; i < length; ++i) {
			char c = sequence.charAt(i);
			if ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z') && (c < '0' || c > '9') && c != '.' && c != '-' && c != '*' && c != '_') {
				if (' ' == c) {
					builder.append('+');
				} else {
					// Non-ASCII characters pass through the Cp1252 codec first; if it maps '/' to
					// 47, the nibbles 2 and 15 give %2F.
					byte encoded = Cp1252Codec.charToCp1252Byte(c);
					builder.append('%');
					// The mask after the shift drops the sign bits that a negative byte brings and
					// leaves only the high nibble; adding 55 turns 10 to 15 into 'A' to 'F', and
					// adding 48 turns 0 to 9 into '0' to '9'.
					int nibble = encoded >> 4 & 15;
					if (nibble >= 10) {
						builder.append((char) (nibble + 55));
					} else {
						builder.append((char) (nibble + 48));
					}
					
					nibble = encoded & 15;
					if (nibble >= 10) {
						builder.append((char) (nibble + 55));
					} else {
						builder.append((char) (nibble + 48));
					}
				}
			} else {
				builder.append(c);
			}
		}
		
		return builder.toString();
	}
	
	/**
	 * Always throws, because an Error bypasses the RuntimeException handler.
	 */
	TextUtil2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vy.<init>(" + ')');
		}
	}
	
	/**
	 * Sets the map level and game mode back, clears the colour table and the shared buffer, then
	 * resets Cache2.
	 */
	static final void resetClientState(byte guard) {
		try {
			client.currentMapLevel = -1474770793;
			client.gameMode = 0;
			SceneGrid.colorTable = null;
			FileLoader.sharedBuffer = null;
			Cache2.resetState(-606310489);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vy.gg(" + ')');
		}
	}
	
	static void refreshWorldState(int guard) {
		try {
			// With more than one processor skillBank is set to 4, otherwise to 2.
			if (1576559271 * ClientBase.processorCount > 1) {
				if (guard >= 639347136) {
					return;
				}
				ClientState3.sharedState.writeTo(ClientState3.sharedState.skillBank, 4, -261629262);
			} else {
				ClientState3.sharedState.writeTo(ClientState3.sharedState.skillBank, 2, -612755379);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vy.t(" + ')');
		}
	}

	/**
	 * Reads the top int without popping it and replaces it with the entry at that index in the
	 * sorted indexes; an index out of range throws, and the exception is wrapped.
	 */
	static final void arrayLoad(ScriptState state, int guard) {
		try {
			int index = state.intStack[state.intStackPointer * -1511128099 - 1];
			int[] values = state.surface.buildSortedIndexes((byte) 92);
			state.intStack[state.intStackPointer * -1511128099 - 1] = values[index];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vy.yx(" + ')');
		}
	}
}
