package jaclib.memory;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

import sun.misc.Unsafe;

/**
 * Stand-in for the native helper that gives the address of a direct ByteBuffer's memory. The
 * address is read from the buffer itself, and the copies between addresses that the other memory
 * stand-ins need are done here too, all through sun.misc.Unsafe (as the client itself does).
 */
public class DirectBufferHelper {

	static final Unsafe UNSAFE;
	static final long ADDRESS_FIELD;

	static {
		try {
			Field field = Unsafe.class.getDeclaredField("theUnsafe");
			field.setAccessible(true);
			UNSAFE = (Unsafe) field.get(null);
			ADDRESS_FIELD = UNSAFE.objectFieldOffset(java.nio.Buffer.class.getDeclaredField("address"));
		} catch (ReflectiveOperationException ex) {
			throw new ExceptionInInitializerError(ex);
		}
	}

	/** The address of the first byte of a direct buffer's memory (not of its position). */
	public static long getDirectBufferAddress(ByteBuffer buffer) {
		if (!buffer.isDirect()) {
			throw new IllegalArgumentException("not a direct buffer");
		}
		return UNSAFE.getLong(buffer, ADDRESS_FIELD);
	}

	/** Copies length bytes from one address to another. */
	public static void copyMemory(long from, long to, int length) {
		UNSAFE.copyMemory(from, to, length);
	}

	/** Copies length bytes of an array, from offset on, to an address. */
	public static void copyFromArray(byte[] array, int offset, long to, int length) {
		if (offset < 0 || length < 0 || offset + length > array.length) {
			throw new ArrayIndexOutOfBoundsException(offset + length);
		}
		UNSAFE.copyMemory(array, Unsafe.ARRAY_BYTE_BASE_OFFSET + offset, null, to, length);
	}

	/** Sets length bytes from an address on to zero. */
	public static void clearMemory(long address, int length) {
		UNSAFE.setMemory(address, length, (byte) 0);
	}
}
