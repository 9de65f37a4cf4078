/*
 * Blends two child images pixel by pixel, using a third child's value at each pixel as a 12-bit
 * weight. The single-array row methods (getPixelRow, getAltRow, getColumnData) get a row from
 * primaryBuffer and rebuild it only when that buffer's miss flag is set. The three-array methods
 * (getGroupRows, getChildRows, getGroupBlocks) do the same with altBuffer and its dirty flag. They
 * blend three parallel channel arrays with one shared mask row, so every channel of a pixel uses
 * the same weight. The parameter hooks only set packed, and none of the row methods here read it.
 */
package unnamed;

/**
 * Mixes child 0 and child 1 using child 2 as a 12-bit weight: 4096 gives all of child 0, 0 gives
 * all of child 1. Index 0 of every parameter reader sets packed.
 */
public class AlphaBlendFilter extends BaseLayer {
    static final boolean DEBUG_MODE = false;

    /**
     * Any index other than 0 reads nothing from reader and leaves packed unchanged.
     */
    @Override
    void onLink(int index, Buffer reader) {
        if (0 == index) {
            this.packed = reader.readFlag((short) 6606) == 1;
        }

    }

    /**
     * On a miss, mode must be 4, or IllegalStateException is thrown before any child is read. A
     * row the buffer already holds is returned untouched, without reading any child.
     */
    @Override
    int[] getPixelRow(int index, byte mode) {
        try {
            // The returned array is the output row itself: it is filled in place only when miss is
            // set right after this call.
            int[] row = this.primaryBuffer.getRow(index, -2075532722);
            if (this.primaryBuffer.miss) {
                if(mode != 4) {
                    throw new IllegalStateException();
                }
                // All three children are read at the same row index. Children 0 and 1 are the two
                // images and child 2 gives one weight per pixel.
                int[] first = getChildRow(0, index, (short) -32620);
                int[] second = getChildRow(1, index, (short) -15647);
                int[] mask = getChildRow(2, index, (short) -21084);

                // The loop runs over the row width from Geometry, so first, second, mask and row
                // must each be at least that long.
                for(int x = 0; x < Geometry.lengthX * -1068605701; ++x) {
                    int weight = mask[x];
                    // Weights of exactly 4096 and 0 copy a source pixel without multiplying. For
                    // these two weights the formula below would give the same value as long as the
                    // product fits in an int.
                    if (4096 == weight) {
                        if(mode != 4) {
                            throw new IllegalStateException();
                        }

                        row[x] = first[x];
                    } else if (0 == weight) {
                        if(mode != 4) {
                            while(true) {
                                ;
                            }
                        }
                        row[x] = second[x];
                    } else {
                        // Fixed-point mix (w*a + b*(4096-w)) >> 12; the shift applies to the whole
                        // sum because >> binds looser than +. Example: w=2048, a=2000, b=1000
                        // gives (4096000 + 2048000) >> 12 = 1500. Weights outside 0..4096 are not
                        // clamped.
                        row[x] = weight * first[x] + second[x] * (4096 - weight) >> 12;
                    }
                }
            }

            return row;
        } catch (RuntimeException e) {
            // Any RuntimeException from the buffer or the children is rethrown through
            // ExceptionWrapper.wrapException with a fixed label string.
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ahx.v(").append(')').toString());
        }
    }

    /**
     * The 3 passed to BaseLayer matches the three child indices, 0 to 2, that the row methods
     * read.
     */
    public AlphaBlendFilter() {
        super(3, false);
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ahx.<init>(").append(')').toString());
        }
    }

    /**
     * When guard equals 2079652754 the method returns without reading from reader, so packed keeps
     * its old value. For any other guard, index 0 sets packed to whether readFlag returned 1.
     */
    @Override
    void readNodeEntry(int index, Buffer reader, int guard) {
        try {
            if (0 == index) {
                if(guard == 2079652754) {
                    return;
                }

                boolean value;
                if (reader.readFlag((short) 10966) == 1) {
                    if(guard == 2079652754) {
                        while(true) {
                            ;
                        }
                    }

                    value = true;
                } else {
                    value = false;
                }

                this.packed = value;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ahx.z(").append(')').toString());
        }
    }

    /**
     * onDetach, onAttach, onSetup and onUpdate repeat onLink's read. Only the short passed to
     * readFlag differs between them.
     */
    @Override
    void onDetach(int index, Buffer reader) {
        if (0 == index) {
            this.packed = reader.readFlag((short) 17336) == 1;
        }
    }

    /**
     * Same blend as getPixelRow, but with no mode argument and no exception wrapping.
     */
    @Override
    int[] getAltRow(int index) {
        int[] row = this.primaryBuffer.getRow(index, -1900661892);
        if (this.primaryBuffer.miss) {
            int[] first = getChildRow(0, index, (short) -22318);
            int[] second = getChildRow(1, index, (short) -9872);
            int[] mask = getChildRow(2, index, (short) -22133);

            for(int x = 0; x < Geometry.lengthX * -1068605701; ++x) {
                int weight = mask[x];
                if (4096 == weight) {
                    row[x] = first[x];
                } else if (0 == weight) {
                    row[x] = second[x];
                } else {
                    row[x] = weight * first[x] + second[x] * (4096 - weight) >> 12;
                }
            }
        }

        return row;
    }

    /**
     * Each of the three channel arrays from children 0 and 1 is mixed with the single mask row
     * from child 2. altBuffer supplies the three output arrays, and its dirty flag decides whether
     * they are rebuilt.
     */
    @Override
    int[][] getGroupRows(int index) {
        int[][] channels = this.altBuffer.getRows(index, (byte) -11);
        // When altBuffer is not dirty, the channels are returned as they are and no child is read.
        if (this.altBuffer.dirty) {
            int[] mask = this.getChildRow(2, index, (short) -26086);
            // This three-argument getChildRows returns the child's channel arrays; only indices 0
            // to 2 of each result are read.
            int[][] firstChannels = this.getChildRows(0, index, -429032494);
            int[][] secondChannels = this.getChildRows(1, index, 416693233);
            int[] outRed = channels[0];
            int[] outGreen = channels[1];
            int[] outBlue = channels[2];
            int[] firstRed = firstChannels[0];
            int[] firstGreen = firstChannels[1];
            int[] firstBlue = firstChannels[2];
            int[] secondRed = secondChannels[0];
            int[] secondGreen = secondChannels[1];
            int[] secondBlue = secondChannels[2];

            for(int x = 0; x < Geometry.lengthX * -1068605701; ++x) {
                int weight = mask[x];
                if (4096 == weight) {
                    outRed[x] = firstRed[x];
                    outGreen[x] = firstGreen[x];
                    outBlue[x] = firstBlue[x];
                } else if (0 == weight) {
                    outRed[x] = secondRed[x];
                    outGreen[x] = secondGreen[x];
                    outBlue[x] = secondBlue[x];
                } else {
                    // inverseWeight is computed once per pixel and shared by all three channels.
                    // Example: weight 1024 gives 3072, so a=400, b=800 yields (409600 + 2457600)
                    // >> 12 = 700.
                    int inverseWeight = 4096 - weight;
                    outRed[x] = firstRed[x] * weight + secondRed[x] * inverseWeight >> 12;
                    outGreen[x] = firstGreen[x] * weight + secondGreen[x] * inverseWeight >> 12;
                    outBlue[x] = firstBlue[x] * weight + secondBlue[x] * inverseWeight >> 12;
                }
            }
        }

        return channels;
    }

    /**
     * Same blend as getGroupRows, plus a mode rule: when altBuffer is dirty and the row width is
     * non-zero, mode must be above 103, or IllegalStateException is thrown on the first pixel.
     * Failures are rethrown through ExceptionWrapper.
     */
    @Override
    int[][] getChildRows(int index, byte mode) {

        try {
            int[][] channels = this.altBuffer.getRows(index, (byte) -38);
            if (this.altBuffer.dirty) {
                int[] mask = this.getChildRow(2, index, (short) -22478);
                int[][] firstChannels = this.getChildRows(0, index, 247847449);
                int[][] secondChannels = this.getChildRows(1, index, -1236475460);
                int[] outRed = channels[0];
                int[] outGreen = channels[1];
                int[] outBlue = channels[2];
                int[] firstRed = firstChannels[0];
                int[] firstGreen = firstChannels[1];
                int[] firstBlue = firstChannels[2];
                int[] secondRed = secondChannels[0];
                int[] secondGreen = secondChannels[1];
                int[] secondBlue = secondChannels[2];

                for(int x = 0; x < Geometry.lengthX * -1068605701; ++x) {
                    if(mode <= 103) {
                        throw new IllegalStateException();
                    }

                    int weight = mask[x];
                    if (4096 == weight) {
                        if(mode <= 103) {
                            throw new IllegalStateException();
                        }

                        outRed[x] = firstRed[x];
                        outGreen[x] = firstGreen[x];
                        outBlue[x] = firstBlue[x];
                    } else if (0 == weight) {
                        outRed[x] = secondRed[x];
                        outGreen[x] = secondGreen[x];
                        outBlue[x] = secondBlue[x];
                    } else {
                        int inverseWeight = 4096 - weight;
                        outRed[x] = firstRed[x] * weight + secondRed[x] * inverseWeight >> 12;
                        outGreen[x] = firstGreen[x] * weight + secondGreen[x] * inverseWeight >> 12;
                        outBlue[x] = firstBlue[x] * weight + secondBlue[x] * inverseWeight >> 12;
                    }
                }
            }

            return channels;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ahx.a(").append(')').toString());
        }
    }

    @Override
    void onAttach(int index, Buffer reader) {
        if (0 == index) {
            this.packed = reader.readFlag((short) 25081) == 1;
        }

    }

    /**
     * Identical to getAltRow apart from the argument passed to getRow.
     */
    @Override
    int[] getColumnData(int index) {
        int[] row = this.primaryBuffer.getRow(index, -2086682100);
        if (this.primaryBuffer.miss) {
            int[] first = getChildRow(0, index, (short) -26175);
            int[] second = getChildRow(1, index, (short) -255);
            int[] mask = getChildRow(2, index, (short) -18152);

            for(int x = 0; x < Geometry.lengthX * -1068605701; ++x) {
                int weight = mask[x];
                if (4096 == weight) {
                    row[x] = first[x];
                } else if (0 == weight) {
                    row[x] = second[x];
                } else {
                    row[x] = weight * first[x] + second[x] * (4096 - weight) >> 12;
                }
            }
        }

        return row;
    }

    @Override
    void onSetup(int index, Buffer reader) {
        if (0 == index) {
            this.packed = reader.readFlag((short) 12335) == 1;
        }

    }

    @Override
    void onUpdate(int index, Buffer reader) {
        if (0 == index) {
            this.packed = reader.readFlag((short) 9620) == 1;
        }

    }

    /**
     * Identical to getGroupRows apart from the arguments passed to altBuffer and getChildRows. The
     * output channels are rebuilt only when altBuffer is dirty.
     */
    @Override
    int[][] getGroupBlocks(int index) {
        int[][] channels = this.altBuffer.getRows(index, (byte) -110);
        if (this.altBuffer.dirty) {
            int[] mask = this.getChildRow(2, index, (short) -26088);
            int[][] firstChannels = this.getChildRows(0, index, -178039962);
            int[][] secondChannels = this.getChildRows(1, index, 1097180607);
            int[] outRed = channels[0];
            int[] outGreen = channels[1];
            int[] outBlue = channels[2];
            int[] firstRed = firstChannels[0];
            int[] firstGreen = firstChannels[1];
            int[] firstBlue = firstChannels[2];
            int[] secondRed = secondChannels[0];
            int[] secondGreen = secondChannels[1];
            int[] secondBlue = secondChannels[2];

            for(int x = 0; x < Geometry.lengthX * -1068605701; ++x) {
                int weight = mask[x];
                if (4096 == weight) {
                    outRed[x] = firstRed[x];
                    outGreen[x] = firstGreen[x];
                    outBlue[x] = firstBlue[x];
                } else if (0 == weight) {
                    outRed[x] = secondRed[x];
                    outGreen[x] = secondGreen[x];
                    outBlue[x] = secondBlue[x];
                } else {
                    int inverseWeight = 4096 - weight;
                    outRed[x] = firstRed[x] * weight + secondRed[x] * inverseWeight >> 12;
                    outGreen[x] = firstGreen[x] * weight + secondGreen[x] * inverseWeight >> 12;
                    outBlue[x] = firstBlue[x] * weight + secondBlue[x] * inverseWeight >> 12;
                }
            }
        }

        return channels;
    }
}
