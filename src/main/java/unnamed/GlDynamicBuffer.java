package unnamed;

/**
 * An index buffer of a hardware renderer (Loader3.createIndexBuffer and its other names). Sizes
 * are set in indices and kept in bytes; the storage only grows. Data goes in by upload from a
 * native address or by lock and unlock. Several members stand under more than one name.
 */
public interface GlDynamicBuffer {

	/** Bytes the buffer can hold without growing. */
	int capacity();

	/** Sets the size to count indices, growing the storage when it is too small. */
	void ensureSize(int count);

	void ensureCapacity(int count);

	void reserveSize(int count);

	void growTo(int count);

	/** Bytes in use. */
	int getLength();

	int getCount();

	/** Copies length bytes from the native address data to offset; true on success. */
	boolean upload(int offset, int length, long data);

	boolean uploadData(int offset, int length, long data);

	boolean uploadRange(int offset, int length, long data);

	/** The native address of length bytes at offset, writable until unlock. */
	long lock(int offset, int length);

	long lockRegion(int offset, int length);

	long lockRows(int offset, int length);

	long lockBytes(int offset, int length);

	/**
	 * Ends a lock. The address that lock returned must not be written after this call.
	 */
	void unlock();

	void unlockAll();

	/** Frees the storage. */
	void release();
}
