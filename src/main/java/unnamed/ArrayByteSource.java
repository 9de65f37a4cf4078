/*
 * Hands out the byte array of the Buffer held in source once source's position reaches data.length
 * minus trailer, so the last trailer bytes never need to be reached. The three getBytes variants
 * return source.data itself, not a copy, and throw while finished is true or the target is not yet
 * met. readBytesLimited applies the same test, and the two percent methods report that position as
 * a share of the same target.
 */
package unnamed;

public class ArrayByteSource extends ByteBuffer2 {
    int index;
    Buffer source;
    byte trailer;

    @Override
    byte[] getBytes() {
        // Example: with a 1000-byte array and trailer 4, the array is returned once the compared
        // position is 996 or more; at 995 this throws.
        if (finished || ArrayByteSource.this.source.position * 1993162403 < ArrayByteSource.this.source.data.length - ArrayByteSource.this.trailer) {
            throw new RuntimeException();
        }
        byte[] b = ArrayByteSource.this.source.data;
        return b;
    }

    @Override
    byte[] readBytesLimited(int guard) {
        try {
            if (!this.finished) {
                // spins forever on a guard value at or below 32768
                if (guard <= 32768) {
                    while (true) {}
                }
                if (ArrayByteSource.this.source.position * 1993162403 >= ArrayByteSource.this.source.data.length - ArrayByteSource.this.trailer) {
                    byte[] b = ArrayByteSource.this.source.data;
                    return b;
                }
                if (guard <= 32768) {
                    throw new IllegalStateException();
                }
            }
            // This is reached when finished is true or the position is short of the target. The
            // catch hands this, and any other RuntimeException from the checks, to
            // ExceptionWrapper.wrap with the method tag and throws what it returns.
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "alc.h(" + ')');
        }
    }

    @Override
    int computePercent(byte guard) {
        try {
            if (null == ArrayByteSource.this.source) {
                // spins forever on a non-negative guard value
                if (guard >= 0) {
                    while (true) {}
                }
                return 0;
            }
            // 1747744684 equals 100 times 1993162403 modulo 2^32, so this is 100 times the
            // position compared above, divided with truncation. Example: position 498 with array
            // 1000 and trailer 4 gives 49800 / 996 = 50.
            int percent = ArrayByteSource.this.source.position * 1747744684 / (ArrayByteSource.this.source.data.length - ArrayByteSource.this.trailer);
            return percent;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "alc.e(" + ')');
        }
    }

    @Override
    byte[] getBytesCopy() {
        if (finished || ArrayByteSource.this.source.position * 1993162403 < ArrayByteSource.this.source.data.length - ArrayByteSource.this.trailer) {
            throw new RuntimeException();
        }
        byte[] b = ArrayByteSource.this.source.data;
        return b;
    }

    ArrayByteSource() {
        super();
    }

    @Override
    byte[] getBytesSnapshot() {
        if (finished || ArrayByteSource.this.source.position * 1993162403 < ArrayByteSource.this.source.data.length - ArrayByteSource.this.trailer) {
            throw new RuntimeException();
        }
        byte[] b = ArrayByteSource.this.source.data;
        return b;
    }

    @Override
    int getPercent() {
        if (null == ArrayByteSource.this.source) {
            return 0;
        }
        // This uses the same formula as computePercent, but an ArithmeticException from a trailer
        // equal to the array length propagates unwrapped.
        int percent = ArrayByteSource.this.source.position * 1747744684 / (ArrayByteSource.this.source.data.length - ArrayByteSource.this.trailer);
        return percent;
    }

}
