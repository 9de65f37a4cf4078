/*
 * Holds one unsigned short index and one signed byte flag read from a Buffer, and writes them into
 * a VarStore through markSlot. The three read overrides consume the same two fields in the same
 * order, and update and prepare apply them the same way. A read should therefore run before an
 * apply. The class also holds two static text helpers: a trimming wrapper and a four-character
 * group decoder.
 */
package unnamed;

public class ByteIntSetting extends RenderBase {
	final SceneLoader sceneLoader;
	byte flag;
	int index;

	@Override
	void update(VarStore store) {
		store.markSlot(1315292083 * this.index, this.flag, (byte) 42);
	}

	@Override
	void bindBuffer(Buffer buffer, int unused) {
		try {
			// The short is read before the byte, matching the other two read overrides, so the
			// record layout is the index followed by one flag byte.
			this.index = buffer.readUnsignedShort((byte) -44) * -1870617733;
			this.flag = buffer.readByte(649198932);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agx.h(" + ')');
		}
	}

	@Override
	void prepare(VarStore store, byte unused) {
		try {
			store.markSlot(1315292083 * this.index, this.flag, (byte) 65);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agx.e(" + ')');
		}
	}

	@Override
	void flushBuffer(Buffer buffer) {
		this.index = buffer.readUnsignedShort((byte) 39) * -1870617733;
		this.flag = buffer.readByte(-2038742865);
	}

	ByteIntSetting(SceneLoader loader) {
		super();

		try {
			this.sceneLoader = loader;
			// Gives index a fixed nonzero default, so applying before any read passes that default
			// instead of zero, while flag starts at 0.
			this.index = 1870617733;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agx.<init>(" + ')');
		}
	}

	@Override
	void drawBuffer(Buffer buffer) {
		this.index = buffer.readUnsignedShort((byte) 67) * -1870617733;
		this.flag = buffer.readByte(1195017268);
	}

	public static String formatText(CharSequence input, byte unused) {
		try {
			return TextUtil.trimAndFilter(input, -1918336255);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agx.o(" + ')');
		}
	}

	// Decodes groups of four characters into up to three bytes; returns the number of bytes written.
	static int decodeBase64(String text, byte[] output, int offset, byte unused) {
		try {
			int written = offset;
			int length = text.length();

			for (int i = 0; i < length; i += 4) {
				if (unused == 1) {
					throw new IllegalStateException();
				}

				int byte0 = BitUtil3.indexOf(text.charAt(i), -498264350);
				int byte1;
				if (i + 1 < length) {
					if (unused == 1) {
						while (true) {
						}
					}

					byte1 = BitUtil3.indexOf(text.charAt(i + 1), -1221252864);
				} else {
					byte1 = -1;
				}

				int byte2;
				if (i + 2 < length) {
					byte2 = BitUtil3.indexOf(text.charAt(i + 2), -74597458);
				} else {
					byte2 = -1;
				}

				int byte3;
				if (i + 3 < length) {
					byte3 = BitUtil3.indexOf(text.charAt(i + 3), -557898061);
				} else {
					byte3 = -1;
				}

				// Worked example: for character indices 19, 22, 5 and 46, the three bytes are
				// 19<<2|22>>>4 = 77, then (22&15)<<4|5>>>2 = 97, then (5<<6)&255|46 = 110.
				output[offset++] = (byte) (byte0 << 2 | byte1 >>> 4);
				// A missing third character stops after one byte and a missing fourth stops after
				// two, so a short final group yields fewer bytes.
				if (-1 == byte2) {
					break;
				}

				if (unused == 1) {
					throw new IllegalStateException();
				}

				output[offset++] = (byte) (byte2 >>> 2 | (byte1 & 15) << 4);
				if (byte3 == -1) {
					break;
				}

				if (unused == 1) {
					throw new IllegalStateException();
				}

				output[offset++] = (byte) (byte2 << 6 & 255 | byte3);
			}

			return offset - written;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agx.e(" + ')');
		}
	}

	public static RenderContext modelCache;

}
