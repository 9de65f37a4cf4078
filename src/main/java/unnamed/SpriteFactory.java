/*
 * Computes text metrics for a bitmap font loaded from an archived font record. The record supplies
 * an advance width for each byte index, an optional kerning table derived from per-glyph edge
 * profiles, and vertical spacing values. Text is markup: <br>, <lt>, <gt>, <nbsp>, <shy>, <times>,
 * <euro>, <copy>, <reg> and <img=N> are interpreted, and any other tag takes no width. Characters
 * map through Cp1252Codec to byte indices into the width and kerning tables. Measuring, wrapping,
 * ellipsis truncation and index/pixel conversion all walk the text with the same tag scanner. The
 * height, line-width and position helpers wrap into the static lines4 array and then read it back,
 * so any later wrap overwrites those lines. The static methods at the end serve other client code:
 * reporting a failed packet step, queueing a message, releasing a pending node's model, sizing and
 * clamping a box around a point, and setting an archive reference.
 */
package unnamed;

import java.awt.Point;
import java.io.IOException;

/**
 * Instances come only from the byte-array constructor, which load, loadIndexed and loadAlt call
 * after fetching bytes. After construction the text methods read charWidths and kerningTable and
 * never change them.
 */
public class SpriteFactory {

    /**
     * Breaks markup text into lines no wider than lineWidths, writes each line into out, and
     * returns the count. It returns 0 for null text and also when the line count reaches
     * out.length at a break, so a caller cannot tell an overflow from empty input. lineWidths[k]
     * limits line k, and lines past the end of the array reuse its last entry. A null lineWidths
     * disables width breaking, so only <br> splits the text. When autoAdvance is true, the space a
     * line breaks at is left off the emitted line.
     */
    int splitIntoLines(String text, int[] lineWidths, String[] out, RasterCanvas[] images, boolean autoAdvance) {
        if (null == text) {
            return 0;
        }

        int width = 0;
        int lineStart = 0;
        // lastSpace is the index of the latest space or hyphen usable as a break, or -1 when the
        // current line has none. spaceWidth is the running width through that character, and
        // spaceEraseAmount is how many characters to drop from the line end when breaking there.
        int lastSpace = -1;
        int spaceWidth = 0;
        int spaceEraseAmount = 0;
        // tagStart is the index of an open '<', or -1 outside a tag. prevChar is the byte index of
        // the previous glyph for kerning, or -1 when no kerning should apply to the next glyph.
        int tagStart = -1;
        int prevChar = -1;
        int lines = 0;
        int length = text.length();

        for (int i = 0; i < length; ++i) {
            // Every character is converted to its byte index first, so tags are recognized by the
            // byte values 60 ('<') and 62 ('>').
            int hdx = Cp1252Codec.charToCp1252Byte(text.charAt(i)) & 0xFF;
            int charWidth = 0;
            // A '<' always starts a tag, even inside another open tag, so in "<a<br>" only "br" is
            // read as the tag and the earlier partial tag is ignored.
            if (hdx == 60) {
                tagStart = i;
            } else {
                int charStart;
                if (tagStart != -1) {
                    // Characters inside an open tag have no width and are skipped until the
                    // closing '>'. An unterminated tag therefore swallows the rest of the text
                    // without adding width.
                    if (hdx != 62) {
                        continue;
                    }
                    // A tag is handled as one unit starting at its '<', so a forced break before
                    // it moves the whole tag, not just its '>', to the next line.
                    charStart = tagStart;
                    String tag = text.substring(tagStart + 1, i);
                    tagStart = -1;
                    // <br> ends the current line with the tag text included, then resets width,
                    // break point and kerning. Returning 0 when out is full applies the same limit
                    // used for width breaks.
                    if (tag.equals("br")) {
                        out[lines] = text.substring(lineStart, i + 1);
                        lines++;
                        if (lines >= out.length) {
                            return 0;
                        }
                        lineStart = i + 1;
                        width = 0;
                        lastSpace = -1;
                        prevChar = -1;
                        continue;
                    }
                    // Each entity tag adds the width of its glyph plus kerning against the
                    // previous glyph, the same as if the literal character had appeared, and
                    // becomes the new kerning predecessor.
                    if (tag.equals("lt")) {
                        charWidth += getCharWidth(60, 1649532053);
                        if (null != this.kerningTable && -1 != prevChar) {
                            charWidth += this.kerningTable[prevChar][60];
                        }
                        prevChar = 60;
                    } else if (tag.equals("gt")) {
                        charWidth += getCharWidth(62, 1649532053);
                        if (null != this.kerningTable && -1 != prevChar) {
                            charWidth += this.kerningTable[prevChar][62];
                        }
                        prevChar = 62;
                    } else if (tag.equals("nbsp")) {
                        charWidth += getCharWidth(160, 1649532053);
                        if (this.kerningTable != null && prevChar != -1) {
                            charWidth += this.kerningTable[prevChar][160];
                        }
                        prevChar = 160;
                    } else if (tag.equals("shy")) {
                        charWidth += getCharWidth(173, 1649532053);
                        if (null != this.kerningTable && prevChar != -1) {
                            charWidth += this.kerningTable[prevChar][173];
                        }
                        prevChar = 173;
                    } else if (tag.equals("times")) {
                        charWidth += getCharWidth(215, 1649532053);
                        if (this.kerningTable != null && -1 != prevChar) {
                            charWidth += this.kerningTable[prevChar][215];
                        }
                        prevChar = 215;
                    } else if (tag.equals("euro")) {
                        charWidth += getCharWidth(128, 1649532053);
                        if (null != this.kerningTable && -1 != prevChar) {
                            charWidth += this.kerningTable[prevChar][128];
                        }
                        prevChar = 128;
                    } else if (tag.equals("copy")) {
                        charWidth += getCharWidth(169, 1649532053);
                        if (this.kerningTable != null && prevChar != -1) {
                            charWidth += this.kerningTable[prevChar][169];
                        }
                        prevChar = 169;
                    } else if (tag.equals("reg")) {
                        charWidth += getCharWidth(174, 1649532053);
                        if (this.kerningTable != null && prevChar != -1) {
                            charWidth += this.kerningTable[prevChar][174];
                        }
                        prevChar = 174;
                    } else if (tag.startsWith("img=") && images != null) {
                        try {
                            int imageId = ModelLoader3.parseDecimal(tag.substring(4), 1660618066);
                            charWidth += images[imageId].getHeight();
                            prevChar = -1;
                        } catch (Exception e) {
                        }
                    }
                    // Setting hdx to -1 after any tag keeps an entity such as <nbsp> or <shy> from
                    // being taken as a space or hyphen break point further down.
                    hdx = -1;
                } else {
                    charStart = i;
                    // A plain glyph adds its unsigned table width plus the signed kerning for the
                    // pair (previous, current).
                    charWidth += getCharWidth(hdx, 1649532053);
                    if (null != this.kerningTable && -1 != prevChar) {
                        charWidth += this.kerningTable[prevChar][hdx];
                    }
                    prevChar = hdx;
                }
                // Only an advance greater than zero is counted. A glyph whose width plus kerning
                // is zero or negative neither adds width nor can register a break point or trigger
                // a break.
                if (charWidth > 0) {
                    width += charWidth;
                    if (lineWidths != null) {
                        // A space is recorded as a break point before the overflow test. A space
                        // that itself overflows therefore becomes the break, and the next line
                        // starts right after it.
                        if (32 == hdx) {
                            lastSpace = i;
                            spaceWidth = width;
                            spaceEraseAmount = autoAdvance ? 1 : 0;
                        }
                        int maxWidth = lineWidths[lines < lineWidths.length ? lines : lineWidths.length - 1];
                        if (width > maxWidth) {
                            // Breaking at the last space keeps the characters after it on the new
                            // line, and their width is the running width minus spaceWidth. Example
                            // with 10-pixel glyphs, no kerning and a limit of 50: in "ab cde" the
                            // space sets spaceWidth to 30, and 'e' brings width to 60. The line
                            // "ab" is emitted ("ab " without autoAdvance), and width becomes 30
                            // for "cde".
                            if (lastSpace >= 0) {
                                out[lines] = text.substring(lineStart, lastSpace + 1 - spaceEraseAmount);
                                lines++;
                                if (lines >= out.length) {
                                    return 0;
                                }
                                lineStart = lastSpace + 1;
                                lastSpace = -1;
                                width -= spaceWidth;
                                // prevChar is cleared so the first glyph after the break is not
                                // kerned against the old line. Kerning already added among the
                                // carried-over glyphs stays in the width.
                                prevChar = -1;
                            } else {
                                // With no break point, the line ends just before the current glyph
                                // or tag, which opens the next line carrying only its own width.
                                // If that glyph is the first on its line, the emitted line is
                                // empty, as when a text's first glyph alone exceeds the limit.
                                out[lines] = text.substring(lineStart, charStart);
                                lines++;
                                if (lines >= out.length) {
                                    return 0;
                                }
                                lineStart = charStart;
                                lastSpace = -1;
                                width = charWidth;
                                prevChar = -1;
                            }
                        }
                        // A hyphen is recorded after the overflow test and with nothing erased. A
                        // later break there keeps the hyphen at the end of the earlier line, and a
                        // hyphen that itself overflows moves to the next line first.
                        if (45 == hdx) {
                            lastSpace = i;
                            spaceWidth = width;
                            spaceEraseAmount = 0;
                        }
                    }
                }
            }
        }

        // Whatever follows the last break becomes the final line, and a text ending in <br> adds
        // no empty line here. This write cannot pass the end of out, because every break that
        // filled out already returned 0.
        if (text.length() > lineStart) {
            out[lines] = text.substring(lineStart, text.length());
            lines++;
        }

        return lines;
    }

    /**
     * Returns the pixel height of the wrapped text: one lineSpacing step per line after the first,
     * plus baseOffset and extraHeight. Example with line spacing 12, baseOffset 10 and extraHeight
     * 4 as used after scaling: three lines give 2*12+10+4 = 38. A lineSpacing argument of 0 uses
     * the font's own value. Zero wrapped lines, from empty text or a full buffer, make the first
     * term negative.
     */
    public int getHeight(String text, int wrapWidth, int lineSpacing, RasterCanvas[] images) {
        if (0 == lineSpacing) {
            lineSpacing = this.lineSpacing * 473282401;
        }

        // Wraps through wrapText into the shared lines4 array, overwriting whatever lines an
        // earlier call left there.
        int lines = wrapText(text, new int[]{wrapWidth}, lines4, images, 891136910 /* magic */);
        return (lines - 1) * lineSpacing + 510623935 * baseOffset + extraHeight * 797956435;
    }

    /**
     * Returns the advance width of the glyph at byte index idx, read unsigned so stored bytes
     * 128..255 give widths 128..255. An index outside 0..255 throws and is rethrown through
     * ExceptionWrapper.
     */
    public int getCharWidth(int idx, int ignored) {
        try {
            return charWidths[idx] & 0xFF;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ug.v(").append(')').toString());
        }
    }

    /**
     * Measures text with no image array, so every <img=N> tag contributes nothing to the width.
     */
    public int measureWidth(String text, int ignored) {
        try {
            return measureStringWidth(text, null, -1289619803 /* magic */);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ug.a(").append(')').toString());
        }
    }

    /**
     * Sums advance widths and pair kerning for the visible glyphs of text. Entity tags are drawn
     * as their characters, <img=N> is counted at the image's height, and all other tags, including
     * <br>, are ignored. Example without kerning, with 'a' 6 wide and '<' 7 wide: "a<lt>a"
     * measures 6+7+6 = 19. Null text measures 0.
     */
    public int measureStringWidth(String text, RasterCanvas[] images, int ignored) {
        try {
            if (null == text) {
                if (ignored >= -1139043494) {
                    while (true) {
                    }
                }
                return 0;
            }

            int tagStart = -1;
            int prevChar = -1;
            int total = 0;
            int length = text.length();

            for (int i = 0; i < length; ++i) {
                char c = text.charAt(i);
                // A '<' opens a tag even while another is open, which drops the earlier partial
                // tag unmeasured.
                if (c == '<') {
                    if (ignored >= -1139043494) {
                        while (true) {
                        }
                    }
                    tagStart = i;
                } else {
                    // A '>' closes a tag only when one is open. A stray '>' outside any tag falls
                    // through and is measured as an ordinary glyph.
                    if ('>' == c && tagStart != -1) {
                        if (ignored >= -1139043494) {
                            while (true) {
                            }
                        }
                        String tag = text.substring(tagStart + 1, i);
                        tagStart = -1;
                        if (tag.equals("lt")) {
                            if (ignored >= -1139043494) {
                                throw new IllegalStateException();
                            }
                            c = '<';
                        } else if (tag.equals("gt")) {
                            c = '>';
                        } else if (tag.equals("nbsp")) {
                            if (ignored >= -1139043494) {
                                throw new IllegalStateException();
                            }
                            c = '\u00A0';
                        } else if (tag.equals("shy")) {
                            if (ignored >= -1139043494) {
                                while (true) {
                                }
                            }
                            c = 173;
                        } else if (tag.equals("times")) {
                            c = 215;
                        } else if (tag.equals("euro")) {
                            if (ignored >= -1139043494) {
                                while (true) {
                                }
                            }
                            c = 8364;
                        } else if (tag.equals("copy")) {
                            if (ignored >= -1139043494) {
                                while (true) {
                                }
                            }
                            c = 169;
                        } else {
                            if (!tag.equals("reg")) {
                                if (tag.startsWith("img=")) {
                                    if (ignored >= -1139043494) {
                                        throw new IllegalStateException();
                                    }
                                    if (images != null) {
                                        if (ignored >= -1139043494) {
                                            while (true) {
                                            }
                                        }
                                        try {
                                            int imageId = ModelLoader3.parseDecimal(tag.substring(4), 1676700309);
                                            // Image widths use getHeight and clear prevChar, so
                                            // the glyph after an image is not kerned against what
                                            // came before it.
                                            total += images[imageId].getHeight();
                                            prevChar = -1;
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                // unknown tags take no space
                                continue;
                            }
                            c = 174;
                        }
                    }

                    // Characters between an open '<' and its '>' stay unmeasured, so an
                    // unterminated tag at the end adds nothing.
                    if (tagStart == -1) {
                        if (ignored >= -1139043494) {
                            throw new IllegalStateException();
                        }
                        // Each glyph adds its unsigned width and, when a kerning table exists and
                        // a previous glyph is known, the signed kerning for that ordered pair.
                        total += charWidths[Cp1252Codec.charToCp1252Byte(c) & 0xFF] & 0xFF;
                        if (this.kerningTable != null && prevChar != -1) {
                            if (ignored >= -1139043494) {
                                while (true) {
                                }
                            }
                            total += this.kerningTable[prevChar][Cp1252Codec.charToCp1252Byte(c) & 0xFF];
                        }
                        prevChar = Cp1252Codec.charToCp1252Byte(c) & 0xFF;
                    }
                }
            }

            return total;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ug.s(").append(')').toString());
        }
    }

    /**
     * Returns text unchanged when it fits in maxWidth. Otherwise it returns the longest prefix
     * whose width, plus the kerning toward '.', leaves room for "...", followed by "...". The
     * prefix is cut from the raw text, so tags before the cut are kept. Example with no kerning,
     * 10-pixel letters and 3-pixel dots: maxWidth 40 leaves 31 after the 9-pixel ellipsis. Widths
     * run 10, 20, 30, 40, and the fourth letter fails, giving the first three letters plus "...".
     */
    public String truncateWithEllipsis(String text, int maxWidth, RasterCanvas[] images, int ignored) {
        try {
            if (measureStringWidth(text, images, -2054050787 /* magic */) <= maxWidth) {
                if (ignored >= -666426009) {
                    throw new IllegalStateException();
                }
                return text;
            }
            // The ellipsis is measured once, without images, and subtracted up front so each
            // prefix test compares against the space left after it.
            int ellipsisWidth = measureStringWidth("...", null, -1282204673 /* magic */);
            maxWidth -= ellipsisWidth;

            int tagStart = -1;
            int prevChar = -1;
            int widthSoFar = 0;
            int length = text.length();
            // truncated holds the last prefix known to fit. It starts empty, so a first glyph that
            // already fails yields just "...".
            String truncated = "";

            for (int i = 0; i < length; ++i) {
                char c = text.charAt(i);
                if ('<' == c) {
                    tagStart = i;
                } else {
                    if (c == '>' && -1 != tagStart) {
                        if (ignored >= -666426009) {
                            while (true) {
                            }
                        }
                        String tagContent = text.substring(1 + tagStart, i);
                        tagStart = -1;

                        if (tagContent.equals("lt")) {
                            c = '<';
                        } else if (tagContent.equals("gt")) {
                            if (ignored >= -666426009) {
                                throw new IllegalStateException();
                            }
                            c = '>';
                        } else if (tagContent.equals("nbsp")) {
                            if (ignored >= -666426009) {
                                while (true) {
                                }
                            }
                            c = '\u00A0';
                        } else if (tagContent.equals("shy")) {
                            if (ignored >= -666426009) {
                                throw new IllegalStateException();
                            }
                            c = 173;
                        } else if (tagContent.equals("times")) {
                            if (ignored >= -666426009) {
                                throw new IllegalStateException();
                            }
                            c = '\u00D7';
                        } else if (tagContent.equals("euro")) {
                            if (ignored >= -666426009) {
                                throw new IllegalStateException();
                            }
                            c = 8364;
                        } else if (tagContent.equals("copy")) {
                            if (ignored >= -666426009) {
                                throw new IllegalStateException();
                            }
                            c = '\u00A9';
                        } else {
                            if (!tagContent.equals("reg")) {
                                if (tagContent.startsWith("img=")) {
                                    if (ignored >= -666426009) {
                                        throw new IllegalStateException();
                                    }
                                    if (images != null) {
                                        if (ignored >= -666426009) {
                                            while (true) {
                                            }
                                        }
                                        try {
                                            int imageIndex = ModelLoader3.parseDecimal(tagContent.substring(4), 693645211);
                                            // An image that fits extends the prefix through its
                                            // closing '>'. One that does not fit ends the result
                                            // at once with the prefix before it.
                                            widthSoFar += images[imageIndex].getHeight();
                                            prevChar = -1;
                                            if (widthSoFar <= maxWidth) {
                                                truncated = text.substring(0, i + 1);
                                                continue;
                                            }
                                            return truncated + "...";
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                // Unknown tags add nothing and do not extend truncated on their
                                // own. They become part of the prefix only when a later glyph or
                                // image fits.
                                continue;
                            }
                            if (ignored >= -666426009) {
                                throw new IllegalStateException();
                            }
                            c = '\u00AE';
                        }
                    }

                    if (-1 == tagStart) {
                        if (ignored >= -666426009) {
                            throw new IllegalStateException();
                        }
                        // The running total follows the same sums as measureStringWidth, so
                        // widthSoFar equals the measured width of the text up to this character.
                        widthSoFar += charWidths[Cp1252Codec.charToCp1252Byte(c) & 0xFF] & 0xFF;
                        if (this.kerningTable != null) {
                            if (ignored >= -666426009) {
                                while (true) {
                                }
                            }
                            if (prevChar != -1) {
                                if (ignored >= -666426009) {
                                    while (true) {
                                    }
                                }
                                widthSoFar += this.kerningTable[prevChar][Cp1252Codec.charToCp1252Byte(c) & 0xFF];
                            }
                        }
                        prevChar = Cp1252Codec.charToCp1252Byte(c) & 0xFF;
                        // room is needed for the kerning against the following '.'
                        int widthWithDot = widthSoFar;
                        if (this.kerningTable != null) {
                            widthWithDot += this.kerningTable[Cp1252Codec.charToCp1252Byte(c) & 0xFF][46];
                        }
                        if (widthWithDot > maxWidth) {
                            if (ignored >= -666426009) {
                                while (true) {
                                }
                            }
                            return truncated + "...";
                        }
                        // The prefix is cut just after this character, so it always ends at a
                        // glyph, an entity's '>' or an image's '>'.
                        truncated = text.substring(0, i + 1);
                    }
                }
            }

            // Reached only when no prefix overflowed the reduced limit. The whole text is then
            // returned without an ellipsis.
            return text;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ug.n(").append(')').toString());
        }
    }

    /**
     * Builds a font from one file of an archive group. A null read yields null rather than an
     * instance, and malformed bytes throw from the constructor.
     */
    public static SpriteFactory load(Archive archive, int group, int file) {
        byte[] data = archive.readFileRaw(group, file, (short) 8819);
        if (null == data) {
            return null;
        }
        return new SpriteFactory(data);
    }

    /**
     * Uses the same line breaking as splitIntoLines, with runtime failures rethrown through
     * ExceptionWrapper. The public wrappers differ only in the autoAdvance flag they pass. With
     * autoAdvance false, no characters are dropped at breaks, so the emitted lines joined in order
     * reproduce the text exactly. The position methods rely on this when they add line lengths to
     * locate a character index.
     */
    int wrapTextImpl(String text, int[] lineWidths, String[] out, RasterCanvas[] images, boolean autoAdvance, byte ignored) {
        try {
            if (null == text) {
                if (ignored >= 0) {
                    throw new IllegalStateException();
                }
                return 0;
            }

            int width = 0;
            int lineStart = 0;
            int lastSpace = -1;
            int spaceWidth = 0;
            int spaceEraseAmount = 0;
            int tagStart = -1;
            int prevChar = -1;
            int lines = 0;
            int length = text.length();

            for (int i = 0; i < length; ++i) {
                int hdx = Cp1252Codec.charToCp1252Byte(text.charAt(i)) & 0xFF;
                int charWidth = 0;
                if (hdx == 60) {
                    tagStart = i;
                } else {
                    int charStart;
                    if (tagStart != -1) {
                        if (ignored >= 0) {
                            throw new IllegalStateException();
                        }
                        if (hdx != 62) {
                            if (ignored >= 0) {
                                while (true) {
                                }
                            }
                            continue;
                        }
                        // The tag's break position is its '<', so a forced break lands before the
                        // whole tag.
                        charStart = tagStart;
                        String tag = text.substring(tagStart + 1, i);
                        tagStart = -1;

                        // The <br> text stays at the end of its line, which is why the position
                        // and offset methods test lines and substrings for a trailing "<br>".
                        if (tag.equals("br")) {
                            out[lines] = text.substring(lineStart, i + 1);
                            lines++;
                            if (lines >= out.length) {
                                if (ignored >= 0) {
                                    while (true) {
                                    }
                                }
                                return 0;
                            }
                            lineStart = i + 1;
                            width = 0;
                            lastSpace = -1;
                            prevChar = -1;
                            continue;
                        }
                        if (tag.equals("lt")) {
                            if (ignored >= 0) {
                                while (true) {
                                }
                            }
                            charWidth += getCharWidth(60, 1649532053);
                            if (null != this.kerningTable) {
                                if (ignored >= 0) {
                                    while (true) {
                                    }
                                }
                                if (-1 != prevChar) {
                                    if (ignored >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    charWidth += this.kerningTable[prevChar][60];
                                }
                            }
                            prevChar = 60;
                        } else if (tag.equals("gt")) {
                            charWidth += getCharWidth(62, 1649532053);
                            if (null != this.kerningTable) {
                                if (ignored >= 0) {
                                    throw new IllegalStateException();
                                }
                                if (-1 != prevChar) {
                                    if (ignored >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    charWidth += this.kerningTable[prevChar][62];
                                }
                            }
                            prevChar = 62;
                        } else if (tag.equals("nbsp")) {
                            if (ignored >= 0) {
                                while (true) {
                                }
                            }
                            charWidth += getCharWidth(160, 1649532053);
                            if (this.kerningTable != null) {
                                if (ignored >= 0) {
                                    throw new IllegalStateException();
                                }
                                if (prevChar != -1) {
                                    if (ignored >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    charWidth += this.kerningTable[prevChar][160];
                                }
                            }
                            prevChar = 160;
                        } else if (tag.equals("shy")) {
                            if (ignored >= 0) {
                                throw new IllegalStateException();
                            }
                            charWidth += getCharWidth(173, 1649532053);
                            if (null != this.kerningTable) {
                                if (ignored >= 0) {
                                    throw new IllegalStateException();
                                }
                                if (prevChar != -1) {
                                    charWidth += this.kerningTable[prevChar][173];
                                }
                            }
                            prevChar = 173;
                        } else if (tag.equals("times")) {
                            charWidth += getCharWidth(215, 1649532053);
                            if (this.kerningTable != null) {
                                if (ignored >= 0) {
                                    while (true) {
                                    }
                                }
                                if (-1 != prevChar) {
                                    charWidth += this.kerningTable[prevChar][215];
                                }
                            }
                            prevChar = 215;
                        } else if (tag.equals("euro")) {
                            if (ignored >= 0) {
                                throw new IllegalStateException();
                            }
                            charWidth += getCharWidth(128, 1649532053);
                            if (null != this.kerningTable) {
                                if (ignored >= 0) {
                                    throw new IllegalStateException();
                                }
                                if (-1 != prevChar) {
                                    if (ignored >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    charWidth += this.kerningTable[prevChar][128];
                                }
                            }
                            prevChar = 128;
                        } else if (tag.equals("copy")) {
                            charWidth += getCharWidth(169, 1649532053);
                            if (this.kerningTable != null) {
                                if (ignored >= 0) {
                                    throw new IllegalStateException();
                                }
                                if (prevChar != -1) {
                                    charWidth += this.kerningTable[prevChar][169];
                                }
                            }
                            prevChar = 169;
                        } else if (tag.equals("reg")) {
                            if (ignored >= 0) {
                                throw new IllegalStateException();
                            }
                            charWidth += getCharWidth(174, 1649532053);
                            if (this.kerningTable != null) {
                                if (ignored >= 0) {
                                    throw new IllegalStateException();
                                }
                                if (prevChar != -1) {
                                    if (ignored >= 0) {
                                        while (true) {
                                        }
                                    }
                                    charWidth += this.kerningTable[prevChar][174];
                                }
                            }
                            prevChar = 174;
                        } else if (tag.startsWith("img=") && images != null) {
                            try {
                                int imageId = ModelLoader3.parseDecimal(tag.substring(4), 813614196);
                                charWidth += images[imageId].getHeight();
                                prevChar = -1;
                            } catch (Exception e) {
                            }
                        }
                        // Clearing hdx keeps the space and hyphen tests from matching any tag.
                        hdx = -1;
                    } else {
                        charStart = i;
                        charWidth += getCharWidth(hdx, 1649532053);
                        if (null != this.kerningTable && -1 != prevChar) {
                            if (ignored >= 0) {
                                throw new IllegalStateException();
                            }
                            charWidth += this.kerningTable[prevChar][hdx];
                        }
                        prevChar = hdx;
                    }
                    // Zero or negative advances skip all width tracking, including break
                    // detection.
                    if (charWidth > 0) {
                        if (ignored >= 0) {
                            while (true) {
                            }
                        }
                        width += charWidth;
                        if (lineWidths != null) {
                            if (32 == hdx) {
                                if (ignored >= 0) {
                                    throw new IllegalStateException();
                                }
                                lastSpace = i;
                                spaceWidth = width;
                                int eraseAmount;
                                if (autoAdvance) {
                                    if (ignored >= 0) {
                                        while (true) {
                                        }
                                    }
                                    eraseAmount = 1;
                                } else {
                                    eraseAmount = 0;
                                }
                                spaceEraseAmount = eraseAmount;
                            }
                            // Lines beyond the end of lineWidths all use its last limit.
                            int widthIndex;
                            if (lines < lineWidths.length) {
                                if (ignored >= 0) {
                                    throw new IllegalStateException();
                                }
                                widthIndex = lines;
                            } else {
                                widthIndex = lineWidths.length - 1;
                            }
                            int maxWidth = lineWidths[widthIndex];
                            if (width > maxWidth) {
                                if (ignored >= 0) {
                                    throw new IllegalStateException();
                                }
                                if (lastSpace >= 0) {
                                    if (ignored >= 0) {
                                        while (true) {
                                        }
                                    }
                                    out[lines] = text.substring(lineStart, lastSpace + 1 - spaceEraseAmount);
                                    lines++;
                                    if (lines >= out.length) {
                                        if (ignored >= 0) {
                                            throw new IllegalStateException();
                                        }
                                        return 0;
                                    }
                                    lineStart = lastSpace + 1;
                                    lastSpace = -1;
                                    // Only the width past the break point carries over to the new
                                    // line.
                                    width -= spaceWidth;
                                    prevChar = -1;
                                } else {
                                    out[lines] = text.substring(lineStart, charStart);
                                    lines++;
                                    if (lines >= out.length) {
                                        if (ignored >= 0) {
                                            throw new IllegalStateException();
                                        }
                                        return 0;
                                    }
                                    // A forced break restarts width from the glyph that
                                    // overflowed.
                                    lineStart = charStart;
                                    lastSpace = -1;
                                    width = charWidth;
                                    prevChar = -1;
                                }
                            }
                            // A hyphen is registered after the overflow check so it stays on the
                            // line it ends.
                            if (45 == hdx) {
                                if (ignored >= 0) {
                                    throw new IllegalStateException();
                                }
                                lastSpace = i;
                                spaceWidth = width;
                                spaceEraseAmount = 0;
                            }
                        }
                    }
                }
            }

            // The remainder after the last break becomes the final line.
            if (text.length() > lineStart) {
                if (ignored >= 0) {
                    throw new IllegalStateException();
                }
                out[lines] = text.substring(lineStart, text.length());
                lines++;
            }

            return lines;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ug.z(").append(')').toString());
        }
    }

    /**
     * Wraps text at wrapWidth, dropping break spaces, and returns the widest resulting line as
     * measured with the same images. A trailing <br> adds no width, because measureStringWidth
     * treats it as an unknown tag. Zero lines give 0.
     */
    public int getMaxLineWidth(String text, int wrapWidth, RasterCanvas[] images, int ignored) {
        try {
            int lines = wrapText(text, new int[]{wrapWidth}, lines4, images, 1166176118 /* magic */);
            int maxWidth = 0;
            for (int i = 0; i < lines; ++i) {
                if (ignored == 658536698) {
                    while (true) {
                    }
                }
                // Each line is re-measured as a whole, so kerning inside it is counted the same
                // way as in measureStringWidth.
                int lineWidth = measureStringWidth(lines4[i], images, -1692719092 /* magic */);
                if (lineWidth > maxWidth) {
                    maxWidth = lineWidth;
                }
            }
            return maxWidth;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ug.t(").append(')').toString());
        }
    }

    /**
     * Returns the number of lines text wraps into at wrapWidth. This is 0 for null text and also
     * when wrapping fills the 100-entry lines4 buffer. The lines are left in lines4.
     */
    public int countLines(String text, int wrapWidth, RasterCanvas[] images, int ignored) {
        try {
            return wrapText(text, new int[]{wrapWidth}, lines4, images, -644901757 /* magic */);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ug.k(").append(')').toString());
        }
    }

    /**
     * Returns the pixel point just before character charIndex of text laid out at wrapWidth: x is
     * the width of the line text before the index, and y is the line number times lineSpacing plus
     * baseOffset. Returns null when wrapping yields no lines.
     */
    public Point getLinePosition(String text, int wrapWidth, int lineSpacing, int charIndex, RasterCanvas[] images, byte ignored) {
        try {
            // An index of 0 or less is placed at the start of the first line without wrapping.
            // This happens before a zero lineSpacing is replaced, so y is baseOffset plus the
            // argument exactly as given.
            if (charIndex <= 0) {
                if (ignored == 69) {
                    while (true) {
                    }
                }
                return new Point(0, baseOffset * 510623935 + lineSpacing);
            }

            // Indexes past the end are clamped to the end of text.
            if (charIndex > text.length()) {
                if (ignored == 69) {
                    throw new IllegalStateException();
                }
                charIndex = text.length();
            }

            if (0 == lineSpacing) {
                lineSpacing = this.lineSpacing * 473282401;
            }

            // Wraps with autoAdvance false, so line lengths add up exactly to text positions and
            // charCounter stays aligned with the original string.
            int lines = wrapTextImpl(text, new int[]{wrapWidth}, lines4, images, false, (byte) -125);
            int charCounter = 0;

            for (int lineIdx = 0; lineIdx < lines; ++lineIdx) {
                if (ignored == 69) {
                    throw new IllegalStateException();
                }
                String line = lines4[lineIdx];
                int lineLen = line.length();
                if (charCounter + lineLen <= charIndex) {
                    if (lines - 1 != lineIdx) {
                        charCounter += lineLen;
                        continue;
                    }
                    if (ignored == 69) {
                        while (true) {
                        }
                    }
                    // the end of the text stays on the last line
                    if (charIndex != text.length()) {
                        charCounter += lineLen;
                        continue;
                    }
                }

                // substr is the part of the current line before the index, measured for x.
                String substr = text.substring(charCounter, charIndex);
                // An index right after a <br> moves to the start of the next line, with an empty
                // substring giving x 0 and lineIdx advanced by one.
                if (substr.endsWith("<br>")) {
                    substr = "";
                    charCounter += lineLen;
                    lineIdx++;
                }
                int x = measureStringWidth(substr, images, -1154421750 /* magic */);
                int y = lineIdx * lineSpacing + 510623935 * baseOffset;
                return new Point(x, y);
            }

            // Reached only when wrapping produced no lines.
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ug.q(").append(')').toString());
        }
    }

    /**
     * Maps a pixel offset inside wrapped text back to a character index. The line is chosen from
     * yOffset and clamped to the wrapped lines. The column is the character boundary nearest
     * xOffset, and the lengths of earlier lines are added to turn it into an index into the whole
     * text. Returns 0 when there are no lines.
     */
    public int getCharIndexAtOffset(String text, int wrapWidth, int lineSpacing, int xOffset, int yOffset, RasterCanvas[] images, byte ignored) {
        try {
            if (lineSpacing == 0) {
                if (ignored <= 10) {
                    throw new IllegalStateException();
                }
                lineSpacing = this.lineSpacing * 473282401;
            }

            // Wraps through wrapText, which passes autoAdvance true, so the break spaces are not
            // part of the lines whose lengths are added below.
            int lines = wrapText(text, new int[]{wrapWidth}, lines4, images, 631604770 /* magic */);
            if (0 == lines) {
                if (ignored <= 10) {
                    throw new IllegalStateException();
                }
                return 0;
            }
            if (yOffset < 0) {
                if (ignored <= 10) {
                    while (true) {
                    }
                }
                yOffset = 0;
            }
            int lineIdx = yOffset / lineSpacing;
            if (lineIdx >= lines) {
                if (ignored <= 10) {
                    throw new IllegalStateException();
                }
                lineIdx = lines - 1;
            }
            String line = lines4[lineIdx];

            int charIndex = 0;
            int prevWidth = 0;
            int currentWidth;
            // Prefixes grow one character at a time until their width reaches xOffset.
            // currentWidth is the width of the chosen prefix, and prevWidth that of the one before
            // it. A prefix ending inside a tag measures the same as before the tag, so the loop
            // passes over tag characters.
            for (currentWidth = 0; currentWidth < xOffset; currentWidth = measureStringWidth(line.substring(0, charIndex), images, -1950173221 /* magic */)) {
                if (ignored <= 10) {
                    while (true) {
                    }
                }
                if (charIndex >= line.length()) {
                    break;
                }
                if (ignored <= 10) {
                    throw new IllegalStateException();
                }
                prevWidth = currentWidth;
                charIndex++;
            }

            if (charIndex == line.length()) {
                if (ignored <= 10) {
                    throw new IllegalStateException();
                }
                // Running off the end of a line that ends in <br> steps back four characters, so
                // the index lands before the tag.
                if (line.endsWith("<br>")) {
                    if (ignored <= 10) {
                        throw new IllegalStateException();
                    }
                    charIndex -= 4;
                }
            }

            // snap to the nearer side of the character
            if (xOffset - prevWidth < currentWidth - xOffset) {
                if (ignored <= 10) {
                    while (true) {
                    }
                }
                // Example with 10-pixel glyphs and xOffset 14: prefix widths 10 then 20 stop the
                // loop at index 2. Since 14-10 = 4 is less than 20-14 = 6, the index snaps back to
                // 1.
                charIndex--;
            }

            // Earlier line lengths are added to convert the in-line column to an index in the
            // whole text.
            for (int i = 0; i < lineIdx; ++i) {
                if (ignored <= 10) {
                    while (true) {
                    }
                }
                charIndex += lines4[i].length();
            }

            return charIndex;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ug.f(").append(')').toString());
        }
    }

    /**
     * Returns the kerning entry for the pair, or 0 without a kerning table. The first argument
     * selects the row, which elsewhere in this class is the earlier glyph of the pair, and the
     * char argument selects the column.
     */
    public int getKerning(int currChar, char prevChar, short ignored) {
        try {
            if (null != this.kerningTable) {
                if (ignored <= 217) {
                    while (true) {
                    }
                }
                return this.kerningTable[currChar][prevChar];
            }
            return 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ug.o(").append(')').toString());
        }
    }

    /**
     * Follows the same procedure as splitIntoLines, line for line, including its 0 return on null
     * text or a full out array.
     */
    int splitIntoLinesAlt(String text, int[] lineWidths, String[] out, RasterCanvas[] images, boolean autoAdvance) {
        if (null == text) {
            return 0;
        }

        int width = 0;
        int lineStart = 0;
        int lastSpace = -1;
        int spaceWidth = 0;
        int spaceEraseAmount = 0;
        int tagStart = -1;
        int prevChar = -1;
        int lines = 0;
        int length = text.length();

        for (int i = 0; i < length; ++i) {
            int hdx = Cp1252Codec.charToCp1252Byte(text.charAt(i)) & 0xFF;
            int charWidth = 0;
            if (hdx == 60) {
                tagStart = i;
            } else {
                int charStart;
                if (tagStart != -1) {
                    if (hdx != 62) {
                        continue;
                    }
                    charStart = tagStart;
                    String tag = text.substring(tagStart + 1, i);
                    tagStart = -1;
                    if (tag.equals("br")) {
                        out[lines] = text.substring(lineStart, i + 1);
                        lines++;
                        if (lines >= out.length) {
                            return 0;
                        }
                        lineStart = i + 1;
                        width = 0;
                        lastSpace = -1;
                        prevChar = -1;
                        continue;
                    }
                    if (tag.equals("lt")) {
                        charWidth += getCharWidth(60, 1649532053);
                        if (null != this.kerningTable && -1 != prevChar) {
                            charWidth += this.kerningTable[prevChar][60];
                        }
                        prevChar = 60;
                    } else if (tag.equals("gt")) {
                        charWidth += getCharWidth(62, 1649532053);
                        if (null != this.kerningTable && -1 != prevChar) {
                            charWidth += this.kerningTable[prevChar][62];
                        }
                        prevChar = 62;
                    } else if (tag.equals("nbsp")) {
                        charWidth += getCharWidth(160, 1649532053);
                        if (this.kerningTable != null && prevChar != -1) {
                            charWidth += this.kerningTable[prevChar][160];
                        }
                        prevChar = 160;
                    } else if (tag.equals("shy")) {
                        charWidth += getCharWidth(173, 1649532053);
                        if (null != this.kerningTable && prevChar != -1) {
                            charWidth += this.kerningTable[prevChar][173];
                        }
                        prevChar = 173;
                    } else if (tag.equals("times")) {
                        charWidth += getCharWidth(215, 1649532053);
                        if (this.kerningTable != null && -1 != prevChar) {
                            charWidth += this.kerningTable[prevChar][215];
                        }
                        prevChar = 215;
                    } else if (tag.equals("euro")) {
                        charWidth += getCharWidth(128, 1649532053);
                        if (null != this.kerningTable && -1 != prevChar) {
                            charWidth += this.kerningTable[prevChar][128];
                        }
                        prevChar = 128;
                    } else if (tag.equals("copy")) {
                        charWidth += getCharWidth(169, 1649532053);
                        if (this.kerningTable != null && prevChar != -1) {
                            charWidth += this.kerningTable[prevChar][169];
                        }
                        prevChar = 169;
                    } else if (tag.equals("reg")) {
                        charWidth += getCharWidth(174, 1649532053);
                        if (this.kerningTable != null && prevChar != -1) {
                            charWidth += this.kerningTable[prevChar][174];
                        }
                        prevChar = 174;
                    } else if (tag.startsWith("img=") && images != null) {
                        try {
                            int imageId = ModelLoader3.parseDecimal(tag.substring(4), 870896183);
                            charWidth += images[imageId].getHeight();
                            prevChar = -1;
                        } catch (Exception e) {
                        }
                    }
                    hdx = -1;
                } else {
                    charStart = i;
                    charWidth += getCharWidth(hdx, 1649532053);
                    if (null != this.kerningTable && -1 != prevChar) {
                        charWidth += this.kerningTable[prevChar][hdx];
                    }
                    prevChar = hdx;
                }
                if (charWidth > 0) {
                    width += charWidth;
                    if (lineWidths != null) {
                        if (32 == hdx) {
                            lastSpace = i;
                            spaceWidth = width;
                            spaceEraseAmount = autoAdvance ? 1 : 0;
                        }
                        int maxWidth = lineWidths[lines < lineWidths.length ? lines : lineWidths.length - 1];
                        if (width > maxWidth) {
                            if (lastSpace >= 0) {
                                out[lines] = text.substring(lineStart, lastSpace + 1 - spaceEraseAmount);
                                lines++;
                                if (lines >= out.length) {
                                    return 0;
                                }
                                lineStart = lastSpace + 1;
                                lastSpace = -1;
                                width -= spaceWidth;
                                prevChar = -1;
                            } else {
                                out[lines] = text.substring(lineStart, charStart);
                                lines++;
                                if (lines >= out.length) {
                                    return 0;
                                }
                                lineStart = charStart;
                                lastSpace = -1;
                                width = charWidth;
                                prevChar = -1;
                            }
                        }
                        if (45 == hdx) {
                            lastSpace = i;
                            spaceWidth = width;
                            spaceEraseAmount = 0;
                        }
                    }
                }
            }
        }

        if (text.length() > lineStart) {
            out[lines] = text.substring(lineStart, text.length());
            lines++;
        }

        return lines;
    }

    /**
     * Builds a font from the whole data of an archive group, returning null when the archive has
     * none.
     */
    public static SpriteFactory loadIndexed(Archive archive, int group) {
        byte[] data = archive.getGroupData(group, -332223837 /* magic */);
        if (null == data) {
            return null;
        }
        return new SpriteFactory(data);
    }

    /**
     * Same as loadIndexed, reading the group through getGroupData with a different trailing
     * argument.
     */
    public static SpriteFactory loadAlt(Archive archive, int group) {
        byte[] data = archive.getGroupData(group, 1026998918 /* magic */);
        if (null == data) {
            return null;
        }
        return new SpriteFactory(data);
    }

    // Smallest gap between the right profile of glyph aIdx and the left profile of glyph bIdx over their shared rows.
    static int computeKernelMin(byte[][] topRows, byte[][] bottomRows, int[] offsets, byte[] heights, int[] widths, int aIdx, int bIdx) {
        // Each glyph covers the range offsets[i] up to offsets[i]+widths[i], and only the overlap
        // of the two ranges is compared.
        int aStart = offsets[aIdx];
        int aEnd = aStart + widths[aIdx];
        int bStart = offsets[bIdx];
        int bEnd = widths[bIdx] + bStart;

        // The overlap starts at the later of the two starts and ends at the earlier of the two
        // ends.
        int startCol = aStart;
        if (bStart > aStart) {
            startCol = bStart;
        }

        int endCol = aEnd;
        if (bEnd < aEnd) {
            endCol = bEnd;
        }

        // The starting minimum is the smaller of the two values passed as heights. The constructor
        // passes charWidths there, so a pair can never kern closer than the narrower advance
        // width.
        int maxGap = heights[aIdx] & 0xFF;
        if ((heights[bIdx] & 0xFF) < maxGap) {
            maxGap = heights[bIdx] & 0xFF;
        }

        // Glyph a contributes its entry from the second profile array and glyph b its entry from
        // the first. The constructor passes top then bottom, so a's bottom list is paired with b's
        // top list.
        byte[] topRow = bottomRows[aIdx];
        byte[] bottomRow = topRows[bIdx];

        // The indices convert the shared start into positions inside each glyph's own list.
        int topIdx = startCol - aStart;
        int bottomIdx = startCol - bStart;

        for (int col = startCol; col < endCol; ++col) {
            int gap = topRow[topIdx++] + bottomRow[bottomIdx++];
            if (gap < maxGap) {
                maxGap = gap;
            }
        }

        // The minimum is negated so the table entry shrinks the advance. Example: a covers [2,7)
        // and b covers [4,10), so the overlap 4..6 reads a's entries 2..4 and b's entries 0..2.
        // Sums of 3, 1 and 4 with a cap of 6 give -1. Disjoint ranges skip the loop and return
        // minus the cap.
        return -maxGap;
    }

    /**
     * Parses the font record in a fixed order: a zero header byte, a kerning flag, 256 advance
     * widths, then either kerning profile data or a single spacing byte, then two bytes that are
     * read and discarded, then baseOffset and extraHeight. A non-zero header or a failed read is
     * rethrown through ExceptionWrapper.
     */
    SpriteFactory(byte[] data) {
        try {
            Buffer stream = new Buffer(data);
            int magic = stream.readUnsignedByte((short) 4578);
            // Any header value other than 0 rejects the record before anything else is read.
            if (0 != magic) {
                throw new RuntimeException("");
            }
            // Only a flag value of 1 enables kerning; any other value selects the simpler layout
            // with a stored spacing byte.
            boolean hasKerning = stream.readUnsignedByte((short) 25873) == 1;
            charWidths = new byte[256];
            // The 256 widths are kept raw and read back unsigned by every width lookup.
            stream.readBytes(charWidths, 0, 256, -2038672735 /* magic */);
            if (hasKerning) {
                // Per glyph, a range length is read first for all 256 glyphs, then a range start
                // for all 256, and these two arrays decide how many profile bytes follow.
                int[] widths = new int[256];
                int[] offsets = new int[256];
                for (int i = 0; i < 256; ++i) {
                    widths[i] = stream.readUnsignedByte((short) 8313);
                }
                for (int i = 0; i < 256; ++i) {
                    offsets[i] = stream.readUnsignedByte((short) 12331);
                }
                // glyph profiles are stored as running deltas
                byte[][] top = new byte[256][];
                // Each glyph's list has widths[i] entries, so a glyph with width 0 has empty
                // profiles and reads no bytes.
                for (int i = 0; i < 256; ++i) {
                    top[i] = new byte[widths[i]];
                    // Byte addition wraps, keeping each accumulated value in -128..127.
                    byte val = 0;
                    for (int j = 0; j < top[i].length; ++j) {
                        val += stream.readByte(886967129 /* magic */);
                        top[i][j] = val;
                    }
                }
                byte[][] bottom = new byte[256][];
                for (int i = 0; i < 256; ++i) {
                    bottom[i] = new byte[widths[i]];
                    byte val = 0;
                    for (int j = 0; j < bottom[i].length; ++j) {
                        val += stream.readByte(-41273419 /* magic */);
                        bottom[i][j] = val;
                    }
                }
                // The table is indexed [earlier glyph][later glyph] by the text methods.
                this.kerningTable = new byte[256][256];
                for (int i = 0; i < 256; ++i) {
                    // Rows and columns for space and non-breaking space are left at 0, so spacing
                    // around them is never kerned.
                    if (i == 32 || i == 160) {
                        continue;
                    }
                    for (int j = 0; j < 256; ++j) {
                        if (32 == j || j == 160) {
                            continue;
                        }
                        // The int result is narrowed to a byte, keeping only its low eight bits.
                        this.kerningTable[i][j] = (byte) computeKernelMin(top, bottom, offsets, charWidths, widths, i, j);
                    }
                }
                // With kerning, line spacing comes from the range end offsets[32]+widths[32] of
                // the space glyph rather than from a stored byte. It is kept multiplied by a
                // constant, and readers here multiply it by another constant before use.
                this.lineSpacing = (offsets[32] + widths[32]) * -91018079;
            } else {
                this.lineSpacing = -91018079 * stream.readUnsignedByte((short) 13415);
            }

            // These two bytes are consumed only to reach the fields after them.
            stream.readUnsignedByte((short) 4659);
            stream.readUnsignedByte((short) 13584);
            // baseOffset and extraHeight are stored multiplied by constants and read back the same
            // way in the height and position methods.
            this.baseOffset = -1058803905 * stream.readUnsignedByte((short) 12200);
            this.extraHeight = 1833554651 * stream.readUnsignedByte((short) 17137);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ug.<init>(").append(')').toString());
        }
    }

    /**
     * Same steps as getLinePosition without the exception wrapper: returns the pixel point before
     * character charIndex, or null when wrapping yields no lines.
     */
    public Point getBreakPoint(String text, int wrapWidth, int lineSpacing, int charIndex, RasterCanvas[] images) {
        if (charIndex <= 0) {
            return new Point(0, baseOffset * 510623935 + lineSpacing);
        }

        // Clamping keeps the substring below within text.
        if (charIndex > text.length()) {
            charIndex = text.length();
        }

        if (0 == lineSpacing) {
            lineSpacing = this.lineSpacing * 473282401;
        }

        // autoAdvance false keeps line lengths aligned with positions in text.
        int lines = wrapTextImpl(text, new int[]{wrapWidth}, lines4, images, false, (byte) -17);
        int charCounter = 0;

        for (int lineIdx = 0; lineIdx < lines; ++lineIdx) {
            String line = lines4[lineIdx];
            int lineLen = line.length();
            // the end of the text stays on the last line
            if (charCounter + lineLen <= charIndex && (lines - 1 != lineIdx || charIndex != text.length())) {
                charCounter += lineLen;
                continue;
            }

            // The part of the line before the index gives x; a trailing <br> moves the point to
            // the start of the next line instead.
            String substr = text.substring(charCounter, charIndex);
            if (substr.endsWith("<br>")) {
                substr = "";
                charCounter += lineLen;
                lineIdx++;
            }
            int x = measureStringWidth(substr, images, -1519090728 /* magic */);
            int y = lineIdx * lineSpacing + 510623935 * baseOffset;
            return new Point(x, y);
        }

        return null;
    }

    /**
     * Returns the unsigned advance width for a byte index. There is no wrapper, so an out-of-range
     * index throws ArrayIndexOutOfBoundsException directly.
     */
    public int getByteWidth(int byteIndex) {
        return charWidths[byteIndex] & 0xFF;
    }

    /**
     * Identical lookup to getByteWidth.
     */
    public int getIndexWidth(int index) {
        return charWidths[index] & 0xFF;
    }

    /**
     * Same truncation algorithm as truncateWithEllipsis, without the exception wrapper: the
     * longest prefix that fits with room for "...", or the whole text when it already fits.
     */
    public String truncateAt(String text, int maxWidth, RasterCanvas[] images) {
        if (measureStringWidth(text, images, -1469645966 /* magic */) <= maxWidth) {
            return text;
        }

        // The remaining limit after reserving the ellipsis width can be negative for a very small
        // maxWidth, and then the result is just "...".
        int ellipsisWidth = measureStringWidth("...", null, -1505134877 /* magic */);
        maxWidth -= ellipsisWidth;

        int tagOpen = -1;
        int prevChar = -1;
        int currentWidth = 0;
        int length = text.length();
        String result = "";

        for (int i = 0; i < length; ++i) {
            char c = text.charAt(i);
            if ('<' == c) {
                tagOpen = i;
            } else {
                if (c == '>' && -1 != tagOpen) {
                    String tagName = text.substring(1 + tagOpen, i);
                    tagOpen = -1;

                    if (tagName.equals("lt")) {
                        c = '<';
                    } else if (tagName.equals("gt")) {
                        c = '>';
                    } else if (tagName.equals("nbsp")) {
                        c = '\u00A0';
                    } else if (tagName.equals("shy")) {
                        c = 173;
                    } else if (tagName.equals("times")) {
                        c = '\u00D7';
                    } else if (tagName.equals("euro")) {
                        c = 8364;
                    } else if (tagName.equals("copy")) {
                        c = '\u00A9';
                    } else {
                        if (!tagName.equals("reg")) {
                            // An image is measured at its height; whether it fits decides whether
                            // the prefix extends through it or the result ends here.
                            if (tagName.startsWith("img=") && images != null) {
                                try {
                                    int tagType = ModelLoader3.parseDecimal(tagName.substring(4), 269800736);
                                    currentWidth += images[tagType].getHeight();
                                    prevChar = -1;
                                    if (currentWidth <= maxWidth) {
                                        result = text.substring(0, i + 1);
                                        continue;
                                    }
                                    return result + "...";
                                } catch (Exception e) {
                                }
                            }
                            continue;
                        }
                        c = '\u00AE';
                    }
                }

                if (-1 == tagOpen) {
                    currentWidth += charWidths[Cp1252Codec.charToCp1252Byte(c) & 0xFF] & 0xFF;
                    if (this.kerningTable != null && prevChar != -1) {
                        currentWidth += this.kerningTable[prevChar][Cp1252Codec.charToCp1252Byte(c) & 0xFF];
                    }
                    prevChar = Cp1252Codec.charToCp1252Byte(c) & 0xFF;

                    // The test adds kerning between this glyph and '.', because the ellipsis will
                    // follow it directly.
                    int ellipsisTest = currentWidth;
                    if (this.kerningTable != null) {
                        ellipsisTest += this.kerningTable[Cp1252Codec.charToCp1252Byte(c) & 0xFF][46];
                    }
                    if (ellipsisTest > maxWidth) {
                        return result + "...";
                    }
                    result = text.substring(0, i + 1);
                }
            }
        }

        // Returned only when no prefix overflowed the reduced limit.
        return text;
    }

    /**
     * Same measurement as measureStringWidth, without the exception wrapper: the sum of glyph
     * widths, pair kerning and image heights, with unknown tags ignored and null text measuring 0.
     */
    public int measureWidthPrimary(String text, RasterCanvas[] images) {
        if (null == text) {
            return 0;
        }
        int tagStart = -1;
        int prevChar = -1;
        int total = 0;
        int length = text.length();

        for (int i = 0; i < length; ++i) {
            char c = text.charAt(i);
            if (c == '<') {
                tagStart = i;
            } else {
                if ('>' == c && tagStart != -1) {
                    String tag = text.substring(tagStart + 1, i);
                    tagStart = -1;
                    if (tag.equals("lt")) {
                        c = '<';
                    } else if (tag.equals("gt")) {
                        c = '>';
                    } else if (tag.equals("nbsp")) {
                        c = '\u00A0';
                    } else if (tag.equals("shy")) {
                        c = 173;
                    } else if (tag.equals("times")) {
                        c = 215;
                    } else if (tag.equals("euro")) {
                        c = 8364;
                    } else if (tag.equals("copy")) {
                        c = 169;
                    } else {
                        if (!tag.equals("reg")) {
                            // Parse or index failures are swallowed, so a bad image tag simply
                            // measures 0.
                            if (tag.startsWith("img=") && images != null) {
                                try {
                                    int tagId = ModelLoader3.parseDecimal(tag.substring(4), -859343183 /* magic */);
                                    total += images[tagId].getHeight();
                                    prevChar = -1;
                                } catch (Exception e) {
                                }
                            }
                            continue;
                        }
                        c = 174;
                    }
                }

                if (tagStart == -1) {
                    total += charWidths[Cp1252Codec.charToCp1252Byte(c) & 0xFF] & 0xFF;
                    if (this.kerningTable != null && prevChar != -1) {
                        total += this.kerningTable[prevChar][Cp1252Codec.charToCp1252Byte(c) & 0xFF];
                    }
                    prevChar = Cp1252Codec.charToCp1252Byte(c) & 0xFF;
                }
            }
        }
        return total;
    }

    /**
     * Identical to measureWidthPrimary.
     */
    public int measureWidthSecondary(String text, RasterCanvas[] images) {
        if (null == text) {
            return 0;
        }
        int tagStart = -1;
        int prevChar = -1;
        int total = 0;
        int length = text.length();

        for (int i = 0; i < length; ++i) {
            char c = text.charAt(i);
            if (c == '<') {
                tagStart = i;
            } else {
                if ('>' == c && tagStart != -1) {
                    String tag = text.substring(tagStart + 1, i);
                    tagStart = -1;
                    if (tag.equals("lt")) {
                        c = '<';
                    } else if (tag.equals("gt")) {
                        c = '>';
                    } else if (tag.equals("nbsp")) {
                        c = '\u00A0';
                    } else if (tag.equals("shy")) {
                        c = 173;
                    } else if (tag.equals("times")) {
                        c = 215;
                    } else if (tag.equals("euro")) {
                        c = 8364;
                    } else if (tag.equals("copy")) {
                        c = 169;
                    } else {
                        if (!tag.equals("reg")) {
                            if (tag.startsWith("img=") && images != null) {
                                try {
                                    int tagId = ModelLoader3.parseDecimal(tag.substring(4), 440640060 /* magic */);
                                    total += images[tagId].getHeight();
                                    prevChar = -1;
                                } catch (Exception e) {
                                }
                            }
                            continue;
                        }
                        c = 174;
                    }
                }

                if (tagStart == -1) {
                    total += charWidths[Cp1252Codec.charToCp1252Byte(c) & 0xFF] & 0xFF;
                    if (this.kerningTable != null && prevChar != -1) {
                        total += this.kerningTable[prevChar][Cp1252Codec.charToCp1252Byte(c) & 0xFF];
                    }
                    prevChar = Cp1252Codec.charToCp1252Byte(c) & 0xFF;
                }
            }
        }
        return total;
    }

    /**
     * Identical truncation to truncateAt.
     */
    public String truncateWithEllipsisB(String text, int maxWidth, RasterCanvas[] images) {
        if (measureStringWidth(text, images, -1693484329 /* magic */) <= maxWidth) {
            return text;
        }

        int ellipsisWidth = measureStringWidth("...", null, -1492638401 /* magic */);
        maxWidth -= ellipsisWidth;

        int tagStart = -1;
        int prevChar = -1;
        int widthSoFar = 0;
        int length = text.length();
        String result = "";

        for (int i = 0; i < length; ++i) {
            char c = text.charAt(i);
            if ('<' == c) {
                tagStart = i;
            } else {
                if (c == '>' && -1 != tagStart) {
                    String tag = text.substring(1 + tagStart, i);
                    tagStart = -1;
                    if (tag.equals("lt")) {
                        c = '<';
                    } else if (tag.equals("gt")) {
                        c = '>';
                    } else if (tag.equals("nbsp")) {
                        c = '\u00A0';
                    } else if (tag.equals("shy")) {
                        c = 173;
                    } else if (tag.equals("times")) {
                        c = '\u00D7';
                    } else if (tag.equals("euro")) {
                        c = 8364;
                    } else if (tag.equals("copy")) {
                        c = '\u00A9';
                    } else {
                        if (!tag.equals("reg")) {
                            if (tag.startsWith("img=") && images != null) {
                                try {
                                    int imageIndex = ModelLoader3.parseDecimal(tag.substring(4), -692664568 /* magic */);
                                    widthSoFar += images[imageIndex].getHeight();
                                    prevChar = -1;
                                    if (widthSoFar <= maxWidth) {
                                        result = text.substring(0, i + 1);
                                        continue;
                                    }
                                    return result + "...";
                                } catch (Exception e) {
                                }
                            }
                            continue;
                        }
                        c = '\u00AE';
                    }
                }

                if (-1 == tagStart) {
                    widthSoFar += charWidths[Cp1252Codec.charToCp1252Byte(c) & 0xFF] & 0xFF;
                    if (this.kerningTable != null && prevChar != -1) {
                        widthSoFar += this.kerningTable[prevChar][Cp1252Codec.charToCp1252Byte(c) & 0xFF];
                    }
                    prevChar = Cp1252Codec.charToCp1252Byte(c) & 0xFF;

                    int ellipsisTest = widthSoFar;
                    if (this.kerningTable != null) {
                        ellipsisTest += this.kerningTable[Cp1252Codec.charToCp1252Byte(c) & 0xFF][46];
                    }
                    if (ellipsisTest > maxWidth) {
                        return result + "...";
                    }
                    result = text.substring(0, i + 1);
                }
            }
        }

        return text;
    }

    /**
     * Same computation as computeKernelMin. The constructor builds its table with
     * computeKernelMin, not this method.
     */
    static int computeKernelMinAlt(byte[][] topRows, byte[][] bottomRows, int[] offsets, byte[] heights, int[] widths, int aIdx, int bIdx) {
        int aStart = offsets[aIdx];
        int aEnd = aStart + widths[aIdx];
        int bStart = offsets[bIdx];
        int bEnd = widths[bIdx] + bStart;

        int startCol = aStart;
        if (bStart > aStart) {
            startCol = bStart;
        }

        int endCol = aEnd;
        if (bEnd < aEnd) {
            endCol = bEnd;
        }

        int maxGap = heights[aIdx] & 0xFF;
        if ((heights[bIdx] & 0xFF) < maxGap) {
            maxGap = heights[bIdx] & 0xFF;
        }

        byte[] topRow = bottomRows[aIdx];
        byte[] bottomRow = topRows[bIdx];

        int topIdx = startCol - aStart;
        int bottomIdx = startCol - bStart;

        for (int col = startCol; col < endCol; ++col) {
            int gap = topRow[topIdx++] + bottomRow[bottomIdx++];
            if (gap < maxGap) {
                maxGap = gap;
            }
        }

        return -maxGap;
    }

    /**
     * Identical truncation to truncateAt.
     */
    public String truncateWithEllipsisC(String text, int maxWidth, RasterCanvas[] images) {
        if (measureStringWidth(text, images, -2019881793 /* magic */) <= maxWidth) {
            return text;
        }

        int ellipsisWidth = measureStringWidth("...", null, -2099556621 /* magic */);
        maxWidth -= ellipsisWidth;

        int tagStart = -1;
        int prevChar = -1;
        int widthSoFar = 0;
        int length = text.length();
        String result = "";

        for (int i = 0; i < length; ++i) {
            char c = text.charAt(i);
            if ('<' == c) {
                tagStart = i;
            } else {
                if (c == '>' && -1 != tagStart) {
                    String tag = text.substring(1 + tagStart, i);
                    tagStart = -1;
                    if (tag.equals("lt")) {
                        c = '<';
                    } else if (tag.equals("gt")) {
                        c = '>';
                    } else if (tag.equals("nbsp")) {
                        c = '\u00A0';
                    } else if (tag.equals("shy")) {
                        c = 173;
                    } else if (tag.equals("times")) {
                        c = '\u00D7';
                    } else if (tag.equals("euro")) {
                        c = 8364;
                    } else if (tag.equals("copy")) {
                        c = '\u00A9';
                    } else {
                        if (!tag.equals("reg")) {
                            if (tag.startsWith("img=") && images != null) {
                                try {
                                    int imageIndex = ModelLoader3.parseDecimal(tag.substring(4), -146826855 /* magic */);
                                    widthSoFar += images[imageIndex].getHeight();
                                    prevChar = -1;
                                    if (widthSoFar <= maxWidth) {
                                        result = text.substring(0, i + 1);
                                        continue;
                                    }
                                    return result + "...";
                                } catch (Exception e) {
                                }
                            }
                            continue;
                        }
                        c = '\u00AE';
                    }
                }

                if (-1 == tagStart) {
                    widthSoFar += charWidths[Cp1252Codec.charToCp1252Byte(c) & 0xFF] & 0xFF;
                    if (this.kerningTable != null && prevChar != -1) {
                        widthSoFar += this.kerningTable[prevChar][Cp1252Codec.charToCp1252Byte(c) & 0xFF];
                    }
                    prevChar = Cp1252Codec.charToCp1252Byte(c) & 0xFF;

                    int ellipsisTest = widthSoFar;
                    if (this.kerningTable != null) {
                        ellipsisTest += this.kerningTable[Cp1252Codec.charToCp1252Byte(c) & 0xFF][46];
                    }
                    if (ellipsisTest > maxWidth) {
                        return result + "...";
                    }
                    result = text.substring(0, i + 1);
                }
            }
        }

        return text;
    }

    /**
     * Wraps with autoAdvance true, so the space at each break is dropped and line lengths can add
     * up to fewer characters than the text. Failures are rethrown through ExceptionWrapper.
     */
    public int wrapText(String text, int[] lineWidths, String[] out, RasterCanvas[] images, int ignored) {
        try {
            return wrapTextImpl(text, lineWidths, out, images, true, (byte) -50);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ug.w(").append(')').toString());
        }
    }

    /**
     * Same steps as getCharIndexAtOffset without the wrapper. Here the charIndex parameter is the
     * horizontal pixel offset compared against measured widths, and the returned index is built in
     * charIndex2.
     */
    public int getOffsetInLine(String text, int wrapWidth, int lineSpacing, int charIndex, int yOffset, RasterCanvas[] images) {
        if (lineSpacing == 0) {
            lineSpacing = this.lineSpacing * 473282401;
        }

        int lines = wrapText(text, new int[]{wrapWidth}, lines4, images, 256085703 /* magic */);
        if (0 == lines) {
            return 0;
        }
        if (yOffset < 0) {
            yOffset = 0;
        }
        int lineIdx = yOffset / lineSpacing;
        if (lineIdx >= lines) {
            lineIdx = lines - 1;
        }
        String line = lines4[lineIdx];

        // charIndex2 counts characters into the line, while prevWidth and currentWidth bracket the
        // pixel offset.
        int charIndex2 = 0;
        int prevWidth = 0;
        int currentWidth = 0;
        // Stops at the first prefix at least as wide as the offset, or at the end of the line.
        while (currentWidth < charIndex && charIndex2 < line.length()) {
            prevWidth = currentWidth;
            charIndex2++;
            currentWidth = measureStringWidth(line.substring(0, charIndex2), images, -1977324494 /* magic */);
        }

        // Keeps the index before a trailing <br>.
        if (charIndex2 == line.length() && line.endsWith("<br>")) {
            charIndex2 -= 4;
        }

        // Snaps to whichever character boundary is nearer the offset.
        if (charIndex - prevWidth < currentWidth - charIndex) {
            charIndex2--;
        }

        // Adds the lengths of the lines above to give an index into the whole text.
        for (int i = 0; i < lineIdx; ++i) {
            charIndex2 += lines4[i].length();
        }

        return charIndex2;
    }

    /**
     * Wraps with break spaces dropped, like wrapText, but without the exception wrapper.
     */
    public int wrapTextSimple(String text, int[] lineWidths, String[] out, RasterCanvas[] images) {
        return wrapTextImpl(text, lineWidths, out, images, true, (byte) -78);
    }

    /**
     * Identical truncation to truncateAt.
     */
    public String truncateTail(String text, int maxWidth, RasterCanvas[] images) {
        if (measureStringWidth(text, images, -1201688937 /* magic */) <= maxWidth) {
            return text;
        }

        int ellipsisWidth = measureStringWidth("...", null, -1543768316 /* magic */);
        maxWidth -= ellipsisWidth;

        int tagStart = -1;
        int prevChar = -1;
        int widthSoFar = 0;
        int length = text.length();
        String result = "";

        for (int i = 0; i < length; ++i) {
            char c = text.charAt(i);
            if (c == '<') {
                tagStart = i;
            } else {
                if (c == '>' && -1 != tagStart) {
                    String tag = text.substring(1 + tagStart, i);
                    tagStart = -1;
                    if (tag.equals("lt")) {
                        c = '<';
                    } else if (tag.equals("gt")) {
                        c = '>';
                    } else if (tag.equals("nbsp")) {
                        c = '\u00A0';
                    } else if (tag.equals("shy")) {
                        c = 173;
                    } else if (tag.equals("times")) {
                        c = '\u00D7';
                    } else if (tag.equals("euro")) {
                        c = 8364;
                    } else if (tag.equals("copy")) {
                        c = '\u00A9';
                    } else {
                        if (!tag.equals("reg")) {
                            if (tag.startsWith("img=") && images != null) {
                                try {
                                    int imageIndex = ModelLoader3.parseDecimal(tag.substring(4), -195758430 /* magic */);
                                    widthSoFar += images[imageIndex].getHeight();
                                    prevChar = -1;
                                    if (widthSoFar <= maxWidth) {
                                        result = text.substring(0, i + 1);
                                        continue;
                                    }
                                    return result + "...";
                                } catch (Exception e) {
                                }
                            }
                            continue;
                        }
                        c = '\u00AE';
                    }
                }

                if (-1 == tagStart) {
                    widthSoFar += charWidths[Cp1252Codec.charToCp1252Byte(c) & 0xFF] & 0xFF;
                    if (this.kerningTable != null && prevChar != -1) {
                        widthSoFar += this.kerningTable[prevChar][Cp1252Codec.charToCp1252Byte(c) & 0xFF];
                    }
                    prevChar = Cp1252Codec.charToCp1252Byte(c) & 0xFF;

                    int ellipsisTest = widthSoFar;
                    if (this.kerningTable != null) {
                        ellipsisTest += this.kerningTable[Cp1252Codec.charToCp1252Byte(c) & 0xFF][46];
                    }
                    if (ellipsisTest > maxWidth) {
                        return result + "...";
                    }
                    result = text.substring(0, i + 1);
                }
            }
        }

        return text;
    }

    /**
     * Same height formula as getHeight, with failures rethrown through ExceptionWrapper.
     */
    public int getHeightChecked(String text, int wrapWidth, int lineSpacing, RasterCanvas[] images, int ignored) {
        try {
            if (0 == lineSpacing) {
                if (ignored != 746536265) {
                    throw new IllegalStateException();
                }
                lineSpacing = this.lineSpacing * 473282401;
            }

            int lines = wrapText(text, new int[]{wrapWidth}, lines4, images, 1478422880 /* magic */);
            return (lines - 1) * lineSpacing + 510623935 * baseOffset + extraHeight * 797956435;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ug.b(").append(')').toString());
        }
    }

    /**
     * Same as getMaxLineWidth without the exception wrapper.
     */
    public int getMaxLineWidthAlt(String text, int wrapWidth, RasterCanvas[] images) {
        int lines = wrapText(text, new int[]{wrapWidth}, lines4, images, -1721244080 /* magic */);
        int maxWidth = 0;
        for (int i = 0; i < lines; ++i) {
            int lineWidth = measureStringWidth(lines4[i], images, -1550218482 /* magic */);
            if (lineWidth > maxWidth) {
                maxWidth = lineWidth;
            }
        }
        return maxWidth;
    }

    /**
     * Same count as countLines without the wrapper, and likewise leaves the lines in lines4.
     */
    public int countWrappedLines(String text, int wrapWidth, RasterCanvas[] images) {
        return wrapText(text, new int[]{wrapWidth}, lines4, images, -2050050636 /* magic */);
    }

    /**
     * Identical to getBreakPoint.
     */
    public Point getBreakPointAlt(String text, int wrapWidth, int lineSpacing, int charIndex, RasterCanvas[] images) {
        if (charIndex <= 0) {
            return new Point(0, baseOffset * 510623935 + lineSpacing);
        }

        if (charIndex > text.length()) {
            charIndex = text.length();
        }

        if (0 == lineSpacing) {
            lineSpacing = this.lineSpacing * 473282401;
        }

        int lines = wrapTextImpl(text, new int[]{wrapWidth}, lines4, images, false, (byte) -105);
        int charCounter = 0;

        for (int lineIdx = 0; lineIdx < lines; ++lineIdx) {
            String line = lines4[lineIdx];
            int lineLen = line.length();
            // the end of the text stays on the last line
            if (charCounter + lineLen <= charIndex && (lines - 1 != lineIdx || charIndex != text.length())) {
                charCounter += lineLen;
                continue;
            }

            String substr = text.substring(charCounter, charIndex);
            if (substr.endsWith("<br>")) {
                substr = "";
                charCounter += lineLen;
                lineIdx++;
            }
            int x = measureStringWidth(substr, images, -2125068362 /* magic */);
            int y = lineIdx * lineSpacing + 510623935 * baseOffset;
            return new Point(x, y);
        }

        return null;
    }

    /**
     * Identical to getHeight.
     */
    public int getHeightAlt(String text, int wrapWidth, int lineSpacing, RasterCanvas[] images) {
        if (0 == lineSpacing) {
            lineSpacing = this.lineSpacing * 473282401;
        }

        int lines = wrapText(text, new int[]{wrapWidth}, lines4, images, -145472661 /* magic */);
        return (lines - 1) * lineSpacing + 510623935 * baseOffset + extraHeight * 797956435;
    }

    /**
     * Identical to wrapTextSimple.
     */
    public int wrapTextBreak(String text, int[] lineWidths, String[] out, RasterCanvas[] images) {
        return wrapTextImpl(text, lineWidths, out, images, true, (byte) -7);
    }

    /**
     * Identical to getBreakPoint.
     */
    public Point getBreakPointB(String text, int wrapWidth, int lineSpacing, int charIndex, RasterCanvas[] images) {
        if (charIndex <= 0) {
            return new Point(0, baseOffset * 510623935 + lineSpacing);
        }

        if (charIndex > text.length()) {
            charIndex = text.length();
        }

        if (0 == lineSpacing) {
            lineSpacing = this.lineSpacing * 473282401;
        }

        int lines = wrapTextImpl(text, new int[]{wrapWidth}, lines4, images, false, (byte) -77);
        int charCounter = 0;

        for (int lineIdx = 0; lineIdx < lines; ++lineIdx) {
            String line = lines4[lineIdx];
            int lineLen = line.length();
            // the end of the text stays on the last line
            if (charCounter + lineLen <= charIndex && (lines - 1 != lineIdx || charIndex != text.length())) {
                charCounter += lineLen;
                continue;
            }

            String substr = text.substring(charCounter, charIndex);
            if (substr.endsWith("<br>")) {
                substr = "";
                charCounter += lineLen;
                lineIdx++;
            }
            int x = measureStringWidth(substr, images, -1995927895 /* magic */);
            int y = lineIdx * lineSpacing + 510623935 * baseOffset;
            return new Point(x, y);
        }

        return null;
    }

    /**
     * Identical lookup to getByteWidth.
     */
    public int getGlyphWidth(int index) {
        return charWidths[index] & 0xFF;
    }

    /**
     * Identical to getOffsetInLine, with charIndex again used as a pixel offset.
     */
    public int getOffsetInLineAlt(String text, int wrapWidth, int lineSpacing, int charIndex, int yOffset, RasterCanvas[] images) {
        if (lineSpacing == 0) {
            lineSpacing = this.lineSpacing * 473282401;
        }

        int lines = wrapText(text, new int[]{wrapWidth}, lines4, images, 40789928 /* magic */);
        if (0 == lines) {
            return 0;
        }
        if (yOffset < 0) {
            yOffset = 0;
        }
        int lineIdx = yOffset / lineSpacing;
        if (lineIdx >= lines) {
            lineIdx = lines - 1;
        }
        String line = lines4[lineIdx];

        int charIndex2 = 0;
        int prevWidth = 0;
        int currentWidth = 0;
        while (currentWidth < charIndex && charIndex2 < line.length()) {
            prevWidth = currentWidth;
            charIndex2++;
            currentWidth = measureStringWidth(line.substring(0, charIndex2), images, -1751999642 /* magic */);
        }

        if (charIndex2 == line.length() && line.endsWith("<br>")) {
            charIndex2 -= 4;
        }

        if (charIndex - prevWidth < currentWidth - charIndex) {
            charIndex2--;
        }

        for (int i = 0; i < lineIdx; ++i) {
            charIndex2 += lines4[i].length();
        }

        return charIndex2;
    }

    /**
     * Identical to measureWidthPrimary.
     */
    public int measureWidthTertiary(String text, RasterCanvas[] images) {
        if (null == text) {
            return 0;
        }
        int tagStart = -1;
        int prevChar = -1;
        int total = 0;
        int length = text.length();

        for (int i = 0; i < length; ++i) {
            char c = text.charAt(i);
            if (c == '<') {
                tagStart = i;
            } else {
                if ('>' == c && tagStart != -1) {
                    String tag = text.substring(tagStart + 1, i);
                    tagStart = -1;
                    if (tag.equals("lt")) {
                        c = '<';
                    } else if (tag.equals("gt")) {
                        c = '>';
                    } else if (tag.equals("nbsp")) {
                        c = '\u00A0';
                    } else if (tag.equals("shy")) {
                        c = 173;
                    } else if (tag.equals("times")) {
                        c = 215;
                    } else if (tag.equals("euro")) {
                        c = 8364;
                    } else if (tag.equals("copy")) {
                        c = 169;
                    } else {
                        if (!tag.equals("reg")) {
                            if (tag.startsWith("img=") && images != null) {
                                try {
                                    int tagId = ModelLoader3.parseDecimal(tag.substring(4), 1962541962 /* magic */);
                                    total += images[tagId].getHeight();
                                    prevChar = -1;
                                } catch (Exception e) {
                                }
                            }
                            continue;
                        }
                        c = 174;
                    }
                }

                if (tagStart == -1) {
                    total += charWidths[Cp1252Codec.charToCp1252Byte(c) & 0xFF] & 0xFF;
                    if (this.kerningTable != null && prevChar != -1) {
                        total += this.kerningTable[prevChar][Cp1252Codec.charToCp1252Byte(c) & 0xFF];
                    }
                    prevChar = Cp1252Codec.charToCp1252Byte(c) & 0xFF;
                }
            }
        }
        return total;
    }

    /**
     * Returns what OutgoingMessage.processTask returns for the session; on failure, it decides
     * here how the session continues. An IOException either resets output and returns false or
     * runs the session check and returns true. Any other exception is logged with a packet report,
     * followed by a logout and a true result.
     */
    static final boolean readAndReport(PacketSender session, byte ignored) {
        try {
            try {
                return OutgoingMessage.processTask(session, -1589733833 /* magic */);
            } catch (IOException ioe) {
                // The state test reads client.gameState through its scaling constant. Only state 7
                // takes the reset path, and it is the one case that returns false.
                if (-922924271 * client.gameState == 7) {
                    session.resetOutputChecked((short) 255);
                    return false;
                }
                // Every IOException outside state 7 goes to the session check and still reports
                // true to the caller.
                SafeTaskRunner.handleSessionCheck(1721618400 /* magic */);
                return true;
            } catch (Exception e) {
                // The world origin is read before building the report, so the player's coordinates
                // below are absolute rather than relative to it.
                Coord coord = client.world.getOrigin(1105212865 /* magic */);
                // The report lists, in order, the current, second-last and third-last packet ids
                // (-1 where absent), the packet size, the local player's x and y, and then
                // buffered input bytes, separated by MarkupText.SEPARATOR and spaces.
                StringBuilder builder = new StringBuilder()
                        .append(null != session.currentPacket ? -1102717523 * session.currentPacket.id : -1)
                        .append(MarkupText.SEPARATOR)
                        .append(null != session.secondLastPacket ? -1102717523 * session.secondLastPacket.id : -1)
                        .append(MarkupText.SEPARATOR);
                int reserveId;
                if (session.thirdLastPacket != null) {
                    if (ignored >= 4) {
                        throw new IllegalStateException();
                    }
                    reserveId = -1102717523 * session.thirdLastPacket.id;
                } else {
                    reserveId = -1;
                }
                String report = builder.append(reserveId).append(" ").append(session.packetSize * -295493541)
                        .append(MarkupText.SEPARATOR)
                        .append(-631072051 * coord.x + ClientHolder.localPlayer.historyX[0])
                        .append(MarkupText.SEPARATOR)
                        .append(coord.y * -202071359 + ClientHolder.localPlayer.historyY[0])
                        .append(" ").toString();
                // At most 50 buffered bytes are appended however large the packetSize value is, which
                // keeps the report bounded.
                for (int i = 0; i < -295493541 * session.packetSize && i < 50; ++i) {
                    if (ignored >= 4) {
                        while (true) {
                        }
                    }
                    // Each byte is appended as a signed decimal number, so 0xFF appears as -1.
                    report = report + session.inBuffer.data[i] + MarkupText.SEPARATOR;
                }
                // The report and the original exception are logged before the logout, so the state
                // they describe is still intact.
                Logger.reportError(report, e, (byte) -55);
                Client.logout(false, (byte) 124);
                return true;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ug.jp(").append(')').toString());
        }
    }

    /**
     * Forwards the message fields to BufferPool.pushEntry, always passing null and -1 for its two
     * further arguments, and rethrows any failure through ExceptionWrapper.
     */
    public static void sendMessage(int bgColor, int fgColor, String title, String text, String actionType, String blockAction, short ignored) {
        try {
            BufferPool.pushEntry(bgColor, fgColor, title, text, actionType, blockAction, null, -1, -377097209 /* magic */);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ug.o(").append(')').toString());
        }
    }

    /**
     * Looks up the pending node for the slot's index. If one exists, its primary model is released
     * through the sound mixer and cleared, and the node is then unlinked. A missing node leaves
     * everything unchanged.
     */
    public static void releaseEntry(SlotContext slot, int ignored) {
        try {
            PendingNode node = (PendingNode) PendingNode.pendingQueue.get(-1555217709 * slot.index);
            if (node != null) {
                if (null != node.primaryModel) {
                    if (ignored == 2119112591) {
                        return;
                    }
                    // The field is cleared after release so the same model is never released twice
                    // through this node.
                    EffectManager.soundMixer.release(node.primaryModel);
                    node.primaryModel = null;
                }
                node.unlinkChecked(-885011308 /* magic */);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ug.s(").append(')').toString());
        }
    }

    /**
     * Sizes a box from the widest of its text entries and centres it horizontally on x. It then
     * clamps the box inside the bounds read from SceneModelDrawer.instanceCount and
     * ArchiveManager.revision and publishes the position, width, a random fade value and an open
     * flag through static fields.
     */
    static void positionTooltip(int x, int y, int ignored) {
        try {
            // While the shared table is not ready, a column count of 1 leaves everything
            // unchanged, as does a count of 2 in deferred mode when the registry name equals the
            // looked-up format string.
            if (!SharedTable.sharedTable.ready) {
                if (ignored <= 1965936755) {
                    return;
                }
                if (1 == 2016834281 * ClientState2.columnCount) {
                    if (ignored <= 1965936755) {
                        throw new IllegalStateException();
                    }
                    return;
                }
                if (Scheduler.deferred) {
                    if (ignored <= 1965936755) {
                        return;
                    }
                    if (2 == 2016834281 * ClientState2.columnCount) {
                        if (ignored <= 1965936755) {
                            while (true) {
                            }
                        }
                        if (VorbisDecoder.registry.name.equals(TextHelper.formats.lookup(ClientUtils.renderer, -1935897469))) {
                            if (ignored <= 1965936755) {
                                return;
                            }
                            return;
                        }
                    }
                }
            }

            SpriteFactory factory = MonotonicClock.getActiveSpriteFactory(-748049689 /* magic */);
            // The starting width is that of a looked-up label, so the box is never narrower than
            // that text.
            int width = factory.measureWidth(TextHelper.labels.lookup(ClientUtils.renderer, -2068065813), 1309822816 /* magic */);
            int height;
            if (!ClientState2.layoutFlag) {
                if (ignored <= 1965936755) {
                    return;
                }
                // Without layoutFlag, each request in entityList is measured and the widest sets
                // the width.
                for (PacketRequest req = (PacketRequest) ClientState2.entityList.first((byte) 1); null != req; req = (PacketRequest) ClientState2.entityList.next((byte) -108)) {
                    if (ignored <= 1965936755) {
                        return;
                    }
                    int textWidth = ClientUtil.measureText(req, factory, 422465480 /* magic */);
                    if (textWidth > width) {
                        width = textWidth;
                    }
                }
                width += 8;
                // Height is the row count times the entry height plus 21. Example: 4 rows of 15
                // give 81.
                height = 2016834281 * ClientState2.columnCount * (ClientState2.entryHeight * -318236815) + 21;
                int padding;
                if (ClientState2.wideMode) {
                    if (ignored <= 1965936755) {
                        return;
                    }
                    padding = 26;
                } else {
                    padding = 22;
                }
                // counterA stores the row height plus 26 in wide mode or 22 otherwise. With the
                // same 4 rows of 15, that is 86 or 82.
                ScriptOps6.counterA = (padding + ClientState2.entryHeight * -318236815 * (2016834281 * ClientState2.columnCount)) * 2118240347;
            } else {
                // With layoutFlag, each queued entry is measured instead, and rows come from
                // countB rather than columnCount.
                for (CacheEntry entry = (CacheEntry) ClientState2.entryQueue.popHead(1898064349); entry != null; entry = (CacheEntry) ClientState2.entryQueue.takeNext(-1111704763)) {
                    if (ignored <= 1965936755) {
                        throw new IllegalStateException();
                    }
                    int textWidth;
                    // An entry with a countdown of 1 is measured from its single request. Any
                    // other entry is measured from its description text with the icon images.
                    if (-783336721 * entry.countdown == 1) {
                        if (ignored <= 1965936755) {
                            return;
                        }
                        textWidth = ClientUtil.measureText((PacketRequest) entry.entries.head.previous, factory, 422465480 /* magic */);
                    } else {
                        textWidth = factory.measureStringWidth(MapRenderer.describeEntity(entry, -1317618507), IconSprites.icons, -1878651296);
                    }
                    if (textWidth > width) {
                        width = textWidth;
                    }
                }
                width += 8;
                height = -318236815 * ClientState2.entryHeight * (1149236561 * ClientState2.countB) + 21;
                int rowsHeight = ClientState2.entryHeight * -318236815 * (1149236561 * ClientState2.countB);
                int padding;
                if (ClientState2.wideMode) {
                    if (ignored <= 1965936755) {
                        while (true) {
                        }
                    }
                    padding = 26;
                } else {
                    padding = 22;
                }
                ScriptOps6.counterA = (rowsHeight + padding) * 2118240347;
            }
            // Together with the earlier 8, this adds 18 pixels of margin. Example: a widest text
            // of 80 gives a box 98 wide, and x 100 becomes 100-49 = 51.
            width += 10;
            x -= width / 2;
            // The right edge is clamped before the left. With a bound of 120, x 51 becomes 22, and
            // a box wider than the bound ends at x 0.
            if (width + x > 1704400057 * SceneModelDrawer.instanceCount) {
                if (ignored <= 1965936755) {
                    throw new IllegalStateException();
                }
                x = 1704400057 * SceneModelDrawer.instanceCount - width;
            }
            if (x < 0) {
                if (ignored <= 1965936755) {
                    throw new IllegalStateException();
                }
                x = 0;
            }
            // The same clamping is applied vertically against the height computed above, bottom
            // first and then top.
            if (y + height > 2065292161 * ArchiveManager.revision) {
                if (ignored <= 1965936755) {
                    return;
                }
                y = 2065292161 * ArchiveManager.revision - height;
            }
            if (y < 0) {
                if (ignored <= 1965936755) {
                    return;
                }
                y = 0;
            }
            ModelLoader6.instanceCount = -890397813 * x;
            CameraState.counter = -1704917903 * y;
            ResourceCache5.lastIndex = width * 1940258877;
            // The fade value is a random whole number from 0 to 23, stored scaled like the other
            // published fields.
            ClientState2.fadeAmount = (int) (Math.random() * 24.0) * -1907711347;
            Settings3.isOpen = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ug.z(").append(')').toString());
        }
    }

    /**
     * Stores the given archive in ObjectDefinition2.archive, replacing any earlier one.
     */
    public static void setResource(Archive cache, int ignored) {
        try {
            ObjectDefinition2.archive = cache;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ug.h(").append(')').toString());
        }
    }

    // shared buffer for wrapped lines
    static String[] lines4 = new String[100];

    /**
     * Stored multiplied by a constant; the height and position methods multiply it by another
     * constant before adding it.
     */
    public int baseOffset;
    /**
     * Stored scaled like baseOffset and added only by the height methods, after the last line.
     */
    public int extraHeight;
    /**
     * Stored scaled. A lineSpacing argument of 0 in the layout methods falls back to this value.
     */
    public int lineSpacing;

    /**
     * Holds 256 advance widths indexed by byte value, each read unsigned.
     */
    byte[] charWidths;

    /**
     * Null when the font record has no kerning data. Otherwise it is indexed [earlier glyph][later
     * glyph] with signed byte adjustments added to the advance.
     */
    byte[][] kerningTable;

    static int cacheSeed;
}
