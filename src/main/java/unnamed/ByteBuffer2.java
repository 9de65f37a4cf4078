/*
 * Abstract source of bytes that may still be loading: the constructor sets the volatile pending
 * flag, and subclasses report progress as a percentage and hand out the bytes in three forms. A
 * static script op sits alongside.
 */
package unnamed;

public abstract class ByteBuffer2 extends ModelEntry {

    /**
     * True until the data has arrived.
     */
    volatile boolean pending;
    boolean flag;
    boolean finished;

    abstract int computePercent(byte guard);

    abstract byte[] readBytesLimited(int guard);

    abstract int getPercent();

    abstract byte[] getBytes();

    abstract byte[] getBytesSnapshot();

    abstract byte[] getBytesCopy();

    static final void stackIntOp(ScriptState script, int guard) {
        try {
            // Pops the top int from the script stack; that value picks the definition, and its
            // high 16 bits pick the scriptTable entry.
            int opcode = script.intStack[(script.intStackPointer -= -1190957963) * -1511128099];
            ObjectDefinition entry = Codec.getEntry(opcode, -1379419570);
            DisplayPresets.setStringFieldOp(entry, Tables2.scriptTable[opcode >> 16], script, 1269752209);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ajw.lk(").append(')').toString());
        }
    }

    ByteBuffer2() {
        this.pending = true;
    }
}
