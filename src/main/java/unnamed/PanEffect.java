/*
 * Generates a cross-shaped intensity pattern row by row, with values on a 0–4096 scale, for a
 * BaseLayer pipeline. A single field, pan, sets how wide the cross arms are. Each property
 * callback decodes pan from a Buffer when property 0 arrives, and every row generator reads it
 * when a row is computed. The three row methods share one formula: they fetch the row array from
 * primaryBuffer and fill it only when primaryBuffer.miss is set, so pan should be loaded before
 * the first such row is requested. Two static helpers push values onto a ScriptState's int and
 * string stacks.
 */
package unnamed;

public class PanEffect extends BaseLayer {

    /**
     * Encoded arm width. Every use multiplies it by -733126579, and that product (call it w)
     * bounds each region in 4096ths: the arms span w from the centre line and stop w from the
     * edges.
     */
    int pan;

    @Override
    void readNodeEntry(int property, Buffer buffer, int check) {
        try {
            switch(property) {
                case 0:
                    this.pan = buffer.readUnsignedShort((byte) -28) * 2059196549;
                default:
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ail.z(" + ')');
        }
    }

    public PanEffect() {
        // Passes 0 and true to BaseLayer, then sets pan to a fixed encoded default, so rows can be
        // generated even if no property 0 entry is ever read.
        super(0, true);
        try {
            this.pan = 2039138285;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ail.<init>(" + ')');
        }
    }

    @Override
    void onLink(int property, Buffer buffer) {
        switch(property) {
            case 0:
                this.pan = buffer.readUnsignedShort((byte) 13) * 2059196549;
            default:
        }
    }

    // Draws a cross through the centre (2048); values are in 4096ths.
    @Override
    int[] getAltRow(int row) {
        // getRow supplies the array for this row index. When miss is clear, the array is returned
        // as is and the loop below is skipped.
        int[] output = this.primaryBuffer.getRow(row, -2136701221);
        if (this.primaryBuffer.miss) {
            int yPos = Geometry.yCoords[row];

            // Geometry.width is also scaled by its multiplier. xCoords and yCoords map column and
            // row indices to positions on the 4096 scale whose centre is 2048.
            for (int column = 0; column < -1068605701 * Geometry.width; ++column) {
                int xPos = Geometry.xCoords[column];
                // Horizontal arm: x strictly between w and 4096-w, and y within w of the centre.
                // Intensity falls linearly with distance from the centre column. With w=512,
                // x=1024 gives 4096 - 1024*4096/1536 = 4096 - 2730 = 1366, and x=2048 gives the
                // full 4096.
                if (xPos > -733126579 * this.pan && xPos < 4096 - -733126579 * this.pan && yPos > 2048 - -733126579 * this.pan && yPos < 2048 + this.pan * -733126579) {
                    output[column] = 4096 - (xPos - 2048 < 0 ? 2048 - xPos : xPos - 2048) * 4096 / (2048 - -733126579 * this.pan);
                } else if (xPos > 2048 - this.pan * -733126579 && xPos < 2048 + -733126579 * this.pan) {
                    output[column] = ((yPos - 2048 < 0 ? 2048 - yPos : yPos - 2048) - this.pan * -733126579) * 4096 / (2048 - pan * -733126579);
                } else if (yPos >= -733126579 * this.pan && yPos <= 4096 - -733126579 * this.pan) {
                    if (xPos < -733126579 * this.pan || xPos > 4096 - -733126579 * this.pan) {
                        output[column] = 4096 - ((yPos - 2048 < 0 ? 2048 - yPos : yPos - 2048) << 12) / (2048 - -733126579 * this.pan);
                    } else {
                        output[column] = 0;
                    }
                } else {
                    // Top and bottom margins outside the vertical arm. The subtraction binds
                    // before << 12, so this is (|x-2048| - w) * 4096 / (2048-w), which rises with
                    // horizontal distance past the arm edge.
                    output[column] = ((xPos - 2048 < 0 ? 2048 - xPos : xPos - 2048) - -733126579 * this.pan << 12) / (2048 - -733126579 * this.pan);
                }
            }
        }

        return output;
    }

    @Override
    int[] getColumnData(int row) {
        // Fills the row with exactly the same formula as getAltRow; only the tag passed to getRow
        // differs.
        int[] output = this.primaryBuffer.getRow(row, -2017153040);
        if (this.primaryBuffer.miss) {
            int yPos = Geometry.yCoords[row];

            for (int column = 0; column < -1068605701 * Geometry.width; ++column) {
                int xPos = Geometry.xCoords[column];
                if (xPos > -733126579 * this.pan && xPos < 4096 - -733126579 * this.pan && yPos > 2048 - -733126579 * this.pan && yPos < 2048 + this.pan * -733126579) {
                    output[column] = 4096 - (xPos - 2048 < 0 ? 2048 - xPos : xPos - 2048) * 4096 / (2048 - -733126579 * this.pan);
                } else if (xPos > 2048 - this.pan * -733126579 && xPos < 2048 + -733126579 * this.pan) {
                    output[column] = ((yPos - 2048 < 0 ? 2048 - yPos : yPos - 2048) - this.pan * -733126579) * 4096 / (2048 - pan * -733126579);
                } else if (yPos >= -733126579 * this.pan && yPos <= 4096 - -733126579 * this.pan) {
                    if (xPos < -733126579 * this.pan || xPos > 4096 - -733126579 * this.pan) {
                        output[column] = 4096 - ((yPos - 2048 < 0 ? 2048 - yPos : yPos - 2048) << 12) / (2048 - -733126579 * this.pan);
                    } else {
                        output[column] = 0;
                    }
                } else {
                    output[column] = ((xPos - 2048 < 0 ? 2048 - xPos : xPos - 2048) - -733126579 * this.pan << 12) / (2048 - -733126579 * this.pan);
                }
            }
        }

        return output;
    }

    @Override
    void onDetach(int property, Buffer buffer) {
        switch(property) {
            case 0:
                this.pan = buffer.readUnsignedShort((byte) -29) * 2059196549;
            default:
        }
    }

    @Override
    void onAttach(int property, Buffer buffer) {
        switch(property) {
            case 0:
                this.pan = buffer.readUnsignedShort((byte) 53) * 2059196549;
            default:
        }
    }

    @Override
    void onSetup(int property, Buffer buffer) {
        switch(property) {
            case 0:
                this.pan = buffer.readUnsignedShort((byte) 9) * 2059196549;
            default:
        }
    }

    @Override
    void onUpdate(int property, Buffer buffer) {
        switch(property) {
            case 0:
                this.pan = buffer.readUnsignedShort((byte) 7) * 2059196549;
            default:
        }
    }

    @Override
    int[] getPixelRow(int row, byte check) {
        try {
            int[] output = this.primaryBuffer.getRow(row, -1782820992);
            if (this.primaryBuffer.miss) {
                if (check != 4) {
                    throw new IllegalStateException();
                }

                int yPos = Geometry.yCoords[row];

                for (int column = 0; column < -1068605701 * Geometry.width; ++column) {
                    if (check != 4) {
                        throw new IllegalStateException();
                    }

                    int xPos = Geometry.xCoords[column];
                    if (xPos > -733126579 * this.pan && xPos < 4096 - -733126579 * this.pan && yPos > 2048 - -733126579 * this.pan && yPos < 2048 + this.pan * -733126579) {
                        if (check != 4) {
                            throw new IllegalStateException();
                        }

                        output[column] = 4096 - (xPos - 2048 < 0 ? 2048 - xPos : xPos - 2048) * 4096 / (2048 - -733126579 * this.pan);
                    } else if (xPos > 2048 - this.pan * -733126579 && xPos < 2048 + -733126579 * this.pan) {
                        if (check != 4) {
                            throw new IllegalStateException();
                        }

                        output[column] = ((yPos - 2048 < 0 ? 2048 - yPos : yPos - 2048) - pan * -733126579) * 4096 / (2048 - this.pan * -733126579);
                    } else if (yPos >= this.pan * -733126579 && yPos <= 4096 - this.pan * -733126579) {
                        if (check != 4) {
                            throw new IllegalStateException();
                        }

                        if (xPos < -733126579 * this.pan || xPos > 4096 - -733126579 * this.pan) {
                            if (check != 4) {
                                throw new IllegalStateException();
                            }

                            output[column] = 4096 - ((yPos - 2048 < 0 ? 2048 - yPos : yPos - 2048) << 12) / (2048 - -733126579 * this.pan);
                            // continue skips the zero assignment below, which is reached only for
                            // the interior-quadrant case.
                            continue;
                        }

                        output[column] = 0;
                    } else {
                        output[column] = ((xPos - 2048 < 0 ? 2048 - xPos : xPos - 2048) - -733126579 * this.pan << 12) / (2048 - -733126579 * this.pan);
                    }
                }
            }

            return output;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ail.v(" + ')');
        }
    }

    /**
     * Reads a definition id from widthTable at the scaled hashSeed index and fetches that
     * definition. It then pushes the value stored for the id in the active scope, or a default
     * derived from the definition when none is stored.
     */
    static final void pushVarbitValue(ScriptState state, int check) {
        try {
            int id = state.widthTable[state.hashSeed * 105907685];
            PropertyReader renderState = FileStream.spareArchiveCache.getFile(id, (byte) -1);
            // When the definition is missing, no value is pushed: the call either spins or throws
            // a RuntimeException that is wrapped below.
            if (renderState == null) {
                if (check >= -648204753) {
                    while (true) {
                    }
                }

                throw new RuntimeException();
            }

            // The key shifts the scaled scope id left by 16 bits and ORs in the definition id; a
            // product of 3 with id 5 gives (3 << 16) | 5 = 196613. An id of 65536 or more would
            // overlap the scope bits.
            Integer stored = state.surface.getIntEntry(client.activeScope.id * 852994259 << 16 | id, 315823309);
            int value;
            // When nothing is stored, the path taken with check below -648204753 picks the default
            // from charValue: 'i' and '1' both yield 0, and any other value yields -1.
            if (null == stored) {
                if (check >= -648204753) {
                    throw new IllegalStateException();
                }

                if ('i' != renderState.charValue) {
                    if (check >= -648204753) {
                        return;
                    }

                    if (renderState.charValue != '1') {
                        value = -1;
                    } else {
                        if (check >= -648204753) {
                            throw new IllegalStateException();
                        }

                        value = 0;
                    }
                } else {
                    value = 0;
                }
            } else {
                value = stored;
            }

            // Moves intStackPointer by its scaled step and writes into the slot one below the
            // scaled result.
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = value;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ail.by(" + ')');
        }
    }

    /**
     * Pushes one int and two strings: optionEnabled as 1 or 0, then primaryText and secondaryText.
     * A null primaryText is pushed as an empty string.
     */
    static final void pushClientStrings(ScriptState state, int check) {
        try {
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = client.optionEnabled ? 1 : 0;
            state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = null == client.primaryText ? "" : client.primaryText;
            Object[] strings = state.stringStack;
            // The index is computed after advancing objectStackPointer a second time, so
            // secondaryText lands in the next slot computed the same way as primaryText's.
            int index = (state.objectStackPointer += 1086428985) * 745023241 - 1;
            String text;
            // A null secondaryText becomes an empty string only when check is below -1360844405.
            if (null == client.secondaryText) {
                if (check >= -1360844405) {
                    while (true) {
                    }
                }

                text = "";
            } else {
                text = client.secondaryText;
            }

            strings[index] = text;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ail.vt(" + ')');
        }
    }
}
