/*
 * Turns the height rows of input 0 into three rows of surface-normal components (x, y and z) for
 * each output row. For a requested row it fetches the rows above, at and below it, takes height
 * differences across rows and across columns, scales them by strength, and divides by a
 * fixed-point length in units of 4096. Results go into the three arrays from altBuffer and are
 * recomputed only while altBuffer reports dirty; otherwise the stored arrays are returned as they
 * are. strength and invert come from the field parsers, which all decode field 0 and field 1 the
 * same way.
 */
package unnamed;

public class NormalMapFilter extends BaseLayer {

    /**
     * Scale applied to both height differences; it is stored multiplied by a constant, and each
     * use multiplies it by a second constant before taking the product.
     */
    int strength;

    @Override
    void readNodeEntry(int field, Buffer reader, int lo) {
        try {
            boolean clearFlag;
            switch (field) {
                case 0:
                    strength = reader.readInt((byte) -13) * -1667324673;
                    break;
                case 1:
                    clearFlag = reader.readShort((short) 10124) == 1;
                    if (clearFlag && lo == 2079652754) {
                        return;
                    }
                    invert = clearFlag;
                    break;
            }
        }
        catch (RuntimeException re) {
            // Any RuntimeException is rethrown as whatever ExceptionWrapper.wrap returns, tagged
            // with a label string.
            throw ExceptionWrapper.wrap(re, "ahd.z(" + ')');
        }
    }

    /**
     * Returns the three component arrays for row index and fills them from input 0 only when
     * altBuffer is dirty; getGroupRows and getGroupBlocks run the same computation.
     */
    @Override
    int[][] getChildRows(int index, byte scale) {
        try {
            int widthMask;
            int[][] normals = altBuffer.getRows(index, (byte) -61);
            
            if (altBuffer.dirty) {
                if (scale <= 103) {
                    while (true) {
                    }
                }
                // index - 1 & widthMask wraps the neighbour: for index 0 it yields widthMask
                // itself, so the first row reads its upper neighbour from the far end of the
                // range.
                widthMask = Geometry.maxIndex2 * 1444811097;
                int[] row0 = getChildRow(0, index - 1 & widthMask, (short) -5628);
                int[] row1 = getChildRow(0, index, (short) -10296);
                int[] row2 = getChildRow(0, index + 1 & widthMask, (short) -30369);
                int[] normalX = normals[0];
                int[] normalY = normals[1];
                int[] normalZ = normals[2];

                // Normals from the height differences of the neighbouring rows and columns
                for (int x = 0; x < -1068605701 * Geometry.height; x++) {
                    // Difference between the next and previous rows at column x, times strength;
                    // dy below does the same across the columns of the middle row, with the column
                    // index masked so that x = 0 reads its left neighbour from the far end.
                    int dx = (row2[x] - row0[x]) * (strength * -267887873);
                    int heightMask = 1706042929 * Geometry.maxIndex;
                    int dy = (row1[1 + x & heightMask] - row1[x - 1 & heightMask]) * (strength * -267887873);
                    int dyReduced = dy >> 12;
                    int dxReduced = dx >> 12;
                    // len is 4096 times sqrt(1 + (dxReduced/4096)^2 + (dyReduced/4096)^2), the
                    // length of the unnormalised normal in 4096 units. Flat ground gives dx = dy =
                    // 0, a sum of 4096, sqrt(1) = 1 and len = 4096. Without int overflow of the
                    // squares the sum is at least 4096; a negative sum makes sqrt return NaN,
                    // which the cast turns into 0.
                    int len = (int) (Math.sqrt((4096 + ((dyReduced * dyReduced >> 12) + (dxReduced * dxReduced >> 12))) / 4096.0F) * 4096.0);
                    int nx, ny, nz;
                    if (len != 0) {
                        if (scale <= 103) {
                            while (true) {
                            }
                        }
                        // dy and dx still carry the 12 bits shifted out of the reduced values, so
                        // dividing by len leaves components in 4096 units, and nz is 4096 * 4096 /
                        // len. For the flat case nx = ny = 0 and nz = 16777216 / 4096 = 4096, a
                        // unit vector straight up.
                        nx = dy / len;
                        ny = dx / len;
                        nz = 16777216 / len;
                    } else {
                        // This branch keeps the divisions from throwing when len came out as 0.
                        nx = 0;
                        ny = 0;
                        nz = 0;
                    }
                    // When invert is set, each component is halved and offset by 2048, which maps
                    // the range -4096..4096 onto 0..4096; the flat normal (0, 0, 4096) becomes
                    // (2048, 2048, 4096).
                    if (invert) {
                        nx = (nx >> 1) + 2048;
                        ny = 2048 + (ny >> 1);
                        nz = 2048 + (nz >> 1);
                    }
                    normalX[x] = nx;
                    normalY[x] = ny;
                    normalZ[x] = nz;
                }
            }
            return normals;
        }
        catch (RuntimeException re) {
            throw ExceptionWrapper.wrap(re, "ahd.a(" + ')');
        }
    }

    /**
     * Field 0 reads strength as an int and field 1 reads invert; any other number changes nothing.
     * onDetach, onAttach, onSetup and onUpdate below decode the same two fields in the same way.
     */
    @Override
    void onLink(int field, Buffer reader) {
        switch (field) {
            case 0:
                strength = reader.readInt((byte) -4) * -1667324673;
                break;
            case 1:
                // Any short other than 1, such as 0 or 2, clears invert.
                invert = reader.readShort((short) 1447) == 1;
        }
    }

    @Override
    void onDetach(int field, Buffer reader) {
        switch (field) {
            case 0:
                strength = reader.readInt((byte) -71) * -1667324673;
                break;
            case 1:
                invert = reader.readShort((short) 360) == 1;
        }
    }

    @Override
    void onAttach(int field, Buffer reader) {
        switch (field) {
            case 0:
                strength = reader.readInt((byte) -55) * -1667324673;
                break;
            case 1:
                invert = reader.readShort((short) 25528) == 1;
        }
    }

    @Override
    void onSetup(int field, Buffer reader) {
        switch (field) {
            case 0:
                strength = reader.readInt((byte) 1) * -1667324673;
                break;
            case 1:
                invert = reader.readShort((short) 21981) == 1;
        }
    }

    @Override
    void onUpdate(int field, Buffer reader) {
        switch (field) {
            case 0:
                strength = reader.readInt((byte) -102) * -1667324673;
                break;
            case 1:
                invert = reader.readShort((short) 29133) == 1;
        }
    }

    /**
     * When true, components are shifted into the non-negative range after normalising.
     */
    boolean invert;
    /**
     * One unit in the 4096-scaled fixed point used for lengths and components.
     */
    static final int ONE_UNIT = 4096;
    static final boolean ENABLED = true;

    /**
     * Same normal computation as getChildRows, reading input 0 rows index - 1, index and index + 1
     * with the same wrapping.
     */
    @Override
    int[][] getGroupRows(int index) {
        int widthMask;
        int[][] normals = altBuffer.getRows(index, (byte) -67);
        if (altBuffer.dirty) {
            widthMask = Geometry.maxIndex2 * 1444811097;
            int[] row0 = getChildRow(0, index - 1 & widthMask, (short) -25238);
            int[] row1 = getChildRow(0, index, (short) -30905);
            int[] row2 = getChildRow(0, index + 1 & widthMask, (short) -15261);
            int[] normalX = normals[0];
            int[] normalY = normals[1];
            int[] normalZ = normals[2];

            for (int x = 0; x < -1068605701 * Geometry.height; x++) {
                int dx = (row2[x] - row0[x]) * (strength * -267887873);
                int heightMask = 1706042929 * Geometry.maxIndex;
                int dy = (row1[1 + x & heightMask] - row1[x - 1 & heightMask]) * (strength * -267887873);
                int dyReduced = dy >> 12;
                int dxReduced = dx >> 12;
                int len = (int) (Math.sqrt((4096 + ((dyReduced * dyReduced >> 12) + (dxReduced * dxReduced >> 12))) / 4096.0F) * 4096.0);
                int nx, ny, nz;
                if (len != 0) {
                    nx = dy / len;
                    ny = dx / len;
                    nz = 16777216 / len;
                } else {
                    nx = 0;
                    ny = 0;
                    nz = 0;
                }
                if (invert) {
                    nx = (nx >> 1) + 2048;
                    ny = 2048 + (ny >> 1);
                    nz = 2048 + (nz >> 1);
                }
                normalX[x] = nx;
                normalY[x] = ny;
                normalZ[x] = nz;
            }
        }
        return normals;
    }

    /**
     * Same computation as getGroupRows, also writing into the arrays from altBuffer.getRows; a
     * RuntimeException here propagates without being wrapped.
     */
    @Override
    int[][] getGroupBlocks(int index) {
        int widthMask;
        int[][] normals = altBuffer.getRows(index, (byte) -105);
        if (altBuffer.dirty) {
            widthMask = Geometry.maxIndex2 * 1444811097;
            int[] row0 = getChildRow(0, index - 1 & widthMask, (short) -24269);
            int[] row1 = getChildRow(0, index, (short) -7843);
            int[] row2 = getChildRow(0, index + 1 & widthMask, (short) -19760);
            int[] normalX = normals[0];
            int[] normalY = normals[1];
            int[] normalZ = normals[2];

            for (int x = 0; x < -1068605701 * Geometry.height; x++) {
                int dx = (row2[x] - row0[x]) * (strength * -267887873);
                int heightMask = 1706042929 * Geometry.maxIndex;
                int dy = (row1[1 + x & heightMask] - row1[x - 1 & heightMask]) * (strength * -267887873);
                int dyReduced = dy >> 12;
                int dxReduced = dx >> 12;
                int len = (int) (Math.sqrt((4096 + ((dyReduced * dyReduced >> 12) + (dxReduced * dxReduced >> 12))) / 4096.0F) * 4096.0);
                int nx, ny, nz;
                if (len != 0) {
                    nx = dy / len;
                    ny = dx / len;
                    nz = 16777216 / len;
                } else {
                    nx = 0;
                    ny = 0;
                    nz = 0;
                }
                if (invert) {
                    nx = (nx >> 1) + 2048;
                    ny = 2048 + (ny >> 1);
                    nz = 2048 + (nz >> 1);
                }
                normalX[x] = nx;
                normalY[x] = ny;
                normalZ[x] = nz;
            }
        }
        return normals;
    }
    

    /**
     * Passes 1 and false to BaseLayer. invert starts true, so until field 1 is read the output
     * comes in the offset 0..4096 form; strength starts at a fixed stored value.
     */
    public NormalMapFilter() {
        super(1, false);

        try {
            invert = true;
            strength = -363859968;
        }
        catch (RuntimeException re) {
            throw ExceptionWrapper.wrap(re, "ahd.<init>(" + ')');
        }
    }
}
