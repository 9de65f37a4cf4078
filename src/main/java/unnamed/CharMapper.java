package unnamed;

import java.text.Normalizer;

/** Maps the characters of a name to the form that names are compared and stored in. */
public class CharMapper {
    /**
     * Separators (space, non-breaking space, underscore and hyphen) become an underscore, and
     * letters and digits become lower case without accents. Every other character maps to 0 and
     * is dropped by the caller.
     */
    static char map(char c, byte guard) {
        // Separators are tested first, so an underscore maps to '_' rather than to 0.
        if (ResourceIndex3.isSeparator(c, (byte) 0)) {
            return '_';
        }
        if (!Character.isLetterOrDigit(c)) {
            return 0;
        }
        // Decomposing splits an accented letter into its base letter and the accent.
        char base = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD).charAt(0);
        // Only the first char of the decomposition is kept, so "é" maps to "e".
        return Character.toLowerCase(base);
    }
}
