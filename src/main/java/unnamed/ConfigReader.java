/*
 * Holds one decoded config record (width, height, depth, a model kind and an int array), filled
 * from a Buffer of opcode-tagged fields. decodeAll and decodeBlock each loop over one
 * unsigned-byte opcode at a time, stop at opcode 0, and pass every other opcode to decodeField.
 * decodeField reads that field's payload and stores it. The constructor sets starting values
 * first, and any field whose opcode never appears keeps its starting value. Int fields are stored
 * multiplied by constants, the encoded form the rest of the program reads back.
 */
package unnamed;

public class ConfigReader {

    int width;
    ModelKind model;
    int[] values;
    int height;
    int depth;

   ConfigReader() {
       try {
           width = -2002220931;
           this.height = 165127361;
           model = ModelKind.DEFAULT;
           depth = 2021647295;
       } catch (RuntimeException ex) {
           throw ExceptionWrapper.wrap(ex, "nm.<init>(" + ')');
       }
   }

    /**
     * The loop has no length bound, so the data must end the record with a 0 opcode; what happens
     * when reading past the end is left to Buffer.
     */
    void decodeAll(Buffer buf, int guard) {
        try {
            while (true) {
                int opcode = buf.readUnsignedByte((short) 18433);
                if (0 == opcode) {
                    return;
                }

                this.decodeField(buf, opcode, 1021406311);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nm.h(" + ')');
        }
    }

    /**
     * An opcode other than 1 to 5 reads no payload, so the bytes of an unrecognised field would be
     * read back as the next opcodes.
     */
    void decodeField(Buffer buf, int opcode, int guard) {
        try {
            if (opcode == 1) {
                if (guard == 296456241) {
                    while (true) {}
                }
                width = buf.readInt((byte) 69) * 2002220931;
            } else if (opcode == 2) {
                if (guard == 296456241) {
                    while (true) {}
                }
                // The array length is one unsigned byte, 0 to 255, followed by that many ints. A
                // length of 0 gives an empty array, not null, and each opcode 2 replaces the
                // previous array.
                values = new int[buf.readUnsignedByte((short) 5035)];

                for (int i = 0; i < values.length; i++) {
                    values[i] = buf.readInt((byte) 18);
                }
            } else if (3 == opcode) {
                if (guard == 296456241) {
                    return;
                }
                this.height = buf.readUnsignedByte((short) 18912) * -165127361;
            } else if (opcode == 4) {

                // The byte is an index into the ModelKindValues.all list, resolved by
                // RecordBase.findByIndex, and the result is cast to ModelKind.
                model = (ModelKind) RecordBase.findByIndex(ModelKindValues.all(734913063), buf.readUnsignedByte((short) 8438), 840901279);
            } else if (5 == opcode) {
                if (guard == 296456241) {
                    while (true) {}
                }
                depth = buf.readUnsignedShort((byte) -71) * -2021647295;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nm.e(" + ')');
        }
    }

    void decodeBlock(Buffer buf) {
        while (true) {
            int opcode = buf.readUnsignedByte((short) 1167);
            if (0 == opcode) {
                return;
            }

            this.decodeField(buf, opcode, 1788555874);
        }
    }

    /**
     * Pops the script value into the definition and marks the definition dirty. A top-level
     * definition, with no child slot (idKey -1), in an unloaded group also invalidates its config.
     */
    static final void updateActor(ObjectDefinition definition, TileGroup group, ScriptState activtoken, short guard) {
        try {
            definition.modelZoom = activtoken.intStack[(activtoken.intStackPointer -= -1190957963) * -1511128099] * -7433811;
            ClientState.markEntitySeen(definition, 16342619);
            if (-1 == -1252490165 * definition.idKey) {
                if (!group.readOnly) {
                    if (guard == 256) {
                        throw new IllegalStateException();
                    }
                    Definition.openInterface(definition.idHash * 1933656117, -134102267);
                }
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nm.fx(" + ')');
        }
    }

    static final void handleFrameValues(ScriptState state, byte guard) {
        try {
            // The secondary layer is used only when useSecondaryLayer is set; both the entry and
            // the store of the chosen frame go to parseStringOperand.
            ScriptFrame frame = state.useSecondaryLayer ? state.secondaryLayer : state.primaryLayer;
            DisplayMode.parseStringOperand(frame.entry, frame.store, state, 303596340);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nm.lt(" + ')');
        }
    }
}
