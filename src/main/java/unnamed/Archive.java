/*
 * Serves the files of one archive: a lazily loaded ArchiveIndex describes groups and their file
 * slots, entries keeps each group's raw bytes fetched from the BufferStore source, and decoded
 * keeps the files cut out of each unpacked group. A read runs readFile, then isFileValid, then
 * unpackEntry, which decrypts when keys are given, decompresses through NodeGroup.decompress and
 * splits the group into files; when no raw entry is held, loadEntry fetches one and unpacking is
 * tried once more. Index-reading methods reach ensureLoaded first, directly or through
 * isGroupValid and isFileValid. Name lookups hash lower-cased names into index.tagModel and
 * index.subModels. The static helpers decompress flag-headed payloads and work on ScriptState
 * stacks, sharing no state with the archive.
 */
package unnamed;

public final class Archive {

	/**
	 * Progress of a named group: the name is lower-cased and hashed, tagModel gives the group id,
	 * and groupPercent gives the percentage. It returns 0 while the index is not loaded. An
	 * unknown name gives an id that isGroupValid rejects, so the result is 0 unless strict is set.
	 */
	public int getPercentByName(String name) {
		if (!ensureLoaded(16711935)) {
			return 0;
		} else {
			name = name.toLowerCase();
			int id = index.tagModel.findValue(ModelType.hashString(name, 1753402892), (byte) 1);
			return groupPercent(id, 437483290);
		}
	}

	/**
	 * Loads the index from source on first use and sizes entries and decoded from it. It returns
	 * false while source cannot supply the index, so callers report not ready (false, 0, -1 or
	 * null) instead of failing, and the next call tries again. Because the method is synchronized
	 * and checks index for null first, the two arrays are allocated once.
	 */
	synchronized boolean ensureLoaded(int i) {
		try {
			if (index == null) {
				if (i != 16711935) {
					throw new IllegalStateException();
				}
				index = source.loadIndex(847182158);
				if (null == index) {
					if (i != 16711935) {
						throw new IllegalStateException();
					}
					return false;
				}
				// Both arrays are indexed by group id; their length comes from index.capacity
				// through the same product initStorage uses.
				this.entries = new Object[1524643927 * index.capacity];
				decoded = (new Object[1524643927 * index.capacity][]);
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			// Runtime failures here and in the other wrapped methods are rethrown through
			// ExceptionWrapper.wrapException with a fixed tag string for the method.
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("kk.h(").append(')').toString());
		}
	}

	/**
	 * Checks, or starts, the load of a file addressed by a single number. In an archive with
	 * exactly one group, i is a file slot in group 0. Otherwise i is a group id, and that group
	 * must hold exactly one slot, which is slot 0. Example: with sizes {1, 3}, prefetch(0) checks
	 * group 0 slot 0, and prefetch(1) throws a RuntimeException.
	 */
	public synchronized boolean prefetch(int i) {
		if (!ensureLoaded(16711935)) {
			return false;
		}
		if (index.sizes.length == 1) {
			return ensureFileLoaded(0, i, -965010975);
		} else if (!isGroupValid(i, (byte) 8)) {
			return false;
		} else if (1 == index.sizes[i]) {
			return ensureFileLoaded(i, 0, -796389835);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * A group id is valid when it lies from 0 to sizes.length - 1 and index.sizes[id] is non-zero.
	 * An invalid id returns false, or throws IllegalArgumentException carrying the id when the
	 * static strict flag is set. While the index is not loaded the result is plain false. Example:
	 * with sizes {2, 0, 5}, ids 0 and 2 pass, and ids 1 and 3 fail.
	 */
	synchronized boolean isGroupValid(int id, byte tailDeca) {
		try {
			if (!ensureLoaded(16711935)) {
				if (tailDeca == 1) {
					throw new IllegalStateException();
				}
				return false;
			} else if (id >= 0 && id < index.sizes.length) {
				if (tailDeca == 1) {
					throw new IllegalStateException();
				}
				if (0 != index.sizes[id]) {
					return true;
				} else if (tailDeca == 1) {
					while (true) {
					}
				}
			}
			if (strict) {
				if (tailDeca == 1) {
					while (true) {
					}
				}
				throw new IllegalArgumentException(Integer.toString(id));
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.r(").append(')').toString());
		}
	}

	/**
	 * Bounds check for a (group, slot) pair: groupId must index sizes and fileSlot must lie from 0
	 * to sizes[groupId] - 1. An empty group therefore has no valid slot. Under strict a failure
	 * throws IllegalArgumentException with the text "groupId fileSlot"; while the index is not
	 * loaded the result is false.
	 */
	synchronized boolean isFileValid(int groupId, int fileSlot, int i) {
		try {
			if (!ensureLoaded(16711935)) {
				if (i <= 1982358795) {
					throw new IllegalStateException();
				}
				return false;
			}
			if (groupId >= 0) {
				if (i <= 1982358795) {
					while (true) {
					}
				}
				if (fileSlot >= 0) {
					if (i <= 1982358795) {
						throw new IllegalStateException();
					}
					if (groupId < index.sizes.length) {
						if (fileSlot < index.sizes[groupId]) {
							return true;
						}
						if (i <= 1982358795) {
							throw new IllegalStateException();
						}
					}
				}
			}
			if (strict) {
				if (i <= 1982358795) {
					throw new IllegalStateException();
				}
				throw new IllegalArgumentException(groupId + " " + fileSlot);
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.o(").append(')').toString());
		}
	}

	/**
	 * True when the file can be read without waiting: its decoded form is cached, or the group's
	 * raw entry is held. Otherwise one fetch is tried through loadEntry, and the result is whether
	 * source returned data. Nothing is unpacked here; readFile does that on demand.
	 */
	public synchronized boolean isFileReady(int groupId, int fileSlot) {
		if (!isFileValid(groupId, fileSlot, 2095195921)) {
			return false;
		} else if (null != decoded[groupId] && null != decoded[groupId][fileSlot]) {
			return true;
		} else if (entries[groupId] != null) {
			return true;
		} else {
			loadEntry(groupId, -870405355);
			if (entries[groupId] != null) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Asks source to release group i; this archive's own entries and decoded arrays are left as
	 * they are.
	 */
	void evict(int i, int check) {
		try {
			source.release(i, -2103660229);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.a(").append(')').toString());
		}
	}

	/**
	 * Same lazy index load as ensureLoaded, without its argument check: false while source has no
	 * index, true once the index and both arrays exist.
	 */
	synchronized boolean initStorage() {
		if (index == null) {
			index = source.loadIndex(-1591104448);
			if (null == index) {
				return false;
			}
			entries = (new Object[1524643927 * index.capacity]);
			decoded = (new Object[1524643927 * index.capacity][]);
		}
		return true;
	}

	/**
	 * Same bounds rule as isFileValid, including the strict exception with "groupId fileSlot";
	 * false while the index is not loaded.
	 */
	synchronized boolean isValidSlot(int groupId, int fileSlot) {
		if (!ensureLoaded(16711935)) {
			return false;
		}
		if (groupId >= 0 && fileSlot >= 0 && groupId < index.sizes.length && fileSlot < index.sizes[groupId]) {
			return true;
		}
		if (strict) {
			throw new IllegalArgumentException(groupId + " " + fileSlot);
		}
		return false;
	}

	/**
	 * Readiness check behind the name-based loaders and the (group, slot) overloads. It returns
	 * false for an invalid pair, and true when the file is decoded or the group's raw entry is
	 * held. Otherwise a single loadEntry attempt decides. A true result says the data is on hand
	 * now; it does not stop a later release.
	 */
	public synchronized boolean ensureFileLoaded(int groupId, int fileSlot, int i) {
		try {
			if (!isFileValid(groupId, fileSlot, 2070184090)) {
				if (i == 1481606953) {
					throw new IllegalStateException();
				}
				return false;
			}
			if (null != decoded[groupId] && null != decoded[groupId][fileSlot]) {
				if (i == 1481606953) {
					throw new IllegalStateException();
				}
				return true;
			}
			if (entries[groupId] != null) {
				if (i == 1481606953) {
					throw new IllegalStateException();
				}
				return true;
			}
			loadEntry(groupId, -1757403503);
			if (entries[groupId] != null) {
				if (i == 1481606953) {
					throw new IllegalStateException();
				}
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.w(").append(')').toString());
		}
	}

	/**
	 * Uses the same single-number addressing as prefetch: a file slot when the archive has one
	 * group, otherwise a group that must hold exactly one slot. Any other slot count throws, and
	 * the exception leaves through the wrapper.
	 */
	public synchronized boolean requestFile(int i, short check) {
		try {
			if (!ensureLoaded(16711935)) {
				return false;
			} else if (index.sizes.length == 1) {
				if (check >= 255) {
					throw new IllegalStateException();
				}
				return ensureFileLoaded(0, i, -693071664);
			} else if (!isGroupValid(i, (byte) -8)) {
				if (check >= 255) {
					throw new IllegalStateException();
				}
				return false;
			} else if (1 == index.sizes[i]) {
				return ensureFileLoaded(i, 0, 812123916);
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.z(").append(')').toString());
		}
	}

	/**
	 * Group-level readiness: false for an invalid group, true when entries holds the group's raw
	 * bytes, otherwise the result of one fetch through loadEntry. Nothing is unpacked, so decoded
	 * is not touched.
	 */
	public synchronized boolean ensureResident(int groupId, byte b) {
		try {
			if (!isGroupValid(groupId, (byte) -94)) {
				if (b <= 0) {
					throw new IllegalStateException();
				}
				return false;
			} else if (entries[groupId] != null) {
				if (b <= 0) {
					throw new IllegalStateException();
				}
				return true;
			} else {
				loadEntry(groupId, 398710710);
				if (entries[groupId] != null) {
					return true;
				} else {
					return false;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.t(").append(')').toString());
		}
	}

	/**
	 * Reads a file without decryption keys; readFile handles the caching and the release of
	 * decoded data by mode.
	 */
	public byte[] getFile(int groupId, int fileSlot) {
		return readFile(groupId, fileSlot, null, 553486361);
	}

	/**
	 * Download progress of one group in percent: 0 for an invalid group, 100 once its raw entry is
	 * held, and otherwise whatever source.getPercent reports for it.
	 */
	synchronized int groupPercent(int groupId, int i) {
		try {
			if (!isGroupValid(groupId, (byte) -46)) {
				if (i >= 1676691627) {
					throw new IllegalStateException();
				}
				return 0;
			} else if (entries[groupId] != null) {
				if (i >= 1676691627) {
					throw new IllegalStateException();
				}
				return 100;
			} else {
				return source.getPercent(groupId, 1843247101);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.b(").append(')').toString());
		}
	}

	/**
	 * Averages groupPercent over the groups whose index.counts value is positive, each worth 100.
	 * Example: with two such groups, one held (100) and one reported at 40, the result is 100 *
	 * 140 / 200 = 70. Integer division rounds down. When no group counts, the result is 100. While
	 * the index is not loaded it returns 0.
	 */
	public synchronized int getOverallPercent(byte b) {
		try {
			if (!ensureLoaded(16711935)) {
				if (b != 2) {
					throw new IllegalStateException();
				}
				return 0;
			} else {
				int i = 0;
				int loaded = 0;
				// The loop bound is entries.length, the allocated capacity, and index.counts is
				// read at each position up to it.
				for (int group = 0; group < entries.length; group++) {
					if (index.counts[group] > 0) {
						if (b != 2) {
							while (true) {
							}
						}
						i += 100;
						loaded += groupPercent(group, 678343378);
					}
				}
				if (i == 0) {
					if (b != 2) {
						while (true) {
						}
					}
					return 100;
				} else {
					return 100 * loaded / i;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.q(").append(')').toString());
		}
	}

	/**
	 * Returns the bytes of a file picked by one number, using the addressing of requestFile. It
	 * returns null when the index is missing or the group is invalid, and throws a
	 * RuntimeException for a group with more than one slot. The read goes through readFileRaw, so
	 * no keys are applied.
	 */
	public synchronized byte[] getGroupData(int i, int check) {
		try {
			if (!ensureLoaded(16711935)) {
				if (check == 16711680) {
					throw new IllegalStateException();
				}
				return null;
			} else if (1 == index.sizes.length) {
				return readFileRaw(0, i, (short) 14401);
			} else if (!isGroupValid(i, (byte) 13)) {
				if (check == 16711680) {
					throw new IllegalStateException();
				}
				return null;
			} else if (index.sizes[i] == 1) {
				return readFileRaw(i, 0, (short) 5556);
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.f(").append(')').toString());
		}
	}

	/**
	 * Slot numbers of the files stored in group i. When the index keeps groupIndices[i], that
	 * array itself is returned, so a caller that changes it changes the index. Otherwise a fresh
	 * identity list 0 to counts[i] - 1 is built. The result is null for an invalid group.
	 */
	public synchronized int[] getFileIds(int i, int check) {
		try {
			if (!isGroupValid(i, (byte) 26)) {
				if (check >= 1710883638) {
					throw new IllegalStateException();
				}
				return null;
			}
			int[] is = index.groupIndices[i];
			if (is == null) {
				if (check >= 1710883638) {
					throw new IllegalStateException();
				}
				is = new int[index.counts[i]];
				for (int fileIndex = 0; fileIndex < is.length; fileIndex++) {
					if (check >= 1710883638) {
						while (true) {
						}
					}
					is[fileIndex] = fileIndex;
				}
			}
			return is;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.u(").append(')').toString());
		}
	}

	/**
	 * index.sizes[i] is the number of slots in the group, the bound that isFileValid applies to
	 * fileSlot; 0 is returned for an invalid group.
	 */
	public int getFileCount(int i, int check) {
		try {
			if (!isGroupValid(i, (byte) 68)) {
				if (check >= 482272989) {
					throw new IllegalStateException();
				}
				return 0;
			} else {
				return index.sizes[i];
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.i(").append(')').toString());
		}
	}

	/**
	 * Checks only that both names hash to entries in the index: the group name in tagModel and the
	 * file name in that group's subModels. Nothing is fetched. Both names are lower-cased before
	 * hashing, so the match ignores case.
	 */
	public boolean hasFile(String groupName, String fileName, int i) {
		try {
			if (!ensureLoaded(16711935)) {
				if (i >= 287094106) {
					while (true) {
					}
				}
				return false;
			} else {
				groupName = groupName.toLowerCase();
				fileName = fileName.toLowerCase();
				int id = index.tagModel.findValue(ModelType.hashString(groupName, 7707902), (byte) 1);
				if (id < 0) {
					if (i >= 287094106) {
						throw new IllegalStateException();
					}
					return false;
				} else {
					int fileSlot = index.subModels[id].findValue(ModelType.hashString(fileName, -42038254), (byte) 1);
					if (fileSlot < 0) {
						if (i >= 287094106) {
							throw new IllegalStateException();
						}
						return false;
					} else {
						return true;
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.j(").append(')').toString());
		}
	}

	/**
	 * Drops every decoded file of group i while leaving its raw entry. In an archive that is not
	 * packed, a later readFile can unpack again without a fetch; a packed archive already released
	 * the entry when it unpacked, so the group is fetched again.
	 */
	public synchronized void clearGroup(int i, int check) {
		try {
			if (!isGroupValid(i, (byte) -26)) {
				if (check >= -1542051005) {
					throw new IllegalStateException();
				}
				return;
			} else {
				if (null != decoded) {
					if (check >= -1542051005) {
						throw new IllegalStateException();
					}
					decoded[i] = null;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.g(").append(')').toString());
		}
	}

	/**
	 * Frees name tables held by the index: evictTags clears tags and tagModel, and evictSubgroups
	 * clears subValues and subModels. Every by-name method reads tagModel, and those that take a
	 * file name also read subModels, so these stay null after eviction.
	 */
	public void clearCaches(boolean evictTags, boolean evictSubgroups, int i) {
		try {
			if (!ensureLoaded(16711935)) {
				if (i >= -978819117) {
					throw new IllegalStateException();
				}
				return;
			} else {
				if (evictTags) {
					index.tags = null;
					index.tagModel = null;
				}
				if (evictSubgroups) {
					if (i >= -978819117) {
						return;
					}
					index.subValues = (null);
					index.subModels = null;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.y(").append(')').toString());
		}
	}

	/**
	 * Unpacks a payload laid out as one flag byte, a 4-byte size and, for flags other than 0, a
	 * second 4-byte decompressed size, followed by the data. Flag 0 means stored: the next
	 * compressedSize bytes are copied out. Flag 1 runs bzip2 from offset 9, just past the 9 header
	 * bytes. Any other flag inflates through the shared gzip decoder. A size below 0, or above the
	 * limit taken from maxSize when that limit is non-zero, throws a RuntimeException.
	 */
	static final byte[] decompress(byte[] payload) {
		Buffer buffer = new Buffer(payload);
		int flags = buffer.readUnsignedByte((short) 29732);
		int compressedSize = buffer.readInt(2089312446);
		if (compressedSize < 0
				|| 0 != -1051632983 * maxSize && compressedSize > -1051632983 * maxSize) {
			throw new RuntimeException();
		}
		// Example: a payload of flag 0, size 4 and four data bytes returns those four bytes
		// unchanged, and the second size field is never read.
		if (0 == flags) {
			byte[] out = new byte[compressedSize];
			buffer.readBytes(out, 0, compressedSize, -1360946950);
			return out;
		}
		int decompressedSize = buffer.readInt(2052026508);
		if (decompressedSize < 0 || 0 != maxSize * -1051632983
				&& decompressedSize > maxSize * -1051632983) {
			throw new RuntimeException();
		}
		byte[] out = new byte[decompressedSize];
		if (flags == 1) {
			Bzip2Decompressor.decompress(out, decompressedSize, payload, compressedSize, 9);
		} else {
			// sharedDecoder is a single static instance used by every archive and both decompress
			// methods, so inflation is serialized on it.
			synchronized (sharedDecoder) {
				sharedDecoder.inflateChecked(buffer, out, 167491065);
			}
		}
		return out;
	}

	/**
	 * Group id for a name, or -1. It returns -1 when the index is not loaded or when the id fails
	 * isGroupValid, which covers names missing from tagModel and groups with no slots. Under
	 * strict, an invalid id throws instead.
	 */
	public int getGroupIdByName(String groupName, int i) {
		try {
			if (!ensureLoaded(16711935)) {
				if (i != 1939022737) {
					throw new IllegalStateException();
				}
				return -1;
			}
			groupName = groupName.toLowerCase();
			int id = this.index.tagModel.findValue(ModelType.hashString(groupName, 2069248203), (byte) 1);
			if (!isGroupValid(id, (byte) 17)) {
				if (i != 1939022737) {
					throw new IllegalStateException();
				}
				return -1;
			}
			return id;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.m(").append(')').toString());
		}
	}

	/**
	 * Sends the same release request to source as evict.
	 */
	void releaseGroup(int i) {
		source.release(i, -1962426024);
	}

	public byte[] getFileData(int groupId, int fileSlot) {
		return readFile(groupId, fileSlot, null, 553486361);
	}

	/**
	 * Same header layout, size limits and dispatch as decompress: flag 0 is stored, flag 1 is
	 * bzip2 from offset 9, and any other flag is gzip through the locked shared decoder.
	 */
	final static byte[] decompressLegacy(byte[] data) {
		Buffer buffer = new Buffer(data);
		int compressionType = buffer.readUnsignedByte((short) 5969);
		int rawSize = buffer.readInt(1988059054);
		if (rawSize < 0 || 0 != -1051632983 * maxSize && rawSize > -1051632983 * maxSize)
			throw new RuntimeException();
		if (0 == compressionType) {
			byte[] result = new byte[rawSize];
			buffer.readBytes(result, 0, rawSize, -1776010462);
			return result;
		}
		int decompressedSize = buffer.readInt(2126862180);
		if (decompressedSize < 0 || 0 != maxSize * -1051632983 && decompressedSize > maxSize * -1051632983)
			throw new RuntimeException();
		byte[] dst = new byte[decompressedSize];
		if (compressionType == 1) {
			Bzip2Decompressor.decompress(dst, decompressedSize, data, rawSize, 9);
		} else {
			synchronized (sharedDecoder) {
				sharedDecoder.inflateChecked(buffer, dst, 167491065);
			}
		}
		return dst;
	}

	/**
	 * Reads a file by group name and file name without keys. The group id must pass isGroupValid.
	 * The file slot from subModels goes straight to readFileRaw, where isFileValid turns a
	 * negative or out-of-range slot into null, or into an exception under strict.
	 */
	public synchronized byte[] getFileByName(String groupName, String fileName, short i) {
		try {
			if (!ensureLoaded(16711935)) {
				if (i <= 4096) {
					throw new IllegalStateException();
				}
				return null;
			}
			groupName = groupName.toLowerCase();
			fileName = fileName.toLowerCase();
			int id = index.tagModel.findValue(ModelType.hashString(groupName, 1313938309), (byte) 1);
			if (!isGroupValid(id, (byte) 20)) {
				if (i <= 4096) {
					throw new IllegalStateException();
				}
				return null;
			}
			int fileSlot = index.subModels[id].findValue(ModelType.hashString(fileName, 1011360495), (byte) 1);
			return readFileRaw(id, fileSlot, (short) 18008);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.d(").append(')').toString());
		}
	}

	/**
	 * Walks index.ids, the group ids listed in the index, and fetches each group whose raw entry
	 * is missing. It returns true only if all of them are held afterwards. The walk continues
	 * after a failed fetch, so one call requests every missing group.
	 */
	public synchronized boolean isFullyLoaded(byte b) {
		try {
			if (!ensureLoaded(16711935)) {
				if (b != 0) {
					while (true) {
					}
				}
				return false;
			}
			boolean allLoaded = true;
			for (int i = 0; i < index.ids.length; i++) {
				if (b != 0) {
					while (true) {
					}
				}
				int id = index.ids[i];
				if (null == entries[id]) {
					loadEntry(id, -1869635249);
					if (null == entries[id]) {
						if (b != 0) {
							while (true) {
							}
						}
						allLoaded = false;
					}
				}
			}
			return allLoaded;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.k(").append(')').toString());
		}
	}

	/**
	 * Name form of ensureFileLoaded: the group name must resolve to a valid group, then the file
	 * name's slot from subModels is checked and, if needed, its group is fetched.
	 */
	boolean isFileLoadedByName(String groupName, String fileName, byte b) {
		try {
			if (!ensureLoaded(16711935)) {
				if (b >= 5) {
					while (true) {
					}
				}
				return false;
			}
			groupName = groupName.toLowerCase();
			fileName = fileName.toLowerCase();
			int id = index.tagModel.findValue(ModelType.hashString(groupName, 810392277), (byte) 1);
			if (!isGroupValid(id, (byte) 35)) {
				if (b >= 5) {
					throw new IllegalStateException();
				}
				return false;
			}
			int fileSlot = index.subModels[id].findValue(ModelType.hashString(fileName, 184439983), (byte) 1);
			return ensureFileLoaded(id, fileSlot, -1167476496);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.ah(").append(')').toString());
		}
	}

	/**
	 * Number of group ids, which is sizes.length and includes ids whose group is empty; -1 while
	 * the index is not loaded.
	 */
	public int getGroupCount(int i) {
		try {
			if (!ensureLoaded(16711935)) {
				if (i != -1621525645) {
					throw new IllegalStateException();
				}
				return -1;
			}
			return index.sizes.length;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.c(").append(')').toString());
		}
	}

	/**
	 * Resolves the lower-cased name through tagModel and passes the resulting id straight to
	 * evict; it does nothing while the index is not loaded.
	 */
	public void releaseByName(String groupName, byte b) {
		try {
			if (!ensureLoaded(16711935))
				return;
			groupName = groupName.toLowerCase();
			int id = index.tagModel.findValue(ModelType.hashString(groupName, -1352296115), (byte) 1);
			evict(id, -65074105);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.ap(").append(')').toString());
		}
	}

	/**
	 * Name form of groupPercent; an unknown name yields 0 through isGroupValid unless strict is
	 * set.
	 */
	public int getGroupPercentByName(String groupName, int i) {
		try {
			if (!ensureLoaded(16711935)) {
				if (i <= -294602735) {
					throw new IllegalStateException();
				}
				return 0;
			}
			groupName = groupName.toLowerCase();
			int id = index.tagModel.findValue(ModelType.hashString(groupName, -16056961), (byte) 1);
			return groupPercent(id, 1556511454);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.af(").append(')').toString());
		}
	}

	/**
	 * Same check as hasFile(String, String, int): both lower-cased names must hash to index
	 * entries, and no data is fetched.
	 */
	public boolean hasFileByName(String groupName, String fileName) {
		if (!ensureLoaded(16711935)) {
			return false;
		}
		groupName = groupName.toLowerCase();
		fileName = fileName.toLowerCase();
		int id = index.tagModel.findValue(ModelType.hashString(groupName, -1323315574), (byte) 1);
		if (id < 0) {
			return false;
		} else {
			int fileSlot = index.subModels[id].findValue(ModelType.hashString(fileName, 1882924273), (byte) 1);
			if (fileSlot < 0) {
				return false;
			}
			return true;
		}
	}

	/**
	 * Returns index.revision multiplied by a fixed constant. This is the value getChecksum and
	 * encode also return and the one quoted in unpacking error messages. It throws
	 * IllegalStateException while the index is not loaded, so it needs ensureLoaded to have
	 * succeeded.
	 */
	public int getVersion(int check) {
		if (!ensureLoaded(16711935)) {
			throw new IllegalStateException("");
		}
		return index.revision * 1597113795;
	}

	/**
	 * Returns exactly what getVersion returns.
	 */
	public int encode(int check) {
		if (!ensureLoaded(16711935)) {
			throw new IllegalStateException("");
		}
		return index.revision * 1597113795;
	}

	/**
	 * Tests only that slot names a non-empty group, as isGroupValid does; whether any data is
	 * loaded is not examined.
	 */
	synchronized boolean isSlotReady(int slot) {
		if (!ensureLoaded(16711935)) {
			return false;
		} else if (slot >= 0 && slot < index.sizes.length && 0 != index.sizes[slot]) {
			return true;
		}
		if (strict) {
			throw new IllegalArgumentException(Integer.toString(slot));
		}
		return false;
	}

	/**
	 * Same group test as isSlotReady, with the same strict exception.
	 */
	synchronized boolean isEntryReady(int entry) {
		if (!ensureLoaded(16711935)) {
			return false;
		} else if (entry >= 0 && entry < index.sizes.length && 0 != index.sizes[entry]) {
			return true;
		}
		if (strict) {
			throw new IllegalArgumentException(Integer.toString(entry));
		}
		return false;
	}

	/**
	 * Same computation as getPercentByName.
	 */
	public int getPercentByNameAlt(String name) {
		if (!ensureLoaded(16711935)) {
			return 0;
		} else {
			name = name.toLowerCase();
			int id = index.tagModel.findValue(ModelType.hashString(name, 885835660), (byte) 1);
			return groupPercent(id, -159807684);
		}
	}

	/**
	 * Same group test as isSlotReady.
	 */
	synchronized boolean isEntryPresent(int entry) {
		if (!ensureLoaded(16711935)) {
			return false;
		} else if (entry >= 0 && entry < index.sizes.length && 0 != index.sizes[entry]) {
			return true;
		}
		if (strict) {
			throw new IllegalArgumentException(Integer.toString(entry));
		}
		return false;
	}

	/**
	 * Takes an already computed name hash instead of a name and looks it up in tagModel. It
	 * returns the id when that id is a valid group, else -1.
	 */
	public int getGroupIdChecked(int i, byte b) {
		try {
			if (!ensureLoaded(16711935)) {
				if (b >= 1) {
					throw new IllegalStateException();
				}
				return -1;
			}
			// The hash is used as given, so it must come from the same ModelType.hashString form
			// that the by-name methods apply to lower-cased names.
			int id = this.index.tagModel.findValue(i, (byte) 1);
			if (!isGroupValid(id, (byte) -5)) {
				if (b >= 1) {
					throw new IllegalStateException();
				}
				return -1;
			}
			return id;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.x(").append(')').toString());
		}
	}

	/**
	 * Same fetch as loadEntry: a packed archive keeps what source.fetch returns, and otherwise the
	 * result goes through NetUtils.copyOrWrapBuffer first.
	 */
	synchronized void loadEntryPlain(int i) {
		if (packed) {
			entries[i] = source.fetch(i, -1913885518);
		} else {
			entries[i] = NetUtils.copyOrWrapBuffer(source.fetch(i, -1841886937), false, 360963698);
		}
	}

	/**
	 * Same fetch and storage rule as loadEntryPlain.
	 */
	synchronized void loadEntryWrapped(int i) {
		if (packed) {
			entries[i] = source.fetch(i, -1568711364);
		} else {
			entries[i] = NetUtils.copyOrWrapBuffer(source.fetch(i, -2083414598), false, -91038857);
		}
	}

	/**
	 * Returns one file's bytes, unpacking its group when needed. If the file is not decoded yet,
	 * unpackEntry runs on the held raw entry; it fails only when entries holds nothing for the
	 * group. In that case loadEntry fetches the entry and unpacking is tried once more, and null
	 * means the data is not available yet. After a successful read, mode 1 drops this file's
	 * decoded slot, and mode 2 drops the whole group.
	 */
	public synchronized byte[] readFile(int groupId, int fileSlot, int[] keys, int i) {
		try {
			if (!isFileValid(groupId, fileSlot, 2035367230)) {
				if (i != 553486361) {
					throw new IllegalStateException();
				}
				return null;
			}
			byte[] result = null;
			// The labelled block is left early when the requested file is already decoded,
			// skipping all unpacking.
			cached: {
				if (decoded[groupId] != null) {
					if (i != 553486361) {
						while (true) {
						}
					}
					if (null != decoded[groupId][fileSlot]) {
						break cached;
					}
					if (i != 553486361) {
						throw new IllegalStateException();
					}
				}
				if (!unpackEntry(groupId, fileSlot, keys, (byte) 1)) {
					if (i != 553486361) {
						throw new IllegalStateException();
					}
					loadEntry(groupId, 510482781);
					if (!unpackEntry(groupId, fileSlot, keys, (byte) 1)) {
						if (i != 553486361) {
							throw new IllegalStateException();
						}
						return null;
					}
				}
			}
			// unpackEntry can succeed without storing the requested file (mode 2 with an empty
			// file), so the slot is examined again here. A null group array at this point is
			// treated as an error.
			if (null == decoded[groupId]) {
				if (i != 553486361) {
					throw new IllegalStateException();
				}
				throw new RuntimeException("");
			}
			if (null == decoded[groupId][fileSlot]) {
				if (i != 553486361) {
					throw new IllegalStateException();
				}
			} else {
				// In mode 0 the cached object is a wrapped buffer; Browser.toByteArray converts it
				// to bytes, and a null result is an error.
				result = Browser.toByteArray(decoded[groupId][fileSlot], false, -1208914623);
				if (null == result) {
					if (i != 553486361) {
						while (true) {
						}
					}
					throw new RuntimeException("");
				}
			}
			if (null != result) {
				// Example in mode 1: in a group with 3 slots only fileSlot's element is cleared
				// and the other two decoded files stay; in a group with 1 slot the whole array is
				// dropped as well.
				if (1 == mode * 130721655) {
					if (i != 553486361) {
						while (true) {
						}
					}
					decoded[groupId][fileSlot] = null;
					if (index.sizes[groupId] == 1) {
						if (i != 553486361) {
							while (true) {
							}
						}
						decoded[groupId] = null;
					}
				} else if (2 == 130721655 * mode) {
					if (i != 553486361) {
						throw new IllegalStateException();
					}
					decoded[groupId] = null;
				}
			}
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.n(").append(')').toString());
		}
	}

	/**
	 * Sends the same release request to source as evict.
	 */
	void releaseEntry(int i) {
		source.release(i, -1918435812);
	}

	/**
	 * Sends the same release request to source as evict.
	 */
	void releaseEntryB(int i) {
		source.release(i, -1907175874);
	}

	/**
	 * Sends the same release request to source as evict.
	 */
	void releaseEntryC(int i) {
		source.release(i, -2102561323);
	}

	/**
	 * Same computation as getPercentByName.
	 */
	public int getGroupPercentByNameB(String name) {
		if (!ensureLoaded(16711935)) {
			return 0;
		} else {
			name = name.toLowerCase();
			int id = index.tagModel.findValue(ModelType.hashString(name, 1945307460), (byte) 1);
			return groupPercent(id, -1077811693);
		}
	}

	/**
	 * Key-less readFile, as getFile.
	 */
	public byte[] getFileDataB(int groupId, int fileSlot) {
		return readFile(groupId, fileSlot, null, 553486361);
	}

	/**
	 * Key-less readFile, as getFile.
	 */
	public byte[] getFileDataC(int groupId, int fileSlot) {
		return readFile(groupId, fileSlot, null, 553486361);
	}

	/**
	 * Same as releaseByName: the id from tagModel goes straight to evict.
	 */
	public void releaseByNameAlt(String name) {
		if (!ensureLoaded(16711935)) {
			return;
		} else {
			name = name.toLowerCase();
			int id = index.tagModel.findValue(ModelType.hashString(name, 1990449138), (byte) 1);
			evict(id, -65074105);
		}
	}

	/**
	 * Same group test as isSlotReady; whether data is loaded is not examined.
	 */
	synchronized boolean isEntryLoaded(int entry) {
		if (!ensureLoaded(16711935)) {
			return false;
		} else if (entry >= 0 && entry < index.sizes.length && 0 != index.sizes[entry]) {
			return true;
		}
		if (strict) {
			throw new IllegalArgumentException(Integer.toString(entry));
		}
		return false;
	}

	/**
	 * Same name check as hasFileByName.
	 */
	public boolean hasFileByNameB(String groupName, String fileName) {
		if (!ensureLoaded(16711935)) {
			return false;
		}
		groupName = groupName.toLowerCase();
		fileName = fileName.toLowerCase();
		int id = index.tagModel.findValue(ModelType.hashString(groupName, -1733523924), (byte) 1);
		if (id < 0) {
			return false;
		} else {
			int fileSlot = index.subModels[id].findValue(ModelType.hashString(fileName, 1385017421), (byte) 1);
			if (fileSlot < 0) {
				return false;
			}
			return true;
		}
	}

	/**
	 * Same steps as isFileReady: a cached file or a held raw entry, else one loadEntry attempt.
	 */
	public synchronized boolean isFileReadyAlt(int groupId, int fileSlot) {
		if (!isFileValid(groupId, fileSlot, 2004317075)) {
			return false;
		} else if (null != decoded[groupId] && null != decoded[groupId][fileSlot]) {
			return true;
		} else if (entries[groupId] != null) {
			return true;
		} else {
			loadEntry(groupId, -576384274);
			if (entries[groupId] != null) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Same unpacking as unpackEntry without its argument checks: the raw entry is decrypted when
	 * keys are set, decompressed, split into files and stored in decoded according to the mode.
	 */
	synchronized boolean unpackGroup(int groupId, int fileSlot, int[] keys) {
		if (!isGroupValid(groupId, (byte) 54)) {
			return false;
		} else if (this.entries[groupId] == null) {
			return false;
		} else {
			// counts is the number of files stored in the group. groupIndices, when present, maps
			// the k-th stored file to its slot, and decoded[groupId] is sized by sizes, the slot
			// count. Example: groupIndices {0, 4} gives counts 2 and needs a size of at least 5,
			// leaving slots 1 to 3 empty.
			int subCount = index.counts[groupId];
			int[] groupFiles = index.groupIndices[groupId];
			if (decoded[groupId] == null) {
				decoded[groupId] = new Object[index.sizes[groupId]];
			}
			Object[] cache = decoded[groupId];
			// Unpacking is skipped while every stored file is still cached; the first missing file
			// forces a full unpack.
			boolean alreadyDecoded = true;
			for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
				int cacheIndex;
				if (null == groupFiles) {
					cacheIndex = fileIndex;
				} else {
					cacheIndex = groupFiles[fileIndex];
				}
				if (null == cache[cacheIndex]) {
					alreadyDecoded = false;
					break;
				}
			}
			if (alreadyDecoded) {
				return true;
			}
			byte[] packed;
			// Only the first four key values are tested. Any non-zero one triggers in-place
			// decryption of bytes 5 to the end of the array that Browser.toByteArray returns with
			// the true flag.
			if (null != keys && (0 != keys[0] || 0 != keys[1] || keys[2] != 0 || keys[3] != 0)) {
				packed = Browser.toByteArray(this.entries[groupId], true, -1006463078);
				Buffer encryptedBuffer = new Buffer(packed);
				encryptedBuffer.decrypt(keys, 5, encryptedBuffer.data.length, -634246381);
			} else {
				packed = Browser.toByteArray(this.entries[groupId], false, 2002984796);
			}
			byte[] data;
			try {
				// Failures are rewrapped with diagnostic text: whether keys were given, the group
				// id, the packed length, hashes of the whole array and of all but its last two
				// bytes, index.values for the group and the revision product.
				data = NodeGroup.decompress(packed, (short) -14414);
			} catch (RuntimeException runtimeexception) {
				throw ExceptionWrapper.wrapException(runtimeexception,
						((null != keys) + " " + groupId + " " + packed.length
								+ " " + ModelData.hashBytes(packed, packed.length, 1704400057)
								+ " " + ModelData.hashBytes(packed, packed.length - 2, 1704400057)
								+ " " + index.values[groupId] + " " + index.revision
								* 1597113795));
			}
			// A packed archive drops the raw entry once it is decompressed, so after decoded is
			// cleared the group has to be fetched again; the retry with loadEntry in readFile
			// covers that.
			if (this.packed) {
				this.entries[groupId] = null;
			}
			if (subCount > 1) {
				if (2 != 130721655 * mode) {
					// The last byte holds the chunk count; the size table of every chunk precedes it.
					int footerPos = data.length - 1;
					int groupFileCount = data[footerPos] & 0xff;
					// Each chunk has one 4-byte size per stored file, so the table spans 4 *
					// subCount * chunks bytes and ends at the footer. Example: 2 files, 1 chunk
					// and data length 17 give footerPos 16 and tableStart 16 - 8 = 8, so the file
					// bytes occupy 0 to 7.
					int tableStart = footerPos - 4 * (subCount * groupFileCount);
					Buffer headerBuf = new Buffer(data);
					int[] groupSizes = new int[subCount];
					headerBuf.position = tableStart * 1982358795;
					// Sizes are delta-coded within a chunk: the running sum restarts at 0 for each
					// chunk, and file k's piece in that chunk is the sum of the first k+1 values.
					// With table values 3 and 2, file 0 gets 3 bytes and file 1 gets 5, which are
					// the 8 data bytes.
					for (int chunk = 0; chunk < groupFileCount; chunk++) {
						int groupFileSize = 0;
						for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
							groupFileSize += headerBuf.readInt(2049284115);
							groupSizes[fileIndex] += groupFileSize;
						}
					}
					byte[][] sortedGroups = new byte[subCount][];
					for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
						sortedGroups[fileIndex] = new byte[groupSizes[fileIndex]];
						// groupSizes is reset so that the second pass can reuse it as each file's
						// write offset.
						groupSizes[fileIndex] = 0;
					}
					headerBuf.position = 1982358795 * tableStart;
					int offset = 0;
					// The second pass reads the same table again. Data is stored chunk by chunk,
					// each chunk holding file 0's piece, then file 1's, and so on. offset walks
					// through data while each piece is appended to its own file.
					for (int chunk = 0; chunk < groupFileCount; chunk++) {
						int chunkSize = 0;
						for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
							chunkSize += headerBuf.readInt(2076019332);
							System.arraycopy(data, offset, sortedGroups[fileIndex], groupSizes[fileIndex], chunkSize);
							groupSizes[fileIndex] += chunkSize;
							offset += chunkSize;
						}
					}
					for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
						int cacheIndex;
						if (groupFiles == null) {
							cacheIndex = fileIndex;
						} else {
							cacheIndex = groupFiles[fileIndex];
						}
						// Mode 0 stores each file through NetUtils.copyOrWrapBuffer; mode 1 keeps
						// the plain array.
						if (mode * 130721655 == 0) {
							cache[cacheIndex] = NetUtils.copyOrWrapBuffer(sortedGroups[fileIndex], false, 643821807);
						} else {
							cache[cacheIndex] = sortedGroups[fileIndex];
						}
					}
				} else {
					// Mode 2 builds only the requested slot. The first pass sums the sizes of that
					// slot's pieces, and the second copies just those pieces; the other files are
					// skipped but still advance offset.
					int footerPos = data.length - 1;
					int groupFileCount = data[footerPos] & 0xff;
					int tableStart = footerPos - subCount * groupFileCount * 4;
					Buffer headerBuf = new Buffer(data);
					int selectedFile = 0;
					int selectedFileLen = 0;
					headerBuf.position = 1982358795 * tableStart;
					for (int chunk = 0; chunk < groupFileCount; chunk++) {
						int groupFileSize = 0;
						for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
							groupFileSize += headerBuf.readInt(2087698905);
							int cacheIndex;
							if (groupFiles == null) {
								cacheIndex = fileIndex;
							} else {
								cacheIndex = groupFiles[fileIndex];
							}
							if (cacheIndex == fileSlot) {
								selectedFileLen += groupFileSize;
								selectedFile = cacheIndex;
							}
						}
					}
					// A requested slot with no bytes, or one that no stored file maps to, leaves
					// its cache element null and still reports success; readFile then returns null
					// for it.
					if (selectedFileLen == 0) {
						return true;
					}
					byte[] selectedData = new byte[selectedFileLen];
					selectedFileLen = 0;
					headerBuf.position = 1982358795 * tableStart;
					int offset = 0;
					for (int chunk = 0; chunk < groupFileCount; chunk++) {
						int chunkSize = 0;
						for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
							chunkSize += headerBuf.readInt(2013678530);
							int cacheIndex;
							if (null == groupFiles) {
								cacheIndex = fileIndex;
							} else {
								cacheIndex = groupFiles[fileIndex];
							}
							if (cacheIndex == fileSlot) {
								System.arraycopy(data, offset, selectedData, selectedFileLen, chunkSize);
								selectedFileLen += chunkSize;
							}
							offset += chunkSize;
						}
					}
					cache[selectedFile] = selectedData;
				}
			} else {
				// A group with a single stored file is the whole decompressed data, placed in the
				// slot groupFiles[0] names, or in slot 0 when there is no map.
				int cacheIndex;
				if (groupFiles == null) {
					cacheIndex = 0;
				} else {
					cacheIndex = groupFiles[0];
				}
				if (0 == mode * 130721655) {
					cache[cacheIndex] = NetUtils.copyOrWrapBuffer(data, false, -478852326);
				} else {
					cache[cacheIndex] = data;
				}
			}
			return true;
		}
	}

	/**
	 * Slot count of the group, or 0 when isGroupValid rejects it.
	 */
	public int getFileCountOf(int id) {
		if (!isGroupValid(id, (byte) -8)) {
			return 0;
		}
		return index.sizes[id];
	}

	/**
	 * Same as ensureResident: true when the raw entry is held, else the result of one loadEntry
	 * attempt.
	 */
	public synchronized boolean requestGroup(int id) {
		if (!isGroupValid(id, (byte) -59)) {
			return false;
		} else if (entries[id] != null) {
			return true;
		} else {
			loadEntry(id, -344749593);
			if (entries[id] != null) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Same result as getFileIds: the stored groupIndices array, or a fresh identity list.
	 */
	public synchronized int[] getFileIdsAlt(int id) {
		if (!isGroupValid(id, (byte) 44)) {
			return null;
		}
		int[] ids = index.groupIndices[id];
		if (ids == null) {
			ids = new int[index.counts[id]];
			for (int i = 0; i < ids.length; i++) {
				ids[i] = i;
			}
		}
		return ids;
	}

	/**
	 * Same as requestGroup.
	 */
	public synchronized boolean requestGroupAlt(int id) {
		if (!isGroupValid(id, (byte) 38)) {
			return false;
		} else if (entries[id] != null) {
			return true;
		} else {
			loadEntry(id, -36525153);
			if (entries[id] != null) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Same walk as isFullyLoaded: every missing group in index.ids gets one fetch, and the result
	 * is true only if all of them end up held.
	 */
	public synchronized boolean isFullyLoadedAlt() {
		if (!ensureLoaded(16711935)) {
			return false;
		} else {
			boolean allLoaded = true;
			for (int i = 0; i < index.ids.length; i++) {
				int id = index.ids[i];
				if (null == entries[id]) {
					loadEntry(id, -2035822502);
					if (null == entries[id]) {
						allLoaded = false;
					}
				}
			}
			return allLoaded;
		}
	}

	/**
	 * Same percentage rule as groupPercent: 0, 100, or what source reports.
	 */
	synchronized int groupPercentAlt(int i) {
		if (!isGroupValid(i, (byte) 23)) {
			return 0;
		} else if (entries[i] != null) {
			return 100;
		} else {
			return source.getPercent(i, -192176067);
		}
	}

	/**
	 * Same percentage rule as groupPercent.
	 */
	synchronized int groupPercentB(int i) {
		if (!isGroupValid(i, (byte) 116)) {
			return 0;
		} else if (entries[i] != null) {
			return 100;
		} else {
			return source.getPercent(i, 2056930856);
		}
	}

	/**
	 * Same average as getOverallPercent, with 100 when no group counts.
	 */
	public synchronized int getOverallPercentAlt() {
		if (!ensureLoaded(16711935)) {
			return 0;
		} else {
			int total = 0;
			int loaded = 0;
			for (int i = 0; i < entries.length; i++) {
				if (index.counts[i] > 0) {
					total += 100;
					loaded += groupPercent(i, 1516445519);
				}
			}
			if (total == 0) {
				return 100;
			} else {
				return 100 * loaded / total;
			}
		}
	}

	/**
	 * Same average as getOverallPercent.
	 */
	public synchronized int getOverallPercentB() {
		if (!ensureLoaded(16711935)) {
			return 0;
		} else {
			int total = 0;
			int loaded = 0;
			for (int i = 0; i < entries.length; i++) {
				if (index.counts[i] > 0) {
					total += 100;
					loaded += groupPercent(i, -1454237081);
				}
			}
			if (total == 0) {
				return 100;
			} else {
				return 100 * loaded / total;
			}
		}
	}

	/**
	 * Same result as getFileIds.
	 */
	public synchronized int[] getFileIdsB(int id) {
		if (!isGroupValid(id, (byte) 84)) {
			return null;
		}
		int[] ids = index.groupIndices[id];
		if (ids == null) {
			ids = new int[index.counts[id]];
			for (int i = 0; i < ids.length; i++) {
				ids[i] = i;
			}
		}
		return ids;
	}

	/**
	 * True when the lower-cased name hashes to an entry in tagModel. Unlike getGroupIdByName, it
	 * does not call isGroupValid, so a group without slots still counts.
	 */
	public boolean hasGroupByName(String groupName, int i) {
		try {
			if (!ensureLoaded(16711935)) {
				return false;
			}
			groupName = groupName.toLowerCase();
			int pos = index.tagModel.findValue(ModelType.hashString(groupName, 486820278), (byte) 1);
			if (pos < 0) {
				if (i != 1060582201) {
					throw new IllegalStateException();
				}
				return false;
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.l(").append(')').toString());
		}
	}

	/**
	 * Same fetch and storage rule as loadEntry.
	 */
	synchronized void loadEntryAlt(int i) {
		if (packed) {
			entries[i] = source.fetch(i, -1571961633);
		} else {
			entries[i] = NetUtils.copyOrWrapBuffer(source.fetch(i, -1659665194), false, 1083397231);
		}
	}

	/**
	 * Same as getGroupCount: sizes.length, or -1 while the index is not loaded.
	 */
	public int getGroupCountAlt() {
		if (!ensureLoaded(16711935)) {
			return -1;
		}
		return index.sizes.length;
	}

	/**
	 * Same as getGroupCount.
	 */
	public int getGroupCountB() {
		if (!ensureLoaded(16711935)) {
			return -1;
		}
		return index.sizes.length;
	}

	public int getGroupCountC() {
		if (!ensureLoaded(16711935)) {
			return -1;
		}
		return index.sizes.length;
	}

	public int getGroupCountD() {
		if (!ensureLoaded(16711935)) {
			return -1;
		}
		return index.sizes.length;
	}

	public int getGroupCountE() {
		if (!ensureLoaded(16711935)) {
			return -1;
		}
		return index.sizes.length;
	}

	/**
	 * Same eviction as clearCaches, with no extra argument.
	 */
	public void clearCachesAlt(boolean evictTags, boolean evictSubgroups) {
		if (!ensureLoaded(16711935))
			return;
		if (evictTags) {
			index.tags = null;
			index.tagModel = null;
		}
		if (evictSubgroups) {
			index.subValues = (null);
			index.subModels = null;
		}
	}

	/**
	 * Same unpacking as unpackGroup, including the drop of the raw entry in a packed archive.
	 */
	synchronized boolean unpackFile(int groupId, int fileSlot, int[] keys) {
		if (!isGroupValid(groupId, (byte) 42)) {
			return false;
		} else if (this.entries[groupId] == null) {
			return false;
		} else {
			int subCount = index.counts[groupId];
			int[] groupFiles = index.groupIndices[groupId];
			if (decoded[groupId] == null) {
				decoded[groupId] = new Object[index.sizes[groupId]];
			}
			Object[] cache = decoded[groupId];
			boolean alreadyDecoded = true;
			for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
				int cacheIndex;
				if (null == groupFiles) {
					cacheIndex = fileIndex;
				} else {
					cacheIndex = groupFiles[fileIndex];
				}
				if (null == cache[cacheIndex]) {
					alreadyDecoded = false;
					break;
				}
			}
			if (alreadyDecoded) {
				return true;
			}
			byte[] packed;
			if (null != keys && (0 != keys[0] || 0 != keys[1] || keys[2] != 0 || keys[3] != 0)) {
				packed = Browser.toByteArray(this.entries[groupId], true, -130539118);
				Buffer encryptedBuffer = new Buffer(packed);
				encryptedBuffer.decrypt(keys, 5, encryptedBuffer.data.length, -1358336616);
			} else {
				packed = Browser.toByteArray(this.entries[groupId], false, 388675251);
			}
			byte[] data;
			try {
				data = NodeGroup.decompress(packed, (short) 14179);
			} catch (RuntimeException runtimeexception) {
				throw ExceptionWrapper.wrapException(runtimeexception,
						((null != keys) + " " + groupId + " " + packed.length
								+ " " + ModelData.hashBytes(packed, packed.length, 1704400057)
								+ " " + ModelData.hashBytes(packed, packed.length - 2, 1704400057)
								+ " " + index.values[groupId] + " " + index.revision
								* 1597113795));
			}
			if (this.packed) {
				this.entries[groupId] = null;
			}
			if (subCount > 1) {
				if (2 != 130721655 * mode) {
					int footerPos = data.length - 1;
					int groupFileCount = data[footerPos] & 0xff;
					int tableStart = footerPos - 4 * (subCount * groupFileCount);
					Buffer headerBuf = new Buffer(data);
					int[] groupSizes = new int[subCount];
					headerBuf.position = tableStart * 1982358795;
					for (int chunk = 0; chunk < groupFileCount; chunk++) {
						int groupFileSize = 0;
						for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
							groupFileSize += headerBuf.readInt(2131122330);
							groupSizes[fileIndex] += groupFileSize;
						}
					}
					byte[][] sortedGroups = new byte[subCount][];
					for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
						sortedGroups[fileIndex] = new byte[groupSizes[fileIndex]];
						groupSizes[fileIndex] = 0;
					}
					headerBuf.position = 1982358795 * tableStart;
					int offset = 0;
					for (int chunk = 0; chunk < groupFileCount; chunk++) {
						int chunkSize = 0;
						for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
							chunkSize += headerBuf.readInt(1990601688);
							System.arraycopy(data, offset, sortedGroups[fileIndex], groupSizes[fileIndex], chunkSize);
							groupSizes[fileIndex] += chunkSize;
							offset += chunkSize;
						}
					}
					for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
						int cacheIndex;
						if (groupFiles == null) {
							cacheIndex = fileIndex;
						} else {
							cacheIndex = groupFiles[fileIndex];
						}
						if (mode * 130721655 == 0) {
							cache[cacheIndex] = NetUtils.copyOrWrapBuffer(sortedGroups[fileIndex], false, -470426765);
						} else {
							cache[cacheIndex] = sortedGroups[fileIndex];
						}
					}
				} else {
					int footerPos = data.length - 1;
					int groupFileCount = data[footerPos] & 0xff;
					int tableStart = footerPos - subCount * groupFileCount * 4;
					Buffer headerBuf = new Buffer(data);
					int selectedFile = 0;
					int selectedFileLen = 0;
					headerBuf.position = 1982358795 * tableStart;
					for (int chunk = 0; chunk < groupFileCount; chunk++) {
						int groupFileSize = 0;
						for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
							groupFileSize += headerBuf.readInt(2111238504);
							int cacheIndex;
							if (groupFiles == null) {
								cacheIndex = fileIndex;
							} else {
								cacheIndex = groupFiles[fileIndex];
							}
							if (cacheIndex == fileSlot) {
								selectedFileLen += groupFileSize;
								selectedFile = cacheIndex;
							}
						}
					}
					if (selectedFileLen == 0) {
						return true;
					}
					byte[] selectedData = new byte[selectedFileLen];
					selectedFileLen = 0;
					headerBuf.position = 1982358795 * tableStart;
					int offset = 0;
					for (int chunk = 0; chunk < groupFileCount; chunk++) {
						int chunkSize = 0;
						for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
							chunkSize += headerBuf.readInt(2035626544);
							int cacheIndex;
							if (null == groupFiles) {
								cacheIndex = fileIndex;
							} else {
								cacheIndex = groupFiles[fileIndex];
							}
							if (cacheIndex == fileSlot) {
								System.arraycopy(data, offset, selectedData, selectedFileLen, chunkSize);
								selectedFileLen += chunkSize;
							}
							offset += chunkSize;
						}
					}
					cache[selectedFile] = selectedData;
				}
			} else {
				int cacheIndex;
				if (groupFiles == null) {
					cacheIndex = 0;
				} else {
					cacheIndex = groupFiles[0];
				}
				if (0 == mode * 130721655) {
					cache[cacheIndex] = NetUtils.copyOrWrapBuffer(data, false, 1071047481);
				} else {
					cache[cacheIndex] = data;
				}
			}
			return true;
		}
	}

	/**
	 * Same unpacking as unpackGroup.
	 */
	synchronized boolean unpackFileB(int groupId, int fileSlot, int[] keys) {
		if (!isGroupValid(groupId, (byte) -36)) {
			return false;
		} else if (this.entries[groupId] == null) {
			return false;
		} else {
			int subCount = index.counts[groupId];
			int[] groupFiles = index.groupIndices[groupId];
			if (decoded[groupId] == null) {
				decoded[groupId] = new Object[index.sizes[groupId]];
			}
			Object[] cache = decoded[groupId];
			boolean alreadyDecoded = true;
			for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
				int cacheIndex;
				if (null == groupFiles) {
					cacheIndex = fileIndex;
				} else {
					cacheIndex = groupFiles[fileIndex];
				}
				if (null == cache[cacheIndex]) {
					alreadyDecoded = false;
					break;
				}
			}
			if (alreadyDecoded) {
				return true;
			}
			byte[] packed;
			if (null != keys && (0 != keys[0] || 0 != keys[1] || keys[2] != 0 || keys[3] != 0)) {
				packed = Browser.toByteArray(this.entries[groupId], true, -2130932187);
				Buffer encryptedBuffer = new Buffer(packed);
				encryptedBuffer.decrypt(keys, 5, encryptedBuffer.data.length, 596104126);
			} else {
				packed = Browser.toByteArray(this.entries[groupId], false, 1455398106);
			}
			byte[] data;
			try {
				data = NodeGroup.decompress(packed, (short) 8183);
			} catch (RuntimeException runtimeexception) {
				throw ExceptionWrapper.wrapException(runtimeexception,
						((null != keys) + " " + groupId + " " + packed.length
								+ " " + ModelData.hashBytes(packed, packed.length, 1704400057)
								+ " " + ModelData.hashBytes(packed, packed.length - 2, 1704400057)
								+ " " + index.values[groupId] + " " + index.revision
								* 1597113795));
			}
			if (this.packed) {
				this.entries[groupId] = null;
			}
			if (subCount > 1) {
				if (2 != 130721655 * mode) {
					int footerPos = data.length - 1;
					int groupFileCount = data[footerPos] & 0xff;
					int tableStart = footerPos - 4 * (subCount * groupFileCount);
					Buffer headerBuf = new Buffer(data);
					int[] groupSizes = new int[subCount];
					headerBuf.position = tableStart * 1982358795;
					for (int chunk = 0; chunk < groupFileCount; chunk++) {
						int groupFileSize = 0;
						for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
							groupFileSize += headerBuf.readInt(2134551546);
							groupSizes[fileIndex] += groupFileSize;
						}
					}
					byte[][] sortedGroups = new byte[subCount][];
					for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
						sortedGroups[fileIndex] = new byte[groupSizes[fileIndex]];
						groupSizes[fileIndex] = 0;
					}
					headerBuf.position = 1982358795 * tableStart;
					int offset = 0;
					for (int chunk = 0; chunk < groupFileCount; chunk++) {
						int chunkSize = 0;
						for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
							chunkSize += headerBuf.readInt(2011352543);
							System.arraycopy(data, offset, sortedGroups[fileIndex], groupSizes[fileIndex], chunkSize);
							groupSizes[fileIndex] += chunkSize;
							offset += chunkSize;
						}
					}
					for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
						int cacheIndex;
						if (groupFiles == null) {
							cacheIndex = fileIndex;
						} else {
							cacheIndex = groupFiles[fileIndex];
						}
						if (mode * 130721655 == 0) {
							cache[cacheIndex] = NetUtils.copyOrWrapBuffer(sortedGroups[fileIndex], false, 1486192669);
						} else {
							cache[cacheIndex] = sortedGroups[fileIndex];
						}
					}
				} else {
					int footerPos = data.length - 1;
					int groupFileCount = data[footerPos] & 0xff;
					int tableStart = footerPos - subCount * groupFileCount * 4;
					Buffer headerBuf = new Buffer(data);
					int selectedFile = 0;
					int selectedFileLen = 0;
					headerBuf.position = 1982358795 * tableStart;
					for (int chunk = 0; chunk < groupFileCount; chunk++) {
						int groupFileSize = 0;
						for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
							groupFileSize += headerBuf.readInt(2026219366);
							int cacheIndex;
							if (groupFiles == null) {
								cacheIndex = fileIndex;
							} else {
								cacheIndex = groupFiles[fileIndex];
							}
							if (cacheIndex == fileSlot) {
								selectedFileLen += groupFileSize;
								selectedFile = cacheIndex;
							}
						}
					}
					if (selectedFileLen == 0) {
						return true;
					}
					byte[] selectedData = new byte[selectedFileLen];
					selectedFileLen = 0;
					headerBuf.position = 1982358795 * tableStart;
					int offset = 0;
					for (int chunk = 0; chunk < groupFileCount; chunk++) {
						int chunkSize = 0;
						for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
							chunkSize += headerBuf.readInt(2115733995);
							int cacheIndex;
							if (null == groupFiles) {
								cacheIndex = fileIndex;
							} else {
								cacheIndex = groupFiles[fileIndex];
							}
							if (cacheIndex == fileSlot) {
								System.arraycopy(data, offset, selectedData, selectedFileLen, chunkSize);
								selectedFileLen += chunkSize;
							}
							offset += chunkSize;
						}
					}
					cache[selectedFile] = selectedData;
				}
			} else {
				int cacheIndex;
				if (groupFiles == null) {
					cacheIndex = 0;
				} else {
					cacheIndex = groupFiles[0];
				}
				if (0 == mode * 130721655) {
					cache[cacheIndex] = NetUtils.copyOrWrapBuffer(data, false, 1535392358);
				} else {
					cache[cacheIndex] = data;
				}
			}
			return true;
		}
	}

	/**
	 * Keyed read with the same steps as readFile: unpack, and on failure fetch with loadEntry and
	 * unpack once more. It then converts the cached object and drops decoded data according to the
	 * mode.
	 */
	public synchronized byte[] readFileWith(int groupId, int fileSlot, int[] keys) {
		if (!isFileValid(groupId, fileSlot, 2130769505)) {
			return null;
		}
		byte[] result = null;
		// Because of the &&, unpackEntry runs only when the file is not already decoded.
		if ((decoded[groupId] == null || null == decoded[groupId][fileSlot])
				&& !unpackEntry(groupId, fileSlot, keys, (byte) 1)) {
			loadEntry(groupId, -679749773);
			if (!unpackEntry(groupId, fileSlot, keys, (byte) 1)) {
				return null;
			}
		}
		if (null == decoded[groupId]) {
			throw new RuntimeException("");
		}
		if (null != decoded[groupId][fileSlot]) {
			result = Browser.toByteArray(decoded[groupId][fileSlot], false, -310946552);
			if (null == result) {
				throw new RuntimeException("");
			}
		}
		if (null != result) {
			if (1 == mode * 130721655) {
				decoded[groupId][fileSlot] = null;
				if (index.sizes[groupId] == 1) {
					decoded[groupId] = null;
				}
			} else if (2 == 130721655 * mode) {
				decoded[groupId] = null;
			}
		}
		return result;
	}

	/**
	 * Same unpacking as unpackGroup.
	 */
	synchronized boolean unpackFileC(int groupId, int fileSlot, int[] keys) {
		if (!isGroupValid(groupId, (byte) -67)) {
			return false;
		} else if (this.entries[groupId] == null) {
			return false;
		} else {
			int subCount = index.counts[groupId];
			int[] groupFiles = index.groupIndices[groupId];
			if (decoded[groupId] == null) {
				decoded[groupId] = new Object[index.sizes[groupId]];
			}
			Object[] cache = decoded[groupId];
			boolean alreadyDecoded = true;
			for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
				int cacheIndex;
				if (null == groupFiles) {
					cacheIndex = fileIndex;
				} else {
					cacheIndex = groupFiles[fileIndex];
				}
				if (null == cache[cacheIndex]) {
					alreadyDecoded = false;
					break;
				}
			}
			if (alreadyDecoded) {
				return true;
			}
			byte[] bytes;
			if (null != keys && (0 != keys[0] || 0 != keys[1] || keys[2] != 0 || keys[3] != 0)) {
				bytes = Browser.toByteArray(this.entries[groupId], true, -508713716);
				Buffer bytebuffer = new Buffer(bytes);
				bytebuffer.decrypt(keys, 5, bytebuffer.data.length, 1682897421);
			} else
				bytes = Browser.toByteArray(this.entries[groupId], false, -2084082355);
			byte[] data;
			try {
				data = NodeGroup.decompress(bytes, (short) -7664);
			} catch (RuntimeException runtimeexception) {
				throw ExceptionWrapper.wrapException(runtimeexception,
						((null != keys) + " " + groupId + " " + bytes.length
								+ " " + ModelData.hashBytes(bytes, bytes.length, 1704400057)
								+ " " + ModelData.hashBytes(bytes, bytes.length - 2, 1704400057)
								+ " " + index.values[groupId] + " " + index.revision
								* 1597113795));
			}
			if (packed) {
				this.entries[groupId] = null;
			}
			if (subCount > 1) {
				if (2 != 130721655 * mode) {
					int footerPos = data.length - 1;
					int groupFileCount = data[footerPos] & 0xff;
					int tableStart = footerPos - 4 * (subCount * groupFileCount);
					Buffer bytebuffer = new Buffer(data);
					int[] groupSizes = new int[subCount];
					bytebuffer.position = tableStart * 1982358795;
					for (int chunk = 0; chunk < groupFileCount; chunk++) {
						int groupFileSize = 0;
						for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
							groupFileSize += bytebuffer.readInt(2019459911);
							groupSizes[fileIndex] += groupFileSize;
						}
					}
					byte[][] sortedGroups = new byte[subCount][];
					for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
						sortedGroups[fileIndex] = new byte[groupSizes[fileIndex]];
						groupSizes[fileIndex] = 0;
					}
					bytebuffer.position = 1982358795 * tableStart;
					int offset = 0;
					for (int chunk = 0; chunk < groupFileCount; chunk++) {
						int chunkSize = 0;
						for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
							chunkSize += bytebuffer.readInt(1986013177);
							System.arraycopy(data, offset, sortedGroups[fileIndex], groupSizes[fileIndex], chunkSize);
							groupSizes[fileIndex] += chunkSize;
							offset += chunkSize;
						}
					}
					for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
						int cacheIndex;
						if (groupFiles == null)
							cacheIndex = fileIndex;
						else
							cacheIndex = groupFiles[fileIndex];
						if (mode * 130721655 == 0)
							cache[cacheIndex] = NetUtils.copyOrWrapBuffer(sortedGroups[fileIndex], false, 1418175171);
						else
							cache[cacheIndex] = sortedGroups[fileIndex];
					}
				} else {
					int footerPos = data.length - 1;
					int groupFileCount = data[footerPos] & 0xff;
					int tableStart = footerPos - subCount * groupFileCount * 4;
					Buffer bytebuffer = new Buffer(data);
					int selectedFile = 0;
					int selectedFileLen = 0;
					bytebuffer.position = 1982358795 * tableStart;
					for (int chunk = 0; chunk < groupFileCount; chunk++) {
						int groupFileSize = 0;
						for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
							groupFileSize += bytebuffer.readInt(2120019990);
							int cacheIndex;
							if (groupFiles == null)
								cacheIndex = fileIndex;
							else
								cacheIndex = groupFiles[fileIndex];
							if (cacheIndex == fileSlot) {
								selectedFileLen += groupFileSize;
								selectedFile = cacheIndex;
							}
						}
					}
					if (selectedFileLen == 0)
						return true;
					byte[] selectedData = new byte[selectedFileLen];
					selectedFileLen = 0;
					bytebuffer.position = 1982358795 * tableStart;
					int offset = 0;
					for (int chunk = 0; chunk < groupFileCount; chunk++) {
						int chunkSize = 0;
						for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
							chunkSize += bytebuffer.readInt(2146393972);
							int cacheIndex;
							if (null == groupFiles)
								cacheIndex = fileIndex;
							else
								cacheIndex = groupFiles[fileIndex];
							if (cacheIndex == fileSlot) {
								System.arraycopy(data, offset, selectedData, selectedFileLen, chunkSize);
								selectedFileLen += chunkSize;
							}
							offset += chunkSize;
						}
					}
					cache[selectedFile] = selectedData;
				}
			} else {
				int cacheIndex;
				if (groupFiles == null)
					cacheIndex = 0;
				else
					cacheIndex = groupFiles[0];
				if (0 == mode * 130721655)
					cache[cacheIndex] = NetUtils.copyOrWrapBuffer(data, false, 1154480425);
				else
					cache[cacheIndex] = data;
			}
			return true;
		}
	}

	/**
	 * Same as getGroupIdByName: -1 for a missing index or an id that fails isGroupValid.
	 */
	public int getGroupIdByNameB(String groupName) {
		if (!ensureLoaded(16711935)) {
			return -1;
		}
		groupName = groupName.toLowerCase();
		int pos = this.index.tagModel.findValue(ModelType.hashString(groupName, -716289520), (byte) 1);
		if (!isGroupValid(pos, (byte) -36)) {
			return -1;
		}
		return pos;
	}

	/**
	 * Same as getGroupIdChecked: takes a precomputed name hash and returns the id or -1.
	 */
	public int getGroupId(int i) {
		if (!ensureLoaded(16711935)) {
			return -1;
		}
		int id = this.index.tagModel.findValue(i, (byte) 1);
		if (!isGroupValid(id, (byte) -39)) {
			return -1;
		}
		return id;
	}

	/**
	 * Same test as hasGroupByName: only presence in tagModel matters.
	 */
	public boolean hasGroup(String groupName) {
		if (!ensureLoaded(16711935)) {
			return false;
		}
		groupName = groupName.toLowerCase();
		int pos = index.tagModel.findValue(ModelType.hashString(groupName, -561956669), (byte) 1);
		if (pos < 0) {
			return false;
		}
		return true;
	}

	/**
	 * Same test as hasGroupByName.
	 */
	public boolean hasGroupAlt(String groupName) {
		if (!ensureLoaded(16711935)) {
			return false;
		}
		groupName = groupName.toLowerCase();
		int pos = index.tagModel.findValue(ModelType.hashString(groupName, 1390957850), (byte) 1);
		if (pos < 0) {
			return false;
		}
		return true;
	}

	/**
	 * Same name check as hasFileByName.
	 */
	public boolean hasFileByNameAlt(String groupName, String fileName) {
		if (!ensureLoaded(16711935)) {
			return false;
		}
		groupName = groupName.toLowerCase();
		fileName = fileName.toLowerCase();
		int id = index.tagModel.findValue(ModelType.hashString(groupName, -1463564400), (byte) 1);
		if (id < 0) {
			return false;
		} else {
			int fileSlot = index.subModels[id].findValue(ModelType.hashString(fileName, 1235017317), (byte) 1);
			if (fileSlot < 0) {
				return false;
			}
			return true;
		}
	}

	/**
	 * Same as ensureResident for one group.
	 */
	public synchronized boolean isEntryReadyAlt(int entry) {
		if (!isGroupValid(entry, (byte) -3)) {
			return false;
		} else if (entries[entry] != null) {
			return true;
		} else {
			loadEntry(entry, -983475921);
			if (entries[entry] != null) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Asks getGroupIdByName about the empty group name. When that yields a group, groupName is
	 * looked up as a file inside it; otherwise it is looked up as a group name with an empty file
	 * name.
	 */
	public boolean isFileByNameAny(String groupName, int i) {
		try {
			int id = getGroupIdByName("", 1939022737);
			if (id != -1) {
				return isFileLoadedByName("", groupName, (byte) -104);
			} else {
				return isFileLoadedByName(groupName, "", (byte) -101);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.ak(").append(')').toString());
		}
	}

	/**
	 * Same read as getFileByName: the group must pass isGroupValid, and the file slot is checked
	 * later by isFileValid.
	 */
	public synchronized byte[] getFileByNameAlt(String groupName, String fileName) {
		if (!ensureLoaded(16711935)) {
			return null;
		}
		groupName = groupName.toLowerCase();
		fileName = fileName.toLowerCase();
		int id = index.tagModel.findValue(ModelType.hashString(groupName, 1591627815), (byte) 1);
		if (!isGroupValid(id, (byte) -29)) {
			return null;
		}
		int fileSlot = index.subModels[id].findValue(ModelType.hashString(fileName, -1481300484), (byte) 1);
		return readFileRaw(id, fileSlot, (short) -12860);
	}

	/**
	 * Same as isFileLoadedByName: name resolution followed by ensureFileLoaded.
	 */
	boolean isFileLoadedByNameB(String groupName, String fileName) {
		if (!ensureLoaded(16711935)) {
			return false;
		}
		groupName = groupName.toLowerCase();
		fileName = fileName.toLowerCase();
		int id = index.tagModel.findValue(ModelType.hashString(groupName, 1679659762), (byte) 1);
		if (!isGroupValid(id, (byte) -53)) {
			return false;
		}
		int fileSlot = index.subModels[id].findValue(ModelType.hashString(fileName, -214133659), (byte) 1);
		return ensureFileLoaded(id, fileSlot, -1933542543);
	}

	/**
	 * Same revision product as getVersion, with IllegalStateException while the index is not
	 * loaded.
	 */
	public int getChecksum(int i) {
		try {
			if (!ensureLoaded(16711935)) {
				throw new IllegalStateException("");
			}
			return index.revision * 1597113795;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.e(").append(')').toString());
		}
	}

	/**
	 * Same as isFileLoadedByName.
	 */
	boolean isFileLoadedByNameC(String groupName, String fileName) {
		if (!ensureLoaded(16711935)) {
			return false;
		}
		groupName = groupName.toLowerCase();
		fileName = fileName.toLowerCase();
		int id = index.tagModel.findValue(ModelType.hashString(groupName, 832367580), (byte) 1);
		if (!isGroupValid(id, (byte) 65)) {
			return false;
		}
		int fileSlot = index.subModels[id].findValue(ModelType.hashString(fileName, -190487473), (byte) 1);
		return ensureFileLoaded(id, fileSlot, 1374241261);
	}

	/**
	 * Same two-way lookup as isFileByNameAny.
	 */
	public boolean hasFileByNameShort(String groupName) {
		int id = getGroupIdByName("", 1939022737);
		if (id != -1) {
			return isFileLoadedByName("", groupName, (byte) -2);
		} else {
			return isFileLoadedByName(groupName, "", (byte) -61);
		}
	}

	/**
	 * mode must be 0, 1 or 2; any other value throws IllegalArgumentException, which is rewrapped.
	 * packed decides whether fetched entries are stored as returned and dropped after unpacking.
	 * The index is not loaded here; the first call to ensureLoaded does that.
	 */
	public Archive(BufferStore source, boolean packed, int mode) {
		try {
			index = null;
			if (mode >= 0 && mode <= 2) {
				this.source = source;
				this.packed = packed;
				// mode is stored multiplied by a constant, and every read multiplies by a second
				// constant before comparing with 0, 1 or 2; the comments here call those cases
				// modes 0, 1 and 2.
				this.mode = mode * -556768697;
			} else {
				throw new IllegalArgumentException("");
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.<init>(").append(')').toString());
		}
	}

	/**
	 * Same as isFileLoadedByName.
	 */
	boolean isFileLoadedByNameD(String groupName, String fileName) {
		if (!ensureLoaded(16711935)) {
			return false;
		}
		groupName = groupName.toLowerCase();
		fileName = fileName.toLowerCase();
		int id = index.tagModel.findValue(ModelType.hashString(groupName, -786836610), (byte) 1);
		if (!isGroupValid(id, (byte) 36)) {
			return false;
		}
		int fileSlot = index.subModels[id].findValue(ModelType.hashString(fileName, 772584143), (byte) 1);
		return ensureFileLoaded(id, fileSlot, 1850369530);
	}

	/**
	 * Same as releaseByName.
	 */
	public void releaseByNameB(String name) {
		if (!ensureLoaded(16711935)) {
			return;
		} else {
			name = name.toLowerCase();
			int id = index.tagModel.findValue(ModelType.hashString(name, 2142959541), (byte) 1);
			evict(id, -65074105);
		}
	}

	/**
	 * Same as getGroupPercentByName.
	 */
	public int groupPercentByName(String groupName) {
		if (!ensureLoaded(16711935)) {
			return 0;
		}
		groupName = groupName.toLowerCase();
		int id = index.tagModel.findValue(ModelType.hashString(groupName, 459373677), (byte) 1);
		return groupPercent(id, -666491642);
	}

	/**
	 * Name form of ensureResident. The id from tagModel is validated there, so an unknown name
	 * returns false unless strict is set.
	 */
	public boolean isGroupReadyByName(String groupName, int i) {
		try {
			if (!ensureLoaded(16711935)) {
				if (i == -1555263950) {
					throw new IllegalStateException();
				}
				return false;
			}
			groupName = groupName.toLowerCase();
			int id = index.tagModel.findValue(ModelType.hashString(groupName, 48177676), (byte) 1);
			return ensureResident(id, (byte) 91);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.as(").append(')').toString());
		}
	}

	/**
	 * Key-less readFile; readFile's null results pass through, and its exceptions are wrapped once
	 * more.
	 */
	public byte[] readFileRaw(int groupId, int fileSlot, short i) {
		try {
			return readFile(groupId, fileSlot, null, 553486361);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.s(").append(')').toString());
		}
	}

	/**
	 * Stores the fetched raw entry in entries. A packed archive keeps the object source.fetch
	 * returns, and otherwise it goes through NetUtils.copyOrWrapBuffer. Callers examine
	 * entries[entry] afterwards and treat null as not yet available.
	 */
	synchronized void loadEntry(int entry, int i) {
		try {
			if (packed) {
				if (i >= 602176008) {
					throw new IllegalStateException();
				}
				entries[entry] = source.fetch(entry, -1721549458);
			} else {
				entries[entry] = NetUtils.copyOrWrapBuffer(source.fetch(entry, -1922230969), false, 169112355);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.v(").append(')').toString());
		}
	}

	/**
	 * Unpacks group groupId into decoded, the step readFile and readFileWith rely on. It returns
	 * false when the group is invalid or its raw entry is not held, and true when unpacking
	 * happened or was not needed. Non-zero keys cause decryption, NodeGroup.decompress expands the
	 * data, multi-file groups are split by the size table at their end, and mode 2 extracts only
	 * fileSlot.
	 */
	synchronized boolean unpackEntry(int groupId, int fileSlot, int[] keys, byte i) {
		try {
			if (!isGroupValid(groupId, (byte) -20)) {
				if (i != 1) {
					while (true) {
					}
				}
				return false;
			}
			if (this.entries[groupId] == null) {
				return false;
			}
			int subCount = index.counts[groupId];
			int[] groupFiles = index.groupIndices[groupId];
			// The array is created on first use with one element per slot, so later lookups by
			// fileSlot stay in range.
			if (decoded[groupId] == null) {
				decoded[groupId] = new Object[index.sizes[groupId]];
			}
			Object[] cache = decoded[groupId];
			boolean alreadyDecoded = true;
			for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
				if (i != 1)
					throw new IllegalStateException();
				int cacheIndex;
				if (null == groupFiles) {
					cacheIndex = fileIndex;
				} else {
					cacheIndex = groupFiles[fileIndex];
				}
				if (null != cache[cacheIndex])
					continue;
				if (i != 1)
					throw new IllegalStateException();
				alreadyDecoded = false;
				break;
			}
			if (alreadyDecoded) {
				if (i != 1) {
					while (true) {
					}
				}
				return true;
			}
			byte[] packed;
			// An all-zero key means the group is stored unencrypted.
			keyCheck: {
				if (null != keys) {
					if (i != 1)
						throw new IllegalStateException();
					if (0 == keys[0]) {
						if (i != 1) {
							while (true) {
							}
						}
						if (0 == keys[1]) {
							if (i != 1)
								throw new IllegalStateException();
							if (keys[2] == 0) {
								if (i != 1)
									throw new IllegalStateException();
								if (keys[3] == 0) {
									packed = Browser.toByteArray(this.entries[groupId], false, 1970525981);
									break keyCheck;
								}
							}
						}
					}
					// Reached for a key array with a non-zero value among its first four;
					// decryption covers bytes 5 to the end of the returned array.
					packed = Browser.toByteArray(this.entries[groupId], true, -1142463064);
					Buffer encryptedBuffer = new Buffer(packed);
					encryptedBuffer.decrypt(keys, 5, encryptedBuffer.data.length, -1853260490);
				} else
					packed = Browser.toByteArray(this.entries[groupId], false, 1970525981);
			}
			byte[] data;
			try {
				data = NodeGroup.decompress(packed, (short) -2962);
			} catch (RuntimeException runtimeexception) {
				StringBuilder builder = new StringBuilder();
				boolean hasKeys;
				if (null != keys) {
					if (i != 1)
						throw new IllegalStateException();
					hasKeys = true;
				} else
					hasKeys = false;
				throw ExceptionWrapper.wrapException(runtimeexception,
						builder.append(hasKeys).append(" ").append(groupId).append(" ").append(packed.length)
								.append(" ").append(ModelData.hashBytes(packed, packed.length, 1704400057))
								.append(" ").append(ModelData.hashBytes(packed, packed.length - 2, 1704400057))
								.append(" ").append(index.values[groupId]).append(" ")
								.append(index.revision * 1597113795).toString());
			}
			// Only a packed archive drops the raw entry here. An archive that is not packed keeps
			// it, so clearGroup or a mode release can be followed by another unpack without a
			// fetch.
			if (this.packed) {
				this.entries[groupId] = null;
			}
			if (subCount > 1) {
				if (2 != 130721655 * mode) {
					if (i != 1)
						throw new IllegalStateException();
					int footerPos = data.length - 1;
					// Example with 2 files in 2 chunks: a data length of 29 gives footerPos 28, a
					// chunk count of data[28] = 2, and tableStart 28 - 16 = 12, so the file bytes
					// occupy 0 to 11.
					int groupFileCount = data[footerPos] & 0xff;
					int tableStart = footerPos - 4 * (subCount * groupFileCount);
					Buffer headerBuf = new Buffer(data);
					int[] groupSizes = new int[subCount];
					headerBuf.position = tableStart * 1982358795;
					for (int chunk = 0; chunk < groupFileCount; chunk++) {
						if (i != 1)
							throw new IllegalStateException();
						int groupFileSize = 0;
						for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
							// With table values 3, 2 for chunk 0 and 1, 2 for chunk 1, file 0
							// totals 3 + 1 = 4 bytes and file 1 totals 5 + 3 = 8, which are the 12
							// data bytes.
							groupFileSize += headerBuf.readInt(2126026992);
							groupSizes[fileIndex] += groupFileSize;
						}
					}
					byte[][] sortedGroups = new byte[subCount][];
					for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
						if (i != 1)
							throw new IllegalStateException();
						sortedGroups[fileIndex] = new byte[groupSizes[fileIndex]];
						groupSizes[fileIndex] = 0;
					}
					headerBuf.position = 1982358795 * tableStart;
					int offset = 0;
					for (int chunk = 0; chunk < groupFileCount; chunk++) {
						if (i != 1)
							throw new IllegalStateException();
						int chunkSize = 0;
						for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
							if (i != 1)
								throw new IllegalStateException();
							chunkSize += headerBuf.readInt(2032652804);
							// In that example file 0 receives data[0..2] and then data[8], and
							// file 1 receives data[3..7] and then data[9..11].
							System.arraycopy(data, offset, sortedGroups[fileIndex], groupSizes[fileIndex], chunkSize);
							groupSizes[fileIndex] += chunkSize;
							offset += chunkSize;
						}
					}
					for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
						int cacheIndex;
						if (groupFiles == null) {
							if (i != 1)
								throw new IllegalStateException();
							cacheIndex = fileIndex;
						} else
							cacheIndex = groupFiles[fileIndex];
						if (mode * 130721655 == 0) {
							if (i != 1)
								throw new IllegalStateException();
							cache[cacheIndex] = NetUtils.copyOrWrapBuffer(sortedGroups[fileIndex], false, 639503699);
						} else
							cache[cacheIndex] = sortedGroups[fileIndex];
					}
				} else {
					int footerPos = data.length - 1;
					int groupFileCount = data[footerPos] & 0xff;
					int tableStart = footerPos - subCount * groupFileCount * 4;
					Buffer headerBuf = new Buffer(data);
					int selectedFileLen = 0;
					int selectedFile = 0;
					headerBuf.position = 1982358795 * tableStart;
					for (int chunk = 0; chunk < groupFileCount; chunk++) {
						if (i != 1)
							throw new IllegalStateException();
						int groupFileSize = 0;
						for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
							if (i != 1) {
								while (true) {
								}
							}
							groupFileSize += headerBuf.readInt(1993018407);
							int cacheIndex;
							if (groupFiles == null)
								cacheIndex = fileIndex;
							else
								cacheIndex = groupFiles[fileIndex];
							// selectedFile equals fileSlot whenever any piece matched, so the
							// store below uses the requested slot.
							if (cacheIndex == fileSlot) {
								selectedFileLen += groupFileSize;
								selectedFile = cacheIndex;
							}
						}
					}
					if (selectedFileLen == 0) {
						if (i != 1)
							throw new IllegalStateException();
						return true;
					}
					byte[] selectedData = new byte[selectedFileLen];
					selectedFileLen = 0;
					headerBuf.position = 1982358795 * tableStart;
					int offset = 0;
					for (int chunk = 0; chunk < groupFileCount; chunk++) {
						if (i != 1) {
							while (true) {
							}
						}
						int chunkSize = 0;
						for (int fileIndex = 0; fileIndex < subCount; fileIndex++) {
							if (i != 1)
								throw new IllegalStateException();
							chunkSize += headerBuf.readInt(2066890519);
							int cacheIndex;
							if (null == groupFiles)
								cacheIndex = fileIndex;
							else
								cacheIndex = groupFiles[fileIndex];
							if (cacheIndex == fileSlot) {
								if (i != 1)
									throw new IllegalStateException();
								System.arraycopy(data, offset, selectedData, selectedFileLen, chunkSize);
								selectedFileLen += chunkSize;
							}
							offset += chunkSize;
						}
					}
					cache[selectedFile] = selectedData;
				}
			} else {
				int cacheIndex;
				if (groupFiles == null) {
					if (i != 1) {
						while (true) {
						}
					}
					cacheIndex = 0;
				} else
					cacheIndex = groupFiles[0];
				// Mode 0 wraps the data through NetUtils.copyOrWrapBuffer; modes 1 and 2 store the
				// array itself.
				if (0 == mode * 130721655) {
					if (i != 1)
						throw new IllegalStateException();
					cache[cacheIndex] = NetUtils.copyOrWrapBuffer(data, false, 1921692921);
				} else
					cache[cacheIndex] = data;
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.p(").append(')').toString());
		}
	}

	/**
	 * Same as isGroupReadyByName: name resolution followed by ensureResident.
	 */
	public boolean isGroupReady(String groupName) {
		if (!ensureLoaded(16711935)) {
			return false;
		}
		groupName = groupName.toLowerCase();
		int id = index.tagModel.findValue(ModelType.hashString(groupName, 528491237), (byte) 1);
		return ensureResident(id, (byte) 64);
	}

	/**
	 * Builds call arguments by popping one value per signature character, last character first, so
	 * the last pushed value fills the last slot. A final int is popped for slot 0, and -1 there
	 * makes the result null. Example: signature "is" gives a 3-element array, with slot 2 from
	 * stringStack, slot 1 from intStack and slot 0 from the next int.
	 */
	static final Object[] buildScriptArgs(String signature, ScriptState script, int i) {
		try {
			Object[] args = new Object[signature.length() + 1];
			for (int argIndex = args.length - 1; argIndex >= 1; argIndex--) {
				if (i <= -1092468000) {
					while (true) {
					}
				}
				// 's' pops stringStack, the section-sign character pops timestamps as a Long, and
				// any other character pops intStack as an Integer.
				if (signature.charAt(argIndex - 1) == 's') {
					if (i <= -1092468000) {
						while (true) {
						}
					}
					args[argIndex] = script.stringStack[(script.objectStackPointer -= 1086428985) * 745023241];
				} else if (signature.charAt(argIndex - 1) == '\u00a7') {
					args[argIndex] = new Long(script.timestamps[(script.longStackPointer -= 529293807)
							* -1113264881]);
				} else {
					args[argIndex] = new Integer(script.intStack[(script.intStackPointer -= -1190957963)
							* -1511128099]);
				}
			}
			// This pop runs after the loop, so it takes the value pushed before all the signature
			// arguments.
			int first = script.intStack[(script.intStackPointer -= -1190957963) * -1511128099];
			if (first != -1) {
				if (i <= -1092468000) {
					throw new IllegalStateException();
				}
				args[0] = new Integer(first);
			} else {
				args = null;
			}
			return args;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.kq(").append(')').toString());
		}
	}

	/**
	 * Reads two ints from the top of intStack, left below right, and leaves a single result. The
	 * result is -1 when right is -1, and otherwise the value
	 * ScriptInterpreter.currentScene.lookup(left).valueFor gives for right cast to a char.
	 */
	final static void evaluateCompare(ScriptState script, int i) {
		try {
			script.intStackPointer -= 1913051370;
			int left = script.intStack[-1511128099 * script.intStackPointer];
			int right = script.intStack[1 + script.intStackPointer * -1511128099];
			if (-1 == right) {
				if (i >= 1717347910) {
					throw new IllegalStateException();
				}
				script.intStack[(script.intStackPointer -= 1190957963) * -1511128099
						- 1] = -1;
			} else {
				script.intStack[(script.intStackPointer -= 1190957963) * -1511128099
						- 1] = (ScriptInterpreter.currentScene.lookup(left, (byte) 94).valueFor(
								(char) right, -1952425539));
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.ada(").append(')').toString());
		}
	}

	/**
	 * Builds a BasicServerEndpoint holding host and port; port is stored multiplied by a constant,
	 * as the other int fields in this program are.
	 */
	public static ServerEndpoint createNode(String host, int port, int i) {
		try {
			ServerEndpoint node = new BasicServerEndpoint();
			node.host = host;
			node.port = port * 1422158789;
			return node;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.h(").append(')').toString());
		}
	}

	/**
	 * Pushes ClientHolder.localPlayer.level, read through a multiplier, onto intStack.
	 */
	final static void pushVersion(ScriptState script, int i) {
		try {
			script.intStack[(script.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientHolder.localPlayer.level
					* -1231283309;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.uz(").append(')').toString());
		}
	}

	/**
	 * Pushes 1 or 0 from ClientState3.sharedState.widgetBank.isReady.
	 */
	final static void pushIsAvailable(ScriptState script, int i) {
		try {
			script.intStack[(script.intStackPointer -= 1190957963) * -1511128099 - 1] = (ClientState3.sharedState.widgetBank
					.isReady(-1380297351) ? 1
							: 0);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("kk.aog(").append(')').toString());
		}
	}

	/**
	 * Key-less read through readFileRaw.
	 */
	public byte[] getFile(int groupId, int fileSlot, short check) {
		return readFileRaw(groupId, fileSlot, check);
	}

	public byte[] getFile(String groupName, String fileName, short check) {
		return getFileByName(groupName, fileName, check);
	}

	/**
	 * The only getFile overload that passes decryption keys on to readFile.
	 */
	public byte[] getFile(int groupId, int fileSlot, int[] keys, int check) {
		return readFile(groupId, fileSlot, keys, 553486361);
	}

	public byte[] readFile(int groupId, int fileSlot, short check) {
		return readFileRaw(groupId, fileSlot, check);
	}

	/**
	 * The file form of requestFile and getGroupData: i is a file slot in a one-group archive,
	 * else the id of a group holding one file.
	 */
	public boolean requestFlatFile(int i, short check) {
		return requestFile(i, (short) 0);
	}

	/**
	 * Same as requestFile(i, 0).
	 */
	public boolean check(int i, short check) {
		return requestFile(i, (short) 0);
	}

	/**
	 * The group whose name hash is nameHash, or -1; as getGroupIdChecked.
	 */
	public int findGroup(int nameHash, byte check) {
		return getGroupIdChecked(nameHash, (byte) 0);
	}

	/**
	 * Single-number read, as getGroupData.
	 */
	public byte[] readGroup(int i, int check) {
		return getGroupData(i, 0);
	}

	public byte[] readBytes(int i, int check) {
		return getGroupData(i, 0);
	}

	public byte[] getFlatFile(int i, int check) {
		return getGroupData(i, 0);
	}

	/**
	 * (group, slot) readiness through ensureFileLoaded.
	 */
	public boolean requestFile(int groupId, int fileSlot, int check) {
		return ensureFileLoaded(groupId, fileSlot, 0);
	}

	public boolean isFileReady(int groupId, int fileSlot, int check) {
		return ensureFileLoaded(groupId, fileSlot, 0);
	}

	public boolean isLoaded(int groupId, int fileSlot, int check) {
		return ensureFileLoaded(groupId, fileSlot, 0);
	}

	/**
	 * Overall download percentage from getOverallPercent.
	 */
	public int getPercent(byte check) {
		return getOverallPercent((byte) 2);
	}

	public boolean isFileLoaded(int groupId, int fileSlot, int check) {
		return ensureFileLoaded(groupId, fileSlot, 0);
	}

	/**
	 * True once the group's raw entry is held; the entry is requested once otherwise, as in
	 * ensureResident.
	 */
	public boolean loadGroup(int groupId, short check) {
		return ensureResident(groupId, (byte) 1);
	}

	/**
	 * Same as ensureResident.
	 */
	public boolean loadGroup(int groupId, int check) {
		return ensureResident(groupId, (byte) 1);
	}

	public boolean isReady(int groupId, short check) {
		return ensureResident(groupId, (byte) 1);
	}

	public boolean hasArchive(int groupId, short check) {
		return ensureResident(groupId, (byte) 1);
	}

	public boolean hasFile(int groupId, short check) {
		return ensureResident(groupId, (byte) 1);
	}

	public boolean hasEntry(int groupId, short check) {
		return ensureResident(groupId, (byte) 1);
	}

	/** The (group, file) form: true once that file can be unpacked without a fetch. */
	public boolean hasEntry(int groupId, int fileSlot, int check) {
		return ensureFileLoaded(groupId, fileSlot, 0);
	}

	/**
	 * Drops the decoded files of the group, as clearGroup does; the raw entry stays.
	 */
	public synchronized void unloadGroup(int groupId, short check) {
		// decoded exists whenever isGroupValid returns true, because that requires ensureLoaded to
		// have allocated it.
		if (isGroupValid(groupId, (byte) 0) && null != decoded) {
			decoded[groupId] = null;
		}
	}

	/**
	 * Single-number readiness through prefetch(int).
	 */
	public boolean prefetch(int i, int check) {
		return prefetch(i);
	}

	/**
	 * Name read through getFileByName.
	 */
	public byte[] lookup(String groupName, String fileName, short check) {
		return getFileByName(groupName, fileName, check);
	}

	public byte[] lookupEntry(String groupName, String fileName, short check) {
		return getFileByName(groupName, fileName, check);
	}

	/**
	 * Forwards to clearCaches with the same flags.
	 */
	public void configure(boolean evictTags, boolean evictSubgroups, int check) {
		clearCaches(evictTags, evictSubgroups, check);
	}

	/**
	 * Progress of the named group in percent, as getGroupPercentByName.
	 */
	public int percentComplete(String groupName, int check) {
		return getGroupPercentByName(groupName, 0);
	}

	/**
	 * True once every group in index.ids has its raw entry held; missing ones are fetched during
	 * the call.
	 */
	public boolean read(byte check) {
		return isFullyLoaded((byte) 0);
	}

	public boolean isComplete(byte check) {
		return isFullyLoaded((byte) 0);
	}

	/**
	 * Returns getOverallPercent's percentage.
	 */
	public int countItems(byte check) {
		return getOverallPercent((byte) 2);
	}

	/**
	 * Upper bound on sizes in decompress and decompressLegacy, applied through a multiplier; a
	 * product of 0 turns the limit off.
	 */
	static int maxSize;
	static int d2;
	/**
	 * Shared by every Archive instance; both decompress methods lock on it while inflating.
	 */
	static GzipDecoder sharedDecoder = new GzipDecoder();
	/**
	 * Null until ensureLoaded or initStorage succeeds; supplies sizes, counts, groupIndices, ids,
	 * the name models and revision.
	 */
	ArchiveIndex index;
	/**
	 * When true, raw entries are stored as fetched and dropped from entries once their group is
	 * unpacked.
	 */
	boolean packed;
	/**
	 * Selects how decoded files are kept: mode 0 wraps them and keeps them, mode 1 clears a file
	 * after it is read, and mode 2 unpacks only the requested file and clears the group after a
	 * read.
	 */
	int mode;
	/**
	 * Supplies the index, the raw group entries, progress percentages and release requests.
	 */
	BufferStore source;
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	/**
	 * When true, invalid group or file ids throw IllegalArgumentException instead of returning
	 * false; the initial value is false.
	 */
	static boolean strict = false;
	/**
	 * Raw group bytes per group id, possibly compressed and encrypted, filled by loadEntry; a null
	 * element means not fetched or already released.
	 */
	Object[] entries;
	static final int FLAG_NONE = 0;
	/**
	 * For each group, an array of sizes[group] decoded files indexed by slot; null until the group
	 * is first unpacked, and null again after clearGroup or a mode release.
	 */
	Object[][] decoded;
	static final int FIRST = 0;
	static final int SECOND = 1;
	static int counter;
}
