/*
 * Decodes base64 text using tables built once by the static initializer: two 64-character
 * alphabets that differ only at indexes 62 and 63, and one 128-entry reverse table that maps
 * characters of either alphabet to their 6-bit values. Each public decode method works out its
 * output size from the input's length and last characters, then leaves the actual conversion to
 * ComponentIds.decodeBase64. The remaining static methods read from a ScriptState int stack or
 * test a mode value. Each rethrows any RuntimeException through ExceptionWrapper with a method
 * tag.
 */
package unnamed;

public class BitUtil3 {

	static char[] standardAlphabet = new char[64];
	static char[] urlAlphabet;
	static int[] reverseIndex;
 
	static {
		for (int i = 0; i < 26; i++) {
			standardAlphabet[i] = (char) ('A' + i);
		}
		for (int i = 26; i < 52; i++) {
			standardAlphabet[i] = (char) ('a' + (i - 26));
		}
		for (int i = 52; i < 62; i++) {
			standardAlphabet[i] = (char) ('0' + (i - 52));
		}
		standardAlphabet[62] = '+';
		standardAlphabet[63] = '/';
		urlAlphabet = new char[64];
		for (int i = 0; i < 26; i++) {
			urlAlphabet[i] = (char) ('A' + i);
		}
		for (int i = 26; i < 52; i++) {
			urlAlphabet[i] = (char) ('a' + (i - 26));
		}
		for (int i = 52; i < 62; i++) {
			urlAlphabet[i] = (char) ('0' + (i - 52));
		}
		urlAlphabet[62] = '*';
		urlAlphabet[63] = '-';
		// Every char below 128 starts at -1, so padding such as '=' reads as outside the alphabet.
		// The loops then fill in letters and digits; for example, 'c' maps to 26 + 2 = 28.
		reverseIndex = new int[128];
		for (int i = 0; i < reverseIndex.length; i++) {
			reverseIndex[i] = -1;
		}
		for (int i = 'A'; i <= 'Z'; i++) {
			reverseIndex[i] = (i - 'A');
		}
		for (int i = 'a'; i <= 'z'; i++) {
			reverseIndex[i] = 26 + (i - 'a');
		}
		for (int i = '0'; i <= '9'; i++) {
			reverseIndex[i] = 52 + (i - '0');
		}
		// both alphabets share one reverse lookup table
		reverseIndex['+'] = 62;
		reverseIndex['*'] = 62;
		reverseIndex['/'] = 63;
		reverseIndex['-'] = 63;
	}

	public static byte[] decodeStandard(String encoded) {
		int length = encoded.length();
		if (length == 0) {
			return new byte[0];
		}
		// Rounds the length up to a multiple of 4, allows 3 bytes per 4-character group, then
		// trims. For example, 6 chars give padded 8 and 6 bytes; position 6 is past the end, so
		// the result is 4 bytes (36 bits). With 7 chars, a real character at 6 and none at 7 gives
		// 5. 'QUJDRA==' has '=' at 6, which maps to -1, so it gives 4.
		int paddedLength = length + 3 & ~3;
		int decodedLength = 3 * (paddedLength / 4);
		if ((paddedLength - 2) >= length || BitUtil3.indexOf(encoded.charAt(paddedLength - 2), -1856005463) == -1) {
			decodedLength -= 2;
		} else if (paddedLength - 1 >= length || BitUtil3.indexOf(encoded.charAt(paddedLength - 1), -1869792183) == -1) {
			--decodedLength;
		}
		byte[] decoded = new byte[decodedLength];
		ComponentIds.decodeBase64(encoded, decoded, 0, (byte) -13);
		return decoded;
	}

	/**
	 * Identical to decodeStandard, including the byte passed to decodeBase64.
	 */
	public static byte[] decodeAltAlphabet(String encoded) {
		int length = encoded.length();
		if (length == 0) {
			return new byte[0];
		}
		int paddedLength = length + 3 & ~3;
		int decodedLength = 3 * (paddedLength / 4);
		if ((paddedLength - 2) >= length || BitUtil3.indexOf(encoded.charAt(paddedLength - 2), -612354596) == -1) {
			decodedLength -= 2;
		} else if (paddedLength - 1 >= length || BitUtil3.indexOf(encoded.charAt(paddedLength - 1), -1953008259) == -1) {
			--decodedLength;
		}
		byte[] decoded = new byte[decodedLength];
		ComponentIds.decodeBase64(encoded, decoded, 0, (byte) -13);
		return decoded;
	}

	/**
	 * The 6-bit value of a base64 character from either alphabet, or -1 for any other char
	 * below 128.
	 */
	static int indexOf(char ch, int guard) {
		// Callers must pass a char below 128, since higher values index past the table and throw
		// ArrayIndexOutOfBoundsException. The guard argument is not read.
		return reverseIndex[ch];
	}

	// not meant to be instantiated
	BitUtil3() throws Throwable {
		try {
			// Error is not a RuntimeException, so the catch below never sees it and every
			// construction attempt ends with that Error.
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ri.<init>()");
		}
	}

	public static byte[] decodeUrlSafe(String encoded) {
		int length = encoded.length();
		if (length == 0) {
			return new byte[0];
		}
		int paddedLength = length + 3 & ~3;
		int decodedLength = 3 * (paddedLength / 4);
		if ((paddedLength - 2) >= length || BitUtil3.indexOf(encoded.charAt(paddedLength - 2), -200412232) == -1) {
			decodedLength -= 2;
		} else if (paddedLength - 1 >= length || BitUtil3.indexOf(encoded.charAt(paddedLength - 1), -804626452) == -1) {
			--decodedLength;
		}
		byte[] decoded = new byte[decodedLength];
		ComponentIds.decodeBase64(encoded, decoded, 0, (byte) 23);
		return decoded;
	}

	public static byte[] decodeMimeVariant(String encoded) {
		int length = encoded.length();
		if (length == 0) {
			return new byte[0];
		}
		int paddedLength = length + 3 & ~3;
		int decodedLength = 3 * (paddedLength / 4);
		if ((paddedLength - 2) >= length || BitUtil3.indexOf(encoded.charAt(paddedLength - 2), -597234296) == -1) {
			decodedLength -= 2;
		} else if (paddedLength - 1 >= length || BitUtil3.indexOf(encoded.charAt(paddedLength - 1), -944052304) == -1) {
			--decodedLength;
		}
		byte[] decoded = new byte[decodedLength];
		ComponentIds.decodeBase64(encoded, decoded, 0, (byte) 12);
		return decoded;
	}

	static final void invokeWithTwoArgs(ScriptState state, int guard) {
		try {
			// The pointer is moved back before any read. Three operands then sit in consecutive
			// slots from the scaled pointer: the first two go to setCameraTarget as its int
			// arguments, and the third becomes its target through Codec.getEntry.
			state.intStackPointer -= 722093407;
			int firstArg = state.intStack[state.intStackPointer * -1511128099];
			int secondArg = state.intStack[1 + state.intStackPointer * -1511128099];
			SceneRenderer2.setCameraTarget(Codec.getEntry(state.intStack[2 + -1511128099 * state.intStackPointer], -2039879800), firstArg, secondArg, 230404404);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ri.to()");
		}
	}

	public static boolean isSupportedMode(int mode, int threshold) {
		try {
			// Mode 1 returns true before threshold is examined. Modes 3 and 5 also return true and
			// other modes return false, but only when threshold passes the checks below.
			if (mode != 1) {
				if (threshold <= 1452648927) {
					throw new IllegalStateException();
				}
				if (mode != 3) {
					if (threshold <= 1452648927) {
						while (true) {
						}
					}
					if (mode != 5) {
						return false;
					}
					if (threshold <= 1452648927) {
						throw new IllegalStateException();
					}
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ri.a()");
		}
	}

	static final void pushStackValue(ScriptState state, int guard) {
        try {
            state.intStackPointer -= 1190957963;
            state.intStack[-1511128099 * state.intStackPointer - 1] = ClientState3.sharedState.source.readValue(-1265708058);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ri.anb()");
        }
    }
}
