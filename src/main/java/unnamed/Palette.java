/*
 * Builds 65536-entry lookup tables that turn 16-bit packed colours into 24-bit RGB: hueTable
 * through HSV, and rgbTable and altTable through HSL. Each build draws a fresh gamma near 0.7.
 * Builds return early once their table exists, until releaseTables nulls it; the next build then
 * redraws the gamma. The other helpers work on packed colours (lightness scaling with clamping,
 * HSL-to-HSV repacking, saturation damping) or on RGB words (per-channel blending). A few script
 * handlers pop stack values or send a string packet.
 */
package unnamed;

public class Palette {
    static int hueRefCount = 0;
    public static int []rgbTable = null;
    public static int []hueTable = null;
    // Same colours as rgbTable with red and blue swapped
    public static int []altTable = null;
    static int rgbRefCount = 0;
    /**
     * Each flag subtracts from its count and nulls the table once the scaled count reads zero.
     * altTable is never nulled, but buildRgbTables checks only rgbTable, so the next build
     * replaces both.
     */
    public static void releaseTables(boolean releaseHue, boolean releaseRgb) {
        if (releaseHue) {
            hueRefCount -= -1744799811;
            if (hueRefCount * 115669909 == 0) {
                hueTable = null;
            }
        }

        if (releaseRgb) {
            rgbRefCount -= -420367649;
            if (rgbRefCount * 1648265503 == 0) {
                rgbTable = null;
            }
        }

    }

    static void buildHueTable() {
        if (hueTable == null) {
            hueTable = new int[65536];
            // Math.random puts gamma in [0.685, 0.715), so a table rebuilt after a release can
            // differ slightly from the one before.
            double gamma = 0.7 + (Math.random() * 0.03 - 0.015);
            int index = 0;

            // 512 cells of 128 steps fill all 65536 entries. The index equals cell << 7 | step,
            // that is hue in bits 10-15, saturation in 7-9 and value in 0-6, the same layout
            // packColor returns.
            for (int cell = 0; cell < 512; ++cell) {
                // The half-step offset maps hue index 0 to 2.8125 degrees and 63 to 357.1875, so
                // sector stays within 0..5.
                float hueDegrees = 360.0F * ((float) (cell >> 3) / 64.0F + 0.0078125f);
                float saturation = 0.0625f + ((float) (cell & 7) / 8.0F);

                for (int step = 0; step < 128; ++step) {
                    // value peaks at 127/128, so after gamma every channel stays below 1 and its
                    // product with 256 fits in 0..255.
                    float value = (float) step / 128.0F;
                    float red = 0.0F;
                    float green = 0.0F;
                    float blue = 0.0F;
                    float hueSector = hueDegrees / 60.0F;
                    int sector = (int) hueSector;
                    int sextant = sector % 6;
                    float fraction = hueSector - (float) sector;
                    float low = value * (1.0F - saturation);
                    float falling = value * (1.0F - fraction * saturation);
                    float rising = value * (1.0F - (1.0F - fraction) * saturation);
                    // HSV sextant mapping. For example, hue 90 degrees gives sector 1 and fraction
                    // 0.5, so red is value*(1-0.5*saturation), green is value and blue is
                    // value*(1-saturation).
                    if (sextant == 0) {
                        red = value;
                        green = rising;
                        blue = low;
                    } else if (1 == sextant) {
                        red = falling;
                        green = value;
                        blue = low;
                    } else if (2 == sextant) {
                        red = low;
                        green = value;
                        blue = rising;
                    } else if (3 == sextant) {
                        red = low;
                        green = falling;
                        blue = value;
                    } else if (sextant == 4) {
                        red = rising;
                        green = low;
                        blue = value;
                    } else if (sextant == 5) {
                        red = value;
                        green = low;
                        blue = falling;
                    }

                    red = (float) Math.pow(red, gamma);
                    green = (float) Math.pow(green, gamma);
                    blue = (float) Math.pow(blue, gamma);
                    int redInt = (int) (red * 256.0F);
                    int greenInt = (int) (green * 256.0F);
                    int blueInt = (int) (blue * 256.0F);
                    // Opaque ARGB colour
                    int argb = (redInt << 16) - 16777216 + (greenInt << 8) + blueInt;
                    hueTable[index++] = argb;
                }
            }

        }
    }

    // Assumes HSL encoding:
    // bits 10-15: hue   (0-63)
    // bits 7-9:   saturation (0-7)
    // bits 0-6:   luminance  (0-127)
    static void buildRgbTables() {
        // Already built
        if (rgbTable != null) {
            return;
        }

        // Build both rgb/alt tables
        rgbTable = new int[65536];
        altTable = new int[65536];

        double gamma = 0.7 + (Math.random() * 0.03 - 0.015);

        // For each packed HSL value
        for (int i = 0; i < 65536; i++) {
            // Extract hue and offset it
            double hue = (double) (i >> 10 & 63) / 64.0 + 0.0078125; // 1/128
            // Extract saturation and offset it
            double sat = (double) (i >> 7 & 7) / 8.0 + 0.0625; // 1/16
            // Extract luminance
            double lum = (double) (i & 0x7f) / 128.0;

            double red = lum;
            double green = lum;
            double blue = lum;
            // Some saturation to apply
            if (0.0 != sat) {
                // Example: i = 959 (hue 0, saturation 7, lightness 63) gives upper ≈ 0.954 and
                // lower ≈ 0.031. Red then takes upper, green comes out ≈ 0.074 and blue takes
                // lower, all before gamma.
                double upper = lum < .5
                        ? (lum * (sat + 1.0))
                        : ((lum + sat) - (lum * sat));

                double lower = 2.0 * lum - upper;
                // Red samples the hue a third of a turn ahead of green and blue a third behind,
                // each wrapped back into 0..1.
                double redHue = hue + 0.3333333333333333D;
                if (redHue > 1.0) {
                    --redHue;
                }

                double greenHue = hue;
                double blueHue = hue - 0.3333333333333333D;
                if (blueHue < 0.0) {
                    ++blueHue;
                }

                // The ramp for each channel rises from lower to upper below 1/6, holds at upper
                // until 1/2, falls back until 2/3, and stays at lower after that.
                if (6.0 * redHue < 1.0) {
                    red = lower + (upper - lower) * 6.0 * redHue;
                } else if (redHue * 2.0 < 1.0) {
                    red = upper;
                } else if (3.0 * redHue < 2.0) {
                    red = lower + (upper - lower) * (0.6666666666666666D - redHue) * 6.0;
                } else {
                    red = lower;
                }

                if (6.0 * greenHue < 1.0) {
                    green = lower + (upper - lower) * 6.0 * greenHue;
                } else if (greenHue * 2.0 < 1.0) {
                    green = upper;
                } else if (3.0 * greenHue < 2.0) {
                    green = lower + (upper - lower) * (0.6666666666666666D - greenHue) * 6.0;
                } else {
                    green = lower;
                }

                if (6.0 * blueHue < 1.0) {
                    blue = lower + (upper - lower) * 6.0 * blueHue;
                } else if (blueHue * 2.0 < 1.0) {
                    blue = upper;
                } else if (3.0 * blueHue < 2.0) {
                    blue = lower + (upper - lower) * (0.6666666666666666D - blueHue) * 6.0;
                } else {
                    blue = lower;
                }
            }

            // Apply random gamma adjustment
            double powRed = Math.pow(red, gamma);
            double powGreen = Math.pow(green, gamma);
            double powBlue = Math.pow(blue, gamma);
            // Convert to integer
            int humanRed = (int) (powRed * 256.0D);
            int humanGreen = (int) (powGreen * 256.0D);
            int humanBlue = (int) (powBlue * 256.0D);
            // Create rgb color
            int rgb = (humanGreen << 8) + (humanRed << 16) + humanBlue;
            int rgbMasked = rgb & 0xffffff;
            rgbTable[i] = rgbMasked;
            int alt = (humanBlue << 16) + (humanGreen << 8) + humanRed;
            altTable[i] = alt;
        }

    }

    /**
     * Same HSL-to-RGB build as buildRgbTables. Whichever runs first fills both tables, and the
     * other then returns at once.
     */
    static void buildRgbTablesAlt() {
        if (rgbTable != null) {
            return;
        }

        rgbTable = new int[65536];
        altTable = new int[65536];
        double gamma = 0.7 + (Math.random() * 0.03 - 0.015);

        for (int i = 0; i < 65536; ++i) {
            double hue = (double) (i >> 10 & 63) / 64.0D + 0.0078125D;
            double sat = (double) (i >> 7 & 7) / 8.0D + 0.0625D;
            double lum = (double) (i & 127) / 128.0D;
            double red = lum;
            double green = lum;
            double blue = lum;
            if (0.0D != sat) {
                double upper;
                if (lum < 0.5D) {
                    upper = lum * (1.0D + sat);
                } else {
                    upper = lum + sat - lum * sat;
                }

                double lower = 2.0D * lum - upper;
                double redHue = hue + 0.3333333333333333D;
                if (redHue > 1.0D) {
                    --redHue;
                }

                double greenHue = hue;
                double blueHue = hue - 0.3333333333333333D;
                if (blueHue < 0.0D) {
                    ++blueHue;
                }

                if (6.0D * redHue < 1.0D) {
                    red = lower + (upper - lower) * 6.0D * redHue;
                } else if (2.0D * redHue < 1.0D) {
                    red = upper;
                } else if (3.0D * redHue < 2.0D) {
                    red = lower + (upper - lower) * (0.6666666666666666D - redHue) * 6.0D;
                } else {
                    red = lower;
                }

                if (6.0D * greenHue < 1.0D) {
                    green = lower + (upper - lower) * 6.0D * greenHue;
                } else if (2.0D * greenHue < 1.0D) {
                    green = upper;
                } else if (3.0D * greenHue < 2.0D) {
                    green = lower + (upper - lower) * (0.6666666666666666D - greenHue) * 6.0D;
                } else {
                    green = lower;
                }

                if (6.0D * blueHue < 1.0D) {
                    blue = lower + (upper - lower) * 6.0D * blueHue;
                } else if (2.0D * blueHue < 1.0D) {
                    blue = upper;
                } else if (3.0D * blueHue < 2.0D) {
                    blue = lower + (upper - lower) * (0.6666666666666666D - blueHue) * 6.0D;
                } else {
                    blue = lower;
                }
            }

            red = Math.pow(red, gamma);
            green = Math.pow(green, gamma);
            blue = Math.pow(blue, gamma);
            int redInt = (int) (red * 256.0D);
            int greenInt = (int) (green * 256.0D);
            int blueInt = (int) (blue * 256.0D);
            int rgb = (redInt << 16) + (greenInt << 8) + blueInt;
            rgbTable[i] = rgb & 16777215;
            altTable[i] = (redInt << 0) + (blueInt << 16) + (greenInt << 8);
        }

    }

    // Re-encodes a packed HSL colour as packed HSV
    public static short packColor(int hsl) {
        int hue = hsl >> 10 & 0x3f;
        // Shifting by 3 instead of 7 leaves the three saturation bits scaled by 16, giving 0..112.
        // Example hsl 959: hue 0, sat 112, lum 63, chroma 55, value 118, hsvSat 119, result 7 << 7
        // | 118 = 1014.
        int sat = hsl >> 3 & 0x70;
        int lum = hsl & 0x7f;
        int chroma = lum <= 64 ? lum * sat >> 7 : sat * (127 - lum) >> 7;
        int value = chroma + lum;
        // chroma is at most seven-eighths of lum, so hsvSat never exceeds 119 and hsvSat >> 4 fits
        // the 3-bit field. value is zero only when lum is zero, and chroma is then zero too.
        int hsvSat = 0 != value ? 256 * chroma / value : chroma << 1;
        return (short) (hue << 10 | hsvSat >> 4 << 7 | value);
    }

    /**
     * Scales the 7 lightness bits by scale/128, clamps them to 2..126 and keeps the hue and
     * saturation bits. Example: colour 959 with scale 64 gives 63*64 >> 7 = 31, so the result is
     * 927. Bits above 15 are dropped.
     */
    public static int scaleBrightness(int colour, int scale) {
        int scaled = scale * (colour & 127) >> 7;
        if (scaled < 2) {
            scaled = 2;
        } else if (scaled > 126) {
            scaled = 126;
        }

        return scaled + (colour & 65408);
    }

    /**
     * Expects hue, sat and lum in 0..255 and applies the same lightness-based saturation damping
     * and packing as rgbToHsl. Example: 128, 200, 230 damps sat to 25 and returns 32768 + 0 + 115
     * = 32883.
     */
    public static final int shadeColor(int hue, int sat, int lum) {
        if (lum > 243) {
            sat >>= 4;
        } else if (lum > 217) {
            sat >>= 3;
        } else if (lum > 192) {
            sat >>= 2;
        } else if (lum > 179) {
            sat >>= 1;
        }

        return ((hue & 255) >> 2 << 10)
                + (sat >> 5 << 7)
                + (lum >> 1);
    }

    /**
     * Same lightness scaling and clamping as scaleBrightness, except that colour -1 returns
     * 12345678 without scaling.
     */
    public static final int scaleColor(int colour, int level) {
        if (colour == -1) {
            return 12345678;
        }
        level = (colour & 127) * level >> 7;
        if (level < 2) {
            level = 2;
        } else if (level > 126) {
            level = 126;
        }

        return level + (colour & 65408);
    }


    /**
     * Blends per channel by amount/256, with amount expected in 0..255. Example: from 0x000000, to
     * 0xFFFFFF, amount 128 gives 0x7F7F7F. Even amount 255 yields 254 from a 255 channel.
     */
    public static int blendColors(int from, int to, int amount) {
        int inverse = 255 - amount;
        // Red and blue are multiplied together in one word and green on its own. The masks keep
        // each product's high byte so channels never spill into each other. Each input's top byte
        // is discarded.
        int toPart = (((to & 16711935) * amount & -16711936) + ((to & 65280) * amount & 16711680)) >>> 8;
        int fromPart = (((from & 16711935) * inverse & -16711936) + ((from & 65280) * inverse & 16711680)) >>> 8;
        return toPart + fromPart;
    }

    /**
     * Same arithmetic as blendColors.
     */
    public static int blendColorsAlt(int from, int to, int amount) {
        int inverse = 255 - amount;
        int toPart = (((to & 16711935) * amount & -16711936) + ((to & 65280) * amount & 16711680)) >>> 8;
        int fromPart = (((from & 16711935) * inverse & -16711936) + ((from & 65280) * inverse & 16711680)) >>> 8;
        return toPart + fromPart;
    }

    /**
     * amount is truncated toward zero before delegating, so 127.9 blends as 127.
     */
    public static int blendColorFloat(int from, int to, float amount) {
        return ConfigEntry.blendColors(from, to, (int) amount, (byte) 109);
    }

    /**
     * colour -2 returns 12345678. colour -1 returns just the clamped level, with no hue or
     * saturation bits. Any other colour has its lightness scaled by level/128 and clamped to
     * 2..126, exactly as in scaleColor.
     */
    public static final int applyAlphaLevel(int colour, int level) {
        if (colour == -2) {
            return 12345678;
        } else if (colour == -1) {
            if (level < 2) {
                level = 2;
            } else if (level > 126) {
                level = 126;
            }

            return level;
        } else {
            level = (colour & 127) * level >> 7;
            if (level < 2) {
                level = 2;
            } else if (level > 126) {
                level = 126;
            }

            return level + (colour & 65408);
        }
    }

    /**
     * Same as blendColorFloat; only the byte passed to ConfigEntry.blendColors differs.
     */
    public static int blendColorFloatAlt(int from, int to, float amount) {
        return ConfigEntry.blendColors(from, to, (int) amount, (byte) 94);
    }

    /**
     * Same three cases and arithmetic as applyAlphaLevel.
     */
    public static final int scaleColorSpecial(int colour, int level) {
        if (colour == -2) {
            return 12345678;
        } else if (colour == -1) {
            if (level < 2) {
                level = 2;
            } else if (level > 126) {
                level = 126;
            }

            return level;
        } else {
            level = (colour & 127) * level >> 7;
            if (level < 2) {
                level = 2;
            } else if (level > 126) {
                level = 126;
            }

            return level + (colour & 65408);
        }
    }

    /**
     * Same computation as scaleColor.
     */
    public static final int scaleColorBrightness(int colour, int level) {
        if (colour == -1) {
            return 12345678;
        }
        level = (colour & 127) * level >> 7;
        if (level < 2) {
            level = 2;
        } else if (level > 126) {
            level = 126;
        }

        return level + (colour & 65408);
    }

    /**
     * Same computation as scaleColor.
     */
    public static final int scaleColorLevel(int colour, int level) {
        if (colour == -1) {
            return 12345678;
        }
        level = (colour & 127) * level >> 7;
        if (level < 2) {
            level = 2;
        } else if (level > 126) {
            level = 126;
        }

        return level + (colour & 65408);
    }

    /**
     * Same as blendColorFloat; only the byte passed to ConfigEntry.blendColors differs.
     */
    public static int blendColorFloatThird(int from, int to, float amount) {
        return ConfigEntry.blendColors(from, to, (int) amount, (byte) 105);
    }

    // Blends color over dst using the alpha in color's top byte
    public static int blendAlpha(int dst, int color) {
        // The result's top byte is always 0. Alpha 255 yields color scaled by 255/256, and alpha 0
        // yields dst scaled the same way.
        int alpha = color >>> 24;	// get the alpha
        int inverse = 255 - alpha;		// invert it
        return (((color & 0xff00ff) * alpha & 0xff00ff00 |
                        alpha * (color & 0x00ff00) & 0x00ff0000) >>> 8)
                +
                ((inverse * (dst & 0xff00ff) & 0xff00ff00 |
                        (dst & 0x00ff00) * inverse & 0x00ff0000) >>> 8);
    }

    // Re-encodes a packed HSL colour as packed HSV
    static public short packColorAlt(int hsl) {
        // Same computation as packColor.
        int hue = hsl >> 10 & 0x3f;
        int sat = hsl >> 3 & 0x70;
        int lum = hsl & 0x7f;
        int chroma = lum <= 64 ? lum * sat >> 7 : sat * (127 - lum) >> 7;
        int value = chroma + lum;
        int hsvSat = 0 != value ? 256 * chroma / value : chroma << 1;
        return (short) (hue << 10 | hsvSat >> 4 << 7 | value);
    }

    /**
     * Reads one int at the adjusted pointer, moving it the same way as popAndCall, and passes it
     * to CameraPosition.applyScriptValue.
     */
    static final void dispatchOpcode(ScriptState script, int ignored) {
        int value = script.intStack[(script.intStackPointer -= -1190957963) * -1511128099];
        CameraPosition.applyScriptValue(value, -958621962);
    }

    /**
     * Takes a string from the object stack and builds a packet carrying the string, the input
     * source's index and the data its applyWith writes. It then queues the packet on the active
     * sender.
     */
    static final void sendStringMessage(ScriptState script, int ignored) {
        script.objectStackPointer -= 1086428985;
        String text = (String) script.stringStack[0 + 745023241 * script.objectStackPointer];
        PacketSender sender = MiscHelper.pickActiveView(1629308915);
        CachedNode packet = PacketFactory.createPacket(ObjectTypeTable.type59, sender.cipher, 1972869003);
        packet.data.writeFixed(0, (byte) 8);
        // start is captured after the fixed placeholder, so writeLength covers only the bytes
        // written after it. Any new field must be written before the writeLength call.
        int start = 1993162403 * packet.data.position;
        packet.data.writeString(text, (byte) 68);
        packet.data.writeValue(script.inputSource.index * 1291424321, (byte) 110);
        script.inputSource.data.applyWith(packet.data, script.inputSource.values, 601595675);
        packet.data.writeLength(1993162403 * packet.data.position - start, (byte) 0);
        sender.insertPacket(packet, 1591922244);
    }

    /**
     * Passes the message to SpriteFactory.sendMessage with zeroed ints and empty strings for every
     * other argument.
     */
    public static void showDialog(String message, int ignored) {
        SpriteFactory.sendMessage(0, 0, "", "", "", message, (short) -19831);
    }
}
