/*
 * Writes archive indexes by hand in several formats and modes, wraps each in an uncompressed
 * container, and checks how ArchiveIndex spreads the groups into slots indexed by group id. The
 * same three groups are encoded each time. Only the format, the mode bits for names and digests,
 * and the third group id change.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * An archive's index lists its groups: delta-coded ids, then one column per field (name hash,
 * crc, optional digest, version, file count, delta-coded file ids, file name hashes). It is held
 * in an uncompressed container and checked against the crc and digest of the master index.
 */
class ArchiveIndexDecodeTest {

	/** Groups 3, 4 and 8: group 3 holds files 0, 2, 3; group 4 files 0, 1; group 8 file 0. */
	static byte[] index(int format, int mode, int idStep) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(format);
		if (format >= 6)
			out.writeInt(77);
		out.writeByte(mode);
		out.writeShort(3);
		// The columns are id deltas, name hashes, crcs, versions, file counts and file id deltas.
		// The ids 3, 3+1 and 4+(idStep-4) give 3, 4 and idStep. The file deltas give files 0, 2
		// and 3 to group 3, files 0 and 1 to group 4, and file 0 to the last group.
		int[][] columns = { { 3, 1, idStep - 4 }, { 11, 12, 13 }, { 21, 22, 23 }, { 5, 6, 7 }, { 3, 2, 1 }, { 0, 2, 1, 0, 1, 0 } };
		for (int c = 0; c < columns.length; c++) {
			// Without mode bit 1, the name-hash column is left out entirely.
			if (c == 1 && (mode & 1) == 0)
				continue;
			for (int v : columns[c]) {
				// Hashes, crcs and versions are always ints. From format 7, a count or delta of
				// 32768 or more is written as an int with its top bit set, as idStep 40008 needs
				// for its delta of 40004.
				if (c >= 1 && c <= 3)
					out.writeInt(v);
				else if (format < 7)
					out.writeShort(v);
				else if (v < 32768)
					out.writeShort(v);
				else
					out.writeInt(v | 0x80000000);
			}
			// Mode bit 2 adds a 64-byte digest for each group right after the crc column.
			if (c == 2 && (mode & 2) != 0)
				for (int i = 0; i < 3; i++)
					out.write(new byte[64], 0, 64);
		}
		// File name hashes 31 to 36 follow, one per file in group and file order; file 2 of group
		// 3 has no entry, so its slot reads -1.
		if ((mode & 1) != 0)
			for (int hash = 31; hash <= 36; hash++)
				out.writeInt(hash);
		byte[] payload = bytes.toByteArray();
		ByteArrayOutputStream container = new ByteArrayOutputStream();
		// Container type 0 has a five-byte header, a type byte and a payload length, and no
		// version trailer.
		new DataOutputStream(container).writeByte(0);
		new DataOutputStream(container).writeInt(payload.length);
		container.write(payload);
		return container.toByteArray();
	}

	static ArchiveIndex parse(byte[] data) {
		return new ArchiveIndex(data, ModelData.hashBytes(data, data.length, 0), null);
	}

	@Test
	void groupsNamesAndFileTablesDecodeIntoPerIdSlots() throws IOException {
		ArchiveIndex index = parse(index(6, 1, 8));
		assertEquals(77, index.auxCount * 198336925);
		assertEquals(9, index.capacity * 1524643927);
		assertArrayEquals(new int[] { 3, 4, 8 }, index.ids);
		assertArrayEquals(new int[] { 0, 0, 0, 21, 22, 0, 0, 0, 23 }, index.values);
		assertArrayEquals(new int[] { -1, -1, -1, 11, 12, -1, -1, -1, 13 }, index.tags);
		assertEquals(4, index.tagModel.findValue(12, (byte) 1));
		assertEquals(-1, index.tagModel.findValue(14, (byte) 1));
		assertArrayEquals(new int[] { 0, 0, 0, 4, 2, 0, 0, 0, 1 }, index.sizes);
		assertArrayEquals(new int[] { 0, 2, 3 }, index.groupIndices[3]);
		assertNull(index.groupIndices[4], "files 0..n-1 need no table");
		assertArrayEquals(new int[] { 31, -1, 32, 33 }, index.subValues[3]);
		assertEquals(3, index.subModels[3].findValue(33, (byte) 1));
		assertArrayEquals(new int[] { 34, 35 }, index.subValues[4]);
		assertNull(index.blobs);
	}

	@Test
	void format7ReadsLargeIdsAndDigestsWithoutNames() throws IOException {
		ArchiveIndex index = parse(index(7, 2, 40008));
		assertEquals(40009, index.capacity * 1524643927);
		assertArrayEquals(new int[] { 3, 4, 40008 }, index.ids);
		assertEquals(23, index.values[40008]);
		assertEquals(64, index.blobs[40008].length);
		assertNull(index.tags);
		assertNull(index.subValues);
		assertArrayEquals(new int[] { 4, 2, 0 }, Arrays.copyOfRange(index.sizes, 3, 6));
		assertEquals(1, index.sizes[40008]);
	}

	@Test
	void aWrongCrcDigestOrFormatIsRejected() throws IOException {
		byte[] data = index(6, 1, 8);
		int crc = ModelData.hashBytes(data, data.length, 0);
		assertThrows(RuntimeException.class, () -> new ArchiveIndex(data, crc + 1, null));
		byte[] digest = TooltipRenderer.computeDigest(data, 0, data.length, 0);
		new ArchiveIndex(data, crc, digest);
		digest[63] ^= 1;
		assertThrows(RuntimeException.class, () -> new ArchiveIndex(data, crc, digest));
		assertThrows(RuntimeException.class, () -> new ArchiveIndex(data, crc, new byte[32]));
		for (int format : new int[] { 4, 8 }) {
			byte[] other = data.clone();
			// Byte 5 is the format byte, just past the container header; parse recomputes the crc
			// over the altered bytes, so the crc check itself still passes.
			other[5] = (byte) format;
			assertThrows(RuntimeException.class, () -> parse(other), "format " + format);
		}
	}
}
