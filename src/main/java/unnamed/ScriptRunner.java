package unnamed;

/**
 * Holds the configured minimum tooltip height, set with the other tooltip settings; read as
 * tooltipMinHeight * -1215638197.
 */
public class ScriptRunner {
	static int tooltipMinHeight;

	/**
	 * The number of bytes the text takes as writeString writes it: its Cp1252 encoding
	 * (Cp1252Codec.encodeCp1252, one byte per char) and the terminating zero.
	 */
	static int encodedLength(String text, int guard) {
		// The + 1 counts the terminating zero: "abc" encodes to 3 bytes and takes 4.
		return Cp1252Codec.encodeCp1252(text).length + 1;
	}

	/** The same count as encodedLength. */
	static int getEncodedLength(String text, int guard) {
		return encodedLength(text, guard);
	}

	/** The same count as encodedLength, under the name the friend-list sender uses. */
	static int stringLength(String text, int guard) {
		return encodedLength(text, guard);
	}

	/** The same count as encodedLength, under the name the hook sender uses. */
	static int getStringSize(String text, int guard) {
		return encodedLength(text, guard);
	}

	/**
	 * The name in the form the friend and ignore lists compare it in: ByteIntSetting.formatText,
	 * the same call the ignore-list sender makes before it looks the name up.
	 */
	static String normalizeName(String name, int guard) {
		// Lookups must use this form so both lists match the same names; the guard is not passed
		// on.
		return ByteIntSetting.formatText(name, (byte) -66);
	}
}
