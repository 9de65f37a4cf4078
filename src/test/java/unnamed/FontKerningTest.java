package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Fonts with the kerning flag carry one edge profile per glyph; a pair moves together by the
 * smallest gap between the earlier glyph's right profile and the later glyph's left profile,
 * capped by the narrower advance. Spaces never kern, and line spacing comes from the space's
 * profile. Here every glyph has a one-row profile of gap 0, except 'A' (right 1) and 'V' (left 2).
 */
class FontKerningTest {

	static final SpriteFactory FONT = new SpriteFactory(kerningFontData());

	static byte[] kerningFontData() {
		// Two header bytes, then 256 each of widths, profile rows, profile offsets, left and right
		// profiles, then four trailing bytes.
		byte[] d = new byte[2 + 256 * 3 + 256 * 2 + 4];
		int p = 0;
		d[p++] = 0;
		d[p++] = 1; // kerning
		for (int c = 0; c < 256; c++)
			d[p + c] = (byte) (c >= 'A' && c <= 'Z' ? 5 : c == ' ' ? 3 : c == 128 ? 9 : 0);
		p += 256;
		for (int c = 0; c < 256; c++)
			d[p++] = 1; // profile rows
		p += 256; // profile offsets 0
		for (int c = 0; c < 256; c++)
			d[p++] = (byte) (c == 'V' ? 2 : 0); // left profiles
		for (int c = 0; c < 256; c++)
			d[p++] = (byte) (c == 'A' ? 1 : 0); // right profiles
		d[p + 2] = 10; // baseOffset
		d[p + 3] = 3; // extraHeight
		return d;
	}

	@Test
	void pairsMoveTogetherByTheirProfileGapButNotAcrossSpaces() {
		// A's right gap 1 plus V's left gap 2 close the pair by 3.
		assertEquals(5 + 5 - 3, FONT.measureWidth("AV", 0));
		// V's right gap and A's left gap are both 0, so nothing closes.
		assertEquals(10, FONT.measureWidth("VA", 0));
		// The space breaks the pair, so all three widths add in full.
		assertEquals(5 + 3 + 5, FONT.measureWidth("A V", 0));
		// Kerning does not carry across an image.
		RasterCanvas[] icons = { new SoftwareSprite(null, 4, 4, false) };
		assertEquals(5 + 4 + 5, FONT.measureStringWidth("A<img=0>V", icons, -1289619803));
		// Wrapping measures with the same kerning: "AVA" is 12 wide and fits in 12.
		String[] lines = new String[4];
		// 5 + 5 - 3 + 5 = 12 fits a 12 limit exactly. At 11 the last 'A' moves to a second line.
		assertEquals(1, FONT.wrapText("AVA", new int[] { 12 }, lines, null, 0));
		assertEquals(2, FONT.wrapText("AVA", new int[] { 11 }, lines, null, 0));
		assertEquals("AV", lines[0]);
		// Line spacing is the space's profile offset plus length: 0 + 1.
		assertEquals(1 + 10 + 3, FONT.getHeight("A A", 5, 0, null));
	}

	@Test
	void charactersOutsideLatin1KernByTheirFontByte() {
		// The euro sign is font byte 128 (9 wide); 'A' kerns by 1 against it, as its tag or itself.
		assertEquals(5 + 9 - 1, FONT.measureWidth("A<euro>", 0));
		assertEquals(5 + 9 - 1 + 5, FONT.measureWidth("A\u20acA", 0));
		// "AV" is 7 and the euro adds 9 with no gap, 16 in all, past 12.
		assertEquals(2, FONT.wrapText("AV<euro>", new int[] { 12 }, new String[4], null, 0));
		assertEquals("A\u20acA...", FONT.truncateWithEllipsis("A\u20acAAAA", 20, null, -666426010));
	}
}
