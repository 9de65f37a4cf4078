package unnamed;

/**
 * Takes in the 28-byte block of a verify packet once Buffer.checkTrailer has matched the CRC
 * trailer that follows it. The block is kept as the latest verified one; what the server means
 * by its contents is not in the kept code (judgement).
 */
public class PacketValidator {
    static final int BLOCK_SIZE = 28;
    static byte[] lastBlock = new byte[BLOCK_SIZE];
    static int verifiedCount;

    static boolean validate(Buffer buffer, int start, int guard) {
        // Rejecting a negative or too-late start first keeps arraycopy from throwing; a rejected
        // block leaves lastBlock and verifiedCount as they were.
        if (start < 0 || start + BLOCK_SIZE > buffer.data.length) {
            return false;
        }
        System.arraycopy(buffer.data, start, lastBlock, 0, BLOCK_SIZE);
        verifiedCount++;
        return true;
    }
}
