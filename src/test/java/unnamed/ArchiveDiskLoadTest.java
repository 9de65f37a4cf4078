/*
 * Builds a two-group archive by hand, writes its index into store 255 and its groups into store 5
 * on temporary disk files, then reads the files back through Archive. Each group is a container
 * whose crc and two-byte version trailer must match the index. The second test damages one group's
 * payload and gives the other an older version, and expects neither to be served.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * An archive read from the disk cache alone: its index from the shared index store, its groups
 * from its own store, each checked against the index (crc, version trailer) before it is
 * unpacked into files that are found by group and file name.
 */
class ArchiveDiskLoadTest {

	static final byte[] A = "first file, in two chunks".getBytes(StandardCharsets.US_ASCII);
	static final byte[] B = "second".getBytes(StandardCharsets.US_ASCII);
	static final byte[] FONT = "font data".getBytes(StandardCharsets.US_ASCII);

	@TempDir
	Path dir;

	SectorFile store(int id, String name) throws IOException {
		return new SectorFile(id, new BlockBuffer(new FileStream(new File(dir.toFile(), name), "rw", -1L), 5200, 6000),
				new BlockBuffer(new FileStream(new File(dir.toFile(), name + ".idx"), "rw", -1L), 6000, 0), 1000000);
	}

	/** Container header, payload, then the two-byte version trailer the disk copy carries. */
	static byte[] container(int type, byte[] content, int version) throws IOException {
		byte[] payload = content;
		if (type == 2) {
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
				gzip.write(content);
			}
			payload = zipped.toByteArray();
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(type);
		out.writeInt(payload.length);
		if (type != 0) out.writeInt(content.length);
		out.write(payload);
		if (version >= 0) out.writeShort(version);
		return bytes.toByteArray();
	}

	/**
	 * Leaves out the last two bytes, so the crc covers the header and payload but not the version
	 * trailer; the container passed in must carry one.
	 */
	static int crc(byte[] group) {
		return ModelData.hashBytes(group, group.length - 2, 0);
	}

	/** Group 0 "sprites" holds files "a" and "b" in two chunks, gzip; group 1 "fonts" one plain file. */
	Archive archive(boolean damage, int fontVersion) throws IOException {
		// Each file is split across two chunks: chunk 0 holds A[0,10) then B[0,2), and chunk 1
		// holds the rest of each, so reading back must join the pieces in chunk order.
		ByteArrayOutputStream chunks = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(chunks);
		out.write(A, 0, 10);
		out.write(B, 0, 2);
		out.write(A, 10, A.length - 10);
		out.write(B, 2, B.length - 2);
		// Each size is a delta from the previous file's size in the same chunk. Chunk 0 writes 10
		// and -8, giving sizes 10 and 2. Chunk 1 writes 15 and -11, giving sizes 15 and 4, since A
		// has 25 bytes and B has 6.
		for (int size : new int[] { 10, 2 - 10, A.length - 10, B.length - 2 - (A.length - 10) })
			out.writeInt(size);
		out.writeByte(2);
		byte[] sprites = container(2, chunks.toByteArray(), 300);
		byte[] fonts = container(0, FONT, fontVersion);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		out = new DataOutputStream(body);
		out.writeByte(6);
		out.writeInt(9);
		out.writeByte(1);
		// Two groups with id deltas 0 and 1, so groups 0 and 1, followed by their name hashes,
		// crcs and versions 300 and 400; the first three values are shorts and the rest are ints.
		int[] columns = { 2, 0, 1, ModelType.hashString("sprites", 0), ModelType.hashString("fonts", 0), crc(sprites),
				crc(fonts), 300, 400 };
		for (int i = 0; i < columns.length; i++)
			if (i < 3) out.writeShort(columns[i]); else out.writeInt(columns[i]);
		// File counts 2 and 1 come first, then the file id deltas: 0 and 1 for group 0, and 0 for
		// group 1.
		for (int v : new int[] { 2, 1, 0, 1, 0 })
			out.writeShort(v);
		for (String name : new String[] { "a", "b", "font" })
			out.writeInt(ModelType.hashString(name, 0));
		byte[] index = container(0, body.toByteArray(), -1);
		// Byte 20 lies in the gzip payload after the nine-byte header. It is flipped after
		// crc(sprites) went into the index, so the stored group no longer matches.
		if (damage)
			sprites[20] ^= 1;
		SectorFile indexFile = store(255, "main255");
		SectorFile dataFile = store(5, "main5");
		indexFile.writeFile(5, index, index.length, (byte) 0);
		dataFile.writeFile(0, sprites, sprites.length, (byte) 0);
		dataFile.writeFile(1, fonts, fonts.length, (byte) 0);
		CacheGroup source = new CacheGroup(5, dataFile, indexFile, null, null, ModelData.hashBytes(index, index.length, 0),
				null, 9, false);
		return new Archive(source, false, 1);
	}

	@Test
	void filesAreFoundByGroupAndFileNameAcrossChunks() throws IOException {
		Archive archive = archive(false, 400);
		assertEquals(1, archive.getGroupIdByName("Fonts", 1939022737));
		assertEquals(-1, archive.getGroupIdByName("music", 1939022737));
		assertArrayEquals(A, archive.getFileByName("sprites", "A", (short) 18008));
		assertArrayEquals(B, archive.getFile(0, 1));
		assertArrayEquals(FONT, archive.getFileByName("fonts", "font", (short) 18008));
		assertNull(archive.getFileByName("fonts", "missing", (short) 18008));
		assertEquals(100, archive.getGroupPercentByName("fonts", 0));
	}

	@Test
	void aDamagedGroupOrAnOldVersionOnDiskIsNotUsed() throws IOException {
		// Sprites is damaged, and fonts carries trailer 399 while the index expects 400, so both
		// reads give null and fonts counts as 0 percent.
		Archive archive = archive(true, 399);
		assertNull(archive.getFile(0, 0));
		assertNull(archive.getFile(1, 0));
		assertEquals(0, archive.getGroupPercentByName("fonts", 0));
	}
}
