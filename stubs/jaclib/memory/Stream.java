package jaclib.memory;

/**
 * Stand-in for the native sequential writer: writes bytes one after another into a Buffer (or a
 * window of it), from a position that r moves. Bytes gather in a small array and reach the
 * buffer's memory when w flushes them (r and a full array flush too).
 */
public class Stream {

	private final long address;
	private final int length;
	private final byte[] pending = new byte[1024];
	private int pendingCount;
	/** Where the pending bytes go, counted from the start of the window. */
	private int position;

	/** A stream over nothing: any byte written fails at the flush. */
	public Stream() {
		this.address = 0L;
		this.length = 0;
	}

	public Stream(Buffer buffer) {
		this(buffer, 0, buffer.getSize());
	}

	/** A stream over length bytes of the buffer from offset on. */
	public Stream(Buffer buffer, int offset, int length) {
		if (offset < 0 || length < 0 || offset + length > buffer.getSize()) {
			throw new IndexOutOfBoundsException(offset + "+" + length);
		}
		this.address = buffer.e() + offset;
		this.length = length;
	}

	/** Moves the write position, after flushing what is pending. */
	public void r(int position) {
		w();
		this.position = position;
	}

	/** Writes the low byte of value at the position, which moves on by one. */
	public void o(int value) {
		if (pendingCount == pending.length) {
			w();
		}
		pending[pendingCount++] = (byte) value;
	}

	/** Flushes the pending bytes into the buffer. */
	public void w() {
		if (pendingCount == 0) {
			return;
		}
		if (position < 0 || position + pendingCount > length) {
			throw new IndexOutOfBoundsException(position + "+" + pendingCount);
		}
		DirectBufferHelper.copyFromArray(pending, 0, address + position, pendingCount);
		position += pendingCount;
		pendingCount = 0;
	}

	public static int floatToRawIntBits(float value) {
		return Float.floatToRawIntBits(value);
	}
}
