/*
 * Describes a byte region that can be read and written at a position and reports its own extent.
 */
package unnamed;

public interface ByteAccess {

    long getLength();

    long getCapacity();

    int getSize();

    int getPosition();

    long getOffset();

    void writeBytes(int position, byte[] bytes, int length);

    void readBytes(int position, byte[] bytes, int length);

}
