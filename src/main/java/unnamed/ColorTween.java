/*
 * Recolours image rows by shifting hue, saturation and lightness. For each column it converts the
 * input pixel from RGB to 12-bit HSL, adds the three deltas, brings the results back into range
 * and converts back to RGB in the rows taken from altBuffer. Several handlers share one layout
 * keyed by code 0, 1 or 2 and read the deltas from a Buffer. The red, green, blue, hue, saturation
 * and lightness fields are shared scratch: a conversion writes them and the row loop reads them
 * before the next conversion overwrites them. A static decode builds a SpriteLayer from a Buffer.
 */
package unnamed;

/**
 * Shifts the hue, saturation and lightness of the input colours by fixed
 * deltas. Colour components are 12-bit fixed point (4096 == 1.0).
 */
public class ColorTween extends BaseLayer {
    /**
     * Output of the HSL-to-RGB methods, together with green and blue. The row loops copy these
     * into the output arrays straight after each conversion, before the next column overwrites
     * them.
     */
    int red;
    static final int DEFAULT_MODE = 0;
    static final int DEFAULT_FLAGS = 0;
    /**
     * Added to hue for every column. It is set by code 0 in the handlers, straight from the int as
     * read, with no percentage scaling, unlike the other two deltas.
     */
    int hueDelta;
    /**
     * Set by code 1 in the handlers, from a percentage turned into 12-bit fixed point;
     * lightnessDelta does the same for code 2.
     */
    int saturationDelta;
    int green;
    /**
     * Scratch output of the RGB-to-HSL methods, with saturation and lightness. The row loop then
     * adds the deltas in place, so the values are only meaningful between one conversion and the
     * next.
     */
    int hue;
    int saturation;
    int lightness;
    int lightnessDelta;
    static final int DEFAULT_LEVEL = 0;
    int blue;

    /**
     * Converts 12-bit HSL to RGB, writing the red, green and blue fields instead of returning a
     * value. It picks one of six hue sectors and, within it, sets one channel to the high value,
     * one to the low value and one to a value rising or falling between them.
     */
    void setRgbFromHsl(int hueValue, int saturationValue, int lightnessValue) {
        // high is the top channel level. For lightness up to half (2048) it is L*(1+S); above half
        // it is L+S-L*S. Each product is shifted right by 12 to stay in 4096 units. Example:
        // S=4096, L=2048 gives (8192*2048)>>12 = 4096.
        int high = lightnessValue <= 2048 ? (4096 + saturationValue) * lightnessValue >> 12 : saturationValue + lightnessValue - (saturationValue * lightnessValue >> 12);
        if (high > 0) {
            int scaledHue = hueValue * 6;
            int low = lightnessValue + lightnessValue - high;
            // high is positive inside this branch, so this divisor is never zero; ratio*high>>12
            // on the next lines gives back roughly high-low.
            int ratio = (high - low << 12) / high;
            // hue*6 spreads one full turn over 0..24576, so the top bits give sectors 0 to 5. A
            // hue of exactly 4096 gives sector 6, which no case matches, so the three channels
            // keep whatever they held before.
            int sector = scaledHue >> 12;
            // offset is the span high-low scaled by how far the hue lies into its sector. Example:
            // hue 1024, S=4096, L=2048 gives scaledHue 6144, sector 1, high 4096, low 0 and offset
            // 4096*2048>>12 = 2048, so case 1 sets red 2048, green 4096 and blue 0.
            int offset = (high * ratio >> 12) * (scaledHue - (sector << 12)) >> 12;
            int rising = low + offset;
            int falling = high - offset;
            switch (sector) {
                case 0:
                    red = high * -442376075;
                    green = rising * 1713303913;
                    blue = low * -1656411535;
                    break;
                case 1:
                    red = -442376075 * falling;
                    green = 1713303913 * high;
                    blue = low * -1656411535;
                    break;
                case 2:
                    red = -442376075 * low;
                    green = 1713303913 * high;
                    blue = -1656411535 * rising;
                    break;
                case 3:
                    red = low * -442376075;
                    green = 1713303913 * falling;
                    blue = -1656411535 * high;
                    break;
                case 4:
                    red = rising * -442376075;
                    green = low * 1713303913;
                    blue = -1656411535 * high;
                    break;
                case 5:
                    red = -442376075 * high;
                    green = 1713303913 * low;
                    blue = -1656411535 * falling;
                    break;
            }
        } else
            red = (green = (blue = -1656411535 * lightnessValue) * 1512637049) * 381077805;
    }

    /**
     * Sets one delta chosen by code. Codes other than 0, 1 and 2 leave all deltas as they were.
     * Any RuntimeException is passed to ExceptionWrapper.wrapException with a fixed label and
     * whatever that returns is thrown.
     */
    @Override
    void readNodeEntry(int code, Buffer buffer, int check) {
        try {
            switch (code) {
                case 0:
                    hueDelta = buffer.readInt(-1827370237) * 2112728975;
                    break;
                case 1:
                    // Shifting before dividing keeps precision: 25 becomes 25<<12 = 102400, then
                    // /100 = 1024, a quarter of 4096. Dividing first would truncate 25/100 to 0.
                    // Negative percentages truncate toward zero under Java division.
                    saturationDelta = (buffer.readValue(-2110245828) << 12) / 100 * 1116975463;
                    break;
                case 2:
                    lightnessDelta = (buffer.readValue(914896753) << 12) / 100 * -2033386431;
                    break;
            }
        } catch (RuntimeException runtimeexception) {
            // decode uses this same label, so a wrapped exception does not show which of the two
            // methods it came from.
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("ahz.z(").append(')').toString());
        }
    }

    /**
     * Same RGB-to-HSL computation as rgbToHsl, with checks on flags at several branches. The row
     * loops in this class always pass 918636857, which makes every check fall through, so their
     * results match rgbToHsl. Any other value can return early, throw or never return, depending
     * on the input.
     */
    void setHslFromRgbChecked(int r, int g, int b, int flags) {
        try {
            int maxRg;
            if (r > g) {
                if (flags != 918636857)
                    throw new IllegalStateException();
                maxRg = r;
            } else
                maxRg = g;
            int maxValue;
            if (b > maxRg) {
                if (flags != 918636857)
                    while (true) {
                    }
                maxValue = b;
            } else
                maxValue = maxRg;
            int minRg = r < g ? r : g;
            int minValue;
            if (b < minRg) {
                if (flags != 918636857)
                    throw new IllegalStateException();
                minValue = b;
            } else
                minValue = minRg;
            // Spread between the strongest and weakest channel: zero for a grey pixel, which leads
            // to a hue of 0 below.
            int deltaMax = maxValue - minValue;
            lightness = (maxValue + minValue) / 2 * -1291186083;
            // Lightness at 0 or at 4096 and beyond forces saturation to 0. This also keeps the
            // saturation divisor away from zero, since it shrinks toward zero at both ends.
            if (-1609677835 * lightness > 0
                    && lightness * -1609677835 < 4096) {
                if (flags != 918636857)
                    return;
                int scaledDelta = deltaMax << 12;
                int divisor;
                if (lightness * -1609677835 <= 2048) {
                    if (flags != 918636857)
                        return;
                    divisor = 1075611626 * lightness;
                } else
                    divisor = 8192 - lightness * 1075611626;
                saturation = scaledDelta / divisor * -605022475;
            } else
                saturation = 0;
            // Each distance says how far a channel sits below the maximum, as a fraction of
            // deltaMax in 4096 units. Because deltaMax > 0 here, none of the three divisions is by
            // zero.
            if (deltaMax > 0) {
                int redDist = ((maxValue - r << 12) / deltaMax);
                int greenDist = ((maxValue - g << 12) / deltaMax);
                int blueDist = ((maxValue - b << 12) / deltaMax);
                // The branch chosen by which channel is largest and which is smallest gives a raw
                // hue in sixths of a turn, in units of 4096 per sixth: 0 to 4096 for the red to
                // yellow sixth, up to 20480 to 24576 for the last sixth, which has red at the top
                // and green at the bottom.
                if (r == maxValue) {
                    if (g == minValue) {
                        if (flags != 918636857)
                            return;
                        hue = (blueDist + 20480) * -825566059;
                    } else
                        hue = -825566059 * (4096 - greenDist);
                } else if (g == maxValue) {
                    if (flags != 918636857)
                        throw new IllegalStateException();
                    if (b == minValue) {
                        if (flags != 918636857)
                            throw new IllegalStateException();
                        hue = (4096 + redDist) * -825566059;
                    } else
                        hue = (12288 - blueDist) * -825566059;
                } else if (minValue == r) {
                    if (flags != 918636857)
                        throw new IllegalStateException();
                    hue = (12288 + greenDist) * -825566059;
                } else
                    hue = (20480 - redDist) * -825566059;
                // Dividing the six-sector value by 6 brings hue back to the 0..4096 scale.
                hue = -977334595 * hue / 6 * -825566059;
            } else
                hue = 0;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("ahz.bg(").append(')').toString());
        }
    }

    /**
     * The deltas start at zero, so until a handler sets them each column only goes through the HSL
     * round trip, which can differ slightly from the input through integer truncation.
     */
    public ColorTween() {
        super(1, false);
        hueDelta = 0;
        saturationDelta = 0;
        lightnessDelta = 0;
    }

    /**
     * RGB-to-HSL without any flag checks; rgbToHslSecond and rgbToHslThird hold the identical
     * computation. A change to one must be copied to the others to keep them consistent.
     */
    void rgbToHsl(int r, int g, int b) {
        int maxRg = r > g ? r : g;
        int maxValue = b > maxRg ? b : maxRg;
        int minRg = r < g ? r : g;
        int minValue = b < minRg ? b : minRg;
        int deltaMax = maxValue - minValue;
        lightness = (maxValue + minValue) / 2 * -1291186083;
        if (-1609677835 * lightness > 0
                && (lightness * -1609677835 < 4096))
            saturation = ((deltaMax << 12)
                    / (lightness * -1609677835 > 2048 ? 8192 - (lightness
                    * 1075611626) : lightness * 1075611626)
                    * -605022475);
        else
            saturation = 0;
        if (deltaMax > 0) {
            int redDist = ((maxValue - r << 12) / deltaMax);
            int greenDist = ((maxValue - g << 12) / deltaMax);
            int blueDist = ((maxValue - b << 12) / deltaMax);
            // Example: r=4096, g=2048, b=0 gives max 4096, min 0 and greenDist 2048<<12/4096 =
            // 2048. Red is the maximum and green is not the minimum, so the raw hue is 4096-2048 =
            // 2048, and 2048/6 gives 341, about a twelfth of a turn.
            if (r == maxValue) {
                if (g == minValue)
                    hue = (blueDist + 20480) * -825566059;
                else
                    hue = -825566059 * (4096 - greenDist);
            } else if (g == maxValue) {
                if (b == minValue)
                    hue = (4096 + redDist) * -825566059;
                else
                    hue = (12288 - blueDist) * -825566059;
            } else if (minValue == r)
                hue = (12288 + greenDist) * -825566059;
            else
                hue = (20480 - redDist) * -825566059;
            hue = -977334595 * hue / 6 * -825566059;
        } else
            hue = 0;
    }

    /**
     * Same code layout and delta scaling as readNodeEntry, but exceptions pass through unwrapped.
     */
    @Override
    void onLink(int code, Buffer buffer) {
        switch (code) {
            case 0:
                hueDelta = buffer.readInt(-1827370237) * 2112728975;
                break;
            case 1:
                saturationDelta = (buffer.readValue(110409184) << 12) / 100 * 1116975463;
                break;
            case 2:
                lightnessDelta = (buffer.readValue(1514713469) << 12) / 100 * -2033386431;
                break;
        }
    }

    /**
     * Identical computation to setRgbFromHsl, including the sector 6 case where no channel is
     * written.
     */
    void setRgbFromHslSecond(int hueValue, int saturationValue, int lightnessValue) {
        int high = (lightnessValue <= 2048 ? (4096 + saturationValue) * lightnessValue >> 12
                : (saturationValue + lightnessValue) - (saturationValue * lightnessValue >> 12));
        if (high > 0) {
            int scaledHue = hueValue * 6;
            int low = lightnessValue + lightnessValue - high;
            int ratio = (high - low << 12) / high;
            int sector = scaledHue >> 12;
            int offset
                    = (high * ratio >> 12) * (scaledHue - (sector << 12)) >> 12;
            int rising = low + offset;
            int falling = high - offset;
            switch (sector) {
                case 0:
                    red = high * -442376075;
                    green = rising * 1713303913;
                    blue = low * -1656411535;
                    break;
                case 1:
                    red = -442376075 * falling;
                    green = 1713303913 * high;
                    blue = low * -1656411535;
                    break;
                case 2:
                    red = -442376075 * low;
                    green = 1713303913 * high;
                    blue = -1656411535 * rising;
                    break;
                case 3:
                    red = low * -442376075;
                    green = 1713303913 * falling;
                    blue = -1656411535 * high;
                    break;
                case 4:
                    red = rising * -442376075;
                    green = low * 1713303913;
                    blue = -1656411535 * high;
                    break;
                case 5:
                    red = -442376075 * high;
                    green = 1713303913 * low;
                    blue = -1656411535 * falling;
                    break;
            }
        } else
            red = (green = (blue = -1656411535 * lightnessValue) * 1512637049) * 381077805;
    }

    /**
     * Identical to rgbToHsl. It overwrites the same shared hue, saturation and lightness fields.
     */
    void rgbToHslSecond(int r, int g, int b) {
        int maxRg = r > g ? r : g;
        int maxValue = b > maxRg ? b : maxRg;
        int minRg = r < g ? r : g;
        int minValue = b < minRg ? b : minRg;
        int deltaMax = maxValue - minValue;
        lightness = (maxValue + minValue) / 2 * -1291186083;
        if (-1609677835 * lightness > 0
                && (lightness * -1609677835 < 4096))
            saturation = ((deltaMax << 12)
                    / (lightness * -1609677835 > 2048 ? 8192 - (lightness
                    * 1075611626) : lightness * 1075611626)
                    * -605022475);
        else
            saturation = 0;
        if (deltaMax > 0) {
            int redDist = ((maxValue - r << 12) / deltaMax);
            int greenDist = ((maxValue - g << 12) / deltaMax);
            int blueDist = ((maxValue - b << 12) / deltaMax);
            if (r == maxValue) {
                if (g == minValue)
                    hue = (blueDist + 20480) * -825566059;
                else
                    hue = -825566059 * (4096 - greenDist);
            } else if (g == maxValue) {
                if (b == minValue)
                    hue = (4096 + redDist) * -825566059;
                else
                    hue = (12288 - blueDist) * -825566059;
            } else if (minValue == r)
                hue = (12288 + greenDist) * -825566059;
            else
                hue = (20480 - redDist) * -825566059;
            hue = -977334595 * hue / 6 * -825566059;
        } else
            hue = 0;
    }

    /**
     * A third copy of the rgbToHsl computation, with the same results for the same inputs.
     */
    void rgbToHslThird(int r, int g, int b) {
        int maxRg = r > g ? r : g;
        int maxValue = b > maxRg ? b : maxRg;
        int minRg = r < g ? r : g;
        int minValue = b < minRg ? b : minRg;
        int deltaMax = maxValue - minValue;
        lightness = (maxValue + minValue) / 2 * -1291186083;
        if (-1609677835 * lightness > 0
                && (lightness * -1609677835 < 4096))
            saturation = ((deltaMax << 12)
                    / (lightness * -1609677835 > 2048 ? 8192 - (lightness
                    * 1075611626) : lightness * 1075611626)
                    * -605022475);
        else
            saturation = 0;
        if (deltaMax > 0) {
            int redDist = ((maxValue - r << 12) / deltaMax);
            int greenDist = ((maxValue - g << 12) / deltaMax);
            int blueDist = ((maxValue - b << 12) / deltaMax);
            if (r == maxValue) {
                if (g == minValue)
                    hue = (blueDist + 20480) * -825566059;
                else
                    hue = -825566059 * (4096 - greenDist);
            } else if (g == maxValue) {
                if (b == minValue)
                    hue = (4096 + redDist) * -825566059;
                else
                    hue = (12288 - blueDist) * -825566059;
            } else if (minValue == r)
                hue = (12288 + greenDist) * -825566059;
            else
                hue = (20480 - redDist) * -825566059;
            hue = -977334595 * hue / 6 * -825566059;
        } else
            hue = 0;
    }

    /**
     * Reads deltas with the same code layout as the other handlers. Unknown codes are ignored.
     */
    @Override
    void onAttach(int code, Buffer buffer) {
        switch (code) {
            case 0:
                hueDelta = buffer.readInt(-1827370237) * 2112728975;
                break;
            case 1:
                saturationDelta = (buffer.readValue(-585555846) << 12) / 100 * 1116975463;
                break;
            case 2:
                lightnessDelta = (buffer.readValue(167475207) << 12) / 100 * -2033386431;
                break;
        }
    }

    /**
     * Same per-code delta reading as onAttach. The saturation and lightness percentages are scaled
     * the same way.
     */
    @Override
    void onUpdate(int code, Buffer buffer) {
        switch (code) {
            case 0:
                hueDelta = buffer.readInt(-1827370237) * 2112728975;
                break;
            case 1:
                saturationDelta = (buffer.readValue(-1401262919) << 12) / 100 * 1116975463;
                break;
            case 2:
                lightnessDelta = (buffer.readValue(715402292) << 12) / 100 * -2033386431;
                break;
        }
    }

    /**
     * Same per-code delta reading as the other handlers, so a given Buffer sets the same deltas
     * whichever one is called.
     */
    @Override
    void onSetup(int code, Buffer buffer) {
        switch (code) {
            case 0:
                hueDelta = buffer.readInt(-1827370237) * 2112728975;
                break;
            case 1:
                saturationDelta = (buffer.readValue(-1109644882) << 12) / 100 * 1116975463;
                break;
            case 2:
                lightnessDelta = (buffer.readValue(1495314634) << 12) / 100 * -2033386431;
                break;
        }
    }

    /**
     * Returns the output rows for one image row and recomputes them only when altBuffer is marked
     * dirty. Otherwise the rows it already holds are returned unchanged.
     */
    @Override
    int[][] getGroupBlocks(int row) {
        // output[0], [1] and [2] are the red, green and blue arrays written below. They must have
        // at least as many entries as the loop runs columns.
        int[][] output = altBuffer.getRows(row, (byte) -81);
        if (altBuffer.dirty) {
            // The input is child 0's rows for the same row, taken as three channel arrays in the
            // same red, green, blue order.
            int[][] input = getChildRows(0, row, 706443542);
            int[] inputRed = input[0];
            int[] inputGreen = input[1];
            int[] inputBlue = input[2];
            int[] outputRed = output[0];
            int[] outputGreen = output[1];
            int[] outputBlue = output[2];
            // The loop runs once per column over the width read from Geometry.lengthX, so the
            // input arrays must have at least that many entries too.
            for (int column = 0;
                 column < -1068605701 * Geometry.lengthX;
                 column++) {
                // Each column follows a fixed order: convert to HSL, add the deltas, bring the
                // values back into range, convert back, then copy the channel fields out.
                // Reordering these steps would read scratch fields left over from the previous
                // column.
                setHslFromRgbChecked(inputRed[column], inputGreen[column],
                        inputBlue[column], 918636857);
                // The deltas are added to the stored fields in place, so hue, saturation and
                // lightness now hold the adjusted values that the checks below test.
                hue += -2100502629 * hueDelta;
                saturation += saturationDelta * -1533317309;
                lightness += 1614167325 * lightnessDelta;
                // Hue is wrapped by a repeating adjustment rather than clamped, so a delta
                // spanning more than one step is undone step by step.
                while (-977334595 * hue < 0)
                    hue -= 1379315712;
                while (hue * -977334595 > 4096)
                    hue -= -1379315712;
                // Saturation and lightness are not wrapped: a value below range is set to 0, and
                // one above range is replaced by a fixed stored value.
                if (saturation * 540370269 < 0)
                    saturation = 0;
                if (saturation * 540370269 > 4096)
                    saturation = 24072192;
                if (lightness * -1609677835 < 0)
                    lightness = 0;
                if (lightness * -1609677835 > 4096)
                    lightness = -1593454592;
                // The checked HSL-to-RGB form with a guard other than 597, so it runs the full
                // conversion like setRgbFromHsl.
                setRgbFromHslChecked(hue * -977334595,
                        (540370269 * saturation),
                        (-1609677835 * lightness), (short) -10877);
                // Copies the channel fields into this column's output right away, because the next
                // iteration overwrites them.
                outputRed[column] = red * -2124091427;
                outputGreen[column] = -2077184295 * green;
                outputBlue[column] = 656496273 * blue;
            }
        }
        return output;
    }

    /**
     * Same per-column pipeline as getGroupBlocks, with its own argument values for
     * altBuffer.getRows and the three-argument getChildRows.
     */
    @Override
    int[][] getGroupRows(int row) {
        int[][] output = altBuffer.getRows(row, (byte) -44);
        if (altBuffer.dirty) {
            int[][] input = getChildRows(0, row, 1423703322);
            int[] inputRed = input[0];
            int[] inputGreen = input[1];
            int[] inputBlue = input[2];
            int[] outputRed = output[0];
            int[] outputGreen = output[1];
            int[] outputBlue = output[2];
            for (int column = 0;
                 column < -1068605701 * Geometry.lengthX;
                 column++) {
                setHslFromRgbChecked(inputRed[column], inputGreen[column],
                        inputBlue[column], 918636857);
                hue += -2100502629 * hueDelta;
                saturation += saturationDelta * -1533317309;
                lightness += 1614167325 * lightnessDelta;
                while (-977334595 * hue < 0)
                    hue -= 1379315712;
                while (hue * -977334595 > 4096)
                    hue -= -1379315712;
                if (saturation * 540370269 < 0)
                    saturation = 0;
                if (saturation * 540370269 > 4096)
                    saturation = 24072192;
                if (lightness * -1609677835 < 0)
                    lightness = 0;
                if (lightness * -1609677835 > 4096)
                    lightness = -1593454592;
                setRgbFromHslChecked(hue * -977334595,
                        (540370269 * saturation),
                        (-1609677835 * lightness), (short) 7242);
                outputRed[column] = red * -2124091427;
                outputGreen[column] = -2077184295 * green;
                outputBlue[column] = 656496273 * blue;
            }
        }
        return output;
    }

    /**
     * Identical to setRgbFromHsl, writing the same shared red, green and blue fields.
     */
    void setRgbFromHslThird(int hueValue, int saturationValue, int lightnessValue) {
        int high = (lightnessValue <= 2048 ? (4096 + saturationValue) * lightnessValue >> 12
                : (saturationValue + lightnessValue) - (saturationValue * lightnessValue >> 12));
        if (high > 0) {
            int scaledHue = hueValue * 6;
            int low = lightnessValue + lightnessValue - high;
            int ratio = (high - low << 12) / high;
            int sector = scaledHue >> 12;
            int offset
                    = (high * ratio >> 12) * (scaledHue - (sector << 12)) >> 12;
            int rising = low + offset;
            int falling = high - offset;
            switch (sector) {
                case 0:
                    red = high * -442376075;
                    green = rising * 1713303913;
                    blue = low * -1656411535;
                    break;
                case 1:
                    red = -442376075 * falling;
                    green = 1713303913 * high;
                    blue = low * -1656411535;
                    break;
                case 2:
                    red = -442376075 * low;
                    green = 1713303913 * high;
                    blue = -1656411535 * rising;
                    break;
                case 3:
                    red = low * -442376075;
                    green = 1713303913 * falling;
                    blue = -1656411535 * high;
                    break;
                case 4:
                    red = rising * -442376075;
                    green = low * 1713303913;
                    blue = -1656411535 * high;
                    break;
                case 5:
                    red = -442376075 * high;
                    green = 1713303913 * low;
                    blue = -1656411535 * falling;
                    break;
            }
        } else
            red = (green = (blue = -1656411535 * lightnessValue) * 1512637049) * 381077805;
    }

    /**
     * HSL-to-RGB like setRgbFromHsl, wrapped so that failures are relabelled. A guard of 597 makes
     * it return early, either before or after computing high, leaving the channel fields as they
     * were.
     */
    void setRgbFromHslChecked(int hueValue, int saturationValue, int lightnessValue, short guard) {
        try {
            int high;
            // The three row methods pass -10877, 7242 and 11759, none of which equals 597, so
            // neither early return is taken for them.
            if (lightnessValue <= 2048) {
                if (guard == 597)
                    return;
                high = (4096 + saturationValue) * lightnessValue >> 12;
            } else
                high = saturationValue + lightnessValue - (saturationValue * lightnessValue >> 12);
            if (high > 0) {
                if (guard == 597)
                    return;
                int scaledHue = hueValue * 6;
                int low = lightnessValue + lightnessValue - high;
                int ratio = (high - low << 12) / high;
                int sector = scaledHue >> 12;
                int offset = ((high * ratio >> 12) * (scaledHue - (sector << 12)) >> 12);
                int rising = low + offset;
                int falling = high - offset;
                switch (sector) {
                    case 0:
                        red = high * -442376075;
                        green = 1713303913 * rising;
                        blue = -1656411535 * low;
                        break;
                    case 1:
                        red = -442376075 * falling;
                        green = high * 1713303913;
                        blue = -1656411535 * low;
                        break;
                    case 2:
                        red = -442376075 * low;
                        green = high * 1713303913;
                        blue = -1656411535 * rising;
                        break;
                    case 3:
                        red = low * -442376075;
                        green = 1713303913 * falling;
                        blue = -1656411535 * high;
                        break;
                    case 4:
                        red = rising * -442376075;
                        green = 1713303913 * low;
                        blue = -1656411535 * high;
                        break;
                    case 5:
                        red = -442376075 * high;
                        green = 1713303913 * low;
                        blue = -1656411535 * falling;
                        break;
                }
            } else
                red = (green = (blue = -1656411535 * lightnessValue) * 1512637049) * 381077805;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("ahz.bn(").append(')').toString());
        }
    }

    /**
     * Byte-guarded version of the row recolouring. The input comes from the three-argument
     * getChildRows overload for child 0, not from this method itself.
     */
    @Override
    int[][] getChildRows(int row, byte guard) {
        try {
            int[][] output = altBuffer.getRows(row, (byte) -39);
            if (altBuffer.dirty) {
                // guard is a byte, so only 104 to 127 get past these checks once the rows are
                // dirty. With clean rows the checks are skipped and the cached output is returned
                // for any guard.
                if (guard <= 103)
                    throw new IllegalStateException();
                int[][] input = getChildRows(0, row, 1890942391);
                int[] inputRed = input[0];
                int[] inputGreen = input[1];
                int[] inputBlue = input[2];
                int[] outputRed = output[0];
                int[] outputGreen = output[1];
                int[] outputBlue = output[2];
                for (int column = 0;
                     column < -1068605701 * Geometry.lengthX;
                     column++) {
                    if (guard <= 103)
                        throw new IllegalStateException();
                    setHslFromRgbChecked(inputRed[column], inputGreen[column],
                            inputBlue[column], 918636857);
                    hue += -2100502629 * hueDelta;
                    saturation
                            += saturationDelta * -1533317309;
                    lightness
                            += 1614167325 * lightnessDelta;
                    // The hue loop and the clamps match getGroupBlocks. Here each branch also
                    // rechecks guard, which for a passing guard never throws.
                    while (-977334595 * hue < 0) {
                        if (guard <= 103)
                            throw new IllegalStateException();
                        hue -= 1379315712;
                    }
                    while (hue * -977334595 > 4096)
                        hue -= -1379315712;
                    if (saturation * 540370269 < 0) {
                        if (guard <= 103)
                            throw new IllegalStateException();
                        saturation = 0;
                    }
                    if (540370269 * saturation > 4096) {
                        if (guard <= 103)
                            throw new IllegalStateException();
                        saturation = 24072192;
                    }
                    if (-1609677835 * lightness < 0)
                        lightness = 0;
                    if (-1609677835 * lightness > 4096) {
                        if (guard <= 103)
                            throw new IllegalStateException();
                        lightness = -1593454592;
                    }
                    // A column's channels are read right after this call, as in the other row
                    // methods.
                    setRgbFromHslChecked(hue * -977334595,
                            (540370269 * saturation),
                            (-1609677835 * lightness), (short) 11759);
                    outputRed[column] = red * -2124091427;
                    outputGreen[column] = -2077184295 * green;
                    outputBlue[column] = 656496273 * blue;
                }
            }
            return output;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("ahz.a(").append(')').toString());
        }
    }

    /**
     * Same per-code delta reading as the other handlers. A missing or unknown code changes
     * nothing.
     */
    @Override
    void onDetach(int code, Buffer buffer) {
        switch (code) {
            case 0:
                hueDelta = buffer.readInt(-1827370237) * 2112728975;
                break;
            case 1:
                saturationDelta = (buffer.readValue(2023241835) << 12) / 100 * 1116975463;
                break;
            case 2:
                lightnessDelta = (buffer.readValue(508261395) << 12) / 100 * -2033386431;
                break;
        }
    }

    /**
     * Fields are read in stream order: four ints, two entries, then one block. Reordering the
     * reads shifts every later field. Same layout as the kind-2 layer (PacketBuffer.decode).
     */
    static SpriteLayer decode(Buffer buffer, int check) {
        try {
            // Java evaluates constructor arguments left to right, so each read consumes the next
            // value in the stream in the order the SpriteLayer parameters list them.
            return new SpriteLayer(buffer.readInt(-1827370237), buffer.readInt(-1827370237), buffer.readInt(-1827370237), buffer.readInt(-1827370237), buffer.readByte((byte) 29), buffer.readByte((byte) -51), buffer.readShort((short) 9182));
        } catch (RuntimeException runtimeexception) {
            // A failed read is rethrown through ExceptionWrapper with a fixed label, the same one
            // readNodeEntry uses.
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("ahz.z(").append(')').toString());
        }
    }
}
