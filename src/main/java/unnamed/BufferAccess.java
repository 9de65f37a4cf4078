/*
 * Declares an abstract contract for a buffer-like object with no fields and no behaviour of its
 * own. It offers int getters for cursor, offsets, limits, dimensions and counters, and setters for
 * mode, offset, limit, head, stride and padding. It also has void operations such as flush,
 * rewind, compact, lock and unlock, swap, and push and pop of state. Every result, range and
 * ordering rule comes from the concrete subclass. The three snapshot methods return int arrays
 * selected by a boolean flag, and writeByte, writeRange and writeTriple take one or three ints.
 */
package unnamed;

public abstract class BufferAccess {
    public abstract void clearFlags();

    public abstract void setMode(int value);

    public abstract boolean isEmpty();

    public abstract int getCursor();

    /**
     * The package-private constructor does no work, and only classes inside package unnamed can
     * extend this type.
     */
    BufferAccess() {}

    public abstract int getLength();

    public abstract int getCapacity();

    public abstract int getOffset();

    public abstract void setOffset(int value);

    public abstract void flush();

    public abstract int getLimit();

    public abstract int getHead();

    public abstract void advance();

    public abstract void writeByte(int value);

    public abstract void setLimit(int value);

    public abstract void setHead(int value);

    public abstract void rewind();

    public abstract void markStart();

    public abstract void markEnd();

    /**
     * Only the subclass decides what the flag selects and whether the returned array is shared or
     * new.
     */
    public abstract int[] getSnapshot(boolean flag);

    public abstract void writeRange(int x, int y, int z);

    public abstract boolean isFull();

    public abstract boolean isClosed();

    public abstract int getTail();

    public abstract int getSize();

    public abstract void compact();

    public abstract int getFlags();

    public abstract int getStride();

    public abstract int getPadding();

    public abstract int getRemaining();

    public abstract int getIndex();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract int getDepth();

    public abstract int getCount();

    public abstract int getShift();

    public abstract int getBias();

    public abstract int getWeight();

    public abstract void lockBuffer();

    public abstract void unlockBuffer();

    public abstract void swapBuffers();

    public abstract void setStride(int value);

    public abstract void setPadding(int value);

    public abstract int getPosition();

    public abstract int getStart();

    public abstract int getEnd();

    public abstract void reset();

    public abstract void resetCursor();

    public abstract int combine(int x, int y);

    public abstract void pushState();

    public abstract void popState();

    public abstract void readState();

    public abstract void commit();

    public abstract int[] getRowsSnapshot(boolean flag);

    public abstract int[] getColumnsSnapshot(boolean flag);

    public abstract int mix(int x, int y);

    public abstract boolean isDirty();

    public abstract boolean isValid();

    public abstract int getScale();

    public abstract int getOrigin();

    public abstract void writeTriple(int x, int y, int z);
}
