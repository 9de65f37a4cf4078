package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Font metrics (SpriteFactory, read from the font archive): advance widths per CP1252 byte, markup
 * tags that take no room or stand for one character, line wrapping at spaces, hyphens and <br>,
 * and truncation with "...". Letters are 5 wide, space 3, '-' 4, '.' 2, '<' 6, '>' 7, euro 9.
 */
class FontMetricsLayoutTest {

	static byte[] fontData() {
		// Two header bytes and 256 widths, then line spacing at 258, baseOffset at 261 and
		// extraHeight at 262.
		byte[] data = new byte[2 + 256 + 5];
		data[0] = 0; // format
		data[1] = 0; // no kerning
		for (int c = 'a'; c <= 'z'; c++)
			data[2 + c] = 5;
		data[2 + ' '] = 3;
		data[2 + '-'] = 4;
		data[2 + '.'] = 2;
		data[2 + '<'] = 6;
		data[2 + '>'] = 7;
		data[2 + 128] = 9; // the euro sign's CP1252 byte
		data[258] = 12; // line spacing
		data[261] = 10; // baseOffset
		data[262] = 3; // extraHeight
		return data;
	}

	static final SpriteFactory FONT = new SpriteFactory(fontData());

	static String[] wrap(String text, int... lineWidths) {
		String[] out = new String[10];
		int lines = FONT.wrapText(text, lineWidths, out, null, 0);
		return Arrays.copyOf(out, lines);
	}

	@Test
	void measuresGlyphsAndSkipsMarkupTags() {
		assertEquals(10, FONT.measureWidth("ab", 0));
		// Colour and shadow tags take no room.
		assertEquals(10, FONT.measureWidth("<col=ff0000>a</col><shad>b", 0));
		// The entity tags take the width of the character they stand for.
		assertEquals(6 + 7 + 9, FONT.measureWidth("<lt><gt><euro>", 0));
		// A '>' with no open tag is an ordinary glyph; an unclosed tag adds nothing.
		assertEquals(5 + 7 + 5, FONT.measureWidth("a>b", 0));
		assertEquals(10, FONT.measureWidth("ab<col=ff", 0));
		// Null text measures 0.
		assertEquals(0, FONT.measureWidth(null, 0));
		// An image counts with its size; without images, or with a bad index, it is free.
		RasterCanvas[] icons = { new SoftwareSprite(null, 11, 11, false) };
		assertEquals(5 + 11, FONT.measureStringWidth("a<img=0>", icons, -1289619803));
		assertEquals(5, FONT.measureStringWidth("a<img=7>", icons, -1289619803));
		assertEquals(5, FONT.measureWidth("a<img=0>", 0));
	}

	@Test
	void wrapsAtSpacesHyphensAndBreakTags() {
		// "ab cd" is 23, past 20. The break falls at the space, which neither line keeps.
		assertArrayEquals(new String[] { "ab", "cd" }, wrap("ab cd", 20));
		// The hyphen stays on the first line.
		assertArrayEquals(new String[] { "ab-", "cd" }, wrap("ab-cd", 18));
		// No break point: the overflowing glyph starts the next line.
		assertArrayEquals(new String[] { "ab", "cd", "e" }, wrap("abcde", 12));
		// Later lines reuse the last limit.
		assertArrayEquals(new String[] { "abc", "de", "fg" }, wrap("abcdefg", 15, 10));
		// <br> stays at the line end; without limits only <br> splits; a trailing <br> adds no line.
		assertArrayEquals(new String[] { "ab<br>", "cd" }, wrap("ab<br>cd", (int[]) null));
		assertArrayEquals(new String[] { "a<br>" }, wrap("a<br>", 100));
		// A tag is moved whole to the next line together with what follows it.
		assertArrayEquals(new String[] { "ab", "<lt>c" }, wrap("ab<lt>c", 12));
		// Running out of lines gives 0, not a partial count.
		assertEquals(0, FONT.wrapText("a b c", new int[] { 5 }, new String[2], null, 0));
	}

	@Test
	void heightCountsWrappedLinesAndEntityTagsWrapLikeTheirCharacter() {
		// Two lines: one line spacing of 12 plus baseOffset 10 and extraHeight 3.
		assertEquals(12 + 10 + 3, FONT.getHeight("ab cd", 20, 0, null));
		// A nonzero third argument, 20, takes the place of the font's line spacing 12.
		assertEquals(20 + 10 + 3, FONT.getHeight("ab cd", 20, 20, null));
		// At 100 wide it is one line, so only baseOffset and extraHeight count.
		assertEquals(10 + 3, FONT.getHeight("ab cd", 100, 0, null));
		// "a<euro>" is 14, past 10, so the tag goes whole to the next line.
		assertArrayEquals(new String[] { "a", "<euro>" }, wrap("a<euro>", 10));
	}

	@Test
	void truncatesToTheLongestPrefixThatLeavesRoomForTheEllipsis() {
		String text = "abcdef";
		// At 30 the whole text fits, and the same instance comes back.
		assertSame(text, FONT.truncateWithEllipsis(text, 30, null, -666426010));
		// "..." is 6 wide, so 20 leaves 14: two letters.
		assertEquals("ab...", FONT.truncateWithEllipsis(text, 20, null, -666426010));
		// Tags are kept whole and never cut in the middle.
		assertEquals("<col=ff0000>ab...", FONT.truncateWithEllipsis("<col=ff0000>abcdef", 20, null, -666426010));
		// A limit of 4 is less than the 6 of "...", so no letter stays.
		assertEquals("...", FONT.truncateWithEllipsis(text, 4, null, -666426010));
	}
}
