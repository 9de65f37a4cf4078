/*
 * Reads opcodes from a Buffer until it reads opcode 0, and applies each one to this reader. Opcode
 * 1 reads one byte, turns it into a char through RegionEncoder and stores it in ch. Any other
 * opcode changes nothing and reads no further bytes here.
 */
package unnamed;

public class CharReader {

    public char ch;

    CharReader() {
    }

    void readAll(Buffer buf) {
        for (int opcode = buf.readOpcode((short) 9278); opcode != 0; opcode = buf.readOpcode((short) 9278)) {
            decodeOp(buf, opcode, -1532285181);
        }
    }

    void decodeLoop(Buffer buf, int tag) {
        try {
            for (int opcode = buf.readOpcode((short) 20239); opcode != 0; opcode = buf.readOpcode((short) 20239)) {
                decodeOp(buf, opcode, -1532285181);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("tn.h(").append(')').toString());
        }
    }

    void decodeOp(Buffer buf, int opcode, int check) {
        try {
            if (opcode == 1) {
                if (check != -1532285181) {
                    while (true) {}
                }
                // If the run has a later opcode 1, it overwrites ch, so only the last one counts.
                ch = RegionEncoder.decodeChar(buf.readByte(2028478094), -516275364);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("tn.e(").append(')').toString());
        }
    }
}
