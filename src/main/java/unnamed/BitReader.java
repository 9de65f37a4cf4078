/*
 * Reads and writes a byte array inherited from ByteBuffer through a cipher stream. Each byte
 * written has the next IsaacRandom value added, and each byte read has one subtracted, so reader
 * and writer must draw values in the same order. On top of that it reads one- or two-byte variable
 * integers, where the first byte's top bit picks the length, and packed bit fields, taken most
 * significant bit first and tracked by a separate bitPos cursor. Callers switch modes by syncing
 * bitPos from the byte cursor before bit reads, then rounding it back up to a byte cursor after
 * them.
 */
package unnamed;

public class BitReader extends ByteBuffer {


	/**
	 * Bitwise AND masks
	 */
	static final int[] MASKS = new int[] {
			0,
			1,
			3,
			7,
			15,
			31,
			63,
			127,
			255,
			511,
			1023,
			2047,
			4095,
			8191,
			16383,
			32767,
			65535,
			131071,
			262143,
			524287,
			1048575,
			2097151,
			4194303,
			8388607,
			16777215,
			33554431,
			67108863,
			134217727,
			268435455,
			536870911,
			1073741823,
			2147483647,
			-1
	};

	/**
	 * Bit cursor for the bit-field reads. The code turns it into a bit offset by multiplying it by
	 * -189727029; the offset's bits above the low three give the byte index, and the low three
	 * bits give the bit within that byte.
	 */
	int bitPos;
	/**
	 * Cipher stream used by every byte read and write. It must be set through one of the setters
	 * before any of them run, and every byte read or written draws one nextBuffered value from it.
	 */
	IsaacRandom source;

	public void alignToByte(byte guard) {
		try {
			// Rounds the bit offset up to whole bytes before storing it as the byte cursor. An
			// offset of 13 bits gives (13 + 7) / 8 = 2, so a partly read byte is skipped rather
			// than read again.
			position = 1982358795 * ((this.bitPos * -189727029 + 7) / 8);
		} catch (RuntimeException ex) {
			// Any runtime failure is rethrown through ExceptionWrapper, tagged with this method's
			// label.
			throw ExceptionWrapper.wrapException(ex, "aja.in(" + ')');
		}
	}

	public BitReader(int size) {
		super(size);

		try { } catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aja.<init>(" + ')');
		}
	}

	public void writeByte(int value, int guard) {
		try {
			// The position field is advanced first, and the scaled result minus one indexes the
			// slot. Adding the cipher value and then casting to byte keeps only the low 8 bits, so
			// the sum wraps: 200 + 100 stores 44.
			this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte)(value + this.source.nextBuffered((byte) -67));
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aja.ib(" + ')');
		}
	}

	/**
	 * writeByte under the names the login code writes a packet's opcode by: the opcode goes out
	 * with the next cipher value added.
	 */
	public void writeOpcode(int opcode, int guard) {
		this.writeByte(opcode, guard);
	}

	public void writeEncryptedOpcode(int opcode, int guard) {
		// Delegates to writeByte just as writeOpcode does, so it also draws a cipher value.
		this.writeByte(opcode, guard);
	}

	public int readSmart() {
		// First byte with the cipher value taken off, masked to 0..255.
		int first = this.data[(this.position += 1982358795) * 1993162403 - 1] - this.source.nextBuffered((byte) -24) & 255;
		// Below 128 the byte is the whole value. Otherwise its low 7 bits become the high byte of
		// a two-byte value: 0x81 then 0x05 decode to ((129 - 128) << 8) + 5 = 261, so results
		// range from 0 to 32767. The second byte draws its own cipher value.
		return first < 128?first:(first - 128 << 8) + ((this.data[(this.position += 1982358795) * 1993162403 - 1] - this.source.nextBuffered((byte) 29)) & 255);
	}

	public int bitsLeft(int byteLength, int guard) {
		try {
			// Bits of a byteLength-byte payload not yet consumed by bit reads. With byteLength 4
			// and a bit offset of 13, the result is 32 - 13 = 19; it goes negative once reads run
			// past the end.
			return byteLength * 8 - -189727029 * this.bitPos;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aja.io(" + ')');
		}
	}

	public void readBytes(byte[] dest, int offset, int length, int guard) {
		try {
			for(int index = 0; index < length; ++index) {
				// Each byte draws its own cipher value, so length bytes move both the position and
				// the stream on by length steps.
				dest[offset + index] = (byte)(this.data[(this.position += 1982358795) * 1993162403 - 1] - this.source.nextBuffered((byte) -59));
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aja.id(" + ')');
		}
	}

	public void markByteAligned(int guard) {
		try {
			// Sets bitPos from the position field alone, so the next bit read starts where byte
			// reads stopped; call it before readBits.
			this.bitPos = this.position * 754017352;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aja.iw(" + ')');
		}
	}

	public int readBits(int count, int guard) {
		try {
			// Byte index of the first wanted bit: the bit offset shifted right by three.
			int bytePos = -189727029 * this.bitPos >> 3;
			// Bits still unread in that byte. At bit offset 13 the index is 1, and 8 - 5 = 3 bits
			// remain.
			int bitsInByte = 8 - (this.bitPos * -189727029 & 7);
			int value = 0;
			// The field is moved past the whole read up front; the loop below works only from the
			// locals, which still hold the start.
			this.bitPos += count * -1597638941;

			while(true) {
				// The read spans into the next byte. It takes the remaining low bits of this byte,
				// shifts them up by the bits still wanted, and continues with a full byte. For 5
				// bits at offset 13 this adds (data[1] & 7) << 2 and leaves 2 bits.
				if(count > bitsInByte) {
					// The read proceeds only when guard is below -831599715.
					if(guard >= -831599715) {
						while(true);
					}

					value += (this.data[bytePos++] & MASKS[bitsInByte]) << count - bitsInByte;
					count -= bitsInByte;
					bitsInByte = 8;
					continue;
				}

				if(count == bitsInByte) {
					if(guard >= -831599715) {
						throw new IllegalStateException();
					}

					// The read ends exactly at this byte's last bit, so no shift is needed; the
					// mask still clears the sign bits the signed byte brings in.
					value += this.data[bytePos] & MASKS[bitsInByte];
				} else {
					// The read ends inside this byte, so the unwanted low bits are shifted off and
					// the result is masked. In the example, data[2] >> 6 & 3 supplies the last 2
					// bits, and masking after the shift drops sign-extended bits.
					value += this.data[bytePos] >> bitsInByte - count & MASKS[count];
				}

				return value;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aja.ix(" + ')');
		}
	}

	/**
	 * Same one-or-two-byte decoding as readSmart, with different nextBuffered arguments.
	 */
	public int readPacked() {
		int first = this.data[(this.position += 1982358795) * 1993162403 - 1] - this.source.nextBuffered((byte) 6) & 255;
		return first < 128?first:(first - 128 << 8) + ((this.data[(this.position += 1982358795) * 1993162403 - 1] - this.source.nextBuffered((byte) 42)) & 255);
	}

	/**
	 * Same bit-field algorithm as readBits, without the guard checks or exception wrapping.
	 */
	public int readBitField(int count) {
		int bytePos = -189727029 * this.bitPos >> 3;
		int bitsInByte = 8 - (this.bitPos * -189727029 & 7);
		int value = 0;
		this.bitPos += count * -1597638941;

		int result;
		while(count > bitsInByte) {
			value += (this.data[bytePos++] & MASKS[bitsInByte]) << count - bitsInByte;
			count -= bitsInByte;
			bitsInByte = 8;
		}

		if(count == bitsInByte) {
			result = value + (this.data[bytePos] & MASKS[bitsInByte]);
		} else {
			value += this.data[bytePos] >> bitsInByte - count & MASKS[count];

			result = value;
		}

		return result;
	}

	/**
	 * Syncs bitPos to the byte cursor, like markByteAligned.
	 */
	public void markBitPos() {
		this.bitPos = this.position * 754017352;
	}

	/**
	 * Replaces the cipher stream; setByteSource, setSourceRef and bindSourceChecked assign the
	 * same field.
	 */
	public void setSource(IsaacRandom source) {
		this.source = source;
	}

	public void setByteSource(IsaacRandom source) {
		this.source = source;
	}

	/**
	 * Another copy of the unguarded bit-field read.
	 */
	public int readBitsAt(int count) {
		int bytePos = -189727029 * this.bitPos >> 3;
		int bitsInByte = 8 - (this.bitPos * -189727029 & 7);
		int value = 0;
		this.bitPos += count * -1597638941;

		int result;
		while(count > bitsInByte) {
			value += (this.data[bytePos++] & MASKS[bitsInByte]) << count - bitsInByte;
			count -= bitsInByte;
			bitsInByte = 8;
		}

		if(count == bitsInByte) {
			result = value + (this.data[bytePos] & MASKS[bitsInByte]);
		} else {
			value += this.data[bytePos] >> bitsInByte - count & MASKS[count];

			result = value;
		}

		return result;
	}

	public boolean hasExtension() {
		// Peeks at the byte under the cursor without moving position, taking off previousValue
		// rather than nextBuffered. True means its top bit is set, so a variable integer read from
		// here would take two bytes.
		return ((this.data[this.position * 1993162403] - this.source.previousValue((byte) -82)) & 255) >= 128;
	}

	public boolean hasContinuation() {
		// Same test as hasExtension, with a different previousValue argument.
		return ((this.data[this.position * 1993162403] - this.source.previousValue((byte) -94)) & 255) >= 128;
	}

	public int readCheckedInt(int guard) {
		int first;
		try {
			first = this.data[(this.position += 1982358795) * 1993162403 - 1] - this.source.nextBuffered((byte) -9) & 255;
			if(first < 128) {
				// A one-byte value is returned only when guard equals 1794955226; two-byte values
				// skip this check.
				if(guard != 1794955226) {
					throw new IllegalStateException();
				} else {
					return first;
				}
			} else {
				return (first - 128 << 8) + ((this.data[(this.position += 1982358795) * 1993162403 - 1] - this.source.nextBuffered((byte) 63)) & 255);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aja.ir(" + ')');
		}
	}

	/**
	 * The text field that closes the login reply (ProfileData.extra in both login twins). Its
	 * format is not in the kept code (judgement: a 0-terminated string, as readString).
	 */
	public String readField(int guard) {
		return this.readString(guard);
	}

	/**
	 * Another copy of the unguarded bit-field read.
	 */
	public int readBitsFixed(int count) {
		int bytePos = -189727029 * this.bitPos >> 3;
		int bitsInByte = 8 - (this.bitPos * -189727029 & 7);
		int value = 0;
		this.bitPos += count * -1597638941;

		int result;
		while(count > bitsInByte) {
			value += (this.data[bytePos++] & MASKS[bitsInByte]) << count - bitsInByte;
			count -= bitsInByte;
			bitsInByte = 8;
		}

		if(count == bitsInByte) {
			result = value + (this.data[bytePos] & MASKS[bitsInByte]);
		} else {
			value += this.data[bytePos] >> bitsInByte - count & MASKS[count];

			result = value;
		}

		return result;
	}

	public int bitsRemainingFor(int byteLength) {
		// Same count as bitsLeft, without the exception wrapping.
		return byteLength * 8 - -189727029 * this.bitPos;
	}

	public int readVariant() {
		// Same variable-integer decoding as readSmart.
		int first = this.data[(this.position += 1982358795) * 1993162403 - 1] - this.source.nextBuffered((byte) -61) & 255;
		return first < 128?first:(first - 128 << 8) + ((this.data[(this.position += 1982358795) * 1993162403 - 1] - this.source.nextBuffered((byte) -57)) & 255);
	}

	public int readFlexInt() {
		// Same variable-integer decoding as readSmart.
		int first = this.data[(this.position += 1982358795) * 1993162403 - 1] - this.source.nextBuffered((byte) 48) & 255;
		return first < 128?first:(first - 128 << 8) + ((this.data[(this.position += 1982358795) * 1993162403 - 1] - this.source.nextBuffered((byte) -110)) & 255);
	}

	public void readBytesRaw(byte[] dest, int offset, int length) {
		for(int index = 0; index < length; ++index) {
			// Deciphers length bytes into dest starting at offset. If dest is too short, the store
			// throws only after that byte's position step and cipher value were already taken.
			dest[offset + index] = (byte)(this.data[(this.position += 1982358795) * 1993162403 - 1] - this.source.nextBuffered((byte) 50));
		}

	}

	public void readBytesPlain(byte[] dest, int offset, int length) {
		for(int index = 0; index < length; ++index) {
			// Same per-byte deciphering as readBytesRaw, with a different nextBuffered argument.
			dest[offset + index] = (byte)(this.data[(this.position += 1982358795) * 1993162403 - 1] - this.source.nextBuffered((byte) 10));
		}

	}

	public void readBytesSimple(byte[] dest, int offset, int length) {
		for(int index = 0; index < length; ++index) {
			// Same per-byte deciphering as readBytesRaw, with a different nextBuffered argument.
			dest[offset + index] = (byte)(this.data[(this.position += 1982358795) * 1993162403 - 1] - this.source.nextBuffered((byte) 42));
		}

	}

	public int readFlexUInt() {
		// Same variable-integer decoding as readSmart.
		int first = this.data[(this.position += 1982358795) * 1993162403 - 1] - this.source.nextBuffered((byte) 45) & 255;
		return first < 128?first:(first - 128 << 8) + ((this.data[(this.position += 1982358795) * 1993162403 - 1] - this.source.nextBuffered((byte) 5)) & 255);
	}

	public void alignBitPos() {
		// Same byte-cursor sync as markBitPos.
		this.bitPos = this.position * 754017352;
	}

	public void resetBitPos() {
		this.bitPos = this.position * 754017352;
	}

	public int readBitsSafe(int count) {
		// Another copy of the unguarded bit-field read.
		int bytePos = -189727029 * this.bitPos >> 3;
		int bitsInByte = 8 - (this.bitPos * -189727029 & 7);
		int value = 0;
		this.bitPos += count * -1597638941;

		int result;
		while(count > bitsInByte) {
			value += (this.data[bytePos++] & MASKS[bitsInByte]) << count - bitsInByte;
			count -= bitsInByte;
			bitsInByte = 8;
		}

		if(count == bitsInByte) {
			result = value + (this.data[bytePos] & MASKS[bitsInByte]);
		} else {
			value += this.data[bytePos] >> bitsInByte - count & MASKS[count];

			result = value;
		}

		return result;
	}

	public void setSourceRef(IsaacRandom source) {
		this.source = source;
	}

	public boolean hasContinuationChecked(int guard) {
		try {
			// When the top bit is clear, false is returned only for guard below 1088277194; a set
			// top bit returns true whatever the guard.
			if(((this.data[this.position * 1993162403] - this.source.previousValue((byte) -70)) & 255) < 128) {
				if(guard >= 1088277194) {
					throw new IllegalStateException();
				}
				return false;
			}

			return true;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aja.if(" + ')');
		}
	}

	public void bindSourceChecked(IsaacRandom source, int guard) {
		try {
			this.source = source;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aja.ig(" + ')');
		}
	}

	public void padToByte() {
		// Same round-up as alignToByte; call it after bit reads and before resuming byte reads.
		this.position = 1982358795 * ((this.bitPos * -189727029 + 7) / 8);
	}

	public void padToByteAlt() {
		this.position = 1982358795 * ((this.bitPos * -189727029 + 7) / 8);
	}

	public int bitsRemaining(int byteLength) {
		// Same count as bitsLeft.
		return byteLength * 8 - -189727029 * this.bitPos;
	}

	public void writeSimple(int value) {
		// Like writeByte, without the exception wrapping.
		this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte)(value + this.source.nextBuffered((byte) -44));
	}
}
