/*
 * Turns child 0's values into a slope measure per pixel: 0 where the input is flat, rising toward
 * 4096 as it grows steeper. Each row method reads the row and its neighbours above and below,
 * takes central differences scaled by gain, and writes 4096 minus 16777216 divided by a
 * fixed-point length. Row and column neighbours wrap through Geometry's masks. gain is stored
 * times 1594814279 and read times 1721371255.
 */
package unnamed;

public class GradientFilter extends BaseLayer
{
    /**
     * Stored scale applied to both differences before the >> 12. Readers set it through 1594814279
     * and row methods read it through 1721371255.
     */
    int gain;
    static final int MAX_GAIN = 4096;

    @Override
    void onLink(int param, Buffer packet) {
        switch(param) {
            case 0: {
                this.gain = packet.readUnsignedShort(((byte)17)) * 1594814279;
                break;
            }
        }
    }

    // Output is 1 minus the inverse length of the surface normal built from the
    // vertical and horizontal differences (fixed point, 4096 = 1.0).
    @Override
    int[] getPixelRow(int row, byte check) {
        try {
            int[] output = this.primaryBuffer.fetchRow(row, -2068601977);
            if (this.primaryBuffer.miss) {
                // Callers must pass 4 as check. Any other value throws IllegalStateException,
                // which the catch wraps, before any child row is read.
                if (check != 4) {
                    throw new IllegalStateException();
                }

                // Masking row - 1 wraps the first row's upper neighbour, since -1 & mask equals
                // the mask itself. row + 1 is wrapped the same way.
                int[] above = this.getChildRow(0, (row - 1 & 1444811097 * Geometry.heightMask), ((short)-11418));
                int[] current = this.getChildRow(0, row, ((short)-7247));
                int[] below = this.getChildRow(0, (1 + row & Geometry.heightMask * 1444811097), ((short)-11511));
                int x = 0;
                while(x < Geometry.width * -1068605701) {
                    int dyRaw = (below[x] - above[x]) * (this.gain * 1721371255);
                    // Multiplication binds tighter than >>, so the whole product gain * (right -
                    // left) is shifted. At x = 0 the left neighbour index is the width mask
                    // itself.
                    int dx = 1721371255 * this.gain * (current[(1 + x & Geometry.widthMask * 1706042929)] - current[(x - 1 & Geometry.widthMask * 1706042929)]) >> 12;
                    int dy = dyRaw >> 12;
                    // Flat input gives dx = dy = 0, so length is 4096, inverse is 16777216 / 4096
                    // = 4096 and output is 0. With dx = 4096 and dy = 0, the sum is 8192, sqrt(2)
                    // * 4096 truncates to 5792, inverse is 2896 and output is 1200.
                    int length = (int)(Math.sqrt((4096 + ((dy * dy >> 12) + (dx * dx >> 12))) / 4096.0F) * 4096.0);
                    int inverse;
                    // Without overflow the sum under the root is at least 4096, so length is
                    // nonzero. If dx * dx or dy * dy overflows and the sum goes negative, sqrt
                    // returns NaN, the cast gives 0, and the pixel ends at 4096.
                    if (0 != length) {
                        if (check != 4) {
                            throw new IllegalStateException();
                        }

                        inverse = 16777216 / length;
                    }
                    else {
                        inverse = 0;
                    }
                    output[x] = 4096 - inverse;
                    ++x;
                }
            }

            return output;
        }
        catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aht.v(" + ')');
        }
    }

    /**
     * Only param 0 is handled, setting gain from one unsigned-short read; any other param reads
     * nothing from packet.
     */
    @Override
    void readNodeEntry(int param, Buffer packet, int check) {
        try {
            if (0 == param) {
                this.gain = packet.readUnsignedShort(((byte)60)) * 1594814279;
            }
        }
        catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aht.z(" + ')');
        }
    }

    /**
     * Same slope computation as getPixelRow, without the check argument or exception wrapping.
     */
    @Override
    int[] getAltRow(int row) {
        int[] output = this.primaryBuffer.fetchRow(row, -2046922868);
        if (this.primaryBuffer.miss) {
            int[] above = this.getChildRow(0, (row - 1 & 1444811097 * Geometry.heightMask), ((short)-5978));
            int[] current = this.getChildRow(0, row, ((short)-9129));
            int[] below = this.getChildRow(0, (1 + row & Geometry.heightMask * 1444811097), ((short)-15730));
            int x = 0;
            while(x < Geometry.width * -1068605701) {
                int dyRaw = (below[x] - above[x]) * (this.gain * 1721371255);
                int dx = 1721371255 * this.gain * (current[(1 + x & Geometry.widthMask * 1706042929)] - current[(x - 1 & Geometry.widthMask * 1706042929)]) >> 12;
                int dy = dyRaw >> 12;
                int length = (int)(Math.sqrt((4096 + ((dy * dy >> 12) + (dx * dx >> 12))) / 4096.0F) * 4096.0);
                output[x] = 4096 - (0 != length ? 16777216 / length : 0);
                ++x;
            }
        }

        return output;
    }

    @Override
    void onDetach(int param, Buffer packet) {
        switch(param) {
            case 0: {
                this.gain = packet.readUnsignedShort(((byte)-49)) * 1594814279;
                break;
            }
        }
    }

    @Override
    void onAttach(int param, Buffer packet) {
        switch(param) {
            case 0: {
                this.gain = packet.readUnsignedShort(((byte)-2)) * 1594814279;
                break;
            }
        }
    }

    /**
     * Passes 1 and true to BaseLayer and sets the initial stored gain, which row methods see only
     * through the 1721371255 factor.
     */
    public GradientFilter() {
        super(1, true);
        this.gain = -285970432;
    }

    @Override
    void onSetup(int param, Buffer packet) {
        switch(param) {
            case 0: {
                this.gain = packet.readUnsignedShort(((byte)-58)) * 1594814279;
                break;
            }
        }
    }

    /**
     * Matches the other readers: param 0 sets gain and every other value is ignored.
     */
    @Override
    void onUpdate(int param, Buffer packet) {
        if (0 == param) {
            this.gain = 1594814279 * packet.readUnsignedShort(((byte)32));
        }
    }

    /**
     * Gives the same values as getAltRow for the given row; only the constants passed to the
     * buffer and child reads differ.
     */
    @Override
    int[] getColumnData(int row) {
        int[] output = this.primaryBuffer.fetchRow(row, -2095723606);
        if (this.primaryBuffer.miss) {
            int[] above = this.getChildRow(0, (row - 1 & 1444811097 * Geometry.heightMask), ((short)-25418));
            int[] current = this.getChildRow(0, row, ((short)-17327));
            int[] below = this.getChildRow(0, (1 + row & Geometry.heightMask * 1444811097), ((short)-28163));
            int x = 0;
            while(x < Geometry.width * -1068605701) {
                int dyRaw = (below[x] - above[x]) * (this.gain * 1721371255);
                int dx = 1721371255 * this.gain * (current[(1 + x & Geometry.widthMask * 1706042929)] - current[(x - 1 & Geometry.widthMask * 1706042929)]) >> 12;
                int dy = dyRaw >> 12;
                int length = (int)(Math.sqrt((4096 + ((dy * dy >> 12) + (dx * dx >> 12))) / 4096.0F) * 4096.0);
                int inverse = 0 != length ? 16777216 / length : 0;
                output[x] = 4096 - inverse;
                ++x;
            }
        }

        return output;
    }
}
