package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * The friend and ignore lists compare names by the form ByteIntSetting.formatText gives them:
 * trimmed, separators made '_', letters lower case without accents, other characters dropped,
 * and null for names that are empty or longer than 12 characters.
 */
class NameCanonicalFormTest {

	static String canonical(String name) {
		// The byte argument is fixed; only the name varies in these tests.
		return ByteIntSetting.formatText(name, (byte) -3);
	}

	@Test
	void spellingsOfOneNameShareOneForm() {
		assertEquals("mod_ash", canonical("  Mod Ash "));
		assertEquals("mod_ash", canonical("MOD-ASH"));
		assertEquals("mod_ash", canonical("mod\u00a0ash"));
		// The accent is stripped and the capital lowered, so É ends as e.
		assertEquals("emile", canonical("\u00c9mile"));
		assertEquals("ab", canonical("a!b"));
	}

	@Test
	void emptyOrOverlongNamesHaveNoForm() {
		assertNull(canonical(null));
		assertNull(canonical("   "));
		assertNull(canonical("!?"));
		// The length limit is taken after trimming but before dropping characters.
		assertEquals("abcdefghijkl", canonical("  abcdefghijkl  "));
		assertNull(canonical("abcdefghijklm"));
		// Thirteen characters before the '!' are dropped, so this fails the limit though 11 would
		// remain.
		assertNull(canonical("abcdefghijk!!"));
	}
}
