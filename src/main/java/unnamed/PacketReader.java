package unnamed;

/**
 * The same byte buffer as {@link Buffer}, under the name the model and definition decoders use.
 * Those decoders tell some reads apart by the type of the check argument alone, so the reads
 * below are declared with that type: Model2.decode proves the widths (its 23-byte footer and its
 * section offsets), and the definition decoders read their opcodes with readSmart(short).
 */
public class PacketReader extends Buffer {

	public PacketReader(byte[] data) {
		super(data);
	}

	/**
	 * One unsigned byte (the model footer's counts and flags, definition opcodes).
	 */
	public int readSmart(short guard) {
		// A short argument picks this overload; the same call with a byte argument picks
		// readSmart(byte) and reads two bytes.
		return readUnsignedByte(guard);
	}

	public int readUnsignedShort(short guard) {
		return readUnsignedByte(guard);
	}

	/**
	 * Two bytes, unsigned (the model footer's vertex and face counts and section lengths).
	 */
	public int readSmart(byte guard) {
		// The cast to int picks Buffer's readUnsignedShort(int); the short overload in this class
		// reads only one byte.
		return readUnsignedShort((int) guard);
	}

	/**
	 * Three bytes, unsigned: the texture origins, whose entries are 6, 7 or 9 bytes long as one,
	 * two or three of them take three bytes instead of two.
	 */
	public int readBigSmart(byte guard) {
		return readMedium(guard);
	}

	/**
	 * A signed smart: one byte for -64 to 63, else two bytes (the vertex position deltas).
	 */
	public int readSmartSigned(int guard) {
		return readSignedSmart(guard);
	}

	/**
	 * Two bytes, unsigned: the noise settings' periods, seed, output mode and distance metric.
	 */
	public int readShortVal(short guard) {
		// Same cast as readSmart(byte): without it the short overload here would read one byte.
		return readUnsignedShort((int) guard);
	}

	/**
	 * One unsigned byte: the noise amplitude, the only one-byte setting.
	 */
	public int readByteVal(byte guard) {
		return readUnsignedByte((int) guard);
	}

	/**
	 * A model id: two bytes when the top bit is clear, else four with the top bit cleared.
	 */
	public int readIntSmart(byte guard) {
		return readModelId(guard);
	}
}
