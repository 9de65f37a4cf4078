/*
 * Moves strings through a Buffer as a byte-count prefix followed by codec-packed UTF-8. The
 * writeUtf8 variants write the prefix with writeLength, encode the bytes at position and add the
 * encoded size to position. The readBytesAsString variants read the prefix, clamp it to a caller
 * limit, decode that many bytes and rebuild the text with CachedNode.decodeUtf8. The lettered
 * variants differ only in constant arguments. A script handler toggles entries in
 * MapRenderer.excludedMapB, and a copier returns byte arrays or a direct ByteBuffer.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Static helpers for length-prefixed strings in Buffer, script stack handlers and a buffer
 * copier. Every string read and write goes through the shared codec, so setCodec must run before
 * any of them.
 */
public class NetUtils {


	static SpriteFactory messageSink;

	static HuffmanCodec codec;

	/**
	 * The UTF-8 bytes of the string, the form the readers here turn back into text with
	 * CachedNode.decodeUtf8. The guard is a check argument.
	 */
	static byte[] toUtf8(String string, byte guard) {
		return string.getBytes(StandardCharsets.UTF_8);
	}

	public static void setCodec(HuffmanCodec codec) {
		NetUtils.codec = codec;
	}

	NetUtils() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "eq.<init>(" + ')');
		}
	}

	static String readBytesAsString(Buffer buffer, int i) {
		try {
			int length = buffer.readLength(1158146503);
			// Clamps the prefix to i: a prefix of 300 with an i of 80 decodes only 80 bytes.
			if (length > i) {
				length = i;
			}
			byte[] bytes = new byte[length];
			buffer.position += codec.decodeChecked(buffer.data, buffer.position * 1993162403, bytes, 0, length,
					-572863614) * 1982358795;
			return CachedNode.decodeUtf8(bytes, 0, length, 404199858);
		} catch (Exception runtimeexception) {
			// Any exception, such as a negative prefix making new byte[length] fail, returns this
			// fixed text instead of propagating.
			return "Cabbage";
		}
	}

	public static int writeUtf8(Buffer buffer, String string) {
		// Taken before the prefix is written, so the return value counts the prefix bytes plus the
		// encoded payload.
		int i = buffer.position * 1993162403;

		byte[] bytes = toUtf8(string, (byte) -100);
		buffer.writeLength(bytes.length, -1955057423);
		buffer.position += codec.encode(bytes, 0, bytes.length, buffer.data, buffer.position * 1993162403,
				-1830510305) * 1982358795;
		return 1993162403 * buffer.position - i;
	}

	public static int writeUtf8B(Buffer buffer, String string) {
		int i = buffer.position * 1993162403;

		byte[] bytes = toUtf8(string, (byte) -10);
		buffer.writeLength(bytes.length, -408652636);
		buffer.position += codec.encode(bytes, 0, bytes.length, buffer.data, buffer.position * 1993162403,
				-1661203813) * 1982358795;
		return 1993162403 * buffer.position - i;
	}

	public static String readString(Buffer buffer) {
		// Goes through ResourceLoader with a 32767 limit rather than through the codec path above.
		return ResourceLoader.readString(buffer, 32767, -1669983208);
	}

	static String readBytesAsStringB(Buffer buffer, int i) {
		try {
			int length = buffer.readLength(-1407224584);
			if (length > i) {
				length = i;
			}
			byte[] bytes = new byte[length];
			buffer.position += codec.decodeChecked(buffer.data, buffer.position * 1993162403, bytes, 0, length,
					-515683822) * 1982358795;
			return CachedNode.decodeUtf8(bytes, 0, length, 1262102943);
		} catch (Exception runtimeexception) {
			return "Cabbage";
		}
	}

	static String readBytesAsStringC(Buffer buffer, int i) {
		try {
			int length = buffer.readLength(354289883);
			if (length > i) {
				length = i;
			}
			byte[] bytes = new byte[length];
			buffer.position += codec.decodeChecked(buffer.data, buffer.position * 1993162403, bytes, 0, length,
					2069850994) * 1982358795;
			return CachedNode.decodeUtf8(bytes, 0, length, -75676810);
		} catch (Exception runtimeexception) {
			return "Cabbage";
		}
	}

	public static int writeUtf8C(Buffer buffer, String string) {
		int i = buffer.position * 1993162403;

		byte[] bytes = toUtf8(string, (byte) 19);
		buffer.writeLength(bytes.length, 268744836);
		buffer.position += codec.encode(bytes, 0, bytes.length, buffer.data, buffer.position * 1993162403,
				-2014505892) * 1982358795;
		return 1993162403 * buffer.position - i;
	}

	static final void updateSlotState(ScriptState scriptState, int i) {
		try {
			scriptState.intStackPointer -= 1913051370;
			int mapLabelId = scriptState.intStack[(scriptState.intStackPointer * -1511128099)];
			boolean state;
			// Only the value 1 turns the flag on; 0, 2 or -1 all mean off.
			if (1 == (scriptState.intStack[(-1511128099 * scriptState.intStackPointer) + 1])) {
				if (i == 1215606169) {
					throw new IllegalStateException();
				}
				state = true;
			} else {
				state = false;
			}
			if (null != MapRenderer.excludedMapB) {
				if (i == 1215606169) {
					return;
				}
				AudioSource node = MapRenderer.excludedMapB.get(mapLabelId);
				// A present node with the flag off is unlinked, and an absent node with the flag
				// on gets a new AudioSource under mapLabelId; the other two combinations leave the
				// map unchanged.
				if (null != node && !state) {
					if (i == 1215606169) {
						return;
					}
					node.unlinkChecked(-885011308);
				} else if (null == node) {
					if (i == 1215606169) {
						throw new IllegalStateException();
					}
					if (state) {
						if (i == 1215606169) {
							throw new IllegalStateException();
						}
						node = new AudioSource();
						MapRenderer.excludedMapB.put(node, mapLabelId);
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "eq.afu(" + ')');
		}
	}

	public static Object copyOrWrapBuffer(byte[] bs, boolean makeCopy, int i) {
		try {
			// Arrays longer than 136 bytes, for example 137, go into a direct ByteBuffer, while
			// 136 or fewer stay heap arrays, copied only when makeCopy is set; on those copy paths
			// an i at or below -726346739 throws instead.
			if (bs == null)
				return null;
			else if (bs.length > 136)
				if (i <= -726346739)
					throw new IllegalStateException();
				else {
					ByteBuffer bytebuffer = ByteBuffer.allocateDirect(bs.length);
					bytebuffer.position(0);
					// After put the buffer position equals bs.length, so a reader must rewind or
					// flip it before reading the bytes back.
					bytebuffer.put(bs);
					return bytebuffer;
				}
			else if (makeCopy)
				if (i <= -726346739)
					throw new IllegalStateException();
				else
					return Arrays.copyOf(bs, bs.length);
			else
				return bs;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "eq.h(" + ')');
		}
	}

	public static void flushSlot(int mapLabel, byte __) {
		try {
			// Passes 10 and the label to PhaseState.lookupCached, then dispatches the result.
			PhaseState.lookupCached(10, mapLabel).dispatchSelf(1827632627);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "eq.y(" + ')');
		}
	}

}
