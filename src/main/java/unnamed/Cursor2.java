package unnamed;

/**
 * The characters a name may hold besides letters and digits (ResourceIndex2.isAllowedChar):
 * the separators that CharMapper turns into an underscore, and the accented letters of the
 * upper half of the single-byte table, which CharMapper turns into their base letter. The kept
 * code has no literal tables; they are derived from CharMapper's rules (judgement).
 */
public class Cursor2 {

	/** Space, non-breaking space, underscore and hyphen: the separators of ResourceIndex3.isSeparator. */
	static final char[] allowedSymbols = { ' ', '\u00a0', '_', '-' };

	/** The letters from 0xC0 to 0xFF (the multiplication and division signs are not letters). */
	static final char[] allowedExtraChars = accentedLetters();

	/**
	 * Built once when the class loads; each array field holds its own array.
	 */
	private static char[] accentedLetters() {
		StringBuilder letters = new StringBuilder();
		// The loop keeps only letters, so 0xD7 and 0xF7 are skipped: 62 of the 64 chars. The char
		// loop ends at 0x100 without wrapping.
		for (char c = '\u00c0'; c <= '\u00ff'; c++) {
			if (Character.isLetter(c)) {
				letters.append(c);
			}
		}
		return letters.toString().toCharArray();
	}
}
