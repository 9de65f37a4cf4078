package unnamed;

/**
 * A byte array with a read/write cursor. Multi-byte values are big-endian unless the method says
 * otherwise. The cursor is stored encoded: every read of position is {@code position * 1993162403}
 * and one byte of advance adds 1982358795, the inverse key.
 */
public class Buffer {

	/**
	 * CRC-32 lookup table (reflected polynomial 0xEDB88320), used byte by byte as
	 * {@code crc >>> 8 ^ crcTable[(crc ^ b) & 0xFF]}.
	 */
	static int[] crcTable = new int[256];

	/**
	 * CRC-64 lookup table (reflected ECMA-182 polynomial), used the same way with a long.
	 */
	static long[] crc64Table = new long[256];

	static {
		// Each entry is its index shifted right through eight bits, XORing in the polynomial
		// whenever a 1 falls off.
		for (int index = 0; index < 256; index++) {
			int value = index;
			for (int bit = 0; bit < 8; bit++) {
				if ((value & 1) == 1) {
					// 0xEDB88320 written as a signed int.
					value = value >>> 1 ^ -306674912;
				} else {
					value >>>= 1;
				}
			}
			crcTable[index] = value;
		}
		for (int index = 0; index < 256; index++) {
			long value = (long) index;
			for (int bit = 0; bit < 8; bit++) {
				if ((value & 1L) == 1L) {
					// The table comment's polynomial written as a signed long.
					value = value >>> 1 ^ -3932672073523589310L;
				} else {
					value >>>= 1;
				}
			}
			crc64Table[index] = value;
		}
	}

	byte[] data;

	/**
	 * Stored encoded: the real offset is position * 1993162403 with int overflow, so it is never
	 * used raw as an index.
	 */
	int position;

	public Buffer(byte[] data) {
		this.data = data;
		// 0 encodes as 0, so a raw 0 is also offset 0; clear and encryptRsa rely on this.
		this.position = 0;
	}

	public Buffer(int size) {
		this.data = new byte[size];
		this.position = 0;
	}

	/**
	 * Moves the cursor back to the start so the array can be filled again.
	 */
	public void clear(byte guard) {
		this.position = 0;
	}

	public void writeByte(int value, byte guard) {
		// Advance first, then subtract 1: the byte lands at the old offset and the cursor ends one
		// past it.
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) value;
	}

	/**
	 * One-byte placeholder written before a length is known (packet headers).
	 */
	public void writeHeader(int value, byte guard) {
		this.writeByte(value, guard);
	}

	public void writeAt(int value, byte guard) {
		this.writeByte(value, guard);
	}

	public void writeFixed(int value, byte guard) {
		this.writeByte(value, guard);
	}

	public void writeShort(int value, int guard) {
		// 0x1234 is written as 12 34.
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (value >> 8);
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) value;
	}


	public void putPackedShort(int value, int guard) {
		this.writeShort(value, guard);
	}

	public void writeCameraX(int value, int guard) {
		this.writeShort(value, guard);
	}

	public void writeCameraY(int value, int guard) {
		this.writeShort(value, guard);
	}

	/**
	 * Little-endian short: low byte first.
	 */
	public void writeShortAlt1(int value, int guard) {
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) value;
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (value >> 8);
	}

	/**
	 * Big-endian short whose low byte has 128 added.
	 */
	public void writeShortAlt2(int value, int guard) {
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (value >> 8);
		// 0x0102 is written as 01 82.
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (value + 128);
	}

	/**
	 * Little-endian short whose low byte has 128 added.
	 */
	public void writeShortAlt3(int value, int guard) {
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (value + 128);
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (value >> 8);
	}

	public void writeInt(int value, int guard) {
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (value >> 24);
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (value >> 16);
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (value >> 8);
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) value;
	}

	/**
	 * Big-endian int; the login block writes each archive's revision through this.
	 */
	public void put(int value, int guard) {
		this.writeInt(value, guard);
	}

	public void putPackedInt(int value, int guard) {
		this.writeInt(value, guard);
	}

	public void writeValue(int value, byte guard) {
		this.writeInt(value, guard);
	}

	/**
	 * Int with its two shorts swapped: bytes 8-15, 0-7, 24-31, 16-23.
	 */
	public void writeIntAlt2(int value, int guard) {
		// 0x11223344 is written as 33 44 11 22.
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (value >> 8);
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) value;
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (value >> 24);
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (value >> 16);
	}

	/**
	 * Int in the other middle order: bytes 16-23, 24-31, 0-7, 8-15.
	 */
	public void writeIntAlt3(int value, int guard) {
		// 0x11223344 is written as 22 11 44 33.
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (value >> 16);
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (value >> 24);
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) value;
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (value >> 8);
	}

	public void writeLong(long value) {
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (int) (value >> 56);
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (int) (value >> 48);
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (int) (value >> 40);
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (int) (value >> 32);
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (int) (value >> 24);
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (int) (value >> 16);
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (int) (value >> 8);
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (int) value;
	}

	/**
	 * The text in CP-1252, then a 0 terminator.
	 */
	public void writeString(String text, byte guard) {
		byte[] encoded = Cp1252Codec.encodeCp1252(text);
		// setContents moves the cursor itself, so the terminator lands right after the last text
		// byte.
		this.setContents(encoded, 0, encoded.length, guard);
		this.data[(this.position += 1982358795) * 1993162403 - 1] = 0;
	}

	public void writeStringRaw(String text, byte guard) {
		this.writeString(text, guard);
	}

	/**
	 * Appends length bytes of src from offset at the cursor.
	 */
	public void setContents(byte[] src, int offset, int length, byte guard) {
		// offset is where copying starts in src; the bytes go at the cursor, not at offset.
		for (int index = offset; index < length + offset; index++) {
			this.data[(this.position += 1982358795) * 1993162403 - 1] = src[index];
		}
	}

	/**
	 * The low byteCount bytes of value, most significant first, as the other multi-byte writes.
	 * The quick-chat pages write their values this way, byteCount being the page type's width.
	 */
	public void applyValue(int value, int byteCount, int guard) {
		// A count of 0 writes nothing; more than 4 cannot come from an int.
		if (byteCount < 0 || byteCount > 4) {
			throw new IllegalArgumentException();
		}
		// Starts at the top byte of the count: 0x123456 with byteCount 3 gives 12 34 56.
		for (int shift = (byteCount - 1) * 8; shift >= 0; shift -= 8) {
			this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (value >> shift);
		}
	}

	/**
	 * Reads an unsigned value of byteCount bytes, most significant first: the counterpart of
	 * applyValue. The quick-chat pages read their values this way, as the long the value
	 * formatter takes.
	 */
	public long readValue(int byteCount, int guard) {
		// Up to 8 bytes because the result is a long; with 8 bytes it can come back negative.
		if (byteCount < 0 || byteCount > 8) {
			throw new IllegalArgumentException();
		}
		long value = 0L;
		for (int i = 0; i < byteCount; i++) {
			value = value << 8 | (long) (this.data[(this.position += 1982358795) * 1993162403 - 1] & 0xff);
		}
		return value;
	}

	/**
	 * Writes value in one byte below 128, else in two bytes with the top bit set (up to 32767).
	 */
	public void writeVarLength(int value, int guard) {
		if (value >= 0 && value < 128) {
			this.writeByte(value, (byte) 0);
		} else if (value >= 0 && value < 32768) {
			// Adding 32768 sets the top bit that marks the two-byte form: 300 gives 81 2C.
			this.writeShort(value + 32768, guard);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public int readUnsignedByte(int guard) {
		return this.data[(this.position += 1982358795) * 1993162403 - 1] & 0xFF;
	}

	public int readUByte(int guard) {
		return this.readUnsignedByte(guard);
	}

	/**
	 * The type id that opens an encoded script task: one unsigned byte.
	 */
	public int readTypeId(short guard) {
		return this.readUnsignedByte(guard);
	}

	public int readFlag(int guard) {
		return this.readUnsignedByte(guard);
	}

	public int readFlags(int guard) {
		return this.readUnsignedByte(guard);
	}

	public int readFlagsByte(int guard) {
		return this.readUnsignedByte(guard);
	}

	public int readOpcode(int guard) {
		return this.readUnsignedByte(guard);
	}

	public int readCount(int guard) {
		return this.readUnsignedByte(guard);
	}

	/**
	 * Unsigned byte stored with 128 added.
	 */
	public int readUByteA(int guard) {
		// Subtraction binds before the mask: stored 0x82 gives 2.
		return this.data[(this.position += 1982358795) * 1993162403 - 1] - 128 & 0xFF;
	}

	public int readUnsignedByteAlt(int guard) {
		return this.readUByteA(guard);
	}

	/**
	 * Unsigned byte stored negated.
	 */
	public int readUByteB(int guard) {
		// Stored 0xFE gives 2.
		return 0 - this.data[(this.position += 1982358795) * 1993162403 - 1] & 0xFF;
	}

	public int readUnsignedByteAlt2(int guard) {
		return this.readUByteB(guard);
	}

	/**
	 * Unsigned byte stored as 128 minus the value.
	 */
	public int readUByteD(int guard) {
		// Stored 0x7E gives 2.
		return 128 - this.data[(this.position += 1982358795) * 1993162403 - 1] & 0xFF;
	}

	public int readUnsignedByteAlt3(int guard) {
		return this.readUByteD(guard);
	}

	public byte readByte(int guard) {
		return this.data[(this.position += 1982358795) * 1993162403 - 1];
	}

	public byte readValue(int guard) {
		return this.readByte(guard);
	}

	public byte readCharCode(int guard) {
		return this.readByte(guard);
	}

	public byte readByteAlt(int guard) {
		return (byte) (this.data[(this.position += 1982358795) * 1993162403 - 1] - 128);
	}

	public byte readByteAlt2(int guard) {
		return (byte) -this.data[(this.position += 1982358795) * 1993162403 - 1];
	}

	public byte readByteC(int guard) {
		return this.readByteAlt2(guard);
	}

	public byte readByteAlt3(int guard) {
		return (byte) (128 - this.data[(this.position += 1982358795) * 1993162403 - 1]);
	}

	public byte readByteD(int guard) {
		return this.readByteAlt3(guard);
	}

	/**
	 * Big-endian unsigned short, 0 to 65535.
	 */
	public int readUnsignedShort(int guard) {
		// The cursor moves by two first, so the bytes are read at offsets -2 and -1 from it.
		this.position += 2 * 1982358795;
		return ((this.data[this.position * 1993162403 - 2] & 0xFF) << 8) + (this.data[this.position * 1993162403 - 1] & 0xFF);
	}

	public int readUShort(int guard) {
		return this.readUnsignedShort(guard);
	}

	public int readUShortB(int guard) {
		return this.readUnsignedShort(guard);
	}

	public int readSmallInt(int guard) {
		return this.readUnsignedShort(guard);
	}

	public int readSmallUnsigned(int guard) {
		return this.readUnsignedShort(guard);
	}

	public int readIndex(int guard) {
		return this.readUnsignedShort(guard);
	}

	public int readId(int guard) {
		return this.readUnsignedShort(guard);
	}

	public int readLookupId(int guard) {
		return this.readUnsignedShort(guard);
	}

	/**
	 * A length written by writeVarLength: one byte below 128, else two.
	 */
	public int readLength(int guard) {
		return this.readSmart(guard);
	}

	public int readShortValue(int guard) {
		return this.readUnsignedShort(guard);
	}

	/**
	 * Little-endian unsigned short.
	 */
	public int readUShortC(int guard) {
		this.position += 2 * 1982358795;
		// Stored 34 12 gives 0x1234.
		return ((this.data[this.position * 1993162403 - 1] & 0xFF) << 8) + (this.data[this.position * 1993162403 - 2] & 0xFF);
	}

	public int readUnsignedShortAlt(int guard) {
		return this.readUShortC(guard);
	}

	/**
	 * Big-endian unsigned short whose low byte is stored with 128 added.
	 */
	public int readUShortD(int guard) {
		this.position += 2 * 1982358795;
		return ((this.data[this.position * 1993162403 - 2] & 0xFF) << 8) + (this.data[this.position * 1993162403 - 1] - 128 & 0xFF);
	}

	public int readUnsignedShortAlt2(int guard) {
		return this.readUShortD(guard);
	}

	/**
	 * Little-endian unsigned short whose low byte is stored with 128 added.
	 */
	public int readUnsignedShortAlt3(int guard) {
		this.position += 2 * 1982358795;
		return ((this.data[this.position * 1993162403 - 1] & 0xFF) << 8) + (this.data[this.position * 1993162403 - 2] - 128 & 0xFF);
	}

	/**
	 * Big-endian signed short, -32768 to 32767.
	 */
	public int readShort(int guard) {
		this.position += 2 * 1982358795;
		int value = ((this.data[this.position * 1993162403 - 2] & 0xFF) << 8) + (this.data[this.position * 1993162403 - 1] & 0xFF);
		// 0xFFFE gives -2.
		if (value > 32767) {
			value -= 65536;
		}
		return value;
	}

	public int readSignedShort(int guard) {
		return this.readShort(guard);
	}

	/**
	 * Big-endian unsigned 24-bit value.
	 */
	public int readMedium(int guard) {
		this.position += 3 * 1982358795;
		return ((this.data[this.position * 1993162403 - 3] & 0xFF) << 16) + ((this.data[this.position * 1993162403 - 2] & 0xFF) << 8) + (this.data[this.position * 1993162403 - 1] & 0xFF);
	}

	public int readMedInt(int guard) {
		return this.readMedium(guard);
	}

	public int readInt(int guard) {
		this.position += 4 * 1982358795;
		return ((this.data[this.position * 1993162403 - 4] & 0xFF) << 24) + ((this.data[this.position * 1993162403 - 3] & 0xFF) << 16) + ((this.data[this.position * 1993162403 - 2] & 0xFF) << 8) + (this.data[this.position * 1993162403 - 1] & 0xFF);
	}

	/**
	 * True when the four bytes at the position (big-endian) hold the CRC-32 of every byte before
	 * the position. The position does not move.
	 */
	public boolean checkTrailer(int guard) {
		int end = this.position * 1993162403;
		// Starts from all ones and is inverted at the end, as standard CRC-32.
		int crc = -1;
		for (int index = 0; index < end; index++) {
			crc = crc >>> 8 ^ crcTable[(crc ^ this.data[index]) & 0xFF];
		}
		crc = ~crc;
		// Reads data[end] to data[end + 3] directly, so four bytes must exist past the position.
		int stored = ((this.data[end] & 0xFF) << 24) + ((this.data[end + 1] & 0xFF) << 16) + ((this.data[end + 2] & 0xFF) << 8) + (this.data[end + 3] & 0xFF);
		return stored == crc;
	}

	public int readIntValue(int guard) {
		return this.readInt(guard);
	}

	public int readUnsignedInt(int guard) {
		return this.readInt(guard);
	}

	/**
	 * Little-endian int.
	 */
	public int readIntAlt(int guard) {
		this.position += 4 * 1982358795;
		// Stored 01 02 03 04 gives 0x04030201.
		return ((this.data[this.position * 1993162403 - 1] & 0xFF) << 24) + ((this.data[this.position * 1993162403 - 2] & 0xFF) << 16) + ((this.data[this.position * 1993162403 - 3] & 0xFF) << 8) + (this.data[this.position * 1993162403 - 4] & 0xFF);
	}

	public int readUncompressedSize(int guard) {
		return this.readIntAlt(guard);
	}

	/**
	 * Int in the order written by writeIntAlt2.
	 */
	public int readIntAlt2(int guard) {
		this.position += 4 * 1982358795;
		return ((this.data[this.position * 1993162403 - 2] & 0xFF) << 24) + ((this.data[this.position * 1993162403 - 1] & 0xFF) << 16) + ((this.data[this.position * 1993162403 - 4] & 0xFF) << 8) + (this.data[this.position * 1993162403 - 3] & 0xFF);
	}

	/**
	 * Int in the order written by writeIntAlt3.
	 */
	public int readIntAlt3(int guard) {
		this.position += 4 * 1982358795;
		return ((this.data[this.position * 1993162403 - 3] & 0xFF) << 24) + ((this.data[this.position * 1993162403 - 4] & 0xFF) << 16) + ((this.data[this.position * 1993162403 - 1] & 0xFF) << 8) + (this.data[this.position * 1993162403 - 2] & 0xFF);
	}

	public long readLong(int guard) {
		// Both halves are masked to unsigned first; a sign-extended low half would take 2^32 off
		// the high half.
		long high = (long) this.readInt(guard) & 0xFFFFFFFFL;
		long low = (long) this.readInt(guard) & 0xFFFFFFFFL;
		return (high << 32) + low;
	}

	/**
	 * One byte for 0 to 127, else two bytes with the top bit cleared (0 to 32767).
	 */
	public int readSmart(int guard) {
		// Peeks without moving; the top bit picks the form. Stored 80 90 gives 0x8090 - 32768 =
		// 144.
		int peek = this.data[this.position * 1993162403] & 0xFF;
		return peek < 128 ? this.readUnsignedByte(guard) : this.readUnsignedShort(guard) - 32768;
	}

	public int readUnsigned(int guard) {
		return this.readSmart(guard);
	}

	public int readSmartA(int guard) {
		return this.readSmart(guard);
	}

	public byte readSmartB(int guard) {
		return this.readByte(guard);
	}

	public int readSmartC(int guard) {
		return this.readSmart(guard);
	}

	public int readPositionDelta(int guard) {
		return this.readSmart(guard);
	}

	/**
	 * Signed smart: one byte gives -64 to 63, two bytes give -16384 to 16383.
	 */
	public int readShortSmart(int guard) {
		int peek = this.data[this.position * 1993162403] & 0xFF;
		// One byte: 00 gives -64, 7F gives 63. Two bytes: C0 00 gives 0, 80 00 gives -16384.
		return peek < 128 ? this.readUnsignedByte(guard) - 64 : this.readUnsignedShort(guard) - 49152;
	}

	public int readSigned(int guard) {
		return this.readShortSmart(guard);
	}

	/**
	 * A sum of smarts: each 32767 read means another smart follows.
	 */
	public int readIdDelta(int guard) {
		int total = 0;
		int part;
		// 32767 is the continuation mark: 32767 then 5 gives 32772, and 32767 itself is written as
		// 32767 then 0.
		for (part = this.readSmart(guard); part == 32767; part = this.readSmart(guard)) {
			total += 32767;
		}
		return total + part;
	}

	public int readVarint(int guard) {
		return this.readIdDelta(guard);
	}

	/**
	 * Two bytes for 0 to 32767 when the top bit is clear, else four bytes with the top bit
	 * cleared.
	 */
	public int readVarInt(int guard) {
		// A negative signed byte has its top bit set, which selects the four-byte form.
		if (this.data[this.position * 1993162403] < 0) {
			return this.readInt(guard) & Integer.MAX_VALUE;
		}
		return this.readUnsignedShort(guard);
	}

	public int readCompactInt(int guard) {
		return this.readVarInt(guard);
	}

	public int readModelId(int guard) {
		return this.readVarInt(guard);
	}

	/**
	 * CP-1252 text up to a 0 terminator, which is consumed.
	 */
	public String readString(int guard) {
		int start = this.position * 1993162403;
		// Scans with no length limit; without a terminator the array index runs out of bounds.
		while (this.data[(this.position += 1982358795) * 1993162403 - 1] != 0) {
		}
		// Minus 1 leaves the terminator out: "ab" then 0 gives length 2.
		int length = this.position * 1993162403 - start - 1;
		return length == 0 ? "" : Cp1252Codec.decodeCp1252(this.data, start, length);
	}

	public String readCString(int guard) {
		return this.readString(guard);
	}

	public String readMasquerade(int guard) {
		return this.readString(guard);
	}

	/**
	 * Passes over a string without decoding it.
	 */
	public void skip(int guard) {
		while (this.data[(this.position += 1982358795) * 1993162403 - 1] != 0) {
		}
	}

	/**
	 * Passes over an eight-byte value.
	 */
	public void skipValue(int guard) {
		this.position += 8 * 1982358795;
	}

	public void readBytes(byte[] dest, int offset, int length, int guard) {
		for (int index = offset; index < length + offset; index++) {
			dest[index] = this.data[(this.position += 1982358795) * 1993162403 - 1];
		}
	}

	public void putByte(int value, byte guard) {
		this.writeByte(value, guard);
	}

	/**
	 * One byte of event flags, the bytes per entry the click sender's pendingCount reserves.
	 */
	public void writeFlags(int flags, byte guard) {
		this.writeByte(flags, guard);
	}

	public void writeFlagByte(int value, int guard) {
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) value;
	}

	/**
	 * Byte stored with 128 added.
	 */
	public void writeByteAdd(int value, int guard) {
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (value + 128);
	}

	public void write(int value, int guard) {
		this.writeInt(value, guard);
	}

	public void writeAltShort(int value, int guard) {
		this.writeShortAlt2(value, guard);
	}

	public void writeCoordA(int value, int guard) {
		this.writeShortAlt1(value, guard);
	}

	public void writeCoordB(int value, int guard) {
		this.writeShortAlt3(value, guard);
	}

	public void writeIntLE(int value, int guard) {
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) value;
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (value >> 8);
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (value >> 16);
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (value >> 24);
	}

	public void writeAltInt(int value, int guard) {
		this.writeIntAlt2(value, guard);
	}

	/**
	 * One byte below 128, else two bytes with the top bit set (up to 32767).
	 */
	public void writeVarInt(int value, byte guard) {
		this.writeVarLength(value, guard);
	}

	public void writeBytes(byte[] src, int offset, int length, byte guard) {
		this.setContents(src, offset, length, guard);
	}

	/**
	 * Grows the array, keeping its contents, so that extra more bytes fit after the cursor.
	 */
	public void ensureCapacity(int extra, byte guard) {
		// Grows to exactly the size needed, not rounded up, so each growing call copies the whole
		// array.
		int needed = this.position * 1993162403 + extra;
		if (needed > this.data.length) {
			byte[] grown = new byte[needed];
			System.arraycopy(this.data, 0, grown, 0, this.data.length);
			this.data = grown;
		}
	}

	/**
	 * Back-fills the one-byte length placeholder just before the body: length bytes were written
	 * since it, so it sits at position - length - 1.
	 */
	public void writeLengthByte(int length, byte guard) {
		// The placeholder is one byte, so the body can hold at most 255 bytes.
		if (length < 0 || length > 255) {
			throw new IllegalArgumentException();
		}
		// Placeholder at 0 and 10 body bytes leave the cursor at 11; 10 goes to 11 - 10 - 1 = 0.
		this.data[this.position * 1993162403 - length - 1] = (byte) length;
	}

	public void writeSizeByte(int length, byte guard) {
		this.writeLengthByte(length, guard);
	}

	public void writeSize(int length, byte guard) {
		this.writeLengthByte(length, guard);
	}

	public void setSize(int length, byte guard) {
		this.writeLengthByte(length, guard);
	}

	public void setLength(int length, byte guard) {
		this.writeLengthByte(length, guard);
	}

	public void writeLength(int length, byte guard) {
		this.writeLengthByte(length, guard);
	}

	/**
	 * With an int guard this writes a length ahead of its data, as writeVarLength does; with a
	 * byte guard (the overload above) it back-fills a placeholder.
	 */
	public void writeLength(int length, int guard) {
		this.writeVarLength(length, guard);
	}

	public void skipBytes(int length, byte guard) {
		// Back-fills a one-byte length as writeLengthByte does; the cursor does not move.
		this.writeLengthByte(length, guard);
	}

	/**
	 * Back-fills the two-byte length placeholder just before the body, at position - length - 2.
	 */
	public void writeLengthShort(int length, byte guard) {
		if (length < 0 || length > 65535) {
			throw new IllegalArgumentException();
		}
		// 300 body bytes put 01 2C in the two bytes before the body.
		this.data[this.position * 1993162403 - length - 2] = (byte) (length >> 8);
		this.data[this.position * 1993162403 - length - 1] = (byte) length;
	}

	public void writeLengthPrefix(int length, byte guard) {
		this.writeLengthShort(length, guard);
	}

	/**
	 * XTEA-enciphers the whole 8-byte blocks between start and end with the four keys; a
	 * trailing part shorter than a block is left as it is. The cursor is restored afterwards.
	 */
	public void xteaEncrypt(int[] keys, int start, int end, int guard) {
		int saved = this.position;
		// start is a plain offset, encoded here before use.
		this.position = start * 1982358795;
		// Rounds down: 20 bytes give 2 blocks and the last 4 stay plain.
		int blocks = (end - start) / 8;
		for (int block = 0; block < blocks; block++) {
			int first = this.readInt(guard);
			int second = this.readInt(guard);
			int sum = 0;
			// The XTEA delta 0x9E3779B9 written as a signed int.
			int delta = -1640531527;
			for (int round = 32; round-- > 0; ) {
				// The key index comes from sum's low bits before sum moves and from bits 11 and 12
				// after; XTEA fixes this order.
				first += (second << 4 ^ second >>> 5) + second ^ sum + keys[sum & 3];
				sum += delta;
				second += (first << 4 ^ first >>> 5) + first ^ keys[sum >>> 11 & 3] + sum;
			}
			// Steps back over the 8 bytes just read so the block is overwritten in place.
			this.position -= 8 * 1982358795;
			this.writeInt(first, guard);
			this.writeInt(second, guard);
		}
		// Restores the caller's cursor, so the range is not consumed.
		this.position = saved;
	}

	public void encodeRange(int[] keys, int start, int end, int guard) {
		this.xteaEncrypt(keys, start, end, guard);
	}

	public void encryptXtea(int[] keys, int start, int end, int guard) {
		this.xteaEncrypt(keys, start, end, guard);
	}

	public void encryptRange(int[] keys, int start, int end, int guard) {
		this.xteaEncrypt(keys, start, end, guard);
	}

	/**
	 * Reverses xteaEncrypt over the whole 8-byte blocks between start and end.
	 */
	public void decrypt(int[] keys, int start, int end, int guard) {
		int saved = this.position;
		this.position = start * 1982358795;
		int blocks = (end - start) / 8;
		for (int block = 0; block < blocks; block++) {
			int first = this.readInt(guard);
			int second = this.readInt(guard);
			int delta = -1640531527;
			// delta * 32 is the sum after 32 encryption rounds; decryption runs it back down to 0.
			int sum = delta * 32;
			for (int round = 32; round-- > 0; ) {
				// Undoes the encryption steps in the opposite order: second first, then sum, then
				// first.
				second -= (first << 4 ^ first >>> 5) + first ^ sum + keys[sum >>> 11 & 3];
				sum -= delta;
				first -= (second << 4 ^ second >>> 5) + second ^ keys[sum & 3] + sum;
			}
			this.position -= 8 * 1982358795;
			this.writeInt(first, guard);
			this.writeInt(second, guard);
		}
		this.position = saved;
	}

	public int readPacked(int guard) {
		return this.readUnsignedByte(guard);
	}

	public int readHalf(int guard) {
		return this.readUnsignedByte(guard);
	}

	public int readUnsignedByteAdd(int guard) {
		return this.readUByteA(guard);
	}

	public int readUnsignedByteNeg(int guard) {
		return this.readUByteB(guard);
	}

	public int readUnsignedByteSub(int guard) {
		return this.readUByteD(guard);
	}

	public byte readSignedByte(int guard) {
		return this.readByte(guard);
	}

	public byte readByteB(int guard) {
		return this.readByteAlt2(guard);
	}

	public int readShortA(int guard) {
		return this.readUShortD(guard);
	}

	public int readSmallA(int guard) {
		return this.readUShortD(guard);
	}

	public int readUnsignedShortAdd(int guard) {
		return this.readUShortD(guard);
	}

	public int readUnsignedShortLE(int guard) {
		return this.readUShortC(guard);
	}

	public int readUnsignedShortAddLE(int guard) {
		return this.readUnsignedShortAlt3(guard);
	}

	public int readUnsignedShortMixed(int guard) {
		return this.readUnsignedShortAlt3(guard);
	}

	/**
	 * One byte, negated, as readByteAlt2: the NPC update reads its second shape byte so, as its
	 * twins in PlayerSync and RandomUtil do.
	 */
	public byte readShortB(int guard) {
		return this.readByteAlt2(guard);
	}

	public int readPairVal(int guard) {
		return this.readInt(guard);
	}

	public int readIntLE(int guard) {
		return this.readIntAlt(guard);
	}

	public int readIntMixed(int guard) {
		return this.readIntAlt2(guard);
	}

	/**
	 * Packed 0xRRGGBB colour in three bytes.
	 */
	public int readColor(int guard) {
		return this.readMedium(guard);
	}

	public int readTimeDelta(int guard) {
		return this.readInt(guard);
	}

	/**
	 * Deciphers the whole 8-byte blocks from the start of the array up to the cursor.
	 */
	public void decryptXtea(int[] keys, int guard) {
		// Uses the cursor as the end of the data, so call it after filling and before rewinding.
		this.decrypt(keys, 0, this.position * 1993162403, guard);
	}

	public void writeIntAlt1(int value, int guard) {
		this.writeIntLE(value, guard);
	}

	public void writeShortReversed(int value, int guard) {
		this.writeShortAlt1(value, guard);
	}

	public void writeBoolean(int value, int guard) {
		this.writeInt(value, guard);
	}

	public void writeEvent(int value, byte guard) {
		this.writeByte(value, guard);
	}

	/**
	 * MIDI variable-length quantity: seven bits per byte, most significant group first, the top
	 * bit set on every byte but the last. 0 to 127 takes one byte, 128 gives 81 00.
	 */
	public void writeDelta(int value, int guard) {
		// Each test asks whether bits above the next seven-bit group are set; 200 gives 81 48. A
		// negative value takes five bytes.
		if ((value & -128) != 0) {
			if ((value & -16384) != 0) {
				if ((value & -2097152) != 0) {
					if ((value & -268435456) != 0) {
						this.writeByte(value >>> 28 | 128, (byte) 0);
					}
					this.writeByte(value >>> 21 | 128, (byte) 0);
				}
				this.writeByte(value >>> 14 | 128, (byte) 0);
			}
			this.writeByte(value >>> 7 | 128, (byte) 0);
		}
		this.writeByte(value & 127, (byte) 0);
	}

	/**
	 * Reads a value written by writeDelta.
	 */
	public int readDelta(int guard) {
		int value = 0;
		int next;
		do {
			next = this.readUnsignedByte(guard);
			// 81 48 gives 1, then (1 << 7) | 72 = 200.
			value = value << 7 | next & 127;
		} while ((next & 128) != 0);
		return value;
	}

	/**
	 * Back-fills a four-byte length placeholder just before the body, at position - length - 4.
	 */
	public void writeLengthInt(int length, byte guard) {
		// No upper bound: any non-negative int fits in four bytes.
		if (length < 0) {
			throw new IllegalArgumentException();
		}
		int at = this.position * 1993162403 - length - 4;
		this.data[at] = (byte) (length >> 24);
		this.data[at + 1] = (byte) (length >> 16);
		this.data[at + 2] = (byte) (length >> 8);
		this.data[at + 3] = (byte) length;
	}

	public String readPrefixedString(int guard) {
		return this.readString(guard);
	}

	public int readKey(int guard) {
		return this.readInt(guard);
	}

	public void putIntValue(int value, int guard) {
		this.writeInt(value, guard);
	}

	public void putShortValue(int value, int guard) {
		this.writeShort(value, guard);
	}

	public void putShortAlt(int value, int guard) {
		this.writeShortAlt2(value, guard);
	}

	/**
	 * Little-endian short, as writeShortAlt1.
	 */
	public void writeShortAlt(int value, int guard) {
		this.writeShortAlt1(value, guard);
	}

	public void putShortReversed(int value, int guard) {
		this.writeShortAlt1(value, guard);
	}

	public void writeIntAlt(int value, int guard) {
		this.writeIntAlt2(value, guard);
	}

	public byte readByteValue(int guard) {
		return this.readByte(guard);
	}

	public byte readSignedValue(int guard) {
		return this.readByte(guard);
	}

	public int readSmallValue(int guard) {
		return this.readUnsignedByte(guard);
	}

	public int readReferenceId(int guard) {
		return this.readUnsignedShort(guard);
	}

	public int readIdValue(int guard) {
		return this.readUnsignedShort(guard);
	}

	public int readOffsetShort(int guard) {
		return this.readUnsignedShort(guard);
	}

	public int readAltShortValue(int guard) {
		return this.readVarInt(guard);
	}

	public int readWideValue(int guard) {
		return this.readInt(guard);
	}

	public String readText(int guard) {
		return this.readString(guard);
	}

	public String readNullableString(int guard) {
		return this.readString(guard);
	}

	public int readMediumInt(int guard) {
		return this.readMedium(guard);
	}

	public int readSignedSmart(int guard) {
		return this.readShortSmart(guard);
	}

	/**
	 * An unsigned short where 65535 stands for none and gives -1.
	 */
	public int readNullableShort(int guard) {
		int value = this.readUnsignedShort(guard);
		return value == 65535 ? -1 : value;
	}

	public int readUnsignedShortA(int guard) {
		return this.readUShortD(guard);
	}

	public int readUnsignedShortLEA(int guard) {
		return this.readUnsignedShortAlt3(guard);
	}

	/**
	 * Little-endian signed short.
	 */
	public int readShortLE(int guard) {
		int value = this.readUShortC(guard);
		return value > 32767 ? value - 65536 : value;
	}

	public byte readByteAdd(int guard) {
		return this.readByteAlt(guard);
	}

	public byte readByteNeg(int guard) {
		return this.readByteAlt2(guard);
	}

	public byte readByteSub(int guard) {
		return this.readByteAlt3(guard);
	}

	public int readIntMiddle(int guard) {
		return this.readIntAlt2(guard);
	}

	public int readIntInverseMiddle(int guard) {
		return this.readIntAlt3(guard);
	}

	/**
	 * Copies length bytes into dest from offset + length - 1 down to offset, so the first byte
	 * read lands last.
	 */
	public void readBytesReversed(byte[] dest, int offset, int length, int guard) {
		// Stored 01 02 03 into offset 0 gives dest 03 02 01.
		for (int index = offset + length - 1; index >= offset; index--) {
			dest[index] = this.data[(this.position += 1982358795) * 1993162403 - 1];
		}
	}

	public void copyInto(byte[] src, int offset, int length, byte guard) {
		this.setContents(src, offset, length, guard);
	}

	public void writeShortLE(int value, int guard) {
		this.writeShortAlt1(value, guard);
	}

	/** Little-endian short whose low byte has 128 added (writeShortAlt3). */
	public void writeShortMixed(int value, int guard) {
		this.writeShortAlt3(value, guard);
	}

	/** Little-endian short (writeShortAlt1). */
	public void writeShortSwapped(int value, int guard) {
		this.writeShortAlt1(value, guard);
	}

	/** Makes this buffer a copy of source: its bytes and its cursor. */
	public void setBuffer(Buffer source) {
		// Copies the array, so later writes to either buffer do not reach the other; the encoded
		// cursor is copied as it is.
		this.data = java.util.Arrays.copyOf(source.data, source.data.length);
		this.position = source.position;
	}

	/**
	 * Byte stored with 128 added.
	 */
	public void writeByteAlt1(int value, int guard) {
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (value + 128);
	}

	/**
	 * Byte stored negated.
	 */
	public void writeByteAlt2(int value, byte guard) {
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) -value;
	}

	/**
	 * Replaces the bytes written so far with their RSA encryption (the bytes as a signed
	 * big-endian number raised to exponent modulo modulus), written as a two-byte length and the
	 * result's bytes.
	 */
	public void encryptRsa(java.math.BigInteger exponent, java.math.BigInteger modulus, int guard) {
		int length = this.position * 1993162403;
		// Rewinds to read the plaintext from offset 0.
		this.position = 0;
		byte[] plain = new byte[length];
		this.readBytes(plain, 0, length, guard);
		// The bytes are read as signed, so a first byte with its top bit set gives a negative
		// number; with nothing written, BigInteger throws NumberFormatException.
		byte[] encrypted = new java.math.BigInteger(plain).modPow(exponent, modulus).toByteArray();
		// Overwrites from the start; the result can be longer than the plaintext, so the array
		// must have room for it and two more bytes.
		this.position = 0;
		this.writeShort(encrypted.length, guard);
		this.setContents(encrypted, 0, encrypted.length, (byte) 0);
	}

	/** encryptRsa under the names the login blocks use. */
	public void writeRsa(java.math.BigInteger exponent, java.math.BigInteger modulus, int guard) {
		this.encryptRsa(exponent, modulus, guard);
	}

	public void writeRsaPair(java.math.BigInteger exponent, java.math.BigInteger modulus, int guard) {
		this.encryptRsa(exponent, modulus, guard);
	}

	public int readKeyedShort(int guard) {
		return this.readUnsignedShort(guard);
	}

	public int readKeyedValue(int guard) {
		return this.readUnsignedShort(guard);
	}

	public int readSelector(int guard) {
		return this.readUnsignedByte(guard);
	}

	/*
	 * The callers name one read by several names and tell reads apart by the type of the check
	 * argument: a short check always goes with the one-byte unsigned read (a CS2 footer's switch
	 * count, flags compared with 1), and a byte check with the two-byte one (ids compared with
	 * 65535, the index's entry count). The overloads below keep that split for the names that
	 * are called both ways.
	 */

	public int readUnsignedShort(short guard) {
		return this.readUnsignedByte(guard);
	}

	public int readUnsignedShort(byte guard) {
		// The cast picks the int-guard overload, the two-byte read; without it this method would
		// call itself.
		return this.readUnsignedShort((int) guard);
	}

	public int readUShort(short guard) {
		return this.readUnsignedByte(guard);
	}

	public int readUShort(byte guard) {
		return this.readUShort((int) guard);
	}

	public int readShort(short guard) {
		return this.readUnsignedByte(guard);
	}

	public int readShort(byte guard) {
		return this.readShort((int) guard);
	}

	public int readSmart(short guard) {
		return this.readUnsignedByte(guard);
	}

	public int readSmart(byte guard) {
		return this.readSmart((int) guard);
	}

	public int readLength(short guard) {
		return this.readUnsignedByte(guard);
	}

	public int readLength(byte guard) {
		return this.readLength((int) guard);
	}

	public int readIndex(short guard) {
		return this.readUnsignedByte(guard);
	}

	public int readIndex(byte guard) {
		return this.readIndex((int) guard);
	}

	public int readKeyedShort(short guard) {
		return this.readUnsignedByte(guard);
	}

	public int readValue(short guard) {
		return this.readUnsignedByte(guard);
	}

	public byte readValue(byte guard) {
		// The cast picks the int overload, the signed one-byte read, rather than calling itself
		// again.
		return this.readValue((int) guard);
	}

	public int readByteValue(short guard) {
		return this.readUnsignedByte(guard);
	}

	public int readByte(short guard) {
		return this.readUnsignedByte(guard);
	}

	public byte readByte(byte guard) {
		// The cast picks the int overload; without it this method would call itself.
		return this.readByte((int) guard);
	}
}
