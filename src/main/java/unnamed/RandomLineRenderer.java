/*
 * Draws a set of short straight lines with pseudo-random positions and angles into the whole
 * matrix of primaryBuffer, then hands back the requested row. On a cache miss it reseeds a Random
 * from seed, so every redraw produces the identical line set. For each of lineCount lines it picks
 * an angle around baseAngle jittered within shift, a random start point, and an end point dy units
 * away along the sin and cos tables. Each line is rasterised with an integer Bresenham walk that
 * writes a value ramping along the line plus a random per-line offset. getPixelRow, getAltRow and
 * getColumnData share this algorithm and take their random draws in the same order, and the field
 * parsers set the five parameters.
 */
package unnamed;

import java.util.Random;

public class RandomLineRenderer extends BaseLayer {

    /**
     * Fetches row index first, which sets primaryBuffer.miss. On a miss it redraws every line into
     * the full matrix and then returns that same row array.
     */
    @Override
    int[] getPixelRow(int index, byte scale) {
        try {
            int posDxScaled;
            // A cached row (no miss) is returned untouched.
            int[] lines = this.primaryBuffer.fetchRow(index, -2053006127);

            if (this.primaryBuffer.miss) {
                // Half the angle spread. If RandomUtil.nextInt(rng, n) yields 0..n-1, subtracting
                // this value centres the jitter on baseAngle.
                int angleFixed = 575709601 * this.shift >> 1;
                int[][] lineMatrix = this.primaryBuffer.getRows(1021032232);
                // A fresh Random with a fixed seed makes each redraw repeat the same sequence; a
                // stored seed of 0 gives new Random(0), since 0 times the constant is 0.
                Random rng = new Random(782491955 * seed);

                for (int i = 0; i < 949146081 * this.lineCount; i++) {
                    if (scale != 4) {
                        while (true) {
                        }
                    }
                    int lineAngle;
                    if (575709601 * this.shift > 0) {
                        if (scale != 4) {
                            throw new IllegalStateException();
                        }
                        lineAngle = 1761927231 * this.baseAngle + (RandomUtil.nextInt(rng, 575709601 * this.shift, (byte) 10) - angleFixed);
                    } else {
                        lineAngle = 1761927231 * this.baseAngle;
                    }

                    // Angles are in sixteenths of a table step: >> 4 divides by 16 and & 255 wraps
                    // the result into 0..255, so 2048 maps to index 128 and 4096 wraps back to
                    // index 0.
                    int angle = lineAngle >> 4 & 255;
                    int x0 = RandomUtil.nextInt(rng, Geometry.height * -1068605701, (byte) 88);
                    int y0 = RandomUtil.nextInt(rng, -307356953 * Geometry.angleRange, (byte) 77);
                    // The end point lies dy units from the start: each table value times the
                    // length is shifted right by 12, dividing by 4096, with x taken from sinTable
                    // and y from cosTable.
                    int x1 = x0 + (Geometry.sinTable[angle] * (-1724030329 * this.dy) >> 12);
                    int y1 = y0 + (Geometry.cosTable[angle] * (-1724030329 * this.dy) >> 12);
                    int dy = y1 - y0;
                    int dx = x1 - x0;

                    // A line whose end equals its start is skipped before the colour draw, so no
                    // further random value is taken for it. getAltRow and getColumnData skip at
                    // the same point, which keeps all three random sequences aligned.
                    if (dx == 0) {
                        if (scale != 4) {
                            throw new IllegalStateException();
                        }
                        if (dy == 0) {
                            continue;
                        }
                    }

                    if (dy < 0) {
                        if (scale != 4) {
                            throw new IllegalStateException();
                        }
                        dy = -dy;
                    }
                    if (dx < 0) {
                        dx = -dx;
                    }

                    // Steep lines, with more rise than run, have x and y swapped so the walk
                    // always steps along the longer axis one cell at a time.
                    int isSteep = 0;
                    if (dy > dx) {
                        if (scale != 4) {
                            while (true) {
                            }
                        }
                        isSteep = 1;
                    }

                    if (isSteep != 0) {
                        if (scale != 4) {
                            throw new IllegalStateException();
                        }

                        int swap = x0;
                        x0 = y0;
                        y0 = swap;
                        swap = x1;
                        x1 = y1;
                        y1 = swap;
                    }

                    // Ordering the endpoints by the major coordinate lets the walk run upward.
                    // After these swaps x1 - x0 equals the larger absolute delta, which is at
                    // least 1 because zero-length lines were skipped, so 2048 / dxDiff below
                    // cannot divide by zero.
                    if (x0 > x1) {
                        if (scale != 4) {
                            while (true) {
                            }
                        }

                        int swap = x0;
                        x0 = x1;
                        x1 = swap;
                        swap = y0;
                        y0 = y1;
                        y1 = swap;
                    }

                    int posDy = y0;
                    int dxDiff = x1 - x0;
                    int dyDiff = y1 - y0;
                    // The Bresenham error starts at minus half the major span. Each step adds the
                    // minor span, and once the error is positive it subtracts the major span and
                    // moves one cell along the minor axis. For a run of 4 and a rise of 2, the
                    // cells are written at minor offsets 0, 0, 1, 1.
                    int errInit = -dxDiff / 2;
                    // Values along a line rise by 2048 / span per cell, starting from 1024 plus a
                    // per-line offset of 1024 - (draw >> 2). With span 8 the step is 256, so a
                    // draw of 0 gives 2048 at the first cell and 2048 + 7 * 256 = 3840 at the last
                    // cell written.
                    int dxScale = 2048 / dxDiff;
                    int baseColorOffset = 1024 - (RandomUtil.nextInt(rng, 4096, (byte) 110) >> 2);
                    int yStep;

                    // yStep follows the sign of the minor-axis change after the swaps, so the walk
                    // moves toward y1.
                    if (y0 < y1) {
                        yStep = 1;
                    } else {
                        yStep = -1;
                    }

                    // The error test needs the magnitude of the minor span; direction is carried
                    // by yStep.
                    if (dyDiff < 0) {
                        posDxScaled = -dyDiff;
                    } else {
                        posDxScaled = dyDiff;
                    }
                    dyDiff = posDxScaled;

                    // Bresenham walk along the major axis
                    for (int x = x0; x < x1; x++) {
                        if (scale != 4) {
                            while (true) {
                            }
                        }
                        // The loop bound excludes x1, so the endpoint cell itself is not written.
                        posDxScaled = (x - x0) * dxScale;

                        int colorVal = baseColorOffset + (1024 + posDxScaled);
                        // Both coordinates are masked, so a line running past an edge continues
                        // from the opposite side of the matrix; for example -1 & m gives m.
                        int xi = x & 1706042929 * Geometry.maxIndex;
                        int yi = posDy & 1444811097 * Geometry.maxIndex2;

                        // A steep line was walked with swapped axes, so the indices are swapped
                        // back, and either branch writes the cell whose first index comes from the
                        // line's original x. Later lines overwrite earlier values in the same
                        // cell.
                        if (isSteep != 0) {
                            if (scale != 4) {
                                throw new IllegalStateException();
                            }
                            lineMatrix[yi][xi] = colorVal;
                        } else {
                            lineMatrix[xi][yi] = colorVal;
                        }

                        errInit += dyDiff;
                        if (errInit > 0) {
                            if (scale != 4) {
                                throw new IllegalStateException();
                            }
                            errInit -= dxDiff;
                            posDy += yStep;
                        }
                    }
                }
            }

            return lines;
        }
        catch (RuntimeException re) {
            throw ExceptionWrapper.wrap(re, "ahf.v(" + ')');
        }
    }

    /**
     * Random seed for the line set; it is stored multiplied by a constant, and each draw method
     * multiplies it by another constant before seeding.
     */
    int seed;
    static final int MAX_COUNT = 2000;
    /**
     * Number of lines drawn per redraw, read back through a multiplier in each loop bound.
     */
    int lineCount;
    /**
     * Centre angle, in the units reduced by the >> 4 step.
     */
    int baseAngle;
    /**
     * Length of every line; it multiplies both the sin and the cos table value.
     */
    int dy;
    /**
     * Width of the random angle spread; a value of 0 or less gives every line exactly baseAngle.
     */
    int shift;
    static final int DEFAULT_ANGLE = 0;
    static final int ONE_UNIT = 4096;
    /**
     * Matches the >> 4 applied to angles in the draw methods.
     */
    static final int ANGLE_DIVISOR = 16;
    static final int DEFAULT_SEED = 0;

    /**
     * The draw methods read Geometry.sinTable and cosTable; onPrepare, onStart, onStop and onReset
     * each call Geometry.initTrig.
     */
    @Override
    void onPrepare(int field) {
        try {
            Geometry.initTrig((byte) -25);
        }
        catch (RuntimeException re) {
            throw ExceptionWrapper.wrap(re, "ahf.w(" + ')');
        }
    }

    /**
     * Field 0 sets seed from a short, 1 lineCount from an int, 2 the line length dy from a short,
     * 3 baseAngle from an int and 4 the spread shift from an int; other numbers are ignored.
     * onLink, onDetach, onAttach, onSetup and onUpdate decode the same layout.
     */
    @Override
    void readNodeEntry(int field, Buffer reader, int lo) {
        try {
            switch (field) {
                case 0:
                    this.seed = reader.readShort((short) 27158) * -1161100805;
                    break;
                case 1:
                    this.lineCount = 615854625 * reader.readInt((byte) 25);
                    break;
                case 2:
                    this.dy = 434488119 * reader.readShort((short) 16750);
                    break;
                case 3:
                    this.baseAngle = 629608383 * reader.readInt((byte) 31);
                    break;
                case 4:
                    this.shift = 1325367905 * reader.readInt((byte) 41);
                    break;
                default:
                    break;
            }
        }
        catch (RuntimeException re) {
            throw ExceptionWrapper.wrap(re, "ahf.z(" + ')');
        }
    }

    @Override
    void onStart() {
        Geometry.initTrig((byte) -100);
    }

    /**
     * Same line drawing as getPixelRow without the scale checks: the same draw order, the same
     * skip of zero-length lines before the colour draw, and the same value ramp written as one
     * expression.
     */
    @Override
    int[] getAltRow(int index) {
        int lineDy;
        int lineScaleShift;
        int lineDxScale;
        int[] lines = this.primaryBuffer.fetchRow(index, -1720521414);

        if (this.primaryBuffer.miss) {
            // The local shift holds the last jitter draw; the field is still read through
            // this.shift.
            int shift = 0;
            int halfShift = 575709601 * this.shift >> 1;
            int[][] matrix = this.primaryBuffer.getRows(1108627409);
            Random random = new Random(782491955 * seed);

            for (int i = 0; i < 949146081 * this.lineCount; i++) {
                int angle = 1761927231 * this.baseAngle;
                if (575709601 * this.shift > 0) {
                    shift = RandomUtil.nextInt(random, 575709601 * this.shift, (byte) 51);
                    angle += shift - halfShift;
                }

                int angleIdx = angle >> 4 & 255;
                int x1 = RandomUtil.nextInt(random, Geometry.height * -1068605701, (byte) 48);
                int y1 = RandomUtil.nextInt(random, -307356953 * Geometry.angleRange, (byte) 53);
                int x2 = x1 + (Geometry.sinTable[angleIdx] * (-1724030329 * this.dy) >> 12);
                int y2 = y1 + (Geometry.cosTable[angleIdx] * (-1724030329 * this.dy) >> 12);
                // Zero-length lines are skipped here, matching the continue in getPixelRow.
                if (x2 != x1 || y2 != y1) {
                    int dy = y2 - y1;
                    int dx = x2 - x1;
                    if (dy < 0) {
                        dy = -dy;
                    }
                    if (dx < 0) {
                        dx = -dx;
                    }
                    boolean steep = dy > dx;
                    int temp;

                    if (steep) {
                        temp = x1;
                        x1 = y1;
                        y1 = temp;
                        temp = x2;
                        x2 = y2;
                        y2 = temp;
                    }
                    if (x1 > x2) {
                        temp = x1;
                        x1 = x2;
                        x2 = temp;
                        temp = y1;
                        y1 = y2;
                        y2 = temp;
                    }

                    int yPos = y1;
                    int lineSpan = (x2 - x1);
                    int lineSpanCompute = lineSpan;
                    lineDy = (y2 - y1);
                    int negHalfSpan = -(lineSpan / 2);
                    // lineSpan is positive here, for the same reason as in getPixelRow.
                    lineScaleShift = 2048 / lineSpan;
                    int randomShift = RandomUtil.nextInt(random, 4096, (byte) 16);
                    int yStep = y1 < y2 ? 1 : -1;

                    if (lineDy < 0) {
                        lineDy = -lineDy;
                    }

                    // Bresenham walk along the major axis
                    for (int xPos = x1; xPos < x2; xPos++) {
                        // Same value as colorVal in getPixelRow: 1024 plus the step times the
                        // cells walked, plus 1024 - (draw >> 2).
                        lineDxScale = 1024 + (((xPos - x1) * lineScaleShift) + (1024 - (randomShift >> 2)));
                        int xIndex = xPos & 1706042929 * Geometry.maxIndex;
                        int yIndex = yPos & 1444811097 * Geometry.maxIndex2;

                        // The swapped indices put steep lines back in their original orientation,
                        // as in getPixelRow.
                        if (steep) {
                            matrix[yIndex][xIndex] = lineDxScale;
                        } else {
                            matrix[xIndex][yIndex] = lineDxScale;
                        }

                        negHalfSpan += lineDy;
                        if (negHalfSpan > 0) {
                            negHalfSpan -= lineSpanCompute;
                            yPos += yStep;
                        }
                    }
                }
            }
        }

        return lines;
    }

    @Override
    void onStop() {
        Geometry.initTrig((byte) -107);
    }

    @Override
    void onLink(int field, Buffer reader) {
        switch (field) {
            case 0:
                this.seed = reader.readShort((short) 25506) * -1161100805;
                break;
            case 1:
                this.lineCount = 615854625 * reader.readInt((byte) -1);
                break;
            case 2:
                this.dy = 434488119 * reader.readShort((short) 9217);
                break;
            case 3:
                this.baseAngle = 629608383 * reader.readInt((byte) 16);
                break;
            case 4:
                this.shift = 1325367905 * reader.readInt((byte) -31);
                break;
            default:
                break;
        }
    }

    @Override
    void onReset() {
        Geometry.initTrig((byte) -53);
    }

    @Override
    void onDetach(int field, Buffer reader) {
        switch (field) {
            case 0:
                this.seed = -1161100805 * reader.readShort((short) 4675);
                break;
            case 1:
                this.lineCount = 615854625 * reader.readInt((byte) 9);
                break;
            case 2:
                this.dy = 434488119 * reader.readShort((short) 13656);
                break;
            case 3:
                this.baseAngle = 629608383 * reader.readInt((byte) -51);
                break;
            case 4:
                // Case 4 has no break but falls into a default branch that only breaks, so the
                // result matches the other parsers.
                this.shift = reader.readInt((byte) -53) * 1325367905;

            default:
                break;

        }
    }

    /**
     * A third copy of the drawing that returns the row fetched for index; for the same fields its
     * lines and values match getPixelRow and getAltRow, because the draw sequence is the same.
     */
    @Override
    int[] getColumnData(int index) {
        int lineDy;
        int lineStartX;
        int lineWidthDiff;
        int lineYEnd;
        int[] lines = this.primaryBuffer.fetchRow(index, -1649065358);

        if (this.primaryBuffer.miss) {
            int shiftedVal = 575709601 * this.shift;
            // Despite its name, angle holds half the spread, the same value as angleFixed in
            // getPixelRow.
            int angle = shiftedVal >> 1;
            Random random = new Random(782491955 * seed);
            int[][] lineMatrix = this.primaryBuffer.getRows(-776058628);

            for (int i = 0; i < 949146081 * this.lineCount; i++) {
                int shiftColor = 0;
                if (575709601 * this.shift > 0) {
                    shiftColor = 1761927231 * this.baseAngle + (RandomUtil.nextInt(random, 575709601 * this.shift, (byte) 87) - angle);
                } else {
                    shiftColor = 1761927231 * this.baseAngle;
                }

                int angleValue = shiftColor;
                int angleIdx = angleValue >> 4 & 255;

                int x1 = RandomUtil.nextInt(random, Geometry.height * -1068605701, (byte) 82);
                int y1 = RandomUtil.nextInt(random, Geometry.angleRange * -307356953, (byte) 43);
                int x2 = x1 + (Geometry.sinTable[angleIdx] * (-1724030329 * this.dy) >> 12);
                int y2 = y1 + (Geometry.cosTable[angleIdx] * (-1724030329 * this.dy) >> 12);

                if (x2 != x1 || y2 != y1) {
                    int dy = y2 - y1;
                    int dx = x2 - x1;
                    if (dy < 0) {
                        dy = -dy;
                    }
                    if (dx < 0) {
                        dx = -dx;
                    }
                    boolean isSteep = dy > dx;
                    if (isSteep) {
                        int temp = x1;
                        x1 = y1;
                        y1 = temp;
                        temp = x2;
                        x2 = y2;
                        y2 = temp;
                    }
                    if (x1 > x2) {
                        int temp = x1;
                        x1 = x2;
                        x2 = temp;
                        temp = y1;
                        y1 = y2;
                        y2 = temp;
                    }
                    int yStart = y1;
                    // widthDiff ends up as the absolute minor span and replaces lineDy for the
                    // error updates.
                    int widthDiff = 0;
                    lineWidthDiff = x2 - x1;
                    lineDy = y2 - y1;
                    lineYEnd = -lineWidthDiff / 2;
                    lineStartX = 2048 / lineWidthDiff;
                    int rnd = RandomUtil.nextInt(random, 4096, (byte) 98);
                    int offset = 1024 - (rnd >> 2);
                    int increment = y1 < y2 ? 1 : -1;
                    if (lineDy < 0) {
                        widthDiff = -lineDy;
                    } else {
                        widthDiff = lineDy;
                    }
                    lineDy = widthDiff;
                    // Walks from x1 up to but not including x2, stepping yStart by increment
                    // whenever the error lineYEnd turns positive.
                    for (int xi = x1; xi < x2; xi++) {
                        int colorIndex = 1024 + (xi - x1) * lineStartX + offset;
                        int xIdxMasked = xi & 1706042929 * Geometry.maxIndex;
                        int yIdxMasked = yStart & 1444811097 * Geometry.maxIndex2;
                        if (isSteep) {
                            lineMatrix[yIdxMasked][xIdxMasked] = colorIndex;
                        } else {
                            lineMatrix[xIdxMasked][yIdxMasked] = colorIndex;
                        }
                        lineYEnd += lineDy;
                        if (lineYEnd > 0) {
                            lineYEnd -= lineWidthDiff;
                            yStart += increment;
                        }
                    }
                }
            }
        }
        return lines;
    }

    /**
     * Decodes the same five fields as readNodeEntry.
     */
    @Override
    void onAttach(int field, Buffer reader) {
        switch (field) {
            case 0:
                this.seed = -1161100805 * reader.readShort((short) 28688);
                break;
            case 1:
                this.lineCount = 615854625 * reader.readInt((byte) -44);
                break;
            case 2:
                this.dy = 434488119 * reader.readShort((short) 28969);
                break;
            case 3:
                this.baseAngle = 629608383 * reader.readInt((byte) 82);
                break;
            case 4:
                this.shift = reader.readInt((byte) -3) * 1325367905;

            default:
                break;

        }
    }

    /**
     * Passes 0 and true to BaseLayer and gives each parameter a starting stored value. seed and
     * baseAngle start at 0, so until fields 0 and 3 are read the first redraw uses new Random(0)
     * and a centre angle of 0.
     */
    public RandomLineRenderer() {
        super(0, true);

        try {
            this.seed = 0;
            this.lineCount = -946363952;
            this.dy = -1638124688;
            this.shift = -131723264;
            this.baseAngle = 0;
        }
        catch (RuntimeException re) {
            throw ExceptionWrapper.wrap(re, "ahf.<init>(" + ')');
        }
    }

    @Override
    void onSetup(int field, Buffer reader) {
        switch (field) {
            case 0:
                this.seed = -1161100805 * reader.readShort((short) 19150);
                break;
            case 1:
                this.lineCount = 615854625 * reader.readInt((byte) -5);
                break;
            case 2:
                this.dy = 434488119 * reader.readShort((short) 18455);
                break;
            case 3:
                this.baseAngle = 629608383 * reader.readInt((byte) 59);
                break;
            case 4:
                this.shift = reader.readInt((byte) 70) * 1325367905;

            default:
                break;

        }
    }

    @Override
    void onUpdate(int field, Buffer reader) {
        switch (field) {
            case 0:
                this.seed = -1161100805 * reader.readShort((short) 4212);
                break;
            case 1:
                this.lineCount = 615854625 * reader.readInt((byte) -2);
                break;
            case 2:
                this.dy = 434488119 * reader.readShort((short) 2923);
                break;
            case 3:
                this.baseAngle = 629608383 * reader.readInt((byte) -79);
                break;
            case 4:
                this.shift = reader.readInt((byte) 88) * 1325367905;

            default:
                break;

        }
    }
}
