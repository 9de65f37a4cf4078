/*
 * Decodes a record from an opcode stream into four fields: opcode 1 reads type through
 * RegionEncoder.decodeChar, 2 reads scale, 4 clears solid, 5 reads label and 0 ends the stream.
 * decodeFields and decodeRemaining loop over readOpcode and hand each code to decodeProperty;
 * decodeOption applies the same mapping without a guard. The isSpecial checks test type against
 * 's'. Two static helpers sit alongside: one pushes a ScriptEntry2 tooltip, and one queues a model
 * load when ClientUtil.renderer has none cached.
 */
package unnamed;

public class ItemDefinition {

    /**
     * True from the constructor until opcode 4 clears it; no opcode sets it back.
     */
    public boolean solid;
    public String label;
    /**
     * The value 's' makes isSpecial, isSpecialStrict and hasSpecialFlag true.
     */
    char type;
    public int scale;
    public static Archive sharedArchive;


    void decodeOption(Buffer reader, int opcode) {
        if (1 == opcode)
            type = RegionEncoder.decodeChar(reader.readCharCode(-1594271103), -516275364);
        else if (2 == opcode)
            scale = reader.readIntValue(2059909214) * 626532079;
        else if (opcode == 4)
            solid = false;
        else if (5 == opcode)
            label = reader.readString(-2013261877);
    }

    /**
     * Reads until opcode 0. The guard 718772484 passed on is above -380218589, so decodeProperty
     * never returns early for it.
     */
    void decodeFields(Buffer reader, int guard) {
        try {
            while (true) {
                int opcode = reader.readOpcode((short) 30866);
                if (0 == opcode) {
                    if (guard < -1061301249)
                        ;
                    return;
                }
                decodeProperty(reader, opcode, 718772484);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "uy.h(" + ')');
        }
    }

    /**
     * Opcodes other than 1, 2, 4 and 5 change nothing and read nothing from reader. A guard of
     * -380218589 or lower makes opcode 1 return before reading.
     */
    void decodeProperty(Buffer reader, int opcode, int guard) {
        try {
            if (1 == opcode) {
                if (guard <= -380218589)
                    return;
                type = RegionEncoder.decodeChar(reader.readCharCode(-1634197793), -516275364);
            } else if (2 == opcode)
                this.scale = reader.readIntValue(2084133327) * 626532079;
            else if (opcode == 4) {
                if (guard <= -380218589) {
                    while (true) {}
                }
                solid = false;
            } else if (5 == opcode) {
                if (guard <= -380218589) {
                    while (true) {}
                }
                label = reader.readString(-649798532);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "uy.e(" + ')');
        }
    }

    /**
     * With type 's', the guard must be below -233217966 or the method throws; any other type
     * returns false.
     */
    public boolean isSpecialStrict(int guard) {
        try {
            boolean result;
            if (type == 's') {
                if (guard >= -233217966)
                    throw new IllegalStateException();
                result = true;
            } else
                result = false;
            return result;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "uy.r(" + ')');
        }
    }

    void decodeRemaining(Buffer reader) {
        while (true) {
            int opcode = reader.readOpcode((short) 17667);
            if (0 == opcode)
                return;
            decodeProperty(reader, opcode, 301890652);
        }
    }

    public boolean isSpecial() {
        return type == 's';
    }

    ItemDefinition() {
        try {
            solid = true;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "uy.<init>(" + ')');
        }
    }

    public boolean hasSpecialFlag(int guard) {
        return type == 's';
    }

    /**
     * Pops an id, looks up its ScriptEntry2 and pushes the entry's tooltip onto the string stack,
     * or "" when the entry or its tooltip is missing. When an entry is found and the guard is
     * 480316993 or lower, the id is popped and nothing is pushed.
     */
    static final void pushName(ScriptState state, int guard) {
        try {
            ScriptEntry2 entry = UpdateThread.lookupEntry(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], (byte) -40);
            String text = "";
            if (null != entry) {
                if (guard <= 480316993)
                    return;
                if (entry.tooltip != null) {
                    if (guard <= 480316993)
                        return;
                    text = entry.tooltip;
                }
            }
            state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = text;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "uy.acm(" + ')');
        }
    }

    /**
     * Asks ClientUtil.renderer for the model built from the definition's itemId, itemQuantity,
     * outlineLevel, shadowColor with alpha forced to 0xFF, quantityMode and, when showPlayerModel
     * is set, the local player's appearance. Only a miss queues a Loader with those same values
     * and marks the definition seen. A colour value of 0x336699 goes out as 0xFF336699.
     */
    static void drawObject(RenderContext renderContext, ObjectDefinition definition, int guard) {
        try {
            ObjectLoader loader = ClientUtil.renderer;
            int x = -558178663 * definition.itemId;
            int y = -1081778165 * definition.itemQuantity;
            int z = 1867145131 * definition.outlineLevel;
            int colour = 0xFF000000 | 251527409 * definition.shadowColor;
            int height = definition.quantityMode * 1875561069;
            ModelLocation model;
            if (definition.showPlayerModel) {
                if (guard <= 754815043)
                    throw new IllegalStateException();
                model = ClientHolder.localPlayer.appearance;
            } else
                model = null;

            boolean needsLoad = loader.lookupCachedModel(renderContext, x, y, z, colour, height, model, (byte) -128) == null;
            if (needsLoad) {
                GameUtils.eventQueue.enqueue(new Loader(-558178663 * definition.itemId, definition.itemQuantity * -1081778165, 1867145131 * definition.outlineLevel,
                        0xFF000000 | definition.shadowColor * 251527409, 1875561069 * definition.quantityMode, definition.showPlayerModel), 2087797803);
                ClientState.markEntitySeen(definition, 16342619);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "uy.h(" + ')');
        }
    }
}
