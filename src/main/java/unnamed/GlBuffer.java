package unnamed;

/**
 * A vertex buffer of a hardware renderer (Loader3.createBuffer), which attribute pointers
 * (VertexPointer) read: allocate sizes it in bytes with the stride between vertices, upload
 * copies from a native address. The address is 0 when the data sits in a bound buffer object,
 * which reads pointers as offsets. VertexBuffer is the OpenGL one. Several members stand under
 * more than one name.
 */
public interface GlBuffer extends GpuBuffer {

	/** Sizes the storage to size bytes, vertices stride bytes apart; the contents are undefined. */
	void allocate(int size, int stride);

	/** Copies length bytes from the native address data to offset; true on success. */
	boolean upload(int offset, int length, long data);

	/** Bytes from one vertex to the next. */
	int getCount();

	int getCountA();

	int getCountB();

	int getCountC();

	/** The address attribute pointers add their offsets to. */
	long getOffset();

	long getOffsetB();

	long getOffsetC();

	/** Allocated bytes. */
	int getCapacity();

	int getCapacityB();

	/** Replaces the contents with the first size bytes of data, vertices stride bytes apart. */
	void updateData(int stride, byte[] data, int size);

	void replaceData(int stride, byte[] data, int size);
}
