package unnamed;

/**
 * A buffer of a hardware renderer (AbstractBuffer is the OpenGL one): its size in bytes, upload from a
 * native address, and map and unmap for direct writes; release gives its storage back. Several
 * members stand under more than one name.
 */
public interface GpuBuffer {

	/** Bytes in use. */
	int getSize();

	/** Bytes in use, as getSize. */
	int getCapacityBytes();

	/** Copies length bytes from the native address data to offset; true on success. */
	boolean writeSubData(int offset, int length, long data);

	/**
	 * Writes into the storage from a native address, like writeSubData.
	 */
	boolean writeSubDataI(int offset, int length, long data);

	boolean writeSubDataB(int offset, int length, long data);

	/** The native address of the storage at offset, writable until unmap. */
	long mapForWrite(int offset, int length);

	/**
	 * The address is valid only until the buffer is unmapped, as for mapForWrite.
	 */
	long mapForRead(int offset, int length);

	long mapForReadWrite(int offset, int length);

	/**
	 * Returns a native address into the storage at offset.
	 */
	long mapBuffer(int offset, int mapMode);

	/** Ends a map; the buffer must be unmapped before it is drawn from. */
	void unmapBuffer();

	/**
	 * Ends a map, as unmapBuffer does.
	 */
	void unmap();

	/** Frees the storage. */
	void release();
}
