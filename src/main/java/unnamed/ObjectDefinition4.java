/*
 * Decodes one definition record from an archive group as a run of opcodes, each followed by its
 * data, stopping at opcode 0. The constructor fetches the group for ScriptType.OBJECT, wraps it in
 * a PacketReader and runs decodeChecked, so the fields are filled once construction returns.
 * decodeAll and decodeBody read the same opcode table. The static helpers pop a packed component
 * id from a ScriptState, split it into a definition and a TileGroup, and pass both on.
 */
package unnamed;

public class ObjectDefinition4 {

    // Opcodes 1 to 4 fill entry0 to entry3 in order (the filters EntryTable tests for the primary
    // target, the secondary target, opening the menu and the open menu); opcodes 5 and 6 fill
    // loaderState and recolorTo, the two requirement sets read through FileCache2.isValid.
    public RequirementCheck entry1;
    /**
     * Opcode 7 stores a third requirement set here, read the same way as loaderState and
     * recolorTo.
     */
    public RequirementCheck sizeData;
    public RequirementCheck entry0;
    public RequirementCheck entry3;
    public RequirementCheck loaderState;
    public RequirementCheck recolorTo;
    public RequirementCheck entry2;
    /**
     * Opcode 12 stores the read value multiplied by a fixed factor, not the value itself; opcode
     * 13 stores sizeY the same way with its own factor.
     */
    public int sizeX;
    public int sizeY;
    /**
     * Opcode 11 carries no data and only sets this field. No opcode clears it, so it is false when
     * opcode 11 is absent.
     */
    public boolean solid;

    /**
     * Opcodes outside 1 to 13 read nothing more, so the next byte read is taken as the next
     * opcode. A field whose opcode does not appear keeps its prior value, which is null for the
     * requirement fields on a new object.
     */
    void decodeAll(PacketReader var1) {
        while (true) {
            int var2 = var1.readOpcode((short)20136);
            if (var2 == 0) {
                break;
            }

            if (var2 == 1) {
                this.entry0 = ScriptOps2.selectHandler(var1);
            } else if (var2 == 2) {
                this.entry1 = ScriptOps2.selectHandler(var1);
            } else if (var2 == 3) {
                this.entry2 = ScriptOps2.selectHandler(var1);
            } else if (var2 == 4) {
                this.entry3 = ScriptOps2.selectHandler(var1);
            } else if (5 == var2) {
                this.loaderState = CacheState.readRequirementSet(var1, -1999064959);
            } else if (6 == var2) {
                this.recolorTo = CacheState.readRequirementSet(var1, -747540680);
            } else if (var2 == 7) {
                this.sizeData = CacheState.readRequirementSet(var1, 2101679018);
            } else if (var2 == 8) {
                // Opcodes 8 to 10 read a handler and drop it, which keeps the reader aligned for
                // the opcodes that follow.
                ScriptOps2.selectHandler(var1);
            } else if (9 == var2) {
                ScriptOps2.selectHandler(var1);
            } else if (var2 == 10) {
                ScriptOps2.selectHandler(var1);
            } else if (var2 == 11) {
                this.solid = true;
            } else if (var2 == 12) {
                this.sizeX = var1.readValue(2121498726) * -1327290293;
            } else if (13 == var2) {
                this.sizeY = var1.readValue(2084566640) * 1022798371;
            }
        }
    }

    /**
     * Reads the same table as decodeAll and returns at opcode 0. The constructor passes the exact
     * value var2 is tested against, so on that call every opcode is decoded as in decodeAll.
     */
    void decodeChecked(PacketReader var1, int var2) {
        try {
            while (true) {
                int var3 = var1.readOpcode((short)32223);
                if (var3 == 0) {
                    return;
                }

                if (var3 == 1) {
                    if (var2 != -363468663) {
                        return;
                    }

                    this.entry0 = ScriptOps2.selectHandler(var1);
                } else if (var3 == 2) {
                    if (var2 != -363468663) {
                        while (true) {
                        }
                    }

                    this.entry1 = ScriptOps2.selectHandler(var1);
                } else if (var3 == 3) {
                    this.entry2 = ScriptOps2.selectHandler(var1);
                } else if (var3 == 4) {
                    this.entry3 = ScriptOps2.selectHandler(var1);
                } else if (5 == var3) {
                    if (var2 != -363468663) {
                        throw new IllegalStateException();
                    }

                    this.loaderState = CacheState.readRequirementSet(var1, 1241122378);
                } else if (6 == var3) {
                    if (var2 != -363468663) {
                        while (true) {
                        }
                    }

                    this.recolorTo = CacheState.readRequirementSet(var1, 2059896871);
                } else if (var3 == 7) {
                    if (var2 != -363468663) {
                        while (true) {
                        }
                    }

                    this.sizeData = CacheState.readRequirementSet(var1, 1492151919);
                } else if (var3 == 8) {
                    ScriptOps2.selectHandler(var1);
                } else if (9 == var3) {
                    if (var2 != -363468663) {
                        return;
                    }

                    ScriptOps2.selectHandler(var1);
                } else if (var3 == 10) {
                    if (var2 != -363468663) {
                        throw new IllegalStateException();
                    }

                    ScriptOps2.selectHandler(var1);
                } else if (var3 == 11) {
                    if (var2 != -363468663) {
                        throw new IllegalStateException();
                    }

                    this.solid = true;
                } else if (var3 == 12) {
                    this.sizeX = var1.readValue(2107026232) * -1327290293;
                } else if (13 == var3) {
                    this.sizeY = var1.readValue(2015287627) * 1022798371;
                }
            }
        } catch (RuntimeException var4) {
            throw ExceptionWrapper.wrapException(var4, "qg.h(" + ')');
        }
    }

    /**
     * Same decoding as decodeAll, opcode for opcode; a change to the table has to be made in all
     * three decoders to keep them in step.
     */
    void decodeBody(PacketReader var1) {
        while (true) {
            int var2 = var1.readOpcode((short)22955);
            if (var2 == 0) {
                break;
            }

            if (var2 == 1) {
                this.entry0 = ScriptOps2.selectHandler(var1);
            } else if (var2 == 2) {
                this.entry1 = ScriptOps2.selectHandler(var1);
            } else if (var2 == 3) {
                this.entry2 = ScriptOps2.selectHandler(var1);
            } else if (var2 == 4) {
                this.entry3 = ScriptOps2.selectHandler(var1);
            } else if (5 == var2) {
                this.loaderState = CacheState.readRequirementSet(var1, 503576822);
            } else if (6 == var2) {
                this.recolorTo = CacheState.readRequirementSet(var1, -626690684);
            } else if (var2 == 7) {
                this.sizeData = CacheState.readRequirementSet(var1, 222518988);
            } else if (var2 == 8) {
                ScriptOps2.selectHandler(var1);
            } else if (9 == var2) {
                ScriptOps2.selectHandler(var1);
            } else if (var2 == 10) {
                ScriptOps2.selectHandler(var1);
            } else if (var2 == 11) {
                this.solid = true;
            } else if (var2 == 12) {
                this.sizeX = var1.readValue(2115116494) * -1327290293;
            } else if (13 == var2) {
                this.sizeY = var1.readValue(2075925302) * 1022798371;
            }
        }
    }

    /**
     * The group index is derived from ScriptType.OBJECT's opcodeId. Decoding runs to completion
     * inside the constructor, and a decode error surfaces here as a wrapped exception.
     */
    public ObjectDefinition4(Archive var1) {
        try {
            byte[] var2 = var1.getGroupData(ScriptType.OBJECT.opcodeId * 2142379807, -751203019);
            PacketReader var3 = new PacketReader(var2);
            this.decodeChecked(var3, -363468663);
        } catch (RuntimeException var4) {
            throw ExceptionWrapper.wrapException(var4, "qg.<init>(" + ')');
        }
    }

    /**
     * Stores the flag, then marks the entity seen. An interface is opened for its idHash only when
     * its idKey is -1 and the tile group is not readOnly.
     */
    static final void applyEntityFlags(ObjectDefinition var0, TileGroup var1, ScriptState var2, byte var3) {
        try {
            boolean var5;
            // Pops one int from the script stack. Only the value 1 sets spriteFlagTwo; every other
            // value clears it.
            if (var2.intStack[(var2.intStackPointer -= -1190957963) * -1511128099] == 1) {
                if (var3 >= 0) {
                    while (true) {
                    }
                }

                var5 = true;
            } else {
                var5 = false;
            }

            var0.spriteFlagTwo = var5;
            ClientState.markEntitySeen(var0, 16342619);
            if (-1252490165 * var0.idKey == -1) {
                if (var3 >= 0) {
                    return;
                }

                if (!var1.readOnly) {
                    if (var3 >= 0) {
                        throw new IllegalStateException();
                    }

                    Definition.openInterface(var0.idHash * 1933656117, -134102267);
                }
            }
        } catch (RuntimeException var4) {
            throw ExceptionWrapper.wrapException(var4, "qg.ej(" + ')');
        }
    }

    /**
     * The popped int packs the group in its high 16 bits: for 0x00050003, var2 >> 16 = 5 selects
     * scriptTable[5], while Codec.getEntry gets the full value. Since >> keeps the sign, a
     * negative id gives a negative index and the array access throws, which the catch rewraps.
     */
    static final void runScriptOpcode(ScriptState var0, int var1) {
        try {
            int var2 = var0.intStack[(var0.intStackPointer -= -1190957963) * -1511128099];
            ObjectDefinition var3 = Codec.getEntry(var2, -1747965808);
            TileGroup var4 = Tables2.scriptTable[var2 >> 16];
            FrameSet.opSetInteractState(var3, var4, var0, 883401080);
        } catch (RuntimeException var5) {
            throw ExceptionWrapper.wrapException(var5, "qg.jv(" + ')');
        }
    }
}
