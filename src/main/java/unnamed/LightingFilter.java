/*
 * Shades a height map. For each pixel, the differences between child 0's neighbouring values give
 * an unnormalised surface normal, and that normal is dotted with a light direction. The parameter
 * hooks (readNodeEntry, onLink, onDetach, onAttach, onSetup, onUpdate) store intensity, yaw and
 * tilt for indices 0, 1 and 2, and none of them touches lightVector. lightVector is rebuilt from
 * yaw and tilt by computeDirection, which onPrepare, onStart, onStop and onReset call, so one of
 * these must run after the angles change and before rows are built. Until then lightVector stays
 * all zeros and every shaded value is 0.
 */
package unnamed;

public class LightingFilter extends BaseLayer {
    int tiltAngle;
    static final int FIXED_SCALE_A = 3216;
    static final int FIXED_SCALE_B = 3216;
    int intensity;

    /**
     * The fixed-point unit: 4096 stands for 1.0, so >> 12 after a product brings the result back
     * to this scale.
     */
    static final int FIXED_ONE = 4096;

    /**
     * Builds the direction as x = cos(pitch)·sin(yaw), y = cos(pitch)·cos(yaw), z = sin(pitch),
     * each multiplied by 4096 and truncated to int. Example: yaw 0 and pitch 0 give (0, 4096, 0).
     */
    void computeDirection(byte mode) {
        try {
            // Angles are radians in 4096 fixed point format
            int pitchAngleFixed = (-1359185215 * this.tiltAngle);
            // Casting the fixed angle to float before dividing by 4096 gives radians, but the
            // float step keeps only about 24 bits of precision.
            double pitchRad = (double)((float)pitchAngleFixed / (float)FIXED_ONE);

            double horizontalComponent = Math.cos(pitchRad);
            int yawAngleFixed = (2101126795 * this.yawAngle);
            double yawRad = (double)((float)yawAngleFixed / (float)FIXED_ONE);

            this.lightVector[0] = (int)(horizontalComponent * Math.sin(yawRad) * (double)FIXED_ONE);
            this.lightVector[1] = (int)(horizontalComponent * Math.cos(yawRad) * (double)FIXED_ONE);
            this.lightVector[2] = (int)(Math.sin(pitchRad) * (double)FIXED_ONE);

            // Normalize light vector
            int squareX = this.lightVector[0] * this.lightVector[0] >> 12;
            int squareY = this.lightVector[1] * this.lightVector[1] >> 12;
            int squareZ = this.lightVector[2] * this.lightVector[2] >> 12;

            // Each square is shifted back to 4096 scale, and the sum is shifted again to a whole
            // number before sqrt. For (0, 4096, 0), squareY = 4096, the sum >> 12 is 1, and length
            // = 4096, so the division below leaves the vector unchanged.
            int length = (int)(Math.sqrt((squareZ + (squareX + squareY)) >> 12) * (double)FIXED_ONE);
            // Length is 0 when the truncated squares sum to less than 4096. The division is then
            // skipped, which avoids an ArithmeticException and keeps the vector unnormalised.
            if (length != 0) {
                if(mode <= 32) {
                    while(true) {
                        ;
                    }
                }
                // Shifting left by 12 before dividing keeps the quotient in 4096 scale: (4096 <<
                // 12) / 4096 = 4096.
                this.lightVector[0] = (this.lightVector[0] << 12) / length;
                this.lightVector[1] = (this.lightVector[1] << 12) / length;
                this.lightVector[2] = (this.lightVector[2] << 12) / length;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ahv.bg(").append(')').toString());
        }
    }

    int yawAngle;
    /**
     * Light direction as x, y, z in 4096 fixed point. The constructor allocates it, only the four
     * direction methods write it, and every row method reads it.
     */
    int[] lightVector;

    /**
     * The 1 passed to BaseLayer matches the single child, index 0, that the row methods read.
     */
    public LightingFilter() {
        super(1, true);

        try {
            // Stored encoded; decoded by the multipliers used when reading them
            this.intensity = 584503296;
            this.yawAngle = -1393080400;
            this.tiltAngle = -1480916848;
            this.lightVector = new int[3];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ahv.<init>(").append(')').toString());
        }
    }

    /**
     * Repeats computeDirection step for step, but with no mode argument and no exception wrapping.
     */
    void refreshDirection() {
        // Angles are radians in 4096 fixed point format
        int pitchAngleFixed = (-1359185215 * this.tiltAngle);
        double pitchRad = (double)((float)pitchAngleFixed / (float)FIXED_ONE);

        double horizontalComponent = Math.cos(pitchRad);
        int yawAngleFixed = (2101126795 * this.yawAngle);
        double yawRad = (double)((float)yawAngleFixed / (float)FIXED_ONE);

        this.lightVector[0] = (int)(horizontalComponent * Math.sin(yawRad) * (double)FIXED_ONE);
        this.lightVector[1] = (int)(horizontalComponent * Math.cos(yawRad) * (double)FIXED_ONE);
        this.lightVector[2] = (int)(Math.sin(pitchRad) * (double)FIXED_ONE);

        // Normalize light vector
        int squareX = this.lightVector[0] * this.lightVector[0] >> 12;
        int squareY = this.lightVector[1] * this.lightVector[1] >> 12;
        int squareZ = this.lightVector[2] * this.lightVector[2] >> 12;

        int length = (int)(Math.sqrt((squareZ + (squareX + squareY)) >> 12) * (double)FIXED_ONE);
        if (length != 0) {
            this.lightVector[0] = (this.lightVector[0] << 12) / length;
            this.lightVector[1] = (this.lightVector[1] << 12) / length;
            this.lightVector[2] = (this.lightVector[2] << 12) / length;
        }
    }

    /**
     * Indices 0, 1 and 2 store intensity, yaw and tilt, each read value multiplied by the same
     * constant every hook uses for that field. Other indices read nothing. lightVector is not
     * rebuilt here, so new angles take effect only after a direction method runs.
     */
    @Override
    void readNodeEntry(int index, Buffer reader, int guard) {
        try {
            switch(index) {
                case 0:
                    this.intensity = reader.readValue((byte)30) * 1177693549;
                    break;
                case 1:
                    this.yawAngle = reader.readValue((byte)1) * -944631517;
                    break;
                case 2:
                    this.tiltAngle = reader.readValue((byte) -41) * 529732929;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ahv.z(").append(')').toString());
        }
    }

    /**
     * Rebuilds lightVector from the angles most recently stored by the hooks.
     */
    @Override
    void onPrepare(int unused) {
        try {
            this.computeDirection((byte) 41);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ahv.w(").append(')').toString());
        }
    }

    // 255 / sqrt(1 + (a * a + b * b) / 65535), stored as a triangle for 0 <= b <= a < 256
    static byte[] lookupTable = new byte[32896];

    /**
     * On a miss, each pixel's value is the dot product of its scaled gradients and table-derived z
     * component with lightVector, in 4096 scale. A row already held by primaryBuffer is returned
     * as is.
     */
    @Override
    int[] getAltRow(int index) {
        int[] row = this.primaryBuffer.getRow(index, -1797627540);
        if (this.primaryBuffer.miss) {
            // strength combines Geometry.stride and intensity, each multiplied by its constant,
            // shifts the product back by 12, and scales both gradients below.
            int strength = (Geometry.stride * -481616913 * (1482417253 * this.intensity)) >> 12;
            // Neighbour rows come from masking index ± 1 with a Geometry value, so for index 0 the
            // previous row is -1 & mask, which is the mask value itself, not a negative index.
            int[] previousRow = getChildRow(0, (index - 1) & (1444811097 * Geometry.maxIndex2), (short) -17308);
            int[]  currentRow = getChildRow(0, index, (short) -7019);
            int[]  nextRow = getChildRow(0, (index + 1) & (1444811097 * Geometry.maxIndex2), (short) -15858);

            for(int x = 0; x < -1068605701 * Geometry.lengthX; ++x) {
                // gradientX is next row minus previous row at this column. gradientY is the left
                // neighbour minus the right neighbour in the current row, with columns wrapped by
                // the same masking. Both are scaled by strength and shifted by 12.
                int gradientX = (strength * (nextRow[x] - previousRow[x])) >> 12;
                int gradientY = (strength * (currentRow[(x - 1) & (1706042929 * Geometry.maxIndex)]
                        - currentRow[(x + 1) & (Geometry.maxIndex * 1706042929)])) >> 12;

                // Scale gradients down to the table range [0..255]

                int lookupIndex = (gradientY >> 4);
                int lookupIndex2 = (gradientX >> 4);

                // Takes the absolute value and then clamps to 255. >> 4 rounds negative numbers
                // toward minus infinity. Example: gradientY 1000 gives 62, while gradientX -5000
                // gives -313, then 313, then 255.
                if(lookupIndex < 0) {
                    lookupIndex = -lookupIndex;
                }

                // Clamping both indices to 255 keeps index2 at most 255 + 255·256/2 = 32895, the
                // last slot of the 32896-entry table.
                if(lookupIndex > 255) {
                    lookupIndex = 255;
                }

                if(lookupIndex2 < 0) {
                    lookupIndex2 = -lookupIndex2;
                }

                if(lookupIndex2 > 255) {
                    lookupIndex2 = 255;
                }

                // Index into half a square look-up table
                int index2 = lookupIndex + ((lookupIndex2 * (lookupIndex2 + 1)) >> 1);
                // Normal length factor, scaled by 255
                int lambertianCos = lookupTable[index2] & 255;
                // The byte is masked with 255 because entries above 127 are stored as negative
                // bytes. For both indices at 255 the entry is 147, which reads back as 147 rather
                // than -109. Both gradients are then scaled by factor/256.
                gradientY = (gradientY * lambertianCos) >> 8;
                gradientX = (gradientX * lambertianCos) >> 8;

                // Rescales the 0..255 factor to 4096 units: 255 becomes 4080, which serves as the
                // normal's z component.
                lambertianCos = (FIXED_ONE * lambertianCos) >> 8;
                // lightVector[0] pairs with gradientY and lightVector[1] with gradientX. Flat
                // example: zero gradients give index2 0, factor 255 and z 4080, so the value is
                // 4080·lightVector[2] >> 12. That is 4080 when lightVector[2] is 4096 and 0 when
                // it is 0.
                int dotX = (this.lightVector[0] * gradientY) >> 12;
                int dotY = (lightVector[1] * gradientX) >> 12;
                row[x] = dotY + dotX + ((lambertianCos * lightVector[2]) >> 12);
            }
        }

        return row;
    }

    /**
     * A third copy of the direction computation. A change to the formula must be made in
     * computeDirection, refreshDirection, rebuildDirection and resetDirection alike, or they will
     * produce different vectors from the same angles.
     */
    void rebuildDirection() {
        // Angles are radians in 4096 fixed point format
        int pitchAngleFixed = (-1359185215 * this.tiltAngle);
        double pitchRad = (double)((float)pitchAngleFixed / (float)FIXED_ONE);

        double horizontalComponent = Math.cos(pitchRad);
        int yawAngleFixed = (2101126795 * this.yawAngle);
        double yawRad = (double)((float)yawAngleFixed / (float)FIXED_ONE);

        this.lightVector[0] = (int)(horizontalComponent * Math.sin(yawRad) * (double)FIXED_ONE);
        this.lightVector[1] = (int)(horizontalComponent * Math.cos(yawRad) * (double)FIXED_ONE);
        this.lightVector[2] = (int)(Math.sin(pitchRad) * (double)FIXED_ONE);

        // Normalize light vector
        int squareX = this.lightVector[0] * this.lightVector[0] >> 12;
        int squareY = this.lightVector[1] * this.lightVector[1] >> 12;
        int squareZ = this.lightVector[2] * this.lightVector[2] >> 12;

        int length = (int)(Math.sqrt((squareZ + (squareX + squareY)) >> 12) * (double)FIXED_ONE);
        if (length != 0) {
            this.lightVector[0] = (this.lightVector[0] << 12) / length;
            this.lightVector[1] = (this.lightVector[1] << 12) / length;
            this.lightVector[2] = (this.lightVector[2] << 12) / length;
        }
    }

    /**
     * onStart, onStop and onReset each rebuild lightVector through computeDirection from the
     * stored angles.
     */
    @Override
    void onStart() {
        this.computeDirection((byte) 119);
    }

    @Override
    void onStop() {
        this.computeDirection((byte) 111);
    }

    @Override
    void onReset() {
        this.computeDirection((byte) 96);
    }

    /**
     * Same three-way store as readNodeEntry, with only the byte passed to readValue differing.
     * onDetach, onAttach, onSetup and onUpdate follow the same pattern.
     */
    @Override
    void onLink(int index, Buffer reader) {
        switch(index) {
            case 0:
                this.intensity = reader.readValue((byte) -26) * 1177693549;
                break;
            case 1:
                this.yawAngle = reader.readValue((byte)  56) * -944631517;
                break;
            case 2:
                this.tiltAngle = reader.readValue((byte) -93) * 529732929;
        }
    }

    @Override
    void onDetach(int index, Buffer reader) {
        switch(index) {
            case 0:
                this.intensity = reader.readValue((byte) -32) * 1177693549;
                break;
            case 1:
                this.yawAngle = reader.readValue((byte) -93) * -944631517;
                break;
            case 2:
                this.tiltAngle = reader.readValue((byte) -10) * 529732929;
        }
    }

    @Override
    void onAttach(int index, Buffer reader) {
        switch(index) {
            case 0:
                this.intensity = reader.readValue((byte) 43) * 1177693549;
                break;
            case 1:
                this.yawAngle = reader.readValue((byte) -50) * -944631517;
                break;
            case 2:
                this.tiltAngle = reader.readValue((byte) -20) * 529732929;
        }
    }

    @Override
    void onSetup(int index, Buffer reader) {
        switch(index) {
            case 0:
                this.intensity = reader.readValue((byte) 23) * 1177693549;
                break;
            case 1:
                this.yawAngle = reader.readValue((byte) -73) * -944631517;
                break;
            case 2:
                this.tiltAngle = reader.readValue((byte) -23) * 529732929;
        }
    }

    @Override
    void onUpdate(int index, Buffer reader) {
        switch(index) {
            case 0:
                this.intensity = reader.readValue((byte) 11) * 1177693549;
                break;
            case 1:
                this.yawAngle = reader.readValue((byte)  -31) * -944631517;
                break;
            case 2:
                this.tiltAngle = reader.readValue((byte) 45) * 529732929;
        }
    }

    static {
        int slot = 0;

        // Fills the triangle row by row, so the slot for (v, w) is v·(v+1)/2 + w; v = 2, w = 1
        // lands in slot 4. The row methods use the clamped gradientX index as v and the gradientY
        // index as w. The integer sum is divided as a float: v = w = 0 gives 255, and v = w = 255
        // gives about 147.6, truncated to 147.
        for(int v = 0; v < 256; ++v) {
            for(int w = 0; w <= v; ++w) {
                lookupTable[slot++] = (byte)((int)(255.0D
                        / Math.sqrt((65535 + (v * v + w * w)) / 65535.0F)));
            }
        }

    }


    /**
     * Shading math matches getAltRow, and failures are rethrown through ExceptionWrapper.
     */
    @Override
    int[] getPixelRow(int index, byte mode) {
        try {
            int[] row = this.primaryBuffer.getRow(index, -1921219898);
            if (this.primaryBuffer.miss) {
                if(mode != 4) {
                    while(true) {
                        ;
                    }
                }
                int strength = (Geometry.stride * -481616913 * (1482417253 * this.intensity)) >> 12;
                int[] previousRow = this.getChildRow(0, (index - 1) & (1444811097 * Geometry.maxIndex2), (short) -20227);
                int[] currentRow = this.getChildRow(0, index, (short) -21415);
                int[] nextRow = this.getChildRow(0, (index + 1) & (1444811097 * Geometry.maxIndex2), (short) -15236);

                for(int x = 0; x < -1068605701 * Geometry.lengthX; ++x) {
                    int gradientX = (strength * (nextRow[x] - previousRow[x])) >> 12;
                    int gradientY = (strength * (currentRow[(x - 1) & (Geometry.maxIndex * 1706042929)]
                            - currentRow[(x + 1) & (Geometry.maxIndex * 1706042929)])) >> 12;

                    // Scale gradients down to the table range [0..255]

                    int lookupIndex = (gradientY >> 4);
                    int lookupIndex2 = (gradientX >> 4);

                    if(lookupIndex < 0) {
                        if(mode != 4) {
                            throw new IllegalStateException();
                        }

                        lookupIndex = -lookupIndex;
                    }

                    if(lookupIndex > 255) {
                        if(mode != 4) {
                            throw new IllegalStateException();
                        }

                        lookupIndex = 255;
                    }

                    if(lookupIndex2 < 0) {
                        if(mode != 4) {
                            throw new IllegalStateException();
                        }

                        lookupIndex2 = -lookupIndex2;
                    }

                    if(lookupIndex2 > 255) {
                        lookupIndex2 = 255;
                    }

                    // Index into half a square look-up table
                    int index2 = lookupIndex + ((lookupIndex2 * (lookupIndex2 + 1)) >> 1);
                    // Normal length factor, scaled by 255
                    int lambertianCos = lookupTable[index2] & 255;
                    gradientY = (gradientY * lambertianCos) >> 8;
                    gradientX = (gradientX * lambertianCos) >> 8;

                    lambertianCos = (FIXED_ONE * lambertianCos) >> 8;
                    int dotX = (this.lightVector[0] * gradientY) >> 12;
                    int dotY = (lightVector[1] * gradientX) >> 12;
                    row[x] = dotY + dotX + ((lambertianCos * lightVector[2]) >> 12);
                }
            }

            return row;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ahv.v(").append(')').toString());
        }
    }

    /**
     * Identical to getAltRow apart from the argument passed to getRow. It also reads child 0 at
     * index - 1, index and index + 1.
     */
    @Override
    int[] getColumnData(int index) {
        int[] row = this.primaryBuffer.getRow(index, -1750086808);
        if (this.primaryBuffer.miss) {
            int strength = (Geometry.stride * -481616913 * (1482417253 * this.intensity)) >> 12;
            int[] previousRow = this.getChildRow(0, (index - 1) & (1444811097 * Geometry.maxIndex2), (short) -27836);
            int[] currentRow = this.getChildRow(0, index, (short) -23070);
            int[] nextRow = this.getChildRow(0, (index + 1) & (1444811097 * Geometry.maxIndex2), (short) -13378);

            for(int x = 0; x < -1068605701 * Geometry.lengthX; ++x) {
                int gradientX = (strength * (nextRow[x] - previousRow[x])) >> 12;
                int gradientY = (strength * (currentRow[(x - 1) & (1706042929 * Geometry.maxIndex)]
                        - currentRow[(x + 1) & (Geometry.maxIndex * 1706042929)])) >> 12;

                // Scale gradients down to the table range [0..255]

                int lookupIndex = (gradientY >> 4);
                int lookupIndex2 = (gradientX >> 4);

                if(lookupIndex < 0) {
                    lookupIndex = -lookupIndex;
                }

                if(lookupIndex > 255) {
                    lookupIndex = 255;
                }

                if(lookupIndex2 < 0) {
                    lookupIndex2 = -lookupIndex2;
                }

                if(lookupIndex2 > 255) {
                    lookupIndex2 = 255;
                }

                // Index into half a square look-up table
                int index2 = lookupIndex + ((lookupIndex2 * (lookupIndex2 + 1)) >> 1);
                // Normal length factor, scaled by 255
                int lambertianCos = lookupTable[index2] & 255;
                gradientY = (gradientY * lambertianCos) >> 8;
                gradientX = (gradientX * lambertianCos) >> 8;

                lambertianCos = (FIXED_ONE * lambertianCos) >> 8;
                int dotX = (this.lightVector[0] * gradientY) >> 12;
                int dotY = (lightVector[1] * gradientX) >> 12;
                row[x] = dotY + dotX + ((lambertianCos * lightVector[2]) >> 12);
            }
        }

        return row;
    }



    /**
     * The fourth copy of the direction computation; it reads yawAngle and tiltAngle as the
     * parameter hooks last stored them.
     */
    void resetDirection() {
        // Angles are radians in 4096 fixed point format
        int pitchAngleFixed = (-1359185215 * this.tiltAngle);
        double pitchRad = (double)((float)pitchAngleFixed / (float)FIXED_ONE);

        double horizontalComponent = Math.cos(pitchRad);
        int yawAngleFixed = (2101126795 * this.yawAngle);
        double yawRad = (double)((float)yawAngleFixed / (float)FIXED_ONE);

        this.lightVector[0] = (int)(horizontalComponent * Math.sin(yawRad) * (double)FIXED_ONE);
        this.lightVector[1] = (int)(horizontalComponent * Math.cos(yawRad) * (double)FIXED_ONE);
        this.lightVector[2] = (int)(Math.sin(pitchRad) * (double)FIXED_ONE);

        // Normalize light vector
        int squareX = this.lightVector[0] * this.lightVector[0] >> 12;
        int squareY = this.lightVector[1] * this.lightVector[1] >> 12;
        int squareZ = this.lightVector[2] * this.lightVector[2] >> 12;

        int length = (int)(Math.sqrt((squareZ + (squareX + squareY)) >> 12) * (double)FIXED_ONE);
        if (length != 0) {
            this.lightVector[0] = (this.lightVector[0] << 12) / length;
            this.lightVector[1] = (this.lightVector[1] << 12) / length;
            this.lightVector[2] = (this.lightVector[2] << 12) / length;
        }
    }
}
