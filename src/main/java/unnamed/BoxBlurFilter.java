/*
 * Computes a separable box blur over rows read from input 0, for single-channel rows and for
 * three-channel (red, green, blue) rows. Each row getter first asks its cache (primaryBuffer or
 * altBuffer) for row y and returns that row untouched unless the cache reports a miss or dirty
 * state. Otherwise it blurs every source row in a vertical window with a horizontal running sum,
 * keeps those rows in a window buffer, and then averages the buffer column by column into the
 * cache's own result array. The five entry readers share one layout: entry 0 sets radiusX, entry 1
 * sets radiusY and entry 2 sets the packed flag. Two static helpers, which take no part in the
 * blur, set an object's parent from a script stack and test a loader state.
 */
package unnamed;

public class BoxBlurFilter extends BaseLayer {

    /**
     * Passed to the BaseLayer constructor together with ENABLED; nothing else in this class reads
     * either of them.
     */
    static final int FORMAT_VERSION = 1;
    static final boolean ENABLED = false;
    /**
     * Stored vertical radius term; every blur method multiplies it by 1582837743 to get the row
     * reach on each side of y, so the window spans 2 * reach + 1 rows.
     */
    int radiusY;
    /**
     * Stored horizontal radius term; every blur method multiplies it by 680647107 to get the
     * column reach, so the horizontal window spans 2 * reach + 1 samples.
     */
    int radiusX;

    /**
     * These defaults stay in force until an entry 0 or entry 1 is read; any of the five entry
     * readers can overwrite them.
     */
    public BoxBlurFilter() {
        super(FORMAT_VERSION, ENABLED);
        radiusX = 558030571;
        radiusY = 908910351;
    }

    /**
     * Entry 0 sets radiusX, entry 1 sets radiusY, and entry 2 sets the inherited packed flag,
     * which is true only when the read value is exactly 1. Any other index reads nothing and
     * changes nothing. Each read value is stored after multiplying it by a fixed constant, and int
     * multiplication wraps on overflow instead of throwing.
     */
    @Override
    void onLink(int index, Buffer reader) {
        switch (index) {
            case 0:
                radiusX = reader.readValue((short) 25736) * 558030571;
                break;
            case 1:
                radiusY = reader.readValue((short) 29669) * 908910351;
                break;
            case 2:
                packed = 1 == reader.readValue((short) 23388);
                break;
        }
    }

    /**
     * Uses the same index-to-field layout as onLink; only the short argument passed to readValue
     * differs.
     */
    @Override
    void onDetach(int index, Buffer reader) {
        switch (index) {
            case 0:
                radiusX = reader.readValue((short) 28811) * 558030571;
                break;
            case 1:
                radiusY = reader.readValue((short) 31992) * 908910351;
                break;
            case 2:
                packed = 1 == reader.readValue((short) 11246);
                break;
        }
    }

    /**
     * Uses the same layout as onLink, but any RuntimeException raised while reading is rethrown
     * through ExceptionWrapper.wrap with a method label, so callers receive the wrapped form.
     */
    @Override
    void readNodeEntry(int index, Buffer reader, int check) {
        try {
            switch (index) {
                case 0:
                    radiusX = reader.readValue((short) 29601) * 558030571;
                    break;
                case 1:
                    radiusY = reader.readValue((short) 25236) * 908910351;
                    break;
                case 2: {
                    boolean flag;
                    if (reader.readValue((short) 17872) == 1) {
                        if (check == 2079652754) {
                            throw new IllegalStateException();
                        }
                        flag = true;
                    } else {
                        flag = false;
                    }
                    packed = flag;
                    break;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aiv.z(").append(')').toString());
        }
    }

    /**
     * Uses the same index-to-field layout as onLink; an index outside 0 to 2 does not touch the
     * reader at all.
     */
    @Override
    void onAttach(int index, Buffer reader) {
        switch (index) {
            case 0:
                radiusX = reader.readValue((short) 24778) * 558030571;
                break;
            case 1:
                radiusY = reader.readValue((short) 30563) * 908910351;
                break;
            case 2:
                packed = 1 == reader.readValue((short) 10232);
                break;
        }
    }

    /**
     * Uses the same layout again; radiusX and radiusY are replaced independently, so an entry 0 on
     * its own keeps the previous vertical radius.
     */
    @Override
    void onSetup(int index, Buffer reader) {
        switch (index) {
            case 0:
                radiusX = reader.readValue((short) 25833) * 558030571;
                break;
            case 1:
                radiusY = reader.readValue((short) 2917) * 908910351;
                break;
            case 2:
                packed = 1 == reader.readValue((short) 1153);
                break;
        }
    }

    /**
     * Uses the same layout as the other readers; entry 2 replaces packed on every call, so a later
     * value other than 1 sets a true flag back to false.
     */
    @Override
    void onUpdate(int index, Buffer reader) {
        switch (index) {
            case 0:
                radiusX = reader.readValue((short) 30568) * 558030571;
                break;
            case 1:
                radiusY = reader.readValue((short) 12468) * 908910351;
                break;
            case 2:
                packed = 1 == reader.readValue((short) 14304);
                break;
        }
    }

    /**
     * Blurs single-channel row y into the array that primaryBuffer hands back for y, so the
     * returned array is that cache's storage. On a cache hit (miss false) the stored row is
     * returned unchanged; the two blur passes run only on a miss.
     */
    @Override
    int[] getPixelRow(int y, byte pass) {
        try {
            int[] result = primaryBuffer.getRow(y, -1887044165);
            if (!primaryBuffer.miss) {
                return result;
            }
            if (pass != 4) {
                while (true) {}
            }
            // Vertical window height and its 16.16 reciprocal: a reach of 1 gives kernelSize 3 and
            // shift 65536 / 3 = 21845. Since 2 * anything is even even after int wraparound,
            // kernelSize is always odd and the division cannot fail. A negative reach makes
            // kernelSize negative, and the allocation of buffer then throws
            // NegativeArraySizeException.
            int kernelSize = 2 * radiusY * 1582837743 + 1;
            int shift = 65536 / kernelSize;
            // Horizontal window width and its reciprocal; for example, a reach of 2 gives 5 and
            // 65536 / 5 = 13107.
            int denominator = 2 * radiusX * 680647107 + 1;
            int intermediate = 65536 / denominator;
            // Holds one horizontally blurred row per window row, in slots 0 (for startY) through
            // kernelSize - 1 (for endY).
            int[][] buffer = new int[kernelSize][];
            // The window can reach above row 0 or past the last row; the row mask below wraps
            // those indices.
            int startY = y - 1582837743 * radiusY;
            int endY = 1582837743 * radiusY + y;
            for (int i = startY; i <= endY; i++) {
                if (pass != 4) {
                    throw new IllegalStateException();
                }
                // AND with the row mask wraps the index. If the mask term were 255, then -1 would
                // map to 255 and 256 to 0. This matches true wraparound only when the row count is
                // a power of two.
                int actualY = Geometry.maxIndex2 * 1444811097 & i;
                // Reads row actualY of input 0 through the three-argument getChildRow.
                int[] source = getChildRow(0, actualY, (short) -12500);
                // Each window row gets a fresh array because buffer keeps all of them until the
                // vertical pass.
                int[] temp = new int[-1068605701 * Geometry.lengthX];
                int sum = 0;
                // Primes the running sum with the 2 * reach + 1 samples centred on x = 0; negative
                // x values wrap through the column mask.
                int relativeX = -(radiusX * 680647107);
                while (relativeX <= radiusX * 680647107) {
                    if (pass != 4) {
                        throw new IllegalStateException();
                    }
                    int actualX = Geometry.maxIndex * 1706042929 & relativeX;
                    sum += source[actualX];
                    relativeX++;
                }
                int startX = 0;
                while (startX < -1068605701 * Geometry.lengthX) {
                    if (pass != 4) {
                        while (true) {}
                    }
                    // Fixed-point average: sum times the reciprocal, shifted down 16 bits. With
                    // width 5 and sum 500, (13107 * 500) >> 16 = 6553500 >> 16 = 99, one below the
                    // exact 100, because both the reciprocal and the shift truncate.
                    int filteredX = (intermediate * sum) >> 16;
                    temp[startX] = filteredX;
                    // slide the horizontal window one pixel to the right
                    int incomingX = startX + 1 + radiusX * 680647107;
                    // After column startX is stored, the outgoing sample is the window's left edge
                    // and the incoming one lies one past its right edge, so sum is then correct
                    // for startX + 1; both positions wrap through the column mask.
                    int outgoingX = startX - 680647107 * radiusX;
                    int outgoingActualX = Geometry.maxIndex * 1706042929 & outgoingX;
                    int incomingActualX = Geometry.maxIndex * 1706042929 & incomingX;
                    int outgoingValue = source[outgoingActualX];
                    int incomingValue = source[incomingActualX];
                    sum = sum - outgoingValue + incomingValue;
                    ++startX;
                }
                // Maps i back to a window slot: i = startY gives 0 and i = endY gives kernelSize -
                // 1.
                int yOffset = i - y + 1582837743 * radiusY;
                buffer[yOffset] = temp;
            }
            // Vertical pass: each column adds its kernelSize buffered values from scratch and
            // scales the total by shift, with no sliding sum between columns.
            for (int x = 0; x < Geometry.lengthX * -1068605701; ++x) {
                int sum = 0;
                for (int vertical = 0; vertical < kernelSize; vertical++) {
                    if (pass != 4) {
                        throw new IllegalStateException();
                    }
                    sum += buffer[vertical][x];
                }
                // shift * sum must fit in an int. The sum is at most kernelSize times the largest
                // sample, so the product is close to 65536 times that sample, and samples must
                // stay below about 32768.
                int filteredX = (shift * sum) >> 16;
                result[x] = filteredX;
            }
            return result;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aiv.v(").append(')').toString());
        }
    }

    /**
     * Runs the same two-pass blur as getPixelRow, with no pass argument; only the cache and source
     * tag arguments differ, and it reads the same radius fields.
     */
    @Override
    int[] getAltRow(int y) {
        int[] result = primaryBuffer.getRow(y, -1735825394);
        if (!primaryBuffer.miss) {
            return result;
        }
        int kernelSize = 2 * radiusY * 1582837743 + 1;
        int shift = 65536 / kernelSize;
        int denominator = 2 * radiusX * 680647107 + 1;
        int intermediate = 65536 / denominator;
        int[][] buffer = new int[kernelSize][];
        int startY = y - 1582837743 * radiusY;
        int endY = 1582837743 * radiusY + y;
        // Fills buffer in row order from startY to endY; the vertical pass below needs every slot
        // filled.
        for (int i = startY; i <= endY; i++) {
            int actualY = Geometry.maxIndex2 * 1444811097 & i;
            int[] source = getChildRow(0, actualY, (short) -4761);
            int[] temp = new int[-1068605701 * Geometry.lengthX];
            int sum = 0;
            int relativeX = -(radiusX * 680647107);
            while (relativeX <= radiusX * 680647107) {
                int actualX = Geometry.maxIndex * 1706042929 & relativeX;
                sum += source[actualX];
                relativeX++;
            }
            int startX = 0;
            while (startX < -1068605701 * Geometry.lengthX) {
                // Same truncating 16.16 average as the other getters, so a constant row of 100
                // with width 3 comes out as 99.
                int filteredX = (intermediate * sum) >> 16;
                temp[startX] = filteredX;
                int incomingX = startX + 1 + radiusX * 680647107;
                int outgoingX = startX - 680647107 * radiusX;
                int outgoingActualX = Geometry.maxIndex * 1706042929 & outgoingX;
                int incomingActualX = Geometry.maxIndex * 1706042929 & incomingX;
                int outgoingValue = source[outgoingActualX];
                int incomingValue = source[incomingActualX];
                sum = sum - outgoingValue + incomingValue;
                ++startX;
            }
            // Slot index runs 0 to kernelSize - 1 as i runs from startY to endY.
            int yOffset = i - y + 1582837743 * radiusY;
            buffer[yOffset] = temp;
        }
        // Writes each column straight into primaryBuffer's row for y.
        for (int x = 0; x < Geometry.lengthX * -1068605701; ++x) {
            int sum = 0;
            for (int vertical = 0; vertical < kernelSize; vertical++) {
                sum += buffer[vertical][x];
            }
            int filteredX = (shift * sum) >> 16;
            result[x] = filteredX;
        }
        return result;
    }

    /**
     * Blurs and returns the whole row y using exactly the computation of getAltRow, writing into
     * primaryBuffer's row array.
     */
    @Override
    int[] getColumnData(int y) {
        int[] result = primaryBuffer.getRow(y, -1856672929);
        if (!primaryBuffer.miss) {
            return result;
        }
        int kernelSize = 2 * radiusY * 1582837743 + 1;
        int shift = 65536 / kernelSize;
        int denominator = 2 * radiusX * 680647107 + 1;
        int intermediate = 65536 / denominator;
        int[][] buffer = new int[kernelSize][];
        int startY = y - 1582837743 * radiusY;
        int endY = 1582837743 * radiusY + y;
        // The loop covers 2 * reach + 1 rows, each of them wrapped through the row mask before it
        // is read.
        for (int i = startY; i <= endY; i++) {
            int actualY = Geometry.maxIndex2 * 1444811097 & i;
            int[] source = getChildRow(0, actualY, (short) -14651);
            int[] temp = new int[-1068605701 * Geometry.lengthX];
            int sum = 0;
            int relativeX = -(radiusX * 680647107);
            while (relativeX <= radiusX * 680647107) {
                int actualX = Geometry.maxIndex * 1706042929 & relativeX;
                sum += source[actualX];
                relativeX++;
            }
            int startX = 0;
            while (startX < -1068605701 * Geometry.lengthX) {
                int filteredX = (intermediate * sum) >> 16;
                temp[startX] = filteredX;
                int incomingX = startX + 1 + radiusX * 680647107;
                int outgoingX = startX - 680647107 * radiusX;
                int outgoingActualX = Geometry.maxIndex * 1706042929 & outgoingX;
                int incomingActualX = Geometry.maxIndex * 1706042929 & incomingX;
                int outgoingValue = source[outgoingActualX];
                int incomingValue = source[incomingActualX];
                sum = sum - outgoingValue + incomingValue;
                ++startX;
            }
            int yOffset = i - y + 1582837743 * radiusY;
            buffer[yOffset] = temp;
        }
        // Vertical averaging uses the same truncating shift as the other single-channel getters.
        for (int x = 0; x < Geometry.lengthX * -1068605701; ++x) {
            int sum = 0;
            for (int vertical = 0; vertical < kernelSize; vertical++) {
                sum += buffer[vertical][x];
            }
            int filteredX = (shift * sum) >> 16;
            result[x] = filteredX;
        }
        return result;
    }

    /**
     * Three-channel version: altBuffer returns three parallel arrays (red, green, blue) for row y,
     * and a clean cache (dirty false) returns them as they are. Otherwise each channel is blurred
     * independently with the same radii and reciprocals, using one shared position index per row.
     */
    @Override
    int[][] getChildRows(int y, byte pass) {
        try {
            int[][] result = altBuffer.getRgbRows(y, (byte) -89);
            if (!altBuffer.dirty) {
                return result;
            }
            int kernelSize = 2 * radiusY * 1582837743 + 1;
            int shift = 65536 / kernelSize;
            int kernelRangeX = 2 * radiusX * 680647107 + 1;
            int kernelIntermediate = 65536 / kernelRangeX;
            // One entry per window row, each holding the three horizontally blurred channel
            // arrays.
            int[][][] buffer = new int[kernelSize][][];
            int startY = y - 1582837743 * radiusY;
            int endY = 1582837743 * radiusY + y;
            for (int i = startY; i <= endY; i++) {
                int actualY = Geometry.maxIndex2 * 1444811097 & i;
                // Calls the three-argument getChildRows overload for row actualY of input 0, not
                // this method recursively; source[0], source[1] and source[2] are treated as red,
                // green and blue.
                int[][] source = getChildRows(0, actualY, 1048015163);
                // Allocated anew for each window row, because buffer keeps every one of them until
                // the vertical pass.
                int[][] temp = new int[3][-1068605701 * Geometry.lengthX];
                int sumRed = 0;
                int sumGreen = 0;
                int sumBlue = 0;
                int[] sourceRed = source[0];
                int[] sourceGreen = source[1];
                int[] sourceBlue = source[2];
                int relativeX = -(radiusX * 680647107);
                while (relativeX <= radiusX * 680647107) {
                    if (pass <= 103) {
                        while (true) {}
                    }
                    int actualX = Geometry.maxIndex * 1706042929 & relativeX;
                    sumRed += sourceRed[actualX];
                    sumGreen += sourceGreen[actualX];
                    sumBlue += sourceBlue[actualX];
                    relativeX++;
                }
                int[] filteredRed = temp[0];
                int[] filteredGreen = temp[1];
                int[] filteredBlue = temp[2];
                int startX = 0;
                while (startX < Geometry.lengthX * -1068605701) {
                    if (pass <= 103) {
                        throw new IllegalStateException();
                    }
                    // Each channel gets its own (sum * reciprocal) >> 16. With width 3 (reciprocal
                    // 21845), sums of 30, 60 and 90 give 9, 19 and 29.
                    int filteredRedValue = (kernelIntermediate * sumRed) >> 16;
                    int filteredGreenValue = (sumGreen * kernelIntermediate) >> 16;
                    int filteredBlueValue = (sumBlue * kernelIntermediate) >> 16;
                    filteredRed[startX] = filteredRedValue;
                    filteredGreen[startX] = filteredGreenValue;
                    filteredBlue[startX] = filteredBlueValue;
                    // slide the horizontal window one pixel to the right
                    int outgoingX = startX - 680647107 * radiusX;
                    int incomingX = startX + 1 + radiusX * 680647107;
                    // The outgoing and incoming positions are shared by all three channels, so the
                    // three sums always cover the same columns.
                    int outgoingActualX = Geometry.maxIndex * 1706042929 & outgoingX;
                    int incomingActualX = Geometry.maxIndex * 1706042929 & incomingX;
                    int outgoingRed = sourceRed[outgoingActualX];
                    int outgoingGreen = sourceGreen[outgoingActualX];
                    int outgoingBlue = sourceBlue[outgoingActualX];
                    int incomingRed = sourceRed[incomingActualX];
                    int incomingGreen = sourceGreen[incomingActualX];
                    int incomingBlue = sourceBlue[incomingActualX];
                    sumRed = sumRed - outgoingRed + incomingRed;
                    sumGreen = sumGreen - outgoingGreen + incomingGreen;
                    sumBlue = sumBlue - outgoingBlue + incomingBlue;
                    ++startX;
                }
                int yOffset = i - y + 1582837743 * radiusY;
                buffer[yOffset] = temp;
            }
            // Final values go straight into altBuffer's three arrays, so the returned result is
            // the cache's storage.
            int[] finalRed = result[0];
            int[] finalGreen = result[1];
            int[] finalBlue = result[2];
            for (int x = 0; x < Geometry.lengthX * -1068605701; ++x) {
                if (pass <= 103) {
                    while (true) {}
                }
                int totalRed = 0;
                int totalGreen = 0;
                int totalBlue = 0;
                // Adds column x across all kernelSize buffered rows, separately for each channel.
                for (int vertical = 0; vertical < kernelSize; vertical++) {
                    if (pass <= 103) {
                        while (true) {}
                    }
                    int[][] row = buffer[vertical];
                    int[] redChannel = row[0];
                    int[] greenChannel = row[1];
                    int[] blueChannel = row[2];
                    int sourceRed = redChannel[x];
                    int sourceGreen = greenChannel[x];
                    int sourceBlue = blueChannel[x];
                    totalRed += sourceRed;
                    totalGreen += sourceGreen;
                    totalBlue += sourceBlue;
                }
                // With kernelSize 1 (reach 0), shift is 65536 and a value v comes back exactly, as
                // long as v stays below 32768.
                int filteredRed = (shift * totalRed) >> 16;
                int filteredGreen = (shift * totalGreen) >> 16;
                int filteredBlue = (shift * totalBlue) >> 16;
                finalRed[x] = filteredRed;
                finalGreen[x] = filteredGreen;
                finalBlue[x] = filteredBlue;
            }
            return result;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aiv.a(").append(')').toString());
        }
    }

    /**
     * Runs the same three-channel blur as getChildRows, with no pass argument; it reads source
     * rows through the same three-argument overload and writes into altBuffer's arrays for y.
     */
    @Override
    int[][] getGroupRows(int y) {
        int[][] result = altBuffer.getRgbRows(y, (byte) -31);
        if (!altBuffer.dirty) {
            return result;
        }
        int kernelSize = 2 * radiusY * 1582837743 + 1;
        int shift = 65536 / kernelSize;
        int denominator = 2 * radiusX * 680647107 + 1;
        int intermediate = 65536 / denominator;
        int[][][] buffer = new int[kernelSize][][];
        int startY = y - 1582837743 * radiusY;
        int endY = 1582837743 * radiusY + y;
        // Each window row is wrapped through the row mask and blurred horizontally before it is
        // stored in buffer.
        for (int i = startY; i <= endY; i++) {
            int actualY = Geometry.maxIndex2 * 1444811097 & i;
            int[][] source = getChildRows(0, actualY, 1811803569);
            int[][] temp = new int[3][-1068605701 * Geometry.lengthX];
            int sumRed = 0;
            int sumGreen = 0;
            int sumBlue = 0;
            int[] sourceRed = source[0];
            int[] sourceGreen = source[1];
            int[] sourceBlue = source[2];
            int relativeX = -(radiusX * 680647107);
            while (relativeX <= radiusX * 680647107) {
                int actualX = Geometry.maxIndex * 1706042929 & relativeX;
                sumRed += sourceRed[actualX];
                sumGreen += sourceGreen[actualX];
                sumBlue += sourceBlue[actualX];
                relativeX++;
            }
            int[] filteredRed = temp[0];
            int[] filteredGreen = temp[1];
            int[] filteredBlue = temp[2];
            int startX = 0;
            // The three running sums slide together, one sample in and one sample out per column.
            while (startX < -1068605701 * Geometry.lengthX) {
                int filteredRedValue = (intermediate * sumRed) >> 16;
                int filteredGreenValue = (sumGreen * intermediate) >> 16;
                int filteredBlueValue = (sumBlue * intermediate) >> 16;
                filteredRed[startX] = filteredRedValue;
                filteredGreen[startX] = filteredGreenValue;
                filteredBlue[startX] = filteredBlueValue;
                int outgoingX = startX - 680647107 * radiusX;
                int incomingX = startX + 1 + radiusX * 680647107;
                int outgoingActualX = Geometry.maxIndex * 1706042929 & outgoingX;
                int incomingActualX = Geometry.maxIndex * 1706042929 & incomingX;
                int outgoingRed = sourceRed[outgoingActualX];
                int outgoingGreen = sourceGreen[outgoingActualX];
                int outgoingBlue = sourceBlue[outgoingActualX];
                int incomingRed = sourceRed[incomingActualX];
                int incomingGreen = sourceGreen[incomingActualX];
                int incomingBlue = sourceBlue[incomingActualX];
                sumRed = sumRed - outgoingRed + incomingRed;
                sumGreen = sumGreen - outgoingGreen + incomingGreen;
                sumBlue = sumBlue - outgoingBlue + incomingBlue;
                ++startX;
            }
            int yOffset = i - y + 1582837743 * radiusY;
            buffer[yOffset] = temp;
        }
        int[] finalRed = result[0];
        int[] finalGreen = result[1];
        int[] finalBlue = result[2];
        // Each output column sums its kernelSize buffered values per channel and then scales them
        // by shift.
        for (int x = 0; x < Geometry.lengthX * -1068605701; ++x) {
            int totalRed = 0;
            int totalGreen = 0;
            int totalBlue = 0;
            for (int vertical = 0; vertical < kernelSize; vertical++) {
                int[][] row = buffer[vertical];
                int[] redChannel = row[0];
                int[] greenChannel = row[1];
                int[] blueChannel = row[2];
                int sourceRed = redChannel[x];
                int sourceGreen = greenChannel[x];
                int sourceBlue = blueChannel[x];
                totalRed += sourceRed;
                totalGreen += sourceGreen;
                totalBlue += sourceBlue;
            }
            int filteredRed = (shift * totalRed) >> 16;
            int filteredGreen = (shift * totalGreen) >> 16;
            int filteredBlue = (shift * totalBlue) >> 16;
            finalRed[x] = filteredRed;
            finalGreen[x] = filteredGreen;
            finalBlue[x] = filteredBlue;
        }
        return result;
    }

    /**
     * Gives the same result as getGroupRows for the same y and radii; only the cache and source
     * tag arguments differ.
     */
    @Override
    int[][] getGroupBlocks(int y) {
        int[][] result = altBuffer.getRgbRows(y, (byte) -65);
        if (!altBuffer.dirty) {
            return result;
        }
        int kernelSize = 2 * radiusY * 1582837743 + 1;
        int shift = 65536 / kernelSize;
        int kernelRangeX = 2 * radiusX * 680647107 + 1;
        int kernelIntermediate = 65536 / kernelRangeX;
        int[][][] buffer = new int[kernelSize][][];
        int startY = y - 1582837743 * radiusY;
        int endY = 1582837743 * radiusY + y;
        // Fills all kernelSize slots of buffer in order before any output column is computed.
        for (int i = startY; i <= endY; i++) {
            int actualY = Geometry.maxIndex2 * 1444811097 & i;
            int[][] source = getChildRows(0, actualY, 308258703);
            int[][] temp = new int[3][-1068605701 * Geometry.lengthX];
            int sumRed = 0;
            int sumGreen = 0;
            int sumBlue = 0;
            int[] sourceRed = source[0];
            int[] sourceGreen = source[1];
            int[] sourceBlue = source[2];
            int relativeX = -(radiusX * 680647107);
            while (relativeX <= radiusX * 680647107) {
                int actualX = Geometry.maxIndex * 1706042929 & relativeX;
                sumRed += sourceRed[actualX];
                sumGreen += sourceGreen[actualX];
                sumBlue += sourceBlue[actualX];
                relativeX++;
            }
            int[] filteredRed = temp[0];
            int[] filteredGreen = temp[1];
            int[] filteredBlue = temp[2];
            int startX = 0;
            // Each column is written first and then the window slides, so position 0 uses the
            // primed sum.
            while (startX < Geometry.lengthX * -1068605701) {
                int filteredRedValue = (kernelIntermediate * sumRed) >> 16;
                int filteredGreenValue = (sumGreen * kernelIntermediate) >> 16;
                int filteredBlueValue = (sumBlue * kernelIntermediate) >> 16;
                filteredRed[startX] = filteredRedValue;
                filteredGreen[startX] = filteredGreenValue;
                filteredBlue[startX] = filteredBlueValue;
                int outgoingX = startX - 680647107 * radiusX;
                int incomingX = startX + 1 + radiusX * 680647107;
                int outgoingActualX = Geometry.maxIndex * 1706042929 & outgoingX;
                int incomingActualX = Geometry.maxIndex * 1706042929 & incomingX;
                int outgoingRed = sourceRed[outgoingActualX];
                int outgoingGreen = sourceGreen[outgoingActualX];
                int outgoingBlue = sourceBlue[outgoingActualX];
                int incomingRed = sourceRed[incomingActualX];
                int incomingGreen = sourceGreen[incomingActualX];
                int incomingBlue = sourceBlue[incomingActualX];
                sumRed = sumRed - outgoingRed + incomingRed;
                sumGreen = sumGreen - outgoingGreen + incomingGreen;
                sumBlue = sumBlue - outgoingBlue + incomingBlue;
                ++startX;
            }
            int yOffset = i - y + 1582837743 * radiusY;
            buffer[yOffset] = temp;
        }
        int[] finalRed = result[0];
        int[] finalGreen = result[1];
        int[] finalBlue = result[2];
        // Results land in the cache's arrays for y, which are also the return value.
        for (int x = 0; x < Geometry.lengthX * -1068605701; ++x) {
            int totalRed = 0;
            int totalGreen = 0;
            int totalBlue = 0;
            for (int vertical = 0; vertical < kernelSize; vertical++) {
                int[][] row = buffer[vertical];
                int[] redChannel = row[0];
                int[] greenChannel = row[1];
                int[] blueChannel = row[2];
                int sourceRed = redChannel[x];
                int sourceGreen = greenChannel[x];
                int sourceBlue = blueChannel[x];
                totalRed += sourceRed;
                totalGreen += sourceGreen;
                totalBlue += sourceBlue;
            }
            int filteredRed = (shift * totalRed) >> 16;
            int filteredGreen = (shift * totalGreen) >> 16;
            int filteredBlue = (shift * totalBlue) >> 16;
            finalRed[x] = filteredRed;
            finalGreen[x] = filteredGreen;
            finalBlue[x] = filteredBlue;
        }
        return result;
    }

    /**
     * Takes two ints from the script's int stack and uses them to set object.parent, which either
     * becomes null or is replaced by the result of ChatState.findAt.
     */
    static final void popAssignDisplayTarget(ObjectDefinition object, TileGroup tile, ScriptState state, byte pass) {
        try {
            // pops two ints off the script stack
            state.intStackPointer -= 1913051370;
            // The pointer term times -1511128099 gives the stack index; slot is read at that index
            // and slot2 just above it.
            int slot = state.intStack[-1511128099 * state.intStackPointer];
            int slot2 = state.intStack[-1511128099 * state.intStackPointer + 1];
            // When pass is negative, the pair -1, -1 sets the parent to null, while -1 followed by
            // any other value falls through to findAt.
            if (-1 == slot) {
                if (pass >= 0) {
                    return;
                }
                if (slot2 == -1) {
                    if (pass >= 0) {
                        while (true) {}
                    }
                    object.parent = null;
                    return;
                }
            }
            // The pair is resolved through ChatState.lookupDefinition and replaces any earlier
            // parent.
            object.parent = ChatState.findAt(slot, slot2, -426767667);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aiv.io(").append(')').toString());
        }
    }

    /**
     * Returns whether the shared loader's state passes FileCache2.isValid; any RuntimeException is
     * rethrown wrapped with a method label.
     */
    static boolean isFeatureEnabled(int pass) {
        try {
            return FileCache2.isValid(NewsFeed.sharedLoader.loaderState, -1396343437);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aiv.e(").append(')').toString());
        }
    }
}
