/*
 * Holds a char and an int flag word filled from an opcode stream. Each read loop takes unsigned
 * bytes until a 0 byte and passes each one to readOp. Opcode 1 reads one more byte and turns it
 * into ch through RegionEncoder, and opcode 2 resets flags to NONE. Any other opcode consumes no
 * extra bytes. A separate static script operation pushes a cached long, or -1 when none is found.
 */
package unnamed;

public class Flags2 {
    public static final int NONE = 0;
    /**
     * Opcode that reads a trailing byte into ch; opcode 2 has no constant of its own.
     */
    static final int SUBTYPE_FLAG = 1;

    /**
     * Starts at a nonzero constant in the constructor and becomes NONE only when opcode 2 is read.
     */
    public int flags;

    /**
     * Same dispatch as readOp, but with no guard byte and no exception wrapping.
     */
    void applyOp(Buffer buffer, int i) {
        if (i == SUBTYPE_FLAG) {
            this.ch = RegionEncoder.decodeChar(buffer.readByte(-78297186), -516275364);
        } else if (2 == i) {
            this.flags = NONE;
        }
    }

    /**
     * The whole stream is consumed before i is checked, so a value other than 0xff0000 throws only
     * after all ops are applied.
     */
    void readAllOps(Buffer buffer, int i) {
        try {
            int opcode;
            while (true) {
                opcode = buffer.readUnsignedByte((short) 16857);
                if (0 == opcode) {
                    break;
                }
                this.readOp(buffer, opcode, (byte) 0);
            }
            if (i != 0xff0000) {
                throw new IllegalStateException();
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "us.h(" + ')');
        }
    }

    /**
     * b is expected to be 0: otherwise opcode 1 returns without reading its byte, and opcode 2
     * throws.
     */
    void readOp(Buffer buffer, int i, byte b) {
        try {
            if (i == SUBTYPE_FLAG) {
                if (b != 0) {
                    return;
                }

                ch = RegionEncoder.decodeChar(buffer.readByte(-28650958), -516275364);
            } else if (2 == i) {
                if (b != 0) {
                    throw new IllegalStateException();
                }

                flags = NONE;
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "us.e(" + ')');
        }
    }

    /**
     * Same zero-terminated loop as readTailOps and readHeaderOps; only the short passed to
     * readUnsignedByte differs.
     */
    void readRecordOps(Buffer buffer) {
        int opcode;
        while (true) {
            opcode = buffer.readUnsignedByte((short) 4608);
            if (0 == opcode) {
                break;
            }

            this.readOp(buffer, opcode, (byte) 0);
        }
    }

    void readTailOps(Buffer buffer) {
        int opcode;
        while (true) {
            opcode = buffer.readUnsignedByte((short) 6265);
            if (0 == opcode) {
                break;
            }

            this.readOp(buffer, opcode, (byte) 0);
        }
    }

    void readHeaderOps(Buffer buffer) {
        int opcode;
        while (true) {
            opcode = buffer.readUnsignedByte((short) 21477);
            if (0 == opcode) {
                break;
            }

            this.readOp(buffer, opcode, (byte) 0);
        }
    }

    Flags2() {
        try {
            this.flags = 481176691;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "us.<init>(" + ')');
        }
    }

    public char ch;

    static final void pushCachedLong(ScriptState state, int check) {
        try {
            // The key combines the active scope id, shifted left 16 bits, with an operand from
            // widthTable in the low bits.
            int operand = state.widthTable[state.hashSeed * 105907685];
            Long cached = state.surface.getLongBoxed(client.activeScope.id * 852994259 << 16 | operand, 1240269034);
            long value;
            if (cached == null) {
                value = -1L;
                // The -1 fallback for a missing value is pushed only when check equals -335350369.
                if (check != -335350369) {
                    return;
                }
            } else {
                value = cached;
            }

            // The pointer is advanced first, and one is subtracted, so the value fills the newly
            // pushed top slot.
            state.timestamps[(state.longStackPointer += 529293807) * -1113264881 - 1] = value;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "us.bc(" + ')');
        }
    }
}
