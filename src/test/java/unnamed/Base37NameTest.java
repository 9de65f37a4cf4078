package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * Player and channel names travel as base-37 longs: digit 0 is '_', 1 to 26 the letters, 27 to 36
 * the digits, most significant first, at most twelve of them.
 */
class Base37NameTest {

	@Test
	void aNameIsNormalisedThroughItsHash() {
		// The program's own normaliser: hash the typed text, decode it again.
		assertEquals(1L * 37 + 2, DefinitionCache.hashName("Ab", -361126624));
		// Case folds to lower; a space and a '-' both become '_'.
		assertEquals("mr_x_9", MusicPlayer.toText("Mr X-9", (byte) 20));
		// Trailing separators are stripped, inner ones kept as '_'.
		assertEquals("a__b", MusicPlayer.toText("A  b!!", (byte) 20));
		// Nothing that encodes: empty text.
		assertEquals("", MusicPlayer.toText("--", (byte) 20));
	}

	@Test
	void longNamesAreCutToTwelveCharacters() {
		long hash = DefinitionCache.hashName("abcdefghijklmnop", -361126624);
		assertEquals("abcdefghijkl", Base37Codec.decodeName(hash));
		// Only the first twelve characters count, so names that share them share a hash.
		assertEquals(hash, DefinitionCache.hashName("abcdefghijklzz", -361126624));
		// Thirteen nines are cut to twelve.
		assertEquals("999999999999", Base37Codec.decodeName(DefinitionCache.hashName("9999999999999", -361126624)));
	}

	@Test
	void displayFormCapitalisesEachWordAndSpacesWithNbsp() {
		long hash = DefinitionCache.hashName("big_bad wolf", -361126624);
		assertEquals("Big\u00a0Bad\u00a0Wolf", Base37Codec.decodeDisplayName(hash));
		assertEquals("Z", Base37Codec.decodeDisplayName(26));
	}

	@Test
	void valuesNoEncoderMakesDecodeToNull() {
		assertNull(Base37Codec.decodeName(0));
		assertNull(Base37Codec.decodeName(-5));
		// The lowest digit is 0, a trailing '_', which no encoder leaves.
		assertNull(Base37Codec.decodeName(37 * 5));
		// One above twelve nines: it needs a thirteenth digit.
		assertNull(Base37Codec.decodeName(6582952005840035281L));
		assertNull(Base37Codec.decodeDisplayName(37));
		// Twelve nines, the largest value that decodes.
		assertEquals("999999999999", Base37Codec.decodeName(6582952005840035280L));
	}
}
