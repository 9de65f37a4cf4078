/*
 * Holds a set of paired points decoded from a Buffer and lays them out as rows in
 * client.curveData. The constructor reads count records into seven parallel arrays, and a store
 * method later turns record i into two four-int rows, 2i and 2i+1. Two script operations are also
 * here: one passes the chosen layer's entry to a parser, and one reads a typed value from a loaded
 * table.
 */
package unnamed;

public class FrameSet {
    /**
     * All seven arrays have the same length, set once by the constructor; the store methods take
     * their loop bound from x1.length.
     */
    final int[] shades;
    final int[] opacities;
    final int[] depths;
    final int[] x1;
    final int[] x2;
    final int[] y1;
    final int[] y2;

    static int nextId;

    void storeFrames(int slot) {
        // Builds two rows per record: the even row is (x1, shade, y1, depth) and the odd row is
        // (x2, opacity, y2, depth), so both rows carry the same depth; with 3 records, record 1
        // fills rows 2 and 3 of 6.
        int[][] entries = new int[x1.length << 1][4];

        for (int idx = 0; idx < x1.length; ++idx) {
            entries[2 * idx][0] = x1[idx];
            entries[2 * idx][1] = shades[idx];
            entries[idx * 2][2] = y1[idx];
            entries[idx * 2][3] = depths[idx];
            entries[idx * 2 + 1][0] = x2[idx];
            entries[idx * 2 + 1][1] = opacities[idx];
            entries[idx * 2 + 1][2] = y2[idx];
            entries[1 + 2 * idx][3] = depths[idx];
        }

        // Replaces whatever curveData held at slot; the array is not copied.
        client.curveData[slot] = entries;
    }

    /**
     * Same layout as storeFrames, but if marker is 102299199 or less it returns at the first
     * record without storing; with zero records the loop never runs, so an empty array is stored
     * whatever the marker is.
     */
    void storeFramesAt(int slot, int marker) {
        try {
            int[][] entries = new int[x1.length << 1][4];

            for (int idx = 0; idx < x1.length; ++idx) {
                if (marker > 102299199) {
                    entries[2 * idx][0] = x1[idx];
                    entries[2 * idx][1] = this.shades[idx];
                    entries[idx * 2][2] = y1[idx];
                    entries[idx * 2][3] = depths[idx];
                    entries[idx * 2 + 1][0] = x2[idx];
                    entries[idx * 2 + 1][1] = opacities[idx];
                    entries[idx * 2 + 1][2] = y2[idx];
                    entries[1 + 2 * idx][3] = depths[idx];
                } else {
                    return;
                }
            }

            client.curveData[slot] = entries;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "de.h(" + ')');
        }
    }

    FrameSet(final Buffer buffer) {
        try {
            // Each record is read in the fixed order x1, y1, shade, x2, y2, opacity, depth;
            // reading in any other order would misread the stream.
            final int count = buffer.readCount(-227006972);
            this.x1 = new int[count];
            this.shades = new int[count];
            this.y1 = new int[count];
            this.depths = new int[count];
            this.x2 = new int[count];
            this.opacities = new int[count];
            this.y2 = new int[count];
            for (int i = 0; i < count; i++) {
                // Every coordinate is shifted down by 5120, so a read value of 5120 becomes 0 and
                // smaller values become negative.
                this.x1[i] = buffer.readOffsetShort((byte) -68) - 5120;
                this.y1[i] = buffer.readOffsetShort((byte) -115) - 5120;
                this.shades[i] = buffer.readVarInt(-1827370237);
                this.x2[i] = buffer.readOffsetShort((byte) 71) - 5120;
                this.y2[i] = buffer.readOffsetShort((byte) -41) - 5120;
                this.opacities[i] = buffer.readVarInt(-1827370237);
                this.depths[i] = buffer.readVarInt(-1827370237);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "de.<init>(" + ')');
        }
    }

    static final void opSelectComponent(ScriptState state, byte marker) {
        try {
            // useSecondaryLayer picks which layer's entry and store are passed to parseStringArg.
            ScriptFrame frame = state.useSecondaryLayer ?
                    state.secondaryLayer :
                    state.primaryLayer;
            EngineBase.parseStringArg(frame.entry,
                    frame.store,
                    state,
                    -1172693690);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "de.mj(" + ')');
        }
    }

    /**
     * modelOverrides is cleared before modelId is set from the popped int. The interface opens only
     * when linkIndex resolves to -1 and the group is not readOnly.
     */
    static final void opSetInteractState(ObjectDefinition definition, TileGroup group, ScriptState state, int marker) {
        try {
            definition.modelType = -890034018;
            definition.modelOverrides = null;
            definition.modelId = (-2110459179) * state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            if (-1 == definition.idKey * -1252490165) {
                if (marker == 1913162592) {
                    for (; ; ) {
                    }
                }

                if (!group.readOnly) {
                    Definition.openInterface(definition.idHash * 1933656117, -134102267);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "de.im(" + ')');
        }
    }

    static final void opCheckTypedValue(ScriptState state, byte marker) {
        try {
            // Moves the pointer back once, then reads four consecutive slots in order: separator,
            // escape char, table id and index.
            state.intStackPointer -= -468864556;
            int separatorChar = state.intStack[state.intStackPointer * -1511128099];
            int escapeChar = state.intStack[1 + -1511128099 * state.intStackPointer];
            int id = state.intStack[state.intStackPointer * -1511128099 + 2];
            int index = state.intStack[3 + -1511128099 * state.intStackPointer];
            IndexedValues2 table = Frame2.frameCache.loadDefinition(id, 1906346140);
            // Both the separator and the escape char must match the loaded table; if either
            // differs, control falls through to the exception below.
            if (table.separatorChar == separatorChar) {
                if (marker == 2) {
                    for (; ; ) {
                    }
                }

                if (table.escapeChar == escapeChar) {
                    // Escape char 's' pushes the table's string at index onto the string stack;
                    // any other matching escape char writes an int (or the table's default) into
                    // the int stack.
                    if ('s' == escapeChar) {
                        state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = table.getStringAt(index, -1839318283);
                    } else {
                        state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = table.getIntOrDefault(index, (byte) -35);
                    }
                    return;
                }

                if (marker == 2) {
                    throw new IllegalStateException();
                }
            }

            // Raised for a mismatch; the message holds id and index, for example "12 3", and the
            // catch below wraps it like any other RuntimeException.
            throw new RuntimeException(id + " " + index);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "de.vm(" + ')');
        }
    }
}
