package unnamed;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.nio.charset.Charset;
import java.util.HashMap;

/**
 * A font of the world map, rasterised once from the system's sans-serif face at one pixel size.
 * Each of the 256 byte values of the charset gets a white glyph image as tall as a line, with
 * the baseline at the ascent, so a line is drawn by tinting the glyphs with the text colour.
 */
public class Font {
    private final RasterCanvas[] glyphs = new RasterCanvas[256];
    private final int[] advances = new int[256];
    /** Maps each character of the charset back to its byte value. */
    private final HashMap<Character, Integer> indexOf = new HashMap<Character, Integer>();
    private final int lineHeight;
    private final int ascent;

    public Font(RenderContext context, int size, boolean bold, Charset charset) {
        java.awt.Font face = new java.awt.Font("SansSerif", bold ? java.awt.Font.BOLD : java.awt.Font.PLAIN, size);
        // A 1x1 image only supplies a Graphics2D for the metrics and is disposed at once.
        BufferedImage scratch = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        Graphics2D measure = scratch.createGraphics();
        java.awt.FontMetrics metrics = measure.getFontMetrics(face);
        measure.dispose();
        this.ascent = metrics.getAscent();
        this.lineHeight = metrics.getHeight();

        byte[] bytes = new byte[256];
        for (int i = 0; i < 256; i++) {
            bytes[i] = (byte) i;
        }
        // Decoding all 256 byte values in order lines character i up with byte i.
        String chars = new String(bytes, charset);
        // A multi-byte charset can decode to fewer characters, so the loop also stops at the
        // string's end.
        for (int i = 0; i < 256 && i < chars.length(); i++) {
            char c = chars.charAt(i);
            // The first byte for a character keeps it. Later bytes that decode to the same
            // character, such as the replacement character for unmappable bytes, do not override
            // it.
            if (!this.indexOf.containsKey(c)) {
                this.indexOf.put(c, i);
            }
            // Control characters have no glyph and no width.
            if (Character.isISOControl(c) || !face.canDisplay(c)) {
                continue;
            }
            int advance = metrics.charWidth(c);
            this.advances[i] = advance;
            // Spaces and zero-width characters keep their advance but get no image, so drawLine
            // only moves x past them.
            if (advance <= 0 || c == ' ') {
                continue;
            }
            // Each image is one advance wide, so ink beyond that width is clipped.
            BufferedImage image = new BufferedImage(advance, this.lineHeight, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setFont(face);
            g.setColor(java.awt.Color.WHITE);
            g.drawString(String.valueOf(c), 0, this.ascent);
            g.dispose();
            // The scan size equals the width, so pixels are row-major with no padding.
            int[] pixels = image.getRGB(0, 0, advance, this.lineHeight, null, 0, advance);
            this.glyphs[i] = context.createBitmap(pixels, 0, advance, advance, this.lineHeight, true);
        }
    }

    public int lineHeight() {
        return this.lineHeight;
    }

    public int ascent() {
        return this.ascent;
    }

    private int glyphIndex(char c) {
        Integer index = this.indexOf.get(c);
        return index == null ? -1 : index;
    }

    /** The width in pixels of the text on one line; characters outside the charset count 0. */
    public int textWidth(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            int index = this.glyphIndex(text.charAt(i));
            if (index >= 0) {
                width += this.advances[index];
            }
        }
        return width;
    }

    /**
     * Draws one line centred on x with its top at y, in the RGB colour given, fully opaque. With
     * shadow set, the line is first drawn in black one pixel down and to the right.
     */
    public void drawCentered(RenderContext context, String text, int x, int y, int color, boolean shadow) {
        // Example: text 9 pixels wide centred on 100 starts at 96.
        int left = x - this.textWidth(text) / 2;
        if (shadow) {
            // The shadow goes first so the coloured line is drawn over it.
            this.drawLine(text, left + 1, y + 1, 0xff000000);
        }
        // The OR forces alpha to ff, so any alpha already in color is overwritten.
        this.drawLine(text, left, y, color | 0xff000000);
    }

    private void drawLine(String text, int x, int y, int color) {
        for (int i = 0; i < text.length(); i++) {
            int index = this.glyphIndex(text.charAt(i));
            if (index < 0) {
                continue;
            }
            if (this.glyphs[index] != null) {
                this.glyphs[index].drawImage(x, y, 0, color, 1);
            }
            // Characters without an image still advance, so spaces take their width.
            x += this.advances[index];
        }
    }
}
