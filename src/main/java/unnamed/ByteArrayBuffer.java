/*
 * Holds its bytes directly in data and treats them as fully available until finished is set. Each
 * byte getter returns the data array itself, or throws once finished. readBytesLimited does the
 * same, but when finished it spins on a small guard and otherwise throws through ExceptionWrapper.
 * Progress is all or nothing: 100 while unfinished, 0 after.
 */
package unnamed;

public class ByteArrayBuffer extends ByteBuffer2 {
    SectorFile owner;

    static final int STATE_B = 2;
    byte[] data;
    int position;

    static final int STATE_C = 3;

    static final int STATE_A = 1;

    @Override
    byte[] readBytesLimited(int guard) {
        try {
            if (this.finished) {
                // spins forever on a guard value at or below 32768
                if (guard <= 32768) {
                    while (true) {}
                }
                throw new RuntimeException();
            }
            byte[] b = ByteArrayBuffer.this.data;
            return b;
        } catch (RuntimeException e) {
            // The RuntimeException thrown when finished with a guard above 32768 reaches callers
            // only in the form that ExceptionWrapper.wrap returns.
            throw ExceptionWrapper.wrap(e, "ale.h(" + ')');
        }
    }

    @Override
    byte[] getBytes() {
        if (this.finished) {
            throw new RuntimeException();
        }
        byte[] b = ByteArrayBuffer.this.data;
        return b;
    }

    @Override
    int computePercent(byte guard) {
        try {
            if (this.finished) {
                return 0;
            }
            // position is never consulted here, so no partial progress is reported.
            int percent = 100;
            return percent;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ale.e(" + ')');
        }
    }

    @Override
    byte[] getBytesSnapshot() {
        if (this.finished) {
            throw new RuntimeException();
        }
        byte[] b = ByteArrayBuffer.this.data;
        return b;
    }

    @Override
    byte[] getBytesCopy() {
        if (this.finished) {
            throw new RuntimeException();
        }
        byte[] b = ByteArrayBuffer.this.data;
        return b;
    }

    ByteArrayBuffer() {
        super();
    }

    @Override
    int getPercent() {
        if (this.finished) {
            return 0;
        }
        int percent = 100;
        return percent;
    }

}
