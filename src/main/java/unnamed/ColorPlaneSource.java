/*
 * Fills three colour-channel rows from packed RGB pixels. Each of the three methods fetches a row
 * table from altBuffer. Only when altBuffer is dirty and loadArchive succeeds does it overwrite
 * rows 0, 1 and 2 with the red, green and blue parts of one row of pixelData. Otherwise it returns
 * the table as getRows gave it.
 */
package unnamed;

public class ColorPlaneSource extends ModelRenderer {

    /**
     * When the buffer is dirty, a seed of 103 or less throws IllegalStateException. Any
     * RuntimeException is rethrown through ExceptionWrapper with the tag akb.a().
     */
    @Override // From ModelRenderer
    int[][] getChildRows(int index, byte seed) {
        try {
            final int[][] colorTable = this.altBuffer.getRows(index, (byte) -121);

            if (this.altBuffer.dirty) {
                if (seed <= 103) {
                    throw new IllegalStateException();
                }

                if (loadArchive(-1305139289)) {
                    if (seed <= 103) {
                        while (true) {

                        }
                    }

                    final int[] reds = colorTable[0];
                    final int[] greens = colorTable[1];
                    final int[] blues = colorTable[2];

                    // The source row starts at index modulo height, times height, so indices past
                    // height wrap back to earlier rows.
                    int rowOffset = height * -168715775 * (index % (height * -168715775));

                    for (int rowIndex = 0; rowIndex < Geometry.lengthX * -1068605701; rowIndex++) {
                        if (seed <= 103) {
                            throw new IllegalStateException();
                        }

                        // Taking rowIndex modulo width repeats the source row when the output is
                        // longer than width.
                        final int pixel = this.pixelData[rowOffset + (rowIndex % (width * -386857843))];
                        // Each 8-bit channel ends up multiplied by 16, giving a range of 0 to
                        // 4080. For pixel 0x804020, blue is 0x20<<4 = 512, green is 0x4000>>4 =
                        // 1024 and red is 0x800000>>12 = 2048.
                        blues[rowIndex] = (pixel & 0xFF) << 4;
                        greens[rowIndex] = (pixel & 0xFF00) >> 4;
                        reds[rowIndex] = (pixel & 0xFF0000) >> 12;
                    }
                }
            }

            // When the buffer is not dirty, or the archive is not loaded, this method returns the
            // rows unfilled.
            return colorTable;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "akb.a(" + ')');
        }
    }

    /**
     * Same fill as getChildRows, without the seed checks.
     */
    @Override // From ModelRenderer
    int[][] getGroupRows(int index) {
        final int[][] colorTable = this.altBuffer.getRows(index, (byte) -117);

        if (this.altBuffer.dirty) {
            if (loadArchive(842592099)) {
                final int[] reds = colorTable[0];
                final int[] greens = colorTable[1];
                final int[] blues = colorTable[2];

                int rowOffset = height * -168715775 * (index % (height * -168715775));

                for (int rowIndex = 0; rowIndex < Geometry.lengthX * -1068605701; rowIndex++) {
                    final int pixel = this.pixelData[rowOffset + (rowIndex % (width * -386857843))];
                    blues[rowIndex] = (pixel & 0xFF) << 4;
                    greens[rowIndex] = (pixel & 0xFF00) >> 4;
                    reds[rowIndex] = (pixel & 0xFF0000) >> 12;
                }
            }
        }

        return colorTable;
    }

    /**
     * Same fill as the others. Its offset multiplies in another order, but int multiplication
     * wraps and is commutative, so the value is the same.
     */
    @Override // From ModelRenderer
    int[][] getGroupBlocks(final int index) {
        final int[][] table = this.altBuffer.getRows(index, (byte) -9);
        if (this.altBuffer.dirty) {
            if (loadArchive(1869381931)) {
                final int[] r = table[0];
                final int[] g = table[1];
                final int[] b = table[2];

                final int offset = index % (height * -168715775) * height * -168715775;

                for (int rowIndex = 0; rowIndex < Geometry.lengthX * -1068605701; rowIndex++) {
                    final int pixel = this.pixelData[offset + rowIndex % (width * -386857843)];
                    b[rowIndex] = (pixel & 0xFF) << 4;
                    g[rowIndex] = (pixel & 0xFF00) >> 4;
                    r[rowIndex] = (pixel & 0xFF0000) >> 12;
                }
            }
        }

        return table;
    }

}
