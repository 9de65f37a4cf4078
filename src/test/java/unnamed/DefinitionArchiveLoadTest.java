package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * DefinitionCache reads a definition from its archive by splitting the record id into a group
 * and a file of it, decodes it once and keeps it; an id with no file gives a default definition.
 */
class DefinitionArchiveLoadTest {

	/** An archive whose only group, 1, holds one file, 44: the record 1 * 256 + 44. */
	static Archive archive(byte[] record) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(body);
		byte[] group = ArchiveDiskLoadTest.container(0, record, 5);
		// Format 5, no name hashes, one group, its id as delta 1.
		out.write(new byte[] { 5, 0, 0, 1, 0, 1 });
		out.writeInt(ModelData.hashBytes(group, group.length - 2, 0));
		// The group's version is 5, the same 5 its container was packed with.
		out.writeInt(5);
		// One file, its id 44 as a delta from 0.
		out.write(new byte[] { 0, 1, 0, 44 });
		byte[] indexData = ArchiveDiskLoadTest.container(0, body.toByteArray(), -1);
		ArchiveIndex index = new ArchiveIndex(indexData, ModelData.hashBytes(indexData, indexData.length, 0), null);
		return new Archive(new BufferStore() {
			public ArchiveIndex loadIndex(int guard) {
				return index;
			}

			public byte[] fetch(int id, int guard) {
				return id == 1 ? group.clone() : null;
			}

			public int getPercent(int id, int guard) {
				return id == 1 ? 100 : 0;
			}

			public void release(int id, int guard) {
				// Releases must name a real group id.
				assertTrue(id >= 0);
			}
		}, false, 1);
	}

	@Test
	void aRecordIsReadFromItsGroupFileDecodedOnceAndKept() throws IOException {
		// Model 1234, colour 200, looping, end.
		byte[] record = { 1, 4, (byte) 210, 4, 0, (byte) 200, 10, 0 };
		DefinitionCache cache = new DefinitionCache(null, null, archive(record), null);
		// Id 300 = 1 * 256 + 44: group 1, file 44.
		RequestSender definition = cache.lookupEntry(300, -2112461189);
		assertEquals(1234, definition.modelId * -1263700581);
		assertEquals(200, definition.colorA * -665425307);
		assertTrue(definition.looping);
		// The second lookup returns the kept instance instead of decoding again.
		assertSame(definition, cache.lookupEntry(300, -2112461189));

		// Id 44 is group 0, file 44, which the store does not hold, so a default definition comes
		// back.
		RequestSender absent = cache.lookupEntry(44, -2112461189);
		assertNotSame(definition, absent);
		assertFalse(absent.looping);
		assertEquals(128, absent.colorA * -665425307, "default colour");
	}
}
