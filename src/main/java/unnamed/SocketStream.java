/*
 * Abstract base for a byte stream over a socket; subclasses supply the reads, writes, readiness
 * checks and close. wrapSocket, createStream and openStream are interchangeable: each builds a
 * SocketConnection from the same socket and timeout. available(int, short), read, readInto and
 * close(int) only forward to the abstract methods. Static script and config handlers are also kept
 * here. They write script variables, run component operations, mark widget slots for redraw, open
 * the console, and read a selected id from a config block.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public abstract class SocketStream {

    public abstract void writeFully(byte[] bytes, int data, int count) throws IOException;

    public abstract boolean isReady(int count, short guard) throws IOException;

    public abstract int readByte(short guard) throws IOException;

    public abstract int readBytes(byte[] bytes, int offset, int length, int guard) throws IOException;

    public abstract void writeBytes(byte[] bytes, int offset, int length, byte guard) throws IOException;

    public abstract void setTimeout(int timeout);

    public abstract int available() throws IOException;

    /**
     * With package-private access, subclasses can only be declared in this package.
     */
    SocketStream() {
    }

    public abstract boolean hasWriteRoom(int count) throws IOException;

    public abstract int readInt() throws IOException;

    public abstract void flushBuffer();

    public abstract int readVarInt() throws IOException;

    public abstract int readLength() throws IOException;

    public abstract boolean hasPending(int count) throws IOException;

    /**
     * Same result as createStream and openStream.
     */
    public static SocketStream wrapSocket(Socket socket, int timeout) throws IOException {
        return new SocketConnection(socket, timeout);
    }

    public abstract int readShort() throws IOException;

    public abstract void skipBytes(int count);

    public abstract void sendBytes(byte[] bytes, int offset, int length) throws IOException;

    public abstract void receiveBytes(byte[] bytes, int offset, int length) throws IOException;

    public abstract int pendingBytes() throws IOException;

    public abstract boolean canFlush(int count) throws IOException;

    public abstract void close();

    public abstract boolean isAvailableFor(int count) throws IOException;

    public static SocketStream createStream(Socket socket, int timeout) throws IOException {
        return new SocketConnection(socket, timeout);
    }

    public static SocketStream openStream(Socket socket, int timeout) throws IOException {
        return new SocketConnection(socket, timeout);
    }

    public abstract int readFrom(byte[] bytes, int offset, int length) throws IOException;

    public abstract int readBlock(byte[] bytes, int offset, int length) throws IOException;

    public abstract int readChunk(byte[] bytes, int offset, int length) throws IOException;

    public abstract void reset();

    public abstract void flushAll();

    public abstract void discard();

    /**
     * Whether count bytes can be read without blocking, as isReady.
     */
    public boolean available(int count, short guard) throws IOException {
        // Passes count and guard on to isReady unchanged.
        return isReady(count, guard);
    }

    /**
     * Reads length bytes into bytes at offset, as readBytes.
     */
    public int read(byte[] bytes, int offset, int length, int guard) throws IOException {
        return readBytes(bytes, offset, length, guard);
    }

    /**
     * Identical to read: both forward to readBytes with the same arguments.
     */
    public int readInto(byte[] bytes, int offset, int length, int guard) throws IOException {
        return readBytes(bytes, offset, length, guard);
    }

    /**
     * The argument is ignored; this only calls close().
     */
    public void close(int guard) {
        close();
    }

    static final void setVariable(ScriptState activtoken, int guard) {
        try {
            // The variable id comes from widthTable at a position derived from hashSeed, and the
            // value comes from the int stack. Both are written through defaultConfig.setValueAt.
            int variableId = activtoken.widthTable[activtoken.hashSeed * 105907685];
            EntityDefinition2.defaultConfig.setValueAt(variableId, activtoken.intStack[(activtoken.intStackPointer -= -1190957963) * -1511128099], (byte) 88);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "no.m(" + ')');
        }
    }

    static final void runComponentOp(ScriptState state, short guard) {
        try {
            int componentId = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            // The high 16 bits of the component id select the group in scriptTable. The false and
            // 1 arguments are fixed for this handler.
            InterfaceOps.runOp(Codec.getDefinition(componentId, -1946962792), Tables2.scriptTable[componentId >> 16], false, 1, state, (byte) -19);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "no.hn(" + ')');
        }
    }

    static final void resetIfNotReady(ScriptState state, int guard) {
        try {
            // Settings are reset only when PlayerSync.isFlagSet reports false for this mask.
            if (!PlayerSync.isFlagSet(65280)) {
                if (guard == 1684290722) {
                    while (true) {}
                }
                StateWithBuffers.resetSettings(759258818);
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "no.ahw(" + ')');
        }
    }

    static final void refreshWidgetSlots(int groupId, int x, int y, int width, int height, int parentX, int parentY, int slot, short guard) {
        try {
            // If the group is not loaded, nothing is drawn. Instead, slot -1 marks all 110 redraw
            // flags (0 to 109), and any other slot marks only its own flag.
            if (!ObjectDefinition.ensureGroupLoaded(groupId, null)) {
                if (guard == 160) {
                    return;
                } else {
                    if (-1 != slot) {
                        if (guard == 160) {
                            return;
                        } else {
                            client.redrawFlags[slot] = true;
                        }
                    } else {
                        for (int index = 0; index < 110; ++index) {
                            if (guard == 160) {
                                throw new IllegalStateException();
                            } else {
                                client.redrawFlags[index] = true;
                            }
                        }
                    }

                }
            } else {
                ObjectDefinition[] definitions = Tables2.scriptTable[groupId].getEntriesView(-1395092894);
                boolean allSlots;
                // When the group is loaded, any negative slot means every slot is drawn; only the
                // unloaded branch checks for exactly -1.
                if (slot < 0) {
                    if (guard == 160) {
                        throw new IllegalStateException();
                    }

                    allSlots = true;
                } else {
                    allSlots = false;
                }

                EntityRenderer.drawEntities(definitions, -1, x, y, width, height, parentX, parentY, slot, allSlots, 1871260346);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "no.kw(" + ')');
        }
    }

    /**
     * Opens the console when available: creates its line table if it is missing, then lets the
     * input line take the keys and restarts the open fade.
     */
    static void scheduleUpdate(int guard) {
        try {
            if (PlayerSync.isLowMemory(-201861084)) {
                if (guard <= 789346611) {
                    return;
                }

                if (null == ChatHistory.lines) {
                    if (guard <= 789346611) {
                        while (true) {}
                    }

                    TileSource.initGlobalTables((byte) 97);
                }

                ChatState.inputActive = true;
                ChatState.openTicks = 0;
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "no.e(" + ')');
        }
    }

    static void readConfigBlock(byte[] data, byte guard) {
        try {
            // Reads opcodes until 0. Opcode 1 carries one int, and other opcodes read no payload.
            Buffer buf = new Buffer(data);

            while (true) {
                int opcode = buf.readUnsignedByte((short) 26489);
                if (0 == opcode) {
                    if (guard <= 1) {
                        while (true) {}
                    }
                    return;
                } else {
                    if (1 == opcode) {
                        if (guard <= 1) {
                            throw new IllegalStateException();
                        }

                        int value = buf.readInt((byte) -25);
                        // The value is stored only while the decoded selectedId is still -1. Once
                        // another value is stored, later opcode 1 entries are read and dropped, so
                        // the first one wins.
                        if (-1 == -1497709887 * EffectManager.selectedId) {
                            if (guard <= 1) {
                                return;
                            }

                            EffectManager.selectedId = value * 1688259905;
                        }
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "no.w(" + ')');
        }
    }

}
