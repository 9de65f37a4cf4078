/*
 * Decompresses a gzip member held in one byte array. Each public unpacking method reads the
 * uncompressed size from the array's last four bytes, allocates exactly that many bytes, rewinds
 * and hands off to inflateChecked. inflateChecked checks the two magic bytes and feeds the raw
 * deflate body, between the 10-byte header and the 8-byte trailer, to an Inflater in nowrap mode.
 * The Inflater is created on first use, kept in a field and reset after every call, including
 * failed ones. Instances are therefore stateful and nothing here locks them against concurrent
 * use.
 */
package unnamed;

import java.util.zip.Inflater;

public class GzipDecoder {
	Inflater inflater;
	static int instanceCount;

	public byte[] decompress(byte[] packed) {
		Buffer buffer = new Buffer(packed);
		// The last four bytes hold the uncompressed size
		buffer.position = 1982358795 * (packed.length - 4);
		// The output size is taken directly from the trailer. Inflater.inflate stops once the
		// array is full, so a trailer value that is too small truncates the output silently, and
		// one that is too large leaves trailing zero bytes.
		byte[] unpacked = new byte[buffer.readUncompressedSize(-805830513)];
		buffer.position = 0;
		this.inflateChecked(buffer, unpacked, 167491065);
		return unpacked;
	}

	GzipDecoder(int dummyA, int dummyB, int dummyC) {
		this.initWith(dummyA, dummyB, dummyC);
	}

	public GzipDecoder() {
		this.initDefault();
	}

	/**
	 * Every caller shown passes 167491065 as checkVal, which lets the normal path run through to
	 * the Inflater.
	 */
	public void inflateChecked(Buffer bufferA, byte[] output, int checkVal) {
		try {
			// Expects the gzip magic bytes, then skips the 10-byte header and the 8-byte trailer
			if(bufferA.data[bufferA.position * 1993162403] == 31) {
				if(checkVal != 167491065) {
					return;
				}

				if(-117 == bufferA.data[1 + 1993162403 * bufferA.position]) {
					if(this.inflater == null) {
						if(checkVal != 167491065) {
							while(true) {
							}
						}

						// nowrap mode expects raw deflate data with no zlib header, which is why
						// the gzip header is skipped by offset instead.
						this.inflater = new Inflater(true);
					}

					try {
						// The input length is data.length minus the start position minus 18. For
						// example, a 100-byte array at position 0 gives input offset 10 and length
						// 82.
						this.inflater.setInput(bufferA.data, 10 + 1993162403 * bufferA.position, bufferA.data.length - (8 + (1993162403 * bufferA.position + 10)));
						this.inflater.inflate(output);
					} catch (Exception ex) {
						// Resetting before rethrowing keeps the shared Inflater usable for the
						// next call; the original exception is discarded in favour of an
						// empty-message RuntimeException.
						this.inflater.reset();
						throw new RuntimeException("");
					}

					this.inflater.reset();
					return;
				}

				if(checkVal != 167491065) {
					throw new IllegalStateException();
				}
			}

			// Reached when the first byte is not 31 or the second is not -117, meaning the data
			// does not start with the gzip magic.
			throw new RuntimeException("");
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vc.e(" + ')');
		}
	}

	public byte[] unpack(byte[] packed) {
		Buffer buffer = new Buffer(packed);
		buffer.position = 1982358795 * (packed.length - 4);
		byte[] unpacked = new byte[buffer.readUncompressedSize(-156142313)];
		buffer.position = 0;
		this.inflateChecked(buffer, unpacked, 167491065);
		return unpacked;
	}

	public byte[] unpackChecked(byte[] packed, byte dummy) {
		try {
			Buffer buffer = new Buffer(packed);
			buffer.position = 1982358795 * (packed.length - 4);
			byte[] unpacked = new byte[buffer.readUncompressedSize(-135094666)];
			buffer.position = 0;
			this.inflateChecked(buffer, unpacked, 167491065);
			return unpacked;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vc.h(" + ')');
		}
	}

	public byte[] uncompress(byte[] packed) {
		Buffer buffer = new Buffer(packed);
		buffer.position = 1982358795 * (packed.length - 4);
		byte[] unpacked = new byte[buffer.readUncompressedSize(-938753925)];
		buffer.position = 0;
		this.inflateChecked(buffer, unpacked, 167491065);
		return unpacked;
	}

	public byte[] extract(byte[] packed) {
		Buffer buffer = new Buffer(packed);
		buffer.position = 1982358795 * (packed.length - 4);
		byte[] unpacked = new byte[buffer.readUncompressedSize(-1755481124)];
		buffer.position = 0;
		this.inflateChecked(buffer, unpacked, 167491065);
		return unpacked;
	}

	/**
	 * Has the same magic check and inflate steps as inflateChecked, without the check value and
	 * without wrapping the exception.
	 */
	public void inflateIntoBuffer(Buffer bufferA, byte[] output) {
		if(bufferA.data[bufferA.position * 1993162403] == 31 && -117 == bufferA.data[1 + 1993162403 * bufferA.position]) {
			if(this.inflater == null) {
				this.inflater = new Inflater(true);
			}

			try {
				this.inflater.setInput(bufferA.data, 10 + 1993162403 * bufferA.position, bufferA.data.length - (8 + (1993162403 * bufferA.position + 10)));
				this.inflater.inflate(output);
			} catch (Exception ex) {
				this.inflater.reset();
				throw new RuntimeException("");
			}

			this.inflater.reset();
		} else {
			throw new RuntimeException("");
		}
	}

	/**
	 * Reads one int from intStack and passes it to ScriptEntry2.getDateParts. It then copies the
	 * first three ints of the result back into intStack at the updated pointer and moves the
	 * pointer again.
	 */
	static final void unpackChunk(ScriptState state, int unused) {
		try {
			ArrayUtil.copy(ScriptEntry2.getDateParts(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], 1370522025), 0, state.intStack, -1511128099 * state.intStackPointer, 3);
			state.intStackPointer += 722093407;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vc.alm(" + ')');
		}
	}

	/**
	 * The body is empty, so both constructors end up doing no setup; the Inflater is created only
	 * on first use.
	 */
	private void initWith(int dummyA, int dummyB, int dummyC) {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vc.<init>(" + ')');
		}
	}

	private void initDefault() {
		try {
			this.initWith(-1, 1000000, 1000000);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vc.<init>(" + ')');
		}
	}
}
