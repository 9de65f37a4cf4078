/*
 * Holds one definition record read from a Buffer as a list of opcode-tagged fields that ends at
 * opcode 0. Opcode 1 sets id, opcode 2 sets hidden, opcode 3 sets the three offsets, opcode 4 sets
 * flags, opcode 5 sets count, opcode 6 sets seed and opcode 7 sets the three spans. readField,
 * decodeField and readFieldValue each apply that mapping, and readFields and readRemaining loop
 * over decodeField. The static helpers work on a ScriptState: they pop values from its int or
 * string stack, pick the primary or secondary frame layer, and pass the results to other client
 * systems. Each stack index is computed together with its paired multiplier constants, so the
 * pointer and its constants must change together.
 */
package unnamed;

import java.util.Arrays;

public class DefinitionData {
    public int flags;
    public int id;
    public int offsetX;
    public int spanX;
    public int offsetZ;
    public int offsetY;
    public int seed;
    public int count;
    public int spanY;
    public boolean hidden;
    public int spanZ;

    /**
     * Gives id and seed nonzero starting values, so a record that never sends opcode 1 or 6 keeps
     * these values rather than zero.
     */
    DefinitionData() {
        try {
            this.id = 1834237480;
            this.seed = -929504379;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "fn.<init>(" + ')');
        }
    }

    /**
     * Each nonzero opcode goes to decodeField along with the constant that decodeField checks, so
     * every field from 1 to 7 is stored. The check argument does not change the result, because
     * both branches return once opcode 0 is read. An opcode above 7 reads no payload, so the bytes
     * after it are read as the next opcode.
     */
    void readFields(Buffer reader, byte check) {
        try {
            // Opcode 0 terminates the field list.
            while(true) {
                int op = reader.readOpcode((short) 5386);
                if(0 == op) {
                    if(check >= 0) {
                        return;
                    }
                    return;
                }
                this.decodeField(reader, op, 109074652);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "fn.h(" + ')');
        }
    }

    /**
     * Opcode 2 reads no bytes and only sets hidden. Opcodes 3 and 7 each read three smart values.
     * Opcodes outside 1 to 7 read nothing and change nothing.
     */
    void readField(Buffer reader, int opcode) {
        if(1 == opcode) {
            // Example: the bytes 01, a four-byte int, then 00, passed through readFields, set id
            // from that int and stop at the 00.
            this.id = reader.readInt((byte) -19) * 229279685;
        } else if(2 == opcode) {
            this.hidden = true;
        } else if(3 == opcode) {
            // The three reads must stay in X, Y, Z order, because each readSmart call consumes
            // bytes from the stream.
            this.offsetX = reader.readSmart(-1827370237) * 1305394423;
            this.offsetY = reader.readSmart(-1827370237) * -1429688463;
            this.offsetZ = reader.readSmart(-1827370237) * -610761077;
        } else if(4 == opcode) {
            this.flags = reader.readOpcode((short) 2006) * 512329527;
        } else if(5 == opcode) {
            this.count = reader.readShort((byte) -25) * -166281415;
        } else if(6 == opcode) {
            this.seed = reader.readByte((byte) -24) * -1301865349;
        } else if(7 == opcode) {
            this.spanX = reader.readSmart(-1827370237) * 1305947359;
            this.spanY = reader.readSmart(-1827370237) * -2042614873;
            this.spanZ = reader.readSmart(-1827370237) * 1234530481;
        }

    }

    /**
     * Uses the same loop as readFields but has no RuntimeException wrapper, so a read past the end
     * of the buffer reaches the caller unwrapped.
     */
    void readRemaining(Buffer reader) {
        while(true) {
            int op = reader.readOpcode((short) 23293);
            if(0 == op) {
                return;
            }

            this.decodeField(reader, op, 109074652);
        }
    }

    /**
     * Both loops pass 109074652, which is the only value for which opcodes 2 to 7 are stored.
     * Opcode 1 is decoded whatever the check value.
     */
    void decodeField(Buffer reader, int opcode, int check) {
        try {
            if(1 == opcode) {
                this.id = reader.readInt((byte) 35) * 229279685;
            } else if(2 == opcode) {
                if(check != 109074652) {
                    throw new IllegalStateException();
                }

                this.hidden = true;
            } else if(3 == opcode) {
                if(check != 109074652) {
                    throw new IllegalStateException();
                }

                this.offsetX = reader.readSmart(-1827370237) * 1305394423;
                this.offsetY = reader.readSmart(-1827370237) * -1429688463;
                this.offsetZ = reader.readSmart(-1827370237) * -610761077;
            } else if(4 == opcode) {
                if(check != 109074652) {
                    while(true) {
                        ;
                    }
                }

                this.flags = reader.readOpcode((short) 9279) * 512329527;
            } else if(5 == opcode) {
                if(check != 109074652) {
                    while(true) {
                        ;
                    }
                }

                this.count = reader.readShort((byte) 73) * -166281415;
            } else if(6 == opcode) {
                if(check != 109074652) {
                    // With any other check value, opcodes 6 and 7 return before reading, so their
                    // payload bytes stay in the buffer.
                    return;
                }

                this.seed = reader.readByte((byte) -64) * -1301865349;
            } else if(7 == opcode) {
                if(check != 109074652) {
                    return;
                }

                this.spanX = reader.readSmart(-1827370237) * 1305947359;
                this.spanY = reader.readSmart(-1827370237) * -2042614873;
                this.spanZ = reader.readSmart(-1827370237) * 1234530481;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "fn.e(" + ')');
        }
    }

    /**
     * Applies the same mapping and read order as readField. Its result matches decodeField called
     * with the expected constant.
     */
    void readFieldValue(Buffer reader, int opcode) {
        if(1 == opcode) {
            this.id = reader.readInt((byte) -79) * 229279685;
        } else if(2 == opcode) {
            this.hidden = true;
        } else if(3 == opcode) {
            this.offsetX = reader.readSmart(-1827370237) * 1305394423;
            this.offsetY = reader.readSmart(-1827370237) * -1429688463;
            this.offsetZ = reader.readSmart(-1827370237) * -610761077;
        } else if(4 == opcode) {
            this.flags = reader.readOpcode((short) 1281) * 512329527;
        } else if(5 == opcode) {
            this.count = reader.readShort((byte) 92) * -166281415;
        } else if(6 == opcode) {
            this.seed = reader.readByte((byte) -88) * -1301865349;
        } else if(7 == opcode) {
            this.spanX = reader.readSmart(-1827370237) * 1305947359;
            this.spanY = reader.readSmart(-1827370237) * -2042614873;
            this.spanZ = reader.readSmart(-1827370237) * 1234530481;
        }

    }

    /**
     * Builds a new array on each call, in the order MODE_ONE, MODE_TWO, MODE_ZERO, so a caller can
     * change its copy without affecting other callers.
     */
    static ScreenMode[] getValues(int check) {
        try {
            return new ScreenMode[]{ScreenMode.MODE_ONE, ScreenMode.MODE_TWO, ScreenMode.MODE_ZERO};
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "fn.h(" + ')');
        }
    }

    /**
     * Takes the secondary layer when useSecondaryLayer is set and the primary layer otherwise,
     * then passes that frame's entry and store to the model transform. When the secondary layer is
     * chosen and check is zero or less, it returns without doing anything.
     */
    static final void dispatchFrameWindow(ScriptState state, byte check) {
        try {
            ScriptFrame layer;
            if(state.useSecondaryLayer) {
                if(check <= 0) {
                    return;
                }

                layer = state.secondaryLayer;
            } else {
                layer = state.primaryLayer;
            }

            ScriptFrame frame = layer;
            TooltipRenderer.setModelTransform(frame.entry, frame.store, state, -231401469);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "fn.dj(" + ')');
        }
    }

    /**
     * Chooses the layer the same way as dispatchFrameWindow, with no check condition, and sends
     * the frame's entry and store to the entity position setup.
     */
    static final void initFramePosition(ScriptState state, byte check) {
        try {
            ScriptFrame frame = state.useSecondaryLayer?state.secondaryLayer:state.primaryLayer;
            TypedValue.initEntityPosition(frame.entry, frame.store, state, -1534040346);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "fn.fy(" + ')');
        }
    }

    /**
     * Pops one string. When popIntArray gives non-null, the last character is dropped first. An
     * empty string then throws and is rethrown wrapped. The rest becomes the script call stored
     * in nameArgs, and hasHandlers is set only after it is stored.
     */
    static final void setNameFromStack(ObjectDefinition definition, TileGroup unused, ScriptState state, int check) {
        try {
            // Lowers the object stack pointer first, so the read takes the string that was on top
            // of the stack.
            String string = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
            if(ArchiveManager.popIntArray(string, state, 912292321) != null) {
                if(check == 180254882) {
                    while(true) {
                        ;
                    }
                }

                string = string.substring(0, string.length() - 1);
            }

            // nameArgs is assigned before hasHandlers is set, so if buildScriptArgs throws,
            // hasHandlers is left unchanged.
            definition.nameArgs = Archive.buildScriptArgs(string, state, -536414501);
            definition.hasHandlers = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "fn.ms(" + ')');
        }
    }

    /**
     * Reads three ints v1, v2, v3 from the lowered stack pointer and writes (v3 * v1) / v2 back as
     * one result. The multiplication is done in long, so two large ints do not overflow before the
     * division. Example: v1 = 6, v2 = 4, v3 = 10 gives 60 / 4 = 15. A v2 of 0 throws
     * ArithmeticException, which is rethrown wrapped.
     */
    static final void mulDivOp(ScriptState state, int check) {
        try {
            state.intStackPointer -= 722093407;
            long v1 = (long) state.intStack[state.intStackPointer * -1511128099];
            long v2 = (long) state.intStack[1 + -1511128099 * state.intStackPointer];
            long v3 = (long) state.intStack[-1511128099 * state.intStackPointer + 2];
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = (int) (v3 * v1 / v2);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "fn.zh(" + ')');
        }
    }

    static final void pushBoolCall(ScriptState state, byte check) {
        try {
            // Pops one int. Any value below 0 or above 1 is treated as 0, so only an exact 1
            // enables the flag. For example, 5 becomes 0 and gives false, while 1 gives true.
            int value = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            if(value >= 0) {
                if(check >= 2) {
                    while(true) {
                        ;
                    }
                }

                if(value > 1) {
                    if(check >= 2) {
                        throw new IllegalStateException();
                    }

                    value = 0;
                }
            } else {
                value = 0;
            }

            boolean enabled;
            if(value == 1) {
                if(check >= 2) {
                    throw new IllegalStateException();
                }

                enabled = true;
            } else {
                enabled = false;
            }

            ClassLookup.applyFlag(enabled, 1604065534);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "fn.ajl(" + ')');
        }
    }

    /**
     * Makes one int per entry of ArrayDefs.getTypes(), sets every entry to value, and passes the
     * array, mode and false to syncSelection. If the types array is empty, an empty array is
     * passed.
     */
    public static void fillArray(SlotContext slotContext, int value, int mode, int check) {
        try {
            int[] values = new int[ArrayDefs.getTypes(-1608968110).length];
            Arrays.fill(values, 0, values.length, value);
            ObjectEventTask.syncSelection(slotContext, values, mode, false, 1899916650);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "fn.hn(" + ')');
        }
    }

    /**
     * Returns at once when definition is null, so no global state changes. When menuActions is
     * non-null, it first queues a Request that carries the definition and those actions.
     */
    public static void applyPlayerState(ObjectDefinition definition, int opCode, int viewSize, int check) {
        try {
            if(null == definition) {
                if(check <= 957013435) {
                    while(true) {
                        ;
                    }
                }

                return;
            }

            if(definition.menuActions != null) {
                if(check <= 957013435) {
                    while(true) {
                        ;
                    }
                }

                Request request = new Request();
                request.primary = definition;
                request.args = definition.menuActions;
                SocketConnection.submitRequest(request, (byte) -74);
            }

            // Copies the definition's ids, the opCode and the viewSize into shared static
            // selection fields. markEntitySeen runs last, after all of these are written.
            client.chatOpen = true;
            ArchiveIds.targetId = -1870862593 * definition.idHash;
            client.selectedChildIndex = 818093893 * definition.idKey;
            ScriptOps4.opCode = 1210788635 * opCode;
            BaseCanvas.selectedId = 2094052323 * viewSize;
            client.selectedItemId = -2127917759 * definition.itemId;
            ConfigDefinition.packetKey = definition.linkedId * 1617046749;
            client.fallbackLevel = definition.linkedParentId * 2023476959;
            ClientState.markEntitySeen(definition, 16342619);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "fn.kh(" + ')');
        }
    }
}
