/*
 * Decodes sprite data read from an archive into GlyphData frames. Each decoder first reads the
 * unsigned short at the end of the data. Any value other than 65535 is a frame count for
 * palette-indexed frames whose sizes, offsets and palette sit in a trailer. The value 65535
 * instead selects a single full-colour sprite in one of two formats stored from the start. The
 * loader methods fetch bytes from an Archive by group and file or by group alone, return null when
 * the archive gives none, and pass the bytes to decodeSpriteSheet, returning either every frame or
 * just the first.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class SpriteDecoder {

    /**
     * Format byte values for a full-colour sprite: 0 means a raw RGB pixel block follows, 1 means
     * the rest of the data is an image file that ImageIO reads.
     */
    static final int FORMAT_PIXELS = 0;
    static final int FORMAT_IMAGE = 1;
    // Trailing frame count that marks a single full-colour image instead of palette frames
    static final int EXTENDED_COUNT_MARKER = 65535;

    /**
     * Returns one GlyphData per frame for palette data, or a one-element array holding a
     * PixelSprite in the full-colour case; an unknown format byte or an image read error ends in a
     * RuntimeException.
     */
    public static GlyphData[] decodeSpriteArchive(byte[] data) {
        Buffer reader = new Buffer(data);
        
        // Offsets are stored into Buffer.position multiplied by 1982358795, and the image branch
        // reads the offset back multiplied by 1993162403; every seek in these decoders follows
        // that form.
        reader.position = (data.length - 2) * 1982358795;
        // The last two bytes of the data hold either the frame count or the 65535 marker.
        int frameCount = reader.readUnsignedShort((byte) -87);

        if (frameCount != EXTENDED_COUNT_MARKER) {
            // A count of 0 gives an empty array, and all the per-frame loops below then do
            // nothing.
            GlyphData[] frames = new GlyphData[frameCount];
            for (int i = 0; i < frameCount; i++) {
                frames[i] = new GlyphData();
            }

            // The trailer is 7 bytes plus 8 per frame: width and height maxima (2 bytes each), a
            // palette-size byte, four shorts per frame, then the 2-byte count. With 2 frames in
            // 100 bytes it starts at 100 - 7 - 16 = 77.
            reader.position = (data.length - 7 - frameCount * 8) * 1982358795;
            int maxWidth = reader.readUnsignedShort((byte) -27);
            int maxHeight = reader.readUnsignedShort((byte) -100);
            // The stored byte is one less than the palette length, so lengths run from 1 to 256;
            // slot 0 is never read from the data.
            int paletteLength = (reader.readUnsignedByte((short) 15154) & 0xFF) + 1;

            // Per-frame fields are stored as four separate columns: every offsetX first, then
            // every offsetY, width and height, so each column needs its own pass.
            for (int i = 0; i < frameCount; i++) {
                frames[i].offsetX = reader.readUnsignedShort((byte) 24);
            }
            for (int i = 0; i < frameCount; i++) {
                frames[i].offsetY = reader.readUnsignedShort((byte) 69);
            }
            for (int i = 0; i < frameCount; i++) {
                frames[i].width = reader.readUnsignedShort((byte) 20);
            }
            for (int i = 0; i < frameCount; i++) {
                frames[i].height = reader.readUnsignedShort((byte) -77);
            }
            for (int i = 0; i < frameCount; i++) {
                GlyphData frame = frames[i];
                // Space left over on the right and bottom of the shared canvas: with maxWidth 32,
                // width 20 and offsetX 5, offsetRight is 7.
                frame.offsetRight = maxWidth - frame.width - frame.offsetX;
                frame.offsetBottom = maxHeight - frame.height - frame.offsetY;
            }

            // The palette entries lie just before the trailer, 3 bytes each; continuing the
            // example, a length of 4 puts them at 77 - 9 = 68.
            reader.position = (data.length - 7 - frameCount * 8 - (paletteLength - 1) * 3) * 1982358795;
            int[] palette = new int[paletteLength];
            for (int i = 1; i < paletteLength; i++) {
                palette[i] = reader.readMedium((byte) 24);
                // Slot 0 keeps the value 0 and a stored 0 becomes 1, so in this palette only index
                // 0 holds 0.
                if (palette[i] == 0) {
                    palette[i] = 1;
                }
            }
            for (int i = 0; i < frameCount; i++) {
                // All frames share one palette array, so changing an entry through one frame
                // changes it for all of them.
                frames[i].palette = palette;
            }

            // Pixel data starts at offset 0 and runs frame after frame in order, each frame
            // beginning with a flags byte.
            reader.position = 0;
            for (int i = 0; i < frameCount; i++) {
                GlyphData frame = frames[i];
                int pixelCount = frame.width * frame.height;
                frame.pixels = new byte[pixelCount];

                int flags = reader.readUnsignedByte((short) 19063);
                // Flag value 2 adds an alpha plane after the indices; flag value 1 means the bytes
                // are stored column by column.
                if ((flags & 2) == 0) {
                    if ((flags & 1) == 0) {
                        for (int p = 0; p < pixelCount; p++) {
                            frame.pixels[p] = reader.readByte(129778694);
                        }
                    } else {
                        // In column order x is the outer loop, but each byte still goes to x + y *
                        // width, so the pixels array always ends up row-major.
                        for (int x = 0; x < frame.width; x++) {
                            for (int y = 0; y < frame.height; y++) {
                                frame.pixels[x + y * frame.width] = reader.readByte(623286413);
                            }
                        }
                    }
                } else {
                    boolean hasAlpha = false;
                    frame.alpha = new byte[pixelCount];
                    if ((flags & 1) == 0) {
                        for (int p = 0; p < pixelCount; p++) {
                            frame.pixels[p] = reader.readByte(-575046049);
                        }
                        for (int p = 0; p < pixelCount; p++) {
                            frame.alpha[p] = reader.readByte(-843213593);
                            // An alpha byte of -1 is 255 unsigned; hasAlpha becomes true as soon
                            // as any byte differs from it.
                            hasAlpha |= frame.alpha[p] != -1;
                        }
                    } else {
                        for (int x = 0; x < frame.width; x++) {
                            for (int y = 0; y < frame.height; y++) {
                                frame.pixels[x + y * frame.width] = reader.readByte(1773227599);
                            }
                        }
                        for (int x = 0; x < frame.width; x++) {
                            for (int y = 0; y < frame.height; y++) {
                                frame.alpha[x + y * frame.width] = reader.readByte(-1950368396);
                                hasAlpha |= frame.alpha[x + y * frame.width] != -1;
                            }
                        }
                    }
                    // An alpha plane that is 255 everywhere is dropped, leaving alpha null as in
                    // frames without flag 2.
                    if (!hasAlpha) {
                        frame.alpha = null;
                    }
                }
            }

            return frames;
        }

        // Reached only for the 65535 marker; the format byte is read from the very start of the
        // data.
        reader.position = 0;
        int format = reader.readUnsignedByte((short) 15414);

        if (format == FORMAT_PIXELS) {
            int hasAlpha = reader.readUnsignedByte((short) 20515);
            int width = reader.readUnsignedShort((byte) -43);
            int height = reader.readUnsignedShort((byte) 60);
            int[] pixels = new int[width * height];

            for (int i = 0; i < width * height; i++) {
                // Each pixel is a 3-byte RGB value with alpha forced to 255 until an alpha plane
                // replaces it.
                pixels[i] = 0xFF000000 | reader.readMedium((byte) 58);
            }
            // The alpha plane follows all colour bytes: RGB 0x336699 with alpha byte 0x80 becomes
            // 0x80336699.
            if (hasAlpha == 1) {
                for (int i = 0; i < width * height; i++) {
                    pixels[i] &= 0xFFFFFF;
                    pixels[i] |= reader.readUnsignedByte((short) 19853) << 24;
                }
            }

            PixelSprite pixelSprite = new PixelSprite(width, height, pixels);
            return new GlyphData[] { pixelSprite };
        } else if (format == FORMAT_IMAGE) {
            try {
                // After the format byte the position is 1, so ImageIO reads everything from there
                // to the end of the data.
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(reader.data, reader.position * 1993162403, reader.data.length - reader.position * 1993162403));
                int width = image.getWidth();
                int height = image.getHeight();
                // getRGB returns width * height ARGB ints in row order, using a scan stride of
                // width.
                PixelSprite pixelSprite = new PixelSprite(width, height, image.getRGB(0, 0, width, height, null, 0, width));
                return new GlyphData[] { pixelSprite };
            } catch (IOException ioException) {
                // The IOException is replaced without a message or cause.
                throw new RuntimeException();
            }
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Reads one file of a group and decodes every frame; returns null when the archive returns no
     * bytes.
     */
    public static GlyphData[] loadSprites(Archive archive, int group, int file) {
        byte[] data = archive.readFileRaw(group, file, (short)-1936);
        if (data == null) {
            return null;
        }
        return decodeSpriteSheet(data);
    }
    public static GlyphData loadSprite(Archive archive, int group, int file) {
        byte[] data = archive.readFileRaw(group, file, (short)23684);
        if (data == null) {
            return null;
        }
        // Only the first frame is kept; data with a zero frame count yields an empty array, and
        // indexing it throws.
        return decodeSpriteSheet(data)[0];
    }
    public static GlyphData loadSpriteById(Archive archive, int group) {
        // Fetches the data by group id alone instead of a group and file pair.
        byte[] data = archive.getGroupData(group, 1064842646);
        if (data == null) {
            return null;
        }
        return decodeSpriteSheet(data)[0];
    }
    public static GlyphData[] loadSpriteSheetById(Archive archive, int group) {
        byte[] data = archive.getGroupData(group, 1446102241);
        if (data == null) {
            return null;
        }
        return decodeSpriteSheet(data);
    }
    /**
     * Parses the same layout as decodeSpriteArchive and is the decoder that every loader method
     * here calls.
     */
    public static GlyphData[] decodeSpriteSheet(byte[] data) {
        Buffer reader = new Buffer(data);

        reader.position = (data.length - 2) * 1982358795;
        int frameCount = reader.readUnsignedShort((byte) -37);

        if (frameCount != EXTENDED_COUNT_MARKER) {
            GlyphData[] frames = new GlyphData[frameCount];
            for (int i = 0; i < frameCount; i++) {
                frames[i] = new GlyphData();
            }

            // With one frame in 40 bytes the trailer starts at 40 - 7 - 8 = 25; seeking there
            // reads the maxima before the per-frame columns.
            reader.position = (data.length - 7 - frameCount * 8) * 1982358795;
            int maxWidth = reader.readUnsignedShort((byte) 36);
            int maxHeight = reader.readUnsignedShort((byte) 100);
            // A stored byte of 255 gives the largest palette, 256 entries including the unused
            // slot 0.
            int paletteLength = (reader.readUnsignedByte((short) 1264) & 0xFF) + 1;

            for (int i = 0; i < frameCount; i++) {
                frames[i].offsetX = reader.readUnsignedShort((byte) 20);
            }
            for (int i = 0; i < frameCount; i++) {
                frames[i].offsetY = reader.readUnsignedShort((byte) 43);
            }
            for (int i = 0; i < frameCount; i++) {
                frames[i].width = reader.readUnsignedShort((byte) -79);
            }
            for (int i = 0; i < frameCount; i++) {
                frames[i].height = reader.readUnsignedShort((byte) 100);
            }
            for (int i = 0; i < frameCount; i++) {
                GlyphData frame = frames[i];
                frame.offsetRight = maxWidth - frame.width - frame.offsetX;
                frame.offsetBottom = maxHeight - frame.height - frame.offsetY;
            }

            // Palette bytes end where the trailer begins; 256 entries take 255 * 3 = 765 bytes
            // before it.
            reader.position = (data.length - 7 - frameCount * 8 - (paletteLength - 1) * 3) * 1982358795;
            int[] palette = new int[paletteLength];
            for (int i = 1; i < paletteLength; i++) {
                palette[i] = reader.readMedium((byte) 45);
                if (palette[i] == 0) {
                    palette[i] = 1;
                }
            }
            for (int i = 0; i < frameCount; i++) {
                frames[i].palette = palette;
            }

            reader.position = 0;
            for (int i = 0; i < frameCount; i++) {
                GlyphData frame = frames[i];
                // A frame whose width or height is 0 reads only its flags byte.
                int pixelCount = frame.width * frame.height;
                frame.pixels = new byte[pixelCount];

                int flags = reader.readUnsignedByte((short) 10477);
                if ((flags & 2) == 0) {
                    if ((flags & 1) == 0) {
                        for (int p = 0; p < pixelCount; p++) {
                            frame.pixels[p] = reader.readByte(53628821);
                        }
                    } else {
                        // In column order a 2 by 3 frame stores its bytes for indices 0, 2, 4, 1,
                        // 3, 5.
                        for (int x = 0; x < frame.width; x++) {
                            for (int y = 0; y < frame.height; y++) {
                                frame.pixels[x + y * frame.width] = reader.readByte(-474050925);
                            }
                        }
                    }
                } else {
                    boolean hasAlpha = false;
                    frame.alpha = new byte[pixelCount];
                    if ((flags & 1) == 0) {
                        for (int p = 0; p < pixelCount; p++) {
                            frame.pixels[p] = reader.readByte(881403238);
                        }
                        for (int p = 0; p < pixelCount; p++) {
                            frame.alpha[p] = reader.readByte(-426257231);
                            hasAlpha |= frame.alpha[p] != -1;
                        }
                    } else {
                        for (int x = 0; x < frame.width; x++) {
                            for (int y = 0; y < frame.height; y++) {
                                frame.pixels[x + y * frame.width] = reader.readByte(260025632);
                            }
                        }
                        // The alpha plane uses the same column order as the indices and is read
                        // only after all of them.
                        for (int x = 0; x < frame.width; x++) {
                            for (int y = 0; y < frame.height; y++) {
                                frame.alpha[x + y * frame.width] = reader.readByte(-1596196168);
                                hasAlpha |= frame.alpha[x + y * frame.width] != -1;
                            }
                        }
                    }
                    // Frames with flag 2 but no alpha byte below 255 end up the same as frames
                    // without the flag.
                    if (!hasAlpha) {
                        frame.alpha = null;
                    }
                }
            }

            return frames;
        }

        // Only the marker path gets here; the pixel and image formats are decoded the same way as
        // in decodeSpriteArchive.
        reader.position = 0;
        int format = reader.readUnsignedByte((short) 7460);

        if (format == FORMAT_PIXELS) {
            int hasAlpha = reader.readUnsignedByte((short) 17229);
            int width = reader.readUnsignedShort((byte) -11);
            int height = reader.readUnsignedShort((byte) -28);
            int[] pixels = new int[width * height];

            for (int i = 0; i < width * height; i++) {
                pixels[i] = 0xFF000000 | reader.readMedium((byte) 75);
            }
            // Any value other than 1 in the alpha byte leaves every pixel fully opaque.
            if (hasAlpha == 1) {
                for (int i = 0; i < width * height; i++) {
                    pixels[i] &= 0xFFFFFF;
                    pixels[i] |= reader.readUnsignedByte((short) 32398) << 24;
                }
            }

            PixelSprite pixelSprite = new PixelSprite(width, height, pixels);
            return new GlyphData[] { pixelSprite };
        } else if (format == FORMAT_IMAGE) {
            try {
                // The stream covers only the bytes after the format byte.
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(reader.data, reader.position * 1993162403, reader.data.length - reader.position * 1993162403));
                int width = image.getWidth();
                int height = image.getHeight();
                PixelSprite pixelSprite = new PixelSprite(width, height, image.getRGB(0, 0, width, height, null, 0, width));
                return new GlyphData[] { pixelSprite };
            } catch (IOException ioException) {
                throw new RuntimeException();
            }
        } else {
            // Format bytes other than 0 and 1 are rejected.
            throw new RuntimeException();
        }
    }
    /**
     * Reads by group and file like loadSprite and returns only the first frame.
     */
    public static GlyphData loadSpriteAlt(Archive archive, int group, int file) {
        byte[] data = archive.readFileRaw(group, file, (short)-6056);
        if (data == null) {
            return null;
        }
        return decodeSpriteSheet(data)[0];
    }
    public static GlyphData loadSpriteAlt2(Archive archive, int group, int file) {
        byte[] data = archive.readFileRaw(group, file, (short)19624);
        if (data == null) {
            return null;
        }
        return decodeSpriteSheet(data)[0];
    }
    /**
     * Decodes every frame of the group-level data; returns null if the archive has none.
     */
    public static GlyphData[] loadSpriteSheetAlt(Archive archive, int group) {
        byte[] data = archive.getGroupData(group, 123892691);
        if (data == null) {
            return null;
        }
        return decodeSpriteSheet(data);
    }
    public static GlyphData loadSpriteAlt3(Archive archive, int group) {
        byte[] data = archive.getGroupData(group, -125069678);
        if (data == null) {
            return null;
        }
        return decodeSpriteSheet(data)[0];
    }
    /**
     * Group and file variant that returns all frames.
     */
    public static GlyphData[] loadSpriteSheetAlt2(Archive archive, int group, int file) {
        byte[] data = archive.readFileRaw(group, file, (short)-8539);
        if (data == null) {
            return null;
        }
        return decodeSpriteSheet(data);
    }
    public static GlyphData loadSpriteAlt4(Archive archive, int group) {
        byte[] data = archive.getGroupData(group, 2102978649);
        if (data == null) {
            return null;
        }
        return decodeSpriteSheet(data)[0];
    }
    public static GlyphData[] loadSpriteSheetAlt3(Archive archive, int group) {
        byte[] data = archive.getGroupData(group, -1614911163);
        if (data == null) {
            return null;
        }
        return decodeSpriteSheet(data);
    }
    /**
     * Follows the same steps and layout as decodeSpriteSheet, but none of the loaders in this
     * class call it.
     */
    public static GlyphData[] decodeSpriteSetData(byte[] data) {
        Buffer reader = new Buffer(data);
        
        reader.position = (data.length - 2) * 1982358795;
        int frameCount = reader.readUnsignedShort((byte) 3);

        if (frameCount != EXTENDED_COUNT_MARKER) {
            GlyphData[] frames = new GlyphData[frameCount];
            for (int i = 0; i < frameCount; i++) {
                frames[i] = new GlyphData();
            }

            // For example, 3 frames in 200 bytes put the trailer at 200 - 7 - 24 = 169.
            reader.position = (data.length - 7 - frameCount * 8) * 1982358795;
            int maxWidth = reader.readUnsignedShort((byte) 10);
            int maxHeight = reader.readUnsignedShort((byte) -20);
            int paletteLength = (reader.readUnsignedByte((short) 1364) & 0xFF) + 1;

            for (int i = 0; i < frameCount; i++) {
                frames[i].offsetX = reader.readUnsignedShort((byte) 51);
            }
            for (int i = 0; i < frameCount; i++) {
                frames[i].offsetY = reader.readUnsignedShort((byte) 25);
            }
            for (int i = 0; i < frameCount; i++) {
                frames[i].width = reader.readUnsignedShort((byte) -32);
            }
            for (int i = 0; i < frameCount; i++) {
                frames[i].height = reader.readUnsignedShort((byte) 66);
            }
            for (int i = 0; i < frameCount; i++) {
                GlyphData frame = frames[i];
                frame.offsetRight = maxWidth - frame.width - frame.offsetX;
                frame.offsetBottom = maxHeight - frame.height - frame.offsetY;
            }

            // With palette byte 15 (length 16) and that trailer, the 15 colour entries start at
            // 169 - 45 = 124.
            reader.position = (data.length - 7 - frameCount * 8 - (paletteLength - 1) * 3) * 1982358795;
            int[] palette = new int[paletteLength];
            for (int i = 1; i < paletteLength; i++) {
                palette[i] = reader.readMedium((byte) 61);

                // Substituting 1 for a stored 0 keeps the value 0 reserved for index 0.
                if (palette[i] == 0) {
                    palette[i] = 1;
                }
            }
            for (int i = 0; i < frameCount; i++) {
                frames[i].palette = palette;
            }

            reader.position = 0;
            for (int i = 0; i < frameCount; i++) {
                GlyphData frame = frames[i];
                int pixelCount = frame.width * frame.height;
                // A fresh index array per frame; its size fixes how many bytes the loops chosen by
                // the flags consume.
                frame.pixels = new byte[pixelCount];

                int flags = reader.readUnsignedByte((short) 3091);
                if ((flags & 2) == 0) {
                    if ((flags & 1) == 0) {
                        for (int p = 0; p < pixelCount; p++) {
                            frame.pixels[p] = reader.readByte(628485598);
                        }
                    } else {
                        for (int x = 0; x < frame.width; x++) {
                            for (int y = 0; y < frame.height; y++) {
                                frame.pixels[x + y * frame.width] = reader.readByte(1859328819);
                            }
                        }
                    }
                } else {
                    boolean hasAlpha = false;
                    frame.alpha = new byte[pixelCount];
                    if ((flags & 1) == 0) {
                        for (int p = 0; p < pixelCount; p++) {
                            frame.pixels[p] = reader.readByte(-2133434281);
                        }
                        for (int p = 0; p < pixelCount; p++) {
                            frame.alpha[p] = reader.readByte(375240911);
                            // Row-ordered alpha follows row-ordered indices, each plane exactly
                            // pixelCount bytes long.
                            hasAlpha |= frame.alpha[p] != -1;
                        }
                    } else {
                        for (int x = 0; x < frame.width; x++) {
                            for (int y = 0; y < frame.height; y++) {
                                frame.pixels[x + y * frame.width] = reader.readByte(-562080993);
                            }
                        }
                        for (int x = 0; x < frame.width; x++) {
                            for (int y = 0; y < frame.height; y++) {
                                frame.alpha[x + y * frame.width] = reader.readByte(1327104807);
                                hasAlpha |= frame.alpha[x + y * frame.width] != -1;
                            }
                        }
                    }
                    // Only frames with at least one alpha byte below 255 keep their alpha array.
                    if (!hasAlpha) {
                        frame.alpha = null;
                    }
                }
            }

            return frames;
        }

        reader.position = 0;
        // Position is reset to 0 because reading the count moved it to the end.
        int format = reader.readUnsignedByte((short) 14864);

        if (format == FORMAT_PIXELS) {
            int hasAlpha = reader.readUnsignedByte((short) 16496);
            int width = reader.readUnsignedShort((byte) -98);
            int height = reader.readUnsignedShort((byte) -12);
            // Width and height are unsigned shorts, so the pixel array is sized by their product;
            // 16 by 16 gives 256 ints.
            int[] pixels = new int[width * height];

            for (int i = 0; i < width * height; i++) {
                pixels[i] = 0xFF000000 | reader.readMedium((byte) 35);
            }
            if (hasAlpha == 1) {
                for (int i = 0; i < width * height; i++) {
                    pixels[i] &= 0xFFFFFF;
                    // The alpha byte is shifted into the top 8 bits after the old ones are
                    // cleared.
                    pixels[i] |= reader.readUnsignedByte((short) 29754) << 24;
                }
            }

            PixelSprite pixelSprite = new PixelSprite(width, height, pixels);
            return new GlyphData[] { pixelSprite };
        } else if (format == FORMAT_IMAGE) {
            try {
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(reader.data, reader.position * 1993162403, reader.data.length - reader.position * 1993162403));
                int width = image.getWidth();
                int height = image.getHeight();
                PixelSprite pixelSprite = new PixelSprite(width, height, image.getRGB(0, 0, width, height, null, 0, width));
                return new GlyphData[] { pixelSprite };
            } catch (IOException ioException) {
                // Read errors surface as an unchecked RuntimeException.
                throw new RuntimeException();
            }
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Always throws, so the class can only be used through its static methods.
     */
    SpriteDecoder() throws Throwable {
        throw new Error();
    }

}
