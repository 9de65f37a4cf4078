package unnamed;

import java.util.HashMap;

/**
 * Supplies one update-server archive to its Archive: the archive's index and its groups. Each is
 * read from the disk cache first and checked against the checksums the master index lists for
 * it (crc, 64-byte digest and version); whatever is missing or fails the check is requested from
 * the server, checked the same way and written back to disk.
 */
public class CacheGroup extends BufferStore {

	/**
	 * Keyboard listener of the game canvas; replaced whenever the canvas background is reset.
	 */
	static TextInput renderer;

	/**
	 * Id of the archive, which is also the file id of its index in indexFile.
	 */
	final int archiveId;

	/**
	 * Disk store of this archive's groups, one file per group id. May be null: then every group
	 * comes from the server.
	 */
	final SectorFile dataFile;

	/**
	 * Disk store shared by every archive, holding each archive's index under the archive id.
	 */
	final SectorFile indexFile;

	/**
	 * Sends the server requests; null when the archive is read from disk only.
	 */
	final EngineBase requester;

	/**
	 * Passed by ResourceIndex3 together with the requester; the disk reads here go to the sector
	 * files directly and do not use it.
	 */
	final IntMath keys;

	/**
	 * Checksum, digest and version that the master index lists for this archive's index.
	 */
	final int indexCrc;

	final byte[] indexDigest;

	final int indexVersion;

	/**
	 * The flag ResourceIndex3 opens the archive with; kept with the other settings.
	 */
	final boolean verifyAll;

	ArchiveIndex index;

	/**
	 * Server request for the index while it is on its way.
	 */
	ArrayByteSource indexRequest;

	/**
	 * Set once the disk copy of the index was tried, so a missing or stale copy is read once only.
	 */
	boolean indexDiskTried;

	/**
	 * Per group: 0 not checked yet, 1 valid on disk, -1 missing or invalid on disk.
	 */
	byte[] groupStates;

	/**
	 * Server requests on their way, by group id.
	 */
	final HashMap<Integer, ArrayByteSource> requests = new HashMap<Integer, ArrayByteSource>();

	CacheGroup(int archiveId, SectorFile dataFile, SectorFile indexFile, EngineBase requester, IntMath keys,
			int indexCrc, byte[] indexDigest, int indexVersion, boolean verifyAll) {
		this.archiveId = archiveId;
		this.dataFile = dataFile;
		this.indexFile = indexFile;
		this.requester = requester;
		this.keys = keys;
		this.indexCrc = indexCrc;
		this.indexDigest = indexDigest;
		this.indexVersion = indexVersion;
		this.verifyAll = verifyAll;
	}

	/**
	 * Starts loading the index, so it is on its way before the first read.
	 */
	public void initialize(int guard) {
		// Only starts the load; the result is dropped and the guard is not read.
		loadIndex(0);
	}

	/**
	 * Returns the parsed index, or null while it is not available yet; the caller asks again.
	 */
	public ArchiveIndex loadIndex(int guard) {
		if (null != this.index) {
			return this.index;
		}
		if (null == this.indexRequest) {
			if (!this.indexDiskTried) {
				this.indexDiskTried = true;
				if (null != this.indexFile) {
					// The index file keeps each archive's index under the archive id.
					byte[] data = this.indexFile.readFile(this.archiveId, 0);
					if (null != data && setIndex(data)) {
						return this.index;
					}
				}
			}
			// With no requester, or while checkLimit refuses, nothing is requested and the caller
			// polls again.
			if (null == this.requester || this.requester.checkLimit(-1527256245)) {
				return null;
			}
			// Indexes are requested from archive 255 under this archive's id.
			this.indexRequest = this.requester.createEntry(255, this.archiveId, (byte) 0, true, (byte) 65);
		}
		if (this.indexRequest.pending) {
			return null;
		}
		byte[] data = this.indexRequest.readBytesLimited(858630954);
		// Cleared before the checks, so a failed copy is requested anew rather than read again.
		this.indexRequest = null;
		// A copy that fails the checks is dropped; the next call requests it again.
		if (!setIndex(data)) {
			return null;
		}
		if (null != this.indexFile) {
			// Only a copy that passed the checks reaches the disk.
			this.indexFile.writeFile(this.archiveId, data, data.length, (byte) 0);
		}
		return this.index;
	}

	/**
	 * Parses data as this archive's index. ArchiveIndex checks the crc and digest; the version is
	 * the int that follows the format byte.
	 */
	boolean setIndex(byte[] data) {
		ArchiveIndex parsed;
		try {
			parsed = new ArchiveIndex(data, this.indexCrc, this.indexDigest);
		} catch (RuntimeException ex) {
			return false;
		}
		// A copy whose crc and digest pass is still rejected when its version differs from the
		// master index's.
		if (parsed.auxCount * 198336925 != this.indexVersion) {
			return false;
		}
		this.index = parsed;
		// A new index resets every group to 0, so each one is checked on disk again.
		this.groupStates = new byte[parsed.capacity * 1524643927];
		return true;
	}

	/**
	 * Returns the packed group, its two-byte version trailer included, or null while it is not
	 * available yet; the caller asks again.
	 */
	public byte[] fetch(int group, int guard) {
		if (null == loadIndex(0) || group < 0 || group >= this.groupStates.length) {
			return null;
		}
		ArrayByteSource request = this.requests.get(group);
		if (null == request) {
			byte[] stored = readFromDisk(group);
			if (null != stored) {
				return stored;
			}
			if (null == this.requester || this.requester.checkLimit(-1527256245)) {
				return null;
			}
			request = this.requester.createEntry(this.archiveId, group, (byte) 2, true, (byte) 65);
			this.requests.put(group, request);
		}
		if (request.pending) {
			return null;
		}
		byte[] data = request.readBytesLimited(858630954);
		// Removed before the checks, so a copy that fails is requested again on the next call.
		this.requests.remove(group);
		// The server leaves the two trailer bytes empty; the version is written into them once
		// the data passes the checks. A copy that fails is dropped and requested again.
		if (null == data || data.length < 2 || !isValid(group, data, false)) {
			return null;
		}
		// The trailer holds the low 16 bits, high byte first: version 0x1234 gives 0x12, 0x34.
		int version = this.index.hashes[group];
		data[data.length - 2] = (byte) (version >> 8);
		data[data.length - 1] = (byte) version;
		if (null != this.dataFile) {
			this.dataFile.writeFile(group, data, data.length, (byte) 0);
		}
		// Marks the group as held, so getPercent reports 100 and prefetching skips it.
		this.groupStates[group] = 1;
		return data;
	}

	/**
	 * Reads the group from disk unless an earlier read found it missing or invalid.
	 */
	byte[] readFromDisk(int group) {
		// A group once found bad on disk is not read from disk again until a new index resets the
		// states.
		if (null == this.dataFile || this.groupStates[group] == -1) {
			return null;
		}
		byte[] data = this.dataFile.readFile(group, 0);
		if (null != data && isValid(group, data, true)) {
			this.groupStates[group] = 1;
			return data;
		}
		this.groupStates[group] = -1;
		return null;
	}

	/**
	 * Checks a packed group against the index: crc and digest over the bytes before the version
	 * trailer and, with checkVersion, the trailer against the listed version.
	 */
	boolean isValid(int group, byte[] data, boolean checkVersion) {
		if (null == data || data.length < 2) {
			return false;
		}
		int length = data.length - 2;
		// The crc covers everything but the two trailer bytes.
		if (ModelData.hashBytes(data, length, 0) != this.index.values[group]) {
			return false;
		}
		// The digest is checked only where the index lists one for the group.
		if (null != this.index.blobs && null != this.index.blobs[group]) {
			byte[] digest = TooltipRenderer.computeDigest(data, 0, length, 0);
			for (int i = 0; i < 64; i++) {
				if (digest[i] != this.index.blobs[group][i]) {
					return false;
				}
			}
		}
		if (!checkVersion) {
			return true;
		}
		int version = ((data[length] & 0xff) << 8) + (data[length + 1] & 0xff);
		return version == (this.index.hashes[group] & 0xffff);
	}

	/**
	 * Loading progress of a group: 100 once it is on disk or in hand, the server request's own
	 * progress while it is on its way, else 0.
	 */
	public int getPercent(int group, int guard) {
		// Reads the field rather than calling loadIndex, so asking for progress starts no load.
		if (null == this.index || group < 0 || group >= this.groupStates.length) {
			return 0;
		}
		if (this.groupStates[group] == 1) {
			return 100;
		}
		ArrayByteSource request = this.requests.get(group);
		if (null != request) {
			return request.computePercent((byte) -1);
		}
		return 0;
	}

	/**
	 * Drops the server request for the group, if one is on its way.
	 */
	public void release(int group, int guard) {
		// The group's disk state is kept.
		this.requests.remove(group);
	}

	/**
	 * Drops every server request on its way, the index request included; the next read asks
	 * again.
	 */
	public void detach(int guard) {
		this.requests.clear();
		// The index and indexDiskTried stay, so when no index is held the next load goes straight
		// to the server.
		this.indexRequest = null;
	}

	/**
	 * Drops the index and the disk state of the groups; the next read loads them again, disk
	 * first.
	 */
	public void release(int guard) {
		this.index = null;
		this.groupStates = null;
		this.indexDiskTried = false;
	}

	/**
	 * Progress of the archive in percent: 100 once its index is in, else the progress of the
	 * index request.
	 */
	public int countItems(byte guard) {
		if (null != loadIndex(0)) {
			// Each call also starts fetches, so progress only advances while the caller keeps
			// asking.
			return this.verifyAll ? prefetchPercent() : 100;
		}
		return null == this.indexRequest ? 0 : this.indexRequest.computePercent((byte) -1);
	}

	/**
	 * With verifyAll (every archive the loader opens), each group is fetched ahead of its first
	 * read, disk first, else requested while the requester has room; the progress is the share of
	 * groups held. The loader's steps decode groups that nothing requested before (the defaults
	 * groups, the texture table), so their archives are complete when CREATE_MENU's weights say so.
	 */
	int prefetchPercent() {
		int[] ids = this.index.ids;
		// An empty index counts as complete, which also keeps the division below from dividing by
		// zero.
		if (ids.length == 0) {
			return 100;
		}
		int held = 0;
		for (int group : ids) {
			if (this.groupStates[group] != 1) {
				fetch(group, 0);
			}
			if (this.groupStates[group] == 1) {
				held++;
			}
		}
		// Whole percent, rounded down: 3 of 8 groups gives 37.
		return held * 100 / ids.length;
	}
}
