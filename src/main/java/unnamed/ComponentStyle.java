package unnamed;

/**
 * A style the server installs into one of the client's 256 style slots (client.componentStyles).
 * Sent as an opcode stream: each non-zero opcode byte is followed by its int value, and opcode 0
 * ends the stream, so a stream that starts with 0 is the default style with no entries.
 * The value width (int) is a judgement: no reader of the entries is kept.
 */
public class ComponentStyle {
    int[] opcodes;
    int[] values;

    /**
     * Empty arrays, not null, so readers can loop over them without a null check.
     */
    ComponentStyle() {
        this.opcodes = new int[0];
        this.values = new int[0];
    }

    ComponentStyle(Buffer buffer) {
        // Starts with room for 8 entries and doubles when full: 8, then 16, then 32.
        int[] readOpcodes = new int[8];
        int[] readValues = new int[8];
        int count = 0;
        for (int opcode = buffer.readUnsignedByte(16421); opcode != 0; opcode = buffer.readUnsignedByte(16421)) {
            if (count == readOpcodes.length) {
                readOpcodes = java.util.Arrays.copyOf(readOpcodes, count * 2);
                readValues = java.util.Arrays.copyOf(readValues, count * 2);
            }
            readOpcodes[count] = opcode;
            // Each value is an int read right after its opcode byte.
            readValues[count] = buffer.readInt(0);
            count++;
        }
        // Trims to the entries read, so a stream of a lone 0 yields two empty arrays.
        this.opcodes = java.util.Arrays.copyOf(readOpcodes, count);
        this.values = java.util.Arrays.copyOf(readValues, count);
    }
}
