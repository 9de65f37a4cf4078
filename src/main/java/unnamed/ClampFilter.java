/*
 * Builds output rows by bounding each sample of child 0's rows between a lower and an upper limit.
 * The three-channel methods clamp red, green and blue separately. The one-channel methods work on
 * a single row from primaryBuffer. Each method writes only when its buffer flags the row dirty or
 * missed; otherwise it returns the row as is. The limits and the packed flag come from six
 * parameter readers that share one layout: 0 is the lower limit, 1 the upper, 2 the flag.
 */
package unnamed;

// Clamps every input sample to the range [minValue, maxValue].
public class ClampFilter extends BaseLayer
{
    /**
     * Stored form of the upper limit. Every comparison reads it as maxValue * 1123574117, while
     * the parameter readers store the read value times 165668973, so a new setter must use that
     * factor to match what the row methods read.
     */
    int maxValue;
    static final boolean DEBUG_ENABLED = false;
    /**
     * Stored form of the lower limit, read as minValue * 456362141 and stored by the readers
     * through a factor of 438255029. The constructor's 0 reads back as 0 whatever the factor.
     */
    int minValue;
    static final int MODE_ZERO = 0;
    static final int SIZE_LIMIT = 4096;

    /**
     * Gets the three output channels for row from altBuffer and writes them only when its dirty
     * flag is set. A triple without the flag is returned unmodified, and child 0 is not read.
     */
    @Override
    int[][] getGroupRows(int row) {
        int[][] output = this.altBuffer.getRows(row, (byte)-55);
        if (this.altBuffer.dirty) {
            // Entries 0, 1 and 2 of both the input and output triples are used as red, green and
            // blue. Both must hold at least three arrays, each at least as long as the loop bound.
            int[][] input = this.getChildRows(0, row, -1180773801);
            int[] inRed = input[0];
            int[] inGreen = input[1];
            int[] inBlue = input[2];
            int[] outRed = output[0];
            int[] outGreen = output[1];
            int[] outBlue = output[2];
            int x = 0;
            // x runs from 0 up to the width derived from Geometry.width. A shorter input or output
            // array throws ArrayIndexOutOfBoundsException.
            while (x < -1068605701 * Geometry.width) {
                int red = inRed[x];
                int green = inGreen[x];
                int blue = inBlue[x];
                // The lower limit is tested first, which decides the result when the limits cross.
                // With an effective minimum of 200 and maximum of 10, a red of 5 becomes 200 and a
                // red of 100 becomes 10. With 10 and 200, reds of 5, 250 and 100 give 10, 200 and
                // 100.
                if (red < 456362141 * this.minValue) {
                    outRed[x] = 456362141 * this.minValue;
                }
                else if (red > this.maxValue * 1123574117) {
                    outRed[x] = 1123574117 * this.maxValue;
                }
                else {
                    outRed[x] = red;
                }

                // Green is bounded on its own, with no reference to red. A pixel whose channels
                // fall on different sides of the range therefore changes its channel ratios.
                if (green < 456362141 * this.minValue) {
                    outGreen[x] = 456362141 * this.minValue;
                }
                else if (green > this.maxValue * 1123574117) {
                    outGreen[x] = 1123574117 * this.maxValue;
                }
                else {
                    outGreen[x] = green;
                }

                // The factors appear in the other order here, but int multiplication commutes, so
                // blue gets the same limits as red and green.
                if (blue < this.minValue * 456362141) {
                    outBlue[x] = 456362141 * this.minValue;
                }
                else if (blue > this.maxValue * 1123574117) {
                    outBlue[x] = 1123574117 * this.maxValue;
                }
                else {
                    outBlue[x] = blue;
                }

                ++x;
            }
        }

        // Returns the altBuffer triple whether or not this call wrote to it.
        return output;
    }

    /**
     * One-channel clamp of a primaryBuffer row, rebuilt from child 0 when the miss flag is set.
     * Callers must pass 4 as check. Any other value throws IllegalStateException once a rebuild is
     * needed, and the catch wraps that like any other RuntimeException.
     */
    @Override
    int[] getPixelRow(int row, byte check) {
        try {
            int[] output = this.primaryBuffer.fetchRow(row, -1888856501);
            if (this.primaryBuffer.miss) {
                if (check != 4) {
                    throw new IllegalStateException();
                }

                int[] input = this.getChildRow(0, row, ((short)-9192));
                int x;
                for(x = 0; x < -1068605701 * Geometry.width; ++x) {
                    int value = input[x];
                    if (value < this.minValue * 456362141) {
                        output[x] = 456362141 * this.minValue;
                    }
                    else if (value > 1123574117 * this.maxValue) {
                        if (check != 4) {
                            throw new IllegalStateException();
                        }

                        output[x] = this.maxValue * 1123574117;
                    }
                    else {
                        output[x] = value;
                    }
                }
            }

            return output;
        }
        catch(RuntimeException e) {
            // Only RuntimeExceptions are caught. The value returned by ExceptionWrapper.wrap is
            // what gets thrown, with a fixed label string attached.
            throw ExceptionWrapper.wrap(e, "ahs.v(" + ')');
        }
    }

    /**
     * Gives the same three-channel result as getGroupRows. When altBuffer reports the triple
     * dirty, check must be above 103, or IllegalStateException is thrown before any channel is
     * written.
     */
    @Override
    int[][] getChildRows(int row, byte check) {
        try {
            int[][] output = this.altBuffer.getRows(row, (byte)-63);
            if (this.altBuffer.dirty) {
                if (check <= 103) {
                    throw new IllegalStateException();
                }

                int[][] input = this.getChildRows(0, row, 582470764);
                int[] inRed = input[0];
                int[] inGreen = input[1];
                int[] inBlue = input[2];
                int[] outRed = output[0];
                int[] outGreen = output[1];
                int[] outBlue = output[2];
                int x;
                for(x = 0; x < -1068605701 * Geometry.width; ++x) {
                    if (check <= 103) {
                        while (true) {}
                    }

                    int red = inRed[x];
                    int green = inGreen[x];
                    int blue = inBlue[x];
                    if (red < 456362141 * this.minValue) {
                        outRed[x] = 456362141 * this.minValue;
                    }
                    else if (red > this.maxValue * 1123574117) {
                        if (check <= 103) {
                            throw new IllegalStateException();
                        }

                        outRed[x] = 1123574117 * this.maxValue;
                    }
                    else {
                        outRed[x] = red;
                    }

                    if (green < 456362141 * this.minValue) {
                        if (check <= 103) {
                            throw new IllegalStateException();
                        }

                        outGreen[x] = 456362141 * this.minValue;
                    }
                    else if (green <= this.maxValue * 1123574117) {
                        outGreen[x] = green;
                    }
                    else {
                        outGreen[x] = this.maxValue * 1123574117;
                    }

                    if (blue < this.minValue * 456362141) {
                        if (check <= 103) {
                            throw new IllegalStateException();
                        }

                        outBlue[x] = 456362141 * this.minValue;
                    }
                    else if (blue <= this.maxValue * 1123574117) {
                        outBlue[x] = blue;
                    }
                    else {
                        if (check <= 103) {
                            throw new IllegalStateException();
                        }

                        outBlue[x] = this.maxValue * 1123574117;
                    }
                }
            }

            return output;
        }
        catch(RuntimeException e) {
            // Rethrows through ExceptionWrapper.wrap with this method's own fixed label string.
            throw ExceptionWrapper.wrap(e, "ahs.a(" + ')');
        }
    }

    /**
     * Computes the same values as getGroupRows for the same row and limits. Only the constants
     * passed to altBuffer.getRows and getChildRows differ.
     */
    @Override
    int[][] getGroupBlocks(int row) {
        int[][] output = this.altBuffer.getRows(row, (byte)-68);
        if (this.altBuffer.dirty) {
            int[][] input = this.getChildRows(0, row, 793391231);
            int[] inRed = input[0];
            int[] inGreen = input[1];
            int[] inBlue = input[2];
            int[] outRed = output[0];
            int[] outGreen = output[1];
            int[] outBlue = output[2];
            int x = 0;
            while (x < -1068605701 * Geometry.width) {
                int red = inRed[x];
                int green = inGreen[x];
                int blue = inBlue[x];
                if (red < 456362141 * this.minValue) {
                    outRed[x] = 456362141 * this.minValue;
                }
                else if (red > this.maxValue * 1123574117) {
                    outRed[x] = 1123574117 * this.maxValue;
                }
                else {
                    outRed[x] = red;
                }

                if (green < 456362141 * this.minValue) {
                    outGreen[x] = 456362141 * this.minValue;
                }
                else if (green > this.maxValue * 1123574117) {
                    outGreen[x] = 1123574117 * this.maxValue;
                }
                else {
                    outGreen[x] = green;
                }

                if (blue < this.minValue * 456362141) {
                    outBlue[x] = 456362141 * this.minValue;
                }
                else if (blue > this.maxValue * 1123574117) {
                    outBlue[x] = 1123574117 * this.maxValue;
                }
                else {
                    outBlue[x] = blue;
                }

                ++x;
            }
        }

        return output;
    }

    /**
     * Gives the same one-channel result as getPixelRow, but takes no check argument and has no
     * catch, so a RuntimeException reaches the caller unwrapped.
     */
    @Override
    int[] getAltRow(int row) {
        int[] output = this.primaryBuffer.fetchRow(row, -1922065760);
        if (this.primaryBuffer.miss) {
            int[] input = this.getChildRow(0, row, ((short)-3676));
            int x;
            for(x = 0; x < -1068605701 * Geometry.width; ++x) {
                // With an effective range of 0 to 4096, inputs of -5, 5000 and 300 produce 0, 4096
                // and 300.
                int value = input[x];
                if (value < this.minValue * 456362141) {
                    output[x] = 456362141 * this.minValue;
                }
                else if (value > 1123574117 * this.maxValue) {
                    output[x] = 1123574117 * this.maxValue;
                }
                else {
                    output[x] = value;
                }
            }
        }

        return output;
    }

    /**
     * Fills one primaryBuffer row indexed by column x, exactly as getAltRow does.
     */
    @Override
    int[] getColumnData(int row) {
        int[] output = this.primaryBuffer.fetchRow(row, -1712249801);
        if (this.primaryBuffer.miss) {
            int[] input = this.getChildRow(0, row, ((short)-17689));
            int x;
            for(x = 0; x < -1068605701 * Geometry.width; ++x) {
                int value = input[x];
                if (value < this.minValue * 456362141) {
                    output[x] = 456362141 * this.minValue;
                }
                else if (value > 1123574117 * this.maxValue) {
                    output[x] = 1123574117 * this.maxValue;
                }
                else {
                    output[x] = value;
                }
            }
        }

        return output;
    }

    /**
     * Each param reads at most one value. Any param other than 0, 1 or 2 reads nothing from
     * packet, so the packet position does not move for it.
     */
    @Override
    void onLink(int param, Buffer packet) {
        switch(param) {
            case 0: {
                // The read value is multiplied by 438255029 before storing. Every reader here uses
                // this same factor for minValue, which keeps the stored form consistent.
                this.minValue = packet.readUnsignedShort(((byte)20)) * 438255029;
                break;
            }
            case 1: {
                this.maxValue = packet.readUnsignedShort(((byte)-44)) * 165668973;
                break;
            }
            case 2: {
                // Only a byte equal to 1 sets the inherited packed flag; 0 and every other byte
                // value clear it.
                this.packed = packet.readUnsignedByte(((short)18703)) == 1;
                break;
            }
        }
    }

    /**
     * Decodes the same three parameters as onLink; only the constant passed to each read differs.
     */
    @Override
    void onDetach(int param, Buffer packet) {
        switch(param) {
            case 0: {
                this.minValue = packet.readUnsignedShort(((byte)-16)) * 438255029;
                break;
            }
            case 1: {
                this.maxValue = packet.readUnsignedShort(((byte)-115)) * 165668973;
                break;
            }
            case 2: {
                this.packed = packet.readUnsignedByte(((short)738)) == 1;
                break;
            }
        }
    }

    /**
     * Same layout again. Any reader can overwrite a limit set earlier by another, so all of them
     * must agree on the factors.
     */
    @Override
    void onAttach(int param, Buffer packet) {
        switch(param) {
            case 0: {
                this.minValue = packet.readUnsignedShort(((byte)-54)) * 438255029;
                break;
            }
            case 1: {
                this.maxValue = packet.readUnsignedShort(((byte)30)) * 165668973;
                break;
            }
            case 2: {
                this.packed = packet.readUnsignedByte(((short)29460)) == 1;
                break;
            }
        }
    }

    /**
     * Each param writes its own field, so setting the two limits in either order gives the same
     * result.
     */
    @Override
    void onSetup(int param, Buffer packet) {
        switch(param) {
            case 0: {
                this.minValue = packet.readUnsignedShort(((byte)3)) * 438255029;
                break;
            }
            case 1: {
                this.maxValue = packet.readUnsignedShort(((byte)-73)) * 165668973;
                break;
            }
            case 2: {
                this.packed = packet.readUnsignedByte(((short)9454)) == 1;
                break;
            }
        }
    }

    /**
     * The factor sits on the left of the product here, but the stored value equals the one the
     * other readers produce.
     */
    @Override
    void onUpdate(int param, Buffer packet) {
        switch(param) {
            case 0: {
                this.minValue = packet.readUnsignedShort(((byte)-28)) * 438255029;
                break;
            }
            case 1: {
                this.maxValue = 165668973 * packet.readUnsignedShort(((byte)-10));
                break;
            }
            case 2: {
                this.packed = packet.readUnsignedByte(((short)29174)) == 1;
                break;
            }
        }
    }

    /**
     * Same three parameters as the other readers. A RuntimeException raised while reading is
     * rethrown through ExceptionWrapper.wrap.
     */
    @Override
    void readNodeEntry(int param, Buffer packet, int check) {
        try {
            switch(param) {
                case 0: {
                    this.minValue = packet.readUnsignedShort(((byte)-22)) * 438255029;
                    break;
                }
                case 1: {
                    this.maxValue = packet.readUnsignedShort(((byte)18)) * 165668973;
                    break;
                }
                case 2: {
                    boolean value;
                    // The flag is built in a local and stored after the branch, so packed changes
                    // only after its byte has been read.
                    if(packet.readUnsignedByte(((short)12486)) == 1) {
                        if(check == 2079652754) {
                            while (true) {}
                        }

                        value = true;
                    }
                    else {
                        value = false;
                    }

                    this.packed = value;
                    break;
                }
            }
        }
        catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahs.z(" + ')');
        }
    }

    /**
     * Passes 1 and false to BaseLayer. The lower limit starts at 0, and the upper limit starts at
     * a stored value that the row methods see only through the 1123574117 factor.
     */
    public ClampFilter() {
        super(1, false);
        this.minValue = 0;
        this.maxValue = -24719360;
    }
}
