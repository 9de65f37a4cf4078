/*
 * Generates and samples a fixed-point grid of horizontal bands split into cells, where each cell
 * carries a level and thin gaps around band and cell edges read as zero. Parameters arrive through
 * the opcode readers. buildTables (reached from onPrepare, onStart, onStop and onReset) or any
 * generateTable method turns them into breakpoints, segmentTimes and segmentLevels, using a Random
 * seeded from the point count. The row methods then map a poll index to a band and each column to
 * a cell, filling rows the primary buffer reports as missing. offset and shape are read live while
 * sampling; the other parameters take effect only at the next build.
 */
package unnamed;

import java.util.Random;

public class RegionLookup extends BaseLayer {

    // Instance fields hold their values multiplied by a constant; every read multiplies by the inverse.
    int[][] segmentLevels;
    /**
     * One row per band of cell start positions on the 0..4096 scale, with segmentCount+1 entries;
     * the first is forced to 0 and the last to 4096, so a lookup always finds an upper bound.
     * segmentLevels holds the level for each of the segmentCount cells.
     */
    int[][] segmentTimes;
    /**
     * Band start positions, pointCount+1 entries, first 0 and last 4096; a row position falls in
     * the band whose start is the last breakpoint not above it.
     */
    int[] breakpoints;

    /**
     * Decoded by -1403700489, this is the number of bands and also the Random seed for every
     * build.
     */
    int pointCount;
    /**
     * Decoded by -1700771167, the number of cells per band; a decoded zero here or in pointCount
     * makes the 4096 division in a build throw ArithmeticException.
     */
    int segmentCount;
    /**
     * timeRate scales the random jitter of cell widths and depthRate that of band heights; a
     * decoded zero gives evenly spaced boundaries apart from integer rounding.
     */
    int timeRate;
    int depthRate;
    /**
     * offset shifts each row position before the band lookup, and shape shifts columns in
     * alternate bands; both are read at sampling time, not during a build.
     */
    int offset;
    int shape;
    int spread;
    /**
     * Recomputed on every build as half the decoded spread and read back with -464329061;
     * positions within margin of a band or cell edge sample as zero.
     */
    int margin;
    /**
     * stepBase and stepSize hold the nominal cell width and band height, 4096 divided by the
     * decoded counts with truncation.
     */
    int stepBase;
    int stepSize;

    static final int minLevel;
    static final int sampleCount;
    static final int tableSizeA;
    static final int tableSizeB;
    static final int tableSizeC;
    static final int tableSizeD;
    static final int maxSegments;
    static final int defaultTableSize;

    /**
     * Bounds how far a cell level drops below 4096; a decoded zero keeps every level at exactly
     * 4096 and skips that Random draw.
     */
    int noiseAmount;

    static {
        minLevel = 0;
        sampleCount = 4;
        tableSizeA = 409;
        tableSizeB = 1024;
        tableSizeC = 204;
        tableSizeD = 81;
        maxSegments = 8;
        defaultTableSize = 1024;
    }

    /**
     * Passes minLevel and true to the base and stores default parameters already multiplied; no
     * tables exist yet, so a row method called before a build reaches null arrays.
     */
    public RegionLookup() {
        super(minLevel, true);
        try {
            segmentCount = -1494719100;
            pointCount = -693291464;
            offset = 0;
            shape = -2010401792;
            noiseAmount = -2056893440;
            timeRate = 458518359;
            depthRate = 1636369860;
            spread = 745006061;
        } catch (RuntimeException e) {
            // Failures are rethrown through ExceptionWrapper.wrap with a fixed label string, the
            // same pattern used by each try block in this class.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahp.<init>(").append(')').toString());
        }
    }

    /**
     * Builds breakpoints, segmentTimes and segmentLevels from the current fields, replacing
     * earlier tables and recomputing margin, stepBase and stepSize; the steps match buildTables
     * without its guard checks.
     */
    void generateTableA() {
        // Each build restarts the same random sequence, so the order of draws decides every value:
        // one per later band, then per later cell a width draw, then a level draw when noise is
        // on. Reordering them changes the tables.
        Random rng = new Random(pointCount * -1403700489);
        this.margin = 529502099 * ((this.spread * 2119666037) / 2);
        // With decoded counts of 8 cells and 4 bands, stepBase decodes to 512 and stepSize to
        // 1024; a count of 3 gives 1365, and the steps then sum to 4095, which the forced final
        // 4096 absorbs.
        this.stepBase = 4096 / (-1700771167 * segmentCount) * 1006170497;
        this.stepSize = 1289878807 * (4096 / (-1403700489 * pointCount));
        // Half the nominal step is the scale for the width and height jitter.
        int levelStep = ((-931574143 * stepBase) / 2) * 1;
        int timeStep = ((-109639001 * stepSize) / 2) * 1;

        this.breakpoints = new int[(-1403700489 * pointCount) + 1];
        this.segmentTimes = new int[-1403700489 * pointCount][-1700771167 * segmentCount + 1];
        this.segmentLevels = new int[-1403700489 * pointCount][-1700771167 * segmentCount];

        this.breakpoints[0] = 0;
        for (int seg = 0; seg < (-1403700489 * pointCount); seg++) {

            // Each later band starts one nominal height after the previous one, plus a
            // depthRate-scaled jitter of a draw centred by subtracting 2048; the sum is not
            // clamped.
            if (seg > 0) {
                int nextStep = stepSize * -109639001
                    + ((timeStep
                        * (((RandomUtil.nextBoundedInt(rng, 4096, (byte) 21) - 2048)
                            * (depthRate * -1941763613))
                            >> 12))
                        >> 12);
                breakpoints[seg] = breakpoints[seg - 1] + nextStep;
            }

            // Cell 0 of every band starts at 0, giving the cell lookup the same lower bound as the
            // band lookup.
            segmentTimes[seg][0] = 0;
            for (int lvl = 0; lvl < (-1700771167 * segmentCount); ++lvl) {
                if (lvl > 0) {
                    // Example: stepBase 512 gives levelStep 256; a draw 1024 above centre with
                    // decoded timeRate 128 gives (1024*128)>>12 = 32 and (256*32)>>12 = 2, so this
                    // cell starts 514 after the previous one.
                    segmentTimes[seg][lvl] = segmentTimes[seg][lvl - 1] + -931574143 * stepBase
                        + ((
                        levelStep * (((RandomUtil.nextBoundedInt(rng, 4096, (byte) 3) - 2048)
                            * (timeRate * -1094274929)) >> 12))
                        >> 12);
                }
                // The level is 4096, or 4096 minus a draw bounded by the decoded noiseAmount; the
                // draw happens only when noise is on, so enabling noise also shifts every later
                // width.
                segmentLevels[seg][lvl] =
                    -174019429 * noiseAmount > 0 ? 4096
                        - RandomUtil.nextBoundedInt(rng, -174019429 * noiseAmount, (byte) 109)
                        : 4096;
            }
            // The closing entry of each band is forced to 4096 so the last cell runs to the end of
            // the scale whatever the jitter summed to.
            segmentTimes[seg][-1700771167 * segmentCount] = 4096;
        }

        // The last band likewise ends at exactly 4096.
        breakpoints[-1403700489 * pointCount] = 4096;
    }

    /**
     * Repeats generateTableA step for step; only the tag literal passed to each bounded draw
     * differs.
     */
    void generateTableB() {
        Random rng = new Random(pointCount * -1403700489);
        margin = 529502099 * ((spread * 2119666037) / 2);
        stepBase = 4096 / (-1700771167 * segmentCount) * 1006170497;
        stepSize = 1289878807 * (4096 / (-1403700489 * pointCount));

        int levelStep = ((-931574143 * stepBase) / 2) * 1;
        int timeStep = ((-109639001 * stepSize) / 2) * 1;

        breakpoints = new int[(-1403700489 * pointCount) + 1];
        // sampleCount - sampleCount is zero, so rows again have segmentCount+1 entries.
        segmentTimes = new int[-1403700489 * pointCount][-1700771167 * segmentCount + sampleCount - sampleCount + 1];
        segmentLevels = new int[-1403700489 * pointCount][-1700771167 * segmentCount];

        breakpoints[0] = 0;
        for (int seg = 0; seg < (-1403700489 * pointCount); seg++) {
            if (seg > 0) {
                breakpoints[seg] = breakpoints[seg - 1] + (((timeStep
                    * ((((RandomUtil.nextBoundedInt(rng, 4096, (byte) 44) - 2048)
                        * (depthRate * -1941763613))
                        >> 12)))
                    >> 12))
                    + stepSize * -109639001;
            }

            segmentTimes[seg][0] = 0;
            for (int lvl = 0; lvl < (-1700771167 * segmentCount); ++lvl) {
                if (lvl > 0) {
                    segmentTimes[seg][lvl] =
                        segmentTimes[seg][lvl - 1]
                            + ((levelStep
                                * (((RandomUtil.nextBoundedInt(rng, 4096, (byte) 52) - 2048)
                                    * (timeRate * -1094274929)) >> 12))
                                >> 12)
                            + -931574143 * stepBase;
                }
                segmentLevels[seg][lvl] =
                    -174019429 * noiseAmount > 0 ? 4096
                        - RandomUtil.nextBoundedInt(rng, -174019429 * noiseAmount, (byte) 43)
                        : 4096;
            }
            segmentTimes[seg][(-1700771167 * segmentCount)] = 4096;
        }

        breakpoints[-1403700489 * pointCount] = 4096;
    }

    /**
     * Same build as generateTableA and buildTables, with different draw tag literals; see
     * generateTableA for the arithmetic.
     */
    void generateTableC() {
        Random rng = new Random(pointCount * -1403700489);
        this.margin = 529502099 * ((this.spread * 2119666037) / 2);
        this.stepBase = 4096 / (-1700771167 * segmentCount) * 1006170497;
        this.stepSize = 1289878807 * (4096 / (-1403700489 * pointCount));
        int levelStep = (-931574143 * stepBase) / 2;
        int timeStep = (-109639001 * stepSize) / 2;
        this.breakpoints = new int[(-1403700489 * pointCount) + 1];
        this.segmentTimes =
            new int[-1403700489 * pointCount][-1700771167 * segmentCount
                + (sampleCount - sampleCount)
                + 1];
        this.segmentLevels = new int[-1403700489 * pointCount][-1700771167 * segmentCount];
        this.breakpoints[0] = 0;
        for (int seg = 0; seg < (-1403700489 * pointCount); seg++) {
            if (seg > 0) {
                int nextStep =
                    -109639001 * stepSize
                        + ((timeStep
                            * ((((RandomUtil.nextBoundedInt(rng, 4096, (byte) 48) - 2048)
                                * (depthRate * -1941763613)))
                                >> 12))
                            >> 12);
                this.breakpoints[seg] = this.breakpoints[seg - 1] + nextStep;
            }
            this.segmentTimes[seg][0] = 0;
            for (int l = 0; l < (-1700771167 * segmentCount); l++) {
                if (l > 0) {
                    this.segmentTimes[seg][l] =
                        this.segmentTimes[seg][l - 1]
                            + -931574143 * stepBase
                            + ((levelStep
                                * (((RandomUtil.nextBoundedInt(rng, 4096, (byte) 59) - 2048)
                                    * (timeRate * -1094274929)) >> 12))
                                >> 12);
                }
                this.segmentLevels[seg][l] =
                    -174019429 * noiseAmount > 0 ? 4096
                        - RandomUtil.nextBoundedInt(rng, -174019429 * noiseAmount, (byte) 35)
                        : 4096;
            }
            this.segmentTimes[seg][-1700771167 * segmentCount] = 4096;
        }
        this.breakpoints[-1403700489 * pointCount] = 4096;
    }

    /**
     * Same build again, with its own draw tag literals.
     */
    void generateTableD() {
        Random rng = new Random(pointCount * -1403700489);
        this.margin = 529502099 * (this.spread * 2119666037 / 2);
        this.stepBase = 4096 / (-1700771167 * segmentCount) * 1006170497;
        this.stepSize = 1289878807 * (4096 / (-1403700489 * pointCount));
        int levelStep = -931574143 * this.stepBase / 2;
        int timeStep = -109639001 * this.stepSize / 2;
        this.breakpoints = new int[-1403700489 * pointCount + 1];
        this.segmentTimes = new int[-1403700489 * pointCount][-1700771167
            * segmentCount
            + (sampleCount - sampleCount)
            + 1];
        this.segmentLevels = new int[-1403700489 * pointCount][-1700771167 * segmentCount];
        this.breakpoints[0] = 0;
        for (int seg = 0; seg < (-1403700489 * pointCount); seg++) {
            if (seg > 0) {
                int nextStep =
                    -109639001 * stepSize
                        + (timeStep
                            * (((RandomUtil.nextBoundedInt(rng, 4096, (byte) 90) - 2048)
                                * (depthRate * -1941763613)) >> 12)
                            >> 12);

                this.breakpoints[seg] = this.breakpoints[seg - 1] + nextStep;
            }

            this.segmentTimes[seg][0] = 0;
            for (int l = 0; l < (-1700771167 * segmentCount); l++) {
                if (l > 0) {
                    this.segmentTimes[seg][l] =
                        this.segmentTimes[seg][l - 1]
                            + -931574143 * stepBase
                            + (levelStep
                                * (((RandomUtil.nextBoundedInt(rng, 4096, (byte) 71) - 2048)
                                    * (timeRate * -1094274929)) >> 12)
                                >> 12);
                }

                this.segmentLevels[seg][l] =
                    -174019429 * noiseAmount > 0 ? 4096
                        - RandomUtil.nextBoundedInt(
                        rng, -174019429 * noiseAmount, (byte) 93)
                        : 4096;
            }

            this.segmentTimes[seg][-1700771167 * segmentCount] = 4096;
        }

        this.breakpoints[-1403700489 * pointCount] = 4096;
    }

    /**
     * Uses the secondary frame when state.useSecondaryLayer is set, else the primary one, and
     * passes its entry and store with the state to GameUtils.handleScriptCheck; the int argument
     * is not read.
     */
    static final void applyToTrack(ScriptState state, int ignored) {
        try {
            ScriptFrame frame = state.useSecondaryLayer ? state.secondaryLayer : state.primaryLayer;
            GameUtils.handleScriptCheck(frame.entry, frame.store, state, -970516319);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahp.do(").append(')').toString());
        }
    }

    /**
     * Returns the level row for poll; when the primary buffer reports a miss, the array it handed
     * out is filled here, otherwise it is returned as fetched without reading the tables.
     */
    @Override
    int[] getAltRow(int poll) {
        int[] levels = this.primaryBuffer.fetch(poll, -1881804663);

        if (this.primaryBuffer.miss) {
            int segment = 0;
            // The row position is the decoded offset plus the poll's Y ratio, wrapped into
            // 0..4096; 4096 itself is kept and later lands in the final gap, since
            // breakpoints[pointCount] is 4096.
            int pos = this.offset * 1381719829 + Geometry.ratiosY[poll];

            while (pos < 0) pos += 4096;
            while (pos > 4096) pos -= 4096;

            // Linear scan for the first breakpoint above pos. Since breakpoints[0] is 0 and pos is
            // at least 0, segment ends at 1 or more, so segA is a valid band; it stops at
            // pointCount when pos passes every band start.
            while (segment < (-1403700489 * pointCount) && pos >= this.breakpoints[segment]) {
                ++segment;
            }
            int segA = segment - 1;

            // Bands alternate: odd segA (even segment) shifts columns by +shape, even segA by
            // -shape, so neighbouring bands have staggered cell edges.
            boolean inDescend = 0 == (segment & 1);
            int segmentEnd = this.breakpoints[segment];

            // Rows within margin of either band edge are gaps, so the whole row is zeroed over the
            // decoded lengthX columns and returned early.
            if (pos <= this.breakpoints[segment - 1] + (-464329061 * this.margin)
                || pos >= segmentEnd - (-464329061 * this.margin)) {
                ArrayUtil.fill(levels, 0, Geometry.lengthX * -1068605701, 0);
                return levels;
            }

            for (int x = 0; x < (-1068605701 * Geometry.lengthX); ++x) {
                int evenA = 0;
                int lineOffset;
                if (inDescend) {
                    lineOffset = 1482941157 * shape;
                } else {
                    lineOffset = -(1482941157 * shape);
                }

                // shape counts 1/4096ths of stepBase, so decoded shape 128 with stepBase 512 moves
                // sampling by (128*512)>>12 = 16; the time then wraps into 0..4096.
                int sampleTime =
                    Geometry.ratiosX[x] + ((lineOffset * -931574143 * stepBase) >> 12);

                while (sampleTime < 0) sampleTime += 4096;
                while (sampleTime > 4096) sampleTime -= 4096;

                // Same scan as for bands: segmentTimes[segA][0] is 0, so evenA is at least 1 and
                // at most segmentCount, where the closing 4096 is the upper bound.
                while (evenA < (-1700771167 * segmentCount)
                    && sampleTime >= segmentTimes[segA][evenA]) {
                    ++evenA;
                }
                int start = evenA - 1;
                int a = segmentTimes[segA][start];
                int b = segmentTimes[segA][evenA];

                // Positions within margin of either cell edge are gaps; a cell from 512 to 1026
                // with margin 10 yields its level only for times 523 to 1015.
                if (sampleTime <= (a + (-464329061 * this.margin))
                    || sampleTime >= (b - (this.margin * -464329061))) {
                    levels[x] = 0;
                } else {
                    levels[x] = segmentLevels[segA][start];
                }
            }
        }

        return levels;
    }

    /**
     * Computes the same row as getAltRow with identical steps and returns the buffer's array.
     */
    @Override
    int[] getColumnData(int poll) {
        int[] levels = this.primaryBuffer.fetch(poll, -2037084151);

        if (this.primaryBuffer.miss) {
            int segment = 0;
            int pos = 1381719829 * this.offset + Geometry.ratiosY[poll];

            while (pos < 0) pos += 4096;
            while (pos > 4096) pos -= 4096;

            while (segment < (-1403700489 * pointCount) && pos >= this.breakpoints[segment]) {
                ++segment;
            }
            int segA = segment - 1;

            boolean inDescend = 0 == (segment & 1);
            int boundary = this.breakpoints[segment];

            if (pos <= this.breakpoints[segment - 1] + this.margin * -464329061
                || pos >= boundary - this.margin * -464329061) {
                ArrayUtil.fill(levels, 0, -1068605701 * Geometry.lengthX, 0);
                return levels;
            }

            for (int x = 0; x < (-1068605701 * Geometry.lengthX); ++x) {
                int lo = 0;
                int step;
                if (inDescend) {
                    step = 1482941157 * shape;
                } else {
                    step = -(1482941157 * shape);
                }

                int sampleTime = Geometry.ratiosX[x] + ((step * -931574143 * stepBase) >> 12);

                while (sampleTime < 0) sampleTime += 4096;
                while (sampleTime > 4096) sampleTime -= 4096;

                while (lo < (-1700771167 * segmentCount)
                    && sampleTime >= this.segmentTimes[segA][lo]) {
                    ++lo;
                }
                int idx = lo - 1;
                int lowerT = segmentTimes[segA][idx];
                int higherT = segmentTimes[segA][lo];

                if (sampleTime <= lowerT + -464329061 * this.margin
                    || sampleTime >= higherT - (this.margin * -464329061)) {
                    levels[x] = 0;
                } else {
                    levels[x] = segmentLevels[segA][idx];
                }
            }
        }

        return levels;
    }

    // The guard argument must be 4; any other value hangs or throws.
    @Override
    int[] getPixelRow(int poll, byte guard) {
        // Apart from the guard checks, the band, shift and gap steps match getAltRow, and with
        // guard 4 the same row results.
        try {
            int[] levels = this.primaryBuffer.fetch(poll, -1971564716);

            if (this.primaryBuffer.miss) {
                if (guard != 4) {
                    while (true) {}
                }
                int segment = 0;
                int pos = this.offset * 1381719829 + Geometry.ratiosY[poll];

                while (pos < 0) {
                    if (guard != 4) {
                        while (true) {}
                    }
                    pos += 4096;
                }
                while (pos > 4096) {
                    if (guard != 4) {
                        while (true) {}
                    }
                    pos -= 4096;
                }

                while (segment < (-1403700489 * pointCount)) {
                    if (guard != 4) {
                        while (true) {}
                    }
                    if (pos >= this.breakpoints[segment]) {
                        ++segment;
                        continue;
                    }
                    if (guard != 4) {
                        while (true) {}
                    }
                    break;
                }
                int segA = segment - 1;

                boolean inDescend = 0 == (segment & 1);
                if (inDescend && guard != 4) {
                    throw new IllegalStateException();
                }
                int boundary = this.breakpoints[segment];

                if (pos > this.breakpoints[segment - 1] + (-464329061 * this.margin) && guard != 4) {
                    throw new IllegalStateException();
                }
                if (pos <= this.breakpoints[segment - 1] + (-464329061 * this.margin)
                    || pos >= boundary - (-464329061 * this.margin)) {
                    ArrayUtil.fill(levels, 0, (-1068605701 * Geometry.lengthX), 0);
                    return levels;
                }

                for (int x = 0; x < (-1068605701 * Geometry.lengthX); ++x) {
                    if (guard != 4) {
                        while (true) {}
                    }
                    int evenA = 0;
                    int step;
                    if (inDescend) {
                        step = 1482941157 * shape;
                    } else {
                        step = -(1482941157 * shape);
                    }

                    int sampleTime =
                        Geometry.ratiosX[x] + ((step * -931574143 * stepBase) >> 12);

                    while (sampleTime < 0) {
                        if (guard != 4) {
                            throw new IllegalStateException();
                        }
                        sampleTime += 4096;
                    }
                    while (sampleTime > 4096) {
                        if (guard != 4) {
                            while (true) {}
                        }
                        sampleTime -= 4096;
                    }

                    while (evenA < (-1700771167 * segmentCount)) {
                        if (guard != 4) {
                            while (true) {}
                        }
                        if (sampleTime >= segmentTimes[segA][evenA]) {
                            ++evenA;
                            continue;
                        }
                        if (guard != 4) {
                            throw new IllegalStateException();
                        }
                        break;
                    }
                    int start = evenA - 1;
                    int a = segmentTimes[segA][start];
                    int b = segmentTimes[segA][evenA];

                    if (sampleTime <= (a + (-464329061 * this.margin))
                        || sampleTime >= (b - (-464329061 * this.margin))) {
                        levels[x] = 0;
                    } else {
                        levels[x] = segmentLevels[segA][start];
                    }
                }
            }

            return levels;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahp.v(").append(')').toString());
        }
    }

    // The guard argument must not be 1590225105; that value hangs or throws.
    public static int sumWeightsForKey(int key, int itemId, boolean interactable, int guard) {
        try {
            // Looks up the container for key and the interactable flag; with no container, or with
            // an itemId of -1, the sum is 0.
            InventoryContainer container = InventoryContainer.find(key, interactable, (byte) -95);
            if (null == container) {
                if (guard == 1590225105) {
                    while (true) {}
                }
                return 0;
            }

            if (-1 == itemId) {
                if (guard == 1590225105) {
                    throw new IllegalStateException();
                }
                return 0;
            }

            int total = 0;
            // Adds the count of every slot whose itemIds entry equals itemId, so repeated slots of
            // one item add up; the loop bound is counts.length, so itemIds must be at least that
            // long.
            for (int index = 0; index < container.counts.length; ++index) {
                if (guard == 1590225105) {
                    throw new IllegalStateException();
                }
                if (container.itemIds[index] == itemId) {
                    total += container.counts[index];
                }
            }

            return total;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahp.r(").append(')').toString());
        }
    }

    @Override
    void onPrepare(int ignored) {
        try {
            // Preparation is a full table rebuild, with a guard below the buildTables limit.
            buildTables(324487353);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahp.w(").append(')').toString());
        }
    }

    // The guard argument must stay below 915513778; larger values hang or throw.
    void buildTables(int guard) {
        try {
            // Same build as the generateTable methods, with guard checks on the later-band,
            // later-cell and noisy-level paths.
            Random noise = new Random(pointCount * -1403700489);

            margin = 529502099 * ((spread * 2119666037) / 2);
            stepBase = 4096 / (-1700771167 * segmentCount) * 1006170497;
            stepSize = 1289878807 * (4096 / (-1403700489 * pointCount));

            int levelSize = -931574143 * stepBase / 2;
            int pointSize = -109639001 * stepSize / 2;

            breakpoints = new int[(-1403700489 * pointCount) + 1];
            segmentTimes =
                new int[-1403700489 * pointCount][-1700771167 * segmentCount
                    + (sampleCount - sampleCount)
                    + 1];
            segmentLevels = new int[-1403700489 * pointCount][-1700771167 * segmentCount];

            breakpoints[0] = 0;
            for (int i = 0; i < (-1403700489 * pointCount); ++i) {
                if (i > 0) {
                    if (guard >= 915513778) {
                        throw new IllegalStateException();
                    }
                    // Example: stepSize 1024 gives pointSize 512; a draw 1000 above centre with
                    // decoded depthRate 64 gives (1000*64)>>12 = 15 and (512*15)>>12 = 1, so this
                    // band starts 1025 after the previous one.
                    int randomVariation =
                        ((RandomUtil.nextBoundedInt(noise, 4096, (byte) 16) - 2048) * (
                            depthRate * -1941763613));
                    int add = randomVariation >> 12;
                    add = pointSize * add >> 12;
                    breakpoints[i] = breakpoints[i - 1] + (stepSize * -109639001 + add);
                }

                segmentTimes[i][0] = 0;

                for (int x = 0; x < (-1700771167 * segmentCount); ++x) {
                    if (x > 0) {
                        if (guard >= 915513778) {
                            throw new IllegalStateException();
                        }
                        int rVal =
                            RandomUtil.nextBoundedInt(noise, 4096, (byte) 25) - 2048;
                        // The cell start advances by the nominal width plus width jitter scaled
                        // the same way as band starts, using timeRate and levelSize.
                        int delay = -931574143 * stepBase + ((levelSize * ((rVal * (timeRate * -1094274929)) >> 12)) >> 12);
                        segmentTimes[i][x] = segmentTimes[i][x - 1] + delay;
                    }

                    if (-174019429 * noiseAmount > 0 && guard >= 915513778) {
                        while (true) {}
                    }
                    segmentLevels[i][x] =
                        -174019429 * noiseAmount > 0 ? 4096 - RandomUtil.nextBoundedInt(
                            noise, -174019429 * noiseAmount, (byte) 74) : 4096;
                }

                // The closing 4096 per band keeps the cell scan bounded even when the jitter sums
                // overshoot or fall short.
                segmentTimes[i][-1700771167 * segmentCount] = 4096;
            }

            breakpoints[-1403700489 * pointCount] = 4096;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahp.bg(").append(')').toString());
        }
    }

    /**
     * Applies one parameter by opcode. Opcodes 0 and 1 read unsigned shorts for the cell and band
     * counts; 2 to 7 read unsigned bytes for timeRate, depthRate, shape, offset, spread and
     * noiseAmount. Each value is stored multiplied by its constant, and other opcodes read nothing
     * from the buffer.
     */
    @Override
    void readNodeEntry(int i, Buffer b, int ignored) {
        try {
            switch (i) {
                case 0:
                    segmentCount = b.readUnsignedShort((short) 17236) * -373679775;
                    break;
                case 1:
                    pointCount = b.readUnsignedShort((short) 14652) * 2060822215;
                    break;
                case 2:
                    timeRate = b.readUnsignedByte((byte) 14) * -565940625;
                    break;
                case 3:
                    depthRate = b.readUnsignedByte((byte) -51) * 513311691;
                    break;
                case 4:
                    shape = b.readUnsignedByte((byte) 45) * 895617773;
                    break;
                case 5:
                    offset = b.readUnsignedByte((byte) -106) * -2094598083;
                    break;
                case 6:
                    spread = b.readUnsignedByte((byte) 56) * 1175731933;
                    break;
                case 7:
                    noiseAmount = b.readUnsignedByte((byte) -34) * 912349587;
                    break;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahp.z(").append(')').toString());
        }
    }

    /**
     * Same opcode decoding as readNodeEntry, without the exception wrapper; changed counts and
     * rates need a rebuild to show.
     */
    @Override
    void onLink(int i, Buffer b) {
        switch (i) {
            case 0:
                segmentCount = b.readUnsignedShort((short) 28372) * -373679775;
                break;
            case 1:
                pointCount = b.readUnsignedShort((short) 1578) * 2060822215;
                break;
            case 2:
                timeRate = b.readUnsignedByte((byte) -4) * -565940625;
                break;
            case 3:
                depthRate = b.readUnsignedByte((byte) 74) * 513311691;
                break;
            case 4:
                shape = b.readUnsignedByte((byte) -24) * 895617773;
                break;
            case 5:
                offset = b.readUnsignedByte((byte) 101) * -2094598083;
                break;
            case 6:
                spread = b.readUnsignedByte((byte) -31) * 1175731933;
                break;
            case 7:
                noiseAmount = b.readUnsignedByte((byte) -17) * 912349587;
                break;
        }
    }

    /**
     * Same opcode table as readNodeEntry.
     */
    @Override
    void onDetach(int i, Buffer b) {
        switch (i) {
            case 0:
                segmentCount = b.readUnsignedShort((short) 26189) * -373679775;
                break;
            case 1:
                pointCount = b.readUnsignedShort((short) 9105) * 2060822215;
                break;
            case 2:
                timeRate = b.readUnsignedByte((byte) 8) * -565940625;
                break;
            case 3:
                depthRate = b.readUnsignedByte((byte) -98) * 513311691;
                break;
            case 4:
                shape = b.readUnsignedByte((byte) 57) * 895617773;
                break;
            case 5:
                offset = b.readUnsignedByte((byte) 112) * -2094598083;
                break;
            case 6:
                spread = b.readUnsignedByte((byte) 52) * 1175731933;
                break;
            case 7:
                noiseAmount = b.readUnsignedByte((byte) 29) * 912349587;
                break;
        }
    }

    /**
     * Same opcode table as readNodeEntry.
     */
    @Override
    void onAttach(int i, Buffer b) {
        switch (i) {
            case 0:
                segmentCount = b.readUnsignedShort((short) 24951) * -373679775;
                break;
            case 1:
                pointCount = b.readUnsignedShort((short) 11216) * 2060822215;
                break;
            case 2:
                timeRate = b.readUnsignedByte((byte) 14) * -565940625;
                break;
            case 3:
                depthRate = b.readUnsignedByte((byte) 83) * 513311691;
                break;
            case 4:
                shape = b.readUnsignedByte((byte) 43) * 895617773;
                break;
            case 5:
                offset = b.readUnsignedByte((byte) -97) * -2094598083;
                break;
            case 6:
                spread = b.readUnsignedByte((byte) -57) * 1175731933;
                break;
            case 7:
                noiseAmount = b.readUnsignedByte((byte) -2) * 912349587;
                break;
        }
    }

    /**
     * Same opcode table as readNodeEntry.
     */
    @Override
    void onSetup(int i, Buffer b) {
        switch (i) {
            case 0:
                segmentCount = b.readUnsignedShort((short) 24025) * -373679775;
                break;
            case 1:
                pointCount = b.readUnsignedShort((short) 26473) * 2060822215;
                break;
            case 2:
                timeRate = b.readUnsignedByte((byte) 41) * -565940625;
                break;
            case 3:
                depthRate = b.readUnsignedByte((byte) -1) * 513311691;
                break;
            case 4:
                shape = b.readUnsignedByte((byte) -49) * 895617773;
                break;
            case 5:
                offset = b.readUnsignedByte((byte) 24) * -2094598083;
                break;
            case 6:
                spread = b.readUnsignedByte((byte) -58) * 1175731933;
                break;
            case 7:
                noiseAmount = b.readUnsignedByte((byte) -27) * 912349587;
                break;
        }
    }

    /**
     * Same opcode table as readNodeEntry.
     */
    @Override
    void onUpdate(int i, Buffer b) {
        switch (i) {
            case 0:
                segmentCount = b.readUnsignedShort((short) 31857) * -373679775;
                break;
            case 1:
                pointCount = b.readUnsignedShort((short) 1528) * 2060822215;
                break;
            case 2:
                timeRate = b.readUnsignedByte((byte) 45) * -565940625;
                break;
            case 3:
                depthRate = b.readUnsignedByte((byte) -99) * 513311691;
                break;
            case 4:
                shape = b.readUnsignedByte((byte) -70) * 895617773;
                break;
            case 5:
                offset = b.readUnsignedByte((byte) -37) * -2094598083;
                break;
            case 6:
                spread = b.readUnsignedByte((byte) 4) * 1175731933;
                break;
            case 7:
                noiseAmount = b.readUnsignedByte((byte) 46) * 912349587;
                break;
        }
    }

    /**
     * Rebuilds the tables from the current parameters, with a guard below the buildTables limit.
     */
    @Override
    void onStart() {
        buildTables(-1657471660);
    }

    /**
     * Rebuilds the tables from the current parameters, with a guard below the buildTables limit.
     */
    @Override
    void onStop() {
        buildTables(-409427047);
    }

    /**
     * Rebuilds the tables from the current parameters, with a guard below the buildTables limit.
     */
    @Override
    void onReset() {
        buildTables(-701385683);
    }
}
