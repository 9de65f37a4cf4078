/*
 * Decodes a compressed archive index into tables keyed by entry id, and also holds a few
 * script-stack and window helpers. The constructor checks the raw bytes against an expected
 * revision and, when one is given, a 64-byte digest. It then calls parseIndexChecked, which reads
 * one Buffer in a fixed order: ids, optional tags, values, optional blobs, hashes, child counts,
 * child indices and optional child tags. The three parse methods read the same layout and
 * reallocate the tables they fill. Apart from ids, those tables are indexed by id rather than by
 * position in the file.
 */
package unnamed;

import java.awt.Frame;

public class ArchiveIndex {
	/**
	 * Lookup built over tags once every tag is stored; set only when bit 0 of the index's mode
	 * byte is on.
	 */
	IntIndexMap tagModel;

	/**
	 * Per id, one more than the largest child index, so a table of this length can be addressed by
	 * any listed index; 0 for an id with no children.
	 */
	int[] sizes;

	/**
	 * Per id, a lookup over that id's subValues; built only for indexes that carry tags.
	 */
	IntIndexMap[] subModels;

	/**
	 * Per id, the child indices in file order, or null when they are exactly 0 to count-1, so that
	 * a child's position is its index.
	 */
	int[][] groupIndices;

	/**
	 * Per id, the tag read for it; slots for ids the file skips stay -1.
	 */
	int[] tags;

	/**
	 * Per id, how many children the file lists for it.
	 */
	int[] counts;

	int capacity;

	/**
	 * Per id, the first int read for each entry after the optional tags.
	 */
	int[] values;

	/**
	 * Computed only in the constructor, and only when an expected digest is passed; otherwise it
	 * stays null.
	 */
	byte[] digest;

	/**
	 * Per id, a 64-byte block copied from the index when bit 1 of the mode byte is on.
	 */
	byte[][] blobs;

	int revision;

	/**
	 * Read as an int from format 6 upward; format 5 leaves it at 0.
	 */
	int auxCount;

	int entryCount;

	/**
	 * Highest index format the parsers accept; a format below 5 or above this throws.
	 */
	static final int PACK_MODE = 7;

	/**
	 * Config groups (see Encoding) under the names the definition and model loaders use.
	 */
	static final Encoding current = new Encoding(23);

	static final Encoding definitionIndex = new Encoding(24);

	static final Encoding modelIndex = new Encoding(25);

	/**
	 * Per id, the int read after values and the optional blobs.
	 */
	int[] hashes;

	/**
	 * Per id, child tags laid out by child index, with -1 in any gap that groupIndices skips.
	 */
	int[][] subValues;

	/**
	 * Entry ids in the order the index lists them; the parse loops walk this array to address the
	 * per-id tables.
	 */
	int[] ids;

	/**
	 * Reads the index in one pass, so the blocks below must follow the file's order exactly;
	 * reading any block early would shift every later value.
	 */
	void parseIndex(byte[] data) {
		Buffer buffer = new Buffer(NodeGroup.decompress(data,
				(short) 9262));
		// Formats 5 and 6 store counts and deltas as unsigned shorts, while format 7 uses
		// readVarInt.
		int format = buffer.readUnsignedByte((short) 26072);
		if (format < 5 || format > PACK_MODE)
			throw new RuntimeException();
		if (format >= 6) {
			auxCount = buffer.readInt(2086535488) * 1161964725;
		} else
			auxCount = 0;
		int mode = buffer.readUnsignedByte((short) 1769);
		// Bit 0 of the mode byte turns on the tag tables and bit 1 turns on the 64-byte blobs;
		// other bits are ignored.
		boolean hasTags = 0 != (mode & 0x1);
		boolean hasBlobs = 0 != (mode & 0x2);
		if (format >= 7)
			entryCount = buffer.readVarInt(-1570915132) * -1019924881;
		else
			entryCount = buffer.readUnsignedShort((byte) -79) * -1019924881;
		// Ids are stored as deltas from the previous id, so current accumulates them; for example,
		// deltas 3, 1 and 4 give ids 3, 4 and 8, and maxId becomes 8.
		int current = 0;
		int maxId = -1;
		ids = new int[entryCount * 871231631];
		if (format >= 7) {
			for (int i = 0; i < entryCount * 871231631; i++) {
				ids[i] = current += buffer.readVarInt(-848591361);
				if (ids[i] > maxId)
					maxId = ids[i];
			}
		} else {
			for (int i = 0; i < entryCount * 871231631; i++) {
				ids[i] = current += buffer.readUnsignedShort((byte) 10);
				if (ids[i] > maxId)
					maxId = ids[i];
			}
		}
		// Tables are sized from the largest id plus one so they can be indexed by id directly;
		// with no entries, maxId stays -1.
		capacity = (1 + maxId) * -974113945;
		values = new int[capacity * 1524643927];
		if (hasBlobs) {
			blobs = new byte[capacity
					* 1524643927][];
		}
		hashes = new int[1524643927 * capacity];
		counts = new int[capacity * 1524643927];
		groupIndices = new int[1524643927
				* capacity][];
		sizes = new int[1524643927 * capacity];
		if (hasTags) {
			tags = new int[1524643927 * capacity];
			// Pre-filled with -1 so that ids the file skips read as untagged.
			for (int slot = 0; slot < 1524643927 * capacity; slot++)
				tags[slot] = -1;
			for (int i = 0; i < entryCount * 871231631; i++)
				tags[ids[i]] = buffer.readInt(2145445013);
			tagModel = new IntIndexMap(tags);
		}
		for (int i = 0; i < entryCount * 871231631; i++)
			values[ids[i]] = buffer.readInt(2130352284);
		if (hasBlobs) {
			for (int i = 0; i < entryCount * 871231631; i++) {
				// A fresh array for each entry, so no two ids share a blob.
				byte[] blobBuf = new byte[64];
				buffer.readBytes(blobBuf, 0, 64,
						-1971120312);
				blobs[ids[i]] = blobBuf;
			}
		}
		for (int i = 0; i < entryCount * 871231631; i++)
			hashes[ids[i]] = buffer.readInt(2101740243);
		if (format >= 7) {
			for (int i = 0; i < entryCount * 871231631; i++)
				counts[ids[i]] = buffer.readVarInt(943081736);
			for (int i = 0; i < entryCount * 871231631; i++) {
				int id = ids[i];
				int count = counts[id];
				int sum = 0;
				int max = -1;
				// Child indices are delta-coded like ids: sum is the running index and max its
				// peak. Deltas 0, 1, 1 give indices 0, 1, 2, size 3 and count 3, so the table is
				// dropped. Deltas 0, 2 give indices 0, 2, size 3 and count 2, so the table is
				// kept.
				groupIndices[id] = new int[count];
				for (int j = 0; j < count; j++) {
					int next = sum += buffer
							.readVarInt(1802282218);
					groupIndices[id][j] = sum = next;
					if (sum > max)
						max = sum;
				}
				// With a count of 0, max stays -1, the size becomes 0 and the table is set to
				// null.
				sizes[id] = 1 + max;
				// contiguous indices need no lookup table
				if (max + 1 == count)
					groupIndices[id] = null;
			}
		} else {
			for (int i = 0; i < entryCount * 871231631; i++)
				counts[ids[i]] = buffer.readUnsignedShort((byte) -35);
			for (int i = 0; i < entryCount * 871231631; i++) {
				int id = ids[i];
				int count = counts[id];
				int sum = 0;
				int max = -1;
				groupIndices[id] = new int[count];
				for (int j = 0; j < count; j++) {
					int next = sum += buffer
							.readUnsignedShort((byte) 0);
					groupIndices[id][j] = sum = next;
					if (sum > max)
						max = sum;
				}
				sizes[id] = 1 + max;
				// contiguous indices need no lookup table
				if (max + 1 == count)
					groupIndices[id] = null;
			}
		}
		if (hasTags) {
			subValues = new int[1 + maxId][];
			subModels = new IntIndexMap[maxId + 1];
			for (int i = 0; i < entryCount * 871231631; i++) {
				int id = ids[i];
				int count = counts[id];
				// Sized by sizes[id] rather than count so every listed index fits; gaps keep -1.
				subValues[id] = new int[sizes[id]];
				for (int j = 0; j < sizes[id]; j++)
					subValues[id][j] = -1;
				for (int j = 0; j < count; j++) {
					// A null groupIndices entry means the children are contiguous, so j itself is
					// the index.
					int index = null != groupIndices[id] ? groupIndices[id][j]
							: j;
					subValues[id][index] = buffer.readInt(2097544336);
				}
				subModels[id] = new IntIndexMap(subValues[id]);
			}
		}
		return;
	}

	/**
	 * Reads the same layout as parseIndex. Any RuntimeException, including the one for an
	 * unsupported format, is rethrown through ExceptionWrapper, tagged with this method.
	 */
	void parseIndexChecked(byte[] data, byte hint) {
		try {
			Buffer buffer = new Buffer(NodeGroup.decompress(data,
					(short) 6431));
			int format = buffer.readUnsignedByte((short) 29039);
			if (format < 5 || format > PACK_MODE)
				throw new RuntimeException();
			if (format >= 6) {
				auxCount = buffer.readInt(2117449958) * 1161964725;
			} else
				auxCount = 0;
			int mode = buffer.readUnsignedByte((short) 30293);
			boolean hasTags = 0 != (mode & 0x1);
			boolean hasBlobs = 0 != (mode & 0x2);
			if (format >= 7)
				entryCount = buffer.readVarInt(566795537) * -1019924881;
			else
				entryCount = buffer.readUnsignedShort((byte) -20) * -1019924881;
			int current = 0;
			int maxId = -1;
			ids = new int[entryCount * 871231631];
			if (format >= 7) {
				for (int i = 0; i < entryCount * 871231631; i++) {
					ids[i] = current += buffer.readVarInt(739669607);
					if (ids[i] > maxId)
						maxId = ids[i];
				}
			} else {
				for (int i = 0; i < entryCount * 871231631; i++) {
					ids[i] = current += buffer.readUnsignedShort((byte) -32);
					if (ids[i] > maxId)
						maxId = ids[i];
				}
			}
			capacity = (1 + maxId) * -974113945;
			values = new int[capacity * 1524643927];
			if (hasBlobs) {
				blobs = new byte[capacity
						* 1524643927][];
			}
			hashes = new int[1524643927 * capacity];
			counts = new int[capacity * 1524643927];
			groupIndices = new int[1524643927
					* capacity][];
			sizes = new int[1524643927 * capacity];
			if (hasTags) {
				tags = new int[1524643927 * capacity];
				for (int slot = 0; slot < 1524643927
						* capacity; slot++)
					tags[slot] = -1;
				for (int i = 0; i < entryCount * 871231631; i++)
					tags[ids[i]] = buffer.readInt(2070302716);
				tagModel = new IntIndexMap(tags);
			}
			for (int i = 0; i < entryCount * 871231631; i++)
				values[ids[i]] = buffer.readInt(2143162378);
			if (hasBlobs) {
				for (int i = 0; i < entryCount * 871231631; i++) {
					byte[] blobBuf = new byte[64];
					buffer.readBytes(blobBuf, 0, 64,
							-1392028456);
					blobs[ids[i]] = blobBuf;
				}
			}
			for (int i = 0; i < entryCount * 871231631; i++)
				hashes[ids[i]] = buffer.readInt(2063079901);
			if (format >= 7) {
				for (int i = 0; i < entryCount * 871231631; i++)
					counts[ids[i]] = buffer.readVarInt(2065634416);
				for (int i = 0; i < entryCount * 871231631; i++) {
					int id = ids[i];
					int count = counts[id];
					int sum = 0;
					int max = -1;
					groupIndices[id] = new int[count];
					for (int j = 0; j < count; j++) {
						int next = sum += buffer
								.readVarInt(1512214177);
						groupIndices[id][j] = sum = next;
						if (sum > max)
							max = sum;
					}
					sizes[id] = 1 + max;
					// contiguous indices need no lookup table
					if (max + 1 == count)
						groupIndices[id] = null;
				}
			} else {
				for (int i = 0; i < entryCount * 871231631; i++)
					counts[ids[i]] = buffer.readUnsignedShort((byte) -54);
				for (int i = 0; i < entryCount * 871231631; i++) {
					int id = ids[i];
					int count = counts[id];
					int sum = 0;
					int max = -1;
					groupIndices[id] = new int[count];
					for (int j = 0; j < count; j++) {
						int next = sum += buffer
								.readUnsignedShort((byte) -6);
						groupIndices[id][j] = sum = next;
						if (sum > max)
							max = sum;
					}
					sizes[id] = 1 + max;
					// contiguous indices need no lookup table
					if (max + 1 == count)
						groupIndices[id] = null;
				}
			}
			if (hasTags) {
				subValues = new int[1 + maxId][];
				subModels = new IntIndexMap[maxId + 1];
				for (int i = 0; i < entryCount * 871231631; i++) {
					int id = ids[i];
					int count = counts[id];
					subValues[id] = new int[sizes[id]];
					for (int j = 0; j < sizes[id]; j++)
						subValues[id][j] = -1;
					for (int j = 0; j < count; j++) {
						int index = null != groupIndices[id] ? groupIndices[id][j]
								: j;
						subValues[id][index] = buffer
								.readInt(2015632077);
					}
					subModels[id] = new IntIndexMap(subValues[id]);
				}
			}
			return;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"kh.h(" + ')');
		}
	}

	/**
	 * Reads the same layout as parseIndex, with no exception wrapping.
	 */
	void parseIndexAlt(byte[] data) {
		Buffer buffer = new Buffer(NodeGroup.decompress(data,
				(short) -440));
		int format = buffer.readUnsignedByte((short) 16119);
		if (format < 5 || format > PACK_MODE)
			throw new RuntimeException();
		if (format >= 6) {
			auxCount = buffer.readInt(2096992444) * 1161964725;
		} else
			auxCount = 0;
		int mode = buffer.readUnsignedByte((short) 5315);
		boolean hasTags = 0 != (mode & 0x1);
		boolean hasBlobs = 0 != (mode & 0x2);
		if (format >= 7)
			entryCount = buffer.readVarInt(305574549) * -1019924881;
		else
			entryCount = buffer.readUnsignedShort((byte) -12) * -1019924881;
		int current = 0;
		int maxId = -1;
		ids = new int[entryCount * 871231631];
		if (format >= 7) {
			for (int i = 0; i < entryCount * 871231631; i++) {
				ids[i] = current += buffer.readVarInt(-1620267267);
				if (ids[i] > maxId)
					maxId = ids[i];
			}
		} else {
			for (int i = 0; i < entryCount * 871231631; i++) {
				ids[i] = current += buffer.readUnsignedShort((byte) -82);
				if (ids[i] > maxId)
					maxId = ids[i];
			}
		}
		capacity = (1 + maxId) * -974113945;
		values = new int[capacity * 1524643927];
		if (hasBlobs) {
			blobs = new byte[capacity
					* 1524643927][];
		}
		hashes = new int[1524643927 * capacity];
		counts = new int[capacity * 1524643927];
		groupIndices = new int[1524643927
				* capacity][];
		sizes = new int[1524643927 * capacity];
		if (hasTags) {
			tags = new int[1524643927 * capacity];
			for (int slot = 0; slot < 1524643927 * capacity; slot++)
				tags[slot] = -1;
			for (int i = 0; i < entryCount * 871231631; i++)
				tags[ids[i]] = buffer.readInt(2013230284);
			tagModel = new IntIndexMap(tags);
		}
		for (int i = 0; i < entryCount * 871231631; i++)
			values[ids[i]] = buffer.readInt(2146677681);
		if (hasBlobs) {
			for (int i = 0; i < entryCount * 871231631; i++) {
				byte[] blobBuf = new byte[64];
				buffer.readBytes(blobBuf, 0, 64,
						-1951140622);
				blobs[ids[i]] = blobBuf;
			}
		}
		for (int i = 0; i < entryCount * 871231631; i++)
			hashes[ids[i]] = buffer.readInt(2077801619);
		if (format >= 7) {
			for (int i = 0; i < entryCount * 871231631; i++)
				counts[ids[i]] = buffer.readVarInt(1877038798);
			for (int i = 0; i < entryCount * 871231631; i++) {
				int id = ids[i];
				int count = counts[id];
				int sum = 0;
				int max = -1;
				groupIndices[id] = new int[count];
				for (int j = 0; j < count; j++) {
					int next = sum += buffer
							.readVarInt(1199079507);
					groupIndices[id][j] = sum = next;
					if (sum > max)
						max = sum;
				}
				sizes[id] = 1 + max;
				// contiguous indices need no lookup table
				if (max + 1 == count)
					groupIndices[id] = null;
			}
		} else {
			for (int i = 0; i < entryCount * 871231631; i++)
				counts[ids[i]] = buffer.readUnsignedShort((byte) -20);
			for (int i = 0; i < entryCount * 871231631; i++) {
				int id = ids[i];
				int count = counts[id];
				int sum = 0;
				int max = -1;
				groupIndices[id] = new int[count];
				for (int j = 0; j < count; j++) {
					int next = sum += buffer
							.readUnsignedShort((byte) -32);
					groupIndices[id][j] = sum = next;
					if (sum > max)
						max = sum;
				}
				sizes[id] = 1 + max;
				// contiguous indices need no lookup table
				if (max + 1 == count)
					groupIndices[id] = null;
			}
		}
		if (hasTags) {
			subValues = new int[1 + maxId][];
			subModels = new IntIndexMap[maxId + 1];
			for (int i = 0; i < entryCount * 871231631; i++) {
				int id = ids[i];
				int count = counts[id];
				subValues[id] = new int[sizes[id]];
				for (int j = 0; j < sizes[id]; j++)
					subValues[id][j] = -1;
				for (int j = 0; j < count; j++) {
					int index = null != groupIndices[id] ? groupIndices[id][j]
							: j;
					subValues[id][index] = buffer
							.readInt(2052334745);
				}
				subModels[id] = new IntIndexMap(subValues[id]);
			}
		}
		return;
	}

	/**
	 * The data is rejected before parsing if its hash does not equal expectedRevision. When
	 * expectedDigest is non-null, it must also be 64 bytes long and match the computed digest byte
	 * for byte. Any mismatch throws, is rethrown through ExceptionWrapper and leaves the tables
	 * unparsed.
	 */
	ArchiveIndex(byte[] data, int expectedRevision, byte[] expectedDigest) {
		try {
			revision = ModelData.hashBytes(data, data.length,
					1704400057) * -791735573;
			if (revision * 1597113795 != expectedRevision)
				throw new RuntimeException();
			if (null != expectedDigest) {
				if (64 != expectedDigest.length)
					throw new RuntimeException();
				digest = TooltipRenderer.computeDigest(data, 0,
						data.length, -1009706571);
				for (int i = 0; i < 64; i++) {
					if (expectedDigest[i] != digest[i])
						throw new RuntimeException();
				}
			}
			// Runs only after both checks pass.
			parseIndexChecked(data, (byte) 91);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"kh.<init>(" + ')');
		}
	}

	/**
	 * Pops a region index, reads the type of that entry of client.loadedRegions, and pushes 1 if
	 * the type is 0, else 0; the stack depth ends up unchanged.
	 */
	static final void scriptIsZero(ScriptState state, int dummy) {
		try {
			int index = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			int value = client.loadedRegions[index].getType(2040511806);
			state.intStack[(state.intStackPointer += -1190957963) * -1511128099 - 1] = 0 == value ? 1
					: 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"kh.zp(" + ')');
		}
	}

	/**
	 * Pops an offset, clamps negative values to 0, and stores a value derived from
	 * client.baseValue and that offset in client.adjustedValue; nothing is pushed, and an offset
	 * of -5 acts as 0.
	 */
	static final void scriptSetAdjustedValue(ScriptState state, int dummy) {
		try {
			int offset = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			if (offset < 0)
				offset = 0;
			client.adjustedValue = (1190359883 * client.baseValue
					+ offset) * -1757591085;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"kh.aha(" + ')');
		}
	}

	/**
	 * Releases owner before hiding and disposing frame; if release throws, the frame calls are
	 * skipped and the exception is rethrown wrapped.
	 */
	public static void closeWindow(ConfigFactory owner, Frame frame, int i) {
		try {
			owner.release(231293358);
			frame.setVisible(false);
			frame.dispose();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"kh.r(" + ')');
		}
	}

	static final void resetClientState(ScriptState runescript, byte dummy) {
		try {
			// The order here is: apply defaults, reset the world, send the message, then
			// disable chat.
			DisplayMode2.applyDefaults(-1632318024);
			client.world.reset(1779728178);
			Timer.sendMessage(-989220506);
			client.chatEnabled = false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"kh.anc(" + ')');
		}
	}
}
