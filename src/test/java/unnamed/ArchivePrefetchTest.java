package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * An archive the loader opens (verifyAll) counts as loaded only with every group held: its
 * progress fetches the groups nothing asked for yet and is the share of them held.
 */
class ArchivePrefetchTest {

	@TempDir
	Path dir;

	@Test
	void progressIsTheShareOfGroupsHeld() throws IOException {
		ArchiveDiskLoadTest disk = new ArchiveDiskLoadTest();
		disk.dir = dir;
		// On disk: group 0 damaged, group 1 valid.
		CacheGroup opened = (CacheGroup) disk.archive(true, 400).source;
		// A second archive over the opened one's data and index files, built with its last flag
		// set, so progress counts every group.
		CacheGroup archive = new CacheGroup(5, opened.dataFile, opened.indexFile, null, null, opened.indexCrc, null,
				opened.indexVersion, true);
		// Group 0 is damaged and group 1 is valid, so one of two groups is held: 50.
		assertEquals(50, archive.countItems((byte) 0));
		// Group 1 alone is fully held.
		assertEquals(100, archive.getPercent(1, 0));
	}
}
