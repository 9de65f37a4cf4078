/*
 * Exercises SectorFile over a data file and an index file in a fresh temporary directory: files
 * are written by id and read back, some after flushing and reopening, rewritten shorter and
 * longer, and read through stores with another store number or a smaller limit.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The disk cache keeps each file as a chain of 520-byte sectors in a data file shared by every
 * store, found through a 6-byte entry (length, first sector) in the store's own index file.
 */
class SectorChainTest {

	@TempDir
	Path dir;

	/**
	 * Each call makes a new FileStream in read-write mode, so two calls on one name give separate
	 * handles to the same file.
	 */
	BlockBuffer open(String name) throws IOException {
		return new BlockBuffer(new FileStream(new File(dir.toFile(), name), "rw", -1L), 5200, 6000);
	}

	/**
	 * Byte i is i * 31 + seed cut to a byte, so seed 1 gives 1, 32, 63 and so on, and each seed
	 * gives different contents.
	 */
	static byte[] bytes(int length, int seed) {
		byte[] data = new byte[length];
		for (int i = 0; i < length; i++)
			data[i] = (byte) (i * 31 + seed);
		return data;
	}

	@Test
	void filesSpanningSeveralSectorsReadBackAfterReopening() throws IOException {
		BlockBuffer data = open("main.dat");
		BlockBuffer index = open("main.idx2");
		SectorFile store = new SectorFile(2, data, index, 1000000);
		byte[] first = bytes(1300, 1);
		byte[] second = bytes(40, 2);
		byte[] large = bytes(700, 3);
		// 1300 bytes are more than two 520-byte sectors, so this file is stored as a chain.
		assertTrue(store.writeFile(7, first, first.length, (byte) 0));
		assertTrue(store.writeFile(3, second, second.length, (byte) 0));
		// Ids above 65535 carry the 10-byte sector header.
		assertTrue(store.writeFile(70000, large, large.length, (byte) 0));
		assertArrayEquals(first, store.readFile(7, 0));
		// Both buffers are flushed before the same files are opened again through new handles and
		// read.
		data.flush(0);
		index.flush(0);

		SectorFile reopened = new SectorFile(2, open("main.dat"), open("main.idx2"), 1000000);
		assertArrayEquals(first, reopened.readFile(7, 0));
		assertArrayEquals(second, reopened.readFile(3, 0));
		assertArrayEquals(large, reopened.readFile(70000, 0));
		assertNull(reopened.readFile(5, 0), "no chain");
		assertNull(reopened.readFile(900, 0), "past the index");
	}

	@Test
	void aLargeIdFileOneOrTwoBytesOverItsSectorsTakesOneMore() throws IOException {
		SectorFile store = new SectorFile(2, open("main.dat"), open("main.idx2"), 1000000);
		// 510 bytes fit after the 10-byte header of an id above 65535.
		for (int length : new int[] {511, 1022}) {
			// 511 is one byte over one sector's 510, and 1022 is two bytes over two sectors' 1020;
			// ids 70511 and 71022 are above 65535, so each file needs one more sector.
			byte[] data = bytes(length, length);
			assertTrue(store.writeFile(70000 + length, data, length, (byte) 0));
			assertArrayEquals(data, store.readFile(70000 + length, 0), "length " + length);
		}
	}

	@Test
	void rewritingReusesTheChainAndLongerDataGrowsIt() throws IOException {
		BlockBuffer data = open("main.dat");
		SectorFile store = new SectorFile(2, data, open("main.idx2"), 1000000);
		store.writeFile(1, bytes(1100, 1), 1100, (byte) 0);
		long used = data.getLengthChecked((byte) 0);
		byte[] shorter = bytes(600, 9);
		store.writeFile(1, shorter, shorter.length, (byte) 0);
		// The 600-byte rewrite fits in the sectors the 1100-byte chain already holds, so the data
		// file keeps its length.
		assertEquals(used, data.getLengthChecked((byte) 0));
		assertArrayEquals(shorter, store.readFile(1, 0));
		byte[] longer = bytes(2000, 5);
		store.writeFile(1, longer, longer.length, (byte) 0);
		assertArrayEquals(longer, store.readFile(1, 0));
	}

	@Test
	void aChainOfAnotherStoreOrPastTheLimitIsNotRead() throws IOException {
		BlockBuffer data = open("main.dat");
		BlockBuffer index = open("main.idx2");
		new SectorFile(2, data, index, 1000000).writeFile(4, bytes(900, 1), 900, (byte) 0);
		// Same index, but the sector headers name store 2.
		assertNull(new SectorFile(3, data, index, 1000000).readFile(4, 0));
		// A store limited to 800 returns null for the 900-byte file; writing 900 bytes, or a
		// length of -1, throws.
		assertNull(new SectorFile(2, data, index, 800).readFile(4, 0));
		SectorFile small = new SectorFile(2, data, index, 800);
		assertThrows(RuntimeException.class, () -> small.writeFile(5, bytes(900, 1), 900, (byte) 0));
		assertThrows(RuntimeException.class, () -> small.writeFile(5, bytes(9, 1), -1, (byte) 0));
	}
}
